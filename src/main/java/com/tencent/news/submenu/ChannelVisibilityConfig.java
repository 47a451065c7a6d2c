/*
 * Holds a remotely delivered table of rows, each giving a channel state for a channel key, a
 * platform and a range of app versions, and announces table changes on RxBus. getChannelState
 * scans the rows in order and returns the state of the first row whose platform, channel and
 * version all match, or 0 when none does. onConfigResolved and onConfigCleared compare the current
 * table with a static copy of the last one announced. They post a sticky ConfigChangedEvent only
 * on a real change, so subscribers that register later still get the latest change.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelState;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.ConfigClearedCallback;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.ObjectUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

@SaveConfig(initStage = true)
@WuWeiKey(value = "wuwei_ww_app_channel_visibility_version_control", batchLoad = true)
public class ChannelVisibilityConfig extends BaseWuWeiConfig<ChannelVisibilityConfig.Data> implements ConfigClearedCallback {
    private static final long serialVersionUID = -51593120576283651L;

    /**
     * Static, so it outlives any single instance and lets both callbacks skip events for an
     * unchanged table. Null means nothing has been announced yet, or the table was cleared.
     */
    private static @Nullable List<Data> sLastConfig;

    @ChannelState
    public int getChannelState(String channelKey, int versionCode) {
        // An empty key and an empty table both give 0, the same result as no matching row.
        if (StringUtil.isEmpty(channelKey) || CollectionUtils.isEmpty(getConfigTable())) {
            return 0;
        }

        // When rows overlap, their order decides which state applies.
        for (Data item : getConfigTable()) {
            if (item.matchPlatform() && item.matchChannel(channelKey) && item.matchVersion(versionCode)) {
                return item.state;
            }
        }

        return 0;
    }

    @Override
    public void onConfigResolved() {
        // Uses List.equals with Data.equals, so the same rows in the same order count as
        // unchanged.
        if (sLastConfig != null && sLastConfig.equals(getConfigTable())) {
            return;
        }

        // Null and an empty list are treated alike, so going from null to empty posts nothing.
        if (CollectionUtils.isEmpty(sLastConfig) && CollectionUtils.isEmpty(getConfigTable())) {
            return;
        }

        VisibilityLogger.log("频道可见性配置 发生变化：%s -> %s", sLastConfig, getConfigTable());
        sLastConfig = getConfigTable();
        RxBus.getDefault().postSticky(new ConfigChangedEvent());
    }

    @Override
    public void onConfigCleared() {
        // There is nothing to announce if no non-empty table was announced before.
        if (CollectionUtils.isEmpty(sLastConfig)) {
            return;
        }

        VisibilityLogger.log("频道可见性配置 已清空，原配置：%s", sLastConfig);
        sLastConfig = null;
        RxBus.getDefault().postSticky(new ConfigChangedEvent());
    }

    public static class Data extends WuWeiConfigRow {
        private static final long serialVersionUID = -4709646973913570360L;

        public String channel;
        public String platform;
        public int minVersion;
        public int maxVersion;
        public String blackVersion;
        public String whiteVersion;

        @ChannelState
        public int state;

        public boolean matchChannel(String key) {
            return StringUtil.isEqualNonEmpty(this.channel, key);
        }

        public boolean matchPlatform() {
            // Only rows whose platform is "android" or "all" apply; any other value, including
            // null, is skipped.
            return "android".equals(platform) || "all".equals(platform);
        }

        /**
         * Expects a comma-separated list of version codes. Entries that fail to parse become -1,
         * so they match only a target of -1. For example, "100,101" with target 101 returns true.
         */
        public boolean matchTargetVersion(int targetVersion, String targetVersionList) {
            if (StringUtil.isEmpty(targetVersionList)) {
                return false;
            }

            String[] versions = targetVersionList.split(",");
            if (CollectionUtils.isEmptyArray(versions)) {
                return false;
            }

            for (String version : versions) {
                if (targetVersion == StringUtil.parseIntSafe(version, -1)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * The blacklist takes precedence over the whitelist, and the whitelist over the range; a
         * zero or negative bound leaves that side open. For example, with min 100, max 200 and
         * whitelist "250": target 250 matches, 90 fails the minimum, and 150 matches.
         */
        public boolean matchVersion(int targetVersion) {
            if (matchTargetVersion(targetVersion, blackVersion)) {
                return false;
            }

            if (matchTargetVersion(targetVersion, whiteVersion)) {
                return true;
            }

            if (minVersion > 0 && targetVersion < minVersion) {
                return false;
            }

            return maxVersion <= 0 || targetVersion <= maxVersion;
        }

        @Override
        public @NonNull String toString() {
            return "Data{channel=" + channel + ", plat=" + platform + ", minVer=" + minVersion + ", maxVer=" + maxVersion + ", blackVer=" + blackVersion + ", whiteVer=" + whiteVersion + ", state=" + state + "}";
        }

        /**
         * All seven fields are compared so that onConfigResolved notices any edit; hashCode uses
         * the same fields to stay consistent with this method.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            Data item = (Data) obj;
            return this.minVersion == item.minVersion
                    && this.maxVersion == item.maxVersion
                    && this.state == item.state
                    && ObjectUtils.objectsEqual(channel, item.channel)
                    && ObjectUtils.objectsEqual(platform, item.platform)
                    && ObjectUtils.objectsEqual(blackVersion, item.blackVersion)
                    && ObjectUtils.objectsEqual(whiteVersion, item.whiteVersion);
        }

        @Override
        public int hashCode() {
            return ObjectUtils.hashValues(this.channel, this.platform,
                    this.minVersion, this.maxVersion,
                    this.blackVersion, this.whiteVersion,
                    this.state);
        }
    }

    public static class ConfigChangedEvent {
    }
}
