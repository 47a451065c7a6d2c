/*
 * Produces a SubtitleConfig filled with fixed default font size, line height, padding, margins and
 * design width.
 */
package com.tencent.qqlive.tvkplayer.subtitle.config;

public class SubtitleConfigFactory {
    public static SubtitleConfig createDefault() {
        SubtitleConfig config = new SubtitleConfig();
        config.fontSize = 24;
        config.horizontalPadding = 20;
        config.lineHeight = 24;
        config.bottomMargin = 40;
        config.topMargin = 50;
        // A freshly built config always has designWidth 0 at this point, so this branch always
        // sets it to 1920.
        if (config.designWidth <= 0) {
            config.designWidth = 1920;
        }
        config.leftMargin = 20;
        config.rightMargin = 40;
        config.verticalMargin = 40;
        return config;
    }
}
