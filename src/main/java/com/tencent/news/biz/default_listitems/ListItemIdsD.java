package com.tencent.news.biz.default_listitems;

/**
 * Compile-time constants that Java inlines at each use site, so an edited value reaches a caller
 * only after that caller is recompiled. The suffix is the only key callers have, and the values
 * are interleaved rather than sorted. For example, resId01 is larger than resId02, and resId15 to
 * resId20 alternate between two ranges. Nothing here may rely on name order matching value order.
 * Append new fields instead of renumbering existing ones, and check that a new value does not
 * repeat an existing one, since the compiler accepts duplicates.
 */
public final class ListItemIdsD {
    public static final int resId01 = 2131495375;
    public static final int resId02 = 2131494095;
    public static final int resId03 = 2131494292;
    public static final int resId04 = 2131494303;
    public static final int resId05 = 2131494307;
    public static final int resId06 = 2131496092;
    public static final int resId07 = 2131494336;
    public static final int resId08 = 2131496222;
    public static final int resId09 = 2131494744;
    public static final int resId10 = 2131496274;
    public static final int resId11 = 2131496275;
    public static final int resId12 = 2131496276;
    public static final int resId13 = 2131496291;
    public static final int resId14 = 2131496292;
    public static final int resId15 = 2131495447;
    public static final int resId16 = 2131494131;
    public static final int resId17 = 2131495448;
    public static final int resId18 = 2131494130;
    public static final int resId19 = 2131495502;
    public static final int resId20 = 2131494138;
    public static final int resId21 = 2131493201;
    public static final int resId22 = 2131494134;
    public static final int resId23 = 2131493570;
    public static final int resId24 = 2131494155;
    public static final int resId25 = 2131493968;
    public static final int resId26 = 2131496081;
    public static final int resId27 = 2131493990;
    public static final int resId28 = 2131494159;
    public static final int resId29 = 2131493991;
    public static final int resId30 = 2131494165;
    public static final int resId31 = 2131493993;
    public static final int resId32 = 2131494164;
    public static final int resId33 = 2131494014;
    public static final int resId34 = 2131494180;
    public static final int resId35 = 2131494047;
    public static final int resId36 = 2131494176;
    public static final int resId37 = 2131494055;
    public static final int resId38 = 2131494181;
    public static final int resId39 = 2131494074;
    public static final int resId40 = 2131494212;
    public static final int resId41 = 2131494080;
    public static final int resId42 = 2131494154;
    public static final int resId43 = 2131494084;
    public static final int resId44 = 2131496066;
    public static final int resId45 = 2131494093;
    public static final int resId46 = 2131494094;
    public static final int resId47 = 2131494213;
    public static final int resId48 = 2131494209;
    public static final int resId49 = 2131494247;
    // ui-listitem: the skin big card (pic show type 588): SkinBigCardItem's view type and the layout that
    // SkinBigCardModuleCellCreator inflates for it (the same layout, so the factory makes its holder).
    public static final int skinBigCardViewType = R.layout.skin_big_card_module;
    public static final int cell19 = R.layout.skin_big_card_module;
    // ui-listitem: TofuBlockHeaderView's row, and the tofu block cell (pic show type 204), which is
    // BigCardItemModel's view type (DefaultListItemLayouts.big_card_item), so the factory makes its holder.
    public static final int tofuBlockHeaderLayout = R.layout.tofu_block_header;
    public static final int tofuBlockCellResId = R.layout.list_item_big_card;
    // list-framework: PicShowListItem's view type (pic show type 1023), the layout that
    // PicShowTypeListRegister inflates for VideoNewsViewHolder.
    public static final int resId_PicShowType = R.layout.pic_show_video_news_item;
    // ui-listitem: SeriousArticleLogoItem's row
    public static final int seriousArticleLogoLayout = R.layout.serious_article_logo_item;
    // list-framework: DefaultListItem's row, the view type NewsDetailListItemRegister gives it
    public static final int defaultItemLayout = DefaultListItemIds.newsExtraGenericAppLowest;
    // list-framework: NewsItemTypeHolder's view type, the top image module row (TopImageModuleViewHolder)
    public static final int newsItemTypeLayout = R.layout.top_image_module;
    // list7: ArticleListItemModel's view type, the tech calendar module row (TechCalendarViewHolder)
    public static final int articleListItem = R.layout.list_item_tech_calendar_module;
    // list7: HorModuleItemModel's view type, the small-video module row (HorModuleItemRegister, ListItemCreator's DefaultListItemLayouts.small_video_hor_module)
    public static final int smallVideoHorModuleLayout = R.layout.list_item_small_video_hor_module;
    // list7: NewsListItemSmallVideoHorModule's content, SlideSmallVideoView's layout and SlideSmallVideoAdapter's one view type
    public static final int small_video_hor_module = R.layout.list_item_small_video_hor_module;
    public static final int slideSmallVideoLayout = R.layout.slide_small_video_view;
    public static final int slideSmallVideoViewType = R.layout.slide_small_video_view;
    /** ClickableRootItem's layout: HotEventListHolder's hot event marquee (news_detail_hot_event_list), its root taking the click. */
    public static final int clickable_root_item = R.layout.news_detail_hot_event_list;
    /** NewsListPushTopicTipCardItemSubView's row. */
    public static final int pushTopicTipCardItemLayout = R.layout.push_topic_tip_card_item;
    /** DoubleModuleItemView's row. */
    public static final int double_module_item = R.layout.double_module_item;
    /** VideoItemActionBar's row. */
    public static final int videoActionBarLayout = R.layout.video_item_action_bar;
}
