/*
 * Reports steps of the business view flow by two routes. Three helpers pass order-based string
 * parameters to SplashReporter2 under the fixed ids 1371, 1372 and 1373. Two others record link
 * events on the LinkReporter singleton with vl 1. Numeric arguments are turned into strings before
 * the SplashReporter2 calls, while the link event keeps originErrorCode as a number.
 */
package com.tencent.ams.splash.report;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;

public class WxBusinessViewReportHelper {
    private static final String TAG = "WxBusinessViewReportHelper";

    public static void reportWxBusinessViewClickFrom(TadOrder order, int clickFrom) {
        String[] keys = new String[] {"clickfrom"};
        String[] values = new String[] {String.valueOf(clickFrom)};
        SplashReporter2.getInstance()
                .fillOrderDefaultParams(1371,
                        order, keys, values);
    }

    public static void reportWxBusinessViewError(TadOrder order, @Dp3ErrorType int errorType,
                                                 int clickFrom) {
        String[] keys = new String[] {"errortype", "clickfrom"};
        String[] values = new String[] {String.valueOf(errorType), String.valueOf(clickFrom)};
        SplashReporter2.getInstance()
                .fillOrderDefaultParams(1372,
                        order, keys, values);
    }

    public static void reportWxBusinessViewClick(TadOrder order, int custom, int clickFrom) {
        String[] keys = new String[] {"clickfrom", "custom"};
        String[] values = new String[] {String.valueOf(clickFrom), String.valueOf(custom)};
        SplashReporter2.getInstance()
                .fillOrderDefaultParams(1373,
                        order, keys, values);
    }

    public static void reportOpenWxBusinessViewLinkEvent(TadOrder tadOrder, int eventId) {
        SLog.d(TAG, "reportOpenWxBusinessViewLinkEvent");
        // No biz fields beyond the order identifiers and no immediate send, so the event waits for
        // the periodic worker.
        LinkReporter.getInstance().reportEvent(tadOrder, eventId, 1, null, null, null);
    }

    public static void reportOpenWxBusinessViewCallbackLinkEvent(TadOrder tadOrder, int originErrorCode) {
        SLog.d(TAG, "reportOpenWxBusinessViewCallbackLinkEvent");

        LinkReporter.getInstance().reportEvent(tadOrder, 4006010, 1, null,
                new String[] {"origin_error_code"}, new Object[] {originErrorCode});
    }

    /**
     * Groups the error type constants accepted by the errorType parameter of
     * reportWxBusinessViewError.
     */
    public @interface Dp3ErrorType {
        int OPENSDK_NOT_SUPPORT = 0;
        int WECHAT_NOT_INSTALLED = 1;
        int WECHAT_NOT_SUPPORT = 2;
        int OPENSDK_FAILED = 3;
        int PARAMS_ERROR = 4;
    }
}
