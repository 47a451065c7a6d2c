package com.tencent.qqlive.tvkplayer.qqliveasset.track.vinfo;

import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * A subtitle track that the video info brought (not one the app added): it keeps the subtitle it
 * was made from.
 */
public class TVKSubtitleTrackInfoInner extends TVKTrackInfo {

    private final TVKNetVideoInfo.SubTitle subTitle;

    public TVKSubtitleTrackInfoInner(String trackName, TVKNetVideoInfo.SubTitle subTitle) {
        super(3, trackName);
        this.subTitle = subTitle;
    }

    public TVKNetVideoInfo.SubTitle getSubTitle() {
        return subTitle;
    }
}
