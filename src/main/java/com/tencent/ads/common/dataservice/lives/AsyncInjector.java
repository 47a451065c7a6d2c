package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;

/**
 * Work a request's owner adds to its loading, run off the main thread: fetchFodder gets what the
 * ads need (null: no error), convertResponse turns the answer into the owner's response object.
 */
public interface AsyncInjector {

    ErrorCode fetchFodder(VideoInfo videoInfo);

    Object convertResponse(LivesRequest request, VideoInfo videoInfo);
}
