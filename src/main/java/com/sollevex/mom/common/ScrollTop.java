/*
 * Callback a screen implements so callers can scroll it to the top.
 */
package com.sollevex.mom.common;

public interface ScrollTop {
    //实现Fragment滚动到顶部
    void scrollTop();
}
