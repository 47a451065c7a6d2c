/*
 * Loads the images, optional video and gesture-icon zip packages that a real-time splash order
 * needs, all in parallel, and waits up to a timeout for them. loadResource is the entry point. It
 * builds a map from image index to ResUrl, creates a Response holding one empty Resource per
 * index, and starts every loader asynchronously. Each completion counts down a CountDownLatch
 * sized to images plus video plus zips. After the wait, entries that never got a callback are
 * reported with the overall elapsed time; the report helpers send start and finish events through
 * EventCenter.
 */
package com.tencent.ams.splash.http;

import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadVideoInfo;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadFodderFetcher;
import com.tencent.ams.splash.fodder.TadFodderItem;
import com.tencent.ams.splash.fodder.TadH5Manager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.fodder.TadVideoLoader;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RealTimeResourceLoader {
    private static final String TAG = "RealTimeResourceLoader";

    /**
     * Returns at once: VideoLoadTask runs on the immediate thread pool and reports later through
     * the callback. Its codes are 1 (file already present), 2 (downloaded), -1 (null order, video
     * not playable or no Wi-Fi), -2 (video dir init failed or empty vid), -3 (vid lookup failed),
     * -4 (download failed) and -6 (loader did not start).
     */
    public static void loadVideo(TadOrder order, ResultCallback callback) {
        SLog.i(TAG, "loadVideo");
        WorkThreadManager.getInstance().getImmediateThreadPool().execute(new VideoLoadTask(order, callback));
    }

    // 3、加载zip资源
    public static void loadZipResource(TadOrder order, String resUrl, ResultCallback callback) {
        // An empty URL fails at once with code -2; the path passed is whatever
        // getIconsUnzipFilePath yields for that URL.
        if ((resUrl == null) || TextUtils.isEmpty(resUrl)) {
            SLog.e(TAG, "loadZipResources failed: empty resUrl");
            callback.onResult(false, TadUtil.getIconsUnzipFilePath(resUrl), -2);
            return;
        }
        // The download location is keyed by the MD5 of the URL, so the same URL always maps to the
        // same cached file.
        String unzipFilePath = TadH5Manager.getInstance().getFilePath(AdCoreUtils.toMd5(resUrl));
        // 如果已经有了,就直接从解压的地方加载
        if (unzipFilePath != null && new File(unzipFilePath).exists()) {
            // 解压已经存在，直接从解压的目录获取下
            boolean unzipRet = TadUtil.unzipResourceFile(resUrl);
            // When the file is already on disk it is unzipped again and reported with code 1 and
            // the unzip folder; if that unzip fails, control falls through to a fresh download.
            if (unzipRet) {
                SLog.i(TAG, "loadZipResources success: exist, " + resUrl);
                // 1: 文件已存在
                callback.onResult(true, TadUtil.getIconsUnzipFilePath(resUrl), 1);
                return;
            }
        }
        // The download result reports unzipFilePath, the downloaded file computed before the
        // download, not the unzip folder; loadResource does the unzip itself on success.
        TadH5Manager.getInstance().loadUrlResource(order, resUrl, new TadFodderFetcher.FetchCallback() {
            @Override
            public void onResult(boolean success, String filePathDef) {
                // 2: 下载成功, -4: 下载失败
                invokeResult(callback, success, unzipFilePath, success ? 2 : -4);
            }
        });
    }

    /**
     * Same as invokeResult: a null callback is ignored.
     */
    public static void notifyResult(ResultCallback callback, boolean result, String path, int errorCode) {
        invokeResult(callback, result, path, errorCode);
    }

    public static void invokeResult(ResultCallback callback, boolean result, String path, int errorCode) {
        if (callback != null) {
            callback.onResult(result, path, errorCode);
        }
    }

    /**
     * The path is a file or folder on success. errorCode is positive on success (1 already
     * present, 2 freshly downloaded) and negative on failure.
     */
    public interface ResultCallback {
        void onResult(boolean result, String path, int errorCode);
    }

    /**
     * Builds an ordered list with the background first, then one entry per group item in list
     * order. It is all-or-nothing: a missing background, a null item, a missing item image or an
     * empty group list all return null, so callers never see a partial set. Example: a background
     * plus three groups gives 4 entries.
     */
    public static List<ResUrl> getOlympicImageList(TadOrder order) {
        if (order == null || order.safetyCreativeElements == null) {
            return null;
        }
        List<ResUrl> realtimeImageUrlList = new ArrayList<>();
        SafetyCreativeElements creative = order.safetyCreativeElements;
        if (creative == null || creative.bgImage == null) {
            return null;
        }
        // A single encryption type from the creative applies to the background and every group
        // image.
        int encryptType = creative.encryptionType;
        ResUrl bgImage = getImageResUrl(creative.bgImage,
                encryptType);
        if (bgImage == null) {
            SLog.e(TAG, "getOlympic2024RealtimeImageList failed: can't find bg image");
            return null;
        } else {
            realtimeImageUrlList.add(bgImage);
        }
        if (!AdCoreUtils.isEmpty(creative.groupList)) {
            for (SafetyCreativeElements.GroupListItem item : creative.groupList) {
                if (item == null) {
                    SLog.e(TAG, "getOlympic2024RealtimeImageList failed: null item");
                    return null;
                }
                ResUrl groupItemUrl = getImageResUrl(item.image, encryptType);
                if (groupItemUrl == null) {
                    SLog.e(TAG, "getOlympic2024RealtimeImageList failed: can't find group list item's image");
                    return null;
                } else {
                    realtimeImageUrlList.add(groupItemUrl);
                }
            }
        } else {
            SLog.e(TAG, "getOlympic2024RealtimeImageList failed: group list is empty");
            return null;
        }
        return realtimeImageUrlList;
    }

    /**
     * For encryption type 1 or 2, the encrypted variant's URL is checked in the image cache. On a
     * hit it returns the type-3 URL as the url, the encrypted URL in localPath and the type, so
     * canDecrypt is true. Otherwise it falls back to the plain fileUrl with type 0, or null when
     * fileUrl is empty.
     */
    public static ResUrl getImageResUrl(SafetyCreativeElements.SafetyCreativeElement element, int cryptType) {
        if (element == null) {
            return null;
        }
        String degradeUrl = TadUtil.getSafetyElementFileUrl(element, 3);
        if (cryptType == 1 || cryptType == 2) {
            String urlForCache = TadUtil.getSafetyElementFileUrl(element, cryptType);
            boolean isCached = TadImageManager.getInstance().isImageCached(urlForCache,
                    TadImageManager.getInstance().mapEncryptionType(cryptType));
            if (isCached) {
                return new ResUrl(degradeUrl,
                        urlForCache, cryptType);
            }
        }

        String fileUrl = element.fileUrl;
        if (!TextUtils.isEmpty(fileUrl)) {
            return new ResUrl(fileUrl);
        } else {
            return null;
        }
    }

    /**
     * Unlike the image list, invalid group items are skipped silently. A null groupList yields an
     * empty list, not null; each item is keyed by the MD5 of its video URL.
     */
    public static ArrayList<TadFodderItem> getGroupVideoFodders(TadOrder order) {
        if (order == null || order.safetyCreativeElements == null) {
            return null;
        }
        ArrayList<TadFodderItem> videoItems = new ArrayList<>();
        SafetyCreativeElements creative = order.safetyCreativeElements;
        if (creative.groupList != null) {
            for (SafetyCreativeElements.GroupListItem item : creative.groupList) {
                if (item != null && item.video != null
                        && !TextUtils.isEmpty(item.video.fileUrl)) {
                    TadFodderItem videoItem = new TadFodderItem(
                            AdCoreUtils.toMd5(item.video.fileUrl), null, item.video.fileUrl);
                    videoItems.add(videoItem);
                }
            }
        }
        return videoItems;
    }

    /**
     * Only CNY 19/20 orders contribute a URL, the gesture icon zip. removeFinishedUrls then drops
     * URLs that TadH5Manager treats as finished, so the list may be empty. Its size feeds the
     * latch count in loadResource.
     */
    public static List<String> getZipResources(TadOrder order) {
        SLog.i(TAG, "getZipResources start");
        ArrayList<String> urls = new ArrayList<>();
        if (TadUtil.isCny20Enabled(order) || TadUtil.isCny19Enabled(order)) {
            String url = TadUtil.getGestureIconZipUrl(order);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }

        TadH5Manager.getInstance().removeFinishedUrls(urls);
        return urls;
    }

    /**
     * Keys: 0 is the primary image, 1 the gesture icon, 2 the collision animation, and 10 upward
     * are the group images. A null order gives an empty map.
     */
    public static Map<Integer, ResUrl> getResUrlMap(TadOrder order) {
        Map<Integer, ResUrl> map = new HashMap<>();
        if (order == null) {
            return map;
        }
        // Index 0 is always present, even with an empty URL; loadResource counts such an entry
        // down without loading it, and it stays a failure.
        map.put(Response.BITMAP_INDEX_0, new ResUrl(order.resourceUrl0));
        String gestureUrl = TadUtil.getGestureIconUrl(order);
        if (!TextUtils.isEmpty(gestureUrl)) {
            map.put(Response.BITMAP_INDEX_1, new ResUrl(gestureUrl));
        }

        if (TadUtil.isCny16Or17(order)) {
            if (SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList()) {
                List<ResUrl> olympic2024List = getOlympicImageList(order);
                if (!AdCoreUtils.isEmpty(olympic2024List)) {
                    for (int i = 0; i < olympic2024List.size(); i++) {
                        ResUrl urlItem = olympic2024List.get(i);
                        if (i == 0) {
                            map.put(Response.BITMAP_INDEX_0, urlItem);
                        } else {
                            // Olympic item i (for i ≥ 1) goes to 10 + i − 1. Example: a background
                            // plus three groups gives keys 0, 10, 11 and 12, and the background
                            // replaces resourceUrl0 at index 0.
                            map.put(i + Response.BITMAP_INDEX_10 - 1, urlItem);
                        }
                    }
                }
            }
        }

        if (TadUtil.isCny20Enabled(order)) {
            String collisionUrl = TadUtil.getCollisionAnimationUrl(order);
            if (!TextUtils.isEmpty(collisionUrl)) {
                map.put(Response.BITMAP_INDEX_2, new ResUrl(collisionUrl));
            }
        }
        return map;
    }

    /**
     * Only for CNY 16/17 orders. All group video items go to the loader, but infoMap links only
     * the first item's URL to the order. The start event is reported only when the loader accepts
     * the items.
     */
    public static void downloadFodderVideos(final TadOrder order, final TadVideoLoader.VideoLoadCallback callback) {
        if (!TadUtil.isCny16Or17(order)) {
            return;
        }
        ArrayList<TadFodderItem> fodderItems = getGroupVideoFodders(order);
        if (AdCoreUtils.isEmpty(fodderItems)) {
            return;
        }
        TadFodderItem fodderItem = fodderItems.get(0);
        if (fodderItem == null) {
            return;
        }

        // 获取到素材Url，开始加载
        HashMap<String, TadOrder> infoMap = new HashMap<>();
        infoMap.put(fodderItem.url, order);

        TadVideoLoader loader = new TadVideoLoader();
        boolean loadResult = loader.loadVideoItems(fodderItems, infoMap, callback);
        if (loadResult) {
            reportVideoDownloadStart(order);
        }
    }

    /**
     * Blocks the caller for up to timeoutMs and returns null for a null order. When the real-time
     * list switch is off, only the single primary image is loaded synchronously.
     */
    public static Response loadResource(TadOrder order, long timeoutMs) {
        boolean enableDownloadRealtimeResList = SplashConfig.getInstance().isEnableDownloadRealtimeResList();
        SLog.i(TAG, "loadResource, timeout: " + timeoutMs + ", enableDownloadRealtimeResList: "
                + enableDownloadRealtimeResList);
        if (order == null) {
            return null;
        }

        long startTimestamp = System.currentTimeMillis();
        if (!enableDownloadRealtimeResList) {
            // 走老逻辑
            Response response = new Response(false);
            // setPrimaryBitmap does not set the entry's result flag, so success is reported here
            // from bitmap != null instead.
            Bitmap bitmap = new RealTimeImageLoader().loadImage(order, timeoutMs);
            long timeCost = System.currentTimeMillis() - startTimestamp;
            response.setPrimaryBitmap(bitmap, timeCost);
            reportImageDownloadFinish(order, bitmap != null, timeCost, Response.BITMAP_INDEX_0);
            return response;
        }
        Map<Integer, ResUrl> resUrlMap = getResUrlMap(order);
        // Every counted task must call countDown exactly once, or the await runs out the full
        // timeout. Example: image keys {0, 1} plus a video plus one zip give a latch of 4.
        int count = resUrlMap.size();
        // The video is loaded only when subType is 1.
        boolean loadVideo = (order.subType == 1);
        final Set<Integer> types = resUrlMap.keySet();
        // Entries are created up front so callbacks only fill existing ones. An entry's duration
        // stays 0 until its callback runs, and the timeout check after the wait relies on that.
        final Response response = new Response(loadVideo,
                types.toArray(new Integer[0])
        );
        if (loadVideo) {
            // 加上视频个数
            count++;
        }
        final List<String> zipResources = getZipResources(order);
        if (zipResources != null && !zipResources.isEmpty()) {
            // 加上zip的数目
            count += zipResources.size();
        }

        final CountDownLatch countDownLatch = new CountDownLatch(count);
        for (final Integer type : types) {
            ResUrl resUrl = resUrlMap.get(type);
            // Entries with no URL are counted down at once so the latch can still reach zero.
            if (resUrl == null || TextUtils.isEmpty(resUrl.url)) {
                // 太奇怪了，不该出现的，不管
                countDownLatch.countDown();
            } else {
                RealTimeImageLoader imageLoader = new RealTimeImageLoader(type);
                imageLoader.loadImageAsync(order, resUrl, timeoutMs, new RealTimeImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFinish(Bitmap bitmap) {
                        SLog.i(TAG, "onLoadBitmap finish. type: " + type);
                        // This callback can run after the await has returned; it still writes into
                        // the entry of the Response the caller holds.
                        Resource<Bitmap> entity = response.getResourceEntry(type);
                        if (entity != null) {
                            entity.resource = bitmap;
                            entity.duration = System.currentTimeMillis() - startTimestamp;
                            entity.result = bitmap != null;
                        }
                        countDownLatch.countDown();
                    }
                });
            }
        }

        // The start event is sent before the load begins. The callback fills videoResource,
        // including errorCode, which the timeout check reads later.
        if (loadVideo) {
            reportVideoDownloadStart(order);
            loadVideo(order, new ResultCallback() {
                @Override
                public void onResult(boolean result, String path, int errorCode) {
                    SLog.i(TAG, "onLoadVideo finish, videoPath: " + path + ", errorCode: "
                            + errorCode + ", result: " + result);
                    Resource<String> entity = response.videoResource;
                    if (entity != null) {
                        entity.result = result;
                        entity.duration = System.currentTimeMillis() - startTimestamp;
                        entity.resource = path;
                        entity.errorCode = errorCode;
                    }
                    countDownLatch.countDown();
                }
            });
        }

        // 奥运2024 视频单独处理
        AbstractDownloadCallback downloadCallback = null;
        // Olympic group videos are timed from here, and their downloads are not counted in the
        // latch.
        long videoDownloadStartTimestamp = System.currentTimeMillis();
        if (SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList()
                && TadUtil.isCny16Or17(order)) {
            // These callbacks send their own finish events. onLoaded reports success either way,
            // and its flag only chooses reason 1 (true) or 2 (false); a failure reports reason -4.
            downloadCallback = new AbstractDownloadCallback() {
                @Override
                public void onLoaded(String url, boolean success) {
                    SLog.i(TAG, "realtime load video, onDownloadSuccess, url: " + url + ", timeout: " + timedOut);
                    long timeCost = System.currentTimeMillis() - videoDownloadStartTimestamp;
                    int videoResult = 2;
                    if (success) {
                        videoResult = 1;
                    }
                    reportVideoDownloadFinish(order, true, timeCost, videoResult);
                }

                @Override
                public void onLoadFailed(String url) {
                    SLog.w(TAG, "realtime load video, onDownloadFailed, url: " + url + ", timeout: " + timedOut);
                    long timeCost = System.currentTimeMillis() - videoDownloadStartTimestamp;
                    reportVideoDownloadFinish(order, false, timeCost, -4);
                }
            };
            downloadFodderVideos(order, downloadCallback);
        }

        if (zipResources != null && !zipResources.isEmpty()) {
            SLog.i(TAG, "loadResource: load zip res");
            for (final String zipUrl : zipResources) {
                final long zipStartTime = System.currentTimeMillis();
                // Each zip gets its own start event and start time. Its callback reports the
                // finish, unzips on success (for code 1 or 2 alike) and counts down once.
                reportZipDownloadStart(order, zipUrl);
                loadZipResource(order, zipUrl, new ResultCallback() {
                    @Override
                    public void onResult(boolean result, String path, int errorCode) {
                        long timeCost = System.currentTimeMillis() - zipStartTime;
                        reportZipDownloadFinish(order, zipUrl, result, timeCost, errorCode);

                        if (result) {
                            boolean unzipResult = TadUtil.unzipResourceFile(zipUrl);
                            SLog.i(TAG, "loadResource: unzip zip res: " + zipUrl + ", result: "
                                    + unzipResult);
                        }
                        countDownLatch.countDown();
                    }
                });
            }
        }

        try {
            // The wait ends when the count reaches zero or the timeout passes; which one happened
            // is not checked. An interrupt or other error is logged and treated as the end of the
            // wait.
            countDownLatch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable exception) {
            SLog.e(TAG, "loadResource error.", exception);
        }
        long timeCost = System.currentTimeMillis() - startTimestamp;
        SLog.i(TAG, "download finish. timeCost: " + timeCost);
        // An entry whose duration is still zero never got its callback before the wait ended, so
        // it takes the overall elapsed time, and is reported as a timeout if its URL was requested.
        for (Integer type : types) {
            Resource<Bitmap> entity = response.getResourceEntry(type);
            if (entity != null) {
                long imageTimeCost = entity.duration;
                if (imageTimeCost == 0) {
                    imageTimeCost = timeCost;
                    ResUrl requestedUrl = resUrlMap.get(type);
                    // Entries with an empty URL were counted down without loading, so they get no
                    // timeout report.
                    if (requestedUrl != null && !TextUtils.isEmpty(requestedUrl.url)) {
                        // 2: 图片加载超时
                        RealTimeImageLoader.reportError(order, 2, timeCost,
                                type);
                    }
                }
                // An entry whose callback never came still has result false, so it is reported as
                // a failure.
                reportImageDownloadFinish(order, entity.result, imageTimeCost, type);
            }
        }
        if (loadVideo) {
            Resource<String> entity = response.videoResource;
            if (entity != null) {
                int errorCode = entity.errorCode;
                // Every VideoLoadTask path sets a nonzero code, so 0 means the video callback
                // never arrived before the wait ended.
                if (errorCode == 0) {
                    // -5: 视频加载超时
                    errorCode = -5;
                }
                long videoTimeCost = entity.duration;
                if (videoTimeCost == 0) {
                    videoTimeCost = timeCost;
                }
                reportVideoDownloadFinish(order, entity.result, videoTimeCost, errorCode);
            }
        }

        // This runs after every wait, whether or not the Olympic downloads finished. In this
        // class, timedOut is read only in the callbacks' log messages.
        if (downloadCallback != null) {
            SLog.w(TAG, "realtime load olympic video, onDownloadFailed: timeout");
            downloadCallback.timedOut.set(true);
        }

        return response;
    }

    /**
     * The event id is chosen by result. customType carries the image index key, for example 10 for
     * the first group image.
     */
    public static void reportImageDownloadFinish(TadOrder order, boolean result, long duration, int resType) {
        SLog.i(TAG, "reportImageDownloadFinish, result: " + result + ", duration: "
                + duration + ", resType: " + resType);
        int customId = result ? 1174 : 1175;
        String[] keys = new String[]{"duration", "customType"};
        String[] values = new String[]{String.valueOf(duration), String.valueOf(resType)};
        EventCenter.getInstance().fireRealTimeSplashReport(order, customId, keys, values);
    }

    /**
     * The success and failure ids differ; errortype carries the reason code, such as -5 for a
     * timeout or -4 for a failed download.
     */
    public static void reportVideoDownloadFinish(TadOrder order, boolean result, long duration, int reason) {
        SLog.i(TAG, "reportVideoDownloadFinish, result: " + result + ", duration: "
                + duration + ", reason: " + reason);
        int customId = result ? 1172 : 1173;
        String[] keys = new String[]{"duration", "errortype"};
        String[] values = new String[]{String.valueOf(duration), String.valueOf(reason)};
        EventCenter.getInstance().fireRealTimeSplashReport(order, customId, keys, values);
    }

    /**
     * Sent with no parameters, before a video download is handed to the loader.
     */
    public static void reportVideoDownloadStart(TadOrder order) {
        SLog.i(TAG, "reportVideoDownloadStart");
        EventCenter.getInstance().fireRealTimeSplashReport(order, 1171, new String[0], new String[0]);
    }

    /**
     * The zip URL travels as "custom" so that start and finish events for the same package can be
     * matched.
     */
    public static void reportZipDownloadFinish(TadOrder order, String zipUrl, boolean result, long duration,
            int reason) {
        SLog.i(TAG, "reportZipDownloadFinish, result: " + result + ", duration: "
                + duration + ", reason: " + reason);
        int customId = result ? 1177 : 1178;
        String[] keys = new String[]{"custom", "duration", "errortype"};
        String[] values = new String[]{zipUrl, String.valueOf(duration), String.valueOf(reason)};
        EventCenter.getInstance().fireRealTimeSplashReport(order, customId, keys, values);
    }

    /**
     * Sent once per zip before its load starts, also with the URL as "custom".
     */
    public static void reportZipDownloadStart(TadOrder order, String zipUrl) {
        SLog.i(TAG, "reportZipDownloadStart: " + zipUrl);
        EventCenter.getInstance().fireRealTimeSplashReport(order, 1176, new String[]{"custom"},
                new String[]{zipUrl});
    }

    /**
     * Read by the caller after loadResource returns. Late loader callbacks may still fill entries
     * afterwards.
     */
    public static class Response {
        private static final int BITMAP_INDEX_0 = 0;
        private static final int BITMAP_INDEX_1 = 1;
        private static final int BITMAP_INDEX_2 = 2;
        private static final int BITMAP_INDEX_10 = 10;

        /**
         * 返回多副图片的，现在最多是2024奥运，支持9副，所以为了接口统一，下标就从BITMAP_INDEX_10（10）开始
         * 例如图片1的下标就是10，图片2的下标就是11，以此类推。
         */
        public final Map<Integer, Resource<Bitmap>> imageResources;
        /**
         * Null unless the Response was built with loadVideo true; getVideoPath handles that.
         */
        public final Resource<String> videoResource;

        /**
         * Creates only the index 0 entry, as used by the single-image path.
         */
        public Response(boolean loadVideo) {
            this(loadVideo, BITMAP_INDEX_0);
        }

        /**
         * Each value in bitmapCount becomes a key with an empty Resource. The map is concurrent
         * because entries are read from loader callback threads.
         */
        public Response(boolean loadVideo, @NonNull Integer... bitmapCount) {
            imageResources = new ConcurrentHashMap<>();
            if (loadVideo) {
                videoResource = new Resource<>();
            } else {
                videoResource = null;
            }
            if (bitmapCount != null) {
                for (Integer count : bitmapCount) {
                    imageResources.put(count, new Resource<Bitmap>());
                }
            }
        }

        /**
         * Null both for an unknown index and for an entry whose bitmap has not arrived.
         */
        public Bitmap getResource(int index) {
            Resource<Bitmap> resourceEntry = getResourceEntry(index);
            return resourceEntry != null ? resourceEntry.resource : null;
        }

        public Resource<Bitmap> getResourceEntry(int index) {
            return imageResources.get(index);
        }

        public Collection<Resource<Bitmap>> getAllResources() {
            return imageResources.values();
        }

        public Bitmap getPrimaryBitmap() {
            return getResource(BITMAP_INDEX_0);
        }

        public Bitmap getSecondaryBitmap() {
            return getResource(BITMAP_INDEX_1);
        }

        /**
         * Sub-bitmap 0 is index 10, 1 is index 11, and so on.
         */
        public Bitmap getSubBitmap(int index) {
            return getResource(BITMAP_INDEX_10 + index);
        }

        /**
         * Collects at most 9 sub-bitmaps from index 10 upward and stops at the first missing one.
         * Example: 10 and 11 loaded, 12 failed and 13 loaded gives 2 bitmaps.
         */
        public List<Bitmap> getBitmaps() {
            List<Bitmap> list = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                Bitmap bitmap = getSubBitmap(i);
                if (bitmap == null) {
                    break;
                }
                list.add(bitmap);
            }
            return list;
        }

        public String getVideoPath() {
            return videoResource != null ? videoResource.resource : null;
        }

        /**
         * Creates the index 0 entry if absent; result and errorCode are left unchanged.
         */
        public void setPrimaryBitmap(Bitmap bitmap, long duration) {
            Resource<Bitmap> resourceEntry = imageResources.get(BITMAP_INDEX_0);
            if (resourceEntry == null) {
                resourceEntry = new Resource<>();
                imageResources.put(BITMAP_INDEX_0, resourceEntry);
            }
            resourceEntry.resource = bitmap;
            resourceEntry.duration = duration;
        }

        @Override
        public String toString() {
            return "Response{"
                    + "imageResource=" + imageResources
                    + ", videoPath=" + videoResource
                    + '}';
        }
    }

    /**
     * In loadResource, a duration of 0 means no callback has arrived yet. result defaults to false
     * and errorCode to 0.
     */
    public static class Resource<T> {
        public T resource;

        public long duration;
        public boolean result;
        public int errorCode;

        @Override
        public String toString() {
            return "Resource{"
                    + "resource=" + resource
                    + ", duration=" + duration
                    + ", result=" + result
                    + ", errorCode=" + errorCode
                    + '}';
        }
    }

    /**
     * url is the address to download. For cached encrypted images, localPath holds the encrypted
     * cache key and encryptType is 1 or 2; otherwise encryptType is 0.
     */
    public static class ResUrl {
        public String url;

        public String localPath;

        public int encryptType;

        public ResUrl(String url) {
            this(url, null, 0);
        }

        public ResUrl(String url, String localPath, int encryptType) {
            this.url = url;
            this.localPath = localPath;
            this.encryptType = encryptType;
        }

        @NonNull
        @Override
        public String toString() {
            return "ResUrl{"
                    + "url='" + url + '\''
                    + ", encryptType=" + encryptType
                    + '}';
        }

        /**
         * True exactly for what getImageResUrl builds on an encrypted cache hit.
         */
        public boolean canDecrypt() {
            return !TextUtils.isEmpty(localPath) && (encryptType == 1
                    || encryptType == 2);
        }
    }

    /**
     * Runs on a worker thread and delivers exactly one result through notifyResult on each path,
     * either directly or through VideoLoadCallback.
     */
    private static class VideoLoadTask implements Runnable {
        private final TadOrder order;
        private final ResultCallback callback;

        public VideoLoadTask(TadOrder order, ResultCallback callback) {
            this.order = order;
            this.callback = callback;
        }

        @Override
        public void run() {
            SLog.i(TAG, "loadVideo real start");
            SplashVideoManager videoManager = SplashVideoManager.getInstance();
            // The preconditions are a non-null order, a playable video and Wi-Fi; any miss gives
            // -1.
            if (order == null || !videoManager.canPlayVideo() || !AdCoreSystemUtil.isWifiConnected()) {
                SLog.i(TAG, "loadVideo, fail. order is null or can't play video");
                notifyResult(callback, false, null, -1);
                return;
            }

            if (!videoManager.initVideoDir()) {
                SLog.i(TAG, "loadVideo fail. init video dir error.");
                notifyResult(callback, false, null, -2);
                return;
            }
            // 可以下载
            HashMap<String, TadOrder> map = new HashMap<>();
            String vid = order.playVid;
            // The vid must be non-empty and the order real-time. A validateFile result of 1 means
            // the file is already valid, so it succeeds with code 1 and no download.
            if (!TextUtils.isEmpty(vid) && order.isRealTimeMaterialOrder) {
                int result = SplashVideoManager.getInstance().validateFile(order, vid);
                if (result == 1) {
                    SLog.i(TAG, "video is exist.");
                    notifyResult(callback, true, videoManager.getVideoFileName(order), 1);
                    return;
                } else {
                    map.put(vid, order);
                }
            } else {
                SLog.i(TAG, "vid is empty.");
                notifyResult(callback, false, null, -2);
                return;
            }
            TadVideoLoader loader = new TadVideoLoader(true);
            TadVideoInfo info = order.videoInfo;
            boolean loadResult = false;
            VideoLoadCallback loadCallback = new VideoLoadCallback(this, videoManager);
            // H.265 is requested only when videoInfo has a nonzero hevclv and the device supports
            // it; otherwise 0 and no definition are passed.
            if (info != null && info.hevclv != 0 && videoManager.isH265Supported()) {
                loadResult = loader.loadVideosByVid(map, info.hevclv, info.defn, loadCallback);
            } else {
                loadResult = loader.loadVideosByVid(map, 0, null, loadCallback);
            }

            // False means the loader did not start, so -6 is reported here; otherwise
            // VideoLoadCallback reports later.
            if (!loadResult) {
                notifyResult(callback, false, null, -6);
            }
        }

        /**
         * Turns loader events into this class's codes: 2 when loaded, -3 when vid lookup fails and
         * -4 when the download fails. onVidSucceeded only logs, since loading continues.
         */
        private static class VideoLoadCallback implements TadVideoLoader.VideoLoadCallback {
            private final VideoLoadTask task;
            private final SplashVideoManager videoManager;

            public VideoLoadCallback(VideoLoadTask task, SplashVideoManager videoManager) {
                this.task = task;
                this.videoManager = videoManager;
            }

            @Override
            public void onVidSucceeded(String vid) {
                SLog.i(TAG, "onVidToUrlSuccess, vid: " + vid);
            }

            @Override
            public void onLoaded(String vid, boolean hit) {
                SLog.i(TAG, "onDownloadSuccess, vid: " + vid);
                // The hit flag is ignored. The path comes from getVideoFileName for the order.
                notifyResult(task.callback, true, videoManager.getVideoFileName(task.order), 2);
            }

            @Override
            public void onVidFailed(String vid) {
                SLog.i(TAG, "onVidToUrlFailed, vid: " + vid);
                notifyResult(task.callback, false, null, -3);
            }

            @Override
            public void onLoadFailed(String vid) {
                SLog.i(TAG, "onDownloadFailed, vid: " + vid);
                notifyResult(task.callback, false, null, -4);
            }
        }
    }

    /**
     * Leaves the vid-lookup events empty, so subclasses implement only onLoaded and onLoadFailed.
     * timedOut starts false and is set by loadResource after its wait.
     */
    public abstract static class AbstractDownloadCallback implements TadVideoLoader.VideoLoadCallback {
        public AtomicBoolean timedOut = new AtomicBoolean(false);

        @Override
        public void onVidSucceeded(String vid) {

        }

        @Override
        public void onVidFailed(String vid) {

        }
    }
}
