package com.tencent.qqlive.tvkplayer.vinfo.apiinner;

import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

/**
 * Where a vod play-info request hands its result: the video info, or the error.
 */
public interface VinfoResultCallback {

    void onFailure(int requestId, TVKError tvkError);

    void onSuccess(int requestId, TVKVodVideoInfo tvkVodVideoInfo);
}
