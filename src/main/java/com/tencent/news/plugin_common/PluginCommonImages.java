package com.tencent.news.plugin_common;

import com.tencent.news.R;

/**
 * Images of the plugin download tip's three states.
 */
public final class PluginCommonImages {
    public static final int complete = R.drawable.plugin_common_complete;
    public static final int downloading = R.drawable.plugin_common_downloading;
    public static final int failure = R.drawable.plugin_common_failure;
}
