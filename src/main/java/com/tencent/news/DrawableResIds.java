package com.tencent.news;

/**
 * drawable 资源 id 常量
 */
public final class DrawableResIds {
  /**
   * Resource ids copied from a generated table, not ordered by value: numbering of the names does
   * not follow the ids, and the blank lines split groups.
   */
  public static final int drawable01 = 2131231355;
  public static final int drawable02 = 2131231646;
  public static final int drawable03 = 2131232124;

  public static final int drawable04 = 2131232160;
  public static final int drawable05 = 2131232163;
  public static final int drawable06 = 2131232164;
  public static final int drawable07 = 2131232168;
  public static final int drawable08 = 2131232169 ;
  public static final int drawable09 = 2131232170 ;
  public static final int drawable10 = 2131232171 ;
  public static final int drawable11 = 2131232173;
  public static final int drawable12 = 2131232516;
  public static final int drawable13 = 2131232652;
  public static final int drawable14 = 2131232655;
  public static final int drawable15 = 2131232656;
  public static final int drawable16 = 2131232657;
  public static final int drawable17 = 2131232661;
  public static final int drawable18 = 2131232664;
  public static final int drawable19 = 2131232665;
  public static final int drawable20 = 2131232666;
  public static final int drawable21 = 2131232667;
  public static final int drawable22 = 2131232671;
  public static final int drawable23 = 2131232679;
  public static final int drawable24 = 2131231392;
  public static final int drawable25 = 2131232709;
  public static final int drawable26 = 2131231673;
  public static final int drawable27 = 2131232725;
  public static final int drawable28 = 2131232726;
  public static final int drawable29 = 2131232730;
  public static final int drawable30 = 2131232736;
  public static final int drawable31 = 2131232739;
  public static final int drawable32 = 2131232828;
  public static final int drawable33 = 2131232834;
  public static final int drawable34 = 2131232835;

  /**
   * From here the ids alternate between two ranges, e.g. 2131231398 then 2131231672, so pairs
   * appear to go together; keep pairs adjacent when editing.
   */
  public static final int drawable35 = 2131231398;
  public static final int drawable36 = 2131231672;
  public static final int drawable37 = 2131231399;
  public static final int drawable38 = 2131231703;
  public static final int drawable39 = 2131231400;
  public static final int drawable40 = 2131231692;
  public static final int drawable41 = 2131231401;
  public static final int drawable42 = 2131231922;
  public static final int drawable43 = 2131231462;
  public static final int drawable44 = 2131231943;
  public static final int drawable45 = 2131231466;
  public static final int drawable46 = 2131231942;
  public static final int drawable47 = 2131231469;
  public static final int drawable48 = 2131232057;
  public static final int drawable49 = 2131231472;
  public static final int drawable50 = 2131232056;
  public static final int drawable51 = 2131231515;
  public static final int drawable52 = 2131232061;
  public static final int drawable53 = 2131231565;
  public static final int drawable54 = 2131232058;
  public static final int drawable55 = 2131231570;
  public static final int drawable56 = 2131232062;
  public static final int drawable57 = 2131231574;
  public static final int drawable58 = 2131232064;
  public static final int drawable59 = 2131231618;
  public static final int drawable60 = 2131233013;
  public static final int drawable61 = 2131231622;
  public static final int drawable62 = 2131231623;
  public static final int drawable63 = 2131231631;
  public static final int drawable64 = 2131231645;
  public static final int drawable65 = 2131232067;
  public static final int drawable66 = 2131232063;
  public static final int drawable67 = 2131232111;

  // ui-pages: UserHeadView's default sizes (values/ui-pages.xml)
  public static final int headIconSize = com.tencent.news.res.R.dimen.user_head_view_icon_size;
  public static final int nameTextSize = com.tencent.news.res.R.dimen.user_head_view_name_text_size;
  public static final int vipIconSize = com.tencent.news.res.R.dimen.user_head_view_vip_icon_size;
  public static final int vipDescTextSize = com.tencent.news.res.R.dimen.user_head_view_vip_desc_text_size;
  // video-kk: the video detail item views' spacers (between items; extra top space under the title bar of special/news
  // video pages) and their title text size (values/video-kk.xml)
  public static final int item_space_height = com.tencent.news.biz.video.R.dimen.kk_detail_item_space_height;
  public static final int top_space_extra_height = com.tencent.news.biz.video.R.dimen.kk_detail_top_space_extra_height;
  public static final int titleTextSize = com.tencent.news.biz.video.R.dimen.kk_detail_title_text_size;

