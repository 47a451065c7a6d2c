/*
 * Caches ad orders, a per-slot rotation index and a report URL so that pre-roll ads can be
 * assembled locally by getAdResponse instead of from a live ad response. update is fed a request
 * that already produced ads; it keeps a private copy of that request and either sends a fresh
 * offline request, when the doubling back-off interval has passed, or downloads order videos that
 * are not yet cached. A valid server reply flows through onGetResponse, which stamps the update
 * time, stores the report URL, merges the orders, deletes stale offline videos, starts downloads
 * and replaces the index. All state lives in static fields, persisted to SharedPreferences and two
 * serialized files and restored once at class load, and only when the host app is the VIDEO app.
 */
package com.tencent.ads.offline;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ads.common.ServiceManager;
import com.tencent.ads.common.dataservice.DataService;
import com.tencent.ads.common.dataservice.lives.AsyncInjector;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ads.common.dataservice.lives.LivesRequestHandler;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.common.dataservice.lives.impl.BasicLivesRequest;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.CacheHit;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.data.VidInfo;
import com.tencent.ads.data.VidInfo.UrlItem;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdException;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdResponseCreator;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.PingService;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.LivesUtils;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds no instance state; every member is static, so the empty constructor has nothing to set up.
 */
public final class OfflineManager {

    private static final String TAG = "OfflineManager";

    /**
     * Name of the SharedPreferences file; prefixing the package name keeps each host app's offline
     * state apart.
     */
    public static final String SER_NAME = AdCoreSystemUtil.getPackageName() + "_Offline_AD";

    /**
     * Names of the files under the inner storage directory that hold the serialized OfflineAdIndex
     * and OfflineAdOrder.
     */
    private static final String FILE_AD_INDEX = "AD_INDEX";
    private static final String FILE_AD_ORDERS = "AD_ORDERS";

    /**
     * Preference keys: the report URL, the JSON of the last copied request, the time of the last
     * valid offline response and the current back-off interval.
     */
    private static final String SP_KEY_R90                = "r90Url";
    private static final String SP_KEY_REQUEST            = "request";
    private static final String SP_KEY_LAST_UPDATE        = "last_update";
    private static final String SP_KEY_UPDATE_INTERVAL    = "update_interval";

    /**
     * 默认两个小时；
     * 每次触发更新请求时，请求间隔翻倍，直到上限一周；
     * 获取离线广告时，请求间隔重新回到默认的间隔；
     */
    public static final long DEF_UPDATE_INTERVAL = 2 * 60 * 60 * 1000;
    /**
     * One week in milliseconds, 604800000, which still fits in an int. Starting from two hours the
     * interval doubles to 4, 8, 16, 32, 64 and 128 hours, and the next step (256 hours) is capped
     * at 168.
     */
    private static final long MAX_UPDATE_INTERVAL = 7 * 24 * 60 * 60 * 1000;

    /**
     * 轮次计数的取模上限；
     * 每曝光一次，轮次加 1 后对其取模；
     */
    public static final int ROUND_SUM = 65536;

    /**
     * Shared state for every static method; adRequest is a copy used as the template for offline
     * requests and supplies the format for cache lookups and file names.
     */
    private static SharedPreferences sp;
    private static String dataDir;
    private static String r90Url;
    private static AdRequest adRequest;
    private static OfflineAdOrder adOrder;
    private static OfflineAdIndex adIndex;

    static {
        // Runs once when the class loads, so the stored request, orders, index and report URL are
        // in memory before any public method reads them.
        sp = getSP();
        dataDir = getDataDir();
        recovery();
    }

    public OfflineManager() {
    }

    /**
     * Builds a separate request rather than keeping the caller's, because loadOfflineAd and
     * getVMind later change its offline flag, ad type and cache flag. A null request leaves the
     * previous copy and stored JSON untouched.
     */
    private static void setAdRequest(AdRequest request) {
        if (request == null) {
            return;
        }
        adRequest = new AdRequest(request.getVid(), request.getCid(), 1);
        adRequest.setUin(request.getUin());
        adRequest.setLoginCookie(request.getLoginCookie());
        adRequest.setFmt(request.getFmt());
        adRequest.setMid(AdStore.getInstance().getMid());
        adRequest.setSdtfrom(request.getSdtfrom());
        adRequest.setPlatform(request.getPlatform());
        adRequest.setCache(true);
        adRequest.setPu(request.getPu());
        // The JSON saved here is taken from the caller's request, and getRequest reads it back
        // into adRequest on the next start.
        String requestJson = request.toJsonString();
        if (getSP() != null && !TextUtils.isEmpty(requestJson)) {
            getSP().edit().putString(SP_KEY_REQUEST, requestJson).apply();
        }
    }

