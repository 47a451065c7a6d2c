package com.tencent.ams.splash.event;

import com.tencent.ams.splash.data.TadEmptyItem;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.report.ClickLinkReportHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * Callbacks for splash order, material, report and debug events.
 */
public interface SplashEventHandler {

    /**
     * Retained in class files but not at runtime, so it cannot be read by reflection. It only
     * marks which ints the app-type parameters below take.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface AppType {
    }

    /**
     * Scenes in which a SharpP image decode is reported through onDecodeSharpP. With no retention
     * given, this uses the default CLASS retention.
     */
    @interface DecodeSharpPScenes {
        int REAL_TIME = 1;
        int PRELOAD = 2;
        int LOAD_IMG = 3;
        int CHECK_IMG = 4;
    }

    @Retention(RetentionPolicy.CLASS)
    @interface MaterialDownloadErrorType {
    }

    @Retention(RetentionPolicy.CLASS)
    @interface MaterialType {
    }

    /**
     * SOURCE retention: these constants exist only for compile-time checking. Callers pass the
     * bare ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayNotFinishCause {
        int Cause_Play_Failed = 1;
        int Cause_User_Skip = 2;
        int Cause_Action_Click = 3;
    }

    /**
     * Type_Default is 0, so a caller that never sets a finish type reports the default.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface FinishType {
        int Type_Default = 0;
        int Type_Auto_Open_Land_Page = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ActionClickType {
        int Type_Playing = 1;
        int Type_End = 2;
    }

    /**
     * RIGHT is 1 and LEFT is 2, not the other way round. Keep the numbers when comparing against a
     * raw direction value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Direction {
        int LEFT = 2;
        int RIGHT = 1;
    }

    @Retention(RetentionPolicy.CLASS)
    @interface FollowUIconRemoveFrom {
    }

    /**
     * The touch point and the down rate are passed as floats together with a free-form
     * description.
     */
    void onOrderTouch(TadOrder order, float x, float downRate, String desc);

    /**
     * Called with the remaining display time of the splash.
     */
    void onTick(long spareTime);

    void onOrderExtra(TadOrder order, int index, Map<String, String> extraInfo);

    void onTimedEvent(String key, int value, int code, long timestamp);

    void onOrderReport(TadOrder order, int code, String resp, int msg, boolean success);


    void onSplashVisibility(boolean visible);

    void onMessage(String msg);

    void onDetailEvent(String type, long duration, String desc, String resp, int code);

    void onOrderIndex(TadOrder order, int index);

    void onThrowable(Throwable throwable, String desc);


    /**
     * Called once the whole splash flow is over, after the per-order callbacks.
     */
    void onAllFinished();

    void onOrderReady(TadOrder order, int index);

    void onOrderToggled(TadOrder order, boolean on);

    void onOrderEnabled(TadOrder order, boolean enabled);

    void onOrderStopped(TadOrder order);

    void onOrderPrepared(TadOrder order);

    void onOrderPaused(TadOrder order);

    void onOrderLoaded(TadOrder order);

    void onOrderStarted(TadOrder order);

    void onOrderEnded(TadOrder order);

    void onOrderFullScreen(TadOrder order, boolean fullScreen, int progress);

    void onOrderSwitch(TadOrder order, boolean toggle, int index);

    void onOrderBeforeShow(TadOrder order);

    void onOrderPosition(TadOrder order, int index);

    void onOrderHeight(TadOrder order, boolean fixed, int height);

    void onOrderSlotEvent(TadOrder order, @AppType int slotType, String msg, int code);

    void onVideoEvent(String filePath, boolean size, String password, boolean detached, String transparent);

    void onOrderError(TadOrder order, String msg, int code);

    void onOrderMessage(TadOrder order, String msg);

    void onOrderClicked(TadOrder order);

    /**
     * clickType takes the click action constants from ClickLinkReportHelper, not the types
     * declared here.
     */
    void onOrderGesture(TadOrder order, float start, float end, long time, String paths, int direct,
            @ClickLinkReportHelper.ClickActionType int clickType);

    void onOrderLandingEvent(TadOrder order, @AppType int type, String error, int index);

    void onOrderJump(TadOrder order, @AppType int type, String error, int index);

    void onOrderSkipped(TadOrder order);

    void onOrderAction(TadOrder order, @AppType int type, int code);


    void onOrderSkipAllowed(TadOrder order);

    void onOrderTimeEvent(TadOrder order, int type, long timestamp);

    void onOrderAppEvent(TadOrder order, @AppType int showAppType, String downloadType, int type);

    void onOrderNamedCode(TadOrder order, String path, int code);

    void onOrderAdEvent(TadOrder order, @AppType int showAppType, String downloadType, int reason);

    void onOrderCode(TadOrder order, int code);

