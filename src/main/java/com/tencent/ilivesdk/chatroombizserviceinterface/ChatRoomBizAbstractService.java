/*
 * Base for room business services; its constructor only hands the ServiceProvider up to
 * ServiceWrapper.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.ServiceWrapper;

/**
 * 房间业务模块的抽象基类
 */
public abstract class ChatRoomBizAbstractService extends ServiceWrapper {

    public ChatRoomBizAbstractService(ServiceProvider provider) {
        super(provider);
    }
}
