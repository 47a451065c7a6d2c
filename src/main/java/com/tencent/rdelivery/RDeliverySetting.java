package com.tencent.rdelivery;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.tencent.rdelivery.net.BaseProto;

/**
 * Who the remote config client asks for (app, user, device) and when it refreshes. Built by
 * {@link Builder}; immutable.
 */
public class RDeliverySetting {

    /**
     * When configs are pulled; the values are bit flags to be or-ed together.
     */
    public enum UpdateStrategy {
        START_UP(1),
        PERIODIC(2),
        NETWORK_RECONNECT(4);

        public final int value;

        UpdateStrategy(int value) {
            this.value = value;
        }
    }

    final String appId;
    final String appKey;
    final String userId;
    final String devId;
    final String model;
    final String manufacturer;
    final String osVersion;
    final int updateStrategy;
    final int updateIntervalSeconds;
    final String packageName;
    final boolean debugMode;
    final String channel;
    final Map<String, String> customParams;
    final String sdkVersion;
    final boolean logEnabled;
    final BaseProto.DataRefreshMode refreshMode;

    private RDeliverySetting(Builder builder, String userId) {
        appId = builder.appId;
        appKey = builder.appKey;
        this.userId = userId;
        devId = builder.devId;
        model = builder.model;
        manufacturer = builder.manufacturer;
        osVersion = builder.osVersion;
        updateStrategy = builder.updateStrategy;
        updateIntervalSeconds = builder.updateIntervalSeconds;
        packageName = builder.packageName;
        debugMode = builder.debugMode;
        channel = builder.channel;
        customParams = Collections.unmodifiableMap(new HashMap<>(builder.customParams));
        sdkVersion = builder.sdkVersion;
        logEnabled = builder.logEnabled;
        refreshMode = builder.refreshMode;
    }

    boolean hasStrategy(UpdateStrategy strategy) {
        return (updateStrategy & strategy.value) != 0;
    }

    /**
     * The same setting for another user.
     */
    RDeliverySetting withUserId(String newUserId) {
        Builder builder = new Builder().setAppId(appId).setAppKey(appKey).setDevId(devId).setModel(model).setManufacturer(manufacturer).setOsVersion(osVersion)
                .setUpdateStrategy(updateStrategy).setUpdateIntervalSeconds(updateIntervalSeconds).setPackageName(packageName).setDebugMode(debugMode).setChannel(channel)
                .setCustomParams(customParams).setSdkVersion(sdkVersion).setLogEnabled(logEnabled).setRefreshMode(refreshMode);
        return new RDeliverySetting(builder, newUserId);
    }

    /**
     * Builder: each setter sets what its name says (setUserId the user id, setDevId the device id,
     * setOsVersion the system version, setUpdateStrategy the or-ed update strategy flags,
     * setSdkVersion the caller's SDK version, setLogEnabled the client's log, setRefreshMode where
     * configs come from); build() builds.
     */
    public static class Builder {
        private String appId = "";
        private String appKey = "";
        private String userId = "";
        private String devId = "";
        private String model = "";
        private String manufacturer = "";
        private String osVersion = "";
        private int updateStrategy;
        private int updateIntervalSeconds;
        private String packageName = "";
        private boolean debugMode;
        private String channel = "";
        private Map<String, String> customParams = new HashMap<>();
        private String sdkVersion = "";
        private boolean logEnabled;
        private BaseProto.DataRefreshMode refreshMode = BaseProto.DataRefreshMode.FROM_SERVER;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDevId(String devId) {
            this.devId = devId;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setUpdateStrategy(int updateStrategy) {
            this.updateStrategy = updateStrategy;
            return this;
        }

        public Builder setUpdateIntervalSeconds(int seconds) {
            this.updateIntervalSeconds = seconds;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setCustomParams(Map<String, String> customParams) {
            this.customParams = customParams == null ? new HashMap<String, String>() : new HashMap<>(customParams);
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion == null ? "" : sdkVersion;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setRefreshMode(BaseProto.DataRefreshMode refreshMode) {
            this.refreshMode = refreshMode == null ? BaseProto.DataRefreshMode.FROM_SERVER : refreshMode;
            return this;
        }

        public RDeliverySetting build() {
            return new RDeliverySetting(this, userId);
        }
    }
}