    void onOrderFlagEvent(TadOrder order, @AppType int showAppType, String downloadType, boolean enable);

    void onOrderDuration(TadOrder order, long timestamp);

    void onOrderTimestamp(TadOrder order, long timestamp);

    void onOrderFailed(TadOrder order);

    void onOrderRendered(TadOrder order);

    void onOrderResult(TadOrder order, int code);

    void onOrderScore(TadOrder order, int score);

    void onOrderFlagged(TadOrder order);

    void onOrderDelayed(TadOrder order, int code, long time);


    void onOrderRange(TadOrder order, long start, long end);

    void onOrderTag(TadOrder order, String tag);

    void onOrderStage(TadOrder order, int code);


    void onCustomEvent(int key, String value, TadOrder order, String log);

    void onDebugEvent(int keyMap, String value, String log);

    void onStatusCode(int code);

    /**
     * The log and resp arrays are passed in parallel for a realtime splash request.
     */
    void onRealtimeSplashEvent(TadOrder order, int code, String[] log, String[] resp);

    void onSingleEvent(String key);

    void onNamedEvent(String key, String value);

    void onKeyValueEvent(String key, String value);

    void onRangeEvent(String key, long value, String extra, String result, int cost);

    void onLongEvent(String key, long value, String extra, String result, int cost);

    void onPairLog(String key1, String key2);

    void onPairEvent(String key1, String value);

    void onStringPairEvent(String key1, String key2);

    void onTripleEvent(String key1, String key2, String key3);

    void onFileEvent(String url, long extra, String log, String type);

    void onLoadProgress(String url, long progress, String log);

    void onCacheEvent(String url, String log);

    void onPojoEvent(TadPojo pojo, String status);

    void onPojoStatus(TadPojo pojo, String status);

    void onClear();

    void onCodeEvent(String key, int code);

    void onTripleCodeEvent(String key, int code1, int value);

    void onCodeValuesEvent(String key, int code1, int code2, int value);

    void onFlagEvent(String key, boolean value, String desc);

    /**
     * scene is one of the DecodeSharpPScenes values, 1 to 4.
     */
    void onDecodeSharpP(@DecodeSharpPScenes int scene);

    void onReset();

    void onPojoFlag(TadPojo pojo, String status, boolean enable);

    void onPojoDownload(TadPojo pojo, String url, long size, String name, String log, int code);

    /**
     * Unlike the other material callbacks, the error here is a String marked with
     * MaterialDownloadErrorType.
     */
    void onMaterialDownloadError(TadOrder order, @MaterialType int materialType,
            @MaterialDownloadErrorType String error, int type);

    void onMaterialProgress(TadOrder order, @MaterialType int type, long progress, String url, int index);

    void onMaterialError(TadOrder order, String url, @MaterialType int materialType);

    void onOrderMuteChanged(TadOrder order, boolean mute);

    void onMaterialEvent(TadOrder order, String url, @MaterialType int materialType);

    void onOrderUrl(TadOrder order, String url);

    /**
     * The material-type annotation is attached to the result code parameter.
     */
    void onMaterialResult(TadOrder order, String url, @MaterialType int code);

    void onOrderOver(TadOrder order);

    void onAppEvent(TadOrder order, @AppType int showAppType, String downloadType, int code);

    void onAppInstallEvent(TadOrder order, @AppType int showAppType, String downloadType);

    void onAppStatus(TadOrder order, @AppType int showAppType, int downloadType, int status);

    void onOrderFinished(TadOrder order);

    void onOrderUpdated(TadOrder order);

    void onOrderChecked(TadOrder order);

    void onOrderCleared(TadOrder order);

    void onOrderTimeout(TadOrder order, long time, boolean success);

    void onOrderFlag(TadOrder order, int code, String log);

    void onOrderShowEvent(TadOrder order, @AppType int showAppType, String downloadType, int reason);

    void onOrderHideEvent(TadOrder order, @AppType int index, String log, int code);

    void onOrderPlayState(TadOrder order, boolean isPlaying, boolean autoPaused, int duration);

    void onPojoReady(TadPojo pojo, String status);

    void onTimedDebug(String key, int code, int time, long delta);

    void onPojoReport(TadPojo pojo, String status, String url, String extra, int code);

    void onOrderDownload(TadOrder order, String downloadType, long downloadTime, String errorCode, int downloadSize, String url, int status);

    void onOrderDetail(TadOrder order, String url, String log);

    /**
     * fromWhere is a FollowUIconRemoveFrom value, and timestamp marks when the icon was removed.
     */
    void onFollowUIconRemoved(TadOrder order, @FollowUIconRemoveFrom int fromWhere, long timestamp);

    void onEmptyItem(TadEmptyItem item);
}
