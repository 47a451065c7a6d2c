/*
 * Keeps the splash index and order maps loaded from the local cache and picks which cached order
 * to show. start() fills them and the rotation counters on worker threads, registers app-switch
 * and network listeners and schedules a preload; stop() removes the listeners and, on exit, clears
 * the cache. Selection walks a channel's rotation array from the persisted brandRound or
 * effectRound, filters orders by price mode, network, play time and PV limit, then clones the
 * pick. Validation checks the video, H5 or image material and extra assets, queuing report
 * callbacks in a ValidateResult that fillIntoLoader later applies.
 */
package com.tencent.ams.splash.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.sharpp.SharpPHelper;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.base.ContextListenerHub;
import com.tencent.ams.splash.cache.AdStatStore;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.ImageBean;
import com.tencent.ams.splash.data.RealTimeSplashConfig;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.SplashCache;
import com.tencent.ams.splash.data.TadCacheSplash;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadLoader;
import com.tencent.ams.splash.data.TadLocItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadH5Manager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.http.SplashOrderListener;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.AppInfo2;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.SafeResDecryptionUtils;
import com.tencent.ams.splash.utility.SplashHighSpeedFileUtils;
import com.tencent.ams.splash.utility.SplashSharedPreferencesUtil;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TadManager {
    private static final String TAG = "TadManager";

    /**
     * Set from AppInfo2 the first time start() runs; the network registration, receiver removal
     * and switch broadcasts all read it.
     */
    public Context context;
    /**
     * 存放开屏广告索引信息
     */
    public Hashtable<String, TadLocItem> splashIndexMap = new Hashtable<>();
    /**
     * 存放开屏订单信息
     */
    public final Hashtable<String, TadOrder> orderMap = new Hashtable<>();
    /**
     * 记录今天的日期信息
     */
    public String today;

    /**
     * Guards start() against running twice; stop() resets it, so the next onResume can run
     * start(false) again. It is volatile so stop(), which does not take start()'s lock, sees the
     * latest value.
     */
    public volatile boolean started = false;

    /**
     * 广告轮播轮次
     */
    public int brandRound = -1;
    /**
     * 快投轮播轮次
     */
    public int effectRound = -1;

    /**
     * Non-null while a network callback is registered; registerNetworkReceiver skips registration
     * when it is set, and stop() clears it after unregistering.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * 记录不同类型广告的请求时间
     */
    public Hashtable<String, Long> requestTimeMap = new Hashtable<>();

    /**
     * Static holder whose instance is created when the holder class is first loaded; the outer
     * getInstance() delegates here.
     */
    public static class TadManagerHolder {
        public static TadManager instance = new TadManager();

        public static TadManager getInstance() {
            return instance;
        }
    }

    public static TadManager getInstance() {
        return TadManagerHolder.getInstance();
    }

    /**
     * 获取可离线出单的CPM订单
     * @param adLoader 广告结构体
     * @param selectId 请求id
     * @return 结果封装
     */
    public SelectResult selectValidOfflineCpmOrderToday(SplashAdLoader adLoader,
                                                        String selectId) {
        // Returns null when there is no index, no usable channel, no rotation array or no order
        // that passes every check; a non-null result holds an order that has passed validation.
        boolean isIndexEmpty = AdCoreUtils.isEmpty(splashIndexMap);
        SLog.i(TAG, "selectValidOfflineCpmOrderToday, selectId: " + selectId
                + ", isIndexEmpty: " + isIndexEmpty);

        if (!isIndexEmpty) {
            TadLocItem adItem = null;
            // A null loader or channel only logs a warning and falls through to the final null
            // return.
            if (adLoader != null && adLoader.channel != null) {
                try {
                    adItem = splashIndexMap.get(adLoader.channel);
                } catch (Throwable throwable) {
                    // empty
                }
                SLog.i(TAG, "selectValidOfflineCpmOrderToday, adItem: " + adItem);
                if (adItem != null) {
                    // 获取广告轮播信息
                    RotInfo[] rotInfoArray = adItem.getRotInfos();
                    if (AdCoreUtils.isEmpty(rotInfoArray)) {
                        SLog.i(TAG, "selectValidOfflineCpmOrderToday, rotInfoArray is empty.");
                        return null;
                    }
                    // Scanning starts at the slot after brandRound modulo the length and wraps,
                    // visiting each slot once. For example, length 4 and brandRound 6 give
                    // currentRound 2 and visit indexes 3, 0, 1, 2. An unloaded brandRound of -1
                    // gives currentRound -1, so the first slot tried is 0.
                    int roundLength = rotInfoArray.length;
                    // 从当前轮次开始+1
                    int currentRound = getBrandRound() % roundLength;
                    // 最多轮询roundLength轮
                    int times = 0;
                    int currentIndex = currentRound;
                    while (times < roundLength) {
                        times += 1;
                        // currentIndex + 1 等于下一次
                        currentIndex = (currentIndex + 1) % roundLength;
                        RotInfo rotInfo = rotInfoArray[currentIndex];
                        SLog.i(TAG, "selectValidOfflineCpmOrderToday, pick rotInfo: " + rotInfo
                                + ", currentIndex: " + currentIndex
                                + ", times: " + times
                                + ", len: " + roundLength);
                        // 低优先级的轮播信息不参与离线出单
                        if (rotInfo == null || rotInfo.isLowPriority()) {
                            continue;
                        }
                        // 获取轮播订单结构体
                        TadOrder order = getOrder(rotInfo.getUoid());
                        SLog.i(TAG, "selectValidOfflineCpmOrderToday, pick order, order: "
                                + (order == null ? null : order.describe()));
                        // 只有priceMode为0的订单才能离线出单
                        if (order != null && order.priceMode == 0) {
                            // The shared orderMap instance is updated in place with this slot's
                            // effect times, which offlineCpmOrderCanPlay reads for its play-time
                            // check.
                            order.effectTimeArrayList = rotInfo.getEffectTimes();
                            // 检测订单是否可以离线出单
                            if (!offlineCpmOrderCanPlay(order)) {
                                continue;
                            }
                            // 校验订单的有效性
                            ValidateResult validateRet = getInstance().validateSplashOrder(order, selectId);
                            SLog.i(TAG, "selectValidOfflineCpmOrderToday, validateRet: "
                                    + (validateRet == null ? null : validateRet.passed));
                            // 如果校验无效 循环进入下一个
                            if (validateRet == null || !validateRet.passed) {
                                continue;
                            } else { // 如果校验有效 则判断任务执行完毕
                                // These fields are written onto the shared orderMap instance
                                // rather than onto a clone as getNextOrder does, and loid is fixed
                                // to 0.
                                order.channel = adLoader.channel;
                                order.loid = 0;
                                order.loadId = adLoader.loadId;
                                order.loc = adItem.getLoc();
                                order.requestId = adItem.getReqId();
                                order.setServerData(rotInfo.getServerData());
                                order.rotInfo = rotInfo;
                                SLog.i(TAG, "selectValidOfflineCpmOrderToday order:" + order.describe());

                                SelectResult ret = new SelectResult();
                                ret.pojo = order;
                                ret.validateRet = validateRet;
                                return ret;
                            }
                        }
                    }
                }
            } else {
                SLog.w(TAG, "selectValidOfflineCpmOrderToday, splashAd channel error.");
            }
        }

        return null;
    }

    /**
     * 重置快投序列轮询因子
     */
    public void resetEffectRound() {
        // Writes 0 to the in-memory counter and to persisted storage, so getNextEffectOrder picks
        // rotation slot 0 next.
        effectRound = 0;
        SplashHighSpeedFileUtils.putEffectRound(effectRound);
        SLog.i(TAG, "setEffectRoundHighest, effectRound added, effectRound: " + effectRound);
    }

    /**
     * Throttles requests per tag. It returns true when the tag was never recorded or the last
     * recordRequestTime is more than interval seconds old, and false for an empty tag.
     */
    public boolean shouldRequest(String tag, long interval) {
        // Only the stored date is refreshed here; the recorded request times are kept.
        if (!isToday()) {
            SLog.i(TAG, "shouldRequest, is not today.");
            updateToday();
        }
        if (TextUtils.isEmpty(tag)) {
            SLog.i(TAG, "shouldRequest = false, tag is empty.");
            return false;
        }
        Long requestTime = requestTimeMap.get(tag);

        if (requestTime == null) {
            SLog.i(TAG, "shouldRequest = true, requestMap.get(tag) is null");
            return true;
        }
        // 间隔单位为秒，转换为毫秒
        interval *= 1000L;
        long duration = System.currentTimeMillis() - requestTime;
        SLog.i(TAG, "shouldRequest, duration: " + duration + ", interval: " + interval);
        // A negative duration, from a clock moved backwards, also allows a request. For example,
        // an interval of 600 s becomes 600000 ms, so a request 700000 ms after the last one
        // returns true and one after 300000 ms returns false.
        return duration < 0L || duration > interval;
    }

    /**
     * Synchronized and blocking: the caller waits on a two-count latch until both loader tasks
     * have counted down, or returns at once when started is already true.
     */
    public synchronized void start(boolean load) {
        long startTime = CostAnalysis.getCurrentTime();
        try {
            if (started) {
                return;
            }
            started = true;
            context = AppInfo2.getAppContext();
            // Two counts, one for the cache read and one for the round, listener and params setup;
            // with load false both are released directly below.
            final CountDownLatch latch = new CountDownLatch(2);
            SLog.i(TAG, "TadManager start, mContext: " + context);

            if (load) {
                final long start1 = CostAnalysis.getCurrentTime();
                // The cache read and the counter and listener setup run in parallel on the cached
                // pool.
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        long start2 = CostAnalysis.getCurrentTime();
                        // 开屏缓存读取
                        readSplashCache();
                        CostAnalysis.logCost("[TadManager.start] readSplashCache"
                                + "(" + (CostAnalysis.getCurrentTime() - start2) + ")",
                                CostAnalysis.getCurrentTime() - start1);
                        latch.countDown();
                    }
                });

                final long start3 = CostAnalysis.getCurrentTime();
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {

                    @Override
                    public void run() {
                        long start4 = CostAnalysis.getCurrentTime();
                        // 读取开屏轮次信息
                        if (brandRound < 0) {
                            // Read from storage only while the counter is still negative (it
                            // starts at -1), so later start() calls keep the in-memory values.
                            brandRound = SplashHighSpeedFileUtils.getBrandRound();
                        }
                        if (effectRound < 0) {
                            effectRound = SplashHighSpeedFileUtils.getEffectRound();
                        }
                        long readSplashRoundCost = CostAnalysis.getCurrentTime() - start4;

                        long start5 = CostAnalysis.getCurrentTime();

                        // 注册全局前后台切换监听
                        registerSwitchListener();

                        CostAnalysis.logCost("[TadManager.start] readSplashRound"
                                        + "(" + readSplashRoundCost + ") "
                                        + "registerFrontBackgroundSwitchListener"
                                        + "(" + (CostAnalysis.getCurrentTime() - start5) + ")",
                                CostAnalysis.getCurrentTime() - start3);

                        final long start6 = CostAnalysis.getCurrentTime();

                        // 初始化配置
                        TadUtil.initParams(context);
                        CostAnalysis.logCost("[TadManager.start] initParams",
                                CostAnalysis.getCurrentTime() - start6);

                        // The latch is released before the preload is scheduled, so start()
                        // returns without waiting for the delayed request or the network
                        // registration.
                        latch.countDown();
                        long delay = SplashConfig.getInstance().getSplashPreloadDelay();

                        SLog.i(TAG, "ScheduledThreadPoolExecutor.schedule delay: " + delay);
                        // After getSplashPreloadDelay milliseconds, refreshes the MMA setting and
                        // requests new splash data unless splash is switched off.
                        WorkThreadManager.getInstance().getScheduledThreadPool().schedule(new Runnable() {
                            @Override
                            public void run() {
                                SplashAdConfig.getInstance().updateMmaSetting(false);
                                SLog.i(TAG, "end update config");

                                boolean isSplashClose = SplashHighSpeedFileUtils.isSplashClose();

                                if (!isSplashClose) {
                                    updateSplashAd();
                                    SLog.i(TAG, "start updateSplashAd");
                                } else {
                                    SLog.i(TAG, "Splash ad is closed, do not preload splash.");
                                }
                            }
                        }, delay, TimeUnit.MILLISECONDS);

                        // Registered on this worker thread after start() has set context.
                        registerNetworkReceiver();
                    }
                });
            } else {
                // Foreground path used by onResume: no cache reload, only an async refresh when
                // splash is not closed.
                boolean isSplashClose = SplashHighSpeedFileUtils.isSplashClose();
                if (!isSplashClose) {
                    WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            updateSplashAd();
                            SLog.i(TAG, "start updateSplashAd, isLaunch = false");
                        }
                    });
                }

                // Both counts are released here because no loader tasks were started.
                latch.countDown();
                latch.countDown();
            }

            today = TadUtil.getTodayDate();
            final long start7 = CostAnalysis.getCurrentTime();
            // Exceptions here, including an interruption of the wait, are logged and swallowed so
            // the total cost is still logged.
            latch.await();
            CostAnalysis.logCost("[TadManager.start] await", CostAnalysis.getCurrentTime() - start7);
        } catch (Throwable t) {
            SLog.e(TAG, "start failed: " + Log.getStackTraceString(t));
        }
        long totalCost = CostAnalysis.getCurrentTime() - startTime;
        CostAnalysis.logCost("[TadManager.start] TOTAL", totalCost);
    }

    /**
     * Called with false when the app goes to the background and with true on exit. It unregisters
     * the network listeners, saves cookies asynchronously and, on exit, also removes the switch
     * listener, clears caches and shuts down the worker threads.
     */
    public void stop(boolean isExit) {
        try {
            SLog.i(TAG, "stop, isExit: " + isExit);
            // A non-exit stop does nothing when not started; an exit stop runs even when not
            // started.
            if (!started && !isExit) {
                return;
            }

            // A failure here is ignored, so the callback cleanup below still runs.
            try {
                if (context != null) {
                    BroadcastReceiverMonitor.unregisterReceiver(context, networkReceiver); // NOPMD
                }
            } catch (Throwable t) {
                // empty
            }

            try {
                if (networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                        // Cleared so registerNetworkReceiver registers a fresh callback on the
                        // next start.
                        networkCallback = null;
                        SLog.i(TAG, "registerNetworkChangeReceiver -"
                                + " unregisterNetworkCallback");
                    }
                }
            } catch (Throwable t) {
                // empty
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        AdCoreCookie.getInstance().saveCookie();
                    }
                });
            }
            if (isExit) {
                // Removing the switch listener means later foreground events no longer call
                // start(false).
                ContextListenerHub.removeListener(appSwitchListener);

                clearCache();
                SplashSharedPreferencesUtil.reset();
                // 释放线程
                WorkThreadManager.getInstance().shutdown();
            }
            // Reset even after an exit, so a later start() call would run the full startup again.
            started = false;
        } catch (Throwable t) {
            SLog.e(TAG, "stop failed: " + Log.getStackTraceString(t));
        }
    }


    /**
     * 记录开屏请求时间
     *
     * @param requestId 请求标识
     */
    public void recordRequestTime(String requestId) {
        requestTimeMap.put(requestId, System.currentTimeMillis());
    }

    /**
     * Requests fresh splash data through SplashAdLoader2 at most once per getSplashPreloadInterval
     * seconds, tracked under the "splash" tag in requestTimeMap; start mode 1 skips it.
     */
    public void updateSplashAd() {
        // 获取用户模式
        int curMode = SplashManager.getStartMode();

        // 访客模式不预加载
        if (curMode == 1) {
            SLog.i(TAG, "updateSplashAd, visitor mode disable updateSplashAd");
            return;
        }

        boolean shouldRequest = shouldRequest("splash",
                SplashConfig.getInstance().getSplashPreloadInterval());
        SLog.i(TAG, "updateSplashAd, shouldRequestPreload: " + shouldRequest);

        if (shouldRequest) {
            // 记录时间信息
            recordRequestTime("splash");
            // 开始请求
            SplashAdLoader2.requestSplashAd();
        }
    }

    /**
     * 检验开屏素材是否可用
     *
     * @param adOrder  待校验订单
     * @param selectId 请求id
     * @return 校验结果
     */
    public ValidateResult validateSplashOrder(TadOrder adOrder, String selectId) {
        // The config flag picks between the MD5 path, which blocks on two worker tasks, and the
        // existence check, which defers deeper file checks to queued callbacks.
        if (SplashHighSpeedFileUtils.needCheckSplashMd5()) {
            return getInstance().validateSplashOrderMd5(adOrder, selectId);
        }
        return getInstance().validateSplashOrderExists(adOrder, selectId);
    }

    /**
     * 检验开屏素材是否可用，不校验MD5
     *
     * @param order    待校验订单
     * @param selectId 请求id
     * @return 校验结果
     */
    public final ValidateResult validateSplashOrderExists(final TadOrder order, final String selectId) {
        // Only existence is checked here; deeper file checks and failure reports are queued in ret
        // and run when fillIntoLoader is called.
        final ValidateResult ret = new ValidateResult();
        SLog.i(TAG, "validateSplashOrderExists, oid: " + order.oid
                + ", selectId: " + selectId);

        // Tracks whether any playable material was found; splashType records which kind.
        boolean isShareOk = false;
        // 检测出单的广告类型 0=>图片 1=>视频 2=>H5
        int splashType = 0;

        // Video or H5 is tried first; their missing reports are queued, but the image check below
        // can still make the order pass.
        if (1 == order.subType) {
            if (SplashVideoManager.getInstance().isVideoFileReady(order)) {
                // if we can get video file path successfully, means video check success
                ret.videoPath = SplashVideoManager.getInstance().getVideoFileName(order);
                isShareOk = true;
                splashType = 1;
                // Queued only on success; it re-validates the file asynchronously and fires debug
                // events on failure.
                ValidateResult.addValidateCallback(ret, new VideoValidateTask(this, order, selectId));
            } else {
                // 视频素材缺失上报
                ValidateResult.addValidateCallback(ret, new Runnable() {
                    @Override
                    public void run() {
                        // Debug event 47 is fired besides the missing report only when an H.265
                        // order has its H.265 file but isH265Supported is false.
                        if (SplashVideoManager.getInstance().isH265Order(order)
                                && SplashVideoManager.getInstance().isH265FileExist(order.playVid)
                                && !SplashVideoManager.getInstance().isH265Supported()) {
                            SLog.w(TAG, "validateSplashOrderExists: is h265 video, can not play by config disable.");
                            EventCenter.getInstance().fireDebugEvent(47, "H265 video can't play, config disable.", selectId);
                        }
                        EventCenter.getInstance().fireMaterialNotExist(order, selectId, 1);
                    }
                });
            }
        } else if (2 == order.subType) {
            if (TadH5Manager.getInstance().isCached(order.resourceUrl1)) {
                ret.h5Path = TadH5Manager.getInstance().getFilePath(AdCoreUtils.toMd5(order.resourceUrl1));
                isShareOk = true;
                splashType = 2;
                ValidateResult.addValidateCallback(ret, new H5SplashValidateTask(this, order, selectId));
            } else {
                ValidateResult.addValidateCallback(ret, new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().fireMaterialNotExist(order, selectId, 2);
                    }
                });
            }
        }

        // The image is the material for subtype 0 and the fallback for video or H5 orders whose
        // main material was missing. For example, subtype 1 with no video file but a cached image
        // passes with splashType 0.
        if (order.subType == 0 || !isShareOk) {
            ImageBean imageBean = getImageBean(order);
            SLog.i(TAG, "validateSplashOrderExists, isShareOk: " + isShareOk + ", imageBean: " + imageBean);
            if (imageBean != null) {
                if (TadImageManager.getInstance().isImageCached(imageBean.url, imageBean.imgType)) {
                    ret.imageBean = imageBean;
                    ValidateResult.addValidateCallback(ret, new ImageSplashValidateTask(this, imageBean, selectId));
                    isShareOk = true;
                    splashType = 0;
                }
            }
        }

        SLog.i(TAG, "validateSplashOrderExists, ret: " + isShareOk
                + ", oder.subType: " + order.subType + ", splashType: " + splashType);
        // Orders with material must also pass the extra-asset checks below; the first failing
        // check sets isShareOk to false and the rest are skipped.
        if (isShareOk) {
            // 破损oneshot开屏直接过滤掉
            if (!TadUtil.isBrokenOneShotReady(order)) {
                SLog.i(TAG, "broken oneshot can't play.");
                isShareOk = false;
            } else if (TadUtil.isCny9Enabled(order) && (!TadUtil.isFodderReady(TadUtil.getGestureIconUrl(order)))) {
                // 摇一摇和世界杯开屏缺少手势图片直接过滤掉
                SLog.i(TAG, "shake-click or world-cup-slide order's icon not exits.");
                isShareOk = false;
            } else if (TadUtil.isCny11Enabled(order) &&
                    (!TadUtil.isIconReady(order) || !TadUtil.isEasterEggImageReady(order))) {
                // 斜板开屏icon或彩蛋图片缺失
                SLog.i(TAG, "slope card order's icon and easter egg image not exits.");
                isShareOk = false;
            } else if (TadUtil.isCny7WithImageList(order) && !TadUtil.isRedEnvelopeImagesReady(order)) {
                // 红包开屏图片缺失
                SLog.i(TAG, "red envelope image not exits.");
                isShareOk = false;
                // Only the red-envelope case queues a report here, with special type 1.
                addSpecialMaterialNotExistReport(ret, order, selectId, 1);
            } else if (TadUtil.isCny19Enabled(order) && !TadUtil.isInteractiveIconsReady(order)) {
                // 互动翻转开屏icon缺失
                SLog.w(TAG, "aura icon flip upzip icons not exist.");
                isShareOk = false;
            } else if (TadUtil.isCny20Enabled(order) &&
                    (!TadUtil.isInteractiveIconsReady(order) || !TadUtil.isLocalFileReady(order))) {
                // 互动扭动开屏需要本地的动画文件和icon文件
                SLog.w(TAG, "aura icon twist upzip icons or animation file not exist.");
                isShareOk = false;
            } else {
                long startTime = CostAnalysis.getCurrentTime();
                // ret.order and splashType are set only when every extra check passes, so
                // fillIntoLoader does not set an order on the loader otherwise.
                ret.order = order;
                ret.splashType = splashType;
                CostAnalysis.logCost("[validateSplashOrderExists] splashAd.setOrder",
                        CostAnalysis.getCurrentTime() - startTime);
            }
        } else {
            // Real-time material orders skip the no-material report.
            if (!order.isRealTimeMaterialOrder) {
                ValidateResult.addValidateCallback(ret, new NoMaterialEventTask(this, order, selectId));
            }
        }
        // Applied after the main result. With no material, a safety report with type 1 is fired at
        // once rather than queued. With material but missing group images, a type 2 report is
        // fired and the order fails.
        if (TadUtil.isCny16Or17(order)) {
            if (!isShareOk) {
                // 背景图缺失
                EventCenter.getInstance().fireSafetyMaterialNotExist(order, selectId, 1);
                SLog.w(TAG, "validateSplashOrderExists: olympic2024 safety bg image miss");
            } else if (!TadUtil.isOlympicImagesReady(order)) {
                // 组图缺失
                SLog.w(TAG, "validateSplashOrderExists: olympic2024 safety group image miss");
                EventCenter.getInstance().fireSafetyMaterialNotExist(order, selectId, 2);
                isShareOk = false;
            }
        }
        ret.passed = isShareOk;

        return ret;
    }

    /**
     * Queues the report rather than firing it; it runs when ret.fillIntoLoader is called. A null
     * ret only logs.
     */
    public final void addSpecialMaterialNotExistReport(ValidateResult ret, final TadOrder order, final String selectId, final int cnyDisplayType) {
        SLog.i(TAG, "addSpecialMaterialNotExistReport, selectId: " + selectId + ", specialType: " + cnyDisplayType);
        if (ret == null) {
            return;
        }
        ValidateResult.addValidateCallback(ret, new SpecialMaterialReportTask(this, order, selectId, cnyDisplayType));
    }

    /**
     * 校验开屏前验证素材的md5码是否正确
     *
     * @param adOrder  待校验订单
     * @param selectId 请求id
     * @return 校验结果
     */
    public final ValidateResult validateSplashOrderMd5(final TadOrder adOrder, String selectId) {
        // Runs the video/H5 and image checks in parallel and waits for both, then applies the same
        // extra-asset checks as validateSplashOrderExists.
        SLog.i(TAG, "validateSplashOrderMd5, order: " + adOrder + ", selectId: " + selectId);
        // 素材类型：0图片，1视频，2H5
        final int[] splashType = {0};
        // Single-element arrays let the two worker tasks write results the caller reads after the
        // latch; md5CheckRet starts true and only a -1 check result clears it.
        final boolean[] hasFodder = {false};
        final boolean[] md5CheckRet = {true};

        final ValidateResult ret = new ValidateResult();
        // 一个线程校验视频/H5素材，一个线程校验图片素材
        final CountDownLatch latch = new CountDownLatch(2);
        // Md5CheckTask handles video or H5 and ImageValidateTask the image. Both count the latch
        // down, and the image task can set hasFodder even when video or H5 failed.
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new Md5CheckTask(this, adOrder, ret, selectId,
                        splashType, hasFodder, md5CheckRet, latch));
        WorkThreadManager.getInstance().getCachedThreadPool()
                .execute(new ImageValidateTask(this, adOrder, md5CheckRet,
                        ret, selectId, hasFodder, latch));
        try {
            // Blocks until both tasks finish; an interruption only prints the trace and carries on
            // with whatever the tasks have written so far.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        SLog.i(TAG, "hasFodder: " + hasFodder[0] + ", md5CheckRet: " + md5CheckRet[0]
                + ", splashType: " + splashType[0]);

        // The same extra-asset checks as the existence path, with red envelope checked before the
        // slope card; the first failing check decides.
        if (hasFodder[0]) {
            if (!TadUtil.isBrokenOneShotReady(adOrder)) {
                SLog.i(TAG, "broken oneshot can't play.");
                hasFodder[0] = false;
            } else if (TadUtil.isCny9Enabled(adOrder) && (!TadUtil.isFodderReady(TadUtil.getGestureIconUrl(adOrder)))) {
                SLog.i(TAG, "shake-click or world-cup-slide order's icon not exits.");
                hasFodder[0] = false;
            } else if (TadUtil.isCny7WithImageList(adOrder) && !TadUtil.isRedEnvelopeImagesReady(adOrder)) {
                // 红包开屏图片缺失
                SLog.w(TAG, "red envelope image not exits.");
                hasFodder[0] = false;
                addSpecialMaterialNotExistReport(ret, adOrder, selectId, 1);
            } else if (TadUtil.isCny11Enabled(adOrder) &&
                    (!TadUtil.isIconReady(adOrder) || !TadUtil.isEasterEggImageReady(adOrder))) {
                // 斜板开屏icon或彩蛋图片缺失
                SLog.i(TAG, "shake-click or world-cup-slide order's icon not exits.");
                hasFodder[0] = false;
            } else if (TadUtil.isCny19Enabled(adOrder) && !TadUtil.isInteractiveIconsReady(adOrder)) {
                // 互动翻转开屏需要本地的icon文件
                SLog.w(TAG, "aura icon flip can't play.");
                hasFodder[0] = false;
            } else if (TadUtil.isCny20Enabled(adOrder) &&
                    (!TadUtil.isInteractiveIconsReady(adOrder) || !TadUtil.isLocalFileReady(adOrder))) {
                // 互动扭动开屏需要本地的动画文件和icon文件
                SLog.w(TAG, "aura icon twist can't play.");
                hasFodder[0] = false;
            } else {
                ret.order = adOrder;
                // splashType[0] is 1 or 2 only when Md5CheckTask passed; a pass from the image
                // alone keeps 0.
                ret.splashType = splashType[0];
            }
        } else {
            // The all-missing report is queued only when no material was found and no MD5 check
            // failed, since a failed check already queued its own error report.
            if (md5CheckRet[0]) {
                ValidateResult.addValidateCallback(ret, new Runnable() {
                    @Override
                    public void run() {
                        EventCenter.getInstance().fireMaterialAllNotExist(adOrder, selectId);
                    }
                });
            }
        }

        // Fired immediately, as in the existence path: type 1 when material is missing, type 2
        // when group images are missing, which also fails the order.
        if (TadUtil.isCny16Or17(adOrder)) {
            if (!hasFodder[0]) {
                // 背景图缺失
                EventCenter.getInstance().fireSafetyMaterialNotExist(adOrder, selectId, 1);
                SLog.w(TAG, "validateSplashOrderExists: olympic2024 safety bg image miss");
            } else if (!TadUtil.isOlympicImagesReady(adOrder)) {
                // 组图缺失
                SLog.w(TAG, "validateSplashOrderExists: olympic2024 safety group image miss");
                EventCenter.getInstance().fireSafetyMaterialNotExist(adOrder, selectId, 2);
                hasFodder[0] = false;
            }
        }
        ret.passed = hasFodder[0];

        return ret;
    }

    /**
     * 根据url构建ImageBean
     *
     * @param url 图片链接
     * @return 图片素材信息
     */
    public ImageBean buildImageBean(String url) {
        // Prefers the file for type 2, then the SharpP file for type 1. When neither exists it
        // still returns a type 2 bean pointing at the expected path. The last constructor argument
        // is true only when both files exist; for example, with both present the bean gets type 2
        // and true.
        ImageBean imageBean;
        String jpgFile = TadImageManager.getInstance().getImagePath(url, 2);
        String sharpPFile = TadImageManager.getInstance().getImagePath(url, 1);
        boolean jpgExist = AdCoreUtils.isFileExist(jpgFile);
        boolean sharpPExist = AdCoreUtils.isFileExist(sharpPFile);
        if (jpgExist) {
            imageBean = new ImageBean(url, jpgFile, 2, sharpPExist);
        } else if (sharpPExist) {
            imageBean = new ImageBean(url, sharpPFile, 1, false);
        } else {
            imageBean = new ImageBean(url, jpgFile, 2, false);
        }
        return imageBean;
    }

    /**
     * 获取图片链接的类型对象
     *
     * @param order 订单
     * @return 图片素材信息
     */
    public ImageBean getImageBean(TadOrder order) {
        // Returns null for a null order or an empty resourceUrl0; Cny16/17 orders with a safety
        // background use that image instead of resourceUrl0.
        SLog.d(TAG, "getImgPath, order: " + order);

        if (order == null) {
            return null;
        }

        if (TadUtil.isCny16Or17(order) && order.safetyCreativeElements != null
                && order.safetyCreativeElements.bgImage != null) {
            return getSafetyBgImageBean(order.safetyCreativeElements.bgImage, order.safetyCreativeElements.encryptionType);
        }

        if (TextUtils.isEmpty(order.resourceUrl0)) {
            SLog.e(TAG, "getImageBean failed: empty resourceUrl0, order: " + order.oid
                    + ", cnyDisplayType: " + order.cnyDisplayType);
            return null;
        }

        return buildImageBean(order.resourceUrl0);
    }

    /**
     * 获取对应开屏订单服务端透传数据
     *
     * @param adLoader 开屏请求结构体
     * @param selectId 待匹配的订单uoid
     * @return 对应开屏订单服务端透传数据
     */
    public String getServerDataForUoid(SplashAdLoader adLoader, String selectId) {
        // Linear scan of the loader channel's rotation array; it returns the serverData of the
        // first entry whose uoid equals selectId ignoring case, or an empty string for any miss or
        // empty input.
        if (!TextUtils.isEmpty(selectId) &&
                adLoader != null && splashIndexMap != null) {
            TadLocItem item = splashIndexMap.get(adLoader.channel);
            if (item == null) {
                return "";
            }

            RotInfo[] rotInfoArray = item.getRotInfos();
            if (AdCoreUtils.isEmpty(rotInfoArray)) {
                return "";
            }

            for (RotInfo rotInfo : rotInfoArray) {
                if (selectId.equalsIgnoreCase(rotInfo.getUoid())) {
                    return rotInfo.getServerData();
                }
            }
        }
        return "";
    }

    /**
     * 获取有效的缓存订单
     *
     * @param adLoader 开屏请求结构体
     * @param selectId 请求id
     * @return 选单完成结构体
     */
    public SelectResult getNextBrandOrder(SplashAdLoader adLoader, String selectId) {
        // The result is never null; its pojo is null when there is no index or usable channel, and
        // otherwise holds whatever getNextOrder returned (a clone, an empty item or null).
        SLog.i(TAG, "getNextBrandOrder, selectId: " + selectId);
        TadPojo order = null;

        if (!AdCoreUtils.isEmpty(splashIndexMap)) {
            if (adLoader != null && adLoader.channel != null) {
                TadLocItem item = null;
                try {
                    item = splashIndexMap.get(adLoader.channel);
                } catch (Throwable throwable) {
                    // empty
                }
                // Brand orders use adType 0, which getNextOrder writes into the clone's loid.
                final int adType = 0;
                order = getNextOrder(adType, item, adLoader, selectId);
            } else {
                EventCenter.getInstance().fireDebugEvent(25,
                        "SplashAd or SplashAd.channel is null in getNextOrderInCache.", selectId);
            }
        } else {
            SLog.i(TAG, "splashIndexMap is empty.");
            EventCenter.getInstance().fireOrderIndexNotFound(adLoader.channel, selectId);
        }

        SLog.i(TAG, "getNextOrderInCache, order: " + order);

        SelectResult ret = new SelectResult();
        ret.pojo = order;
        return ret;
    }

    /**
     * 获取UOID获取本地订单信息
     *
     * @param uoid 当前订单uoid
     * @return 订单数据结构体
     */
    public TadOrder getOrder(String uoid) {
        // Locks the same monitor that readSplashCache uses for putAll, so a lookup does not
        // interleave with a bulk load.
        synchronized (orderMap) {
            return orderMap.get(uoid);
        }
    }

    /**
     * 根据UOID获取订单信息，内存中没有时从开屏缓存中查找
     *
     * @param uoid 当前订单uoid
     * @return 订单数据结构体
     */
    public TadOrder getOrderWithCache(String uoid) {
        if (TextUtils.isEmpty(uoid)) {
            return null;
        }
        TadOrder order = getOrder(uoid);
        // Falls back to the persisted cache's order map only when the in-memory map has no entry;
        // an empty uoid returns null.
        return order == null && TadCacheSplash.get() != null && TadCacheSplash.get().getOrderMap() != null
                ? TadCacheSplash.get().getOrderMap().get(uoid) : order;
    }

    /**
     * 按照广告规则进行轮询
     *
     * @param adType   当前轮询广告类型
     * @param adItem   轮询广告分组
     * @param loadItem 请求结构体
     * @return 广告订单
     */
    public TadPojo getNextOrder(int adType, TadLocItem adItem,
                                TadLoader loadItem, String selectId) {
        SLog.i(TAG, "getNextOrder, adType: " + adType
                + ", adItem: " + adItem
                + ", loadItem: " + loadItem
                + ", selectId: " + selectId);
        // Every return of this null value means nothing was selected, as opposed to the empty-item
        // returns below.
        final TadOrder order = null;
        if (loadItem == null) {
            return order;
        }
        String channel = loadItem.channel;
        if (adItem == null) {
            EventCenter.getInstance().fireOrderIndexError(channel, false, selectId);
            return order;
        }

        // 获取订单轮播信息
        RotInfo[] rotInfoArray = adItem.getRotInfos();
        if (AdCoreUtils.isEmpty(rotInfoArray)) {
            EventCenter.getInstance().fireOrderIndexError(channel, false, selectId);
            return order;
        }
        final int len = rotInfoArray.length;
        // 最多轮询len轮
        int times = 0;

        // 记录命中的下标
        int adRound = -1;
        // Tries at most len slots starting at brandRound. adRound advances only when an order
        // cannot be played, and each step wraps through modRound. For example, brandRound 5 and
        // len 3 try slot 2 first, then 0, then 1.
        while (times < len) {
            times += 1;
            if (adRound < 0) {
                adRound = getBrandRound();
            }

            adRound = modRound(adRound, len);
            RotInfo rotInfo = rotInfoArray[adRound];
            SLog.i(TAG, "getNextOrder, pick rotInfo: " + rotInfo
                    + ", adRound: " + adRound
                    + ", len: " + len
                    + " times: " +times);
            // A null slot ends the search with an index error instead of trying the next slot.
            if (rotInfo == null) {
                EventCenter.getInstance().fireOrderIndexError(channel, false, selectId);
                return order;
            } else {
                // 获取轮播订单结构体
                TadOrder tempOrder = getOrder(rotInfo.getUoid());
                // A missing order ends the search only on the first slot, as an empty item or a
                // not-found report; later missing orders are rejected by canOrderBePlayed and
                // skipped.
                SLog.i(TAG, "getNextOrder, pick order, order: " + tempOrder + ", channel: " + channel
                        + " adType: " + adType);

                // 第一次轮询时订单不存在，检测是否空单
                if (times == 1 && tempOrder == null) {
                    // code=55空单逻辑
                    if (TadUtil.isEmptyOrder55(rotInfo)) {
                        // 创建空单上报结构体
                        TadEmptyItem emptyItem = createEmptyItem(rotInfo.getOid(), rotInfo.getUoid(),
                                channel, adType, adItem.getLoc(), loadItem.loadId,
                                rotInfo.getServerData(), adItem.getReqId(), rotInfo);
                        SLog.i(TAG, "getNextOrder channel:" + channel + " emptyItem:" + emptyItem);
                        return emptyItem;
                    } else {
                        EventCenter.getInstance().fireOrderNotFoundByUoid(channel, false,
                                rotInfo.getUoid(), false, selectId);
                        return order;
                    }
                }

                // 使用本次选单时的轮播时间段
                if (tempOrder != null) {
                    // The shared order is updated in place with this slot's effect times, which
                    // isOrderInPlayTime reads on the offline path.
                    tempOrder.effectTimeArrayList = rotInfo.getEffectTimes();
                }

                // 检测订单是否可以出单
                boolean canOrderBePlayed = canOrderBePlayed(tempOrder, times);
                // 如果不能出单，进入下一轮询
                if (!canOrderBePlayed) {
                    adRound += 1;
                    continue;
                }

                // 克隆一份订单
                TadOrder clone = tempOrder.clone();
                // Per-selection fields go on the clone, so the shared orderMap entry keeps its
                // cached identity and routing values.
                clone.oid = rotInfo.getOid();
                clone.uoid = rotInfo.getUoid();
                clone.channel = channel;
                clone.loid = adType;
                clone.loadId = loadItem.loadId;
                clone.loc = adItem.getLoc();
                clone.requestId = adItem.getReqId();
                clone.setServerData(rotInfo.getServerData());
                clone.rotInfo = rotInfo;
                SLog.i(TAG, "getNextOrder channel:" + channel + " adType:" + adType + " order:" + clone.describe());
                return clone;
            }
        }


        // 所有轮次都无法出单，创建空单高频上报结构体
        TadEmptyItem emptyItem = createEmptyItem("55", "", channel, adType,
                adItem.getLoc(), loadItem.loadId, "", adItem.getReqId(), null);
        // Reached only when every slot had an order that canOrderBePlayed rejected; the returned
        // empty item uses oid "55" and no rotation info.
        EventCenter.getInstance().fireOrderAllCannotBePlayedByFrequencyLimit(channel, selectId);
        return emptyItem;
    }

    /**
     * 获取正确的轮询轮数
     *
     * @param adRound 当前轮数
     * @param len     轮询总长度
     * @return 取模后的轮数
     */
    public int modRound(int adRound, int len) {
        // Plain Java remainder; for example, modRound(7, 3) returns 1.
        return adRound % len;
    }

    /**
     * 推广广告出单
     */
    public void addBrandPlayRound() {
        // Wraps at 10000 so the counter stays in 0..9999; for example, 9999 + 1 = 10000 becomes 0.
        // The new value is persisted so the next cold start resumes the rotation.
        brandRound++;

        if (brandRound >= 10000) {
            brandRound -= 10000;
        }
        SplashHighSpeedFileUtils.putBrandRound(brandRound);
        SLog.i(TAG, "addBrandPlayRound, brandRound added, brandRound: " + brandRound);
    }

    /**
     * 获取快投订单
     *
     * @param loadItem                    广告请求结构体
     * @param selectId                    请求id
     * @param hasLowPriorityBrandOrderArg 是否带有推广缓存
     */
    public SelectResult getNextEffectOrder(final SplashAdLoader loadItem,
                                           final String selectId, final boolean hasLowPriorityBrandOrderArg) {
        SLog.i(TAG, "getNextEffectOrder, selectId: " + selectId
                + ", hasLowPriorityBrandOrder: " + hasLowPriorityBrandOrderArg);
        // Returns null on any index error. Otherwise it returns a non-null result whose pojo may
        // be null, when the index is empty or the order is missing.
        SelectResult ret = new SelectResult();
        if (!AdCoreUtils.isEmpty(splashIndexMap)) {
            TadLocItem item = null;
            try {
                item = splashIndexMap.get("effect");
            } catch (Throwable throwable) {
                SLog.e(TAG, "getNextEffectOrder, get effect index error.", throwable);
            }
            if (item == null) {
                EventCenter.getInstance().fireOrderIndexError("effect", hasLowPriorityBrandOrderArg, selectId);
                return null;
            }
            // 获取轮播信息
            RotInfo[] rotInfoArray = item.getRotInfos();
            if (AdCoreUtils.isEmpty(rotInfoArray)) {
                EventCenter.getInstance().fireOrderIndexError("effect", hasLowPriorityBrandOrderArg, selectId);
                return null;
            }
            // 当前轮次
            int currentRound = getEffectRound();
            int roundLength = rotInfoArray.length;
            // The slot is picked directly, without skipping unplayable orders; for example,
            // effectRound 7 and length 3 pick slot 1.
            RotInfo rotInfo = rotInfoArray[currentRound % roundLength];
            SLog.i(TAG, "getNextEffectOrder, currentRound: " + currentRound + ", length: " + roundLength
                    + ", round: " + currentRound % roundLength + ", rotInfo: " + rotInfo);
            if (rotInfo == null) {
                EventCenter.getInstance().fireOrderIndexError("effect", hasLowPriorityBrandOrderArg, selectId);
                return null;
            }
            // 按照轮询方式，拿到uoid对应的订单
            TadOrder tadOrder = getOrder(rotInfo.getUoid());

            // 离线停投策略：开关打开且当前轮询订单离线停投时，向后轮询可出单的订单
            if (SplashConfig.getInstance().isEnableLocalSelectEffectOfflineStop()
                    && tadOrder != null && tadOrder.offlineStopFlag) {

                // Searches forward over the other roundLength - 1 slots, wrapping, for the first
                // existing order without offlineStopFlag. For example, round 1 of length 4 tries
                // slots 2, 3, 0.
                TadOrder tadOrder2 = null;

                RotInfo rotInfo2 = null;
                int tempEffectRound = currentRound;
                for (int i = 1; i < roundLength; i++) {
                    // 取下一个轮询
                    rotInfo2 = rotInfoArray[(tempEffectRound + i) % roundLength];
                    if (rotInfo2 != null) {
                        tadOrder2 = getOrder(rotInfo2.getUoid());
                        // 命中可出单订单则停止轮询
                        if (tadOrder2 != null && !tadOrder2.offlineStopFlag) {
                            break;
                        }
                        // Reset so a rejected candidate is not taken as a hit when the loop ends.
                        tadOrder2 = null;
                    }
                }

                // When nothing is found, tadOrder becomes null and the original rotInfo is kept
                // for the empty-order check below.
                if (tadOrder2 == null) {
                    // 找不到其他可出单的订单
                    EventCenter.getInstance().fireDebugEvent(11
                            , "Offline stop order and can't find other valid order.", null);
                    tadOrder = null;
                } else {
                    // 切换为可以出单的另外一个订单，但是不更新轮询信息
                    tadOrder = tadOrder2;
                    rotInfo = rotInfo2;
                }
            }
            if (tadOrder == null) {
                // 轮播信息为空单策略(0或56)时直接返回空单信息
                if ("0".equalsIgnoreCase(rotInfo.getOid())
                        || "56".equalsIgnoreCase(rotInfo.getOid())) {
                    // Oids "0" and "56" mark an empty-order slot and become an empty item; any
                    // other missing order only fires a not-found report and leaves pojo null.
                    ret.pojo = createEmptyItem(rotInfo.getOid(), rotInfo.getUoid(), "effect",
                            0, item.getLoc(), loadItem.loadId,
                            rotInfo.getServerData(), item.getReqId(), rotInfo);
                } else {
                    // 订单不存在且不是空单策略
                    EventCenter.getInstance().fireOrderNotFoundByUoid("effect",
                            hasLowPriorityBrandOrderArg, rotInfo.getUoid(), false, selectId);
                }
                return ret;
            } else {
                // 复制一份订单，并写入当前轮播信息
                TadOrder copyOrder = tadOrder.clone();
                // loid is not written here, unlike in getNextOrder.
                copyOrder.oid = rotInfo.getOid();
                copyOrder.uoid = rotInfo.getUoid();
                copyOrder.channel = "effect";
                copyOrder.loadId = loadItem.loadId;
                copyOrder.loc = item.getLoc();
                copyOrder.requestId = item.getReqId();
                copyOrder.setServerData(rotInfo.getServerData());
                copyOrder.rotInfo = rotInfo;

                SLog.i(TAG, "getNextEffectOrder order:" + copyOrder.describe());
                ret.pojo = copyOrder;
                return ret;
            }
        } else {
            SLog.i(TAG, "getNextEffectOrder, splashIndexMap is empty.");
        }
        return ret;
    }

    /**
     * 快投广告出单
     */
    public void addEffectPlayRound() {
        // The same 0..9999 wrap and persistence as addBrandPlayRound, applied to the effect
        // rotation.
        effectRound++;

        if (effectRound >= 10000) {
            effectRound -= 10000;
        }
        SplashHighSpeedFileUtils.putEffectRound(effectRound);
        SLog.i(TAG, "addEffectPlayRound, effectRound added, effectRound: " + effectRound);
    }

    /**
     * 获取开屏订单的PingData信息
     *
     * @param order 当前订单
     * @return 相对应的轮播组pingData信息
     */
    public String getPingData(TadOrder order) {
        // A null order returns null; otherwise the result may still be null when neither source
        // has pingData.
        if (order == null) {
            return null;
        }

        //获取RotInfo的pingData，若为空则降级取TadOrder的pingData
        String pingData = null;
        // 是否取轮播组里的pingData数据 true-取轮播组里的信息数据 false则直接走降级逻辑取TadOrder的pingData
        boolean enableCacheOrderWidthDate = SplashConfig.getInstance().isEnableUseRotInfoPingData();
        // 是否允许实时合单时使用服务端返回的数据. true-允许 false则不允许
        boolean enableUseRealtimeOrder = SplashConfig.getInstance().isEnableRealTimeUseBackendData()
                && order.enableUseRealtimeOrder;
        // Rotation pingData is used only when the config enables it and the order is not using
        // real-time backend data.
        if (enableCacheOrderWidthDate && !enableUseRealtimeOrder) {
            RotInfo rotInfo = order.rotInfo;
            // A missing order.rotInfo is looked up by uoid unless TadUtil.isRotOrderType1 matches;
            // the lookup passes today's date as the index key.
            if (rotInfo == null && !TadUtil.isRotOrderType1(order)) {
                //去缓存本地轮播信息拿取RotInfo数据
                rotInfo = getRotInfo(order.getUoid(), TadUtil.getTodayDate());
            }
            if (rotInfo != null) {
                pingData = rotInfo.getPingData();
            }
        }
        // 未取到轮播组的pingData时，降级取TadOrder的pingData
        if (TextUtils.isEmpty(pingData)) {
            pingData = order.pingData;
        }
        SLog.i(TAG, "getPingData, enableCacheOrderWidthDate: " + enableCacheOrderWidthDate
                + ", enableUseRealtimeOrder: " + enableUseRealtimeOrder + ", pingData: " + pingData);
        return pingData;
    }

    /**
     * 根据Uoid查询轮播信息
     *
     * @param uoid 订单uoid信息
     * @param date 日期信息
     * @return 轮播信息
     */
    public RotInfo getRotInfo(final String uoid, final String date) {
        // The date argument is used as the splashIndexMap key through getLocItem. The method
        // returns the first non-null rotation entry whose uoid matches exactly, or null.
        if (TextUtils.isEmpty(uoid) || TextUtils.isEmpty(date)) {
            return null;
        }

        TadLocItem item = getLocItem(date);

        RotInfo[] rotInfoArr;
        if (item == null) {
            rotInfoArr = null;
        } else {
            rotInfoArr = item.getRotInfos();
        }
        RotInfo rotInfo = null;

        if (rotInfoArr != null) {
            // Runs only when the item exists and has a rotation array.
            for (RotInfo mRotInfo : rotInfoArr) {
                if (mRotInfo != null && uoid.equals(mRotInfo.getUoid())) {
                    rotInfo = mRotInfo;
                    break;
                }
            }
        }

        SLog.i(TAG, "getRotInfo, uoid: " + uoid + ", channel: " + date + ", rotInfo: " + rotInfo);
        return rotInfo;
    }

    /**
     * 检测传入的订单是否适合播放
     *
     * @param order            传入的订单
     * @param currentSelectNum 当前选单次数
     * @return 是否能够播放该订单
     */
    public final boolean canOrderBePlayed(final TadOrder order, int currentSelectNum) {
        // A null order returns false. When the offline-stop option is on, orders marked
        // offline-stop are rejected before the price-mode checks.
        if (order == null) {
            SLog.w(TAG, "canOrderBePlayed, order == null");
            return false;
        }
        // 1.开关打开
        // 2.获取当前轮询订单offlineStop信息值，如果offlineStop为true，表示离线停投订单需要过滤
        if (SplashConfig.getInstance().isEnableOfflineStopOpt()
                && order.isOfflineStop()) {
            SLog.i(TAG, "canOrderBePlayed, offline stop.");
            return false;
        }

        // CPD orders (priceMode 1) skip the hot-mode and network checks and play only on the first
        // try of a selection. For example, getNextOrder reaching one on its second try gets false
        // and moves on.
        if (order.priceMode == 1) {
            if (currentSelectNum == 1) {
                SLog.i(TAG, "canOrderBePlayed, order.priceMode == 1, CPD order, times = " + currentSelectNum);
                // CPD订单能够正常出单
                return true;
            } else { //currentSelectNum > 1
                SLog.i(TAG, "canOrderBePlayed, order.priceMode == 1, CPD order, times = " + currentSelectNum
                        + ", abnormal round ,return false");
                return false;
            }
        } else { //order.priceMode != 1
            if (isHotModeOneshotDisabled(order)) {
                SLog.w(TAG, "canOrderBePlayed, disable show oneshot in hot mode.");
                return false;
            }
            // With network, non-CPD orders pass without play-time or frequency checks; without it
            // they go through offlineCpmOrderCanPlay, which repeats the hot-mode check.
            if (AdCoreSystemUtil.isNetworkAvailable()) {
                SLog.i(TAG, "canOrderBePlayed, network available, CPM.");
                // 有网络 CPM订单能够正常出单
                return true;
            } else {
                // 无网络 CPM订单需要调用离线出单逻辑
                return offlineCpmOrderCanPlay(order);
            }
        }
    }

    /**
     * 离线出单判断
     *
     * @param order 判断订单
     * @return 是否可以离线播放该订单
     */
    public boolean offlineCpmOrderCanPlay(final TadOrder order) {
        // The checks run in order and the first failure returns false. An order passes only if it
        // exists, is not priceMode 1, is not a disabled hot-start oneshot, has no offlineStopFlag,
        // is inside a play time range and has not reached its PV limit.
        SLog.i(TAG, "offlineCpmOrderCanPlay, order: " + order);
        // 1 如果订单是空，无法出单
        if (order == null) {
            return false;
        }
        // 2 CPD订单，无法出单
        if (order.priceMode == 1) {
            return false;
        }
        // 3 热启时禁用oneshot订单
        if (isHotModeOneshotDisabled(order)) {
            SLog.w(TAG, "offlineCpmOrderCanPlay, hot mode, oneshot disenabled");
            return false;
        }
        // 4 存在离线停投订单不予出单
        if (order.offlineStopFlag) {
            SLog.w(TAG, "offlineCpmOrderCanPlay, no network and offlineStopFlag = true.");
            return false;
        } else if (!isOrderInPlayTime(order)) {
            // 5 当前时间不在订单播放时段，无法进行出单
            SLog.w(TAG, "offlineCpmOrderCanPlay, no network and order not in play time.");
            return false;
        } else if (hasOrderReachLimit(order)) {
            // 6 达到限频，无法出单
            SLog.w(TAG, "offlineCpmOrderCanPlay, no network and order reach limit.");
            return false;
        } else {
            return true;
        }
    }

    public void requestRealTimeSplashAd(final SplashAdLoader splashAd, String selectId, boolean preSelect) {
        // Sends a real-time order request whose timeout is the pre-select wait when preSelect is
        // true and the normal splash timeout otherwise; results arrive through
        // SplashOrderListener.
        SLog.i("getRealTimeSplashAd, selectId: " + selectId);

        if (splashAd == null) {
            SLog.w(TAG, "getRealTimeSplashAd, param splashAd is null.");
            return;
        }
        SplashOrderListener orderListener =
                new SplashOrderListener(splashAd.loadId, selectId, true);
        orderListener.setAdLoader(splashAd);
        // Marks the end of the cache phase for cost logging before the request goes out.
        CostAnalysis.cacheEndTime = CostAnalysis.getCurrentTime();
        if (preSelect) {
            orderListener.sendRequestWithTimeout(SplashConfig.getInstance().getPreSelectSplashWait());
        } else {
            orderListener.sendRequestWithTimeout(SplashConfig.getInstance().getSplashTimeout());
        }
    }

    /**
     * 前后台切换监听
     */
    public ContextListenerHub.ContextListener appSwitchListener
            = new ContextListenerHub.ContextListener() {
        @Override
        public void onPause(Context context) {
            SLog.i(TAG, "enter background");
            // Background: stop(false) keeps caches and threads, then the app_on_switch_background
            // action is broadcast.
            stop(false);

            try {
                Intent intent = new Intent();
                intent.setAction("app_on_switch_background");
                TadManager.this.context.sendBroadcast(intent);
            } catch (Throwable t) {
                SLog.e(TAG, "sendBroadcast error");
            }
        }

        @Override
        public void onResume(Context context) {
            SLog.i(TAG, "enter forground");
            // start(false) runs on a worker thread, so the blocking, synchronized start() does not
            // hold up the resume callback; the foreground broadcast follows once start returns.
            WorkThreadManager.getInstance()
                    .getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    start(false);

                    try {
                        Intent intent = new Intent();
                        intent.setAction("app_on_switch_foreground");
                        TadManager.this.context.sendBroadcast(intent);
                    } catch (Throwable t) {
                        SLog.e(TAG, "sendBroadcast error");
                    }
                }
            });
        }
    };

    /**
     * 注册前后台切换监听器
     */
    public final void registerSwitchListener() {
        ContextListenerHub.addListener(appSwitchListener);
    }

    /**
     * Used below Lollipop: each connectivity broadcast triggers a network status refresh on the
     * background pool.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                SLog.i(TAG, "network connection change");
                WorkThreadManager.getInstance().getBackgroundThreadPool()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                AdCoreSystemUtil.updateNetworkStatus();
                            }
                        });
            }
        }
    };

    /**
     * 监听网络状态变化
     */
    public final void registerNetworkReceiver() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Registers at most one callback, since a non-null networkCallback means one is
                // already active.
                if (connectivityManager != null && networkCallback == null) {
                    networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            SLog.i(TAG, "registerNetworkChangeReceiver - onAvailable");
                        }

                        @Override
                        public void onCapabilitiesChanged(Network network,
                                                          NetworkCapabilities networkCapabilities) {
                            SLog.i(TAG, "registerNetworkChangeReceiver - onCapabilitiesChanged");
                        }

                        @Override
                        public void onLinkPropertiesChanged(Network network,
                                                            LinkProperties linkProperties) {
                            SLog.i(TAG, "registerNetworkChangeReceiver - onLinkPropertiesChanged");
                            // Of these callbacks, only link-property changes refresh the cached
                            // network status; the others only log.
                            AdCoreSystemUtil.updateNetworkStatus();
                        }

                        @Override
                        public void onUnavailable() {
                            SLog.i(TAG, "registerNetworkChangeReceiver - onUnavailable");
                        }
                    };

                    // Limits notifications to Wi-Fi and cellular networks.
                    NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
                    //wifi网络状态变化
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                    //移动网络状态变化
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                    connectivityManager.registerNetworkCallback(
                            networkRequestBuilder.build(), networkCallback);
                    SLog.i(TAG, "registerNetworkChangeReceiver - registerNetworkCallback");
                }
            } else {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                BroadcastReceiverMonitor.registerReceiver(context, networkReceiver, filter); // NOPMD
                SLog.i(TAG, "start registerReceiver");
            }
        } catch (Throwable t) {
            SLog.e(TAG, "registerReceiver error.", t);
        }
    }

    /**
     * 读取本地开屏缓存的索引与订单
     */
    public final void readSplashCache() {
        // Merges the persisted index and orders into the in-memory maps without clearing existing
        // entries; a missing cache returns before anything is touched.
        long startTime = CostAnalysis.getCurrentTime();
        SplashCache splashCache = TadCacheSplash.get();
        CostAnalysis.logCost("[readSplashCache] TadCacheSplash.get",
                CostAnalysis.getCurrentTime() - startTime);
        if (splashCache == null) {
            SLog.w(TAG, "readSplashCache, adData is null.");
            return;
        }
        HashMap indexMap = splashCache.getIndexMap();
        // A map that is empty or has an empty value is not merged. A null key is removed first
        // because Hashtable.putAll rejects null keys.
        if (!AdCoreUtils.isEmptyOrHasEmptyValue(indexMap)) {
            indexMap.remove(null);
            synchronized (splashIndexMap) {
                SLog.i(TAG, "readSplashCache, splash: " + indexMap);
                splashIndexMap.putAll(indexMap);
            }
        } else {
            SLog.w(TAG, "adData.getSplashAdMap isEmptyOrHasEmptyValue.");
        }
        HashMap<String, TadOrder> cachedOrderMap = splashCache.getOrderMap();
        if (!AdCoreUtils.isEmptyOrHasEmptyValue(cachedOrderMap)) {
            cachedOrderMap.remove(null);
            synchronized (orderMap) {
                orderMap.putAll(cachedOrderMap);
            }
        } else {
            SLog.w(TAG, "adData.getOrderMap isEmptyOrHasEmptyValue.");
        }
        // The AB-test ids are applied even when both maps were skipped.
        RealTimeSplashConfig.getInstance().setTestIds(splashCache.getAmsABTest());
    }

    /**
     * Selection outcome: pojo is a TadOrder, a TadEmptyItem or null; validateRet is set by
     * selectValidOfflineCpmOrderToday so fillCacheSplashAd can skip a second validation.
     */
    public static class SelectResult {
        public TadPojo pojo;
        public String[] dp3FillArray;
        public ValidateResult validateRet;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("order: ").append(pojo);
            builder.append(", dp3FillArray: ").append(dp3FillArray);
            builder.append(", validateRet: ").append(validateRet);
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * Collects validation outputs and deferred report callbacks; nothing reaches the loader and no
     * queued report fires until fillIntoLoader runs.
     */
    public static class ValidateResult {
        public String videoPath;
        public String h5Path;
        public TadOrder order;
        public ImageBean imageBean;
        public int splashType;
        public boolean passed;
        public List<Runnable> callbacks = new ArrayList<>();

        public static void addValidateCallback(ValidateResult result, Runnable runnable) {
            result.addCallback(runnable);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(super.toString());
            builder.append("{");
            builder.append("ret: ").append(passed);
            builder.append("}");
            return builder.toString();
        }

        /**
         * Synchronized because Md5CheckTask and ImageValidateTask add callbacks to the same result
         * from different threads.
         */
        public final synchronized void addCallback(Runnable callback) {
            this.callbacks.add(callback);
        }

        /**
         * Only non-null paths and a non-null bean overwrite loader fields, and the order is set
         * unless it is a real-time material order. The callbacks then run synchronously on the
         * caller's thread in insertion order; the validate tasks among them only hand work to the
         * thread pool.
         */
        public void fillIntoLoader(SplashAdLoader adLoader) {
            SLog.i(TAG, "fillIntoSplashAdLoader, splashAdLoader: " + adLoader);
            if (adLoader == null) {
                return;
            }
            if (videoPath != null) {
                adLoader.videoPath = videoPath;
            }
            if (h5Path != null) {
                adLoader.h5Path = h5Path;
            }
            if (imageBean != null) {
                adLoader.imageBean = imageBean;
            }
            if (order != null && !order.isRealTimeMaterialOrder) {
                adLoader.setOrder(order, splashType);
            }
            if (!AdCoreUtils.isEmpty(callbacks)) {
                for (Runnable callback : callbacks) {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        }
    }

    /**
     * 将缓存选单结果填充到开屏请求结构体
     *
     * @param adLoader    开屏请求结构体
     * @param result      选单结果
     * @param selectId    请求id
     * @param validateRet 已有的校验结果，为空时重新校验
     */
    public void fillCacheSplashAd(SplashAdLoader adLoader, SelectResult result,
                                  String selectId, ValidateResult validateRet) {
        // A null result becomes an empty item with oid "55". An empty item reaches the loader only
        // when its oid is non-empty.
        SLog.i("getCacheSplashAd, selectId: " + selectId
                + ", validateRet: " + validateRet);
        TadOrder order = null;
        TadEmptyItem emptyItem = null;

        if (adLoader == null) {
            return;
        }

        if (result == null) {
            emptyItem = new TadEmptyItem("55", adLoader.channel, null,
                    0);
        } else {
            TadPojo pojo = result.pojo;
            if (pojo instanceof TadOrder) {
                order = (TadOrder) pojo;
            } else if (pojo instanceof TadEmptyItem) {
                emptyItem = (TadEmptyItem) pojo;
            }
        }

        if (order == null) {
            // 缓存是空单
            if (emptyItem != null && !TextUtils.isEmpty(emptyItem.oid)) {
                adLoader.emptyItem = emptyItem;
            }
        } else {
            // 没有校验结果时重新校验订单
            ValidateResult ret = validateRet;
            // A result passed in, such as the one from selectValidOfflineCpmOrderToday, avoids
            // validating the same order twice.
            if (ret == null) {
                ret = getInstance().validateSplashOrder(order, selectId);
            }
            ret.fillIntoLoader(adLoader);
        }
    }

    /**
     * Returns true for a null order, and false when pvLimit is 0 or less (no limit). For example,
     * pvLimit 10 and pvFcs 3 check the stored count against 7.
     */
    public static boolean hasOrderReachLimit(final TadOrder order) {

        if (order == null) {
            return true;
        }

        int pvLimit = order.pvLimit;
        // 0表示不走PV限制
        if (pvLimit <= 0) {
            return false;
        }

        String oid = order.oid;
        int pvFcs = order.pvFcs;
        SLog.i(TAG, "hasOrderReachLimit, oid: " + oid + ", pvLimit: " + pvLimit
                + ", pvFcs: " + pvFcs);

        if (pvFcs > 0) {
            // 总曝光次数 - pvFcs 作为当前订单的限制
            pvLimit -= pvFcs;
        }

        if (AdStatStore.getInstance().hasReachLimit(oid, pvLimit)) {
            SLog.i(TAG, "oid: " + oid + " hasReachLimit!");
            return true;
        }

        return false;
    }

    public int getBrandRound() {
        return brandRound;
    }

    public int getEffectRound() {
        return effectRound;
    }

    public TadEmptyItem createEmptyItem(String oid, String uoid, String channel, int loid, String loc, String loadId, String serverData, String requestId, RotInfo rotInfo) {
        TadEmptyItem emptyItem = new TadEmptyItem();
        emptyItem.oid = oid;
        emptyItem.uoid = uoid;
        emptyItem.channel = channel;
        emptyItem.loid = loid;
        emptyItem.loc = loc;
        emptyItem.loadId = loadId;
        emptyItem.serverData = serverData;
        emptyItem.requestId = requestId;
        emptyItem.rotInfo = rotInfo;
        return emptyItem;
    }

    /**
     * 判断当前时间是否在这个订单的使用时段范围
     *
     * @param order 订单
     * @return true表示ok，false表示不ok
     */
    public final boolean isOrderInPlayTime(final TadOrder order) {
        // Time ranges are "start-end" strings in minutes of the day, clamped to 0..1440 and
        // inclusive at both ends; the order plays if any range contains the current minute. For
        // example, "480-600" accepts 8:00 through 10:00. An empty list or a list of only blank
        // entries passes. A malformed or inverted range gives false unless a later range matches.
        if (order == null) {
            SLog.w(TAG, "isOrderInPlayTime, order == null");
            return false;
        }
        List<String> timeRangeList = order.effectTimeArrayList;
        boolean isOrderInPlayTime = true;
        if (AdCoreUtils.isEmpty(timeRangeList)) {
            //为空表示全天可用，直接返回ok
            SLog.i(TAG, "isOrderInPlayTime, effectTimeArrayList is empty.");
        } else {
            for (String timeRange : timeRangeList) {
                SLog.i(TAG, "isOrderInPlayTime, timeRange: " + timeRange);
                if (TextUtils.isEmpty(timeRange)) {
                    continue;
                }
                String[] parts = timeRange.split("-");
                if (parts != null && parts.length == 2) {
                    int startTime;
                    int endTime;
                    try {
                        startTime = Integer.valueOf(parts[0]);
                        endTime = Integer.valueOf(parts[1]);
                    } catch (Exception e) {
                        SLog.e(TAG, "isOrderInPlayTime, exact start & end time error.", e);
                        isOrderInPlayTime = false;
                        continue;
                    }

                    //防止时间范围有误
                    if (startTime < 0) {
                        startTime = 0;
                    }
                    if (endTime > 1440) {
                        endTime = 1440;
                    }
                    if (startTime < endTime) {
                        int currentMin = getCurrentMinuteOfDay();
                        SLog.i(TAG, "isOrderInPlayTime, start: " + startTime
                                + ", end: " + endTime + ", current: " + currentMin);
                        if (currentMin <= endTime && currentMin >= startTime) {
                            //当前时间在时间段内，则满足播放时间
                            isOrderInPlayTime = true;
                            break;
                        }
                    } else {
                        SLog.i(TAG, "isOrderInPlayTime, start should < end, "
                                + "start: " + startTime + ", end: " + endTime);
                    }
                } else {
                    SLog.i(TAG, "isOrderInPlayTime, time range split error.");
                }
                // Any checked entry that does not match sets false; a later match resets it to
                // true and ends the loop.
                isOrderInPlayTime = false;
            }
        }
        return isOrderInPlayTime;
    }

    /**
     * 获取当前时间是一天中的第几分钟
     *
     * @return 当天已过的分钟数
     */
    public final int getCurrentMinuteOfDay() {
        // For example, 13:45 local time returns 825.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY) * 60
                + calendar.get(Calendar.MINUTE);
    }

    /**
     * 热启时是否禁用oneshot订单
     */
    public final boolean isHotModeOneshotDisabled(TadOrder order) {
        // True only when this is a hot start, the config disables oneshot display in hot mode and
        // the order is a oneshot splash.
        return SplashManager.isHotStartLaunch() && SplashConfig.getInstance().isDisableHotModeOneshotDisplay()
                && TadUtil.isOneShotSplash(order);
    }

    /**
     * Compares against the date stored by start() or updateToday(); a null stored date gives
     * false.
     */
    public boolean isToday() {
        String todayDate = TadUtil.getTodayDate();
        return todayDate.equals(today);
    }

    public void updateToday() {
        today = TadUtil.getTodayDate();
    }

    /**
     * 获取敏感创意要素的背景图Bean
     *
     * @param element        创意要素
     * @param encryptionType 加密类型
     * @return 图片素材信息
     */
    public ImageBean getSafetyBgImageBean(SafetyCreativeElements.SafetyCreativeElement element,
                                          int encryptionType) {
        // Returns null for a missing element or an empty resolved url, through createImageBean.
        if (element == null) {
            return null;
        }
        String path = TadUtil.getSafetyElementFileUrl(element, encryptionType);
        return createImageBean(path, encryptionType);
    }

    /**
     * 清空索引、请求时间记录及开屏缓存
     */
    public void clearCache() {
        // Used on exit; orderMap is not cleared here, and the persisted cache is reset only when
        // it exists.
        splashIndexMap.clear();
        requestTimeMap.clear();
        // Skipped when the persisted cache is absent.
        if (TadCacheSplash.get() != null) {
            TadCacheSplash.get().reset();
        }
    }

    /**
     * Returns null for an empty index, an empty key or a failed lookup.
     */
    public TadLocItem getLocItem(String channel) {
        if (!AdCoreUtils.isEmpty(splashIndexMap)) {
            if (!TextUtils.isEmpty(channel)) {
                try {
                    return splashIndexMap.get(channel);
                } catch (Throwable throwable) {
                    // empty
                }
            }
        }
        return null;
    }

    /**
     * 解码图片素材
     *
     * @param imageBean 图片素材信息
     * @return 解码后的图片，失败时为空
     */
    public synchronized Bitmap decodeBitmap(ImageBean imageBean) {
        // Synchronized, so decodes run one at a time on this instance. It dispatches on imgType: 2
        // goes through TadImageManager, 1 through SharpPHelper, 3 through AES decryption and 4
        // through Base64 decryption. Any other type or a missing file returns null.
        Bitmap finalBitmap = null;
        if (imageBean != null && AdCoreUtils.isFileExist(imageBean.filePath)) {
            int type = imageBean.imgType;
            if (type == 2) {
                finalBitmap = TadImageManager.getInstance().loadBitmap(imageBean.filePath);
            } else if (type == 1) {
                // 先读取sharpP图片的宽高，宽高为0时不解码
                try {
                    SharpPHelper.SharpPInfo info = SharpPHelper.decodeSharpPFeature(imageBean.filePath);
                    if (info != null) {
                        int realWidth = info.width;
                        int realHeight = info.height;
                        // A zero width or height from the header skips decoding and leaves the
                        // result null.
                        if (realWidth != 0 && realHeight != 0) {
                            finalBitmap = SharpPHelper.decodeSharpPtoBitmap(
                                    imageBean.filePath, realWidth, realHeight);
                        }
                    }
                } catch (Throwable e) {
                    SLog.e(TAG, "decode sharpP error.", e);
                    // A SharpP decode failure is reported with code 3, and the method returns
                    // null.
                    EventCenter.getInstance().fireSharpPDecodeError(3);
                }
            } else if(type == 3){
                // AES解密
                finalBitmap = SafeResDecryptionUtils.decryptBitmapByAES(imageBean.url, imageBean.filePath);
                if (finalBitmap==null) {
                    SLog.w(TAG, "decode aes bitmap failed.");
                }
            } else if(type == 4){
                // BASE64
                finalBitmap = SafeResDecryptionUtils.decryptBitmapByBase64(imageBean.url, imageBean.filePath);
                if (finalBitmap==null) {
                    SLog.w(TAG, "decode aes bitmap failed.");
                }
            }
        }
        return finalBitmap;
    }

    /**
     * 根据加密类型构建图片素材信息
     */
    public ImageBean createImageBean(String url, int encryptType) {
        // The encryption type is mapped to an image type, which selects both the cached file path
        // and the decodeBitmap branch later used for this bean.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int realType = TadImageManager.getInstance().mapEncryptionType(encryptType);
        String path = TadImageManager.getInstance().getImagePath(url, realType);
        return new ImageBean(url, path, realType, false);
    }
}
