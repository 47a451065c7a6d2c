/*
 * Runs the splash-ad lifecycle through static state. start and preStart set up configuration and
 * engines, selectSplash picks an order, and callbackApp hands the outcome to the host's listener.
 * Selection can run early on a worker thread through preSelect and again through requestSplashAd.
 * Both hold selectLock, and a finished selectResult from the early run is reused by the later one.
 * Candidates are tried in a fixed order: fusion, the preview slot, the first-play slot, then
 * either a parallel race between local cache and a real-time request or a sequential default path,
 * with currentSplashAd and selectResult carrying the result to the callback.
 */
package com.tencent.ams.splash.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.coupon.wechat.WechatCouponManager;
import com.tencent.ams.adcore.data.SpaParams;
import com.tencent.ams.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCheckUtils;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.dsdk.core.DKConfiguration;
import com.tencent.ams.dynamicwidget.AdSdkConfig;
import com.tencent.ams.dynamicwidget.EngineEventDispatcher;
import com.tencent.ams.dynamicwidget.landingpage.LandingPageEngineHelper;
import com.tencent.ams.dynamicwidget.streamad.StreamAdConfig;
import com.tencent.ams.dynamicwidget.xjpage.XJPageEngineHelper;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.utils.MosaicUtils;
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
import com.tencent.ams.splash.fusion.FusionSplashAdManager;
import com.tencent.ams.splash.http.HttpRequest2;
import com.tencent.ams.splash.http.quic.QuicManager;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.mosaic.AdConfigGetter;
import com.tencent.ams.splash.mosaic.AdDynamicEventHandler;
import com.tencent.ams.splash.mosaic.MosaicDialogProvider;
import com.tencent.ams.splash.mosaic.SplashAdDynamicHelper;
import com.tencent.ams.splash.report.PreSelectReport;
import com.tencent.ams.splash.report.SplashReportEvent;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.AppTadConfig;
import com.tencent.ams.splash.service.BrandOrderStore;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.AppInfo2;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.SensorUtil;
import com.tencent.ams.splash.utility.SplashHighSpeedFileUtils;
import com.tencent.ams.splash.utility.SplashSharedPreferencesUtil;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.PageServiceHandler;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so each field is process-wide state shared by the start, pre-select,
 * request and callback threads.
 */
public final class SplashManager {


    /**
     * Set by the pre-select worker while it runs selectSplash and reset to null in a finally
     * block; requestSplashAd reads it from another pool thread to decide whether to interrupt it,
     * hence volatile.
     */
    public static volatile Thread preSelectThread;
    /**
     * Wall-clock milliseconds at which requestSplashAd interrupted the pre-select worker;
     * reportInterruptCost subtracts it from the time the worker notices the interrupt.
     */
    public static long interruptTime;
    /**
     * Millisecond timestamp at which the pre-select worker began; requestSplashAd only logs how
     * long ago that was.
     */
    public static long preSelectStartTime;
    public static boolean isPlayAllowed = true;
    public static boolean isNetworkAllowed = true;
    /**
     * Generated once per process on the first preStart call and passed together with selectId to
     * fireCallbackApp.
     */
    public static String launchId;
    /**
     * Once true, preSelect schedules nothing; requestSplashAd sets it at the end of every request,
     * so a pre-select asked for after a request is skipped.
     */
    public static boolean isPreSelectStarted = false;
    /**
     * Guards the one-time initialisation in preStart; flipped to true at the end of each preStart
     * call while startLock is held.
     */
    public static boolean isAlreadyStarted = false;
    /**
     * Copied from StartExtra in startWithExtra; it selects the hot row of the play strategy and
     * the hot interval, and makes requestSplashAd interrupt a running pre-select at once.
     */
    public static boolean isHotStart = false;
    /**
     * Column index into the play-strategy array; the value 3 also runs the push checks in
     * canSplashPlayAccordingToConfiguration.
     */
    public static int startFrom = 0;
    /**
     * Minimum gap in milliseconds between plays, computed by setHotStartInterval; 0 turns off the
     * checks in isOrderValidForPlay and checkPlayInterval.
     */
    public static long hotStartInterval;

    // orderplay 过滤回调
    public static OrderPlayFilter orderPlayFilter;
    // orderdisplay 过滤回调
    public static OrderDisplayFilter orderDisplayFilter;
    // spa 加载
    public static SpaHandler spaHandler;
    // order 校验回调
    public static OrderValidator orderValidator;
    /**
     * Monitor that serialises selection: the pre-select worker holds it for its whole run and
     * requestSplashAd takes it before reading selectResult, so a request waits until a running
     * pre-select finishes or is interrupted. Zero-length arrays serve as lock objects here.
     */
    public static final byte[] selectLock = new byte[0];
    /**
     * Serialises preStart, so the first-call initialisation runs once even when start and
     * preStartAndPreSelect are called from different threads.
     */
    public static final byte[] startLock = new byte[0];
    /**
     * Last StartExtra passed to startWithExtra.
     */
    public static StartExtra startExtra;
    /**
     * UUID created by each selectSplash call that gets past the reuse check; it tags every event,
     * validation and loader of that selection.
     */
    public static String selectId;
    public static Class launcherClass;
    public static Class activityClass;
    /**
     * Outcome of the current selection. callbackApp reads it and then sets it to null; while it is
     * non-null with callBackType above 0, selectSplash returns early and reuses it.
     */
    public static SelectResult selectResult;

    /********外部提供的图片处理 *********/
    public static BitmapProcessor bitmapProcessor;
    public static StrategyProvider strategyProvider;

    /*******业务外部监听 *******/
    // 冷热启动变化
    public static HotStartListener hotStartListener;
    // 订单缓存变化
    public static CopyOnWriteArrayList<OrderCacheUpdateListener> orderCacheUpdateListeners;
    // 缓存变化
    public static CacheListener cacheListener;
    // 状态变化
    public static StateListener stateListener;
    // http代理
    public static HttpProvider httpProvider;

    /**
     * Loader for the selection in progress. Each selection path replaces it with a new
     * SplashAdLoader, and the callback, resource preloading and interval checks read it
     * afterwards.
     */
    public static SplashAdLoader currentSplashAd;
    /**
     * The value 1 (PageFrom.PAGE_LIVE) makes canSplashPlayAccordingToInterval use the live
     * interval on a hot start.
     */
    public static int pageFrom = 0;
    /**
     * Written at the top of preStart, before startLock is taken.
     */
    @StartMode
    public static int startMode = 0;
    /**
     * Scene bit of the current start; isPassPlayStrategy requires every set bit to appear in the
     * allowed mask.
     */
    @IconStartScenes
    @OtherStartScenes
    @PushStartScenes
    @QQStartScenes
    @WeChatStartScenes
    public static int startScenes;

    /**
     * Returns the page tag of the registered splash view when there is one. Otherwise it builds a
     * directory under external storage and appends halley/apk/. Example: with no stored path and
     * package p, the result is <external>/Android/data/p/files/ad/halley/apk/.
     */
    public static String getApkDownloadPath() {
        String pagetag = null;
        PageServiceHandler service = AppTadConfig.getInstance().getSplashView();
        if (service != null) {
            pagetag = service.getPageTag();
        }
        if (TextUtils.isEmpty(pagetag)) {
            String path = AdCoreUtils.getExternalStoragePath();
            if (TextUtils.isEmpty(path)) {
                // Fallback when AdCoreUtils has no path: the app's files directory under external
                // storage, ending in a separator so the fixed suffix appends directly.
                File baseDir = new File(Environment.getExternalStorageDirectory(), "Android");
                File dataDir = new File(baseDir, "data");
                File packageDir = new File(dataDir, AdCoreSystemUtil.getPackageName());
                File dir = new File(packageDir, "files");
                path = new File(dir, "ad").getAbsolutePath() + File.separator;
            }
            return path + "halley/apk/";
        }
        return pagetag;
    }

    public static String getLaunchId() {
        return launchId;
    }

    /**
     * Null before any selection, or when the loader holds only an empty item and no order.
     */
    public static TadOrder getCurrentOrder() {
        SLog.d("SplashManager", "getCurrentOrder, splashAd: " + currentSplashAd);
        TadOrder order = null;
        if (currentSplashAd != null) {
            order = currentSplashAd.getOrder();
        }
        return order;
    }

    /**
     * Collects app, device and identifier values into a new map, which initMosaic passes to the
     * Mosaic engine as global info. Status- and navigation-bar heights are converted from pixels
     * to dp, and the download path comes from getApkDownloadPath.
     */
    public static Map<String, Object> buildGlobalInfo(Context context) {
        Map<String, Object> infos = new HashMap<>();
        infos.put("appName", AdCoreSystemUtil.getAppNameLabel());
        infos.put("appVersion", AdCoreSystemUtil.getAppVersionName());
        infos.put("chid", AdCoreSetting.getChid());
        infos.put("platform", "Android");
        infos.put("sdkVersion", "241105");
        infos.put("osName", "Android");
        infos.put("osVersion", AdCoreSystemUtil.getOsNumberVersion());
        infos.put("deviceModel", AdCoreSystemUtil.getHwMachine());
        infos.put("guid", AdCoreStore.getInstance().getGuid());
        infos.put("taid", AdCoreStore.getInstance().getTaid());
        infos.put("oaid", AdCoreStore.getInstance().getOaid());
        infos.put("qimei36", AdCoreStore.getInstance().getQIMEI36());
        infos.put("networkType", AdCoreSystemUtil.getNetStatus(context));
        infos.put("brand", AdCoreSystemUtil.getBrand());
        infos.put("statusBarHeight",
                ViewUtils.convertPxToDp(AdCoreUtils.getStatusBarHeight()));
        infos.put("navigationBarHeight",
                ViewUtils.convertPxToDp(AdCoreUtils.getNavigationBarHeight()));
        infos.put("darkMode", AdCoreUtils.isDarkMode());
        infos.put("packageName", AdCoreSystemUtil.getPackageName());
        infos.put("apkDownloadPath", getApkDownloadPath());
        return infos;
    }

    public static String getAppParams() {
        return SplashConfig.getInstance().getAppParams();
    }

    /**
     * Asks TadManager for the next brand order of the rotation, passing currentSplashAd and the
     * selection id; the elapsed time is logged through CostAnalysis.
     */
    public static TadManager.SelectResult getNextOrderInCache(String selectId) {
        SLog.i("SplashManager", "getNextOrderInCache, selectId: " + selectId);
        long start = CostAnalysis.getCurrentTime();
        TadManager.SelectResult orderHolder = TadManager.getInstance().getNextBrandOrder(
                currentSplashAd, selectId);
        CostAnalysis.logCost("[getNextOrderInCache]", CostAnalysis.getCurrentTime() - start);
        return orderHolder;
    }

    public static BitmapProcessor getBitmapProcessor() {
        return bitmapProcessor;
    }

    public static HotStartListener getHotStartListener() {
        return hotStartListener;
    }

    public static OrderPlayFilter getOrderPlayFilter() {
        return orderPlayFilter;
    }

    public static OrderValidator getOrderValidator() {
        return orderValidator;
    }

    public static StrategyProvider getStrategyProvider() {
        return strategyProvider;
    }

    public static OrderDisplayFilter getOrderDisplayFilter() {
        return orderDisplayFilter;
    }

    public static SpaHandler getSpaHandler() {
        return spaHandler;
    }

    public static List<OrderCacheUpdateListener> getOrderCacheUpdateListeners() {
        return orderCacheUpdateListeners;
    }

    public static CacheListener getCacheListener() {
        return cacheListener;
    }

    public static StateListener getStateListener() {
        return stateListener;
    }

    public static HttpProvider getHttpProvider() {
        return httpProvider;
    }

    public static int getPageFrom() {
        return pageFrom;
    }

    public static byte[] getSelectLock() {
        return selectLock;
    }

    public static long getHotStartInterval() {
        return hotStartInterval;
    }

    public static String getSelectId() {
        return selectId;
    }

    public static String getSelectIdString() {
        return selectId;
    }

    public static SplashAdLoader getSplashAdLoader() {
        return currentSplashAd;
    }

    public static int getStartFrom() {
        return startFrom;
    }

    public static int getStartMode() {
        return startMode;
    }

    public static void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    /**
     * Null listeners are ignored, and a listener already in the list (by contains, so by equals)
     * is not added a second time. The copy-on-write list is created on the first add, so
     * getOrderCacheUpdateListeners returns null until then.
     */
    public static void addOnOrderCacheUpdateListener(OrderCacheUpdateListener listener) {
        if (listener == null) {
            return;
        }
        if (orderCacheUpdateListeners == null) {
            orderCacheUpdateListeners = new CopyOnWriteArrayList<>();
        }
        boolean isContains = orderCacheUpdateListeners.contains(listener);
        SLog.i("SplashManager", "addOnOrderCacheUpdateListener, isContains: " + isContains
                + ", onOrderCacheUpdateListener: " + listener);
        if (!isContains) {
            orderCacheUpdateListeners.add(listener);
        }
    }

    /**
     * Hands the same intent first to the coupon manager, then to the mini-program manager. A
     * Throwable from the first call skips the second and is only logged.
     */
    public static void handleWXIntent(Intent intent) {
        try {
            WechatCouponManager.getInstance().handleIntent(intent);
            WechatMiniProgramManager.getInstance().handleIntent(intent);
        } catch (Throwable e) {
            SLog.e("SplashManager", "handleWXIntent error.", e);
        }
    }

    @Deprecated
    public static void setOption(int option) {
        SplashOptions.setOption(option);
    }

    public static boolean checkPushArticleStrategy() {
        StartExtra extra = startExtra;
        SLog.i("SplashManager", "extra or pushExtra is null.");
        return true;
    }

    public static boolean checkPushStrategy() {
        StartExtra extra = startExtra;
        SLog.i("SplashManager", "extra or pushExtra is null.");
        return true;
    }

