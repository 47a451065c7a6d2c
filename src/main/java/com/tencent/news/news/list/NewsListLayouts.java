package com.tencent.news.news.list;

/**
 * Layout resource ids for the news list item types. The number in each name is only a position in
 * this list, not the layout's identity, and the values are not sorted. Several come in adjacent
 * runs, for example LAYOUT_14 to LAYOUT_18 taking 2130906513 to 2130906517, yet neighbours in the
 * list may sit far apart in value. Reordering or renumbering these names does not change the
 * underlying resource, but any caller that refers to a name must be updated together with it.
 * These values are valid only for the resource build they were taken from; if the layouts are
 * regenerated, every entry here has to be refreshed at the same time.
 */
public final class NewsListLayouts {
    public static final int LAYOUT_1 = 2130903048;
    public static final int LAYOUT_2 = 2130903372;
    public static final int LAYOUT_3 = 2130904786;
    public static final int LAYOUT_4 = 2130904788;
    public static final int LAYOUT_5 = 2130903598;
    public static final int LAYOUT_6 = 2130903601;
    public static final int LAYOUT_7 = 2130904789;
    public static final int LAYOUT_8 = 2130903602;
    public static final int LAYOUT_9 = 2130903603;
    public static final int LAYOUT_10 = 2130903636;
    public static final int LAYOUT_11 = 2130903639;
    public static final int LAYOUT_12 = 2130903640;
    public static final int LAYOUT_13 = 2130903657;
    public static final int LAYOUT_14 = 2130906513;
    public static final int LAYOUT_15 = 2130906514;
    public static final int LAYOUT_16 = 2130906515;
    public static final int LAYOUT_17 = 2130906516;
    public static final int LAYOUT_18 = 2130906517;
    public static final int LAYOUT_19 = 2130906525;
    public static final int LAYOUT_20 = 2130903680;
    public static final int LAYOUT_21 = 2130903681;
    public static final int LAYOUT_22 = 2130903682;
    public static final int LAYOUT_23 = 2130903683;
    public static final int LAYOUT_24 = 2130903050;
    public static final int LAYOUT_25 = 2130903685;
    public static final int LAYOUT_26 = 2130906231;
    public static final int LAYOUT_27 = 2130903687;
    public static final int LAYOUT_28 = 2130905231;
    public static final int LAYOUT_29 = 2130905262;
    public static final int LAYOUT_30 = 2130905365;
    public static final int LAYOUT_31 = 2130903935;
    public static final int LAYOUT_32 = 2130903937;
    public static final int LAYOUT_33 = 2130903940;
    public static final int LAYOUT_34 = 2130903953;
    public static final int LAYOUT_35 = 2130905431;
    public static final int LAYOUT_36 = 2130904001;
    public static final int LAYOUT_37 = 2130904006;
    public static final int LAYOUT_38 = 2130906732;
    public static final int LAYOUT_39 = 2130904013;
    public static final int LAYOUT_40 = 2130904015;
    public static final int LAYOUT_41 = 2130904016;
    public static final int LAYOUT_42 = 2130904017;
    public static final int LAYOUT_43 = 2130904018;
    public static final int LAYOUT_44 = 2130904021;
    public static final int LAYOUT_45 = 2130904022;
    public static final int LAYOUT_46 = 2130904025;
    public static final int LAYOUT_47 = 2130905632;
    public static final int LAYOUT_48 = 2130904026;
    public static final int LAYOUT_49 = 2130904030;
    public static final int LAYOUT_50 = 2130903402;
    public static final int LAYOUT_51 = 2130904031;
    public static final int LAYOUT_52 = 2130905633;
    public static final int LAYOUT_53 = 2130906332;
    public static final int LAYOUT_54 = 2130905979;
    public static final int LAYOUT_55 = 2130904582;
    public static final int LAYOUT_56 = 2130905980;
    public static final int LAYOUT_57 = 2130905759;
    public static final int LAYOUT_58 = 2130904316;
    public static final int LAYOUT_59 = 2130905761;
    public static final int LAYOUT_60 = 2130903241;
    public static final int LAYOUT_61 = 2130905760;
    public static final int LAYOUT_62 = 2130903243;
    public static final int LAYOUT_63 = 2130903570;
    public static final int LAYOUT_64 = 2130904404;
    public static final int LAYOUT_65 = 2130905762;
    public static final int LAYOUT_66 = 2130903306;
    public static final int LAYOUT_67 = 2130903573;
    public static final int LAYOUT_68 = 2130903330;
    public static final int LAYOUT_69 = 2130903571;
    public static final int LAYOUT_70 = 2130903331;
    public static final int LAYOUT_71 = 2130903574;
    public static final int LAYOUT_72 = 2130903332;
    public static final int LAYOUT_73 = 2130903577;
    public static final int LAYOUT_74 = 2130903333;
    public static final int LAYOUT_75 = 2130905758;
    public static final int LAYOUT_76 = 2130903334;
    public static final int LAYOUT_77 = 2130903335;
    public static final int LAYOUT_78 = 2130903368;
    public static final int LAYOUT_79 = 2130903369;
    public static final int LAYOUT_80 = 2130903586;
    public static final int LAYOUT_81 = 2130903575;
    public static final int LAYOUT_82 = 2130903595;

