/*
 * Downloads splash resources for a fusion ResRequest and reports progress through its
 * ResDownloadCallback. downloadRes first checks the request, the callback and that the order is a
 * TadOrder. It then calls onStart and branches on resource type: type 1 loads an image with the
 * real-time material timeout, type 2 loads a video, and any other type fails with error 2. A video
 * is fetched by URL when the request holds an HTTP URL; otherwise the request's URL string is
 * treated as a vid and loaded through loadVideosByVid. Each load records a start time, and
 * finishing results and durations go to RealTimeResourceLoader; image reports also carry a
 * position from getUrlIndex.
 */
package com.tencent.ams.splash.fusion.service;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.service.resdownload.ResDownloadCallback;
import com.tencent.ams.fusion.service.resdownload.ResDownloadError;
import com.tencent.ams.fusion.service.resdownload.ResDownloadService;
import com.tencent.ams.fusion.service.resdownload.ResRequest;
import com.tencent.ams.splash.data.RealTimeSplashConfig;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadVideoInfo;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadFodderItem;
import com.tencent.ams.splash.fodder.TadVideoLoader;
import com.tencent.ams.splash.http.RealTimeImageLoader;
import com.tencent.ams.splash.http.RealTimeResourceLoader;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.HashMap;
import java.util.List;

public class FusionResDownloadService implements ResDownloadService {

