/*
 * Handles the response of a splash order request in one of two modes, chosen at construction. For
 * a real-time request, onReceived parses an order bean and picks the server or local order by the
 * time left. It may load that order's creative resources, then passes the result to
 * handleLviewResult, which fills the shared SplashAdLoader and calls onLviewFinished. For a
 * preload request, it parses a cache, stores it and starts resource downloads through
 * cacheAndDownload. Outcomes go out as EventCenter events and SplashReporter2 codes, and the
 * static listener later writes download timestamps back into the stored cache.
 */
package com.tencent.ams.splash.http;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.cache.AdStatStore;
import com.tencent.ams.splash.cache.SplashCache2;
import com.tencent.ams.splash.core.SplashConfigure;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.ImageDownloadTimestampSp;
import com.tencent.ams.splash.data.OrderParser;
import com.tencent.ams.splash.data.RealTimeSplashConfig;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.SplashCache;
import com.tencent.ams.splash.data.TadCacheSplash;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadOrderBean;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fodder.TadFodderManager;
import com.tencent.ams.splash.fodder.TadH5Manager;
import com.tencent.ams.splash.fodder.TadHippyManager;
import com.tencent.ams.splash.fodder.TadImageManager;
import com.tencent.ams.splash.fodder.TadTemplateManager;
import com.tencent.ams.splash.fusion.FusionSplashAdManager;
import com.tencent.ams.splash.manager.CanvasAdManager;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.EffectClickInfoUtil;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理拉单返回的response
 */
public class SplashOrderListener extends SplashRequest {

    /**
     * Passed unchanged into every real-time event and report; order selection never reads it.
     */
    public String selectId;
    // 广告数据自动刷新
    public static AidOnOrderCacheUpdateListener cacheUpdateListener = new AidOnOrderCacheUpdateListener();

    /**
     * Must be set through setAdLoader before a real-time response or failure arrives, because the
     * real-time paths in onFailed and onReceived use it directly.
     */
    public SplashAdLoader adLoader;

    public SplashOrderListener(String requestId, String selectId, boolean isRealTimeRequest) {
        super(requestId);
        SLog.d(logTag, "requestId: " + requestId + ", selectId: " + selectId + ", isRealTimeRequest: " + isRealTimeRequest);
        this.realTime = isRealTimeRequest;
        this.selectId = selectId;
        // Only real-time requests change the ad type here; preload requests keep the type set by
        // SplashRequest.
        if (isRealTimeRequest) {
            setAdType("lv-sp");
        }
    }

    @Override
    public void onFailed(@TadHttpListener.RequestType int requestType) {
        // May switch the ad type to lv-spot, but only for a real-time request whose loader exists
        // and has stopped waiting.
        requestLviewSpot();
        super.onFailed(requestType);
        if (this.realTime) {
            // A real-time failure marks the load unsuccessful and still calls onLviewFinished, so
            // the loader learns that this request is over.
            adLoader.isLviewSuccess = false;
            EventCenter.getInstance().fireRealTimeRequestError(slotId, getTimeCost(), netString, selectId, requestType);
            adLoader.onLviewFinished();
        } else {
            EventCenter.getInstance().firePreloadOrderNetworkError(slotId, getTimeCost(), netString);
        }
    }

