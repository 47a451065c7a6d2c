package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.io.Serializable;

/**
 * The video info of an on-demand video, as the vinfo server answered it (kept with offline
 * downloads, so it is serializable).
 */
public class TVKVodVideoInfo extends TVKNetVideoInfo implements Serializable {
}
