/*
 * Drives the player's UI layer. It builds the title bar and controller over the video UI view,
 * keeps the cover, countdown bottom layer, network tips and pay panel in a fixed stacking order,
 * and passes player callbacks (init, prepared, playing, buffering, pause, errors) on to those
 * views. The view state in viewState moves between 3001, 3002 and 3003 through setState, which
 * runs updateState and then applyPlayState. applyPlayState picks a switchTo* helper, which
 * requests an Activity orientation, shows or hides the system UI and pushes the new state to the
 * play controller. The nested ScreenOrientationListener turns sensor angles into these states
 * while autoOrientation is set. initView has to run first, because many methods use titleBar and
 * controller without null checks.
 */
package com.tencent.news.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.extension.ViewAccessibility;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.detail.SystemUiHelper;
import com.tencent.news.kkvideo.view.ContinuousPlayTipView;
import com.tencent.news.kkvideo.view.VideoCountDownBottomLayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.live.PipControl;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.ResetScene;
import com.tencent.news.qnplayer.ui.VideoViewStateKt;
import com.tencent.news.qnplayer.ui.WidgetProvider;
import com.tencent.news.qnplayer.ui.WidgetRegistry;
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.CctvArticleReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.ad.VideoAdController;
import com.tencent.news.video.ad.VideoAdProvider;
import com.tencent.news.video.api.VideoViewResIds;
import com.tencent.news.video.auth.VideoAuthViewBinder;
import com.tencent.news.video.ui.BaseVideoUiManager;
import com.tencent.news.video.videointerface.PlayStateListener;
import com.tencent.news.video.videointerface.StatusListener;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsViewV1;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.coverview.UrlCoverBinder;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.news.video.view.titlebarview.VideoTitleBarFactory;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.video.view.widget.VideoControlListener;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.view.api.VideoSurfaceHost;

import java.lang.ref.WeakReference;

/**
 * Fields are public. The nested ScreenOrientationListener reads context, viewState,
 * autoOrientation, videoParams, widgetRegistry and videoPlayController directly through its weak
 * reference to the layer.
 */
public class VideoPlayerLayer extends BaseVideoUiManager {
    /**
     * Stays null until initView asks the title bar factory for an instance matching uiType.
     * setupTitleBar returns false while it is still null.
     */
    public BaseVideoTitleBar titleBar = null;
    /**
     * Created in initView from the title bar. Most methods call it without a null check, so they
     * need initView to have run.
     */
    public ControllerView controller;
    /**
     * Null until setViewConfig, which replaces null with a default config. With no config,
     * isControllerShowing returns true and isFullScreenEnabled returns false.
     */
    public VideoViewConfig viewConfig = null;

    /**
     * Kept so resetCover can hand the same image source to whichever cover is current, including
     * one swapped in later by setCoverView.
     */
    @Nullable
    public CoverImageBinder coverImageProvider;
    /**
     * Last non-null params passed to setVideoParams. isInitialized only checks that this is set.
     */
    public VideoParams videoParams = null;

    /**
     * Remembered even while no countdown layer exists. onPlaying reads it to decide whether to
     * show the layer.
     */
    public boolean countDownVisible;

    /**
     * Stored so ensureCountDownLayer can apply it to a countdown layer created later.
     */
    public int commentVisibility = 0;

    // 3001 列表内，3002 全屏
    public int viewState = 3001;
    /**
     * Created lazily by ensureCountDownLayer. showCoverAndTip uses it without a check, so it
     * relies on updatePlayState having ensured it first.
     */
    public VideoCountDownBottomLayer countDownLayer;
    /**
     * Taken from the VideoAdProvider service in initMidAd. Stays null when that service or its
     * controller is absent.
     */
    @Nullable
    public VideoAdController midAdController;

    /**
     * Looked up by the service name "adVideoCompanionController" in initCompanionAd. It can be
     * null, and every use checks for that.
     */
    @Nullable
    public com.tencent.news.tad.business.ui.controller.VideoAdController adCompanionController;

    /**
     * Told the target state each time a switchTo* helper or applyOrientationChange changes the
     * state or orientation.
     */
    public StatusListener statusListener;
    /**
     * Receives onPlayStart when the loading or buffering indicator is shown, and onPlayStop when
     * it is hidden. These events follow the spinner, not the playback itself.
     */
    @Nullable
    public PlayStateListener playStateListener;

    /**
     * Last Activity orientation requested through setActivityOrientation, or set by
     * setOrientationState. It is passed with viewState to controller.applyScreenType.
     */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Shared three ways: handed to the controller as its widget proxy in initView, returned by
     * getWidgetProvider, and queried for a VideoControlListener by the orientation listener.
     */
    public WidgetRegistry widgetRegistry = new WidgetRegistry();
    /**
     * Set by setAuthListener. While it exists, its pay panel view is raised with the title bar in
     * bringOverlaysToFront.
     */
    public VideoAuthViewBinder authPanel = null;

    /**
     * Attached to each cover that setCoverView installs. A tap on the cover's play button runs the
     * play controller's resume check.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            videoPlayController.runResumeCheck();
        }
    };

    /**
     * Saved by suspendControls on the first suspend and restored, then cleared, by resumeControls.
     * The same goes for playButtonWasOn.
     */
    public boolean controllerWasVisible = false;
    public boolean playButtonWasOn = false;
    /**
     * Built with this layer. It is started or stopped by the orientation lock, video init, pause,
     * release and the state switches, and resumed when playback starts.
     */
    public OrientationHelper2 orientationManager = new OrientationHelper2(this);
    /**
     * False by default. setOrientationLock keeps it equal to the negation of the lock flag.
     */
    public boolean autoOrientation = false;

    public VideoPlayerLayer(Context context, int uiType, TNVideoView videoView) {
        super(context, uiType, videoView);
    }

    @Override
    public void initView() {
        // The base setup runs first, because the steps below attach to videoUiView and bind
        // videoPlayController, both of which come from the base class.
        super.initView();

        // The title bar is created before the controller because ControllerView takes it in its
        // constructor.
        titleBar = Services.call(VideoTitleBarFactory.class)
                .createTitleBar(context, uiType);
        videoUiView.attachTitleBar(titleBar);

        controller = new ControllerView(context, titleBar, uiType);
        // The controller is bound to the player and the widget registry before it is attached to
        // the UI view.
        controller.bindPlayer(videoPlayController);
        controller.bindWidgetProxy(widgetRegistry);
        videoUiView.attachControllerView(controller);

        // 支持自动旋转且不处于 3003 状态时，开始监听重力感应
        if (autoOrientation && viewState != 3003) {
            orientationManager.start(true);
        }

        // The ads are set up last, since both read controller.controllerView to wire their
        // listeners.
        initMidAd();

        initCompanionAd();
    }

    @Override
    public TNVideoView getPlayerView() {
        return videoView;
    }

    @Override
    public void attachNextVideoTipView(NextVideoTipView tipView) {
        // Guarded, because either the controller or its inner view may not exist yet.
        if (controller != null && controller.controllerView != null) {
            controller.controllerView.attachNextVideoTipView(tipView);
        }
    }

    @Override
    public void hideCoverWithAnimation() {
        // The cover is made visible and its spinner turned off before the fade-out starts, so the
        // animation runs on a shown view. The controller then hides its own cover state.
        coverView.setVisibility(View.VISIBLE);
        coverView.setProgressBarState(false);
        coverView.playCoverImageGoneAnim();
        controller.hideCoverWithAnimation();
    }

    @Override
    public void resetCover() {
        // The stored provider is reapplied before the reset, so a reset cover keeps the same image
        // source.
        if (coverView != null) {
            coverView.setCoverImageProvider(coverImageProvider);
            coverView.onReset();
        }
    }

