/*
 * Collects splash-ad telemetry as JSON records and sends ping events over HTTP, keeping failed
 * events in SharedPreferences for retry. Each fill method builds a key/value record under an error
 * code and passes it through processGlobalKey to add launch-wide fields. The record is then
 * appended straight to the shared body or, when a selectId is given, parked in preBodyMap until
 * mergePreBody moves it into the body. The ping and report methods wrap their work in Runnable
 * workers that build SplashReportEvent objects and hand them to doPingEventReport, which is
 * synchronized so sends run one at a time and failures are counted and stored. doReport first
 * resends stored events and then sends the event built from toPostBody.
 */
package com.tencent.ams.splash.report;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.ams.adcore.mma.api.Countly;
import com.tencent.ams.adcore.network.AdCoreHttpUtils;
import com.tencent.ams.adcore.network.AdCorePersistentCookieStore;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreCookie;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.utils.FusionExposureUtil;
import com.tencent.ams.splash.cache.AdStatStore;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.RealTimeSplashConfig;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadOrderBean;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.fodder.SplashVideoManager;
import com.tencent.ams.splash.fusion.FusionSplashAdManager;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.EffectClickInfoUtil;
import com.tencent.ams.splash.utility.TadUtil;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏上报类
 */
public class SplashReporter2 extends AbsBusinessReporter {
    private static final String TAG = "SplashReporter";

    /**
     * Cached global fields. initGlobalParams sets platform, configVersion and adType only while
     * they are empty. fillGlobalParams looks up appUser from the cookie store only while it is
     * empty. Once one of these holds a non-empty value, every later report reuses it.
     */
    public String platform;
    public String configVersion;
    public String adType;
    public String dataParam;
    public String appUser;

    // splash preload selectId对应的preBody
    public final byte[] preBodyLock = new byte[0];
    /**
     * Holds one JSONArray of pending records per selectId until doMergePreBody copies them into
     * the body and removes the key. Every read and write of the map goes through preBodyLock.
     */
    public Map<String, JSONArray> preBodyMap = new HashMap<>();

    /**
     * Returns the instance held by InstanceHolder. The constructor is public, so an instance made
     * with new does not share this one's preBodyMap or cached globals.
     */
    public static SplashReporter2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public SplashReporter2() {
        super("BODY_SP");
    }

    @Override
    public synchronized Map<String, Integer> getAllEventsStrFromSp(String spName) {
        return super.getAllEventsStrFromSp(spName);
    }

    @Override
    public void start() {
        // The interval is read from SplashConfig on each call to start, so a changed config value
        // applies from the next start.
        startWithInterval(SplashConfig.getInstance().getSplashDp3ReportInterval());
    }

    @Override
    public void stop() {
        SLog.d(TAG, "stop");
        super.stop();
    }

    public void reportNow() {
        SLog.d(TAG, "reportNow.");
        scheduleImmediately();
    }

    @Override
    public void reportException(Throwable e, String extra) {
        SLog.d(TAG, "reportException, e: " + e + ", extra: " + extra);
        // The exception event is built and sent inside the worker, not on the calling thread, with
        // a delay of 0.
        schedule2(new ExceptionReportWorker(e, extra), 0);
    }

    public void pingExp(TadPojo pojo, boolean isExp) {
        SLog.d(TAG, "pingExp, order: " + pojo + ", isExp: " + isExp);
        if (pojo == null) {
            return;
        }

        // Rotation orders of type 1 take the effect path, which fills viewReportUrl placeholders.
        // All other pojos take the normal exposure/PV path.
        boolean isEffectOrder = TadUtil.isRotOrderType1(pojo);
        SLog.d(TAG, "pingExp, isEffectOrder: " + isEffectOrder);
        Runnable worker;
        if (isEffectOrder) {
            // Effect orders for which isOid0Or56 is true send nothing at all, neither exposure nor
            // PV.
            boolean isEmptyEffectOrder = TadUtil.isOid0Or56(pojo);
            SLog.d(TAG, "pingExp, isEmptyEffectOrder: " + isEmptyEffectOrder);
            if (isEmptyEffectOrder) {
                return;
            }
            worker = new PingEffectWorker(pojo, isExp);
        } else {
            String channel = pojo.channel;
            SLog.d(TAG, "pingExp, channel: " + channel);
            // Non-effect-path pojos whose channel equals "effect" are dropped without a worker.
            // The comparison ignores case, so "EFFECT" also matches.
            if ("effect".equalsIgnoreCase(channel)) {
                return;
            }
            worker = new PingWorker(pojo, isExp);
        }

        // Each worker checks and then sets the pojo's isExposured or isPv flag, so later calls
        // with the same flag return early once it is set.
        schedule2(worker, 0);
    }

    public void reportVideoPlay(TadOrder order, int playType, long duration,
            int failReason) {
        // A negative failure reason is clamped to 0, so failReason -3 is sent as "0". playType and
        // duration are sent as their decimal strings.
        doVideoPlayReport(order,
                String.valueOf(playType),
                String.valueOf(duration),
                String.valueOf(Math.max(failReason, 0)));
    }

    public void reportPingEvent(SplashReportEvent pingEvent) {
        SLog.d(TAG, "reportPingEvent, event: " + pingEvent);
        // A null event is ignored and no worker is scheduled.
        if (pingEvent != null) {
            schedule2(new EventReportWorker(pingEvent), 0);
        }
    }

    public void pingMind(TadOrder order, String markFlag) {
        SLog.d(TAG, "pingMind, order: " + order + ", mindType: " + markFlag);
        if (order == null) {
            return;
        }
        // createActionEvent may return null for this order and flag, in which case nothing is
        // scheduled.
        SplashReportEvent reportEvent = SplashReportEvent.createActionEvent(order, markFlag);
        if (reportEvent != null) {
            SLog.d(TAG, "pingMind, event: " + reportEvent);
            schedule2(new EventReportWorker(reportEvent), 0);
        }
    }

    public void fillStart(long time) {
        SLog.d(TAG, "fillStart, timePeriod: " + time);
        // Code 1450 carries a single timeperiod value. It has no selectId, so the record goes
        // straight to the body.
        fillKeysAndValues(1450, new String[]{"timeperiod"},
                new String[]{String.valueOf(time)});
    }

    public void fillErrorCode(int errorCode) {
        fillErrorCodeWithSelectId(errorCode, null);
    }

    public void fillErrorCodeWithSelectId(int errorCode, String selectId) {
        SLog.d(TAG, "splash dp3 fill, errorCode: " + errorCode + ", selectId: " + selectId);
        // Empty key and value arrays still pass the length check, so the record holds only
        // errorcode plus the global keys.
        fillDp3Report(errorCode, new String[0], new String[0], selectId);
    }

    public void fillKeysAndValues(int errorCode, String[] keys, String[] values) {
        fillDp3Report(errorCode, keys, values, null);
    }

    public void fillPairs(int errorCode, List<Pair<String, String>> pairs) {
        fillPairsWithSelect(errorCode, pairs, null);
    }

    public void fillPairsWithSelect(int errorCode, List<Pair<String, String>> pairs,
            String selectId) {
        // A null or empty pair list still produces a record with just errorcode and the global
        // keys.
        if (pairs == null || pairs.size() == 0) {
            fillDp3Report(errorCode, new String[0], new String[0], selectId);
            return;
        }
        List<String> keys = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (Pair<String, String> pair : pairs) {
            // Pairs with a null or empty key or value are dropped. An order whose soid is ""
            // therefore sends no soid key on this path, while the array-based fills keep empty
            // strings.
            if (pair != null && !TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
                keys.add(pair.first);
                values.add(pair.second);
            }
        }
        fillDp3Report(errorCode, keys.toArray(new String[0]), values.toArray(new String[0]),
                selectId);
    }

    public void fillDp3Report(int errorCode, String[] keys, String[] values, String selectId) {
        SLog.i(TAG, "splash dp3 fill, errorCode: " + errorCode + ", keys: " +
                Arrays.toString(keys) + ", values: " + Arrays.toString(values) + ", selectId: " +
                selectId);
        // Null arrays or mismatched lengths drop the whole record with only an error log, so
        // nothing is reported for that call.
        if (keys == null || values == null || keys.length != values.length) {
            SLog.e(TAG, "fill, keys or values is illegal.");
            return;
        }

        JSONObject outerJson = new JSONObject();
        try {
            // errorcode is put first, so a caller key named errorcode would replace it, and a
            // later duplicate key replaces an earlier one. A null value removes the key rather
            // than storing it.
            outerJson.put("errorcode", errorCode);
            for (int i = 0; i < keys.length; i++) {
                outerJson.put(keys[i], values[i]);
            }
            // Global keys are added after the caller's keys, so calltype, callfrom, pagefrom,
            // callid and a non-empty ams_abtest always win. orderType may also be rewritten when
            // fusion is enabled.
            outerJson = processGlobalKey(outerJson);
            // With a selectId the record waits in preBodyMap until mergePreBody is called with the
            // same id. Without one, it goes into the body directly.
            if (!TextUtils.isEmpty(selectId)) {
                addToPreBody(outerJson, selectId);
            } else {
                fillIntoBody(outerJson);
            }
        } catch (JSONException e) {
            SLog.e(TAG, "Splash dp3 fill error.", e);
        }
    }

