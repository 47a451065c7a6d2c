package com.tencent.news.dlplugin.plugin_interface.network;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginServerTypeService serves on the host side.
 */
public interface IServerStatus extends IRuntimeService {

    int getServerType();
}
