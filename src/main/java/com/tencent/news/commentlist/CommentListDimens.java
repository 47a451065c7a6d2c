package com.tencent.news.commentlist;

/**
 * Dimensions of the comment list pages (values/detail-web.xml).
 */
public final class CommentListDimens {
    /** CommentLikeListView: top margin of the empty layout under the header. */
    public static final int emptyLayoutTopMargin = R.dimen.comment_empty_top_margin;
}