    /**
     * 订单兜底报告填充
     */
    public void fillOrderDefaultParams(int errorCode, TadOrder order,
            String[] keys, String[] values) {
        if (order == null) {
            return;
        }
        // Standard order keys. Caller keys are appended after them, so a caller key with the same
        // name overrides the default in the JSON.
        String[] newKeys = {
                "oid",
                "soid",
                "cid",
                "isfirst",
                "iscpm",
                "displayid",
                "orderType",
                "server_data"
        };
        String[] newValues = {
                order.oid,
                order.soid,
                order.cid,
                String.valueOf(order.isFirstPlaySplash ? 1 : 0),
                priceModeFlag(order.priceMode),
                String.valueOf(order.realPlayType),
                getOrderType(order),
                TadUtil.getServerData(order)
        };

        // Extra keys are appended only when both arrays are non-null. If their lengths differ, the
        // combined arrays mismatch and fillDp3Report drops the record.
        if (keys != null && values != null) {
            newKeys = SplashGestureReporter.concatArrays(newKeys, keys);
            newValues = SplashGestureReporter.concatArrays(newValues, values);
        }

        SplashReporter2.getInstance().fillKeysAndValues(errorCode, newKeys, newValues);
    }

    public void fillPingOrder(TadPojo pojo) {
        SLog.d(TAG, "fillPing, pojo: " + pojo);
        if (pojo == null) {
            return;
        }
        // Code 24. Only a TadOrder supplies realPlayType, so displayid is sent only for that type.
        if (pojo instanceof TadOrder) {
            TadOrder order = (TadOrder) pojo;
            fillKeysAndValues(24,
                    new String[]{"oid", "cid", "displayid", "server_data"},
                    new String[]{order.oid, order.cid, String.valueOf(order.realPlayType),
                            TadUtil.getServerData(pojo)});
        } else {
            fillKeysAndValues(24,
                    new String[]{"oid", "cid", "server_data"},
                    new String[]{pojo.oid, pojo.cid, TadUtil.getServerData(pojo)});
        }
    }

    public void fillCustomValue(long customValue) {
        // Code 64, with the value sent as a decimal string under custom.
        SplashReporter2.getInstance().fillKeysAndValues(64, new String[]{"custom"},
                new String[]{String.valueOf(customValue)});
    }

    public void fillPingExtended(TadPojo pojo) {
        SLog.d(TAG, "fillPing, pojo: " + pojo);
        if (pojo == null) {
            return;
        }
        if (pojo instanceof TadOrder) {
            TadOrder order = (TadOrder) pojo;
            // isfirst is "1" when isFirstPlaySplash is set. isRealTimeMaterialOrder only decides
            // whether ams_abtest is sent.
            boolean isFirstRealTimeMaterialOrder = order.isFirstPlaySplash;
            String isRealTimeMaterialOrderStr = isFirstRealTimeMaterialOrder ? "1" : "0";
            if (order.isRealTimeMaterialOrder) {
                RealTimeSplashConfig config =
                        RealTimeSplashConfig.getInstance();
                // A null test-id string becomes "", so ams_abtest is present for these orders.
                // processGlobalKey later writes the same config's ids over it when they are
                // non-empty.
                String configId =
                        config.getTestIds() != null ? config.getTestIds() : "";
                // fillOrderParams appends losscode, channel and networktype from the order's
                // template info and JS bundle version after these keys.
                fillOrderParams(order, 1350,
                        new String[]{"oid", "cid", "displayid", "soid", "orderType", "ams_abtest",
                                "server_data", "customType", "custom", "isfirst"},
                        new String[]{order.oid, order.cid, String.valueOf(order.realPlayType),
                                order.soid, getOrderType(pojo), configId,
                                TadUtil.getServerData(pojo), String.valueOf(order.interactiveStyle),
                                String.valueOf(order.getSelectAdType()),
                                isRealTimeMaterialOrderStr});
            } else {
                fillOrderParams(order, 1350,
                        new String[]{"oid", "cid", "displayid", "soid", "orderType", "server_data",
                                "customType", "custom", "isfirst"},
                        new String[]{order.oid, order.cid, String.valueOf(order.realPlayType),
                                order.soid, getOrderType(pojo), TadUtil.getServerData(pojo),
                                String.valueOf(order.interactiveStyle),
                                String.valueOf(order.getSelectAdType()),
                                isRealTimeMaterialOrderStr});
            }

        } else {
            // Non-order pojos use fillKeysAndValues, so no template keys are added. displayid and
            // soid are empty strings, errortype holds the location status, and isfirst is fixed at
            // "0".
            fillKeysAndValues(1350,
                    new String[]{"oid", "cid", "displayid", "soid", "orderType", "server_data",
                            "errortype", "custom", "isfirst"},
                    new String[]{pojo.oid, pojo.cid, "",
                            "", getOrderType(pojo), TadUtil.getServerData(pojo),
                            String.valueOf(TadUtil.getLocStatus(pojo)),
                            String.valueOf(pojo.getSelectAdType()), "0"});
        }
    }

    public final void fillPingMMAError(SplashReportEvent pingEvent) {
        if (pingEvent == null) {
            return;
        }
        // The third-party URL goes under errortype, the event type under custom and the list index
        // under losscode. These are the eventType and index values that pingMma assigns.
        String thirdPartyUrl = pingEvent.url;
        String eventType = String.valueOf(pingEvent.eventType);
        String index = String.valueOf(pingEvent.index);
        SLog.d(TAG, "fillPingMMAError, thirdPartyUrl: " + thirdPartyUrl);
        fillKeysAndValues(1355,
                new String[]{"oid", "errortype", "custom", "losscode"},
                new String[]{pingEvent.orderId, thirdPartyUrl, eventType, index});
    }

    public void fillSplashAdClicked(TadOrder order, float clickX, float clickY,
            long clickTimeFromSplashStart, int frontclickFrom, int clickFrom) {
        SLog.d(TAG, "fillSplashAdClicked, order: " + order + ", clickX: " + clickX + ", clickY: " +
                clickY + ", clickTimeFromSplashStart: " + clickTimeFromSplashStart + ", " +
                "clickFrom: " + frontclickFrom + ", action: " + clickFrom);
        if (order == null) {
            return;
        }
        // customType is derived from the order and clickFrom by TadUtil.getReportCode. The
        // clickfrom key carries frontclickFrom instead.
        String orderType = TadUtil.getReportCode(order, clickFrom);
        fillOrderParams(order, 1351,
                new String[]{"oid", "soid", "cid", "isfirst", "iscpm", "displayid", "clickx",
                        "clicky", "clicktime", "orderType", "clickfrom", "server_data",
                        "customType"},
                new String[]{order.oid, order.soid,
                        order.cid,
                        String.valueOf(order.isFirstPlaySplash ? 1 : 0),
                        priceModeFlag(order.priceMode),
                        String.valueOf(order.realPlayType), String.valueOf(clickX),
                        String.valueOf(clickY), String.valueOf(clickTimeFromSplashStart),
                        getOrderType(order), String.valueOf(frontclickFrom),
                        TadUtil.getServerData(order), orderType});
    }

    public void fillAdLandingPageClose(TadOrder order, long landingPageLoadDuration,
            long landingPageStayDuration) {
        SLog.d(TAG, "fillAdlandingPageClose, order: " + order + ", loadDuration: " +
                landingPageLoadDuration + ", stayDuration: " + landingPageStayDuration);
        if (order == null) {
            return;
        }
        // Code 1354 records the load and stay durations. It uses fillKeysAndValues, so no template
        // keys are appended.
        fillKeysAndValues(1354,
                new String[]{"oid", "soid", "cid", "isfirst", "iscpm", "displayid", "loadduration",
                        "stayduration", "orderType", "server_data"},
                new String[]{order.oid, order.soid, order.cid,
                        String.valueOf(order.isFirstPlaySplash ? 1 : 0),
                        priceModeFlag(order.priceMode),
                        String.valueOf(order.realPlayType),
                        String.valueOf(landingPageLoadDuration),
                        String.valueOf(landingPageStayDuration),
                        getOrderType(order), TadUtil.getServerData(order)});
    }

