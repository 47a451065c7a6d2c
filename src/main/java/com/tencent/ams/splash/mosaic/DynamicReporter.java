/*
 * Builds numbered telemetry events for a dynamic-engine module and hands them to SplashReporter2
 * as parallel key and value arrays. Engine-level events send only duration, bundle version and
 * module id. Order-level events go through reportOrderEvent or reportBasicOrderEvent, which append
 * the order's ids, play type and template info. reportEngineInitStart, reportViewCreateStart and
 * reportEngineNotReady set the timing mark, and getDurationSinceLast reports the gap since the
 * previous timed event and moves the mark forward. reportEngineInitStart also caches the bundle
 * version sent under "networktype", so events before it send null there.
 */
package com.tencent.ams.splash.mosaic;

import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.dsdk.core.DKBundleManager;
import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.splash.data.DynamicTemplateInfo;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.report.SplashReporter2;

import java.util.Arrays;

public class DynamicReporter {

    private static final String TAG = "AdDynamicReporter";
    public String moduleId;
    /**
     * Bundle version of this module, read at engine init start and sent under the "networktype"
     * key by most events.
     */
    public String jsBundleVersion;
    /**
     * Zero means no timed event has started yet, and getDurationSinceLast then reports 0.
     */
    public long lastTimestamp;
    /**
     * Start mark for the template-config load events; nothing in this class assigns it, so callers
     * must set it before those events.
     */
    public long templateStartTime;

    public DynamicReporter(@DKEngine.DKModuleID String moduleId) {
        this.moduleId = moduleId;
    }

    // 公共上报
    public final void reportOrderEvent(TadOrder order, int reportType, String[] keys, String[] values) {
        // A null order drops the event silently. The caller's keys come first, then seven fixed
        // order keys: play type goes as "displayid", template id as "channel", style id as
        // "losscode" and module id as "custom". For example, the two keys from
        // reportViewCreateSuccess give 9 pairs, or 10 with a non-empty bundle version, so
        // "networktype" can then appear twice.
        if (order == null) {
            return;
        }
        // Any exception while building or filling, including a null keys or values array, is
        // logged and swallowed so reporting never breaks the caller.
        try {
            String bundleInfo = order.jsBundleVersion;
            String tid = "";
            String scid = "";
            DynamicTemplateInfo dynamicTemplateInfo = order.dynamicTemplateInfo;
            if (dynamicTemplateInfo != null) {
                tid = dynamicTemplateInfo.templateId;
                scid = String.valueOf(dynamicTemplateInfo.styleId);
            }
            String[] postKeys = concatArrays(keys,
                    new String[]{"oid", "cid", "soid", "displayid", "channel", "losscode", "custom"});
            String[] postValues = concatArrays(values,
                    new String[]{order.oid, order.cid, order.soid, String.valueOf(
                            order.realPlayType),
                            tid, scid, moduleId});
            if (!TextUtils.isEmpty(bundleInfo)) {
                String version = "networktype";
                postKeys = concatArrays(postKeys, new String[]{version});
                postValues = concatArrays(postValues, new String[]{bundleInfo});
            }
            SplashReporter2.getInstance().fillKeysAndValues(
                    reportType, postKeys, postValues);
            SLog.i(TAG, "fill code:" + reportType);
        } catch (Exception e) {
            SLog.e(TAG, "fill failed", e);
        }
    }

    /**
     * Sends code 1867 with the time since the previous timed event, normally the view-create
     * start, and moves the mark forward.
     */
    public void reportViewCreateSuccess(TadOrder order) {
        long duration = getDurationSinceLast();
        reportOrderEvent(order, 1867,
                new String[]{"duration", "networktype"},
                new String[]{String.valueOf(duration), jsBundleVersion});
        SLog.i(TAG, "reportViewCreateSuccess - duration:" + duration + ", moduleId:" + moduleId);
    }


    /**
     * Same layout as reportOrderEvent except that the module id is not appended and the order's
     * bundle version is always added as "networktype", even when empty. This leaves the "custom"
     * key free for the run-error message.
     */
    public final void reportBasicOrderEvent(TadOrder order, int reportType, String[] keys,
                                       String[] values) {
        if (order == null) {
            return;
        }
        try {
            String tid = "";
            String scid = "";
            DynamicTemplateInfo dynamicTemplateInfo = order.dynamicTemplateInfo;
            if (dynamicTemplateInfo != null) {
                tid = dynamicTemplateInfo.templateId;
                scid = String.valueOf(dynamicTemplateInfo.styleId);
            }
            String[] postKeys = concatArrays(keys,
                    new String[]{"oid", "cid", "soid", "displayid", "channel", "losscode",
                            "networktype"});
            String[] postValues = concatArrays(values,
                    new String[]{order.oid, order.cid, order.soid,
                            String.valueOf(order.realPlayType), tid, scid, order.jsBundleVersion});
            SplashReporter2.getInstance().fillKeysAndValues(
                    reportType, postKeys, postValues);

            SLog.i(TAG, "fill code:" + reportType);
        } catch (Exception e) {
            SLog.e(TAG, "fill failed", e);
        }
    }

