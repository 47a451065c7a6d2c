/*
 * Collects integer layout constants for the detail page and its list rows: sixty literal values
 * named detailLayoutId00 to detailLayoutId59, R.layout references, and aliases that assign one
 * field from another. An alias carries the same value as its source, so several names can stand
 * for one layout; for example WEIBO_PUB_ENTRANCE_ITEM, weiboPublishTip and weiboPublishTipLayout
 * all hold R.layout.weibo_publish_tip_item. Some aliases point at the numbered literals instead,
 * and one reads a field of a class in the list package. Other code only reads these fields.
 */
package com.tencent.news.newsdetail;

public final class DetailLayoutIds {
   /**
    * Numbering follows field names, not values: the literals are unsorted, e.g. detailLayoutId00
    * is larger than detailLayoutId01, so one field's value cannot be inferred from its neighbours.
    * As compile-time constants they are copied into readers by javac, so changing one means
    * recompiling its users.
    */
   public static final int detailLayoutId00 = 2131495728;
   public static final int detailLayoutId01 = 2131493977;
   public static final int detailLayoutId02 = 2131494003;
   public static final int detailLayoutId03 = 2131496053;
   public static final int detailLayoutId04 = 2131494004;
   public static final int detailLayoutId05 = 2131494005;
   public static final int detailLayoutId06 = 2131494006;
   public static final int detailLayoutId07 = 2131496054;
   public static final int detailLayoutId08 = 2131496055;
   public static final int detailLayoutId09 = 2131496056;
   public static final int detailLayoutId10 = 2131496146;
   public static final int detailLayoutId11 = 2131494402;
   public static final int detailLayoutId12 = 2131496169;
   public static final int detailLayoutId13 = 2131496170;
   public static final int detailLayoutId14 = 2131496171;
   public static final int detailLayoutId15 = 2131494595;
   public static final int detailLayoutId16 = 2131494596;
   public static final int detailLayoutId17 = 2131496217;
   public static final int detailLayoutId18 = 2131496218;
   public static final int detailLayoutId19 = 2131496219;
   public static final int detailLayoutId20 = 2131496221;
   public static final int detailLayoutId21 = 2131494799;
   public static final int detailLayoutId22 = 2131494800;
   public static final int detailLayoutId23 = 2131493632;
   public static final int detailLayoutId24 = 2131494802;
   public static final int detailLayoutId25 = 2131493980;
   public static final int detailLayoutId26 = 2131496437;
   public static final int detailLayoutId27 = 2131493645;
   public static final int detailLayoutId28 = 2131493979;
   public static final int detailLayoutId29 = 2131495795;
   public static final int detailLayoutId30 = 2131496044;
   public static final int detailLayoutId31 = 2131495870;
   public static final int detailLayoutId32 = 2131496043;
   public static final int detailLayoutId33 = 2131495900;
   public static final int detailLayoutId34 = 2131493984;
   public static final int detailLayoutId35 = 2131493727;
   public static final int detailLayoutId36 = 2131496047;
   public static final int detailLayoutId37 = 2131493732;
   public static final int detailLayoutId38 = 2131496046;
   public static final int detailLayoutId39 = 2131493956;
   public static final int detailLayoutId40 = 2131493989;
   public static final int detailLayoutId41 = 2131496031;
   public static final int detailLayoutId42 = 2131493988;
   public static final int detailLayoutId43 = 2131496032;
   public static final int detailLayoutId44 = 2131496050;
   public static final int detailLayoutId45 = 2131493960;
   public static final int detailLayoutId46 = 2131493992;
   public static final int detailLayoutId47 = 2131493965;
   public static final int detailLayoutId48 = 2131496051;
   public static final int detailLayoutId49 = 2131493966;
   public static final int detailLayoutId50 = 2131493999;
   public static final int detailLayoutId51 = 2131493967;
   public static final int detailLayoutId52 = 2131496045;
   public static final int detailLayoutId53 = 2131493969;
   public static final int detailLayoutId54 = 2131493973;
   public static final int detailLayoutId55 = 2131493976;
   public static final int detailLayoutId56 = 2131496042;
   public static final int detailLayoutId57 = 2131494001;
   public static final int detailLayoutId58 = 2131493998;
   public static final int detailLayoutId59 = 2131496052;

