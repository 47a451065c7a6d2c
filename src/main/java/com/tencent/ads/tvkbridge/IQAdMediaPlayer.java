package com.tencent.ads.tvkbridge;

import com.tencent.ads.tvkbridge.data.QAdUserInfo;
import com.tencent.ads.tvkbridge.data.QAdVideoItem;

import java.util.List;

/**
 * The player that plays the ad videos: a play list opened at a position, the usual controls,
 * volume and mute, the surface it draws on and the user it plays for. It reports its events to
 * the IQAdMediaPlayerCallBack.
 */
public interface IQAdMediaPlayer {

    void openPlayer(List<QAdVideoItem> playList, long startPositionMs);

    void start();

    void pause();

    void stop();

    long getCurrentPositionMs();

    boolean isPlaying();

    boolean isPausing();

    void seekToNextVideo();

    void setAudioGainRatio(float volumeGain);

    boolean setOutputMute(boolean mute);

    void updateRenderSurface(IQAdPlayerView adPlayerView);

    void updateUserInfo(QAdUserInfo userInfo);

    void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callback);

    /** The player's events (completion, errors, info, size changes ...) with their arguments. */
    interface IQAdMediaPlayerCallBack {
        void onEvent(int eventType, int arg1, int arg2, Object arg3);
    }

    /** The ad business side's view of the player: its status changes. */
    interface IQAdMediaPlayerBusinessCallBack {
        void onMediaPlayerStatusCallback(int status);
    }
}
