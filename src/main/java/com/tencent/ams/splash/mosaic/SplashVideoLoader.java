/*
 * Resolves video sources for the dynamic engine to local file paths the splash ad loader already
 * holds, without downloading anything. Both lookups build a one-entry map from the order's play
 * vid to the loader's video path. Both always call back on the calling thread with the match or an
 * empty string. Only the vid lookup records the decode-end cost, and only when the vid is the
 * order's playVid.
 */
package com.tencent.ams.splash.mosaic;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dsdk.view.video.VideoLoader;
import com.tencent.ams.mosaic.utils.MLog;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.CostAnalysis;

import java.util.HashMap;
import java.util.Map;

public class SplashVideoLoader implements VideoLoader {

    private static final String TAG = "SplashAdMosaicVideoLoader";

    public final SplashAdLoader adLoader;

    public SplashVideoLoader(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void loadVideoByUrl(String videoSrc, VideoLoadListener listener) {
        SLog.i(TAG, "loadVideoByUrl, videoSrc: " + videoSrc);
        // The map is keyed by the order's vid, so a url only matches when it equals that vid.
        Map<String, String> videoMap = getVideoMap();
        // An empty string, never null, tells the listener that no local video was found.
        String videoPath = "";
        if (!TextUtils.isEmpty(videoSrc)) {
            String path = videoMap.get(videoSrc);
            if (!TextUtils.isEmpty(path)) {
                videoPath = path;
                MLog.i(TAG, "loadVideo finish: " + videoPath);
            }
        }
        if (listener != null) {
            listener.onLoadFinish(videoPath);
        }
    }

    @Override
    public void loadVideoByVid(String vid, VideoLoadListener listener) {
        SLog.i(TAG, "loadVideoByVid, vid: " + vid);
        Map<String, String> videoMap = getVideoMap();
        String videoPath = "";
        if (!TextUtils.isEmpty(vid)) {
            String path = videoMap.get(vid);
            if (!TextUtils.isEmpty(path)) {
                videoPath = path;
                MLog.i(TAG, "loadVideo finish: " + videoPath);
                // Unlike the image loader, there is no once-only guard, so each successful lookup
                // of the order's vid records the cost again.
                TadOrder order = adLoader != null ? adLoader.getOrder() : null;
                if (order != null && vid.equals(order.playVid)) {
                    CostAnalysis.onSplashResourceDecodeEnd(order, 12);
                }
            }
        }
        if (listener != null) {
            listener.onLoadFinish(videoPath);
        }
    }

    /**
     * Empty when there is no loader or order; the stored path may be null or empty, which both
     * lookups treat as a miss.
     */
    public final Map<String, String> getVideoMap() {
        Map<String, String> videoMap = new HashMap<>();
        if (adLoader != null && adLoader.getOrder() != null) {
            videoMap.put(adLoader.getOrder().playVid, adLoader.getVideoPath());
        }
        return videoMap;
    }
}