    /**
     * Registers the dynamic event handler with the engine dispatcher and configures AdSdkConfig
     * before any pre-warm. It then warms three engines independently, each behind its own
     * SplashConfig switch, so turning one off leaves the others running. The calls are made on the
     * caller's thread; preWarmAsync is the path that moves them to a pool.
     */
    public static void preWarmDynamicEngine() {
        SLog.i("SplashManager", "preWarmDynamicEngine start");
        // 设置动态上报监听器
        EngineEventDispatcher.INSTANCE.addListener(AdDynamicEventHandler.getInstance());
        AdSdkConfig config = AdSdkConfig.INSTANCE;
        config.setMaxCount(SplashConfig.getInstance().getXijingMosaicEnginePreWarmTimeout());
        config.setConfigGetter(new AdConfigGetter());

        if (!SplashConfig.getInstance().isEnableXijingMosaic()) {
            SLog.w("SplashManager", "pre warm xj page engine cancel: config close");
        } else {
            SLog.i("SplashManager", "pre warm xj page engine task run");
            XJPageEngineHelper.INSTANCE.preWarm(AdCoreUtils.CONTEXT);
        }

        if (!SplashConfig.getInstance().isEnableStreamAdMosaic()) {
            SLog.w("SplashManager", "pre warm stream ad engine cancel: config close");
        } else {
            SLog.i("SplashManager", "pre warm stream ad engine task run");
            StreamAdConfig.INSTANCE.preWarm(AdCoreUtils.CONTEXT);
        }

        if (!SplashConfig.getInstance().isEnableLandingPage()) {
            SLog.w("SplashManager", "pre warm landing page engine cancel: config close");
        } else {
            SLog.i("SplashManager", "pre warm landing page engine task run");
            LandingPageEngineHelper.INSTANCE.preWarm(AdCoreUtils.CONTEXT);
        }
    }