  public static final int playerExtraMargin = R.dimen.player_extra_margin;
  public static final int listPlayerActiveOffset = R.dimen.list_player_active_offset;
  public static final int dimen_video_offset = R.dimen.dimen_video_offset;
  // user: biz/tag724/view/Channel724LiveBottomView's minimum bottom area height.
  public static final int D63 = R.dimen.D63;
  // pages: ui/listitem/AdapterListItemView's step of its auto-scrolling card list.
  public static final int cardMoveDistance = R.dimen.card_move_distance;
  // pages: ui/my/profile/LocationResponseHandler's gap between the located city and its icon.
  public static final int userProfileLocationDp8 = R.dimen.D8;
  // list2: the media section over the first video album item (VideoAlbumHasHeadV8ItemView, LandingVideoAlbumWithHeadItemViewNew).
  public static final int mediaSectionExtraHeight = R.dimen.media_section_extra_height;
  public static final int media_section_margin = R.dimen.media_section_margin;
    // tag-topic: VotePkViewHolder's fallback bar width (screen width less a list item's horizontal margin and padding on both sides).
    public static final int list_item_margin_horizontal = R.dimen.topic_list_item_margin_horizontal;
    public static final int list_item_padding_horizontal = R.dimen.topic_list_item_padding_horizontal;
    // tag-topic: WeiboUserTopView.applyStyleDefault's portrait size and name / description text sizes.
    public static final int portrait_size = R.dimen.weibo_portrait_size;
    public static final int media_name_text_size = R.dimen.weibo_media_name_text_size;
    public static final int media_desc_text_size = R.dimen.weibo_media_desc_text_size;
    // biz-user-share: GuestCommonFragment's VIP status view margin
    public static final int contentMargin = R.dimen.content_margin;
    // pages3: the side margins of a header title (SearchHotDetailHeaderView, AbsTopicHeaderView)
    public static final int titleHorizontalMargin = R.dimen.title_horizontal_margin;
    // tagD: ModuleVideoBottomView4EventMarquee: the shared minimum height of its bottom area and info row.
    public static final int bottomMinHeight = R.dimen.event_marquee_bottom_min_height;
    // weibo3: WeiboDetailUserTopView: the name column's left padding beside the portrait (none for quick posts).
    public static final int headerLinePaddingLeft = R.dimen.D8;
    // weibo3: WeiBoArticleLinkView: the linked article's small picture while it loads.
    public static final int smallImagePlaceholder = R.drawable.default_cover_placeholder;
    // weibo3: WeiboDetailShareView: the right margin of the last share button in a full row.
    public static final int shareBtnRightMargin = R.dimen.D16;
  /** topic/recommend/ui/view/AttentionFrameLayout, the divider's top and bottom padding (15dp is a guess). */
  public static final int CM_D = com.tencent.news.res.R.dimen.D15;
  /** ui/view/TopicModuleMarqueeView: how far a line moves in one marquee step (40dp, as in edit mode). */
  public static final int topicMarqueeMoveDistance = com.tencent.news.R.dimen.topic_marquee_move_distance;
  /** topic/topic/view/topicheader/AbsTopicHeaderView: the extend area's top margin and the data row's top margin. */
  public static final int extendMarginTop = com.tencent.news.R.dimen.topic_header_extend_margin_top;
  public static final int dataWrapperMarginTop = com.tencent.news.R.dimen.topic_header_data_wrapper_margin_top;
  /** ui/listitem/view/NewsListItemWeiboTopicEntryView: the icon before a QA topic's name. */
  public static final int qaTopicIcon = com.tencent.news.R.drawable.qa_topic_icon;
  /** gallery/app/imp/GalleryActionBarController: the gallery action bar's height. */
  public static final int actionBarHeight = com.tencent.news.R.dimen.gallery_action_bar_height;
  /** gallery/app/imp/GalleryLayoutConfig: the spacing between the grid's cells. */
  public static final int gallery_spacing = com.tencent.news.R.dimen.gallery_spacing;
  /** ui/hottrace/HotTraceIn24Hours and HotTraceIn24HoursShort: the marquee row's height. */
  public static final int rowHeight = com.tencent.news.R.dimen.hot_trace_row_height;
  public static final int shortRowHeight = com.tencent.news.R.dimen.hot_trace_short_row_height;
  /** topic/pubweibo/BasePubActivity: how far the location view's touch area reaches out. */
  public static final int locationTouchExpand = com.tencent.news.R.dimen.D25;
}
