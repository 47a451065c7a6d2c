/*
 * Describes how a block is drawn: its height, margin and four paddings, a day and a night
 * background colour each with an optional image URL, and a nested divider style. Dark mode and
 * divider height are the only values with setters.
 */
package com.tencent.news.config;

import androidx.annotation.Nullable;

public interface BlockStyle {

    /**
     * 唯一标识ID
     */
    String getId();

    /**
     * 高度
     */
    int getHeight();

    /**
     * 日间模式背景色
     */
    String getDayBgColor();

    /**
     * 日间模式背景图
     */
    @Nullable
    String getDayBgImgUrl();

    /**
     * 夜间模式背景色
     */
    String getNightBgColor();

    /**
     * 夜间模式背景图
     */
    @Nullable
    String getNightBgImgUrl();

    /**
     * 分割线相关属性
     */
    DividerStyle getDividerConfig();

    /**
      * 内边距Top
      */
    int getTopPadding();

    /**
     * 内边距Bottom
     */
    int getBottomPadding();

    /**
     * 内边距Left
     */
    int getLeftPadding();

    /**
     * 内边距Right
     */
    int getRightPadding();

    /**
     * 暗黑模式
     */
    int getDarkMode();

    /**
     * 设置暗黑模式
     */
    void setDarkMode(int darkMode);

    /**
     * 边距
     */
    int getMargin();

    /**
     * Line drawn by the block, with separate day and night colours and a float height, so
     * fractional values can be kept.
     */
    interface DividerStyle {

        /**
         * 日间线条色
         */
        String getDividerColor();

        /**
         * 夜间线条色
         */
        String getDividerNightColor();

        /**
         * 线条高度
         */
        float getDividerHeight();


        void setDividerHeight(float height);
    }
}