    /**
     * 在这里做一些会耗时或有阻塞的操作
     */
    public static void preWarmAsync() {
        // Runs the Mosaic engine pre-warm and then the dynamic engines in sequence on one
        // cached-pool thread, so startWithExtra does not wait for them.
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                SplashAdDynamicHelper.getInstance().preWarmMosaicEngine();
                preWarmEngines();
            }
        });
    }

    public static void preWarmEngines() {
        preWarmDynamicEngine();
    }

    /**
     * Called right after onAdReady in callbackApp. It loads the loader's extra images on one
     * cached-pool thread and the interactive zip resources on another, so the two tasks can
     * overlap. The first task does nothing when no loader is set.
     */
    public static void preloadResources() {
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (getCurrentLoader() != null) {
                    getCurrentLoader().loadInteractiveIconBitmap();
                    getCurrentLoader().loadEasterEggImageBitmap();
                    // The main splash image is only fetched here for loaders of type 0 that are
                    // not the real-time best order; all other loaders skip this fetch.
                    if (getCurrentLoader().type == 0
                            && !getCurrentLoader().isRealTimeBestOrder()) {
                        SLog.i("SplashManager", "preloadResources");
                        getCurrentLoader().getSplashImageBitmap();
                    }
                    getCurrentLoader().loadFollowUIconBitmap();
                    getCurrentLoader().loadVideoLastFrameBitmap();
                    getCurrentLoader().loadRedRainImageListBitmap();
                    getCurrentLoader().loadFlipCardImageBitmap();
                    getCurrentLoader().loadOlympic2024Resources();
                    getCurrentLoader().loadBannerIconBitmapArray();
                }
            }
        });

        WorkThreadManager.getInstance().getCachedThreadPool().execute(() -> {
            loadInteractiveZip();
        });
    }

    public static void loadInteractiveZip() {
        currentSplashAd.loadInteractiveZipIconResources();
    }

    public static SplashAdLoader getCurrentLoader() {
        return currentSplashAd;
    }

    /**
     * Used by the parallel path to turn a chosen holder into loader state. It stamps the select
     * type and checks the play interval, or the background gap when dynamic background mode
     * applies. It then either records the rejection or fills currentSplashAd from the holder, and
     * always ends with updateSelectResult, which sets callBackType from the loader.
     */
    public static void prepareAd(TadManager.SelectResult orderHolder, String selectId,
            boolean isPreSelect, boolean isInTimeRequestOrder) {
        SLog.i("SplashManager", "prepareAd, orderHolder: " + orderHolder
                + ", splashAd: " + currentSplashAd
                + ", selectId: " + selectId
                + ", preSelect: " + isPreSelect);
        setSelectAdType2(isInTimeRequestOrder, orderHolder);

        // With a null holder, for example after the parallel wait expired with no result, only
        // updateSelectResult runs and judges the loader as it stands.
        if (currentSplashAd != null) {
            if (orderHolder != null) {
                boolean isValidInterval = false;
                boolean isCanShowSplashByBgInterval = false;
                boolean isDynamicBackgroundIntervalInHotLaunch = isDynamicBackgroundInterval();
                // In dynamic background mode a real-time order skips both checks. A cached one
                // must first have been in the background longer than the configured gap, and only
                // then is the play interval checked.
                if (isDynamicBackgroundIntervalInHotLaunch) {
                    if (!isInTimeRequestOrder) {
                        isCanShowSplashByBgInterval = isBackgroundIntervalAllowed();
                        isValidInterval = isCanShowSplashByBgInterval
                                && isOrderValidForPlay(false,
                                    orderHolder);
                    } else {
                        isCanShowSplashByBgInterval = true;
                        isValidInterval = true;
                    }

                } else {
                    // Outside dynamic background mode only the play interval counts, so the
                    // background check counts as passed and any rejection fires the play-interval
                    // event.
                    isValidInterval = isOrderValidForPlay(false,
                            orderHolder);
                    isCanShowSplashByBgInterval = true;
                }
                SLog.i("SplashManager", "prepareAd, isValidInterval: " + isValidInterval +
                        ", isDynamicBackgroundIntervalInHotLaunch: "+ isDynamicBackgroundIntervalInHotLaunch
                        + ", isCanShowSplashByBgInterval: " + isCanShowSplashByBgInterval);
                // The rejection event names the check that failed: the background gap if it did
                // not pass, the play interval otherwise. An empty item still advances through
                // gotoNextPlayroundForNoDisplay, and canAddPlayRound false keeps callbackApp from
                // calling onPageShown.
                if (!isValidInterval) {
                    if (isCanShowSplashByBgInterval) {
                        EventCenter.getInstance().fireNotPassPlayIntervalAfterOrderSelected(orderHolder.pojo, selectId);
                    } else {
                        EventCenter.getInstance().fireNotPassPlayBackgroundInterval(orderHolder.pojo, selectId);
                    }
                    if (orderHolder.pojo instanceof TadEmptyItem) {
                        currentSplashAd.gotoNextPlayroundForNoDisplay();
                    }
                    EventCenter.getInstance().fireSelectOrderCompleteFromDataWithFlag(orderHolder, selectId, isPreSelect);
                    EventCenter.getInstance().fireDebugEvent(54, "", null);
                    selectResult.canAddPlayRound = false;
                } else {
                    final TadOrder order;
                    final TadEmptyItem emptyItem;
                    EventCenter.getInstance().fireSelectOrderCompleteFromDataWithFlag(orderHolder, selectId, isPreSelect);
                    EventCenter.getInstance()
                            .fireDebugEvent(54, "", null);
                    TadPojo pojo = orderHolder.pojo;
                    if (pojo instanceof TadOrder) {
                        order = (TadOrder) pojo;
                        emptyItem = null;
                    } else if (pojo instanceof TadEmptyItem) {
                        order = null;
                        emptyItem = (TadEmptyItem) pojo;
                    } else {
                        order = null;
                        emptyItem = null;
                    }
                    // An empty item is stored on the loader only when it has a non-empty oid. An
                    // order gets a validation result, reusing the one computed during selection
                    // when the holder has it and validating now otherwise, and fillIntoLoader
                    // copies it into currentSplashAd.
                    if (order == null) {
                        if (emptyItem != null && !TextUtils.isEmpty(emptyItem.oid)) {
                            currentSplashAd.emptyItem = emptyItem;
                        }
                    } else {
                        TadManager.ValidateResult validateRet = orderHolder.validateRet;
                        if (validateRet == null) {
                            validateRet = TadManager.getInstance().validateSplashOrder(order,
                                    selectId);
                        }
                        SLog.i("SplashManager", "prepareAd, validateRet: " + validateRet);
                        if (validateRet != null) {
                            validateRet.fillIntoLoader(currentSplashAd);
                        }
                    }
                }
            }
        }

        updateSelectResult();
    }

    /**
     * Reads the ping URL from the cached splash data, or returns null when no cache is loaded.
     * Each selection path stores it on its new loader, and callbackApp later pings it.
     */
    public static String readIpv4PingUrl() {
        SplashCache splash = TadCacheSplash.get();
        if (splash != null) {
            String url = splash.getIpv4PingUrl();
            SLog.d("SplashManager", "readIpv4PingUrl: " + url);
            return url;
        }
        return null;
    }

    public static void onActivityResume(Activity activity) {
        SLog.i("SplashManager", "onResume, activity: " + activity);
        AppInfo2.onSwitchFront(activity);
    }

    public static void onActivityPause(Activity activity) {
        SLog.i("SplashManager", "onPause, activity: " + activity);
        AppInfo2.onSwitchBackground(activity);
    }

    /**
     * On a cold start, when the loader's channel equals the stored first-play date (ignoring
     * case), it fills error code 1913 and stores today's date as the last play date, which
     * isFirstPlayToday compares against.
     */
    public static void reportFirstPlayChannel() {
        if (!isHotStartState() && (getCurrentLoader() != null && getCurrentLoader().channel != null
                && getCurrentLoader().channel.equalsIgnoreCase(
                SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT)
                        .getFirstPlayDate()))) {
            SplashReporter2.getInstance().fillErrorCode(1913);
            SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).putLastPlayDate(TadUtil.getTodayDate());
        }
    }

    /**
     * True when the loader's channel equals the stored last-play date, ignoring case. The
     * selection paths set the channel to today's date, so true means that date is already stored.
     * False when there is no loader or channel.
     */
    public static boolean isFirstPlayToday() {
        boolean res = false;
        TadLoader loader = currentSplashAd;
        if (loader != null && loader.channel != null) {
            SplashSharedPreferencesUtil sharedPreferencesUtil =
                    SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT);
            String firstPlayDate = sharedPreferencesUtil.getLastPlayDate();
            res = loader.channel.equalsIgnoreCase(firstPlayDate);
        }

        return res;
    }

    public static boolean isHotStartState() {
        return isHotStart;
    }

    public static boolean isHotStartLaunch() {
        return isHotStart;
    }

    public static boolean isSplashClosed() {
        return SplashHighSpeedFileUtils.isSplashClose();
    }

    public static Thread getPreSelectThread() {
        return preSelectThread;
    }

    public static long getPreSelectTime() {
        return preSelectStartTime;
    }

    /**
     * Only URLs that isHttpUrl accepts are reported, and the event is marked not to use IPv6;
     * anything else is dropped without a log beyond the first line.
     */
    public static void pingIpv4(String url) {
        SLog.i("SplashManager", "pingIpv4: " + url);
        if (AdCoreUtils.isHttpUrl(url)) {
            SplashReportEvent event = new SplashReportEvent(url);
            event.supportIpv6 = false;
            SplashReporter2.getInstance().doPingEventReport(event);
        }
    }

    /**
     * Does nothing when pre-select is off in config or a request has already set
     * isPreSelectStarted. The worker publishes its thread and start time, then runs
     * selectSplash(true) while holding selectLock. That way requestSplashAd, waiting on the same
     * lock, sees a finished selectResult. The thread reference is cleared in finally even when
     * selection throws.
     */
    public static void preSelect() {
        synchronized (selectLock) {
            if (SplashConfig.getInstance().isEnablePreSelectOrder() && !isPreSelectStarted) {
                WorkThreadManager.getInstance().getImmediateThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (getSelectLock()) {
                            SLog.i("SplashManager", "preSelect, selectSplash with selectSplashLock");
                            try {
                                setPreSelectThread(Thread.currentThread());
                                setPreSelectStartTime(System.currentTimeMillis());
                                preSelectSplash(true);
                            } finally {
                                setPreSelectThread(null);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * preStart runs before preSelect is scheduled, so the one-time initialisation under startLock
     * has finished before the worker starts selecting.
     */
    public static void preStartAndPreSelect(Context context, @StartMode int startMode) {
        CostAnalysis.onPreStartCalled();
        preStart(context, startMode);
        preSelect();
    }

    public static long setPreSelectStartTime(long startTime) {
        preSelectStartTime = startTime;
        return startTime;
    }

    public static Thread setPreSelectThread(Thread thread) {
        preSelectThread = thread;
        return thread;
    }

    public static boolean setPreSelectStarted(boolean started) {
        isPreSelectStarted = started;
        return started;
    }

    /**
     * Cold-start shortcut with startFrom 0, a time period of 0 and scene 1.
     */
    public static void start(Context context, @StartMode int startMode) {
        startWithParams(context, false, 0, 0, startMode,
                1,
                null);
    }

    public static long setInterruptTime(long time) {
        interruptTime = time;
        return time;
    }

    public static boolean isLivePage() {
        return pageFrom == 1;
    }

    /**
     * Packs the arguments into a StartExtra with pageFrom 0 and hands it to startWithExtra.
     */
    public static void startWithParams(final Context context, final boolean isHotStart,
            int startFrom, long timePeriod, @StartMode int startMode,
            @IconStartScenes @OtherStartScenes @PushStartScenes @QQStartScenes @WeChatStartScenes int startScenes,
            PushExtra pushExtra) {
        final StartExtra extra = new StartExtra();
        extra.startFrom = startFrom;
        extra.isHotStart = isHotStart;
        extra.startMode = startMode;
        extra.startScenes = startScenes;
        extra.pageFrom = 0;
        startWithExtra(context, timePeriod, extra);
    }

    /**
     * Copies the StartExtra fields into the static state first, because preStart, the play
     * strategy and the interval checks read isHotStart, startFrom, startScenes and pageFrom. It
     * then warms QUIC, runs preStart, reports a closed splash, resets the real-time config and
     * sets up Mosaic. Engine pre-warm and the sensor checks are handed to pool threads.
     */
    public static void startWithExtra(final Context context, long timePeriod,
            @NonNull StartExtra startExtra) {
        // Despite the annotation, a null is tolerated: it is logged and no start step runs.
        if (startExtra == null) {
            SLog.e("SplashManager", "start params error.");
        } else {
            CostAnalysis.onSplashInitStart();

            isHotStart = startExtra.isHotStart;
            startFrom = startExtra.startFrom;
            startScenes = startExtra.startScenes;
            SplashManager.startExtra = startExtra;
            pageFrom = startExtra.pageFrom;

            // The time period is stored for isBackgroundIntervalAllowed, which compares it with
            // the background gap in milliseconds.
            AdCoreStore.getInstance().setTimePeriod(timePeriod);
            AdCoreStore.getInstance().setPageFrom(startExtra.pageFrom);
            SLog.i("SplashManager",
                    "start, context: " + context + ", startExtra: " + startExtra);

            preWarmQuic(context);
            preStart(context, startExtra.startMode);

            // A closed splash does not stop the remaining start steps; it only adds the close
            // event and an off-thread updateMmaSetting(false) call.
            if (isSplashClosed()) {
                EventCenter.getInstance().fireSplashClose();

                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        SLog.i("SplashManager", "start, splash close, update YG config.");
                        SplashAdConfig.getInstance().updateMmaSetting(false);
                    }
                });
            }

            EventCenter.getInstance().fireSplashStart(timePeriod);

            RealTimeSplashConfig.getInstance().reset();

            initMosaic(context);

            preWarmAsync();

            checkSensors();

            CostAnalysis.onSplashInitEnd();
        }
    }

    /**
     * Acts only when both isEnableUseMosaicEngine and isEnableXijingMosaic are on. It then sets
     * the global info from buildGlobalInfo, the dialog provider and MosaicUtils.mergeRunnable from
     * config.
     */
    public static void initMosaic(Context context) {
        if (SplashConfig.getInstance().isEnableUseMosaicEngine()
                && SplashConfig.getInstance().isEnableXijingMosaic()) {
            MosaicConfig.getInstance().setGlobalInfo(buildGlobalInfo(context));
            MosaicConfig.getInstance().setOutAbilityProvider(new MosaicDialogProvider());
            MosaicUtils.mergeRunnable = SplashConfig.getInstance().isEnableDynamicMergeRunnable();
        }
    }

    public static void checkSensor(int type) {
        checkSensorByType(type);
    }

    /**
     * When enabled in config, probes sensor types 1 and then 4 on a single pool thread, each
     * reported by checkSensorByType.
     */
    public static void checkSensors() {
        if (!SplashConfig.getInstance().isEnableCheckSensor()) {
            SLog.w("SplashManager", "checkSensor config close");
            return;
        }
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                checkSensor(1);
                checkSensor(4);
            }
        });
    }

    /**
     * When QUIC requests are enabled, starts QuicManager initialisation on a pool thread;
     * startWithExtra calls this before preStart.
     */
    public static void preWarmQuic(Context context) {
        if (SplashConfig.getInstance().isEnableSplashRequestByQuic()) {
            SLog.i("SplashManager", "preWarmTQuic");
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    QuicManager.getInstance().init(context);
                }
            });
        }
    }

    /**
     * Chooses what to check. After a successful real-time request it checks the loader's order or
     * empty item; otherwise it checks the holder's pojo. A hotStartInterval of 0 passes without
     * looking at either, and isOrderStillValid then measures the time since the last play of the
     * same kind.
     */
    public static boolean isOrderValidForPlay(boolean isInTimeRequestOrder, TadManager.SelectResult orderHolder) {
        SLog.i("SplashManager", "isOrderValid, needRealTimeRequest: "
                + isInTimeRequestOrder + ", interval: " + hotStartInterval);
        if (hotStartInterval == 0L) {
            return true;
        }

        TadOrder orderNeedCheck = null;
        TadEmptyItem emptyOrder = null;

        if (isInTimeRequestOrder
                && currentSplashAd != null
                && currentSplashAd.isLviewSuccess) {
            orderNeedCheck = currentSplashAd.getOrder();
            emptyOrder = currentSplashAd.emptyItem;
        } else if (orderHolder != null) {
            TadPojo pojo = orderHolder.pojo;
            if (pojo instanceof TadOrder) {
                orderNeedCheck = (TadOrder) pojo;
            } else if (pojo instanceof TadEmptyItem) {
                emptyOrder = (TadEmptyItem) pojo;
            }
        }

        return isOrderStillValid(orderNeedCheck, emptyOrder);
    }

    /**
     * callBackType stays 0 until a selection path writes 1, 2 or 3, so a freshly created
     * SelectResult does not count.
     */
    public static boolean hasSelectResult() {
        return selectResult != null && selectResult.callBackType > 0;
    }

    public static boolean isSelectResultReady() {
        return hasSelectResult();
    }

    /**
     * Pre-selection skips the configuration check, so it is applied here when requestSplashAd
     * reuses a pre-selected result. On failure the prepared result is replaced by a no-ad result
     * (callBackType 2) with no playround, and error code 63 is filled.
     */
    public static boolean canSplashPlayAfterPreSelect() {
        boolean res = true;
        boolean canSplashPlayAccordingToConfiguration = canSplashPlayAccordingToConfiguration(
                selectId);
        SLog.d("SplashManager",
                "selectSplash, canSplashPlayAccordingToConfiguration: "
                        + canSplashPlayAccordingToConfiguration);
        if (!canSplashPlayAccordingToConfiguration) {
            SLog.w("SplashManager", "preSelect success, but splash is not allowed by configuration.");
            SplashManager.selectResult = new SelectResult();
            SplashManager.selectResult.callBackType = 2;
            selectResult.canAddPlayRound = false;
            SplashReporter2.getInstance()
                    .fillErrorCode(63);
            res = false;
        }
        return res;
    }

    public static boolean checkPlayAfterPreSelect() {
        return canSplashPlayAfterPreSelect();
    }

    /**
     * Fallback when no strategy array is available or the lookup fails: only a cold start with
     * startFrom 0 may play.
     */
    public static boolean defaultPlayStrategy() {
        SLog.i("SplashManager", "defaultPlayStrategy, mIsHotStart: " + isHotStart
                + ", mStartFrom: " + startFrom);
        return !isHotStart && startFrom == 0;
    }

    /**
     * Real orders and empty items have separate last-play timestamps, so an empty-item play does
     * not hold back a real order. The gap is taken as an absolute value, and reaching the interval
     * exactly passes. Example: an interval of 1,800,000 ms with the last real play 1,900,000 ms
     * ago gives true. With neither argument present the result is true.
     */
    public static boolean isOrderStillValid(TadOrder order, TadEmptyItem emptyItem) {
        boolean ret = false;
        if (order != null) {
            ret = Math.abs(System.currentTimeMillis()
                    - SplashHighSpeedFileUtils.getLastNoneEmptyOrderPlayTime())
                    >= hotStartInterval;
            SLog.d("SplashManager", "isOrderValid, order ret: " + ret);
        } else if (emptyItem != null) {
            ret = Math.abs(System.currentTimeMillis() - SplashHighSpeedFileUtils.getLastEmptyOrderPlayTime())
                    >= hotStartInterval;
            SLog.d("SplashManager", "isOrderValid, emptyItem ret: " + ret);
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * Reads hotStartSplashBackgroundInterval, in seconds, from the app-params JSON (default 300)
     * and requires the stored time period to be strictly larger once converted to milliseconds.
     * Example: 300 s gives 300,000 ms, so a period of 300,000 fails and 300,001 passes. A parse
     * error keeps the default; currentTime is only logged.
     */
    public static boolean isBackgroundIntervalAllowed() {
        long currentTime = System.currentTimeMillis();
        String appParams = getAppParams();
        long intervalSeconds = 300L;
        try {
            JSONObject params = new JSONObject(appParams);
            if (params.has("hotStartSplashBackgroundInterval")) {
                intervalSeconds = params.getLong("hotStartSplashBackgroundInterval");
            }
        } catch (JSONException e) {
            SLog.w("SplashManager", "canShowSplashAccordingToBackgroundInterval, parser appParams error.");
        }
        long timePeriod = AdCoreStore.getInstance().getTimePeriod();
        long interval = intervalSeconds * 1000L;
        boolean ret = timePeriod > interval;
        SLog.i("SplashManager",
                "canShowSplashAccordingToBackgroundInterval, currentTime: " + currentTime + ", appParams: "
                        + appParams + ", interval: " + interval + ", delta: " + timePeriod + ", ret: " + ret);
        return ret;
    }

    /**
     * Applies the stored play strategy and then, for startFrom 3, the two push checks. It stops at
     * the first failing step, which fires fireNotPassPlayStrategy with type 0, 1 or 2 (the
     * StrategyErrorType values) and returns false.
     */
    public static boolean canSplashPlayAccordingToConfiguration(String selectId) {
        long start = CostAnalysis.getCurrentTime();
        String playStrategy = SplashHighSpeedFileUtils.getSplashPlayStrategy();
        CostAnalysis.logCost("[canSplashPlayAccordingToConfiguration] getSplashPlayStrategy",
                CostAnalysis.getCurrentTime() - start);
        long checkStart = CostAnalysis.getCurrentTime();
        boolean isPassPlayStrategy = isPassPlayStrategy(playStrategy);
        SLog.i("SplashManager", "canSplashPlay, isPassPlayStrategy: " + isPassPlayStrategy);
        CostAnalysis.logCost("[canSplashPlayAccordingToConfiguration] checkYGStrategy",
                CostAnalysis.getCurrentTime() - checkStart);
        if (!isPassPlayStrategy) {
            EventCenter.getInstance().fireNotPassPlayStrategy(selectId, getStartFrom(), 0, startScenes);
            return false;
        }
        // startFrom 3 also has to pass the push strategies
        if (getStartFrom() == 3) {
            if (!checkPushStrategy()) {
                EventCenter.getInstance().fireNotPassPlayStrategy(selectId, getStartFrom(), 1, startScenes);
                return false;
            }
            if (!checkPushArticleStrategy()) {
                EventCenter.getInstance().fireNotPassPlayStrategy(selectId, getStartFrom(), 2, startScenes);
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the allowed scene mask at row cold (0) or hot (1) and column startFrom, and passes
     * only if every bit of startScenes is in the mask. Example: cold row [3,1], startFrom 0,
     * scenes 2 gives 3&2 = 2, which passes; scenes 4 gives 0, which fails. An out-of-range
     * startFrom throws inside the try and falls back to defaultPlayStrategy, as does a missing or
     * malformed string.
     */
    public static boolean isPassPlayStrategy(String playStrategy) {
        int[][] strategyArray = resolvePlayStrategy(playStrategy);
        if (strategyArray == null) {
            return defaultPlayStrategy();
        }
        int row = isHotStart ? 1 : 0;
        int column = startFrom;
        try {
            int allowedScenes = strategyArray[row][column];
            int scenes = startScenes;
            return (allowedScenes & scenes) == scenes;
        } catch (Exception e) {
            SLog.e("SplashManager", "canSplashPlay, strategyArray error.", e);
            return defaultPlayStrategy();
        }
    }

    /**
     * Parses "cold1,cold2,...;hot1,hot2,..." into a 2-row array (row 0 cold start, row 1 hot start).
     */
    public static int[][] resolvePlayStrategy(String playStrategy) {
        // Returns null unless there are exactly two non-empty halves with the same number of
        // comma-separated values. Unparseable entries become 0 through TadUtil.parseInt. Example:
        // "3,1,0;1,0,0" gives cold [3,1,0] and hot [1,0,0], while "3,1;1" gives null because the
        // counts differ.
        SLog.i("SplashManager", "resolvePlayStrategy, playStrategy: " + playStrategy);
        if (!TextUtils.isEmpty(playStrategy)) {
            String[] lines = playStrategy.split(";");
            SLog.i("SplashManager", "resolvePlayStrategy, line: " + lines);
            if (lines != null && lines.length == 2 && !TextUtils.isEmpty(lines[0])
                    && !TextUtils.isEmpty(lines[1])) {
                String[] coldValues = lines[0].split(",");
                String[] hotValues = lines[1].split(",");
                SLog.i("SplashManager", "resolvePlayStrategy, line0: " + coldValues + ", line1: " + hotValues);
                if (coldValues != null && hotValues != null && hotValues.length == coldValues.length) {
                    try {
                        int[][] strategyArray = new int[2][hotValues.length];
                        for (int i = 0; i < strategyArray.length; i++) {
                            for (int j = 0; j < strategyArray[i].length; j++) {
                                if (i == 0) {
                                    strategyArray[i][j] = TadUtil.parseInt(coldValues[j], 0);
                                } else if (i == 1) {
                                    strategyArray[i][j] = TadUtil.parseInt(hotValues[j], 0);
                                }
                            }
                        }
                        return strategyArray;
                    } catch (Exception e) {
                        SLog.e("SplashManager", "phrase YG play strategy error.", e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rejects when the absolute time since the last real-order play is at most the interval, so a
     * gap exactly equal to it fails. Example: interval 1,800,000 ms and last play 600,000 ms ago
     * gives false. An interval of 0 passes without reading the timestamp.
     */
    public static boolean checkPlayInterval(long interval) {
        SLog.i("SplashManager", "checkPlayInterval, interval: " + interval);
        boolean ret = true;
        if (interval == 0L) {
            return true;
        }
        long lastPlayTime = SplashHighSpeedFileUtils.getLastNoneEmptyOrderPlayTime();
        if (Math.abs(System.currentTimeMillis() - lastPlayTime) <= interval) {
            ret = false;
        }
        SLog.i("SplashManager", "checkPlayInterval, lastNoneEmptyOrderPlayTime: " + lastPlayTime + ", ret: " + ret);
        return ret;
    }

    /**
     * A hot start on the live page uses the live interval from config, converted from seconds to
     * milliseconds. Every other start recomputes hotStartInterval first, and isOrderValidForPlay
     * later reuses that value. A failure fires fireNotPassPlayInterval with 1 on the live path and
     * 0 on the other.
     */
    public static boolean canSplashPlayAccordingToInterval(String selectId) {
        if (isLivePage() && isHotStart) {
            boolean isHotStartLivePlayInterval = checkPlayInterval(
                    SplashConfig.getInstance().getSplashLivePlayInterval() * 1000);
            SLog.i("SplashManager", "canSplashPlay, isHotStartLivePlayInterval: " + isHotStartLivePlayInterval);
            if (!isHotStartLivePlayInterval) {
                EventCenter.getInstance().fireNotPassPlayInterval(selectId, 1);
                return false;
            }
        } else {
            setHotStartInterval();
            boolean isPassPlayInterval = checkPlayInterval(hotStartInterval);
            SLog.i("SplashManager", "canSplashPlay, isPassPlayInterval: " + isPassPlayInterval);
            if (!isPassPlayInterval) {
                EventCenter.getInstance().fireNotPassPlayInterval(selectId, 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Called on the pre-select worker just before the real-time request. Thread.interrupted also
     * clears the flag, so an interrupt already delivered does not also abort the latch wait that
     * follows. Only a positive delay since interruptTime is recorded.
     */
    public static void reportInterruptCost(boolean isPreSelect) {
        if (isPreSelect && interruptTime > 0L && Thread.interrupted()) {
            long cost = System.currentTimeMillis() - interruptTime;
            if (cost > 0L) {
                SplashReporter2.getInstance().fillCustomValue(cost);
            }
        }
    }

    /**
     * Entry point for showing an ad; a null listener is rejected before any work. On a pool thread
     * it lets a running pre-select go on for up to getPreSelectWait ms, or interrupts it at once
     * on a hot launch. Then, under selectLock, it either reuses the pre-selected result or selects
     * now, and in both cases informs the listener through notifyApp.
     */
    public static void requestSplashAd(final SplashAdShowListener listener) {
        CostAnalysis.onRequestSplashStart();
        if (listener == null) {
            SLog.w("SplashManager", "requestSplashAd, loadAd error, OnSplashAdShowListener could not be null.");
            EventCenter.getInstance().fireDebugEvent(36, "listener is null in SplashManager.requestSplash.", null);
            return;
        }
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SLog.d("SplashManager",
                        "use preSelect, strive for:" + (System.currentTimeMillis() - getPreSelectTime()));
                final Thread thread = getPreSelectThread();
                Runnable interruptTask;
                long scheduleTime;
                ScheduledFuture<?> interruptFuture = null;
                if (thread != null) {
                    // Interrupts the running pre-select when it takes too long
                    interruptTask = () -> {
                        try {
                            thread.interrupt();
                            setInterruptTime(System.currentTimeMillis());
                            SLog.d("SplashManager", "preSelect timeout");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    };
                    // On a hot launch the pre-selected result is thrown away further down, so the
                    // worker is interrupted straight away instead of being given time.
                    if (isHotStartLaunch()) {
                        SLog.d("SplashManager", "hotStart\uff0cbut preSelect in progress");
                        interruptTask.run();
                        SplashReporter2.getInstance().fillErrorCode(67);
                    } else {
                        // On a cold start the interrupt fires only if the worker is still running
                        // after the timeout; taking selectLock below blocks until the worker has
                        // released it.
                        int timeout = SplashConfig.getInstance().getPreSelectSplashWait();
                        interruptFuture = WorkThreadManager.getInstance().getScheduledThreadPool()
                                .schedule(interruptTask, timeout, TimeUnit.MILLISECONDS);
                        SLog.d("SplashManager", "interrupt preSelectThread after:" + timeout);
                    }
                    scheduleTime = System.currentTimeMillis();
                } else {
                    scheduleTime = 0L;
                    interruptTask = null;
                }
                long lockStart = System.currentTimeMillis();
                synchronized (getSelectLock()) {
                    long lockCost = System.currentTimeMillis() - lockStart;
                    // Once the lock is held the pre-select is over, so the pending interrupt is
                    // removed from the scheduler queue and its future cancelled without
                    // interrupting. Otherwise it would later interrupt the pre-select thread while
                    // that pool thread runs some other task.
                    if (interruptTask != null) {
                        SLog.d("SplashManager",
                                "cancel interrupt preSelectThread:" + (System.currentTimeMillis() - scheduleTime));
                        WorkThreadManager.getInstance().getScheduledThreadPool().remove(interruptTask);
                        if (interruptFuture != null) {
                            interruptFuture.cancel(false);
                        }
                    }
                    // A hot launch always selects again, so any earlier result is dropped and
                    // isSelectResultReady reads false.
                    if (isHotStartLaunch()) {
                        setSelectResult(null);
                    }
                    boolean isSelectResultReady = isSelectResultReady();
                    SLog.d("SplashManager", "requestSplashAd, isSelectResultReady: " + isSelectResultReady);
                    // A reused result still has to pass the configuration check; on cold starts
                    // the time spent waiting for the lock is reported under key 1660.
                    if (isSelectResultReady) {
                        if (!isHotStartLaunch()) {
                            SplashReporter2.getInstance()
                                    .fillKeysAndValues(1660, new String[]{"duration"},
                                            new String[]{String.valueOf(lockCost)});
                        }
                        if (checkPlayAfterPreSelect()) {
                            PreSelectReport.reportPreSelectHit();
                            CostAnalysis.onSelectOrderEnd(getCurrentLoader() == null ? null
                                    : getCurrentLoader().getOrder());
                        } else {
                            CostAnalysis.onSelectOrderEnd(null);
                        }
                        EventCenter.getInstance().fireDebugEvent(51, "", null);
                        notifyApp(listener);
                    } else {
                        SLog.d("SplashManager", "requestSplashAd, selectSplash with selectSplashLock");
                        selectSplashOnRequest();
                        notifyApp(listener);
                        CostAnalysis.onSelectOrderEnd(getCurrentLoader() != null
                                ? getCurrentLoader().getOrder() : null);
                    }
                    // After any request, preSelect calls no longer schedule a worker.
                    setPreSelectStarted(true);
                }
            }
        });
    }

    public static class PushExtra {

    }

    public interface SpaHandler {
        boolean handleSpa(String url, SpaParams spaParams);
    }

    public interface StrategyProvider {
        String getStringValue(String name, String defaultValue);

        long getLongValue(String name);
    }

    public interface BitmapProcessor {
        Bitmap processBitmap(Bitmap bitmap);
    }

    public interface OrderCacheUpdateListener {
        void onOrderCacheUpdated(int emptyItemType);
    }

    public interface HttpProvider {
        HttpRequest2 getPrimaryRequest(String url);

        HttpRequest2 getBackupRequest(String url);
    }

    public interface CacheListener {
        void onCacheLoaded(SplashCache cacheData);
    }

    public interface StateListener {
        void onStateChanged(int splashAdState);

        void onStateReset();
    }

    public interface HotStartListener {
        void onHotStartChanged(boolean isHotStart, int startFrom);
    }

    public interface OrderDisplayFilter {
        boolean isOrderDisplayable(TadOrder order);
    }

    public interface OrderPlayFilter {
        boolean isOrderPlayable(TadOrder order);
    }

    public interface OrderValidator {
        boolean isOrderAllowed(String msg, TadOrder order);
    }

    /**
     * Filled by two threads in selectBrandAndEffectOrderParallel: localOrderHolder by the pool
     * task and serverOrderHolder by the real-time callback. A countDown before await returns makes
     * those writes visible to the selecting thread; after a timeout either field may still be
     * null.
     */
    public static class ParallelSelectHolder {

        public TadManager.SelectResult serverOrderHolder;
        public TadManager.SelectResult localOrderHolder;
    }

    /**
     * callBackType 1 means viewCreator holds a ready ad, 2 means no ad, and 3 means selection
     * ended with endCode passed to onAdFailed; any other value leads to onNoAd in callbackApp.
     * canAddPlayRound false stops onPageShown for this result.
     */
    public static class SelectResult {
        /**
         * Volatile because hasSelectResult and selectResultSuccess read it on the request thread
         * after other threads have written it.
         */
        public volatile int callBackType;
        public SplashAdViewFactory viewCreator;
        public int endCode = -1;
        public boolean canAddPlayRound = true;

        @Override
        public String toString() {
            return super.toString() + "[" + callBackType + ", " + endCode + ", " + viewCreator + "]";
        }
    }

    /**
     * Returns the first-play order for the given location when one is configured and has not
     * played today, without validating it; otherwise it returns the next brand order from the
     * cache. When the first-play uoid is not in the cache, the holder carries only dp3FillArray
     * {channel, uoid} for the not-found event.
     */
    public static TadManager.SelectResult selectBrandOrderWithFirstPlay(TadLocItem locItem,
            String selectId) {
        RotInfo firstPlayRotInfo = locItem == null ? null : locItem.getFirstPlayRotInfo();
        SLog.i("SplashManager", "selectBrandOrderWithFirstPlay, firstPlayItem: "
                + locItem + ", firstPlayRotInfo: " + firstPlayRotInfo + ", selectId: " + selectId);
        TadManager.SelectResult orderHolder = null;
        if (firstPlayRotInfo != null && !TextUtils.isEmpty(firstPlayRotInfo.getUoid())) {
            if (isFirstPlayToday()) {
                SLog.i("SplashManager", "first play splash has already played today.");
                CostAnalysis.onSelectFirstOrderEnd(null);
                orderHolder = getNextOrderInCache(selectId);
            } else {
                long start = CostAnalysis.getCurrentTime();
                TadOrder order = TadManager.getInstance().getOrderWithCache(
                        firstPlayRotInfo.getUoid());
                if (order == null) {
                    SLog.i("SplashManager", "no first play splash order found.");
                    orderHolder = new TadManager.SelectResult();
                    orderHolder.dp3FillArray = new String[]{currentSplashAd.channel,
                            firstPlayRotInfo.getUoid()};
                    CostAnalysis.onSelectFirstOrderEnd(null);
                } else {
                    order.setServerData(firstPlayRotInfo.getServerData());
                    order.loc = locItem.getLoc();
                    order.channel = currentSplashAd.channel;
                    order.isFirstPlaySplash = true;
                    order.rotInfo = firstPlayRotInfo;
                    orderHolder = new TadManager.SelectResult();
                    orderHolder.pojo = order;
                    SLog.i("SplashManager", "first play splash order found, order: " + order);
                }
                if (currentSplashAd != null) {
                    currentSplashAd.isFirstPlay = true;
                }
                CostAnalysis.logCost("[selectOrderHolderWithFirstPlay] pick first play order",
                        CostAnalysis.getCurrentTime() - start);
            }
        } else {
            SLog.i("SplashManager", "no first play today.");
            CostAnalysis.onSelectFirstOrderEnd(null);
            orderHolder = getNextOrderInCache(selectId);
        }

        return orderHolder;
    }

    /**
     * 首日开屏逻辑
     */
    public static TadManager.SelectResult selectFirstPlayOrder(String selectId) {
        // Creates a new loader with today's date as channel. It returns a holder only when the
        // first-play slot gives a result: a validated first-play order, or a dp3FillArray when the
        // uoid is not cached. A null return sends selectBrandAndEffectOrderParallel on to the
        // parallel race.
        SLog.d("SplashManager", "selectFirstPlayOrder, selectId: " + selectId);
        currentSplashAd = new SplashAdLoader(selectId);
        currentSplashAd.channel = TadUtil.getTodayDate();
        currentSplashAd.setIpv4PingUrl(readIpv4PingUrl());
        TadLocItem firstPlayItem = TadManager.getInstance()
                .getLocItem(currentSplashAd.channel);
        TadManager.SelectResult orderHolder = null;
        RotInfo firstPlayRotInfo = firstPlayItem == null ? null : firstPlayItem.getFirstPlayRotInfo();
        SLog.d("SplashManager", "selectFirstPlayOrder, firstPlayItem: " + firstPlayItem
                + ", firstPlayRotInfo: " + firstPlayRotInfo + ", selectId: " + selectId);
        // Runs before the played-today check, so a last-play date it stores is already visible to
        // isFirstPlayToday just below.
        reportFirstPlayChannel();
        if (firstPlayRotInfo != null && !TextUtils.isEmpty(firstPlayRotInfo.getUoid())) {
            if (isFirstPlayToday()) {
                SLog.d("SplashManager",
                        "selectFirstPlayOrder, first play splash has already played today.");
                CostAnalysis.onSelectFirstOrderEnd(null);
            } else {
                CostAnalysis.getCurrentTime();
                TadOrder order = TadManager.getInstance().getOrderWithCache(
                        firstPlayRotInfo.getUoid());
                if (order == null) {
                    SLog.d("SplashManager",
                            "selectFirstPlayOrder, has first play, no first play splash order found.");
                    orderHolder = new TadManager.SelectResult();
                    orderHolder.dp3FillArray = new String[]{currentSplashAd.channel,
                            firstPlayRotInfo.getUoid()};
                    CostAnalysis.onSelectFirstOrderEnd(null);
                } else {
                    order.setServerData(firstPlayRotInfo.getServerData());
                    order.loc = firstPlayItem.getLoc();
                    order.channel = currentSplashAd.channel;
                    order.isFirstPlaySplash = true;
                    order.rotInfo = firstPlayRotInfo;

                    // When config disables one-shot first play on hot launch, the order is skipped
                    // and no holder is returned. Today is still stored as the first-play date,
                    // which reportFirstPlayChannel compares against on later cold starts.
                    if (TadUtil.isOneShotSplash(order) && isHotStartState() && !SplashConfig.getInstance().isEnableOneshotFirstAdInHotLaunch()) {
                        SLog.w("SplashManager",
                                "selectFirstPlayOrder, has first play, but disable oneshot first play in hot launch");
                        CostAnalysis.onSelectFirstOrderEnd(order, "1");
                        SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).putFirstPlayDate(TadUtil.getTodayDate());
                    } else {
                        TadManager.ValidateResult validateRet = TadManager.getInstance()
                                .validateSplashOrder(order, SplashManager.selectId);
                        SLog.d("SplashManager",
                                "selectFirstPlayOrder, has first play, first play splash order found, order: "
                                        + order + ", firstPlayValidateRet: "
                                        + validateRet.passed);
                        // An order that fails validation leaves the holder null, so the parallel
                        // race makes the choice instead.
                        if (validateRet.passed) {
                            // 通过校验的只用首日开屏订单
                            orderHolder = new TadManager.SelectResult();
                            orderHolder.pojo = order;
                            orderHolder.validateRet = validateRet;
                        }
                        CostAnalysis.onSelectFirstOrderEnd(order);
                    }
                }
                // isFirstPlay is set whenever a first-play slot exists that has not played today,
                // even when no holder is returned.
                if (currentSplashAd != null) {
                    currentSplashAd.isFirstPlay = true;
                }
            }
        } else {
            SLog.d("SplashManager", "selectFirstPlayOrder, no first play today.");
            CostAnalysis.onSelectFirstOrderEnd(null);
        }
        return orderHolder;
    }

    /**
     * Preview orders come from the preview rotation of the "effect" location. The loader created
     * here is the one used if the preview wins; later paths replace it. Returns null when no
     * preview is configured or its order is not cached, and leaves validation to selectSplash.
     */
    public static TadManager.SelectResult selectPreviewOrder(String selectId) {
        SLog.i("SplashManager", "selectPreviewOrder, selectId: " + selectId);
        currentSplashAd = new SplashAdLoader(selectId);
        currentSplashAd.channel = TadUtil.getTodayDate();
        currentSplashAd.setIpv4PingUrl(readIpv4PingUrl());
        TadLocItem effectLocItem = TadManager.getInstance().getLocItem("effect");
        TadManager.SelectResult orderHolder = null;
        RotInfo previewRotInfo = effectLocItem == null ? null : effectLocItem.getPreviewRotInfo();
        SLog.i("SplashManager", "selectPreviewOrder, selectId: " + selectId
                + ", previewRotInfo: " + previewRotInfo);
        if (previewRotInfo != null) {
            TadOrder previewOrder = TadManager.getInstance().getOrderWithCache(
                    previewRotInfo.getUoid());
            SLog.i("SplashManager", "selectPreviewOrder, order: " + previewOrder);
            if (previewOrder != null) {
                previewOrder.channel = "effect";
                previewOrder.loc = effectLocItem.getLoc();
                previewOrder.rotInfo = previewRotInfo;
                orderHolder = new TadManager.SelectResult();
                orderHolder.pojo = previewOrder;
            }
        }

        return orderHolder;
    }

    /**
     * Starts the default path with a new loader whose channel is today's date, then resolves a
     * first-play or cached brand order for that channel's location.
     */
    public static TadManager.SelectResult selectBrandOrderByChannel(String selectId) {
        SLog.i("SplashManager", "selectBrandOrder, selectId: " + selectId);
        currentSplashAd = new SplashAdLoader(selectId);
        currentSplashAd.channel = TadUtil.getTodayDate();
        currentSplashAd.setIpv4PingUrl(readIpv4PingUrl());
        return selectBrandOrderWithFirstPlay(TadManager.getInstance().getLocItem(currentSplashAd.channel), selectId);
    }

    /**
     * Local half of the parallel race, tried in this order: a high-priority CPD brand order that
     * validates, a high-priority offline CPM order that can play and validates, another offline
     * CPM order for today, then a validated effect order. If none qualifies, the unvalidated brand
     * holder from the cache is returned as it is, which may hold an empty item or be null. Returns
     * null at once when local selection is disabled.
     */
    public static TadManager.SelectResult selectLocalBrandAndEffectOrder() {
        TadManager.SelectResult orderHolder;
        if (SplashConfig.getInstance().isDisableLocalSelectOrder()) {
            SLog.w("SplashManager", "disable local select order.");
            EventCenter.getInstance().fireOnDisableLocalSelectOrder(selectId);
            return null;
        } else {
            orderHolder = getNextOrderInCache(selectId);
            boolean hasBrandNoEmptyOrder =
                    orderHolder != null && orderHolder.pojo instanceof TadOrder;
            SLog.d("SplashManager",
                    "selectLocalBrandAndEffectOrder, select cpd, hasBrandNoEmptyOrder: "
                            + hasBrandNoEmptyOrder );
            if (hasBrandNoEmptyOrder) {
                TadOrder brandOrder = (TadOrder) orderHolder.pojo;
                boolean isQualifiedCpd = brandOrder.priceMode == 1
                        && brandOrder.rotInfo != null
                        && !brandOrder.rotInfo.isLowPriority();
                SLog.d("SplashManager",
                        "selectLocalBrandAndEffectOrder, select cpd, isQualifiedCpd: "
                                + isQualifiedCpd);
                if (isQualifiedCpd) {
                    TadManager.ValidateResult brandValidateRet = TadManager
                            .getInstance()
                            .validateSplashOrder(brandOrder, selectId);
                    SLog.d("SplashManager",
                            "selectLocalBrandAndEffectOrder, select cpd, brandValidateRet: "
                                    + brandValidateRet);
                    if (brandValidateRet != null && brandValidateRet.passed) {
                        SLog.d("SplashManager",
                                "selectLocalBrandAndEffectOrder, select cpd, brand, cpd && not inner, validateRet is true, oid: "
                                        + brandOrder.oid);
                        // 1.优先级高的cpd
                        orderHolder.validateRet = brandValidateRet;
                        CostAnalysis.onSplashParallelSelectBrandOrderEnd(brandOrder);
                        return orderHolder;
                    }
                }
            }

            SLog.d("SplashManager",
                    "selectLocalBrandAndEffectOrder, select offline cpm, hasBrandNoEmptyOrder: "
                            + hasBrandNoEmptyOrder);
            if (hasBrandNoEmptyOrder) {
                TadOrder offlineCpmOrder = (TadOrder) orderHolder.pojo;
                boolean isQualifiedOfflineCpm = offlineCpmOrder.priceMode == 0
                        && offlineCpmOrder.rotInfo != null
                        && !offlineCpmOrder.rotInfo.isLowPriority();
                SLog.d("SplashManager",
                        "selectLocalBrandAndEffectOrder, select offline cpm, isQualifiedOfflineCpm: "
                                + isQualifiedOfflineCpm);
                if (isQualifiedOfflineCpm) {
                    // 2.优先级高的cpm odcpm
                    boolean canCpmOrderBePlayed = TadManager.getInstance()
                            .offlineCpmOrderCanPlay(offlineCpmOrder);
                    SLog.d("SplashManager",
                            "selectLocalBrandAndEffectOrder, select offline cpm, canCpmOrderBePlayed: "
                                    + canCpmOrderBePlayed);
                    if (canCpmOrderBePlayed) {
                        TadManager.ValidateResult brandCpmValidateRet =
                                TadManager.getInstance()
                                        .validateSplashOrder(offlineCpmOrder, selectId);
                        SLog.d("SplashManager",
                                "selectLocalBrandAndEffectOrder, select offline cpm, brandCpmValidateRet: "
                                        + brandCpmValidateRet);
                        if (brandCpmValidateRet != null && brandCpmValidateRet.passed) {
                            SLog.d("SplashManager",
                                    "selectLocalBrandAndEffectOrder, select offline cpm, validateRet is true, oid: "
                                            + offlineCpmOrder.oid);
                            orderHolder.validateRet = brandCpmValidateRet;
                            CostAnalysis
                                    .onSplashParallelSelectBrandOrderEnd(offlineCpmOrder);
                            return orderHolder;
                        }
                    }

                    // 3.从其他刷机会刷色中挑选
                    TadManager.SelectResult otherSelected = TadManager.getInstance()
                            .selectValidOfflineCpmOrderToday(currentSplashAd, selectId);
                    SLog.d("SplashManager",
                            "selectLocalBrandAndEffectOrder, select other offline cpm, orderHolder: "
                                    + otherSelected);
                    if (otherSelected != null && otherSelected.pojo instanceof TadOrder) {
                        SLog.d("SplashManager",
                                "selectLocalBrandAndEffectOrder, select other offline cpm, validateRet is true, oid: "
                                        + otherSelected.pojo.oid);
                        CostAnalysis.onSplashParallelSelectBrandOrderEnd(
                                (TadOrder) otherSelected.pojo);
                        return otherSelected;
                    }
                }
            }

            CostAnalysis.onSplashParallelSelectBrandOrderEnd(null);
        }

        // The low-priority flag of the brand order is passed on to getNextEffectOrder.
        boolean hasLowPriorityBrandOrder = orderHolder != null
                && orderHolder.pojo instanceof TadOrder
                && ((TadOrder) orderHolder.pojo).rotInfo != null
                && ((TadOrder) orderHolder.pojo).rotInfo.isLowPriority();
        TadManager.SelectResult effectOrderHolder = selectEffectOrder(
                selectId, hasLowPriorityBrandOrder);
        boolean hasNoEmptyEffectOrder = effectOrderHolder != null
                && effectOrderHolder.pojo instanceof TadOrder;
        SLog.d("SplashManager",
                "selectLocalBrandAndEffectOrder, select effect, hasNoEmptyEffectOrder: "
                        + hasNoEmptyEffectOrder + ", effectOrderHolder: "
                        + effectOrderHolder);
        if (hasNoEmptyEffectOrder) {
            TadOrder effectOrder = (TadOrder) effectOrderHolder.pojo;
            TadManager.ValidateResult effectValidateRet = TadManager.getInstance()
                    .validateSplashOrder(effectOrder, selectId);
            SLog.d("SplashManager",
                    "selectLocalBrandAndEffectOrder, select effect, validateRet: "
                            + effectValidateRet);
            if (effectValidateRet != null && effectValidateRet.passed) {
                effectOrderHolder.validateRet = effectValidateRet;
                CostAnalysis.onSplashParallelSelectEffectOrderEnd(effectOrder);
                return effectOrderHolder;
            }
        }

        CostAnalysis.onSplashParallelSelectEffectOrderEnd(null);
        return orderHolder;
    }

    public static TadManager.SelectResult selectLocalOrder() {
        return selectLocalBrandAndEffectOrder();
    }

    public static void updateForbidShakeStyle(TadManager.SelectResult orderHolder) {
        applyForbidShakeStyle(orderHolder);
    }

    /**
     * Selects the local order and the real-time order in parallel.
     */
    public static boolean selectBrandAndEffectOrderParallel(final boolean preSelect) {
        // Checks the first-play slot first. Otherwise it races local selection on a pool thread
        // against a real-time request and waits at most waitTime ms. A real-time holder, if set in
        // time, is used; otherwise the local holder, which may be null, goes through prepareAd.
        // Returns whether selectResult ended with callBackType 1.
        TadManager.SelectResult orderHolder = selectFirstPlayOrder(selectId);
        if (orderHolder != null) {
            // A first-play uoid missing from the cache ends selection after the not-found event,
            // and updateSelectResult then judges the newly created loader.
            if (orderHolder.dp3FillArray != null && orderHolder.dp3FillArray.length == 2) {
                EventCenter.getInstance().fireOrderNotFoundByUoid(orderHolder.dp3FillArray[0],
                        false, orderHolder.dp3FillArray[1],
                        true, selectId);
                // 更新当前广告的状态
                updateSelectResult();
                return selectResultSuccess();
            }
            if (orderHolder.pojo instanceof TadOrder) {
                // 首日开屏逻辑
                SLog.i("SplashManager", "\u9009\u5230\u7b2c\u4e00\u5237\u8ba2\u5355: "
                        + orderHolder.pojo.oid);
                applyForbidShakeStyle(orderHolder);
                prepareAd(orderHolder, selectId, preSelect, false);
                return selectResultSuccess();
            }
        }

        // The count of 2 is one from the local task and one from the real-time callback or the
        // no-network branch. A successful real-time callback counts down three times in all, which
        // releases the wait even while the local task is still running.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        final ParallelSelectHolder parallelSelectHolder = new ParallelSelectHolder();

        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    parallelSelectHolder.localOrderHolder = selectLocalBrandAndEffectOrder();
                    applyForbidShakeStyle(parallelSelectHolder.localOrderHolder);
                    SLog.i("SplashManager", "\u672c\u5730\u9009\u5355\u5b8c\u6210\uff0clocalOrderHolder:" +
                            parallelSelectHolder.localOrderHolder);
                } catch (Throwable throwable) {
                    SLog.e("SplashManager",
                            "selectBrandAndEffectOrderParallel, selectLocalBrandAndEffectOrder error.",
                            throwable);
                }
                // Counted down even after an exception, so a failing local selection does not keep
                // the wait open until the timeout.
                countDownLatch.countDown();
            }
        });

        boolean isNetworkAvailable = AdCoreSystemUtil.isNetworkAvailable();
        int waitTime;
        // Wait budget in milliseconds: getMaxCacheCount when pre-selecting, getPreloadLimit
        // otherwise. The same value is given to loadRTAdvert and to the latch wait.
        if (preSelect) {
            waitTime = SplashAdConfig.getInstance().getMaxCacheCount();
        } else {
            waitTime = SplashAdConfig.getInstance().getPreloadLimit();
        }
        SLog.i("SplashManager", "selectBrandAndEffectOrderParallel, isNetworkAvailable: " + isNetworkAvailable
                + ", waitTime: " + waitTime);
        if (isNetworkAvailable) {
            reportInterruptCost(preSelect);
            SplashReporter2.getInstance().fillErrorCode(1180);
            currentSplashAd.loadRTAdvert(new Runnable() {
                public boolean isExecuted;

                @Override
                public void run() {
                    // The lock and the shouldStopProcessReadTimeDownloadMaterial flag are shared
                    // with the loader's material download. isExecuted, checked under that lock,
                    // makes any later call return at once, so the server holder is written at most
                    // once.
                    synchronized (currentSplashAd.realTimeDownloadMaterialLock) {
                        currentSplashAd.shouldStopProcessReadTimeDownloadMaterial = true;
                        // 避免线程等待或者并发情况下重复执行此分支
                        SLog.i("SplashManager", "selectBrandAndEffectOrderParallel, loadRTAdvert callback, isExecuted: " + isExecuted);
                        if (isExecuted) {
                            return;
                        }
                        isExecuted = true;
                        SLog.i("SplashManager", "selectBrandAndEffectOrderParallel, loadRTAdvert callback, isLviewSuccess: "
                                + currentSplashAd.isLviewSuccess);
                        // A successful response becomes the server holder: the loader's order with
                        // a fresh validation, or the loader's empty item when there is no order.
                        if (currentSplashAd.isLviewSuccess) {
                            TadOrder order = currentSplashAd.getOrder();
                            parallelSelectHolder.serverOrderHolder = new TadManager.SelectResult();
                            if (order != null) {
                                TadManager.ValidateResult realTimeValidateRet = TadManager.getInstance().validateSplashOrder(order, getSelectId());
                                SLog.i("SplashManager", "selectBrandAndEffectOrderParallel, loadRTAdvert callback, realTimeValidateRet: " + realTimeValidateRet
                                        + ", order: " + order + ", isPreSelect: " + preSelect);
                                parallelSelectHolder.serverOrderHolder.pojo = order;
                                parallelSelectHolder.serverOrderHolder.validateRet = realTimeValidateRet;
                            } else {
                                parallelSelectHolder.serverOrderHolder.pojo = currentSplashAd.emptyItem;
                            }

                            SLog.i("SplashManager", "\u5b9e\u65f6\u9009\u5355\u5b8c\u6210\uff0coid:" +
                                    (parallelSelectHolder.serverOrderHolder.pojo != null ? parallelSelectHolder.serverOrderHolder.pojo.oid : "") +
                                    ", reqType(0-\u7cfb\u7edf\u5e93 1-quic):" +  currentSplashAd.reqType);
                            CostAnalysis.onSplashParallelSelectOnlineOrderEnd(
                                    parallelSelectHolder.serverOrderHolder.pojo,
                                    currentSplashAd.reqType);

                            // A real-time result makes waiting for the local one unnecessary
                            countDownLatch.countDown();
                            countDownLatch.countDown();
                        } else {
                            SLog.w("SplashManager", "\u5b9e\u65f6\u9009\u5355\u5931\u8d25\uff0c\u8ba2\u5355\u4e3a\u7a7a, reqType(0-\u7cfb\u7edf\u5e93 1-quic):" + currentSplashAd.reqType);
                            CostAnalysis.onSplashParallelSelectOnlineOrderEnd(null, currentSplashAd.reqType);
                        }
                    }

                    // A failed response reaches only this countDown, so the wait still needs the
                    // local task or the timeout.
                    countDownLatch.countDown();
                }
            }, waitTime, selectId, preSelect);
        } else {
            SLog.w("SplashManager", "\u5b9e\u65f6\u9009\u5355\u5931\u8d25\uff0c\u6ca1\u6709\u7f51\u7edc\uff0creqType(0-\u7cfb\u7edf\u5e93 1-quic):"
                    + currentSplashAd.reqType);
            CostAnalysis.onSplashParallelSelectOnlineOrderEnd(null, currentSplashAd.reqType);
            countDownLatch.countDown();
        }

        long startWaiting = System.currentTimeMillis();
        try {
            // An interrupt from requestSplashAd ends the wait with InterruptedException; it is
            // logged, and selection goes on with whatever holders are set.
            boolean isTimeout = !countDownLatch.await(waitTime, TimeUnit.MILLISECONDS);
            SLog.i("SplashManager", "selectBrandAndEffectOrderParallel, timeout: "
                    + isTimeout + ", await cost: " + (System.currentTimeMillis() - startWaiting));
        } catch (InterruptedException e) {
            SLog.e("SplashManager", "selectBrandAndEffectOrderParallel, await error, cost: "
                    + (System.currentTimeMillis() - startWaiting), e);
        }
        currentSplashAd.removePostRunnable();
        boolean isDynamicBackgroundIntervalInHotLaunch = isDynamicBackgroundInterval();
        if (parallelSelectHolder.serverOrderHolder != null) {
            SLog.i("SplashManager",
                    "\u9009\u5355\u6210\u529f\uff1a\u4f7f\u7528\u5728\u7ebf\u5355\uff0cserverOrderHolder:" +
                            parallelSelectHolder.serverOrderHolder);
            // In dynamic background mode, a real-time response with isDapClose produces a no-ad
            // result directly and prepareAd is not called.
            if (isDynamicBackgroundIntervalInHotLaunch && currentSplashAd != null && currentSplashAd.isDapClose) {
                SLog.i("SplashManager", "后台算法关闭闪屏 dap close");
                selectResult = new SelectResult();
                selectResult.canAddPlayRound = false;
                selectResult.callBackType = 2;
                EventCenter.getInstance().fireNotPassPlayByDapClose(currentSplashAd.getOrder(), selectId);
            } else {
                // true marks the holder as real-time: prepareAd then skips both checks in dynamic
                // background mode, and setSelectAdType2 keeps type 2 for orders that are not
                // first-play.
                prepareAd(parallelSelectHolder.serverOrderHolder, selectId, preSelect, true);
            }
        } else {
            SLog.i("SplashManager", "\u9009\u5355\u6210\u529f\uff1a\u4f7f\u7528\u672c\u5730\u5355\uff0clocalOrderHolder:" +
                    parallelSelectHolder.localOrderHolder);
            prepareAd(parallelSelectHolder.localOrderHolder, selectId, preSelect, false);
        }
        return selectResultSuccess();
    }

    /**
     * Sequential path. It takes the brand order for today's channel and uses it if it is a
     * validated high-priority CPD order, or, with no network, a validated high-priority CPM order.
     * Otherwise it chooses between a purely local pick and a real-time request whose callback
     * falls back to local selection on failure. The wait on the latch has no timeout of its own;
     * waitTime is only handed to loadRTAdvert.
     */
    public static boolean selectSplashDefault() {
        long start = CostAnalysis.getCurrentTime();
        TadManager.SelectResult brandOrderHolder = selectBrandOrderByChannel(selectId);

        SLog.d("SplashManager", "selectSplash, brandOrderHolder: " + brandOrderHolder);
        CostAnalysis
                .logCost("[selectSplash] selectBrandOrder", CostAnalysis.getCurrentTime() - start);

        if (brandOrderHolder.dp3FillArray != null
                && brandOrderHolder.dp3FillArray.length == 2) {
            EventCenter.getInstance()
                    .fireOrderNotFoundByUoid(brandOrderHolder.dp3FillArray[0],
                            false, brandOrderHolder.dp3FillArray[1],
                            true, selectId);
            // 更新当前广告的状态
            updateSelectResult();
            return selectResultSuccess();
        }

        TadManager.ValidateResult brandValidateRet = null;

        // priceMode : 0cpm 1cpd
        if (brandOrderHolder.pojo instanceof TadOrder
                && ((TadOrder) brandOrderHolder.pojo).priceMode == 1
                && ((TadOrder) brandOrderHolder.pojo).rotInfo != null
                && !((TadOrder) brandOrderHolder.pojo).rotInfo.isLowPriority()) {
            brandValidateRet = TadManager.getInstance().validateSplashOrder(
                    (TadOrder) brandOrderHolder.pojo, selectId);
            SLog.d("SplashManager", "selectSplash, brand, cpd && inner, brandValidateRet.ret: "
                    + brandValidateRet.passed);
            if (brandValidateRet.passed) {
                loadAdWithHolder(brandOrderHolder, false, selectId,
                        brandValidateRet);
                if (((TadOrder) brandOrderHolder.pojo).isFirstPlaySplash) {
                    CostAnalysis.onSelectFirstOrderEnd((TadOrder) brandOrderHolder.pojo);
                } else {
                    CostAnalysis.onSelectBrandOrderEnd(
                            (TadOrder) brandOrderHolder.pojo);
                }
                return selectResultSuccess();
            }
        }

        // brandValidateRet is still null unless the CPD branch ran and failed. This branch covers
        // a high-priority CPM order when there is no network, since no real-time request can run.
        if (brandValidateRet == null && !AdCoreSystemUtil.isNetworkAvailable()
                && brandOrderHolder.pojo instanceof TadOrder
                && ((TadOrder) brandOrderHolder.pojo).priceMode == 0
                && ((TadOrder) brandOrderHolder.pojo).rotInfo != null
                && !((TadOrder) brandOrderHolder.pojo).rotInfo.isLowPriority()) {
            //网络不可用且有cpm订单
            brandValidateRet = TadManager.getInstance()
                    .validateSplashOrder((TadOrder) brandOrderHolder.pojo, selectId);
            SLog.d("SplashManager",
                    "selectSplash, brand, cpm && noNetwork && noInner && noLimit, brandValidateRet.ret: "
                            + brandValidateRet.passed);
            if (brandValidateRet.passed) {
                loadAdWithHolder(brandOrderHolder, false, selectId,
                        brandValidateRet);
                CostAnalysis
                        .onSelectBrandOrderEnd((TadOrder) brandOrderHolder.pojo);
                return selectResultSuccess();
            }
        }

        CostAnalysis.onSelectBrandOrderEnd(null);
        // Publishes the brand pojo to BrandOrderStore before a real-time request starts.
        saveBrandPojo(brandOrderHolder);

        if (!needRealTimeRequest(brandOrderHolder)) {
            CostAnalysis.onSelectOnlineOrderEnd(null, currentSplashAd.reqType);
            SLog.d("SplashManager", "selectSplash, no needRealTimeRequest");
            selectOrderLocal(brandOrderHolder, brandValidateRet);
            return selectResultSuccess();
        }

        int waitTime = SplashAdConfig.getInstance().getPreloadLimit();
        SLog.d("SplashManager", "selectSplash, needRealTimeRequest, waitTime: " + waitTime);

        final TadManager.SelectResult finalBrandOrderHolder = brandOrderHolder;
        final TadManager.ValidateResult validateRet = brandValidateRet;

        final CountDownLatch countDownLatch = new CountDownLatch(1);

        currentSplashAd.loadRTAdvert(new Runnable() {
            public boolean isExecuted;

            @Override
            public void run() {
                // With isEnableFixOrderIssue on, the callback runs under the loader's material
                // lock and first stops material processing; with it off, it runs without the lock.
                if (SplashConfig.getInstance().isEnableFixOrderIssue()) {
                    synchronized (currentSplashAd.realTimeDownloadMaterialLock) {
                        currentSplashAd.shouldStopProcessReadTimeDownloadMaterial = true;
                        handleCallback();
                    }
                } else {
                    handleCallback();
                }
            }

            // The first run marks isExecuted and later runs return. On success it loads the
            // real-time order, or writes a no-ad result when dynamic background mode sees
            // isDapClose; on failure it falls back to selectOrderLocal with the brand holder and
            // validation captured before the request. The first run also counts down, releasing
            // selectSplashDefault.
            public final void handleCallback() {
                SLog.d("SplashManager", "loadRTAdvert callback, isExecuted: " + isExecuted);
                // 避免线程等待或者并发情况下重复执行此分支
                if (isExecuted) {
                    return;
                }

                isExecuted = true;

                if (currentSplashAd.isLviewSuccess) {
                    if (isDynamicBackgroundInterval() && getCurrentLoader() != null && getCurrentLoader().isDapClose) {
                        setSelectResult(new SelectResult());
                        getSelectResult().canAddPlayRound = false;
                        getSelectResult().callBackType = 2;
                        EventCenter.getInstance().fireNotPassPlayByDapClose(getCurrentLoader().getOrder(), getSelectId());
                    } else {
                        loadAdWithHolder(null, true, getSelectId(), null);
                    }
                    CostAnalysis.onSelectOnlineOrderEnd(currentSplashAd.getOrder(), currentSplashAd.reqType);
                } else {
                    CostAnalysis.onSelectOnlineOrderEnd(null, currentSplashAd.reqType);
                    selectOrderLocal(finalBrandOrderHolder, validateRet);
                }

                countDownLatch.countDown();
            }
        }, waitTime, selectId, false);

        long startWaiting = System.currentTimeMillis();
        try {
            countDownLatch.await();
            SLog.d("SplashManager",
                    "selectSplash, await cost: " + (System.currentTimeMillis() - startWaiting));
        } catch (InterruptedException e) {
            SLog.e("SplashManager", "selectSplash, await error, coast: " + (
                    System.currentTimeMillis() - startWaiting), e);
        }
        currentSplashAd.removePostRunnable();

        return selectResultSuccess();
    }

    /**
     * A null holder leaves the stored value as it is; selectSplash clears it at the start of each
     * selection.
     */
    public static void saveBrandPojo(TadManager.SelectResult orderHolder) {
        if (orderHolder != null) {
            BrandOrderStore.brandPojo = orderHolder.pojo;
        }
    }

    /**
     * Returns false with no network or with the feature off. Otherwise it returns true for a CPM
     * brand holder, or when today's cached brand oids contain any entry that is neither blank nor
     * "55". Failing both, it returns true only if the cached effect list under "aids" is
     * non-empty. Example: oids ["55", "", "55"] fall through to the effect check.
     */
    public static boolean needRealTimeRequest(TadManager.SelectResult brandOrderHolder) {
        // 没有网络或者关闭广告则无需实时
        boolean isNetworkAvaiable = AdCoreSystemUtil.isNetworkAvailable();
        boolean isCpmAllowed = SplashAdConfig.getInstance().isFeatureEnabled();
        SLog.d("SplashManager", "needRealTimeRequest, brandOrderHolder: " + brandOrderHolder
                + ", isNetworkAvaiable: " + isNetworkAvaiable
                + ", isCpmAllowed: " + isCpmAllowed);
        if (!isNetworkAvaiable || !isCpmAllowed) {
            return false;
        }

        boolean isBrandCpm = brandOrderHolder != null && brandOrderHolder.pojo instanceof TadOrder
                && (((TadOrder) brandOrderHolder.pojo).priceMode == 0);
        SLog.d("SplashManager", "needRealTimeRequest, isBrandCpm: " + isBrandCpm);
        if (isBrandCpm) {
            return true;
        }

        TadCacheSplash cachedSplash = TadCacheSplash.get();
        boolean isBrandNotAllEmptyOrder = false;
        if (cachedSplash != null) {
            Map<String, ArrayList<String>> brandOrderList =
                    cachedSplash.getCachedBrandOrderForRealTimeRequest(TadUtil.getTodayDate(),
                            false);

            if (!AdCoreUtils.isEmpty(brandOrderList)) {
                ArrayList<String> oidList = brandOrderList.get("oids");
                if (oidList != null) {
                    // "55" marks an empty order
                    for (String oid : oidList) {
                        if (!TextUtils.isEmpty(oid)) {
                            if ("55".equals(oid)) continue;
                            isBrandNotAllEmptyOrder = true;
                            break;
                        }
                    }
                }
            }
        }
        SLog.d("SplashManager", "needRealTimeRequest, brandNotAllEmptyOrder: "
                + isBrandNotAllEmptyOrder);
        if (isBrandNotAllEmptyOrder) {
            return true;
        }

        boolean isEffectHasOrder = false;
        if (cachedSplash != null) {
            final Map<String, ArrayList<String>> effectOrderList = cachedSplash
                    .getCachedEffectOrderForRealTimeRequest();
            isEffectHasOrder = !AdCoreUtils.isEmpty(effectOrderList != null
                    ? effectOrderList.get("aids") : null);
        }
        SLog.d("SplashManager", "needRealTimeRequest, effectHasOrder: " + isEffectHasOrder);
        return isEffectHasOrder;
    }

    /**
     * Keeps the brand holder when it is not low priority and offlineCpmOrderCanPlay accepts it.
     * Otherwise it prefers a validated effect order and falls back to the brand holder with its
     * earlier validation, which may be null. Every branch ends in loadAdWithHolder, so loadAd
     * writes the result.
     */
    public static void selectOrderLocal(final TadManager.SelectResult brandOrderHolder,
            TadManager.ValidateResult brandValidateRet) {
        SLog.d("SplashManager", "selectOrderLocal, brandOrderHolder: " + brandOrderHolder
                + ", brandValidateRet: " + brandValidateRet);
        TadOrder brandOrder = null;
        boolean hasLowPriorityBrandOrder = brandOrderHolder != null && brandOrderHolder.pojo instanceof TadOrder
                && ((TadOrder) brandOrderHolder.pojo).rotInfo != null && ((TadOrder) brandOrderHolder.pojo).rotInfo.isLowPriority();
        SLog.d("SplashManager", "selectOrderLocal, hasLowPriorityBrandOrder: " + hasLowPriorityBrandOrder);

        if (brandOrderHolder != null && brandOrderHolder.pojo instanceof TadOrder) {
            brandOrder = (TadOrder) brandOrderHolder.pojo;
        }

        if (!hasLowPriorityBrandOrder && TadManager.getInstance().offlineCpmOrderCanPlay(brandOrder)) {
            loadAdWithHolder(brandOrderHolder, false, selectId, brandValidateRet);
        } else {
            final TadManager.SelectResult effectOrderHolder = selectEffectOrder(selectId, hasLowPriorityBrandOrder);
            SLog.d("SplashManager", "selectOrderLocal, effectOrderHolder: " + effectOrderHolder);
            if (effectOrderHolder != null && effectOrderHolder.pojo instanceof TadOrder) {
                TadOrder effectOrder = (TadOrder) effectOrderHolder.pojo;
                TadManager.ValidateResult validateResult = TadManager.getInstance().validateSplashOrder(effectOrder, selectId);
                SLog.d("SplashManager", "selectOrderLocal, effect, validateRet.ret: " + validateResult.passed);
                if (validateResult.passed) {
                    loadAdWithHolder(effectOrderHolder, false, selectId, validateResult);
                } else {
                    loadAdWithHolder(brandOrderHolder, false, selectId, brandValidateRet);
                }
            } else {
                loadAdWithHolder(brandOrderHolder, false, selectId, brandValidateRet);
            }
        }
        CostAnalysis.onSelectLocalOrderEnd(currentSplashAd != null ? currentSplashAd.getOrder() : null);
    }

    public static void selectOrderLocalFallback(TadManager.SelectResult brandOrderHolder,
            TadManager.ValidateResult brandValidateRet) {
        selectOrderLocal(brandOrderHolder, brandValidateRet);
    }

    /**
     * Creates a loader if none exists and fills in today's date when the channel is blank, then
     * passes that loader to getNextEffectOrder.
     */
    public static TadManager.SelectResult selectEffectOrder(String selectId, boolean hasLowPriorityBrandOrder) {
        SLog.i("SplashManager", "selectEffectOrder, selectId: " + selectId +
                ", splashAd: " + currentSplashAd + ", hasLowPriorityBrandOrder: "
                + hasLowPriorityBrandOrder);
        if (currentSplashAd == null) {
            currentSplashAd = new SplashAdLoader(selectId);
            currentSplashAd.setIpv4PingUrl(readIpv4PingUrl());
        }
        if (TextUtils.isEmpty(currentSplashAd.channel)) {
            currentSplashAd.channel = TadUtil.getTodayDate();
        }

        // 获取权益刷订单并校验
        return TadManager.getInstance().getNextEffectOrder(currentSplashAd,
                selectId, hasLowPriorityBrandOrder);
    }

    /**
     * Always applies the forbid-shake style; the preview path calls loadAd directly to skip it.
     */
    public static void loadAdWithHolder(TadManager.SelectResult orderHolder, boolean isRealTimeRequest,
            String selectId, TadManager.ValidateResult validateRet) {
        loadAd(orderHolder, isRealTimeRequest, selectId, validateRet, true);
    }

    public static void loadAdAfterRealTime(TadManager.SelectResult orderHolder, boolean isRealTimeRequest,
            String selectId, TadManager.ValidateResult validateRet) {
        loadAdWithHolder(orderHolder, isRealTimeRequest, selectId, validateRet);
    }

    /**
     * Last step of the default and preview paths. It checks the intervals as prepareAd does and
     * stamps the select type. It then records a rejection, fills the loader from the real-time
     * response, or fills it from the cache through fillCacheSplashAd, and updateSelectResult
     * derives callBackType from the loader.
     */
    public static void loadAd(TadManager.SelectResult orderHolder, boolean isRealTimeRequest,
            String selectId, TadManager.ValidateResult validateRet, boolean needForbidShakeStyle) {
        long start = CostAnalysis.getCurrentTime();
        boolean isDynamicBackgroundIntervalInHotLaunch = isDynamicBackgroundInterval();
        boolean isCanShowSplashByBgInterval = true;
        boolean isOrderValidAccordingInterval;
        // A real-time request in dynamic background mode skips both checks; a cached one must pass
        // the background gap before the play interval is checked at all.
        if (isDynamicBackgroundIntervalInHotLaunch) {
            if (isRealTimeRequest) {
                isOrderValidAccordingInterval = true;
            } else {
                isCanShowSplashByBgInterval = isBackgroundIntervalAllowed();
                isOrderValidAccordingInterval = isCanShowSplashByBgInterval
                        && isOrderValidForPlay(isRealTimeRequest, orderHolder);
            }
        } else {
            isOrderValidAccordingInterval = isOrderValidForPlay(isRealTimeRequest, orderHolder);
        }
        setSelectAdType2(isRealTimeRequest, orderHolder);
        CostAnalysis.logCost("[loadAd] isOrderValidAccordingInterval",
                CostAnalysis.getCurrentTime() - start);
        SLog.i("SplashManager",
                "RealTimeSplashConfig loadAd, isRealTimeRequest: " + isRealTimeRequest
                        + ", isDynamicBackgroundIntervalInHotLaunch: " + isDynamicBackgroundIntervalInHotLaunch
                        + ", isCanShowSplashByBgInterval: " + isCanShowSplashByBgInterval
                        + ", isOrderValidAccordingInterval: " + isOrderValidAccordingInterval
                        + ", selectId: " + selectId + ", validateRet: " + validateRet);
        if (!isOrderValidAccordingInterval) {
            if (isCanShowSplashByBgInterval) {
                EventCenter.getInstance().fireNotPassPlayIntervalAfterOrderSelected(
                        orderHolder == null ? null : orderHolder.pojo, selectId);
            } else {
                EventCenter.getInstance().fireNotPassPlayBackgroundInterval(
                        orderHolder == null ? null : orderHolder.pojo, selectId);
            }
            SplashAdLoader loader = currentSplashAd;
            // Advances the playround when either the loader already holds an empty item or the
            // holder's pojo is one.
            if (loader.emptyItem != null || orderHolder != null && orderHolder.pojo instanceof TadEmptyItem) {
                loader.gotoNextPlayroundForNoDisplay();
            }
            EventCenter.getInstance().fireSelectOrderCompleteFromData(orderHolder, selectId);
            EventCenter.getInstance().fireDebugEvent(54, "", null);
            selectResult.canAddPlayRound = false;
        } else if (isRealTimeRequest) {
            // The real-time branch ignores the holder. The loader's order is validated again and
            // the result filled back into the loader, while an empty item is only reported.
            TadOrder order = currentSplashAd.getOrder();
            TadPojo pojo = order;
            if (pojo != null) {
                TadManager.getInstance().validateSplashOrder(order, selectId).fillIntoLoader(currentSplashAd);
            } else {
                pojo = currentSplashAd.emptyItem;
            }
            SLog.i("SplashManager", "loadAd, cpm real time request success, pojo: " + pojo);
            EventCenter.getInstance().fireSelectOrderComplete(pojo, selectId);
            EventCenter.getInstance().fireDebugEvent(54, "", null);
        } else {
            if (needForbidShakeStyle) {
                applyForbidShakeStyle(orderHolder);
            }
            EventCenter.getInstance().fireSelectOrderCompleteFromData(orderHolder, selectId);
            EventCenter.getInstance().fireDebugEvent(54, "", null);
            long cacheStart = CostAnalysis.getCurrentTime();
            TadManager.getInstance().fillCacheSplashAd(currentSplashAd, orderHolder, selectId, validateRet);
            CostAnalysis.logCost("[loadAd] getCacheSplashAd",
                    CostAnalysis.getCurrentTime() - cacheStart);
        }
        updateSelectResult();
    }

    /**
     * Central selection, called under selectLock by both preSelect and requestSplashAd. A result
     * still held from pre-select is returned at once. Otherwise it creates a new selectId and
     * SelectResult, checks closure, configuration (skipped during pre-select) and intervals, and
     * lets fusion, a preview order, or the parallel or default path choose. Returns true only when
     * callBackType ends as 1.
     */
    public static boolean selectSplash(boolean isPreSelect) {
        if (hasSelectResult()) {
            SLog.i("SplashManager", "selectSplash, already have selectResult, return");
            return selectResultSuccess();
        }
        selectId = AdCoreUtils.getUUID();
        selectResult = new SelectResult();
        // A closed splash ends with callBackType 3 and endCode 3, so callbackApp calls
        // onAdFailed(3).
        if (isSplashClosed()) {
            SLog.w("SplashManager", "selectSplash, splash is closed.");
            selectResult.endCode = 3;
            selectResult.callBackType = 3;
            selectResult.canAddPlayRound = false;
            return false;
        }
        SLog.i("SplashManager", "\u5f00\u59cb\u9009\u5355\uff0c\u9884\u9009\u5355\uff1a" + isPreSelect);
        long start = CostAnalysis.getCurrentTime();
        boolean canPlayByInterval = true;
        boolean canPlayByConfiguration;
        // Pre-select leaves this check to canSplashPlayAfterPreSelect, so configuration is applied
        // when the result is requested.
        if (!isPreSelect) {
            canPlayByConfiguration = canSplashPlayAccordingToConfiguration(selectId);
            SLog.i("SplashManager", "selectSplash, canSplashPlayAccordingToConfiguration: "
                    + canPlayByConfiguration);
        } else {
            canPlayByConfiguration = true;
        }
        if (canPlayByConfiguration) {
            // In dynamic background mode on a hot start the interval is only computed here. loadAd
            // and prepareAd apply it, together with the background gap, once an order is chosen.
            if (SplashConfig.getInstance().isEnableDynamicBackgroundIntervalInHotLaunch() && isHotStartState()) {
                setHotStartInterval();
            } else {
                canPlayByInterval = canSplashPlayAccordingToInterval(selectId);
                SLog.i("SplashManager", "selectSplash, canSplashPlayAccordingToInterval: " + canPlayByInterval);
            }
        }
        CostAnalysis.logCost("[selectSplash] canSplashPlayAccordingToConfiguration",
                CostAnalysis.getCurrentTime() - start);
        if (canPlayByConfiguration && canPlayByInterval) {
            CostAnalysis.onSelectOrderStart();
            EventCenter.getInstance().fireStartSelectOrder(selectId);
            long previewStart = CostAnalysis.getCurrentTime();
            BrandOrderStore.brandPojo = null;
            // When fusion is initialised and enabled, its manager replaces selectResult with its
            // own result; the loader created here is handed to it.
            if (FusionSplashAdManager.getInstance().isInitialized()
                    && FusionSplashAdManager.getInstance().isFusionEnabled()) {
                SLog.i("SplashManager", "\u5f00\u59cb\u878d\u5408\u9009\u5355");
                currentSplashAd = new SplashAdLoader(selectId);
                currentSplashAd.channel = TadUtil.getTodayDate();
                currentSplashAd.setIpv4PingUrl(readIpv4PingUrl());
                selectResult = FusionSplashAdManager.getInstance().startSelectOrder(selectId, isHotStart,
                        isPreSelect, currentSplashAd);
                return selectResultSuccess();
            }
            TadManager.SelectResult previewOrderHolder = selectPreviewOrder(selectId);
            SLog.i("SplashManager", "selectSplash, previewOrderHolder: " + previewOrderHolder);
            if (previewOrderHolder != null) {
                TadOrder previewOrder = (TadOrder) previewOrderHolder.pojo;
                if (previewOrder != null && previewOrder.rotInfo != null) {
                    TadManager.ValidateResult previewValidateRet = TadManager.getInstance()
                            .validateSplashOrder(previewOrder, selectId);
                    SLog.i("SplashManager", "selectSplash, previewValidateRet.ret: " + previewValidateRet.passed);
                    if (previewValidateRet.passed) {
                        SLog.i("SplashManager", "\u9009\u5230\u8d85\u7ea7\u9884\u89c8\u5355");
                        loadAd(previewOrderHolder, false, selectId, previewValidateRet, false);
                        CostAnalysis.onSelectPreviewOrderEnd(previewOrder);
                        return selectResultSuccess();
                    }
                }
            }
            CostAnalysis.onSelectPreviewOrderEnd(null);
            CostAnalysis.logCost("[selectSplash] previewOrderHolder",
                    CostAnalysis.getCurrentTime() - previewStart);
            boolean enableParallelSelectOrder = SplashConfig.getInstance().isEnableParallelSelectOrder();
            SLog.i("SplashManager", "selectSplash, enableParallelSelectOrder: " + enableParallelSelectOrder);
            if (enableParallelSelectOrder) {
                return selectBrandAndEffectOrderParallel(isPreSelect);
            }
            return selectSplashDefault();
        }
        SLog.w("SplashManager", "selectSplash, splash is not allowed by yingguang.");
        selectResult.callBackType = 2;
        selectResult.canAddPlayRound = false;
        return false;
    }

    public static SelectResult setSelectResult(SelectResult result) {
        selectResult = result;
        return result;
    }

    public static SelectResult getSelectResult() {
        return selectResult;
    }

    /**
     * Needs a non-null selectResult whenever a loader exists. A valid loader gets a new view
     * factory and callBackType 1; an invalid one gets 2 and keeps any earlier viewCreator.
     */
    public static void updateSelectResult() {
        if (currentSplashAd == null) {
            return;
        }
        if (currentSplashAd.isValidSplash()) {
            selectResult.viewCreator = new SplashAdViewFactory(currentSplashAd);
            selectResult.callBackType = 1;
        } else {
            selectResult.callBackType = 2;
        }
    }

    /**
     * Passes the outcome to the listener. Type 1 hands over the view factory and starts resource
     * preloading and the IPv4 ping; 2 and unknown values call onNoAd; 3 passes endCode to
     * onAdFailed. It then counts the playround when allowed and sets selectResult to null, which
     * makes the next selectSplash choose again.
     */
    public static void callbackApp(SplashAdShowListener splashAdShowListener) {
        SLog.i("SplashManager", "callbackApp");
        EventCenter.getInstance().fireCallbackApp(selectId, launchId);
        if (splashAdShowListener == null) {
            SLog.w("SplashManager", "callbackApp, listener is null.");
            return;
        }

        if (selectResult == null) {
            SLog.w("SplashManager", "callbackApp, selectResult is null.");
            splashAdShowListener.onNoAd();
            return;
        }

        if (selectResult.callBackType == 1) {
            SplashAdViewFactory adViewCreater = selectResult.viewCreator;
            if (adViewCreater == null) {
                SLog.w("SplashManager", "callbackApp, splashAdViewCreater is null.");
                splashAdShowListener.onNoAd();
            } else {
                adViewCreater.setListener(splashAdShowListener);
                CostAnalysis.selectOrderStartTime = CostAnalysis.getCurrentTime();
                splashAdShowListener.onAdReady(adViewCreater);  // 执行开屏

                SLog.w("SplashManager", "callbackApp, onStart");
                preloadResources();

                if (currentSplashAd != null) {
                    pingIpv4(currentSplashAd.getIpv4PingUrl());
                }
            }

        } else if (selectResult.callBackType == 2) {
            SLog.w("SplashManager", "callbackApp, SelectResult.CALLBACK_ONNONAD");
            splashAdShowListener.onNoAd();
        } else if (selectResult.callBackType == 3) {
            SLog.w("SplashManager", "callbackApp, SelectResult.CALLBACK_ONEND");
            splashAdShowListener.onAdFailed(selectResult.endCode);
        } else {
            SLog.w("SplashManager", "callbackApp, unknow callBackType.");
            splashAdShowListener.onNoAd();
        }

        SLog.i("SplashManager",
                "callbackApp, canAddPlayRoundAndPingEmpty: " + selectResult.canAddPlayRound);
        if (selectResult.canAddPlayRound) {
            currentSplashAd.onPageShown();
        }

        selectResult = null;
    }

    public static void notifyApp(SplashAdShowListener splashAdShowListener) {
        callbackApp(splashAdShowListener);
    }

    public static boolean selectSplashNow() {
        return selectSplash(false);
    }

    public static boolean selectSplashOnRequest() {
        return selectSplashNow();
    }

    /**
     * Needs selectResult to be set; true only for callBackType 1.
     */
    public static boolean selectResultSuccess() {
        boolean ret = false;
        if (selectResult.callBackType == 1) {
            ret = true;
        }
        SLog.i("SplashManager",
                "getSelectRet, ret: " + ret + ", callBackType: " + selectResult.callBackType);
        return ret;
    }

    public static boolean preSelectSplash(boolean isPreSelect) {
        return selectSplash(isPreSelect);
    }

    /**
     * Only real orders get the flag; empty items and null holders are skipped.
     */
    public static void applyForbidShakeStyle(TadManager.SelectResult orderHolder) {
        if (orderHolder != null) {
            TadPojo pojo = orderHolder.pojo;
            if (pojo instanceof TadOrder) {
                TadOrder orderToFill = (TadOrder) pojo;
                setForbidShakeStyle(orderToFill);
            }
        }
    }

    public static void setForbidShakeStyle(TadOrder tadOrder) {
        if (tadOrder != null) {
            tadOrder.isForbidShakeStyle = TadUtil.isForbidShakeStyle(tadOrder);
            SLog.i("SplashManager",
                    "setForbidShakeStyle, isForbidShakeStyle: " + tadOrder.isForbidShakeStyle);
        }
    }

    /**
     * True only on a hot start with the config switch on. In that mode the interval check before
     * selection is replaced by the checks after selection in loadAd and prepareAd.
     */
    public static boolean isDynamicBackgroundInterval() {
        return SplashConfig.getInstance().isEnableDynamicBackgroundIntervalInHotLaunch() && isHotStartState();
    }

    /**
     * Type 2 is the default. A first-play order gets 1 only when offline, and any other holder
     * gets 1 unless it came from a real-time request. Examples: cached brand order gives 1,
     * real-time order gives 2, first-play order with network gives 2. The type is written to the
     * holder's pojo and to the loader's order and empty item.
     */
    public static void setSelectAdType2(boolean isInTimeRequestOrder, TadManager.SelectResult orderHolder) {
        TadPojo tadPojo = orderHolder != null ? orderHolder.pojo : null;
        int selectType = 2;
        if (tadPojo instanceof TadOrder && ((TadOrder) tadPojo).isFirstPlaySplash) {
            if (!AdCoreSystemUtil.isNetworkAvailable()) {
                selectType = 1;
            }
        } else {
            if (!isInTimeRequestOrder) {
                selectType = 1;
            }
        }
        if (tadPojo != null) {
            tadPojo.setSelectAdType(selectType);
        }

        SplashAdLoader loader = getCurrentLoader();
        if (loader != null) {
            if (loader.getOrder() != null) {
                loader.getOrder().setSelectAdType(selectType);
            }
            if (loader.emptyItem != null) {
                loader.emptyItem.setSelectAdType(selectType);
            }
        }
    }

    /**
     * Resets hotStartInterval and recomputes it from the stored interval string. An empty string
     * gives the defaults of 1,800,000 ms on hot start and 0 on cold start.
     */
    public static void setHotStartInterval() {
        String intervalString = SplashHighSpeedFileUtils.getSplashPlayInterval();
        hotStartInterval = 0;
        if (TextUtils.isEmpty(intervalString)) {
            hotStartInterval = getDefaultHotInterval(isHotStart);
        } else {
            hotStartInterval = parsePlayInterval(isHotStart, intervalString);
        }
        SLog.i("SplashManager",
                "setHotStartInterval, playInterval: " + intervalString + ", interval: "
                        + hotStartInterval);
    }

    public static long getDefaultHotInterval(boolean isHotStart) {
        if (isHotStart) {
            return 30 * 60L * 1000L;
        } else {
            return 0;
        }
    }

    /**
     * Expects "cold,hot" in seconds. Example: "0,600" on a hot start gives 600,000 ms. A value
     * that is not a number keeps the default (1,800,000 hot, 0 cold), and any count other than two
     * values falls back to getDefaultHotInterval.
     */
    public static long parsePlayInterval(boolean isHotStart, String playInterval) {
        String[] intervals = playInterval.split(",");
        SLog.i("SplashManager", "getYGPlayInterval, intervals: " + Arrays.toString(intervals));
        long interval;
        if (intervals == null || intervals.length != 2) {
            interval = getDefaultHotInterval(isHotStart);
        } else {
            String coldString = intervals[0];
            String hotString = intervals[1];
            SLog.i("SplashManager",
                    "getYGPlayInterval, coldIntervalStr: " + coldString + ", hotIntervalStr: "
                            + hotString);
            if (isHotStart) {
                interval = 30 * 60L * 1000L;
                try {
                    interval = Long.parseLong(hotString);
                    // 要求写在配置中的单位为秒
                    interval = interval * 1000L;  // 变成毫秒
                } catch (Exception e) {
                    SLog.e("SplashManager", "getYGPlayInterval, phrase hot interval error.", e);
                }
            } else {
                interval = 0;
                try {
                    interval = Long.parseLong(coldString);
                    // 要求写在配置中的单位为秒
                    interval = interval * 1000L;  // 变成毫秒
                } catch (Exception e) {
                    SLog.e("SplashManager", "getYGPlayInterval, phrase cold interval error.", e);
                }
            }
        }

        SLog.i("SplashManager", "getYGPlayInterval, interval: " + interval);
        return interval;
    }

    /**
     * Reports the probe start under key 1888 with the type. It then reads isSensorAvailable and
     * isSensorEnabled from SensorUtil and reports them under 1889 as "1"/"0" in errortype and
     * customType, with the elapsed milliseconds.
     */
    public static void checkSensorByType(int type) {
        SLog.i("SplashManager", "checkSensorByType start, type: " + type);
        long start = System.currentTimeMillis();
        SplashReporter2.getInstance()
                .fillKeysAndValues(1888, new String[]{"custom"},
                        new String[]{String.valueOf(type)});
        boolean isSensorGetFailed = SensorUtil.getInstance(type).isSensorAvailable();
        SLog.i("SplashManager", "checkSensorByType isSensorGetFailed: " + isSensorGetFailed +
                ", type: " + type);
        boolean isSensorEnable = SensorUtil.getInstance(type).isSensorEnabled();
        long cost = System.currentTimeMillis() - start;
        SLog.i("SplashManager", "checkSensorByType isSensorEnable: " + isSensorEnable +
                ", cost:" + cost + ", type: " + type);
        SplashReporter2.getInstance()
                .fillKeysAndValues(1889,
                        new String[]{"custom", "customType", "errortype", "duration"},
                        new String[]{String.valueOf(type), isSensorEnable ? "1" : "0",
                                isSensorGetFailed ? "1" : "0", String.valueOf(cost)});
        SLog.i("SplashManager", "checkSensorByType end, type: " + type);
    }

    /**
     * Start-up set-up held under startLock. The first call alone creates launchId, stores the
     * application context, applies ad settings and, on a pool thread, registers the config-change
     * listener. Every call refreshes the tracked activity unless the splash is closed.
     * isAlreadyStarted flips at the end, so later calls skip the one-time work.
     */
    public static void preStart(final Context context,
            @SplashManager.StartMode final int startMode) {
        SplashManager.startMode = startMode;
        synchronized (startLock) {
            SLog.i("SplashManager", "preStart, context: " + context
                    + ", isAlreadyStarted: " + isAlreadyStarted
                    + ", init defaultSplashEventHandler: " + SplashConfigure.getEventHandler()
                    + ", startMode: " + startMode);
            if (!isAlreadyStarted) {
                launchId = AdCoreUtils.getUUID();
                CostAnalysis.selectStartTime = CostAnalysis.getCurrentTime();
                if (context != null) {
                    TadUtil.setContext(context.getApplicationContext());
                }

                AppTadConfig.getInstance().applyAdSettings();
            }

            CostAnalysis.logCost("[SplashManager.preStart] init",
                    CostAnalysis.getCurrentTime() - CostAnalysis.selectStartTime);
            long start = CostAnalysis.getCurrentTime();
            boolean hasSplashperm = !isSplashClosed();
            SLog.i("SplashManager", "preStart, isSplashClose: " + !hasSplashperm);
            CostAnalysis.logCost("[SplashManager.preStart] isSplashClose",
                    CostAnalysis.getCurrentTime() - start);
            if (hasSplashperm) {
                AppInfo2.updateActivity(context);
            }

            if (!isAlreadyStarted) {
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        AdCheckUtils.destroyHuaweiAdCheck();
                        SLog.i("SplashManager", "update, SplashConfig.getInstance().setConfigChangeListener");
                        // On each config change the stored configuration is wiped and rewritten
                        // from SplashConfig into SplashHighSpeedFileUtils. The start and selection
                        // paths read the close flag, play strategy and play interval from that
                        // store.
                        SplashConfig.getInstance().setConfigChangeListener(new SplashConfig.ConfigChangeCallback() {
                            @Override
                            public void onConfigChange() {
                                SplashHighSpeedFileUtils.removeAllYGConfiguration();

                                boolean isSplashClose = SplashConfig.getInstance().isSplashClose();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, isSplashClose: "
                                                + isSplashClose);
                                SplashHighSpeedFileUtils.setSplashClose(isSplashClose);

                                String splashPlayStrategy = SplashConfig.getInstance()
                                        .getDetailedSplashPlayStrategy();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, splashPlayStrategy: "
                                                + splashPlayStrategy);

                                String splashPlayInterval = SplashConfig.getInstance()
                                        .getSplashPlayInterval();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, splashPlayInterval: "
                                                + splashPlayInterval);

                                boolean isCheckSplashMd5 = SplashConfig.getInstance()
                                        .isCheckSplashMd5();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, isCheckSplashMd5: "
                                                + isCheckSplashMd5);

                                String pushStrategy = SplashConfig.getInstance().getPushStrategy();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChanged, pushStrategy: "
                                                + pushStrategy);
                                SplashHighSpeedFileUtils.putSplashConfig(splashPlayStrategy,
                                        splashPlayInterval, isCheckSplashMd5, pushStrategy);

                                boolean useX5 = AdCoreConfig.getInstance().useX5();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, useX5: "
                                                + useX5);
                                SplashHighSpeedFileUtils.setUseX5(useX5);

                                boolean useTextureVideoView = SplashConfig.getInstance()
                                        .isUseTextureVideoView();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, useTextureVideoView: "
                                                + useTextureVideoView);
                                SplashHighSpeedFileUtils.setTextureVideoView(useTextureVideoView);

                                // 是否支持sharp图转jpg处理
                                boolean isSupportSharpP = SplashConfig.getInstance()
                                        .isSupportSharpP();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, useSharpP: "
                                                + isSupportSharpP);
                                SplashHighSpeedFileUtils.setNsrpFlag(isSupportSharpP);

                                int quality = SplashConfig.getInstance().getSharpPToJPEGQuality();
                                SLog.i("SplashManager",
                                        "SplashConfig.SplashConfigChangeListener onConfigChange, sharpPToJPEGQuality: "
                                                + quality);
                                // Only whether the quality is positive is stored; any value above
                                // 0 turns the conversion on.
                                SplashHighSpeedFileUtils.setSharpPToJpeg(quality > 0);

                                DKConfiguration.setUseNewSoLoader(SplashConfig.getInstance().isEnableUseNewSoLoader());
                            }
                        });

                        EventCenter.getInstance().fireFirstStartAsyn();

                    }
                });

                CostAnalysis.firstOrderStartTime = CostAnalysis.getCurrentTime();
            }

            isAlreadyStarted = true;
        }
    }

    /**
     * The values are distinct powers of two.
     */
    public @interface MsgType {
        int DEFAULT = 1;
        int GENERAL = 4;
        int HOT_SPOT = 2;
        int SPECIAL_GUARANTEE = 8;
    }

    public @interface PushType {
        int FAST = 3;
        int INTEREST = 0;
        int NATIONWIDE = 2;
        int REGIONS = 1;
        int REGIONS_FAST = 4;
        int SILENT = 5;
    }

    /**
     * The same codes that canSplashPlayAccordingToConfiguration passes to fireNotPassPlayStrategy
     * for the strategy, push and push-article checks.
     */
    public @interface StrategyErrorType {
        int NORMAL = 0;
        int PUSH_ARTICLE_STRATEGY = 2;
        int PUSH_STRATEGY = 1;
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface StartMode {
        // 普通启动
        int NORMAL = 0;
        // 分身启动
        int VISITOR = 1;
    }

    /**
     * PAGE_LIVE is the value isLivePage tests pageFrom against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageFrom {
        int PAGE_LIVE = 1;
        int UNKNOWN = 0;
    }

    /**
     * The scene groups reuse the bits 1, 2 and 4; startScenes holds one of these values, and
     * isPassPlayStrategy tests it as a mask against the strategy entry.
     */
    public @interface SogouStartScenes {
        // 搜狗输入法
        int INPUT = 1;
    }

    public @interface OtherStartScenes {
        // 付费用户
        int PAID = 4;
        // 未知，default
        int UNKOWN = 1;
        //wap 站进来的
        int WAP = 2;
    }

    public @interface QQStartScenes {
        // QQ 插件里过来的
        int PLUGIN = 2;
        // QQ 分享来的
        int SHARE = 4;
        // 未知，默认
        int UNKOWN = 1;
    }

    public @interface WeChatStartScenes {
        // 微信 插件里过来的
        int PLUGIN = 2;
        // 微信 分享来的
        int SHARE = 4;
        // 未知，默认
        int UNKOWN = 1;
    }

    public @interface PushStartScenes {
        int PAID_PUSH = 2;
        // push 进来的
        int PUSH = 1;
    }

    public @interface IconStartScenes {
        int ICON = 1;
    }

    /**
     * startWithExtra copies these fields into the static state. The default startScenes of 1
     * equals the first constant of every scene group.
     */
    public static class StartExtra {

        public int startFrom = 0;
        public boolean isHotStart;
        // 启动入口
        @SplashManager.StartMode
        public int startMode = 0;
        @IconStartScenes
        @OtherStartScenes
        @PushStartScenes
        @QQStartScenes
        @WeChatStartScenes
        public int startScenes = 1;
        public int pageFrom = 0;
        public PushExtra pushExtra;

        @Override
        public String toString() {
            return "StartExtra{" + "startFrom=" + startFrom + ", isHotStart=" + isHotStart
                    + ", startMode=" + startMode + ", startScenes=" + startScenes + ", pageFrom="
                    + pageFrom + ", pushExtra=" + pushExtra + '}';
        }
    }

    /**
     * callbackApp calls onAdReady, onNoAd and onAdFailed; the other callbacks are not called from
     * this class.
     */
    public interface SplashAdShowListener {
        void onAdReady(SplashAdViewFactory splashAdViewCreater);

        void onNoAd();

        void onAdFailed(int type);

        void onSplashError();

        void onSplashDismissed();

        void onSplashWillShow();
    }

}
