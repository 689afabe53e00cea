// Stand-in for SVGA player's SVGAVideoEntity: the downloaded animation file (its bytes; no renderer reads them).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