    /**
     * Example: a mark at 1000 ms and a call at 1250 return 250 and move the mark to 1250, so a
     * call at 1400 returns 150. With no mark yet, it returns 0 and leaves the mark unset.
     */
    public final long getDurationSinceLast() {
        if (lastTimestamp == 0) {
            return 0;
        }
        long nowTimestamp = System.currentTimeMillis();
        long duration = nowTimestamp - lastTimestamp;
        lastTimestamp = nowTimestamp;
        return duration;
    }

    public void reportViewRenderFinish(TadOrder order) {
        long duration = getDurationSinceLast();
        reportOrderEvent(order, 1868,
                new String[]{"duration", "networktype"},
                new String[]{String.valueOf(duration), jsBundleVersion});
        SLog.i(TAG, "reportViewRenderFinish - duration:" + duration + ", moduleId:" + moduleId);
    }

    /**
     * Copies arr1 padded with nulls to the combined length, then writes arr2 after it; lengths 2
     * and 7 give 9, and a null argument throws NullPointerException.
     */
    public String[] concatArrays(String[] arr1, String[] arr2) {
        int len1 = arr1.length;
        int len2 = arr2.length;
        String[] merged = Arrays.copyOf(arr1, len1 + len2);
        System.arraycopy(arr2, 0, merged, len1, len2);
        return merged;
    }

    /**
     * Code 1863; the duration runs from the init start, or from whatever timed event came last.
     */
    public void reportEngineInitFailed(int error) {
        long duration = getDurationSinceLast();
        SplashReporter2.getInstance().fillKeysAndValues(
                1863,
                new String[]{"duration", "errortype", "networktype", "custom"},
                new String[]{String.valueOf(duration), String.valueOf(error),
                        jsBundleVersion, moduleId});
        SLog.i(TAG, "reportEngineInitFailed - duration:" + duration + ", error:" + error
                + ", moduleId:" + moduleId);
    }

    /**
     * The duration is supplied by the caller rather than measured. This call refreshes the cached
     * bundle version and restarts the mark, so it has to run before other events for their
     * durations and versions to be meaningful.
     */
    public void reportEngineInitStart(long duration) {
        jsBundleVersion = DKBundleManager.getModuleVersion(moduleId);
        lastTimestamp = System.currentTimeMillis();
        SplashReporter2.getInstance().fillKeysAndValues(
                1861,
                new String[]{"duration", "networktype", "custom"},
                new String[]{String.valueOf(duration), jsBundleVersion, moduleId});
        SLog.i(TAG, "reportEngineInitStart - duration:" + duration + ", moduleId:" + moduleId
                + ", jsBundleVersion:" + jsBundleVersion);
    }

    public void reportEngineInitSuccess() {
        long duration = getDurationSinceLast();
        SplashReporter2.getInstance().fillKeysAndValues(
                1862,
                new String[]{"duration", "networktype", "custom"},
                new String[]{String.valueOf(duration), jsBundleVersion, moduleId});
        SLog.i(TAG, "reportEngineInitSuccess - duration:" + duration + ", moduleId:" + moduleId);
    }

    /**
     * Code 1864 uses the caller's duration and restarts the mark, so a later view event measures
     * from this point.
     */
    public void reportEngineNotReady(TadOrder order, long duration, int errorCode) {
        lastTimestamp = System.currentTimeMillis();
        reportOrderEvent(order,
                1864,
                new String[]{"duration", "errortype", "networktype"},
                new String[]{String.valueOf(duration), String.valueOf(errorCode), jsBundleVersion});
        SLog.i(TAG, "reportEngineNotReady - duration:" + duration + ", error:" + errorCode
                + ", moduleId:" + moduleId);
    }

    /**
     * Code 1381 goes through the basic path so that "custom" carries the error message; a null
     * message is sent as an empty string.
     */
    public void reportEngineRunError(TadOrder order, int severityType,
                                        String errorMsg) {
        long duration = getDurationSinceLast();
        reportBasicOrderEvent(order,
                1381,
                new String[]{"duration", "errortype", "custom", "networktype"},
                new String[]{String.valueOf(duration), String.valueOf(severityType),
                        errorMsg != null ? errorMsg : "", jsBundleVersion});
        SLog.i(TAG, "reportEngineRunError - duration:" + duration + ", errorType:" + severityType +
                ", moduleId:" + moduleId + ", errorMsg:" + errorMsg);
    }

