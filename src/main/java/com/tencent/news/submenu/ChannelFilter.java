/*
 * Decides which channel models must be left out of a channel list and rebuilds lists without them.
 * A channel counts as hidden when the local visibility config, its own state or the remote id list
 * marks it; a navigation duplicate is also any channel already present in the left navigation. The
 * exclude methods copy a list while dropping nulls and matching channels, and adjustIndexForHidden
 * maps a position counted over non-duplicate channels onto the full list. Every method first asks
 * PatchRedirectCenter for a redirector under this class's id and its own index, and when one is
 * returned hands the call to it instead of running its body.
 */
package com.tencent.news.submenu;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.qnchannel.api.ChannelStateHolder;
import com.tencent.news.submenu.navigation.LeftChannels;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表示排除一些虽然在某个设置页返回了，但是此处不需要显示的频道
 */
public class ChannelFilter {
    public static boolean isHidden(IChannelModel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, channel);
        }
        // The checks short-circuit in this order: local config, channel state, remote config. Once
        // one matches, the later ones neither run nor log.
        return isHiddenByLocalConfig(channel.getChannelKey()) || isHiddenByState(channel) ||
                isHiddenByRemoteConfig(channel.getChannelKey());
    }

    /**
     * A channel shown in the left navigation counts as a duplicate even if nothing hides it.
     * Otherwise this falls back to isHidden, so every hidden channel is also a duplicate.
     */
    public static boolean isNavigationDuplicate(IChannelModel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, channel);
        }
        if (LeftChannels.hasLeftChannel(channel.getChannelKey())) {
            logFilter("隐藏 与左导航重复 的频道：%s", channel);
            return true;
        }
        return isHidden(channel);
    }

    /**
     * 此代码需要个性化开关的控制（除了news_news_top频道）
     *
     * @param channelId 频道id
     * @return true表示不显示，false表示显示
     */
    public static boolean isHiddenByRemoteConfig(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, channelId);
        }
        // While personalization is on, the remote id list is ignored and hides nothing.
        if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) return false;
        List<String> hiddenChannelIds = ChannelVisibilityRdConfig.getHiddenChannelIds();
        // An empty id list hides nothing.
        if (CollectionUtils.isEmpty(hiddenChannelIds)) return false;

        if ("news_news_top".equals(channelId)) return false;

        boolean ret = hiddenChannelIds.contains(channelId);
        if (ret) logFilter("个性化关闭，隐藏 shiply配置 的频道：%s", channelId);
        return ret;
    }

    public static boolean isHiddenByState(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, channelModel);
        }
        // Models that carry no state are never hidden by this check. A state of exactly 1 hides
        // the channel, and any other value keeps it.
        if (!(channelModel instanceof ChannelStateHolder)) {
            return false;
        }
        boolean ret = 1 == (((ChannelStateHolder) channelModel).getChannelState());
        if (ret) logFilter("隐藏 state=1 的频道：%s", channelModel.getChannelKey());
        return ret;
    }

    public static boolean isHiddenByLocalConfig(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, channelId);
        }
        // The config is looked up on each call, and with no config present nothing is hidden.
        ChannelVisibilityConfig config = WuWeiConfigs.getConfig(ChannelVisibilityConfig.class);
        if (config == null) return false;

        // news_news_top is never hidden by the local config, whatever state it holds.
        if ("news_news_top".equals(channelId)) return false;

        // The state is requested for this channel together with the running app's version code,
        // and only a result of 1 hides it.
        boolean ret = 1 == config.getChannelState(channelId, AppEnv.getVersionCode());
        if (ret) logFilter("隐藏 无为配置 的频道：%s", channelId);
        return ret;
    }

    @NonNull
    public static <T extends IChannelModel> List<T> excludeTopChannel(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 4);
        if (redirector != null) {
            return (List<T>) redirector.redirect((short) 4, list);
        }
        List<T> result = new ArrayList<>();

        if (CollectionUtils.isEmpty(list)) return result;
        for (T channelModel : list) {
            if (channelModel == null) continue;
            if ("news_news_top".equals(channelModel.getChannelKey())) continue;
            result.add(channelModel);
        }

        return result;
    }

    @NonNull
    public static <T extends IChannelModel> List<T> excludeHiddenChannels(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 3);
        if (redirector != null) {
            return (List<T>) redirector.redirect((short) 3, list);
        }
        List<T> result = new ArrayList<>();

        if (CollectionUtils.isEmpty(list)) return result;
        for (T channelModel : list) {
            if (channelModel == null) continue;
            if (isHidden(channelModel)) continue;
            result.add(channelModel);
        }

        return result;
    }

    @NonNull
    public static <T extends IChannelModel> List<T> excludeNavigationDuplicates(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 6);
        if (redirector != null) {
            return (List<T>) redirector.redirect((short) 6, list);
        }
        List<T> result = new ArrayList<>();

        if (CollectionUtils.isEmpty(list)) return result;
        for (T channelModel : list) {
            if (channelModel == null) continue;
            if (isNavigationDuplicate(channelModel)) continue;
            result.add(channelModel);
        }

        return result;
    }
    
    /**
     * 隐藏频道会导致数据与UI位置不一致，此处矫正
     */
    public static int adjustIndexForHidden(List<? extends IChannelModel> channelList, int index, String log) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, channelList, index, log);
        }
        // Negative positions are returned unchanged.
        if (index < 0) return index;

        // The loop counts non-duplicate channels until the index-th one is reached, so
        // posInChannels ends as that channel's position in the full list. Example: for [A,
        // B(duplicate), C, D] and index 2, A makes visibleCount 1, B sets hasHidden, C makes it 2,
        // and the loop stops at D with posInChannels 3.
        int visibleCount = 0;
        int posInChannels = 0;
        boolean hasHidden = false;
        for (IChannelModel channel : channelList) {
            boolean duplicate = isNavigationDuplicate(channel);
            if (visibleCount == index && !duplicate) break;
            if (!duplicate) {
                visibleCount += 1;
            } else {
                hasHidden = true;
            }
            posInChannels += 1;
        }

        // Only duplicates before the stopping point count. If there were none, the index already
        // matches the full list.
        if (!hasHidden) return index;
        // In the example, 2 < 3, so 3 is returned. When the index is past every visible channel,
        // the loop runs to the end and posInChannels equals the list size. The index is then
        // returned unchanged unless it is smaller than that size.
        if (index < posInChannels) {
            VisibilityLogger.log("%s 避让隐藏频道 %d->%d", log, index, posInChannels);
            return posInChannels;
        }
        VisibilityLogger.log("%s 调整频道位置 ->%d(数据与UI位置一致，无需避让)", log, index);
        return index;
    }

    /**
     * Logs under the "Filter" tag, with the %s placeholders in message filled from args.
     */
    public static void logFilter(String message, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21330, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, message, args);
            return;
        }
        ChannelDataHelper.logEvent("Filter", message, args);
    }
}
