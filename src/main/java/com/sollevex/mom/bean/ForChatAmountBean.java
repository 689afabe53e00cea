/*
 * Wraps one int count, read through getCount, which is 0 when unset.
 */
package com.sollevex.mom.bean;

public class ForChatAmountBean {

    private int count;

    public int getCount() {
        return count;
    }
}