   /**
    * From here on most fields use R.layout, which takes its id from the resource build, whereas
    * the numbered literals above keep their value whatever that build assigns.
    */
   public static final int floatCardFailLayout = R.layout.float_card_fail_layout;
   public static final int floatCardLoadingLayout = R.layout.float_card_loading_layout;
   // view-tag-qa: ui/view/RssWXDialog's content.
   public static final int rss_wx_dialog = R.layout.rss_wx_dialog;
   // detail-web: render/content/nativ/map/MapPicView, tipview/HotValueShareTipView.
   public static final int view_map_pic = R.layout.view_map_pic;
   /**
    * Shares the comment above with view_map_pic, but the two fields name separate layouts.
    */
   public static final int hotValueShareTip = R.layout.hot_value_share_tip;
   // detail-web: render/content/nativ/floatview/H5FloatView.
   public static final int h5FloatView = R.layout.detail_h5_float_view;
   // detail-web: render/content/nativ/floatview/TagFloatCardView.
   public static final int tagFloatCardView = R.layout.detail_tag_float_card_view;
   // detail-web: render/content/nativ/floatview/WelfareFloatCardView.
   public static final int welfareFloatCard = R.layout.detail_welfare_float_card;
   // detail-web: render/content/nativ/paragraph/ParagraphFloatView.
   public static final int paragraphFloatView = R.layout.detail_paragraph_float_view;
   // detail-web: render/content/nativ/vote/VoteFloatCardView.
   public static final int voteFloatCardLayout = R.layout.detail_vote_float_card;
   // ui-pages: ui/medal/view/dialog/MedalRuleDialog.
   public static final int medalRuleDialogLayout = R.layout.medal_rule_dialog;

   // ui-view: ui/view/DetailTopLinkBar.
   public static final int topLinkBarLayout = R.layout.detail_top_link_bar;

   // app-rest: subpage/RelateDetailOmView.
   public static final int relate_detail_om_view = R.layout.relate_detail_om_view;
   // app-rest: subpage/RelateWebViewContainer.
   public static final int relateWebViewContainer = R.layout.relate_web_view_container;
   // app-rest: subpage/RelateArticleSimpleTitleBar.
   public static final int simpleTitleBarLeft = R.layout.simple_title_bar_left;

