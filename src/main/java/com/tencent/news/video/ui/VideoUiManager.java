/*
 * Declares the contract between the player and a video UI panel: cover handling, title bar setup,
 * playback state updates, mute, full-screen and orientation, and moving the render view between
 * TNVideoView hosts. It also inherits widget registration and player UI control. In
 * BaseVideoUiManager, the view-hosting methods (bindVideoView, detachVideoView,
 * onAttachPlayerView) are what hand a render view from one host to another. The lifecycle
 * callbacks there (refreshState, onVideoInit, onPlaybackPaused, stop, onRelease) open or close the
 * event-bus subscription that feeds the panel.
 */
package com.tencent.news.video.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.ResetScene;
import com.tencent.news.qnplayer.ui.PlayerUiControl;
import com.tencent.news.qnplayer.ui.WidgetProvider;
import com.tencent.news.qnplayer.ui.WidgetRegistrar;
import com.tencent.news.video.TNVideoUiView;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.auth.VideoAuthViewBinder;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.video.videointerface.PlayStateListener;
import com.tencent.news.video.videointerface.StatusListener;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;

public interface VideoUiManager extends WidgetRegistrar, PlayerUiControl {
    void pause4();

    void stop();

    void initView();

    /**
     * 加载封面图
     *
     * @param imageUrl 封面图Url
     */
    void setCoverUrl(String imageUrl);

    void setCoverBitmap(Bitmap coverBitmap);

    void setCoverImage(ScalingUtils.ScaleType type, Drawable coverDrawable);

    void resetCover();

    void showCover();

    void setCoverVisible(boolean coverViewVisible);

    void hideCoverWithAnimation();

    void setCoverView(CoverView coverView);

    CoverView getCoverView();

    TNVideoView getPlayerView();

    void clearVideoView();

    void onReset();

    void onPlayerDetach();

    void onPlayerReset();

    void onVideoStart();

    void onRelease();

    Boolean isMuteState();

    void setOnMuteListener(VideoStateListener onMuteListener);

    void bringChildToFront(View view);

    /**
     * 设置播放列表
     *
     * @param playlist 播放列表
     */
    void setPlayerInfo(@NonNull Playlist playlist);

    /**
     * 设置sub title
     */
    void setSubTitle(String title);


    void setPlayLogicMode(int mode);

    boolean isSurfaceReady();

    void setAdMode(boolean isAd);

    void setVideoTitle(String title);

    /**
     * The video's ab test id, reported with the player's report info.
     */
    void setAbTestId(String abTestId);

    int getOrientation();

    boolean setupTitleBar(Item item, String title, int ztCategoryId,
                          boolean isDlnaEnable,
                          View.OnClickListener dlnaClickText,
                          View.OnClickListener dlnaClickIcon,
                          View.OnClickListener shareClickListenerText,
                          View.OnClickListener shareClickListenerIcon
    );

    void setVideoCallback(ToggleListener videoCallback);

    void setStatusListener(StatusListener statusListener);

    /**
     * 数据是否已经被初始化过
     */
    boolean isInitialized();

    boolean isControllerShowing();

    /**
     * 播放器被重置
     *
     * @param scene 重置场景
     */
    void resetScene(ResetScene scene);

    ITVKVideoViewBase getCurrentVideoView();

    /**
     * In BaseVideoUiManager, a null target means the manager's own view; play() runs first, and
     * the detached render view is returned, or null if there is no view.
     */
    ITVKVideoViewBase detachVideoView(@Nullable TNVideoView target);

    /**
     * In BaseVideoUiManager, binding the same view again only reattaches the panel, while a new
     * view first takes the panel and then the render view.
     */
    void bindVideoView(TNVideoView target);

    void onAttachPlayerView(ITVKVideoViewBase videoViewBase);

    void setVideoStateFlags(boolean autoRetry, boolean autoPlayNext);

    /**
     * BaseVideoUiManager ignores both flags and only ensures the event subscription exists.
     */
    void refreshState(boolean isInit, boolean needRelease);

    void setVideoSize(int width, int height);

    void setSeekEnabled(boolean enabled);

    /**
     * BaseVideoUiManager only reads the playlist from the given data and does not store the data
     * object.
     */
    void setUiData(VideoUiData uiData);

    VideoUiData getUiData();

    /**
     * BaseVideoUiManager keeps the flag and applies it to the panel now if the panel exists,
     * otherwise at initView.
     */
    void setUiLayerFlag(int flag);

    void setVideoPlayController(PlayController videoPlayController);

    /**
     * In BaseVideoUiManager, this is null until initView runs.
     */
    TNVideoUiView getVideoUiView();

    WidgetProvider getWidgetProvider();

    boolean shouldShowNetworkTips(BaseNetworkTipsView tipsView);

    boolean isInFullScreen();

    boolean isNetworkTipsShowing(BaseNetworkTipsView tipsView);

    void setViewConfig(VideoViewConfig viewConfig);

    boolean shouldHandleHorizontal();

    void setCoverListener(@Nullable CoverImageBinder imageBinder);

    void onPreAdPrepared();

    void setFullScreen(boolean isFullScreen);

    void setControllerVisible(boolean visible);

    void onNetworkChanged();

    void onPlayStart();

    /**
     * BaseVideoUiManager drops its event subscription here whatever the value of active, so a
     * later onVideoInit or refreshState is needed to receive events again.
     */
    void onPlaybackPaused(boolean active);

    void setPlayerSize(int width, int height);

    void updatePlayState(int playState, Boolean showMobileTips, Boolean showOperationPanel, boolean showCoverView, boolean showCenterPlayIcon);

    void setMuteClickCallBack(View.OnClickListener clickCallBack);

    void setMuteState(boolean isMute);

    void destroy();

    void updateFirstItem(Item item, String pageId);

    void setLandscape(boolean isLandscape);

    /**
     * 设置视图显隐性的匹配类型
     */
    void setScreenMode(int screenMode, boolean forceHide);

    void setOrientationState(boolean isVertical, int videoLeft, int videoTop);

    void setVideoStateListener(TipsViewHost stateListener);

    void setLiveMode(boolean isLiveMode);

    void setMarginRes(@DimenRes int marginLeftRes, @DimenRes int marginRightRes);

    void setAuthListener(VideoAuthViewBinder authListener);

    void hideAdPanel();

    void setProgress(int videoProgress);

    void setVideoParams(VideoParams params);

    void showAuthPanel();

    void hideLoading();

    void showError();

    void showLikeAnim(String biuUrl);

    void onSeekComplete();

    void setVideoEventListener(PlayStateListener videoEventListener);

    /**
     * When false, BaseVideoUiManager keeps the panel out of the bound view, so bus events
     * addressed to that view are not delivered.
     */
    void setUiAttachable(boolean supported);

    void setAutoPlay(boolean autoPlay);

    /**
     * In BaseVideoUiManager, this is skipped for a destroyed Activity and does nothing extra while
     * a subscription already exists.
     */
    void subscribe();
}
