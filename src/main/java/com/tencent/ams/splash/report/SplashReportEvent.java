/*
 * Builds and restores splash-ad report events. Static factories turn an empty item or an order
 * into a URL-encoded key=value string aimed at an exposure, click or action URL taken from
 * SplashAdConfig. They return null when the input is null or that URL is not http(s).
 * SplashAdConfig.isSupported() decides the transport shape: when true the parameters are appended
 * to the URL, otherwise the bare URL is kept and the parameters become the event body.
 * toPersistence writes an event as JSON, and fromPersistence reads either that JSON or a plain URL
 * string back.
 */
package com.tencent.ams.splash.report;

import android.text.TextUtils;

import com.tencent.ams.adcore.report.AdCoreReportEvent;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.manager.SplashAdConfig;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds order id, tracking id, index, inner-domain flag and event type on top of the core event's
 * url, body and useGzip, and round-trips them through toPersistence and fromPersistence.
 */
public class SplashReportEvent extends AdCoreReportEvent {

    /**
     * 广告Id
     */
    public String orderId;

    /**
     * 埋点id
     */
    public String localClickId;

    /**
     * 广告的index
     */
    public int index;

    /**
     * 是否是自己的域名上报
     */
    public boolean isInner = false;

    /**
     * Persisted as an int under eventType and read back with optInt, so it defaults to 0 when the
     * key is absent or not numeric.
     */
    public int eventType = 0;

    /**
     * Neither this flag nor supportIpv6 is written by toPersistence, so an event rebuilt by
     * fromPersistence always starts with both back at their defaults.
     */
    public boolean enabled = true;

    /** False for a ping that must go out over IPv4 (see SplashManager.pingIpv4). */
    public boolean supportIpv6 = true;

    public SplashReportEvent(String url) {
        super(url);
    }

    /**
     * 空单的上报事件
     */
    public static SplashReportEvent createForEmptyItem(TadEmptyItem tadEmptyItem, boolean cmcc) {
        // A null item or a non-http(s) exposure URL yields null, so callers must check the result
        // before queuing it.
        if (tadEmptyItem == null) {
            return null;
        }

        String url = SplashAdConfig.getInstance().getExposureUrl();
        // 参数检查，url需要是http，https等
        if (!AdCoreUtils.isHttpUrl(url)) {
            return null;
        }

        // Every pair except data is followed by '&', which leaves data last. For empty items
        // splash_fst is fixed at 0, whereas order exposures take it from isFirstPlaySplash.
        StringBuilder param = new StringBuilder();
        String oid = tadEmptyItem.oid;
        param.append("oid").append("=").append(AdCoreUtils.urlEncode(oid));
        param.append("&");
        param.append("loc").append("=").append(AdCoreUtils.urlEncode(tadEmptyItem.loc));
        param.append("&");
        param.append("loid").append("=").append(AdCoreUtils.urlEncode(tadEmptyItem.loid));
        param.append("&");
        param.append("seq").append("=").append(AdCoreUtils.urlEncode(tadEmptyItem.seq));
        param.append("&");

        param.append("index").append("=").append(AdCoreUtils.urlEncode(tadEmptyItem.index));
        param.append("&");

        String channel = tadEmptyItem.channel;
        param.append("channel").append("=").append(AdCoreUtils.urlEncode(channel));
        param.append("&");
        int pvType = tadEmptyItem.getPvType();
        param.append("pv_type").append("=").append(AdCoreUtils.urlEncode(pvType));
        param.append("&");

        String serverData = tadEmptyItem.serverData;
        param.append("server_data").append("=").append(AdCoreUtils.urlEncode(serverData));
        param.append("&");

        param.append("chid").append("=").append(AdCoreUtils.urlEncode(AdCoreSetting.getChid()));
        param.append("&");
        param.append("appversion").append("=")
                .append(AdCoreUtils.urlEncode("241112"));
        param.append("&");
        param.append("pf").append("=").append(AdCoreUtils.urlEncode(TadParam.pf));
        param.append("&");
        param.append("dtype").append("=").append(AdCoreUtils.urlEncode("3"));
        param.append("&");
        int selectType = tadEmptyItem.getSelectAdType();
        param.append("select_ad_type").append("=").append(AdCoreUtils.urlEncode(selectType));
        param.append("&");
        param.append("splash_fst").append("=").append(AdCoreUtils.urlEncode(0));
        param.append("&");

        // exp is the inverse of cmcc: true gives exp=0 and false gives exp=1.
        if (cmcc) {
            param.append("exp").append("=").append(AdCoreUtils.urlEncode(0));
            param.append("&");
        } else {
            param.append("exp").append("=").append(AdCoreUtils.urlEncode(1));
            param.append("&");
        }

        // calltype and callfrom are read from SplashManager when the event is built, not when it
        // is sent, so a persisted event keeps the start state of its creation time.
        param.append("calltype").append("=").append(AdCoreUtils.urlEncode(SplashManager.isHotStartState() ? 1 : 0));
        param.append("&");
        param.append("callfrom").append("=").append(AdCoreUtils.urlEncode(SplashManager.getStartFrom()));
        param.append("&");

        param.append("data").append("=").append(AdCoreUtils.urlEncode(TadUtil.getDefaultUserData()));

        // Empty items sign with null input, order exposures sign their ping data and clicks their
        // click data. A non-empty signature is appended as returned, directly after the data
        // value, and is followed by tl=1.
        String signature = TadUtil.getSignature(null);
        if (!TextUtils.isEmpty(signature)) {
            param.append(signature);
            param.append("&");
            param.append("tl").append("=1");
        }

        SplashReportEvent event;
        if (SplashAdConfig.getInstance().isSupported()) {
            String prefix = url;
            if (!prefix.endsWith("&") && !prefix.endsWith("?")) {
                param.insert(0, "&");
            }
            param.insert(0, prefix);

            event = new SplashReportEvent(param.toString());
        } else {
            event = new SplashReportEvent(url);
            event.body = param.toString();
        }
        // Every factory-built event is marked inner; the constructor alone leaves it false, as
        // does a legacy plain-URL record in fromPersistence.
        event.isInner = true;
        return event;
    }

