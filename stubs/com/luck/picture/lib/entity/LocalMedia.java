// Stand-in for PictureSelector 2.x's LocalMedia: one picked file; it is neither copied nor cropped, so every path is the file's own.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private int width, height;

    public LocalMedia(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