    public void fillLandingPageLoaded(TadOrder order, long duration) {
        SLog.d(TAG, "fillLandingPageFinishedLoading, order: " + order + ", loadDuration: " +
                duration);
        if (order == null) {
            return;
        }
        // Same keys as the landing-page close report without stayduration, under code 1361.
        fillKeysAndValues(1361,
                new String[]{"oid", "soid", "cid", "isfirst", "iscpm", "displayid", "loadduration",
                        "orderType", "server_data"},
                new String[]{order.oid, order.soid, order.cid,
                        String.valueOf(order.isFirstPlaySplash ? 1 : 0),
                        priceModeFlag(order.priceMode),
                        String.valueOf(order.realPlayType),
                        String.valueOf(duration),
                        getOrderType(order), TadUtil.getServerData(order)});

    }

    public void fillSelectOrderComplete(TadPojo pojo, String selectId, long duration) {
        SLog.d(TAG, "fillSelectOrderComplete, order: " + pojo + ", selectId: " + selectId +
                ", duration: " + duration);
        if (pojo == null) {
            return;
        }
        // These stay null unless the pojo is a TadOrder or TadEmptyItem. For any other type oid
        // stays null and nothing is filled.
        String oid = null;
        String uoid = null;
        String soid = null;
        String cid = null;
        String loMid = "0";
        String iscpm = null;
        String orderType = null;
        if (pojo instanceof TadOrder) {
            TadOrder order = (TadOrder) pojo;
            oid = order.oid;
            uoid = order.uoid;
            soid = order.soid;
            cid = order.cid;
            loMid = String.valueOf(order.isFirstPlaySplash ? 1 : 0);
            iscpm = priceModeFlag(order.priceMode);
            orderType = getOrderType(pojo);
        } else if (pojo instanceof TadEmptyItem) {
            TadEmptyItem order = (TadEmptyItem) pojo;
            oid = order.oid;
            uoid = order.uoid;
            soid = "";
            cid = order.cid;
            // Empty items always report isfirst "0", iscpm "0" and an empty soid.
            loMid = "0";
            iscpm = "0";
            orderType = getOrderType(pojo);
        }
        // A null uoid, or any other null value here, is left out of the JSON by put instead of
        // being stored.
        if (oid != null) {
            String[] keys =
                    {"oid", "uoid", "soid", "cid", "isfirst", "iscpm", "duration", "orderType",
                            "server_data"};
            String[] values =
                    {oid, uoid, soid, cid, loMid, iscpm, String.valueOf(duration), orderType,
                            TadUtil.getServerData(pojo)};
            // Code 1155 goes to the pre-body when selectId is non-empty. The follow-up code 53
            // record always goes straight to the body with an empty custom value.
            fillDp3Report(1155, keys, values, selectId);
            fillCustomNoSelect(53, "");
        }
    }

    public void mergePreBody(String selectId, String callId) {
        SLog.d(TAG, "mergePreBody, selectId: " + selectId + ", callId: " + callId);
        // The merge runs on the report thread pool, the same pool addToPreBody uses to append
        // pending records.
        WorkThreadManager.getInstance().getReportThreadPool().execute(new PreBodyMergeWorker(selectId, callId));
    }

    public void fillNetworkBasic(int errorCode, String requestId, long duration, String networkType) {
        // Passes no selectId, reqType 0 and a null order to the shared network fill.
        fillNetworkError(errorCode, requestId, duration, networkType, null, 0, null);
    }

    public void fillNetworkWithOrderIds(int errorCode, String requestId, long duration,
            String networkType, int reqType, String key, int loadType, TadPojo localOrder, TadOrderBean orderBean) {
        SLog.d(TAG, "fillNetwork, errorCode: " + errorCode + ", requestId: " + requestId +
                ", timeCost: " + duration + ", networkType: " + networkType + ", selectId: "
                + key + ", reqType:" + loadType);
        String localOid = "";
        String sOid = "";
        // Without an order bean both oids stay empty. Otherwise each is the oid of the local or
        // service real-time order, or "" when that order is null.
        if (orderBean != null) {
            TadPojo localPojo = orderBean.getRealTimeOrderFromLocal();
            localOid = localPojo == null ? "" : localPojo.oid;
            TadPojo servicePojo = orderBean.getRealTimeOrderFromService();
            sOid = servicePojo == null ? "" : servicePojo.oid;
        }
        // reqType goes under playround, loadType under custom, the local oid under customType and
        // the service oid under oid. key is used as the selectId.
        fillDp3Report(errorCode, new String[]{"requestid", "duration", "networktype", "playround",
                        "custom", "server_data", "customType", "oid"},
                new String[]{requestId, String.valueOf(duration), networkType, String.valueOf(reqType),
                        String.valueOf(loadType), TadUtil.getServerData(localOrder), localOid, sOid},
                key);
    }

    public void fillNetworkError(int errorCode, String requestId, long duration,
            String networkType, String selectId, int reqType, TadPojo order) {
        SLog.d(TAG, "fillNetwork, errorCode: " + errorCode + ", requestId: " + requestId +
                ", timeCost: " + duration + ", networkType: " + networkType + ", selectId: " +
                selectId + ", reqType:" + reqType);
        // errortype carries TadUtil.getLocStatus(order), and custom carries reqType as a decimal
        // string.
        fillDp3Report(errorCode,
                new String[]{"requestid", "duration", "networktype", "server_data", "errortype",
                        "custom"},
                new String[]{requestId, String.valueOf(duration), networkType,
                        TadUtil.getServerData(order), String.valueOf(TadUtil.getLocStatus(order)),
                        String.valueOf(reqType)},
                selectId);
    }

    public void fillNetworkErrorWithOrderIds(int errorCode, String requestId, long duration,
            String networkType, String selectId, int reqType, TadPojo order, TadOrderBean orderBean) {
        SLog.d(TAG, "fillNetwork, errorCode: " + errorCode + ", requestId: " + requestId +
                ", timeCost: " + duration + ", networkType: " + networkType + ", selectId: " +
                selectId + ", reqType:" + reqType);
        String localOid = "";
        String sOid = "";
        if (orderBean != null) {
            TadPojo localPojo = orderBean.getRealTimeOrderFromLocal();
            localOid = localPojo == null ? "" : localPojo.oid;
            TadPojo servicePojo = orderBean.getRealTimeOrderFromService();
            sOid = servicePojo == null ? "" : servicePojo.oid;
        }
        // reqType goes under "custom", the local oid under "customType" and the service oid under "oid".
        fillDp3Report(errorCode,
                new String[]{"requestid", "duration", "networktype", "server_data", "errortype", "custom",
                        "customType", "oid"},
                new String[]{requestId, String.valueOf(duration), networkType,
                        TadUtil.getServerData(order), String.valueOf(TadUtil.getLocStatus(order)),
                        String.valueOf(reqType), localOid, sOid},
                selectId);
    }

    /**
     * 资源校验
     */
    public void fillResourceCheckSimple(int errorCode, TadOrder order) {
        // Delegates with a null selectId, so the record is written straight to the body.
        fillResourceCheckWithId(errorCode, order, null);
    }

    public void fillResourceCheckWithId(int errorCode, TadOrder order, String selectId) {
        // specialType 0 means no enumerateCode key is added.
        fillResourceCheckFull(errorCode, order, selectId, 0);
    }

