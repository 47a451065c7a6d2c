/*
 * Runs splash ad order selection through the fusion service layer and turns its outcome into a
 * SplashManager.SelectResult. The singleton reads the fusion switch and feature flags from
 * SplashConfig when it is built. startSelectOrder first calls initServices, which registers the
 * fusion service implementations once and hooks the event callback. It then builds a request with
 * createSelectRequest and blocks on a BlockingItem until the select listener delivers a result.
 * buildSelectOrderResult checks play intervals, copies the chosen order or empty item onto the
 * SplashAdLoader and fires EventCenter events, and buildSuccessResult, buildFailResult and
 * createResult shape the final result.
 */
package com.tencent.ams.splash.fusion;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.common.utils.BlockingItem;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.service.ServiceManager2;
import com.tencent.ams.fusion.service.config.ConfigService2;
import com.tencent.ams.fusion.service.log.FusionLogger;
import com.tencent.ams.fusion.service.resdownload.ResDownloadService;
import com.tencent.ams.fusion.service.splash.data.SplashData;
import com.tencent.ams.fusion.service.splash.data.SplashDataService;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataService;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectListener;
import com.tencent.ams.fusion.service.splash.select.SelectRequest;
import com.tencent.ams.fusion.service.splash.select.SelectResult;
import com.tencent.ams.fusion.service.splash.select.SplashSelectService;
import com.tencent.ams.fusion.service.splash.select.task.SelectTask;
import com.tencent.ams.fusion.service.splash.select.task.impl.SplashSelectServiceImpl;
import com.tencent.ams.fusion.service.splash.select.task.impl.model.SelectErrorInfo;
import com.tencent.ams.fusion.service.thread.ThreadService;
import com.tencent.ams.fusion.utils.FusionLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.core.SplashAdViewFactory;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fusion.data.SplashLoaderInfo;
import com.tencent.ams.splash.fusion.select.SplashSelectParams;
import com.tencent.ams.splash.fusion.service.EmptySplashData;
import com.tencent.ams.splash.fusion.service.FusionResDownloadService;
import com.tencent.ams.splash.fusion.service.FusionSplashCacheDataService;
import com.tencent.ams.splash.fusion.service.FusionSplashNetDataServiceImpl;
import com.tencent.ams.splash.fusion.service.SplashConfigProvider;
import com.tencent.ams.splash.fusion.service.SplashFusionLogger;
import com.tencent.ams.splash.fusion.service.SplashThreadExecutor;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.List;

public class FusionSplashAdManager {

    private static final String TAG = "FusionSplashAdManager";

    /**
     * Read once from SplashConfig in the constructor; it is boxed, so isFusionEnabled maps a null
     * value to false.
     */
    public Boolean fusionEnabled;
    /**
     * Feature bit set read from SplashConfig at construction; getCapabilityFlags unboxes it and
     * isCapabilityFlagSet tests it with FusionSplashAdUtils.isBitSet.
     */
    public Integer capabilityFlags;

    /**
     * Set after the first initServices call registers the service list, so later calls skip
     * registration.
     */
    public boolean servicesInitialized;
    /**
     * Created on the first initServices call and reused after that; each initServices call passes
     * this same object to the event service.
     */
    public FusionSplashCallback splashCallback;

    /**
     * Built eagerly, so the constructor's config reads and ServiceManager2.init2 run when this
     * class is initialized.
     */
    public static final FusionSplashAdManager instance = new FusionSplashAdManager();

    public FusionSplashAdManager() {
        fusionEnabled = SplashConfig.getInstance().isEnableUseFusion();
        capabilityFlags = SplashConfig.getInstance().getFusionFeaturesFlag();
        // Initializes the fusion service manager with the application context; isInitialized
        // reports the resulting state.
        ServiceManager2.getInstance().init2(AdCoreUtils.CONTEXT);
    }

    public static FusionSplashAdManager getInstance() {
        return instance;
    }

    /** The fusion service manager is set up (done when this manager is built). */
    public boolean isInitialized() {
        return ServiceManager2.initialized;
    }

