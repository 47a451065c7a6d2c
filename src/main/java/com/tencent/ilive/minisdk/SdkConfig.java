/*
 * Plain holder of host settings read by MiniSdkImpl and SdkBootstrap. Its serviceFactory must
 * register LogInterface in ServiceScope.Live, or start throws.
 */
package com.tencent.ilive.minisdk;

import com.tencent.livesdk.servicefactory.ServiceRegistry;
import com.tencent.minisdk.livecase.LiveCaseRegistry;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {
    public String openId;
    public String accessToken;
    public String qua;
    public String guid;
    public String imei;
    public int productId;
    public int region;
    public String userId;
    public String channelId;
    public String appId;

    public String appSecret;
    public String sdkVersion;
    public int appType;
    public String token;

    public int platform;
    public int environment;
    public boolean debug;
    public boolean enableApm;
    public boolean enableReport;
    public boolean enableLog = false;
    public boolean enableCrashReport;
    public boolean enableMonitor = false;
    /**
     * True by default, so crash reporting and the service lookups run unless the host turns this
     * off.
     */
    public boolean enableServices = true;

    /**
     * Starts empty, so the host must add at least a LogInterface builder with Live scope before
     * init.
     */
    public ServiceRegistry serviceFactory = new ServiceRegistry();
    public LiveCaseRegistry liveCaseConfig = new LiveCaseRegistry();

    /** Host values handed on as they are (see LiveConfig.extraConfig). */
    public Map<String, String> extraConfig = new HashMap<>();
}
