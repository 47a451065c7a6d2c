/*
 * Forces the non-day path, so every lookup tries the night plugin first and falls back to host
 * resources.
 */
package com.tencent.news.utils.theme;

import android.content.Context;

/**
 * 始终按非日间皮肤读取，优先使用夜间插件资源
 */
public class PluginThemeResources extends NightThemeResources {
    public PluginThemeResources(final Context base) {
        super(base);
    }

    @Override
    public boolean isDaySkin() {
        return false;
    }
}
