/*
 * Bit flags for where a tip shows; TipManager compares tips by ANDing these masks.
 */
package com.tencent.news.ui.tips.api;

/**
 * 提示显示的位置，方便在 TipManager 中限制显示
 */
public @interface GlobalTipLocation {
    int TOP = 1;
    /**
     * 页面中间
     */
    int MIDDLE = 1 << 1;
    /**
     * 页面底部(底tab)
     */
    int BOTTOM = 1 << 2;
    int ANY = TOP | MIDDLE | BOTTOM;
}
