/*
 * Holds integer Android resource ids as public static final fields for other code to read; the
 * class has no methods and no state beyond these constants. The ids come in two forms. The letter
 * groups resIdA to resIdF carry literal numbers. The named fields below them copy values from R
 * and NewsResIds, so they follow those classes when resources are renumbered. Literal int
 * constants are compile-time constants that Java inlines into every class reading them, so a
 * changed value only reaches callers that are recompiled.
 */
package com.tencent.news;

/**
 * 资源 id 常量
 */
public final class ResourceIdBlockA {
	
	/**
	 * Group A runs resIdA001 to resIdA023. In every group the suffix counts up from 001 without
	 * gaps, but the values do not rise with it: resIdA006 is 2131495837 while resIdA007 is
	 * 2131493725.
	 */
	public static final int resIdA001 = 2131492919;
	public static final int resIdA002 = 2131493357;
	public static final int resIdA003 = 2131493667;
	public static final int resIdA004 = 2131493669;
	public static final int resIdA005 = 2131493670;
	public static final int resIdA006 = 2131495837;
	public static final int resIdA007 = 2131493725;
	public static final int resIdA008 = 2131493736;
	public static final int resIdA009 = 2131493782;
	public static final int resIdA010 = 2131493791;
	public static final int resIdA011 = 2131493792;
	public static final int resIdA012 = 2131493800;
	public static final int resIdA013 = 2131493842;
	public static final int resIdA014 = 2131493871;
	public static final int resIdA015 = 2131493886;
	public static final int resIdA016 = 2131493893;
	public static final int resIdA017 = 2131493927;
	public static final int resIdA018 = 2131493940;
	public static final int resIdA019 = 2131493941;
	/**
	 * resIdA020 and resIdA021 (2131496025, 2131496028) also sit far above their neighbours
	 * resIdA019 (2131493941) and resIdA022 (2131493958). A search by value cannot assume the
	 * fields are sorted.
	 */
	public static final int resIdA020 = 2131496025;
	public static final int resIdA021 = 2131496028;
	public static final int resIdA022 = 2131493958;
	public static final int resIdA023 = 2131493959;
	
	/**
	 * Group B also runs 001 to 023. Its first entry, 2131493004, is its lowest value, as resIdA001
	 * is in group A.
	 */
	public static final int resIdB001 = 2131493004;
	public static final int resIdB002 = 2131493970;
	public static final int resIdB003 = 2131493384;
	public static final int resIdB004 = 2131493972;
	public static final int resIdB005 = 2131494007;
	public static final int resIdB006 = 2131494015;
	public static final int resIdB007 = 2131494016;
	public static final int resIdB008 = 2131494017;
	public static final int resIdB009 = 2131494023;
	public static final int resIdB010 = 2131496059;
	public static final int resIdB011 = 2131494025;
	public static final int resIdB012 = 2131494026;
	public static final int resIdB013 = 2131494027;
	/**
	 * resIdB014 is the number that the comment on defaultItemTypeLayout ties to ArticleTypeItem's
	 * view type. Because it is a literal, it does not move if R renumbers that layout, while
	 * defaultItemTypeLayout does.
	 */
	public static final int resIdB014 = 2131494033;
	public static final int resIdB015 = 2131494042;
	public static final int resIdB016 = 2131494043;
	public static final int resIdB017 = 2131494046;
	public static final int resIdB018 = 2131494048;
	public static final int resIdB019 = 2131494073;
	public static final int resIdB020 = 2131494075;
	public static final int resIdB021 = 2131494076;
	public static final int resIdB022 = 2131494077;
	public static final int resIdB023 = 2131494081;
	
	/**
	 * In group C, resIdC004 is 2131493362, well below the 21314941xx values around it; here the
	 * first entry is not the lowest.
	 */
	public static final int resIdC001 = 2131495372;
	public static final int resIdC002 = 2131494082;
	public static final int resIdC003 = 2131494083;
	public static final int resIdC004 = 2131493362;
	public static final int resIdC005 = 2131494090;
	public static final int resIdC006 = 2131494091;
	public static final int resIdC007 = 2131496070;
	public static final int resIdC008 = 2131494112;
	public static final int resIdC009 = 2131494113;
	public static final int resIdC010 = 2131494114;
	public static final int resIdC011 = 2131494120;
	public static final int resIdC012 = 2131494127;
	public static final int resIdC013 = 2131494128;
	public static final int resIdC014 = 2131494166;
	public static final int resIdC015 = 2131494172;
	public static final int resIdC016 = 2131494189;
	public static final int resIdC017 = 2131494223;
	public static final int resIdC018 = 2131494238;
	public static final int resIdC019 = 2131494244;
	public static final int resIdC020 = 2131494245;
	public static final int resIdC021 = 2131494246;
	public static final int resIdC022 = 2131494255;
	public static final int resIdC023 = 2131494257;
	
