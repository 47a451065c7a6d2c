/*
 * Preloads the list data of one channel in the background, so a detail page can pick up the
 * response without a new request. schedulePreLoad claims the single slot with a tab id and posts a
 * delayed task. That task calls preLoadChannel, which creates the channel cache and stores the
 * response in preLoadEntry when it arrives. getPreLoadedData then hands that response out by
 * channel name. clearPreLoad runs on cancelPreLoad, a failed cache creation, or a failed or
 * cancelled request; it empties the slot and removes any pending task, so a new schedule can
 * begin.
 */
package com.tencent.news.ui.module.core;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.CacheDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.AbstractMap;
import java.util.Map;

public class DetailPageChannelPreLoader {
    /**
     * Built once in the static initializer; it stays null when the initializer is redirected.
     */
    public static final DetailPageChannelPreLoader instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            instance = null;
        } else {
            instance = new DetailPageChannelPreLoader();
        }
    }

    public static synchronized DetailPageChannelPreLoader getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 1);
        if (redirector != null) {
            return (DetailPageChannelPreLoader) redirector.redirect((short) 1);
        }
        return instance;
    }

    /**
     * Delayed task posted by schedulePreLoad; it is kept so clearPreLoad can remove it from the
     * dispatcher.
     */
    public Runnable preLoadTask;
    /**
     * Tab id that currently owns the slot; while it is non-null schedulePreLoad does nothing, and
     * cancelPreLoad clears only for this id.
     */
    public String preLoadTabId;
    /**
     * Channel name paired with its response; the value is null from the start of the request until
     * onSuccess fills it.
     */
    public Map.Entry<String, CommandResult> preLoadEntry;

    public DetailPageChannelPreLoader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    /**
     * Static bridges that the inner Runnable and callback use to reach this loader.
     */
    public static void startPreLoad(DetailPageChannelPreLoader loader, String tabId, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, loader, tabId, channel);
            return;
        }
        loader.preLoadChannel(tabId, channel);
    }

    public static Map.Entry getPreLoadEntry(DetailPageChannelPreLoader loader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 10);
        if (redirector != null) {
            return (Map.Entry) redirector.redirect((short) 10, loader);
        }
        return loader.preLoadEntry;
    }

    /**
     * Resets every piece of preload state; because preLoadTask becomes null, the next
     * schedulePreLoad builds a new task that captures its own channel and tab id.
     */
    public void clearPreLoad() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        preLoadEntry = null;
        preLoadTabId = null;
        if (preLoadTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(preLoadTask);
            preLoadTask = null;
        }
    }

    /**
     * 预热数据
     *
     * @param channel 频道类型
     * @param tabId   频道id
     */
    public final void preLoadChannel(String tabId, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, tabId, channel);
            return;
        }
        AbsNewsCache dataCache = CacheDispatcher.getInstance().createCache(tabId, channel);
        // A missing cache ends the preload and frees the slot.
        if (dataCache == null) {
            log("创建缓存失败，channel:" + channel + ",tabId:" + tabId);
            clearPreLoad();
            return;
        }
        // The entry is published before the request starts, so getPreLoadedData can already match
        // the channel and returns null until the data arrives.
        final Map.Entry<String, CommandResult> entry = new AbstractMap.SimpleEntry<>(channel, null);
        preLoadEntry = entry;
        dataCache.attachRequestListener(new ResponseCallback() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27685, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailPageChannelPreLoader.this, channel, tabId);
                }
            }

            @Override
            public void onError(TNRequest request, CommandResult commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27685, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, request, commandResult);
                    return;
                }
                log("预加载数据失败，channel:" + channel + ",tabId:" + tabId);
                clearPreLoad();
            }

            @Override
            public void onCanceled(TNRequest request, CommandResult result) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27685, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, request, result);
                    return;
                }
                log("预加载已取消，channel:" + channel + ",tabId:" + tabId);
                clearPreLoad();
            }

            @Override
            public void onSuccess(TNRequest request, CommandResult commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27685, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, request, commandResult);
                    return;
                }
                log("预加载数据请求成功，channel:" + channel + ",tabId:" + tabId);
                // Identity check: if clearPreLoad or a newer preLoadChannel has replaced
                // preLoadEntry in the meantime, this late response is dropped rather than stored.
                if (getPreLoadEntry(DetailPageChannelPreLoader.this) == entry) {
                    entry.setValue(commandResult);
                }
            }
        });
    }

    /**
     * 取得预加载数据
     *
     * @param channel 频道类型
     */
    public CommandResult getPreLoadedData(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 6);
        if (redirector != null) {
            return (CommandResult) redirector.redirect((short) 6, this, channel);
        }
        if (preLoadEntry == null) {
            return null;
        }
        // Data is returned only for a non-empty channel equal to the preloaded one; with "a"
        // preloaded, asking for "b" gives null, and asking for "a" gives the response, or null
        // while it is still loading.
        if (StringUtil.isEqualNonEmpty(channel, preLoadEntry.getKey())) {
            return preLoadEntry.getValue();
        }
        return null;
    }

    /**
     * Every message goes to LogFacade.info under one fixed tag.
     */
    public void log(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, msg);
            return;
        }
        LogFacade.info("DetailPageChannelPreLoadBehavior", msg);
    }

    /**
     * _tabId claims the slot and is what cancelPreLoad later matches, while tabId and channel
     * select what is loaded.
     */
    public synchronized void schedulePreLoad(String _tabId, String tabId, final String channel, int second) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, _tabId, tabId, channel, Integer.valueOf(second));
            return;
        }
        // Only one preload at a time: a claimed slot blocks new schedules, even after its data has
        // arrived, until clearPreLoad runs.
        if (preLoadTabId != null) {
            return;
        }
        //仅限定在资讯、直播才预请求其他channel下的
        if (!"news_news".equals(tabId) && !"news_live".equals(tabId)) {
            return;
        }
        log("可以进行预加载，预加载延迟：" + second + "s,channel:" + channel + ",tabId:" + tabId);
        preLoadTabId = _tabId;
        // A task left from an earlier schedule is reposted as it is, keeping the channel and tab
        // id it captured.
        if (preLoadTask == null) {
            preLoadTask = new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27684, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, DetailPageChannelPreLoader.this, channel, tabId);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27684, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    log("开始预加载，channel:" + channel + ",tabId:" + tabId);
                    startPreLoad(DetailPageChannelPreLoader.this, tabId, channel);
                }
            };
        }
        // The delay is given in seconds; for example 3 posts the task 3000 ms later.
        TaskBridge.getDispatcher().postDelayed(preLoadTask, second * 1000);
    }

    /**
     * Clears only when tabId is non-empty and equals the claiming id, so a cancel from another tab
     * leaves this preload alone.
     */
    public synchronized void cancelPreLoad(String tabId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27686, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, tabId);
            return;
        }
        if (StringUtil.isEqualNonEmpty(tabId, preLoadTabId)) {
            clearPreLoad();
        }
    }
}
