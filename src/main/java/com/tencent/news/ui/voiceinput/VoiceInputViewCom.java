/*
 * Bridges the voice plugin's view to the app. Data the plugin pushes through accept is republished
 * on the default RxBus as a VoiceEvent tagged with the plugin id, while invoke returns null for
 * every call.
 */
package com.tencent.news.ui.voiceinput;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.rx.RxBus;

import java.util.HashMap;

class VoiceInputViewCom implements IPluginExportViewService.ICommunicator {

    @Override
    public void accept(Object pluginViewObj, String pluginId, HashMap<String, Object> data) {
        RxBus.getDefault().publish(new VoiceEvent(pluginId, data));
    }

    @Override
    public String invoke(String pluginId, HashMap<String, String> arg, IRuntimeService.IRuntimeResponse listener) {
        return null;
    }

    @Override
    public boolean stringOnly() {
        return false;
    }
}
