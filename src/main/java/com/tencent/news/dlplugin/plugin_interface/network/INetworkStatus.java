package com.tencent.news.dlplugin.plugin_interface.network;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

/**
 * The plug-in contract that PluginNetStatusService serves on the host side.
 */
public interface INetworkStatus extends IRuntimeService {

    interface INetworkStatusCallback extends IRuntimeResponse {
        void onChanged(Object preStatus, Object newStatus);
    }


    void register(INetworkStatusCallback callback);

    void unregister(INetworkStatusCallback callback);

    Object getNetStatusInfo();

    int getNetStatusNetType(Object raw);

    String getAnpType(Object raw);
}
