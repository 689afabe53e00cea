/*
 * Photo entry: id, path, review code, width and height are read-only, while checked is client
 * selection state.
 */
package com.sollevex.mom.bean;

public class PhotoBean {

    private int id;
    private String photoPath;
    private String isVerify; // 0 审核中 1 通过 2 未通过
    /**
     * Width and height are ints, so a ratio needs a float cast, e.g. 3 / 4 gives 0 in int math but
     * 0.75 as floats.
     */
    private int width;
    private int height;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
