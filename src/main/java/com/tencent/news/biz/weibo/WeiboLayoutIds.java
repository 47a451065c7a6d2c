package com.tencent.news.biz.weibo;

/**
 * Weibo module id reference for layout style
 * */
public final class WeiboLayoutIds {
    /**
     * Each alias stands for a layout resource id. Inflating it needs a layout that holds the views
     * whose ids the callers expect.
     */
    public static final int layoutA = R.layout.view_tweet_photo;
    public static final int layoutA1 = R.layout.tweet_bottom_compose_view;
    public static final int layoutA2 = R.layout.tweet_top_bar_layout;
    public static final int layoutA3 = R.layout.weibo_list_item_web_layout;
    public static final int layoutA4 = R.layout.weibo_list_item_weibo_feeds_layout;
    public static final int layoutA5 = R.layout.view_weibo_quick_feeds_view;
    public static final int layoutA6 = R.layout.view_highlight_top_bar_layout;
    public static final int layoutA7 = R.layout.view_page_share_view;
    public static final int layoutA8 = R.layout.view_share_channel;
    public static final int layoutA9 = R.layout.view_bubble_top_view;
    public static final int layoutA10 = R.layout.view_column_focus_item;
    public static final int layoutA11 = R.layout.view_column_focus_item_note;
    public static final int layoutA12 = R.layout.view_verticle_title_text;
    public static final int layoutA13 = R.layout.view_horizontal_title_text;
    public static final int layoutA14 = R.layout.view_horizontal_title_text_desc;
    public static final int layoutA15 = R.layout.view_horizontal_ad_title_text;
    public static final int layoutA16 = R.layout.am_view_select_operator;
    public static final int layoutA17 = R.layout.emoticon_input_host_disable_emoji_md;
    public static final int layoutA18 = R.layout.composing_detail_call_news_loading_view;
    /**
     * From layoutB onward the numbered siblings all name view_bottom_* layouts. That pairing is
     * the only pattern the names follow.
     */
    public static final int layoutB = R.layout.view_signup_input;
    public static final int layoutB1 = R.layout.view_bottom_place_holder;
    public static final int layoutC = R.layout.view_get_reward;
    public static final int layoutC1 = R.layout.view_bottom_delete;
    public static final int layoutD = R.layout.view_cat_view;
    public static final int layoutD1 = R.layout.view_bottom_tag_topic_top;
    public static final int layoutE = R.layout.view_local_view;
    public static final int layoutE1 = R.layout.view_bottom_tag_topic;
    public static final int layoutF = R.layout.ff_tweet_list_local_item;
    public static final int layoutF1 = R.layout.view_bottom_topic_share;
    /** CommentEnvTipDialog's card. */
    public static final int layoutG = R.layout.comment_env_tip_dialog;
    public static final int layoutG1 = R.layout.view_bottom_bs;
    public static final int layoutH = R.layout.view_title_std;
    public static final int layoutH1 = R.layout.view_bottom_normal_view;
    public static final int layoutI = R.layout.view_divider_line;
    public static final int layoutI1 = R.layout.view_bottom_image_share;
    public static final int layoutJ = R.layout.view_login_fuzzy_container;
    public static final int layoutJ1 = R.layout.view_bottom_image_tag_share;
    public static final int layoutK = R.layout.view_uncategory_storyline_item;
    public static final int layoutK1 = R.layout.view_bottom_report;
    public static final int layoutL = R.layout.view_uncategory_storyline_item_common;
    public static final int layoutL1 = R.layout.view_bottom_publish_image_share;
    public static final int layoutM = R.layout.view_uncategory_storyline_item_common_img;
    public static final int layoutM1 = R.layout.view_bottom_ic_share;
    public static final int layoutN = R.layout.view_uncategory_storyline_item_common_video;
    public static final int layoutN1 = R.layout.view_bottom_publish_none_share;
    public static final int layoutO = R.layout.view_uncategory_storyline_item_single_video;
    public static final int layoutO1 = R.layout.view_bottom_topic_manager_top_tip;
    public static final int layoutP = R.layout.view_uncategory_storyline_item_none;
    /**
     * layoutP and layoutQ have no numbered sibling. Adding one does not shift any existing value.
     */
    public static final int layoutQ = R.layout.view_uncategory_storyline_item_detail;
    public static final int layoutR = R.layout.view_discuss_view;
    public static final int layoutS = R.layout.view_story_line;
    public static final int layoutS1 = R.layout.view_bottom_topic_bar;
    public static final int layoutT = R.layout.view_bottom_weibo_list_bottom_tab;
    public static final int layoutU = R.layout.view_bottom_topic_suggest;
    public static final int layout_a8_article = R.layout.view_single_image_article;
    /**
     * list-framework: FocusButtonListItemView's row (a user head with a focus button), also the view
     * type of the related-people cells in a detail page.
     */
    public static final int weibo_list_item_type_s1 = R.layout.weibo_list_item_type_s1;
    public static final int relatedPeopleCell = weibo_list_item_type_s1;
    /** weibo: WeiBoDeletedView's content (the deleted-weibo tip). */
    public static final int weiboDeletedLayout = R.layout.weibo_deleted_view;
    /** weibo: CpToFocusBarTipView's bar (the views CollectToFocusView.initView looks up). */
    public static final int cpToFocusBarTipLayout = R.layout.cp_to_focus_bar_tip_layout;
    /** weibo: WeiboQAGuestEntranceView's card (the answerer's head, name, medal, desc, latest answer). */
    public static final int qaGuestEntranceLayout = R.layout.weibo_qa_guest_entrance;
    /** weibo: WeiboArticleBigImageView (slide_big_image_view's views plus the provider row). */
    public static final int weiboArticleBigImageLayout = R.layout.weibo_article_big_image_view;
    /** weibo2: ArticleCommentFragment (its CommentView). */
    public static final int fragmentArticleComment = R.layout.fragment_article_comment;
    /** weibo3: the view type of the weibo detail page's top card (WeiboItemData, WeiboDetailCard). */
    public static final int weiboDetailCard = R.layout.weibo_detail_card;
    /** weibo3: WeiBoDetailHeadView's content. */
    public static final int weiboDetailHeadLayout = R.layout.weibo_detail_head_view;
    /** weibo3: WeiboGraphicDetailActivity's page. */
    public static final int activityWeiboGraphicDetail = R.layout.activity_weibo_graphic_detail;
    /** w1a: topic/pubweibo/view/PublishChoseItemView's content. */
    public static final int publishChoseItemView = R.layout.publish_chose_item_view;
    /** weibo3: WeiboSendStateView's strip. */
    public static final int weiboSendStateLayout = R.layout.weibo_send_state_view;
    /** weibo3: WeiBoArticleLinkView's content (the linked article's picture, title, topic row and states). */
    public static final int articleLinkView = R.layout.weibo_article_link_view;
    /** weibo3: NewsListItemWeiboAddArticleView's content (its three article stubs). */
    public static final int weiboAddArticleLayout = R.layout.weibo_add_article_view;
    /** weibo3: WeiboDetailShareView's row (card, WeChat, Moments and QQ buttons with their spacers). */
    public static final int weiboDetailShareView = R.layout.weibo_detail_share_view;
    /** topic/pubweibo/view/IconFontWrapperViewHor, an icon glyph beside its text. */
    public static final int iconFontWrapperViewHor = R.layout.icon_font_wrapper_view_hor;
    /** topic/pubweibo/PublishSelectDialogActivity, the publish type panel. */
    public static final int fei_select_dialog = R.layout.fei_select_dialog;
    /** topic/weibo/detail/graphic/view/controller/WeiBoShareCardVideoCover, the video's cover image. */
    public static final int shareCardVideoCover = R.layout.weibo_share_card_video_cover;
    /** ui/listitem/LocationTimeItem's line (also WeiboNewsItem's view type). */
    public static final int locationTimeLayout = R.layout.location_time_item;
    /** ui/listitem/view/HotPushDetailExtraGuideView's content. */
    public static final int hotPushDetailExtraGuideView = R.layout.hot_push_detail_extra_guide_view;
    /** ui/listitem/common/WeiBoTopBar's label row. */
    public static final int weibo_top_bar = R.layout.weibo_top_bar;
    /** WeiboItemModel2's view type. */
    public static final int weiboCellLayout = R.id.view_type_weibo_cell;
    /** ui/listitem/type/AttentionTimeViewHolder's cell. */
    public static final int attentionTimeItemLayout = R.layout.attention_time_item;
    public static final int commentShareQrLayout = R.layout.comment_share_qr_view;
    /** ui/listitem/type/EarnestShareView's cell. */
    public static final int earnestShareView = R.layout.earnest_share_view;
    /** webview/floatview/topwbview/TopSelectionWbView. */
    public static final int topSelectionWbView = R.layout.top_selection_wb_view;
    /** topic/pubweibo/view/PublishSelectView. */
    public static final int publishSelectView = R.layout.publish_select_view;
    /** topic/weibo/detail/video/view/NewsListV8NiceCommentView. */
    public static final int niceCommentLayout = R.layout.news_list_v8_nice_comment_view;
    /** ui-listitem: WeiboItemView's cell (also its view type). */
    public static final int weiboItem = R.layout.weibo_item;
    /** ui-listitem: DetailVideoListItem's cell (also WeiboListItem's view type). */
    public static final int detailVideoItemLayout = R.layout.detail_video_list_item;
    /** ui-listitem: WeiboVideoItem's cell (a vote weibo). */
    public static final int weiboVideoItem = R.layout.weibo_video_item;
    /** ui-pages: TopicEventRelateExtraView, the related topic event under a weibo. */
    public static final int topicEventRelateExtraView = R.layout.topic_event_relate_extra_view;
    /** ui-pages: PublishBarView, the emoji/camera/video bar with its location row. */
    public static final int publishBarView = R.layout.publish_bar_view;
    /** ui-listitem: WeiboCardItem's cell. */
    public static final int weiboCardItem = R.layout.weibo_card_item;
    /** tag-topic: WeiboVideoItemView's cell, the big-video weibo cell with its share bar. */
    public static final int weiboVideoItemView = R.layout.weibo_video_item_view;
    /** ui-listitem: DetailListItem, the detail page's text/image weibo card: WeiboCardItem's views. */
    public static final int detailItemLayout = R.layout.weibo_card_item;
    /** ui-listitem: WeiboDetailVideoListItem, the weibo detail page's big-video weibo cell. */
    public static final int detailVideoItem = R.layout.weibo_detail_video_list_item;
    /** ui-listitem: WeiboDetailCard inflates the layout of its view type. */
    public static final int weiboDetailItem = weiboDetailCard;
    /** ui-listitem: ForwardedWeiboItemView, the forwarded weibo's detail card. */
    public static final int forwardedWeiboItem = R.layout.forwarded_weibo_item;
    /** ui-listitem: WeiboCommentItemView, a comment weibo card. */
    public static final int comment_item = R.layout.weibo_comment_item;
    /** tag-topic: WeiboCommentListView, a comment big-video weibo cell. */
    public static final int weiboCommentListView = R.layout.weibo_comment_list_view;
    /** ui-listitem: WeiboVoteDetailItem, the vote weibo on its detail page. */
    public static final int voteDetailLayout = R.layout.weibo_vote_detail_item;
    /** tag-topic: topic/pubweibo/view/WeiboVideoView, the publish page's looping video preview. */
    public static final int weiboVideoView = R.layout.pub_weibo_video_view;
    /** tag-topic: topic/pubweibo/PubTextWeiboActivity, the text weibo publish page. */
    public static final int pubTextWeiboLayout = R.layout.pub_text_weibo_activity;
}
