/*
 * Fetches one anchor ad configuration per playback and spreads its ad items and scene bindings
 * into static lookup tables, so later ad requests for a slot type and index can be built locally
 * without another network round-trip. requestAd clears all shared state, derives a dedicated
 * request and monitor, and runs the lives request. AnchorLivesRequestHandler then stores the
 * returned VideoInfo, indexes items and bindings through handlerAnchorBinding, reports ticker
 * positions to the ad listener and sends a monitor ping. createAdResponse later reads those tables
 * on a worker thread and delivers its result on the main thread. Because all state is static and
 * shared, createAdResponse produces nothing until a response has been stored.
 */
package com.tencent.ads.v2.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorAdHelper {
    private static final String TAG = AnchorAdHelper.class.getSimpleName();
    private static final int WAIT_TIME_OUT = 4000;

    /**
     * Placeholder orders (oid 1) keyed by "oid_creativeId", because several of them share oid 1
     * and differ only by creative; filled by handlerAnchorBinding and read by findAdItem.
     */
    private static Map<String, AdItem> emptyOrderMap = new HashMap<String, AdItem>();
    /**
     * Real orders, keyed by the oid alone as a string.
     */
    private static Map<String, AdItem> realOrderMap = new HashMap<String, AdItem>();
    /**
     * Order lists per slot, keyed "<type>_<index>"; getOrderListItems finds an entry only when
     * Utils.getAdType yields the same type string that the binding item carries.
     */
    private static Map<String, NewAnchorBindingItem.OrderListItem[]> typeOrderListMap = new HashMap<String, NewAnchorBindingItem.OrderListItem[]>();
    /**
     * Binding items by scene id; a later binding with the same scene id replaces the earlier one.
     */
    private static Map<String, NewAnchorBindingItem> anchorBindingItemMap = new HashMap<String, NewAnchorBindingItem>();
    /**
     * Set by requestAd and cleared after its one callback, so each request notifies at most once;
     * requestAd also compares against it to skip a duplicate call.
     */
    private static AnchorAdRequestListener listener;
    private static AdMonitor anchorAdMonitor;
    /**
     * True from requestAd until the handler finishes or fails, or until reset runs.
     */
    private static boolean isRequesting;
    private static AnchorLivesRequestHandler livesRequestHandler;
    /**
     * Reused by createAdResponse as the request handed to AdResponseCreator.
     */
    static LivesRequest livesRequest;
    /**
     * Last successful result, the source for every response that createAdResponse builds.
     */
    static VideoInfo videoInfo;
    /**
     * Copied into each request that createAdResponse fills.
     */
    static String requestId;

    /**
     * Aborts the in-flight lives request and detaches its async injector, and only when both the
     * request and its handler exist; any Throwable is swallowed so that reset and destroy always
     * carry on.
     */
    private static void cancelRequestAd() {
        try {
            if (livesRequest != null && livesRequestHandler != null) {
                ServiceManager.getLivesLviewService().abort(livesRequest, livesRequestHandler, true);
                ((BasicLivesRequest)livesRequest).setAsyncInjector(null);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * The two flags are set on the calling thread before the worker starts. On the worker, an
     * early return (no stored VideoInfo, no order list, no resolvable items) and any generic
     * exception end without calling the listener at all; only an AdException or a rejection by
     * onCreateFinishInThread reaches onCreateFailed.
     */
    public static void createAdResponse(final AdRequest request, final CreateAdResponseListener listener) {
        request.setLviewRequested(true);
        request.markOffline();
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (videoInfo == null) {
                    return;
                }
                try {
                    // Chooses the order list from the request's ad type and ZC index.
                    NewAnchorBindingItem.OrderListItem[] lists = getOrderListItems(request);
                    if (lists == null || lists.length == 0) {
                        return;
                    }
                    List<NewAnchorBindingItem> tempAnchorBindingItems = new ArrayList<NewAnchorBindingItem>();
                    // Whenever the loop stops after the first order, the response carries a single
                    // binding item; an unknown scene id adds a null entry.
                    for (NewAnchorBindingItem.OrderListItem item : lists) {
                        tempAnchorBindingItems.add(getAnchorBindingItem(item.getSceneId()));
                        //只有类型9和17会收集所有订单的绑定信息
                        if (request.getAdType() != 9 && request.getAdType() != 17) {
                            break;
                        }
                    }
                    // Resolves the orders into cached AdItems, with ranks and ping flags reset.
                    AdItem[] items = getAdItems(lists);
                    if (items == null || items.length == 0) {
                        return;
                    }
                    // Copies the stored request-time monitor data into this request's monitor
                    // before the response is built.
                    fillAdMonitor(request, items);
                    request.setAid(videoInfo.getAid());
                    request.setRequestId(requestId);
                    AdResponseCreator adResponseCreator = new AdResponseCreator(request);
                    // Builds a new VideoInfo from the cached one and gives it only the selected
                    // items, instead of setting the items on the shared instance.
                    VideoInfo videoInfo = new VideoInfo(AnchorAdHelper.videoInfo);
                    videoInfo.setAdItemArray(items);
                    AdResponse adResponse = adResponseCreator.create(livesRequest, videoInfo);
                    adResponse.setAnchorBindingItems(tempAnchorBindingItems.toArray(new NewAnchorBindingItem[0]));
                    // Runs on the worker thread; a non-null ErrorCode rejects the response and
                    // sends it, still attached, to onCreateFailed.
                    ErrorCode failReason = listener.onCreateFinishInThread(adResponse);
                    if (failReason != null) {
                        fireFailed(adResponse, failReason);
                        return;
                    }
                    request.setAdResponse(adResponse);
                    // Takes the vid from the response only when the request has none.
                    if (TextUtils.isEmpty(request.getVid()) && !TextUtils.isEmpty(adResponse.getVid())) {
                        request.setVid(adResponse.getVid());
                    }
                    // Success is delivered on the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCreateFinish(adResponse);
                        }
                    });
                    return;

                } catch (AdException ex) {
                    // An AdException is reported without a response.
                    fireFailed(null, ex.getErrorCode());
                    return;
                } catch (Exception ex) {
                }
            }

            // Posts the failure to the main looper, the same thread that receives the success
            // callback.
            public void fireFailed(final AdResponse adResponse, final ErrorCode errorCode) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCreateFailed(adResponse, errorCode);
                    }
                });
            }
        });
    }

    /**
     * A ZC index of -1 counts as 0. For example, a type string "T" with index -1 gives key "T_0",
     * and with index 2 gives "T_2".
     */
    static NewAnchorBindingItem.OrderListItem[] getOrderListItems(AdRequest request) {
        int zcIndex = request.getZCIndex() == -1 ? 0 : request.getZCIndex();
        String typeAndZC = Utils.getAdType(request.getAdType()) + "_" + zcIndex;
        return typeOrderListMap.get(typeAndZC);
    }

    /**
     * Lcount is the position in the order list plus one, not the position among the found items.
     * If order 0 has no item, the first returned item gets lcount 2; super-corner items always get
     * 1. The AdItems come from the shared maps, so their click URL, report item and playing
     * creative are overwritten on each call. Returns an empty array, not null, when no order
     * resolves.
     */
    static AdItem[] getAdItems(NewAnchorBindingItem.OrderListItem[] lists) {
        if (lists == null || lists.length == 0) {
            return null;
        }
        List<AdItem> tmeAdItems = new ArrayList<AdItem>();
        for (int i = 0; i < lists.length; i++) {
            NewAnchorBindingItem.OrderListItem orderListItem = lists[i];
            AdItem adItem = findAdItem(orderListItem);
            if (adItem != null) {
                if (AdParam.AD_TYPE_SUPER_CORNER.equals(adItem.getType())) {
                    adItem.setLcount(1);
                } else {
                    adItem.setLcount(i + 1);
                }
                // Clears the pinged flags so that a cached item reused for a new slot reports
                // again.
                resetAdItemPingState(adItem);
                tmeAdItems.add(adItem);
                // The creative is picked by the order's creId; if none matches, the previous
                // playing creative is kept.
                CreativeItem creativeItem = adItem.getCreativeItem(orderListItem.getCreId());
                if (creativeItem != null) {
                    resetCreativePingState(creativeItem);
                    adItem.setPlayingCreative(creativeItem);
                }
                adItem.setClickUrl(orderListItem.getLink());
                adItem.setReportItem(new ReportItem(orderListItem.getReportUrl(), orderListItem.getReportTime()));
            }
        }
        return tmeAdItems.toArray(new AdItem[0]);
    }

    /**
     * Acts only when both the request's monitor and the stored anchorAdMonitor exist. It copies
     * the mapping data recorded at request time and marks step "2" (initAdMonitor uses "1"). The
     * soid comes from the first item's report URL and the scene id from the first order.
     */
    static void fillAdMonitor(AdRequest request, AdItem[] adItems) {
        if (request != null && request.getAdMonitor() != null && anchorAdMonitor != null) {
            AdMonitor adMonitor = request.getAdMonitor();
            adMonitor.setVid2aid(anchorAdMonitor.getVid2aid());
            adMonitor.setOid2url(anchorAdMonitor.getOid2url());
            adMonitor.setAid2oid(anchorAdMonitor.getAid2oid());
            adMonitor.setMerge(anchorAdMonitor.getMerge());
            adMonitor.setAid(anchorAdMonitor.getAid());
            adMonitor.setTpid(anchorAdMonitor.getTpid());
            adMonitor.setVideoDuration(anchorAdMonitor.getVideoDuration());
            adMonitor.setBid("10021008");
            adMonitor.setStep("2");
            if (adItems != null && adItems.length > 0) {
                if (adItems[0].getReportItem() != null) {
                    adMonitor.setSoid(Utils.getValueFromLink(adItems[0].getReportItem().getUrl(), "soid"));
                }
            }
            NewAnchorBindingItem.OrderListItem[] orderListItems = getOrderListItems(request);
            if (orderListItems != null && orderListItems.length > 0) {
                adMonitor.setSceneid(orderListItems[0].getSceneId());
            }
        }
    }

    /**
     * True when the crash flag is set. Otherwise true only if the same vid was last played between
     * 1 second and the configured interval ago, in seconds. With an interval of 30: 0.5 s ago
     * gives false, 10 s gives true and 40 s gives false. Having no earlier play also gives false.
     */
    private static boolean isContinuePlay(AdRequest adRequest) {
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return true;
        }

        boolean isLive = adRequest.getLive() == 1;

        AdPlayController.AdPlayInfo adPlayInfo = AdPlayController.getInstance().getLastPlayedInfo(adRequest.getVid());
        if (adPlayInfo == null) {
            return false;
        }

        //判断间隔时间
        int interval = isLive ? AdConfig.getInstance().getLiveVidPlayInterval() : AdConfig.getInstance().getVidPlayInterval();
        long now = System.currentTimeMillis();
        long timeDiff = now - adPlayInfo.getLastPlayedDate().getTime();
        // Multiplying by 1000L keeps the millisecond bound in long arithmetic.
        if (timeDiff > 1000 && timeDiff < interval * 1000L) {
            return true;
        }

        return false;
    }

    /**
     * Builds the lives request from AdPing's lview parameters plus anchor=1, with HTTP-first
     * caching. It marks the request offline when cached video is playing; that flag later makes
     * handlerAnchorBinding drop most slot types without WiFi.
     */
    public static LivesRequest createLivesRequest(AdRequest adRequest) {
        BasicLivesRequest request = new BasicLivesRequest(15);
        Map<String, String> params = AdPing.getLViewMap(adRequest, true);
        params.put("anchor", "1");
        request.setCacheType(CacheType.HTTP_FIRST);
        request.setParams(params);
        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());
        request.setAsyncInjector(null);
        request.setContinuePlay(isContinuePlay(adRequest));//设置是否续播
        request.setOffline(adRequest.isPlayCacheVideo());

        request.setLoadByJce(LivesUtils.checkAdLoadByJce(15));
        return request;
    }

    /**
     * Request info is merged first and report info second, so a key present in both takes the
     * report value. The monitor is kept as anchorAdMonitor for later pings and for fillAdMonitor.
     */
    private static void initAdMonitor(AdRequest adRequest) {
        AdMonitor adMonitor = adRequest.getAdMonitor();
        adMonitor.setRequestId(adRequest.getRequestId());

        Map<String, String> otherInfo = new HashMap<String, String>();
        if (adRequest.getRequestInfoMap() != null) {
            otherInfo.putAll(adRequest.getRequestInfoMap());
        }
        if (adRequest.getReportInfoMap() != null) {
            otherInfo.putAll(adRequest.getReportInfoMap());
        }
        adMonitor.setOtherInfo(otherInfo);
        adMonitor.setAdType(adRequest.getAdType(), adRequest.isOfflineCPD());

        adMonitor.setTpid(adRequest.getSingleRequestInfo("tpid"));
        adMonitor.setStartReqTime(System.currentTimeMillis());
        adMonitor.setStep("1");
        adMonitor.setBid("10021008");

        anchorAdMonitor = adMonitor;
    }

    /**
     * Copies identity and playback fields into a fresh request of type 15, taking the mid from
     * AdStore. The ad listener is shared, so ticker info reaches the original caller. Each call
     * replaces anchorAdMonitor, including calls made from doMonitorErrorPing.
     */
    private static AdRequest newRequest(AdRequest originalRequest) {
        AdRequest adRequest = new AdRequest(originalRequest.getVid(),
                originalRequest.getCid(), 15);
        adRequest.setUin(originalRequest.getUin());
        adRequest.setLoginCookie(originalRequest.getLoginCookie());
        adRequest.setFmt(originalRequest.getFmt());
        adRequest.setMid(AdStore.getInstance().getMid());
        adRequest.setSdtfrom(originalRequest.getSdtfrom());
        adRequest.setPlatform(originalRequest.getPlatform());
        adRequest.setPu(originalRequest.getPu());
        adRequest.setGuid(originalRequest.getGuid());
        adRequest.setRequestInfoMap(originalRequest.getRequestInfoMap());
        adRequest.setReportInfoMap(originalRequest.getReportInfoMap());
        adRequest.setCache(originalRequest.isCached());
        adRequest.setPlayMode(originalRequest.getPlayModeStr());
        adRequest.setLive(originalRequest.getLive());
        adRequest.setVideoDura(originalRequest.getVideoDura());
        adRequest.setAdListener(originalRequest.getAdListener());

        //初始化monitor信息
        initAdMonitor(adRequest);
        return adRequest;
    }

    /**
     * The same listener returns early only while it is still registered, since it is cleared after
     * its callback. The listener is assigned after reset because reset nulls it.
     */
    public static void requestAd(AdRequest request, AnchorAdRequestListener requestListener) {
        if (requestListener != null && requestListener.equals(listener)) {
            return;
        }
        reset();
        isRequesting = true;
        AdRequest reqRequest = newRequest(request);
        livesRequest = createLivesRequest(reqRequest);
        requestId = livesRequest.requestId();
        listener = requestListener;
        if (livesRequest != null) {
            livesRequestHandler = new AnchorLivesRequestHandler(reqRequest);
            ServiceManager.getLivesLviewService().exec(livesRequest, livesRequestHandler);
        }
    }

    /**
     * Only cancels the request and drops the listener; the tables and VideoInfo stay in place, so
     * createAdResponse can still build responses afterwards, whereas reset clears everything.
     */
    public static void destroy() {
        cancelRequestAd();
        listener = null;
    }

    public static void reset() {
        cancelRequestAd();
        listener = null;
        livesRequest = null;
        livesRequestHandler = null;
        videoInfo = null;
        anchorAdMonitor = null;
        isRequesting = false;
        emptyOrderMap.clear();
        realOrderMap.clear();
        typeOrderListMap.clear();
        anchorBindingItemMap.clear();
    }

    /**
     * Uses only the first creative, so findAdItem's "1_creId" lookup matches only when the order
     * names that creative.
     */
    private static String createOrderMapKey(AdItem adItem) {
        //如果重复，以最后一条为准
        return adItem.getOid() + "_" + adItem.getCreativeItems()[0].getId();
    }

    /**
     * Sets the binding's ad type from the first order's item only; if that order has no indexed
     * item, the type stays as it was.
     */
    private static void fillBindingItem(NewAnchorBindingItem bindingItem) {
        if(bindingItem.getOrderList() == null || bindingItem.getOrderList().length == 0) {
            return;
        }
        for(int i = 0; i < bindingItem.getOrderList().length; i++) {
            AdItem adItem = findAdItem(bindingItem.getOrderList()[i]);
            if(adItem != null && i == 0) {
                bindingItem.setAdType(adItem.getType());
            }
        }
    }

    /**
     * Items without creatives are never indexed. Sorting the Arrays.asList view also reorders the
     * response's own binding array, following NewAnchorBindingItem's natural order. Per-type
     * counters give each binding its index, so the sort order decides which binding becomes "_0".
     * Bindings are stored by scene id even when their type gets no ticker.
     */
    private static ArrayList<AdTickerInfo> handlerAnchorBinding(AdResponse adResponse) {
        NewAnchorBindingItem[] bindingItems = adResponse.getAnchorBindingItems();
        if (bindingItems == null) {
            return null;
        }
        AdItem[] adItems = adResponse.getAdItemArray();
        if(adItems == null || adItems.length == 0) {
            return null;
        }
        for(AdItem adItem : adItems) {
            if(adItem.getCreativeItems() == null || adItem.getCreativeItems().length == 0) {
                continue;
            }
            if(adItem.getOid() == 1) {
                emptyOrderMap.put(createOrderMapKey(adItem), adItem);
            } else  {
                realOrderMap.put(String.valueOf(adItem.getOid()), adItem);
            }
        }
        ArrayList<AdTickerInfo> tickerInfos = new ArrayList<AdTickerInfo>();
        List<NewAnchorBindingItem.OrderListItem> cornerList = new ArrayList<NewAnchorBindingItem.OrderListItem>();
        List<NewAnchorBindingItem.OrderListItem> wsjList = new ArrayList<NewAnchorBindingItem.OrderListItem>();
        AdTickerInfo cornerTickInfo = null;
        int countMidRool = 0;
        int countIVB = 0;
        int countPass = 0;
        int countCorner = 0;
        List<NewAnchorBindingItem> stringList = Arrays.asList(bindingItems);
        Collections.sort(stringList);
        boolean isWifiConnected = AdCoreSystemUtil.isWifiConnected();
        for(int i = 0; i < stringList.size(); i++) {
            NewAnchorBindingItem bindingItem = stringList.get(i);
            anchorBindingItemMap.put(bindingItem.getSceneId(), bindingItem);
            fillBindingItem(bindingItem);
            // Super-corner and cmidroll share one type-9 ticker, created once. Their orders are
            // merged under the fixed keys "WSJ_0" and "CZC_0", and because this happens before the
            // offline check they are kept even offline without WiFi.
            if (AdParam.AD_TYPE_SUPER_CORNER.equals(bindingItem.getAdType()) ||
                    AdParam.AD_TYPE_CMIDROLL.equals(bindingItem.getAdType())) {
                if (cornerTickInfo == null) {
                    cornerTickInfo = new AdTickerInfo(9, 0, 0, 0);
                    tickerInfos.add(cornerTickInfo);
                }
                if (AdParam.AD_TYPE_SUPER_CORNER.equals(bindingItem.getAdType())) {
                    wsjList.addAll(Arrays.asList(bindingItem.getOrderList()));
                } else if (AdParam.AD_TYPE_CMIDROLL.equals(bindingItem.getAdType())) {
                    cornerList.addAll(Arrays.asList(bindingItem.getOrderList()));
                }
                continue;
            }
            //离线请求且非WiFi时跳过以下类型
            if (livesRequest != null && livesRequest.isOffline() && !isWifiConnected) {
                continue;
            }
            // For example, two midroll bindings produce keys "<type>_0" and "<type>_1" and tickers
            // with indices 0 and 1. The binding time is cast to int, and types outside these four
            // get no ticker or table entry.
            if (AdParam.AD_TYPE_MIDROLL_VALUE.equals(bindingItem.getAdType())) {
                countMidRool++;
                tickerInfos.add(new AdTickerInfo(4, -1,
                        (int) bindingItem.getTime(), countMidRool - 1));
                typeOrderListMap.put(bindingItem.getAdType() + "_" + (countMidRool - 1), bindingItem.getOrderList());
            } else if (AdParam.AD_TYPE_IVB_VALUE.equals(bindingItem.getAdType())) {
                countIVB++;
                tickerInfos.add(new AdTickerInfo(5, 1,
                        (int) bindingItem.getTime(), countIVB - 1));
                typeOrderListMap.put(bindingItem.getAdType() + "_" + (countIVB - 1), bindingItem.getOrderList());
            } else if (AdParam.AD_TYPE_CLICK_BUY_VALUE.equals(bindingItem.getAdType())) {
                countPass++;
                tickerInfos.add(new AdTickerInfo(8, 3,
                        (int) bindingItem.getTime(), countPass - 1));
                typeOrderListMap.put(bindingItem.getAdType() + "_" + (countPass - 1), bindingItem.getOrderList());
            } else if (AdParam.AD_TYPE_CORNER_SIGN_VALUE.equals(bindingItem.getAdType())) {
                countCorner++;
                tickerInfos.add(new AdTickerInfo(6, 4,
                        (int) bindingItem.getTime(), countCorner - 1));
                typeOrderListMap.put(bindingItem.getAdType() + "_" + (countCorner - 1), bindingItem.getOrderList());
            }
        }
        // The merged lists are stored only when they are non-empty.
        if(wsjList.size() > 0) {
            typeOrderListMap.put("WSJ_0", wsjList.toArray(new NewAnchorBindingItem.OrderListItem[0]));
        }
        if(cornerList.size() > 0) {
            typeOrderListMap.put("CZC_0", cornerList.toArray(new NewAnchorBindingItem.OrderListItem[0]));
        }
        return tickerInfos;
    }

    /**
     * Builds a throwaway request only to get a freshly initialised monitor for the error ping.
     */
    public static void doMonitorErrorPing(AdRequest originalRequest, ErrorCode errorCode) {
        AdRequest adRequest = newRequest(originalRequest);
        adRequest.getAdMonitor().setErrorCode(errorCode);
        AdPing.doMonitorPing(adRequest.getAdMonitor());
    }

    /**
     * A null error code leaves the monitor's existing code untouched before the ping.
     */
    public static void doMonitorPing(ErrorCode errorCode) {
        if(anchorAdMonitor != null && errorCode != null) {
            anchorAdMonitor.setErrorCode(errorCode);
        }
        AdPing.doMonitorPing(anchorAdMonitor);
    }

    public static boolean isRequesting() {
        return isRequesting;
    }

    /**
     * Clears pinged flags on every report list of the item so that it reports again.
     */
    private static void resetAdItemPingState(AdItem adItem) {
        if (adItem.getReportItem() != null) {
            adItem.getReportItem().setPinged(false);
        }
        if (adItem.getReportSdkItem() != null) {
            for (ReportItem item : adItem.getReportSdkItem()) {
                item.setPinged(false);
            }
        }
        if (adItem.getReportUrlOther() != null) {
            for (ReportItem item : adItem.getReportUrlOther()) {
                item.setPinged(false);
            }
        }
    }

    /**
     * Does the same for the creative's own report lists.
     */
    private static void resetCreativePingState(CreativeItem creativeItem) {
        if (creativeItem.getReportOtherItems() != null) {
            for (ReportItem item : creativeItem.getReportOtherItems()) {
                item.setPinged(false);
            }
        }
        if (creativeItem.getReportSdkItems() != null) {
            for (ReportItem item : creativeItem.getReportSdkItems()) {
                item.setPinged(false);
            }
        }
    }

    /**
     * Oid 1 looks in the placeholder map under "1_creId", and any other oid looks in the real map;
     * the result is null when the order was never indexed.
     */
    public static AdItem findAdItem(NewAnchorBindingItem.OrderListItem orderListItem) {
        AdItem adItem;
        if (orderListItem.getOid() == 1) {
            String orderKey = orderListItem.getOid() + "_" + orderListItem.getCreId();
            adItem = emptyOrderMap.get(orderKey);
        } else {
            adItem = realOrderMap.get(String.valueOf(orderListItem.getOid()));
        }
        return adItem;
    }

    static NewAnchorBindingItem getAnchorBindingItem(String sceneId) {
        return anchorBindingItemMap.get(sceneId);
    }

    /**
     * Holds the derived request and nulls it after either callback.
     */
    public static class AnchorLivesRequestHandler implements LivesRequestHandler {

        private AdRequest adRequest;

        public AnchorLivesRequestHandler(AdRequest adRequest) {
            this.adRequest = adRequest;
        }

        @Override
        public void onRequestFailed(LivesRequest request, LivesResponse response) {
            // Unless cached video plays offline, the monitor is pinged. The listener is told once
            // and then cleared, and its exceptions are swallowed; a null response skips both, and
            // only the flags are reset.
            if (response != null) {
                if (adRequest != null && !adRequest.isPlayCacheVideoOffline()) {
                    doMonitorPing(response.error());
                }
                if (listener != null) {
                    try {
                        listener.onAnchorAdRequestFailed(response.error());
                    } catch (Exception e) {
                    }
                    listener = null;
                }
            }
            isRequesting = false;
            adRequest = null;
        }

        @Override
        public void onRequestStart(LivesRequest request) {
        }

        @Override
        public void onRequestFinish(LivesRequest request, LivesResponse response) {
            // A null result is routed through the failure path.
            if (response.result() == null) {
                onRequestFailed(request, response);
                return;
            }
            AdResponseCreator adResponseCreator = new AdResponseCreator(adRequest);
            try {
                VideoInfo videoInfo = response.result();
                AdResponse adResponse = adResponseCreator.create(request, videoInfo);
                // The VideoInfo is stored only after create returns without an exception.
                AnchorAdHelper.videoInfo = videoInfo;
                if (adResponse != null) {
                    //顶贴位信息
                    ArrayList<AdTickerInfo> tickerInfos = handlerAnchorBinding(adResponse);
                    if (tickerInfos != null && tickerInfos.size() > 0 && adRequest != null &&
                            adRequest.getAdListener() != null) {
                        adRequest.getAdListener().onGetTickerInfoList(tickerInfos);
                    }
                }
                // A success ping that carries no error code.
                doMonitorPing(null);
            } catch (AdException e) {
                if (adRequest != null && !adRequest.isPlayCacheVideoOffline()) {
                    doMonitorPing(e.getErrorCode());
                }

            } catch (Throwable e) {
            }
            // onAnchorAdRequestFinish also runs after an AdException or a Throwable, so finishing
            // does not imply that the tables were filled.
            isRequesting = false;
            if (listener != null) {
                try {
                    listener.onAnchorAdRequestFinish();
                } catch (Exception e) {
                }
                listener = null;
            }
            adRequest = null;
        }
    }

    /**
     * The listener passed to requestAd receives at most one of these.
     */
    public interface AnchorAdRequestListener {
        void onAnchorAdRequestFinish();
        void onAnchorAdRequestFailed(ErrorCode errorCode);
    }

    /**
     * onCreateFinishInThread runs on the worker thread; the other two methods run on the main
     * thread.
     */
    public interface CreateAdResponseListener {
        void onCreateFinish(AdResponse adResponse);
        ErrorCode onCreateFinishInThread(AdResponse adResponse);
        void onCreateFailed(AdResponse adResponse, ErrorCode failedCode);
    }
}
