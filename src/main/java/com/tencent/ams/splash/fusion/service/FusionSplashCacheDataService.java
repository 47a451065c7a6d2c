/*
 * Builds a preload snapshot from the locally cached splash data. requestSync reads the cache and
 * finds today's location item for the request date and the "effect" item from the cache's index
 * map. It turns their rotation infos into a brand order list and an effect order list, and also
 * picks a first-play order and a preview order. Everything is wrapped in a CachedPreloadInfo.
 * buildOrderList maps each RotInfo to one of three things: the cached TadOrder, which it modifies
 * in place; an empty placeholder from TadManager; or a FusionNotFoundSplashOrder. requestSync
 * stores the request in currentRequest before getAdLoader reads it, so placeholders take their
 * load id from the latest accepted request.
 */
package com.tencent.ams.splash.fusion.service;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheDataService;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheEntry;
import com.tencent.ams.fusion.service.splash.data.cache.SplashCacheRequest;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.SplashCache;
import com.tencent.ams.splash.data.TadCacheSplash;
import com.tencent.ams.splash.data.TadLocItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.fusion.data.CachedPreloadInfo;
import com.tencent.ams.splash.fusion.data.FusionNotFoundSplashOrder;
import com.tencent.ams.splash.fusion.data.FusionSplashPreloadInfo;
import com.tencent.ams.splash.fusion.data.SplashLoaderInfo;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FusionSplashCacheDataService implements SplashCacheDataService {

    /**
     * Set only after the cache checks in requestSync pass, so a rejected request leaves the
     * previous request in place for getAdLoader.
     */
    public SplashCacheRequest currentRequest;

    @Override
    public SplashCacheEntry requestSync(SplashCacheRequest request) {
        if (request == null) {
            SLog.w("FusionSplashCacheDataServiceImpl", "requestSync failed: null request");
            return null;
        }
        SplashCache cache = TadCacheSplash.get();
        // Each of these checks returns null instead of an entry, so a missing cache, order map or
        // index map yields no preload info at all.
        if (cache == null || cache.getOrderMap() == null) {
            SLog.w("FusionSplashCacheDataServiceImpl",
                    "requestSync failed: invalid cacheData or indexMap");
            return null;
        }
        HashMap<String, TadLocItem> indexMap = cache.getIndexMap();
        if (AdCoreUtils.isEmpty(indexMap)) {
            SLog.w("FusionSplashCacheDataServiceImpl", "requestSync failed: empty "
                    + "indexMap");
            return null;
        }
        // This must come before getAdLoader below, which reads the ad loader from currentRequest.
        currentRequest = request;
        HashMap<String, TadOrder> orderLists = cache.getOrderMap();
        FusionSplashPreloadInfo preloadInfo = new FusionSplashPreloadInfo();
        preloadInfo.setDate(request.getDate());
        // Today's location item is looked up through TadManager by date, while the effect item
        // further down comes from the cache's index map.
        TadManager tadManager = TadManager.getInstance();
        // 解析今日
        TadLocItem todayLocItem = tadManager.getLocItem(request.getDate());
        SplashAdLoader adLoader = getAdLoader();
        if (todayLocItem != null) {
            // If rotInfos is null, the brand list is simply not set; getCachedOrderList would
            // return null for an empty array too.
            if (todayLocItem.getRotInfos() != null) {
                preloadInfo.setBrandOrderList(getCachedOrderList(orderLists, request.getDate(),
                        todayLocItem, true, adLoader));
            }
            // 获取首次启动单子
            RotInfo firstPlayRotInfo = todayLocItem.getFirstPlayRotInfo();
            // The first-play order is the shared cached TadOrder, modified in place: its channel
            // becomes the request date and it is flagged as first play. If the uoid is missing
            // from the cache, a placeholder carrying only the uoid is used instead.
            if (firstPlayRotInfo != null && !TextUtils.isEmpty(firstPlayRotInfo.getUoid())) {
                TadOrder order = orderLists.get(firstPlayRotInfo.getUoid());
                if (order != null) {
                    order.setServerData(firstPlayRotInfo.getServerData());
                    order.loc = todayLocItem.getLoc();
                    order.channel = request.getDate();
                    order.isFirstPlaySplash = true;
                    order.rotInfo = firstPlayRotInfo;
                    preloadInfo.setFirstPlayOrder(order);
                    SLog.i("FusionSplashCacheDataServiceImpl",
                            "requestSync find firstPlay order: "
                                    + order.oid);
                } else {
                    SLog.i("FusionSplashCacheDataServiceImpl",
                            "requestSync not find firstPlay order: "
                                    + firstPlayRotInfo.getUoid());
                    FusionNotFoundSplashOrder firstOrder = new FusionNotFoundSplashOrder();
                    firstOrder.uoid = firstPlayRotInfo.getUoid();
                    preloadInfo.setFirstPlayOrder(firstOrder);
                }
            }
        } else {
            SLog.w("FusionSplashCacheDataServiceImpl",
                    "requestSync todayLocItem is null");
        }
        // "effect" is the fixed index-map key for the effect location; its orders are built with
        // isBrand false.
        TadLocItem effectLocItem = indexMap.get("effect");
        if (effectLocItem != null) {
            preloadInfo.setEffectOrderList(getCachedOrderList(orderLists,
                    "effect", effectLocItem, false, adLoader));
            RotInfo effectRotInfo = effectLocItem.getPreviewRotInfo();
            // Unlike the first-play order, the preview order gets no server data, and no
            // placeholder is set when its uoid is missing from the cache.
            if (effectRotInfo != null && !TextUtils.isEmpty(effectRotInfo.getUoid())) {
                TadOrder effectOrder = orderLists.get(effectRotInfo.getUoid());
                if (effectOrder != null) {
                    effectOrder.channel = "effect";
                    effectOrder.loc = effectLocItem.getLoc();
                    effectOrder.rotInfo = effectRotInfo;
                    preloadInfo.setPreviewOrder(effectOrder);
                    SLog.i("FusionSplashCacheDataServiceImpl",
                            "requestSync find preview order: " + effectOrder.oid);
                } else {
                    SLog.i("FusionSplashCacheDataServiceImpl",
                            "requestSync not find preview order");
                }
            }
        } else {
            SLog.w("FusionSplashCacheDataServiceImpl",
                    "requestSync todayLocItem is null");
        }
        // Any of the lists or orders in preloadInfo may be left unset when the matching location
        // item or rot info is absent.
        CachedPreloadInfo cachedPreloadInfo = new CachedPreloadInfo(preloadInfo);
        return cachedPreloadInfo;
    }

    /**
     * A null order map is replaced by an empty one, so every rot info then becomes a placeholder
     * or a not-found order. The method returns null for a null location item or empty rotInfos,
     * and otherwise the non-null list from buildOrderList.
     */
    public final List<SplashOrder> getCachedOrderList(HashMap<String, TadOrder> orderLists,
            String channel, TadLocItem todayLocItem, boolean isBrand,
            SplashAdLoader adLoader) {
        if (orderLists == null) {
            SLog.w("FusionSplashCacheDataServiceImpl",
                    "getCachedOrderList: null orderMap, channel=" + channel);
            orderLists = new HashMap<>();
        }
        SLog.d("FusionSplashCacheDataServiceImpl",
                "getCachedOrderList locItem: " + todayLocItem + ", channel=" + channel);
        if (todayLocItem == null || AdCoreUtils.isEmpty(todayLocItem.getRotInfos())) {
            SLog.w("FusionSplashCacheDataServiceImpl",
                    "getCachedOrderList: empty locItem or rotInfos, channel=" + channel);
            return null;
        }
        List<SplashOrder> orderList = buildOrderList(orderLists, todayLocItem.getRotInfos(),
                channel, todayLocItem, isBrand, adLoader);
        SLog.d("FusionSplashCacheDataServiceImpl",
                "getCachedOrderList: order size=" + orderList.size() + ", channel=" + channel);
        return orderList;
    }

    /**
     * Output keeps the order of locRotInfos, and entries with a null RotInfo or an empty uoid are
     * dropped. For each remaining entry, the checks run in this order: the brand empty-order test,
     * then the cache lookup, then the oid rules for orders that are not cached, and finally a
     * not-found placeholder.
     */
    @NonNull
    public final List<SplashOrder> buildOrderList(HashMap<String, TadOrder> orderLists,
            RotInfo[] locRotInfos, String channel, TadLocItem locItem, boolean isBrand,
            SplashAdLoader adLoader) {
        SLog.d("FusionSplashCacheDataServiceImpl",
                "getOrderList, orderMap: " + orderLists + ", rotInfos: " + locRotInfos
                        + ", isBrand: " + isBrand);
        List<SplashOrder> orderList = new ArrayList<>();
        if (locRotInfos != null) {
            TadManager tadManager = TadManager.getInstance();
            for (RotInfo rotInfo : locRotInfos) {
                if (rotInfo != null && !TextUtils.isEmpty(rotInfo.getUoid())) {
                    // This test runs before the cache lookup, so such a brand rot info yields an
                    // empty item even when its uoid is cached.
                    if (isBrand && TadUtil.isEmptyOrder55(rotInfo)) {
                        // Empty items get position 0 and an empty load id when no ad loader is
                        // available.
                        orderList.add(tadManager.createEmptyItem(rotInfo.getOid(),
                                rotInfo.getUoid(), channel, 0, locItem.getLoc(),
                                adLoader != null ? adLoader.loadId : "",
                                rotInfo.getServerData(), locItem.getReqId(), rotInfo));
                        SLog.d("FusionSplashCacheDataServiceImpl",
                                "getOrderList, add合约空单: "
                                        + rotInfo.getOid());
                        continue;
                    }
                    TadOrder orderTemp = orderLists.get(rotInfo.getUoid());
                    if (orderTemp != null) {
                        // These writes change the shared cached order. If the same uoid appears
                        // twice, the same object is added twice and keeps the values of the last
                        // rot info.
                        orderTemp.oid = rotInfo.getOid();
                        orderTemp.uoid = rotInfo.getUoid();
                        orderTemp.channel = channel;
                        orderTemp.loc = locItem.getLoc();
                        orderTemp.requestId = locItem.getReqId();
                        orderTemp.setServerData(rotInfo.getServerData());
                        orderTemp.rotInfo = rotInfo;
                        orderList.add(orderTemp);
                        SLog.d("FusionSplashCacheDataServiceImpl",
                                "getOrderList, add实单: "
                                        + orderTemp.getUoid());
                    } else {
                        // For an order not found in the cache, brand oid "55" becomes a contract
                        // placeholder, and effect oids "0" or "56" become bidding placeholders.
                        if (isBrand && "55".equalsIgnoreCase(rotInfo.getOid())) {
                            orderList.add(tadManager.createEmptyItem(rotInfo.getOid(),
                                    rotInfo.getUoid(), channel, 0, locItem.getLoc(),
                                    adLoader != null ? adLoader.loadId : "",
                                    rotInfo.getServerData(), locItem.getReqId(), rotInfo));
                            SLog.d("FusionSplashCacheDataServiceImpl",
                                    "getOrderList, add合约空单: " + rotInfo.getOid());
                            continue;
                        } else if (!isBrand && (
                                "0".equalsIgnoreCase(rotInfo.getOid())
                                        || "56".equalsIgnoreCase(rotInfo.getOid()))) {
                            // The channel is fixed to "effect" here rather than taken from the
                            // channel parameter.
                            orderList.add(tadManager.createEmptyItem(rotInfo.getOid(),
                                    rotInfo.getUoid(), "effect", 0,
                                    locItem.getLoc(), adLoader != null ? adLoader.loadId : "",
                                    rotInfo.getServerData(), locItem.getReqId(), rotInfo));
                            SLog.d("FusionSplashCacheDataServiceImpl",
                                    "getOrderList, add竞价空单: "
                                            + rotInfo.getOid());
                            continue;
                        }
                        SLog.w("FusionSplashCacheDataServiceImpl",
                                "getOrderList, 订单未找到: "
                                        + rotInfo.getOid());
                        FusionNotFoundSplashOrder notFoundOrder = new FusionNotFoundSplashOrder();
                        notFoundOrder.uoid = rotInfo.getUoid();
                        // orderType is 0 for brand and 1 for effect; priceMode is set to 1 only
                        // for brand orders.
                        notFoundOrder.orderType = isBrand ? 0 : 1;
                        if (isBrand) {
                            notFoundOrder.priceMode = 1;
                        }
                        orderList.add(notFoundOrder);
                    }
                }
            }
        }
        SLog.d("FusionSplashCacheDataServiceImpl", "getOrderList, orders: " + orderList);
        return orderList;
    }

    /**
     * Returns null when no request has been accepted yet or when its loader info is not a
     * SplashLoaderInfo.
     */
    public final SplashAdLoader getAdLoader() {
        if (currentRequest != null && currentRequest.getLoaderInfo() instanceof SplashLoaderInfo) {
            return ((SplashLoaderInfo) currentRequest.getLoaderInfo()).adLoader;
        }
        return null;
    }
}