    @Override
    public void onReceived(String respString, @TadHttpListener.RequestType int requestType) {
        //处理jsonString
        super.onReceived(respString, requestType);
        OrderParser orderParser = SplashConfigure.getOrderParser();
        // Without a configured parser, nothing is parsed and no event is fired; the superclass has
        // already handled the raw response.
        if (orderParser == null) {
            return;
        }
        if (realTime) {
            SLog.d(logTag, "RealTimeSplashConfig   onReceived realtime");
            CostAnalysis.splashCheckTime = System.currentTimeMillis();
            SplashReporter2.getInstance().fillErrorCode(1181);
            TadOrderBean orderbean = orderParser.parseRealTime(slotId, respString);

            // With this switch on, the full resource set of the chosen order is loaded, and the
            // local order replaces it when any required piece is missing. With it off, only the
            // splash image is loaded.
            if (SplashConfig.getInstance().isEnableFixOrderIssue()) {
                // fetch realtime order response
                TadPojo rotOrder = null;
                RealTimeResourceLoader.Response realTimeOrderResourceResponse2 = null;
                if (orderbean != null) {
                    rotOrder = selectRealTimeOrder(orderbean);
                    long curTime = System.currentTimeMillis();
                    boolean isStartReportRealTimeSelect = false;
                    if (rotOrder instanceof TadOrder && ((TadOrder) rotOrder).isRealTimeMaterialOrder) {// 选中了实时对请求，上报选单开始Log。
                        isStartReportRealTimeSelect = true;
                        reportRealTimeSelectStart();
                    } else {
                        SLog.w(logTag, "没有找到最优单：" + ((rotOrder != null) ? rotOrder.oid : "null"));
                    }

                    // fetchRealTimeResponse returns null for any order that is not a real-time
                    // material order, including an order already taken from local.
                    realTimeOrderResourceResponse2 = fetchRealTimeResponse(rotOrder);
                    boolean shouldUseLocalRealTimeOrderForDownloadImageFailed =
                            (realTimeOrderResourceResponse2 != null && realTimeOrderResourceResponse2.getPrimaryBitmap() == null);
                    boolean shouldUseLocalRealTimeOrderForDownloadResFailed =
                            isResourceIncomplete(rotOrder, realTimeOrderResourceResponse2);
                    // A null response covers both a failed load and a non-material order, so
                    // either one swaps in the local order. A response without a primary bitmap, or
                    // with missing sub-bitmaps, also triggers the swap.
                    if (realTimeOrderResourceResponse2 == null || shouldUseLocalRealTimeOrderForDownloadImageFailed
                            || shouldUseLocalRealTimeOrderForDownloadResFailed) {
                        rotOrder = orderbean.getRealTimeOrderFromLocal();
                    }

                    // Success or failure is reported only after a start was reported, so the two
                    // reports pair up.
                    if (isStartReportRealTimeSelect) {
                        long diffTime = System.currentTimeMillis() - curTime;
                        if (rotOrder instanceof TadOrder && ((TadOrder) rotOrder).isRealTimeMaterialOrder) {// 选中了实时对请求，上报选单成功Log。
                            reportRealTimeSelectSuccess(diffTime, rotOrder);
                        } else {// 选中了本地对请求，上报选单失败Log。
                            int errorCode = 0; // 0查找最优单代码异常；1下载图片接口失败；2下载地屏资源失败。
                            // With no response, the code stays 0. If the primary bitmap is
                            // missing, 1 wins even when sub-bitmaps are also missing; otherwise
                            // missing sub-resources give 2.
                            if (realTimeOrderResourceResponse2 != null) {
                                errorCode = shouldUseLocalRealTimeOrderForDownloadImageFailed ? 1 // 下载图片接口失败。
                                        : shouldUseLocalRealTimeOrderForDownloadResFailed ? 2 : errorCode; // 下载地屏资源失败。
                            }
                            reportRealTimeSelectFailed(errorCode, diffTime, rotOrder);
                        }
                    }
                }

                // The stop flag is read and the result applied under the loader's lock. If the
                // loader has already stopped, the result is dropped, and at most an SDK-protection
                // timeout event is fired.
                synchronized (adLoader.realTimeDownloadMaterialLock){
                    SLog.d(logTag, "onReceived, shouldStopProcessReadTimeDownloadMaterial: " + adLoader.shouldStopProcessReadTimeDownloadMaterial);
                    if (adLoader.shouldStopProcessReadTimeDownloadMaterial) {
                        // 检查是否需要上报 realtimeError 并附带 sdkProtection
                        if (SplashConfig.getInstance().isEnableFireRealTimeRequestTimeoutBySdkProtection()) {
                            EventCenter.getInstance().fireRealTimeRequestTimeoutBySdkProtection(rotOrder, slotId,
                                    netString, selectId, requestType);
                        }
                    } else {
                        handleLviewResult(orderbean, rotOrder, realTimeOrderResourceResponse2, requestType);
                    }
                }
            } else {
                // Here only the primary image is loaded; it is converted and stored on the loader
                // at once, and a missing image swaps in the local order. The response argument is
                // null, so handleAdHit copies no resources.
                TadPojo rotOrder = null;
                if (orderbean != null) {
                    rotOrder = selectRealTimeOrder(orderbean);
                    // fetch Bitmap
                    Bitmap imageBitmap = getSplashImageBitmap(rotOrder);
                    if (imageBitmap != null) {
                        imageBitmap = adLoader.convertSplashImage(imageBitmap);
                        adLoader.setImageBitmap(imageBitmap);
                    } else {
                        rotOrder = orderbean.getRealTimeOrderFromLocal();
                    }
                }
                handleLviewResult(orderbean, rotOrder, null, requestType);
            }

            CostAnalysis.brandOrderStartTime = System.currentTimeMillis();

        } else {
            // Preload branch: the response is parsed into a whole SplashCache instead of a single
            // order.
            SplashCache splashCache = orderParser.parsePreload(slotId, respString);
            // The cache counts as valid only when both the index map and the order map were
            // parsed; anything else is treated as a parse error.
            if (splashCache != null && splashCache.getIndexMap() != null && splashCache.getOrderMap() != null) {
                // Strategy value 1 resets the effect round whenever a fresh preload arrives.
                if (RealTimeSplashConfig.getInstance().getLocalSelectOrderStrategy() == 1) {
                    TadManager.getInstance().resetEffectRound();
                }
                EventCenter.getInstance().firePreloadOrderSuccess(slotId, getTimeCost(), netString,
                        splashCache.getIndexMap());
                // The cache is stored before the external cache listener is called, so the
                // listener sees the new data in place.
                cacheAndDownload(splashCache);
                if (SplashManager.getCacheListener() != null) {
                    SplashManager.getCacheListener().onCacheLoaded(splashCache);
                }

                if (SplashConfig.getInstance().isEnableAsyncClickReport()){
                    EffectClickInfoUtil.getInstance().clear2();
                }
            } else {
                SLog.w(logTag, "onReceived, preload parse order error.");
                if (SplashConfig.getInstance().isEnableFirePreloadOrderParseError()) {
                    EventCenter.getInstance().firePreloadOrderParseError(slotId, netString);
                }
            }
        }
    }