    /**
     * Replaces adRequest with whatever AdRequest.fromString builds from the stored JSON; nothing
     * is read when preferences are unavailable.
     */
    private static void getRequest() {
        if (getSP() != null) {
            adRequest = AdRequest.fromString(getSP().getString(SP_KEY_REQUEST, null));
        }
    }

    /**
     * Lazily resolves the inner storage path; it may stay null, so every file method checks for
     * that and does nothing.
     */
    private static String getDataDir() {
        if (dataDir == null) {
            dataDir = Utils.getInnerStoragePath();
        }
        return dataDir;
    }

    /**
     * Lazily opens the preferences with mode 0; callers treat a null result as having no persisted
     * state.
     */
    private static SharedPreferences getSP() {
        if (sp == null) {
            sp = Utils.getSp(SER_NAME, 0);
        }
        return sp;
    }

    /**
     * Restores state for the VIDEO app only; in other apps the fields stay null and getAdResponse
     * returns null because r90Url is empty. Orders are pruned of expired items as they load.
     */
    private static void recovery() {
        if (AdCoreSetting.getApp() != AdCoreSetting.APP.VIDEO) {
            return;
        }
        getRequest();
        getAdOrders();
        getAdIndex();
        if (getSP() != null) {
            r90Url = getSP().getString(SP_KEY_R90, null);
        }
    }

