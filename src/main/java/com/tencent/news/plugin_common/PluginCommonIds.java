package com.tencent.news.plugin_common;

import com.tencent.news.R;

/**
 * View ids of the plugin download tip (layout PluginCommonLayouts.progressBottomBar).
 */
public final class PluginCommonIds {
    public static final int feedbackButton = R.id.plugin_common_feedback_button;
    public static final int progressText = R.id.plugin_common_progress_text;
    public static final int titleText = R.id.plugin_common_title_text;
}
