/*
 * Downloads splash video files, either by resolving vids to fodder items through AdCoreVidInfo or
 * from items handed in directly and keyed by url. loadVideosByVid runs the vid pipeline in a fixed
 * order: filterDownloadedItems drops vids already on disk, fetchVideoItems resolves the rest,
 * findFailedVideos reports each vid, retainRequestedItems trims the list, and loadVideoFiles
 * reconciles each item with its stored record and starts a TadFodderFetcher. Each fetcher runs
 * inline or is queued through LoadFailure.execute2, depending on runSynchronously and the current
 * thread. In the batch methods, a countdown shared by the fetcher callbacks notifies the
 * order-cache listeners once every item has been handled.
 */
package com.tencent.ams.splash.fodder;

import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.AdCoreFodderItem;
import com.tencent.ams.adcore.data.AdCoreVidInfo;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.http.LoadFailure;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TadVideoLoader {

    /**
     * When true and the caller is off the main thread, fetchers run inline on the calling thread;
     * on the main thread they are always queued on LoadFailure (the http service).
     */
    public boolean runSynchronously = false;

    public TadVideoLoader() {
    }

    public TadVideoLoader(boolean runSynchronously) {
        this.runSynchronously = runSynchronously;
    }

    /**
     * Keys of vidOrderMap are vids. Returns false without starting anything when the map is empty
     * or every vid already has a complete file on disk. Otherwise it returns what loadVideoFiles
     * returns.
     */
    public boolean loadVideosByVid(HashMap<String, TadOrder> vidOrderMap, int hevcLevel,
            String definition, VideoLoadCallback callback) {
        if (AdCoreUtils.isEmpty(vidOrderMap)) {
            SLog.w("TadVideoLoader", "vidOrderMap is empty");
            return false;
        }
        // Works on a copy because filterDownloadedItems removes entries through an iterator.
        // Removing through the map's live key set would also drop those orders from vidOrderMap,
        // which later steps still look up.
        Set<String> vids = new HashSet<>(vidOrderMap.keySet());
        SLog.i("TadVideoLoader", "load vids:" + vids + ", hevclv:" + hevcLevel + ", defn:" + definition);

        final Set<String> needToGetVidSet = new HashSet<>();
        needToGetVidSet.addAll(vids);
        filterDownloadedItems(vids, vidOrderMap);
        if (AdCoreUtils.isEmpty(vids)) {
            SLog.i("TadVideoLoader", "loadResource, after filterDownloadedItem, vids is empty, return.");
            return false;
        }

        // Resolves every key of vidOrderMap, including vids just filtered out as downloaded.
        // retainRequestedItems below drops those again.
        ArrayList<TadFodderItem> items = fetchVideoItems(vidOrderMap, hevcLevel, definition);
        // Must run before retainRequestedItems. It reports each remaining vid and, while scanning,
        // stamps each visited item's codec onto its order.
        findFailedVideos(items, vids, vidOrderMap, callback);
        retainRequestedItems(items, vids);

        return loadVideoFiles(items, vidOrderMap, callback);
    }

    /**
     * Single-item variant keyed by url. The file is named by the MD5 of item.url, callbacks
     * receive the url as key, and no stored record is consulted. Returns false for missing input
     * or an existing file (after onLoaded with isCache true), and true once a fetcher is run or
     * queued.
     */
    public boolean loadVideo(TadFodderItem item, TadOrder order,
            VideoLoadCallback callback) {
        if (item == null || TextUtils.isEmpty(item.url) || order == null) {
            return false;
        }
        String videoName = AdCoreUtils.toMd5(item.url);
        if (SplashVideoManager.getInstance().isVideoFileExist(videoName)) {
            SLog.i("TadVideoLoader", "loadVideos order video cache exist: " + videoName + ", url: " + item.url);
            if (callback != null) {
                callback.onLoaded(item.url, true);
            }
            return false;
        }
        String path = SplashVideoManager.getInstance().getVideoPath(videoName);
        String tmpPath = SplashVideoManager.getInstance().getTempFilePath(videoName);
        TadFodderFetcher fetcher = new TadFodderFetcher(order, item, path,
                tmpPath,
                1,
                (result, localPath) -> notifyResult(callback, item, result, localPath));
        SLog.d("TadVideoLoader", "loadResource, addRunnableTask Video, name: " + path + ", tmpName: " + tmpPath);
        // Inline running is allowed only off the main thread, so a download never runs on the main
        // looper even when runSynchronously is set.
        if (runSynchronously && Looper.getMainLooper() != Looper.myLooper()) {
            fetcher.run();
        } else {
            LoadFailure.getInstance().execute2(fetcher);
        }
        return true;
    }

    /**
     * Here vidOrderMap is keyed by url, and videos are named by the MD5 of the url. Returns true
     * whenever the list is non-empty and the map non-null, even if every item was skipped or
     * already cached.
     */
    public boolean loadVideoItems(ArrayList<TadFodderItem> items,
            HashMap<String, TadOrder> vidOrderMap,
            VideoLoadCallback callback) {
        if (AdCoreUtils.isEmpty(items) || vidOrderMap == null) {
            SLog.d("TadVideoLoader", "loadVideos, videos is empty or vidOrderMap is null, return.");
            return false;
        }

        // Single-element arrays let the fetcher lambdas decrement a shared count. For example,
        // with three items where one is already cached, the count drops to 2 at once, and
        // listeners are notified after the other two fetchers report.
        int[] cacheRest = new int[] {items.size()};
        boolean[] updated = new boolean[] {false};
        for (TadFodderItem item : items) {
            if (item == null || TextUtils.isEmpty(item.url)) {
                SLog.w("TadVideoLoader", "loadVideos item or item's url is null");
                countVideoCached(cacheRest, updated);
                continue;
            }
            TadOrder order = vidOrderMap.get(item.url);
            if (order == null) {
                SLog.w("TadVideoLoader", "loadVideos order is null");
                countVideoCached(cacheRest, updated);
                continue;
            }
            String videoName = AdCoreUtils.toMd5(item.url);
            if (SplashVideoManager.getInstance().isVideoFileExist(videoName)) {
                SLog.i("TadVideoLoader", "loadVideos order video cache exist: " + videoName + ", url: " + item.url);
                if (callback != null) {
                    callback.onLoaded(item.url, true);
                }
                countVideoCached(cacheRest, updated);
                continue;
            }
            String path = SplashVideoManager.getInstance().getVideoPath(videoName);
            String tmpPath = SplashVideoManager.getInstance().getTempFilePath(videoName);
            TadFodderFetcher fetcher = new TadFodderFetcher(order, item, path,
                    tmpPath,
                    1,
                    (result, localPath) -> {
                        // The counter starts at items.size(); skipped and cached items decrement it
                        // as well, so listeners fire once every item has been handled.
                        countVideoCached(cacheRest, updated);
                        if (callback != null) {
                            if (result) {
                                callback.onLoaded(item.url, false);
                            } else {
                                callback.onLoadFailed(item.url);
                            }
                        }
                    });
            SLog.d("TadVideoLoader", "loadResource, addRunnableTask Video, name: " + path + ", tmpName: " + tmpPath);
            if (runSynchronously && Looper.getMainLooper() != Looper.myLooper()) {
                fetcher.run();
            } else {
                LoadFailure.getInstance().execute2(fetcher);
            }
        }

        return true;
    }

    /**
     * Keys are vids. Every item that reaches dispatch starts a fetcher; returns true if at least
     * one was started.
     */
    public final boolean loadVideoFiles(List<TadFodderItem> items, HashMap<String, TadOrder> vidOrderMap,
            VideoLoadCallback callback) {
        if (AdCoreUtils.isEmpty(items) || vidOrderMap == null) {
            SLog.d("TadVideoLoader", "loadResource, videos is empty or vidOrderMap is null, return.");
            return false;
        }

        // Same countdown as loadVideoItems. Null items, missing orders and unplayable H.265 items
        // count down at once; the rest count down when their fetcher reports.
        int[] cacheRest = new int[] {items.size()};
        boolean[] updated = new boolean[] {false};
        SLog.d("TadVideoLoader", "loadResource, Video, video list size: " + items.size());
        boolean dispatched = false;

        for (TadFodderItem item : items) {
            if (item == null) {
                SLog.w("TadVideoLoader", "downloadVideos item is null");
                countVideoCached(cacheRest, updated);
                continue;
            }

            final String vid = item.vid;
            TadFodderItem dbNodeExist = TadFodderItem.findByVid(vid);
            TadOrder order = vidOrderMap.get(vid);
            if (order == null) {
                SLog.w("TadVideoLoader", "downloadVideos order is null");
                countVideoCached(cacheRest, updated);
                continue;
            }
            String path;
            String tmpPath;
            // An H.265 item the device cannot play is reported through onLoadFailed and a debug
            // event for the order, and is never downloaded. Both codecs take their temp path from
            // the vid, but their final paths differ.
            if (item.isH265()) {
                if (!SplashVideoManager.getInstance().isH265Supported()) {
                    SLog.w("TadVideoLoader", "downloadVideos item is h265 but 'canPlayH265Video' return false.");
                    EventCenter.getInstance().fireDebugEvent(48,
                            order.oid, null);
                    if (callback != null) {
                        callback.onLoadFailed(vid);
                    }
                    countVideoCached(cacheRest, updated);
                    continue;
                }
                path = SplashVideoManager.getInstance().getH265VideoPath(vid);
                tmpPath = SplashVideoManager.getInstance().getTempFilePath(vid);
            } else {
                path = SplashVideoManager.getInstance().getVideoPath(vid);
                tmpPath = SplashVideoManager.getInstance().getTempFilePath(vid);
            }

            // With no stored record, the resolved item is inserted. A record with progress whose
            // final and temp files are both gone is replaced, so stale progress is not resumed. A
            // different md5 also replaces it. With the same md5, only a changed url is written and
            // the recorded progress is kept.
            if (dbNodeExist == null) {
                dbNodeExist = item;
                dbNodeExist.insert();
            } else {
                if (path != null
                        && dbNodeExist.progress > 0
                        && !SplashVideoManager.getInstance().pathExists(path)
                        && !SplashVideoManager.getInstance().pathExists(tmpPath)) {
                    dbNodeExist = item;
                    dbNodeExist.update();
                } else {
                    if (!TadUtil.isStringEqualIgnoreCase(dbNodeExist.md5, item.md5)) {
                        dbNodeExist = item;
                        dbNodeExist.update();
                    } else if (!TadUtil.isStringEqualIgnoreCase(dbNodeExist.url, item.url)) {
                        dbNodeExist.url = item.url;
                        dbNodeExist.updateUrl();
                    }
                }
            }

            // The fetcher gets the reconciled record rather than necessarily the new item, so a
            // kept record carries its earlier progress into the download.
            TadFodderFetcher fetcher = new TadFodderFetcher(order, dbNodeExist, path,
                    tmpPath,
                    1,
                    (result, localPath) -> {
                        countVideoCached(cacheRest, updated);
                        if (callback != null) {
                            if (result) {
                                callback.onLoaded(vid, false);
                            } else {
                                callback.onLoadFailed(vid);
                            }
                        }
                    });
            SLog.d("TadVideoLoader", "loadResource, addRunnableTask Video, name: " + path + ", tmpName: " + tmpPath);
            if (runSynchronously && Looper.getMainLooper() != Looper.myLooper()) {
                fetcher.run();
            } else {
                LoadFailure.getInstance().execute2(fetcher);
            }

            dispatched = true;
        }

        return dispatched;
    }

    /**
     * Synchronized on this loader because fetcher callbacks may arrive on executor threads.
     * Listeners fire at most once per batch, when the count drops below 1. updated is set only if
     * listeners were registered at that moment.
     */
    private synchronized void countVideoCached(int[] cacheRest, boolean[] updated) {
        cacheRest[0] -= 1;
        SLog.d("TadVideoLoader", "Video cache rest: " + cacheRest[0]);
        if (cacheRest[0] < 1 && !updated[0]) {
            List<SplashManager.OrderCacheUpdateListener> listeners = SplashManager.getOrderCacheUpdateListeners();
            if (!AdCoreUtils.isEmpty(listeners)) {
                for (SplashManager.OrderCacheUpdateListener listener : listeners) {
                    if (listener != null) {
                        listener.onOrderCacheUpdated(2);
                    }
                }
                updated[0] = true;
            }
        }
    }

    /**
     * Used by loadVideo. It reports with the url as key and isCache false, since a cached file is
     * reported before any fetcher exists.
     */
    private void notifyResult(VideoLoadCallback callback, TadFodderItem item,
            boolean result, String localPath) {
        if (callback != null) {
            if (result) {
                callback.onLoaded(item.url, false);
            } else {
                callback.onLoadFailed(item.url);
            }
        }
    }

    /**
     * Removes from the caller's set each vid whose stored record is complete and whose file
     * exists. The H.265 path is checked only when the order is H.265 and the device supports it,
     * otherwise the regular path. A thrown error is logged and ends filtering, leaving the set
     * partly filtered.
     */
    public final void filterDownloadedItems(Set<String> vids,
            HashMap<String, TadOrder> vidOrderMap) {
        if (AdCoreUtils.isEmpty(vids)) {
            return;
        }

        SLog.d("TadVideoLoader", "filterDownloadedItem start:" + vids);
        try {
            Iterator<String> iterator = vids.iterator();
            while (iterator.hasNext()) {
                String vid = iterator.next();
                TadOrder order = vidOrderMap.get(vid);
                TadFodderItem item = TadFodderItem.findByVid(vid);
                if (item != null && item.isComplete(true)) {
                    String path;
                    if (SplashVideoManager.getInstance().isH265Order(order)
                            && SplashVideoManager.getInstance().isH265Supported()) {
                        path = SplashVideoManager.getInstance().getH265VideoPath(item.vid);
                    } else {
                        path = SplashVideoManager.getInstance().getVideoPath(item.vid);
                    }
                    if (SplashVideoManager.getInstance().pathExists(path)) {
                        iterator.remove();
                    }
                }
            }
            SLog.d("TadVideoLoader", "filterDownloadedItem end:" + vids);
        } catch (Throwable t) {
            SLog.e("TadVideoLoader", "filterDownloadedItem error.", t);
        }
    }

    public final void findFailedVideos(List<TadFodderItem> items, Set<String> vids,
            HashMap<String, TadOrder> vidOrderMap, VideoLoadCallback callback) {
        if (items == null || vids == null || vidOrderMap == null) {
            return;
        }
        // Calls onVidSucceeded or onVidFailed once per vid, depending on whether any resolved item
        // carries that vid; an empty vid always fails. Nothing is reported when callback is null.
        for (String vid : vids) {
            boolean isContain = false;
            for (TadFodderItem item : items) {
                if (item == null) {
                    continue;
                }
                // The codec stamp is applied to each item visited until the inner scan matches
                // this vid and breaks.
                TadOrder order = vidOrderMap.get(item.vid);
                if (order != null) {
                    // Record on the order whether its video file is H.265
                    order.isVideoFileH265 = item.isH265();
                }
                if (!TextUtils.isEmpty(vid)
                        && vid.equals(item.vid)) {
                    isContain = true;
                    break;
                }
            }
            if (callback != null) {
                if (!isContain) {
                    callback.onVidFailed(vid);
                    SLog.w("TadVideoLoader", "findFailedVideos, vid to url failed: " + vid);
                } else {
                    callback.onVidSucceeded(vid);
                    SLog.i("TadVideoLoader", "findFailedVideos, vid to url success: " + vid);
                }
            }
        }
    }

    /**
     * Edits the list in place, dropping null items and items whose vid is not in vids, so
     * loadVideoFiles sees only vids that still need a file.
     */
    public final void retainRequestedItems(List<TadFodderItem> items,
            Set<String> vids) {
        if (AdCoreUtils.isEmpty(items)) {
            return;
        }
        Iterator<TadFodderItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            TadFodderItem item = iterator.next();
            if (item == null
                    || !vids.contains(item.vid)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns null only for a null or empty map. sdtfroms is filled in the same order as vids,
     * with an empty string for a missing order, so position i in both lists belongs to one vid.
     * Vids are joined with a pipe, so a and b become a|b.
     */
    public final ArrayList<TadFodderItem> fetchVideoItems(HashMap<String, TadOrder> vidOrderMap, int hevcLevel,
            String definition) {
        if (vidOrderMap == null || vidOrderMap.isEmpty()) {
            return null;
        }

        List<String> sdtfroms = new ArrayList<>();
        List<String> vids = new ArrayList<>(vidOrderMap.keySet());
        for (String vid : vids) {
            TadOrder value = vidOrderMap.get(vid);
            sdtfroms.add(value == null ? "" : value.sdtfrom);
        }

        SLog.d("TadVideoLoader", "getvMind: " + vids + ", hevclv:" + hevcLevel + ", defn:" + definition);
        AdCoreVidInfo vidInfo;
        String vMidIn = TextUtils.join("|", vids);
        // The codec level and definition are passed only when hevcLevel is non-zero and the device
        // supports H.265; otherwise the plain request is made.
        if (hevcLevel == 0 || !SplashVideoManager.getInstance().isH265Supported()) {
            vidInfo = new AdCoreVidInfo(vMidIn, sdtfroms);
        } else {
            vidInfo = new AdCoreVidInfo(vMidIn, sdtfroms, hevcLevel, definition);
        }
        ArrayList<AdCoreFodderItem> videos = vidInfo.getVideos();
        ArrayList<TadFodderItem> items = new ArrayList<>();
        for (AdCoreFodderItem tmp : videos) {
            items.add(new TadFodderItem(tmp));
        }
        SLog.d("TadVideoLoader", "items: " + items);

        return items;
    }

    /**
     * The key is the vid for loadVideoFiles and the url for loadVideo and loadVideoItems. isCache
     * is true only when the file already existed on disk, and onVidSucceeded and onVidFailed are
     * called by findFailedVideos.
     */
    public interface VideoLoadCallback {

        void onLoaded(String key, boolean isCache);

        void onVidSucceeded(String vid);

        void onVidFailed(String vid);

        void onLoadFailed(String key);
    }

}
