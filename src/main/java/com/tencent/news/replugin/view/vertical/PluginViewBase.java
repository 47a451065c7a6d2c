/*
 * Reads the export service and view object from the host once, at construction, for subclasses to
 * send keyed requests with.
 */
package com.tencent.news.replugin.view.vertical;

import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;

public class PluginViewBase {
    public IPluginExportViewService exportService;
    public Object targetKey;

    public PluginViewBase(PluginViewHost pluginViewHost) {
        exportService = pluginViewHost.getExportService();
        targetKey = pluginViewHost.getViewObject();
    }
}
