/*
 * Holds int constants that the comment list code reads in place of naming resources directly. The
 * first block is fixed int literals. The later fields alias generated R.string and R.drawable
 * entries, so callers depend on these field names rather than on the resource names. The class has
 * no methods or instance state and serves only as a set of static fields.
 */
package com.tencent.news.commentlist;


public final class CommentListResIds {
    /**
     * The literals commentListResId01 to commentListResId45 do not rise with their suffix. For
     * example, commentListResId09 is 2131757708 while commentListResId10 is 2131756696, so no id
     * can be derived from its neighbour by arithmetic.
     */
    public static final int commentListResId01 = 2131755103;

    public static final int commentListResId02 = 2131755466;

    public static final int commentListResId03 = 2131756310;

    public static final int commentListResId04 = 2131756375;

    public static final int commentListResId05 = 2131756376;

    public static final int commentListResId06 = 2131756504;

    public static final int commentListResId07 = 2131756516;

    public static final int commentListResId08 = 2131756529;

    public static final int commentListResId09 = 2131757708;

    public static final int commentListResId10 = 2131756696;

    public static final int commentListResId11 = 2131755182;

    public static final int commentListResId12 = 2131757327;

    public static final int commentListResId13 = 2131756967;

    public static final int commentListResId14 = 2131755546;

    public static final int commentListResId15 = 2131756968;

    public static final int commentListResId16 = 2131755757;

    public static final int commentListResId17 = 2131755220;

    public static final int commentListResId18 = 2131757328;

    public static final int commentListResId19 = 2131755237;

    public static final int commentListResId20 = 2131755889;

    public static final int commentListResId21 = 2131755238;

    public static final int commentListResId22 = 2131756214;

    public static final int commentListResId23 = 2131755239;

    public static final int commentListResId24 = 2131757496;

    public static final int commentListResId25 = 2131755240;

    public static final int commentListResId26 = 2131756225;

    public static final int commentListResId27 = 2131755250;

    public static final int commentListResId28 = 2131757497;

    public static final int commentListResId29 = 2131755253;

    public static final int commentListResId30 = 2131756232;

    public static final int commentListResId31 = 2131757052;

    public static final int commentListResId32 = 2131756226;

    public static final int commentListResId33 = 2131757053;

    public static final int commentListResId34 = 2131756233;

    public static final int commentListResId35 = 2131755255;

    public static final int commentListResId36 = 2131756306;

    public static final int commentListResId37 = 2131755260;

    public static final int commentListResId38 = 2131755888;

    public static final int commentListResId39 = 2131755288;

    public static final int commentListResId40 = 2131755289;

    public static final int commentListResId41 = 2131755292;

    public static final int commentListResId42 = 2131755366;

    public static final int commentListResId43 = 2131756308;

    public static final int commentListResId44 = 2131756234;

    public static final int commentListResId45 = 2131756309;

    /**
     * Unlike the literals above, this field reads its value from the R class, so it follows
     * whatever int R.string.comment_show_all_text holds.
     */
    public static final int showAllText = R.string.comment_show_all_text;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int comment_list_string_11 = R.string.comment_share_title;
    /**
     * The numbers in these field names do not follow declaration order (_11, then _30, then _06),
     * so they cannot be used to locate a field.
     */
    public static final int comment_list_string_30 = R.string.comment_reply_count_suffix;
    public static final int comment_list_string_06 = R.string.comment_agree_count_suffix;
    public static final int answerSectionTitle = R.string.comment_answer_section_title;
    public static final int relateNewsSectionTitle = R.string.comment_relate_news_section_title;
    public static final int replyText = R.string.comment_reply_text;
    /**
     * tipForMsg1 to tipForMsg5 map in order to the load-failed, play-failed, no-network, missing
     * and mobile-network audio tip strings. A caller picking a tip by its number depends on this
     * order.
     */
    public static final int tipForMsg1 = R.string.comment_audio_tip_load_failed;
    public static final int tipForMsg2 = R.string.comment_audio_tip_play_failed;
    public static final int tipForMsg3 = R.string.comment_audio_tip_no_network;
    public static final int tipForMsg4 = R.string.comment_audio_tip_missing;
    public static final int tipForMsg5 = R.string.comment_audio_tip_mobile_network;
    public static final int deleteCommentTip = R.string.comment_deleted_tip;
    public static final int landlordLabel = R.string.comment_landlord_label;
    public static final int moreRepliesFormat = R.string.comment_more_replies_format;
    public static final int moreRepliesText = R.string.comment_more_replies_text;
    public static final int default_section_title = R.string.comment_default_section_title;
    public static final int titleCommentsContinued = R.string.comment_title_comments_continued;
    public static final int titleComments = R.string.comment_title_comments;
    public static final int titleNoComments = R.string.comment_title_no_comments;
    public static final int recommendFailed = R.string.comment_recommend_failed;
    public static final int recommendSuccess = R.string.comment_recommend_success;
    public static final int replyLabel = R.string.comment_reply_label;
    /**
     * One of only two drawable aliases in this class, the other being commentTipsImageRes. Every
     * other alias here points at a string.
     */
    public static final int gif_tag_icon = R.drawable.comment_gif_tag_icon;
    // detail-web: comment list page and panel titles, input hint of the comment detail
    public static final int commentListTitleRes = R.string.comment_list_title;
    /**
     * commentListTitleRes and comment_panel_title both alias R.string.comment_list_title, so they
     * always hold the same int. Changing that one string changes both the list page title and the
     * panel title.
     */
    public static final int comment_panel_title = R.string.comment_list_title;
    public static final int comment_input_default_hint = R.string.comment_input_default_hint;
    /** CommentView: the image of the tips bar over the list. */
    public static final int commentTipsImageRes = R.drawable.comment_tips_image;
    /** CommentLikeListView: the "no more" tips with the count of likers not listed; the empty list's tips. */
    public static final int noMoreTipsFormat = R.string.comment_like_no_more_tips;
    /**
     * emptyTips is used when the liker list has nothing to show. noMoreTipsFormat is a format that
     * takes a count.
     */
    public static final int emptyTips = R.string.comment_like_empty_tips;
    /** CommentDialogActivity: its title and the prefix before the target comment's nick in its header. */
    public static final int commentDialogTitle = R.string.comment_dialog_title;
    public static final int commentAuthorPrefix = R.string.comment_author_prefix;
    /** CancelMakeTopShareHandler's toasts after the unpin request. */
    public static final int cancelMakeTopFailedTip = R.string.comment_cancel_make_top_failed;
    public static final int cancelMakeTopSucceededTip = R.string.comment_cancel_make_top_succeeded;
    /** weibo3: WeiboSendStateView's tip when the weibo failed to send. */
    public static final int sendFailedTips = R.string.weibo_send_failed_tips;
    /** WeiboGraphicCommentListView's empty-list (sofa) text. */
    public static final int commentSofaText = R.string.grabSofaText;
}
