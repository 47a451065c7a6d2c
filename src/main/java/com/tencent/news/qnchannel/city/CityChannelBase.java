/*
 * Shared helpers for placing city channels. They resolve a channel id against the "recommend_city"
 * and "city_channels" tabs of the host's data, record position flags through the host's flag
 * store, read channel state from the host's storage, and log through ChannelServiceLoader. The
 * ChannelCompletionListener callback is left to subclasses, which call these helpers. Every lookup
 * goes through getChannelHost(), so the host passed to the constructor supplies all data, storage
 * and flags. Each method first asks PatchRedirectCenter for a redirector keyed by class id 30770
 * and a per-method index; when one is returned, the call is handed to it and the body below is
 * skipped.
 */
package com.tencent.news.qnchannel.city;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.ChannelServiceLoader;
import com.tencent.news.qnchannel.api.AppInfoProvider;
import com.tencent.news.qnchannel.api.ChannelCompletionListener;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelManager;
import com.tencent.news.qnchannel.api.ChannelPrefs;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnrouter.service.Services;

import java.util.List;

/**
 * 地方频道处理的通用逻辑
 *
 */
public abstract class CityChannelBase implements ChannelCompletionListener
{
    /**
     * 栏目数据的所有者
     */
    @NonNull
    public ChannelManager channelHost;

    /**
     * The host is stored without checks. The field is public and non-final, so if it is replaced,
     * later lookups follow the new host.
     */
    public CityChannelBase(@NonNull ChannelManager channelHost)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 1);
        if (redirector != null)
        {
            redirector.redirect((short) 1, this, channelHost);
            return;
        }
        this.channelHost = channelHost;
    }

    /**
     * 在推荐城市和地方频道分组中查找频道
     *
     * @param channelId channelId/channelKey
     * @return 找到的地方频道，找不到返回null
     */
    public IChannelInfo findCityChannel(String channelId)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 5);
        if (redirector != null)
        {
            return (IChannelInfo) redirector.redirect((short) 5, this, channelId);
        }
        // Search order matters. A key present in both tabs resolves to the "recommend_city" entry,
        // and "city_channels" is consulted only when the first lookup returns null.
        IChannelInfo channelInfo = getChannelHost().getData().findChannelInTab("recommend_city", channelId);
        if (channelInfo == null) channelInfo = getChannelHost().getData().findChannelInTab("city_channels", channelId);
        return channelInfo;
    }

    /**
     * 获取列表中首个城市频道（找不到，返回null）
     *
     * @param channels 栏目列表
     * @return 首个城市频道
     */
    @Nullable
    public IChannelInfo findFirstCityChannel(@NonNull List<String> channels)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 4);
        if (redirector != null)
        {
            return (IChannelInfo) redirector.redirect((short) 4, this, channels);
        }
        // Ids are walked in list order and the first one that resolves is returned, so the
        // earliest city channel in the user's order wins; an empty list yields null. Example: for
        // ["news_a", "cityA", "cityB"] where both cities resolve, cityA is returned.
        for (String channelId : channels)
        {
            IChannelInfo channelInfo = findCityChannel(channelId);
            if (channelInfo != null)
                return channelInfo;
        }
        return null;
    }

    /**
     * 栏目数据的所有者
     *
     * @return 栏目管理者
     */
    @NonNull
    public ChannelManager getChannelHost()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 2);
        if (redirector != null)
        {
            return (ChannelManager) redirector.redirect((short) 2, this);
        }
        return channelHost;
    }

    /**
     * 获取栏目状态，参考{@link ChannelPrefs}了解更多
     *
     * @return 栏目相关的状态
     */
    @NonNull
    public ChannelPrefs getChannelState()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 3);
        if (redirector != null)
        {
            return (ChannelPrefs) redirector.redirect((short) 3, this);
        }
        // State lives in the host's storage and is read through the current host on every call
        // rather than cached.
        return getChannelHost().getStorage();
    }

    /**
     * 是否启用地方站自动切换，取不到服务时默认启用
     *
     * @return true -> 启用自动切换，否则关闭
     */
    public boolean isAutoSwitchEnabled()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 9);
        if (redirector != null)
        {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        AppInfoProvider appInfoProvider = Services.get(AppInfoProvider.class);
        // Returns true when no AppInfoProvider service is registered; otherwise it mirrors the
        // provider's debug-mode flag. With a provider present, switching is therefore on only in
        // debug mode.
        return appInfoProvider == null || appInfoProvider.isDebugMode();
    }

    public void postCityInfo(String info, Object... args)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 7);
        if (redirector != null)
        {
            redirector.redirect((short) 7, this, info, args);
            return;
        }
        // Logging runs through ChannelServiceLoader.withLogger, so the message is written only when
        // that loader supplies a logger.
        ChannelServiceLoader.withLogger(logger -> logCityInfo(info, args, logger));
    }

    public void moveChannel(String channelKey, int index)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 6);
        if (redirector != null)
        {
            redirector.redirect((short) 6, this, channelKey, index);
            return;
        }
        // Positions are recorded as flags in the host's flag store under "recommendCity" rather
        // than by editing the list. Index -1 is how callers mark a channel as taken out, and
        // RecommendCityChannel reads a negative flag back through getChannelFlag.
        getChannelHost().getFlagStore().recordFlag(channelKey, index, 0, "recommendCity");
    }

    public void hideLocalChannel(List<String> channels)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 10);
        if (redirector != null)
        {
            redirector.redirect((short) 10, this, channels);
            return;
        }
        // A null list is ignored. Otherwise the generic local channel is flagged with -1 only when
        // the given list holds it.
        if (channels == null) return;
        if (channels.contains("news_local_channel"))
            moveChannel("news_local_channel", -1);
    }

    public void postCityWarn(String info, Object... args)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 8);
        if (redirector != null)
        {
            redirector.redirect((short) 8, this, info, args);
            return;
        }
        ChannelServiceLoader.withLogger(logger -> logCityWarn(info, args, logger));
    }

    public static void logCityInfo(String info, Object[] args, ChannelLogger logger)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 12);
        if (redirector != null)
        {
            redirector.redirect((short) 12, info, args, logger);
            return;
        }
        // Static so it can run inside the withLogger callback without an instance. The format
        // string and args are passed straight to the logger under the "Operator/City" tag.
        logger.logDebug("Operator/City", info, args);
    }

    public static void logCityWarn(String info, Object[] args, ChannelLogger logger)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30770, (short) 11);
        if (redirector != null)
        {
            redirector.redirect((short) 11, info, args, logger);
            return;
        }
        logger.logDebug("Operator/City", info, args);
    }
}
