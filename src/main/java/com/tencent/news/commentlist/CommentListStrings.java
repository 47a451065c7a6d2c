package com.tencent.news.commentlist;

/**
 * Fixed int constants inlined into users at compile time. Changing a value means recompiling the
 * classes that read it.
 */
public final class CommentListStrings {

    /**
     * The values are interleaved from separate ranges, for example STRING_1 and STRING_2 are far
     * apart. Keep each pairing of name and value exactly as declared.
     */
    public static final int STRING_1 = 2131495373;
    public static final int STRING_2 = 2131493250;
    public static final int STRING_3 = 2131493962;
    public static final int STRING_4 = 2131494162;
    public static final int STRING_5 = 2131496095;
    public static final int STRING_6 = 2131494311;
    public static final int STRING_7 = 2131494312;
    public static final int STRING_8 = 2131494504;
    public static final int STRING_9 = 2131494505;
    public static final int STRING_10 = 2131494506;
    public static final int STRING_11 = 2131494507;
    public static final int STRING_12 = 2131494508;
    public static final int STRING_13 = 2131494509;
    public static final int STRING_14 = 2131494512;
    public static final int STRING_15 = 2131494513;
    public static final int STRING_16 = 2131494514;
    public static final int STRING_17 = 2131494515;
    public static final int STRING_18 = 2131494516;
    public static final int STRING_19 = 2131494517;
    public static final int STRING_20 = 2131494518;
    public static final int STRING_21 = 2131494520;
    public static final int STRING_22 = 2131494663;
    public static final int STRING_23 = 2131494954;
    public static final int STRING_24 = 2131495530;
    public static final int STRING_25 = 2131494955;
    public static final int STRING_26 = 2131493252;
    public static final int STRING_27 = 2131494956;
    public static final int STRING_28 = 2131494957;
    public static final int STRING_29 = 2131494970;
    public static final int STRING_30 = 2131494971;
    public static final int STRING_31 = 2131494972;
    public static final int STRING_32 = 2131494974;
    public static final int STRING_33 = 2131494975;
    public static final int STRING_34 = 2131494976;
    public static final int STRING_35 = 2131494977;
    public static final int STRING_36 = 2131494978;
    public static final int STRING_37 = 2131495203;
    public static final int STRING_38 = 2131495237;
    public static final int STRING_39 = 2131496536;
    public static final int STRING_40 = 2131495532;
    public static final int STRING_41 = 2131493251;
    public static final int STRING_42 = 2131493227;
    public static final int STRING_43 = 2131495538;
    public static final int STRING_44 = 2131493229;
    public static final int STRING_45 = 2131495536;
    public static final int STRING_46 = 2131493230;
    public static final int STRING_47 = 2131493317;
    public static final int STRING_48 = 2131493231;
    public static final int STRING_49 = 2131495632;
    public static final int STRING_50 = 2131493232;
    public static final int STRING_51 = 2131495620;
    public static final int STRING_52 = 2131493233;
    public static final int STRING_53 = 2131493594;
    public static final int STRING_54 = 2131493234;
    public static final int STRING_55 = 2131493528;
    public static final int STRING_56 = 2131493235;
    public static final int STRING_57 = 2131493611;
    public static final int STRING_58 = 2131493236;
    public static final int STRING_59 = 2131493607;
    public static final int STRING_60 = 2131493237;
    public static final int STRING_61 = 2131493619;
    public static final int STRING_62 = 2131495534;
    public static final int STRING_63 = 2131493628;
    public static final int STRING_64 = 2131493239;
    public static final int STRING_65 = 2131495539;
    public static final int STRING_66 = 2131493240;
    public static final int STRING_67 = 2131493243;
    public static final int STRING_68 = 2131493244;
    public static final int STRING_69 = 2131493245;
    public static final int STRING_70 = 2131493629;
    public static final int STRING_71 = 2131495782;
    public static final int STRING_72 = 2131493961;

    public static final int commentAuthorTagLayout = R.layout.comment_author_tag;

    /**
     * View type of a guest row in the liked-by list; a view type is the row's layout.
     */
    public static final int VIEW_TYPE_GUEST = R.layout.comment_guest_item;