    @Override
    public void setCoverView(CoverView newCoverView) {
        if (newCoverView == null) {
            return;
        }
        // The loading state is read from the outgoing cover before the swap. For example, if the
        // old cover shows a spinner, showLoading runs on the new cover so the spinner carries
        // over.
        boolean isLoading = coverView != null && coverView.isLoading();
        // Passing the same instance skips the swap, and only the overlays are raised again.
        if (newCoverView != coverView) {
            if (coverView != null) {
                videoUiView.removeView(coverView);
            }
            coverView = newCoverView;

            coverView.setVideoParams(videoParams);
            coverView.setOnPlayClickListener(playClickListener);
            videoUiView.attachCover(coverView);

            if (isLoading) {
                showLoading();
            }
        }

        // Runs for a new cover and for an unchanged one alike, so the title bar and pay panel end
        // up above the cover.
        bringOverlaysToFront();
    }

    /**
     * 调整部分自定义视图的层级关系， 确保总显示在播放器控制层上
     */
    @Override
    public void bringChildToFront(View child) {
        // The tips view is found by the container id and raised when it is not among the two
        // topmost children. With 6 children, index 3 is below 4 and gets raised, while index 4 or
        // 5 is left where it is.
        LinearLayout netLayout = (BaseNetworkTipsView) videoUiView.findViewById(VideoViewResIds.videoContainerId);
        if (netLayout != null && videoUiView.indexOfChild(netLayout) < videoUiView.getChildCount() - 2) {
            netLayout.bringToFront();
        }

        // The pay panel view is read only when an auth panel exists. Otherwise the comparison
        // below uses null.
        ViewGroup authRelativeLayout = authPanel != null ? authPanel.payPanelView() : null;
        // For any child other than the title bar, the pay panel or the tips view, the overlays are
        // raised again so they stay above that child.
        if (child != titleBar && child != authRelativeLayout && child != netLayout) {
            bringOverlaysToFront();
        }
    }

    /**
     * The title bar is raised first and the pay panel second, which leaves the pay panel on top of
     * everything.
     */
    public final void bringOverlaysToFront() {
        if (titleBar != null) {
            titleBar.bringToFront();
        }

        if (authPanel != null) {
            authPanel.payPanelView().bringToFront();
        }
    }

    @Override
    public void suspendControls() {
        // Visibility is captured only on the first suspend. Controller visible, then suspend: the
        // flag becomes true and the controller is hidden. A second suspend keeps the flag true
        // instead of recording the now-hidden state.
        if (controller.controllerView != null) {
            if (!controllerWasVisible) {
                controllerWasVisible = ((View) controller.controllerView).getVisibility() == View.VISIBLE;
                ((View) controller.controllerView).setVisibility(View.INVISIBLE);
            }
        }
        // The cover's play button state is captured once in the same way. The button is then
        // hidden for the current viewState whether or not it was on.
        if (!playButtonWasOn) {
            playButtonWasOn = coverView.getPlayButtonState();
        }
        coverView.setPlayButtonState(false, viewState);
    }

    @Override
    public void resumeControls() {
        // Only what suspend saw as visible is restored. The flags are then cleared so the next
        // suspend captures afresh.
        if (controller.controllerView != null && controllerWasVisible) {
            ((View) controller.controllerView).setVisibility(View.VISIBLE);
            controllerWasVisible = false;
        }
        if (playButtonWasOn) {
            coverView.setPlayButtonState(true, viewState);
            playButtonWasOn = false;
        }
    }

    @Override
    public void setVideoCallback(ToggleListener listener) {
        controller.setToggleListener(listener);
    }

    @Override
    public void setVideoParams(@Nullable VideoParams videoParams) {
        // Null is ignored, so earlier params stay in place and isInitialized keeps returning true.
        if (videoParams == null) {
            return;
        }
        this.videoParams = videoParams;
        // The guest icon is null when the params carry no CP info.
        String guestIcon = videoParams.getCpInfo() == null ? null : videoParams.getCpInfo().icon;
        // titleBar is used unguarded here and needs initView to have run.
        titleBar.setVideoParams(videoParams);
        titleBar.setTitleInfo(videoParams.getCpTitle(),
                        videoParams.getPvCount(),
                        videoParams.getZanCount(),
                        guestIcon);
        controller.setVideoParams(videoParams);
        // Countdown data is filled only when the layer exists. updatePlayState fills a layer
        // created later from the stored videoParams.
        if (countDownLayer != null) {
            countDownLayer.setData(this.videoParams.getTotalTime());
            countDownLayer.setPlayVideoNum(videoParams.getPlayCount(), videoParams.getVideoNum());
            countDownLayer.setUnAuditVideoWeiBo(videoParams.isUnAuditVideoWeiBo());
            // The continuous-play tip lives inside the countdown layer, so it is reached only
            // through it.
            if (getContinuousPlayTip() != null) {
                getContinuousPlayTip().setVideoParams(this.videoParams);
            }
        }

        if (coverView != null) {
            coverView.setVideoParams(videoParams);
        }

        if (midAdController != null) {
            midAdController.setVideoParams(videoParams);
        }
    }

    @Override
    public void setVideoTitle(String title) {
        controller.setVideoTitle(title);
    }

    /**
     * Updates the lock button and autoOrientation together. isJump is passed straight to the
     * orientation manager's start.
     */
    public void setOrientationLock(boolean lock, boolean isJump) {
        controller.setLockScreenBtnState(lock);
        autoOrientation = !lock;
        if (autoOrientation) {
            orientationManager.start(isJump);
        } else {
            orientationManager.stop();
        }
    }

    @Override
    public boolean isOrientationLocked() {
        return !autoOrientation;
    }

