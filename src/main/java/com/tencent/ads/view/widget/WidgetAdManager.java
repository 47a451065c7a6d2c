/*
 * Requests a widget ad response through the lives service, builds per-video rotation tables on a
 * daemon looper, and serves ads by stepping through those tables. preloadAd aborts any earlier
 * request and executes a new one with this object as handler and async injector. onRequestFinish
 * wraps the request and response in a Session and posts it to rHandler, which builds fresh
 * rotation, cursor and order maps, then posts the Session to mHandler. On the main looper mHandler
 * clears the shared maps and copies the new ones in, and selectAdItem, getAllAdItems and getRots
 * read them by a key of video id, video type, today's date and slot type.
 */
package com.tencent.ads.view.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.CacheType;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.common.utils.AdDaemon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * getInstance keeps one lazily created shared instance, guarded by the class lock.
 */
public class WidgetAdManager implements LivesRequestHandler, AsyncInjector {
    private static final String TAG = WidgetAdManager.class.getSimpleName();
    private static WidgetAdManager instance;

    /**
     * Maps a rotation key to the comma-split entries of one slot's rotation string, in their
     * listed order.
     */
    Map<String, String[]> rotMap;
    /**
     * Holds, per rotation key, the position selectAdItem will serve next; it is filled, merged and
     * cleared together with rotMap, so every rotMap key has a cursor.
     */
    Map<String, Integer> roundMap;
    /**
     * Maps an order id as a decimal string to its AdItem; oid 1 is never stored.
     */
    Map<String, AdItem> orderMap;

    /**
     * Image load time in milliseconds per order id, or -1 when FileCache returned no bitmap.
     */
    private Map<String, Long> costMap;

    private LivesService livesService;
    AdRequest adRequest;
    VideoInfo videoInfo;
    /**
     * The latest executed request; preloadAd aborts it before creating a replacement, and
     * onRequestFailed reports through its monitor.
     */
    private BasicLivesRequest preloadRequest;

    /**
     * Applies a finished Session on the main looper, where the shared maps are written.
     */
    Handler mHandler;
    /**
     * Parses a finished response on the daemon looper so the splitting and indexing stay off the
     * main thread.
     */
    private Handler rHandler;

