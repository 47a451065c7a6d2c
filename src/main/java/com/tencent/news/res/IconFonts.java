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

    /** The title bar's right icon, in the three styles that ui/page/component/TitleBarKt binds (list-framework). */
    public static final int iconStyleOne = R.string.title_bar_icon_style_one;

    public static final int iconStyleTwo = R.string.title_bar_icon_style_two;

    public static final int iconStyleThree = R.string.title_bar_icon_style_three;
}