    /**
     * Click report sent to the splash URL rather than the exposure URL. Unlike the other factories
     * it takes a builder that buildOrderParams has already prefixed with the URL when isSupported
     * is true, so that builder is used as the whole URL in that branch.
     */
    public static SplashReportEvent createOrderClickEvent(TadOrder order, int clickFrom) {
        if (order == null) {
            return null;
        }

        String url = SplashAdConfig.getInstance().getSplashUrl();
        // 参数检查，url需要是http，https等
        if (!AdCoreUtils.isHttpUrl(url)) {
            return null;
        }

        StringBuilder param = buildOrderParams(order, url, clickFrom);

        SplashReportEvent event;
        // isSupported is read again here and must give the same answer as inside buildOrderParams.
        // If the answers differed, a bare parameter string would become the URL, or a URL-prefixed
        // string would become the body.
        if (SplashAdConfig.getInstance().isSupported()) {
            event = new SplashReportEvent(param.toString());
        } else {
            event = new SplashReportEvent(url);
            event.body = param.toString();
        }
        event.isInner = true;
        return event;
    }

    /**
     * Exposure report for a real order. Compared with the empty-item version it adds cid, soid,
     * pvLimit, pvFcs and ping_data, and takes splash_fst from the order.
     */
    public static SplashReportEvent createOrderEvent(TadOrder order, boolean cmcc) {
        if (order == null) {
            return null;
        }

        String url = SplashAdConfig.getInstance().getExposureUrl();
        // Param check. Url should be http or https.
        if (!AdCoreUtils.isHttpUrl(url)) {
            return null;
        }

        // Ping data is fetched once and used twice, as the ping_data parameter and as the input to
        // getSignature, so the parameter and the signature always refer to the same value.
        String pingData = TadManager.getInstance().getPingData(order);

        StringBuilder param = new StringBuilder();
        String oid = order.oid;
        param.append("oid").append("=").append(AdCoreUtils.urlEncode(oid));
        param.append("&");
        String cid = order.cid;
        param.append("cid").append("=").append(AdCoreUtils.urlEncode(cid));
        param.append("&");
        param.append("loc").append("=").append(AdCoreUtils.urlEncode(order.loc));
        param.append("&");
        param.append("soid").append("=").append(AdCoreUtils.urlEncode(order.soid));
        param.append("&");
        param.append("loid").append("=").append(AdCoreUtils.urlEncode(order.loid));
        param.append("&");

        param.append("pvLimit").append("=").append(AdCoreUtils.urlEncode(order.pvLimit));
        param.append("&");

        String channel = order.channel;
        param.append("channel").append("=").append(AdCoreUtils.urlEncode(channel));
        param.append("&");

        param.append("pvFcs").append("=").append(AdCoreUtils.urlEncode(order.pvFcs));
        param.append("&");

        int pvType = order.getPvType();
        param.append("pv_type").append("=").append(AdCoreUtils.urlEncode(pvType));
        param.append("&");

        param.append("index").append("=").append(AdCoreUtils.urlEncode(order.index));
        param.append("&");

        param.append("seq").append("=").append(AdCoreUtils.urlEncode(order.seq));
        param.append("&");

        String serverData = order.serverData;
        param.append("server_data").append("=").append(AdCoreUtils.urlEncode(serverData));
        param.append("&");

        param.append("ping_data").append("=").append(AdCoreUtils.urlEncode(pingData));
        param.append("&");

        param.append("chid").append("=").append(AdCoreUtils.urlEncode(AdCoreSetting.getChid()));
        param.append("&");

        param.append("appversion").append("=")
                .append(AdCoreUtils.urlEncode("241112"));
        param.append("&");
        param.append("pf").append("=").append(AdCoreUtils.urlEncode(TadParam.pf));
        param.append("&");
        param.append("dtype").append("=").append(AdCoreUtils.urlEncode("3"));
        param.append("&");

        boolean splashFst = order.isFirstPlaySplash;
        param.append("splash_fst").append("=").append(AdCoreUtils.urlEncode(splashFst ? 1 : 0));
        param.append("&");


        int selectAdType = order.getSelectAdType();
        param.append("select_ad_type").append("=").append(AdCoreUtils.urlEncode(selectAdType));
        param.append("&");

        if (cmcc) {
            param.append("exp").append("=").append(AdCoreUtils.urlEncode(0));
            param.append("&");
        } else {
            param.append("exp").append("=").append(AdCoreUtils.urlEncode(1));
            param.append("&");
        }

        param.append("calltype").append("=").append(AdCoreUtils.urlEncode(SplashManager.isHotStartState() ? 1 : 0));
        param.append("&");
        param.append("callfrom").append("=").append(AdCoreUtils.urlEncode(SplashManager.getStartFrom()));
        param.append("&");

        param.append("data").append("=").append(AdCoreUtils.urlEncode(TadUtil.getDefaultUserData()));

        String signature = TadUtil.getSignature(pingData);
        if (!TextUtils.isEmpty(signature)) {
            param.append(signature);
            param.append("&");
            param.append("tl").append("=1");
        }

        SplashReportEvent event;
        if (SplashAdConfig.getInstance().isSupported()) {
            String prefix = url;
            if (!prefix.endsWith("&") && !prefix.endsWith("?")) {
                param.insert(0, "&");
            }
            param.insert(0, prefix);

            event = new SplashReportEvent(param.toString());
        } else {
            event = new SplashReportEvent(url);
            event.body = param.toString();
        }
        event.isInner = true;
        return event;
    }

