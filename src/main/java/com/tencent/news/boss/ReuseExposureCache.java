/*
 * Tracks, per channel, the ids of delivered news items that have not been shown yet. It removes
 * ids as items are exposed, reports a batch of leftovers to the server, and persists each
 * channel's set to a file. onReceiveNetworkDataFiltered records the ids of a network list, and
 * when asked it first reports via cacheUnexposedIdData and takeUnexposedIds. recordExposure
 * removes ids at once or parks them in a preload set, and preloadUnexposed applies them later. All
 * state lives in static maps of synchronized insertion-ordered sets. Saves run on a heavy
 * scheduler, triggered by the minute timer, an exposure threshold, each report end and each
 * received list.
 */
package com.tencent.news.boss;

import androidx.annotation.NonNull;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.rx.schedulers.NewsSchedulers;
import com.tencent.news.storage.dir.app.AppDir;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestExecutor;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 复用服务---记录下发但尚未曝光的新闻id，负责上报与缓存
 */
public class ReuseExposureCache {

    /**
     * Pending (delivered, not yet shown) ids per channel in insertion order, so the oldest come
     * first; entries are created lazily by getExposedSet.
     */
    public static final Map<String, Set<String>> exposedIdMap = new ConcurrentHashMap<>();
    /**
     * Ids shown while their channel was not current; they stay here until preloadUnexposed removes
     * them from the pending set.
     */
    public static final Map<String, Set<String>> preloadIdMap = new ConcurrentHashMap<>();
    /**
     * Last non-empty alg_version seen per channel; it is sent with that channel's report.
     */
    public static final Map<String, String> algVersionMap = new ConcurrentHashMap<>();
    /**
     * Number of removals since the last save that forces a save; it is read once, when the class
     * is initialised.
     */
    public static final int maxExposeCount = RemoteValueConfig.getReuseTriggerSyncSpan();
    /**
     * Empty means no timer is scheduled; startTimer fills it and stopTimer clears it.
     */
    public static String timerTaskId = "";
    /**
     * Removals counted per channel since that channel's last save; asyncSaveCache resets the count
     * to 0.
     */
    public static final Map<String, Integer> exposeCountMap = new HashMap<>();
    public static final String cacheDirPath;

    static {
        // Each channel is written to cacheDirPath + channel by saveToFile.
        AppDir appDir = CacheDirs.getUserDir().addSegment("reuse_ids");
        cacheDirPath = appDir.buildDirPath();
    }

    /**
     * 文章曝光回调：非切换且非当前频道时记为预加载曝光，否则从未曝光队列中移除
     */
    public static void recordExposure(String channel, Item item, boolean isSwitch) {
        final String id = ItemStaticMethod.safeGetId(item);
        // On a switch or on the current channel the id is removed at once, and the log only fires
        // when it was really pending; otherwise removal is deferred to the preload set.
        if (isSwitch || StringUtil.isEqual(channel, ChannelNavigator.currentChannel)) {
            if (removeExposedId(channel, id)) {
                debugReuseLog(channel, "曝光，剩余：%d —— %s", exposedCount(channel), ItemStaticMethod.getSimpleDebugStr(item));
            }
        } else {
            getPreloadSet(channel).add(id);
        }
    }

    public static int getExposedCount(String channel) {
        return exposedCount(channel);
    }

    public static void onReceiveNetworkData(boolean needReport, String channel, List<Item> list) {
        onReceiveNetworkDataFiltered(needReport, channel, list, null);
    }

