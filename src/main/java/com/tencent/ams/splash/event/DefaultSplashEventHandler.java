/*
 * Turns splash-ad lifecycle callbacks into report calls. Nearly every method maps an event to a
 * numeric code plus key/value arrays and hands them to SplashReporter2, LinkReporter,
 * SplashGestureReporter or a link report helper. The code is chosen by app type, check type, or
 * whether TadUtil.isRotOrderType1 holds for the order. Clicks on such orders are the stateful
 * part: reportClick runs a click request on a pooled thread, saves the returned click info and
 * opens a latch kept in clickInfoLatch, and getClickInfo waits on that latch before reading. Later
 * open-app events call reportEffectUrl, which fills click and action ids into the order's effect
 * report URL and then pings it at once or queues it. onSplashStart resets the once-per-start
 * custom ping flag and stamps the start time that onPingEvent measures from.
 */
package com.tencent.ams.splash.event;

import android.text.TextUtils;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.RealTimeSplashConfig;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.data.WebData;
import com.tencent.ams.splash.http.EffectRequest;
import com.tencent.ams.splash.manager.TadManager;
import com.tencent.ams.splash.report.ClickLinkReportHelper;
import com.tencent.ams.splash.report.LinkReporter;
import com.tencent.ams.splash.report.OneShotReportHelper;
import com.tencent.ams.splash.report.OpenAppLinkReportHelper;
import com.tencent.ams.splash.report.QuickAppLinkReportHelper;
import com.tencent.ams.splash.report.SplashGestureReporter;
import com.tencent.ams.splash.report.SplashReportEvent;
import com.tencent.ams.splash.report.SplashReporter;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.report.WxBusinessViewReportHelper;
import com.tencent.ams.splash.service.SplashAmsIdHelper;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.EffectClickInfoUtil;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DefaultSplashEventHandler implements SplashEventHandler {

    private static final String TAG = "DefaultSplashEventHandler";

    /**
     * Guards onCustomPingExposure so its debug event fires at most once between two onSplashStart
     * calls; onSplashStart sets it back to false.
     */
    public boolean customPingExposed;
    /**
     * Wall-clock millis of the last onSplashStart; onPingEvent subtracts it from the current time
     * to get the delay it passes to SplashReporter.reportWithDelay.
     */
    public long splashStartTime;
    /**
     * Latch of the latest qualifying effect click started by reportClick; each such click replaces
     * it, and it is counted down once that click's request has finished and its info is saved.
     * getClickInfo reads this field and waits on it.
     */
    public CountDownLatch clickInfoLatch;

    /**
     * Returns the instance held by SingletonHolder, so every caller of getInstance shares the
     * flag, start time and latch fields above.
     */
    public static DefaultSplashEventHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call.
         */
        public static DefaultSplashEventHandler INSTANCE = new DefaultSplashEventHandler();

        public static DefaultSplashEventHandler getInstance() {
            return INSTANCE;
        }
    }

    public DefaultSplashEventHandler() {}

    @Override
    public void onCustomEvent(int eventId, String eventName, TadOrder order, String custom) {
        // A null order or custom becomes an empty string so the three values stay aligned with the
        // three keys; server_data is still computed by TadUtil.getServerData from the order as
        // given, null included.
        SplashReporter2.getInstance().fillKeysAndValues(eventId,
                new String[] {"oid", "custom", "server_data"},
                new String[] {order == null ? "" : order.oid, custom == null ? "" : custom,
                        TadUtil.getServerData(order)});
    }

    @Override
    public void onDebugEvent(int eventId, String message, String extra) {
        SplashReporter2.getInstance().fillCustom(eventId, message, extra);
    }

    @Override
    public void onRealtimeSplashEvent(TadOrder order, int eventId, String[] keys, String[] values) {
        RealTimeSplashConfig config = RealTimeSplashConfig.getInstance();
        // A null order sends nothing. Otherwise the six fixed keys are appended after the caller's
        // keys, and their values after the caller's values in the same order, so pairs stay
        // matched by index as long as keys and values arrive with equal length. channel carries
        // today's date from TadUtil and a null test-id string becomes "". Any exception while
        // building or filling is logged and dropped.
        if (order != null) {
            try {
                String channel = TadUtil.getTodayDate();
                String oid = order.oid;
                String cid = order.cid;
                String soid = order.soid;
                String testIds = config.getTestIds() == null ? "" : config.getTestIds();
                String[] allKeys = SplashGestureReporter.concatArrays(keys,
                        new String[] {"channel", "oid", "cid", "soid", "ams_abtest", "server_data"});
                String[] allValues = SplashGestureReporter.concatArrays(values,
                        new String[] {channel, oid, cid, soid, testIds, TadUtil.getServerData(order)});
                SplashReporter2.getInstance().fillOrderParams(order, eventId, allKeys, allValues);
            } catch (Exception exception) {
                SLog.e(TAG, "fill failed", exception);
            }
        }
    }

    @Override
    public void onSplashLoadDuration(long duration) {
        SplashReporter2.getInstance().fillStart(duration);
    }

    @Override
    public void onResourceCheckError(TadOrder order, String errorId) {
        SplashReporter2.getInstance().pingMind(order, errorId);
    }

    @Override
    public void onOpenAppSuccess(TadOrder order, int appType, String localClickId, int clickFrom) {
        // Effect orders first get an action-id ping: "313" for app type 1 and "195" for type 0.
        // Types 1, 2 and 4 then go to LinkReporter under 4006014, type 5 goes to the quick-app
        // result report, and every type ends with the 1356 fill.
        if (appType == 1 && TadUtil.isRotOrderType1(order)) {
            reportEffectUrl(order.effectReportUrl, localClickId, "313");
        }
        if (appType == 0 && TadUtil.isRotOrderType1(order)) {
            reportEffectUrl(order.effectReportUrl, localClickId, "195");
        }
        if (appType != 4 && appType != 1 && appType != 2) {
            if (appType == 5) {
                QuickAppLinkReportHelper.reportOpenQuickAppResult(order, true);
            }
        } else {
            // For type 4 both arrays stay null, so the link event carries no extra fields; for
            // types 1 and 2 it carries wx_sdk_method = 3. Example: appType 2 gives keys
            // {"wx_sdk_method"} and values {3}.
            String[] keys = null;
            Object[] values;
            if (appType != 2 && appType != 1) {
                values = null;
            } else {
                keys = new String[] {"wx_sdk_method"};
                values = new Object[] {3};
            }
            LinkReporter.getInstance().reportEventWithBiz(order, 4006014, keys, values);
        }
        SplashReporter2.getInstance().fillOpenApp(1356, order, String.valueOf(appType), clickFrom);
    }

    @Override
    public void onPreloadFinish(String body, String tag) {
        // Merges the body unconditionally, whereas onPreloadBody and onPreloadReportNow skip an
        // empty body, then fills custom event 55 with an empty message.
        SplashReporter2.getInstance().mergePreBody(body, tag);
        SplashReporter2.getInstance().fillCustomNoSelect(55, "");
    }

    @Override
    public void onLossCodeThree(TadPojo pojo, String extra) {
        // All loss-code handlers share event 1501 and differ in the losscode value and extra keys.
        // This one sends 3 with the pojo's server data, onLossCodeFive and onLossCodeSix send 5
        // and 6 the same way, onLossCodeOne sends 1 with custom fields, and onLossNoOrder sends 2
        // or 4.
        SplashReporter2.getInstance().fillDp3Report(1501, new String[] {"losscode", "server_data"},
                new String[] {String.valueOf(3), TadUtil.getServerData(pojo)}, extra);
    }

    @Override
    public void onInteractiveEnabled(TadOrder order, boolean enabled) {
        // Each onInteractive callback forwards its arguments unchanged to exactly one
        // SplashGestureReporter method, for example onInteractiveShow to
        // reportDrawGestureViewAdded and onInteractiveCost to reportGestureRecognizeStart.
        SplashGestureReporter.reportBonusPageMuteClick(order, enabled);
    }

    @Override
    public void onRequestStart(String requestId, String networkType) {
        SplashReporter2.getInstance().fillDp3Report(1059, new String[] {"requestid", "networktype"},
                new String[] {requestId, networkType}, null);
    }

    @Override
    public void onResourceCheckSuccess(TadOrder order, String resourceId, int checkType) {
        // Check type 0 maps to 1201, 1 to 1251 and 2 to 1254, and any other value reports nothing.
        // The failure and missing handlers below use 1250/1253 and 1252/1255 but skip type 0
        // entirely.
        if (checkType == 0) {
            SplashReporter2.getInstance().fillResourceCheckWithId(1201, order, resourceId);
        } else if (checkType == 1) {
            SplashReporter2.getInstance().fillResourceCheckWithId(1251, order, resourceId);
        } else if (checkType == 2) {
            SplashReporter2.getInstance().fillResourceCheckWithId(1254, order, resourceId);
        }
    }

    @Override
    public void onSkip(TadOrder order, long timeUsed) {
        SplashReporter2.getInstance().fillSkipTime(1353, order, timeUsed);
    }

    @Override
    public void onNetworkRequest(String url, long timeUsed, String errorCode) {
        SplashReporter2.getInstance().fillNetworkBasic(1051, url, timeUsed, errorCode);
    }

    @Override
    public void onMaterialCheck(TadOrder order, String resourceId, int index) {
        SplashReporter2.getInstance().fillResourceCheckFull(1300, order, resourceId, index);
    }

    @Override
    public void onInteractiveResult(TadOrder order, boolean success) {
        SplashGestureReporter.reportBonusPageVideoPlayStart(order, success);
    }

    @Override
    public void onResourceCheckFailed(TadOrder order, String resourceId, int checkType) {
        // Type 0, like any value other than 1 and 2, falls through with no report.
        if (checkType != 0) {
            if (checkType == 1) {
                SplashReporter2.getInstance().fillResourceCheckWithId(1250, order, resourceId);
            } else if (checkType == 2) {
                SplashReporter2.getInstance().fillResourceCheckWithId(1253, order, resourceId);
            }
        }
    }

    @Override
    public void onOrderIgnored(TadOrder order) {
        // Order-only resource fills: 1370 here, 1256 for a select hit, 1257 for a local select
        // hit, 1056 for missing material and 1061 for expired material.
        SplashReporter2.getInstance().fillResourceCheckSimple(1370, order);
    }

    @Override
    public void onOpenBusinessViewError(TadOrder order, @SplashEventHandler.AppType int appType,
            int errorCode, int clickFrom) {
        SLog.i(TAG, "onOpenBusinessViewFinish, errorCode: " + errorCode);
        // Only the type-4 case is reported; both the callback link event and the click report
        // carry the raw error code.
        if (appType == 4) {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewCallbackLinkEvent(order, errorCode);
            WxBusinessViewReportHelper.reportWxBusinessViewClick(order, errorCode, clickFrom);
        }
    }

    @Override
    public void onInteractiveShow(TadOrder order) {
        SplashGestureReporter.reportDrawGestureViewAdded(order);
    }

    @Override
    public void onInteractiveFail(TadOrder order, int reason) {
        SplashGestureReporter.reportGestureStingerVideoPlayUnfinished(order, reason);
    }

    @Override
    public void onSplashLoss(int lossCode) {
        SplashReporter2.getInstance().fillKeysAndValues(1500, new String[] {"losscode"},
                new String[] {String.valueOf(lossCode)});
    }

    @Override
    public void onCustomPingExposure(TadOrder order) {
        // fired only once until the next splash start resets the flag
        if (!customPingExposed) {
            EventCenter.getInstance().fireDebugEvent(24, "custom ping exposure.", null);
            customPingExposed = true;
        }
    }

    @Override
    public void onDisableLocalSelectOrder(String selectId) {
        SLog.i(TAG, "onDisableLocalSelectOrder, selectId: " + selectId);
        // Uses the same select-id fill as onSplashStart, under 1140 instead of 1150.
        SplashReporter2.getInstance().fillErrorCodeWithSelectId(1140, selectId);
    }

    @Override
    public void onReset() {
        // Restarts both reporters; the custom ping flag and start time are reset only by
        // onSplashStart, not here.
        SplashReporter2.getInstance().start();
        LinkReporter.getInstance().start();
    }

    @Override
    public void onResourcePreCheckError(TadOrder order, String resourceId) {
        // Shares code 1200 with onMaterialPreCheck, but goes through fillResourceCheckWithId, so
        // no index is sent.
        SplashReporter2.getInstance().fillResourceCheckWithId(1200, order, resourceId);
    }

    @Override
    public void onInteractiveSuccess(TadOrder order, int type) {
        SplashGestureReporter.reportGestureRecognizeSuccess(order, type);
    }

    @Override
    public void onInteractiveStart(TadOrder order) {
        SplashGestureReporter.reportBonusPageStart(order);
    }

    @Override
    public void onSharpPDecodeError(int scenes) {
        SLog.i(TAG, "onSharpPDecodeError, scenes: " + scenes);
        String[] keys = {"custom"};
        String[] values = {String.valueOf(scenes)};
        // The scene number is sent as a decimal string under the custom key of event 1062.
        SplashReporter2.getInstance().fillKeysAndValues(1062, keys, values);
    }

    @Override
    public void onMaterialDownloadError(TadOrder order, @SplashEventHandler.MaterialType int materialType,
            @SplashEventHandler.MaterialDownloadErrorType String errorType, int tickCount) {
        // Material types 0 to 3 map to 1055, 1057, 1058 and 1060; any other type is dropped
        // without a report.
        if (materialType == 0) {
            SplashReporter2.getInstance().fillPreloadResourceError(1055, order, errorType, tickCount);
        } else if (materialType == 1) {
            SplashReporter2.getInstance().fillPreloadResourceError(1057, order, errorType, tickCount);
        } else if (materialType == 2) {
            SplashReporter2.getInstance().fillPreloadResourceError(1058, order, errorType, tickCount);
        } else if (materialType == 3) {
            SplashReporter2.getInstance().fillPreloadResourceError(1060, order, errorType, tickCount);
        }
    }

    @Override
    public void onOpenAppStart(TadOrder order, int appType, String localClickId) {
        // Type 0 always reports the app-open link and adds action "298" only for effect orders.
        // Type 5 sends "326" for any non-null order, effect or not, then the quick-app start
        // report. Other types report nothing here.
        if (appType == 0) {
            ClickLinkReportHelper.reportAppOpen(order);
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "298");
            }
        } else if (appType == 5 && order != null) {
            reportEffectUrl(order.effectReportUrl, localClickId, "326");
            QuickAppLinkReportHelper.reportOpenQuickAppStart(order);
        }
    }

    @Override
    public void onNetworkDetail(String url, long timeUsed, String errorCode, String message) {
        SplashReporter2.getInstance().fillPreloadIndexSuccess(url, timeUsed, errorCode, message);
    }

    @Override
    public void onOpenBusinessViewVerityWechatVersion(TadOrder order, boolean result, boolean installed,
            int clickFrom) {
        SLog.i(TAG, "onOpenBusinessViewVerityWechatVersion, result: " + result);
        // A passing check sends link events 4006006 and then 4006012. A failing one sends 4006007
        // and then an error report whose code is 2 when the app is installed and 1 when it is not.
        // The sibling checks use 0 for the SDK-version check, 3 for finish and 4 for data.
        if (result) {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006006);
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006012);
        } else {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006007);
            WxBusinessViewReportHelper.reportWxBusinessViewError(order, installed ? 2 : 1, clickFrom);
        }
    }

    @Override
    public void onLocalSelectOrderHit(TadOrder order) {
        SplashReporter2.getInstance().fillResourceCheckSimple(1257, order);
    }

    @Override
    public void onOpenWechatStart(TadOrder order, @SplashEventHandler.AppType int appType, int clickFrom) {
        SLog.i(TAG, "onOpenWechatStart");
        // Type 4 reports through the business-view helper with the click source, while types 1 and
        // 2 send a plain order event through LinkReporter; both paths use id 4006001.
        if (appType == 4) {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006001);
            WxBusinessViewReportHelper.reportWxBusinessViewClickFrom(order, clickFrom);
        }
        if (appType == 2 || appType == 1) {
            LinkReporter.getInstance().reportOrderEvent(order, 4006001);
        }
    }

    @Override
    public void onSelectOrderHit(TadOrder order) {
        SplashReporter2.getInstance().fillResourceCheckSimple(1256, order);
    }

    @Override
    public void onInteractiveEvent(TadOrder order, int eventType, Map<String, String> params) {
        SplashGestureReporter.reportGestureRecognizeFail(order, eventType, params);
    }

    @Override
    public void onFollowUIconExposure(TadOrder order) {
        // Follow-icon events use 1650 for show, 1651 for click, 1653 for exposure and 1654 for
        // removal. A null order sends an empty oid, while server_data is still computed from the
        // null order.
        SplashReporter2.getInstance().fillKeysAndValues(1653, new String[] {"oid", "server_data"},
                new String[] {order == null ? "" : String.valueOf(order.oid), TadUtil.getServerData(order)});
    }

    @Override
    public void onPreloadBody(String body, String tag) {
        // Empty or null bodies are skipped so nothing blank is merged into the pre-body.
        if (!TextUtils.isEmpty(body)) {
            SplashReporter2.getInstance().mergePreBody(body, tag);
        }
    }

    @Override
    public void onVideo(String channel, boolean preload, String uoid, boolean firstPreload, String extra) {
        // "effect" is matched case-insensitively, and a null channel takes the non-effect path.
        // For effect, preload picks 1161 and non-preload 1103; for any other channel, firstPreload
        // picks the code instead, 1103 when true and 1161 when false. Example: channel "news" with
        // preload true and firstPreload false gives 1161 with isfirst "0".
        if ("effect".equalsIgnoreCase(channel)) {
            if (preload) {
                SplashReporter2.getInstance().fillDp3Report(1161, new String[] {"channel", "uoid", "isfirst"},
                        new String[] {channel, uoid, firstPreload ? "1" : "0"}, extra);
            } else {
                SplashReporter2.getInstance().fillDp3Report(1103, new String[] {"channel", "uoid", "isfirst"},
                        new String[] {channel, uoid, firstPreload ? "1" : "0"}, extra);
            }
        } else if (firstPreload) {
            SplashReporter2.getInstance().fillDp3Report(1103, new String[] {"channel", "uoid", "isfirst"},
                    new String[] {channel, uoid, firstPreload ? "1" : "0"}, extra);
        } else {
            SplashReporter2.getInstance().fillDp3Report(1161, new String[] {"channel", "uoid", "isfirst"},
                    new String[] {channel, uoid, firstPreload ? "1" : "0"}, extra);
        }
    }

    @Override
    public void onInteractiveTrigger(TadOrder order, int type) {
        SplashGestureReporter.reportBonusPageActionClick(order, type);
    }

    @Override
    public void onInteractiveMessage(TadOrder order, String key, String message) {
        SplashGestureReporter.reportSplashCustomDuration(order, key, message);
    }

    @Override
    public void onFollowUIconRemoved(TadOrder order, @SplashEventHandler.FollowUIconRemoveFrom int removeFrom,
            long duration) {
        // removeFrom and duration are sent as decimal strings next to oid and server_data, so four
        // values stay aligned with four keys.
        SplashReporter2.getInstance().fillKeysAndValues(1654, new String[] {"oid", "custom", "duration", "server_data"},
                new String[] {order == null ? "" : String.valueOf(order.oid), String.valueOf(removeFrom),
                        String.valueOf(duration), TadUtil.getServerData(order)});
    }

    @Override
    public void onLossCodeSix(TadPojo pojo, String extra) {
        SplashReporter2.getInstance().fillDp3Report(1501, new String[] {"losscode", "server_data"},
                new String[] {String.valueOf(6), TadUtil.getServerData(pojo)}, extra);
    }

    @Override
    public void onMaterialDownload(TadOrder order, @SplashEventHandler.MaterialType int materialType,
            long timeUsed, String url, int tickCount) {
        SplashReporter2.getInstance().fillCreativeDownloadSuccess(order, materialType, timeUsed, url, tickCount);
    }

    @Override
    public void onCustomTimeEvent(String custom, int customType, int errorType, long duration) {
        // Keys and values pair by index, so errorType is listed last even though it is the third
        // parameter. onCustomTimeEventEnd sends the same shape under 1065, and onCustomTypeError
        // drops duration and uses 1063.
        String[] keys = {"custom", "customType", "duration", "errortype"};
        String[] values = {custom, String.valueOf(customType), String.valueOf(duration), String.valueOf(errorType)};
        SplashReporter2.getInstance().fillKeysAndValues(1064, keys, values);
    }

    @Override
    public void onEmptyReport(TadEmptyItem item) {
        // Start and end exposure pings are both sent at once, followed by the extended and order
        // pings for the empty item.
        SplashReporter2.getInstance().pingExp(item, true);
        SplashReporter2.getInstance().pingExp(item, false);
        SplashReporter2.getInstance().fillPingExtended(item);
        SplashReporter2.getInstance().fillPingOrder(item);
        // For effect items a second empty item is built with fixed ids, today's date, the original
        // item's loc and the server data from getServerDataEx, then pinged. Unlike onExposure,
        // this path is not gated by isEnableEffectOrderBrandEmptyReport.
        if (TadUtil.isRotOrderType1(item)) {
            String loc = item.loc;
            String serverDataEx = getServerDataEx(item);
            SLog.i(TAG, "onEmptyReport, effect order, report brand empty, loc: " + loc
                    + ", serverDataEx: " + serverDataEx);
            TadPojo pojo = TadManager.getInstance().createEmptyItem("55", "NwAAAAAAAAA=",
                    TadUtil.getTodayDate(), 0, loc, null, serverDataEx, null, null);
            // The selectAdType copy is skipped when createEmptyItem returns null, but the two
            // pings below still receive whatever it returned.
            if (pojo != null) {
                pojo.setSelectAdType(item.getSelectAdType());
            }
            SplashReporter2.getInstance().pingExp(pojo, true);
            SplashReporter2.getInstance().pingExp(pojo, false);
        }
    }

    @Override
    public void onTouchPointClick(TadOrder order, float x, float y, String localClickId) {
        // A null order returns before any click report.
        if (order == null) {
            return;
        }
        // For effect orders the four touch macros in order.url are replaced in place with the
        // formatted tap point, and down and up both get the same x and y. The rewritten URL stays
        // on the order; reportClick's request uses it unless the web data supplies its own click
        // URL.
        if (TadUtil.isRotOrderType1(order)) {
            String replaceUrl = order.url.replace("__DOWN_X__", TadUtil.formatPoint(Float.valueOf(x)))
                    .replace("__DOWN_Y__", TadUtil.formatPoint(Float.valueOf(y)))
                    .replace("__UP_X__", TadUtil.formatPoint(Float.valueOf(x)))
                    .replace("__UP_Y__", TadUtil.formatPoint(Float.valueOf(y)));
            SLog.i(TAG, "replaceUrlWithTouchPointForEffectOrder, replaceUrl: " + replaceUrl);
            order.url = replaceUrl;
        }
        // Goes through the singleton rather than this, with click source 2, trigger method 11 and
        // action type 1. onSplashClicked passes source 0, and onFollowUIconClicked passes source 1
        // with trigger 12.
        getInstance().reportClick(order, localClickId, 2, 11, 1);
    }

    @Override
    public void onOpenSdkVerityData(TadOrder order, int appType, String localClickId, int clickFrom,
            boolean result) {
        // Only types 1 and 2 report: 4006002 for a passing check and 4006003 for a failing one,
        // both tagged wx_sdk_method = 3.
        if (appType == 2 || appType == 1) {
            String[] keys = {"wx_sdk_method"};
            Object[] values = {3};
            if (result) {
                LinkReporter.getInstance().reportEventWithBiz(order, 4006002, keys, values);
            } else {
                LinkReporter.getInstance().reportEventWithBiz(order, 4006003, keys, values);
            }
        }
    }

    @Override
    public void onLossCodeFive(TadPojo pojo, String extra) {
        SplashReporter2.getInstance().fillDp3Report(1501, new String[] {"losscode", "server_data"},
                new String[] {String.valueOf(5), TadUtil.getServerData(pojo)}, extra);
    }

    @Override
    public void onRequestFinish(TadPojo pojo, String requestId, String networkType, String extra, int custom) {
        SplashReporter2.getInstance().fillDp3Report(1158,
                new String[] {"requestid", "networktype", "custom", "server_data"},
                new String[] {requestId, networkType, String.valueOf(custom), TadUtil.getServerData(pojo)}, extra);
    }

    @Override
    public void onExposureTime(TadOrder order, long duration) {
        // Null orders are ignored; otherwise the exposure duration is passed to
        // fillLandingPageLoaded.
        if (order != null) {
            SplashReporter2.getInstance().fillLandingPageLoaded(order, duration);
        }
    }

    @Override
    public void onInteractiveCancel(TadOrder order, int reason) {
        SplashGestureReporter.reportOlympicShakeInteractiveViewRemoved(order, reason);
    }

    @Override
    public void onFollowUIconShow(TadOrder order) {
        SplashReporter2.getInstance().fillKeysAndValues(1650, new String[] {"oid", "server_data"},
                new String[] {order == null ? "" : String.valueOf(order.oid), TadUtil.getServerData(order)});
    }

    @Override
    public void onOpenBusinessViewVerityData(TadOrder order, boolean result, int clickFrom) {
        SLog.i(TAG, "onOpenBusinessViewVerityData, result: " + result);
        if (result) {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006002);
        } else {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006003);
            WxBusinessViewReportHelper.reportWxBusinessViewError(order, 4, clickFrom);
        }
    }

    @Override
    public void onExposure(TadOrder order) {
        // Start and end exposure pings go out together, then the extended ping.
        SplashReporter2.getInstance().pingExp(order, true);
        SplashReporter2.getInstance().pingExp(order, false);
        SplashReporter2.getInstance().fillPingExtended(order);
        // The brand-empty companion report needs both the config switch and an effect order. Its
        // empty item uses fixed ids, today's date, the order's loc and the server data picked by
        // getServerDataEx.
        if (SplashConfig.getInstance().isEnableEffectOrderBrandEmptyReport() && TadUtil.isRotOrderType1(order)) {
            String loc = order.loc;
            String serverDataEx = getServerDataEx(order);
            SLog.i(TAG, "onExposure, effect order, report brand empty, loc: " + loc
                    + ", serverDataEx: " + serverDataEx);
            TadEmptyItem item = TadManager.getInstance().createEmptyItem("55", "NwAAAAAAAAA=",
                    TadUtil.getTodayDate(), 0, loc, null, serverDataEx, null, null);
            SplashReporter2.getInstance().pingExp(item, true);
            SplashReporter2.getInstance().pingExp(item, false);
        }
        // Orders flagged isForbidShakeStyle also fill 1382 with their oid.
        if (order != null && order.isForbidShakeStyle) {
            SplashReporter2.getInstance().fillKeysAndValues(1382, new String[] {"oid"}, new String[] {order.oid});
        }
    }

    @Override
    public void onSkipNotAllow() {
        SplashReporter2.getInstance().fillErrorCode(1052);
    }

    @Override
    public void onInteractiveHide(TadOrder order) {
        SplashGestureReporter.reportDrawGestureViewRemoved(order);
    }

    @Override
    public void onInteractiveTimeout(TadOrder order, int type) {
        SplashGestureReporter.reportLongPressInteractiveViewRemoved(order, type);
    }

    @Override
    public void onSplashClicked(TadOrder order, float x, float y, long clickTimeStamp, String localClickId,
            int triggerMethod, @ClickLinkReportHelper.ClickActionType int clickActionType) {
        SLog.i(TAG, "onSplashClicked, localClickId: " + localClickId);
        // The click report runs first, which for a qualifying effect order sets clickInfoLatch on
        // this thread before the request starts elsewhere. The click is then filled with
        // coordinates, timestamp and source 0.
        reportClick(order, localClickId, 0, triggerMethod, clickActionType);
        SplashReporter2.getInstance().fillSplashAdClicked(order, x, y, clickTimeStamp, 0, triggerMethod);
    }

    @Override
    public void onOpenAppJump(TadOrder order, int appType, String localClickId, int clickFrom) {
        // Types 1 and 2 send 4006012 with wx_sdk_method = 3, and type 5 sends the quick-app
        // no-dialog report. Every other type, type 4 included, reports nothing.
        if (appType != 2 && appType != 1) {
            if (appType == 5) {
                QuickAppLinkReportHelper.reportOpenQuickAppNoDialog(order);
            }
        } else {
            String[] keys = {"wx_sdk_method"};
            Object[] values = {3};
            LinkReporter.getInstance().reportEventWithBiz(order, 4006012, keys, values);
        }
    }

    @Override
    public void onInteractiveError(TadOrder order, int errorCode, String message) {
        SplashGestureReporter.reportSplashCustomError(order, errorCode, message);
    }

    @Override
    public void onInteractiveDuration(TadOrder order, int type, long duration) {
        SplashGestureReporter.reportBonusPageClose(order, type, duration);
    }

    @Override
    public void onOpenAppFailed(TadOrder order, int appType, String localClickId, int clickFrom) {
        // Unlike onOpenAppSuccess, the 1362 fill comes before the link reports. Type routing is
        // otherwise the same, with link event 4006013 and a false quick-app result.
        SplashReporter2.getInstance().fillOpenApp(1362, order, String.valueOf(appType), clickFrom);
        if (appType != 4 && appType != 1 && appType != 2) {
            if (appType == 5) {
                QuickAppLinkReportHelper.reportOpenQuickAppResult(order, false);
            }
        } else {
            String[] keys = null;
            Object[] values;
            if (appType != 2 && appType != 1) {
                values = null;
            } else {
                keys = new String[] {"wx_sdk_method"};
                values = new Object[] {3};
            }
            LinkReporter.getInstance().reportEventWithBiz(order, 4006013, keys, values);
        }
    }

    @Override
    public void onExposurePing(TadOrder order, boolean start) {
        // Sends a single exposure ping with the start flag passed through; onExposure sends both
        // values in a row.
        SplashReporter2.getInstance().pingExp(order, start);
    }

    @Override
    public void onOpenBusinessViewVerityOpenSDKVersion(TadOrder order, boolean result, int clickFrom) {
        SLog.i(TAG, "onOpenBusinessViewVerityOpenSDKVersion, result: " + result);
        if (result) {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006004);
        } else {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006005);
            WxBusinessViewReportHelper.reportWxBusinessViewError(order, 0, clickFrom);
        }
    }

    @Override
    public void onInteractiveClick(TadOrder order) {
        SplashGestureReporter.reportBonusPageFullScreenClick(order);
    }

    @Override
    public void onOpenAppDialogTimeout(TadOrder order, @SplashEventHandler.AppType int appType,
            String localClickId, int clickFrom) {
        SLog.i(TAG, "onOpenAppDialogTimeout, appType: " + appType
                + ", localClickId: " + localClickId + ", clickFrom: " + clickFrom);
        // The 1359 fill is sent for every type before the branches below.
        SplashReporter2.getInstance().fillOpenApp(1359, order, String.valueOf(appType), clickFrom);
        // Type 0 needs a non-null effect order and a non-empty click id to send action "196" plus
        // open-app link event 4002017. Type 1 instead needs isRotOrderWithLink and a click id, and
        // sends "312". A type-0 non-effect order gets neither.
        if (appType == 0 && order != null && !TextUtils.isEmpty(localClickId)
                && TadUtil.isRotOrderType1(order)) {
            reportEffectUrl(order.effectReportUrl, localClickId, "196");
            OpenAppLinkReportHelper.report(4002017, order);
        } else if (appType == 1 && TadUtil.isRotOrderWithLink(order)
                && !TextUtils.isEmpty(localClickId)) {
            reportEffectUrl(order.effectReportUrl, localClickId, "312");
        }
        // act_code 2 marks a timeout here, against 1 in onOpenAppCancel, and types 1 and 2 add
        // wx_sdk_method = 3. So appType 1 sends keys {act_code, wx_sdk_method} with values {2, 3},
        // and appType 4 sends only {act_code} with {2}.
        if (appType == 4 || appType == 1 || appType == 2) {
            String[] keys = {"act_code"};
            Object[] values = {2};
            if (appType == 2 || appType == 1) {
                keys = new String[] {"act_code", "wx_sdk_method"};
                values = new Object[] {2, 3};
            }
            LinkReporter.getInstance().reportEventWithBiz(order, 4006015, keys, values);
        }
    }

    @Override
    public void onOpenAppLanding(TadOrder order, @SplashEventHandler.AppType int appType,
            String localClickId, int clickFrom) {
        // Effect orders of types 0, 1 and 5 all send action "198". Non-effect orders of types 1
        // and 0 send mind codes 1000011 and 1000019. The 1358 fill follows for every type.
        if (appType == 1) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "198");
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000011");
            }
        } else if (appType == 0) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "198");
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000019");
            }
        } else if (appType == 5 && TadUtil.isRotOrderType1(order)) {
            reportEffectUrl(order.effectReportUrl, localClickId, "198");
        }
        SplashReporter2.getInstance().fillOpenApp(1358, order, String.valueOf(appType), clickFrom);
    }

    @Override
    public void onMaterialMissing(TadOrder order) {
        SplashReporter2.getInstance().fillResourceCheckSimple(1056, order);
    }

    @Override
    public void onSplashVisibility(boolean isSelf) {
        // Only a visibility change for this splash itself triggers an immediate reportNow.
        if (isSelf) {
            SplashReporter2.getInstance().reportNow();
        }
    }

    @Override
    public void onResourceCheckMissing(TadOrder order, String resourceId, int checkType) {
        if (checkType != 0) {
            if (checkType == 1) {
                SplashReporter2.getInstance().fillResourceCheckWithId(1252, order, resourceId);
            } else if (checkType == 2) {
                SplashReporter2.getInstance().fillResourceCheckWithId(1255, order, resourceId);
            }
        }
    }

    @Override
    public void onInteractiveEnd(TadOrder order) {
        // The end animation's finish has no report of its own; only its jump is reported.
    }

    @Override
    public void onDownloadJson(TadPojo pojo, String url, long timeUsed, String result, String errorCode,
            int retryTime) {
        // Forwards the pojo with the download result under 1153; onDownloadVideo uses 1152 and
        // passes no pojo.
        SplashReporter2.getInstance().fillNetworkError(1153, url, timeUsed, result, errorCode, retryTime, pojo);
    }

    @Override
    public void onOldFileDeleted(String localSelectId, String path, String tadOrderJson) {
        SplashReporter2.getInstance().doInteractiveReport(localSelectId, path, tadOrderJson);
    }

    @Override
    public void onSplashStart(String selectId) {
        // Fills 1150 and custom 52, then clears the once-per-start exposure flag and stamps the
        // start time used by onPingEvent.
        SplashReporter2.getInstance().fillErrorCodeWithSelectId(1150, selectId);
        SplashReporter2.getInstance().fillCustom(52, "", null);
        customPingExposed = false;
        splashStartTime = System.currentTimeMillis();
    }

    /**
     * Needs a non-empty URL, click id and action id, or nothing is sent. The stored click info for
     * this click id decides the path. A non-empty clickid in it sends the ping at once. A missing
     * record or empty clickid queues a type-3 event through addEffectOpenAppPingEvent instead.
     */
    public final void reportEffectOpenApp(String originEffectReportUrl, final String localClickId,
            String actionId) {
        SLog.i(TAG, "reportEffectOpenApp, localClickId: " + localClickId
                + ", actionId: " + actionId
                + ", originEffectReportUrl: " + originEffectReportUrl);
        if (!TextUtils.isEmpty(originEffectReportUrl) && !TextUtils.isEmpty(localClickId)
                && !TextUtils.isEmpty(actionId)) {
            // Reads the stored info directly, without waiting on clickInfoLatch as getClickInfo
            // does, so a click request still in flight looks like no info and takes the queued
            // path.
            JSONObject jsonObject = EffectClickInfoUtil.getInstance().getClickInfo(localClickId);
            SLog.i(TAG, "reportEffectOpenApp, jo: " + jsonObject);
            SplashReportEvent event = new SplashReportEvent(null);
            event.localClickId = localClickId;
            if (jsonObject != null) {
                String clickId = jsonObject.optString("clickid");
                // The URL gets this click's clickid and the given action id through
                // replaceClickAndActionIds, for example action "313" after a successful type-1
                // open.
                String effectReportUrl = TadUtil.replaceClickAndActionIds(originEffectReportUrl, clickId, actionId);
                SLog.i(TAG, "reportEffectOpenApp, clickId: " + clickId
                        + ", effectReportUrl: " + effectReportUrl);
                event.url = effectReportUrl;
                if (!TextUtils.isEmpty(clickId)) {
                    SplashReporter2.getInstance().reportPingEvent(event);
                    // The stored click info is removed 15 seconds later on the scheduled pool, so
                    // further actions for the same click within that window still find the
                    // clickid.
                    WorkThreadManager.getInstance().getScheduledThreadPool().schedule(new Runnable() {
                        @Override
                        public void run() {
                            SLog.i(TAG, "remove local click info, localClickId: " + localClickId);
                            EffectClickInfoUtil.getInstance().removeClickInfo(localClickId);
                        }
                    }, 15L, TimeUnit.SECONDS);
                } else {
                    event.eventType = 3;
                    SplashReporter2.getInstance().addEffectOpenAppPingEvent(event);
                }
            } else {
                // With no stored info the URL is built with a null click id, and the queued event
                // keeps localClickId.
                String effectReportUrl = TadUtil.replaceClickAndActionIds(originEffectReportUrl, null, actionId);
                SLog.i(TAG, "reportEffectOpenApp, effectReportUrl: " + effectReportUrl);
                event.url = effectReportUrl;
                event.eventType = 3;
                SplashReporter2.getInstance().addEffectOpenAppPingEvent(event);
            }
        }
    }

    /**
     * An empty id returns null without waiting. Otherwise it blocks on the latest click latch for
     * up to the configured timeout in seconds, so a caller's thread can stall that long. Once the
     * latch opens or the wait ends, whatever is stored for the id is returned, which may still be
     * nothing after a timeout.
     */
    public JSONObject getClickInfo(String localClickId) {
        if (TextUtils.isEmpty(localClickId)) {
            return null;
        }
        // Copied into a local so a newer click replacing the field during the wait does not change
        // which latch is awaited.
        CountDownLatch latch = clickInfoLatch;
        if (latch != null) {
            try {
                latch.await(SplashConfig.getInstance().getLocalEffectCgiInfoTimeout(), TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return EffectClickInfoUtil.getInstance().getClickInfo(localClickId);
    }

    /**
     * Reads the pojo held in SplashAmsIdHelper.tadPojo, not the argument, to find the rotation
     * info. With rotation info present, it returns the first non-empty of its extended server
     * data, its server data and the argument's serverData. Without it, null is returned even if
     * the argument has server data. Example: empty extended data and "abc" server data gives
     * "abc".
     */
    public final String getServerDataEx(TadPojo order) {
        TadPojo tadPojo = SplashAmsIdHelper.tadPojo;
        String serverDataEx = null;
        RotInfo rotInfo;
        if (tadPojo instanceof TadOrder) {
            rotInfo = ((TadOrder) tadPojo).rotInfo;
        } else if (tadPojo instanceof TadEmptyItem) {
            rotInfo = ((TadEmptyItem) tadPojo).rotInfo;
        } else {
            rotInfo = null;
        }
        if (rotInfo != null) {
            serverDataEx = rotInfo.getServerDataEx();
            if (TextUtils.isEmpty(serverDataEx)) {
                serverDataEx = rotInfo.getServerData();
            }
            if (TextUtils.isEmpty(serverDataEx) && order != null) {
                serverDataEx = order.serverData;
            }
        }
        return serverDataEx;
    }

    public void preCheckCanvasData(TadOrder order) {
        // Null or empty canvas data skips the check entirely.
        if (!TextUtils.isEmpty(order.canvasData)) {
            try {
                int result = (Integer) o.ʻ(LNManager.class.getMethod("preCheckPageContent", String.class), null,
                        order.canvasData);
                // A positive result, or any exception from the method lookup, the call or unboxing
                // its result, clears canvasData to "". After that, the canvas test in reportClick
                // no longer counts toward starting the click request.
                if (result > 0) {
                    order.canvasData = "";
                    SLog.e(TAG, "canvas preCheckPageContent error:" + result);
                }
            } catch (Exception exception) {
                order.canvasData = "";
                SLog.e(TAG, "canvas preCheckPageContent error:" + exception);
            }
        }
    }

    /**
     * Non-effect orders send the click ping at once with the given source. Effect orders first
     * pass the canvas check and start the async click request only if one of the listed conditions
     * holds. When none holds, nothing is reported and clickInfoLatch keeps its previous latch.
     */
    public void reportClick(final TadOrder order, final String localClickId, final int clickFrom,
            @TadParam.TriggerMethod final int triggerMethod,
            @ClickLinkReportHelper.ClickActionType final int clickActionType) {
        boolean isEffectOrder = TadUtil.isRotOrderType1(order);
        SLog.i(TAG, "reportClick, isEffectOrder: " + isEffectOrder
                + ", localClickId: " + localClickId);
        if (!isEffectOrder) {
            SplashReporter2.getInstance().pingClick(order, true, clickFrom);
        } else {
            preCheckCanvasData(order);
            // preCheckCanvasData runs before this test, so canvas data that failed its check is
            // already cleared and cannot start the request on its own.
            if (order.openAppEnable || TadUtil.isRotOrderWithLink(order)
                    || order.actType == 9
                    || order.actType == 10
                    || !TextUtils.isEmpty(order.canvasData)
                    || TadUtil.isRotOrderType1Valid(order)
                    || TadUtil.isWxLinkType3OrActType13(order)
                    || TadUtil.isAsyncClickEnabled(order)) {
                // The latch is stored in the field before the task is submitted. A getClickInfo
                // that follows this call on the same thread therefore waits for this click, not an
                // older one.
                final CountDownLatch latch = new CountDownLatch(1);
                clickInfoLatch = latch;
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        long startTimeMillis = System.currentTimeMillis();
                        ClickLinkReportHelper.reportClickStart(order, clickActionType);
                        // The order URL, possibly rewritten with touch coordinates by
                        // onTouchPointClick, is used unless the web data's ext info supplies a
                        // non-empty click URL.
                        String url = order.url;
                        WebData webData = TadUtil.getWebData(order);
                        WebData.ExtInfo extInfo = webData == null ? null : webData.getExtInfo();
                        if (extInfo != null) {
                            String clickUrl = extInfo.getClickUrl();
                            if (!TextUtils.isEmpty(clickUrl)) {
                                url = clickUrl;
                            }
                        }
                        JSONObject jo = EffectRequest.doOpenAppClickRequest(order, url, triggerMethod);
                        // A null response counts as failure: the click result report gets false
                        // with the elapsed millis, and event 1360 records the oid, click source
                        // and server data.
                        boolean isSuccess = (jo != null);
                        long costMillis = System.currentTimeMillis() - startTimeMillis;
                        ClickLinkReportHelper.reportClickResult(order, isSuccess, clickActionType,
                                costMillis);
                        if (!isSuccess) {
                            String oidStr = order == null ? "" : order.oid;
                            SplashReporter2.getInstance().fillKeysAndValues(
                                    1360,
                                    new String[] {"oid", "clickfrom", "server_data"},
                                    new String[] {oidStr, String.valueOf(clickFrom),
                                            TadUtil.getServerData(order)});
                        }
                        if (extInfo != null) {
                            // The response, null on failure, is also put on the ext info so later
                            // readers of this web data see this click's info.
                            extInfo.mClickInfo = jo;
                        }
                        // Saving the info before countDown lets waiters in getClickInfo find it
                        // once released. The latch opens only at the very end of this task; until
                        // then, waiters rely on their timeout.
                        updateClickCount(order);
                        EffectClickInfoUtil.getInstance().saveClickInfo(localClickId, jo);
                        latch.countDown();
                    }
                });
            }
        }
    }

    /**
     * When isEnableFixHWAnr is on, the report runs on the cached pool and this returns at once;
     * otherwise it runs on the caller's thread. Several pooled calls made in a row may finish in
     * any order.
     */
    public final void reportEffectUrl(final String originEffectReportUrl, final String localClickId,
            final String actionId) {
        if (SplashConfig.getInstance().isEnableFixHWAnr()) {
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    reportEffectOpenApp(originEffectReportUrl, localClickId, actionId);
                }
            });
        } else {
            reportEffectOpenApp(originEffectReportUrl, localClickId, actionId);
        }
    }

    /**
     * Fills ids the same way as reportEffectOpenApp, but the trace id takes the click id's place
     * and the ping is sent at once, with no lookup or queueing. Any empty argument sends nothing.
     */
    public final void reportEffectOpenH5(String originEffectReportUrl, String traceId, String actionId) {
        SLog.i(TAG, "reportEffectOpenH5ByTraceId, traceId: " + traceId
                + ", actionId: " + actionId
                + ", originEffectReportUrl: " + originEffectReportUrl);
        if (!TextUtils.isEmpty(originEffectReportUrl) && !TextUtils.isEmpty(traceId)
                && !TextUtils.isEmpty(actionId)) {
            String effectReportUrl = TadUtil.replaceClickAndActionIds(originEffectReportUrl, traceId, actionId);
            SLog.i(TAG, "reportEffectOpenH5ByTraceId, effectReportUrl: " + effectReportUrl);
            SplashReportEvent event = new SplashReportEvent(effectReportUrl);
            SplashReporter2.getInstance().reportPingEvent(event);
        }
    }

    /**
     * Only isAsyncClickEnabled orders are changed; their clickCount becomes the count returned for
     * their clickId.
     */
    public void updateClickCount(TadOrder order) {
        if (TadUtil.isAsyncClickEnabled(order)) {
            order.clickCount = EffectClickInfoUtil.getInstance().updateClickCount(order.clickId);
        }
    }

    @Override
    public void onOpenAppVisible(TadOrder order, @SplashEventHandler.AppType int appType,
            String localClickId, int clickFrom) {
        // Worked cases for an effect order that fails isWxLinkType3OrActType12 and
        // isCny10MiniProgram: type 0 sends "300" then "198", and type 1 sends "312" only. An
        // effect isCny10MiniProgram order of type 1 also sends "198" when double link is enabled.
        // Non-effect orders send mind codes instead.
        if (appType == 1) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "312");
                if (!TadUtil.isWxLinkType3OrActType12(order)
                        && TadUtil.isCny10MiniProgram(order)
                        && SplashConfig.getInstance().isEnableMiniProgramDoubleLink()) {
                    reportEffectUrl(order.effectReportUrl, localClickId, "198");
                }
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000011");
            }
        } else if (appType == 0) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "300");
                if (!TadUtil.isWxLinkType3OrActType12(order)
                        && !TadUtil.isCny10MiniProgram(order)) {
                    reportEffectUrl(order.effectReportUrl, localClickId, "198");
                }
            } else if (!TadUtil.isWxLinkType3OrActType12(order)
                    && !TadUtil.isCny10MiniProgram(order)) {
                SplashReporter2.getInstance().pingMind(order, "1000019");
            }
        }
        // The 1358 fill is skipped for isWxLinkType3OrActType12 orders. isCny10MiniProgram orders
        // need type 1 and the double-link switch. All others need the order to fail
        // isRotOrderWithLink.
        if (!TadUtil.isWxLinkType3OrActType12(order)) {
            if (TadUtil.isCny10MiniProgram(order)) {
                if (appType == 1 && SplashConfig.getInstance().isEnableMiniProgramDoubleLink()) {
                    SplashReporter2.getInstance().fillOpenApp(1358, order, String.valueOf(appType), clickFrom);
                }
            } else if (!TadUtil.isRotOrderWithLink(order)) {
                SplashReporter2.getInstance().fillOpenApp(1358, order, String.valueOf(appType), clickFrom);
            }
        }
    }

    @Override
    public void onCustomTimeEventEnd(String custom, int customType, int errorType, long duration) {
        String[] keys = {"custom", "customType", "duration", "errortype"};
        String[] values = {custom, String.valueOf(customType), String.valueOf(duration), String.valueOf(errorType)};
        SplashReporter2.getInstance().fillKeysAndValues(1065, keys, values);
    }

    @Override
    public void onOpenBusinessViewFinish(TadOrder order, boolean result, int clickFrom) {
        SLog.i(TAG, "onOpenBusinessViewFinish, result: " + result);
        if (result) {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006008);
        } else {
            WxBusinessViewReportHelper.reportOpenWxBusinessViewLinkEvent(order, 4006009);
            WxBusinessViewReportHelper.reportWxBusinessViewError(order, 3, clickFrom);
        }
    }

    @Override
    public void onPreloadReportNow(String body, String tag) {
        // Unlike onPreloadFinish, this flushes right away: a non-empty body is merged, one-shot
        // reports are flushed, then reportNow is called.
        if (!TextUtils.isEmpty(body)) {
            SplashReporter2.getInstance().mergePreBody(body, tag);
        }
        OneShotReportHelper.flush();
        SplashReporter2.getInstance().reportNow();
    }

    @Override
    public void onPlayFinish(TadOrder order, long playTime, long duration) {
        // The landing-page close is filled with play time and duration, and then reported at once.
        SplashReporter2.getInstance().fillAdLandingPageClose(order, playTime, duration);
        SplashReporter2.getInstance().reportNow();
    }

    @Override
    public void onChannelRequest(String channel, String extra) {
        SplashReporter2.getInstance().fillDp3Report(1101, new String[] {"channel"}, new String[] {channel}, extra);
    }

    @Override
    public void onOpenAppResult(TadOrder order, @SplashEventHandler.AppType int appType, String localClickId,
            boolean success) {
        // Effect orders send a success/failure action pair: "311"/"312" for type 1 and "299"/"300"
        // for type 0. Non-effect orders send mind codes 1000013 and 1000021 whatever the outcome.
        // Type 5 with a non-null order sends "327"/"328" without the effect check, then the
        // quick-app result.
        if (appType == 1) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, success ? "311" : "312");
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000013");
            }
        } else if (appType == 0) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, success ? "299" : "300");
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000021");
            }
        } else if (appType == 5 && order != null) {
            String actionId = success ? "327" : "328";
            reportEffectUrl(order.effectReportUrl, localClickId, actionId);
            QuickAppLinkReportHelper.reportOpenQuickAppResult(order, success);
        }
    }

    @Override
    public void onPingEvent(TadPojo pojo, String url, boolean isEffect) {
        // The delay passed is the millis elapsed since the last onSplashStart stamped
        // splashStartTime.
        SplashReporter.reportWithDelay(pojo, url, System.currentTimeMillis() - splashStartTime, isEffect);
    }

    @Override
    public void onLandingPageOpen(TadOrder order) {
        // Only non-null effect orders with a trace id are considered. For isWxLinkType3OrActType12
        // orders, H5 action "198" goes out when an app, mini-program or SDK link exists or
        // isWxLinkType3OrActType13 holds. For other orders, it goes out only when actType is 6.
        if (order != null && TadUtil.isRotOrderType1(order) && !TextUtils.isEmpty(order.traceId)) {
            boolean opensLink = TadUtil.isWxLinkType3OrActType12(order)
                    ? TadUtil.hasOpenAppLink(order) || TadUtil.hasMiniProgramLink(order)
                            || TadUtil.hasOpenSdkLink(order) || TadUtil.isWxLinkType3OrActType13(order)
                    : order.actType == 6;
            if (opensLink) {
                reportEffectOpenH5(order.effectReportUrl, order.traceId, "198");
            }
        }
        // Runs independently of the effect check above, for any order with a package name.
        if (TadUtil.hasPkgName(order)) {
            ClickLinkReportHelper.reportAppOpen(order);
        }
    }

    @Override
    public void onClear() {
        SplashReporter2.getInstance().fillErrorCode(1053);
    }

    @Override
    public void onFollowUIconClicked(TadOrder order, String localClickId) {
        SLog.i(TAG, "onFollowUIconClicked, localClickId: " + localClickId);
        // Click source 1 and trigger 12 separate this from splash-body clicks; then 1651 is filled
        // with the oid and server data.
        reportClick(order, localClickId, 1, 12, 1);
        SplashReporter2.getInstance().fillKeysAndValues(
                1651,
                new String[] {"oid", "server_data"},
                new String[] {order == null ? "" : String.valueOf(order.oid),
                        TadUtil.getServerData(order)});
    }

    @Override
    public void onInteractiveState(TadOrder order, int state) {
        SplashGestureReporter.reportGestureStingerVideoPlayFinished(order, state);
    }

    @Override
    public void onCountdownEnd(TadOrder order, long timeUsed, boolean fromClick) {
        // Countdown end fills 1352 with whether it came from a click; onSkip uses 1353 without
        // that flag.
        SplashReporter2.getInstance().fillSkipTimeDetail(1352, order, timeUsed, fromClick);
    }

    @Override
    public void onInteractiveProgress(TadOrder order, int progress) {
        SplashGestureReporter.reportGestureRecognizeProgress(order, progress);
    }

    @Override
    public void onMaterialPreCheck(TadOrder order, String resourceId, int index) {
        SplashReporter2.getInstance().fillResourceCheckFull(1200, order, resourceId, index);
    }

    @Override
    public void onMaterialExpired(TadOrder order) {
        SplashReporter2.getInstance().fillResourceCheckSimple(1061, order);
    }

    @Override
    public void onInteractiveCost(TadOrder order, int type, long cost) {
        SplashGestureReporter.reportGestureRecognizeStart(order, type, cost);
    }

    @Override
    public void onLossCodeOne(String extra, int custom, int errorType, int customType) {
        // losscode 1 goes with three extra numeric fields, each turned into a decimal string in
        // the same order as its key.
        String[] keys = {"losscode", "custom", "errortype", "customType"};
        String[] values = {String.valueOf(1), String.valueOf(custom), String.valueOf(errorType),
                String.valueOf(customType)};
        SplashReporter2.getInstance().fillDp3Report(1501, keys, values, extra);
    }

    @Override
    public void onOpenAppCancel(TadOrder order, @SplashEventHandler.AppType int appType,
            String localClickId, int clickFrom) {
        // Effect orders of type 1 send "314" and then "312", the same failure action
        // onOpenAppResult uses, and type 0 sends "196". The act_code block below uses 1 for
        // cancel, against 2 on dialog timeout. The 1357 fill comes last for every type.
        if (appType == 1) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "314");
                reportEffectUrl(order.effectReportUrl, localClickId, "312");
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000012");
            }
        } else if (appType == 0) {
            if (TadUtil.isRotOrderType1(order)) {
                reportEffectUrl(order.effectReportUrl, localClickId, "196");
            } else {
                SplashReporter2.getInstance().pingMind(order, "1000020");
            }
        } else if (appType == 5) {
            QuickAppLinkReportHelper.reportOpenQuickAppDialogCancel(order);
        }
        if (appType == 4 || appType == 2 || appType == 1) {
            String[] keys = {"act_code"};
            Object[] values = {1};
            if (appType == 2 || appType == 1) {
                keys = new String[] {"act_code", "wx_sdk_method"};
                values = new Object[] {1, 3};
            }
            LinkReporter.getInstance().reportEventWithBiz(order, 4006015, keys, values);
        }
        SplashReporter2.getInstance().fillOpenApp(1357, order, String.valueOf(appType), clickFrom);
    }

    @Override
    public void onLossNoOrder(String extra, int type) {
        // Type 1 maps to losscode 4 and any other type to 2; for example, type 0 sends "2".
        SplashReporter2.getInstance().fillDp3Report(1501, new String[] {"losscode"},
                new String[] {String.valueOf(type == 1 ? 4 : 2)}, extra);
    }

    @Override
    public void onException(Throwable throwable, String message) {
        SplashReporter2.getInstance().reportException(throwable, message);
    }

    @Override
    public void onInteractiveReady(TadOrder order) {
        SplashGestureReporter.reportBonusPageReady(order);
    }

    @Override
    public void onCustomTypeError(String custom, int customType, int errorType) {
        String[] keys = {"custom", "customType", "errortype"};
        String[] values = {custom, String.valueOf(customType), String.valueOf(errorType)};
        SplashReporter2.getInstance().fillKeysAndValues(1063, keys, values);
    }

    @Override
    public void onVideoFlag(String channel, boolean preload, String extra) {
        // The effect channel picks 1160 for preload and 1100 otherwise. Every other channel, null
        // included, gets 1160 regardless of preload.
        if ("effect".equalsIgnoreCase(channel)) {
            if (preload) {
                SplashReporter2.getInstance().fillDp3Report(1160, new String[] {"channel"},
                        new String[] {channel}, extra);
            } else {
                SplashReporter2.getInstance().fillDp3Report(1100, new String[] {"channel"},
                        new String[] {channel}, extra);
            }
        } else {
            SplashReporter2.getInstance().fillDp3Report(1160, new String[] {"channel"},
                    new String[] {channel}, extra);
        }
    }

    @Override
    public void onInteractiveReset(TadOrder order) {
        SplashGestureReporter.reportBonusPageTransitStart(order);
    }

    @Override
    public void onDownloadVideo(String url, long timeUsed, String result, String errorCode, int retryTime) {
        SplashReporter2.getInstance().fillNetworkError(1152, url, timeUsed, result, errorCode, retryTime, null);
    }

    @Override
    public void onVideoLog(String channel, String extra) {
        SplashReporter2.getInstance().fillDp3Report(1156, new String[] {"channel"}, new String[] {channel}, extra);
    }

    @Override
    public void onOpenAppNotInstalled(TadOrder order, int appType, String localClickId, int clickFrom) {
        // Non-effect type-1 orders get mind code 1000011 and the 1358 fill here, and effect orders
        // get neither. Types 1 and 2 then send link event 4006007 with wx_sdk_method = 3.
        if (appType == 1 && !TadUtil.isRotOrderType1(order)) {
            SplashReporter2.getInstance().pingMind(order, "1000011");
            SplashReporter2.getInstance().fillOpenApp(1358, order, String.valueOf(appType), clickFrom);
        }
        if (appType == 1 || appType == 2) {
            String[] keys = {"wx_sdk_method"};
            Object[] values = {3};
            LinkReporter.getInstance().reportEventWithBiz(order, 4006007, keys, values);
        }
    }

    /**
     * This callback and the three after it are accepted without any report.
     */
    @Override
    public void onSplashCache(TadOrder order) {}

    @Override
    public void onDownloadIndex(String url, long timeUsed, String result, String errorCode, int retryTime) {}

    @Override
    public void onMaterialRequest(TadOrder order, String url, long timeUsed, String result, int retryTime,
            String errorCode, int tickCount) {}

    @Override
    public void onDownloadConfig(String url, long timeUsed, String result, String errorCode, int retryTime) {}
}
