/*
 * Controls music accompaniment playback: a callback, start with parameters, pause, resume,
 * asynchronous stop, looping, type switching, and duration and position in milliseconds.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.audioeffect.RTCMusicAccompanyParam;

public interface MusicAccompanyControl {

    void setCallback(MusicAccompanyCallback callback);

    void start(@NonNull RTCMusicAccompanyParam param);

    void pause();

    void resume();

    void stopAsync();

    void setLoopback(boolean value);

    long getDurationMs();

    void switchAccompanyType(int type);

    long getCurrentPositionMs();
}
