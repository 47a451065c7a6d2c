/*
 * Gives BaseChannelPersistence the fixed file id "qn_user_channels" and overrides its no-op
 * methods with real storage. It adds a cached default channel list, a stored string, and
 * timestamps under prefixed keys.
 */
package com.tencent.news.qnchannel.persistence;

import androidx.annotation.Nullable;

import com.tencent.news.global.joiner.StringListJoiner;
import com.tencent.news.qnchannel.model.ChannelUtils;

import java.util.List;

public class OperateChannelPersistence extends BaseChannelPersistence {

    public OperateChannelPersistence() {
    }

    /**
     * In-memory copy of "revertUserChannels". A null or empty value triggers a prefs read, as with
     * userChannelsCache.
     */
    public List<String> revertChannelsCache;

    @Nullable
    @Override
    public String getUserId() {
        // Reads the key that setCity writes. It returns null until setCity has stored a value.
        return getPrefs().getString("operate_rec_channel", null);
    }

    @Nullable
    @Override
    public List<String> getDefaultChannels() {
        if (!ChannelUtils.isEmpty(revertChannelsCache)) {
            return revertChannelsCache;
        }
        String revertChannels = getPrefs().getString("revertUserChannels", "");
        if (!ChannelUtils.isBlank(revertChannels)) {
            revertChannelsCache = StringListJoiner.split(revertChannels);
        }
        return revertChannelsCache;
    }

    @Override
    public void setCity(@Nullable String city) {
        getPrefs().edit().putString("operate_rec_channel", city).apply();
    }

    @Override
    public void saveTimestamp(String key, long timestamp) {
        // Prefixing keeps caller keys apart from the other keys in the shared file. getTimestamp
        // returns 0 for a key that was never saved.
        getPrefs().edit().putLong("operate_rec_time_" + key, timestamp).apply();
    }

    @Override
    public long getTimestamp(String key) {
        return getPrefs().getLong("operate_rec_time_" + key, 0);
    }

    @Override
    public void setDefaultChannels(@Nullable List<String> channels) {
        this.revertChannelsCache = channels;
        getPrefs().edit().putString("revertUserChannels", StringListJoiner.join(channels)).apply();
    }

    /**
     * Chooses the file used by every getPrefs call in the base class.
     */
    @Override
    public String getCurrentChannelId() {
        return "qn_user_channels";
    }
}
