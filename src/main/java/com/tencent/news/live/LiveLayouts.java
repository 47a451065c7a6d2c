package com.tencent.news.live;

import com.tencent.news.R;

/**
 * Rows of the comment tab's list (live/tab/comment/cell). The row layouts double as the rows' view
 * types (CommentCellAdapter.createViewHolder). A danmu row's view is made by the registered
 * CommentCellView2 creator, so its view type is an id of its own and no layout.
 */
public final class LiveLayouts {
    public static final int roseHealthMsg = R.layout.live_comment_health_msg;
    public static final int fullVideoHealthMsg = R.layout.live_comment_full_video_health_msg;
    public static final int commentItem = R.layout.live_comment_item;
    public static final int commentTextItem = R.layout.live_comment_text_item;
    public static final int altCommentItem = R.layout.live_comment_alt_item;
    public static final int danmuItem = R.id.live_comment_danmu_cell;
    public static final int giftComment = R.layout.live_gift_comment;
    public static final int giftCommentFull = R.layout.live_gift_comment_full;

    private LiveLayouts() {
    }
}
