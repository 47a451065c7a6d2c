/*
 * Holds the styleable attribute id array passed to obtainStyledAttributes and the positions in it
 * where each icon-font value is read; the static block fills the array and sets every index.
 */
package com.tencent.news.iconfont;

public final class IconFontAttrs {

    public static final int CODE_NORMAL_INDEX;

    public static final int CODE_PRESS_INDEX;

    public static final int CODE_SELECT_INDEX;

    public static final int CODE_FOCUS_INDEX;

    public static final int RIGHT_ICON_INDEX;

    public static final int LEFT_ICON_INDEX;

    static {
        // Styleable attribute ids; the *_INDEX constants point into this array
        final int[] iconFontAttr = {
                // 0
                2131099880,
                // 1
                2131099881,
                // 2
                2131099882,
                // 3
                2131099883,
                // 4
                2131100164,
                // 5
                2131100166,
                // 6
                2131100398,
                // 7
                2131100399,
                // 8
                2131100400,
                // 9
                2131100401,
        };

        // Each index is a position in the array, not an attribute id, because a TypedArray returns
        // values in the array's order; entries 0 to 3 have no index here.
        LEFT_ICON_INDEX = 4;
        RIGHT_ICON_INDEX = 5;
        CODE_FOCUS_INDEX = 6;
        CODE_NORMAL_INDEX = 7;
        CODE_PRESS_INDEX = 8;
        CODE_SELECT_INDEX = 9;

        ICON_FONT_ATTRS = iconFontAttr;
    }

    public static final int[] ICON_FONT_ATTRS;
}
