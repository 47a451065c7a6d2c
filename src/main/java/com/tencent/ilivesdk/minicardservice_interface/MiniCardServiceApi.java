package com.tencent.ilivesdk.minicardservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * 资料卡服务
 */
public interface MiniCardServiceApi extends Component2 {
    void setCallback(MiniCardServiceCallback callback);

    MiniCardServiceCallback getCallback();
}
