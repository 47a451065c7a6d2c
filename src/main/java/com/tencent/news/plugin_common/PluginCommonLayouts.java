package com.tencent.news.plugin_common;

import com.tencent.news.R;

/**
 * Layouts of the plugin download tip.
 */
public final class PluginCommonLayouts {
    public static final int progressBottomBar = R.layout.plugin_common_progress_bottom_bar;
}
