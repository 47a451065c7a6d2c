/*
 * Callbacks the host implements for SplashAdDynamicView: the view forwards SplashAd and AdCommon
 * JS calls to these methods, returns their boolean or int results to the template, and reports
 * failures through onError.
 */
package com.tencent.ams.fusion.dynamic;

public interface SplashAdListener {
    boolean showCustomSkipButton(boolean jsTimer);

    boolean showCustomVoiceButton();

    void onSkipAd(boolean isUserSkip);

    void onTimerTick(int timeLeftSeconds);

    void onVideoPlayerEvent(int eventType);

    void onVideoVolumeChanged(float volume);

    void onClickAd(int gestureType, float x, float y);

    boolean showVideoVoiceButton();

    boolean showCustomWifiPreload();

    boolean isVideoMuteBeforeClick();

    int getTimeLife();

    int onDowngrade();

    int getTimerIntervalMs();

    void onRenderFinish();

    boolean showCustomAdIcon();

    void onPostRenderError();

    boolean isVideoPlayable(String path, String md5);

    void onError(int errorCode);
}
