package com.tencent.rtcengine.api.audio.audiosource;

/**
 * RTMP 推流的麦克风音频源。
 */
public interface IRTMPMicSource extends IAudioBaseSource {
    void setAudioRoute(int audioRoute);

    void setVoiceEarMonitorVolume(int volume);

    void enableVoiceEarMonitor(boolean enabled);

    void setAudioCaptureVolume(int volume);

    void startMic(int audioQuality);

    void stopMic();

    void setSystemVolumeType(int systemVolumeType);

    boolean isMicEnable();

    void muteLocalMic(boolean mute);

    int getAudioCaptureVolume();
}
