package com.tencent.rdelivery.data;

/**
 * One remote config item: its key, its switch and its value.
 */
public class RDeliveryData {

    private final String key;
    private final String configValue;
    private final Boolean switchValue;

    public RDeliveryData(String key, String configValue, Boolean switchValue) {
        this.key = key;
        this.configValue = configValue;
        this.switchValue = switchValue;
    }

    public String getKey() {
        return key;
    }

    public String getConfigValue() {
        return configValue;
    }

    public Boolean getSwitchValue() {
        return switchValue;
    }
}