    //收到下发文章：按需先上报未曝光文章，再记录本次下发的文章id
    public static void onReceiveNetworkDataFiltered(boolean needReport, String channel, List<Item> list, BottomTipFilter filter) {
        // Works on a copy so that filtering never changes the caller's list.
        ArrayList<Item> filteredList = new ArrayList<>(list);
        if (filter != null) {
            filterItems(filteredList, filter);
        }
        ArrayList<String> idList = new ArrayList<>();
        String algVer = null;
        if (!CollectionUtils.isEmpty(filteredList)) {
            for (Item item : filteredList) {
                CollectionUtils.addIfNotNull(idList, ItemStaticMethod.safeGetId(item));
                // The last item with a non-empty version wins, e.g. versions "a", "", "b" give
                // "b".
                if (!StringUtil.isEmpty(item.getAlg_version())) {
                    algVer = item.getAlg_version();
                }
            }
        }
        if (!StringUtil.isEmpty(algVer)) {
            algVersionMap.put(channel, algVer);
        }
        // Ids in the new list are removed from the pending set before the report, so re-delivered
        // items are not reported as unexposed. E.g. 10 pending with 3 in the new list gives a
        // conflict count of 3 and leaves 7 for takeUnexposedIds.
        int totalBefore = exposedCount(channel);
        if (needReport) {
            removeExposedIds(channel, idList);
            int conflictCount = totalBefore - exposedCount(channel);
            cacheUnexposedIdData(channel);
            reuseLog(channel, "【network】开始上报未曝光文章，排除与新下发文章冲突 %d篇，总量：%d -> %d",
                    conflictCount, totalBefore, exposedCount(channel));
        }
        // The new ids are added after the report step, so this batch is never part of the report
        // it triggered.
        int totalBeforeAdd = exposedCount(channel);
        addExposedIds(channel, idList);
        debugReuseLog(channel, "收到网络数据，%d 篇，总量：%d -> %d",
                CollectionUtils.countOf(idList), totalBeforeAdd, exposedCount(channel));
        asyncSaveCache(channel);
    }

    /**
     * 上报失败或取消时恢复回去的Id
     *
     * @param channel             频道ID
     * @param needRecoveryIdList  批量恢复id
     */
    public static void cacheExposedIds(String channel, Collection<String> needRecoveryIdList) {
        // Ids are added back with addAll, so a returned id that is absent goes to the tail of the
        // ordered set.
        addExposedIds(channel, needRecoveryIdList);
    }

