/*
 * Declares the channel queries and edits callers use, nearly all keyed by a channel id string:
 * key, alias, position and state flags, channel objects and lists, and two mutations.
 * EntryProvider.getDefault supplies an implementation; DefaultChannelApi answers false, 0 or null
 * unless a redirector gives results.
 */
package com.tencent.news.framework.entry;

import androidx.annotation.Nullable;

import com.tencent.news.channel.manager.ChannelPair;
import com.tencent.news.channel.model.AbstractChannel;
import com.tencent.news.channel.model.ChannelInfo;

import java.util.List;
import java.util.Map;

public interface ChannelApi {
    boolean isReady();

    String getChannelKey(String channelId);

    String getChannelAlias(String channelId);

    boolean isChannelEnabled(String channelId);

    boolean isChannelPinned(String channelId);

    boolean isChannelVisible(String channelId);

    boolean isChannelHidden(String channelId);

    int getChannelPosition(String channelId);

    boolean hasChannel(String channelId);

    @Nullable
    ChannelInfo getChannelInfo(String channelId);

    @Nullable
    AbstractChannel getChannel(String channelId);

    @Nullable
    ChannelInfo findChannelInfo(String channelId);

    @Nullable
    Map<String, AbstractChannel> getAllChannels();

    @Nullable
    List<String> getChannelIds();

    @Nullable
    String getDefaultChannel();

    @Nullable
    List<ChannelInfo> getRecommendChannels();

    @Nullable
    List<ChannelInfo> getChannelsByGroup(String groupId);

    /**
     * groupId is an int here and in updateChannels, while getChannelsByGroup takes it as a String.
     */
    void addChannel(int insertPosition, String channelId, int groupId, String channelKey);

    void updateChannels(List<ChannelPair<String, Integer>> orderGroups, int groupId, String channelId);
}
