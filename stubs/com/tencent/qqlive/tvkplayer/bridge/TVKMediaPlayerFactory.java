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
 * Stand-in for the video player SDK's default factory. Both kinds of view are the stand-in
 * TVKPlayerVideoView, which draws no frames (the SDK renderer is not part of this build).
 */
public class TVKMediaPlayerFactory implements ITVKProxyFactory {

    private static final TVKMediaPlayerFactory INSTANCE = new TVKMediaPlayerFactory();

    public static ITVKProxyFactory getProxyFactoryInstance() {
        return INSTANCE;
    }

    @Override
    public TVKPlayerVideoView createVideoView(Context context) {
        return new TVKPlayerVideoView(context);
    }

    @Override
    public TVKPlayerVideoView createVideoView_Scroll(Context context) {
        return new TVKPlayerVideoView(context);
    }

    /** A requester of its own for each caller (each keeps its own listener). */
    @Override
    public ITVKQQLiveAssetRequester createQQLiveAssetRequester() {
        return new ITVKQQLiveAssetRequester.Unreachable();
    }

    /** A download requester of its own for each caller (each keeps its own listener). */
    @Override
    public ITVKDownloadAssetRequester createDownloadAssetRequester() {
        return new ITVKDownloadAssetRequester.Unreachable();
    }

    /** A preloader of its own for each caller. */
    @Override
    public ITVKPreloadMgr createPreloadMgr(Context context) {
        return new ITVKPreloadMgr.Unavailable();
    }

    /** A player of its own for each caller; it keeps the view it is given. */
    @Override
    public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView, Looper looper) {
        ITVKMediaPlayer player = new TVKUnavailableMediaPlayer(context);
        player.updatePlayerVideoView(videoView);
        return player;
    }
}