    /**
     * Reports the controller's gesture-enabled flag. shouldHandleHorizontal returns the same
     * value.
     */
    public boolean isHorizontalLayout() {
        return controller.isGestureEnabled();
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setLandscape(boolean landscape) {
        // setLandscape(true) becomes setOrientationLock(true, true): autoOrientation turns false
        // and the orientation manager stops. false unlocks and starts the manager with isJump
        // true.
        setOrientationLock(landscape, true);
    }

    @Override
    public void toggleController() {
        // A showing controller goes through its hide-timeout path; a hidden one is shown after its
        // delay.
        if (controller.isControllerShowing()) {
            controller.onHideTimeout();
        } else {
            controller.showControllerDelayed();
        }
    }

    @Override
    public int getState() {
        return viewState;
    }

    @Override
    public void setAbTestId(String abTestId) {
        // Writes the id into the report info held by the play controller. Nothing happens when the
        // controller or its report info is missing.
        VideoReportInfo reportInfo = videoPlayController == null ? null : videoPlayController.getVideoReportInfo();
        if (reportInfo != null) {
            reportInfo.videoABTest = abTestId;
        }
    }

    @Override
    public void setAdMode(boolean playAd) {
        controller.adMode = playAd;
    }

    @Override
    public void setPlayLogicMode(int playMode) {

        if (controller != null && controller.controllerView != null) {
            controller.controllerView.setPlayLogicMode(playMode);
        }
    }

    @Override
    public boolean isSurfaceReady() {
        // False when there is no current view or it is not a VideoSurfaceHost. Otherwise the
        // host's own surface readiness is returned.
        return getCurrentVideoView() instanceof VideoSurfaceHost
                && ((VideoSurfaceHost) getCurrentVideoView()).isSurfaceReady();
    }

    @Override
    public ITVKVideoViewBase getCurrentVideoView() {
        // Null when there is no videoView.
        return videoView == null ? null : videoView.getCurrentVideoView();
    }

    @Override
    public CoverView getCoverView() {
        return coverView;
    }

    @Override
    public void onRelease() {
        // After the base release, queued controller messages are dropped before the controller
        // itself is released.
        super.onRelease();

        controller.removeAllMessages();
        controller.release();

        if (videoView != null) {
            videoView.onRelease();
        }

        // Orientation updates are stopped so the sensor no longer drives setState on a released
        // layer.
        orientationManager.stop();

        if (midAdController != null) {
            midAdController.release();
        }

        if (adCompanionController != null) {
            adCompanionController.release();
        }
    }

    @Override
    public void resetScene(ResetScene resetScene) {
        // The cover resets for the current viewState, and the controller is hidden, stopped and
        // marked as not showing.
        coverView.onReset(viewState);
        controller.hideAndStop();
        controller.setShowing(false);

        titleBar.onReset();

        controller.cancelLongPress();

        // The companion ad gets the same reset scene, so it can tell a completion reset from a
        // plain one.
        if (adCompanionController != null) {
            adCompanionController.setResetScene(resetScene);
        }
    }

    @Override
    public void onReset() {
        // A plain reset passes ResetScene.NONE.
        resetScene(ResetScene.NONE);
    }

    @Override
    public void onPlayerDetach() {
        super.onPlayerDetach();
        controller.onPlayerDetach();
    }

    @Override
    public void onPlayerReset() {
        super.onPlayerReset();
        // The controller may not exist yet if the player resets before initView.
        if (controller == null) {
            return;
        }
        controller.onHideTimeout();
    }

    @Override
    public void onLoadingEnd() {
        // The end of loading turns the spinner off and reports onPlayStop, which matches
        // hideLoading.
        coverView.setProgressBarState(false);
        if (playStateListener != null) {
            playStateListener.onPlayStop();
        }
    }

    @Override
    public void onPlaybackPaused(boolean completion) {
        // The controller, the title bar and the countdown (only if attached) stop. Orientation
        // updates stop, so rotating while paused does not switch the view state.
        super.onPlaybackPaused(completion);
        controller.onStop();
        titleBar.onStop();
        if (countDownLayer != null && countDownLayer.getParent() != null) {
            countDownLayer.onStop();
        }
        orientationManager.stop();
        // The companion ad gets COMPLETION when playback finished and NONE for any other pause.
        if (adCompanionController != null) {
            adCompanionController.setResetScene(completion ? ResetScene.COMPLETION : ResetScene.NONE);
        }
    }

    @Override
    public void onVideoPause(boolean showPauseState) {
        // The controller always handles the pause. The play button is set to 7001 only when the
        // caller asks for the pause state.
        controller.onPause();
        if (showPauseState) {
            controller.setPlayButton(7001, true);
        }
    }

    @Override
    public void onVideoInit(boolean init, boolean forceSurface) {
        super.onVideoInit(init, forceSurface);
        if (videoView != null) {
            // useSurface trace: forceSurface true gives true. Otherwise it takes the params'
            // isUseSurface. With no params it stays false.
            boolean useSurface = false;
            if (!forceSurface) {
                if (videoParams != null && videoParams.isUseSurface()) {
                    useSurface = true;
                }
            } else {
                useSurface = true;
            }
            videoView.onInit(init, useSurface);
        }
        // Orientation listening restarts on each init under the same condition as in initView:
        // auto orientation on and not in 3003.
        if (autoOrientation && viewState != 3003) {
            orientationManager.start(true);
        }
        // The auth panel resets on each video init.
        if (authPanel != null) {
            authPanel.onAuthReset();
        }
        // The cover is raised last so it sits above the newly initialised video view.
        coverView.bringToFront();
    }

    /**
     * The play state becomes 7003 or 7002 depending on the player controller. Ad playback hides
     * the countdown layer and skips onVideoStart. The cover (which holds the CP error views)
     * stays on top while the player controller shows a CP error.
     */
    @Override
    public void onPlaying(boolean firstPlay) {
        // hideLoading runs first, which also reports onPlayStop to the play state listener.
        hideLoading();
        if (videoPlayController.isPlayingAD()) {
            titleBar.onAdPlaying();
        } else {
            titleBar.onVideoPlaying(firstPlay);
        }
        // During an ad the countdown is made invisible. Otherwise it is shown and raised only when
        // countDownVisible is set, and left untouched when it is not.
        if (countDownLayer != null) {
            if (videoPlayController.isPlayingAD()) {
                countDownLayer.setVisibility(View.INVISIBLE);
            } else if (countDownVisible) {
                countDownLayer.setVisibility(View.VISIBLE);
                countDownLayer.bringToFront();
            }
        }
        // The play button goes to 7003 for live playback and to 7002 otherwise, passing false in
        // both cases.
        if (videoPlayController.isLive()) {
            controller.setPlayButton(7003, false);
        } else {
            controller.setPlayButton(7002, false);
        }
        controller.onPrepared(firstPlay);
        // The controller is raised after onPrepared, so it sits above the countdown layer raised
        // just before.
        controller.bringToFront();
        if (!videoPlayController.isPlayingAD()) {
            controller.onVideoStart(false);
        }
        if (controller.controllerView != null) {
            controller.controllerView.updateVideoCareTrySeeParams(videoParams);
        }
        // The companion ad gets the params through setVideoParams while an ad plays, and through
        // setCoverVideoParams for normal content.
        if (adCompanionController != null) {
            if (videoPlayController.isPlayingAD()) {
                adCompanionController.setVideoParams(videoParams);
            } else {
                adCompanionController.setCoverVideoParams(videoParams);
            }
        }
        // onVideoStart reaches the countdown only when the layer is attached to a parent.
        if (countDownLayer != null && countDownLayer.getParent() != null) {
            countDownLayer.onVideoStart();
        }
        videoUiView.setupMuteStateAndIcon();
        videoUiView.initDumpInfoTips();
        if (videoPlayController.mCpErrorShowing) {
            coverView.setVisibility(View.VISIBLE);
            coverView.bringToFront();
        }
        // The video view starts before orientation updates resume.
        if (videoView != null) {
            videoView.onStart();
        }
        orientationManager.resume();
    }

    @Override
    public void showLoading() {
        // The cover shows its loading state for the current viewState.
        coverView.setLoading(viewState);

        // maxWidth > 0 raises the controller, and maxHeight > 0 then raises the title bar and pay
        // panel above it. With no config, nothing is raised.
        if (viewConfig != null && viewConfig.maxWidth > 0) {
            controller.bringToFront();
        }

        if (viewConfig != null && viewConfig.maxHeight > 0) {
            bringOverlaysToFront();
        }

        // onPlayStart here marks that the loading spinner is now shown.
        if (playStateListener != null) {
            playStateListener.onPlayStart();
        }
    }

    @Override
    public void hideLoading() {
        // The cover hides its loading for the current viewState, also told whether the play
        // controller is still in its inited state.
        coverView.hideLoading(viewState, videoPlayController.isInInitedState());
        if (playStateListener != null) {
            playStateListener.onPlayStop();
        }
    }

    @Override
    public void onBuffering() {
        // Buffering makes the cover visible with its spinner. The cover is raised after the
        // controller so it ends up above it.
        coverView.setVisibility(View.VISIBLE);
        coverView.setProgressBarState(true);
        controller.bringToFront();
        coverView.bringToFront();
        if (playStateListener != null) {
            playStateListener.onPlayStart();
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Errors are dropped when no cover exists.
        if (coverView != null) {
            coverView.onError(what, extra);
        }
    }

    @Override
    public void onLiveError(int what, int extra) {
        if (coverView != null) {
            coverView.onLiveError(what, extra);
        }
        // The title bar keeps only its left button and saves its previous state. onLiveEnd calls
        // showOnlyLeftBtn, the variant without the save.
        titleBar.showOnlyLeftBtnWithSaveState();
    }

    @Override
    public void onLiveEnd() {
        if (coverView != null) {
            coverView.onLiveEnd();
        }
        titleBar.showOnlyLeftBtn();
    }

    @Override
    public boolean showCpError(Item item, String message, int code, boolean canRetry,
            View.OnClickListener firstListener, View.OnClickListener secondListener,
            View.OnClickListener thirdListener, View.OnClickListener fourthListener) {
        // The controller's inner view is hidden at once before the error appears on the cover.
        if (controller != null && controller.controllerView != null) {
            controller.controllerView.hideImmediate();
        }
        // The error is shown only when the cover is attached to a parent, and then true is
        // returned. Otherwise false tells the caller the message was not displayed.
        if (coverView != null && coverView.getParent() != null) {
            coverView.onCpError(item, message, code, viewState, canRetry, 5000L,
                    firstListener, secondListener, thirdListener, fourthListener);
            return true;
        }
        return false;
    }

    @Override
    public void onPreAdPrepared() {
        // With a controller view, the controller gets 4 (the value of View.INVISIBLE) and is told
        // about the ad. Without one, the UI view handles it.
        if (controller != null && controller.controllerView != null){
            controller.setVisibility(4);
            controller.controllerView.onPreAdPrepared();
        } else {
            videoUiView.onPreAdPrepared();
        }
    }

    @Override
    public void showLikeAnim(@Nullable String likeDesc) {
        controller.showLikeAnim(likeDesc);
    }

    @Override
    public void onVideoPrepared(boolean canAutoPlay, boolean forceShow) {
        // The cover goes to its prepared state. showing is first cleared, then set to canAutoPlay
        // right after the attached flag takes the same value.
        coverView.onPrepared(viewState);
        controller.setShowing(false);
        controller.setCoverVisible(isCoverVisible());

        controller.setAttached(canAutoPlay);
        controller.setShowing(canAutoPlay);

        // Whether the controls and the cover image show right away is decided by forceShow.
        updateControls(forceShow);

        // 0 is the value of View.VISIBLE. The controller is then raised above the cover.
        controller.setVisibility(0);
        controller.bringToFront();
        // The article report is made only when the params carry an item.
        if (videoParams != null && videoParams.getItem() != null) {
            CctvArticleReporter.reportCctvArticle(context, videoParams.getItem());
        }
    }

    public void updateControls(boolean forceShow) {
        // forceShow shows the controls at once and raises the cover with its image. Otherwise the
        // controls hide at once and the title bar gets a delayed hide with maxHeight, or -1 when
        // there is no config.
        if (forceShow) {
            controller.showControllerImmediately();
            coverView.setCoverImageState(true);
            coverView.bringToFront();
        } else {
            controller.hideControllerImmediately();
            titleBar.setDelayHide(viewConfig == null ? -1 : viewConfig.maxHeight);
        }
    }

    @Override
    public void setCoverListener(@Nullable CoverImageBinder provider) {
        // Stored even with no cover, so a later resetCover can apply it.
        this.coverImageProvider = provider;
        if (coverView != null) {
            coverView.setCoverImageProvider(provider);
        }
    }

    @Override
    public void setCoverImage(ScalingUtils.ScaleType scaleType, Drawable bitmap) {
        // Ignored when no cover exists; otherwise the scale type is set before the drawable.
        if (coverView != null) {
            coverView.setCoverScaleType(scaleType);
            coverView.setCoverBackground(bitmap);
        }
    }

    @Override
    public void setCoverBitmap(Bitmap bitmap) {
        // coverView is used unguarded here.
        coverView.setCoverImage(bitmap);
    }

    @Override
    public void setCoverUrl(String url) {
        // The url is wrapped in a UrlCoverBinder and stored as the provider, so a later resetCover
        // reuses it.
        UrlCoverBinder binder = (UrlCoverBinder) (coverImageProvider =
                new UrlCoverBinder(url));
        if (coverView != null) {
            coverView.setCoverImageProvider(binder);
        }
    }

    @Override
    public void showCover() {
        // The cover becomes visible with its image, is set for the current viewState and is
        // raised. play() reaches this method.
        coverView.setVisibility(View.VISIBLE);
        coverView.setCoverImageState(true);
        coverView.setCoverState(viewState);
        coverView.bringToFront();
    }

    @Override
    public void hideCoverImage() {
        // Only the image state is turned off; the cover view's visibility is unchanged.
        coverView.setCoverImageState(false);
    }

    @Override
    public void setSubTitle(String subTitle) {
        if (countDownLayer != null) {
            // setData(null) clears the total time before the subtitle is shown as the play-number
            // text.
            countDownLayer.setData(null);
            countDownLayer.setPlayNum(subTitle);
        }
    }

    @Override
    public void setCountDownVisible(boolean visible) {
        // The flag is stored before the null check, so onPlaying honours it once a layer exists.
        // Hiding here uses GONE, while onPlaying uses INVISIBLE during ads.
        countDownVisible = visible;
        if (countDownLayer == null) {
            return;
        }
        countDownLayer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCommentVisibility(int visibility) {
        // The value is stored first, so ensureCountDownLayer applies it to a layer created later.
        this.commentVisibility = visibility;
        if (countDownLayer != null) {
            countDownLayer.setCommentVisibility(visibility);
        }
    }

    @Override
    public void setTipViewMargin(int marginLeft, int marginBottomDp) {
        if (countDownLayer != null) {
            countDownLayer.setTipViewMargin(marginLeft, marginBottomDp);
        }
    }

    @Override
    public Boolean isMuteState() {
        // Returns null rather than false when no controller exists, so callers can tell "unknown"
        // from "not muted".
        if (controller != null) {
            return controller.isMuteState();
        } else {
            return null;
        }
    }

    @Override
    public void setMuteClickCallBack(View.OnClickListener clickListener) {
        if (controller != null) {
            controller.setMuteClickCallBack(clickListener);
        }
    }

    @Override
    public void setOnMuteListener(VideoStateListener muteListener) {
        if (controller != null) {
            controller.setOnMuteListener(muteListener);
        }
    }

    @Override
    public boolean showSwitchTipIfNeeded() {
        // Acts only in 3002 with a portrait config. The state change is handed to the task
        // dispatcher instead of being applied here. The target is 3003 when the controller's own
        // view state is 3003, otherwise 3001. true means a switch was queued.
        if (viewState == 3002
                && viewConfig != null
                && viewConfig.isPortrait()) {
            if (controller.getViewState() == 3003) {
                TaskBridge.getDispatcher().post(new NamedPriorityTask("SetViewState") {
                    @Override
                    public void run() {
                        setState(3003);
                    }
                });
            } else {
                TaskBridge.getDispatcher().post(new NamedPriorityTask("SetViewState") {
                    @Override
                    public void run() {
                        setState(3001);
                    }
                });
            }
            return true;
        }
        return false;
    }

    public final void showPlayingControls() {
        // Acts only in playback state. The controller becomes visible, is hidden at once, then
        // raised and attached.
        if (controller != null && controller.controllerView != null) {
            if (videoPlayController != null && videoPlayController.isInPlayBackState()) {
                controller.setVisibility(0);
                controller.hideControllerImmediately();
                controller.bringToFront();
                controller.setAttached(true);
            }
        }
    }

    public final void showCoverAndTip() {
        // The cover image is not darkened. countDownLayer is used unguarded below, so it must
        // already exist, which updatePlayState ensures.
        if (coverView != null) {
            coverView.setCoverImageDarkColor(false, false);
        }
        if (videoPlayController != null) {
            // The countdown starts only when playback is already under way. Its tip views are
            // subscribed to progress either way.
            if (videoPlayController.isInPlayBackState()) {
                countDownLayer.onVideoStart();
            }
            videoPlayController.getVideoProgressController()
                    .addListener(countDownLayer.getPlayingTipView());
            videoPlayController.getVideoProgressController()
                    .addListener(getContinuousPlayTip());
        }
        countDownLayer.bringToFront();
    }

    public final void showAutoNextControls() {
        // The countdown is hidden and its tip views unsubscribed from progress. This needs both
        // the layer and the play controller.
        if (countDownLayer != null && videoPlayController != null) {
            countDownLayer.onHide();
            videoPlayController.getVideoProgressController()
                    .removeListener(countDownLayer.getPlayingTipView());
            videoPlayController.getVideoProgressController().removeListener(getContinuousPlayTip());
        }
        if (coverView != null) {
            coverView.setCoverImageDarkColor(false, false);
        }
    }

    public final void showAdControls() {
        // 8 is the value of View.GONE. The play controller is also told to hide its controller
        // view.
        if (controller != null && controller.controllerView != null) {
            controller.setVisibility(8);
        }
        if (videoPlayController != null) {
            videoPlayController.hideControllerView();
        }
    }

    @Override
    public void updatePlayState(int playMode,
                                Boolean isAdPlaying,
                                Boolean isAutoPlay,
                                boolean isList,
                                boolean justSubmitPlayMode) {
        // The scene switch is passed on whether or not a play mode is submitted.
        if (controller != null && controller.controllerView != null) {
            controller.controllerView.switchCurrentScene(isAdPlaying, isAutoPlay);
        }

        // Without a submitted mode, the controller is put in mode 1 and made visible, the cover is
        // raised, and the countdown work below is skipped.
        if (!justSubmitPlayMode) {
            if (controller != null && controller.controllerView != null) {
                controller.switchPlayingMode(1);
                controller.setVisibility(0);
                coverView.bringToFront();
            }
            return;
        }

        // With a submitted mode, the layer is ensured and its tip views are subscribed to progress
        // before the mode and countdown data are applied.
        ensureCountDownLayer();
        if (videoPlayController != null) {
            if (videoPlayController.getVideoProgressController() != null) {
                videoPlayController.getVideoProgressController()
                        .addListener(countDownLayer.getPlayingTipView());
                videoPlayController.getVideoProgressController()
                        .addListener(getContinuousPlayTip());
            }
        }
        if (controller != null && controller.controllerView != null) {
            controller.switchPlayingMode(playMode);
        }
        if (videoParams != null) {
            countDownLayer.setData(videoParams.getTotalTime());
            countDownLayer.setPlayVideoNum(videoParams.getPlayCount(), videoParams.getVideoNum());
            countDownLayer.setVideoParams(videoParams);
        }
        // Nothing runs if either flag is null. Ad+auto goes to showAutoNextControls, ad+not auto
        // to showPlayingControls, no ad+auto to showAdControls, and no ad+not auto to
        // showCoverAndTip.
        if (isAdPlaying != null && isAutoPlay != null) {
            if (isAdPlaying) {
                if (isAutoPlay) {
                    showAutoNextControls();
                } else {
                    showPlayingControls();
                }
            } else {
                if (isAutoPlay) {
                    showAdControls();
                } else {
                    showCoverAndTip();
                }
            }
        }
    }

    @Override
    public void setControllerEnabled(boolean enabled) {
        // setAttached is also what setSeekEnabled and onVideoPrepared use.
        if (controller != null) {
            controller.setAttached(enabled);
        }
    }

    @Override
    public void subscribe() {
        // Controller listeners are bound after the base subscribe. applyDetailLayout runs on the
        // main thread 1000 ms later.
        super.subscribe();
        if (controller != null) {
            controller.bindListeners();
        }
        AppUtil.postToMainThreadDelayed(this::applyDetailLayout, 1_000);
    }

    @Override
    public void stop() {
        // After the base stop, the controller comes back into view after its delay.
        super.stop();
        if (controller != null) {
            controller.showControllerDelayed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Key events go to the controller, which also decides whether they were consumed.
        return controller.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isControllerIntercepting() {
        return controller.isControllerBusy();
    }

    @Override
    public boolean isControllerActive() {
        return controller.isSeeking();
    }

    @Override
    public void updateControllerLayout() {
        controller.refreshOverlayState();
    }

    public final void updateCommentLayer(int layoutMode) {
        // The video page is found for this context. Without a page or its view, nothing changes.
        VideoPageFactory vpFactory = Services.get(VideoPageFactory.class);
        VideoPage videoPage = vpFactory.findPage(context);
        if (videoPage == null) {
            return;
        }

        if (videoPage.getView() == null) {
            return;
        }
        View parent = (View) videoPage.getView().getParent();

        // Only 3002 counts as full screen here. Any other mode clears the hidden flags.
        boolean isFullScreen = layoutMode == 3002;

        // The page's dark view, when present, is hidden from accessibility in full screen.
        if (videoPage.getDarkView() != null) {
            ViewAccessibility.setAccessibilityHiddenSimple(videoPage.getDarkView(), isFullScreen);
        }
        // Each child of the page view's parent gets the full-screen flag. The third argument is
        // false only for the page view itself. With the page view and two siblings in 3002, all
        // three get true, and the page view passes false.
        if (parent instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) parent;
            int group = videoPage.getView().getId();
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                ViewAccessibility.setAccessibilityHidden(child, isFullScreen, child.getId() != group);
            }
        }
    }

    public final boolean shouldHideNetworkTips() {
        // True only when the controller view asks to hide the tips and the state is not 3002, so
        // full screen keeps the tips.
        if (controller != null && controller.controllerView != null
                && controller.controllerView.isNeedHideVideoNetworkTipsView()
                && getState() != 3002) {
            return true;
        }
        return false;
    }

    @Override
    public void onVolumeChanged(boolean enabled, int streamType, int currFallbackVolume) {
        // Volume changes are forwarded to the controller's mute state and ignored without a
        // controller.
        if (controller != null) {
            controller.setMuteState(enabled, streamType, currFallbackVolume);
        }
    }

    @Override
    public WidgetProvider getWidgetProvider() {
        return widgetRegistry;
    }

    @Override
    public void registerWidget(@NonNull Class<?> cls, Object widget) {
        widgetRegistry.registerWidget(cls, widget);
    }

    @Override
    @Nullable
    public Object unRegisterWidget(@NonNull Class<?> cls) {
        return widgetRegistry.unRegisterWidget(cls);
    }

    @Override
    public void setAuthListener(VideoAuthViewBinder listener) {
        // The base class gets the listener first. The panel is then bound to the title bar's pay
        // button container, the cover's pay panel container and the UI root. The listener,
        // titleBar and coverView must all be non-null.
        super.setAuthListener(listener);
        this.authPanel = listener;
        authPanel.bindContainer(titleBar.getAuthPayButtonContainer())
                .bindOverlay(coverView.getAuthPayPanelContainer())
                .bindRoot(getVideoUiView());
    }

    public final void setActivityOrientation(Context context, int orientation) {
        // Only an Activity can take the request. The field is set before the call, so it keeps the
        // new value even if the request throws. Any Throwable is ignored, and a non-Activity
        // context leaves the field unchanged.
        if (context instanceof Activity) {
            try {
                this.orientation = orientation;
                ((Activity) context).setRequestedOrientation(orientation);
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * Built on Android's OrientationEventListener with the application context. It holds the layer
     * only weakly, so the listener does not keep the layer alive.
     */
    public static class ScreenOrientationListener extends OrientationEventListener {
        /**
         * The last orientation this listener switched to. It starts at PORTRAIT, so a first
         * portrait reading causes no switch.
         */
        public int orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        public WeakReference<VideoPlayerLayer> playerRef;

        public ScreenOrientationListener(VideoPlayerLayer player) {
            super(AppUtil.getGlobalApplication());
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // The layer may already be collected, or may have no context. In both cases the
            // reading is dropped.
            if (playerRef == null) {
                return;
            }

            VideoPlayerLayer player = playerRef.get();
            if (player == null) {
                return;
            }
            if (player.context == null) {
                return;
            }

            // Readings are ignored in multi-window mode.
            if (ScreenUtils.isInMultiWindowCached(player.context)) {
                return;
            }
            // Readings are ignored while the controller is in its inited state, in 3003, or when
            // system auto-rotate (ACCELEROMETER_ROTATION) is 0. If that setting is missing, the
            // exception skips the return and handling goes on.
            try {
                if (player.videoPlayController.isInInitedState()
                        || player.viewState == 3003
                        || Settings.System.getInt(AppUtil.getGlobalApplication().getContentResolver(),
                                                  Settings.System.ACCELEROMETER_ROTATION) == 0) {
                    return;
                }
            } catch (Settings.SettingNotFoundException e) {
            }
            handleOrientationIfAllowed(rotation, player);
        }

        public final void handleOrientationIfAllowed(int rotation, VideoPlayerLayer player) {
            // Rotation is acted on only with auto orientation on and playback under way.
            if (player.autoOrientation && player.videoPlayController.isInPlayBackState()) {
                handleOrientation(rotation, player);
            }
        }

        public final void handleOrientation(int rotation, VideoPlayerLayer player) {
            // Angles 0–30 or ≥330 give portrait, 270–300 landscape and 60–120 reverse landscape.
            // Angles in between, and the -1 the listener reports for an unknown orientation,
            // change nothing, so a device near a boundary keeps its current state.
            if ((rotation >= 0 && rotation <= 30) || rotation >= 330 ||
                    ScreenUtils.isInMultiWindowCached(player.context)) {
                //处于竖屏方向
                switchToPortraitOrientation(rotation, player);
            } else if (rotation >= 270 && rotation <= 300) {
                //左侧横屏，即全屏
                switchToFullScreenOrientation(rotation, player);
            } else if (rotation >= 60 && rotation <= 120) {
                //右侧横屏，即全屏
                switchToReverseLandscape(rotation, player);
            }
        }

        public final void switchToReverseLandscape(
                int rotation, VideoPlayerLayer player) {
            // Acts only when the orientation actually changes. The widget is notified before
            // setState, so it still sees the old view state.
            if (orientationState != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                orientationState = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                notifyWidgetAutoChange(player, true);
                player.setState(3002);
            }
        }

        public final void switchToFullScreenOrientation(
                int rotation, VideoPlayerLayer player) {
            // Same change check as reverse landscape. Both landscape directions end in state 3002.
            if (orientationState != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                orientationState = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                notifyWidgetAutoChange(player, true);
                player.setState(3002);
            }
        }

        public final void switchToPortraitOrientation(int rotation, VideoPlayerLayer player) {
            // Returning to portrait notifies the widget with false and sets 3001.
            if (orientationState != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                orientationState = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                notifyWidgetAutoChange(player, false);
                player.setState(3001);
            }
        }

        public final void notifyWidgetAutoChange(VideoPlayerLayer player, boolean isFullScreen) {
            VideoParams vparams = player.videoParams;
            if (vparams != null) {
                vparams.getVid();
            }
            VideoControlListener videoControlListener =
                    player.widgetRegistry.getWidget(VideoControlListener.class);
            // The state is read before the caller's setState, so it compares against the old
            // state. From 3001, a rotation to 280 calls onAutoChange(true), and only then does
            // setState(3002) run.
            int viewState = player.getState();
            if (videoControlListener != null) {
                if (isFullScreen && viewState != 3002) {
                    videoControlListener.onAutoChange(true);
                }
                if (!isFullScreen && viewState != 3001) {
                    videoControlListener.onAutoChange(false);
                }
            }
        }
    }

    @Override
    public void setStatusListener(
            StatusListener listener) {
        statusListener = listener;
    }

    @Override
    public void updateState(int state, boolean fromCallback) {
        // The view switch runs first. The mid ad then gets "full_screen" for 3002 and "in_box" for
        // 3001; 3003 leaves its position unchanged. The companion ad receives the raw state value.
        applyPlayState(state, fromCallback);

        if (midAdController != null) {
            if (state == 3002) {
                midAdController.setAdPosition("full_screen");
            } else if (state == 3001) {
                midAdController.setAdPosition("in_box");
            }
        }

        if (!(adCompanionController == null)) {
            adCompanionController.setProgress(state);
        }
    }

    @Override
    public void setState(int state) {
        // Marked as not coming from a callback.
        updateState(state, false);
    }

    public void applyViewConfig(VideoViewConfig viewConfig) {
        // Applies the stored viewConfig field, which has to be set already; setViewConfig does
        // that before calling here.
        if (titleBar != null) {
            titleBar.setViewConfig(this.viewConfig);
            // Outside 3002, the title bar is hidden when bottomBarVisible is false. If the video
            // is paused and maxHeight > 0, it is shown again.
            if (getState() != 3002 && !this.viewConfig.bottomBarVisible) {
                titleBar.setVisibility(View.GONE);
            }
            if (VideoViewStateKt.isPaused(this) && this.viewConfig.maxHeight > 0) {
                ViewUtils.setVisibleOrGone(titleBar, true);
            }
        }
        controller.setViewConfig(this.viewConfig);

        // fullscreenEnabled locks orientation through setLandscape(true). Otherwise the lock
        // follows autoPlayEnabled, and the start flag is the negation of portrait.
        if (this.viewConfig.fullscreenEnabled) {
            setLandscape(true);
        } else {
            setOrientationLock(this.viewConfig.autoPlayEnabled, !this.viewConfig.portrait);
        }

        if (coverView != null) {
            coverView.updateVideoViewConfig(viewConfig);
        }
    }

    @Override
    public void setViewConfig(VideoViewConfig viewConfig) {
        this.viewConfig = viewConfig;
        // null becomes a default config. When the item disables sharing, rotateEnabled and
        // titleShown are cleared on the stored config, which is the caller's own object when one
        // was passed.
        if (viewConfig == null) {
            this.viewConfig = new VideoViewConfig();
        }
        if (videoParams != null && videoParams.getItem() != null && videoParams.getItem().isDisableShare()) {
            this.viewConfig.rotateEnabled = false;
            this.viewConfig.titleShown = false;
        }
        applyViewConfig(viewConfig);
    }

    @Override
    public boolean isNetworkTipsShowing(BaseNetworkTipsView view) {
        // Detaches the view and returns the detach result. Returns false when there is no UI view.
        if (videoUiView != null) {
            return videoUiView.detachNetworkTipsView(view);
        }
        return false;
    }

    @Override
    public boolean shouldShowNetworkTips(BaseNetworkTipsView view) {
        // False for a null view or UI view, for a V1 tips view in inline mode, or when the hide
        // rule holds. Otherwise the result of attaching the view.
        if (view == null || videoUiView == null) {
            return false;
        }
        if (viewConfig != null && viewConfig.inlineMode && view instanceof NetworkTipsViewV1) {
            return false;
        }
        if (shouldHideNetworkTips()) {
            return false;
        }
        return videoUiView.attachNetworkTipsView(view);
    }

    @Override
    public void updateFirstItem(Item item, String vid) {
        // After the controller view takes the new item, the title bar is refreshed from the stored
        // params, not from the new item.
        super.updateFirstItem(item, vid);
        if (controller != null
                && controller.controllerView != null) {
            controller.controllerView.updateFirstItem(item, vid);
        }
        if (videoParams != null && titleBar != null) {
            titleBar.setTitleInfo(videoParams.getCpTitle(),
                                  videoParams.getPvCount(),
                                  videoParams.getZanCount(),
                                  videoParams.getCpInfo() == null ? null : videoParams.getCpInfo().icon);
        }
    }

    @Override
    public void attachCountDownLayer() {
        ensureCountDownLayer();
        // Attached only when the layer has no parent, because ViewGroup.addView throws for a child
        // that already has one. It spans the full width at wrap height, pinned to the bottom.
        if (countDownLayer != null && countDownLayer.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            videoUiView.addView(countDownLayer, params);
        }
    }

    @Override
    public void removeCountDownLayer() {
        // Removed from whatever parent currently holds it.
        if (countDownLayer != null && countDownLayer.getParent() != null) {
            ((ViewGroup) countDownLayer.getParent()).removeView(countDownLayer);
        }
    }

    public final void ensureCountDownLayer() {
        // Created only once. It takes the stored comment visibility, and its two tip views become
        // progress listeners when a progress controller exists.
        if (countDownLayer == null) {
            countDownLayer = new VideoCountDownBottomLayer(context);
            countDownLayer.setCommentVisibility(commentVisibility);
            if (videoPlayController != null) {
                if (videoPlayController.getVideoProgressController() != null) {
                    videoPlayController.getVideoProgressController()
                            .addListener(countDownLayer.getPlayingTipView());
                    videoPlayController.getVideoProgressController()
                            .addListener(getContinuousPlayTip());
                }
            }
        }
    }

    public final ContinuousPlayTipView getContinuousPlayTip() {
        // Null when there is no layer or the layer has no continuous-play tip.
        if (countDownLayer != null && countDownLayer.getContinuousPlayTipView() != null) {
            return countDownLayer.getContinuousPlayTipView();
        } else {
            return null;
        }
    }

    @Override
    public void onPauseByAudioFocusLoss() {
        if (controller != null && controller.controllerView != null) {
            controller.controllerView.onPauseByAudioFocusLoss();
        }
    }

    /**
     * 根据player的状态更新view
     */
    @Override
    public void applyPlayerState(int viewState, boolean refreshState) {
        // The field is updated first. The title bar, hidden controls, screen type (with the stored
        // orientation), play button and cover follow, and the controller is notified last.
        this.viewState = viewState;
        titleBar.setViewState(viewState);
        controller.hideControllerImmediately();
        controller.applyScreenType(this.viewState, orientation);
        controller.updatePlayButtonState();
        coverView.setCoverState(this.viewState);

        controller.onViewStateChanged(viewState, refreshState);
    }

    // ***************************广告相关逻辑**********************************
    public final void initCompanionAd() {
        // The service lookup may return null. A found controller is bound to the controller view,
        // and its progress listener is registered with the play controller.
        adCompanionController =
                Services.get(com.tencent.news.tad.business.ui.controller.VideoAdController.class,
                        "adVideoCompanionController");

        if (controller.controllerView != null) {
            controller.controllerView.bindAdCompanionController(adCompanionController);
        }

        if (videoPlayController != null) {
            if (adCompanionController != null) {
                videoPlayController.getVideoProgressController()
                        .addListener(adCompanionController.getVideoProgress());
            }
        }

    }

    public void initMidAd() {
        // Without the service or its controller, no mid ad is set up and the method returns early.
        VideoAdProvider adService = Services.get(VideoAdProvider.class);
        if (adService != null) {
            midAdController = adService.getAdController();
        }
        if (midAdController == null) {
            return;
        }

        if (controller.controllerView != null) {
            midAdController.setMidAdListener(controller.controllerView.getMidAdEventReceiver());
        }

        if (videoPlayController != null) {
            videoPlayController.getVideoProgressController()
                    .addListener(midAdController.getProgressController());
        }
        // The position starts as "in_box". updateState changes it when the state becomes 3002 or
        // 3001.
        midAdController.setAdPosition("in_box");
    }


    public final void applyPlayState(int list, boolean refresh) {

        // Entering 3002 detaches the PipControl service, if registered, before the Activity check.
        if (list == 3002) {
            final PipControl pipControl = Services.get(PipControl.class);
            if (pipControl != null) {
                pipControl.detach();
            }
        }

        // With a non-Activity context nothing else happens, and viewState keeps its value.
        if (context instanceof Activity) {
            boolean isFullScreenEnabled = isFullScreenEnabled();
            Activity activity = (Activity) context;
            // Accessibility is updated for the requested mode before the switch.
            updateCommentLayer(list);
            // Each helper returns true when it performed the switch itself; false falls through
            // and re-applies the current state.
            switch (list) {
                case 3001:
                    if (switchToInBoxState(list, isFullScreenEnabled, activity, refresh)) {
                        return;
                    }
                    break;
                case 3002:
                    if (switchToFullScreenState(list, isFullScreenEnabled, activity, refresh)) {
                        return;
                    }
                    break;
                case 3003:
                    if (switchToDetailState(list, isFullScreenEnabled, activity, refresh)) {
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Reached when no switch happened, for example a request for 3002 while already in
            // 3002. The unchanged viewState is pushed to the play controller again.
            videoPlayController.applyPlayerState(viewState, refresh);


            // Orientation is corrected only while staying in 3002.
            if (viewState == 3002) {
                applyOrientationChange(list, isFullScreenEnabled, activity, refresh);
            }
        }
    }

    public final void applyOrientationChange(int list,
                                        boolean isFullScreenEnabled,
                                        Activity activity,
                                        boolean refresh) {
        // With fullscreenEnabled, a landscape device and a showing controller, portrait is
        // requested. Without fullscreenEnabled on a non-landscape device, landscape is requested.
        // Each case notifies the status listener.
        if (isFullScreenEnabled
                && isLandscapeOrientation()
                && isControllerShowing()) {
            setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (statusListener != null) {
                statusListener.onStatusChanged(list);
            }
            return;
        }

        if (!isFullScreenEnabled && !isLandscapeOrientation()) {
            setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (statusListener != null) {
                statusListener.onStatusChanged(list);
            }
        }
    }

    public final boolean switchToDetailState(int list,
                                        boolean isFullScreenEnabled,
                                        Activity activity,
                                        boolean refresh) {
        // Switches only from 3002 or 3001. Without fullscreenEnabled, a landscape device is
        // returned to portrait first.
        if (viewState == 3002
                || viewState == 3001) {
            if (!isFullScreenEnabled) {
                if (isLandscapeOrientation()) {
                    setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            viewState = list;
            if (statusListener != null) {
                statusListener.onStatusChanged(list);
            }
            videoPlayController.applyPlayerState(viewState, refresh);
            return true;
        }
        // Already in 3003, or in any other state: orientation updates stop and the caller
        // re-applies the current state.
        orientationManager.stop();
        return false;
    }

    private void applyDetailLayout() {
        // Full-screen UI hides the system bars, and with fullscreenEnabled it also sets immersive
        // light mode.
        if (videoPlayController.isFullScreenUi()) {
            SystemUiHelper.hideSystemUi(context);
            if (isFullScreenEnabled()) {
                DarkModeUtils.setImmersiveLightMode(context, true);
            }
        }
    }

    public final boolean switchToFullScreenState(int list,
                                            boolean isFullScreenEnabled,
                                            Activity activity,
                                            boolean refresh) {
        // Switches only from 3001 or 3003. Without fullscreenEnabled, the Activity is turned to
        // landscape, or to reverse landscape when the orientation manager reports that.
        if (viewState == 3001
                || viewState == 3003) {
            if (!isFullScreenEnabled) {
                if (orientationManager.getOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            viewState = list;
            if (statusListener != null) {
                statusListener.onStatusChanged(list);
            }
            videoPlayController.applyPlayerState(viewState, refresh);
            // The system UI is hidden after the play controller has applied the new state.
            SystemUiHelper.hideSystemUi(activity);
            return true;
        }
        return false;
    }

    public final boolean switchToInBoxState(int list,
                                       boolean isFullScreenEnabled,
                                       Activity activity,
                                       boolean refresh) {
        // Switches only from 3002 or 3003. Without fullscreenEnabled, portrait is requested. With
        // it, portrait is requested only when the device is landscape, and a portrait device is
        // left alone.
        if (viewState == 3002
                || viewState == 3003) {
            if (!isFullScreenEnabled) {
                setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (isLandscapeOrientation()) {
                setActivityOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            viewState = list;
            if (statusListener != null) {
                statusListener.onStatusChanged(list);
            }
            videoPlayController.applyPlayerState(viewState, refresh);
            // The system UI is shown again after the in-box state is applied.
            SystemUiHelper.showSystemUi(activity);
            return true;
        }
        if (statusListener != null
                && viewState == 3003
                && autoOrientation
                && videoPlayController.isInPlayBackState()) {
            orientationManager.start(true);
        }
        return false;
    }

    public final boolean isControllerShowing() {
        // A missing config counts as controller showing.
        return viewConfig == null || viewConfig.controllerShowing;
    }

    public final boolean isFullScreenEnabled() {
        // A missing config counts as full screen disabled.
        return viewConfig != null && viewConfig.fullscreenEnabled;
    }

    public final boolean isLandscapeOrientation() {
        // Read from the resources configuration. False without a context.
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean isCoverVisible() {
        // coverView is used unguarded here.
        return coverView.isCoverVisible();
    }

    @Override
    public void refreshCompanionAd() {
        // Refreshes the companion ad with the stored params through its cover variant.
        if (adCompanionController != null) {
            adCompanionController.setCoverVideoParams(videoParams);
        }
    }

    @Override
    public void setPlayerInfo(@NonNull Playlist playlist) {
        // The playlist is stored in the shared UI data, and the controller takes it as its
        // definition list.
        uiData.playerInfo = playlist;
        controller.setDefList(playlist);
    }

    @Override
    public void setVideoEventListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    @Override
    public boolean shouldHandleHorizontal() {
        return isHorizontalLayout();
    }

    @Override
    public void setFullScreen(boolean useMaxHeight) {
        controller.setFullScreen(useMaxHeight);
    }

    @Override
    public void setContinuousSwitch(boolean isContinuousSwitch) {
        // Ignored when there is no countdown layer or continuous-play tip.
        if (getContinuousPlayTip() != null) {
            getContinuousPlayTip().setContinuousSwitch(isContinuousSwitch);
        }
    }

    /**
     * Callers use play, pause and isPlaying for the cover, not for playback: play shows the cover
     * (TNVideoView covers a stopped clone, detachVideoView covers the surface before detaching),
     * pause hides it again and isPlaying reports whether it shows.
     */
    @Override
    public void play() {
        showCover();
    }

    @Override
    public void pause() {
        setCoverVisible(false);
    }

    @Override
    public boolean isPlaying() {
        return isCoverVisible();
    }

    @Override
    public void pause4() {
        // Only the controller's pause handling runs; unlike onVideoPause, the play button is not
        // changed.
        controller.onPause();
    }

    @Override
    public void setCoverVisible(boolean coverViewVisible) {
        if (coverView != null) {
            // Hiding uses GONE. The controller is told either way, even when no cover exists.
            coverView.setVisibility(coverViewVisible ? View.VISIBLE : View.GONE);
        }
        controller.setCoverVisible(coverViewVisible);
    }

    @Override
    public void onVideoStart() {
        controller.onRenderStart();
    }

    /**
     * Returns false while no title bar exists (before initView).
     */
    @Override
    public boolean setupTitleBar(Item item, String title, int ztCategoryId,
                                 boolean isDlnaEnable,
                                 View.OnClickListener dlnaClickText,
                                 View.OnClickListener dlnaClickIcon,
                                 View.OnClickListener shareClickListenerText,
                                 View.OnClickListener shareClickListenerIcon) {
        if (titleBar == null) {
            return false;
        }
        // The title goes through the controller. The two listeners set the title bar's share
        // action and its full-screen share action.
        setVideoTitle(title);
        titleBar.setShareClickListener(shareClickListenerText);
        titleBar.setFullscreenShareClickListener(shareClickListenerIcon);
        return true;
    }

    @Override
    public boolean isInitialized() {
        // Once non-null params arrive this stays true, since setVideoParams ignores null.
        return videoParams != null;
    }

    @Override
    public void setVideoStateFlags(boolean autoRetry, boolean autoPlayNext) {
        // autoPlayNext is passed on as the continuous-switch flag of the play tip.
        setContinuousSwitch(autoPlayNext);
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Same behaviour as setPlayerSize.
        setPlayerSize(width, height);
    }

    @Override
    public void setPlayerSize(int width, int height) {
        // With no layout params yet, nothing happens. Otherwise width and height are written into
        // the layout params as given.
        ViewGroup.LayoutParams lp = videoUiView == null ? null : videoUiView.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            videoUiView.setLayoutParams(lp);
        }
    }

    @Override
    public void setSeekEnabled(boolean enabled) {
        controller.setAttached(enabled);
    }

    @Override
    public boolean isInFullScreen() {
        // Only 3002 counts as full screen.
        return viewState == 3002;
    }

    @Override
    public void setControllerVisible(boolean visible) {
        if (visible) {
            controller.showControllerImmediately();
        } else {
            controller.hideControllerImmediately();
        }
    }

    @Override
    public void onNetworkChanged() {
        // Passing null detaches whichever tips view is shown, but only when the hide rule holds.
        if (shouldHideNetworkTips()) {
            videoUiView.detachNetworkTipsView(null);
        }
    }

    @Override
    public void onPlayStart() {
        orientationManager.resume();
    }

    /**
     * Mode 4 changes only the mute icon and state, not the system volume (as TNVideoUiView's
     * setupMuteStateAndIcon passes it).
     */
    @Override
    public void setMuteState(boolean isMute) {
        controller.setMuteState(isMute, 4, 0);
    }

    @Override
    public void destroy() {
        onRelease();
    }

    /**
     * Applies the view state; forceHide also hides the controls at once.
     */
    @Override
    public void setScreenMode(int screenMode, boolean forceHide) {
        setState(screenMode);
        if (forceHide) {
            controller.hideControllerImmediately();
        }
    }

    @Override
    public void setOrientationState(boolean isVertical, int videoLeft, int videoTop) {
        // Only the stored orientation changes; no Activity orientation is requested. The
        // controller's screen type is re-applied for the current viewState.
        orientation = isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        controller.applyScreenType(viewState, orientation);
    }

    @Override
    public void setLiveMode(boolean isLiveMode) {
        if (coverView != null) {
            // In live mode the cover shows only its progress.
            coverView.onlyShowProgress(isLiveMode);
        }
    }

    @Override
    public void setMarginRes(int marginLeftRes, int marginRightRes) {
        // Both margins are read from dimension resources.
        ViewUtils.setLeftMarginFromDimen(videoUiView, marginLeftRes);
        ViewUtils.setRightMarginFromDimen(videoUiView, marginRightRes);
    }

    @Override
    public void hideAdPanel() {
        controller.hideVideoFloatPanel();
    }

    @Override
    public void setProgress(int videoProgress) {
        // The controller refreshes its progress display with false.
        controller.refreshProgress(false);
    }

    @Override
    public void showAuthPanel() {
        if (authPanel != null) {
            // The pay panel is shown, then the overlays are raised so it sits on top.
            ViewUtils.setVisibleOrGone(authPanel.payPanelView(), true);
        }
        bringOverlaysToFront();
    }

    @Override
    public void showError() {
        // The cover is shown with its image, and the controls are hidden at once.
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
            coverView.setCoverImageState(true);
        }
        controller.hideControllerImmediately();
    }

    @Override
    public void onSeekComplete() {
        // A completed seek ends the controller's gesture seek.
        controller.finishGestureSeek();
    }

    @Override
    public boolean isControllerShown() {
        return controller.isControllerShowing();
    }

    public com.tencent.news.tad.business.ui.controller.VideoAdController getAdCompanionController() {
        return adCompanionController;
    }

}
