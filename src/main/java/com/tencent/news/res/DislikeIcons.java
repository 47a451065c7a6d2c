package com.tencent.news.res;

/**
 * The share menu's "dislike" item icons (icon-font glyph strings, as in {@link ResIcons}): the item before and
 * after the user disliked the article.
 */
public final class DislikeIcons {

    public static int dislikeIcon() {
        return R.string.share_icon_font_dislike;
    }

    public static int dislikedIcon() {
        return R.string.share_icon_font_disliked;
    }
}
