package com.tencent.qqlive.tvkplayer.ad.api;

import java.util.HashMap;

/**
 * Stand-in for the video player SDK's ad hook (outside code): the ad events that the SDK's hook
 * listener (TVKHookAdListener) copies to it after its listener, each with a non-null AdInfo. No
 * hook is installed in this edition.
 */
public interface AnimEndCallback {

    void onAdCallPlayerOpen(int adType, ITVKAdCommons.AdInfo adInfo);

    void onAdCgiError(int adType, int curPlayCount, int totalPlayCount, ITVKAdCommons.ErrorInfo errorInfo);

    void onAdLoadFinish(int adType, ITVKAdCommons.AdInfo adInfo);

    void onAdOpen(int adType, ITVKAdCommons.AdInfo adInfo);

    void onAdPause(int adType, long adPlayId);

    void onAdComplete(int adType, long adPlayId);

    void onAdPlayError(int adType, int curPlayCount, int totalPlayCount, ITVKAdCommons.ErrorInfo errorInfo);

    void onAdPlaying(int adType, long adPlayId);

    void onAdPrepared(int adType, long adPlayId, ITVKAdCommons.AdInfo adInfo);

    void onAdReceived(int adType, long cmdId, HashMap<Integer, Object> timeLineUpdateTime, ITVKAdCommons.AdInfo adInfo);

    void onAdRequest(int adType, String cmd, ITVKAdCommons.AdInfo adInfo);

    void onAdSendCgiRequest(int adType, ITVKAdCommons.AdInfo adInfo);

    void onPlayerOpenAd(ITVKAdCommons.AdInfo adInfo);
}
