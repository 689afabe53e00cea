package com.sollevex.mom.common;

/**
 * 全局配置类
 */
public class Config {
    //首页到达顶部的双击时间间隔
    public static final long SCROLL_TOP_DOUBLE_CLICK_DELAY = 500;
}
