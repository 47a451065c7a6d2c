package com.tencent.news;

/**
 * Drawable resources that list cells show by this holder's names.
 */
public final class Drawables {

    /** ui-listitem: ui/listitem/common/SlideBigImageView's paid (VIP) mark. */
    public static final int payVipIcon = R.drawable.pay_vip_icon;

    /** list7: SubChannelOrderLayout's last chip (the channel being moved forward; placeholder shape). */
    public static final int lastChannelBg = R.drawable.last_channel_bg;
    /** ui/view/TopicModuleCommentView: the comment icon placeholder (placeholder shape). */
    public static final int default_comment_icon = R.drawable.topic_module_comment_default_icon;
}
