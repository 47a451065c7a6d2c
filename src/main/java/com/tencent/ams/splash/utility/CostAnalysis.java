/*
 * Times the stages of a splash in shared static fields: init, strategy check, order selection,
 * resource decode and show. Each duration is reported to SplashReporter2 under a numeric event id.
 * Most hooks do nothing until refreshEnabled has read the config switch; onSplashInitStart,
 * onPreStartCalled and onRequestSplashStart record their times regardless. Each end hook subtracts
 * the end time of the stage before it, so the hooks must run in pipeline order: request start,
 * check strategy, preview, first, brand, then online and local, or the parallel variants. If the
 * previous stage's field is still 0, the duration equals the current epoch milliseconds.
 */
package com.tencent.ams.splash.utility;

import android.util.Pair;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;

import java.util.ArrayList;
import java.util.List;

public class CostAnalysis {
    public static long splashEndTime;
    public static long splashDecodeTime;
    public static long splashCheckTime;
    public static long splashTimeMark;
    /**
     * Set only by refreshEnabled and false until then, which silences every gated hook.
     */
    public static boolean enabled;
    /**
     * Boxed so that null means "not looked up yet"; isDebug fills it from SLog.isDebug on its
     * first call and reuses it afterwards.
     */
    public static Boolean debugEnabled;

    // the start time of requesting splash order
    public static long requestStartTime;
    // the time point when the splash show starts
    public static long showStartTime;

    public static long cacheStartTime;
    public static long cacheEndTime;

    // Splash initialize start time
    public static long initStartTime;

    public static long selectStartTime;
    public static long initEndTime;
    public static long lastTime;

    public static long resourceDecodeStartTime;
    public static long resourceDecodeEndTime;

    public static long selectOrderStartTime;

    public static long firstOrderStartTime;
    public static long firstOrderEndTime;
    public static long brandOrderStartTime;
    public static long brandOrderEndTime;
    public static long effectOrderStartTime;
    public static long effectOrderEndTime;
    public static long onlineOrderStartTime;
    public static long onlineOrderEndTime;
    public static long localOrderEndTime;
    public static long previewOrderEndTime;
    public static long checkStrategyEndTime;

    public static void logCost(String message, long splashCost) {
        SLog.i("[COST]", message + " : " + splashCost);
    }

    public static boolean isDebug() {
        if (debugEnabled == null) {
            debugEnabled = SLog.isDebug();
        }
        return debugEnabled;
    }

    /**
     * Gives wall-clock milliseconds in debug mode and 0 otherwise.
     */
    public static long getCurrentTime() {
        if (isDebug()) {
            return System.currentTimeMillis();
        } else {
            return 0L;
        }
    }

    public static void onSplashInitStart() {
        initStartTime = System.currentTimeMillis();
    }

    /**
     * initEndTime is stored even when reporting is off. Example: start 1000 and end 1250 report
     * duration "250" under 1851.
     */
    public static void onSplashInitEnd() {
        initEndTime = System.currentTimeMillis();
        if (enabled) {
            long duration = initEndTime - initStartTime;
            SLog.d("CostAnalysis", "onSplashInitEnd, duration: " + duration);
            SplashReporter2.getInstance()
                    .fillKeysAndValues(1851, new String[]{"duration"}, new String[]{String.valueOf(duration)});
        }
    }

    /** Marks the call of preStartAndPreSelect, the first step of a splash. */
    public static void onPreStartCalled() {
        splashTimeMark = System.currentTimeMillis();
        SLog.d("CostAnalysis", "onPreStartCalled");
    }

    public static void onSelectOrderStart() {
        if (enabled) {
            selectOrderStartTime = System.currentTimeMillis();
            SLog.d("CostAnalysis", "onSelectOrderStart");
        }
    }

    /** Logs the time from the show's start until the splash view is prepared. */
    public static void onSplashViewPrepared() {
        // Only logs and reports nothing. showStartTime is set only by onSplashShowStart while
        // enabled.
        if (enabled) {
            SLog.d("CostAnalysis", "onSplashViewPrepared, duration: " + (System.currentTimeMillis() - showStartTime));
        }
    }

    public static void onSplashShowStart() {
        if (enabled) {
            showStartTime = System.currentTimeMillis();
            SLog.d("CostAnalysis", "onSplashShowStart");
        }
    }

    /**
     * Measured from the online order end, so onSelectOnlineOrderEnd must run first. It is reported
     * under 1857, the same id the parallel effect stage uses.
     */
    public static void onSelectLocalOrderEnd(TadOrder order) {
        if (enabled) {
            localOrderEndTime = System.currentTimeMillis();
            long duration = localOrderEndTime - onlineOrderEndTime;
            reportCost(1857, duration, order);
            SLog.d("CostAnalysis", "onSplashSelectLocalOrderEnd, duration: " + duration);
        }
    }

