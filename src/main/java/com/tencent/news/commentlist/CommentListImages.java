package com.tencent.news.commentlist;

/**
 * Drawables of the comment detail header: the arrow after "show all replies", the picture marks,
 * the content area background and the VIP tag holder.
 */
public final class CommentListImages {
    public static final int showAllReplyDrawable = R.drawable.comment_expand_arrow;
    public static final int picMoreDrawable = R.drawable.comment_pic_more;
    public static final int picIndicatorDrawable = R.drawable.comment_pic_indicator;
    public static final int detailAreaDrawable = R.drawable.comment_detail_area_bg;
    public static final int vipTagDrawable = R.drawable.comment_vip_tag_placeholder;
}
