package com.tencent.news.biz.user.growth;

/**
 * Drawable ids that are passed where a resource id is expected. A stale value can resolve to a
 * different drawable without any error, or throw a not-found exception when it is loaded.
 */
public final class GrowthDrawableIds {
	public static final int drawableId01 = 2131495325;
	public static final int drawableId02 = 2131496491;
	public static final int drawableId03 = 2131492989;
	/**
	 * These five ids are consecutive. Keep them as separate constants and do not derive one from
	 * another by adding an offset, since a resource rebuild may renumber them.
	 */
	public static final int drawableId04 = 2131493340;
	public static final int drawableId05 = 2131493341;
	public static final int drawableId06 = 2131493342;
	public static final int drawableId07 = 2131493343;
	public static final int drawableId08 = 2131493344;
	public static final int drawableId09 = 2131493412;
	public static final int drawableId10 = 2131493442;
	public static final int drawableId11 = 2131495893;
	public static final int drawableId12 = 2131494332;
	public static final int drawableId13 = 2131494333;
	public static final int drawableId14 = 2131496121;
	public static final int drawableId15 = 2131494969;
	public static final int drawableId16 = 2131496377;
	public static final int drawableId17 = 2131496378;
	public static final int drawableId18 = 2131494999;
	public static final int drawableId19 = 2131495067;
	public static final int drawableId20 = 2131495070;

	/** usergrowth/view/ListItemView: one row of the push frequency list. */
	public static final int listItemLayout = com.tencent.news.R.layout.growth_list_item;
	/** usergrowth/view/CommonSimplePendantFloatView and CommonPendantFloatView: the layouts they inflate. */
	public static final int pendantFloatLayout = com.tencent.news.R.layout.growth_simple_pendant_float;
	public static final int commonPendantFloatLayout = com.tencent.news.R.layout.growth_common_pendant_float;
	/** floatbtn/event/FloatBackBtn: the layout it inflates. */
	public static final int floatBackBtnLayout = com.tencent.news.R.layout.float_back_btn;
	/** usergrowth/view/PushRetainDialog: its layout. */
	public static final int pushRetainLayout = com.tencent.news.R.layout.push_retain_dialog;
	/** ui/newuser/h5dialog layouts: bottom, full screen, middle and self-dismissing bottom dialogs. */
	public static final int bottomDialogLayout = com.tencent.news.R.layout.h5_dialog_bottom;
	public static final int fullscreenDialogLayout = com.tencent.news.R.layout.h5_dialog_fullscreen;
	public static final int middleDialogLayout = com.tencent.news.R.layout.h5_dialog_middle;
	public static final int bottomAutoDismissDialogLayout = com.tencent.news.R.layout.h5_dialog_bottom_auto_dismiss;
	/** newuser/NewUserGuideButton: the guide's text and pull-down arrow (layout new_user_guide_button). */
	public static final int newUserGuideButtonLayout = com.tencent.news.R.layout.new_user_guide_button;
	/** ui/view/FirstSubGuideView: the icon and text of the first-follow guide. */
	public static final int firstSubGuideLayout = com.tencent.news.R.layout.first_sub_guide_layout;
	/** ui/integral/view/TaskDescitemView: one reading task with its progress. */
	public static final int taskDescItemLayout = com.tencent.news.R.layout.task_desc_item_layout;
	/** cubetask/surprise/CubeSurpriseTaskPopView: the surprise task's bottom pop. */
	public static final int cubeSurpriseTaskPopLayout = com.tencent.news.R.layout.cube_surprise_task_pop_layout;
}
