/*
 * Selectable gift: id, name, image, price and effects are read-only data, while the checked flag
 * is client state.
 */
package com.sollevex.mom.bean;

public class GiftBean {

    private int id;
    private String name;
    private String imagePath;
    private int price;
    private String effects; // SVGA 动画地址
    /**
     * Client-side selection state, false until setChecked is called; it is the only field here
     * with a setter.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPrice() {
        return price;
    }

    public String getEffects() {
        return effects;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
