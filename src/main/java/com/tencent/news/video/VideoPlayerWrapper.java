/*
 * Wraps one PlayController made by a player factory, wiring it to a play manager, a video UI and,
 * once enabled, an authorization page. The constructors all chain down to the factory form, which
 * gets a manager from the factory when none is passed. Authorization stays off until setupAuth
 * runs, either directly or through getAuthHelper. After that, definition switches for enabled
 * media wait on an auth request, and video params get a cookie provider. setVideoView and
 * setupAuth can be called in either order, since each passes the view set earlier to the auth
 * page.
 */
package com.tencent.news.video;

import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.MediaInfo;
import com.tencent.news.qnplayer.tvk.DefinitionSwitcher;
import com.tencent.news.video.auth.VideoAuthController;
import com.tencent.news.video.auth.VideoAuthPage;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.vinfo.QimeiParamProvider;

import kotlin.Unit;

/**
 * Owns one PlayController and optionally an auth page; auth is off until setupAuth or
 * getAuthHelper runs.
 */
public class VideoPlayerWrapper {

    public PlayController player;

    public VideoAuthPage authHelper;
    public VideoUiManager videoView;
    public boolean authEnabled;
    public int playScene;
    public Object playSceneData;
    
    public VideoPlayerWrapper(Context context){ this(context, null);}

    public VideoPlayerWrapper(Context context, boolean ijkPlayer) {
        this(context,null,ijkPlayer);
    }

    public VideoPlayerWrapper(Context context, VideoPlayManager playManager) {
        this(context,playManager,false);
    }

    public VideoPlayerWrapper(Context context, VideoPlayManager playManager, boolean isIjkPlayer) {
        this(context,playManager, VideoPlayerFactory.createFactory(isIjkPlayer));
    }

    public VideoPlayerWrapper(Context context, VideoPlayManager playManager, @NonNull VideoPlayerFactory.PlayerFactory<VideoPlayManager> factory){
        player = com.tencent.news.video.factory.VideoPlayerFactory.createPlayer(context,factory);
        // Without a caller-supplied manager, the factory provides one, so the player still gets a
        // manager attached.
        if (playManager == null) {
            playManager = factory.obtain();
            PlayerRecycler.logDebug("create play manager at TNMediaPlayer, %s",playManager.getTagBase());
        }
        player.attachPlayer(playManager);
    }

    public void setVideoView(VideoUiManager videoView) {
        this.videoView = videoView;
        player.setVideoUi(videoView);
        // authHelper is null until setupAuth runs, so the flag guards this call; setupAuth itself
        // passes along a view set earlier.
        if (authEnabled) {
            authHelper.setVideoUi(videoView);
        }
    }

    public void setupAuth() {
        authEnabled = true;
        authHelper = new VideoAuthPage("49999");
        authHelper.attachToPlayer(player.getTvkHolder());
        if (videoView != null) {
            authHelper.setVideoUi(videoView);
        }
        // Params bound before auth was enabled got no cookie provider from attachCookieProvider,
        // so they are given one here.
        if (player.getVideoParams() != null) {
            attachCookieProvider(player.getVideoParams());
        }
        player.setAuthListener(authHelper);
        // Replaces the player's definition listener: media that are not enabled switch at once,
        // and enabled media go through requestAuth first.
        player.setTvkListener(new DefinitionSwitcher() {
            @Override
            public void switchDefinition(@NonNull MediaInfo mediaInfo) {
                // A plain definition switch never keeps the forward time.
                doSwitch(mediaInfo,false);
            }

            public void doSwitch(@NonNull MediaInfo mediaInfo, boolean keepForwardTime) {
                if (!mediaInfo.isEnabled()) {
                    player.switchDefinition(mediaInfo, keepForwardTime);
                } else {
                    // Definitions that need authorization switch only after the auth request returns
                    authHelper.requestAuth(mediaInfo.getKey(),key -> {
                        // The returned key is not used; the switch uses the mediaInfo and
                        // keepForwardTime captured when the request was made.
                        return onAuthResult(mediaInfo,keepForwardTime,key);
                    });
                }
            }

            private Unit onAuthResult(MediaInfo mediaInfo, boolean keepForwardTime, String key){
                player.switchDefinition(mediaInfo, keepForwardTime);
                return Unit.INSTANCE;
            }

        });
    }

    /**
     * Enables auth lazily on the first call, so later calls return the same page unless setupAuth
     * is called again directly.
     */
    public VideoAuthController getAuthHelper() {
        if (authHelper == null) {
            setupAuth();
        }
        return authHelper;
    }

    public PlayController getPlayer() {
        return player;
    }

    /**
     * The title bar at the top of the player; the video view is the VideoPlayerLayer that
     * VideoPlayerFactory creates.
     */
    public BaseVideoTitleBar getTopTitleLayer() {
        // Requires setVideoView to have received a VideoPlayerLayer; any other type fails the
        // cast, and a null view throws.
        return ((VideoPlayerLayer) videoView).titleBar;
    }

    public VideoUiManager getVideoView() {
        return videoView;
    }

    public void setPlayScene(int scene, Object sceneData) {
        playScene = scene;
        playSceneData = sceneData;
    }

    public void bindDataSource(VideoDataSource dataSource) {
        player.setViewConfig(dataSource.getVideoViewConfig());
        // The cookie provider is set on the params before the player receives them, and the data
        // source's callback runs last, after the player is configured.
        attachCookieProvider(dataSource.getVideoParams());
        player.setVideoParams(dataSource.getVideoParams());
        player.setVideoReportInfo(dataSource.getVideoReportInfo());
        if (dataSource.getCallback() != null) {
            dataSource.getCallback().onDataSource(dataSource);
        }
    }

    public final void attachCookieProvider(VideoParams params) {
        // Does nothing before setupAuth or for null params; each call sets a new
        // QimeiParamProvider.
        if (authEnabled && params != null) {
            params.setCookieProvider(new QimeiParamProvider());
        }
    }

}
