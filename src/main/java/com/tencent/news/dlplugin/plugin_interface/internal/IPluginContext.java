package com.tencent.news.dlplugin.plugin_interface.internal;

/**
 * Marks a runtime service that also stands for the plug-in's context on the host side.
 */
public interface IPluginContext {
}
