/*
 * Shared constants for a card stack: a per-card scale step, a vertical offset and the maximum
 * number of visible cards.
 */
package com.zenreren.aikfc.base.uikit;

public class CardConfig {
    /**
     * 缩放比例
     */
    public static final float SCALE = 0.02f;

    /**
     * 纵向偏移量
     */
    public static final float TRANSLATION_Y = 20;

    /**
     * 最多显示的卡片数
     */
    public static final int SHOW_MAX_COUNT = 10;

}
