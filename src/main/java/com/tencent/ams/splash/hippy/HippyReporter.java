/*
 * Builds key/value report rows for Hippy milestones and hands them to SplashReporter2 under the
 * given event code. The four fill variants share the errorcode, cid and displayid keys and add
 * duration, channel or errortype columns as needed. The three on* helpers choose the code and
 * compute any duration before calling a fill method.
 */
package com.tencent.ams.splash.hippy;

import android.util.Log;

import com.tencent.ams.dsdk.event.DKEventCenter;
import com.tencent.ams.splash.report.SplashReporter2;

public class HippyReporter {

    private static final String TAG = "HippyReporter";

    public static void fill(int eventCode, String cid, DKEventCenter.EngineType engineConfig) {
        // keys and values are matched by index, so an entry added to one array must go at the same
        // position in the other.
        String[] keys = new String[]{
                "errorcode",
                "cid",
                "displayid"
        };

        // The displayid is the engine type's ordinal, with null mapped to 0. A null type and the
        // first enum constant therefore report the same id.
        int id = engineConfig == null ? 0 : engineConfig.ordinal();
        String[] values = new String[]{
                String.valueOf(eventCode),
                cid,
                String.valueOf(id)
        };
        // The event code is both the report's event id and the value written into the errorcode
        // column.
        SplashReporter2.getInstance().fillKeysAndValues(eventCode, keys, values);
    }

    public static void fillWithDuration(
            int eventCode, String cid, long duration, DKEventCenter.EngineType engineConfig) {
        String[] keys = new String[]{
                "errorcode",
                "cid",
                "duration",
                "displayid"
        };

        int id = engineConfig == null ? 0 : engineConfig.ordinal();
        String[] values = new String[]{
                String.valueOf(eventCode),
                cid,
                String.valueOf(duration),
                String.valueOf(id)
        };
        SplashReporter2.getInstance().fillKeysAndValues(eventCode, keys, values);
    }

    public static void fillWithDurationAdType(
            int eventCode, String cid, String componentId, long duration, DKEventCenter.EngineType tag) {
        // The componentId parameter fills the "channel" column, and the parameter named tag is the
        // engine type, not a string tag.
        String[] keys = new String[]{
                "errorcode",
                "cid",
                "channel",
                "duration",
                "displayid"
        };

        int id = tag == null ? 0 : tag.ordinal();
        String[] values = new String[]{
                String.valueOf(eventCode),
                cid,
                componentId,
                String.valueOf(duration),
                String.valueOf(id)
        };
        SplashReporter2.getInstance().fillKeysAndValues(eventCode, keys, values);
    }

    public static void fillWithAdTypeErrorType(
            int eventCode, String cid, String componentId, int errorType, DKEventCenter.EngineType tag) {
        // This variant puts an integer error type where the duration variants put a duration.
        String[] keys = new String[]{
                "errorcode",
                "cid",
                "channel",
                "errortype",
                "displayid"
        };

        int id = tag == null ? 0 : tag.ordinal();
        String[] values = new String[]{
                String.valueOf(eventCode),
                cid,
                componentId,
                String.valueOf(errorType),
                String.valueOf(id)
        };
        SplashReporter2.getInstance().fillKeysAndValues(eventCode, keys, values);
    }

    public static void onEngineInitTimeout(
            String cid, DKEventCenter.EngineType engineConfig, String channel, long engineInitTs) {
        // The caller supplies the start time, so the duration covers the span from engineInitTs to
        // the moment the timeout is reported. For example, a start of 1000 reported at 4000 gives
        // a duration of 3000.
        long duration = System.currentTimeMillis() - engineInitTs;
        Log.d(TAG, "onEngineInitTimeout, delta: " + duration);
        fillWithDurationAdType(HippyReportCode.RC6060, cid, channel, duration, engineConfig);
    }

    public static void onEngineDowngrade(
            String cid, DKEventCenter.EngineType engineConfig, String channel, int errorType) {
        Log.d(TAG, "onEngineDowngrade");
        fillWithAdTypeErrorType(HippyReportCode.RC6062, cid, channel, errorType, engineConfig);
    }

    public static void onPageDataFetch(
            String cid, DKEventCenter.EngineType engineConfig, String channel, int code) {
        Log.d(TAG, "onPageDataFetch");
        // The page-data fetch code is stored in the errortype column.
        fillWithAdTypeErrorType(HippyReportCode.RC6063, cid, channel, code, engineConfig);
    }
}
