package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;
import android.os.Looper;

import com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKQQLiveAssetRequester;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView;

/**
 * Stand-in for the video player SDK's factory of player views (a view for a fixed surface and one
 * for scrolling (texture) surfaces) and of media players.
 */
public interface ITVKProxyFactory {

    TVKPlayerVideoView createVideoView(Context context);

    TVKPlayerVideoView createVideoView_Scroll(Context context);

    ITVKQQLiveAssetRequester createQQLiveAssetRequester();

    ITVKDownloadAssetRequester createDownloadAssetRequester();

    ITVKPreloadMgr createPreloadMgr(Context context);

    /** A player drawing into the given view (may be null: set later), run on the given looper. */
    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView, Looper looper);

    /** The device capability query; none without the SDK's engine. */
    default ITVKCapabilityQuery getCapabilityQuery() {
        return null;
    }
}
