package com.tencent.news.dlplugin.plugin_interface.system;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that AppSystemInfoService serves on the host side.
 */
public interface ISystemInfoService extends IRuntimeService {

    String getString(String key, String fallback);

    int getInt(String key, int fallback);

    boolean getBoolean(String key, boolean fallback);
}
