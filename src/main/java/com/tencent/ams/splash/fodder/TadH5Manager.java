package com.tencent.ams.splash.fodder;

import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.http.LoadFailure;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Downloads zip resources used by splash H5 pages into files/tad_cache/splash_h5, one file per URL
 * named by the URL's MD5.
 */
public class TadH5Manager extends TadFodderManager {

    private static final String TAG = "TadH5Manager";
    public static final TadH5Manager instance = new TadH5Manager();

    public static TadH5Manager getInstance() {
        return instance;
    }

    public TadH5Manager() {
        rootDir = ".zip";
        // Cache cap of 50 MiB: 50 * 1024 * 1024 = 52428800 bytes.
        maxCacheSize = 50 * 1024 * 1024;
        Context context = AdCoreUtils.CONTEXT;
        // Without a context dirPath stays unset, and loadResource returns early.
        if (context != null) {
            File fb = context.getFilesDir();
            if (fb != null) {
                dirPath = fb.getAbsolutePath() + FILE_SEPARATOR + "tad_cache" + FILE_SEPARATOR + "splash_h5"
                        + FILE_SEPARATOR;
            }
        }
        SLog.d(TAG, "TadH5Manager: " + dirPath);
    }

    /**
     * Synchronized so two order lists cannot insert or update the same vid rows at once.
     */
    public synchronized void loadResource(ArrayList<TadOrder> tadOrderList) {
        if (!isSdkSupported() || AdCoreUtils.isEmpty(tadOrderList)) {
            SLog.d(TAG, "loadResource, can not play H5 or list is empty, return.");
            return;
        }
        // Skips the download off Wi-Fi only when the config asks for Wi-Fi-only preloading; a null
        // dirPath always skips.
        if (!AdCoreSystemUtil.isWifiConnected() && SplashConfig.getInstance().isH5PreloadOnlyWiFi()
                || this.dirPath == null) {
            SLog.d(TAG, "loadResource, not wifi or path == null, return.");
            return;
        }

        HashMap<String, TadOrder> urlMap = new HashMap<>();
        ArrayList<String> urlList = new ArrayList<>();
        SLog.d(TAG, "loadResource, H5, order list size: " + tadOrderList.size());
        for (TadOrder tadOrder : tadOrderList) {
            SLog.d(TAG, "loadResource, H5, resourceUrl1: " + tadOrder.resourceUrl1);
            // Only http(s) URLs are queued; the first order seen for a URL owns it in urlMap.
            if (AdCoreUtils.isHttpUrl(tadOrder.resourceUrl1) && !urlList.contains(tadOrder.resourceUrl1)) {
                urlList.add(tadOrder.resourceUrl1);
                urlMap.put(tadOrder.resourceUrl1, tadOrder);
            }
            processGyrosGestureOrder(tadOrder, urlList, urlMap);
            processBannerIcons(tadOrder, urlList, urlMap);
            processInteractiveIcons(tadOrder, urlList, urlMap);
        }
        if (AdCoreUtils.isEmpty(urlList)) {
            SLog.d(TAG, "loadResource, urls is empty, return.");
            return;
        }
        File cacheDir = new File(this.dirPath);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        // Dedupe through a set; download order afterward follows the set, not the order list.
        HashSet<String> urlSet = new HashSet<>();
        urlSet.addAll(urlList);
        urlList.clear();
        urlList.addAll(urlSet);
        // Drops URLs already complete in the database with the file on disk, so rest counts only
        // the fetches started below.
        removeFinishedUrls(urlList);
        // Arrays let the callback change the counter and flag; listeners get one notice, after the
        // last fetch finishes.
        final boolean[] notified = {false};
        final int[] rest = {urlList.size()};
        SLog.d(TAG, "loadResource, H5, url list size: " + urlList.size());
        for (String url : urlList) {
            // vid is the MD5 of the URL and md5 is whatever parseMd5FromUrl reads from the URL,
            // used later to check content.
            TadFodderItem tadFodderItem = new TadFodderItem(AdCoreUtils.toMd5(url),
                    parseMd5FromUrl(url), url);
            TadFodderItem record = TadFodderItem.findByVid(tadFodderItem.vid);
            String name = getFilePath(tadFodderItem.vid);
            String tmpName = getTmpFilePath(tadFodderItem.vid);
            if (record != null) {
                // Row says bytes were downloaded but neither the final nor the temp file exists,
                // so the row is reset to progress 0.
                if (name != null && record.progress > 0 && !pathExists(name) && !pathExists(tmpName)) {
                    tadFodderItem.update();
                    record = tadFodderItem;
                } else if (!TadUtil.isStringEqualIgnoreCase(record.md5, tadFodderItem.md5)) {
                    tadFodderItem.update();
                    record = tadFodderItem;
                }
            } else {
                tadFodderItem.insert();
                record = tadFodderItem;
            }
            TadFodderFetcher tadFodderFetcher = new TadFodderFetcher(urlMap.get(url),
                    record, name, tmpName, 2, new TadFodderFetcher.FetchCallback() {
                @Override
                public void onResult(boolean success, String filePath) {
                    rest[0]--;
                    SLog.d(TAG, "H5 cache rest: " + rest[0]);
                    // Notifies only when the count reaches zero; success is not checked, so failed
                    // fetches count as done too.
                    if (rest[0] >= 1 || notified[0]) {
                        return;
                    }
                    List<SplashManager.OrderCacheUpdateListener> listenerList =
                            SplashManager.getOrderCacheUpdateListeners();
                    if (AdCoreUtils.isEmpty(listenerList)) {
                        return;
                    }
                    for (SplashManager.OrderCacheUpdateListener listener : listenerList) {
                        if (listener != null) {
                            // 3 is the cache-update type sent for H5 resources.
                            listener.onOrderCacheUpdated(3);
                        }
                    }
                    notified[0] = true;
                }
            });
            LoadFailure.getInstance().execute2(tadFodderFetcher);
            SLog.d(TAG, "loadResource, addRunnableTask H5, name: " + name
                    + ", tmpName: " + tmpName);
        }
    }

