package com.tencent.ilivesdk.messagefilterserviceinterface;

import com.tencent.falco.base.libapi.log.LogInterface;

/**
 * 消息过滤服务向宿主取用的依赖
 */
public interface MessageFilterServiceCallback {

    LogInterface getLog();
}