    /**
     * 详细的资源校验，可自定制类型
     */
    public void fillResourceCheckFull(int errorCode, TadOrder order, String selectId,
            int specialType) {
        SLog.d(TAG, "fillResourceCheck, errorCode: " + errorCode + ", order: " + order +
                ", selectId: " + selectId + ", specialType: " + specialType);
        if (order == null) {
            return;
        }
        // Values go through fillPairsWithSelect, so any null or empty value, such as an empty
        // soid, drops that key from the record.
        List<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("oid", order.oid));
        pairs.add(new Pair<>("soid", order.soid));
        pairs.add(new Pair<>("cid", order.cid));
        pairs.add(new Pair<>("isfirst", String.valueOf(order.isFirstPlaySplash ? 1 : 0)));
        pairs.add(new Pair<>("iscpm", priceModeFlag(order.priceMode)));
        pairs.add(new Pair<>("orderType", getOrderType(order)));
        pairs.add(new Pair<>("server_data", TadUtil.getServerData(order)));
        // Orders without videoInfo send no customType, defn or custom key at all.
        if (order.videoInfo != null) {
            // customType：使用h.265时为hevclv，否则为0
            pairs.add(new Pair<>("customType", String.valueOf(
                    SplashVideoManager.getInstance().shouldUseH265(order) ? order.videoInfo.hevclv : 0)));
            // defn: 视频清晰度
            pairs.add(new Pair<>("defn", order.videoInfo.defn));
            // custom: 当前设备是否支持h.265 1：是 0：否
            pairs.add(new Pair<>("custom", SplashVideoManager.getInstance().isH265Supported() ? "1" : "0"));
        }
        // A specialType of 0 adds no enumerateCode key.
        if (specialType != 0) {
            pairs.add(new Pair<>("enumerateCode", String.valueOf(specialType)));
        }
        fillPairsWithSelect(errorCode, pairs, selectId);
    }

    /**
     * 预加载资源校验
     */
    public void fillPreloadResourceError(int errorCode, TadOrder order, String errorType,
            int specialType) {
        SLog.d(TAG, "fillPreloadResourceError, errorCode: " + errorCode + ", errorType: " +
                errorType + ", specialType: " + specialType + ", order: " + order);
        if (order == null) {
            return;
        }
        // Same keys as fillResourceCheckFull plus errortype. The record is always filled without a
        // selectId, so it goes straight to the body.
        List<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("oid", order.oid));
        pairs.add(new Pair<>("soid", order.soid));
        pairs.add(new Pair<>("cid", order.cid));
        pairs.add(new Pair<>("isfirst", String.valueOf(order.isFirstPlaySplash ? 1 : 0)));
        pairs.add(new Pair<>("iscpm", priceModeFlag(order.priceMode)));
        pairs.add(new Pair<>("errortype", errorType));
        pairs.add(new Pair<>("orderType", getOrderType(order)));
        pairs.add(new Pair<>("server_data", TadUtil.getServerData(order)));
        if (specialType != 0) {
            pairs.add(new Pair<>("enumerateCode", String.valueOf(specialType)));
        }
        if (order.videoInfo != null) {
            // customType：使用h.265时为hevclv，否则为0
            pairs.add(new Pair<>("customType", String.valueOf(
                    SplashVideoManager.getInstance().shouldUseH265(order) ? order.videoInfo.hevclv : 0)));
            // defn: 视频清晰度
            pairs.add(new Pair<>("defn", order.videoInfo.defn));
            // custom: 当前设备是否支持h.265 1：是 0：否
            pairs.add(new Pair<>("custom", SplashVideoManager.getInstance().isH265Supported() ? "1" : "0"));
        }
        fillPairs(errorCode, pairs);
    }

    public void fillPreloadIndexSuccess(String requestId, long duration,
            String networkType, String orderIndex) {
        SLog.d(TAG, "fillPreloadIndexSuccess, requestId: " + requestId + ", timeCost: " +
                duration + ", networkType: " + networkType +
                ", orderIndexJson: " + orderIndex);
        // Code 1050. orderIndex is sent unchanged under index, and duration as a decimal string.
        fillKeysAndValues(1050,
                new String[]{"requestid", "duration", "networktype", "index"},
                new String[]{requestId, String.valueOf(duration), networkType, orderIndex});
    }

    public void fillOpenApp(int errorCode, TadOrder order, String type, int clickFrom) {
        SLog.d(TAG, "fillOpenApp, errorCode: " + errorCode + ", order: " + order + ", appType: "
                + type + ", clickFrom: " + clickFrom);
        if (order == null) {
            return;
        }
        // The caller supplies the error code. clickFrom is recorded under clickfrom and the app
        // type under apptype.
        fillKeysAndValues(errorCode,
                new String[]{"oid", "soid", "cid", "isfirst", "iscpm", "displayid", "apptype",
                        "orderType", "clickfrom", "server_data"},
                new String[]{order.oid, order.soid, order.cid,
                        String.valueOf(order.isFirstPlaySplash ? 1 : 0),
                        priceModeFlag(order.priceMode),
                        String.valueOf(order.realPlayType), type, getOrderType(order),
                        String.valueOf(clickFrom), TadUtil.getServerData(order)});
    }

    public void fillSkipTime(int errorCode, TadOrder order, long skipTimeFromSplashStart) {
        // Always reports a non-automatic skip, so custom is "false".
        fillSkipTimeDetail(errorCode, order, skipTimeFromSplashStart, false);
    }

    public void addEffectOpenAppPingEvent(SplashReportEvent event) {
        SLog.d(TAG, "addEffectOpenAppPingEvent, pingEvent: " + event);
        if (event == null) {
            return;
        }
        // Each re-queue counts as one more failure. This lets the failedCount < 5 checks in
        // doPingEventReportFromSp bound how often an effect event waiting for a click id is stored
        // again.
        event.failedCount++;
        addEventToPingEventSp(event, "SPLASH_PING_EVENT_SP");
    }

    public void fillSkipTimeDetail(int errorCode, TadOrder order, long skipTimeFromSplashStart,
            boolean isAutoSkip) {
        SLog.d(TAG, "fillResourceCheck, errorCode: " + errorCode + ", order: " + order +
                ", skipTimeFromSplashStart: " + skipTimeFromSplashStart);
        if (order == null) {
            return;
        }
        // custom is "true" or "false" from Boolean.toString, while the other flags in this class
        // use "1" and "0".
        fillOrderParams(order, errorCode,
                new String[]{"oid", "soid", "cid", "isfirst", "iscpm", "displayid", "skiptime",
                        "orderType", "server_data", "custom"},
                new String[]{order.oid, order.soid,
                        order.cid,
                        String.valueOf(order.isFirstPlaySplash ? 1 : 0),
                        priceModeFlag(order.priceMode),
                        String.valueOf(order.realPlayType), String.valueOf(skipTimeFromSplashStart),
                        getOrderType(order), TadUtil.getServerData(order),
                        Boolean.toString(isAutoSkip)});
    }

    public void fillCustomNoSelect(int customCode, String customMsg) {
        fillCustom(customCode, customMsg, null);
    }

    public void fillCustom(int customCode, String customMsg, String selectId) {
        SLog.d(TAG, "fillCustom, errorCode: " + customCode + ", customMsg: " + customMsg + ", " +
                "selectId" + selectId);
        // A null customMsg removes the custom key, while "" keeps it as an empty string.
        fillDp3Report(customCode, new String[]{"custom"}, new String[]{customMsg}, selectId);
    }

    public void fillCreativeDownloadSuccess(TadOrder order, int posID,
            long costTime, String freeFlowState, int specialType) {
        SLog.d(TAG, "fillCreativeDownloadSuccess, order: " + order);
        // The channel key carries today's date from TadUtil.getTodayDate.
        String date = TadUtil.getTodayDate();
        // A null order gives empty oid, cid and soid, and getOrderType also returns "" for null.
        String orderId = order == null ? "" : order.oid;
        String cid = order == null ? "" : order.cid;
        String soid = order == null ? "" : order.soid;
        String displayId = String.valueOf(posID);
        // When specialType is 0 the key is still sent, with an empty value.
        String loadType = specialType != 0 ? String.valueOf(specialType) : "";
        String[] keys = new String[]{"channel", "oid", "cid", "displayid", "duration", "networktype",
                "soid", "orderType", "server_data", "enumerateCode"};
        String[] values = new String[]{date, orderId, cid, displayId, String.valueOf(costTime),
                freeFlowState, soid, getOrderType(order), TadUtil.getServerData(order), loadType};
        SplashReporter2.getInstance().fillKeysAndValues(1054,
                keys, values);
    }

    /**
     * 播放互动视频上报
     */
    public void doInteractiveReport(String playReportUrl, String type, String index) {
        SLog.d(TAG, "doInteractiveReport interactiveType:" + type + ", index:" + index);
        // Every occurrence of __INTERACTIVE_TYPE__ and __INDEX__ is replaced. The send then runs
        // on the background pool, so the caller does not wait for the HTTP call.
        if (!TextUtils.isEmpty(playReportUrl)) {
            final String url = playReportUrl.replace("__INTERACTIVE_TYPE__", type)
                    .replace("__INDEX__", index);
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    SplashReportEvent reportEvent = new SplashReportEvent(url);
                    SplashReporter2.getInstance().doPingEventReport(reportEvent);
                }
            });
        } else {
            SLog.w(TAG, "doInteractiveReport failed: empty playReportUrl");
        }
    }

    public final String priceModeFlag(int payType) {
        // Price mode 0 maps to "1" and every other value maps to "0", so priceMode 2 gives iscpm
        // "0".
        return payType == 0 ? "1" : "0";
    }

    public final JSONObject processGlobalKey(JSONObject outerJSON) {
        if (outerJSON == null) {
            return null;
        }
        // These values are read when the record is filled, so a record reflects the launch state
        // at fill time, not at send time.
        int callType = SplashManager.isHotStartState() ? 1 : 0;
        int callFrom = SplashManager.getStartFrom();
        int pageFrom = SplashManager.getPageFrom();
        String callId = SplashManager.getLaunchId();
        String atsTestIds = RealTimeSplashConfig.getInstance().getTestIds();

        try {
            outerJSON.put("calltype", callType);
            outerJSON.put("callfrom", callFrom);
            outerJSON.put("pagefrom", pageFrom);
            outerJSON.put("callid", callId);
            if (!TextUtils.isEmpty(atsTestIds)) {
                outerJSON.put("ams_abtest", atsTestIds);
            }
            // getOrderType yields a numeric string or "". optInt parses the string, and "" falls
            // back to -1.
            if (FusionSplashAdManager.getInstance().isFusionEnabled()) {
                // fusion的orderType是拼接上的直接乘10
                int orderType = outerJSON.optInt("orderType", -1);
                // For example, orderType "3" with capability flags 2 becomes "23", and a missing
                // or empty orderType with flags 2 becomes "29".
                if (orderType >= 0) {
                    outerJSON.put("orderType", String.valueOf(orderType +
                            FusionSplashAdManager.getInstance().getCapabilityFlags() * 10));
                } else {
                    outerJSON.put("orderType", String.valueOf(FusionSplashAdManager.getInstance().getCapabilityFlags() * 10 + 9));
                }
            }
        } catch (JSONException e) {
            // On failure the object is returned with whatever keys were already written.
            SLog.e(TAG, "processGlobalKey error.", e);
        }
        return outerJSON;
    }

    public final String getOrderType(TadPojo order) {
        // Returns "" for null, for pojo types other than TadOrder and TadEmptyItem, and when
        // rotInfo is null.
        String orderType = "";
        RotInfo rotInfo = null;
        if (order instanceof TadOrder) {
            rotInfo = ((TadOrder) order).rotInfo;
        } else if (order instanceof TadEmptyItem) {
            rotInfo = ((TadEmptyItem) order).rotInfo;
        }
        if (rotInfo != null) {
            orderType = String.valueOf(rotInfo.getOrderType());
        }
        return orderType;
    }

    // realPlayType 0/1/2 映射为 1/2/3，其他为0
    public final int convertPlayType(TadOrder order) {
        // A null order also yields 0.
        if (order != null) {
            int realPlayType = order.realPlayType;
            if (realPlayType != 0) {
                if (realPlayType != 1) {
                    if (realPlayType != 2) {
                        return 0;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public JSONObject fillBusinessParams(JSONObject outerJson, JSONArray body) {
        SLog.d(TAG, "fillBusinessParams, outerJSON: " + outerJson + ", business: " +
                body);
        // Creates a new object when none is given. A null or empty body array is not attached.
        JSONObject outerJSON = (outerJson == null) ? new JSONObject() : outerJson;
        try {
            if (body != null && body.length() > 0) {
                outerJSON.put("body", body);
            }
        } catch (Throwable e) {
            SLog.e(TAG, "SplashReport fill business params error.", e);
        }
        return outerJSON;
    }

    @Override
    public JSONObject fillGlobalParams(JSONObject bodyInfo) {
        SLog.d(TAG, "fillGlobalParams");
        // The cached globals are refreshed first, so dataParam is re-read for every post.
        initGlobalParams();
        JSONObject outerJSON = (bodyInfo == null) ? new JSONObject() : bodyInfo;
        try {
            // A fixed bid value sent with every post.
            outerJSON.put("bid", "10041007");
            outerJSON.put("pf", platform);
            outerJSON.put("configversion", configVersion);
            outerJSON.put("adtype", adType);
            outerJSON.put("data", dataParam);

            // appUser is looked up only while it is empty. A found value is kept for later
            // reports, and a miss is retried on the next call.
            if (TextUtils.isEmpty(appUser) && Build.VERSION.SDK_INT >= 9) {
                AdCoreCookie.getInstance().initCookie();
                CookieManager cookieManager = AdCoreCookie.getInstance().getCookieManager();
                if (cookieManager != null) {
                    CookieStore cookieStore = cookieManager.getCookieStore();
                    // Only an AdCorePersistentCookieStore can supply the value. Any other store
                    // type leaves appUser unchanged.
                    if (cookieStore instanceof AdCorePersistentCookieStore) {
                        appUser = ((AdCorePersistentCookieStore) cookieStore)
                                .getAppUserFromLQQDomain();
                    }
                }
                SLog.d(TAG, "toPostBody, appUser: " + appUser);
            }
            outerJSON.put("appuser", appUser);
        } catch (Throwable e) {
            // On failure the object keeps the keys written so far and is still returned.
            SLog.e(TAG, "SplashReport fill global params error.");
        }
        return outerJSON;
    }

    public final void initGlobalParams() {
        // platform, configVersion and adType are set once and then kept, while dataParam is
        // replaced on every call.
        if (TextUtils.isEmpty(platform)) {
            platform = AdCoreSystemUtil.getPf();
        }
        if (TextUtils.isEmpty(configVersion)) {
            configVersion = AdCoreConfig.getInstance().getVersion();
        }
        if (TextUtils.isEmpty(adType)) {
            adType = "splash";
        }
        dataParam = TadUtil.getDefaultUserData();
    }

    // 调用ping
    public void pingClick(TadOrder order, boolean needCheckOpenApp, int clickFrom) {
        SLog.d(TAG, "pingClick, order: " + order + ", checkOpenApp: " + needCheckOpenApp +
                ", clickFrom: " + clickFrom);
        // A null order is still scheduled. The worker then returns without reporting.
        schedule2(new ClickReportWorker(order, needCheckOpenApp, clickFrom), 0);
    }

    public final void pingMma(TadOrder order, ArrayList<String> mmaApiList,
            ArrayList<String> mmaSdkList) {
        SLog.d(TAG, "pingMMA, apiList: " + mmaApiList + ", sdkList: " + mmaSdkList);
        String orderId = "";
        if (order != null) {
            orderId = order.oid;
        }
        // A null or empty list counts as 0. For example, two API URLs and no SDK monitors record
        // errortype "2" and custom "0" under code 1374.
        int apiCount = AdCoreUtils.isEmpty(mmaApiList) ? 0 : mmaApiList.size();
        int sdkCount = AdCoreUtils.isEmpty(mmaSdkList) ? 0 : mmaSdkList.size();
        String[] keys = new String[]{"oid", "errortype", "custom"};
        String[] values = new String[]{orderId, String.valueOf(apiCount), String.valueOf(sdkCount)};
        // The counts are recorded before any send, and whether or not MMA SDK reporting is enabled
        // below.
        fillKeysAndValues(1374, keys, values);

        for (int i = 0; i < apiCount; i++) {
            String url = mmaApiList.get(i);
            SLog.d(TAG, "pingMMA, api url: " + url);
            SplashReportEvent pingEvent = new SplashReportEvent(url);
            pingEvent.eventType = 1;
            pingEvent.orderId = orderId;
            pingEvent.index = i;
            // API URLs are sent synchronously on the calling thread as type 1 events, each
            // carrying its list index so a final failure can be traced through fillPingMMAError.
            doPingEventReport(pingEvent);
        }

        // SDK monitors are sent only when both SplashConfig and AppAdCoreConfig enable MMA.
        boolean useMMA = SplashConfig.getInstance().isUsemma() && AppAdCoreConfig.getInstance().isUseMma();
        SLog.d(TAG, "pingMMA, useMMA: " + useMMA);
        if (useMMA) {
            for (int i = 0; i < sdkCount; i++) {
                String monitor = mmaSdkList.get(i);
                // Countly is initialized before each monitor string is turned into a report URL
                // with getReportUrl.
                Countly.sharedInstance().init(AdCoreUtils.CONTEXT, AdCoreConfig.getInstance().getMmaConfig());
                String url = Countly.sharedInstance().getReportUrl(monitor);
                SLog.d(TAG, "pingMMA, mma sdk url: " + url);
                SplashReportEvent pingEvent = new SplashReportEvent(url);
                pingEvent.eventType = 2;
                pingEvent.orderId = orderId;
                pingEvent.index = i;
                doPingEventReport(pingEvent);
            }
        }
    }

    public final void reportMMAReportFinish(SplashReportEvent event, boolean isSuccess) {
        // Only events of type 1 or 2, the ones pingMma creates, produce a 1375 record. All other
        // event types are ignored.
        if (event != null && (event.eventType == 2
                || event.eventType == 1)) {
            SLog.i(TAG, "reportMMAReportFinish, event: " + event + ", isSuccess: " + isSuccess);
            String resultStr = isSuccess ? "1" : "0";
            String apiOrSDkStr = String.valueOf(event.eventType);
            String indexStr = String.valueOf(event.index);
            // imgtype carries the failure count at call time, which after a failed send already
            // includes that failure.
            String failedCountStr = String.valueOf(event.failedCount);
            String[] keys = new String[]{"oid", "errortype", "custom", "losscode", "imgtype"};
            String[] values =
                    new String[]{event.orderId, resultStr, apiOrSDkStr, indexStr, failedCountStr};
            fillKeysAndValues(1375, keys, values);
        }
    }

    public final SplashReportEvent toPingEvent() {
        String body = toPostBody();
        SplashReportEvent event = null;
        // An empty post body yields null, which doPingEventReport ignores.
        if (!TextUtils.isEmpty(body)) {
            String url = SplashAdConfig.getInstance().getCacheDir();
            SLog.d(TAG, "toPingEvent, body: " + body + ", url: " + url);

            event = new SplashReportEvent(url);
            // The body is posted without gzip.
            event.useGzip = false;
            event.body = body;
        }
        return event;
    }

    @Override
    public void doReport() {
        SLog.d(TAG, "doReport");
        try {
            // Stored retries are sent before the fresh body. An exception from either step is
            // logged, not thrown.
            doPingEventReportFromSp();
            SplashReportEvent pingEvent = toPingEvent();
            doPingEventReport(pingEvent);
        } catch (Throwable e) {
            SLog.e(TAG, "Dp3 Report error.", e);
        }
    }

    /**
     * Sends a click ping for an order and then its MMA click lists, unless an open-app check finds
     * that the app can be opened.
     */
    public class ClickReportWorker implements Runnable {
        public TadOrder order;
        public boolean checkOpenApp;
        public int clickFrom;

        public ClickReportWorker(TadOrder order, boolean checkOpenApp, int clickFrom) {
            this.order = order;
            this.checkOpenApp = checkOpenApp;
            this.clickFrom = clickFrom;
        }

        @Override
        public void run() {
            SLog.d(TAG, "ClickReportWorker run.");
            if (order == null) {
                return;
            }

            // The open-app check runs only when requested and the order has a non-zero loid.
            if (checkOpenApp && order.loid != 0) {
                // When the app can be opened, no click is sent here. The log notes that the click
                // is reported in the landing page.
                if (TadUtil.canOpenApp(order)) {
                    SLog.d(TAG, "ClickReportWorker, report click in landing page, return.");
                    return;
                } else {
                    // openAppStatus becomes 1 for an uninstalled app or 3 for a blacklisted one
                    // before the click event is built. Otherwise it is left as it was.
                    if (TadUtil.isAppNotInstalled(order)) {
                        order.openAppStatus = 1;
                    } else if (TadUtil.isOpenAppInBlackList(order)) {
                        order.openAppStatus = 3;
                    }
                }
            }

            // MMA click pings follow only when a click event could be built.
            SplashReportEvent pingEvent = SplashReportEvent.createOrderClickEvent(order, clickFrom);
            if (pingEvent != null) {
                doPingEventReport(pingEvent);
                SplashReporter2.this.pingMma(order, order.mmaClkApiList, order.mmaClkSdkList);
            }
        }

    }

    // 上报
    public class PingWorker implements Runnable {
        /**
         * Sends the exposure ping, MMA exposure lists and show count for orders, or only marks a
         * PV, deduplicated through the pojo's flags.
         */
        public TadPojo pojo;
        public boolean isExposure;

        public PingWorker(TadPojo pojo, boolean isEx) {
            this.pojo = pojo;
            isExposure = isEx;
        }

        @Override
        public void run() {
            SLog.d(TAG, "getPingWorker run.");
            if (pojo == null) {
                return;
            }

            // Exposure and PV are deduplicated separately, through isExposured and isPv.
            if (isExposure && pojo.isExposured) {
                return;
            }
            if (!isExposure && pojo.isPv) {
                return;
            }

            if (isExposure) {
                SLog.d(TAG, "PingWorker, ping order EXP: " + pojo);
                SplashReportEvent pingEvent = null;
                if (pojo instanceof TadOrder) {
                    SLog.d("PingWorker", "do TadOrder ping.");
                    pingEvent = SplashReportEvent.createOrderEvent((TadOrder) pojo, isExposure);
                    if (pingEvent != null) {
                        // Only TadOrder events get orderId here. doPingEventReport needs an
                        // orderId to update setAdPingTimes.
                        pingEvent.orderId = pojo.oid;
                    }
                } else if (pojo instanceof TadEmptyItem) {
                    SLog.d("PingWorker", "do TadEmptyItem ping.");
                    pingEvent =
                            SplashReportEvent.createForEmptyItem((TadEmptyItem) pojo, isExposure);
                }

                // isExposured is set only when an event was built, so a null event leaves the pojo
                // open to a later exposure ping.
                if (pingEvent != null) {
                    pojo.isExposured = true;
                    doPingEventReport(pingEvent);
                    if (pojo instanceof TadOrder) {
                        SLog.d(TAG, "PingWorker, do TadOrder mma ping.");
                        TadOrder order = (TadOrder) pojo;
                        SplashReporter2.this.pingMma(order, order.mmaExpApiList,
                                order.mmaExpSdkList);

                        // 存储广告曝光次数
                        if (FusionSplashAdManager.getInstance().isFusionEnabled()) {
                            // Empty items record no show count on this path. Only orders reach
                            // this branch.
                            FusionExposureUtil.recordExposure((TadOrder) pojo);
                        } else {
                            AdStatStore.getInstance().setAdShowTimes(order.oid);
                        }
                    }
                }
            } else {
                // A PV sends no request from this worker. It only marks the pojo so later PV calls
                // return early.
                SLog.d(TAG, "PingWorker, ping order PV: " + pojo);
                pojo.isPv = true;
            }
        }
    }

    // EFFECT上报
    public class PingEffectWorker implements Runnable {
        /**
         * Sends the effect view ping for an order by filling the placeholders in its viewReportUrl
         * and appending a signature.
         */
        public TadPojo pojo;
        public boolean isExposure;

        public PingEffectWorker(TadPojo pojo, boolean isEx) {
            this.pojo = pojo;
            isExposure = isEx;
        }

        @Override
        public void run() {
            // Pojos that are not a TadOrder are ignored.
            if (!(pojo instanceof TadOrder)) {
                return;
            }
            TadOrder order = (TadOrder) pojo;

            if (isExposure && order.isExposured) {
                return;
            }
            if (!isExposure && order.isPv) {
                return;
            }
            String viewReportUrl = order.viewReportUrl;
            // An empty URL returns before any flag is set, so a later call can try again.
            if (TextUtils.isEmpty(viewReportUrl)) {
                SLog.w(TAG, "PingEffectWorker, viewReportUrl is empty.");
                return;
            }

            // Exposure uses exposure type 1001 and also sends the MMA exposure lists. PV uses 1000
            // without MMA.
            if (isExposure) {
                viewReportUrl = viewReportUrl.replace("__EXPOSURE_TYPE__",
                        "1001");
                order.isExposured = true;
                SLog.d(TAG, "PingEffectWorker, do TadOrder mma ping.");
                SplashReporter2.this.pingMma(order, order.mmaExpApiList, order.mmaExpSdkList);
            } else {
                viewReportUrl = viewReportUrl.replace("__EXPOSURE_TYPE__",
                        "1000");
                order.isPv = true;
            }
            // __SEQ__ and __ABS_SEQ__ are fixed at "1", and __CALL_TYPE__ is "1" on a hot start.
            // __AD_MAT_DISP_TYPE__ comes from convertPlayType, so realPlayType 2 gives "3".
            viewReportUrl = viewReportUrl.replace("__CHANNEL_ID__",
                            TadUtil.getChannelId()).replace("__SEQ__", "1")
                    .replace("__ABS_SEQ__", "1")
                    .replace("__CALL_TYPE__", SplashManager.isHotStartState()
                            ? "1" : "0")
                    .replace("__AD_MAT_DISP_TYPE__",
                            String.valueOf(convertPlayType(order)))
                    .replace("__CALL_FROM__",
                            String.valueOf(SplashManager.getStartFrom()))
                    .replace("__SELECT_AD_TYPE__",
                            String.valueOf(order.getSelectAdType()));
            // The signature is appended only after every placeholder is filled. The event is
            // marked inner, so retries add the rt parameter.
            viewReportUrl = TadUtil.appendSignature(viewReportUrl);
            SplashReportEvent pingEvent = new SplashReportEvent(viewReportUrl);
            pingEvent.isInner = true;
            doPingEventReport(pingEvent);

            // 存储广告曝光次数
            if (FusionSplashAdManager.getInstance().isFusionEnabled()) {
                // On this path the show count is recorded for both exposure and PV pings.
                FusionExposureUtil.recordExposure(order);
            } else {
                AdStatStore.getInstance().setAdShowTimes(order.oid);
            }
        }
    }

    /**
     * Sends one prepared event. doPingEventReport handles null events, offline storage and retry
     * counting.
     */
    public class EventReportWorker implements Runnable {
        public SplashReportEvent pingEvent;

        public EventReportWorker(SplashReportEvent pingEvent) {
            this.pingEvent = pingEvent;
        }

        @Override
        public void run() {
            SLog.d(TAG, "EventReportWorker run.");
            doPingEventReport(pingEvent);
        }
    }

    /**
     * Builds a JSON body describing an exception and posts it to the exception URL from
     * SplashAdConfig.
     */
    public class ExceptionReportWorker implements Runnable {
        public Throwable e;
        public String extra;

        public ExceptionReportWorker(Throwable e, String extra) {
            this.e = e;
            this.extra = extra;
        }

        @Override
        public void run() {
            // With neither an exception nor extra text there is nothing to report.
            if (e == null && TextUtils.isEmpty(extra)) {
                return;
            }

            JSONObject json = new JSONObject();
            try {
                json.put("pf", AdCoreSystemUtil.getPf());
                json.put("data", TadUtil.getDefaultUserData());
                json.put("appname", AdCoreSystemUtil.getApkName());
                // The prefix is added only when extra is non-empty, otherwise ex_msg uses only the
                // exception message.
                extra = TextUtils.isEmpty(extra) ? extra : "OMG_SPLASH_SDK: " + extra;
                if (e == null) {
                    json.put("ex_msg", extra);
                } else {
                    json.put("ex_name", e.getClass().getName());
                    // For example, message "boom" with extra "x" gives ex_msg "boom,
                    // OMG_SPLASH_SDK: x". With no extra, the bare message is used.
                    String msg = TextUtils.isEmpty(extra) ? e.getMessage() :
                            e.getMessage() + ", " + extra;
                    if (!TextUtils.isEmpty(msg)) {
                        json.put("ex_msg", msg);
                    }
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        // ex_reason holds the cause's toString, which includes its class name.
                        json.put("ex_reason", cause.toString());
                    }

                    StackTraceElement[] stackTrace = e.getStackTrace();
                    if (stackTrace != null && stackTrace.length > 0) {
                        JSONArray items = new JSONArray();
                        // j counts only non-null frames, so the array has no gaps when a frame is
                        // null.
                        int j = 0;
                        for (StackTraceElement item : stackTrace) {
                            if (item != null) {
                                items.put(j++, item.toString());
                            }
                        }
                        json.put("ex_callStackSymbols", items);
                    }
                }

                // The exception URL comes from SplashAdConfig, and the JSON string is sent as the
                // post body.
                SplashReportEvent pingEvent =
                        new SplashReportEvent(SplashAdConfig.getInstance().getExceptionUrl2());
                pingEvent.body = json.toString();
                // 非Inner事件不追加重试次数参数rt
                pingEvent.isInner = false;
                doPingEventReport(pingEvent);
            } catch (Throwable ee) {
            }
        }

    }

    /**
     * Carries a selectId and callId to doMergePreBody on the report thread pool.
     */
    public class PreBodyMergeWorker implements Runnable {

        public String mSelectId;
        public String mCallId;

        public PreBodyMergeWorker(String selectId, String callId) {
            mSelectId = selectId;
            mCallId = callId;
        }

        @Override
        public void run() {
            SLog.d(TAG, "PreBodyMergeWorker run, mSelectId: " + mSelectId + ", mCallId: " + mCallId);
            doMergePreBody(mSelectId, mCallId);
        }
    }

    /**
     * Null or empty records and empty keys are ignored. The append runs on the report pool under
     * preBodyLock and creates the array the first time a key is seen.
     */
    public final void addToPreBody(final JSONObject jsonObject, final String key) {
        if (jsonObject == null || jsonObject.length() <= 0 || preBodyMap == null ||
                TextUtils.isEmpty(key)) {
            return;
        }
        // The JSONObject is stored by reference, so doMergePreBody later adds callid to this same
        // object.
        WorkThreadManager.getInstance().getReportThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (preBodyLock) {
                    JSONArray array = preBodyMap.get(key);
                    if (array == null) {
                        array = new JSONArray();
                        preBodyMap.put(key, array);
                    }
                    array.put(jsonObject);
                }
            }
        });
    }

    public final void doMergePreBody(String selectId, String callId) {
        SLog.d(TAG, "doMergePreBody, selectId: " + selectId + ", callId: " + callId);
        // Returns early when nothing is pending or no selectId is given. Entries for other
        // selectIds are never touched.
        if (AdCoreUtils.isEmpty(preBodyMap) || TextUtils.isEmpty(selectId)) {
            return;
        }

        try {
            // Waits up to 5 seconds for bodyInitLatch. A timeout records code 56 and an
            // interruption records code 57, and the merge goes ahead in both cases.
            if (!bodyInitLatch.await(5L,
                    TimeUnit.SECONDS)) {
                // 5秒超时
                SplashReporter2.getInstance().fillCustomNoSelect(56, "");
            }
        } catch (InterruptedException e) {
            SLog.e(TAG, "mergePreBody wait error.", e);
            SplashReporter2.getInstance().fillCustomNoSelect(57, "");
        }

        // bodyLock is taken before preBodyLock. Any other code that holds both must take them in
        // the same order to avoid a deadlock.
        synchronized (bodyLock) {
            synchronized (preBodyLock) {
                JSONArray array = preBodyMap.get(selectId);
                SLog.d(TAG, "mergePreBody, prebody: " + array);
                if (array != null) {
                    boolean needAddCallId = !TextUtils.isEmpty(callId);
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String curCallId = jsonObject.optString("callid", null);
                            SLog.d(TAG, "doMergePreBody, jo: " + jsonObject + ", innerCallId: " +
                                    curCallId + ", hasCallId: " + needAddCallId);
                            // callid is added only to records lacking one, which happens when the
                            // launch id was null or empty at fill time, and only when a callId was
                            // given.
                            if (TextUtils.isEmpty(curCallId)) {
                                if (needAddCallId) {
                                    jsonObject.put("callid", callId);
                                }
                            }
                            body.put(jsonObject);
                        } catch (JSONException e) {
                            SLog.e(TAG, "mergePreBody getJSONObject error.", e);
                        }
                    }
                }
                // The entry is removed whether or not records were found, so a second merge for
                // the same selectId adds nothing.
                preBodyMap.remove(selectId);
            }
            // The whole body is saved as a string, not only the merged records.
            saveBody(body.toString());
        }
    }

    public void fillOrderParams(TadOrder order, int errorCode, String[] orderSpecificKeys,
            String[] orderSpecificValues) {
        // Any null argument or a length mismatch drops the report without logging.
        if (order == null) {
            return;
        }
        if (orderSpecificKeys == null) {
            return;
        }
        if (orderSpecificValues == null) {
            return;
        }
        if (orderSpecificKeys.length != orderSpecificValues.length) {
            return;
        }
        String jsBundleVersion = order.jsBundleVersion;
        String templateId = null;
        String styleId = null;
        // Without dynamicTemplateInfo, templateId and styleId stay null, so JSON put leaves out
        // losscode and channel. A null jsBundleVersion likewise leaves out networktype.
        if (order.dynamicTemplateInfo != null) {
            templateId = order.dynamicTemplateInfo.templateId;
            styleId = String.valueOf(order.dynamicTemplateInfo.styleId);
        }
        // These keys come after the caller's keys, so they override any caller key with the same
        // name.
        String[] keys = new String[]{"losscode", "channel", "networktype"};
        String[] values = new String[]{styleId, templateId, jsBundleVersion};
        fillKeysAndValues(errorCode,
                SplashGestureReporter.concatArrays(orderSpecificKeys, keys),
                SplashGestureReporter.concatArrays(orderSpecificValues, values));
    }

    public final synchronized void doPingEventReportFromSp() {
        // Nothing is read or resent while offline.
        boolean isNetworkAvailable = AdCoreSystemUtil.isNetworkAvailable();
        SLog.d(TAG, "doPingEventReportFromSp, isNetworkAvaiable: " + isNetworkAvailable);
        if (!isNetworkAvailable) {
            return;
        }

        Map<String, Integer> pingStrSet = getAllEventsStrFromSp("SPLASH_PING_EVENT_SP");
        if (pingStrSet == null) {
            return;
        }

        for (Map.Entry<String, Integer> entry : pingStrSet.entrySet()) {
            String eventStr = entry.getKey();
            // The stored value is the failure count. It is restored onto the rebuilt event so the
            // retry limit and the rt suffix continue from it.
            int failedCount = entry.getValue();
            SLog.d(TAG, "doPingEventReportFromSp: " + eventStr + ", failedCount: " + failedCount);

            final SplashReportEvent pingEvent = SplashReportEvent.fromPersistence(eventStr);
            // Stored strings that cannot be parsed back into an event are skipped.
            if (pingEvent == null) {
                continue;
            }
            pingEvent.failedCount = failedCount;
            // Type 3 events with a localClickId need a click id from EffectClickInfoUtil before
            // they can be sent.
            if (pingEvent.eventType == 3
                    && !TextUtils.isEmpty(pingEvent.localClickId)) {
                JSONObject jsonObject = EffectClickInfoUtil.getInstance()
                        .getClickInfo(pingEvent.localClickId);
                SLog.d(TAG, "doPingEventReportFromSp, jo: " + jsonObject);
                if (jsonObject != null) {
                    String clickId = jsonObject.optString("clickid");
                    // The stored click id is substituted into the URL, with null passed for the
                    // action id.
                    pingEvent.url = TadUtil.replaceClickAndActionIds(pingEvent.url, clickId,
                            null);
                    if (!TextUtils.isEmpty(clickId)) {
                        doPingEventReport(pingEvent);
                        // The click info is removed 15 seconds after the synchronous send returns.
                        WorkThreadManager.getInstance().getScheduledThreadPool().schedule(new Runnable() {
                            @Override
                            public void run() {
                                EffectClickInfoUtil.getInstance().removeClickInfo(
                                        pingEvent.localClickId);
                            }
                        }, 15L, TimeUnit.SECONDS);
                    } else if (pingEvent.failedCount < 5) {
                        // Without a click id, the event is stored again with one more failure
                        // until the count reaches 5. A count of 4 is stored as 5 and is not
                        // re-queued on the next pass.
                        addEffectOpenAppPingEvent(pingEvent);
                    }
                } else {
                    // With no click info for the id, the same re-queue limit applies.
                    if (pingEvent.failedCount < 5) {
                        addEffectOpenAppPingEvent(pingEvent);
                    }
                }
            } else {
                // All other events are resent directly.
                doPingEventReport(pingEvent);
            }
        }
    }

    /**
     * Sends one event and records its outcome. Because the method is synchronized, every send from
     * the workers and from doPingEventReportFromSp runs one at a time on this instance.
     */
    public synchronized void doPingEventReport(SplashReportEvent event) {
        SLog.d(TAG, "doPingEventReport, pingEvent: " + event);
        if (event == null) {
            return;
        }

        // Offline, the event is stored with one more failure and an MMA event is reported as
        // failed. This path does not apply the limit of 5.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            event.failedCount++;
            addEventToPingEventSp(event, "SPLASH_PING_EVENT_SP");
            reportMMAReportFinish(event, false);
            return;
        }

        // The cookie store is initialized before each send on API level 9 and above.
        if (Build.VERSION.SDK_INT >= 9) {
            long start = System.currentTimeMillis();
            AdCoreCookie.getInstance().initCookie();
            SLog.d(TAG, "sendRequest, initCookie cost: " + (System.currentTimeMillis() - start));
        }
        boolean isSuc;
        if (!TextUtils.isEmpty(event.body)) {
            String body = event.body;
            // Inner events that have failed before get "&rt=" plus the count. A GET with two prior
            // failures ends in "&rt=2", and for a POST the suffix is added to the body instead.
            if (event.isInner && event.failedCount > 0) {
                body += "&rt=" + event.failedCount;
            }
            // A non-empty body is posted, honouring useGzip. Otherwise the URL alone is pinged.
            isSuc = AdCoreHttpUtils.ping(event.url, "POST", body, event.useGzip);
        } else {
            String url = event.url;
            if (event.isInner && event.failedCount > 0) {
                url += "&rt=" + event.failedCount;
            }
            isSuc = AdCoreHttpUtils.ping(url);
        }
        SLog.d(TAG, "doPingEventReport, isSuc: " + isSuc + ", oid: " + event.orderId);

        // Only enabled events count failures. A failed send of a disabled event falls into the
        // else branch below, which treats it the same as a success.
        if (!isSuc && event.enabled) {
            event.failedCount++;
            reportMMAReportFinish(event, isSuc);
            SLog.d(TAG, "doPingEventReport, pingEvent.failedCount: " + event.failedCount +
                    ", pingEvent.eventType: " + event.eventType + ", url: " + event.url);
            // Events with a count below 5 after the increment are stored for retry. At the fifth
            // failure, events of type 1 or 2 record code 1355 through fillPingMMAError, and other
            // events are not stored.
            if (event.failedCount < 5) {
                addEventToPingEventSp(event, "SPLASH_PING_EVENT_SP");
            } else if (event.eventType == 1
                    || event.eventType == 2) {
                fillPingMMAError(event);
            }
        } else {
            reportMMAReportFinish(event, isSuc);
            // A ping that counts as delivered, has an orderId and has a URL containing "&exp=0"
            // increments the ping count in AdStatStore.
            if (!TextUtils.isEmpty(event.orderId) && event.url != null
                    && event.url.contains("&exp=0")) {
                AdStatStore.getInstance().setAdPingTimes(event.orderId);
            }
        }
    }

    /**
     * Stores an event for later resend, keyed by its persisted string, with the failure count as
     * the value.
     */
    public final synchronized void addEventToPingEventSp(SplashReportEvent event, String spName) {
        SLog.d(TAG, "addEventToPingEventSp, pingEvent: " + event);
        if (event == null) {
            return;
        }

        SharedPreferences sp = getPingEventSp(spName);
        if (sp == null) {
            return;
        }

        String eventStr = event.toPersistence();
        // When the key already exists, the stored count is left unchanged, so a repeat failure of
        // the same event does not update it.
        if (sp.contains(eventStr)) {
            SLog.d(TAG, "addEventToPingEventSp, failed, already contains.");
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (editor != null) {
            if (Build.VERSION.SDK_INT >= 9) {
                // apply is used from API 9 on, which writes asynchronously. commit is used only
                // below that level.
                editor.putInt(eventStr, event.failedCount).apply();
            } else {
                editor.putInt(eventStr, event.failedCount).commit();
            }
        }
        SLog.d(TAG, "addEventToPingEventSp, success, spName: " + spName + ", content: " +
                eventStr + ", failedCount: " + event.failedCount);
    }

    /**
     * Fills the video play placeholders in the order's playReportUrl and sends it on the
     * background pool.
     */
    public void doVideoPlayReport(TadOrder order, final String playType,
            final String timeOffset, final String failReason) {
        SLog.d(TAG, "doVideoPlayReport playType:" + playType
                + ", duration:" + timeOffset + ", failReason:" + failReason);
        if (order == null || TextUtils.isEmpty(order.playReportUrl)) {
            SLog.w(TAG,
                    "doVideoPlayReport failed:" + (order == null ? "null order" : "empty playReportUrl"));
            return;
        }
        // __TIMESTAMP__ is the current time in milliseconds when the URL is built. A null offset
        // or fail reason becomes "0".
        final String url = order.playReportUrl
                .replace("__PLAY_TYPE__", playType)
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()))
                .replace("__TIME_OFFSET__", timeOffset == null ? "0" : timeOffset)
                .replace("__FAIL_REASON__", failReason == null ? "0" : failReason);
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SplashReportEvent reportEvent = new SplashReportEvent(url);
                SplashReporter2.getInstance().doPingEventReport(reportEvent);
            }
        });
    }

    /**
     * Holds the shared instance, created when this holder class is first initialized through
     * getInstance.
     */
    public static class InstanceHolder {
        public static SplashReporter2 instance = new SplashReporter2();

        public static SplashReporter2 getInstance() {
            return instance;
        }
    }
}
