package com.tencent.rdelivery;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.tencent.rdelivery.net.BaseProto;

/**
 * Who the remote config client asks for (app, user, device) and when it refreshes. Built by
 * {@link a_2}; immutable.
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

    private RDeliverySetting(a_2 builder, String userId) {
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
        a_2 builder = new a_2().ᵢᵢ(appId).ʻʼ(appKey).ʻᐧ(devId).ʻˉ(model).ʻˈ(manufacturer).ᵎᵎ(osVersion)
                .ʻᵢ(updateStrategy).ʻᵔ(updateIntervalSeconds).ʻʽ(packageName).ʻˑ(debugMode).ʻˎ(channel)
                .ʻʾ(customParams).setSdkVersion(sdkVersion).setLogEnabled(logEnabled).setRefreshMode(refreshMode);
        return new RDeliverySetting(builder, newUserId);
    }

    /**
     * Builder: ᵢᵢ app id, ʻʼ app key, ʻⁱ user id, ʻᐧ device id, ʻˉ model, ʻˈ manufacturer,
     * ᵎᵎ system version, ʻᵢ update strategy flags, ʻᵔ update interval (seconds), ʻʽ package name,
     * ʻˑ debug mode, ʻˎ channel, ʻʾ custom parameters, setSdkVersion the caller's SDK version,
     * setLogEnabled the client's log, setRefreshMode where configs come from; ʻ() builds.
     */
    public static class a_2 {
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

        public a_2 ᵢᵢ(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 ʻʼ(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public a_2 ʻⁱ(String userId) {
            this.userId = userId;
            return this;
        }

        public a_2 ʻᐧ(String devId) {
            this.devId = devId;
            return this;
        }

        public a_2 ʻˉ(String model) {
            this.model = model;
            return this;
        }

        public a_2 ʻˈ(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public a_2 ᵎᵎ(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public a_2 ʻᵢ(int updateStrategy) {
            this.updateStrategy = updateStrategy;
            return this;
        }

        public a_2 ʻᵔ(int seconds) {
            this.updateIntervalSeconds = seconds;
            return this;
        }

        public a_2 ʻʽ(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public a_2 ʻˑ(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public a_2 ʻˎ(String channel) {
            this.channel = channel;
            return this;
        }

        public a_2 ʻʾ(Map<String, String> customParams) {
            this.customParams = customParams == null ? new HashMap<String, String>() : new HashMap<>(customParams);
            return this;
        }

        public a_2 setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion == null ? "" : sdkVersion;
            return this;
        }

        public a_2 setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public a_2 setRefreshMode(BaseProto.DataRefreshMode refreshMode) {
            this.refreshMode = refreshMode == null ? BaseProto.DataRefreshMode.FROM_SERVER : refreshMode;
            return this;
        }

        public RDeliverySetting ʻ() {
            return new RDeliverySetting(this, userId);
        }
    }
}
