package com.tencent.rtcengine.core.common.data;

import android.content.Context;

import com.tencent.rtcengine.api.report.IRTCReportListener;

/**
 * What RTCEngineManager.init hands the engine once for the whole process: the application context
 * and the host's report listener.
 */
public final class SdkGlobals {

    private static volatile Context sContext;
    private static volatile IRTCReportListener sReportListener;

    private SdkGlobals() {
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static IRTCReportListener getReportListener() {
        return sReportListener;
    }

    public static void setReportListener(IRTCReportListener listener) {
        sReportListener = listener;
    }
}
