/*
 * Keeps one loader per mapped channel tab, holds that tab's current channel list, and tells
 * registered listeners when the list changes. getInstance creates and caches the loaders, choosing
 * a subclass for the middle tab and the user-channel tab. Each constructor registers the loader as
 * a channel-data observer and loads at once. Loading runs fetchChannels, which subclasses
 * override, and then resolveChannels, which stores the result in channels or falls back to
 * DefaultChannels when nothing came back. onChannelDataUpdate repeats that path on each data
 * change and posts the resolved list to listeners on the main thread. Each method body first
 * defers to a registered redirector and skips its own code when one exists.
 */
package com.tencent.news.submenu.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelDataObserver;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.DefaultChannels;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 频道数据加载器，负责加载频道数据
 */
public class ChannelLoader implements IChannelDataObserver {

    /**
     * 全局缓存对象
     */
    public static Map<String, ChannelLoader> loaders;

    static {
        // The loader cache is created only on the path where no redirector takes over this
        // initializer.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
        } else {
            loaders = new HashMap<>();
        }
    }

    /**
     * The tab's current list; replaceChannels rewrites it in place, and resolveChannels hands
     * callers copies rather than this list itself.
     */
    @NonNull
    public List<IChannelModel> channels;

    /**
     * Holds the id passed to the constructor; getInstance always passes an id that
     * ChannelTabMapper.toTabId has already mapped.
     */
    @ChannelTabId
    public String channelTabId;
    /**
     * Listeners are kept unique by addListener and are called on the main thread by
     * notifyListeners.
     */
    public List<ChannelListener> listeners;

    /**
     * The constructor calls the overridable fetchChannels through loadChannels, so a subclass's
     * override runs here before the subclass constructor body.
     */
    public ChannelLoader(@ChannelTabId String channelTabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channelTabId);
            return;
        }
        channels = new ArrayList<>();
        listeners = new ArrayList<>();
        this.channelTabId = channelTabId;
        // Registering as an observer makes onChannelDataUpdate run on later data changes; the
        // loader is never removed as an observer in this class.
        ChannelDataHelper.addChannelObserver(this);
        // The returned copy is dropped; the call is made because resolveChannels fills the
        // channels field, so the loader has data before its first update.
        loadChannels();
    }

    /**
     * 获取ChannelLoader实例
     *
     * @param channelTabId 频道页签ID
     * @return 频道加载器实例
     */
    @NonNull
    public static synchronized ChannelLoader getInstance(@ChannelTabId @NonNull String channelTabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 2);
        if (redirector != null) {
            return (ChannelLoader) redirector.redirect((short) 2, (Object) channelTabId);
        }
        // Aliases of one tab map to the same key here, so they share one cached loader; the method
        // is synchronized, so two threads cannot both create a loader for one tab.
        String tabId = ChannelTabMapper.toTabId(channelTabId);
        ChannelLoader loader = loaders.get(tabId);
        if (loader == null) {
            // The subclass is chosen only on first creation; a tab id keeps whatever loader type
            // it first got for the rest of the process.
            if ("tab_middle".equals(tabId)) {
                loader = new WebChannelLoader(tabId);
            } else if ("user_channels".equals(tabId)) {
                loader = new UserChannelLoader(tabId);
            } else {
                loader = new ChannelLoader(tabId);
            }
            loaders.put(tabId, loader);
        }
        return loader;
    }

    @Override
    public void onChannelDataUpdate(@TriggerType int triggerType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, triggerType);
            return;
        }
        // fetchChannels returns the freshly converted list, which is compared below with the list
        // cached in channels.
        List<IChannelModel> newChannels = fetchChannels();
        // Nothing to report when new is empty and old is empty or already the defaults; this also
        // avoids logging a default-channel fallback twice.
        if (CollectionUtils.isEmpty(newChannels)) {
            // If the new list and the cached list are both empty, nothing has changed and no
            // defaults need to be logged.
            if (CollectionUtils.isEmpty(channels)) {
                return;
            }
            // For example, if the cached keys are "a,b" and the defaults for this tab are also
            // "a,b", the cache already holds the fallback, so resolving again would only report
            // the default-channel fallback a second time.
            List<IChannelModel> defaultChannels = DefaultChannels.getChannelModels(getChannelTabId());
            if (!CollectionUtils.isEmpty(defaultChannels)
                    && joinChannelKeys(channels).equals(joinChannelKeys(defaultChannels))) {
                return;
            }
        }
        // 判断频道是否发生变更，没变更则忽略
        if (shouldRefresh()
                && !CollectionUtils.isEmpty(channels)
                && channels.equals(newChannels)) {
            // The comparison uses List.equals, so it depends on the models' equals.
            // UserChannelLoader returns false from shouldRefresh, so it skips this check and
            // notifies on every update.
            return;
        }

        // 频道数据为空时，使用本地配置频道数据，
        // 见{@link DefaultChannels}
        String oldChannelKeys = joinChannelKeys(channels);
        // The old keys must be joined before this call, because resolveChannels overwrites the
        // channels field in place.
        List<IChannelModel> resolvedChannels = resolveChannels(newChannels);
        String newChannelKeys = joinChannelKeys(resolvedChannels);
        // 打印日志
        log("%s 页卡频道数据刷新：\n旧：%s\n新：%s", getChannelTabId(), oldChannelKeys, newChannelKeys);

        // Listeners get the copy returned by resolveChannels, so changes they make to it do not
        // touch the cached list.
        notifyListeners(resolvedChannels);
    }

    /**
     * 添加频道数据监听
     *
     * @param listener 频道数据监听器
     */
    public void addListener(ChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) listener);
            return;
        }
        // Null is ignored and a listener already present is not added twice, so it is called at
        // most once per notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除频道数据监听
     *
     * @param listener 频道数据监听器
     */
    public void removeListener(ChannelListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) listener);
            return;
        }
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * 加载频道数据，若本地没有数据，则尝试使用默认频道数据
     * 
     * @see DefaultChannels
     */
    @NonNull
    public List<IChannelModel> loadChannels() {
        // The constructor relies on this path: fetch, then resolve into the channels field, with
        // DefaultChannels used when the fetch is empty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 12);
        if (redirector != null) {
            return (List<IChannelModel>) redirector.redirect((short) 12, (Object) this);
        }
        List<IChannelModel> channels = fetchChannels();
        return resolveChannels(channels);
    }

    /**
     * 为true时，频道数据未变更则忽略本次刷新
     */
    public boolean shouldRefresh() {
        // Returning true means an update whose list equals the cached list is ignored; subclasses
        // return false to always notify.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, (Object) this)).booleanValue();
        }
        return true;
    }

    public IChannelModel toChannelModel(IChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 17);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 17, (Object) this, (Object) channelInfo);
        }
        // Conversion goes through DefaultChannels.toChannelInfo, and subclasses that look channels
        // up by key use this same method.
        return DefaultChannels.toChannelInfo(channelInfo);
    }

    public final void notifyListeners(List<IChannelModel> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, (Object) channels);
            return;
        }
        // Listeners are always called on the main thread, later than the caller when this is not
        // already the main thread, so the list passed in should not be changed after this call.
        AppUtil.runOnMainThread(new Runnable() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(21409, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, (Object) this, (Object) ChannelLoader.this, (Object) channels);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(21409, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, (Object) this);
                    return;
                }
                // The listener list is copied when the Runnable runs, so a listener may add or
                // remove listeners inside its callback without breaking the loop.
                Iterator it = new ArrayList(ChannelLoader.this.listeners).iterator();
                while (it.hasNext()) {
                    ChannelListener listener = (ChannelListener) it.next();
                    listener.onChannelsChanged(channels);
                }
            }
        });
    }

    public final String joinChannelKeys(List<IChannelModel> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, (Object) this, (Object) channels);
        }
        // The result is only used for logs and for comparison with defaults, for example channels
        // with keys "news" and "tech" give "news,tech".
        List<String> readable = new ArrayList<>();
        for (IChannelModel channel : channels) {
            readable.add(channel.getChannelKey());
        }
        return StringUtil.joinList(readable, ",");
    }

    @Nullable
    public IChannelModel findChannel(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 4);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 4, (Object) this, (Object) channelKey);
        }
        // Iterating a copy lets the lookup run while another call replaces the cached list; the
        // first non-null channel whose key matches, compared with StringUtil.isEqualNonEmpty, is
        // returned.
        Iterator<IChannelModel> it = new ArrayList<>(channels).iterator();
        while (it.hasNext()) {
            IChannelModel channel = it.next();
            if (channel != null && StringUtil.isEqualNonEmpty(channelKey, channel.getChannelKey())) {
                return channel;
            }
        }
        return null;
    }

    @Nullable
    public List<IChannelModel> fetchChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 15);
        if (redirector != null) {
            return (List) redirector.redirect((short) 15, (Object) this);
        }
        // Returns an empty list, never null, when ChannelDataHelper has no channels for the tab,
        // and callers treat empty as the sign to use defaults.
        List<IChannelModel> ret = new ArrayList<>();
        List<? extends IChannelInfo> channelInfoList = ChannelDataHelper.getChannelList(getChannelTabId());
        if (CollectionUtils.isEmpty(channelInfoList)) {
            return ret;
        }
        for (IChannelInfo channelInfo : channelInfoList) {
            ret.add(toChannelModel(channelInfo));
        }
        return filterTab4Channels(ret);
    }

    @ChannelTabId
    public String getChannelTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, (Object) this);
        }
        // The stored id is mapped again, so the result is the same whether or not the field
        // already held a mapped id.
        return ChannelTabMapper.toTabId(channelTabId);
    }

    /**
     * 对频道数据进行处理，主要处理本地缓存与默认频道
     * @param channels 服务返回的频道数据
     */
    public final List<IChannelModel> resolveChannels(List<IChannelModel> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, (Object) this, (Object) channels);
        }
        // A non-empty list replaces the cache as it is; only an empty or null list falls back to
        // the defaults.
        if (!CollectionUtils.isEmpty(channels)) {
            replaceChannels(channels);
        } else {
            List<IChannelModel> defaultChannels = DefaultChannels.getChannelModels(getChannelTabId());
            // 使用本地默认频道时上报
            if (!CollectionUtils.isEmpty(defaultChannels)) {
                // The report and the log happen only when defaults exist; with no defaults the
                // cache is just cleared.
                AppEnv.getExceptionReporter().reportError(new BuglyCustomException("页卡使用默认频道数据"));
                log("%s 页卡使用默认频道数据（可能原因：QnChannel未初始化好，或后台配置为空）", getChannelTabId());
            }
            replaceChannels(defaultChannels);
        }
        // A fresh copy is returned so callers and listeners cannot change the cached list.
        return new ArrayList<>(this.channels);
    }

    public final void replaceChannels(List<IChannelModel> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, (Object) channels);
        } else {
            // Clearing before adding means an empty or null argument leaves the cache empty and
            // not stale.
            this.channels.clear();
            CollectionUtils.addAllIfAny(this.channels, channels);
        }
    }

    public void log(String template, Object... params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, (Object) this, (Object) template, (Object) params);
        } else {
            // Every message goes to ChannelDataHelper.logEvent under the "Loader" tag, with the
            // template filled from params.
            ChannelDataHelper.logEvent("Loader", template, params);
        }
    }

    public List<IChannelModel> filterTab4Channels(List<IChannelModel> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21411, (short) 16);
        if (redirector != null) {
            return (List) redirector.redirect((short) 16, (Object) this, (Object) list);
        }
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }
        // Filtering applies only to the tab whose mapped id is "tab4" and only when the remote
        // value "limit_tab4_channel_show_type" is 1; every other case returns the list as it is.
        if (!"tab4".equals(getChannelTabId())) {
            return list;
        }
        int type = RemoteValueConfig.getRemoteInt("limit_tab4_channel_show_type", 0);
        if (type != 1) {
            return list;
        }
        List<IChannelModel> ret = new ArrayList<>();
        IChannelModel channel = CollectionUtils.first(list);
        // Only the first channel is checked. For example, [A with show type 53, B with show type
        // 1] becomes [A], while [B, A] becomes this tab's defaults.
        boolean ly = channel != null && (channel.getChannelShowType() == 53 || channel.getChannelShowType() == 54);
        if (ly) {
            ret.add(channel);
        } else {// 放默认
            // The result can be empty if this tab has no defaults, and resolveChannels then falls
            // back to the defaults again.
            ret.addAll(DefaultChannels.getChannelModels(getChannelTabId()));
        }
        return ret;
    }

    /**
     * Implemented by consumers to receive the resolved channel list, always on the main thread.
     */
    public interface ChannelListener {
        void onChannelsChanged(List<IChannelModel> list);
    }
}
