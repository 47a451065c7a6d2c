package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.io.Serializable;

/**
 * The video info of an on-demand video, as the vinfo server answered it (kept with offline
 * downloads, so it is serializable).
 */
public class TVKVodVideoInfo extends TVKNetVideoInfo implements Serializable {

    /** how the video is delivered (8: a downloaded file) */
    public int downloadType;
    public String playUrl;
    /** backup addresses of the video, null when there are none */
    public String[] bakPlayUrl;

    public int getDownloadType() {
        return downloadType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String[] getBakPlayUrl() {
        return bakPlayUrl;
    }
}