	/**
	 * Group D values mostly rise from 2131494297 to 2131494789. resIdD001, D002, D005, D010 and
	 * D020 break that run.
	 */
	public static final int resIdD001 = 2131493121;
	public static final int resIdD002 = 2131496090;
	public static final int resIdD003 = 2131494297;
	public static final int resIdD004 = 2131494298;
	public static final int resIdD005 = 2131493435;
	public static final int resIdD006 = 2131494302;
	public static final int resIdD007 = 2131494309;
	public static final int resIdD008 = 2131494310;
	public static final int resIdD009 = 2131494348;
	public static final int resIdD010 = 2131496161;
	public static final int resIdD011 = 2131494492;
	public static final int resIdD012 = 2131494493;
	public static final int resIdD013 = 2131494502;
	public static final int resIdD014 = 2131494590;
	public static final int resIdD015 = 2131494605;
	public static final int resIdD016 = 2131494612;
	public static final int resIdD017 = 2131494613;
	public static final int resIdD018 = 2131494652;
	public static final int resIdD019 = 2131494743;
	public static final int resIdD020 = 2131496277;
	public static final int resIdD021 = 2131494768;
	public static final int resIdD022 = 2131494785;
	public static final int resIdD023 = 2131494789;  
	
	/**
	 * Group E is shorter: it ends at resIdE019, so a reference to resIdE020 will not compile.
	 */
	public static final int resIdE001 = 2131493141;
	public static final int resIdE002 = 2131494805;
	public static final int resIdE003 = 2131494819;
	public static final int resIdE004 = 2131494862;
	public static final int resIdE005 = 2131494868;
	public static final int resIdE006 = 2131493428;
	public static final int resIdE007 = 2131494870;
	public static final int resIdE008 = 2131494879;
	public static final int resIdE009 = 2131494880;
	public static final int resIdE010 = 2131494887;
	public static final int resIdE011 = 2131495007;
	public static final int resIdE012 = 2131495021;
	public static final int resIdE013 = 2131496414;
	public static final int resIdE014 = 2131495161;
	public static final int resIdE015 = 2131496513;
	public static final int resIdE016 = 2131495276;
	public static final int resIdE017 = 2131495277;
	public static final int resIdE018 = 2131495298;
	public static final int resIdE019 = 2131495311;
	
	/**
	 * Group F is the longest, running resIdF001 to resIdF027. Its odd-numbered entries F001 to
	 * F023 rise steadily from 2131493145 to 2131493330.
	 */
	public static final int resIdF001 = 2131493145;
	public static final int resIdF002 = 2131493525;
	public static final int resIdF003 = 2131493200;
	public static final int resIdF004 = 2131493551;
	public static final int resIdF005 = 2131493219;
	public static final int resIdF006 = 2131493531;
	public static final int resIdF007 = 2131493226;
	public static final int resIdF008 = 2131493586;
	public static final int resIdF009 = 2131493255;
	public static final int resIdF010 = 2131493585;
	public static final int resIdF011 = 2131493258;
	public static final int resIdF012 = 2131493597;
	public static final int resIdF013 = 2131493313;
	public static final int resIdF014 = 2131493591;
	public static final int resIdF015 = 2131493322;
	public static final int resIdF016 = 2131493612;
	public static final int resIdF017 = 2131493323;
	public static final int resIdF018 = 2131493634;
	public static final int resIdF019 = 2131493324;
	public static final int resIdF020 = 2131493451;
	public static final int resIdF021 = 2131493326;
	public static final int resIdF022 = 2131493329;
	public static final int resIdF023 = 2131493330;
	public static final int resIdF024 = 2131493337;
	public static final int resIdF025 = 2131493665;
	public static final int resIdF026 = 2131493618;
	/**
	 * resIdF027 (2131493666) lies between resIdF025 (2131493665) and resIdA003 (2131493667), so
	 * adjacent values can belong to different groups.
	 */
	public static final int resIdF027 = 2131493666;
	
	// qa-hot-focus: ImageCornerLabelViewV2's content
	public static final int imageCornerLabelLayout = R.layout.image_corner_label_layout;

