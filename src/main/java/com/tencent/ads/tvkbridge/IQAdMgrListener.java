/*
 * Declares the listener callbacks for ad playback, errors, clicks, mid-ad countdowns and landing
 * views. All but two methods take an int type as their first argument. Only onGetPlayerPosition
 * and onCustomCommand return values; every other method is a void notification.
 */
package com.tencent.ads.tvkbridge;

import com.tencent.ads.tvkbridge.data.QAdErrorInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;

import java.util.List;

public interface IQAdMgrListener
{
    void onAdReceived(int type, long duration, List<QAdVideoItem> adItemList);

    void onAdError(int type, int ret, int errorCode, QAdErrorInfo adErrorInfo);

    void onAdPrepared(int type, long duration);

    void onAdPlaying(int type, long time);

    void onAdPause(int type, long time);

    void onAdCompletion(int type, long time);

    void onClickSkip(int type, long time, boolean isAdComplete, boolean isClickSkipIconPaused);

    void onMidAdCountDownStart(int type, long totalTime, long playReamingTime);

    void onMidAdCountDown(int type, long totalTime, long playReamingTime);

    void onMidAdCountDownCompletion(int type);

    void onPauseAdApplied(int type);

    void onResumeAdApplied(int type);

    void onFullScreenClick(int type);

    void onExitFullScreenClick(int type);

    void onReturnClick(int type, long repeatTms);

    void onWarnerTipClick(int type);

    void onVolumeChange(float volume);

    /**
     * The implementer returns a position as a long; the interface fixes no unit.
     */
    long onGetPlayerPosition();

    void onFinishAd(int type);

    void onSwitchScrollAd(int type, Object oldVideoAdElement, Object newVideoAdElement);

    void onAdDownloaded(int type);

    void onLandingViewWillPresent(int type);

    void onLandingViewClosed(int type);

    /**
     * Action and extraData are untyped, so caller and implementer must agree on the action strings
     * and the object types passed and returned.
     */
    Object onCustomCommand(int type, String action, Object extraData);

    void onAdRequestBegin(int type, String action);

    void onPlayerEvent(int type, int event, int what, String action, Object extraData);
}
