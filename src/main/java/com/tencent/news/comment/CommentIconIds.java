package com.tencent.news.comment;

/**
 * Dimension ids resolved from R at compile time: the comment row's sizes, which PortraitSizes and
 * CommentViewHelper read as dimensions.
 */
public final class CommentIconIds {
    public static final int ICON_FIRST = R.dimen.guide_icon_first;
    public static final int ICON_SECOND = R.dimen.guide_icon_second;
    public static final int ICON_THIRD = R.dimen.guide_icon_third;
}
