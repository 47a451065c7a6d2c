package com.tencent.qqlive.tvkplayer.ad.api;

import java.util.HashMap;

/**
 * Stand-in for the video player SDK's listener of its ad manager (outside code): the events that
 * the app's ad bridge hands to the player. The player engine that implements it is not rebuilt;
 * the SDK's hook listener (TVKHookAdListener) is the implementer that the program holds.
 *
 * The bridge (ads.tvkbridge.logic.TVKAdManager) sends six events in an older form (an Object extra,
 * an AdPlayError, long click arguments); those forms hand on to the listener's own forms, which
 * carry an AdInfo or an ErrorInfo. The bridge keeps no play counts, so an error it reports reaches
 * the listener with counts 0.
 */
public interface AttachmentMatch {

    Object onCustomCommand(String commandStr, Object param);

    void onAdRequest(int adType, String requestId, ITVKAdCommons.AdInfo adInfo);

    default void onAdRequest(int adType, String requestId, Object extra) {
        onAdRequest(adType, requestId, extra instanceof ITVKAdCommons.AdInfo ? (ITVKAdCommons.AdInfo) extra : null);
    }

    void onAdReceived(int adType, long num, HashMap<Integer, Object> videoList, ITVKAdCommons.AdInfo adInfo);

    default void onAdReceived(int adType, long num, HashMap<Integer, Object> videoList, Object extra) {
        onAdReceived(adType, num, videoList, extra instanceof ITVKAdCommons.AdInfo ? (ITVKAdCommons.AdInfo) extra : null);
    }

    void onAdPrepared(int adType, long num, ITVKAdCommons.AdInfo adInfo);

    default void onAdPrepared(int adType, long num, Object extra) {
        onAdPrepared(adType, num, extra instanceof ITVKAdCommons.AdInfo ? (ITVKAdCommons.AdInfo) extra : null);
    }

    void onAdPlaying(int adType, long num);

    void onAdPlayComplete(int adType, long num);

    void onAdDownloaded(int adType);

    void onAdPlayError(int adType, int curPlayCount, int totalPlayCount, ITVKAdCommons.ErrorInfo errorInfo);

    default void onAdPlayError(int adType, int errType, int errCode, ITVKAdCommons.AdPlayError playError) {
        onAdPlayError(adType, 0, 0, ITVKAdCommons.ErrorInfo.of(adType, errType, errCode, playError));
    }

    void onClickSkip(int adType, int entrance, boolean isWarnerVideo, boolean isLandingViewVisible, int placement);

    default void onClickSkip(int adType, long playTime, boolean skipDirect, boolean isCopyRightForWarner, int extra) {
        onClickSkip(adType, (int) playTime, skipDirect, isCopyRightForWarner, extra);
    }

    void onReturnClick(int adType, int placement);

    default void onReturnClick(int adType, long num) {
        onReturnClick(adType, (int) num);
    }

    void onFullScreenClick(int adType);

    void onExitFullScreenClick(int adType);

    void onWarnerTipClick(int adType);

    void onLandingViewWillPresent(int adType);

    void onLandingViewClosed(int adType);

    void onAdCountDownStart(int adType, long time, long adTime);

    void onAdCountDown(int adType, long time, long adTime);

    void onAdCountDownComplete(int adType);

    void onAdRequestPauseVideo(int adType);

    void onAdRequestResumeVideo(int adType);

    void onSwitchScrollAd(int adType, int index, Object item, Object linkageView);

    void onFinishScrollAd(int adType);

    void onVolumeChange(float volume);

    void onAdCallPlayerOpen(int adType, ITVKAdCommons.AdInfo adInfo);

    void onAdCgiError(int adType, int curPlayCount, int totalPlayCount, ITVKAdCommons.ErrorInfo errorInfo);

    void onAdLoadFinish(int adType, ITVKAdCommons.AdInfo adInfo);

    void onAdOpen(int adType, ITVKAdCommons.AdInfo adInfo);

    void onAdPause(int adType, long adPlayId);

    void onAdSendCgiRequest(int adType, ITVKAdCommons.AdInfo adInfo);

    void onPlayerOpenAd(ITVKAdCommons.AdInfo adInfo);

    void onAdDetailInfo(int action, Object extraInfo);
}