    /**
     * Code 1870 with the load error; no order is involved, so the values hold the module id
     * directly.
     */
    public void reportEngineSoLoadFailed(int error) {
        long duration = getDurationSinceLast();
        SplashReporter2.getInstance().fillKeysAndValues(
                1870,
                new String[]{"duration", "errortype", "networktype", "custom"},
                new String[]{String.valueOf(duration), String.valueOf(error), jsBundleVersion,
                        moduleId});
        SLog.i(TAG, "reportEngineSoLoadFailed - duration:" + duration + ", moduleId:" + moduleId);
    }

    /**
     * Code 1869; the load type is sent under "customType", separate from the module id in
     * "custom".
     */
    public void reportEngineSoLoadSuccess(int type) {
        long duration = getDurationSinceLast();
        SplashReporter2.getInstance().fillKeysAndValues(
                1869,
                new String[]{"duration", "networktype", "customType", "custom"},
                new String[]{String.valueOf(duration), jsBundleVersion, String.valueOf(type),
                        moduleId});
        SLog.i(TAG, "reportEngineSoLoadSuccess - duration:" + duration + ", moduleId:" + moduleId);
    }

    /**
     * Code 1866 with the time since the view-create start and the error code.
     */
    public void reportViewCreateFailed(TadOrder order, int error) {
        long duration = getDurationSinceLast();
        reportOrderEvent(order, 1866,
                new String[]{"duration", "errortype", "networktype"},
                new String[]{String.valueOf(duration), String.valueOf(error), jsBundleVersion});
        SLog.i(TAG, "reportViewCreateFailed - duration:" + duration + ", error:" + error
                + ", moduleId:" + moduleId);

    }

    /**
     * Code 1865 restarts the mark so create success, failure and render durations count from here;
     * the duration sent is the caller's own.
     */
    public void reportViewCreateStart(TadOrder order, long duration) {
        lastTimestamp = System.currentTimeMillis();
        reportOrderEvent(order, 1865,
                new String[]{"duration", "networktype"},
                new String[]{String.valueOf(duration), jsBundleVersion});
        SLog.i(TAG, "reportViewCreateStart - duration:" + duration + ", moduleId:" + moduleId);
    }

    /**
     * Code 1887, separate from the 1868 render-finish event; both advance the shared mark.
     */
    public void reportViewRenderEnd(TadOrder order) {
        long duration = getDurationSinceLast();
        reportOrderEvent(order,
                1887,
                new String[]{"duration", "networktype"},
                new String[]{String.valueOf(duration), jsBundleVersion});
        SLog.i(TAG, "reportViewRenderFinish - duration:" + duration + ", moduleId:" + moduleId);
    }

    /**
     * The duration runs from templateStartTime rather than the shared mark, and the error code is
     * only logged, not sent.
     */
    public void reportTemplateConfigLoadFailed(int error) {
        SplashReporter2.getInstance().fillKeysAndValues(1873,
                new String[]{"duration", "networktype"},
                new String[]{String.valueOf(System.currentTimeMillis() - templateStartTime),
                        jsBundleVersion});
        SLog.i(TAG, "reportTemplateConfigLoadFailed error: " + error);
    }

    public void reportTemplateConfigLoadSuccess() {
        SplashReporter2.getInstance().fillKeysAndValues(1872,
                new String[]{"duration", "networktype"},
                new String[]{String.valueOf(System.currentTimeMillis() - templateStartTime),
                        jsBundleVersion});
        SLog.i(TAG, "reportTemplateConfigLoadSuccess");
    }

    /**
     * Template id goes as "channel"; the duration comes from the caller and the shared mark is
     * left alone.
     */
    public void reportTemplateLoadFailed(String templateId, int error, long duration) {
        SplashReporter2.getInstance().fillKeysAndValues(1876,
                new String[]{"channel", "errortype", "duration", "networktype"},
                new String[]{templateId, String.valueOf(error), String.valueOf(duration),
                        jsBundleVersion});
        SLog.i(TAG, "reportTemplateLoadFailed");
    }

    public void reportTemplateLoadStart(String templateId) {
        SplashReporter2.getInstance().fillKeysAndValues(1874,
                new String[]{"channel", "networktype"},
                new String[]{templateId, jsBundleVersion});
        SLog.i(TAG, "reportTemplateLoadStart");
    }

    public void reportTemplateLoadSuccess(String templateId, long duration) {
        SplashReporter2.getInstance().fillKeysAndValues(1875,
                new String[]{"channel", "duration", "networktype"},
                new String[]{templateId, String.valueOf(duration), jsBundleVersion});
        SLog.i(TAG, "reportTemplateLoadSuccess");
    }
}