    /**
     * Decides the outcome of a real-time response and returns whether the loader got a result. It
     * returns false when no order was chosen, or when the loader is missing or no longer waiting.
     * It returns true after installing a cloned order or an empty item. A TadOrder with oid 55, 0
     * or 56, and any pojo that is not a TadOrder, goes to handleEmptyOrder.
     */
    public final boolean handleAdHit(TadOrderBean orderBean, TadPojo realTimeOrder,
                                RealTimeResourceLoader.Response realTimeOrderResourceResponse, int requestType) {
        SLog.d(logTag, "onAdHit ");
        SplashCache cache = TadCacheSplash.get();

        // Both null-order cases return false and differ only in the event fired: not-found when no
        // cached orders exist either, order-error otherwise.
        if (realTimeOrder == null && (cache == null || AdCoreUtils.isEmpty(cache.getOrderMap()))) {
            EventCenter.getInstance().fireRealTimeRequestOrderNotFound(slotId, getTimeCost(), netString, selectId, requestType);
            return false;
        } else if (realTimeOrder == null) {
            EventCenter.getInstance().fireRealTimeRequestOrderError(slotId, getTimeCost(), netString, selectId, requestType);
            SplashReporter2.getInstance().fillNetworkErrorWithOrderIds(1154,
                    slotId, timeCost, netString, selectId, requestType, null, orderBean);
            return false;
        } else if (adLoader == null || !adLoader.isWaiting) {
            return false;
        } else if (realTimeOrder instanceof TadOrder && !("55".equals(realTimeOrder.oid) || "0".equals(realTimeOrder.oid) || "56".equals(realTimeOrder.oid))) {

            // The fields set below go onto the clone: loid becomes 0, requestId takes the slot id,
            // and channel and loadId come from the loader.
            TadOrder order = ((TadOrder) realTimeOrder).clone();
            order.channel = adLoader.channel;
            order.requestId = slotId;
            order.loadId = adLoader.loadId;
            order.loid = 0;
            // When backend data is enabled and the order allows it, server data comes from its
            // rotInfo, and stays unset if rotInfo is null. Otherwise it is looked up by uoid,
            // except for orders that TadUtil classes as rot order type 1.
            if (SplashConfig.getInstance().isEnableRealTimeUseBackendData() && order.enableUseRealtimeOrder) {
                if (((TadOrder) realTimeOrder).rotInfo != null) {
                    order.setServerData(((TadOrder) realTimeOrder).rotInfo.getServerData());
                }
            } else if (!TadUtil.isRotOrderType1(realTimeOrder)) {
                order.setServerData(TadManager.getInstance().getServerDataForUoid(adLoader, order.uoid));
            }
            SLog.d(logTag, "onAdHit, serverData = " + order.serverData);

            if (SplashConfig.getInstance().isEnableFixOrderIssue()) {
                boolean isRealTimeMaterialOrder = order.isRealTimeMaterialOrder;
                SLog.d(logTag, "onAdHit, realTimeOrderResourceResponse: " + realTimeOrderResourceResponse
                        + ", isRealTimeMaterialOrder: " + isRealTimeMaterialOrder);
                // Resources are copied only for a real-time material order with a fetched
                // response. The secondary bitmap becomes the gesture icon, but only when the order
                // has gesture info.
                if (realTimeOrderResourceResponse != null && isRealTimeMaterialOrder) {
                    adLoader.setImageBitmap(realTimeOrderResourceResponse.getPrimaryBitmap());
                    adLoader.videoPath = realTimeOrderResourceResponse.getVideoPath();
                    Bitmap icon = realTimeOrderResourceResponse.getSecondaryBitmap();
                    if (icon != null && order.gestureInfo != null) {
                        order.gestureInfo.iconBitmap = icon;
                    }

                    if (SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList()) {
                        adLoader.setOlympic2024Resources(
                                realTimeOrderResourceResponse.getPrimaryBitmap(),
                                realTimeOrderResourceResponse.getBitmaps()
                        );
                    }
                }
            }
            adLoader.setOrder(order, order.subType);
            // The success report carries the brand round, the installed clone and the full parsed
            // bean.
            SplashReporter2.getInstance().fillNetworkWithOrderIds(1151,
                    slotId, timeCost, netString, TadManager.getInstance().getBrandRound(), selectId, requestType,
                    order, orderBean);
            EventCenter.getInstance().fireRealTimeRequestReturnRealOrder(order, slotId, getTimeCost(),
                    netString, TadManager.getInstance().getBrandRound(), selectId, requestType);
            return true;

        } else {
            handleEmptyOrder(realTimeOrder, requestType);
            return true;
        }
    }

