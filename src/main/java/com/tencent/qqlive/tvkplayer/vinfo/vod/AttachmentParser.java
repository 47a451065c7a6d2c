package com.tencent.qqlive.tvkplayer.vinfo.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

/**
 * What the vinfo parser made of one answer: its error part, and the video info when the error code
 * is 0.
 */
public class AttachmentParser {

    private final PushTokenHandler errInfo;
    private final TVKVodVideoInfo videoInfo;

    public AttachmentParser(PushTokenHandler errInfo, TVKVodVideoInfo videoInfo) {
        this.errInfo = errInfo;
        this.videoInfo = videoInfo;
    }

    public PushTokenHandler getErrInfo() {
        return errInfo;
    }

    public TVKVodVideoInfo getVideoInfo() {
        return videoInfo;
    }
}
