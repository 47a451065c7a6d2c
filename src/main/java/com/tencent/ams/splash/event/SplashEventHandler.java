/*
 * Declares the callback contract through which splash code reports order lifecycle, clicks, app
 * and business-view jumps, interactive stages, material downloads and checks, network requests,
 * losses and debug messages. No method has a default body, so an implementation must supply every
 * one of them, even if some bodies are empty. The nested annotation types either hold int
 * constants meant for particular parameters or are memberless markers placed on parameters.
 * Nothing in this interface checks that a passed value is one of those constants.
 */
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
     * Memberless marker placed on appType parameters. CLASS retention keeps it in the class file
     * but makes it unreadable by reflection at run time, and nothing here limits which ints may be
     * passed.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface AppType {
    }

    /**
     * Scenes in which a SharpP image decode is reported through onSharpPDecodeError. With no retention
     * given, this uses the default CLASS retention.
     */
    @interface DecodeSharpPScenes {
        /**
         * Values passed as the scenes argument of onSharpPDecodeError. Constants in an annotation
         * type are implicitly public static final, so callers write DecodeSharpPScenes.PRELOAD.
         */
        int REAL_TIME = 1;
        int PRELOAD = 2;
        int LOAD_IMG = 3;
        int CHECK_IMG = 4;
    }

    /**
     * Marker on onMaterialDownloadError's errorType, which is a String, so it labels the value
     * rather than constraining it.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface MaterialDownloadErrorType {
    }

    /**
     * Marker on materialType in onMaterialDownloadError and onMaterialDownload.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface MaterialType {
    }

    /**
     * SOURCE retention means the compiler drops the annotation itself, and only the int constants
     * remain usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PlayNotFinishCause {
        int Cause_Play_Failed = 1;
        int Cause_User_Skip = 2;
        int Cause_Action_Click = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface FinishType {
        /**
         * These constants start at 0, while the other int sets in this interface start at 1.
         */
        int Type_Default = 0;
        int Type_Auto_Open_Land_Page = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ActionClickType {
        int Type_Playing = 1;
        int Type_End = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface Direction {
        /**
         * RIGHT is 1 and LEFT is 2, so compare against the named constants rather than relying on
         * numeric order.
         */
        int LEFT = 2;
        int RIGHT = 1;
    }

    /**
     * Marker on onFollowUIconRemoved's removeFrom argument.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface FollowUIconRemoveFrom {
    }

    void onTouchPointClick(TadOrder order, float x, float y, String localClickId);

    void onSplashLoadDuration(long duration);

    /**
     * Event details arrive here as a string map, whereas onRealtimeSplashEvent passes keys and
     * values as two separate arrays.
     */
    void onInteractiveEvent(TadOrder order, int eventType, Map<String, String> params);

    void onCustomTimeEventEnd(String custom, int customType, int errorType, long duration);

    void onOpenSdkVerityData(TadOrder order, int appType, String localClickId, int clickFrom, boolean result);

    void onSplashVisibility(boolean isSelf);

    void onDisableLocalSelectOrder(String selectId);

    /**
     * onDownloadIndex, onDownloadConfig and onDownloadVideo share the argument order url,
     * timeUsed, result, errorCode, retryTime. onDownloadJson uses the same order after a leading
     * pojo.
     */
    void onDownloadIndex(String url, long timeUsed, String result, String errorCode, int retryTime);

    void onInteractiveTimeout(TadOrder order, int type);

    void onException(Throwable throwable, String message);

    void onSkipNotAllow();

    void onInteractiveCancel(TadOrder order, int reason);

    void onInteractiveResult(TadOrder order, boolean success);

    void onInteractiveEnabled(TadOrder order, boolean enabled);

    void onExposure(TadOrder order);

    void onMaterialExpired(TadOrder order);

    void onOrderIgnored(TadOrder order);

    void onInteractiveShow(TadOrder order);

    void onFollowUIconExposure(TadOrder order);

    void onMaterialMissing(TadOrder order);

    void onOpenBusinessViewVerityOpenSDKVersion(TadOrder order, boolean result, int clickFrom);

    void onOpenBusinessViewVerityData(TadOrder order, boolean result, int clickFrom);

    void onInteractiveHide(TadOrder order);

    void onInteractiveProgress(TadOrder order, int progress);

    void onOpenBusinessViewFinish(TadOrder order, boolean result, int clickFrom);

    /**
     * appType carries the AppType marker here, while onOpenAppJump, onOpenAppFailed,
     * onOpenAppSuccess and onOpenAppNotInstalled take a plain int in the same position.
     */
    void onOpenAppCancel(TadOrder order, @AppType int appType, String localClickId, int clickFrom);

    void onVideo(String channel, boolean preload, String uoid, boolean firstPreload, String extra);

    void onResourceCheckSuccess(TadOrder order, String resourceId, int checkType);

    void onResourceCheckError(TadOrder order, String errorId);

    void onCustomPingExposure(TadOrder order);

    /**
     * clickActionType is marked with an annotation declared in ClickLinkReportHelper rather than
     * one nested in this interface.
     */
    void onSplashClicked(TadOrder order, float x, float y, long clickTimeStamp, String localClickId,
            int triggerMethod, @ClickLinkReportHelper.ClickActionType int clickActionType);

    void onOpenAppJump(TadOrder order, int appType, String localClickId, int clickFrom);

    void onOpenAppVisible(TadOrder order, @AppType int appType, String localClickId, int clickFrom);

    void onInteractiveStart(TadOrder order);

    void onOpenWechatStart(TadOrder order, @AppType int appType, int clickFrom);

    void onInteractiveReady(TadOrder order);

    void onInteractiveDuration(TadOrder order, int type, long duration);

    void onOpenAppFailed(TadOrder order, int appType, String localClickId, int clickFrom);

    void onMaterialPreCheck(TadOrder order, String resourceId, int index);

    void onOpenAppNotInstalled(TadOrder order, int appType, String localClickId, int clickFrom);

    void onInteractiveState(TadOrder order, int state);

    /**
     * Unlike the other onOpenApp callbacks, this one takes a success flag where they take
     * clickFrom.
     */
    void onOpenAppResult(TadOrder order, @AppType int appType, String localClickId, boolean success);

    void onSkip(TadOrder order, long timeUsed);

    void onExposureTime(TadOrder order, long duration);

    void onInteractiveClick(TadOrder order);

    void onLocalSelectOrderHit(TadOrder order);

    void onInteractiveFail(TadOrder order, int reason);

    void onInteractiveTrigger(TadOrder order, int type);

    void onLandingPageOpen(TadOrder order);

    void onInteractiveCost(TadOrder order, int type, long cost);

    void onPlayFinish(TadOrder order, long playTime, long duration);

    void onFollowUIconClicked(TadOrder order, String localClickId);

    void onInteractiveSuccess(TadOrder order, int type);

    void onCustomEvent(int eventId, String eventName, TadOrder order, String custom);

    void onDebugEvent(int eventId, String message, String extra);

    void onSplashLoss(int lossCode);

    void onRealtimeSplashEvent(TadOrder order, int eventId, String[] keys, String[] values);

    void onSplashStart(String selectId);

    void onChannelRequest(String channel, String extra);

    void onPreloadFinish(String body, String tag);

    void onDownloadConfig(String url, long timeUsed, String result, String errorCode, int retryTime);

    void onDownloadVideo(String url, long timeUsed, String result, String errorCode, int retryTime);

    void onVideoLog(String channel, String extra);

    void onRequestStart(String requestId, String networkType);

    void onPreloadBody(String body, String tag);

    void onOldFileDeleted(String localSelectId, String path, String tadOrderJson);

    void onNetworkDetail(String url, long timeUsed, String errorCode, String message);

    void onNetworkRequest(String url, long timeUsed, String errorCode);

    void onPreloadReportNow(String body, String tag);

    void onLossCodeSix(TadPojo pojo, String extra);

    void onLossCodeThree(TadPojo pojo, String extra);

    void onClear();

    void onLossNoOrder(String extra, int type);

    void onCustomTypeError(String custom, int customType, int errorType);

    /**
     * The argument order is extra, custom, errorType, customType, which differs from
     * onCustomTypeError's custom, customType, errorType. Both errorType and customType are ints,
     * so a swap would still compile; match arguments by name.
     */
    void onLossCodeOne(String extra, int custom, int errorType, int customType);

    void onVideoFlag(String channel, boolean preload, String extra);

    /**
     * scenes is expected to be one of the DecodeSharpPScenes constants.
     */
    void onSharpPDecodeError(int scenes);

    void onReset();

    void onPingEvent(TadPojo pojo, String url, boolean isEffect);

    void onDownloadJson(TadPojo pojo, String url, long timeUsed, String result, String errorCode,
            int retryTime);

    /**
     * errorType is a String, and tickCount comes last. onMaterialDownload instead places timeUsed
     * and url before tickCount.
     */
    void onMaterialDownloadError(TadOrder order, @MaterialType int materialType,
            @MaterialDownloadErrorType String errorType, int tickCount);

    void onMaterialDownload(TadOrder order, @MaterialType int materialType, long timeUsed, String url,
            int tickCount);

    void onResourceCheckMissing(TadOrder order, String resourceId, int checkType);

    void onExposurePing(TadOrder order, boolean start);

    void onResourceCheckFailed(TadOrder order, String resourceId, int checkType);

    void onResourcePreCheckError(TadOrder order, String resourceId);

    void onMaterialCheck(TadOrder order, String resourceId, int index);

    void onSelectOrderHit(TadOrder order);

    void onOpenAppSuccess(TadOrder order, int appType, String localClickId, int clickFrom);

    /**
     * Takes no clickFrom argument, unlike the other onOpenApp callbacks.
     */
    void onOpenAppStart(TadOrder order, int appType, String localClickId);

    void onOpenBusinessViewError(TadOrder order, @AppType int appType, int errorCode, int clickFrom);

    void onFollowUIconShow(TadOrder order);

    void onInteractiveEnd(TadOrder order);

    void onInteractiveReset(TadOrder order);

    void onSplashCache(TadOrder order);

    void onCountdownEnd(TadOrder order, long timeUsed, boolean fromClick);

    void onInteractiveError(TadOrder order, int errorCode, String message);

    void onOpenAppDialogTimeout(TadOrder order, @AppType int appType, String localClickId, int clickFrom);

    void onOpenAppLanding(TadOrder order, @AppType int appType, String localClickId, int clickFrom);

    void onOpenBusinessViewVerityWechatVersion(TadOrder order, boolean result, boolean installed,
            int clickFrom);

    void onLossCodeFive(TadPojo pojo, String extra);

    void onCustomTimeEvent(String custom, int customType, int errorType, long duration);

    void onRequestFinish(TadPojo pojo, String requestId, String networkType, String extra, int custom);

    /**
     * retryTime comes before errorCode here, the reverse of the onDownload callbacks. Their types
     * differ, so the compiler rejects a swapped call.
     */
    void onMaterialRequest(TadOrder order, String url, long timeUsed, String result, int retryTime,
            String errorCode, int tickCount);

    void onInteractiveMessage(TadOrder order, String key, String message);

    /**
     * removeFrom carries the FollowUIconRemoveFrom marker, and duration is a long.
     */
    void onFollowUIconRemoved(TadOrder order, @FollowUIconRemoveFrom int removeFrom, long duration);

    void onEmptyReport(TadEmptyItem item);
}