    public static void onSelectFirstOrderEnd(TadOrder order) {
        onSelectFirstOrderEnd(order, null);
    }

    /**
     * Measured from the preview order end. customType becomes the custom value, and the
     * one-argument overload passes null.
     */
    public static void onSelectFirstOrderEnd(TadOrder order, String customType) {
        if (enabled) {
            firstOrderEndTime = System.currentTimeMillis();
            long duration = firstOrderEndTime - previewOrderEndTime;
            reportCostWithCustom(1854, duration, order, customType);
            SLog.d("CostAnalysis", "onSplashSelectFirstOrderEnd, duration: " + duration);
        }
    }

    /**
     * In this serial flow the online stage is measured from the brand order end; the parallel
     * variant measures from the first order end instead.
     */
    public static void onSelectOnlineOrderEnd(TadPojo order, int requestType) {
        if (enabled) {
            onlineOrderEndTime = System.currentTimeMillis();
            long duration = onlineOrderEndTime - brandOrderEndTime;
            reportCostWithType(1856, duration, order, requestType);
            SLog.d("CostAnalysis", "onSplashSelectOnlineOrderEnd, duration: " + duration + ", reqType: " +
                    requestType);
        }
    }

    /**
     * Covers the whole selection starting at requestStartTime, not at selectOrderStartTime.
     */
    public static void onSelectOrderEnd(TadOrder order) {
        if (enabled) {
            long duration = System.currentTimeMillis() - requestStartTime;
            reportCost(1858, duration, order);
            SLog.d("CostAnalysis", "onSplashSelectOrderEnd, duration: " + duration);
        }
    }

    /**
     * Shares event 1855 and the brandOrderEndTime field with the parallel variant, so whichever
     * one runs sets the base for the online and effect stages.
     */
    public static void onSelectBrandOrderEnd(TadOrder order) {
        if (enabled) {
            brandOrderEndTime = System.currentTimeMillis();
            long duration = brandOrderEndTime - firstOrderEndTime;
            reportCost(1855, duration, order);
            SLog.d("CostAnalysis", "onSplashSelectBrandOrderEnd, duration: " + duration);
        }
    }

    public static void onRequestSplashStart() {
        requestStartTime = System.currentTimeMillis();
        SLog.d("CostAnalysis", "onRequestSplashStart");
    }

    /**
     * First link of the chain, measured from requestStartTime. Example: a request at 5000 and a
     * check end at 5040 report 40 under 1852.
     */
    public static void onSplashCheckStrategyEnd() {
        if (enabled) {
            checkStrategyEndTime = System.currentTimeMillis();
            long duration = checkStrategyEndTime - requestStartTime;
            SplashReporter2.getInstance()
                    .fillKeysAndValues(1852, new String[]{"duration"}, new String[]{String.valueOf(duration)});
            SLog.d("CostAnalysis", "onSplashCheckStrategyEnd, duration: " + duration);
        }
    }

    /**
     * Measured from checkStrategyEndTime, so it depends on onSplashCheckStrategyEnd having run
     * while enabled.
     */
    public static void onSelectPreviewOrderEnd(TadOrder order) {
        if (enabled) {
            previewOrderEndTime = System.currentTimeMillis();
            long duration = previewOrderEndTime - checkStrategyEndTime;
            reportCost(1853, duration, order);
            SLog.d("CostAnalysis", "onSplashSelectPreviewOrderEnd, duration: " + duration);
        }
    }

    /**
     * 开屏初始化阶段开始时间点
     *
     * @return 开始时间点
     */
    public static long getInitStartTime() {
        return initStartTime;
    }

    /**
     * 展示开屏开始时间点
     *
     * @return 开始时间点
     */
    public static long getShowStartTime() {
        return showStartTime;
    }

    public static void onSplashResourceDecodeStart() {
        if (enabled) {
            resourceDecodeStartTime = System.currentTimeMillis();
            SLog.d("CostAnalysis", "onSplashResourceDecodeStart");
        }
    }

    /**
     * Skipped for a null order. The duration runs from resourceDecodeStartTime, and requestType is
     * sent as displayid.
     */
    public static void onSplashResourceDecodeEnd(TadOrder order, int requestType) {
        if (enabled && order != null) {
            long duration = System.currentTimeMillis() - resourceDecodeStartTime;
            reportCostWithOrder(1859, duration, requestType, order);
            SLog.d("CostAnalysis", "onSplashResourceDecodeEnd, duration: " + duration);
        }
    }

