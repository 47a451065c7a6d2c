/*
 * Holds the comment item layout resource id as a constant.
 */
package com.tencent.news.comment;

public final class CommentLayoutIds {
    public static final int LAYOUT_ID = R.layout.comment_item_view2;
}
