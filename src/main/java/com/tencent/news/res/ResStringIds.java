package com.tencent.news.res;

/**
 * String resources read by name.
 */
public final class ResStringIds {
    /** The play icon's icon-font text (VideoCornerLabelViewV2). */
    public static final int icon_font_play_n = R.string.icon_play;

    private ResStringIds() {
    }
}
