package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * What a music accompaniment plays: the original track and the accompaniment (dub) track, and
 * how often (in seconds) its progress is reported.
 */
public class RTCMusicAccompanyParam {
    private String originFilePath;
    private String dubFilePath;
    private float progressIntervalSec;

    public RTCMusicAccompanyParam(String originFilePath, String dubFilePath, float progressIntervalSec) {
        this.originFilePath = originFilePath;
        this.dubFilePath = dubFilePath;
        this.progressIntervalSec = progressIntervalSec;
    }

    public String getOriginFilePath() {
        return originFilePath;
    }

    public String getDubFilePath() {
        return dubFilePath;
    }

    public float getProgressIntervalSec() {
        return progressIntervalSec;
    }
}
