/*
 * Builds a fresh SdkConfig from a LiveConfig by assigning fields one by one, mostly under the same
 * names; isLogEnabled, isDebug, isReportEnabled and serviceFactoryConfig land in enableLog, debug,
 * enableReport and serviceFactory.
 */
package com.tencent.ilive.util;

import com.tencent.ilive.LiveConfig;
import com.tencent.ilive.minisdk.SdkConfig;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LiveConfigConverter {
    public static SdkConfig convertConfig(LiveConfig config) {
        // A registered redirector produces the result on its own, and none of the copying below
        // runs.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13362, (short) 2);
        if (iPatchRedirector != null) {
            return (SdkConfig) iPatchRedirector.redirect((short) 2, config);
        }
        // Plain assignment with no deep copy: any object held by config, such as extraConfig, is
        // then shared by both configs. A null config throws NullPointerException at the first
        // field read.
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.appId = config.appId;
        sdkConfig.region = config.region;
        sdkConfig.userId = config.userId;
        sdkConfig.platform = config.platform;
        sdkConfig.channelId = config.channelId;
        sdkConfig.appType = config.appType;
        sdkConfig.productId = config.productId;
        sdkConfig.enableLog = config.isLogEnabled;
        sdkConfig.debug = config.isDebug;
        sdkConfig.enableReport = config.isReportEnabled;
        sdkConfig.token = config.token;
        sdkConfig.serviceFactory = config.serviceFactoryConfig;
        sdkConfig.openId = config.openId;
        sdkConfig.accessToken = config.accessToken;
        sdkConfig.enableMonitor = config.enableMonitor;
        sdkConfig.enableServices = config.enableServices;
        sdkConfig.environment = config.environment;
        sdkConfig.qua = config.qua;
        sdkConfig.guid = config.guid;
        sdkConfig.imei = config.imei;
        sdkConfig.extraConfig = config.extraConfig;
        return sdkConfig;
    }
}