    public WidgetAdManager() {
        rotMap = new HashMap<String, String[]>();
        roundMap = new HashMap<String, Integer>();
        orderMap = new HashMap<String, AdItem>();

        costMap = new HashMap<String, Long>();

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                if (obj instanceof Session) {
                    Session session = (Session) obj;
                    LivesRequest req = session.req;
                    LivesResponse resp = session.resp;
                    if (adRequest != null) {
                        // The request id from the finished request replaces the one on the current
                        // AdRequest, so getRequestId reports it.
                        adRequest.setRequestId(req.requestId());
                    }
                    // The maps are cleared first, so keys from an earlier response that are absent
                    // now do not stay.
                    resetData();
                    rotMap.putAll(session.rotMap);
                    roundMap.putAll(session.roundMap);
                    orderMap.putAll(session.orderMap);
                    videoInfo = resp.result();
                }
            }
        };
        rHandler = new Handler(AdDaemon.looper()) {
            @Override
            public void handleMessage(Message msg) {
                Object obj = msg.obj;
                if (obj instanceof Session) {
                    Session session = (Session) obj;
                    LivesRequest req = session.req;
                    LivesResponse resp = session.resp;
                    // Without a request, response or result nothing is built or forwarded, so the
                    // maps from the previous response stay in place.
                    if ((req != null) && (resp != null) && (resp.result() != null)) {
                        VideoInfo.MediaItem[] mediaItems = resp.result().getMediaItems();
                        if (mediaItems == null) {
                            return;
                        }
                        // The main-thread maps are cleared on the main looper right before the
                        // freshly built ones are merged.

                        Random random = new Random();

                        // These locals shadow the fields; the tables are built apart from the
                        // shared ones, which are replaced only on the main looper.
                        Map<String, String[]> rotMap = new HashMap<String, String[]>();
                        Map<String, Integer> roundMap = new HashMap<String, Integer>();
                        Map<String, AdItem> orderMap = new HashMap<String, AdItem>();
                        session.rotMap = rotMap;
                        session.roundMap = roundMap;
                        session.orderMap = orderMap;

                        for (VideoInfo.MediaItem mediaItem : mediaItems) {
                            VideoInfo.IndexItem[] indexItems = mediaItem.indexItems;
                            if ((indexItems.length == 0)) {
                                continue;
                            }
                            for (VideoInfo.IndexItem indexItem : indexItems) {
                                // wvl
                                if (!TextUtils.isEmpty(indexItem.wvlRot)) {
                                    String[] items = indexItem.wvlRot.split(",");
                                    String key = createRotMapKey(mediaItem.mediaId, mediaItem.mediaType,
                                            indexItem.date, "WVL");
                                    rotMap.put(key, items);
                                    // The cursor starts at a random position so rotation does not
                                    // always begin with the first entry: for "a,b,c" it is 0, 1 or
                                    // 2, and for a single entry it is 0.
                                    roundMap.put(key, (items.length > 1 ? random.nextInt(items.length) : 0));
                                }

                                // wdf
                                if (!TextUtils.isEmpty(indexItem.wdfRot)) {
                                    String[] items = indexItem.wdfRot.split(",");
                                    String key = createRotMapKey(mediaItem.mediaId, mediaItem.mediaType,
                                            indexItem.date, "WDF");
                                    rotMap.put(key, items);
                                    roundMap.put(key, (items.length > 1 ? random.nextInt(items.length) : 0));
                                }

                                // wpb
                                if (!TextUtils.isEmpty(indexItem.wpbRot)) {
                                    String[] items = indexItem.wpbRot.split(",");
                                    String key = createRotMapKey(mediaItem.mediaId, mediaItem.mediaType,
                                            indexItem.date, "WPB");
                                    rotMap.put(key, items);
                                    roundMap.put(key, (items.length > 1 ? random.nextInt(items.length) : 0));
                                }
                            }
                        }

                        AdItem[] AdItems = resp.result().getAdItem();
                        // A null ad list is handled as an empty one, which leaves orderMap empty.
                        for (AdItem adItem : (AdItems != null ? AdItems : new AdItem[0])) {
                            // Oid 1 is left out, matching isEmptyItem, which treats a "1" rotation
                            // entry as no order.
                            if (adItem.getOid() == 1) {
                                continue;
                            }
                            adItem.setLcount(1);
                            orderMap.put(String.valueOf(adItem.getOid()), adItem);
                        }

                        // The Session now carries the built maps to mHandler.
                        mHandler.sendMessage(mHandler.obtainMessage(1, session));
                    }
                }
            }
        };

        livesService = ServiceManager.getLivesLviewService();
    }

    private BasicLivesRequest createRequest(boolean preLoad) {
        // The new AdRequest replaces the field, so getRequestId and onRequestStart use the most
        // recent request.
        AdRequest adRequest = new AdRequest(null, null, 10);
        adRequest.setUin(AdStore.getInstance().getUin());
        adRequest.setPu(AdStore.getInstance().getPu());
        adRequest.setLoginCookie(AdStore.getInstance().getLoginCookie());
        adRequest.setGuid(AdStore.getInstance().getGuid());
        this.adRequest = adRequest;
        BasicLivesRequest request = new BasicLivesRequest(10);
        // preloadAd passes forceRefresh here, so a forced refresh goes to the network first and a
        // normal preload may be answered from cache.
        if (preLoad) {
            request.setCacheType(CacheType.HTTP_FIRST);
        } else {
            request.setCacheType(CacheType.CACHE_FIRST);
        }
        request.setParams(AdPing.getLViewMap(adRequest, true));
        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());
        request.setAsyncInjector(this);
        // lview链路直接用jce调通
        request.setLoadByJce(LivesUtils.checkAdLoadByJce(10));
        AdMonitor monitor = adRequest.getAdMonitor();
        Map<String, String> otherInfo = new HashMap<String, String>();
        // Request info is copied first and report info second, so on a shared key the report value
        // is the one the monitor keeps.
        if (adRequest.getRequestInfoMap() != null) {
            otherInfo.putAll(adRequest.getRequestInfoMap());
        }
        if (adRequest.getReportInfoMap() != null) {
            otherInfo.putAll(adRequest.getReportInfoMap());
        }
        monitor.setOtherInfo(otherInfo);
        // The monitor is marked as not a preload, whichever cache mode was chosen above.
        monitor.setPreLoad(false);
        monitor.setStartReqTime(System.currentTimeMillis());
        monitor.setAdType(adRequest.getAdType(), false);
        return request;
    }

    /**
     * Joins the parts with underscores: ("v1", "2", "d", "WVL") gives "v1_2_d_WVL"; a null part
     * appears as the text "null", so lookups with a null part simply miss.
     */
    final String createRotMapKey(String vid, String vtype, String date, String type) {
        try {
            return vid + "_" + vtype + "_" + date + "_" + type;
        } catch (Throwable e) {
        }
        return "";
    }

    public static synchronized WidgetAdManager getInstance() {
        if (instance == null) {
            instance = new WidgetAdManager();
        }
        return instance;
    }

    /**
     * Rotation entries that are empty, "90" or "1" are placeholders with no order behind them and
     * are skipped.
     */
    private boolean isEmptyItem(String item) {
        return TextUtils.isEmpty(item) || ("90".equals(item)) || ("1".equals(item));
    }

    /**
     * Gathers the ads of slot indices 10, 11 and 12, in that order; slots with nothing are
     * skipped, so the result is never null but may be empty.
     */
    public AdItem[] getAllAdItems(String vid, String vtype) {
        List<AdItem> slotAdItemList = new ArrayList<AdItem>();
        AdItem[] slotAdItems = getAllAdItems(vid, vtype, 10);
        if (slotAdItems != null && slotAdItems.length > 0) {
            slotAdItemList.addAll(Arrays.asList(slotAdItems));
        }
        slotAdItems = getAllAdItems(vid, vtype, 11);
        if (slotAdItems != null && slotAdItems.length > 0) {
            slotAdItemList.addAll(Arrays.asList(slotAdItems));
        }
        slotAdItems = getAllAdItems(vid, vtype, 12);
        if (slotAdItems != null && slotAdItems.length > 0) {
            slotAdItemList.addAll(Arrays.asList(slotAdItems));
        }
        return slotAdItemList.toArray(new AdItem[slotAdItemList.size()]);
    }

    /**
     * Returns null for an empty vid or when no rotation exists; otherwise it returns the orders of
     * the rotation in listed order, without touching the cursor, and keeps repeats of an oid.
     */
    public AdItem[] getAllAdItems(String vid, String vtype, int index) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        String[] rots = getRots(vid, vtype, index);
        if (rots == null || rots.length == 0) {
            return null;
        }
        List<AdItem> slotAdItemList = new ArrayList<AdItem>();
        for (String rot : rots) {
            if (!isEmptyItem(rot)) {
                AdItem adItem = getOrder(rot);
                if (adItem != null) {
                    slotAdItemList.add(adItem);
                }
            }
        }
        return slotAdItemList.toArray(new AdItem[slotAdItemList.size()]);
    }

    public String[] getRots(String vid, String vtype, int index) {
        // The slot type string must equal one of the suffixes WVL, WDF or WPB used when building
        // keys, or the lookup misses.
        String rotType = Utils.getAdType(index);
        // Keys use today's date on the device clock, so only the index items whose date equals
        // today can be found.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return rotMap.get(createRotMapKey(vid, vtype, date, rotType));
    }

    public AdItem selectAdItem(String vid, String vtype, int index) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        String rotType = Utils.getAdType(index);
        String date = "";
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } catch (Throwable e1) {
        }
        String mapKey = createRotMapKey(vid, vtype, date, rotType);
        String[] rots = rotMap.get(mapKey);
        if (rots == null || rots.length == 0) {
            return null;
        }

        // The cursor always exists here because rotMap and roundMap receive the same keys; the
        // bound check below still guards against a value past the end.
        int nextIndex = roundMap.get(mapKey);
        if (nextIndex >= rots.length) {
            nextIndex = 0;
        }

        String rot = rots[nextIndex];
        // Advances with wrap-around: for 3 entries at position 2, rots[2] is chosen and 0 is
        // stored.
        if ((nextIndex + 1) < rots.length) {
            nextIndex++;
        } else {
            nextIndex = 0;
        }
        roundMap.put(mapKey, nextIndex);

        // The cursor has already moved on, so a placeholder position returns null this time and
        // the next call serves the following entry.
        if (isEmptyItem(rot)) {
            return null;
        }
        AdItem item = orderMap.get(rot);
        if (item == null) {
            return null;
        }
        return item;
    }

    public AdItem getOrder(String oid) {
        return orderMap.get(oid);
    }

    public void preloadAd() {
        preloadAd(false);
    }

    public void preloadAd(boolean forceRefresh) {
        try {
            // Aborting the earlier request keeps the latest request as the only one whose finish
            // callback is expected.
            if (preloadRequest != null) {
                livesService.abort(preloadRequest, this, true);
            }
            // forceRefresh decides the cache mode inside createRequest.
            preloadRequest = createRequest(forceRefresh);
            livesService.exec(preloadRequest, this);
        } catch (Throwable e) {
        }
    }

    public String getRequestId() {
        // Before any request has been created there is no id, so an empty string is returned.
        if (adRequest == null) {
            return "";
        }
        return adRequest.getRequestId();
    }

    /**
     * Runs on the main looper, where the lookup methods read these maps.
     */
    final void resetData() {
        rotMap.clear();
        roundMap.clear();
        orderMap.clear();
        videoInfo = null;
    }

    @Override
    public ErrorCode fetchFodder(VideoInfo videoInfo) {
        // load images
        AdItem[] adItems = videoInfo.getAdItem();
        if (adItems == null || adItems.length == 0) {
            // no ad
            return null;
        }
        if (adItems.length > 0) {
            for (AdItem adItem : adItems) {
                if (adItem.getOid() == 1) {
                    continue;
                }
                String oid = String.valueOf(adItem.getOid());
                ArrayList<String> urlList = adItem.getUrlList();
                // Ads without a URL get no cost entry, so getOrderCost returns 0 for them.
                if (urlList == null || urlList.size() <= 0) {
                    continue;
                }
                String url = urlList.get(0);
                String md5 = adItem.getMd5();
                // The two timestamps bracket only the image load, so the recorded cost is the load
                // time alone.
                long t1 = System.currentTimeMillis();
                Bitmap bitmap = FileCache.loadImage(url, md5);
                long t2 = System.currentTimeMillis();
                if (bitmap != null) {
                    adItem.setAdImage(bitmap);
                    costMap.put(oid, t2 - t1);
                } else {
                    costMap.put(oid, -1L);
                }
            }
        } else {
            return new ErrorCode(101, "no ad for this vid.");
        }
        return null;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public long getOrderCost(String oid) {
        Long cost = costMap.get(oid);
        // 0 means no cost was recorded, unlike -1, which marks a failed image load.
        return cost == null ? 0 : cost.longValue();
    }

    public void setOrderCost(String oid, long cost) {
        costMap.put(oid, cost);
    }

    /**
     * Records the failed request's id and sends a monitor ping carrying the response error for the
     * current preload request.
     */
    public void onRequestFailed(LivesRequest req, LivesResponse resp) {
        if (adRequest != null) {
            adRequest.setRequestId(req.requestId());
        }
        if (preloadRequest.monitor() != null) {
            preloadRequest.monitor().setErrorCode(resp.error());
            AdPing.doMonitorPing(preloadRequest.monitor());
        }
    }

    /**
     * Carries a request and response from the callback to rHandler, then the maps built there to
     * mHandler.
     */
    public static class Session {
        public LivesRequest req;
        public LivesResponse resp;
        public Map<String, String[]> rotMap;
        public Map<String, Integer> roundMap;
        Map<String, AdItem> orderMap;
    }

    @Override
    public Object convertResponse(LivesRequest req, VideoInfo in) {
        return null;
    }

    @Override
    public void onRequestFailed(Request req, Response resp) {
        onRequestFailed((LivesRequest) req, (LivesResponse) resp);
    }

    @Override
    public void onRequestFinish(Request request, Response resp) {
        onRequestFinish((LivesRequest) request, (LivesResponse) resp);
    }

    /**
     * Only posts work, so the callback returns at once and the parsing happens on the daemon
     * looper.
     */
    public void onRequestFinish(LivesRequest req, LivesResponse resp) {
        // parse the response on the daemon looper, then hand the result to the main looper
        Session session = new Session();
        session.req = req;
        session.resp = resp;
        rHandler.sendMessage(rHandler.obtainMessage(1, session));
    }

    @Override
    public void onRequestStart(Request req) {
        onRequestStart((LivesRequest) req);
    }

    public void onRequestStart(LivesRequest req) {
        // Flags the current AdRequest as having sent its lview request.
        adRequest.setLviewRequested(true);
    }

}
