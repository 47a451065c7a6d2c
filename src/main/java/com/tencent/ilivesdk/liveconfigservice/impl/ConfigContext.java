/*
 * Static holder for the Android context, the listener that receives config data and the SDK
 * context, all shared across the config service. getClientType reads the client type from the
 * SDK's app info and yields 0 when either is absent.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.content.Context;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.ilivesdk.liveconfigservice_interface.ConfigServiceContext;

/**
 * 配置参数管理类：保存服务由各子模块共享的基础数据
 *
 */
public class ConfigContext {

    public static Context context = null;
    public static ConfigCenter listener = null;
    public static ConfigServiceContext sdk = null;

    public static int getClientType() {
        GeneralInfo appInfo = null;
        if (sdk != null) {
            appInfo = sdk.getAppInfo();
        }

        return appInfo != null ? appInfo.getClientType() : 0;
    }

}