    // focus button backgrounds (view-tag-qa helper: focus/behavior/bg); values in values/qa-hot-focus.xml.
    public static final int followedBtnBg = R.drawable.followedBtnBg;
    public static final int followBtnBgNews = R.drawable.followBtnBgNews;
    public static final int videoDurationBg = R.drawable.videoDurationBg;
    public static final int videoDurationIcon = R.drawable.videoDurationIcon;
    public static final int liveStatus1Icon = R.drawable.liveStatus1Icon;
    public static final int liveStatus2Icon = R.drawable.liveStatus2Icon;
    public static final int liveStatus3Icon = R.drawable.liveStatus3Icon;

    // list-ui: dislike panels of list items (values/list-ui.xml)
    public static final int label_background = R.drawable.label_background;
    public static final int dislike_arrow = R.drawable.dislike_arrow;

    // list-ui: guest empty page, text label, diffusion bar (values/list-ui.xml)
    public static final int empty_page_default_image = R.drawable.empty_page_default_image;

    // ui: PinsItemTitleBar
    public static final int layout_list_item_topic_title = R.layout.layout_list_item_topic_title;
    // ui2: PullRefreshRecyclerFrameLayout's empty page button
    public static final int empty_button_background = R.drawable.empty_button_background;
    // list-ui: framework/list/mvp/BaseRecyclerFrameLayout's default empty-page image
    public static final int defaultEmptyImage = R.drawable.news_list_default_empty;
    // ui-listitem: WordingTagListItem's end icon
    public static final int wordingEndIcon = R.drawable.wording_end_icon;
    // ui-listitem: ModuleHeaderItem's hot-news title icon
    public static final int hot_news_title_icon = R.drawable.hot_news_title_icon;
    // list-framework: ModuleVideoBottomView's play-count and like-count marks
    public static final int pv_count_icon = R.drawable.pv_count_icon;
    public static final int up_num_icon = R.drawable.up_num_icon;
    // list-framework: ModuleVideoContainer's mask under the bottom title (ModuleVideoBottomView.configMask)
    public static final int videoBottomMask = R.drawable.video_mask_bg;
    // ui-view: BigVideoItemBottomLayer's play-count icon and the pill behind its duration text (placeholder shapes)
    public static final int videoPlayCountIcon = R.drawable.video_play_count_icon;
    public static final int videoDurationBackground = R.drawable.video_duration_background;
    // ui-listitem: PicThreeListItem's tag background and the image-count mark before "N图" (placeholder art)
    public static final int tag_text_bg = R.drawable.tag_text_bg;
    public static final int image_count_icon = R.drawable.image_count_icon;
    // ui-listitem: SingleImageItemView's title tag images and info-text background (placeholder art)
    public static final int local_tag_icon = R.drawable.local_tag_icon;
    public static final int time_tag_icon = R.drawable.time_tag_icon;
    public static final int info_text_bg = R.drawable.info_text_bg;
    // ui-listitem: AudioTimeListViewItem's and SingleImageTitleItem's rows (aliases of layout_single_image)
    public static final int audioTimeItem = R.layout.audio_time_list_item;
    public static final int singleImageTitleItem = R.layout.single_image_title_item;
    // TopicHeaderItem's row: the single-topic module head, whose model (NewsCardModel) names it resId130.
    public static final int topicHeaderItem = NewsListResourceIds.resId130;
    // LoadMoreBinder (comment list): the arrow after "展开更多评论" and the loading spinner.
    public static final int expand_more_arrow = com.tencent.news.commentlist.CommentListLayouts.EXPAND_ARROW;
    public static final int loading_progress = R.drawable.comment_load_more_progress;
    // ui-view: PageStatusView's empty image, shown until the remote-config image loads.
    public static final int EMPTY_PLACEHOLDER = R.drawable.page_status_empty_placeholder;
    // tag-topic (detail-web's module/comment/view CommentBehaviorDefault/ExpA): the comment count's background at the
    // two hot levels (CommentFontHelper.commentPaddingStart / commentPaddingEnd; set by VideoItemActionBar).
    public static final int COMMENT_PADDING_START = R.color.comment_count_bg_medium;
    public static final int COMMENT_PADDING_END = R.color.comment_count_bg_high;
    // list-framework: TitleStyleNewsCell's view type, the title-style top news row (ListItemCreator builds
    // MixedTopViewHolder for it).
    public static final int mixed_top = R.layout.mixed_top;
    // list-framework: EditorPickCell's mask under the image's bottom text
    public static final int imageBottomMask = R.drawable.list_image_bottom_mask;
    // tag-topic: the home-team category list's empty-state image (BaseCategoryContentFragment.showEmpty)
    public static final int categoryEmptyImage = R.drawable.category_empty_image;
    // the list's empty-state image (GuestPresenter, DiscussChildComponentFragment: showEmptyState's drawable)
    public static final int emptyStateLayout = R.drawable.news_list_default_empty;
    // list2: the default finance stock card's background and status icon per status (finance/cell/NewsListFinanceStockDefaultViewHolder)
    public static final int STOCK_RISE_BACKGROUND = R.drawable.stock_rise_bg;
    public static final int STOCK_FALL_BACKGROUND = R.drawable.stock_fall_bg;
    public static final int STOCK_FLAT_BACKGROUND = R.drawable.stock_flat_bg;
    public static final int STOCK_RISE_ICON = R.drawable.stock_rise_icon;
    public static final int STOCK_FALL_ICON = R.drawable.stock_fall_icon;
    // ui-listitem: behavior/ItemBackgroundHelper's base gradient (a GradientDrawable it recolours).
    public static final int itemGradientBackground = R.drawable.item_gradient_background;
    // biz-user-share: mine/MineTopLevelChannelFragment's header placeholder image while its own loads.
    public static final int defaultPlaceholder = R.drawable.default_image_placeholder;
    // tagA2: TagBarView's content.
    public static final int tagBarView = R.layout.tag_bar_view;
    // tagD: ModuleVideoBottomView4EventMarquee: the standard video mask (the bottom view's own mask drawable).
    public static final int VIDEO_MASK = R.drawable.video_mask_bg;
    // weibo3: WeiBoRepostFragment's empty-state image
    public static final int repostEmptyLayout = R.drawable.repost_empty_img;
    // list7: ListItemCreator's gap rows (articletype_divider_empty_6, _6_bg_block and _8), held by PlaceholderViewHolder
    public static final int divider_6 = R.layout.list_divider_6;
    public static final int divider_6_bg_block = R.layout.list_divider_6_bg_block;
    public static final int divider_8 = R.layout.list_divider_8;
    // list7: ListItemCreator's expandable tools row (ToolsItemExpandViewHolder, BehaviorNewsItem's view type)
    public static final int tools_item_expand = R.layout.tools_item_expand;
    // list7: ui/view/PickRankItemView's badge layout (the rank text)
    public static final int list_item_rank = R.layout.list_item_rank;
    // list7: VideoBottomConentLayout's live flags for rose live status 1, 2 and 3 (placeholder shapes)
    public static final int roseLiveStatus1Flag = R.drawable.rose_live_status1_flag;
    public static final int roseLiveStatus2Flag = R.drawable.rose_live_status2_flag;
    public static final int roseLiveStatus3Flag = R.drawable.rose_live_status3_flag;
    /** ui/read24hours/Read24HoursImageItem. */
    public static final int read24HoursImageItem = R.layout.read24_hours_image_item;
    /** ui/read24hours/Read24HoursTitleItem. */
    public static final int read24HoursTitleItem = R.layout.read24_hours_title_item;
    /** ui/read24hours/Read24HoursHotspotItem. */
    public static final int read24HoursHotspotItem = R.layout.read24_hours_hotspot_item;
    /** Channel1068ModuleSubView's video mark. */
    public static final int videoIcon = R.drawable.list_video_icon;
    /** ui/listitem/type/ItemViewUtils.bindTypeIcon: the type icons of morning post, evening post, 7x24, other post and hot-rank items. */
    public static final int MORNING_POST_ICON = R.drawable.list_scene_morning_post_icon;
    public static final int EVENING_POST_ICON = R.drawable.list_scene_evening_post_icon;
    public static final int SCENE_724_ICON = R.drawable.list_scene_724_icon;
    public static final int POST_SCENE_ICON = R.drawable.list_scene_post_icon;
    public static final int HOT_RANK_ICON = R.drawable.list_scene_hot_rank_icon;
    // ui-listitem: StreamAdDislikeView's dislike and complain icons and the complain row's arrow.
    public static final int dislike_icon = R.drawable.stream_ad_dislike_icon;
    public static final int complain_icon = R.drawable.stream_ad_complain_icon;
    public static final int complain_arrow = R.drawable.stream_ad_complain_arrow;
    /** ui/view/BindingAccountView: the settings row's right arrow (the list's "more" arrow). */
    public static final int SETTING_ITEM_RIGHT_ICON = com.tencent.news.R.drawable.list_item_more_arrow;
    /** ui-listitem: WeiboItemView's picture-count mark and the pill behind the count, and its play mark. */
    public static final int imageCountIcon = com.tencent.news.R.drawable.image_count_icon;
    public static final int imageCountBg = com.tencent.news.R.drawable.video_info_bg;
    public static final int playIcon = com.tencent.news.R.drawable.icon_big_image_playicon;
    // scellB: ListItemCreator's view types of ui/listitem/type Large/MediumCardNewsItemView, TitleAndTagItemView,
    // ToolsEntryViewHolder, BannerViewHolder; the title-only row is TitleOnlyViewHolder's layout.
    public static final int large_card_news_item = R.layout.list_item_large_card_news;
    public static final int medium_card_news_item = R.layout.list_item_medium_card_news;
    public static final int title_only_item = NewsListResourceIds.titleOnlyItemLayout;
    public static final int title_and_tag_item = R.layout.list_item_title_and_tag;
    public static final int tools_entry = R.layout.list_item_tools_entry;
    public static final int banner = R.layout.list_item_banner;
    // scellC: SectionTitleItem's row (SectionTitleDataHolder's view type in ListItemCreator).
    public static final int section_header = R.layout.list_item_section_header;
    // scellC: framework/list/cell/DetailChannelGuideBar.CellCreator's bar.
    public static final int detail_channel_guide_bar = R.layout.detail_channel_guide_bar;
    // scellA: ListItemCreator's view types of WideCardNewsItemView, CommonListItemView, LinkCardItemView, ToolsItemViewHolder.
    public static final int wide_card_news_item = R.layout.list_item_wide_card_news;
    public static final int common_list_item = R.layout.list_item_common;
    public static final int link_card_item = R.layout.list_item_link_card;
    public static final int tools_item = R.layout.list_item_tools;
    public static final int tools_item_cell = R.layout.list_item_tools_cell;
    // scellB: ListItemCreator's top image module (TopImageModuleViewHolder's layout, NewsItemTypeHolder's view type) and
    // top vote card (TopVoteViewHolder, VoteV2DataHolder's view type).
    public static final int top_image_module = com.tencent.news.biz.default_listitems.ListItemIdsD.newsItemTypeLayout;
    public static final int top_vote = R.layout.list_item_top_vote;
}
