package com.tencent.news.biz.user.growth;

/**
 * Holds a fixed layout resource id. It must match the id in the built resources, or inflating it
 * fails or loads the wrong layout.
 */
public final class GrowthLayoutIds {
	public static final int layoutId01 = 2130903336;
	/** ui/view/SubmitTipGuideView's content (icon and text). */
	public static final int submitTipGuideLayout = com.tencent.news.R.layout.submit_tip_guide_view;
	/** ui/integral/view/TaskDescListView: the line between two reading tasks. */
	public static final int taskDescDivider = com.tencent.news.R.drawable.task_desc_divider;
	/** usergrowth/page/PushFrequencySettingActivity's page. */
	public static final int activityPushFrequencySetting = com.tencent.news.R.layout.activity_push_frequency_setting;
	/** usergrowth/view/OlympicCheersFloatView's content. */
	public static final int view_olympic_cheers_float = com.tencent.news.R.layout.view_olympic_cheers_float;
}
