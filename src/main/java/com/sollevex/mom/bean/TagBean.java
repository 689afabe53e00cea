/*
 * Serializable label: id and name are fixed, while color and checked have setters, so the client
 * can supply a color and track selection in place.
 */
package com.sollevex.mom.bean;

import java.io.Serializable;

public class TagBean implements Serializable {

    private String id;
    private String name;
    private String color; // 不带 # 的十六进制颜色，为空时客户端随机
    /**
     * Not transient, so the selection state travels with the object when it is serialized.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