    /**
     * Called only from handleAdHit with a non-null order, since oid is read at once. A pojo that
     * already is a TadEmptyItem is reused and changed in place; anything else gets a new item. The
     * oid stays 0 or 56, and every other value becomes 55. For example, a TadOrder with oid 55
     * yields 55.
     */
    public final void handleEmptyOrder(TadPojo realTimeOrder, int requestType) {
        SLog.d(logTag, "onAdHit, empty order.");
        TadEmptyItem emptyItem = (realTimeOrder instanceof  TadEmptyItem) ? (TadEmptyItem) realTimeOrder : new TadEmptyItem();

        if (!"0".equals(realTimeOrder.oid) && !"56".equals(realTimeOrder.oid)) {
            emptyItem.oid = "55";
        } else {
            emptyItem.oid = realTimeOrder.oid;
        }

        emptyItem.channel = adLoader.channel;
        emptyItem.loid = 0;
        // requestId and loadId both take the loader's loadId, unlike the order path, where
        // requestId is the slot id.
        emptyItem.requestId = emptyItem.loadId = adLoader.loadId;
        // A missing loc is filled with today's loc only when that switch is on.
        if (TextUtils.isEmpty(emptyItem.loc) && SplashConfig.getInstance().isEnableFixLocIssue()) {
            emptyItem.loc = TadUtil.getTodayLoc();
        }
        // A TadOrder input lends the rotInfo of its clone. For an empty-item input, emptyItem is
        // the same object, so the assignment leaves rotInfo unchanged.
        if (realTimeOrder instanceof TadOrder) {
            emptyItem.rotInfo = ((TadOrder) realTimeOrder).clone().rotInfo;
        } else if (realTimeOrder instanceof TadEmptyItem) {
            emptyItem.rotInfo = ((TadEmptyItem) realTimeOrder).rotInfo;
        }
        adLoader.emptyItem = emptyItem;
        EventCenter.getInstance().fireRealTimeRequestReturnEmptyOrder(emptyItem, slotId, getTimeCost(),
                netString, selectId, requestType);
    }

