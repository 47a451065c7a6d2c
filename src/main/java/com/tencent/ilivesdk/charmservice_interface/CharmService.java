/*
 * Exposes the charm service: init wires it to a host, queryCharmInfo fetches values on demand, and
 * the event listener receives pushed updates.
 */
package com.tencent.ilivesdk.charmservice_interface;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilivesdk.charmservice_interface.model.CharmQuery;

/**
 * 直播魅力值
 */
public interface CharmService extends Component2 {
    /**
     * 事件监听
     */
    void setEventListener(CharmEventListener eventListener);

    void init(CharmServiceHost host);

    /**
     * 魅力值请求
     */
    void queryCharmInfo(CharmQuery query ,CharmRequestCallback callback);

}
