/*
 * Read-only price option: a price string and a selected flag, neither of which has a setter.
 */
package com.sollevex.mom.bean;

public class LivePriceBean {

    private String price;
    private boolean selected;

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }
}