    @SuppressWarnings("unused")
    public boolean isFusionEnabled() {
        if (fusionEnabled == null) {
            return false;
        }
        return fusionEnabled;
    }

    public int getCapabilityFlags() {
        return capabilityFlags;
    }

    /**
     * Tests mask 1, which is only the lowest bit: flags 5 (binary 101) give true, flags 4 (binary
     * 100) give false.
     */
    @SuppressWarnings("unused")
    public boolean isCapabilityFlagSet() {
        // 检查功能特性位表中的第 1 项能力
        return FusionSplashAdUtils.isBitSet(capabilityFlags, 1);
    }

    /**
     * Must run before a selection: it re-runs ServiceManager2.init2, matches fusion debug logging
     * to SLog, registers the service implementations on first use and registers splashCallback
     * with the event service.
     */
    public final void initServices(String selectId, boolean isHotSplash,
            SplashAdLoader loader) {
        ServiceManager2.getInstance().init2(AdCoreUtils.CONTEXT);
        FusionLog.setDebug(SLog.isDebug());

        // 保证全局只注册一次service
        if (!servicesInitialized) {
            // Each pair binds a fusion service interface to this app's implementation;
            // startSelectOrder later fetches the select service through
            // ServiceManager2.getSplashSelectService.
            List<Pair<Class, Object>> list = new ArrayList<>();

            Pair<Class, Object> logService = new Pair<>(FusionLogger.class,
                    new SplashFusionLogger());
            list.add(logService);

            Pair<Class, Object> threadService = new Pair<>(ThreadService.class,
                    new SplashThreadExecutor());
            list.add(threadService);

            Pair<Class, Object> configService = new Pair<>(ConfigService2.class,
                    new SplashConfigProvider());
            list.add(configService);

            Pair<Class, Object> resDownloadService = new Pair<>(ResDownloadService.class,
                    new FusionResDownloadService());
            list.add(resDownloadService);

            Pair<Class, Object> cacheDataService = new Pair<>(SplashCacheDataService.class,
                    new FusionSplashCacheDataService());
            list.add(cacheDataService);

            Pair<Class, Object> selectService = new Pair<>(SplashSelectService.class,
                    new SplashSelectServiceImpl());
            list.add(selectService);

            Pair<Class, Object> dataService = new Pair<>(SplashDataService.class,
                    new FusionSplashNetDataServiceImpl());
            list.add(dataService);

            Pair<Class, Object> splashData = new Pair<>(SplashData.class, new EmptySplashData());
            list.add(splashData);

            // The raw cast lets the typed pair list pass to registerServices whatever element type
            // that method declares.
            ServiceManager2.getInstance().registerServices((List) list);
            servicesInitialized = true;
        }

        if (splashCallback == null) {
            splashCallback = new FusionSplashCallback();
        }
        ServiceManager2.getInstance().getEventService().register(splashCallback);
    }

