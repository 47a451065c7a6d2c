/*
 * Records rewarded-video events as report entries and, for play actions, pings a monitor URL. Most
 * methods choose an event code and go through reportWithCustomType or fillReport. These append
 * order identifiers and server_data and pass parallel key/value arrays to SplashReporter2. Load
 * failure and exit also call reportNow right after filling. reportVideoPlayAction takes a separate
 * path: it substitutes placeholders in a URL and sends it on a background pool.
 */
package com.tencent.ams.splash.rewarded;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.report.SplashReportEvent;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.utility.TadUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

/**
 * 激励视频上报
 */
public class RewardedAdReporter {
    private static final String TAG = "RewardedAdReporter";

    /**
     * Source retention keeps these annotations out of the class file; their members are ordinary
     * int constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FailedCause {
        int NULL_PROVIDER = 1;
        /** 错误的url */
        int ERROR_URL = 2;
        /** 参数错误 */
        int ERROR_PARAMS = 3;
        /** 拉单返回的数据解析异常 */
        int RESP_PARSE_ERROR = 4;
        /** 拉单返回的数据错误 */
        int RESP_ERROR = 5;
        /** 数据无效 */
        int INVALID_DATA = 6;
        /** 空广告 */
        int EMPTY_ORDER = 7;
        /** 其他 */
        int OTHER = 8;
    }

    /**
     * Annotates the playType parameter of reportVideoPlayAction, whose value replaces
     * __PLAY_TYPE__ in the monitor URL.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayType {
        /** 手动播放 */
        int VIDEO_PLAY_MANUAL = 1;
        /** 视频暂停 */
        int VIDEO_PAUSE = 2;
        /** 视频继续 */
        int VIDEO_RESUME = 3;
        /** 视频播完 */
        int VIDEO_FINISHED = 4;
        /** 播放失败 */
        int VIDEO_FAILED = 6;
        /** 自动播放 */
        int VIDEO_PLAY_AUTO = 7;
        /** 开声音 */
        int VIDEO_VOICE_ON = 8;
        /** 关声音 */
        int VIDEO_VOICE_OFF = 9;
    }

    /**
     * 广告拉取失败
     *
     * @param errCode 错误码
     */
    public static void reportAdLoadFailed(int errCode) {
        // There is no order, so fillReport appends only server_data. reportNow is then called
        // straight after filling this entry.
        SLog.d(TAG, "doAdLoadFailedReport cause:" + errCode);
        fillReport(null, 3061, new String[]{"custom"},
                new String[]{String.valueOf(errCode)});
        SplashReporter2.getInstance().reportNow();
    }

    /**
     * 曝光
     *
     * @param order        订单信息
     * @param effectExpose 是否有效曝光
     */
    public static void reportExpose(TadOrder order, boolean effectExpose, int renderType) {
        // An effective exposure uses code 3050 and any other uses 3051; renderType goes out as
        // customType.
        SLog.d(TAG, "doExposeReport isEffect:" + effectExpose);
        int code;
        if (effectExpose) {
            code = 3050;
        } else {
            code = 3051;
        }
        reportWithCustomType(order, code, renderType);
    }


    /**
     * 点击
     *
     * @param order 订单信息
     * @param way   点击方式：clickArea
     */
    public static void reportAdClicked(TadOrder order, int way, int renderType) {
        SLog.d(TAG, "doAdClicked clickArea: " + way);
        // Sets customType itself, because this class's fillReport, unlike the splash gesture one,
        // adds no customType.
        fillReport(order, 3052, new String[]{"custom", "customType"},
                new String[]{String.valueOf(way), String.valueOf(renderType)});
    }

    /**
     * 视频开始播放
     */
    public static void reportAdPlayStart(TadOrder order, int renderType) {
        SLog.d(TAG, "doAdPlayStartReport");
        reportWithCustomType(order, 3062, renderType);
    }

    /**
     * 视频播放失败
     */
    public static void reportAdPlayFailed(TadOrder order, int renderType) {
        SLog.d(TAG, "doAdPlayFailedReport");
        reportWithCustomType(order, 3063, renderType);
    }

    /**
     * 视频播放完成
     */
    public static void reportAdPlayFinish(TadOrder order, int renderType) {
        SLog.d(TAG, "doAdPlayFinishReport");
        reportWithCustomType(order, 3064, renderType);
    }

    /**
     * 视频暂停
     */
    public static void reportAdPlayPaused(TadOrder order, int renderType) {
        SLog.d(TAG, "doAdPlayPausedReport");
        reportWithCustomType(order, 3065, renderType);
    }

    /**
     * 视频继续
     */
    public static void reportAdPlayResumed(TadOrder order, int renderType) {
        SLog.d(TAG, "doAdPlayResumedReport");
        reportWithCustomType(order, 3066, renderType);
    }

    /**
     * 关闭
     */
    public static void reportCloseClicked(TadOrder order, int renderType) {
        SLog.d(TAG, "doCloseClicked, renderType: " + renderType);
        reportWithCustomType(order, 3053, renderType);
    }

    /**
     * 关闭弹窗继续观看
     */
    public static void reportCloseDialogResumeClicked(TadOrder order, int renderType) {
        SLog.d(TAG, "doCloseDialogResumeClicked, renderType: " + renderType);
        reportWithCustomType(order, 3054, renderType);
    }

    /**
     * 关闭弹窗退出
     */
    public static void reportCloseDialogExistClicked(TadOrder order, int renderType) {
        SLog.d(TAG, "doCloseDialogExistClicked");
        reportWithCustomType(order, 3055, renderType);
    }

    /**
     * 退出上报
     */
    public static void reportExistPlay(TadOrder order, boolean isInterrupt, long existTime, int renderType) {
        SLog.d(TAG, "doExistPlayReport, isComplete:" + isInterrupt + ", playedDuration:" + existTime);
        // custom is 0 when the play was interrupted and 1 otherwise. For example, an uninterrupted
        // exit at 15000 ms sends custom "1" and duration "15000". reportNow follows, as with a
        // load failure.
        fillReport(order, 3056, new String[]{"custom", "duration", "customType"},
                new String[]{String.valueOf(isInterrupt ? 0 : 1), String.valueOf(existTime), String.valueOf(renderType)});
        SplashReporter2.getInstance().reportNow();
    }

    /**
     * 解锁成功
     */
    public static void reportUnlockSuccess(TadOrder order, int renderType) {
        SLog.d(TAG, "doUnlockSuccessReport");
        reportWithCustomType(order, 3057, renderType);
    }

    /**
     * 点击声音按钮
     */
    public static void reportMuteButtonClicked(TadOrder order, boolean isMuteOn, int renderType) {
        SLog.d(TAG, "doMuteButtonClickedReport");
        // custom is 0 when mute is on and 1 when it is off.
        fillReport(order, 3058, new String[]{"custom", "customType"},
                new String[]{String.valueOf(isMuteOn ? 0 : 1), String.valueOf(renderType)});
    }

    /**
     * 展示行为视频上报回调
     *
     * @param monitorUrl 监控url
     * @param playType   视频播放行为类型
     * @param playTime   播放时间
     * @param failReason 失败原因
     */
    public static void reportVideoPlayAction(String monitorUrl, @PlayType int playType, long playTime, int failReason) {
        SLog.d(TAG, "doVideoPlayActionReport playType:" + playType);
        // A null or empty URL stops here, after the log line, so nothing is pinged.
        if (TextUtils.isEmpty(monitorUrl)) {
            return;
        }

        // Each placeholder is replaced wherever it occurs. The timestamp is the time of this call,
        // not of the later ping. A negative failReason such as -1 is sent as 0.
        String url = monitorUrl
                .replace("__PLAY_TYPE__", String.valueOf(playType))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()))
                .replace("__TIME_OFFSET__", String.valueOf(playTime))
                .replace("__FAIL_REASON__", String.valueOf(Math.max(failReason, 0)));

        // 在后台线程上报
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The event wraps the fully substituted URL, and the ping runs off the caller's
                // thread.
                SplashReportEvent event = new SplashReportEvent(url);
                SplashReporter2.getInstance().doPingEventReport(event);
            }
        });
    }

    /**
     * Shared by the events whose only extra field is renderType sent as customType.
     */
    public static void reportWithCustomType(TadOrder order, int reportId, int renderType) {
        fillReport(order, reportId, new String[]{"customType"},
                new String[]{String.valueOf(renderType)});
    }

    /**
     * With an order, oid, cid, soid and server_data are appended after the caller's keys. With a
     * null order, only server_data is appended, taken from getServerData called with null.
     * Exceptions, including those from a null keys or values array, are caught and logged.
     */
    public static void fillReport(TadOrder order, int reportId, String[] keys, String[] values) {
        try {
            if (null != order) {
                String oid = order.oid;
                String cid = order.cid;
                String soid = order.soid;
                String serverData = TadUtil.getServerData(order);
                String[] keys2 = concatArrays(keys, new String[]{"oid", "cid", "soid", "server_data"});
                String[] values2 = concatArrays(values, new String[]{oid, cid, soid, serverData});
                SplashReporter2.getInstance().fillKeysAndValues(reportId, keys2, values2);
                SLog.i(TAG, "fill code:" + reportId + ", keys:" + Arrays.toString(keys2)
                        + ", values:" + Arrays.toString(values2));
            } else {
                String[] keys2 = concatArrays(keys, new String[]{"server_data"});
                String[] values2 = concatArrays(values, new String[]{TadUtil.getServerData(order)});
                SplashReporter2.getInstance().fillKeysAndValues(reportId, keys2, values2);
                SLog.i(TAG, "fill code:" + reportId + ", keys:" + Arrays.toString(keys)
                        + ", values:" + Arrays.toString(values));
            }
        } catch (Exception e) {
            SLog.e(TAG, "fill failed", e);
        }

    }

    /**
     * Same copy as in SplashGestureReporter: first's elements, then second's, in a new array of
     * the summed length.
     */
    @TargetApi(9)
    public static String[] concatArrays(String[] first, String[] second) {
        int flen = first.length;
        int slen = second.length;
        String[] result = Arrays.copyOf(first, flen + slen);
        System.arraycopy(second, 0, result, flen, slen);
        return result;
    }
}
