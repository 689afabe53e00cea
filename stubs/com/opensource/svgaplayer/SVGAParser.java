// Stand-in for SVGA player's SVGAParser: downloads the animation file off the main thread and completes on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                if (out.size() == 0) {
                    throw new IOException("empty file: " + url);
                }
                // Stores the bytes undecoded in this stub, unlike the SVGA library, which parses
                // the file's contents.
                final SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                handler.post(() -> callback.onComplete(entity));
            } catch (IOException e) {
                e.printStackTrace();
                handler.post(callback::onError);
            }
        }, "SVGAParser").start();
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