    // fusion 启动接口
    public SplashManager.SelectResult startSelectOrder(String selectId, boolean isHotSplash,
            boolean isPreSelect, @NonNull SplashAdLoader loader) {
        SLog.i(TAG, "startSelectOrder selectId: " + selectId
                + ", isHotSplash: " + isHotSplash + ", isPreselect: " + isPreSelect);

        // Ensures the services are registered before the select service is looked up below.
        initServices(selectId, isHotSplash, loader);
        // 目前走 fusion 选单对应的 api

        ServiceManager2 serviceManager = ServiceManager2.getInstance();

        // 检查开关，根据需要回传事件
        if (SplashConfig.getInstance().isDisableLocalSelectOrder()) {
            // This only fires an event; selection still goes ahead.
            EventCenter.getInstance().fireOnDisableLocalSelectOrder(selectId);
        }

        SplashSelectService selectService = null;
        if (serviceManager != null) {
            selectService = serviceManager.getSplashSelectService();
        }

        // Without a select service the call fails at once with type 3 and reason 6, and nothing
        // waits.
        if (selectService == null) {
            SLog.w(TAG, "FusionAd，select order service null");
            return buildFailResult(3, 6);
        }

        // Taken before the request is built; the same value goes into createSelectRequest and into
        // buildSelectOrderResult.
        long startTime = System.currentTimeMillis();
        SelectRequest request = createSelectRequest(
                selectId, isHotSplash, isPreSelect, startTime, loader);

        // 监听选单结果回调
        SLog.i(TAG, "FusionAd，select");
        // Hands the result from the listener callback to this caller, which blocks in tryTake
        // below.
        BlockingItem<SplashManager.SelectResult> blockingItem = new BlockingItem<>();

        selectService.select(request, new SelectListener() {

            @Override
            public void onSelectFinish(SelectResult selectResult) {
                SLog.i(TAG, "onSelectFinish");
                // The whole conversion, including loader updates and EventCenter events, runs
                // inside the listener callback before the result is handed over.
                SplashManager.SelectResult orderResult = buildSelectOrderResult(selectResult,
                        selectId, isHotSplash, isPreSelect, loader, startTime);
                blockingItem.put(orderResult);
            }

            @Override
            public void onTaskPending(SelectTask selectTask) {
                SLog.i(TAG, "onSelectTaskSuccess type: " + selectTask.getTaskPriority());
            }

            @Override
            public void onTaskFinish(SelectTask selectTask) {
                SLog.i(TAG, "onSelectTaskFinish type: " + selectTask.getTaskPriority());
            }

            @Override
            public void onTaskStart(SelectTask selectTask) {
                SLog.i(TAG, "onSelectTaskStart type: " + selectTask.getTaskPriority());
            }

            @Override
            public void onTaskSkip(SelectTask selectTask) {
                SLog.i(TAG, "onSelectTaskFailure type: " + selectTask.getTaskPriority());
            }
        });

        // An interrupted wait yields null instead of a SelectResult.
        try {
            // preSelect 时使用 maxCacheCount 作为等待时长，否则使用 preloadLimit
            return blockingItem.tryTake(isPreSelect ? SplashAdConfig.getInstance().getMaxCacheCount()
                    : SplashAdConfig.getInstance().getPreloadLimit());
        } catch (InterruptedException e) {
            SLog.w(TAG, "startSelectOrder failed", e);
            return null;
        }
    }

