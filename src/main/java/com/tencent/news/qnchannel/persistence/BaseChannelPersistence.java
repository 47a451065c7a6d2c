/*
 * Stores per-user channel state in a SharedPreferences file chosen by getCurrentChannelId, which a
 * subclass supplies. Every read and write goes through getPrefs, so all keys below live in that
 * one file. The user channel list is kept as one joined string with an in-memory copy, and the
 * hidden list is stored the same way but without a copy. Each manual flag is stored twice: under a
 * per-channel key, and in a set of ids for the current day. Every daily write then deletes the day
 * sets that ChannelPrefsHelper judges expired.
 */
package com.tencent.news.qnchannel.persistence;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.news.global.joiner.StringListJoiner;
import com.tencent.news.qnchannel.api.ChannelManualFlag;
import com.tencent.news.qnchannel.api.ChannelPrefs;
import com.tencent.news.qnchannel.model.ChannelUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseChannelPersistence implements ChannelPrefs {

    /**
     * In-memory copy of the "userChannels" list. It holds the list reference passed to
     * setUserChannels, so later changes the caller makes to that list show up here.
     */
    public List<String> userChannelsCache;

    public BaseChannelPersistence() {
    }

    @Override
    public String getRecommendCity() {
        return getPrefs().getString("recommendCity", "");
    }

    @Nullable
    @Override
    public List<String> getUserChannels() {
        // A null or empty cache falls through to a prefs read, so an empty list is never served
        // from memory.
        if (!ChannelUtils.isEmpty(this.userChannelsCache)) {
            return this.userChannelsCache;
        }
        String userChannels = getPrefs().getString("userChannels", "");
        if (!ChannelUtils.isBlank(userChannels)) {
            this.userChannelsCache = StringListJoiner.split(userChannels);
        }
        return this.userChannelsCache;
    }

    @Override
    public void setUserChannels(List<String> channels) {
        this.userChannelsCache = channels;
        getPrefs().edit().putString("userChannels", StringListJoiner.join(channels)).apply();
    }

    @Override
    public void clearUserChannels() {
        // Blanks the "pendingModify" key, the one getHiddenChannels reads, so that method returns
        // null afterwards. The "userChannels" key and its cache are left as they are.
        getPrefs().edit().putString("pendingModify", "").apply();
    }

    @Override
    public int getChannelCacheVersion() {
        int i = 0;
        // If the key was stored with a non-int type, getInt throws; the exception is swallowed and
        // 0 is returned.
        try {
            i = getPrefs().getInt("userChannelsVersion", i);
        } catch (Exception ignored) {
        }
        return i;
    }

    @Override
    public void setChannelVersion(int version) {
        getPrefs().edit().putInt("userChannelsVersion", version).apply();
    }

    @Nullable
    @Override
    public List<String> getHiddenChannels() {
        String channels = getPrefs().getString("pendingModify", "");
        if (ChannelUtils.isBlank(channels)) {
            return null;
        }
        return StringListJoiner.split(channels);
    }

    @Override
    public void setHiddenChannels(List<String> hiddenChannels) {
        getPrefs().edit().putString("pendingModify", StringListJoiner.join(hiddenChannels)).apply();
    }

    @Override
    public String getSelectedCity() {
        return getPrefs().getString("lastRecommendCity", "");
    }

    @Override
    public void setCurrentChannelId(String id) {
        // Writes the key that getRecommendCity reads.
        getPrefs().edit().putString("recommendCity", id).apply();
    }

    @Override
    public void removeChannel(String id) {
        // Writes the key that getSelectedCity reads.
        getPrefs().edit().putString("lastRecommendCity", id).apply();
    }

    // Whether the channel was flagged manually on any of the last 7 days
    @Override
    public boolean isChannelVisible(final String id) {
        // Day 0 is the current day. A match needs the suffix for day i to equal a suffix that
        // recordManualFlagToday wrote.
        for (int i = 0; i < 7; i++) {
            Set<String> set = getPrefs().getStringSet(
                    "manualPerDay_" + ChannelPrefsHelper.getTimestampDaysAgo(i), new HashSet<String>());
            if (set.contains(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChannelIndex(final String id, @ChannelManualFlag final int index) {
        // A blank id records nothing: neither the per-channel value nor the daily set.
        if (ChannelUtils.isBlank(id)) {
            return;
        }
        getPrefs().edit().putInt("manual_" + id, index).apply();

        //记录每日手动标记
        recordManualFlagToday(id);
    }

    public final void recordManualFlagToday(String id) {
        final String key = "manualPerDay_" + ChannelPrefsHelper.getEndOfTodaySeconds();
        // Copied because the set returned by getStringSet must not be modified in place.
        Set<String> set = new HashSet<>(getPrefs().getStringSet(key, new HashSet<String>()));
        set.add(id);
        getPrefs().edit().putStringSet(key, set).apply();
        // Runs on every daily write, so day sets older than the expiry window do not pile up.
        clearExpiredManualFlags();
    }

    @Override
    public int getChannelIndex(final String id) {
        try {
            return getPrefs().getInt("manual_" + id, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public final void clearExpiredManualFlags() {
        final Map<String, ?> map = getPrefs().getAll();
        List<String> toRemove = new ArrayList<>();
        // Keys are collected first and removed afterwards through a single editor. This avoids
        // changing prefs during iteration and commits all removals in one apply.
        for (String key : map.keySet()) {
            if (key.startsWith("manualPerDay_")) {
                final String timestampStr = key.substring("manualPerDay_".length());
                // A suffix that does not parse becomes 0 and is then judged by isExpired like any
                // other timestamp.
                final long timestamp = StringUtil.parseLongOrZero(timestampStr);
                if (ChannelPrefsHelper.isExpired(timestamp)) {
                    toRemove.add(key);
                }
            }
        }
        final SharedPreferences.Editor editor = getPrefs().edit();
        for (String key : toRemove) {
            editor.remove(key);
        }
        editor.apply();
    }

    public SharedPreferences getPrefs() {
        return ChannelPrefsHelper.getSharedPreferences(getCurrentChannelId());
    }

    /**
     * No-op defaults. OperateChannelPersistence overrides these five methods with real storage.
     */
    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public List<String> getDefaultChannels() {
        return null;
    }

    @Override
    public void setCity(@Nullable String city) {
    }

    @Override
    public void saveTimestamp(String key, long timestamp) {
    }

    @Override
    public long getTimestamp(String key) {
        return 0L;
    }

    @Override
    public void setDefaultChannels(List<String> channels) {
    }
}