    /**
     * 开屏实时请求才上报
     */
    public final void requestLviewSpot() {
        // Called both from onFailed and after handleLviewResult has run onLviewFinished. Each call
        // checks the loader's waiting flag again at that moment.
        if (realTime && adLoader != null && !adLoader.isWaiting) {
            setAdType("lv-spot");
        }
    }

    /**
     * Resets show counts for the parsed orders, clears fusion exposures, stores the cache with
     * expired orders removed and hands it to the timestamp listener. It then refreshes each
     * resource manager's cache and queues downloads. The order map is read without a check;
     * onReceived calls this only after confirming the map is non-null.
     */
    public final void cacheAndDownload(SplashCache splashCache) {

        SLog.d(logTag, "cacheAndDownload, splashCache: " + splashCache);
        if (splashCache == null) {
            return;
        }

        ArrayList<TadOrder> orderList = new ArrayList<>();
        orderList.addAll(splashCache.getOrderMap().values());

        for (TadOrder order : orderList) {
            if (order != null && !TextUtils.isEmpty(order.oid)) {
                AdStatStore.getInstance().resetAdShowTimes(order.oid);
            }
        }

        if (FusionSplashAdManager.getInstance().isFusionEnabled()) {
            // Exposure clearing is best effort: any Throwable, including a missing class, is
            // swallowed so that caching goes on.
            try {
                com.tencent.ams.fusion.utils.FusionExposureCleaner.clearExposures();
            } catch (Throwable e) {

            }
        }

        //缓存开屏数据
        TadCacheSplash cacheSplash = new TadCacheSplash();
        cacheSplash.setSplashCache(splashCache);
        // orderList is a separate ArrayList filled before this removal, so the downloads below
        // still cover orders dropped here.
        cacheSplash.removeExpiredOrder();
        SplashCache2.cacheSplash(cacheSplash);

        if (cacheUpdateListener != null) {
            // The static listener gets the stored cache and is registered, so later download
            // timestamps are written into this cache.
            AidOnOrderCacheUpdateListener.updateAdData(cacheUpdateListener, cacheSplash);
            //监听缓存更新
            SplashManager.addOnOrderCacheUpdateListener(cacheUpdateListener);
        }

        //缓存开屏Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            AdCoreCookie.getInstance().saveCookie();
        }

        // Every manager refreshes its cache even when the order list is empty; only the downloads
        // below are skipped then.
        TadImageManager.getInstance().updateCache();
        SplashVideoManager.getInstance().updateCache();
        TadH5Manager.getInstance().updateCache();
        if (AdCoreSetting.getApp().equals(AdCoreSetting.APP.NEWS)) {
            if (SplashConfig.getInstance().isEnableHippyPreload()) {
                TadHippyManager.getInstance().updateCache();
            }
        }

        if (AdCoreUtils.isEmpty(orderList)) {
            SLog.d(logTag, "cacheAndDownload, orderList is empty, return.");
            return;
        }

        SLog.d(logTag, "try to load:" + orderList);
        // Download priority is built from the index map before any manager starts loading.
        TadFodderManager.generatePriorityMap(splashCache.getIndexMap(), orderList);
        TadImageManager.getInstance().loadResource(orderList);
        SplashVideoManager.getInstance().loadResource(orderList);
        TadH5Manager.getInstance().loadResource(orderList);
        CanvasAdManager.getInstance().downloadCanvasResources(orderList);