    /**
     * Turns the fusion SelectResult into a SplashManager.SelectResult. The checks run in order. A
     * missing result or status -1 fails with type 3 and reason 7. A dynamic-background interval,
     * with dap closed and pull-screen succeeded on the loader, returns type 2 at once. Otherwise
     * the play interval decides. A passing selection is then split by result kind into a playable
     * TadOrder, an empty item, or a failure carrying the select result's code.
     */
    public final SplashManager.SelectResult buildSelectOrderResult(SelectResult selectResult,
            String selectId, boolean isHotSplash, boolean isPreSelect,
            @NonNull SplashAdLoader adLoader, long startTime) {

        // 解析结果
        SplashManager.SelectResult orderResult = new SplashManager.SelectResult();

        if (selectResult == null || selectResult.getStatus() == -1) {
            SLog.w("buildSelectOrderResult，onSelectFinish error:" + selectResult);
            return buildFailResult(3, 7);
        }

        SLog.i(TAG, "buildSelectOrderResult，onSelectFinish type :"
                + selectResult.getStatus() + ", cost time " + selectResult.getCostTime());

        SplashOrder result = selectResult.getResult();
        SLog.i(TAG, "buildSelectOrderResult，onSelectFinish:" + (result != null ? result.getCl()
                : ""));

        // 达播关闭且拉屏成功时，直接返回
        boolean isDapClose = SplashManager.isDynamicBackgroundInterval();
        if (isDapClose && adLoader.isDapClose && adLoader.isLviewSuccess) {
            SplashManager.SelectResult dapCloseCallbackResult = new SplashManager.SelectResult();
            dapCloseCallbackResult.canAddPlayRound = false;
            dapCloseCallbackResult.callBackType = 2;
            EventCenter.getInstance().fireNotPassPlayByDapClose(adLoader.getOrder(),
                    SplashManager.getSelectIdString());
            SLog.w(TAG, "buildSelectOrderResult，isDapClose, oid:" + (result != null ? result.getCl() : ""));
            return dapCloseCallbackResult;
        }

        // Computed before the background-interval adjustment below, which may override it.
        boolean isOrderValidAccordingToInterval = isOrderValidAccordingToInterval(result);

        boolean isBackgroundIntervalValid = true;
        if (isDapClose) {
            // Status 3 bypasses every interval check. Any other status must also pass the
            // background interval: status 2 with a valid order but a disallowed background
            // interval becomes invalid, and the background-interval event fires later.
            if (selectResult.getStatus() != 3) { // Dynamic_Background_Interval
                isBackgroundIntervalValid = SplashManager.isBackgroundIntervalAllowed();
                isOrderValidAccordingToInterval =
                        isOrderValidAccordingToInterval && isBackgroundIntervalValid;
            } else {
                isOrderValidAccordingToInterval = true;
            }
        }
        // Null unless the result is a TadOrder or TadEmptyItem, so the events below may receive
        // null.
        TadPojo data = toPojo(result);
        if (data != null) {
            // The fusion status is mapped to a SelectAdType by transferSelectAdType, e.g. status 3
            // becomes 2.
            data.setSelectAdType(transferSelectAdType(selectResult.getStatus()));
        }
        SLog.i(TAG,
                "buildSelectOrderResult，isOrderValidAccordingInterval:" + isOrderValidAccordingToInterval);
        if (!isOrderValidAccordingToInterval) {
            // isBackgroundIntervalValid is false only when the background interval check failed,
            // and that choice picks which event fires.
            if (isBackgroundIntervalValid) {
                EventCenter.getInstance().fireNotPassPlayIntervalAfterOrderSelected(data, selectId);
            } else {
                EventCenter.getInstance().fireNotPassPlayBackgroundInterval(data, selectId);
            }
            if (data instanceof TadEmptyItem) {
                // Only an empty item advances the loader's play round here.
                adLoader.gotoNextPlayroundForNoDisplay();
            }
            EventCenter.getInstance().fireSelectOrderCompleteWithFlag(data, selectId, isPreSelect);
            EventCenter.getInstance().fireDebugEvent(54, "", null);
            // callBackType is not set on this path, so it keeps the value the SelectResult
            // constructor gave it.
            orderResult.canAddPlayRound = false;
        } else {
            // 重新对齐参数
            if (result instanceof TadOrder) {
                TadOrder order = (TadOrder) result;
                SLog.i(TAG, "buildSelectOrderResult，可播订单:" + order.oid);
                // Rot-type-1 orders and preview orders get channel "effect"; every other order
                // takes the loader's channel.
                if (TadUtil.isRotOrderType1(order) || order.isPreviewOrder()) {
                    order.channel = "effect";
                } else {
                    order.channel = adLoader.channel;
                }
                // Both ids are taken from the loader's loadId, and loid is reset to 0.
                order.loadId = order.requestId = adLoader.loadId;
                order.loid = 0;

                order.isForbidShakeStyle = TadUtil.isForbidShakeStyle(order);
                SLog.i(TAG, "buildSelectOrderResult, isForbidShakeStyle: "
                        + order.isForbidShakeStyle);

                // 替换 serverData
                if (selectResult.getStatus() == 3) {
                    if (SplashConfig.getInstance().isEnableRealTimeUseBackendData()
                            && order.enableUseRealtimeOrder) {
                        if (order.rotInfo != null) {
                            order.setServerData(order.rotInfo.getServerData());
                        }
                    } else {
                        if (!TadUtil.isRotOrderType1(order)) {
                            String serverData = TadManager.getInstance().getServerDataForUoid(
                                    adLoader, order.uoid);
                            order.setServerData(serverData);
                        }
                    }
                }

                // Set before the global-optimal branch, which may then load this image into the
                // loader's bitmap.
                adLoader.imageBean = TadManager.getInstance().getImageBean(order);

                // 全局最优单：将图片读入内存
                if (order.isGlobalOptimalOrder()) {
                    SLog.i("buildSelectOrderResult，isGlobalOptimalOrder: " + order.getCl());
                    // The image is read only when no bitmap is loaded yet; the elapsed read time
                    // is reported as "duration" under event 1164, followed by event 1168.
                    if (adLoader.imageBitmap == null) {
                        SLog.i("buildSelectOrderResult，best order read image bitmap to memory: " + order.getCl());
                        long startReadImage = System.currentTimeMillis();
                        adLoader.getSplashImageBitmap();
                        EventCenter.getInstance().fireRealTimeSplashReport(order,
                                1164, new String[]{"duration"},
                                new String[]{String.valueOf(
                                        System.currentTimeMillis() - startReadImage)});
                        EventCenter.getInstance().fireRealTimeSplashReport(order,
                                1168,
                                new String[]{}, new String[]{});
                    }
                }

                // The loader must hold the order before buildSuccessResult validates it and fills
                // the loader.
                adLoader.setOrder(order, order.subType);
                orderResult = buildSuccessResult(selectId, isHotSplash, isPreSelect, order, adLoader);

                SLog.i("buildSelectOrderResult，select succ: " + order.getCl());
            } else if (result instanceof SelectErrorInfo || result instanceof TadEmptyItem) {
                TadEmptyItem emptyItem = null;
                if (result instanceof TadEmptyItem) {
                    emptyItem = (TadEmptyItem) result;
                    if (TadUtil.isRotOrderType1(emptyItem)) {
                        emptyItem.channel = "effect";
                    } else {
                        emptyItem.channel = adLoader.channel;
                    }
                    emptyItem.oid = emptyItem.oid;
                } else {
                    emptyItem = new TadEmptyItem();
                    emptyItem.channel = adLoader.channel;
                    emptyItem.oid = "55";
                }
                emptyItem.loadId = emptyItem.requestId = adLoader.loadId;
                emptyItem.loid = 0;

                adLoader.emptyItem = emptyItem;
                // 选单出错
                orderResult.callBackType = 2;
                SLog.i("buildSelectOrderResult，select empty order: " + emptyItem.getCl());
            } else {
                // Any other result kind, including a null result that passed the interval check,
                // fails with type 2 and the select result's code.
                orderResult = buildFailResult(2, selectResult.getCode());
                SLog.w("buildSelectOrderResult，select fail: " + selectResult.getCode());
            }

        }

        return orderResult;
    }

