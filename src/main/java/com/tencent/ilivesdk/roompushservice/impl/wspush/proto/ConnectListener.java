/*
 * Called with the current GeneralInfo once the websocket opens.
 */
package com.tencent.ilivesdk.roompushservice.impl.wspush.proto;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;

/**
 * 连接状态监听接口
 */
public interface ConnectListener {
    void onConnected(GeneralInfo generalInfo);
}
