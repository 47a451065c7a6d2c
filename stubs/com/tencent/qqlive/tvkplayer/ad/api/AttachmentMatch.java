package com.tencent.qqlive.tvkplayer.ad.api;

import java.util.HashMap;

/**
 * Stand-in for the video player SDK's listener of its ad manager (outside code): the events that
 * the app's ad bridge hands to the player. The player engine that implements it is not rebuilt.
 */
public interface AttachmentMatch {

    Object onCustomCommand(String commandStr, Object param);

    void onAdRequest(int adType, String requestId, Object extra);

    void onAdReceived(int adType, long num, HashMap<Integer, Object> videoList, Object extra);

    void onAdPrepared(int adType, long num, Object extra);

    void onAdPlaying(int adType, long num);

    void onAdPlayComplete(int adType, long num);

    void onAdDownloaded(int adType);

    void onAdPlayError(int adType, int errType, int errCode, ITVKAdCommons.AdPlayError playError);

    void onClickSkip(int adType, long playTime, boolean skipDirect, boolean isCopyRightForWarner, int extra);

    void onReturnClick(int adType, long num);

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
}