    /**
     * Builds a SplashSelectParams. isHotSplash goes to the preview flag, isPreselect to the
     * resource-ready flag and the timeout argument to setTimeout. The loader travels in a
     * SplashLoaderInfo, with selectId as its resourceUrl.
     */
    public final SelectRequest createSelectRequest(String selectId, boolean isHotSplash,
            boolean isPreselect, long timeout, SplashAdLoader loader) {
        SplashSelectParams params = new SplashSelectParams();
        params.setSelectId(selectId);
        params.setPreview(isHotSplash);
        params.setAppId("");
        params.setRealTime(false);
        params.setOfflineStop(false);
        params.setTraceId("splash");
        params.setOrderType(SplashAdConfig.getInstance().getPreloadLimit());
        params.setAdType(TadManager.getInstance().getBrandRound());
        params.setResourceType(TadManager.getInstance().getEffectRound());
        params.setExtras(null);
        params.setTimeout(timeout);
        params.setResourceReady(isPreselect);

        SplashLoaderInfo loaderInfo = new SplashLoaderInfo();
        loaderInfo.resourceUrl = selectId;
        loaderInfo.adLoader = loader;
        params.setLoaderInfo(loaderInfo);

        return params;
    }

    /**
     * Returns the same object cast to TadPojo when it is an order or an empty item; null,
     * SelectErrorInfo and any other kind give null.
     */
    public final TadPojo toPojo(SplashOrder data) {
        if (!(data instanceof TadOrder) && !(data instanceof TadEmptyItem)) {
            return null;
        }

        return (TadPojo) data;
    }