    /** The comment content view's children (TextLayoutView, expand button, space). */
    public static final int commentContentLayout = R.layout.comment_content_view;
    /** Comment GIF panel's empty page; a friends' expression cell. */
    public static final int emptyPageLayout = R.layout.comment_gif_page_empty;
    public static final int friendsExprItem = R.layout.comment_friends_expr_item;
    public static final int commentGifItemLayout = R.layout.comment_gif_item;

    // comment helper: resources the comment list files name (values in values/detail-web.xml)
    public static final int action_desc = R.string.comment_action_desc;
    public static final int more_desc = R.string.comment_more_desc;
    /** The comment popup menu (UpAndTransBar). */
    public static final int up_and_trans_bar = R.layout.comment_up_and_trans_bar;
    /** A reply's original article row (CommentReplyOriginalArticleBar2). */
    public static final int originalArticleBar = R.layout.comment_reply_original_article_bar;
    /** The space above a reply list (ReplyTopSpaceView). */
    public static final int REPLY_TOP_SPACE_LAYOUT = R.layout.comment_reply_top_space;
    /** A reply list row holding a ReplyTopSpaceView. */
    public static final int replyTopSpaceLayout = R.layout.comment_reply_top_space_item;
    /** The empty comment list (sofa) header; the comment list view itself. */
    public static final int sofaLayoutId = R.layout.comment_sofa_lonely;
    public static final int layoutId = R.layout.comment_list_view;
    /** The dark-mode video comment list (KkVideoDetailDarkModeCommentListView). */
    public static final int listLayoutId = R.layout.kk_video_comment_list_dark_mode;
    /** The "more replies" row under a comment (ReplyMoreBinder). */
    public static final int replyMoreItem = R.layout.comment_reply_more_item;
    /** A comment's footer row (CommentFooterBinder). */
    public static final int footerLayout = R.layout.comment_footer_item;
    /** The comment activity banner (CommentActivityViewHolder, OtherCommentDataHolder). */
    public static final int commentActivityLayout = R.layout.comment_activity_banner;

    /**
     * The author card (GuestCardViewHolder): view type of the plain IndexedNewsModel, which the
     * video list register also creates that holder for.
     */
    public static final int indexedNewsViewType = R.layout.guest_card_item;
    /**
     * The comment row layouts of the binder groups: body and footer (CommentDefaultBinder), body
     * and item part (CommentAltBinder, CommentSpecialBinder).
     */
    public static final int defaultLayout = R.layout.comment_default_binder_group;
    public static final int altLayout = R.layout.comment_item_binder_group;
    public static final int specialLayout = R.layout.comment_item_binder_group;
    /** CommentView: the text of the offline "tap to load comments" view. */
    public static final int offlineLoadingTextRes = R.string.comment_offline_loading;
    /** The comment list's title (as CommentListResIds.commentListTitleRes). */
    public static final int commentListTitleRes = R.string.comment_list_title;
    /** AbsWritingCommentView: the input hint when the article has comments (pinned id, as CommentListResIds). */
    public static final int commentListResId09 = CommentListResIds.commentListResId09;
    /** CommentDetailView's page: header, reply/like tabs, loading stub and input bar. */
    public static final int comment_detail_view = R.layout.comment_detail_view;
    /** ReplyCommentItemView's reply row, with and without the user's portrait. */
    public static final int LAYOUT_REPLY_WITH_HEAD = R.layout.reply_comment_item_with_head;
    public static final int LAYOUT_REPLY_NO_HEAD = R.layout.reply_comment_item_no_head;
    /** CommentListAdapter2's reply row (findReplyViews), for replies and the original article's row. */
    public static final int commentItemLayout = R.layout.comment_reply_body_item;
    public static final int originalArticleLayout = R.layout.comment_reply_body_item;
    /**
     * CommentListAdapter2's rows built on a view holder whose binder takes the row's view as its
     * own: a reply-page comment (CommentReplyViewHolder, CommentSpecialBinder's layout) and the
     * "more replies" placeholder (CommentPlaceholderViewHolder, ReplyMoreBinder's layout).
     */
    public static final int commentLayout = R.layout.comment_item_binder_group;
    public static final int placeholderLayout = R.layout.comment_reply_more_item;
    /** CommentAdapter's reply row (findReplyViews). */
    public static final int replyItemLayout = R.layout.comment_dialog_reply_item;