    @Override
    public void downloadRes(ResRequest request, ResDownloadCallback callback) {
        // These early returns happen before onStart, so a null request or callback, or an order
        // that is not a TadOrder, gets no callback at all.
        if (request == null || callback == null) {
            SLog.w("FusionResDownloadServiceImpl", "res download cancel: invalid params");
            return;
        }
        if (!(request.getOrder() instanceof TadOrder)) {
            SLog.w("FusionResDownloadServiceImpl", "res download cancel: invalid order");
            return;
        }
        TadOrder order = (TadOrder) request.getOrder();
        // onStart is called once here, before any branch can report completion or failure.
        callback.onStart();
        if (request.getResourceType() == 1) {
            // The image URL is wrapped with the request's extra info; the second argument is
            // passed as null.
            RealTimeResourceLoader.ResUrl resUrl = new RealTimeResourceLoader.ResUrl(
                    request.getUrl(), null, request.getExtraInfo());
            RealTimeImageLoader realTimeImageLoader = new RealTimeImageLoader();
            long startTime = System.currentTimeMillis();
            // The lambda captures startTime so onImageDownloaded can report the elapsed
            // milliseconds; a null bitmap there counts as a failed download.
            realTimeImageLoader.loadImageAsync(order, resUrl,
                    RealTimeSplashConfig.getInstance().getRealTimeMaterialTimeout(),
                    (bitmap) -> onImageDownloaded(order, request, callback, startTime, bitmap));
        } else if (request.getResourceType() == 2) {
            if (AdCoreUtils.isHttpUrl(request.getUrl())) {
                long startTime = System.currentTimeMillis();
                // The fodder item is keyed by the MD5 of the URL and keeps the URL itself as its
                // source.
                TadFodderItem fodderItem = new TadFodderItem(AdCoreUtils.toMd5(request.getUrl()),
                        null, request.getUrl());
                TadVideoLoader tadVideoLoader = new TadVideoLoader(true);
                // The start report is sent before loadVideo, so it is sent whether or not the load
                // later succeeds.
                RealTimeResourceLoader.reportVideoDownloadStart(order);
                tadVideoLoader.loadVideo(fodderItem, order,
                        new TadVideoLoader.VideoLoadCallback() {
                            @Override
                            public void onLoaded(String vid, boolean isFromCache) {
                                SLog.i("FusionResDownloadServiceImpl",
                                        "video res download success: oid=" + order.getUoid()
                                                + ", url=" + request.getUrl() + ", vid=" + vid
                                                + ", isCache=" + isFromCache);
                                callback.onCompleted();
                                // The last argument is 1 when the video came from cache and 2
                                // otherwise; the failure path below passes -4 instead.
                                RealTimeResourceLoader.reportVideoDownloadFinish(order, true,
                                        System.currentTimeMillis() - startTime,
                                        isFromCache ? 1 : 2);
                            }

                            @Override
                            public void onVidSucceeded(String vid) {
                                SLog.i("FusionResDownloadServiceImpl",
                                        "onVidToUrlSuccess: " + vid);
                            }

                            @Override
                            public void onVidFailed(String vid) {
                                SLog.w("FusionResDownloadServiceImpl",
                                        "onVidToUrlFailed: " + vid);
                            }

                            @Override
                            public void onLoadFailed(String vid) {
                                SLog.w("FusionResDownloadServiceImpl",
                                        "video res download failed: oid=" + order.getUoid()
                                                + ", url=" + request.getUrl() + ", vid=" + vid);
                                callback.onFailed(new ResDownloadError(1));
                                RealTimeResourceLoader.reportVideoDownloadFinish(order, false,
                                        System.currentTimeMillis() - startTime, -4);
                            }
                        });
            } else {
                // A non-HTTP value is used directly as the video vid.
                String vid = request.getUrl();
                final TadOrder splashOrder = order;
                final SplashVideoManager videoManager = SplashVideoManager.getInstance();
                // Each of the three checks that follow fails with its own error code (3, 4, then
                // 5) and returns before anything is downloaded.
                if (!videoManager.canPlayVideo()) {
                    SLog.w("FusionResDownloadServiceImpl",
                            "loadVideo, fail: order is null or can't play video. vid: " + vid);
                    // 当前不支持播放视频
                    callback.onFailed(new ResDownloadError(3));
                    return;
                }
                if (!videoManager.initVideoDir()) {
                    SLog.w("FusionResDownloadServiceImpl",
                            "loadVideo fail: init video dir error. vid: " + vid);
                    // videos directory init error
                    callback.onFailed(new ResDownloadError(4));
                    return;
                }
                // This map has exactly one entry, vid to its order, and is the input
                // loadVideosByVid expects.
                HashMap<String, TadOrder> vidSet = new HashMap<>();
                // Error 5 is also returned when the order is not a real-time material order, not
                // only when the vid is empty.
                if (TextUtils.isEmpty(vid) || !splashOrder.isRealTimeMaterialOrder) {
                    SLog.w("FusionResDownloadServiceImpl",
                            "loadVideo, fail: vid is empty. vid: " + vid);
                    // 视频vid不能为空
                    callback.onFailed(new ResDownloadError(5));
                    return;
                }
                // A result of 1 from validateFile means the file is already present, so the
                // request completes at once and no download start or finish is reported.
                int checkExist = SplashVideoManager.getInstance().validateFile(splashOrder, vid);
                if (checkExist == 1) {
                    SLog.i("FusionResDownloadServiceImpl",
                            "loadVideo, success: video is exist. vid: " + vid);
                    callback.onCompleted();
                    return;
                }
                vidSet.put(vid, splashOrder);
                TadVideoLoader loadManager = new TadVideoLoader(true);
                TadVideoInfo videoInfo = splashOrder.videoInfo;
                TadVideoLoader.VideoLoadCallback videoLoadCallback
                        = new TadVideoLoader.VideoLoadCallback() {
                    // 开始下载时间
                    long startTime = System.currentTimeMillis();

                    @Override
                    public void onLoaded(String vid, boolean isFromCache) {
                        SLog.i("FusionResDownloadServiceImpl",
                                "onDownloadSuccess, vid: " + vid + ", isCache: " + isFromCache);
                        callback.onCompleted();
                        RealTimeResourceLoader.reportVideoDownloadFinish(splashOrder, true,
                                System.currentTimeMillis() - startTime,
                                isFromCache ? 1 : 2);
                    }

                    @Override
                    public void onVidSucceeded(String vid) {
                        SLog.i("FusionResDownloadServiceImpl",
                                "onVidToUrlSuccess, vid: " + vid);
                    }

                    @Override
                    public void onVidFailed(String vid) {
                        SLog.i("FusionResDownloadServiceImpl",
                                "onVidToUrlFailed, vid: " + vid);
                        // 视频vid失败，直接认为下载失败
                        callback.onFailed(new ResDownloadError(6));
                    }

                    @Override
                    public void onLoadFailed(String vid) {
                        SLog.i("FusionResDownloadServiceImpl",
                                "onDownloadFailed, vid: " + vid);
                        callback.onFailed(new ResDownloadError(1));
                        RealTimeResourceLoader.reportVideoDownloadFinish(splashOrder, false,
                                System.currentTimeMillis() - startTime, -4);
                    }
                };
                // downloadResult holds the negation of loadVideosByVid's return, so true means the
                // download did not start and ends in error 7.
                boolean downloadResult;
                // HEVC parameters are used only when the order has video info with a nonzero
                // hevclv and the device supports H.265; otherwise level 0 and a null definition
                // are passed.
                if (videoInfo != null && videoInfo.hevclv != 0 && videoManager.isH265Supported()) {
                    // 编码格式使用hevc,判断是否支持h265播放
                    downloadResult = !loadManager.loadVideosByVid(vidSet, videoInfo.hevclv,
                            videoInfo.defn, videoLoadCallback);
                } else {
                    downloadResult = !loadManager.loadVideosByVid(vidSet, 0,
                            null, videoLoadCallback);
                }
                // 检查开始下载结果
                if (downloadResult) {
                    // 开始下载失败
                    callback.onFailed(new ResDownloadError(7));
                } else {
                    // 开始下载成功
                    RealTimeResourceLoader.reportVideoDownloadStart(order);
                }
            }
        } else {
            // Any resource type other than 1 or 2 ends here with error 2, after onStart has
            // already been called.
            SLog.w("FusionResDownloadServiceImpl",
                    "res download failed: only support image");
            callback.onFailed(new ResDownloadError(2));
        }
    }

