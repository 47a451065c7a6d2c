package com.tencent.ads.tvkbridge;

/**
 * What a frame ad (pause, corner and other ads drawn over the player) tells its manager; every
 * call names the ad type it comes from.
 */
public interface IFrameAdListener {
    void onReceivedFrameAd(int frameType, Object ad);

    void onAdCompletion(int adType);

    /**
     * Returns whether the manager closed the ad.
     */
    boolean onCloseFrameAd(int adType);

    long onGetPlayerPosition(int adType);

    void onLandingViewWillPresent(int adType);

    void onLandingViewClosed(int adType);

    void onGetFrameAdError(int adType, int errorCode, String errorMsg);

    void onPauseAdApplied(int adType);

    void onResumeAdApplied(int adType);

    void onExitFullScreenClick(int adType);

    Object onCustomCommand(int adType, String type, Object extraData);
}