    /**
     * The comment list's row layouts, which are its view types: the creator
     * (module/comment/CommentListAdapter) makes each view holder from its layout, and each holder's
     * binder binds the row. Data: CommentDefaultBinder's body and footer; reply: CommentSpecialBinder's
     * row (as commentLayout); extra width: body and item part like altLayout, as a layout of its own
     * so that its view type stays apart from the reply row's; placeholder: ReplyMoreBinder's row (as
     * placeholderLayout); image: CommentImageBinder's image row; quote: the image row of
     * CommentQuoteViewHolder, whose binder is a CommentImageBinder.
     */
    public static final int commentDataLayout = defaultLayout;
    public static final int commentReplyLayout = commentLayout;
    public static final int commentExtraWidthLayout = R.layout.comment_extra_width_item;
    public static final int commentPlaceholderLayout = placeholderLayout;
    public static final int commentImageLayout = R.layout.comment_image_item;
    public static final int commentQuoteLayout = R.layout.comment_quote_item;
    /** The comment guides: one line (LatestCommentDataHolder), recommended texts (HotCommentDataHolder). */
    public static final int commentGuideSingleLayout = R.layout.comment_guide_single;
    public static final int commentGuidePluralLayout = R.layout.comment_guide_plural;
    /** ReplyContentListView's content: the pull-to-refresh frame and the reply list in it. */
    public static final int LAYOUT_COMMENT_LIST = R.layout.comment_reply_content_list;
    /** CommentLikeListFragment's content: the list of users who liked a comment. */
    public static final int fragment_comment_like_list = R.layout.fragment_comment_like_list;
    /** CommentGifRelateView's content: root, box and the horizontal GIF list. */
    public static final int LAYOUT_ID = R.layout.comment_gif_relate_view;
    /** The comment styles' rows (CommentStyleTwoBinder, CommentStyleThreeBinder, CommentRelativeBinder). */
    public static final int commentStyleTwoLayout = R.layout.comment_style_two_item;
    public static final int commentStyleThreeLayout = R.layout.comment_style_three_item;
    public static final int commentRelativeLayout = R.layout.comment_relative_item;
    public static final int latestCommentViewType = commentGuideSingleLayout;
    public static final int hotCommentViewType = commentGuidePluralLayout;

