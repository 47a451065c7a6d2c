/*
 * Remembers, per channel key, which kinds of list item have had auto-loop stopped. A kind is the
 * item's article type joined with its pic show type, so every item sharing both values is treated
 * as one. markStopped adds a kind to the channel's set and logs it, and isStopped looks it up.
 * clearChannel empties one channel's set and clearAll drops every channel.
 */
package com.tencent.news.ui.listitem;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.utils.AppEnv;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AutoLoopStopRecorder {
    public static final Map<String, Set<String>> stoppedItemsByChannel = new HashMap<>();

    public static void clearChannel(String channelKey) {
        getStoppedSet(channelKey).clear();
    }

    public static void clearAll() {
        stoppedItemsByChannel.clear();
    }

    public static void logDebug(String message, Object... args) {
        AppEnv.getLogger().debug("NewsListItemAutoLoopController", message, args);
    }

    /**
     * Builds the kind key, e.g. article type "0" with pic show type 5 gives "0_5". A null item
     * gives the literal "null", so all null items share one key.
     */
    public static String itemKey(Item item) {
        if (item != null) {
            return String.format(Locale.CHINA, "%s_%d", item.getArticletype(), item.getPicShowType());
        }
        return "null";
    }

    public static void markStopped(Item item, String channelKey) {
        String key = itemKey(item);
        getStoppedSet(channelKey).add(key);
        logDebug("停止自动轮播: %s - %s", channelKey, ItemStaticMethod.getDebugStr(item));
    }

    /**
     * Creates and stores an empty set on the first lookup, so isStopped and clearChannel also
     * leave an entry for a channel that has never been seen.
     */
    @NonNull
    public static Set<String> getStoppedSet(String channelKey) {
        Set<String> set = stoppedItemsByChannel.get(channelKey);
        if (set == null) {
            set = new HashSet<>();
            stoppedItemsByChannel.put(channelKey, set);
        }
        return set;
    }

    public static boolean isStopped(Item item, String channel) {
        String key = itemKey(item);
        return getStoppedSet(channel).contains(key);
    }
}
