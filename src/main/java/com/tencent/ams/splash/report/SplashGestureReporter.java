/*
 * Builds splash and gesture-interaction report entries and hands them to SplashReporter2. Each
 * public report method maps one event to a fixed numeric code plus optional key/value fields. It
 * then calls fillReport, which takes parallel string arrays, or reportWithPairs, which takes a
 * list of pairs. Both append the order's oid, cid, soid, customType and server_data, and both send
 * nothing when the order is null. The static isGestureViewAdded flag links the gesture-view added
 * method to the three removed methods, so a removal is reported at most once per preceding
 * addition.
 */
package com.tencent.ams.splash.report;

import android.annotation.TargetApi;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SplashGestureReporter {
    private static final String TAG = "SplashGestureReporter";
    /**
     * Set by reportDrawGestureViewAdded and cleared by whichever removal method runs first. For
     * example, added, removed, removed sends 1750 and then a single 1751; the second removal only
     * logs a warning.
     */
    public static boolean isGestureViewAdded = false;

    /**
     * iscpm is "1" only when priceMode is 0, and isfirst mirrors isFirstPlaySplash. With a null
     * order both stay empty, but fillReport then drops the whole report anyway.
     */
    public static void reportSplashStatus(TadOrder order, int iSplashStatus) {
        String iscpm = "";
        String isfirst = "";
        if (order != null) {
            iscpm = (order.priceMode == 0) ? "1" : "0";
            isfirst = order.isFirstPlaySplash ? "1" : "0";
        }
        fillReport(order, 1740, new String[]{"errortype", "iscpm", "isfirst"}, new String[]{String.valueOf(iSplashStatus), iscpm, isfirst});
    }

    public static void reportSplashError(TadOrder order, int nError) {
        fillReport(order, 1775, new String[]{"errortype"}, new String[]{String.valueOf(nError)});
    }

    /**
     * msg is passed unchanged as the custom value, so a null msg travels on as a null entry in the
     * values array.
     */
    public static void reportSplashCustomError(TadOrder order, int errCode, String msg) {
        fillReport(order, 1774, new String[]{"errortype", "custom"}, new String[]{String.valueOf(errCode), msg});
    }

    public static void reportSplashDuration(TadOrder order, long nDuration) {
        fillReport(order, 1741, new String[]{"duration"}, new String[]{String.valueOf(nDuration)});
    }

    public static void reportSplashCustomDuration(TadOrder order, String msg, String nDuration) {
        fillReport(order, 1783, new String[]{"custom", "duration"}, new String[]{msg, nDuration});
    }

    public static void reportBonusPageNotExit(TadOrder order) {
        SLog.d(TAG, "doBonusPageNotExitReport");
        // The not-exist and not-ready events are sent only when TadUtil reports the easter-egg
        // page as enabled for this order. The ready, start and transit events below have no such
        // check.
        if (TadUtil.isEasterEggPageEnabled(order)) {
            SplashGestureReporter.reportEvent(order, 1764);
        }
    }

    public static void reportBonusPageNotReady(TadOrder order) {
        SLog.d(TAG, "doBonusPageNotReadyReport");
        if (TadUtil.isEasterEggPageEnabled(order)) {
            SplashGestureReporter.reportEvent(order, 1763);
        }
    }

    public static void reportBonusPageReady(TadOrder order) {
        SLog.d(TAG, "doBonusPageReadyReport");
        SplashGestureReporter.reportEvent(order, 1765);
    }

    public static void reportBonusPageStart(TadOrder order) {
        SLog.d(TAG, "doBonusPageStartReport");
        SplashGestureReporter.reportEvent(order, 1766);
    }

    /**
     * Sends the same code 1766 as reportBonusPageStart, just without the debug log line.
     */
    public static void reportBonusPageStartNoLog(TadOrder order) {
        SplashGestureReporter.reportEvent(order, 1766);
    }

    public static void reportBonusPageTransitStart(TadOrder order) {
        SLog.d(TAG, "doBonusPageTransitStartReport");
        SplashGestureReporter.reportEvent(order, 1767);
    }

    public static void reportBonusPageMuteClick(TadOrder order, boolean isMute) {
        SLog.d(TAG, "doBonusPageMuteClickReport isMute: " + isMute);
        fillReport(order, 1760, new String[]{"custom"}, new String[]{isMute ? "1" : "0"});
    }

    public static void reportBonusPageFullScreenClick(TadOrder order) {
        SLog.d(TAG, "doBonusPageFullScreenClickReport");
        SplashGestureReporter.reportEvent(order, 1759);
    }

    /**
     * A click start uses code 1755 and any other start uses 1756, so the two cases are told apart
     * by code rather than by a field.
     */
    public static void reportBonusPageVideoPlayStart(TadOrder order, boolean isClick) {
        int code = 1756;
        if (isClick) {
            code = 1755;
        }
        SLog.d(TAG, "doBonusPageVideoPlayStartReport: " + code);
        SplashGestureReporter.reportEvent(order, code);
    }

    public static void reportBonusPageActionClick(TadOrder order, int from) {
        SLog.d(TAG, "doBonusPageActionClickReport type: " + from);
        fillReport(order, 1761, new String[]{"custom"}, new String[]{String.valueOf(from)});
    }

    /**
     * A null map or a missing "reason" key leaves errortype null, and that null is still passed on
     * with the order fields.
     */
    public static void reportBonusPageError(TadOrder order, Map<String, String> extraParams) {
        String reason = null;
        if (extraParams != null) {
            reason = extraParams.get("reason");
        }
        fillReport(order, 1773, new String[]{"errortype"}, new String[]{reason});
    }

    /**
     * Same pattern as reportBonusPageError: without a "duration" entry, the value sent is null.
     */
    public static void reportBonusPageDuration(TadOrder order, Map<String, String> extraParams) {
        String duration = null;
        if (extraParams != null) {
            duration = extraParams.get("duration");
        }
        fillReport(order, 1771, new String[]{"duration"}, new String[]{duration});
    }

    public static void reportBonusPageClose(TadOrder order, int closeType, long duration) {
        SLog.d(TAG, "doBonusPageCloseReport closeType: " + closeType);
        fillReport(order, 1762, new String[]{"custom", "duration"}, new String[]{String.valueOf(closeType), String.valueOf(duration)});
    }

    public static void reportBonusPageOther(TadOrder order) {
        SplashGestureReporter.reportEvent(order, 1772);
    }

    public static void reportBonusPageNotEnable(TadOrder order) {
        SLog.d(TAG, "doBonusPageNotEnableReport");
        SplashGestureReporter.reportEvent(order, 1769);
    }

    public static void reportInteractiveIconNotExit(TadOrder order) {
        SLog.d(TAG, "doInteractiveIconNotExitReport");
        SplashGestureReporter.reportEvent(order, 1770);
    }

    /**
     * Setting the flag after the report arms exactly one later removal report.
     */
    public static void reportDrawGestureViewAdded(TadOrder order) {
        SLog.d(TAG, "doDrawGestureViewAddedReport");
        SplashGestureReporter.reportEvent(order, 1750);
        isGestureViewAdded = true;
    }

    /**
     * Guard plus reset make this one-shot. The flag is cleared before reporting, so a second call
     * without a new addition returns early.
     */
    public static void reportDrawGestureViewRemoved(TadOrder order) {
        if (!isGestureViewAdded) {
            SLog.w(TAG, "doDrawGestureViewRemovedReport cancel: GestureViewAdded not report");
            return;
        }
        isGestureViewAdded = false;
        SLog.d(TAG, "doDrawGestureViewRemovedReport");
        SplashGestureReporter.reportEvent(order, 1751);
    }

    /**
     * Shares code 1751 and the same flag with reportDrawGestureViewRemoved, and adds videoDuration
     * under the duration key.
     */
    public static void reportLongPressInteractiveViewRemoved(TadOrder order, int videoDuration) {
        if (!isGestureViewAdded) {
            SLog.w(TAG, "doLongPressInteractiveViewRemovedReport cancel: GestureViewAdded not report");
            return;
        }
        isGestureViewAdded = false;
        SLog.i(TAG, "doLongPressInteractiveViewRemovedReport longPressDuration:" + videoDuration);
        fillReport(order, 1751, new String[]{"duration"}, new String[]{String.valueOf(videoDuration)});
    }

    /**
     * Also code 1751 with the same flag; the maximum shake acceleration is sent under the duration
     * key.
     */
    public static void reportOlympicShakeInteractiveViewRemoved(TadOrder order, int maxShakeAcceleration) {
        if (!isGestureViewAdded) {
            SLog.w(TAG, "doOlympicShakeInteractiveViewRemovedReport cancel: GestureViewAdded not report");
            return;
        }
        isGestureViewAdded = false;
        SLog.i(TAG, "doOlympicShakeInteractiveViewRemovedReport maxShakeAcceleration:" + maxShakeAcceleration);
        fillReport(order, 1751, new String[]{"duration"}, new String[]{String.valueOf(maxShakeAcceleration)});
    }

    /**
     * Maps type to errortype: 2 gives 1, 3 gives 2, and any other value gives 0. For example, type
     * 3 with maxDuration 5000 sends duration "5000" and errortype "2".
     */
    public static void reportGestureRecognizeStart(TadOrder order, int type, long maxDuration) {
        SLog.d(TAG, "doGestureRecognizeStartReport");
        int errorType = 0;
        if (type == 2) {
            errorType = 1;
        } else if (type == 3) {
            errorType = 2;
        }
        fillReport(order, 1752, new String[]{"duration", "errortype"}, new String[]{String.valueOf(maxDuration), String.valueOf(errorType)});
    }

    public static void reportGestureRecognizeProgress(TadOrder order, int progress) {
        SLog.d(TAG, "doGestureRecognizeStartReport, progress: " + progress);
        // customType is added by fillReport, which also skips a null order.
        fillReport(order, 1768, new String[]{"custom"}, new String[]{String.valueOf(progress)});
    }

    /**
     * Copies only entries whose key and value are both non-empty, then appends errortype last
     * before reportWithPairs adds the order fields. For example, {a=x, b=""} with failReason 4
     * yields a=x, errortype=4, oid, cid, soid, customType, server_data.
     */
    public static void reportGestureRecognizeFail(TadOrder order, int failReason, Map<String, String> extraData) {
        SLog.d(TAG, "doGestureRecognizeFailReport failReason:" + failReason);
        List<Pair<String, String>> data = new ArrayList();
        if (extraData != null) {
            for (String key : extraData.keySet()) {
                String value = extraData.get(key);
                if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                    data.add(new Pair(key, value));
                }
            }
        }
        data.add(new Pair("errortype", String.valueOf(failReason)));
        SplashGestureReporter.reportWithPairs(order, 1754, data);
    }

    public static void reportGestureRecognizeSuccess(TadOrder order, int usedTime) {
        SLog.d(TAG, "doGestureRecognizeSuccessReport");
        fillReport(order, 1753, new String[]{"custom"}, new String[]{String.valueOf(usedTime)});
    }

    public static void reportGestureStingerVideoPlayFinished(TadOrder order, int from) {
        SLog.d(TAG, "doGestureStingerVideoPlayFinishedReport finishType: " + from);
        fillReport(order, 1757, new String[]{"custom"}, new String[]{String.valueOf(from)});
    }

    public static void reportGestureStingerVideoPlayUnfinished(TadOrder order, int from) {
        SLog.d(TAG, "doGestureStingerVideoPlayUnfinishedReport notFinishType: " + from);
        fillReport(order, 1758, new String[]{"custom"}, new String[]{String.valueOf(from)});
    }

    /**
     * keys and values must be the same length and aligned index by index, because each array is
     * extended separately with the five order fields in matching order. A null order sends
     * nothing. Any exception, such as a null keys array failing in concatArrays, is caught and
     * logged instead of reaching the caller.
     */
    public static void fillReport(TadOrder order, int code, String[] keys, String[] values) {
        if (order != null) {
            try {
                TadUtil.getTodayDate();
                String oid = order.oid;
                String cid = order.cid;
                String soid = order.soid;
                String ending = TadUtil.getServerData(order);
                String customType = SplashGestureReporter.getCustomType(order);
                String[] keys2 = concatArrays(keys, new String[]{"oid", "cid", "soid", "customType", "server_data"});
                String[] values2 = concatArrays(values, new String[]{oid, cid, soid, customType, ending});
                SplashReporter2.getInstance().fillKeysAndValues(code, keys2, values2);
                SLog.i(TAG, "fill code:" + code);
            } catch (Exception e) {
                SLog.e(TAG, "fill failed", e);
            }
        }
    }

    /**
     * Returns a new array holding first and then second. For example, lengths 1 and 5 give 6
     * elements, with second starting at index 1. Arrays.copyOf needs API level 9, hence the
     * annotation.
     */
    @TargetApi(9)
    public static String[] concatArrays(String[] first, String[] second) {
        int flen = first.length;
        int slen = second.length;
        String[] result = Arrays.copyOf(first, flen + slen);
        System.arraycopy(second, 0, result, flen, slen);
        return result;
    }

    /**
     * Sends an event carrying only the order fields by passing empty caller arrays.
     */
    public static void reportEvent(TadOrder order, int code) {
        fillReport(order, code, new String[0], new String[0]);
    }

    /**
     * Interactive orders report their cnyDisplayType as text; every other order reports "0".
     */
    public static String getCustomType(TadOrder order) {
        if (TadUtil.isInteractiveOrder(order)) {
            return String.valueOf(order.cnyDisplayType);
        }
        return "0";
    }

    /**
     * Unlike fillReport, this appends to the caller's own list, so the passed list is modified; a
     * null list is replaced with a new one. With a null order nothing is added or sent, and no
     * exception handling wraps the call.
     */
    public static void reportWithPairs(TadOrder order, int code, List<Pair<String, String>> keyValuePairs) {
        if (keyValuePairs == null) {
            keyValuePairs = new ArrayList();
        }
        if (order != null) {
            keyValuePairs.add(new Pair("oid", order.oid));
            keyValuePairs.add(new Pair("cid", order.cid));
            keyValuePairs.add(new Pair("soid", order.soid));
            keyValuePairs.add(new Pair("customType", SplashGestureReporter.getCustomType(order)));
            keyValuePairs.add(new Pair("server_data", TadUtil.getServerData(order)));
            SplashReporter2.getInstance().fillPairs(code, keyValuePairs);
        }
    }
}
