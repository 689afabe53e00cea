/*
 * Wraps a single int status that is read through getData and has no setter.
 */
package com.sollevex.mom.bean;

public class BlacklistStatusBean {

    private int data; // 0 未拉黑，其它 已拉黑

    public int getData() {
        return data;
    }
}
