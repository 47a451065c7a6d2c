/*
 * Holds int view-id constants for the user-growth views: thirty-seven numbered fields with bare
 * literal values, then named fields that copy ids from com.tencent.news.R.id, written fully
 * qualified so no import of R is needed. Callers read the fields directly, and nothing here is
 * computed or changes at run time. The literal fields are compile-time constants, so javac copies
 * their values into each class that reads them.
 */
package com.tencent.news.biz.user.growth;

/**
 * Final with no declared constructor; every member is static, so an instance would carry nothing.
 */
public final class GrowthViewIds {
	/**
	 * Unlike the named fields, viewId01 to viewId37 refer to no R field, so their values stay as
	 * written whatever the generated R holds, and editing one reaches the classes that read it
	 * only after those are recompiled.
	 */
	public static final int viewId01 = 2131296520;
	public static final int viewId02 = 2131305315;
	public static final int viewId03 = 2131296846;
	public static final int viewId04 = 2131305319;
	public static final int viewId05 = 2131297131;
	public static final int viewId06 = 2131305318;
	public static final int viewId07 = 2131297369;
	public static final int viewId08 = 2131305323;
	public static final int viewId09 = 2131297421;
	public static final int viewId10 = 2131305320;
	public static final int viewId11 = 2131303939;
	public static final int viewId12 = 2131305328;
	public static final int viewId13 = 2131303940;
	public static final int viewId14 = 2131300636;
	public static final int viewId15 = 2131297668;
	public static final int viewId16 = 2131305379;
	public static final int viewId17 = 2131304020;
	public static final int viewId18 = 2131305488;
	public static final int viewId19 = 2131304021;
	public static final int viewId20 = 2131300640;
	public static final int viewId21 = 2131304022;
	public static final int viewId22 = 2131302012;
	public static final int viewId23 = 2131304051;
	public static final int viewId24 = 2131301040;
	public static final int viewId25 = 2131304053;
	public static final int viewId26 = 2131302130;
	public static final int viewId27 = 2131298278;
	public static final int viewId28 = 2131303119;
	public static final int viewId29 = 2131299506;
	public static final int viewId30 = 2131305326;
	public static final int viewId31 = 2131305135;
	public static final int viewId32 = 2131300287;
	public static final int viewId33 = 2131300369;
	public static final int viewId34 = 2131305313;
	public static final int viewId35 = 2131303120;
	public static final int viewId36 = 2131303014;
	public static final int viewId37 = 2131306553;

	/** usergrowth/view/ListItemView: the row's badge. */
	public static final int listItemBadge = com.tencent.news.R.id.growth_list_item_badge;
	/** usergrowth/view/CommonPendantFloatView and CommonSimplePendantFloatView: the float view itself (found on the decor view) and its parts. */
	public static final int pendantFloatView = com.tencent.news.R.id.growth_pendant_float_view;
	/**
	 * The pendant ids take their values from R.id fields, so once no resource declares one of
	 * those ids its line stops compiling; a renamed id shows up at build time rather than as a
	 * null lookup.
	 */
	public static final int pendantAnimWrapper = com.tencent.news.R.id.growth_pendant_anim_wrapper;
	public static final int pendantLottieView = com.tencent.news.R.id.growth_pendant_lottie;
	public static final int pendantClickedLottieView = com.tencent.news.R.id.growth_pendant_clicked_lottie;
	public static final int pendantCloseWrapper = com.tencent.news.R.id.growth_pendant_close_wrapper;
	public static final int pendantPosterWrapper = com.tencent.news.R.id.growth_pendant_poster_wrapper;
	/**
	 * pendantWebView closes the pendant group; all seven pendant R.id names start with
	 * growth_pendant_, which is the text to search for in the layouts.
	 */
	public static final int pendantWebView = com.tencent.news.R.id.growth_pendant_web_view;
	/** floatbtn/event/FloatBackBtn: the partner app's name. */
	public static final int corAppName = com.tencent.news.R.id.cor_app_name;
	/** usergrowth/view/PushRetainDialog: the option list, the exit and the reduce-frequency buttons. */
	public static final int pushConfigView = com.tencent.news.R.id.push_retain_config_view;
	/**
	 * exitButton and reduceFrequencyButton differ from their id names, push_retain_exit and
	 * push_retain_reduce, so trace them into the layout by the R.id name rather than by the field.
	 */
	public static final int exitButton = com.tencent.news.R.id.push_retain_exit;
	public static final int reduceFrequencyButton = com.tencent.news.R.id.push_retain_reduce;
	/** ui/view/SubmitTipGuideView's text. */
	public static final int submitTipText = com.tencent.news.R.id.submit_tip_text;
	/** ui/newuser/h5dialog views (layouts h5_dialog_*): the web view and its tip, the web cell, the close button, the content type label. */
	public static final int webViewId = com.tencent.news.R.id.growth_h5_web_view;
	/**
	 * These ids serve several h5_dialog layouts; a findViewById with one of them on a layout that
	 * does not declare it returns null.
	 */
	public static final int tipViewId = com.tencent.news.R.id.growth_h5_tip_view;
	public static final int webViewCell = com.tencent.news.R.id.growth_h5_web_cell;
	public static final int closeView = com.tencent.news.R.id.growth_h5_close;
	public static final int contentTypeLabel = com.tencent.news.R.id.growth_h5_content_type_label;
	/** ui/view/FirstSubGuideView: the guide's text. */
	public static final int guideText = com.tencent.news.R.id.first_sub_guide_text;
	/** cubetask/surprise/CubeSurpriseTaskPopView: the pop's title, subtitle and snack bar. */
	public static final int cubeSurpriseTitle = com.tencent.news.R.id.cube_surprise_title;
	public static final int cubeSurpriseSubtitle = com.tencent.news.R.id.cube_surprise_subtitle;
	public static final int cubeSurpriseSnackBar = com.tencent.news.R.id.cube_surprise_snack_bar;
	/** usergrowth/page/PushFrequencySettingActivity: the push frequency options list. */
	public static final int listContainer = com.tencent.news.R.id.listContainer;
	/** usergrowth/view/OlympicCheersFloatView's firework page, count text and animations. */
	public static final int fire_work_web_view = com.tencent.news.R.id.fire_work_web_view;
	/**
	 * The Olympic cheers fields keep their R.id names verbatim as field names, so the field text
	 * is also the id to search for.
	 */
	public static final int cheers_add_num_text = com.tencent.news.R.id.cheers_add_num_text;
	public static final int bottom_anim_view = com.tencent.news.R.id.bottom_anim_view;
	public static final int cheers_anim_view = com.tencent.news.R.id.cheers_anim_view;
}
