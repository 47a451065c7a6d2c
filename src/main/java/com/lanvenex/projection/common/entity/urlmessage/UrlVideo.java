package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

/**
 * A url cast request: the video to play by its url, with the offset to start from.
 */
@Keep
public class UrlVideo {
    public String mediaType = "video";
    public long offset;
    public UrlListVideo playUrls;
    public com.lanvenex.projection.common.entity.PlayExtraInfo playExtraInfo;

    public UrlVideo(SingleUrlVideo video) {
        this.playUrls = new UrlListVideo(video);
        if (video != null) {
            this.offset = video.offset;
        }
    }

    public UrlListVideo getPlayUrls() {
        return playUrls;
    }
}
