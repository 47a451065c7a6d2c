/*
 * Drives the inline video player inside a news detail page. It binds a slide-up floating container
 * and its player, builds playback parameters and report data from a VideoInfo, and keeps the
 * player view aligned with page positions and scroll offsets the page reports. attachContainer
 * must run before playVideo and before the position, scroll, capture and lifecycle methods,
 * because it creates the scroller, share helper, player references and view-mode listener those
 * methods dereference. As the player's callback it reacts to start, pause, stop, completion and
 * error events by updating the container and forwarding to the VideoListener. A
 * wasPlayingBeforePause flag ties pausePlayer, resumePlayback, restorePlayback and onPageHidden
 * together.
 */
package com.tencent.news.ui.videopage.newsdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.boss.OriginHolder;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.module.webdetails.DetailView;
import com.tencent.news.module.webdetails.VideoListener;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.view.headcontainer.HeadContainerHost;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.ui.VideoPlaybackUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.videopage.FloatVideoScroller;
import com.tencent.news.ui.videopage.VideoShareHelper;
import com.tencent.news.ui.videopage.floatvideo.FloatVideoContainer;
import com.tencent.news.ui.videopage.floatvideo.NewsDetailSeamlessScene;
import com.tencent.news.ui.videopage.floatvideo.SlideUpFloatVideoContainer;
import com.tencent.news.ui.videopage.floatvideo.SeamlessSceneCallback;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.DefaultVideoDisplayConfig;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.videoupload.api.ITaskService;
import com.tencent.news.windowsize.WindowSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * attachContainer registers this object as the play listener of the player it obtains, so the
 * VideoPlayerCallback methods below run on that player's events. As TipsViewHost it attaches and
 * detaches network tips views on the same player.
 */
public class NewsDetailVideoController implements VideoPlayerCallback, TipsViewHost {
    /**
     * Created once in the constructor and never reassigned. A callback bound through
     * setSeamlessCallback and the player set in attachContainer therefore both refer to this one
     * scene.
     */
    public NewsDetailSeamlessScene mSeamlessScene;
    @Nullable
    public SeamlessSceneCallback mSeamlessCallback;
    public DetailViewModeListener mViewModeListener;
    public FloatVideoContainer.VideoControllerListener mVideoControllerListener;

    /**
     * Set by playVideo. playFromPosition uses it both as the key for the local cache lookup and as
     * the network tips text.
     */
    public String vid;
    public String videoTitle;

    public DetailView detailPage;
    public WebDetailParams dataProvider;
    /**
     * 当前正在播放的视频
     */
    public PlayController videoPlayer;
    public VideoPlayerWrapper playerManager;
    public SlideUpFloatVideoContainer floatContainer;
    public FloatVideoScroller positionHelper;
    public ShareDialogController shareDialog;
    public VideoListener listener;

    /**
     * 是否竖屏视频
     */
    public boolean isVerticalVideo;

    /**
     * Written by pausePlayer and read by resumePlayback and restorePlayback to decide whether
     * start is called again.
     */
    public boolean wasPlayingBeforePause;

    /**
     * May be null, in which case toContainerY treats the header scroll and header height as zero.
     * releasePlayer clears it.
     */
    public HeadContainerHost headerContainer;
    public VideoShareHelper captureHelper;

    public NewsDetailVideoController() {
        // 支持seamless scene
        mSeamlessScene = new NewsDetailSeamlessScene();
    }

    /**
     * The field is always replaced, but bindScene is called only for a non-null callback.
     */
    public void setSeamlessCallback(SeamlessSceneCallback callback) {
        mSeamlessCallback = callback;
        if (mSeamlessCallback != null) {
            mSeamlessCallback.bindScene(mSeamlessScene);
        }
    }

    /**
     * Stores references only. attachContainer calls it first because the share dialog lookup and
     * the view-mode listener it builds read detailPage and dataSource.
     */
    public final void bindDataSources(VideoListener listener, DetailView detailPage, WebDetailParams dataSource) {
        this.listener = listener;
        this.detailPage = detailPage;
        this.dataProvider = dataSource;
    }

