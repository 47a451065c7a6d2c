package com.tencent.news.plugin.bridge;

import com.tencent.news.R;

/**
 * Drawable ids of the HiCar media tabs kept by the plugin bridge.
 */
public final class PluginBridgeResIds {
    public static final int techTabIcon = R.drawable.hicar_tab_tech_icon;
}