	// list-framework: view types of the video detail models (framework/list/model/video), the
	// holders VideoListItemRegister builds for them: card, immersive, small and report rows show
	// the plain dark-mode item, the extended card (first cell with a title) the one with a head,
	// the live row (first row of a landing) the landing item.
	public static final int videoCardItem = NewsResIds.videoDetailDarkModeItem;
	/**
	 * The four fields from videoCardItem to reportVideoItem hold one value,
	 * NewsResIds.videoDetailDarkModeItem. Code that compares them, or keys a map on them, cannot
	 * tell them apart, and giving one its own layout means assigning it a different field here.
	 */
	public static final int immersiveVideoItem = NewsResIds.videoDetailDarkModeItem;
	public static final int smallVideoItem = NewsResIds.videoDetailDarkModeItem;
	public static final int reportVideoItem = NewsResIds.videoDetailDarkModeItem;
	/**
	 * This is the only card variant with its own value. Assigning it videoDetailDarkModeItem would
	 * make it equal to the four fields above.
	 */
	public static final int extendedVideoCardItem = NewsResIds.videoDetailDarkModeWithHeadItem;
	/**
	 * liveVideoItem reads a third field, landingVideoDetailItem. It stays distinct from the
	 * dark-mode fields as long as NewsResIds keeps those values different.
	 */
	public static final int liveVideoItem = NewsResIds.landingVideoDetailItem;

	// app-shell: UpdateDialog's content
	public static final int updateDialogLayout = R.layout.update_dialog;

	// ui-listitem: DefaultItemType's cell; its number is resIdB014, ArticleTypeItem's view type
	public static final int defaultItemTypeLayout = R.layout.news_list_item_default_type;

	// SeeMoreView (widget/nb/view): its "more" text and arrow
	public static final int SEE_MORE_LAYOUT = R.layout.see_more_view;
	// ui/guest/view/MsgBtnWithRedDot: the count view its red dot shows
	public static final int redDotWithNumView = R.layout.red_dot_with_num;
	// list2: the video album items with the media section and album header (LandingVideoAlbumWithHeadItemViewNew, VideoAlbumHasHeadV8ItemView)
	public static final int video_album_with_head_item = R.layout.video_album_with_head_item;
	/**
	 * This field uses camelCase while its neighbour keeps the resource's snake_case name. Both
	 * only mirror R.layout, so search by the name after the dot.
	 */
	public static final int videoAlbumHasHeadV8ItemLayout = R.layout.video_album_has_head_v8_item;
	// topic3: ui/view/SimpleNewsListItem's row
	public static final int simpleNewsListItem = R.layout.simple_news_list_item;
	// topic3: TopicArticleFragment's page
	public static final int fragment_topic_article = R.layout.fragment_topic_article;
	// list-framework: the detail register's debug rows and the channel/tag row
	public static final int news_list_item_listdebug_d1 = R.layout.news_list_item_listdebug_d1;
	/**
	 * Only the d1 and d3 debug rows are copied into this class; no d2 field exists here.
	 */
	public static final int news_list_item_listdebug_d3 = R.layout.news_list_item_listdebug_d3;
	public static final int atlas_list_item_bottom_channel = R.layout.atlas_list_item_bottom_channel;
	// list-framework: TopicItemHolder's row (the topic row of TopicLayouts) and NewsDetailMetaHolder's
	public static final int topicItemLayout = R.layout.topic_item_cell;
	/**
	 * This copies R.layout.news_detail_meta under a camelCase name, as topicItemLayout does for
	 * topic_item_cell. The fields after it switch to R.id view types and then back to R.layout
	 * entries.
	 */
	public static final int newsDetailMetaLayout = R.layout.news_detail_meta;
	/** ExtendedPlainModel's view type. */
	public static final int extendedPlainViewType = R.id.view_type_extended_plain;
	/** ui/listitem/HotTraceListItem's view type (the hot push user row, show type 65). */
	public static final int hotTraceListItem = R.id.view_type_hot_trace_list_item;
	/** ui/listitem/type/TopicPlaceholderItemView's layout (VerticalVideoPairItem's views). */
	public static final int topicPlaceholderItem = R.layout.topic_placeholder_item;
    /** module/webdetails/detailcontent/extratab/DetailRightPagerHolder: the right tab's scroll pager. */
    public static final int detail_right_scroll_pager = R.layout.detail_right_scroll_pager;
}
