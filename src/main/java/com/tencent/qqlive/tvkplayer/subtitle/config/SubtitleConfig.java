/*
 * Mutable holder of subtitle layout numbers: font size, line height, padding, several margins and
 * a design width.
 */
package com.tencent.qqlive.tvkplayer.subtitle.config;

public class SubtitleConfig {

    public int fontSize;
    public int lineHeight;
    public int horizontalPadding;
    public int bottomMargin;
    public int topMargin;
    public int designWidth;
    public int leftMargin;
    public int rightMargin;
    public int verticalMargin;


}
