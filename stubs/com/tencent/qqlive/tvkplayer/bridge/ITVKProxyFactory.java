package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKQQLiveAssetRequester;
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView;

/**
 * Stand-in for the video player SDK's factory of player views: a view for a fixed surface and one
 * for scrolling (texture) surfaces.
 */
public interface ITVKProxyFactory {

    TVKPlayerVideoView createVideoView(Context context);

    TVKPlayerVideoView createVideoView_Scroll(Context context);

    ITVKQQLiveAssetRequester createQQLiveAssetRequester();

    ITVKPreloadMgr createPreloadMgr(Context context);
}
