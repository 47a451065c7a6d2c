package com.tencent.news.dlplugin.plugin_interface.internal;

/**
 * An exported view service whose view holders follow the view lifecycle (the requests "onAttach",
 * "onShow", "onHide", "onDetach", "onDestroy").
 */
public interface IPEViewLifeCycleSerivce extends IPluginExportViewService {
}
