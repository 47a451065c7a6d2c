package com.tencent.rfix.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RFix hot-patch SDK's start parameters (outside code): keeps the app id and key,
 * the device and user fields, the log folder and the custom properties the app sets.
 */
public class RFixParams {

    private final String appId;
    private final String appKey;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceId;
    private String userId;
    private String logDir;
    private final Map<String, String> customProperties = new HashMap<>();

    public RFixParams(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public RFixParams setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public RFixParams setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public RFixParams setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public RFixParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public RFixParams setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public RFixParams setCustomProperty(String key, String value) {
        customProperties.put(key, value);
        return this;
    }
}
