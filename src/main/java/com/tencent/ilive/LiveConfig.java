package com.tencent.ilive;

import com.tencent.ilive.config.PageRegistry;
import com.tencent.livesdk.servicefactory.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * How the host starts the live SDK: which SDK kind runs (audience only, anchor, or both), the
 * host app's identity and switches, the services it registers and the pages it registers.
 * LiveConfigConverter hands the SDK's part of it on as the mini SDK's SdkConfig.
 */
public class LiveConfig {

    /** The SDK kind: watching only, broadcasting, or both. */
    public enum SDKType {
        AUDIENCE,
        ANCHOR,
        FULL
    }

    public SDKType sdkType = SDKType.AUDIENCE;

    public String appId;
    public String appKey;
    public String appName;
    public String appChannel;
    public String appVersion;
    public int appType;
    public int productId;
    public int platform;
    public int region;
    public int environment;
    public String channelId;
    public String userId;
    public String token;
    public String openId;
    public String accessToken;
    public String qua;
    public String guid;
    public String imei;

    public boolean isDebug;
    public boolean isRelease;
    public boolean isProduction;
    public boolean isDemo;
    public boolean isLogEnabled;
    public boolean isReportEnabled;
    public boolean enableMonitor;
    public boolean enableServices = true;

    /** Host values handed on to the SDK as they are. */
    public Map<String, String> extraConfig = new HashMap<>();

    /** The services the host registers, each with its builder and scope. */
    public ServiceRegistry serviceFactoryConfig = new ServiceRegistry();

    /** The components and modules the host registers for each page type. */
    public PageRegistry pageRegistry = new PageRegistry();
}
