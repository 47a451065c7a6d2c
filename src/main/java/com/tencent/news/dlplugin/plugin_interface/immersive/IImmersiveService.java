package com.tencent.news.dlplugin.plugin_interface.immersive;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginImmsersiveService serves on the host side.
 */
public interface IImmersiveService extends IRuntimeService {

    boolean isInImmersiveBlackList();
}