        if (AdCoreSetting.getApp().equals(AdCoreSetting.APP.NEWS)) {
            // Hippy resources load when either preload or the mosaic engine is enabled, whereas
            // the Hippy cache refresh above needs preload.
            if (SplashConfig.getInstance().isEnableHippyPreload()
                    || SplashConfig.getInstance().isEnableUseMosaicEngine()) {
                TadHippyManager.getInstance().loadResource(orderList);
            }
        }

        TadTemplateManager.getInstance().loadResource(orderList);
    }

    /**
     * Returns null for anything but a real-time material order. Otherwise it loads that order's
     * resources within the material timeout and passes each non-null resource through
     * convertSplashImage. Each resource is cast to Bitmap, so the loader must hand back bitmaps
     * only.
     */
    public final RealTimeResourceLoader.Response fetchRealTimeResponse(TadPojo ad) {
        if (ad instanceof TadOrder && ((TadOrder) ad).isRealTimeMaterialOrder) {
            // fetch real time image Bitmap、video、iconBitmap
            RealTimeResourceLoader.Response realTimeOrderResourceResponse2 = RealTimeResourceLoader.loadResource(((TadOrder) ad),
                    RealTimeSplashConfig.getInstance().getRealTimeMaterialTimeout());
            SLog.d(logTag, " fetchRealtimeOrderResourceResponse, response: " + realTimeOrderResourceResponse2);
            if (adLoader != null && realTimeOrderResourceResponse2 != null && realTimeOrderResourceResponse2.getAllResources() != null) {
                for (RealTimeResourceLoader.Resource resource : realTimeOrderResourceResponse2.getAllResources()) {
                    if (resource != null && resource.resource != null) {
                        Bitmap bitmap = (Bitmap) resource.resource;
                        resource.resource = adLoader.convertSplashImage(bitmap);
                    }
                }
            }

            return realTimeOrderResourceResponse2;
        }
        return null;
    }

    /**
     * 从实时请求返回的订单中选单：只有一个单时直接返回；
     * 否则根据剩余时间决定取服务端实时单还是本地单
     */
    public final TadPojo selectRealTimeOrder(TadOrderBean orderBean) {
        if (orderBean == null || orderBean.tadOrderList == null || orderBean.tadOrderList.size() == 0) {
            return null;
        }
        if (orderBean.tadOrderList.size() == 1) {
            return orderBean.tadOrderList.get(0);
        }
        // 实时请求 cpm竞价时长
        long cpmAuctionTime = (long) ((SplashConfig.getInstance().getSplashCpmTimeout()
                * 2.0) * 1000);
        // The fallback is twice the CPM timeout times 1000, so a CPM timeout of 0.5 gives 1000. It
        // is used only when the configured splash timeout is 0 or less.
        long timeout = SplashConfig.getInstance().getSplashTimeout();
        if (timeout <= 0) {
            timeout = cpmAuctionTime;
        }

        // In flexible mode, the material timeout is timeout − timeCost − threshold, e.g. 3000 −
        // 1200 − 500 = 1300; it goes negative if the request took too long. leftTime becomes the
        // threshold and extraLeftTime becomes 0.
        if (SplashConfig.getInstance().isEnableRealtimeResLoadFlexibleTimeout()) {
            long leftTimeThreshold = SplashConfig.getInstance().getRtResLoadLeftTimeThreshold();
            RealTimeSplashConfig.getInstance().setLeftTime(leftTimeThreshold);
            RealTimeSplashConfig.getInstance().setExtraLeftTime(0);

            long realTimeMaterialTimeout = timeout - timeCost - leftTimeThreshold;
            RealTimeSplashConfig.getInstance().setRealTimeMaterialTimeout(realTimeMaterialTimeout);
        }

        long timeLeft = RealTimeSplashConfig.getInstance().getLeftTime();
        long extraLeftTime = RealTimeSplashConfig.getInstance().getExtraLeftTime();
        SLog.d(logTag, "RealTimeSplashConfig  leftTime:" + timeLeft + "  extraLeftTime:" + extraLeftTime + " timeCost:" + timeCost + " timeout" + timeout);

        TadOrder realTimeOrder = orderBean.getRealTimeOrderFromService();
        // The server order wins when leftTime ≤ extraLeftTime + (timeout − timeCost). With
        // leftTime 500 and extra 0, 1800 remaining keeps it. With 300 remaining it is reported
        // with that duration, and the local order is returned.
        if (realTimeOrder != null) {
            long remainingTime = timeout - timeCost;
            if (timeLeft <= extraLeftTime + remainingTime) {
                return realTimeOrder;
            } else {
                EventCenter.getInstance().fireRealTimeSplashReport(realTimeOrder, 1167, new String[]{"duration"}, new String[]{String.valueOf(remainingTime)});
            }
        }
        return orderBean.getRealTimeOrderFromLocal();
    }

    /**
     * 为实时素材单设置 RotInfo，并加载开屏图片。
     *
     * @param orderData 实时请求选中的广告数据
     */
    public Bitmap getSplashImageBitmap(TadPojo orderData) {
        // Replaces the order's rotInfo with a fresh one of order type 1 keyed by its oid, then
        // loads the image within the material timeout. Non-material orders get null, which the
        // caller treats as a failed load.
        if (orderData instanceof TadOrder && ((TadOrder) orderData).isRealTimeMaterialOrder) {
            TadOrder tadRealTimeImageOrder = ((TadOrder) orderData);
            tadRealTimeImageOrder.rotInfo = new RotInfo(tadRealTimeImageOrder.oid);
            //加入加载类型
            tadRealTimeImageOrder.rotInfo.setOrderType(1);
            tadRealTimeImageOrder.rotInfo.setUoid(tadRealTimeImageOrder.oid);
            SLog.d("RealTimeSplashConfig", " getSplashImageBitmap isRealTimeOrderTypeFromService");
            return new RealTimeImageLoader().loadImage(tadRealTimeImageOrder, RealTimeSplashConfig.getInstance().getRealTimeMaterialTimeout());
        }
        return null;
    }

    /**
     * True only when the extra-resource switch is on, both arguments exist, the order passes
     * isCny16Or17, and some group index lacks a sub-bitmap. For example, three groups with index 2
     * missing gives true. Any exception while reading the group list also counts as incomplete.
     */
    public final boolean isResourceIncomplete(TadPojo rotOrder, RealTimeResourceLoader.Response response2) {
        if (!SplashConfig.getInstance().isEnableDownloadRealtimeOlympic24ResList()) {
            return false;
        }

        if (rotOrder == null || response2 == null) {
            return false;
        }

        if (!TadUtil.isCny16Or17(rotOrder)) {
            return false;
        }

        try {
            SafetyCreativeElements.GroupListItem[] groupListItems = rotOrder.safetyCreativeElements.groupList;
            for (int i = 0; i < groupListItems.length; i++) {
                if (response2.getSubBitmap(i) == null) {
                    return true;
                }
            }
        } catch (Throwable e) {
            return true;
        }

        return false;
    }

    public void setAdLoader(SplashAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /**
     * Applies the outcome to the loader and calls onLviewFinished whenever a loader exists. On a
     * hot start with loc status on and the dynamic-background switch on, success is set and
     * isDapClose is set without calling handleAdHit, so no order is installed. With a null loader,
     * nothing happens.
     */
    public final void handleLviewResult(TadOrderBean orderBean, TadPojo rot,
                                   RealTimeResourceLoader.Response response2, int requestType) {
        if (adLoader != null) {
            if (SplashConfig.getInstance().isEnableDynamicBackgroundIntervalInHotLaunch()) {
                if (SplashManager.isHotStartState() && TadUtil.isLocStatusOn(orderBean)) {
                    adLoader.isLviewSuccess = true;
                    adLoader.isDapClose = true;
                } else {
                    adLoader.isLviewSuccess = handleAdHit(orderBean, rot, response2, requestType);
                }
            } else {
                adLoader.isLviewSuccess = handleAdHit(orderBean, rot, response2, requestType);
            }

            adLoader.onLviewFinished();
            requestLviewSpot();

            // The ping URL is copied only on success and only when a bean was parsed.
            if (adLoader.isLviewSuccess && orderBean != null) {
                adLoader.setIpv4PingUrl(orderBean.getIpv4PingUrl());
            }
        }
    }

    /**
     * The error code goes into the custom field, and a null pojo reports an empty oid.
     */
    public final void reportRealTimeSelectFailed(int errorCode, long duration, TadPojo pojo) {
        String oid = pojo != null ? pojo.oid : "";
        SLog.w(logTag, "实时最优单选单失败，oid：" + oid + "，原因：" + errorCode + "，耗时：" + duration);
        String[] keys = {"duration", "custom", "oid"};
        String[] values = {String.valueOf(duration), String.valueOf(errorCode), oid};
        SplashReporter2.getInstance().fillKeysAndValues(1112, keys, values);
    }

    public final void reportRealTimeSelectStart() {
        SLog.i(logTag, "实时最优单选单开始");
        SplashReporter2.getInstance().fillErrorCode(1110);
    }

    /**
     * Reports the selection time and the chosen oid; a null pojo reports an empty oid.
     */
    public final void reportRealTimeSelectSuccess(long duration, TadPojo pojo) {
        String oid = pojo != null ? pojo.oid : "";
        SLog.i(logTag, "实时最优单选单成功，oid：" + oid + "，耗时：" + duration);
        String[] keys = {"duration", "oid"};
        String[] values = {String.valueOf(duration), oid};
        SplashReporter2.getInstance().fillKeysAndValues(1111, keys, values);
    }

    /**
     * 广告数据更新监听器
     */
    public static class AidOnOrderCacheUpdateListener implements SplashManager.OrderCacheUpdateListener {

        public String tag = "AidOnOrderCacheUpdateListener";

        /**
         * The cache most recently stored by cacheAndDownload. It is read and written only in
         * synchronized methods, so an update never sees a half-set value.
         */
        public TadCacheSplash adData = null;

        public final synchronized void setAdData(TadCacheSplash data) {
            SLog.d(tag, "setAdData, data: " + data);
            this.adData = data;
        }

        /**
         * Handles only update type 1. For each order, a recorded download timestamp for
         * resourceUrl0 that is greater than 0 is copied into aidTs. If any order changed, the
         * whole cache is stored again and timestamp entries are pruned against the order map.
         */
        @Override
        public synchronized void onOrderCacheUpdated(int updateType) {
            SLog.d(tag, "onCacheUpdate, adData: " + adData + ", cacheType: " + updateType);

            if (updateType != (1)) {
                return;
            }

            if (adData == null) {
                return;
            }

            // 广告数据
            SplashCache splashCache = adData;
            Map<String, TadOrder> orderMap = splashCache.getOrderMap();
            SLog.d(tag, "onCacheUpdate, orderMap: " + orderMap);

            if (orderMap == null) {
                return;
            }

            List<TadOrder> orderList = new ArrayList<>(orderMap.values());

            // 广告数据是否需要更新
            boolean needUpdate = false;

            for (TadOrder order : orderList) {
                // 需要更新时间戳的素材
                String resourceUrl = order.resourceUrl0;

                // 最新文件的时间戳
                long ts = ImageDownloadTimestampSp.getInstance().get(resourceUrl);

                // Only positive timestamps are copied, so a value of 0 or less leaves that order's
                // aidTs unchanged.
                if (ts > 0) {
                    // 文件下载成功，把文件时间戳赋值给当前广告数据
                    SLog.d(tag, "onCacheUpdate, update ts: " + ts);
                    order.aidTs = ts;
                    needUpdate = true;
                }
            }

            if (needUpdate) {
                // 更新缓存
                SplashCache2.cacheSplash(adData);
                // 移除无效的item
                ImageDownloadTimestampSp.getInstance().removeInvalidItems(orderMap);
            }
        }

        public static void updateAdData(AidOnOrderCacheUpdateListener listener, TadCacheSplash data) {
            listener.setAdData(data);
        }
    }
}
