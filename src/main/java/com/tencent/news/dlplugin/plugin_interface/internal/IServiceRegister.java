package com.tencent.news.dlplugin.plugin_interface.internal;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that ServiceManager serves on the host side.
 */
public interface IServiceRegister extends IRuntimeService {

    void register(String packageName, String name, IPluginRuntimeService impl);
}