    /**
     * 绑定容器
     */
    public void attachContainer(SlideUpFloatVideoContainer floatVideoContainer, int contentVideoWidth, int contentVideoHeight,
                                VideoListener listener, DetailView detailPage, WebDetailParams dataSource) {
        // A null container returns before any field is assigned, including the data sources.
        if (floatVideoContainer == null) {
            return;
        }
        bindDataSources(listener, detailPage, dataSource);
        shareDialog = (ShareDialogController) detailPage.getShareDialog();
        this.floatContainer = floatVideoContainer;
        floatVideoContainer.getPlayerView();
        positionHelper = new FloatVideoScroller(this.floatContainer);
        captureHelper = new VideoShareHelper(detailPage, this.floatContainer);
        floatVideoContainer.setContentSize(contentVideoWidth, contentVideoHeight);

        playerManager = floatVideoContainer.getPlayerManager();
        videoPlayer = this.playerManager.getPlayer();
        // This registration routes onVideoStart, onVideoComplete, onStatusChanged and the other
        // player callbacks to this controller.
        videoPlayer.setPlayListener(this);

        // In mode 1 the container shows its controller, and touches go to
        // FloatingVideoTouchListener.
        floatVideoContainer.setModeShowController(1, true);
        floatVideoContainer.setModeTouchListener(1, new FloatingVideoTouchListener());

        mViewModeListener = new DetailViewModeListener(dataSource.getItem(), detailPage.getContext(), dataSource.getSource());
        floatVideoContainer.setOnViewModeChangedListener(mViewModeListener);
        mVideoControllerListener = new FloatVideoContainer.VideoControllerListener() {
        };
        floatVideoContainer.setVideoControllerListener(mVideoControllerListener);

        // Gives the seamless scene the same player instance this controller drives. playVideo
        // later passes it the matching VideoParams.
        mSeamlessScene.setPlayer(videoPlayer);
    }

    /**
     * 播放视频
     */
    public void playVideo(VideoInfo videoInfo, String videoId, String bestVid, String pid,
                          int status, String abSwitch, String abTestId) {
        // With no VideoInfo nothing is bound, and vid, videoTitle and isVerticalVideo keep their
        // previous values.
        if (videoInfo == null) {
            return;
        }
        VideoViewConfig viewConfig = new VideoViewConfig();
        // Status 6002 enables comments here, and the same comparison is passed as the boolean
        // argument to setVid below.
        if (status == 6002) {
            viewConfig.commentEnabled = true;
        }

        viewConfig.hdEnabled = true;
        viewConfig.bottomBarVisible = false;
        viewConfig.adEnabled = false;
        viewConfig.onAvatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is bracketed by the collector's before and after calls. A view whose
                // tag is set must carry an Integer, which becomes the share dialog type after the
                // dialog's views are initialised.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (v != null && v.getTag() != null) {
                    int dialogType = (Integer) v.getTag();
                    if (shareDialog != null) {
                        shareDialog.initViews(detailPage.getContext());
                        shareDialog.setDialogType(dialogType);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };

        // The checker is true only when a seamless callback is bound and its shouldResume accepts
        // the player's current position.
        viewConfig.interceptChecker = this::isInSeamlessRange;

        // Screen type 1 sets controlsVisible. At the end of playVideo the same value also becomes
        // the container's vertical flag and isVerticalVideo.
        viewConfig.controlsVisible = videoInfo.getScreenType() == 1;
        viewConfig.replayEnabled = true;
        vid = videoId;

        // The report item is built from this video's vid and title plus the page item. The report
        // info also carries the page source, the current origin and the page type.
        Item item = ListItemUtils.createVideoItem(videoInfo.vid, videoInfo.title, dataProvider.getItem());
        VideoReportInfo vrInfo = new VideoReportInfo(item, dataProvider.getSource(), OriginHolder.getOrigin());
        vrInfo.setVideoPageType("news_detail");
        vrInfo.isAutoPlay = videoInfo.isFromAutoPlay ? 1 : 0;
        // The clock-style duration string is converted to seconds for reporting.
        vrInfo.dtVideoTotalDuration = StringUtil.parseClockToSeconds(videoInfo.duration);
        boolean hasAd = false;
        // hasAd stays false when no AdSwitchApi service is registered.
        AdSwitchApi api = Services.get(AdSwitchApi.class);
        if (api != null) {
            hasAd = api.isAdLoaded();
        }

        GuestInfo card = videoInfo.card;
        VideoParams params = new VideoParams.Builder()
                .setVid(videoId, bestVid, status == 6002, buildVideoTitle(abSwitch, videoInfo))
                .setPid(pid)
                .setAdOn(hasAd)
                .setFormatList(videoInfo.getFormatList())
                .setScreenType(videoInfo.getScreenType())
                .setItem(dataProvider.getItem())
                .setChannel(dataProvider.getSource())
                .setVideoSourceType(5)
                .setLogoInfoProvider(new DefaultVideoDisplayConfig(card == null ? "" : card.getNick()))
                .create();
        // Params, view config and report info are bound together. The view title and test id are
        // set only after this binding.
        playerManager.bindDataSource(VideoDataSource.getBuilder()
                .setVideoParams(params)
                .setVideoViewConfig(viewConfig)
                .setVideoReportInfo(vrInfo)
                .build());
        mViewModeListener.setTitle(videoId);
        // The title computed for the params is stored again here, so switchToPortrait can restore
        // it after switchToLandscape blanks it.
        videoTitle = buildVideoTitle(abSwitch, videoInfo);
        playerManager.getVideoView().setVideoTitle(videoTitle);
        playerManager.getVideoView().setAbTestId(abTestId);
        mSeamlessScene.setVideoParams(params);

        // Auto-played videos start with output muted, while a user-started one is unmuted and
        // resumed.
        if (videoInfo.isFromAutoPlay) {
            videoPlayer.muteOutput();
        } else {
            videoPlayer.unmuteAndResume();
        }
        floatContainer.setIsVerticalVideo(viewConfig.controlsVisible);
        isVerticalVideo = viewConfig.controlsVisible;
    }

