package com.tencent.news.commentlist.api;

/**
 * Dimension ids of the comment list, by the names their callers use.
 */
public final class CommentApiDimens {
    /** The room a reply panel leaves under it for the writing bar (RelatedRecommendCommentPanel; values/video7.xml). */
    public static final int replyPanelBottomMargin = com.tencent.news.R.dimen.reply_panel_bottom_margin;
    /** The comment writing bar under a comment panel. */
    public static final int bottomBarHeight = com.tencent.news.R.dimen.comment_bottom_bar_height;
    /** GalleryImageDetailView: the room a portrait picture leaves under it for the comment writing bar. */
    public static final int imageBottomMargin = com.tencent.news.R.dimen.comment_bottom_bar_height;
}
