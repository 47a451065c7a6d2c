package com.tencent.news;

/**
 * 资源 id 常量
 */
public final class LayoutResIds {
  /**
   * Layout ids out of numeric order, e.g. layout01 is 2130904170 while layout02 is 2130903453; the
   * suffix numbering carries no ordering meaning. All values depend on the generated resource
   * table of this build and must be refreshed together with it, otherwise inflating by these ids
   * loads the wrong layout or fails.
   */
  public static final int layout01 = 2130904170;
  public static final int layout02 = 2130903453;
  public static final int layout03 = 2130903900;
  public static final int layout04 = 2130903983;
  public static final int layout05 = 2130903989;
  public static final int layout06 = 2130904041;
  public static final int layout07 = 2130905536;
  public static final int layout08 = 2130903059;
  public static final int layout09 = 2130905757;
  public static final int layout10 = 2130905981;
  public static final int layout11 = 2130904625;
  public static final int layout12 = 2130905982;
  public static final int layout13 = 2130904743;
  public static final int layout14 = 2130904309;
  public static final int layout15 = 2130904731;
  public static final int layout16 = 2130903218;
  public static final int layout17 = 2130904910;
  public static final int layout18 = 2130903220;
  public static final int layout19 = 2130905045;
  public static final int layout20 = 2130904390;
  public static final int layout21 = 2130904963;
  public static final int layout22 = 2130903280;
  public static final int layout23 = 2130903767;
  public static final int layout24 = 2130903281;
  public static final int layout25 = 2130903704;
  public static final int layout26 = 2130904487;
  public static final int layout27 = 2130903835;
  public static final int layout28 = 2130904488;
  public static final int layout29 = 2130903807;
  public static final int layout30 = 2130904522;
  public static final int layout31 = 2130903853;
  public static final int layout32 = 2130903360;
  public static final int layout33 = 2130903855;
  public static final int layout34 = 2130904538;
  public static final int layout35 = 2130903637;
  public static final int layout36 = 2130904604;
  public static final int layout37 = 2130904606;
  public static final int layout38 = 2130904607;
  public static final int layout39 = 2130903444;
  public static final int layout40 = 2130903856;
  public static final int layout41 = 2130903854;
   public static final int layout42 = 2130903858;


  public static final int oem_permission_dialog = R.layout.oem_permission_dialog;

