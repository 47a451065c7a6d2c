/*
 * Declares five statistic reporting calls for frame, network, audio, video and bitrate data, each
 * taking an event id, a value named test and a time.
 */
package com.tencent.ilivesdk.qualityreportservice_interface;

public interface QualityEventReporter {
    void reportFrameStat(long eiEventId, long test, long time);
    void reportNetStat(long eiEventId, long test, long time);
    void reportAudioStat(long eiEventId, long test, long time);
    void reportVideoStat(long eiEventId, long test, long time);
    void reportBitrateStat(long eiEventId, long test, long time);
}