    public final void processGyrosGestureOrder(TadOrder tadOrder,
                                               @NonNull ArrayList<String> urlList,
                                               @NonNull HashMap<String, TadOrder> urlMap) {
        if (!TadUtil.isEasterEggPageEnabled(tadOrder)) {
            SLog.d(TAG, "processGyrosGestureOrder, order is not gyros gesture order");
            return;
        }

        String zipUrl = tadOrder.easterEggInfo.zipUrl;
        SLog.d(TAG, "processGyrosGestureOrder, order is gyros gesture order, zipUrl: " + zipUrl);
        if (AdCoreUtils.isHttpUrl(zipUrl) && !urlList.contains(zipUrl)) {
            urlList.add(zipUrl);
            urlMap.put(zipUrl, tadOrder);
        }
    }

    public final void processBannerIcons(TadOrder tadOrder,
                                         @NonNull ArrayList<String> urlList,
                                         @NonNull HashMap<String, TadOrder> urlMap) {
        if (!TadUtil.isActionBtnEnabled(tadOrder)) {
            SLog.d(TAG, "processBannerIcons, order is not two line style order");
            return;
        }

        String zipUrl = tadOrder.actionBtnInfo == null ? null : tadOrder.actionBtnInfo.iconZipUrl;
        SLog.d(TAG, "processBannerIcons, zipUrl: " + zipUrl);
        if (AdCoreUtils.isHttpUrl(zipUrl) && !urlList.contains(zipUrl)) {
            urlList.add(zipUrl);
            urlMap.put(zipUrl, tadOrder);
        }
    }

    public final void processInteractiveIcons(TadOrder tadOrder,
                                              @NonNull ArrayList<String> urlList,
                                              @NonNull HashMap<String, TadOrder> urlMap) {
        if (!TadUtil.isCny19Enabled(tadOrder) && !TadUtil.isCny20Enabled(tadOrder)) {
            SLog.i(TAG, "processInteractiveIcons, order is not aura icon order");
            return;
        }

        String zipUrl = tadOrder.gestureInfo == null ? null : tadOrder.gestureInfo.iconZipUrl;
        SLog.i(TAG, "processInteractiveIcons, zipUrl: " + zipUrl);
        // Icons already unpacked need neither download nor unzip.
        if (TadUtil.isInteractiveIconsReady(tadOrder)) {
            SLog.i(TAG, "processInteractiveIcons, zipUrl: " + zipUrl);
            return;
        }

        getFilePath(AdCoreUtils.toMd5(zipUrl));
        // A zip already cached may only need unpacking; a successful unzip skips the download.
        if (TadUtil.unzipResourceFile(zipUrl)) {
            SLog.i(TAG, "processInteractiveIcons, exist zip file, unzip success: " + zipUrl);
            return;
        }
        if (AdCoreUtils.isHttpUrl(zipUrl) && !urlList.contains(zipUrl)) {
            urlList.add(zipUrl);
            urlMap.put(zipUrl, tadOrder);
        }
    }

