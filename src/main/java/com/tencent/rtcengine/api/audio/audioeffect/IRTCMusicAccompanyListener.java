package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 伴奏播放状态的监听
 */
public interface IRTCMusicAccompanyListener {

    void onStart();

    void onProgressUpdate(long progressMS);

    void onComplete();

    void onError(int errorCode);
}