  // ui-pages: UserHeadView's placeholder avatar
  public static final int defaultUserHead = com.tencent.news.res.R.drawable.default_user_head;
  // ui-listitem: NewsDetailArticleEndSpecialEntry's entry
  public static final int news_detail_article_end_special_entry = R.layout.news_detail_article_end_special_entry;
  // ui-view: MobTagTipsToastClickableView's tip text
  public static final int view_mobtag_tips_toast = R.layout.view_mobtag_tips_toast;
  // ui-listitem: PullFadeBehavior's background of the view it fades (CarouselItemHolder's title bar)
  public static final int pullFadeBackground = R.drawable.pull_fade_background;
  // ui-listitem: AbstractInfiniteHotSpotItem's guide mask behind the swipe guide (GuideShowRunnable), big (daily) and small
  public static final int bigGuideMaskBackground = R.drawable.hot_spot_big_guide_mask;
  public static final int guideMaskBackground = R.drawable.hot_spot_guide_mask;
  // media-audio: HiCar media tab icons (HiCarMediaService.buildTabsStyle)
  public static final int entTabIcon = R.drawable.hicar_tab_ent_icon;
  public static final int sportsTabIcon = R.drawable.hicar_tab_sports_icon;
  // ui-pages: HotCommentItem's view type, the hot comment rank row.
  public static final int hot_comment_rank_item = R.layout.hot_comment_rank_item;
    // ui-listitem: NewsDetailTitleItem's row.
    public static final int news_detail_title_item = R.layout.news_detail_title_item;
    // ui-listitem: HorizontalModuleItemView's "more" arrow, plain and on the module's top background image.
    public static final int moreArrowIcon = R.drawable.list_item_more_arrow;
    /** ThemeListItemView (TopicVideoModuleItem's base): the horizontal module card's layout, with its header, more area and pager. */
    public static final int themeListItemLayout = R.layout.news_module_card;
    public static final int moreArrowIconOnBg = R.drawable.module_more_arrow_on_bg;
    // list-framework: widget/nb/adapter/NewsCardAdapter's default card (image and title).
    public static final int newsCardItem = R.layout.news_card_item_default;
  // ui-listitem: TextViewWithIconEndingView's icon after the text
  public static final int textEndingIcon = R.drawable.text_ending_icon;
  // ui-listitem: HotSelectionFootLinkV1's icon and link marquee
  public static final int view_hot_news_v1 = R.layout.view_hot_news_v1;
  // ui-listitem: HotSelectionFootLinkV2's background, icon and link marquee
  public static final int view_hot_news_v2 = R.layout.view_hot_news_v2;
  // tag-topic: WeiboUserTopView's header row
  public static final int weibo_user_top_view = R.layout.weibo_user_top_view;
  // biz-user-share: GuestCommonFragment's list frame
  public static final int recyclerFrameLayout = R.layout.guest_common_fragment;
  // topic3: PastContentItemView's row and HorizontalSlider's pager
  public static final int past_content_item = R.layout.past_content_item;
  public static final int horizontalSliderLayout = R.layout.horizontal_slider;
  // list-framework: TopicSubtitleItemHolder's row (TopicListItem2's views)
  public static final int topicSubtitleListItem = R.layout.topic_subtitle_list_item;
  // list-framework: DetailAuthorHolder's row
  public static final int detail_author_item = R.layout.detail_author_item;
  // list-framework: NewsListHotEventView's content and VideoListAdapter's row
  public static final int newsListHotEventView = R.layout.news_list_hot_event_view;
  public static final int listItemLayout = R.layout.video_list_item;
  // list-framework: SmallVideoVideoContainer's bottom bar (the playing tip)
  public static final int small_video_bottom_view = R.layout.small_video_bottom_view;
  // weibo3: WeiBoTuiFragment's empty-state image
  public static final int hotPushEmptyLayout = R.drawable.hot_push_empty_img;
  // w1a: PublishChoseItemView's right icon once something is chosen
  public static final int resetIcon = R.drawable.publish_chose_item_reset_icon;
  // w1a: ui/AbsDetailCommentActivity's page (title bar, detail/comment pager, comment bar)
  public static final int comment_detail_layout = R.layout.comment_detail_layout;
  /** NewsListHotEventViewV2: the hot event bar with a "more" mark. */
  public static final int newsListHotEventViewV2 = R.layout.news_list_hot_event_view_v2;
  /** ui/view/CardReplyedCommentView: the comment a card replies to. */
  public static final int resIdCardReplyedComment = R.layout.card_replyed_comment_view;
    /** TopHotChatItemView's backgrounds for a chip with a recommend tip and with a hot tip. */
    public static final int recImgTipBg = R.drawable.top_hot_chat_rec_tip_bg;
    public static final int hotImgTipBg = R.drawable.top_hot_chat_hot_tip_bg;
    /** ui/listitem/common/ListItemCollapseView's content and icon. */
    public static final int listItemCollapse = R.layout.list_item_collapse;
    public static final int collapseDrawable = R.drawable.list_item_collapse_icon;
    /** ui/listitem/type/ListVerticalVideoView's card and ListVerticalVideoViewV2's. */
    public static final int listVerticalVideoView = R.layout.list_vertical_video_view;
    public static final int listVerticalVideoViewV2 = R.layout.list_vertical_video_view_v2;
    /** widget/nb/view/PagerVideoBottomView's content. */
    public static final int pager_video_bottom_view = R.layout.pager_video_bottom_view;
    /** TopHotChatView's rotating chip backgrounds. */
    public static final int hotChatItemBgCommon = R.drawable.hot_chat_item_bg_common;
    public static final int hotChatItemBgAlt = R.drawable.hot_chat_item_bg_alt;
    public static final int hotChatItemBgAccent = R.drawable.hot_chat_item_bg_accent;
    /** share/view/NewSingleCommentShareView's and NewReplyCommentShareView's content. */
    public static final int singleCommentShareLayout = R.layout.single_comment_share_layout;
    public static final int newReplyCommentShareView = R.layout.new_reply_comment_share_view;
    /** ui/listitem/view/NewsListItemWeiboTopicEntryView's entry. */
    public static final int weiboTopicEntryView = R.layout.weibo_topic_entry_view;
    /** login/module/view/LoginWithOtherPhoneNumView's "get code" button once the number is valid. */
    public static final int btnEnabledBg = R.drawable.login_ver_code_btn_enabled;
    /** ui/listitem/type/HotTraceAdapter's view types: a plain big-image page and a hot-trace page. */
    public static final int slide_big_image_item = LayoutIds.C008;
    public static final int hot_trace_slide_item = ShortLayoutIds.hotTraceIn24HoursShort;
}