    public boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public void removeFinishedUrls(ArrayList<String> urlList) {
        if (AdCoreUtils.isEmpty(urlList)) {
            return;
        }
        Iterator<String> it = urlList.iterator();
        while (it.hasNext()) {
            String url = it.next();
            TadFodderItem tadFodderItem = TadFodderItem.findByVid(AdCoreUtils.toMd5(url));
            if (tadFodderItem != null && tadFodderItem.isComplete(false)) {
                String filePath = getFilePath(tadFodderItem.vid);
                if (pathExists(filePath)) {
                    it.remove();
                }
            }
        }
    }

    public int validateFile(String tmpName) {
        return validateFileForReason(tmpName, null);
    }

    /**
     * Returns 0 when there is no record or the download is unfinished; otherwise checks the file
     * against the stored md5, using filePath when given.
     */
    public int validateFileForReason(String vid, String filePath) {
        TadFodderItem h5Res = TadFodderItem.findByVid(vid);
        if (h5Res == null) {
            SLog.d(TAG, "validateFileForReason, h5Res == null, return 0.");
            return 0;
        }
        if (!h5Res.isComplete(false)) {
            SLog.d(TAG, "validateFileForReason, file is not finished, return 0.");
            return 0;
        }
        String path = TextUtils.isEmpty(filePath) ? getFilePath(vid) : filePath;
        return validateFileMd5(path, h5Res.md5);
    }

    public String getFilePath(String fileName) {
        if (dirPath == null) {
            return null;
        }
        return dirPath + fileName + rootDir;
    }

    public String getTmpFilePath(String tmpName) {
        String path = getFilePath(tmpName);
        if (path == null) {
            return null;
        }
        return path + ".tmp";
    }

    public boolean isCached(String resourceUrl) {
        if (TextUtils.isEmpty(resourceUrl)) {
            return false;
        }
        return pathExists(getFilePath(AdCoreUtils.toMd5(resourceUrl)));
    }

    /**
     * Single-URL form of loadResource with the caller's callback; it does not check network first,
     * and a null dirPath returns early.
     */
    public void loadUrlResource(TadOrder order, String resourceUrl, TadFodderFetcher.FetchCallback callback) {
        if (this.dirPath == null) {
            return;
        }
        File cacheDir = new File(this.dirPath);
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return;
        }
        TadFodderItem tadFodderItem = new TadFodderItem(AdCoreUtils.toMd5(resourceUrl),
                parseMd5FromUrl(resourceUrl), resourceUrl);
        TadFodderItem record = TadFodderItem.findByVid(tadFodderItem.vid);
        String name = getFilePath(tadFodderItem.vid);
        String tmpName = getTmpFilePath(tadFodderItem.vid);
        if (record != null) {
            if (name != null && record.progress > 0 && !pathExists(name) && !pathExists(tmpName)) {
                tadFodderItem.update();
                record = tadFodderItem;
            } else if (!TadUtil.isStringEqualIgnoreCase(record.md5, tadFodderItem.md5)) {
                tadFodderItem.update();
                record = tadFodderItem;
            }
        } else {
            tadFodderItem.insert();
            record = tadFodderItem;
        }
        TadFodderFetcher tadFodderFetcher = new TadFodderFetcher(order,
                record, name, tmpName, 2, callback);
        LoadFailure.getInstance().execute2(tadFodderFetcher);
        SLog.d(TAG, "loadResource, addRunnableTask H5, name: " + name
                + ", tmpName: " + tmpName);
    }
}
