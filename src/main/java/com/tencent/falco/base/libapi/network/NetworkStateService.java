package com.tencent.falco.base.libapi.network;

import com.tencent.falco.base.libapi.Component2;

/**
 * 直播SDK的网络状态服务: 网络类型变化时通知监听者
 */
public interface NetworkStateService extends Component2 {

    void registerListener(NetworkStateListener listener);

    void unregisterListener(NetworkStateListener listener);
}