    //启动定时器，每分钟保存一次缓存
    public static void startTimer() {
        // The guard makes repeated calls no-ops until stopTimer clears the id.
        if (!StringUtil.isEmpty(timerTaskId)) {
            return;
        }
        debugReuseLog("", "启动定时");
        // The first run is after 60 s and then every 60 s; the returned id is kept so the task can
        // be cancelled.
        timerTaskId = TimerTaskManager.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                debugLog("", "定时存储未曝光文章：", new Object[0]);
                flushAllCaches();
            }
        }, 60000L, 60000L);
    }

    public static void stopTimer() {
        // Saves every channel even if no timer is running.
        saveAllCaches();
        if (!StringUtil.isEmpty(timerTaskId)) {
            debugReuseLog("", "停止定时");
            TimerTaskManager.getInstance().cancel(timerTaskId);
            timerTaskId = "";
        }
    }

    public static void onReportFinished(final String channel) {
        syncCacheAfterReport(channel);
    }

    public static void cacheUnexposedIdData(final String channel) {
        // Ids are taken out of the pending set before the request. On success they stay out; on
        // error or cancel they are put back; every path then saves through onReportFinished.
        List<String> unexposedList = takeUnexposedIds(channel);
        // The version is read before the request, so the callbacks log the value that was sent.
        String algVer = algVersionMap.get(channel);
        if (CollectionUtils.isEmpty(unexposedList)) {
            return;
        }
        RequestExecutor.execute(NewsListRequestFactory.createReuseCmsIdRequest(channel, unexposedList, algVer), new ResponseCallback() {
            @Override
            public void onSuccess(TNRequest request, CommandResult response) {
                infoLog(channel, "【network】上报成功，%d 篇，桶[%s]：%s", new Object[]{CollectionUtils.countOf(unexposedList), algVer, unexposedList});
                onReportFinished(channel);
            }

            @Override
            public void onError(TNRequest request, CommandResult response) {
                cacheExposedIds(channel, unexposedList);
                infoLog(channel, "【network】上报失败，恢复 %d 篇，桶[%s]，总量：%d", new Object[]{CollectionUtils.countOf(unexposedList), algVer, getExposedCount(channel)});
                onReportFinished(channel);
            }

            @Override
            public void onCanceled(TNRequest request, CommandResult response) {
                cacheExposedIds(channel, unexposedList);
                infoLog(channel, "【network】上报取消，恢复 %d 篇，桶[%s]，总量：%d", new Object[]{CollectionUtils.countOf(unexposedList), algVer, getExposedCount(channel)});
                onReportFinished(channel);
            }
        });
    }

    public static boolean removeExposedId(String channel, String id) {
        boolean ret = false;
        // An empty id is never removed and does not bump the counter.
        if (!StringUtil.isEmpty(id) && getExposedSet(channel).remove(id)) {
            ret = true;
        }
        if (ret) {
            updateExposeCount(channel, 1);
        }
        return ret;
    }

    public static boolean removeExposedIds(String channel, Collection<String> idList) {
        boolean ret = false;
        // True if at least one id was removed; the count passed on is the size of idList.
        if (!CollectionUtils.isEmpty(idList) && getExposedSet(channel).removeAll(idList)) {
            ret = true;
        }
        if (ret) {
            updateExposeCount(channel, CollectionUtils.countOf(idList));
        }
        return ret;
    }

    //曝光计数达到阈值后同步缓存
    public static void updateExposeCount(String channel, int num) {
        // E.g. with a threshold of 20: stored 5 plus 3 stores 8; stored 18 plus 3 gives 21 ≥ 20,
        // which saves and, through asyncSaveCache, resets the count to 0.
        Map<String, Integer> map = exposeCountMap;
        Integer value = map.get(channel);
        if (value != null) {
            num += value;
        }
        if (num >= maxExposeCount) {
            debugReuseLog(channel, "文章曝光频繁，同步一次缓存");
            asyncSaveCache(channel);
        } else {
            map.put(channel, num);
        }
    }

    public static void syncCacheAfterReport(String channel) {
        debugReuseLog(channel, "频道上报完毕，同步一次缓存");
        asyncSaveCache(channel);
    }

    public static void addExposedIds(String channel, Collection<String> idList) {
        if (!CollectionUtils.isEmpty(idList)) {
            // Ids already in the ordered set keep their first position.
            getExposedSet(channel).addAll(idList);
        }
    }

    public static void saveAllCaches() {
        Set<Map.Entry<String, Set<String>>> entries = exposedIdMap.entrySet();
        // Each channel is saved in turn on a heavy scheduler. Results are ignored; a channel whose
        // save throws is logged and skipped, and the remaining channels are still saved.
        Observable.from(entries).map(new Func1<Map.Entry<String, Set<String>>, Boolean>() {
            @Override
            public Boolean call(Map.Entry<String, Set<String>> entry) {
                try {
                    return saveReuseCache(entry.getKey());
                } catch (Exception e) {
                    debugLog(entry.getKey(), "保存缓存异常：%s", new Object[]{e});
                    return false;
                }
            }
        }).subscribeOn(NewsSchedulers.createHeavyScheduler("syncReuseIdToCache"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        debugLog("", "所有频道保存缓存结束", new Object[0]);
                    }
                });
    }

    public static void asyncSaveCache(final String key) {
        // The counter is reset when the save is scheduled, not when it finishes.
        exposeCountMap.put(key, 0);
        Observable.just(key).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return saveReuseCache(s);
            }
        }).subscribeOn(NewsSchedulers.createHeavyScheduler("syncReuseIdToCache"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        debugLog(key, "保存缓存结束：%b", new Object[]{aBoolean});
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        debugLog(key, "保存缓存异常：%s", new Object[]{throwable});
                    }
                });
    }

    public static boolean saveToFile(String channel) {
        Set<String> listData = exposedIdMap.get(channel);
        final Set<String> cacheSet = createIdSet();
        if (listData != null) {
            // A synchronized set must be locked by hand while it is iterated, so the copy is made
            // under its lock and the write runs without holding it.
            synchronized (listData) {
                cacheSet.addAll(listData);
            }
        }
        // Trimming is done on the copy from its head, so the oldest go first: 120 ids with a max
        // of 100 drops the first 20 and writes the newest 100, while the in-memory set keeps all
        // 120.
        int overflow = cacheSet.size() - RemoteConfigValues.getAndroidReuseMaxCount();
        Iterator<String> iterator = cacheSet.iterator();
        while (overflow > 0 && iterator.hasNext()) {
            String id = iterator.next();
            iterator.remove();
            overflow--;
        }
        debugReuseLog(channel, "保存 %d 篇文章到缓存", CollectionUtils.countOf(cacheSet));
        // The result is what writeObject returns for the trimmed copy.
        return FileUtil2.writeObject(new File(cacheDirPath + channel), cacheSet);
    }

    public static boolean saveReuseCache(String key) {
        return saveToFile(key);
    }

    public static void flushAllCaches() {
        saveAllCaches();
    }

    public static int exposedCount(String channel) {
        return CollectionUtils.countOf(getExposedSet(channel));
    }

    //取出待上报的未曝光文章id（最多取队尾的上报上限篇数），其余留在队列中
    public static List<String> takeUnexposedIds(String channel) {
        // Uses get rather than getExposedSet, so no set is created for an unknown channel.
        Set<String> exposedSet = exposedIdMap.get(channel);
        List<String> ret = new ArrayList<>();
        if (!CollectionUtils.isEmpty(exposedSet)) {
            // The set is snapshotted and cleared, then the older part is put back. E.g. 50 ids
            // with a report count of 30 gives 20: ids 20..49 (the newest 30) are returned and the
            // first 20 are re-added. At or under the limit, all ids are returned and the set stays
            // empty.
            List<String> listData = new ArrayList<>(exposedSet);
            exposedSet.clear();
            int reportCount = listData.size() - RemoteConfigValues.getAndroidReuseReportCount();
            if (reportCount > 0) {
                ret.addAll(listData.subList(reportCount, listData.size()));
                exposedSet.addAll(listData.subList(0, reportCount));
            } else {
                ret.addAll(listData);
            }
            if (!CollectionUtils.isEmpty(ret)) {
                reuseLog(channel, "回收未曝光文章 %d 篇：%s", ret.size(), ret);
            }
        }
        return ret;
    }

    @NonNull
    public static Set<String> getExposedSet(String channel) {
        // A null channel is treated as "", so null and "" share one set. Creating a set is done
        // under a lock with a re-check, so racing callers all get the same installed set.
        Set<String> idSet = exposedIdMap.get(StringUtil.nullToEmpty(channel));
        // The lock is taken only on a miss, and the re-check inside it stops two callers from
        // installing different sets.
        if (idSet == null) {
            channel = StringUtil.nullToEmpty(channel);
            synchronized (exposedIdMap) {
                idSet = exposedIdMap.get(channel);
                if (idSet == null) {
                    idSet = createIdSet();
                    exposedIdMap.put(channel, idSet);
                }
            }
        }
        return idSet;
    }

    @NonNull
    public static Set<String> getPreloadSet(String channel) {
        // Same lazy, locked creation as getExposedSet, keyed with null mapped to "".
        Set<String> idSet = preloadIdMap.get(StringUtil.nullToEmpty(channel));
        if (idSet == null) {
            channel = StringUtil.nullToEmpty(channel);
            synchronized (preloadIdMap) {
                idSet = preloadIdMap.get(channel);
                if (idSet == null) {
                    idSet = createIdSet();
                    preloadIdMap.put(channel, idSet);
                }
            }
        }
        return idSet;
    }

    public static void preloadUnexposed(String channel) {
        Set<String> set = getPreloadSet(channel);
        if (CollectionUtils.isEmpty(set)) {
            return;
        }
        // Preloaded ids are taken out of the preload set and then removed from the pending set,
        // so each preloaded id is applied only once.
        List<String> ids;
        // Copy and clear happen under the set's lock, so ids added concurrently are either in this
        // batch or stay for the next one.
        synchronized (set) {
            ids = new ArrayList<>(set);
            set.clear();
        }
        removeExposedIds(channel, ids);
        debugReuseLog(channel, "预加载文章曝光 %d 篇，剩余总量：%d", CollectionUtils.countOf(ids), exposedCount(channel));
    }

    public static void debugReuseLog(String channel, String format, Object... args) {
        // Logs only in debug builds with the preference flag set.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("key_enable_reuse_upload_log", false)) {
            NewsChannelLog.logFormatted(channel, "Reuse", format, args);
        }
    }

    public static void reuseLog(String channel, String format, Object... args) {
        // Logs on every call, with no build or preference check.
        NewsChannelLog.logDebug(channel, "Reuse", format, args);
    }

    //移除过滤器命中的文章
    public static void filterItems(ArrayList<Item> list, @NonNull BottomTipFilter filter) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Iterator<Item> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Items the filter accepts are dropped, not kept.
            if (filter.isEligible(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public static Set<String> createIdSet() {
        // The wrapper makes single calls thread-safe, but iteration needs a lock on the set.
        // LinkedHashSet order is what makes trimming and reporting oldest-first or newest-first.
        return Collections.synchronizedSet(new LinkedHashSet<String>());
    }

    public static void debugLog(String channel, String format, Object[] args) {
        // Routes through the gated debug path.
        debugReuseLog(channel, format, args);
    }

    public static void infoLog(String channel, String format, Object[] args) {
        // Routes through the ungated path, so report results are always logged.
        reuseLog(channel, format, args);
    }
}
