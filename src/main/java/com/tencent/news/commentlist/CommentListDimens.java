package com.tencent.news.commentlist;

/**
 * Dimensions of the comment list pages (values/detail-web.xml).
 */
public final class CommentListDimens {
    /** CommentLikeListView: top margin of the empty layout under the header. */
    public static final int emptyLayoutTopMargin = R.dimen.comment_empty_top_margin;
    /** VerticalVideoCommentListView: the half panel and its header, for the sofa view before the first layout. */
    public static final int panelHeight = R.dimen.vertical_video_comment_panel_height;
    public static final int headerHeight = R.dimen.vertical_video_comment_header_height;
}