    /**
     * @param startPosition 开始播放位置
     */
    public void playFromPosition(long startPosition) {
        floatContainer.setVisibility(View.VISIBLE);
        // 判断dialog是否展示
        boolean shouldShow = NetworkTipsConfig.isNetworkDisconnected();
        if (!shouldShow) {
            shouldShow = new NetworkTipsConfig.NetworkTipsBuilder(detailPage.getContext())
                    .setPlayerListener(new PlayControl() {
                        @Override
                        public void startPlay(boolean needReplay) {
                            videoPlayer.setOutputMute(false);
                            videoPlayer.openWithPosition(startPosition);
                            videoPlayer.start();
                            onStartFallback();
                        }
                    })
                    .setCallback(this)
                    .setText(vid)
                    .show();
        }

        // 检查本地缓存是否有文件
        if (FileUtil2.pathExists(getLocalVideoPath(vid))) {
            videoPlayer.openByUrl(getLocalVideoPath(vid), startPosition);
            videoPlayer.start();
        } else if (shouldShow) {
            videoPlayer.openWithPosition(startPosition);
            videoPlayer.start();
            onStartFallback();
        }
    }

    public void stopPlayer() {
        // Null-checked because attachContainer may not have run.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    /**
     * Receives the video target rectangle and page size reported for the page, moves the scroller
     * to match, and sizes the container for the player's current state.
     */
    public void updatePositionAndSize(float videoTargetOriginX,
                                      float videoTargetOriginY,
                                      float videoTargetWidth,
                                      float videoTargetHeight,
                                      int pageWidth,
                                      int pageHeight,
                                      boolean isPageVisible) {
        // 忽略宽度超出屏幕的脏数据
        if (isWidthOverScreen(videoTargetWidth) && !isPageVisible) {
            LogFacade.warnMessage("updateVideoPositionAndSize", "isDirtyDataFromJs w:" + videoTargetWidth);
            return;
        }
        // 更新位置
        positionHelper.setDownPosition((int) videoTargetOriginX - 1, (int) videoTargetOriginY - 1);
        positionHelper.onTouchPosition((int) videoTargetWidth + 1, (int) videoTargetHeight + 2);

        // 更新页面滚动
        positionHelper.scrollVertical(pageHeight);
        positionHelper.scrollHorizontal(pageWidth);
        // With the page visible, state 3001 sets mode 0 and applies the portrait layout, state
        // 3002 sets mode 2, and any other state leaves the size alone. A hidden page always sets
        // mode 0.
        if (isPageVisible) {
            if (videoPlayer.getState() == 3001) {
                floatContainer.setModeSize(0, (int) videoTargetWidth + 1, (int) videoTargetHeight + 2);
                floatContainer.onScreenPortrait();
            } else if (videoPlayer.getState() == 3002) {
                floatContainer.setModeSize(2, (int) videoTargetWidth + 1, (int) videoTargetHeight + 2);
            }
        } else {
            floatContainer.setModeSize(0, (int) videoTargetWidth + 1, (int) videoTargetHeight + 2);
        }
    }

    /**
     * The limit is the shorter screen side plus 10. On a 1080 x 2340 screen the limit is 1090, so
     * a width of 1100 counts as over while 1090 does not.
     */
    public final boolean isWidthOverScreen(float videoTargetWidth) {
        return videoTargetWidth > Math.min(WindowSizeUtils.getScreenWidth(detailPage.getContext()), WindowSizeUtils.getScreenHeight(detailPage.getContext())) + 10;
    }

    public PlayController getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Vertical scroll is first converted through toContainerY. Horizontal scroll is passed through
     * unchanged.
     */
    public void attachHeader(int scrollX, int scrollY) {
        positionHelper.scrollVertical(toContainerY(scrollY));
        positionHelper.scrollHorizontal(scrollX);
    }

    /**
     * For example, scrollY 500 with header scroll 120 and header height 300 gives 500 + 120 - 300
     * = 320.
     */
    public final int toContainerY(int scrollY) {
        int headerY = headerContainer != null ? headerContainer.getHeaderScrollY() : 0;
        int headerHeight = headerContainer != null ? headerContainer.getHeaderHeight() : 0;
        return scrollY + headerY - headerHeight;
    }

    public void setHeaderContainer(HeadContainerHost headerContainer) {
        this.headerContainer = headerContainer;
    }

    /**
     * @param scrollX 滚动X
     */
    public void scrollHorizontal(int scrollX) {
        positionHelper.resetHorizontalScroll(scrollX);
    }


    /**
     * Only position and pageOffsetLength reach the scroller. pageOffset is not used.
     */
    public void onPageScrolled(int position, float pageOffset, int pageOffsetLength) {
        positionHelper.scrollHorizontalByPointer(position, pageOffsetLength);
    }

    public void switchToLandscape() {
        // The title is blanked in landscape. switchToPortrait restores it from videoTitle.
        playerManager.getVideoView().setVideoTitle("");
        floatContainer.onScreenLandScape();

    }

    /**
     * 恢复小屏的title。
     */
    public void switchToPortrait() {
        playerManager.getVideoView().setVideoTitle(videoTitle);
        floatContainer.onScreenPortrait();
    }

    /**
     * Every method body is empty, so the container accepts view-mode and close events without
     * further effect.
     */
    public static class DetailViewModeListener implements FloatVideoContainer.ViewModeChangedListener {
        public DetailViewModeListener(Item item, Context context, String source) {
        }

        public void setTitle(String newsId) {
        }

        @Override
        public void onViewModeChanged(int viewMode) {
        }

        @Override
        public void onVideoViewClosed() {
        }
    }

    /**
     * moved becomes true on down and turns false once the finger travels past the touch slop on
     * either axis. A touch that ends without such travel calls whenFloatingVideoPauseClicked on
     * up. Every event is consumed, because onTouch returns true.
     */
    public class FloatingVideoTouchListener implements View.OnTouchListener {
        public int downX = 0, downY = 0;
        public boolean moved = false;
        public int touchSlop;

        public FloatingVideoTouchListener() {
            touchSlop = ViewUtils.getTouchSlop();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    moved = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if ((Math.abs(downX - event.getX()) > touchSlop
                            || Math.abs(downY - event.getY()) > touchSlop)) {
                        moved = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        floatContainer.whenFloatingVideoPauseClicked();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public void resumePlayback() {
        // When the seamless scene's onQuit returns true, nothing else happens. Otherwise start is
        // called only if the player was playing at the last pausePlayer, and onResumeView runs
        // either way.
        if (!mSeamlessScene.onQuit()) {
            if (wasPlayingBeforePause) {
                videoPlayer.start();
            }
            videoPlayer.onResumeView();
        }
    }

    public void pausePlayer() {
        // Status 0 or 1 records not-playing without asking the player. Any other status records
        // isPlaying(). The pause is issued in every case.
        int playerStatus = videoPlayer.getPlayerStatus();
        if (playerStatus == 0 || playerStatus == 1) {
            wasPlayingBeforePause = false;
        } else {
            wasPlayingBeforePause = videoPlayer.isPlaying();
        }
        videoPlayer.pause();
    }

    public void releasePlayer() {
        // Stop comes before release. The header reference is cleared even when there is no player.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }
        headerContainer = null;
    }

    public void onPageHidden() {
        // pausePlayer runs first, so the flag captures the playing state before the audio-focus
        // pause. Tips views are then detached from the player.
        pausePlayer();
        videoPlayer.pauseByAudioFocus();
        videoPlayer.detachTipsView(null);
    }

    public void restorePlayback() {
        // Unlike resumePlayback, this skips the seamless check and pauses explicitly when the
        // player was not playing before.
        if (wasPlayingBeforePause) {
            videoPlayer.start();
        } else {
            videoPlayer.pause();
        }

    }

    public int getPageHeight() {
        return positionHelper.getCurrentX();
    }

    public int getPageWidth() {
        return positionHelper.getCurrentY();
    }

    /**
     * 获取播放器状态
     *
     * @return 是否已经处于播放状态中
     */
    public boolean isPlaying() {
        if (videoPlayer != null) {
            return videoPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public boolean isPlayerReady() {
        // Readiness here means player status 5, while handleBackPress asks the player's own
        // isPlayerReady instead.
        return videoPlayer != null && videoPlayer.getPlayerStatus() == 5;
    }

    public boolean isVertical() {
        return isVerticalVideo;
    }

    /**
     * 是否消费了返回键事件
     */
    public boolean handleBackPress(int keyCode, KeyEvent event) {
        // Back is consumed only when a container is attached and the player reports ready.
        // Otherwise false lets the caller handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && floatContainer != null) {
            if (videoPlayer != null && videoPlayer.isPlayerReady()) {
                return true;
            }
        }
        return false;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // 播放器响应键盘事件
        if (floatContainer != null && videoPlayer != null) {
            // Keys are forwarded to the player only after attachContainer has set both the
            // container and the player.
            if (videoPlayer.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    public final String buildVideoTitle(String abSwitch, @NonNull VideoInfo videoInfo) {
        // Candidates are passed in the order title, description, then abSwitch.
        return StringUtil.firstNotEmpty(videoInfo.title, videoInfo.desc, abSwitch);
    }

    private boolean isInSeamlessRange() {
        return mSeamlessCallback != null && mSeamlessCallback.shouldResume(videoPlayer.getCurrentPosition());
    }

    @Override
    public boolean attachTipsView(BaseNetworkTipsView tipsView) {
        // Both tips methods return false without a player, as null-safe delegates.
        return videoPlayer != null && videoPlayer.attachTipsView(tipsView);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView tipsView) {
        return videoPlayer != null && videoPlayer.detachTipsView(tipsView);
    }

    @Override
    public boolean onAdExitFullScreenClick(VideoPlayer player) {
        return false;
    }

    @Override
    public void onCaptureScreen(Bitmap bitmap) {
        // captureHelper exists only after attachContainer, which created it with the page and
        // container.
        captureHelper.shareBitmap(bitmap);
    }

    @Override
    public void onVideoPrepared() {
        VideoEventNotifier.notifyVideoPrepared(this);
    }

    @Override
    public void onVideoStart() {
        // An active picture-in-picture window is dismissed first. listener must already be set
        // through bindDataSources, because it is used without a check.
        if (VideoPipManager.isPipActive()) {
            VideoPipManager.dismissPip();
        }
        listener.onVideoStart();
        if (null != floatContainer) {
            this.floatContainer.enableThumbnailMode = true;
            this.floatContainer.whenVideoStart();
        }
    }

    @Override
    public void onVideoStartRender() {
        VideoEventNotifier.notifyVideoStartRender(this);
    }

    @Override
    public void onCpError(boolean isFullScreen, @NonNull Item item, @Nullable String statusTitle,
                          int statusCode, int retCode, boolean canFallBack,
                          @Nullable View.OnClickListener onRetryClickListener,
                          @Nullable View.OnClickListener onTryAgainClickListener,
                          @Nullable View.OnClickListener onReplayClickListener,
                          @Nullable View.OnClickListener onPlayNextClickListener) {
        // Thumbnail mode is turned off and the top float layout hidden. The container is shown
        // again unless the video is vertical and the state is 3002, and retCode 3003 resets the
        // state to 3001.
        if (null != floatContainer) {
            this.floatContainer.enableThumbnailMode = false;
            this.floatContainer.hideTopFloatLayout();
        }
        if (null != floatContainer && !(isVertical() && videoPlayer.getState() == 3002)) {
            floatContainer.onVideoViewVisible();
        }
        if (retCode == 3003) {
            videoPlayer.setState(3001);
        }
    }

    @Override
    public void onStatusChanged(int state) {
        // Without a listener the growth dispatch is skipped as well.
        if (listener == null) {
            return;
        }

        if (state == 3002) {
            listener.onVideoStop();
        } else if (state == 3001) {
            listener.onVideoPause();
        }

        VideoPlaybackUtils.dispatchUserGrowth(state);
    }

    @Override
    public void onVideoComplete(boolean fromAutoPlay) {
        // The container is told of completion first. If playNext returns true, the method returns,
        // leaving the state unchanged.
        if (null != floatContainer) {
            floatContainer.onVideoComplete();

            if (floatContainer.playNext()) {
                return;
            }
        }

        // A container kept on screen with showing type 0 or 1 also returns early.
        if (floatContainer != null && floatContainer.isKeepShowingAfterComplete()) {
            if (floatContainer.getShowingType() == 0
                    || floatContainer.getShowingType() == 1) {
                return;
            }
        }

        // Only a completion not from autoplay hides the container, and only when it is not kept
        // showing. In every path that reaches the end, the state becomes 3001.
        if (!fromAutoPlay && null != floatContainer && !floatContainer.isKeepShowingAfterComplete()) {
            floatContainer.setVisibility(View.GONE);
        }
        if (null != floatContainer && !(isVertical() && videoPlayer.getState() == 3002)) {
            floatContainer.onVideoViewVisible();
        }
        videoPlayer.setState(3001);
    }

    @Override
    public void onVideoStop(int elapsedTime, int playDuration, String endType) {
        // The end-type tip is shown only when playDuration is non-zero.
        if (playDuration != 0) {
            ToastHelper2.getInstance().showTip(endType);
        }

        if (null != floatContainer) {
            // The container is stopped and hidden and the state reset to 3001, all only when a
            // container is attached.
            floatContainer.whenVideoStop();
            floatContainer.setVisibility(View.GONE);
            videoPlayer.setState(3001);
        }
    }

    @Override
    public void onVideoPause() {
        if (null != floatContainer) {
            floatContainer.whenVideoPause();
        }
    }

    @Override
    public void onViewConfigChanged(VideoViewConfig config) {
        // Keeps the container's vertical flag in step with a changed config. isVerticalVideo is
        // left as playVideo set it.
        if (this.floatContainer != null && config != null) {
            this.floatContainer.setIsVerticalVideo(config.controlsVisible);
        }
    }

    public void setMute(boolean isMute) {
        if (videoPlayer != null) {
            videoPlayer.setOutputMute(isMute);
        }
    }

    /**
     * Empty hook, called after each direct start in playFromPosition and in its tips callback.
     */
    public final void onStartFallback() {
    }

    /**
     * 返回本地缓存视频的路径
     * 如果视频未缓存，则返回空字符串
     */
    public final String getLocalVideoPath(String videoVid) {
        // Returns an empty string when no ITaskService is registered or the returned path does not
        // exist. playFromPosition checks existence again before opening.
        ITaskService taskService = Services.get(ITaskService.class);
        if (taskService == null) {
            return "";
        }
        String filePath = taskService.getVideoPathByVid(videoVid);
        return FileUtil2.pathExists(filePath) ? filePath : "";
    }

    public void setOnMuteListener3(VideoStateListener listener) {
        // Does nothing until attachContainer has set playerManager.
        if (playerManager != null) {
            playerManager.getVideoView().setOnMuteListener(listener);
        }
    }
}