    /**
     * Does nothing unless the app is VIDEO, the network is up and the request already carries at
     * least one ad item, so only a successful online request seeds offline state.
     */
    public static void update(AdRequest request) {
        if (AdCoreSetting.getApp() != AdCoreSetting.APP.VIDEO) {
            return;
        }
        if (request == null) {
            return;
        }
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return;
        }
        if (request.getAdResponse() == null || Utils.isEmpty(request.getAdResponse().getAdItemArray())) {
            return;
        }
        setAdRequest(request);
        // When an update is due a new offline request is sent and downloads follow its reply;
        // otherwise only videos missing from the cache are fetched for the orders already stored.
        if (shoudleUpdate()) {
            loadOfflineAd(adRequest);
        } else {
            execDownload();
        }
    }

    /**
     * Calling this has a side effect: when it returns true it also doubles the stored interval up
     * to the cap. For example, with a 2-hour interval and the last update 3 hours ago it returns
     * true and stores 4 hours.
     */
    public static boolean shoudleUpdate() {
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return false;
        }
        if (getSP() == null) {
            return false;
        }
        long updateInterval = getSP().getLong(SP_KEY_UPDATE_INTERVAL, DEF_UPDATE_INTERVAL);
        long currentTimeMillis = System.currentTimeMillis();
        long lastUpdateTime = getSP().getLong(SP_KEY_LAST_UPDATE, 0);
        // A clock that reads at or before the last update time is not treated as inside the
        // interval, so an update is allowed.
        if (currentTimeMillis > lastUpdateTime && currentTimeMillis - lastUpdateTime < updateInterval) {
            return false;
        }
        // The last update time is written only after a valid response, so after a failed request
        // the next call passes this check again and doubles the interval once more.
        updateInterval = Math.min(MAX_UPDATE_INTERVAL, updateInterval * 2);
        getSP().edit().putLong(SP_KEY_UPDATE_INTERVAL, updateInterval).apply();
        return true;
    }

    /**
     * Called from getAdResponse, so each time offline ads are read the back-off drops back to two
     * hours.
     */
    public static void resetUpdateInternal() {
        if (getSP() != null) {
            getSP().edit().putLong(SP_KEY_UPDATE_INTERVAL, DEF_UPDATE_INTERVAL).apply();
        }
    }

    /**
     * Written only from onGetResponse, after the response has passed validation.
     */
    private static void setUpdateTime() {
        if (getSP() != null) {
            getSP().edit().putLong(SP_KEY_LAST_UPDATE, System.currentTimeMillis()).apply();
        }
    }

    /**
     * Any failure while reading, including a missing class or a wrong object type, leaves adOrder
     * as it was, which is null on first load.
     */
    @SuppressWarnings("unchecked")
    private static void getAdOrders() {
        if (getDataDir() == null) {
            return;
        }
        File dir = new File(getDataDir());
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File file = new File(dir, FILE_AD_ORDERS);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            objectInputStream = new ObjectInputStream(bufferedInputStream);
            Object obj = objectInputStream.readObject();
            if (obj instanceof OfflineAdOrder) {
                adOrder = (OfflineAdOrder) obj;
            }
        } catch (Throwable t) {
            // ignore
        } finally {
            // Closed from the outermost stream inward; closing a wrapper also closes the stream
            // beneath it, so the later closes act on streams that are already closed.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }

            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Expired orders are dropped on every load, also when the read failed but an earlier order
        // set is still in memory.
        if (adOrder != null) {
            adOrder.removeExpired();
        }
    }

    /**
     * Same read pattern as getAdOrders, but the index has no expiry step.
     */
    @SuppressWarnings("unchecked")
    private static void getAdIndex() {
        if (getDataDir() == null) {
            return;
        }
        File dir = new File(getDataDir());
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File file = new File(dir, FILE_AD_INDEX);
        if (!file.exists() || !file.isFile()) {
            return;
        }
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            objectInputStream = new ObjectInputStream(bufferedInputStream);
            Object obj = objectInputStream.readObject();
            if (obj instanceof OfflineAdIndex) {
                adIndex = (OfflineAdIndex) obj;
            }
        } catch (Throwable t) {
            // ignore
        } finally {
            AdIO.close(objectInputStream);
            AdIO.close(bufferedInputStream);
            AdIO.close(fileInputStream);
        }
    }

    /**
     * Serializes fully into memory before opening the file, so a serialization error is thrown
     * before FileOutputStream truncates the existing file and the old copy survives. The directory
     * is never created here; if it is missing nothing is written. Only IOException is caught.
     */
    private static void save(Object obj, String fileName) {
        if (obj == null) {
            return;
        }
        if (getDataDir() == null) {
            return;
        }
        File dir = new File(getDataDir());
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }
        File file = new File(dir, fileName);
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream oos = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 4096 is only the initial buffer size; the byte array grows as the object graph
            // needs.
            byteArrayOutputStream = new ByteArrayOutputStream(4096);
            oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(obj);
            oos.flush();

            fileOutputStream = new FileOutputStream(file);
            byteArrayOutputStream.writeTo(fileOutputStream);
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            // ignore
        } finally {
            AdIO.close(oos);
            AdIO.close(byteArrayOutputStream);
            AdIO.close(fileOutputStream);
        }
    }

    /**
     * The parameter shadows the static field of the same name, and both callbacks below use the
     * parameter. Setting offline mode 3 and the cache flag marks the request before its parameter
     * map is built from it.
     */
    private static void loadOfflineAd(AdRequest adRequest) {
        if (adRequest == null) {
            return;
        }
        PingService.getInstance().start();
        adRequest.setOffline(3);
        adRequest.setCache(true);
        DataService dataService = ServiceManager.getLivesLviewService();
        BasicLivesRequest request = new BasicLivesRequest(adRequest.getAdType());
        request.setParams(AdPing.getLViewMap(adRequest, true));
        request.setMonitor(adRequest.getAdMonitor());
        request.setRequestId(adRequest.getRequestId());
        // No fodder is fetched before conversion; the raw reply is turned into an AdResponse, or
        // into the ErrorCode carried by an AdException.
        request.setAsyncInjector(new AsyncInjector() {
            @Override
            public ErrorCode fetchFodder(VideoInfo vInfo) {
                return null;
            }

            @Override
            public Object convertResponse(LivesRequest livesRequest, VideoInfo vInfo) {
                AdResponseCreator creator = new AdResponseCreator(adRequest);
                try {
                    return creator.create(livesRequest, vInfo);
                } catch (AdException e) {
                    return e.getErrorCode();
                }
            }
        });
        request.setLoadByJce(LivesUtils.checkAdLoadByJce(adRequest.getAdType()));
        dataService.exec(request, new LivesRequestHandler() {
            @Override
            public void onRequestStart(LivesRequest request) {
                adRequest.setLviewRequested(true);
            }

            // Reports the result with offline value 4 and an error code that is null on success,
            // then hands the response to onGetResponse, which ignores anything that is not a valid
            // OfflineResponse.
            @Override
            public void onRequestFinish(LivesRequest request, LivesResponse response) {
                AdResponse adResponse = null;
                ErrorCode errorCode = null;
                Object convertedResponse = response.convertResponse();
                if (convertedResponse instanceof AdResponse) {
                    adResponse = (AdResponse) convertedResponse;
                } else if (convertedResponse instanceof ErrorCode) {
                    errorCode = (ErrorCode) convertedResponse;
                }
                AdMonitor monitor = adRequest.getAdMonitor();
                monitor.setAdType(1, true);
                monitor.setOffline(String.valueOf(4));
                monitor.setErrorCode(errorCode);
                AdPing.doMonitorPing(monitor);
                onGetResponse(adResponse);
            }

            // On failure only a monitor ping is sent; no state is stored, so the last update time
            // is unchanged.
            @Override
            public void onRequestFailed(LivesRequest request, LivesResponse response) {
                AdMonitor monitor = adRequest.getAdMonitor();
                monitor.setAdType(1, true);
                monitor.setErrorCode(response.error());
                monitor.setOffline(String.valueOf(4));
                AdPing.doMonitorPing(monitor);
            }
        });
    }

    /**
     * Advances the rotation round of one slot, wrapping modulo ROUND_SUM, so 65535 becomes 0. The
     * slot is found with adIndex.getIndex(adType), the same lookup getAdResponse makes with
     * positions 1 to sum, and the whole index is rewritten to disk on each call.
     */
    public static void addPlayRound(int adType) {
        if (adIndex == null || Utils.isEmpty(adIndex.indexes)) {
            return;
        }
        if (adType <= 0) {
            return;
        }
        Index index = adIndex.getIndex(adType);
        if (index != null) {
            index.playRound = (index.playRound + 1) % ROUND_SUM;
            save(adIndex, FILE_AD_INDEX);
        }
    }

    /**
     * Builds an offline response from stored state alone. Without a report URL it returns null. A
     * duration rule with no ad count gives error 605. With no index it returns one oid-1
     * placeholder. With an index but no orders it returns one placeholder per slot carrying that
     * slot's lcount. Otherwise it walks positions 1 to sum and picks an order per slot.
     */
    public static OfflineResponse getAdResponse(AdRequest adRequest) {
        if (adRequest == null) {
            return null;
        }
        int videoDuration = adRequest.getVideoDura();
        resetUpdateInternal();
        if (TextUtils.isEmpty(r90Url)) {
            return null;
        }
        OfflineResponse adResponse = new OfflineResponse(adRequest, "", "", 1);
        OfflineRule or = AdConfig.getInstance().getOfflineRule(videoDuration);
        if (or == null || or.getAdSum() <= 0) {
            adResponse.code = new ErrorCode(605, "The duration of current video is shorter than the MinVideoDurationForAd.");
            return adResponse;
        }
        if (adIndex == null || Utils.isEmpty(adIndex.indexes)) {
            AdItem order = new AdItem();
            order.setOid(1);
            order.setLcount(1);
            order.setReportItem(new ReportItem(r90Url, 0));
            List<AdItem> list = new ArrayList<AdItem>();
            list.add(order);
            AdItem[] adItemArray = new AdItem[list.size()];
            adItemArray = list.toArray(adItemArray);
            adResponse.setAdItemArray(adItemArray);
            return adResponse;
        }
        if (adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            AdItem order = null;
            AdItem[] adItemArray = new AdItem[adIndex.indexes.size()];
            int index = 0;
            for (Index in : adIndex.indexes) {
                order = new AdItem();
                order.setOid(1);
                order.setLcount(in.lcount);
                order.setReportItem(new ReportItem(r90Url, 0));
                adItemArray[index] = order;
                index++;
            }
            adResponse.setAdItemArray(adItemArray);
            return adResponse;
        }
        List<AdItem> list = new ArrayList<AdItem>();
        // Positions run from 1 to the smaller of the slot count and the rule's ad count; with 4
        // slots and an ad count of 2 only positions 1 and 2 are filled.
        int sum = Math.min(adIndex.indexes.size(), or.getAdSum());
        String r96url = null;
        Index index = null;
        ArrayList<AdItem> todayOrders = null;
        AdItem order = null;
        int curDura = 0;
        // Stays -1 until a real (non oid-1) order is met and then counts cached ones, so the final
        // check can tell that real orders existed and none was cached.
        int curSum = -1;
        for (int i = 1; i <= sum; i++) {
            // Once cached playing time reaches the rule's duration, each remaining position gets
            // an oid-1 item reporting r96url. With a 30-second limit and cached orders of 15000 ms
            // and 20000 ms, curDura becomes 15 and then 35, so position 3 onward are placeholders.
            if (curDura >= or.getAdDura()) {
                if (r96url == null) {
                    // Derived once from the report URL by changing its o=90 query parameter,
                    // whether first or later in the query, to o=96.
                    r96url = r90Url.replace("?o=90", "?o=96").replace("&o=90", "&o=96");
                }
                order = new AdItem();
                order.setOid(1);
                order.setReportItem(new ReportItem(r96url, 0));
                list.add(order);
                continue;
            }
            index = null;
            index = adIndex.getIndex(i);
            // A missing slot or no order for it ends the walk early, and the returned response has
            // none of the items gathered so far.
            if (index == null) {
                return adResponse;
            }
            todayOrders = null;
            todayOrders = adOrder.getTodayOrders(index.oidList);
            order = null;
            // The order is chosen from today's orders limited to the slot's oid list, using the
            // slot's current round and per-round count.
            order = adOrder.getOrder(index.playRound, index.sum, todayOrders);
            if (order == null) {
                return adResponse;
            }
            // Positions are 1-based, so the first chosen order gets lcount 1.
            order.setLcount(i);
            if (order.getOid() == 1) {
                list.add(order);
                continue;
            }
            if (curSum < 0) {
                curSum = 0;
            }
            // The cache lookup and the CacheHit use the format of the stored request, not the
            // caller's; every real order is recorded as a hit or a miss.
            String filename = getFileName(order.getVid());
            boolean isCached = !TextUtils.isEmpty(filename);
            CacheHit hit = new CacheHit(order.getVid(), OfflineManager.adRequest.getFmt(), isCached);
            adRequest.getAdMonitor().getVideoCacheStat().addCacheHit(hit);
            if (isCached) {
                curSum++;
                // Integer division drops the fraction, so 15500 ms counts as 15 seconds.
                curDura += order.getDuration() / 1000;
                // An uncached order is skipped; a cached one gets a video item whose single URL is
                // the local file path.
                AdVideoItem avi = new AdVideoItem(order.getVid(), OfflineManager.adRequest.getFmt());
                avi.setSavePath(filename);
                avi.setDuration(order.getDuration());
                ArrayList<String> vUrlList = new ArrayList<String>(1);
                vUrlList.add(filename);
                avi.setUrlList(vUrlList);
                avi.setIsCache(true);
                order.setAdVideoItem(avi);
                list.add(order);
            }
        }
        if (list.size() > 0) {
            AdItem[] adItemArray = new AdItem[list.size()];
            adItemArray = list.toArray(adItemArray);
            adResponse.setAdItemArray(adItemArray);
        } else if (curSum == 0) {
            adResponse.code = new ErrorCode(132,
                    "network status is unavailable, no ad due to no cache");
        }
        return adResponse;
    }

    /**
     * Replaces the whole index rather than merging; a null or empty list leaves it empty, and that
     * empty index is still saved.
     */
    private static void addIndex(ArrayList<Index> indexes) {
        if (adIndex == null) {
            adIndex = new OfflineAdIndex();
        } else {
            adIndex.indexes.clear();
        }
        if (!Utils.isEmpty(indexes)) {
            adIndex.indexes.addAll(indexes);
        }
        save(adIndex, FILE_AD_INDEX);
    }

    /**
     * Merges incoming orders by oid after pruning expired ones: an item with the same oid is
     * swapped for the new one, and items with weight below 1 are skipped, leaving any older order
     * with that oid in place.
     */
    private static void addOfflineOrdes(AdItem[] adItems, boolean isWithVMind) {
        if (adItems == null) {
            return;
        }
        if (adOrder == null) {
            adOrder = new OfflineAdOrder();
        } else {
            adOrder.removeExpired();
        }
        AdItem tmp = null;
        int count = 0;
        for (AdItem adItem : adItems) {
            if (adItem == null) {
                continue;
            }
            count = adItem.getWeight();
            if (count < 1) {
                continue;
            }
            tmp = null;
            tmp = adOrder.getOrderByOid(adItem.getOid());
            if (tmp != null) {
                adOrder.getAdItems().remove(tmp);
            }
            if (adOrder.getAdItems() != null) {
                adOrder.getAdItems().add(adItem);
            }
        }
        // Saving before the cleanup lets deleteOldVideo check files against the merged set.
        // Downloads then go through a URL lookup only when the response did not carry VMind data;
        // otherwise the items' own URLs are used.
        save(adOrder, FILE_AD_ORDERS);
        deleteOldVideo();
        OfflineManager.download(!isWithVMind);
    }

    /**
     * Looks only at files with the offline suffixes written by generateFileName and
     * generateTempFileName. The vid is the text before the first underscore, and the file is
     * deleted when no stored order has that vid.
     */
    private static void deleteOldVideo() {
        String dir = AdVideoCache.getCacheDir();
        if (dir == null) {
            return;
        }
        File videoDir = new File(dir);
        if (!videoDir.exists() || !videoDir.isDirectory()) {
            return;
        }
        File[] files = videoDir.listFiles();
        if (Utils.isEmpty(files)) {
            return;
        }
        int index = -1;
        for (File file : files) {
            if (file == null) {
                continue;
            }

            String filename = file.getName();
            if (TextUtils.isEmpty(filename)) {
                continue;
            }
            if (!filename.endsWith(".ol.mp4") && !filename.endsWith(".mp4.ol.tmp")) {
                continue;
            }
            index = filename.indexOf("_");
            // A name with no underscore, or one starting with it, yields no vid, and such a file
            // is deleted outright.
            if (index > 0) {
                String vid = filename.substring(0, index);
                if (!isCPDVideo(vid)) {
                    file.delete();
                }
                continue;
            }
            file.delete();
        }
    }

    /**
     * Case-insensitive match of the vid against every stored order; any exception during the scan
     * is swallowed and reported as no match.
     */
    public static boolean isCPDVideo(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return false;
        }
        if (adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            return false;
        }
        try {
            for (AdItem item : adOrder.getAdItems()) {
                if (item == null) {
                    continue;
                }
                if (vid.equalsIgnoreCase(item.getVid())) {
                    return true;
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        return false;
    }

    /**
     * Runs only on Wi-Fi. Works on a copy of the order list, so dropping placeholders (oid 1) and
     * already-cached videos never changes the stored orders.
     */
    private static void download(boolean download) {
        if (!AdCoreSystemUtil.isWifiConnected()) {
            return;
        }
        if (adRequest == null || adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            return;
        }
        ArrayList<AdItem> tempAdItems = new ArrayList<AdItem>(adOrder.getAdItems());
        Iterator<AdItem> it = tempAdItems.iterator();
        AdItem tempItem = null;
        while (it.hasNext()) {
            tempItem = it.next();
            if (tempItem == null || tempItem.getOid() == 1) {
                it.remove();
                continue;
            }
            String fileName = getFileName(tempItem.getVid());
            if (!TextUtils.isEmpty(fileName)) {
                it.remove();
            }
        }
        if (Utils.isEmpty(tempAdItems)) {
            return;
        }
        // True resolves play URLs through VidInfo by vid; false uses the URLs stored on each item.
        ArrayList<UrlItem> urlItems = download ? getVMind(tempAdItems) : getLocalUrlItems(tempAdItems);
        if (Utils.isEmpty(urlItems)) {
            return;
        }

        OfflineDownload.get().start();
        String vid = "";
        String fmt = adRequest.getFmt();
        String fileName = "";
        String tempFileName = "";
        String url = "";
        for (UrlItem urlItem : urlItems) {
            if (urlItem == null) {
                continue;
            }
            if (Utils.isEmpty(urlItem.getUrlList())) {
                continue;
            }
            vid = urlItem.getVid();
            // Only the first URL of each item is used, and it must be an http URL for a download
            // to be queued.
            url = urlItem.getUrlList().get(0);
            if (TextUtils.isEmpty(vid) || !Utils.isHttpUrl(url)) {
                continue;
            }
            fileName = generateFileName(vid, fmt);
            tempFileName = generateTempFileName(vid, fmt);
            OfflineFetchRunnable runnable = new OfflineFetchRunnable(vid, fileName, tempFileName, url, urlItem.getMd5());
            OfflineDownload.get().execute(runnable);
        }
    }

    /**
     * One UrlItem per non-null item, built from its own URL list, vid, file size and MD5.
     */
    private static ArrayList<UrlItem> getLocalUrlItems(ArrayList<AdItem> adItems) {
        if (adItems == null) {
            return null;
        }
        ArrayList<UrlItem> urlItems = new ArrayList<UrlItem>(adItems.size());
        for (AdItem adItem : adItems) {
            if (adItem != null) {
                urlItems.add(new UrlItem(adItem.getUrlList(), adItem.getVid(), adItem.getFileSize(), adItem.getMd5()));
            }
        }
        return urlItems;
    }

    /**
     * Collects distinct non-empty vids and joins them with "|", so vids a and b give "a|b" or
     * "b|a", since HashSet order is not fixed. It changes the shared adRequest's offline mode, ad
     * type and cache flag before building the VidInfo lookup.
     */
    private static ArrayList<UrlItem> getVMind(ArrayList<AdItem> adItems) {
        if (adRequest == null) {
            return null;
        }
        Set<String> vids = new HashSet<String>();
        for (AdItem adItem : adItems) {
            if (adItem == null || TextUtils.isEmpty(adItem.getVid())) {
                continue;
            }
            vids.add(adItem.getVid());
        }
        if (Utils.isEmpty(vids)) {
            return null;
        }
        String vidStr = TextUtils.join("|", vids);
        adRequest.setOffline(3);
        adRequest.setAdType(1);
        adRequest.setCache(true);
        VidInfo vidInfo = new VidInfo(adRequest, vidStr);
        return vidInfo.getUrlItemList();
    }

    /**
     * The cache directory is joined with no separator, so it must already end with one. With dir
     * "/c/", vid "v1" and fmt "hd" the name is "/c/v1_hd.ol.mp4".
     */
    private static String generateFileName(String vid, String fmt) {
        String dir = AdVideoCache.getCacheDir();
        if (dir == null) {
            return null;
        }
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        return dir + vid + "_" + fmt + ".ol.mp4";
    }

    /**
     * Same layout as generateFileName with the ".mp4.ol.tmp" suffix, so the same inputs give
     * "/c/v1_hd.mp4.ol.tmp".
     */
    private static String generateTempFileName(String vid, String fmt) {
        String dir = AdVideoCache.getCacheDir();
        if (dir == null) {
            return null;
        }
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        return dir + vid + "_" + fmt + ".mp4.ol.tmp";
    }

    /**
     * Skips when a download batch is already running or nothing is stored, and otherwise runs
     * download(true) on the background pool, keeping the URL lookup off the caller's thread.
     */
    private static void execDownload() {
        if (OfflineDownload.get().isRunning()) {
            return;
        }
        if (adRequest == null || adOrder == null || Utils.isEmpty(adOrder.getAdItems())) {
            return;
        }
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                download(true);
            }
        });
    }

    /**
     * Tries AdVideoCache with the flag false, then true, and returns the first non-empty name. It
     * reads the format from the stored request.
     */
    private static String getFileName(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        String filename = AdVideoCache.getCacheFileName(vid, adRequest.getFmt(), false);
        if (!TextUtils.isEmpty(filename)) {
            return filename;
        }
        filename = AdVideoCache.getCacheFileName(vid, adRequest.getFmt(), true);
        if (!TextUtils.isEmpty(filename)) {
            return filename;
        }
        return null;
    }

    /**
     * Updates memory and preferences together, so getAdResponse and the next recovery see the same
     * URL.
     */
    public static void setR90Url(String r90Url) {
        OfflineManager.r90Url = r90Url;
        if (getSP() != null) {
            getSP().edit().putString(SP_KEY_R90, r90Url).apply();
        }
    }

    public static String getR90Url() {
        return r90Url;
    }

    /**
     * The update time is stamped before the orders and index are stored, so a valid response
     * restarts the back-off window.
     */
    public static void onGetResponse(AdResponse response) {
        if (!isValidOfflineResponse(response)) {
            return;
        }
        OfflineResponse offlineResponse = (OfflineResponse) response;
        setUpdateTime();
        setR90Url(offlineResponse.r90);
        addOfflineOrdes(offlineResponse.getAdItemArray(), offlineResponse.isWithVMind);
        addIndex(offlineResponse.offlineAdIndex);
    }

    /**
     * Only an OfflineResponse whose r90 is an http URL is accepted; anything else leaves all
     * stored state unchanged.
     */
    private static boolean isValidOfflineResponse(AdResponse response) {
        if (response == null || !(response instanceof OfflineResponse)) {
            return false;
        }
        OfflineResponse offlineResponse = (OfflineResponse) response;
        return Utils.isHttpUrl(offlineResponse.r90);
    }

    /**
     * Rotation state for one ad slot, serialized inside OfflineAdIndex. The fixed serialVersionUID
     * keeps files written earlier readable as long as the class stays compatible.
     */
    public static class Index implements Serializable {

        private static final long serialVersionUID = -7087398694194028585L;

        public String adType;

        /**
         * 当前轮次，初始为随机值；
         */
        public int playRound;

        /**
         * 当前一轮要求曝光几条；
         */
        public int sum;

        /**
         * 当前播片需要返回广告的素材序号；
         */
        public int lcount;

        public ArrayList<String> oidList;

        public Index() {
            // Math.random() is below 1, so the start round is 0 to 65535.
            playRound = (int) (Math.random() * ROUND_SUM);
            oidList = new ArrayList<String>(4);
        }

        /**
         * The oid string is split on commas with no trimming, so "11,22" gives ["11", "22"]; an
         * empty or null string leaves the list empty.
         */
        public static Index fromParams(int sum, int adNum, String adType, String oids) {
            Index index = new Index();
            String[] oidStrs = null;
            if (!TextUtils.isEmpty(oids)) {
                oidStrs = oids.split(",");
                if (oidStrs != null && oidStrs.length > 0) {
                    for (String oid : oidStrs) {
                        index.oidList.add(oid);
                    }
                }
            }
            index.adType = adType;
            index.lcount = adNum;
            index.sum = sum;

            return index;
        }

        /**
         * Returns null unless both counts pass Utils.isNumeric; otherwise it builds the same Index
         * as the int overload after parsing them.
         */
        public static Index fromParams(String sumStr, String adNumStr, String adType, String oids) {
            if (!Utils.isNumeric(sumStr) || !Utils.isNumeric(adNumStr)) {
                return null;
            }
            Index index = new Index();
            String[] oidStrs = null;
            if (!TextUtils.isEmpty(oids)) {
                oidStrs = oids.split(",");
                if (oidStrs != null && oidStrs.length > 0) {
                    for (String oid : oidStrs) {
                        index.oidList.add(oid);
                    }
                }
            }
            index.lcount = Integer.parseInt(adNumStr);
            index.adType = adType;
            index.sum = Integer.parseInt(sumStr);

            return index;
        }

        public void setLcount(int adNum) {
            this.lcount = adNum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        @Override
        public String toString() {
            // Joins the fields with hyphens; adType "2", lcount 1, round 12345, sum 3 and oids 11
            // and 22 give "2-1-12345-3-[11, 22]".
            return adType + "-" + lcount + "-" + playRound + "-" + sum + "-" + oidList;
        }
    }

}