    /**
     * Action report sent to getMindUrl2. It carries actId and repeats order.oid as mid. It has no
     * signature, tl, exp, calltype or callfrom, and data is its final pair.
     */
    public static SplashReportEvent createActionEvent(TadOrder order, String actId) {
        if (order == null) {
            return null;
        }

        String url = SplashAdConfig.getInstance().getMindUrl2();
        // 参数检查，url需要是http，https等
        if (!AdCoreUtils.isHttpUrl(url)) {
            return null;
        }

        StringBuilder param = new StringBuilder();
        String oid = order.oid;
        param.append("oid").append("=").append(AdCoreUtils.urlEncode(oid));
        param.append("&");
        String cid = order.cid;
        param.append("cid").append("=").append(AdCoreUtils.urlEncode(cid));
        param.append("&");
        String channel = order.channel;
        param.append("channel").append("=").append(AdCoreUtils.urlEncode(channel));
        param.append("&");
        param.append("loc").append("=").append(AdCoreUtils.urlEncode(order.loc));
        param.append("&");
        param.append("soid").append("=").append(AdCoreUtils.urlEncode(order.soid));
        param.append("&");
        param.append("loid").append("=").append(AdCoreUtils.urlEncode(order.loid));
        param.append("&");

        param.append("actid").append("=").append(AdCoreUtils.urlEncode(actId));
        param.append("&");

        param.append("chid").append("=").append(AdCoreUtils.urlEncode(AdCoreSetting.getChid()));
        param.append("&");
        param.append("appversion").append("=")
                .append(AdCoreUtils.urlEncode("241112"));
        param.append("&");
        param.append("pf").append("=").append(AdCoreUtils.urlEncode(TadParam.pf));
        param.append("&");
        param.append("dtype").append("=").append(AdCoreUtils.urlEncode("3"));
        param.append("&");

        param.append("mid").append("=").append(AdCoreUtils.urlEncode(order.oid));
        param.append("&");

        param.append("data").append("=").append(AdCoreUtils.urlEncode(TadUtil.getDefaultUserData()));

        SplashReportEvent event;
        if (SplashAdConfig.getInstance().isSupported()) {
            String prefix = url;
            if (!prefix.endsWith("&") && !prefix.endsWith("?")) {
                param.insert(0, "&");
            }
            param.insert(0, prefix);

            event = new SplashReportEvent(param.toString());
        } else {
            event = new SplashReportEvent(url);
            event.body = param.toString();
        }
        event.isInner = true;
        return event;
    }

