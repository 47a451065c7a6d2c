/*
 * Runtime service contract, also a plugin context, that returns the refresh bar's background and
 * font colours for a Context and adapts a View to grey mode.
 */
package com.tencent.news.dlplugin.plugin_interface.skin;

import android.content.Context;
import android.view.View;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginContext;

public interface ISkinService extends IRuntimeService, IPluginContext {
    String name = "skin_service";
    String code = "0.1";

    int getRefreshBarColor(Context context);

    int getRefreshBarFontColor(Context context);

    void adaptGreyMode(View view);
}
