package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * Where a video's info came from: the online info request (the default) or the offline download
 * proxy's stored copy.
 */
public enum TVKVideoInfoFromType {
    FROM_TYPE_CGI,
    FROM_TYPE_DL_PROXY
}