    public static void refreshEnabled() {
        enabled = SplashConfig.getInstance().isEnableSplashCostAnalysisReport();
    }

    public static void onSplashParallelSelectBrandOrderEnd(TadOrder order) {
        if (enabled) {
            brandOrderEndTime = System.currentTimeMillis();
            long duration = brandOrderEndTime - firstOrderEndTime;
            reportCost(1855, duration, order);
            SLog.d("CostAnalysis", "onSplashParallelSelectBrandOrderEnd, duration: " + duration);
        }
    }

    public static void onSplashParallelSelectEffectOrderEnd(TadOrder order) {
        if (enabled) {
            effectOrderEndTime = System.currentTimeMillis();
            // Measured from brandOrderEndTime, which onSplashParallelSelectBrandOrderEnd sets.
            long duration = effectOrderEndTime - brandOrderEndTime;
            reportCost(1857, duration, order);
            SLog.d("CostAnalysis", "onSplashParallelSelectEffectOrderEnd, duration: " + duration);
        }
    }

    public static void onSplashParallelSelectOnlineOrderEnd(TadPojo order, int requestType) {
        if (enabled) {
            onlineOrderEndTime = System.currentTimeMillis();
            long duration = onlineOrderEndTime - firstOrderEndTime;
            reportCostWithType(1856, duration, order, requestType);
            SLog.d("CostAnalysis", "onSplashParallelSelectOnlineOrderEnd, duration: " + duration + ", " +
                    "reqType: " + requestType);
        }
    }

    /**
     * Skipped for a null order. The duration runs from showStartTime and is reported under 1860.
     */
    public static void onSplashShowEnd(TadOrder order, int requestType) {
        if (enabled && order != null) {
            long duration = System.currentTimeMillis() - showStartTime;
            reportCostWithOrder(1860, duration, requestType, order);
            SLog.d("CostAnalysis", "onSplashShowEnd, duration: " + duration);
        }
    }

    /**
     * A null pojo sends an empty oid, while TadUtil.getServerData is still called with the null.
     */
    public static void reportCost(int eventId, long duration, TadPojo pojo) {
        String orderId = pojo == null ? "" : pojo.oid;
        SplashReporter2.getInstance()
                .fillKeysAndValues(eventId, new String[]{"duration", "oid", "server_data"},
                        new String[]{String.valueOf(duration), orderId, TadUtil.getServerData(pojo)});
    }

    public static void reportCostWithType(int eventId, long duration, TadPojo pojo, int requestType) {
        String orderId = pojo == null ? "" : pojo.oid;
        SplashReporter2.getInstance()
                .fillKeysAndValues(eventId, new String[]{"duration", "oid", "server_data", "custom"},
                        new String[]{
                                String.valueOf(duration), orderId, TadUtil.getServerData(pojo),
                                String.valueOf(requestType)
                        });
    }

    /**
     * Orders with video info get three extra pairs. customType is the order's hevclv when
     * shouldUseH265 is true, otherwise 0. defn is the video's defn. custom is "1" when
     * isH265Supported is true. Other orders send only the first four pairs.
     */
    public static void reportCostWithOrder(int eventId, long duration, int selectAdType, TadOrder order) {
        String orderId = order == null ? "" : order.oid;
        List<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("duration", String.valueOf(duration)));
        pairs.add(new Pair<>("oid", orderId));
        pairs.add(new Pair<>("displayid", String.valueOf(selectAdType)));
        pairs.add(new Pair<>("server_data", TadUtil.getServerData(order)));
        if (order != null && order.videoInfo != null) {
            int h265Lv = SplashVideoManager.getInstance().shouldUseH265(order) ? order.videoInfo.hevclv : 0;
            pairs.add(new Pair<>("customType", String.valueOf(h265Lv)));
            pairs.add(new Pair<>("defn", order.videoInfo.defn));

            boolean hardDecodeH265 = SplashVideoManager.getInstance().isH265Supported();
            pairs.add(new Pair<>("custom", hardDecodeH265 ? "1" : "0"));
        }
        SplashReporter2.getInstance().fillPairs(eventId, pairs);
    }

    /**
     * Same layout as reportCostWithType, but custom carries the given string as is, which may be
     * null.
     */
    public static void reportCostWithCustom(int eventId, long duration, TadPojo pojo, String customType) {
        String orderId = pojo == null ? "" : pojo.oid;
        SplashReporter2.getInstance()
                .fillKeysAndValues(eventId, new String[]{"duration", "oid", "server_data", "custom"},
                        new String[]{
                                String.valueOf(duration), orderId, TadUtil.getServerData(pojo),
                                customType
                        });
    }
}
