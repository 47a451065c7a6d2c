package com.tencent.news.comment;

/**
 * Drawable ids resolved from R at compile time.
 */
public final class CommentIconIds {
    public static final int ICON_FIRST = R.drawable.guide_icon_first;
    public static final int ICON_SECOND = R.drawable.guide_icon_second;
    public static final int ICON_THIRD = R.drawable.guide_icon_third;
}
