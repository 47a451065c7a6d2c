/*
 * Declares String constants for where an action button is placed.
 */
package com.tencent.news.actionbar;

/**
 * 按钮的位置
 */
public @interface ActionButtonLocation {

    String TITLE_BAR = "title_bar";
    String BOTTOM_BAR = "bottom_bar";
}
