package com.tencent.falco.base.libapi.login;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;

/**
 * 登录服务向外取用的依赖: 通道, 客户端信息, 宿主代理, 上报
 */
public interface LoginDependencies extends LoginServiceAdapter {

    int getClientType();

    int getVersionCode();

    LiveProxyInterface getLiveProxy();

    String getDeviceId();

    /** 账号变化后清掉web的缓存(cookie等) */
    void clearWebCache();

    boolean isDebugEnv();

    DataReporter getDataReporter();
}