    /**
     * The bitmap is null when the image load failed. Both outcomes report the elapsed time since
     * startTime and the URL's position from getUrlIndex.
     */
    private void onImageDownloaded(TadOrder order, ResRequest request, ResDownloadCallback callback,
            long startTime, Bitmap bitmap) {
        if (bitmap != null) {
            SLog.i("FusionResDownloadServiceImpl",
                    "image res download success: oid=" + order.getUoid() + ", url="
                            + request.getUrl());
            callback.onCompleted();
            RealTimeResourceLoader.reportImageDownloadFinish(order, true,
                    System.currentTimeMillis() - startTime, getUrlIndex(order, request.getUrl()));
        } else {
            SLog.w("FusionResDownloadServiceImpl",
                    "image res download failed: oid=" + order.getUoid() + ", url="
                            + request.getUrl());
            callback.onFailed(new ResDownloadError(1));
            RealTimeResourceLoader.reportImageDownloadFinish(order, false,
                    System.currentTimeMillis() - startTime, getUrlIndex(order, request.getUrl()));
        }
    }

    /**
     * 获取url在图片列表中的位置：首个或未找到为0，其余为下标加9。
     */
    public final int getUrlIndex(TadOrder order, String url) {
        // Only orders that pass isCny16Or17 can get a nonzero position; every other order gets 0.
        if (!TadUtil.isCny16Or17(order)) {
            return 0;
        }
        List<RealTimeResourceLoader.ResUrl> urlList = RealTimeResourceLoader.getOlympicImageList(
                order);
        if (AdCoreUtils.isEmpty(urlList)) {
            return 0;
        }
        // Null entries and entries with a null url are skipped, and the first match wins if a URL
        // appears more than once.
        for (int i = 0; i < urlList.size(); i++) {
            RealTimeResourceLoader.ResUrl resUrl = urlList.get(i);
            if (resUrl != null && resUrl.url != null && resUrl.url.equals(url)) {
                // i + 10 - 1 equals i + 9, so index 1 gives 10 and index 3 gives 12, while index 0
                // gives 0, the same as no match.
                return i == 0 ? 0 : i + 10 - 1;
            }
        }
        return 0;
    }
}
