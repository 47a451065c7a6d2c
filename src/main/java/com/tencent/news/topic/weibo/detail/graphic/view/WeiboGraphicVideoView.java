/*
 * Embeds one video in a detail page: a cover renderer sits under a player surface, and this view
 * binds an Item's video data to that player and manages mute, pause/resume and switching to a
 * separate full-screen view. setData is the entry point. It may first take over a player from a
 * registered list or live provider, then builds VideoParams, a VideoViewConfig and a
 * VideoReportInfo, binds them as a VideoDataSource and calls checkAndStart. Player callbacks go
 * through setPlayListener; status 3002 and 3001 call toFullScreen and toInnerScreen, which resize
 * the view passed to attachFullVideoView, with or without ResizeAnimator. The host must forward
 * onResume, onPause, onFinish, onRelease and key events; onFinish can register this view as the
 * "detail" provider so another screen can detach its player.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.player.PlayerItemUtils;
import com.tencent.news.kkvideo.player.ResizeAnimator;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.kkvideo.playlogic.mute.VideoPageVideoMuteLogic;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.GalleryVideoHolderViewV8;
import com.tencent.news.kkvideo.videotab.VideoCoverRenderer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayManager;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.api.VideoMarker;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.pip.VideoPipBehavior;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.pip.PipParams;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import kotlin.Unit;

/**
 * 包含播放器的视频播放
 */
public class WeiboGraphicVideoView extends FrameLayout implements PlayControl, TipsViewHost, ResizeAnimator.AnimationListener, VideoPlayer, VideoMarker {
    public static final String TAG = "WeiboGraphicVideoPlayController";
    public Item mItem;
    private Context mContext;
    // 播放器
    public PlayController mVideoPlayController;
    public TNVideoView mPlayerVideoView;
    private TNVideoView fullVideoView;
    public VideoCoverRenderer galleryView;
    public VideoPlayerWrapper tnMediaPlayer;
    /**
     * Captured once at construction; onSmallestScreenWidthChanged refreshes it, and setVideoType
     * derives both width and height from it.
     */
    public int LIST_VIDEO_WIDTH = ScreenUtils.getUsableWidth();
    public String mTag = "WeiboGraphicVideoView";
    private boolean mIsContinuePlaying;

    private VideoUiManager videoUIManager;
    private VideoPlayer provider;

    private VideoParams mVideoParams = null;
    private VideoPlayerListener mVideoLife;
    // 是否显示静音图标
    private boolean mIsShowMuteIcon = false;
    // 是否竖屏
    public boolean isVertical = false;
    //视频播放状态
    private int mViewStatus = 3001;
    /**
     * Set when a player was taken over from a provider; setData passes its negation to
     * setIgnoreSameVid.
     */
    private boolean isReusePlayer = false;
    /**
     * Set only by recyclePlayer when the reused player came from the "list" provider; onFinish
     * then hands this view to PlayerRecycler as "detail" instead of stopping playback.
     */
    private boolean isReusePlayerFromList = false;
    private VideoMuteControl mMuteLogic;
    private VideoViewConfig mViewConfig;

    // 页面是否正在退出
    private boolean quitActivity = false;

    // 是否有按键按下
    private boolean isKeyDown = false;
    /**
     * Created lazily on the first vertical or horizontal full-screen switch; toInnerScreen checks
     * it for null because it may never exist.
     */
    private ResizeAnimator mPlayerViewAnimationHelper;
    private VideoReportInfo videoReportInfo;

    // 小屏时播放器的高度
    public int startHeight = 0;

    /**
     * Last value given to shouldMute(boolean); that method stores it but the mute decision there
     * also depends on mute logic and global mute state.
     */
    public boolean shouldMute = false;// 是否强制静音

    // 从提供者取回播放器视图并挂到当前 UI 上
    private Runnable attachVideoViewRunnable = new Runnable() {
        @Override
        public void run() {
            // provider is the one chosen by recyclePlayer in setData; this runnable is posted 10
            // ms after setData and removed by onFinish, so a finished page does not attach a
            // detached view.
            VideoPlayerHolder holder = provider == null ? null : provider.detachPlayer(16);
            PlayerRecycler.logDebug("attachVideoViewRunnable, holder = %s", holder);

            if (holder != null) {
                if (holder.getVideoView() != null) {
                    videoUIManager.onAttachPlayerView(holder.getVideoView());
                    videoUIManager.setUiData(holder.getVideoViewListener());
                }
            }
        }
    };

