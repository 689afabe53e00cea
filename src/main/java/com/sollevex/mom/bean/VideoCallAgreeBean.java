/*
 * Wraps one int read through getData, which is 0 when the response omits it.
 */
package com.sollevex.mom.bean;

public class VideoCallAgreeBean {

    private int data; // 房间号 roomId

    public int getData() {
        return data;
    }
}
