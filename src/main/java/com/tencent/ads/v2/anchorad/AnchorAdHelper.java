/*
 * Caches the anchor-binding data from one ad response and later builds separate AdResponses from
 * it for individual ad slots. handlerAnchorBinding indexes the response's AdItems by order id,
 * sorts the binding items, stores each one's order list under an "adType_index" key and returns
 * the ticker list. createAdResponse works on a worker thread: it finds the order list for a
 * request's type and index, resolves the cached AdItems, fills the request's monitor and passes
 * the new response to the listener on the main thread. All state is static and is cleared only by
 * reset, so handlerAnchorBinding must run before createAdResponse can produce anything.
 */
package com.tencent.ads.v2.anchorad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.data.NewAnchorBindingItem;
import com.tencent.ads.data.NewAnchorBindingItem.OrderListItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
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

/**
 * 锚点广告的帮助类
 */
public class AnchorAdHelper {

    private static final String TAG = AnchorAdHelper.class.getSimpleName();

    public static final int DEFAULT_INDEX = 0;
    /**
     * Set by handlerAnchorBinding; while it is null, createAdResponse does nothing.
     */
    static VideoInfo videoInfo;
    // 请求id
    static String requestId;
    /**
     * Passed to AdResponseCreator when responses are built, and checked in handlerAnchorBinding to
     * skip ticker slots when it is offline and wifi is not connected.
     */
    static LivesRequest livesRequest;

    private static boolean isRequesting = false;
    // 存放oid为1的订单，按oid和创意id索引
    private static Map<String, AdItem> emptyOrderMap = new HashMap<String, AdItem>();
    // 存放其他订单，按oid索引
    private static Map<String, AdItem> realOrderMap = new HashMap<String, AdItem>();
    // 按广告类型和序号存放订单列表
    private static Map<String, NewAnchorBindingItem.OrderListItem[]> typeOrderListMap =
        new HashMap<String, NewAnchorBindingItem.OrderListItem[]>();
    // 按sceneId存放返回的锚点绑定信息
    private static Map<String, NewAnchorBindingItem> anchorBindingItemMap =
        new HashMap<String, NewAnchorBindingItem>();
    // 存放监测信息
    private static AdMonitor anchorAdMonitor;

    /**
     * Keys an oid-1 item by its first creative's id, for example oid 1 with creative 77 gives
     * "1_77". handlerAnchorBinding skips items without creatives, so index 0 always exists here.
     */
    private static String createOrderMapKey(AdItem adItem) {
        return adItem.getOid() + "_" + adItem.getCreativeItems()[0].getId();
    }

