package com.sollevex.mom.util;

/**
 * 描述：卡片配置参数
 */

public final class CardConfig {

    /**
     * 当前层级默认缩小比例
     */
    public static final float DEFAULT_SCALE = 0.1f;
    /**
     * 每一个层级默认旋转角度
     */
    public static final float DEFAULT_ROTATE_DEGREE = 20f;
    /**
     * 每一个层级之间Y方向的默认距离
     */
    public static final int DEFAULT_TRANSLATE_Y = 15;
    /**
     * 滑动中不滑动
     */
    public static final int SWIPING_NONE = 1;
    /**
     * 向右滑动
     */
    public static final int SWIPING_RIGHT = 8;
    /**
     * 向左滑动
     */
    public static final int SWIPING_LEFT = 4;
    /**
     * 滑动完成，向右
     */
    public static final int SWIPED_RIGHT = 4;
    /**
     * 滑动完成，向左
     */
    public static final int SWIPED_LEFT = 1;
    /**
     * 默认展示卡片数量
     */
    public static final int DEFAULT_SHOW_ITEM = 1;

}
