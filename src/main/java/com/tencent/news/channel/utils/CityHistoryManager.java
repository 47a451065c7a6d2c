/*
 * Keeps a most-recent-first history of visited city channel ids, cached in a static list and
 * stored in preferences as one comma-joined string. onChannelEvent feeds insertCityHistory, which
 * moves the id to the front and posts a background save that copies the list under the class lock
 * and writes it through saveCityHistory and persistCityHistory. loadCityHistory fills the cache
 * from preferences on first use, dropping ids without an alias, and getRecommendCityChannels picks
 * up to eight history ids not already among the entry's channels. Each method first defers to a
 * patch redirector when one is registered.
 */
package com.tencent.news.channel.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.submenu.ChannelCallback;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

@Service
public class CityHistoryManager implements ChannelCallback {

    /**
     * Lazily filled, shared cache of city channel ids, most recent first; null until
     * loadCityHistory or insertCityHistory runs. Insertions and the background copy lock on the class.
     */
    public static List<String> cityHistoryChannels;

    public CityHistoryManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Returns the raw cache without loading it, so it is null until loadCityHistory or
     * insertCityHistory has run.
     */
    public static List getCityHistoryChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11);
        }
        return cityHistoryChannels;
    }

    public static List<String> loadCityHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3);
        }
        // Later calls return the same list object, so every caller shares it and sees each
        // insertion.
        if (cityHistoryChannels != null) {
            return cityHistoryChannels;
        }
        // The cache is assigned before parsing because addToHistory below appends through
        // getCityHistoryChannels, which reads this field.
        cityHistoryChannels = new ArrayList<>();
        // Stored format is ids each followed by a comma, as written by persistCityHistory.
        String cityHistory = PrefsHelper.getConfigString("sp_key_city_history_channels");
        if (TextUtils.isEmpty(cityHistory)) {
            return cityHistoryChannels;
        } else {
            // split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" keeps an
            // empty middle entry that the filter then removes.
            Observable.from(cityHistory.split(",")).filter(new Func1<String, Boolean>() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21275, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Boolean call(String channel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21275, (short) 3);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 3, this, channel);
                    }
                    return isValid(channel);
                }

                public Boolean isValid(String channel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21275, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, channel);
                    }
                    // An id is kept only if it is non-empty and the default entry returns a
                    // non-empty alias for it; ids without an alias are dropped from the loaded
                    // history.
                    String defaultName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(channel);
                    return channel != null && channel.length() > 0 && !StringUtil.isEmpty(defaultName);
                }
            }).forEach(new Action1<String>() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21274, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public void call(String channel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21274, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, channel);
                        return;
                    }
                    addToHistory(channel);
                }

                public void addToHistory(String channel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21274, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, channel);
                        return;
                    }
                    getCityHistoryChannels().add(channel);
                }
            });
            return cityHistoryChannels;
        }
    }

    public static List<String> getRecommendCityChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2);
        }
        // With no channels at all, an empty list is returned and the history is not loaded.
        Map allChannelMap = ChannelEntryHolder.getDefaultEntry().getAllChannels();
        if (CollectionUtils.isEmptyMap(allChannelMap)) {
            return new ArrayList<>();
        }
        //1.推荐列表;2.最多8个;3.推荐列表中的城市没有被添加到频道中. 4.已有的频道不推荐
        List<String> recommendCities = new ArrayList<>();
        // The stream runs synchronously, so each id added by forEach is already in recommendCities
        // when later ids are filtered, which drops repeats, and take(8) stops after eight.
        // Example: history [a, b, a, c] with b already a channel and all ids aliased gives [a, c].
        Observable.from(loadCityHistory()).filter(channel ->
                isRecommendCandidate(allChannelMap, recommendCities, channel))
                .take(8).forEach(recommendCities::add);
        return recommendCities;
    }

    public static Boolean isRecommendCandidate(Map allChannelMap,
                                               List recommendCities, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, allChannelMap, recommendCities, channel);
        }
        // A candidate needs a non-empty alias, must not be a key of the entry's channel map, and
        // must not be picked already.
        String defaultName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(channel);
        return !StringUtil.isEmpty(defaultName) && !allChannelMap.containsKey(channel)
                && !recommendCities.contains(channel);
    }

    public static void saveCityHistory(final List<String> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, channels);
            return;
        }
        persistCityHistory(channels);
    }

    public static synchronized void insertCityHistory(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, channel);
            return;
        }
        // Runs under the class lock, the same lock the background save takes while copying, so a
        // copy never sees a move half done; the cache is loaded from preferences first if still
        // null.
        if (cityHistoryChannels == null) {
            loadCityHistory();
        }
        // Removing an existing occurrence before re-adding at index 0 moves it to the front: [b,
        // a] plus a gives [a, b].
        if (cityHistoryChannels.contains(channel)) {
            cityHistoryChannels.remove(channel);
        }
        String defaultName = ChannelEntryHolder.getDefaultEntry().getChannelAlias(channel);
        // An id with no alias is not re-added and no save is scheduled, although any earlier entry
        // for it was already removed above.
        if(StringUtil.isEmpty(defaultName))  return;
        cityHistoryChannels.add(0, channel);
        scheduleSaveCityHistory();
    }

    public static void scheduleSaveCityHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            return;
        }
        // Each insert posts its own task, and every task saves the list as it stands when the task
        // runs.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("SaveCityHistory") {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(21276, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, "SaveCityHistory");
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21276, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // An empty cache writes nothing, so the stored string keeps its previous value.
                if (CollectionUtils.isEmpty(getCityHistoryChannels())) {
                    return;
                }
                List<String> copy;
                // Copying under the class lock keeps insertCityHistory from changing the list
                // mid-copy; the save then works on the copy outside the lock.
                synchronized (CityHistoryManager.class) {
                    copy = new ArrayList<>(getCityHistoryChannels());
                }
                saveCityHistory(copy);
            }
        });
    }

    public static void persistCityHistory(List<String> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, channels);
            return;
        }
        // An empty list leaves the stored value untouched.
        if (CollectionUtils.isEmpty(channels)) {
            return;
        }
        StringBuilder channelString = new StringBuilder();
        // Null and empty ids are skipped and each kept id gets a trailing comma: [a, "", b] is
        // stored as "a,b,".
        Observable.from(channels).filter(channel -> isValidCityName(channel))
                .forEach(channel -> appendCityName(channelString, channel));
        PrefsHelper.saveString("sp_key_city_history_channels", channelString.toString());
    }

    public static Boolean isValidCityName(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, channel);
        }
        return channel != null && channel.length() > 0;
    }

    public static void appendCityName(StringBuilder sb, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, sb, channel);
            return;
        }
        // The trailing comma after the last id does no harm because the split in loadCityHistory
        // ignores trailing empty strings.
        sb.append(channel);
        sb.append(",");
    }

    /**
     * 用户访问城市，需要记录到历史城市
     */
    @Override
    public void onChannelEvent(String city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21277, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, city);
            return;
        }
        // Each city event moves that city to the front of the history and schedules a save.
        insertCityHistory(city);
    }
}