    /**
     * Inverse of toPersistence; empty or null input gives null. A value that is itself an http(s)
     * URL is the legacy format and becomes an event with only the url set and isInner false.
     */
    public static SplashReportEvent fromPersistence(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        // 老的模式，就存了一个URL字符
        // 新的模式，存了一个完整的对象json
        if (AdCoreUtils.isHttpUrl(value)) {
            return new SplashReportEvent(value);
        }

        // JSON without a url key, malformed JSON and any thrown error (which is logged) all end in
        // null. Because toPersistence omits an empty url, such an event cannot be restored.
        try {
            JSONObject object = new JSONObject(value);
            if (object.has("url")) {
                String url = object.getString("url");

                SplashReportEvent event = new SplashReportEvent(url);
                if (object.has("body")) {
                    event.body = object.getString("body");
                }

                if (object.has("oid")) {
                    event.orderId = object.getString("oid");
                }

                if (object.has("isInner")) {
                    // Flags are stored as 1/0 ints, so any other number reads as false. getInt on
                    // a non-numeric value throws and drops the whole event.
                    event.isInner = object.getInt("isInner") == 1;
                }

                if (object.has("gzip")) {
                    event.useGzip = object.getInt("gzip") == 1;
                }

                if (object.has("eventType")) {
                    // optInt is used here and for index, so a non-numeric value falls back to 0
                    // instead of aborting the restore.
                    event.eventType = object.optInt("eventType");
                }

                if (object.has("localClickId")) {
                    event.localClickId = object.optString("localClickId");
                }

                if (object.has("index")) {
                    event.index = object.optInt("index");
                }
                return event;
            }
        } catch (Throwable e) {
            SLog.e(e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Shared by createOrderClickEvent. The order must be non-null, since its fields are read
     * without a check. click_data is both sent and signed, and clickfrom records the caller's
     * value. The result is the URL plus query when isSupported is true and the bare parameter
     * string otherwise; url is only read on that first path.
     */
    public static StringBuilder buildOrderParams(TadOrder order, String url, int clickFrom) {
        StringBuilder param = new StringBuilder();
        String oid = order.oid;
        param.append("oid").append("=").append(AdCoreUtils.urlEncode(oid));
        param.append("&");
        String cid = order.cid;
        param.append("cid").append("=").append(AdCoreUtils.urlEncode(cid));
        param.append("&");
        String channel = order.channel;
        param.append("channel").append("=").append(AdCoreUtils.urlEncode(channel));
        param.append("&");
        param.append("loc").append("=").append(AdCoreUtils.urlEncode(order.loc));
        param.append("&");
        param.append("soid").append("=").append(AdCoreUtils.urlEncode(order.soid));
        param.append("&");
        param.append("loid").append("=").append(AdCoreUtils.urlEncode(order.loid));
        param.append("&");

        param.append("pvLimit").append("=").append(AdCoreUtils.urlEncode(order.pvLimit));
        param.append("&");
        param.append("pvFcs").append("=").append(AdCoreUtils.urlEncode(order.pvFcs));
        param.append("&");
        param.append("index").append("=").append(AdCoreUtils.urlEncode(order.index));
        param.append("&");
        param.append("seq").append("=").append(AdCoreUtils.urlEncode(order.seq));
        param.append("&");

        String serverData = order.serverData;
        param.append("server_data").append("=").append(AdCoreUtils.urlEncode(serverData));
        param.append("&");

        String clickData = order.clickData;
        param.append("click_data").append("=").append(AdCoreUtils.urlEncode(clickData));
        param.append("&");

        param.append("chid").append("=").append(AdCoreUtils.urlEncode(AdCoreSetting.getChid()));
        param.append("&");

        param.append("appversion").append("=")
                .append(AdCoreUtils.urlEncode("241112"));
        param.append("&");
        param.append("pf").append("=").append(AdCoreUtils.urlEncode(TadParam.pf));
        param.append("&");
        param.append("dtype").append("=").append(AdCoreUtils.urlEncode("3"));
        param.append("&");

        boolean splashFst = order.isFirstPlaySplash;
        param.append("splash_fst").append("=").append(AdCoreUtils.urlEncode(splashFst ? 1 : 0));
        param.append("&");

        param.append("calltype").append("=").append(AdCoreUtils.urlEncode(SplashManager.isHotStartState() ? 1 : 0));
        param.append("&");
        param.append("callfrom").append("=").append(AdCoreUtils.urlEncode(SplashManager.getStartFrom()));
        param.append("&");

        param.append("clickfrom").append("=").append(AdCoreUtils.urlEncode(clickFrom));
        param.append("&");

        param.append("data").append("=").append(AdCoreUtils.urlEncode(TadUtil.getDefaultUserData()));

        String signature = TadUtil.getSignature(clickData);
        if (!TextUtils.isEmpty(signature)) {
            param.append(signature);
            param.append("&");
            param.append("tl").append("=1");
        }


        // Same prefixing rule as the factories. A URL ending in ? or & is joined directly; any
        // other URL gets a '&' separator.
        if (SplashAdConfig.getInstance().isSupported()) {
            String prefix = url;
            if (!prefix.endsWith("&") && !prefix.endsWith("?")) {
                param.insert(0, "&");
            }
            param.insert(0, prefix);
        }

        return param;
    }

    /**
     * isInner, gzip, eventType and index are always written, while url, body, oid and localClickId
     * are written only when non-empty. A JSONException yields an empty string, which
     * fromPersistence turns into null.
     */
    @Override
    public String toPersistence() {
        JSONObject object = new JSONObject();
        try {
            if (isInner) {
                object.put("isInner", 1);
            } else {
                object.put("isInner", 0);
            }

            if (!TextUtils.isEmpty(url)) {
                object.put("url", url);
            }
            if (!TextUtils.isEmpty(body)) {
                object.put("body", body);
            }
            if (!TextUtils.isEmpty(orderId)) {
                object.put("oid", orderId);
            }

            if (useGzip) {
                object.put("gzip", 1);
            } else {
                object.put("gzip", 0);
            }

            object.put("eventType", eventType);

            if (!TextUtils.isEmpty(localClickId)) {
                object.put("localClickId", localClickId);
            }

            object.put("index", index);

            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
