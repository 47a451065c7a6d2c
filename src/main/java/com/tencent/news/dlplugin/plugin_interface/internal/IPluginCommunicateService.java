/*
 * Plugin runtime service that is wired up by receiving a communicator and an Android Context
 * through its two setters.
 */
package com.tencent.news.dlplugin.plugin_interface.internal;

import android.content.Context;

public interface IPluginCommunicateService extends IPluginRuntimeService, IPluginContext {
    void setCommunicator(IPluginExportViewService.ICommunicator iCommunicator);

    void setContext(Context context);
}