    public WeiboGraphicVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WeiboGraphicVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeiboGraphicVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the wrapper must exist before its controller is read, and the UI manager is
     * set on the wrapper before the player view is fetched from the controller.
     */
    private void init(Context context) {
        mContext = context;
        mMuteLogic = new VideoPageVideoMuteLogic(mContext);
        mViewConfig = new VideoViewConfig();

        //一次性实例化
        initMediaPlayer();

        // All later playback calls in this class go through this controller, whether the wrapper
        // wraps a new player or a reused one.
        mVideoPlayController = tnMediaPlayer.getPlayer();

        videoUIManager = VideoPlayerFactory.createPlayer(context, 1, new TNVideoView(context));
        tnMediaPlayer.setVideoView(videoUIManager);

        mPlayerVideoView = mVideoPlayController.getPlayerView();

        setPlayListener();

        // Tapping the mute icon only posts a global mute change; the actual mute decision is made
        // by mMuteLogic, registered below as the mute listener.
        tnMediaPlayer.getVideoView().setMuteClickCallBack(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MuteState.postMuteChange(true);
            }
        });

        // The cover renderer is added before the player view, so the player view draws on top;
        // hiding the player view (as onVideoComplete does) reveals the cover beneath.
        galleryView = onCreateVideoUIView(mContext);

        if (galleryView instanceof View) {
            addView((View) galleryView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        addView(mPlayerVideoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tnMediaPlayer.getVideoView().setOnMuteListener(mMuteLogic);

    }

    //一次性初始化
    private void initMediaPlayer() {
        // If a holder with a player is returned, the wrapper wraps that player and isReusePlayer
        // is set; otherwise a fresh wrapper is built.
        VideoPlayerHolder playerHolder = provider == null ? null : provider.detachPlayer(1);
        PlayerRecycler.logDebug("WeiboGraphicVideoView, after detachPlayer, holder = %s", playerHolder);
        if (playerHolder == null || playerHolder.getPlayer() == null) {
            tnMediaPlayer = new VideoPlayerWrapper(mContext);
        } else {
            isReusePlayer = true;
            tnMediaPlayer = new VideoPlayerWrapper(mContext, (VideoPlayManager) playerHolder.getPlayer());
        }
    }

    private void recyclePlayer(Item item) {
        //是否重用列表播放器
        boolean isReusePlayerFromList = true;
        // The "list" provider is tried first; only when it is absent is the live key used, and
        // then the reuse is not counted as coming from the list.
        provider = PlayerRecycler.getProvider("list");
        if (provider == null) {
            isReusePlayerFromList = false;
            if (VideoPipManager.canEnterPip(item)) {
                VideoPipManager.setLiveProviderKey();
            }
            provider = PlayerRecycler.getProvider("provider_key_live");
        }
        // The holder's player is attached to the existing controller rather than replacing it, so
        // listeners set in init stay in place.
        VideoPlayerHolder holder = provider == null ? null : provider.detachPlayer(1);
        if (holder != null && holder.getPlayer() != null) {
            //复用了外界的播放器
            mVideoPlayController.attachPlayer(holder.getPlayer());
            this.isReusePlayer = true;
            this.isReusePlayerFromList = isReusePlayerFromList;
        }
    }

    private void setPlayListener() {
        mVideoPlayController.setPlayListener(new VideoPlayerCallback() {
            @Override
            public void onCaptureScreen(Bitmap bit) {
                if (mContext == null) {
                    return;
                }
                // Assumes the hosting Context is an AbsDetailActivity; the share dialog from it
                // receives the captured frame.
                AbsDetailActivity activity = (AbsDetailActivity) mContext;
                ShareDialog dialog = activity.getShareDialog();
                ShareCaptureBehavior.captureWithFrame(mContext, mPlayerVideoView, bit, dialog);
            }

            @Override
            public void onStatusChanged(int newStatus) {
                handleStatusChange(newStatus, mVideoPlayController.isPlayingComplete());
            }

            /**
             * 播放器状态发生变化
             * @param newStatus 全屏还是小屏
             * @param isComplete 是否播完了
             */
            public void handleStatusChange(int newStatus, boolean isComplete) {
                // Only a transition triggers work: with mViewStatus 3001 and newStatus 3002
                // toFullScreen runs, a second 3002 does nothing; any other status is just
                // recorded.
                if (newStatus == 3002) {
                    // 全屏
                    if (mViewStatus == 3001) {
                        toFullScreen();
                    }
                } else if (newStatus == 3001) {
                    // 退出全屏
                    if (mViewStatus == 3002) {
                        toInnerScreen(isComplete);
                    }
                }
                mViewStatus = newStatus;
            }

            @Override
            public void onVideoStart() {
                if (mVideoLife != null) {
                    mVideoLife.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (mVideoLife != null) {
                    mVideoLife.onVideoPause();
                }
            }

            @Override
            public void onVideoStop(int reason, int notifyError, String errorStr) {
                // handlePlay gates galleryClickListener, so a tap on the cover replays only after
                // a stop or completion.
                handlePlay = true;//视频停止播放了，显示重新播放的按钮
                if (notifyError != 0) {
                    ToastHelper2.getInstance().showTip(errorStr);
                }
                mVideoPlayController.stop();

                if (mVideoLife != null) {
                    mVideoLife.onVideoStop(reason, notifyError, errorStr);
                }
            }

            @Override
            public void onVideoComplete(boolean isPlayOnce) {
                // Progress is saved, the player is taken out of state 3002, and the player view is
                // hidden so the cover becomes visible and tappable again.
                handlePlay = true;//视频播放完毕，显示重新播放的按钮

                if (mVideoPlayController != null) {
                    mVideoPlayController.saveProgress(true);
                    if (mVideoPlayController.getState() == 3002) {
                        mVideoPlayController.setState(3001);
                    }
                }
                mPlayerVideoView.setVisibility(View.GONE);
                if (mVideoLife != null) {
                    mVideoLife.onVideoComplete(isPlayOnce);
                }
            }

            @Override
            public void onViewConfigChanged(VideoViewConfig viewConfig) {

            }

            @Override
            public boolean onAdExitFullScreenClick(com.tencent.news.video.manager.VideoPlayer player) {
                return false;
            }

            @Override
            public void onVideoPrepared() {
            }

            @Override
            public void onVideoStartRender() {
            }

            @Override
            public void onCpError(boolean isForbid, Item item, String vid, int reason, int state, boolean isNetWorkVideo, OnClickListener leftBtnOnClick, OnClickListener rightBtnOnClick, OnClickListener replayBtnOnClick, OnClickListener videoClick) {
                // Forwards every argument unchanged to the shared CP error dispatcher with this
                // callback as the source.
                CpErrorCallbackKt.dispatchCpError(this, isForbid, item, vid, reason, state, isNetWorkVideo, leftBtnOnClick, rightBtnOnClick, replayBtnOnClick, videoClick);
            }

        });
    }

    public TNVideoView getVideoView() {
        return mPlayerVideoView;
    }

    /**
     * 绑定视频数据并尝试播放
     */
    public void setData(Item item, String channel, boolean isContinuePlaying, boolean shouldMute) {
        // A null item clears the bound data and leaves the player untouched.
        if (item == null) {
            mVideoInfo = null;
            mItem = null;
            return;
        }

        this.mItem = item;
        recyclePlayer(item);
        mIsContinuePlaying = isContinuePlaying;
        // Video weibo items read only the play video info; other items use getPlayVideoInfo.
        if (item.isVideoWeiBo()) {
            mVideoInfo = item.getPlayVideoInfoOnly();
        } else {
            mVideoInfo = item.getPlayVideoInfo();
        }
        // Returning here leaves mIsShowMuteIcon at its previous value, which changes what
        // shouldMuteInDetail reports.
        if (mVideoInfo == null || mVideoPlayController == null) {
            return;
        }
        mIsShowMuteIcon = true;
        // Mute is requested if either the page mute logic or the caller's shouldMute argument asks
        // for it.
        mVideoPlayController.onScreenModeChanged(1, Boolean.TRUE, null, shouldMuteInDetail() || shouldMute, true);
        mViewConfig.speedEnabled = true;

        // Same-vid checks are ignored only for a freshly created player; a reused player that
        // already holds this vid is not reopened.
        VideoParams.Builder videoBuilder = new VideoParams.Builder().setVid(mVideoInfo.getVid(), item.getFadCid(), false, item.getTitle())
                .setAdOn(false).setTitle(item.getTitle())
                .setFormatList(mVideoInfo.getFormatList())
                .setVideoNum(item.getVideoNum())
                .setIsUnAuditVideoWeiBo(item.isVideoWeiBo() && !item.isWeiBoAudited())
                .setItem(item)
                .setChannel(channel)
                .setIgnoreSameVid(!isReusePlayer)
                .setScreenType(mVideoInfo.getScreenType());
                //这里是ScreenType  别弄错了
        videoBuilder.setBottomLayerInfo(PlayCountCache.getInstance().getCountText(item.getVideoVid()), mVideoInfo.duration);
        // The built params are kept in mVideoParams because the cover and gallery click handlers
        // rebuild the data source from them later.
        mVideoParams = videoBuilder.create();

        // continuePlay starts from isContinuePlaying but is reset to 0 on every user-triggered
        // replay and in onPause.
        videoReportInfo = new VideoReportInfo(item, channel, ReportPageState.getPageName());
        videoReportInfo.isAutoPlay = 1;
        videoReportInfo.setStartFrom(null);
        videoReportInfo.continuePlay = isContinuePlaying ? 1 : 0;

        if (mViewConfig != null) {
            // Controls are visible only when the video's screenType equals 1; the PiP params
            // supplier below reads this flag lazily when invoked.
            mViewConfig.controlsVisible = mVideoInfo.screenType == 1;
            mViewConfig.bufferEnabled = false;
            mViewConfig.seekEnabled = false;
            mViewConfig.bottomBarVisible = false;
            mViewConfig.replayEnabled = true;
            mViewConfig.shareEnabled = true;
            // The second lambda runs when PiP needs the player out of state 3002 and moves it to
            // 3001.
            mViewConfig.onShareClick =
                    new VideoPipBehavior(mContext, mVideoPlayController, this,
                            () -> new PipParams()
                                    .withItemTitle(item, channel)
                                    .withUrl(mVideoInfo.vid)
                                    .withEnabled(mViewConfig.controlsVisible),
                            () -> {
                                if (mVideoPlayController != null && mVideoPlayController.getState() == 3002) {
                                    mVideoPlayController.setState(3001);
                                }
                                return Unit.INSTANCE;
                            });

            // This block runs only if setOnShareClickListener was called before setData; a
            // callback set later does not reconfigure the view.
            if (shareCallback != null) {
                mViewConfig.gestureEnabled = false;
                if (mContext instanceof ImmersiveHelper.ImmersiveHost) {
                    ImmersiveHelper.ImmersiveHost host = (ImmersiveHelper.ImmersiveHost) mContext;
                    // Landscape is forced only when the host supports immersion and is in
                    // immersive title-bar full-screen mode.
                    if (host.isImmersiveEnabled() && host.isSupportTitleBarImmersive() && host.isFullScreenMode()) {
                        //这里仅处理图文详情页
                        mViewConfig.forceLandscape = true;
                    }
                }
                mViewConfig.loopEnabled = false;
                mViewConfig.onFollowClick = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareCallback != null) {
                            shareCallback.onShare();
                        }
                    }
                };

                mViewConfig.onAvatarClick = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The avatar's tag is unboxed to an int position, so it must hold an
                        // Integer.
                        if (v != null && v.getTag() != null && shareCallback != null) {
                            int pos = (int) v.getTag();
                            shareCallback.onShareItem(pos);
                        }
                    }
                };
            }
        }

        // The cover's play button rebinds a fresh data source with continuePlay 0 before starting,
        // the same steps as galleryClickListener.
        if (mVideoPlayController.getCoverView() != null) {
            mVideoPlayController.getCoverView().setVisibility(View.VISIBLE);
            mVideoPlayController.getCoverView().setCoverImageDarkColor(true, true);
            mVideoPlayController.getCoverView().setOnPlayClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoReportInfo.continuePlay = 0;
                    VideoDataSource videoDataSource = VideoDataSource.getBuilder()
                            .setVideoParams(mVideoParams)
                            .setVideoViewConfig(mViewConfig)
                            .setVideoReportInfo(videoReportInfo)
                            .build();
                    tnMediaPlayer.bindDataSource(videoDataSource);
                    checkAndStart(-1L);
                }
            });
        }


        mVideoPlayController.setXYaxis(0);

        // 0xFF000000 below is opaque black, used as the letterbox background for vertical videos
        // scaled with FIT_CENTER.
        tnMediaPlayer.getVideoView().setCoverUrl(PlayerItemUtils.getCoverUrl(mItem));

        if (isVertical) {
            tnMediaPlayer.getVideoView().setCoverImage(ScalingUtils.ScaleType.FIT_CENTER, new ColorDrawable(0xFF000000));
        }
        // Only the "news_video_top" channel turns ad mode off; every other channel, including
        // null, turns it on.
        if ("news_video_top".equals(channel)) {
            tnMediaPlayer.getVideoView().setAdMode(false);
        } else {
            tnMediaPlayer.getVideoView().setAdMode(true);
        }

        // Assumes getVideoChannel() returns non-null for any item bound here.
        galleryView.setCoverContent(mItem, mItem.getVideoChannel().getVideo(), 0, false);

        if (isVertical) {
            galleryView.setImageScale(ScalingUtils.ScaleType.FIT_CENTER);
            galleryView.setCoverBackground(new ColorDrawable(0xFF000000));
        }

        if (galleryView instanceof View) {
            ((View) galleryView).setOnClickListener(galleryClickListener);
        }

        // Binding happens after mViewConfig is fully configured, since the same config object is
        // handed to the data source.
        VideoDataSource videoDataSource = VideoDataSource.getBuilder().setVideoParams(mVideoParams).setVideoViewConfig(mViewConfig).setVideoReportInfo(videoReportInfo).build();
        tnMediaPlayer.bindDataSource(videoDataSource);
        checkAndStart(-1L);

        TaskBridge.getDispatcher().postDelayed(attachVideoViewRunnable, 10);
    }

    public PlayController getVideoPlayController() {
        return mVideoPlayController;
    }

    private VideoInfo mVideoInfo;


    public VideoCoverRenderer onCreateVideoUIView(Context context) {
        return new GalleryVideoHolderViewV8(context);
    }

    /**
     * 此处控制开始播放的时机
     */
    @Override
    public void startPlay(boolean isShowToUser) {
        // When beforePlay reports the player was stopped and resumed through continuePlayDefault,
        // startPlay on the controller is skipped.
        if (beforePlay(isShowToUser)) return;
        mVideoPlayController.startPlay(isShowToUser);
    }

    /**
     * Returns true when it already handled playback. Otherwise it unmutes if the mute icon is
     * shown and the video is visible or on Wi-Fi, then for a hidden video applies shouldMute with
     * the page decision, and finally shows the player view.
     */
    private boolean beforePlay(boolean isShowToUser) {
        if (mVideoPlayController.isInStoppedState()) {
            mVideoPlayController.continuePlayDefault();
            return true;
        } else if (mIsShowMuteIcon && (isShowToUser || NetStatusHelper.isWifi())) {
            mVideoPlayController.setOutputMute(false);
        }
        if (!isShowToUser) {
            shouldMute(shouldMuteInDetail());
        }
        mPlayerVideoView.setVisibility(View.VISIBLE);
        return false;

    }

    /**
     * 开始播放，控制是否显示 网络提示框
     */
    public void checkAndStart(long startTime) {
        // Offline: show the timeout tip, stop the player and return without touching network tips.
        if (!VideoSdkHelper.isNetworkOnline()) {
            VideoSdkHelper.showTip(mContext.getResources().getString(ResourceIdTable.video_sdk_time_out_str));
            mVideoPlayController.stop();
            return;
        }

        // Starts true when the network is reported disconnected; otherwise, for a non-local item
        // without skipped tips, it becomes the result of showing the tips dialog, with this view
        // as listener and host.
        boolean isNetworkTipsShowing = NetworkTipsConfig.isNetworkDisconnected();

        if (!isNetworkTipsShowing && (mItem == null || !mItem.isLocalVideo()) && !NetworkTipsConfig.shouldSkipTips()) {
            isNetworkTipsShowing = new NetworkTipsConfig.NetworkTipsBuilder(mContext)
                    .setPlayerListener(this)
                    .setCallback(this)
                    .setText(mVideoParams == null ? "" : mVideoParams.getVid())
                    .show();
        }

        // Local videos bypass the tips check and open the play URL directly with startTime; -1L is
        // passed through unchanged from callers.
        if (mItem != null && mItem.isLocalVideo()) {
            VideoValue videoValue = mItem.getPlayVideoInfoOnly();
            if (videoValue != null) {
                if (beforePlay(false)) return;
                mVideoPlayController.openByUrl(videoValue.getPlayUrl(), startTime);
                mVideoPlayController.start();
            }
        } else if (isNetworkTipsShowing) {
            // Network videos start only when isNetworkTipsShowing ended up true.
            startPlay(false);
        }
    }

    /**
     * Starts false, so a cover tap does nothing until onVideoStop or onVideoComplete has set it.
     */
    private boolean handlePlay;

    private OnClickListener galleryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (handlePlay) {
                videoReportInfo.continuePlay = 0;
                VideoDataSource videoDataSource = VideoDataSource.getBuilder()
                        .setVideoParams(mVideoParams)
                        .setVideoViewConfig(mViewConfig)
                        .setVideoReportInfo(videoReportInfo)
                        .build();
                tnMediaPlayer.bindDataSource(videoDataSource);
                checkAndStart(-1L);
            }
        }
    };

    public void stopVideo() {
        if (mVideoPlayController != null) {
            mVideoPlayController.stop();
        }
    }

    /**
     * Mute is applied first so a resumed video does not play sound the page logic says to
     * suppress; a paused player restarts, and a player with status 6 only shows its cover.
     */
    public void onResume() {
        if (shouldMuteInDetail()) {
            mVideoPlayController.setOutputMute(true);
        }
        if (mVideoPlayController != null && mVideoPlayController.isPaused()) {
            mVideoPlayController.start();
        } else if (mVideoPlayController != null && mVideoPlayController.getPlayerStatus() == 6) {
            if (mVideoPlayController.getCoverView() != null) {
                mVideoPlayController.getCoverView().setVisibility(View.VISIBLE);
            }
        }
    }

    public void onPause() {

        if (mVideoPlayController != null && mVideoPlayController.isPlaying()) {
            // Playback is kept only when onFinish has already set quitActivity and setData
            // received isContinuePlaying true; in every other case a playing video is paused.
            if (!quitActivity || !mIsContinuePlaying) {
                mVideoPlayController.pause();
            }
            VideoReportInfo videoReportInfo = mVideoPlayController.getVideoReportInfo();
            if (videoReportInfo != null) {
                videoReportInfo.continuePlay = 0;
            }
        }


    }

    /**
     * Removing the pending attach runnable keeps it from pulling a player view after the page
     * ends.
     */
    public void onFinish() {
        quitActivity = true;
        TaskBridge.getDispatcher().removeCallbacks(attachVideoViewRunnable);
        // A player taken from the list is left running and this view is registered as the "detail"
        // provider so the list can detach it back; otherwise it is stopped here.
        if (isReusePlayerFromList) {
            PlayerRecycler.addProvider("detail", this);
        } else {
            if (mVideoPlayController != null) {
                mVideoPlayController.stop();
            }
        }
    }

    /**
     * Stops before release, then removes the player view so this container no longer holds it.
     */
    public void onRelease() {
        if (mVideoPlayController != null) {
            mVideoPlayController.stop();
            mVideoPlayController.release();

        }

        if (mPlayerVideoView != null) {
            this.removeView(mPlayerVideoView);

        }
    }

    /**
     * 横竖屏切换，主要是LIST_VIDEO_WIDTH的影响需要setVideoType下， 主要是为了对video的height重置下。
     */
    public void onSmallestScreenWidthChanged() {
        // Recomputing the width and reapplying setVideoType resizes the container after a screen
        // width change.
        LIST_VIDEO_WIDTH = ScreenUtils.getUsableWidth();
        setVideoType(isVertical);
    }

    @Override
    public VideoPlayerHolder detachPlayer(int mode) {
        // Lets this view act as a player provider for PlayerRecycler; without a controller there
        // is nothing to hand over.
        return mVideoPlayController != null ? mVideoPlayController.detachPlayer(mode) : null;
    }

    public void shouldMute(boolean shouldMute) {
        this.shouldMute = shouldMute;
        // Returns early, leaving output as is, when the mute icon is shown and muting is not
        // requested, the mute logic declines, or global mute is already on. When the icon is not
        // shown, output is always muted.
        if (mIsShowMuteIcon && (!shouldMute || !mMuteLogic.shouldMute(false) || MuteState.isMuted())) {
            return;
        }
        mVideoPlayController.muteOutput();
        tnMediaPlayer.getVideoView().setLandscape(true);
    }

    /**
     * @return 当前视频该静音不
     */
    public boolean shouldMuteInDetail() {
        // Before setData has bound video info, the answer is always to mute.
        if (!mIsShowMuteIcon) {
            return true;
        }

        return mMuteLogic.shouldMute(MuteState.isSystemMuted());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        isKeyDown = true;
        // A volume key while output is muted posts an unmute event; the key is then passed on to
        // the controller.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && mVideoPlayController.isOutputMute()) {
            MuteState.postMuteChange(true);
        }
        return mVideoPlayController != null && mVideoPlayController.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A key-up without a preceding onKeyDown here is consumed, and isKeyDown is cleared so one
        // down pairs with one up.
        if (!isKeyDown) {
            return true;
        }
        isKeyDown = false;

        // Returns true only for a non-repeated back key release while the player is ready.
        return event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mVideoPlayController != null
                && mVideoPlayController.isPlayerReady();
    }

    public void setOnShareClickListener(ShareCallback callback) {
        shareCallback = callback;
    }

    private ShareCallback shareCallback;

    /**
     * 列表 是否竖屏
     */
    public void setVideoType(boolean isVertical) {
        // Without layout params only the flag is stored; the size is applied on a later call such
        // as onSmallestScreenWidthChanged.
        this.isVertical = isVertical;
        if (getLayoutParams() == null) {
            return;
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        if (isVertical) {
            params.width = LIST_VIDEO_WIDTH;
            // Vertical videos get a square box: a width of 1080 gives 1080 x 1080, with player
            // aspect ratio 1.
            params.height = (int) (LIST_VIDEO_WIDTH * 1f);
            startHeight = params.height;
            galleryView.applySquareLayout();
            mPlayerVideoView.setAspectRatio(1);
        } else {
            params.width = LIST_VIDEO_WIDTH;
            // Horizontal videos use the reciprocal of 1.7766666: a width of 1080 gives (int)(1080
            // * 0.5628518) = 607.
            params.height = (int) (LIST_VIDEO_WIDTH * 0.5628518f);
            startHeight = params.height;
            galleryView.setLayout();
            mPlayerVideoView.setAspectRatio(1.7766666f);
        }
        setLayoutParams(params);
    }

    /**
     * Implemented by the host page; onShare backs the follow click and onShareItem receives the
     * avatar's tag position.
     */
    public interface ShareCallback {
        void onShare();

        void onShareItem(int position);
    }

    private ScreenChangedCallback onScreenChangedCallback;

    public void setOnScreenChangedCallback(ScreenChangedCallback onScreenChangedCallback) {
        this.onScreenChangedCallback = onScreenChangedCallback;
    }

    /**
     * getScrollY is subtracted from the vertical full-screen target so the animation accounts for
     * how far the host has scrolled.
     */
    public interface ScreenChangedCallback {
        void onScreenChanged(boolean isFullScreen, boolean isByAnim);

        int getScrollY();
    }


    /**
     * Requires attachFullVideoView to have been called first; fullVideoView is used without a null
     * check. The callback is notified once here without animation and again from doAnimationEnd
     * with isByAnim true.
     */
    public void toFullScreen() {
        if (onScreenChangedCallback != null) {
            onScreenChangedCallback.onScreenChanged(true, false);
        }

        // 全屏下竖屏状态需要切换状态栏
        if (isVertical || ScreenUtils.isInMultiWindowMode2(mContext)) {
            // Vertical videos and multi-window mode keep the status bar; only horizontal
            // single-window playback enters full screen.
            AppEnv.setFullScreen((Activity) getContext(), false);
        } else {
            AppEnv.setFullScreen((Activity) getContext(), true);
        }
        // The current inline height is saved so doAnimationEnd can restore fullVideoView to it
        // when leaving full screen.
        startHeight = getLayoutParams().height;
        if (mPlayerViewAnimationHelper == null) {
            mPlayerViewAnimationHelper = new ResizeAnimator();
            mPlayerViewAnimationHelper.setListener(this);
        }

        ViewGroup.LayoutParams params = fullVideoView.getLayoutParams();

        if (isVertical) {
            // endW is the usable screen height; endH is a dimension plus the notch height, reduced
            // by the host scroll offset, and both go to the animator with startHeight.
            int endW = ScreenUtils.getUsableHeight();
            params.height = startHeight;
            int endH = DimenUtils.getDimenPixelSize(ResourceIds.news_common_item_image_width) + ScreenUtils.getNotchHeight(mContext);
            if (onScreenChangedCallback != null) {
                endH -= onScreenChangedCallback.getScrollY();
            }
            fullVideoView.setLayoutParams(params);
            fullVideoView.setVisibility(View.VISIBLE);
            mVideoPlayController.setVideoViewForUi(fullVideoView);
            mPlayerViewAnimationHelper.startAnimation(true, startHeight, endW, -1, -1, 0, 0, endH, 0);
        } else {
            // Horizontal videos switch instantly: the full view is made match-parent and
            // doAnimationEnd(true) is called directly without the animator.
            final ViewGroup.LayoutParams layoutParams = fullVideoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            fullVideoView.setLayoutParams(layoutParams);
            fullVideoView.setVisibility(View.VISIBLE);
            mVideoPlayController.setVideoViewForUi(fullVideoView);
            doAnimationEnd(true);
        }
    }

    // 只在竖屏有动画效果
    public void toInnerScreen(boolean isEnd) {
        if (onScreenChangedCallback != null) {
            onScreenChangedCallback.onScreenChanged(false, false);
        }

        // Full-screen flags are always cleared on the way back, whether or not an animation runs.
        AppEnv.setFullScreen((Activity) getContext(), false);

        // For a vertical video that has not ended, the existing animation is reversed, unless one
        // is already running, and the method returns without calling doAnimationEnd itself.
        if (isVertical && !isEnd) {

            if (mPlayerViewAnimationHelper != null) {
                if (!mPlayerViewAnimationHelper.isAnimating()) {
                    mPlayerViewAnimationHelper.reverseAnimation();
                }
                return;
            }

        } else {
            // Otherwise any running animation is cancelled and the inline layout is restored at
            // once through doAnimationEnd(false).
            if (mPlayerViewAnimationHelper != null) {
                mPlayerViewAnimationHelper.cancelAnimation();
            }
        }
        // Also reached for a vertical video when no animator exists yet.
        doAnimationEnd(false);

    }

    /* AnimationListener Implement */

    @Override
    public void doAnimationUpdateValue(boolean isFull, final int h, final int w, int marginLeft, final int marginTop) {
        // The cast requires fullVideoView's parent to supply margin layout params; marginLeft is
        // not applied, only height, width and top margin.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fullVideoView.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        layoutParams.topMargin = marginTop;//维持播放器和状态栏之间的差距
        fullVideoView.setLayoutParams(layoutParams);

        fullVideoView.postEvent(VideoUiEvent.obtain(4000));
    }

    @Override
    public void doAnimationEnd(boolean isFull) {
        //结束播放时切换回内屏
        if (mVideoPlayController.isPlayingComplete() && isFull) {
            // A finished video always ends in the inline layout, even when the full-screen end was
            // requested.
            isFull = false;
        }
        boolean isEnd = !isFull;
        if (isEnd) {

            // Inline: fullVideoView shrinks back to startHeight, the controller draws to
            // mPlayerVideoView again and the full view is hidden.
            final ViewGroup.LayoutParams layoutParams = fullVideoView.getLayoutParams();
            layoutParams.height = startHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullVideoView.setLayoutParams(layoutParams);
            mVideoPlayController.setVideoViewForUi(mPlayerVideoView);
            fullVideoView.setVisibility(View.GONE);

        } else {

            // Full: fullVideoView fills its parent and is sent the same UI event as each animation
            // step.
            final ViewGroup.LayoutParams layoutParams = fullVideoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fullVideoView.setLayoutParams(layoutParams);

            fullVideoView.postEvent(VideoUiEvent.obtain(4000));
        }
        // Reports the final mode, which may differ from the requested one when playback has
        // completed.
        if (onScreenChangedCallback != null) {
            onScreenChangedCallback.onScreenChanged(isFull, true);
        }
    }

    /**
     * Must be called before any full-screen switch; toFullScreen and the animation callbacks read
     * this view without checking for null.
     */
    public void attachFullVideoView(TNVideoView tnVideoView) {
        this.fullVideoView = tnVideoView;
    }

    /* TipsViewHost */

    @Override
    public boolean attachTipsView(BaseNetworkTipsView tipsView) {
        // Both tips methods return false without a controller, so the tips view is neither
        // attached nor detached.
        return mVideoPlayController != null && mVideoPlayController.attachTipsView(tipsView);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView tipsView) {
        return mVideoPlayController != null && mVideoPlayController.detachTipsView(tipsView);
    }

    /**
     * The captured bitmap arrives later through onCaptureScreen in setPlayListener, which shares
     * it via the detail activity's share dialog.
     */
    public void getVideoFrame() {
        if (mVideoPlayController != null) {
            mVideoPlayController.captureVideoFrame();
        }
    }

    /**
     * False when there is no controller, so callers need not check for one.
     */
    public boolean isPlaying() {
        return mVideoPlayController != null && mVideoPlayController.isPlaying();
    }
}
