package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 伴奏: plays a music accompaniment for the local user, heard locally and, when mixed, by the room.
 */
public interface IRTCMusicAccompany extends IRTCAuxiliaryEffect {
    void setListener(IRTCMusicAccompanyListener listener);

    void start(RTCMusicAccompanyParam param) throws IllegalArgumentException, IllegalStateException;

    void stop();

    void pause() throws IllegalStateException;

    void resume() throws IllegalStateException;

    /** Switches between the original track and the accompaniment. */
    void switchAccompanyType(int accompanyType) throws IllegalStateException;

    void setLocalVolume(int volume);

    void setPublishVolume(int volume);

    long getDurationMs();

    long getCurrentPositionMs();

    /** Whether the accompaniment is mixed into what the room hears. */
    void enableMixPublish(boolean enable);

    void setLoopback(boolean isLoopback);
}
