/*
 * Holds a primary URL and three alternate URLs, and resolves an alternate by position through
 * getUrlAt. ConfigInfoBuilder2 collects the same four values through chained setters and copies
 * them into a new ConfigInfo when build is called. Its reset method clears all four values so the
 * builder can be reused.
 */
package com.tencent.qqlive.tvkplayer.tools.config;

import androidx.annotation.Nullable;

public class ConfigInfo {
    public String url = null;
    public String backupUrl = null;
    public String altUrl = null;
    public String fallbackUrl = null;

    public String getUrl() {
        return url;
    }

    @Nullable
    public String getUrlAt(int  index) {
        // Index 0 falls to default and yields null, so the primary URL is read through getUrl
        // only. Indexes 1, 2 and 3 pick backupUrl, altUrl and fallbackUrl. Any other index,
        // negative ones included, returns null.
        switch(index) {
            case 1:
                return backupUrl;
            case 2:
                return altUrl;
            case 3:
                return fallbackUrl;
            default:
                return null;
        }
    }

    public ConfigInfo(String url, String backupUrl, String altUrl, String fallbackUrl) {
        this.url = url;
        this.backupUrl = backupUrl;
        this.altUrl = altUrl;
        this.fallbackUrl = fallbackUrl;
    }

    public ConfigInfo() {
    }

    public static class ConfigInfoBuilder2 {
        public String url;
        public String backupUrl;
        public String altUrl;
        public String fallbackUrl;

        /**
         * Each call makes a new ConfigInfo from the current values, so later setter calls leave
         * objects that were already built unchanged.
         */
        public ConfigInfo build() {
            return new ConfigInfo(this.url, this.backupUrl, this.altUrl, this.fallbackUrl);
        }

        /**
         * Returns this, so a reset can start a fresh setter chain on the same builder.
         */
        public ConfigInfoBuilder2 reset() {
            this.url = null;
            this.backupUrl = null;
            this.altUrl = null;
            this.fallbackUrl = null;
            return this;
        }

        public ConfigInfoBuilder2 setAltUrl(String altUrl) {
            this.altUrl = altUrl;
            return this;
        }

        public ConfigInfoBuilder2 setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public ConfigInfoBuilder2 setBackupUrl(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public ConfigInfoBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