    /**
     * View types of the comment data holders (CommentHolderFactory keys them on the group type).
     * Each holder takes the row whose binder is built with its group type (108 image, 109 reply,
     * 110 placeholder, 111 quote, 113 style one), except the sub comment, which CommentDataViewHolder
     * binds (it casts to CommentSubDataHolder). The plain comment is the extra-width row
     * (NewsListResourceIds.VIEW_TYPE_COMMENT), the reply the style two row. Empty, loading, spacer and
     * load-more rows have no holder in the creator: the list framework gives them its empty row.
     */
    public static final int VIEW_TYPE_SUB = commentDataLayout;
    public static final int VIEW_TYPE_HEADER = commentImageLayout;
    public static final int VIEW_TYPE_FOOTER = commentReplyLayout;
    public static final int VIEW_TYPE_TOPIC = commentPlaceholderLayout;
    public static final int VIEW_TYPE_SUBTITLE = commentQuoteLayout;
    public static final int VIEW_TYPE_HOT = com.tencent.news.news.list.NewsListResourceIds.commentStyleOneLayout;
    public static final int VIEW_TYPE_COMMENT = com.tencent.news.news.list.NewsListResourceIds.VIEW_TYPE_COMMENT;
    public static final int VIEW_TYPE_REPLY = commentStyleTwoLayout;
    public static final int VIEW_TYPE_EMPTY = sofaLayoutId;
    public static final int VIEW_TYPE_LOADING = R.layout.comment_detail_loading;
    public static final int VIEW_TYPE_SPACED = replyTopSpaceLayout;
    public static final int VIEW_TYPE_LOAD_MORE = R.layout.comment_load_more;
    /** FloatCommentDetailView's page: comment_detail_view's views on the floating (slide-down collapsing) pager. */
    public static final int commentDetailLayout = R.layout.float_comment_detail_view;
    /** CommentTitleBinder's row: the group title (titleViewId). */
    public static final int titleLayout = R.layout.comment_title_item;
    /** CommentDialogBottomBar's content: its "view all replies" text (bottom_bar). */
    public static final int COMMENT_BOTTOM_BAR_LAYOUT = R.layout.comment_dialog_bottom_bar;
    /** ReplyTwoCommentItemView's row: ReplyCommentItemView's reply row without the portrait, padded by the view. */
    public static final int LAYOUT_REPLY_TWO_COMMENT_ITEM = R.layout.reply_comment_item_no_head;
    /** CommentItemBinder's row: header, title, reply count and divider. */
    public static final int ITEM_LAYOUT = R.layout.comment_item_binder;
    /** CommentGifPageView's page: the gif grid (gifRecyclerId). */
    public static final int gifPageLayout = R.layout.comment_gif_page;
    /** CommentGifInputPannel: the panel (search box over the gif grid or hot words) and one hot-word chip. */
    public static final int LAYOUT_GIF_PANNEL = R.layout.comment_gif_input_panel;
    public static final int LAYOUT_GIF_HOT_WORD = R.layout.comment_gif_hot_word;
    /** CommentDialogActivity's page: title bar, comment header, reply list, footer, write bar. */
    public static final int commentDialogLayout = R.layout.comment_dialog_activity;
    /** BottomCommentView's list (a BottomCommentListView) and that list's own content, the comment list view's. */
    public static final int commentLayoutId = R.layout.comment_bottom_list_stub;
    public static final int bottomListLayoutId = R.layout.comment_list_view;
    /**
     * The hot-push snack bars (HotPushShareBar, HotPushCommentBar and their dark subclasses): one layout,
     * the dark bars recolour it in initView.
     */
    public static final int shareBarLayout = R.layout.hot_push_share_bar;
    public static final int shareBarDarkLayout = R.layout.hot_push_share_bar;
    public static final int commentBarLayout = R.layout.hot_push_share_bar;
    public static final int darkCommentBarLayout = R.layout.hot_push_share_bar;
    /** CommentStateItemView's content (loading, retry bar, sofa), SofaLonelyView's and CommentStateBinder's row. */
    public static final int comment_state_item_layout = R.layout.comment_state_item;
    public static final int sofa_lonely_layout = R.layout.comment_sofa_lonely_view;
    public static final int stateLayout = R.layout.comment_state_row;
    /** The no-comment placeholder row (NoCommentPlaceHolderCreator/Model/ViewHolder): view type = its layout. */
    public static final int noCommentViewType = R.layout.comment_no_comment_placeholder;
    /** NickSettingDialog's page: title, nick field and count, cancel/save buttons, loading cover. */
    public static final int NICK_SETTING_LAYOUT = R.layout.nick_setting_dialog;
    /** MakeTopShareHandler's toasts after the pin request. */
    public static final int makeTopFailed = R.string.comment_make_top_failed;
    public static final int makeTopSucceeded = R.string.comment_make_top_succeeded;
    /** list-framework: newarch/view/CommentUpDownView's own layout (click area, up/down icon, count). */
    public static final int view_comment_interation = R.layout.view_comment_interation;
    /** list-framework: the comment cell of pic show type 580 (newarch/cell/CommentCellCreator), also QaAnswerItem's view type. */
    public static final int commentCellLayout = R.layout.comment_cell;
    public static final int QA_VIEW_TYPE = commentCellLayout;
    /** list-framework: the children of newarch/view/CommentCellView, CommentContentView, CommentInfoView, CommentUserView and CommentPicView. */
    public static final int commentCellBody = R.layout.comment_cell_body;
    public static final int commentContentView = R.layout.comment_cell_content;
    public static final int commentInfoView = R.layout.comment_cell_info;
    public static final int commentUserLayout = R.layout.comment_cell_user;
    public static final int COMMENT_PIC_LAYOUT = R.layout.comment_cell_pic;
    /** ui/view/StarSignHeadViewForComment: the star sign header above the comments. */
    public static final int starSignHeadLayoutId = R.layout.star_sign_head_layout;
    /** newarch/view/QQNewsCommentView's comment list. */
    public static final int commentListLayout = R.layout.qq_news_comment_view;
}
