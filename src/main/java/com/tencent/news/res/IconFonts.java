package com.tencent.news.res;

/**
 * Icon-font glyph strings of the comment thumb buttons (as in {@link ResIcons}), drawn with the
 * app's icon font as the button's text: before and after the user thumbed up or down.
 */
public final class IconFonts {

    public static int thumbUp() {
        return R.string.comment_icon_font_thumb_up;
    }

    public static int thumbUpSelected() {
        return R.string.comment_icon_font_thumb_up_selected;
    }

    public static int thumbDown() {
        return R.string.comment_icon_font_thumb_down;
    }

    public static int thumbDownSelected() {
        return R.string.comment_icon_font_thumb_down_selected;
    }

    public static int upNormal() {
        return R.string.comment_icon_font_up_normal;
    }

    public static int upSelected() {
        return R.string.comment_icon_font_up_selected;
    }
}
