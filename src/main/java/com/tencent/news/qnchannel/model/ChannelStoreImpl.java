/*
 * Holds channel data in memory behind ChannelStore: the user's channels, the recommendation list,
 * per-tab groups in a ChannelDataCache, an extra config map, an ad code and a version. Each
 * config-taking override copies one part of a ChannelConfig2 in. removeListener takes the ad code,
 * addListener the recommendations, setDefaultListener the version, removeChangeListener the config
 * map and addChangeListener the user channels. The tab and channel overrides delegate to groups.
 * Getters hand out the live fields, not copies.
 */
package com.tencent.news.qnchannel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.qnchannel.api.ChannelGroup;
import com.tencent.news.qnchannel.api.ChannelStore;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 频道数据的存储。
 */
public class ChannelStoreImpl implements ChannelStore {

    /**
     * 用户的订阅频道列表
     */
    @NonNull
    public List<IChannelInfo> userChannels = new CopyOnWriteArrayList<>();
    /**
     * 推荐列表
     */
    public List<IChannelInfo> recommendActions;
    /**
     * 频道集合分组
     */
    @NonNull
    public ChannelDataCache groups = new ChannelDataCache();
    /**
     * 扩展配置信息
     */
    @NonNull
    public Map<String, String> configMap = new HashMap<>();

    /**
     * Written only by removeListener and stays 0 until that runs.
     */
    public int adCode;
    /**
     * Written only by setDefaultListener and stays 0 until that runs.
     */
    public int version;

    @Override
    @Nullable
    public List<? extends IChannelInfo> getRecommendAction() {
        // Returns the stored reference, which is null until addListener receives a non-null list.
        return recommendActions;
    }

    @Override
    @NonNull
    public List<IChannelInfo> getUserChannelsInfo() {
        // The live list is returned, so callers see later updates from addChangeListener, and
        // writes through it change the store.
        return userChannels;
    }

    @Override
    public int getChannelCount() {
        return userChannels.size();
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    @Nullable
    public IChannelInfo findChannel(String channelId) {
        // Searches only the user's channels and returns the first key match; channels inside tab
        // groups are found with findChannelInTab instead.
        for (IChannelInfo channel : userChannels) {
            if (StringUtil.isEqualNonEmpty(channel.getChannelKey(), channelId)) {
                return channel;
            }
        }
        return null;
    }

    public int getAdCode() {
        return adCode;
    }

    @Override
    @Nullable
    public ChannelGroup getTabInfo(@NonNull String tab) {
        return groups.getChannelTab(tab);
    }

    @Override
    @Nullable
    public IChannelInfo findChannelInTab(@NonNull String tab, @NonNull String channelId) {
        return groups.getChannelInfo(tab, channelId);
    }

    //-------------------------------------------------------
    //  以下的代码对应 ChannelStore 接口。
    //-------------------------------------------------------
    @Override
    public void removeListener(@NonNull com.tencent.news.qnchannel.api.ChannelConfig2 config) {
        // Copies only the ad code from the config.
        adCode = config.getAdCode();
    }

    @Override
    public void addListener(@NonNull com.tencent.news.qnchannel.api.ChannelConfig2 config) {
        // Either way the field ends up holding the config's list reference, or null when it has
        // none.
        if (config.getRecommendAction() == null) {
            this.recommendActions = null;
        } else {
            this.recommendActions = config.getRecommendAction();
        }
    }

    @Override
    public void setDefaultListener(@NonNull com.tencent.news.qnchannel.api.ChannelConfig2 config) {
        version = config.getVersion();
    }

    @Override
    public void removeChangeListener(@NonNull com.tencent.news.qnchannel.api.ChannelConfig2 config) {
        // Clearing first drops keys that the new config no longer sends. A config with no entries
        // leaves the store's map empty.
        configMap.clear();
        Map<String, String> map = config.getConfigMap();
        if (CollectionUtils.isEmptyMap(map)) return;
        this.configMap.putAll(map);
    }

    @Override
    public void addChangeListener(@NonNull com.tencent.news.qnchannel.api.ChannelConfig2 config) {
        // The list object itself is kept and only its contents are replaced, so references
        // previously obtained from getUserChannelsInfo see the new channels.
        userChannels.clear();
        CollectionUtils.addAllIfAny(userChannels, config.getUserChannelsInfo());
    }

    @Override
    public void setChannelInfo(@ChannelTabId @Nullable String tab, @Nullable IChannelInfo info) {
        // Tab and info are passed to the cache unchanged, nulls included.
        groups.putChannelInfo(tab, info);
    }

    @Override
    public void setTabInfo(@ChannelTabId @Nullable String tab, @Nullable ChannelGroup group) {
        // Replaces or adds the group for this tab in the cache.
        groups.putChannelTab(tab, group);
    }

    @Override
    public void removeTab(@ChannelTabId @Nullable String tab) {
        // Removes the tab's group from the cache.
        groups.removeChannelTab(tab);
    }

    @Override
    public boolean containsChannel(@ChannelTabId @Nullable String tab, @Nullable String channel) {
        // The answer comes entirely from the per-tab cache, not from the user channel list.
        return groups.containsChannel(tab, channel);
    }
}
