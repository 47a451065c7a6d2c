package com.tencent.turingfd.sdk.base;

/**
 * The SDK's settings: the app key, whether the host turned the SDK off, and the config record the
 * server sent last.
 */
public class SdkConfig {

    public static final SdkConfig INSTANCE = new SdkConfig();

    private volatile String appKey = "";
    private volatile boolean disabled;
    private volatile StorageRecord storedConfig;
    private volatile boolean storedConfigConfirmed;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public StorageRecord getStoredConfig() {
        return storedConfig;
    }

    /**
     * Keeps the record; confirmed when it was fetched with the host's consent.
     */
    public void saveConfig(StorageRecord record, boolean confirmed) {
        storedConfig = record;
        storedConfigConfirmed = confirmed;
    }

    public boolean isStoredConfigConfirmed() {
        return storedConfigConfirmed;
    }
}
