package com.tencent.rtcengine.api.audio.audiosource;

/**
 * TRTC 引擎的麦克风音频源。
 */
public interface IRTCMicSource extends IAudioBaseSource {
    void enableVoiceEarMonitor(boolean enable);

    int getAudioCaptureVolume();

    boolean isMicEnable();

    void muteLocalMic(boolean mute);

    void setAudioCaptureVolume(int volume);

    void setAudioRoute(int route);

    void setCaptureFrameOutListener(IAudioBaseSource.IAudioFrameOutListener listener);

    void setSystemVolumeType(int systemVolumeType);

    void setVoiceEarMonitorVolume(int volume);

    void startMic(int audioQuality);

    void stopMic();
}