    /**
     * 创建AdResponse
     */
    public static void createAdResponse(final AdRequest request, final CreateAdResponseListener listener) {
        // Marked on the calling thread before the background task starts, so the flag is already
        // set when this method returns, even if no response is ever delivered.
        request.setLviewRequested(true);
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                // Returns silently, with neither listener callback, when no anchor response is
                // cached or no orders or AdItems match; non-AdException errors report failure with
                // error code 505.
                if (videoInfo == null) {
                    return;
                }
                try {
                    OrderListItem[] orderlist = getOrderListItems(request);
                    if (orderlist == null || orderlist.length == 0) {
                        return;
                    }

                    List<NewAnchorBindingItem> currentAdList = new ArrayList<NewAnchorBindingItem>();
                    for (OrderListItem orderListItem : orderlist) {
                        currentAdList.add(getAnchorBindingItem(orderListItem.getSceneId()));
                        // 只有类型9和17取全部订单的绑定信息，其余只取第一个
                        if (request.getAdType() != 9 && request.getAdType() != 17) {
                            break;
                        }
                    }

                    // 根据订单ID，从缓存中取出对应的adItem
                    AdItem[] adItemArray = getAdItems(orderlist);
                    if (adItemArray == null || adItemArray.length == 0) {
                        return;
                    } else {
                        AnchorAdHelper.fillAdMonitor(request, adItemArray);
                    }

                    // The cached aid and requestId are copied onto the request. The matched items
                    // go into a new VideoInfo built from the cached one, so setAdItemArray is
                    // never called on the cached instance shared with later calls.
                    request.setAid(videoInfo.getAid());
                    request.setRequestId(requestId);
                    AdResponseCreator adResponseCreator = new AdResponseCreator(request);
                    VideoInfo newVideoInfo = new VideoInfo(videoInfo);
                    newVideoInfo.setAdItemArray(adItemArray);
                    final AdResponse adResponse = adResponseCreator.create(livesRequest, newVideoInfo);
                    adResponse.setAnchorBindingItems(currentAdList.toArray(new NewAnchorBindingItem[0]));

                    // Runs on the worker thread. A non-null code aborts with onCreateFailed, which
                    // still receives the built response.
                    final ErrorCode errorCode = listener.onCreateFinishInThread(adResponse);
                    if (errorCode != null) {
                        fireFailed(adResponse, errorCode);
                        return;
                    }

                    // The response is stored and the vid is filled only after the in-thread check
                    // passes. The request's own vid takes precedence over the response's.
                    request.setAdResponse(adResponse);
                    if (TextUtils.isEmpty(request.getVid()) && !TextUtils.isEmpty(adResponse.getVid())) {
                        request.setVid(adResponse.getVid());
                    }

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            listener.onCreateFinish(adResponse);
                        }
                    });
                } catch (AdException e) {
                    fireFailed(null, e.getErrorCode());
                } catch (Exception e) {
                    fireFailed(null, new ErrorCode(ErrorCode.EC505, ErrorCode.EC505_MSG));
                }

            }

            // Posts the failure to the main looper so that both listener outcomes arrive on the
            // main thread.
            public void fireFailed(final AdResponse adResponse, final ErrorCode errorCode) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        listener.onCreateFailed(adResponse, errorCode);
                    }
                });
            }
        });
    }

    /**
     * Copies the anchor-level monitor fields onto the request's monitor and sets fixed bid and
     * step values. It returns without change when the request, its monitor or the cached anchor
     * monitor is null. The soid is read from the first item's report URL through
     * Utils.getValueFromLink, and the sceneid comes from the first order of the same list that
     * createAdResponse resolved.
     */
    static void fillAdMonitor(AdRequest request, AdItem[] adItemArray) {
        if (request == null || request.getAdMonitor() == null || anchorAdMonitor == null) {
            return;
        }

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

        if (adItemArray != null && adItemArray.length > 0) {
            if (adItemArray[0].getReportItem() != null) {
                String soid = Utils.getValueFromLink(adItemArray[0].getReportItem().getUrl(), "soid");
                adMonitor.setSoid(soid);
            }
        }

        OrderListItem[] orderlist = getOrderListItems(request);
        if (orderlist != null && orderlist.length > 0) {
            adMonitor.setSceneid(orderlist[0].getSceneId());
        }
    }

    static NewAnchorBindingItem getAnchorBindingItem(String sceneId) {
        return anchorBindingItemMap.get(sceneId);
    }

    /**
     * A ZC index of -1 is treated as 0, so such a request reads the "<type>_0" entry. The lookup
     * finds something only when Utils.getAdType turns the numeric request type into the same
     * string that handlerAnchorBinding stored as the binding item's adType.
     */
    static OrderListItem[] getOrderListItems(AdRequest request) {
        int index = request.getZCIndex();
        if (index == -1) {
            index = 0;
        }
        String typeOrdermapKey = Utils.getAdType(request.getAdType()) + "_" + index;

        return typeOrderListMap.get(typeOrdermapKey);
    }

    /**
     * Resolves each order to its cached AdItem and mutates that shared instance in place: its
     * position, click URL, report item and playing creative are overwritten on every call. Orders
     * with no cached item are dropped, but positions still follow the order list. For example,
     * orders [A, missing, C] give lcounts 1 and 3. Returns an empty array if nothing matches.
     */
    static AdItem[] getAdItems(OrderListItem[] orderlist) {
        if (orderlist == null || orderlist.length == 0) {
            return null;
        }

        List<AdItem> adItemsList = new ArrayList<AdItem>();
        for (int i = 0; i < orderlist.length; i++) {
            OrderListItem orderListItem = orderlist[i];
            AdItem adItem = findAdItem(orderListItem);

            if (adItem != null) {
                if (AdParam.AD_TYPE_SUPER_CORNER.equals(adItem.getType())) {
                    adItem.setLcount(1);//角标均放在第一个
                } else {
                    adItem.setLcount(i + 1);
                }
                // Cached items are reused across responses, so pinged flags left over from an
                // earlier use are cleared before the item is handed out again.
                resetAdItemPingState(adItem);
                adItemsList.add(adItem);
                CreativeItem creative = adItem.getCreativeItem(orderListItem.getCreId());
                if (creative != null) {
                    resetCreativePingState(creative);
                    adItem.setPlayingCreative(creative);
                }
                adItem.setClickUrl(orderListItem.getLink());
                // The report item is replaced with one built from this order's URL and time.
                // fillAdMonitor later reads the soid from this new report item.
                adItem.setReportItem(new ReportItem(orderListItem.getReportUrl(), orderListItem.getReportTime()));
            }
        }

        AdItem[] adItemArray = adItemsList.toArray(new AdItem[0]);
        return adItemArray;
    }

    /**
     * Lookups mirror createOrderMapKey, so an oid-1 order matches only when its creId equals the
     * first creative id of a cached item. All other oids match by oid alone, which means the last
     * item with a given oid wins.
     */
    public static AdItem findAdItem(NewAnchorBindingItem.OrderListItem orderListItem) {
        AdItem adItem = null;
        // oid为1的，按照oid和creId查询，其他按照oid查询
        if (orderListItem.getOid() == 1) {
            String key = orderListItem.getOid() + "_" + orderListItem.getCreId();
            adItem = emptyOrderMap.get(key);
        } else {
            adItem = realOrderMap.get(String.valueOf(orderListItem.getOid()));
        }
        return adItem;
    }

    private static void resetAdItemPingState(AdItem adItem) {
        if (adItem.getReportItem() != null) {
            adItem.getReportItem().setPinged(false);
        }
        if (adItem.getReportSdkItem() != null) {
            ReportItem[] reportSdks = adItem.getReportSdkItem();
            for (ReportItem reportSdk : reportSdks) {
                reportSdk.setPinged(false);
            }
        }
        if (adItem.getReportUrlOther() != null) {
            ReportItem[] reportOthers = adItem.getReportUrlOther();
            for (ReportItem reportOther : reportOthers) {
                reportOther.setPinged(false);
            }
        }
    }

    /**
     * Does the same as resetAdItemPingState, but for the creative's own report lists. Null lists
     * are skipped.
     */
    private static void resetCreativePingState(CreativeItem creative) {
        if (creative.getReportOtherItems() != null) {
            ReportItem[] reportItems = creative.getReportOtherItems();
            for (ReportItem reportItem : reportItems) {
                reportItem.setPinged(false);
            }
        }
        if (creative.getReportSdkItems() != null) {
            ReportItem[] reportItems = creative.getReportSdkItems();
            for (ReportItem reportItem : reportItems) {
                reportItem.setPinged(false);
            }
        }
    }

    public static boolean isRequesting() {
        return isRequesting;
    }

    /**
     * This is the only place the caches and maps are emptied. handlerAnchorBinding only adds to
     * them, so keys left from an earlier response stay until reset is called.
     */
    public static void reset() {
        livesRequest = null;
        videoInfo = null;
        anchorAdMonitor = null;
        isRequesting = false;
        emptyOrderMap.clear();
        realOrderMap.clear();
        typeOrderListMap.clear();
        anchorBindingItemMap.clear();
    }

    /**
     * The video info and request id are stored before the early returns, so they are replaced even
     * when no anchor data is cached. Items without creatives are never indexed, so orders that
     * point to them cannot be resolved later.
     */
    public static ArrayList<AdTickerInfo> handlerAnchorBinding(VideoInfo videoInfo, AdResponse response) {
        AnchorAdHelper.videoInfo = videoInfo;
        requestId = response.getRequestId();
        NewAnchorBindingItem[] anchorBindingItems = response.getAnchorBindingItems();
        if (anchorBindingItems == null) {
            return null;
        }

        AdItem[] adItemArray = response.getAdItemArray();
        if (adItemArray == null || adItemArray.length == 0) {
            return null;
        }

        for (AdItem adItem : adItemArray) {
            if (adItem.getCreativeItems() == null || adItem.getCreativeItems().length == 0) {
                continue;
            }
            if (adItem.getOid() == 1) {
                emptyOrderMap.put(createOrderMapKey(adItem), adItem);
            } else {
                realOrderMap.put(String.valueOf(adItem.getOid()), adItem);
            }
        }

        // 锚点广告集合
        ArrayList<AdTickerInfo> anchorAdInfoList = new ArrayList<AdTickerInfo>();
        // 记录wsj订单
        ArrayList<NewAnchorBindingItem.OrderListItem> wsjList = new ArrayList<NewAnchorBindingItem.OrderListItem>();
        // 记录czc订单
        ArrayList<NewAnchorBindingItem.OrderListItem> czcList = new ArrayList<NewAnchorBindingItem.OrderListItem>();

        // 序列号
        int midrollIndex = 0;
        int ivbIndex = 0;
        int clickBuyIndex = 0;
        int csIndex = 0;
        AdTickerInfo superCorner = null;

        // 是否连接wifi
        boolean isWifi = AdCoreSystemUtil.isWifiConnected();

        List<NewAnchorBindingItem> bindingItems = Arrays.asList(anchorBindingItems);
        // Arrays.asList is backed by the response's own array, so this sort also reorders the
        // response's binding items. The per-type indices below follow the sorted order.
        Collections.sort(bindingItems);
        for (int i = 0; i < bindingItems.size(); i++) {
            NewAnchorBindingItem commonInfoItem = bindingItems.get(i);
            anchorBindingItemMap.put(commonInfoItem.getSceneId(), commonInfoItem);
            // Runs before the type checks because it can replace the item's adType with the type
            // of the AdItem behind its first order.
            fillBindingItem(commonInfoItem);

            // Super-corner and CMIDROLL items share a single ticker, which is added once, however
            // many such items there are. Their orders are collected and stored after the loop.
            // They are handled before the offline check, so they survive offline mode without
            // wifi.
            if (AdParam.AD_TYPE_SUPER_CORNER.equals(commonInfoItem.getAdType())
                || AdParam.AD_TYPE_CMIDROLL.equals(commonInfoItem.getAdType())) {
                if (superCorner == null) {
                    superCorner = new AdTickerInfo(9, 0, 0, 0);
                    anchorAdInfoList.add(superCorner);
                }

                if (AdParam.AD_TYPE_SUPER_CORNER.equals(commonInfoItem.getAdType())) {
                    wsjList.addAll(Arrays.asList(commonInfoItem.getOrderList()));
                } else {
                    czcList.addAll(Arrays.asList(commonInfoItem.getOrderList()));
                }
                continue;
            }
            if (livesRequest != null && livesRequest.isOffline() && !isWifi) {
                continue;
            }

            // Each type keeps its own counter, which is used both in the ticker and in the map
            // key. For example, sorted items midroll, IVB, midroll give keys "<midroll>_0",
            // "<IVB>_0" and "<midroll>_1". Unknown types get no ticker and no entry.
            int index = 0;
            if (AdParam.AD_TYPE_MIDROLL_VALUE.equals(commonInfoItem.getAdType())) {
                index = midrollIndex;
                midrollIndex++;
                anchorAdInfoList.add(new AdTickerInfo(4, -1, (int) commonInfoItem.getTime(), index));
            } else if (AdParam.AD_TYPE_IVB_VALUE.equals(commonInfoItem.getAdType())) {
                index = ivbIndex;
                ivbIndex++;
                anchorAdInfoList.add(new AdTickerInfo(5, 1, 
                        (int) commonInfoItem.getTime(), index));
            } else if (AdParam.AD_TYPE_CLICK_BUY_VALUE.equals(commonInfoItem.getAdType())) {
                index = clickBuyIndex;
                clickBuyIndex++;
                anchorAdInfoList.add(new AdTickerInfo(8, 3, (int) commonInfoItem.getTime(), index));
            } else if (AdParam.AD_TYPE_CORNER_SIGN_VALUE.equals(commonInfoItem.getAdType())) {
                index = csIndex;
                csIndex++;
                anchorAdInfoList.add(new AdTickerInfo(6, 4, (int) commonInfoItem.getTime(), index));
            } else {
                continue;
            }
            // 订单集合
            typeOrderListMap.put(commonInfoItem.getAdType() + "_" + index, commonInfoItem.getOrderList());
        }

        // All collected orders of each of the two types are merged into one list under index 0,
        // which matches what getOrderListItems reads when the ZC index is -1 or 0.
        if (wsjList.size() > 0) {
            typeOrderListMap.put("WSJ_0",
                    wsjList.toArray(new OrderListItem[0]));
        }
        if (czcList.size() > 0) {
            typeOrderListMap.put("CZC_0",
                    czcList.toArray(new OrderListItem[0]));
        }
        return anchorAdInfoList;
    }

    /**
     * Only the first order can set the adType, and only if its AdItem is cached. Later orders are
     * looked up but change nothing.
     */
    private static void fillBindingItem(NewAnchorBindingItem commonInfoItem) {
        if (commonInfoItem.getOrderList() == null || commonInfoItem.getOrderList().length == 0) {
            return;
        }

        for (int i = 0; i < commonInfoItem.getOrderList().length; i++) {
            AdItem adItem = findAdItem(commonInfoItem.getOrderList()[i]);
            if (adItem == null) {
                continue;
            }
            if (i == 0) {
                commonInfoItem.setAdType(adItem.getType());
            }
        }
    }

    public static void setAnchorAdMonitor(AdMonitor adMonitor) {
        AnchorAdHelper.anchorAdMonitor = adMonitor;
    }

    public static void setLivesRequest(LivesRequest livesRequest) {
        AnchorAdHelper.livesRequest = livesRequest;
    }

    /**
     * onCreateFinishInThread is called first, on the worker thread. A null return leads to
     * onCreateFinish on the main thread, and any other value leads to onCreateFailed on the main
     * thread.
     */
    public interface CreateAdResponseListener {

        void onCreateFinish(AdResponse adResponse);

        void onCreateFailed(final AdResponse adResponse, final ErrorCode errorCode);

        ErrorCode onCreateFinishInThread(AdResponse adResponse);
    }
}
