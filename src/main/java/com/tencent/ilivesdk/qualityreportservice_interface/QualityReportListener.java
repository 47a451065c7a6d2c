/*
 * Declares the callbacks a quality reporting implementation receives during a live session. They
 * cover session start and end, room join, stream start and stop, and playback measurements such as
 * frame rate, latency, jitter, resolution, codec, bitrate and volume. They also cover errors,
 * network changes, timeouts, reconnects, disconnects and packet loss, a reset, and markers for
 * entering or switching rooms.
 */
package com.tencent.ilivesdk.qualityreportservice_interface;

import android.os.Bundle;

public interface QualityReportListener {

    void onSessionStart();
    void onSessionEnd();
    void onRoomJoin(int rid);

    void onStreamStart();
    void onStreamStop();
    void onFrameRate(int delayMs);
    void onLatency(long latency);
    void onResolutionChanged(int width, int height);
    void onJitter(long jitter);
    void onCodecChanged(int codec);
    void onErrorCode(int uiErrorCode);
    void onFlush();
    void onEventRecorded(long timestamp, String eventName, boolean critical);
    void onQualityLevel(int qualityLevel);

    void onExtraReport(long tick, boolean isRender, boolean isSend, boolean isFinish, Bundle bundle);

    void onMessageSent(long delayMs, int res);

    void onNetworkChanged(int networkType);

    void onTimeout(long packetNum);

    void onReconnect();

    void onDisconnect();

    void onVolumeChanged(int left, int right);

    void onPing();

    void onPacketLost(long packetNum);

    void onBitrateChanged(int bitrateVideo, int bitrateAudio);

    void onReset();

    /** Entering a room starts: the first entry of the page, or a switch to another room. */
    void onEnterStart();

    void onSwitchEnterStart();
}
