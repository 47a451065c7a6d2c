package com.tencent.monet.api.config;

import android.os.Build;
import android.text.TextUtils;

/**
 * A switch of a Monet feature: whether it is on, and the device models and makers
 * (comma-separated) on which it stays off.
 */
public class MonetConfig {

    private final boolean enabled;
    private final String blackList;
    private final String manufacturerBlackList;

    MonetConfig(boolean enabled, String blackList, String manufacturerBlackList) {
        this.enabled = enabled;
        this.blackList = blackList == null ? "" : blackList;
        this.manufacturerBlackList = manufacturerBlackList == null ? "" : manufacturerBlackList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getBlackList() {
        return blackList;
    }

    public String getManufacturerBlackList() {
        return manufacturerBlackList;
    }

    /** On, and this device's model and maker are in neither black list. */
    public boolean isSupportedOnDevice() {
        return enabled && !contains(blackList, Build.MODEL) && !contains(manufacturerBlackList, Build.MANUFACTURER);
    }

    private static boolean contains(String list, String value) {
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(value)) {
            return false;
        }
        for (String item : list.split(",")) {
            if (item.trim().equalsIgnoreCase(value.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Builds a config (the name callers use): off with empty lists unless set. */
    public static class BuilderAccessTag {
        private boolean enabled;
        private String blackList;
        private String manufacturerBlackList;

        public BuilderAccessTag setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public BuilderAccessTag setBlackList(String blackList) {
            this.blackList = blackList;
            return this;
        }

        public BuilderAccessTag setManufacturerBlackList(String manufacturerBlackList) {
            this.manufacturerBlackList = manufacturerBlackList;
            return this;
        }

        public MonetConfig build() {
            return new MonetConfig(enabled, blackList, manufacturerBlackList);
        }
    }
}