    /**
     * Validates the order and copies the outcome into the loader. The loader's isValidSplash then
     * decides: type 1 with a SplashAdViewFactory over the loader, or type 2 with no view creator.
     */
    public final SplashManager.SelectResult buildSuccessResult(String selectId, boolean isHotSplash,
            boolean isPreselect, TadOrder order, SplashAdLoader adLoader) {
        TadManager.ValidateResult validateOrderResult = TadManager.getInstance()
                .validateSplashOrder(order, selectId);
        SLog.d(TAG, "onSuccess, validateRet: " + validateOrderResult + ", isHotSplash: "
                + isHotSplash + ", order: " + order + ", isPreSelect: " + isPreselect);

        // If the first validation returns null it is run once more; a second null leaves the
        // loader unfilled.
        if (validateOrderResult == null) {
            validateOrderResult = TadManager.getInstance().validateSplashOrder(order, selectId);
        }
        SLog.i(TAG, "prepareAd, validateRet: " + validateOrderResult);

        if (validateOrderResult != null) {
            validateOrderResult.fillIntoLoader(adLoader);
        }

        SplashManager.SelectResult result = new SplashManager.SelectResult();
        // 可以展示
        if (adLoader.isValidSplash()) {
            SplashAdViewFactory creator = new SplashAdViewFactory(adLoader);
            result.viewCreator = creator;
            result.callBackType = 1;
        } else {
            // 不可展示
            result.callBackType = 2;
        }

        return result;
    }

    /**
     * Failures always allow adding a play round, and the reason is stored in endCode.
     */
    public final SplashManager.SelectResult buildFailResult(int callBackType, int callBackReason) {
        SLog.w("onFail，callBackType:" + callBackType + ", callBackReason:" + callBackReason);
        // 构造 Result 返回
        return createResult(callBackType, callBackReason, true);
    }


    public final SplashManager.SelectResult createResult(int callBackType, int callBackReason,
            boolean canAddPlayRound) {
        SplashManager.SelectResult result = new SplashManager.SelectResult();
        result.endCode = callBackReason;
        result.callBackType = callBackType;
        result.canAddPlayRound = canAddPlayRound;
        return result;
    }


    // 将选单结果状态转换为选单广告类型
    @TadParam.SelectAdType
    public final int transferSelectAdType(int orderType) {
        // Starts at 1, which status 2 keeps when no network is available.
        int selectAdType = 1;
        if (orderType == 2) {
            // As for a first-play order in SplashManager.setSelectAdType2: real-time only while
            // the network is available.
            if (AdCoreSystemUtil.isNetworkAvailable()) {
                selectAdType = 2;
            }
        } else if (orderType == 4
                || orderType == 1) {
            selectAdType = 1;
        } else if (orderType == 3) {
            selectAdType = 2;
        } else {
            selectAdType = 0;
        }
        SLog.i(TAG, "transferSelectAdType, orderType: " + orderType
                + ", selectAdType: " + selectAdType);
        return selectAdType;
    }

    /**
     * Returns true at once when the hot-start interval is 0. Otherwise SplashManager decides,
     * given either the order or the empty item with the other argument null, or both null for any
     * other result kind.
     */
    public boolean isOrderValidAccordingToInterval(SplashOrder data) {
        long hotStartInterval = SplashManager.getHotStartInterval();
        SLog.d(TAG, "validSplashOrderAccordingInterval, interval: " + hotStartInterval);
        if (hotStartInterval == 0) {
            return true;
        }
        TadOrder tadOrder = null;
        TadEmptyItem emptyItem = null;
        if (data instanceof TadOrder) {
            tadOrder = (TadOrder) data;
        } else if (data instanceof TadEmptyItem) {
            emptyItem = (TadEmptyItem) data;
        }
        return SplashManager.isOrderStillValid(tadOrder, emptyItem);
    }
}
