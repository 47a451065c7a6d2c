package com.tencent.qqlive.tvkplayer.ad.api;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

/**
 * Stand-in for the video player SDK's ad manager interface (outside code): what the player asks
 * of the ad manager that the app's ad bridge implements. The player engine that calls it is not
 * rebuilt.
 */
public interface ButtonBinder {

    ITVKAdCommons.AdStartResult startAd();

    boolean pauseAd();

    boolean skipAd();

    void closeAd(int reason);

    void reset();

    void release();

    void onLoad();

    void onUnload();

    int getAdState();

    Object getAdStatus();

    int getAdType();

    long getCurrentPosition();

    long getRemainTime(int adType);

    boolean isPaused();

    boolean isPlaying();

    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    void onRealTimeInfoChange(int type, Object data);

    void setAudioGainRatio(float volGain);

    void setOutputMute(boolean muted);

    void updateDefinition(String definition);

    void updatePlayerView(ITVKVideoViewBase playerView);

    void updateUserInfo(TVKUserInfo userInfo);
}
