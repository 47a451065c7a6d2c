package com.tencent.news.dlplugin.plugin_interface.oem;

import android.content.Context;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginOemConfigService serves on the host side.
 */
public interface IOemConfigService extends IRuntimeService {

    boolean isForbidOpenApkLink(Context context, String url);
}