   // ui-view: ui/view/DetailRelateEventNormalEntrance.
   public static final int view_detail_relate_entrance_layout = R.layout.view_detail_relate_entrance_layout;
   // detail-web: render/content/nativ video and image float cards, gif loading view.
   public static final int video_float_card = R.layout.video_float_card;
   /**
    * These four sit under the float card comment above; each is its own R.layout entry with no
    * alias between them.
    */
   public static final int layoutLoadingGif = R.layout.loading_gif_view;
   public static final int gifImageViewLayout = R.layout.gif_image_view;
   public static final int imageFloatCardLayout = R.layout.image_float_card;
   public static final int longVideoEntranceView = R.layout.long_video_entrance_view;
   // ui-view: ui/view/pushfeedback/PushFeedbackDialogFragment's panel and one reason row.
   public static final int push_feedback_dialog = R.layout.push_feedback_dialog;
   /**
    * The reason row is a layout separate from the dialog panel above it.
    */
   public static final int push_feedback_reason_item = R.layout.push_feedback_reason_item;
    // ui-view: DetailOmView's author bar.
    public static final int view_detail_om = R.layout.view_detail_om;
    // ui-view: DetailBannerImgView's banner image.
    public static final int bannerImgLayout = R.layout.detail_banner_img;
    // ui-view: SimpleNormalEntrance / SimpleNormalEntranceWithDesc, the related topic / event entrances.
    public static final int simpleNormalEntrance = R.layout.simple_normal_entrance;
    public static final int simpleNormalEntranceWithDesc = R.layout.simple_normal_entrance_with_desc;
    // ui-listitem: WeiboPublishTipItem's row
    public static final int weiboPublishTipLayout = R.layout.weibo_publish_tip_item;
    // ui-listitem: NewsDetailEventHeader's and HotScoreItem's rows
    public static final int eventHeaderLayout = R.layout.news_detail_event_header;
    /**
     * eventLinkStyle3 below is assigned from this field, so pointing it at another layout also
     * changes that view type's layout.
     */
    public static final int hotScoreHeaderLayout = R.layout.hot_score_header;
    // list-framework: ui/listitem/type/NewsDetailListItem's row
    public static final int detailListItemLayout = R.layout.news_detail_list_item;
    // list-framework: NewsDetailListItemRegister's rows and the layouts of their holders
    public static final int weiboPublishTip = weiboPublishTipLayout;
    public static final int WEIBO_PUB_ENTRANCE_ITEM = weiboPublishTip;
    public static final int relateLiveLayout = R.layout.news_detail_relate_live;
    /**
     * Alias of relateLiveLayout; both hold news_detail_relate_live.
     */
    public static final int liveRelate = relateLiveLayout;
    public static final int extraItemLayout = R.layout.news_detail_extra_item;
    public static final int hotTraceSection = R.layout.news_detail_hot_trace_section;
    /**
     * hotTraceDetail repeats hotTraceSection, and extraSpecialEntry on the next line repeats
     * extraItemLayout, so each pair names a single layout.
     */
    public static final int hotTraceDetail = hotTraceSection;
    public static final int extraSpecialEntry = extraItemLayout;
    public static final int weather = R.layout.news_detail_weather;
    /**
     * Points at the literal detailLayoutId48 rather than an R.layout entry, so this view type
     * keeps that fixed number even when the resource build changes.
     */
    public static final int extraStockTagBar = detailLayoutId48;
    // RelatedNewsItem (the related-news rows, pic show types 9104/9105) draws with the style-C title row
    public static final int relatedNewsItemLayout = com.tencent.news.news.list.NewsListResourceIds.viewTypeTitleStyleC;
    // list-framework: TagRecyclerItem's row (the related tags list)
    public static final int tagRecyclerLayout = R.layout.detail_tag_recycler;
    /**
     * Alias of tagRecyclerLayout; both hold detail_tag_recycler.
     */
    public static final int tagRecycler = tagRecyclerLayout;
    // list-framework: HotEventListItem's row (the single-image row with a hot event bar)
    public static final int hotEventListItem = R.layout.news_detail_hot_event_item;
    // list-framework: the rest of NewsDetailListItemRegister's view types, each its holder's layout
    public static final int moduleType01 = detailListItemLayout;
    /**
     * eventLinkStyle2 is the only new R.layout in this group; the rest copy fields declared
     * earlier, e.g. moduleType01 equals detailListItemLayout and eventHeader equals
     * eventHeaderLayout.
     */
    public static final int eventLinkStyle2 = R.layout.hot_score_image_item;
    public static final int eventLinkStyle3 = hotScoreHeaderLayout;
    public static final int eventHeader = eventHeaderLayout;
    /**
     * These six map view types onto numbered literals, e.g. extraUpgradeText is detailLayoutId03
     * and welfare is detailLayoutId08, so changing a literal above also moves the matching view
     * type.
     */
    public static final int extraUpgradeText = detailLayoutId03;
    public static final int extraTagBar = detailLayoutId58;
    public static final int detailPlaceholder = detailLayoutId20;
    public static final int welfare = detailLayoutId08;
    public static final int extraSubject = detailLayoutId47;
    public static final int subjectWithPlaceholder = detailLayoutId51;
    /** ui/view/DetailSeparatorView: the line between two parts of an article. */
    public static final int v_detail_separator = R.layout.v_detail_separator;
    /** ui/view/DetailAudioInfoView: the listen row; ui/view/SpoilerTipsView: the spoiler notice. */
    public static final int audioInfoLayout = R.layout.detail_audio_info_layout;
    /**
     * Shares the doc comment above with audioInfoLayout but is its own layout entry.
     */
    public static final int spoilerTipsLayout = R.layout.spoiler_tips_layout;
    /** ui/view/gallery/GalleryImageItem: one picture of the detail page's top gallery (its view type). */
    public static final int detailTopGalleryItem = R.layout.detail_top_gallery_item;
    /** ui/listitem/view/TopHotChatItemView's chip and TopHotChatMoreItemView's "more" chip. */
    public static final int topHotChatItemLayout = R.layout.top_hot_chat_item;
    /**
     * A separate layout from topHotChatItemLayout, so the "more" chip and the ordinary chip can
     * differ.
     */
    public static final int topHotChatMoreItem = R.layout.top_hot_chat_more_item;
    /** webview/selection/actionbar/ErrorWordActionDialog: the typo report dialog. */
    public static final int errorWordActionDialog = R.layout.error_word_action_dialog;
    /** ui/view/gallery/DetailTopGallery: the detail page's top gallery with its counter and indicator. */
    public static final int detailTopGallery = R.layout.detail_top_gallery;
    /** ui/view/ColumnTopBar: the column's cover and name above the detail title. */
    public static final int columnTopBarLayout = R.layout.column_top_bar;
    /** ui/view/DetailTitleView: the detail page's title text. */
    public static final int v_detail_title = R.layout.v_detail_title;
    /** ui/view/SimpleNormalEntranceWithImage: the related-event entrance with the event's image and tags. */
    public static final int simpleNormalEntranceWithImage = R.layout.simple_normal_entrance_with_image;
}
