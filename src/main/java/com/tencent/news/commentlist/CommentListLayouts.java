package com.tencent.news.commentlist;

/**
 * Fixed int constants inlined into users at compile time. Changing a value has no effect on code
 * compiled earlier until that code is rebuilt.
 */
public final class CommentListLayouts {

    /**
     * The values are not in ascending order, so do not infer one constant from a neighbour.
     */
    public static final int LAYOUT_1 = 2130904250;
    public static final int LAYOUT_2 = 2130903588;
    public static final int LAYOUT_3 = 2130904251;
    public static final int LAYOUT_4 = 2130904966;
    public static final int LAYOUT_5 = 2130903229;
    public static final int LAYOUT_6 = 2130903631;
    public static final int LAYOUT_7 = 2130903258;
    public static final int LAYOUT_8 = 2130903881;
    public static final int LAYOUT_9 = 2130903261;
    public static final int LAYOUT_10 = 2130904983;
    public static final int LAYOUT_11 = 2130903267;
    public static final int LAYOUT_12 = 2130903987;
    public static final int LAYOUT_13 = 2130904393;
    public static final int LAYOUT_14 = 2130903268;
    public static final int LAYOUT_15 = 2130904396;
    public static final int LAYOUT_16 = 2130903271;
    public static final int LAYOUT_17 = 2130903272;
    public static final int LAYOUT_18 = 2130903274;
    public static final int LAYOUT_19 = 2130903275;
    public static final int LAYOUT_20 = 2130903316;
    public static final int LAYOUT_21 = 2130903493;
    public static final int LAYOUT_22 = 2130903951;
    public static final int LAYOUT_23 = 2130903495;
    public static final int LAYOUT_24 = 2130903496;
    public static final int LAYOUT_25 = 2130904674;
    public static final int LAYOUT_26 = 2130903578;

    public static final int replyCommentUserNameView = R.layout.reply_comment_user_name_view;
    public static final int commentGuideDialog = R.layout.comment_guide_dialog;
    /** Placeholder art: the GIF panel's empty image; an expression's default image. */
    public static final int emptyImageRes = R.drawable.comment_gif_empty;
    public static final int defaultExprImage = R.drawable.comment_expr_default;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int locationDrawableRes = R.drawable.comment_location_icon;
    public static final int replyBackgroundRes = R.drawable.comment_reply_num_bg;
    public static final int noReplyBackgroundRes = R.drawable.comment_no_reply_num_bg;
    public static final int playIconRes = R.drawable.comment_audio_play_icon;
    public static final int pauseIconRes = R.drawable.comment_audio_pause_icon;
    public static final int defaultImage = R.drawable.comment_default_image;
    public static final int forbidImage = R.drawable.comment_forbid_image;
    public static final int sofaImage = R.drawable.comment_sofa_image_art;
    public static final int durationIcon = R.drawable.comment_audio_duration_icon;
    public static final int avatarDefault = R.drawable.comment_avatar_default;
    public static final int spacerBackground = R.drawable.comment_spacer_background;
    public static final int VIP_TAG_PLACEHOLDER = R.drawable.comment_vip_tag_placeholder;
    public static final int EXPAND_ARROW = R.drawable.comment_expand_arrow;
    public static final int DEFAULT_PIC_PLACEHOLDER = R.drawable.comment_pic_placeholder;
    public static final int primaryAnimId = R.id.comment_like_anim_primary;
    public static final int secondaryAnimId = R.id.comment_like_anim_secondary;
    public static final int tertiaryAnimId = R.id.comment_like_anim_tertiary;
    /** A comment row (CommentItemHolder). */
    public static final int comment_item = R.layout.comment_item_holder;
    /** A comment in the list (binder CommentViewHolder). */
    public static final int comment_list_item = R.layout.comment_list_item;
    /** ReplyContentListActivity's page: title bar over the comment detail view. */
    public static final int layoutId = R.layout.reply_content_list_activity;
    /** FloatReplyContentListActivity's page: the sliding panel with the floating comment detail. */
    public static final int floatLayoutId = R.layout.float_reply_content_list_activity;
    /** CommentLikeListView: the image of the empty liked-by list (showState takes it as the tip image). */
    public static final int layoutEmpty = R.drawable.comment_like_empty;
    /** CommentView: list stub, tips bar, loading and offline stubs. */
    public static final int commentListLayout = R.layout.comment_view;
    /** VerticalVideoCommentListView: the same list layout as CommentListView. */
    public static final int verticalVideoCommentList = R.layout.comment_list_view;
    /** AbsWritingCommentView: the writing comment bar. */
    public static final int commentListLayoutId = R.layout.comment_writing_bar;
    /** ReplyContentListView: the image of the empty reply list (showState takes it as the tip image). */
    public static final int EMPTY_VIEW_LAYOUT = R.drawable.comment_like_empty;
    /** CommentAdapter: the background of the divider under a reply. */
    public static final int replyBottomDivider = R.color.comment_reply_bottom_divider;
    /** CommentReplyTitleBar: the complaint entry (icon and word) on the right of the title bar. */
    public static final int complaintLayout = R.layout.comment_reply_complaint;
    /** RightTabCardHolder: the divider between a card's month and day/time texts. */
    public static final int timeDividerIcon = R.drawable.right_tab_time_divider;
    /** CommentGifInputPannel's close (X) button at night. */
    public static final int CANCEL_ICON_NIGHT = R.drawable.comment_gif_cancel_night;
    /** SofaLonelyView's default image: the empty comment list's sofa art. */
    public static final int comment_sofa_placeholder = R.drawable.comment_sofa_image_art;
    /** The car post page's header icon while it loads. */
    public static final int imageLayout = R.drawable.default_image_placeholder;
}
