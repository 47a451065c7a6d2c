/*
 * Caches one TingTingDataLoader per channel in a static map and exposes saved playback progress
 * for items. getItems and getFetcher key the map by the channel's unique id. getFetcherById keys
 * it by the raw channel id and, on a miss, resolves the channel through
 * TingTingChannelManager.findOrCreateChannel. Progress lookups read from PlayProgressSaver by item
 * id. As in the other classes, a redirector from PatchRedirectCenter replaces a method body when
 * one is present.
 */
package com.tencent.news.audio.tingting.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.manager.PlayProgressSaver;
import com.tencent.news.audio.tingting.fetcher.TingTingDataLoader;
import com.tencent.news.audio.tingting.pojo.TingTingChannel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TingTingFetcherCache {

    /**
     * Null only if the static initializer was redirected; otherwise it is a plain HashMap shared
     * by all callers, with no locking here.
     */
    @NonNull
    public static final Map<String, TingTingDataLoader> fetchers;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23150, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            fetchers = null;
        } else {
            new HashMap<>();
            fetchers = new HashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Item> getItems(TingTingChannel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23150, (short) 2);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 2, channel);
        }
        // Creates and caches a loader for the channel on first use, then returns that loader's
        // filtered items.
        return getFetcher(channel).getFilteredItems();
    }

    @NonNull
    public static TingTingDataLoader getFetcher(@NonNull TingTingChannel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23150, (short) 7);
        if (redirector != null) {
            return (TingTingDataLoader) redirector.redirect((short) 7, channel);
        }
        // A new loader is built on a miss. The put runs in both cases, so an existing entry is
        // simply stored again under the same key.
        TingTingDataLoader fetcher = fetchers.get(channel.getUniqueId());
        if (fetcher == null) {
            fetcher = new TingTingDataLoader(channel);
        }
        fetchers.put(channel.getUniqueId(), fetcher);
        return fetcher;
    }

    @Nullable
    public static TingTingDataLoader getFetcherById(@NonNull String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23150, (short) 8);
        if (redirector != null) {
            return (TingTingDataLoader) redirector.redirect((short) 8, channelId);
        }
        // A hit returns the cached loader without touching the channel registry.
        if (fetchers.containsKey(channelId)) {
            return fetchers.get(channelId);
        }
        // On a miss this may add a new channel to TingTingChannelManager.channels as a side
        // effect; null comes back for an empty id.
        TingTingChannel channel = TingTingChannelManager.findOrCreateChannel(channelId);

        if (channel == null) {
            return null;
        }
        TingTingDataLoader fetcher = new TingTingDataLoader(channel);
        fetchers.put(channelId, fetcher);
        return fetcher;
    }

    public static long getItemProgressMs(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23150, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, item);
        }
        // A null item reports 0 ms.
        if (item != null) {
            return PlayProgressSaver.getSavedPosition(ItemStaticMethod.safeGetId(item));
        }
        return 0L;
    }

    public static int getItemProgressPercent(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23150, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, item);
        }
        if (item != null) {
            long savedPercent = PlayProgressSaver.getSavedPercent(ItemStaticMethod.safeGetId(item));
            if (savedPercent > 0) {
                // The cast applies to savedPercent before the multiplication. For example, a saved
                // value of 5 gives 5 * 10000 / 100 = 500 in int arithmetic.
                return (int) savedPercent * 10000 / 100;
            }
        }
        // A null item and a non-positive saved value both return 0.
        return 0;
    }
}
