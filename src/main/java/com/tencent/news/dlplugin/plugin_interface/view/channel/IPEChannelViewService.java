package com.tencent.news.dlplugin.plugin_interface.view.channel;

import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;

/**
 * An exported view service that shows content of a channel.
 */
public interface IPEChannelViewService extends IPluginExportViewService {
}
