/*
 * Couples a pooled VideoPlayManager, taken from and handed back to the injected player factory,
 * with a VideoUiManager, an audio manager, a progress controller and a listener registry, and
 * routes page calls between them. setVideoParams or attachPlayer puts a manager into mPlayManager,
 * and attachPlayManager wires the two proxy listeners into it. Most queries and commands forward
 * to that manager and fall back to fixed defaults while it is null. Player and ad events come back
 * through mPlayListenerProxy and mAdPlayListenerProxy, which fan out to the page's listeners and
 * the interceptor register. A frozen controller defers pause and stop until freePlayer, and
 * continuePlay2 defers its start until onSurfaceCreated when the surface is not ready. setVideoUi
 * must run before the many methods that use mVideoUi without a null check.
 */
package com.tencent.news.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.ads.api.AdTimeRecord;
import com.tencent.news.ads.api.PageReadTimeKeyProvider;
import com.tencent.news.audio.api.AudioPlayerControl;
import com.tencent.news.audio.mediaplay.module.MiniPlayBarEvent;
import com.tencent.news.base.ContextScopes;
import com.tencent.news.biz.live.LiveVideoCoverApi;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.kkvideo.player.ResizeAnimator;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PaymentColumnInfo;
import com.tencent.news.model.pojo.PaymentInfo;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.model.pojo.kk.VideoFormat;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.qnplayer.Callback2;
import com.tencent.news.qnplayer.TextHolder;
import com.tencent.news.qnplayer.MediaInfo;
import com.tencent.news.kkvideo.shortvideo.behavior.PlayerDelegate;
import com.tencent.news.qnplayer.Playlist;
import com.tencent.news.qnplayer.ResetScene;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.presenter.behavior.ResettableBehavior;
import com.tencent.news.qnplayer.presenter.behavior.PlaySpeedBehavior;
import com.tencent.news.qnplayer.presenter.behavior.Behavior;
import com.tencent.news.qnplayer.presenter.behavior.SpeedBehavior;
import com.tencent.news.qnplayer.so.SoLoader;
import com.tencent.news.qnplayer.tvk.DefinitionSwitcher;
import com.tencent.news.qnplayer.tvk.PlaybackInfoSource;
import com.tencent.news.qnplayer.tvk.TvkObserverCallback;
import com.tencent.news.qnplayer.tvk.SecureStateListener;
import com.tencent.news.qnplayer.tvk.TvkSecureStrategyHandler;
import com.tencent.news.qnplayer.tvk.TvkPlayerObserver;
import com.tencent.news.qnplayer.tvk.TvkPlayerListenerRegistry;
import com.tencent.news.qnplayer.tvk.TvkVideoLifeObservers;
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList;
import com.tencent.news.qnplayer.ui.VideoGestureListener;
import com.tencent.news.qnplayer.ui.VideoUiController;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.rx.RxBus;
import com.tencent.news.service.ReportDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.video.ad.interf.AdPlayerBinder;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.auth.AuthLifecycleListener;
import com.tencent.news.video.behavior.ConditionCallback;
import com.tencent.news.video.cast.CastGlobal;
import com.tencent.news.video.history.WatchRecordStore;
import com.tencent.news.video.interceptor.CommonVideoPlayInterceptorRegister;
import com.tencent.news.video.interceptor.InterceptorListener;
import com.tencent.news.video.manager.VideoOpenParam;
import com.tencent.news.qnplayer.VideoPlayerListener;
import com.tencent.news.video.trace.VideoTraceCallback;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.ui.WidgetHelper;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.utils.VerticalVideoHelper;
import com.tencent.news.video.utils.VideoAuthChecker;
import com.tencent.news.video.utils.VideoErrorMessages;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.videointerface.AdStateListener;
import com.tencent.news.video.videointerface.PlayStateListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.videointerface.ViewClickListener;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.ProgressTracker;
import com.tencent.news.video.videoprogress.VideoProgressController;
import com.tencent.news.video.videoprogress.VideoProgressManager;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.VideoViewStateListener;
import com.tencent.news.video.view.controllerview.ControllerVisibilityRules;
import com.tencent.news.video.view.controllerview.LikeGuideAnimator;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.tvkplayer.api.TVKSurfaceDestroyedInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.functions.Action0;
import rx.functions.Func2;

public class PlayController implements IVideoPlayController, VideoAudioManager.VolumeListener, PlayControl,
        VideoViewStateListener, ResizeAnimator.StateCallback, ResettableBehavior, VideoPlayer, VideoPlayerHost {
    public static boolean sPlayFlag;
    /**
     * Read once, when the class loads, from the remote int "android_video_cover_hide_delay" with a
     * default of 200. It is used only as the delay passed by the three-argument
     * setCoverVisibleAnim, which posts the cover-hiding work that many milliseconds later.
     */
    public static final int sCoverHideDelay;
    public static boolean sHideDelayEnabled;

    static {
        sCoverHideDelay = RemoteValueConfig.getRemoteInt("android_video_cover_hide_delay", 200);
        sHideDelayEnabled = true;
    }

    /**
     * Last start position given to openWithPosition or openByUrl; it is not reset when a new
     * manager is attached.
     */
    public long mStartPosition;
    /**
     * Consulted only by showLikeAnim; while it is null the like animation is allowed, otherwise
     * its isInterceptEnabled result decides.
     */
    public VideoInterceptor mCoreListener;
    /**
     * View captured by frozenPlayer and cleared by freePlayer and detachPlayer; detachPlayer hands
     * this view to the UI when it detaches the video view, so detaching a view without freezing
     * first passes null.
     */
    public TNVideoView mPlayerView;
    @Nullable
    public Callback2 mPlayerCallback;
    @Nullable
    public TextHolder mDefinitionHolder;
    @Nullable
    public WatchRecordStore mHistoryListener;
    @Nullable
    public DefinitionSwitcher mTvkListener;
    /**
     * When set, runResumeCheck hands checkAndPlay to it as a callback instead of running it
     * directly.
     */
    public ConditionCallback mBehaviorCallback;
    public VideoGestureListener mUiCallback;
    /**
     * Backs canSwitchDefinition; a null checker means no switch is allowed.
     */
    public Func2<Integer, Integer, Boolean> mDefinitionChecker;
    /**
     * Replaced as a whole by setSecureStrategy, which removes the previous handler from the
     * registry first, so at most one is registered through this field.
     */
    public TvkSecureStrategyHandler mSecureStrategyHandler;
    /**
     * Replaced the same way by registerTvkObserver: the old observer is removed before the new one
     * is added.
     */
    public TvkPlayerObserver mTvkPlayerObserver;
    public PlayerDelegate mPlayerDelegate;
    public VideoTraceCallback mTraceObserver;
    public VideoViewConfig mViewConfig;
    /**
     * Written by onStateChanged; while true, isPlayerReady reports true whatever the UI says.
     */
    public boolean mIsBlocked;
    public VideoParams mVideoParams;
    public VideoInfo mVideoInfo;
    public boolean mLandscapeVideo;
    /**
     * Set by attachTipsView even when the view is null, and cleared only by detachTipsView; while
     * set, shouldSkipStart holds start() back until the network tip has been shown.
     */
    public boolean mTipsViewAttached;
    public AuthLifecycleListener mAuthListener;
    /**
     * Run by onVolumeKeyInternal right after a volume key unmutes the output.
     */
    public Action0 mOnExitAction;
    public AdStateListener mAdListener;
    public ViewClickListener mClickListener;
    @Nullable
    public VideoPlayManager mPlayManager;
    public VideoUiManager mVideoUi;
    /**
     * Player view captured by setVideoUi after the UI initialises; key events, hit testing,
     * visibility changes and surface-destroyed callbacks go to this view.
     */
    public TNVideoView mVideoLayout;
    public VideoAudioManager mAudioManager;
    public VideoProgressManager mProgressReporter;
    /**
     * Both come from setVideoParams. A non-empty mVideoUrl makes playVideo open by URL at 0
     * instead of opening by vid at the saved watch time.
     */
    public String mVid;
    public String mVideoUrl;
    /**
     * Page listener behind mPlayListenerProxy; the proxy checks it for null on each event, so it
     * may be set or cleared at any time.
     */
    public VideoPlayerCallback mPlayListener;
    /**
     * Starts at 3001 and changes through updateState and applyPlayerState; shouldHandleHorizontal
     * and the cover-hiding runnable compare it with 3002.
     */
    public int mPlayerState = 3001;
    /**
     * Cached mute state, written by the setters and refreshed from the manager by isOutputMute, so
     * the last requested value survives while no manager is attached.
     */
    public boolean mOutputMute = false;
    /**
     * Re-applied to every manager that attachPlayManager wires up, so a replaced manager keeps the
     * axis; getViewState returns it.
     */
    public int mXYaxis = 0;
    /**
     * Stays -1 until onScreenModeChanged; the value 1 selects the other branch in
     * onPauseByAudioFocusLoss and pauseByAudioFocus.
     */
    public int mScreenType = -1;
    /**
     * Set when showCpErrorMask shows its mask; resumeAfterSurface then shows the mask again
     * instead of reporting a video start, and stopVideoLocally clears it.
     */
    public boolean mCpErrorShowing = false;
    /**
     * Either of these two flags makes isEnableRestartOp true; mVipMaskMuted also turns
     * stopVideoLocally into a no-op. resetCpErrorState clears both.
     */
    public boolean mVipMaskMuted = false;
    public boolean mVipMaskForbidden = false;
    /**
     * Registered by initPlayer as a progress listener and a registry listener, and removed from
     * both in release.
     */
    public VipMaskHelper mVipMaskHelper = new VipMaskHelper();

    @NonNull
    public AdStateListener mAdPlayListenerProxy = new AdStateListener() {
        @Override
        public void onAdStart() {
            if (mAdListener != null) {
                mAdListener.onAdStart();
            }
            if (mAuthListener != null) {
                mAuthListener.onAuthStop();
            }
            mInterceptorRegister.onAdStart();
            // The service is looked up on each event and may be absent, in which case binding is
            // skipped.
            AdPlayerBinder adPlayerBinder = Services.get(AdPlayerBinder.class);
            if (adPlayerBinder != null) {
                adPlayerBinder.bindPlayer(mPlayManager);
            }
            if (mVideoUi != null && mVideoUi.getVideoUiView() != null) {
                mVideoUi.getVideoUiView().postEvent(VideoUiEvent.obtain(2001));
            }
        }

        @Override
        public void onAdStop() {
            if (mAdListener != null) {
                mAdListener.onAdStop();
            }
            if (mAuthListener != null) {
                mAuthListener.onAuthReset();
            }
            mInterceptorRegister.onAdStop();
            AdPlayerBinder adPlayerBinder = Services.get(AdPlayerBinder.class);
            if (adPlayerBinder != null) {
                adPlayerBinder.unbindPlayer(mPlayManager);
            }
        }
    };

    @NonNull
    public VideoPlayerCallback mPlayListenerProxy = new VideoPlayerCallback() {
        @Override
        public boolean onAdExitFullScreenClick(com.tencent.news.video.manager.VideoPlayer player) {
            if (mPlayListener != null) {
                return mPlayListener.onAdExitFullScreenClick(player);
            }
            return false;
        }

        @Override
        public void onCaptureScreen(Bitmap bitmap) {
            if (mPlayListener != null) {
                mPlayListener.onCaptureScreen(bitmap);
            }
        }

        @Override
        public void onStatusChanged(int currentPlayerStatus) {
            if (mPlayListener != null) {
                mPlayListener.onStatusChanged(currentPlayerStatus);
            }
        }

        @Override
        public void onVideoComplete(boolean isRealComplete) {
            if (mPlayListener != null) {
                mPlayListener.onVideoComplete(isRealComplete);
            }
            // The vid is also registered by mProgressListener at 99% progress, so it is recorded
            // whether or not a completion callback arrives.
            VideoUrlRegistry.register(mVid);
            mInterceptorRegister.onVideoComplete(isRealComplete);
        }

        @Override
        public void onVideoPause() {
            if (mPlayListener != null) {
                mPlayListener.onVideoPause();
            }
            mInterceptorRegister.onVideoPause();
        }

        @Override
        public void onVideoPrepared() {
            if (mPlayListener != null) {
                mPlayListener.onVideoPrepared();
            }
            mInterceptorRegister.onVideoPrepared();
        }

        @Override
        public void onVideoStart() {
            if (mPlayListener != null) {
                mPlayListener.onVideoStart();
            }
            // Binding on start and unbinding on stop mirrors the ad proxy, so the ad player
            // service follows the current manager in both cases.
            AdPlayerBinder adPlayerBinder = Services.get(AdPlayerBinder.class);
            if (adPlayerBinder != null) {
                adPlayerBinder.bindPlayer(mPlayManager);
            }
            mInterceptorRegister.onVideoStart();
        }

        @Override
        public void onVideoStartRender() {
            if (mPlayListener != null) {
                mPlayListener.onVideoStartRender();
            }
            mInterceptorRegister.onVideoStartRender();
        }

        @Override
        public void onVideoStop(int cachedParts, int errCode, String extraContext) {
            if (mPlayListener != null) {
                mPlayListener.onVideoStop(cachedParts, errCode, extraContext);
            }
            AdPlayerBinder adPlayerBinder = Services.get(AdPlayerBinder.class);
            if (adPlayerBinder != null) {
                adPlayerBinder.unbindPlayer(mPlayManager);
            }
            mInterceptorRegister.onVideoStop(cachedParts, errCode, extraContext);
        }

        @Override
        public void onViewConfigChanged(VideoViewConfig videoViewConfig) {
            if (mPlayListener != null) {
                mPlayListener.onViewConfigChanged(videoViewConfig);
            }
        }
    };

    /**
     * Registered by initPlayer on the progress controller. Play time goes to reportPageReadTime,
     * and progress of at least 99% registers the vid: 59,500 ms of 60,000 ms gives 0.9917 and
     * registers, 59,000 ms gives 0.983 and does not. A zero or negative duration is skipped, so an
     * unknown length never registers.
     */
    public PlayProgressListener mProgressListener = new PlayProgressListener() {
        @Override
        public void onPlayTime(long playTimeSecond, long durationSecond) {
            reportPageReadTime(playTimeSecond);
        }

        @Override
        public void onProgress(long progressMs, long durationMs, int progressSecond) {
            if (durationMs > 0L && progressMs * 1.0 / durationMs >= 0.99) {
                VideoUrlRegistry.register(mVid);
            }
        }
    };

    /**
     * Shared registry for the VIP mask helper, the secure strategy handler and the observer;
     * getTvkHolder returns this same instance.
     */
    public TvkPlayerListenerRegistry mTvkPlayerHolder = new TvkVideoLifeObservers();
    /**
     * Both suppliers are read only by showCpErrorMask: the first gives the flag passed to the mask
     * views (false when unset), the second the mute control it forces to mute.
     */
    public Function0<Boolean> mCpErrorFlagSupplier = null;
    public Function0<VideoMuteControl> mMuteSupplier = null;
    /**
     * While frozen, pause and stop only set mPauseOnResume or mStopOnResume; freePlayer runs the
     * deferred pause, then the deferred stop.
     */
    public boolean mIsFrozen = false;
    public boolean mPauseOnResume = false;
    public boolean mStopOnResume = false;
    /**
     * Returned by getBehavior for SpeedBehavior; it is built with this controller in both of its
     * constructor parameters.
     */
    public SpeedBehavior mBehaviorRegistry = new PlaySpeedBehavior(this, this);
    /**
     * Reused by isTouchInPlayer so each touch check fills the same rectangle instead of allocating
     * one.
     */
    public Rect mHitRect = new Rect();
    public LiveVideoCoverApi mLiveService;
    /**
     * Set by continuePlay2 when the surface is not ready, consumed by onSurfaceCreated and then
     * put back to these defaults.
     */
    public boolean mPendingStart;
    public boolean mPendingAutoStart;
    public CommonVideoPlayInterceptorRegister mInterceptorRegister;
    public Context mContext;
    @NonNull
    public VideoPlayerFactory.PlayerFactory<VideoPlayManager> mPlayManagerPool;

    /**
     * Services.instance() runs before Services.get, and initPlayer registers the audio receiver
     * and listeners. mPlayManager stays null and mVideoUi unset after construction, so setVideoUi
     * and setVideoParams or attachPlayer must follow before playback.
     */
    public PlayController(Context context, @NonNull VideoPlayerFactory.PlayerFactory<VideoPlayManager> playerFactory) {
        Services.instance();
        mLiveService = Services.get(LiveVideoCoverApi.class);
        mPendingStart = false;
        mPendingAutoStart = true;
        mInterceptorRegister = new CommonVideoPlayInterceptorRegister(this);
        mContext = context;
        mPlayManagerPool = playerFactory;
        initPlayer();
    }

    /**
     * This group of six handlers wraps the three cover-mask actions (replay after CP error, replay
     * with mute state, restart when the rights view asks) between EventCollector's before and
     * after calls, so click reporting brackets the action. One group is given to the UI mask, the
     * other to the page listener.
     */
    private void onCpErrorRetryClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        replayAfterCpError();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onCpErrorReplayClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        replayWithMuteState();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onCpErrorActionClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // updateRightsViewVisibility returns whether a restart is needed; retryIfNeeded restarts
        // playback only when it is true and a manager exists.
        retryIfNeeded(VideoMaskRulesKt.updateRightsViewVisibility(view, this));
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onListenerRetryClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        replayAfterCpError();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onListenerReplayClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        replayWithMuteState();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onListenerActionClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        retryIfNeeded(VideoMaskRulesKt.updateRightsViewVisibility(view, this));
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Called through refreshPlayerUi each time the UI is refreshed, when the HistoryManager
     * service exists.
     */
    private void attachToHistory(HistoryManager historyManager) {
        historyManager.bindVideoPlayer(this);
    }

    /**
     * Returns Unit so it fits the Kotlin function type used by WidgetHelper.withPlayerWidget in
     * showLikeGuideIfNeeded.
     */
    public static Unit showLikeGuide(LikeGuideAnimator animator) {
        animator.showLikeGuideAnim();
        return Unit.INSTANCE;
    }

    /**
     * The attached flag is set before the null check, so even a null view holds start() back.
     * Without params the file size is computed from a null list and an empty definition, with no
     * item and an empty channel; the result is the UI's answer on whether the tip should show.
     */
    @Override
    public boolean attachTipsView(BaseNetworkTipsView tipsView) {
        mTipsViewAttached = true;
        if (tipsView == null) {
            return false;
        }
        VideoParams params = mVideoParams;
        if (params == null) {
            tipsView.setData(VideoFormat.getFileSize(null, ""), null, "", this);
        } else {
            tipsView.setData(VideoFormat.getFileSize(params.getFormatList(), getDefinition()), mVideoParams.getItem(),
                    mVideoParams.getChannelId(), this);
        }
        return mVideoUi.shouldShowNetworkTips(tipsView);
    }

    /**
     * Moves parts of this controller into a holder for reuse elsewhere. Bit 0x1 moves the manager,
     * tells the pool it has left this controller and nulls mPlayManager, after which every query
     * returns its default until a new attach. Bit 0x10 moves the video view remembered by
     * frozenPlayer and its listener data. flag 0x11 does both; flag 0 returns an empty holder but
     * still unfreezes.
     */
    @Override
    public VideoPlayerHolder detachPlayer(int flag) {
        PlayerRecycler.logDebug("detachPlayer, type = %d", flag);
        VideoPlayerHolder holder = new PlayerRecycler.PlayerHolder();
        // 0x1：分离播放内核
        if ((flag & 1) == 1) {
            PlayerRecycler.logDebug("detachPlayer, player = %s",
                    mPlayManager == null ? "null" : mPlayManager.getTagBase());
            holder.setPlayer(mPlayManager);
            if (mVideoParams != null) {
                holder.setVid(mVideoParams.getVid());
            }
            // The pool is told before the field is nulled, since the call needs the manager
            // instance.
            mPlayManagerPool.detach(mPlayManager);
            mPlayManager = null;
            mVideoUi.onPlayerDetach();
        }
        // 0x10：分离播放视图
        if ((flag & 0x10) == 16) {
            holder.setVideoViewBase(mVideoUi.detachVideoView(mPlayerView));
            holder.setVideoViewListener(mVideoUi.getUiData());
        }
        // Unfreezing here does not run pending pause or stop requests; only freePlayer does that.
        mIsFrozen = false;
        mPlayerView = null;
        return holder;
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView tipsView) {
        mTipsViewAttached = false;
        return mVideoUi.isNetworkTipsShowing(tipsView);
    }

    /**
     * Unfreezes first, so the deferred pause() and stop() reach the manager instead of being
     * deferred again; pause runs before stop when both were requested.
     */
    @Override
    public void freePlayer() {
        mIsFrozen = false;
        mPlayerView = null;
        if (mPauseOnResume) {
            mPauseOnResume = false;
            pause();
        }
        if (mStopOnResume) {
            mStopOnResume = false;
            stop();
        }
    }

    /**
     * Keeps the UI's current player view so a later detachPlayer with bit 0x10 can hand it over.
     */
    @Override
    public void frozenPlayer() {
        mIsFrozen = true;
        mPlayerView = mVideoUi.getPlayerView();
    }

    /**
     * Answers four behavior classes: SpeedBehavior gives mBehaviorRegistry, ResettableBehavior
     * gives this controller, WatchRecordStore and DefinitionSwitcher give the set listeners. Any
     * other class, or an unset listener, gives null.
     */
    @Override
    public <T extends Behavior> T getBehavior(@NonNull Class<T> clazz) {
        if (SpeedBehavior.class == clazz) {
            return (T) mBehaviorRegistry;
        }
        if (ResettableBehavior.class == clazz) {
            return (T) this;
        }
        Behavior behavior = null;
        if (WatchRecordStore.class == clazz) {
            WatchRecordStore store = mHistoryListener;
            return store != null ? (T) store : (T) behavior;
        }
        if (DefinitionSwitcher.class == clazz) {
            DefinitionSwitcher switcher = mTvkListener;
            if (switcher != null) {
                behavior = switcher;
            }
        }
        return (T) behavior;
    }

    @Override
    public long getCurrentPosition() {
        if (mPlayManager != null) {
            return mPlayManager.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public long getDuration() {
        return mPlayManager != null ? mPlayManager.getDuration() : 0L;
    }

    public int getOrientation() {
        return mVideoUi.getOrientation();
    }

    /**
     * 获取播放速率
     */
    @Override
    public float getPlaySpeed() {
        // With no manager the speed reads as normal speed 1.0 rather than 0.
        return mPlayManager == null ? 1.0f : mPlayManager.getPlaySpeed();
    }

    @Override
    public int getPlayerStatus() {
        if (mPlayManager != null) {
            return mPlayManager.getPlayerStatus();
        }
        // Status 0 without a manager, so isPaused, isPlayingComplete and the waiting checks all
        // read false then.
        return 0;
    }

    public TNVideoView getPlayerView() {
        return mVideoUi.getPlayerView();
    }

    @Override
    public long getRecordDuration() {
        // Returns Long.MAX_VALUE, not 0, when no manager is attached.
        return mPlayManager == null ? Long.MAX_VALUE : mPlayManager.getRecordDuration();
    }

    @Override
    @Nullable
    public PlaybackInfoSource getTvkPlayer() {
        return mPlayManager == null ? null : mPlayManager.getTvkPlayer();
    }

    /**
     * 获取实际播放画面的高度
     */
    @Override
    public int getVideoHeight() {
        return mPlayManager == null ? 0 : mPlayManager.getVideoHeight();
    }

    @Override
    public VideoParams getVideoParams() {
        return mPlayManager != null ? mPlayManager.getVideoParams() : null;
    }

    /**
     * 获取实际播放画面的宽度
     */
    @Override
    public int getVideoWidth() {
        return mPlayManager == null ? 0 : mPlayManager.getVideoWidth();
    }

    public void hideLoading() {
        mVideoUi.hideLoading();
    }

    @Override
    public boolean isFrozen() {
        return mIsFrozen;
    }

    @Override
    public boolean isPaused() {
        // Status 5 is the paused state for this class; isPausedByUser and isWaitingState build on
        // this check.
        return getPlayerStatus() == 5;
    }

    @Override
    public boolean isPlaying() {
        if (mPlayManager != null) {
            return mPlayManager.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isPlayingAD() {
        if (mPlayManager != null) {
            return mPlayManager.isPlayingAD();
        }
        return false;
    }

    public boolean isSurfaceReady() {
        return mVideoUi.isSurfaceReady();
    }

    /**
     * The audio manager sees every key first. A volume key unmutes the output only when the output
     * is muted, the UI's tip rule is false for the current screen type and config, and the VIP
     * mask is inactive. The layout, then the UI, may consume the key; otherwise false is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mAudioManager.onVolumeKey(keyCode);
        boolean handled = false;
        int handleKey = (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? 1 : 0;
        if (isOutputMute() && handleKey != 0 && !ControllerVisibilityRules.canShowTip(mScreenType, mViewConfig)
                && !mVipMaskHelper.isMaskActive()) {
            onVolumeKeyInternal(keyCode);
        }
        FrameLayout layout = mVideoLayout;
        if (layout != null && layout.onKeyDown(keyCode, event)) {
            return true;
        }
        VideoUiController videoUi = mVideoUi;
        return videoUi != null && videoUi.onKeyDown(keyCode, event) ? true : handled;
    }

    /**
     * For screen type 1 the controller pauses through pauseByAudioFocus, which may stop playback
     * when the screen is off, and then toggles the controller; other types leave the focus-loss
     * handling to the UI.
     */
    public void onPauseByAudioFocusLoss() {
        if (mScreenType != 1) {
            getVideoUiView().onPauseByAudioFocusLoss();
        } else {
            pauseByAudioFocus();
            getVideoUiView().toggleController();
        }
    }

    public void onPreAdPrepared() {
        mVideoUi.onPreAdPrepared();
    }

    public void onRelease() {
        mVideoUi.onRelease();
    }

    public void onReset() {
        resetPlayer(ResetScene.NONE);
    }

    /**
     * Finishes a start that continuePlay2 deferred. With status 4 and playing, the cover is hidden
     * after the configured delay without the controller, and start is reported. Otherwise a
     * pending auto start calls start(), and a pending manual start hides the cover with the
     * controller. Without a pending start the surface event goes to the manager instead.
     */
    @Override
    public void onSurfaceCreated() {
        VideoPlayManager manager = mPlayManager;
        if (manager == null) {
            return;
        }
        int status = manager.getMediaPlayerStatus();
        if (mPendingStart) {
            mPlayListenerProxy.onVideoStartRender();
            if (status == 4 && mPlayManager.isPlaying()) {
                setCoverState(true, false);
                setCoverVisibleAnim(true, false, false);
                resumeAfterSurface();
            } else if (mPendingAutoStart) {
                start();
            } else {
                setCoverVisibleAnim(true, true, false);
                resumeAfterSurface();
            }
            mPendingStart = false;
            mPendingAutoStart = true;
            return;
        }
        mPlayManager.onSurfaceCreated();
    }

    /**
     * Progress is saved first, and only while playing. A frozen controller only records the
     * request, which freePlayer replays.
     */
    @Override
    public void pause() {
        pauseAndReportInternal();
        if (mIsFrozen) {
            mPauseOnResume = true;
        } else {
            if (mPlayManager != null) {
                mPlayManager.pause();
            }
        }
        LogFacade.i("VerticalVideo", "pause video: " + getVid2() + ", frozenPlayer = " + mIsFrozen);
    }

    /**
     * Hands the manager back to the pool with false, where other paths pass true, and undoes
     * initPlayer's registrations and the audio receiver. mPlayManager itself is left assigned.
     */
    @Override
    public void release() {
        mPlayManagerPool.release(mPlayManager, false);
        mInterceptorRegister.onRelease();
        releaseAudio();
        getVideoProgressController().removeListener(mProgressListener);
        getVideoProgressController().removeListener(mVipMaskHelper);
        getTvkHolder().removeListener(mVipMaskHelper);
    }

    @Override
    public void seekTo(int newProgress) {
        if (mPlayManager != null) {
            mPlayManager.seekTo(newProgress);
        }
    }

    /**
     * 精确seek到一个点
     */
    @Override
    public void seekToAccurate(int newProgress) {
        if (mPlayManager != null) {
            mPlayManager.seekToAccurate(newProgress);
        }
    }

    /**
     * 设置静音功能
     *
     * @param isMute 是否静音
     */
    @Override
    public void setOutputMute(boolean isMute) {
        mOutputMute = isMute;
        if (mPlayManager != null) {
            mPlayManager.setOutputMute(isMute);
        }
    }

    /**
     * 设置播放速率
     */
    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        if (mPlayManager != null) {
            mPlayManager.setPlaySpeedRatio(speedRatio);
        }
    }

    /**
     * A null argument is ignored. Each call swaps in a fresh manager: the old one, possibly null,
     * goes back to the pool (a null one is logged with a stack trace), a new one is obtained and
     * wired by attachPlayManager before it receives the params. The UI and interceptors then get
     * the params, and the CP error flags are cleared.
     */
    public void setVideoParams(VideoParams params) {
        if (params == null) {
            return;
        }
        VideoSdkHelper.controlMode = false;
        mVideoParams = params;
        mVid = params.getVid();
        mVideoUrl = params.getVideoUrl();
        if (mPlayManager == null) {
            LogFacade.e("PlayerRecycler", "setVideoParams", new Exception("PlayerRecycler"));
        }
        mPlayManagerPool.recycle(mPlayManager);
        PlayerRecycler.logDebug("create play manager at setVideoParams, %s",
                (mPlayManager = mPlayManagerPool.obtain()).getTagBase());
        attachPlayManager();
        mPlayManager.setVideoParams(params);
        mVideoUi.setVideoParams(params);
        mInterceptorRegister.onVideoParamsUpdate(params);
        mVipMaskHelper.setPlayer(this);
        resetCpErrorState();
    }

    /**
     * A null config is replaced with a new default VideoViewConfig, so mViewConfig is never left
     * null by this method. The click listener is taken from the config's videoInterface.
     */
    public void setViewConfig(VideoViewConfig viewConfig) {
        mViewConfig = viewConfig;
        if (viewConfig == null) {
            mViewConfig = new VideoViewConfig();
        }
        mVideoUi.setViewConfig(mViewConfig);
        mClickListener = mViewConfig.videoInterface;
    }

    @Override
    public void setXYaxis(int XYaxis) {
        mXYaxis = XYaxis;
        if (mPlayManager != null) {
            mPlayManager.setXYaxis(XYaxis);
        }
    }

    /**
     * True when the manager, the full-state check on mPlayerState (3002) or the UI claims
     * horizontal handling; any one is enough.
     */
    @Override
    public boolean shouldHandleHorizontal() {
        if ((mPlayManager != null && mPlayManager.shouldHandleHorizontal()) || mPlayerState == 3002
                || (mVideoUi != null && mVideoUi.shouldHandleHorizontal())) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing while shouldSkipStart holds or no manager exists. Any audio player is stopped
     * first. A stopped player notifies interceptors, starts and hides the cover; a running player
     * that was pre-started only has its pre-start flag cleared. In both cases the orientation
     * check runs.
     */
    @Override
    public void start() {
        if (shouldSkipStart()) {
            return;
        }
        if (mPlayManager != null) {
            LogFacade.i("VideoPlayController", "start play video");
            AudioPlayerControl audioPlayerControl = Services.get(AudioPlayerControl.class);
            if (audioPlayerControl != null) {
                audioPlayerControl.stop();
            }
            if (!isPlaying()) {
                mInterceptorRegister.onPreparePlay();
                mPlayManager.start();
                hideCoverWithAnimation();
            } else if (mPlayManager.isPreStart()) {
                mPlayManager.resetPreStart();
            }
            autoSwitchOrientation();
        }
    }

    /**
     * true unmutes the output before opening, so the video plays with sound.
     */
    @Override
    public void startPlay(boolean isNeedRefreshControlView) {
        if (isNeedRefreshControlView) {
            setOutputMute(false);
        }
        playVideo();
    }

    /**
     * The stop hook runs on every call, even when frozen or without a manager. Progress is saved
     * as unfinished when a manager exists; a frozen controller defers the stop to freePlayer,
     * otherwise the player is stopped with release.
     */
    @Override
    public void stop() {
        if (mOnRequestStop != null) {
            mOnRequestStop.run();
        }
        if (mPlayManager != null) {
            WatchHistoryUtils.saveProgress(false, this, mVid);
        }
        if (mIsFrozen) {
            mStopOnResume = true;
        } else {
            stopPlayer(true);
        }
    }

    @Override
    public void switchDefinition(@NonNull MediaInfo mediaInfo) {
        if (mPlayManager != null) {
            mPlayManager.switchDefinition(mediaInfo);
        }
    }

    @Override
    public void onStateChanged(boolean isBlocked) {
        mIsBlocked = isBlocked;
    }

    /**
     * Logs the old and new state before storing it, then pushes it to the UI; setState always
     * passes false for the click flag.
     */
    @Override
    public void updateState(int state, boolean clickTitle) {
        LogFacade.i("VideoPlayController",
                "preState: " + mPlayerState + "  changing state:" + state + ", userClick = " + clickTitle);
        mPlayerState = state;
        mVideoUi.updateState(state, clickTitle);
    }

    public void onResumeView() {
        mVideoUi.resumeControls();
        if (mPlayManager != null) {
            mPlayManager.resumeView();
        }
    }

    public void onPauseView() {
        mVideoUi.suspendControls();
        if (mPlayManager != null) {
            mPlayManager.pauseView();
        }
    }

    /**
     * Forwards to the UI's prepared handler, which takes the show and audio-mode flags.
     */
    public void setCoverState(boolean isShow, boolean isAudioMode) {
        mVideoUi.onVideoPrepared(isShow, isAudioMode);
    }

    public void abandonAudioFocus() {
        if (mPlayManager != null) {
            mPlayManager.abandonAudioFocus();
        }
    }

    /**
     * The controller is not shown while the manager says it was paused by audio focus loss, or
     * when no manager exists.
     */
    public void showControllerView() {
        if (mPlayManager != null && !mPlayManager.isPausedByAudioFocusLoss()) {
            mVideoUi.setControllerVisible(true);
        }
    }

    public void onPreparing() {
        mVideoUi.showLoading();
    }

    /**
     * True when blocked by onStateChanged or when the UI controller intercepts; both checks are
     * read fresh each call.
     */
    @Override
    public boolean isPlayerReady() {
        if (mIsBlocked) {
            return true;
        }
        if (mVideoUi.isControllerIntercepting()) {
            return true;
        }
        return false;
    }

    public void setVideoViewListener(VideoViewStateListener videoViewListener) {
        mVideoUi.setVideoStateListener(videoViewListener);
    }

    public void setVideoUiListener(PlayStateListener uiListener) {
        mVideoUi.setVideoEventListener(uiListener);
    }

    public void setAudioVolume(float volume) {
        mAudioManager.setVolumeRatio(volume);
    }

    public void setAudioVolumeLevel(int level) {
        mAudioManager.setVolume(level);
    }

    public void setAudioMuted(boolean mute) {
        mAudioManager.adjustVolume(mute);
    }

    /**
     * The audio manager (and a manual mute of the play manager, with -1 volumes) reports the
     * volume change here; the UI shows the new mute state.
     */
    @Override
    public void onVolumeChanged(boolean isMute, int from, int current) {
        mVideoUi.onVolumeChanged(isMute, from, current);
    }

    public void attachPlayer(VideoPlayerApi player) {
        attachPlayerWithCheck(player, true);
    }

    /**
     * A live player is reused: if it differs from the current manager, the current one goes back
     * to the pool. A null or released player is replaced by a fresh one from the pool, with a
     * logic error reported when it was released and a toast in debug builds. If cleanPlayer is set
     * and the attached status is 6 or 0, a non-real completion is sent through the proxy to
     * listeners and interceptors.
     */
    public void attachPlayerWithCheck(VideoPlayerApi player, boolean cleanPlayer) {
        if (player != null && !player.isReleased()) {
            VideoPlayManager manager = mPlayManager;
            if (player != manager) {
                mPlayManagerPool.release(manager, true);
            }
        } else {
            if (player != null) {
                VideoErrorMessages.reportLogicError(100, 100, new Pair<>("step", "2"));
            }
            LogFacade.w("PlayerRecycler", "player is null or released");
            if (AppUtil.isDebugMode()) {
                ToastHelper.getInstance().showFor("[DEBUG ONLY] 播放器复用失败, 创建一个新的", 0);
            }
            mPlayManagerPool.release(mPlayManager, true);
            player = mPlayManagerPool.obtain();
            PlayerRecycler.logDebug("create play manager at attachPlayer, %s", player.getTagBase());
        }
        mPlayManager = (VideoPlayManager) player;
        attachPlayManager();
        if (cleanPlayer && (mPlayManager.getPlayerStatus() == 6 || mPlayManager.getPlayerStatus() == 0)) {
            mPlayListenerProxy.onVideoComplete(false);
        }
    }

    public void attachPlayerView() {
        if (mPlayManager != null) {
            mPlayManager.attachPlayerView();
        }
    }

    /**
     * A null manager throws in debug builds and is ignored otherwise. The UI gets this controller
     * before initView, and mVideoLayout is read after initView so it holds the initialised view.
     */
    public void setVideoUi(VideoUiManager videoUiManager) {
        if (videoUiManager == null) {
            if (AppUtil.isDebug()) {
                throw new NullPointerException("videoUiManager is null");
            }
            return;
        }
        mVideoUi = videoUiManager;
        videoUiManager.setVideoPlayController(this);
        mVideoUi.initView();
        mVideoLayout = mVideoUi.getPlayerView();
    }

    /**
     * True for statuses 5, 4, 2 and 3, the same set isInStoppedState checks.
     */
    public boolean isWaitingState() {
        return isPaused() || getPlayerStatus() == 4 || getPlayerStatus() == 2 || getPlayerStatus() == 3;
    }

    /**
     * Stores the mode, pushes it to the UI, then publishes mini play bar event 6 for mode 3002 and
     * event 7 for any other, and passes whether the mode is 3002 to CastGlobal.stopCast.
     */
    public void applyPlayerState(int playerMode, boolean updateActivity) {
        mPlayerState = playerMode;
        mVideoUi.applyPlayerState(playerMode, updateActivity);
        if (3002 == mPlayerState) {
            RxBus.getDefault().publish(new MiniPlayBarEvent(6));
        } else {
            RxBus.getDefault().publish(new MiniPlayBarEvent(7));
        }
        CastGlobal.stopCast(mContext, 3002 == mPlayerState);
    }

    /**
     * Uses this controller as both player listener and callback, with the vid as text and no
     * forced show; checkAndPlay plays only when this returns true on a connected network.
     */
    public final boolean attachDetachTipsFlow() {
        return new NetworkTipsConfig.NetworkTipsBuilder(mContext).setPlayerListener(this).setCallback(this)
                .setText(mVid).setForceShow(false).show();
    }

    @Override
    public int getState() {
        return mVideoUi.getState();
    }

    public boolean checkPermission(PermissionRequest2 request, PermissionRequest2.PermissionCallback callback) {
        return PermissionHelper.requestPermissionsWithListener(mContext, request, callback);
    }

    /**
     * Skipped when the params have no item or the AdStreamController service is absent. The page
     * key comes from the unwrapped context when it provides one, else it is empty; the record is
     * named "videoPlay" with the item id and the given time.
     */
    public final void reportPageReadTime(long readTime) {
        VideoParams params = mVideoParams;
        Item item = null;
        if (params != null) {
            item = params.getItem();
        }
        if (item == null) {
            return;
        }
        AdStreamController adController = Services.get(AdStreamController.class);
        if (adController == null) {
            return;
        }
        Context context = ContextScopes.unwrapContext(mContext);
        String pageKey = context instanceof PageReadTimeKeyProvider
                ? ((PageReadTimeKeyProvider) context).getPageReadTimeKey(item) : "";
        adController.addAdListener(new AdTimeRecord("videoPlay", pageKey, item.getId(), readTime));
    }

    /**
     * 熄屏后按云控停止播放
     *
     * @return 是否已停止
     */
    public final boolean stopIfScreenOff() {
        boolean stopped = false;
        if (RemoteValueConfig.getRemoteInt("check_stop_after_screen_off", 0) == 1
                && Build.VERSION.SDK_INT >= 24) {
            PowerManager powerManager = (PowerManager) getAppContext().getSystemService("power");
            if (powerManager != null && !powerManager.isScreenOn()) {
                stopWithProgress(false);
                onReset();
                stopped = true;
            }
        }
        return stopped;
    }

    public final boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Acts only in state 3002. A portrait config with the device in landscape (orientation 2), or
     * a non-portrait config with the device not in landscape, re-applies 3002 through setState so
     * the UI re-runs its state handling; other pairs are left alone.
     */
    public final void autoSwitchOrientation() {
        boolean verticalVideo = false;
        if (null != mViewConfig && mViewConfig.portrait) {
            verticalVideo = true;
        }
        if (getState() == 3002) {
            boolean landscape = mContext.getResources().getConfiguration().orientation == 2;
            if (verticalVideo && landscape) {
                setState(3002);
            }
            if (!verticalVideo && !landscape) {
                setState(3002);
            }
        }
    }

    public void showPlayerControls() {
        mVideoUi.showAuthPanel();
    }

    public void clearVideoInfo() {
        if (mPlayManager != null) {
            mPlayManager.clearVideoInfo();
        }
    }

    /**
     * Applies the VIP mask helper's forced-mute value to the output before the replay, with false
     * as the second argument.
     */
    public void replayWithMuteState() {
        if (mPlayManager != null) {
            mPlayManager.setOutputMute(mVipMaskHelper.isForceMute(), false);
        }
        stopAndReplay();
    }

    /**
     * The log line is written even when the VIP mask mute makes the rest a no-op. Otherwise the CP
     * error flag is cleared, progress is saved with true and the player is stopped with release.
     */
    public void stopVideoLocally() {
        LogFacade.i("VerticalVideo", "stop video: " + getVid2());
        if (mVipMaskMuted) {
            return;
        }
        mCpErrorShowing = false;
        WatchHistoryUtils.saveProgress(true, this, mVid);
        stopPlayer(true);
    }

    /**
     * The hit rect is in the layout's parent coordinates, so offsets shift the event into that
     * space: an event at (10, 20) with offsets (0, 100) tests (10, 120). Without a layout the
     * rectangle keeps its previous contents.
     */
    public boolean isTouchInPlayer(MotionEvent event, int offsetX, int offsetY) {
        getHitRect(mHitRect);
        float x = event.getX();
        float y = event.getY();
        return mHitRect.contains((int) (x + offsetX), (int) (y + offsetY));
    }

    public void continuePlayDefault() {
        continuePlay2(true);
    }

    public void setVideoView(TNVideoView playerLayout) {
        if (mVideoUi != null) {
            mVideoUi.bindVideoView(playerLayout);
        }
    }

    public void setVideoViewForUi(TNVideoView playerLayout) {
        setVideoView(playerLayout);
    }

    public VideoUiManager getVideoUi() {
        return mVideoUi;
    }

    /**
     * Status 2 only shows the auth panel. With the surface ready, a playing status-4 player hides
     * the cover at once and reports start; otherwise the render callback fires before an auto
     * start or a manual resume with controller. Without a surface the request is parked for
     * onSurfaceCreated, and the cover is prepared unless the player is already playing in status
     * 4.
     */
    public void continuePlay2(boolean isAutoStart) {
        if (mPlayManager == null) {
            return;
        }
        int status = mPlayManager.getMediaPlayerStatus();
        boolean surfaceReady = isSurfaceReady();
        LogFacade.i("VideoPlayController",
                "continuePlay(" + isAutoStart + "), status = " + status + ", surface = " + surfaceReady);
        if (status == 2) {
            mVideoUi.showAuthPanel();
        } else if (surfaceReady) {
            if (status == 4 && mPlayManager.isPlaying()) {
                setCoverState(true, false);
                // A delay of 0 makes setCoverVisibleAnim run its work on the UI thread without
                // posting a delay.
                setCoverVisibleAnim(true, false, false, 0);
                mPlayListenerProxy.onVideoStartRender();
                resumeAfterSurface();
            } else {
                setCoverState(true, false);
                mPlayListenerProxy.onVideoStartRender();
                if (isAutoStart) {
                    start();
                } else {
                    setCoverVisibleAnim(true, true, false, 0);
                    resumeAfterSurface();
                }
            }
        } else {
            // surface 未就绪，等 onSurfaceCreated 再继续
            mPendingStart = true;
            mPendingAutoStart = isAutoStart;
            if (status != 4 || !mPlayManager.isPlaying()) {
                setCoverState(true, false);
                setCoverVisibleAnim(false, false, false, 0);
            }
        }
    }

    /**
     * The manager is created with this controller as volume listener, and the receiver registered
     * here is removed by releaseAudio in release.
     */
    public final void initAudioManager() {
        mAudioManager = VideoAudioManager.create(this);
        registerAudioReceiver();
    }

    public void detachPlayerView() {
        if (mPlayManager != null) {
            mPlayManager.detachPlayerView();
        }
    }

    public void setCoverVisible(boolean isShow, boolean isAudioMode) {
        mVideoUi.onVideoInit(isShow, isAudioMode);
    }

    @Override
    public void onResizeStateChanged(boolean isResizing, int width, int height) {
        if (mVideoUi != null) {
            mVideoUi.setOrientationState(isResizing, width, height);
        }
    }

    /**
     * A pending CP error is shown again and the flags are then cleared, so the mask appears once
     * per surface; otherwise start is reported through the proxy.
     */
    public final void resumeAfterSurface() {
        if (mCpErrorShowing) {
            showCpErrorMask();
            resetCpErrorState();
        } else {
            mPlayListenerProxy.onVideoStart();
        }
    }

    public VideoReportInfo getVideoReportInfo() {
        if (mPlayManager != null) {
            return mPlayManager.getBossInfo();
        }
        return null;
    }

    public boolean isCoverShowing() {
        return mVideoUi.isCoverVisible();
    }

    @Override
    public int getViewState() {
        return mXYaxis;
    }

    /**
     * 缓冲百分比
     */
    public int getBufferPercentage() {
        return mPlayManager != null ? mPlayManager.getBufferPercentage() : 0;
    }

    /**
     * Reads the manager's playState field, 0 without a manager. Status other than 2 with a ready
     * surface enables the controller only for status 4. Otherwise the UI shows buffering when
     * showCover is set or the auth panel when not, and the controller is disabled.
     */
    public void refreshPlayerUi(boolean showCover) {
        Services.callMayNull(HistoryManager.class, historyManager -> attachToHistory(historyManager));
        int status;
        if (mPlayManager != null) {
            status = mPlayManager.playState;
        } else {
            status = 0;
        }
        if (status != 2 && isSurfaceReady()) {
            if (status == 4) {
                mVideoUi.setControllerEnabled(true);
            }
        } else {
            if (showCover) {
                mVideoUi.onBuffering();
            } else {
                mVideoUi.showAuthPanel();
            }
            mVideoUi.setControllerEnabled(false);
        }
    }

    public void setCoverSize(int coverWidth, int coverHeight) {
        mVideoUi.onError(coverWidth, coverHeight);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        mVideoUi.setCoverBitmap(bitmap);
    }

    public Context getAppContext() {
        return mContext;
    }

    public String getCurrentDefinition() {
        if (mPlayManager != null) {
            return mPlayManager.getCurrentDefinition();
        }
        return "";
    }

    public void setCoverDefinition(String definition) {
        mVideoUi.setSubTitle(definition);
    }

    public void resetCoverState() {
        mVideoUi.resetCover();
    }

    /**
     * 获取码率列表
     */
    public TvkDefinitionList getDefinitionList() {
        if (mPlayManager != null) {
            return mPlayManager.getCurrentDefinitionList();
        }
        return null;
    }

    @NonNull
    public PlayerDelegate getPlayerDelegate() {
        return mPlayerDelegate;
    }

    public ITVKVideoViewBase getCurrentVideoView() {
        return mVideoUi.getCurrentVideoView();
    }

    /**
     * && binds before ||, so this is true when the manager handles touch, or when the UI
     * controller is active whether or not a manager exists.
     */
    public boolean shouldHandleTouch() {
        return mPlayManager != null && mPlayManager.shouldHandleTouch() || mVideoUi.isControllerActive();
    }

    /**
     * The output is unmuted only when the UI's tip rule is false for the new screen type and the
     * call is not from the detail page; every other case mutes, both without delay. The UI is
     * updated even with no manager.
     */
    public void onScreenModeChanged(int screenType, Boolean flag, Boolean shareFlag, boolean isFromDetail,
            boolean retryFlag) {
        mScreenType = screenType;
        if (mPlayManager != null) {
            if (!ControllerVisibilityRules.canShowTip(screenType, mViewConfig) && !isFromDetail) {
                mPlayManager.setOutputMute(false, false);
            } else {
                mPlayManager.setOutputMute(true, false);
            }
        }
        mVideoUi.updatePlayState(screenType, flag, shareFlag, isFromDetail, retryFlag);
    }

    public String getDumpInfo() {
        return mPlayManager != null ? mPlayManager.getDumpInfo() : "";
    }

    public void getHitRect(Rect rect) {
        FrameLayout layout = mVideoLayout;
        if (layout != null) {
            layout.getHitRect(rect);
        }
    }

    public String getPluginVid() {
        if (mPlayManager != null) {
            return mPlayManager.getPluginVid();
        }
        return "";
    }

    @NonNull
    public TvkPlayerListenerRegistry getTvkHolder() {
        return mTvkPlayerHolder;
    }

    @Override
    public void setController(VideoGestureListener callback) {
        mUiCallback = callback;
    }

    public String getDefinition() {
        if (mPlayManager != null) {
            return mPlayManager.getDefinition();
        }
        return "";
    }

    public String getVid2() {
        return mVid != null ? mVid : "";
    }

    public void captureVideoFrame() {
        if (mPlayManager != null) {
            mPlayManager.getVideoFrame();
        } else {
            mPlayListenerProxy.onCaptureScreen(null);
        }
    }

    /**
     * Created lazily on first use, so initPlayer and release add and remove listeners on the same
     * instance.
     */
    @NonNull
    public VideoProgressController getVideoProgressController() {
        if (mProgressReporter == null) {
            mProgressReporter = new VideoProgressManager(new ProgressTracker(this));
        }
        return mProgressReporter;
    }

    public VideoUiManager getVideoUiView() {
        return mVideoUi;
    }

    public VideoViewConfig getViewConfig() {
        return mViewConfig;
    }

    public float getAudioVolume() {
        return mAudioManager.getVolumeRatio();
    }

    /**
     * Start is held back while a tips view is attached and the network tip has not been shown yet.
     */
    public boolean shouldSkipStart() {
        return mTipsViewAttached && !NetworkTipsConfig.isTipsShown();
    }

    public void showLoadingView() {
        mVideoUi.showLoading();
    }

    public final void hideCoverWithAnimation() {
        mVideoUi.hideCoverWithAnimation();
    }

    public boolean inBlackList() {
        return mPlayManager != null && mPlayManager.inBlackList();
    }

    public boolean isInInitedState() {
        return mPlayManager != null && mPlayManager.inInitedState();
    }

    /**
     * Called from the constructor: the audio manager comes first, then the SoLoader service is
     * asked for its version, then the listeners that release removes are registered.
     */
    public void initPlayer() {
        initAudioManager();
        Services.call(SoLoader.class).getVersion();
        getVideoProgressController().addListener(mProgressListener);
        getVideoProgressController().addListener(mVipMaskHelper);
        getTvkHolder().addListener(mVipMaskHelper);
    }

    /**
     * A null checker or a null or false result all give false.
     */
    public boolean canSwitchDefinition(int currSdk, int targetSdk) {
        return mDefinitionChecker != null && Boolean.TRUE.equals(mDefinitionChecker.call(currSdk, targetSdk));
    }

    public boolean isEnableRestartOp() {
        return mVipMaskMuted || mVipMaskForbidden;
    }

    @Override
    public void setState(int state) {
        updateState(state, false);
    }

    /**
     * A missing ThumbUpInterceptor service counts as blocked; showLikeGuideIfNeeded skips the
     * guide then.
     */
    public final boolean isInteractionBlocked() {
        ThumbUpInterceptor interceptor = Services.get(ThumbUpInterceptor.class);
        if (interceptor == null) {
            return true;
        }
        return interceptor.isLoginRequired();
    }

    public boolean isControllerShowing() {
        return ControllerVisibilityRules.canShowTip(mScreenType, mViewConfig);
    }

    public boolean isFullScreenUi() {
        return mVideoUi.getState() == 3002;
    }

    /**
     * Back key: a full-screen player (3002) goes back to the inner screen (3001) and takes the key;
     * otherwise the key is left to the page.
     */
    public boolean onBackPressed() {
        if (isFullScreenUi()) {
            setState(3001);
            return true;
        }
        return false;
    }

    public boolean isInPlayBackState() {
        return mPlayManager != null && mPlayManager.isInPlayBackState();
    }

    public final boolean isLandscape() {
        return mContext != null && mContext.getResources().getConfiguration().orientation == 2;
    }

    public boolean isLive() {
        return mPlayManager != null && mPlayManager.isLive();
    }

    public void setCoverDisplay(boolean showDefaultCover) {
        mVideoUi.setCoverVisible(showDefaultCover);
    }

    /**
     * 是否静音输出
     *
     * @return true 表示输出静音，false 反之
     */
    public boolean isOutputMute() {
        // Refreshes the cache from the manager, so a mute changed inside the manager is seen here.
        if (mPlayManager != null) {
            mOutputMute = mPlayManager.isOutputMute();
        }
        return mOutputMute;
    }

    /**
     * Status 5 counts as a user pause only when the manager is not set to start once prepared.
     */
    public boolean isPausedByUser() {
        if (getPlayerStatus() == 5) {
            if (mPlayManager == null || !mPlayManager.getStartWhenPrepared()) {
                return true;
            }
        }
        return false;
    }

    public boolean isPausedByAudioFocus() {
        return mPlayManager != null && mPlayManager.isPausedByAudioFocusLoss();
    }

    public boolean hasPlayManager() {
        return mPlayManager != null;
    }

    public boolean isPlayerAttached() {
        return mPlayManager != null;
    }

    /**
     * No manager counts as released; attachPlayerWithCheck uses the same check to decide whether a
     * player can be reused.
     */
    @Override
    public boolean isReleased() {
        return mPlayManager == null || mPlayManager.isReleased();
    }

    public boolean isInStoppedState() {
        return isPaused() || getPlayerStatus() == 3 || getPlayerStatus() == 2 || getPlayerStatus() == 4;
    }

    public boolean isSeekingVideo() {
        return mPlayManager != null && mPlayManager.isSeeking();
    }

    public boolean isPlayingComplete() {
        return getPlayerStatus() == 6;
    }

    public boolean isAudioMuted() {
        return mAudioManager.isMuted();
    }

    public boolean isVideoPausedForFocus() {
        if (mPlayManager != null) {
            return mPlayManager.isVideoPausedForAudioFocusLose();
        }
        return false;
    }

    /**
     * Protected (DRM or no-capture) videos: a strategy handler watches the video info and applies
     * the mode (1 stops playback, 2 resets the player). Only one handler is registered at a time.
     */
    @Override
    public void setSecureStrategy(int newState, @Nullable SecureStateListener listener) {
        getTvkHolder().removeListener(mSecureStrategyHandler);
        mSecureStrategyHandler = new TvkSecureStrategyHandler(this, newState, listener);
        getTvkHolder().addListener(mSecureStrategyHandler);
    }

    @Override
    public void registerTvkObserver(int type, @Nullable TvkObserverCallback callback) {
        getTvkHolder().removeListener(mTvkPlayerObserver);
        mTvkPlayerObserver = new TvkPlayerObserver(this, type, callback);
        getTvkHolder().addListener(mTvkPlayerObserver);
    }

    /**
     * Needs the remote double-tap switch, no ad playing, and an absent or enabled core listener.
     * The UI shows the animation and the current video view is reported when the ReportDispatcher
     * service exists.
     */
    public void showLikeAnim(@Nullable String action) {
        if (!RemoteValueConfig.isDoubleTapLikeVideoEnabled()) {
            return;
        }
        if (isPlayingAD()) {
            return;
        }
        if (mCoreListener != null ? mCoreListener.isInterceptEnabled() : true) {
            mVideoUi.showLikeAnim(action);
            ReportDispatcher reportDispatcher = Services.get(ReportDispatcher.class);
            if (reportDispatcher != null) {
                reportDispatcher.reportData(getCurrentVideoView());
            }
        }
    }

    /**
     * With history, the start comes from the saved watch time and any value at or below 0 becomes
     * 0: a saved -1 opens at 0. Interceptors are bound with the same open parameters before the
     * manager opens.
     */
    public void openVideo(boolean useHistory) {
        if (mPlayManager == null) {
            return;
        }
        long watchTime;
        if (useHistory) {
            watchTime = WatchHistoryUtils.getWatchTimeFrom(mVid, mHistoryListener);
        } else {
            watchTime = 0L;
        }
        long startPosition = watchTime <= 0L ? 0L : watchTime;
        VideoOpenParam startParam = new VideoOpenParam(startPosition, 0L, false);
        mInterceptorRegister.bindPlayer(useHistory, startParam);
        mPlayManager.open(startParam);
    }

    /**
     * Opens the video and then pre-starts it; a later start() on an already playing manager clears
     * the pre-start flag.
     */
    public void preStart(boolean useHistory) {
        if (mPlayManager == null) {
            return;
        }
        openVideo(useHistory);
        mPlayManager.preStart();
    }

    /**
     * Unlike start(), this skips the tips check and the prepare notice to interceptors. A URL
     * opens at 0 without interceptor binding; a vid opens at the clamped saved watch time with
     * interceptors bound. The cover is hidden and start is called only when not already playing.
     */
    public void playVideo() {
        if (mPlayManager != null) {
            AudioPlayerControl audioPlayerControl = Services.get(AudioPlayerControl.class);
            if (audioPlayerControl != null) {
                audioPlayerControl.stop();
            }
            if (!TextUtils.isEmpty(mVideoUrl)) {
                mPlayManager.openByUrl(mVideoUrl, 0L);
            } else {
                long watchTime = WatchHistoryUtils.getWatchTimeFrom(mVid, mHistoryListener);
                long startPosition = watchTime <= 0L ? 0L : watchTime;
                VideoOpenParam startParam = new VideoOpenParam(startPosition, 0L, true);
                mInterceptorRegister.bindPlayer(true, startParam);
                mPlayManager.open(startParam);
            }
            hideCoverWithAnimation();
            if (!isPlaying()) {
                mPlayManager.start();
            }
        }
    }

    /**
     * A false flag or a missing manager skips the restart.
     */
    public void retryIfNeeded(boolean shouldRetry) {
        if (!shouldRetry) {
            return;
        }
        VideoPlayManager manager = mPlayManager;
        if (manager == null) {
            return;
        }
        manager.restartPlayback();
    }

    public void muteOutput() {
        if (mPlayManager != null) {
            mPlayManager.setOutputMute(true);
        }
    }

    /**
     * When the restart op is enabled, only mute-and-replay runs. Otherwise params, item and UI are
     * required; the item is marked with "isCpErrorMaskShow", the mute control forced to mute, and
     * the UI shows the mask. The page listener then gets whether the UI showed it, plus its own
     * set of click handlers.
     */
    public void showCpErrorMask() {
        if (isEnableRestartOp()) {
            muteAfterCpError();
            return;
        }
        VideoParams params = mVideoParams;
        if (params == null) {
            return;
        }
        Item item = params.getItem();
        if (item == null) {
            return;
        }
        if (mVideoUi == null) {
            return;
        }
        Function0<Boolean> flagSupplier = mCpErrorFlagSupplier;
        boolean flag = flagSupplier != null && flagSupplier.invoke().booleanValue();
        mCpErrorShowing = true;
        item.putExtraData("isCpErrorMaskShow", Boolean.TRUE);
        Function0<VideoMuteControl> muteSupplier = mMuteSupplier;
        if (muteSupplier != null) {
            muteSupplier.invoke().applyMute(true);
        }
        boolean shown = mVideoUi.showCpError(item, mVideoParams.getChannelId(), mVideoParams.getPaySourceType(),
                flag, view -> onCpErrorMaskClick(view), view -> onCpErrorRetryClick(view),
                view -> onCpErrorReplayClick(view), view -> onCpErrorActionClick(view));
        VideoPlayerListener listener = mPlayListener;
        if (listener == null) {
            return;
        }
        listener.onCpError(shown, item, mVideoParams.getChannelId(), mVideoParams.getPaySourceType(),
                mVideoUi.getState(), flag, view -> onCpErrorMaskClick(view), view -> onListenerRetryClick(view),
                view -> onListenerReplayClick(view), view -> onListenerActionClick(view));
    }

    public void setPlaylist(@NonNull Playlist playlist) {
        mVideoUi.setPlayerInfo(playlist);
    }

    /**
     * The player reports a finished definition switch: the UI gets the definition list again, so
     * it shows the new current definition.
     */
    public void onDefinitionSwitched() {
        TvkDefinitionList definitionList = getDefinitionList();
        if (definitionList != null) {
            setPlaylist(definitionList);
        }
    }

    /**
     * Acts only on Wi-Fi; without params the size computed for the current definition is 0. The
     * given size and that computed size both go to a type-2 tip builder with the vid as text.
     */
    public void checkNetworkTips(long fileSize) {
        BaseNetworkTipsView.log("file size = %d", fileSize);
        if (NetStatusHelper.isWifi()) {
            VideoParams params = mVideoParams;
            long totalSize = params != null ? VideoFormat.getFileSize(params.getFormatList(), getDefinition()) : 0L;
            new NetworkTipsConfig.NetworkTipsBuilder(getAppContext())
                    .setShowType(2)
                    .setText(getVid2())
                    .setShowDelay(fileSize)
                    .setDismissDelay(totalSize)
                    .show();
        }
    }

    public void dispatchViewClick(View view) {
        if (mClickListener != null) {
            mClickListener.onViewClicked(view);
        }
    }

    /**
     * Brackets the click dispatch with EventCollector's before and after calls; the readiness
     * check result is not used.
     */
    public final void onCpErrorMaskClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        isPlayerReady();
        dispatchViewClick(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Unmutes only while playing or paused, then runs the exit action when one is set.
     */
    public final void onVolumeKeyInternal(int keyCode) {
        if (!isPlaying() && !isPaused()) {
            return;
        }
        setOutputMute(false);
        Action0 action = mOnExitAction;
        if (action != null) {
            action.call();
        }
    }

    public void setLoadingVisibleAnim(boolean isShow) {
        setCoverVisible(isShow, false);
    }

    public void setLoadingVisible() {
        if (mVideoUi != null) {
            mVideoUi.setAdMode(false);
        }
    }

    @Override
    public void addInterceptor(@Nullable InterceptorListener interceptor) {
        mInterceptorRegister.addInterceptor(interceptor);
    }

    public void setCoverVisibleAnim(boolean isShow, boolean shouldShowController, boolean justDestroy) {
        setCoverVisibleAnim(isShow, shouldShowController, justDestroy, sCoverHideDelay);
    }

    /**
     * isShow true runs the cover-hiding work after delayMills through the task dispatcher, or on
     * the UI thread when the delay is 0 or negative. isShow false shows the auth panel, or
     * buffering when justDestroy is set.
     */
    public void setCoverVisibleAnim(boolean isShow, boolean shouldShowController, boolean justDestroy,
            int delayMills) {
        if (isShow) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    mVideoUi.hideCoverImage();
                    if (shouldShowController) {
                        mVideoUi.setControllerVisible(true);
                    }
                    RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
                    // Cover and controller changes above happen even when there are no params;
                    // only the portrait check needs them.
                    if (mVideoParams == null) {
                        return;
                    }
                    // 根据画面宽高比判断是否竖屏视频
                    if (config.useNativeVideoScreenType != 0 && VideoParams.needCheckScreenType(mVideoParams)
                            && mViewConfig.checkScreenType) {
                        ITVKVideoViewBase playerView = mVideoUi.getCurrentVideoView();
                        float width;
                        float height;
                        if (playerView instanceof com.tencent.qqlive.tvkplayer.view.api.DisplayController) {
                            com.tencent.qqlive.tvkplayer.view.api.DisplayController displayView =
                                    (com.tencent.qqlive.tvkplayer.view.api.DisplayController) playerView;
                            width = displayView.getFixedWidth();
                            height = displayView.getFixedHeight();
                        } else {
                            height = 0.0F;
                            width = 0.0F;
                        }
                        // Height over width above 1.2 marks a portrait video and records its vid:
                        // 720 wide by 1280 high gives 1.78 and is portrait, 1920 by 1080 gives
                        // 0.56 and is not. A width of 0, including any view that is not a
                        // DisplayController, keeps it non-portrait.
                        mViewConfig.portrait = false;
                        if (width != 0.0F && height / width > 1.2F) {
                            mViewConfig.portrait = true;
                            VerticalVideoHelper.addVerticalVid(mVideoParams.getVid());
                        }
                        // In state 3002 a non-portrait video on a non-landscape device re-applies
                        // config and state, while a portrait video on a landscape device only has
                        // the flag cleared. Outside 3002 the config is applied. The page listener
                        // gets the config in every case of this check.
                        if (mPlayerState == 3002) {
                            if (!mViewConfig.portrait && !isLandscape()) {
                                mViewConfig.portrait = false;
                                setViewConfig(mViewConfig);
                                setState(mPlayerState);
                            }
                            if (mViewConfig.portrait && isLandscape()) {
                                mViewConfig.portrait = false;
                            }
                        } else {
                            setViewConfig(mViewConfig);
                        }
                        mPlayListenerProxy.onViewConfigChanged(mViewConfig);
                    }
                }
            };
            if (delayMills > 0) {
                TaskBridge.getDispatcher().postDelayed(r, delayMills);
            } else {
                AppUtil.runOnUiThread(r);
            }
        } else if (!justDestroy) {
            mVideoUi.showAuthPanel();
        } else {
            mVideoUi.onBuffering();
        }
    }

    public boolean onTouchEventInternal(View v, MotionEvent event, boolean checkView, int x, int y) {
        if (mPlayManager != null) {
            return mPlayManager.onTouchEvent(v, event, checkView, x, y);
        }
        return false;
    }

    /**
     * Only a TVKSurfaceDestroyedInfo is passed on to the view; null or other objects, or a missing
     * view, are ignored.
     */
    public void onSurfaceDestroyed(@Nullable Object callInfo) {
        TNVideoView view = mVideoLayout;
        if (view == null) {
            return;
        }
        if (callInfo instanceof TVKSurfaceDestroyedInfo) {
            view.onTvkSurfaceDestroyed((TVKSurfaceDestroyedInfo) callInfo);
        }
    }

    /**
     * The position is stored even when no manager exists; interceptors are bound with false for
     * history before the manager opens.
     */
    public void openWithPosition(long position) {
        mStartPosition = position;
        VideoOpenParam startParam = new VideoOpenParam(position, 0L, true);
        if (mPlayManager != null) {
            mInterceptorRegister.bindPlayer(false, startParam);
            mPlayManager.open(startParam);
        }
    }

    public void requestVideoAuth(VideoParams params, VideoAuthChecker.Callback callback) {
        VideoAuthChecker checker = Services.get(VideoAuthChecker.class);
        if (checker != null) {
            checker.requestAuth(mContext, params, callback);
        }
    }

    /**
     * Unlike openVideo, no interceptor binding happens on this path.
     */
    public void openByUrl(String url, long time) {
        mStartPosition = time;
        if (mPlayManager != null) {
            mPlayManager.openByUrl(url, time);
        }
    }

    /**
     * The screen-off check runs first and may stop playback; the UI pause then depends on screen
     * type 1 and the manager's view is paused. The return value says whether the screen-off stop
     * happened.
     */
    public boolean pauseByAudioFocus() {
        boolean stopped = stopIfScreenOff();
        if (mScreenType != 1) {
            mVideoUi.onPauseByAudioFocusLoss();
        } else {
            mVideoUi.pause4();
        }
        if (mPlayManager != null) {
            mPlayManager.pauseView();
        }
        return stopped;
    }

    public void unmuteAndResume() {
        mAudioManager.resumeVolume();
        if (mPlayManager != null) {
            mPlayManager.setOutputMute(false);
        }
    }

    public final void registerAudioReceiver() {
        mAudioManager.registerReceiver();
    }

    public void releasePlayerToPool() {
        mPlayManagerPool.release(mPlayManager, true);
    }

    /**
     * Called from setVideoParams, resumeAfterSurface, stopAndReplay and replayAfterCpError, so
     * each of these starts without a pending mask or VIP restart.
     */
    public final void resetCpErrorState() {
        mCpErrorShowing = false;
        mVipMaskMuted = false;
        mVipMaskForbidden = false;
    }

    /**
     * The forced mute is kept while the restart op is enabled; the log shows the flag after the
     * decision.
     */
    public void resetForbidVipMaskMute() {
        if (!isEnableRestartOp()) {
            mVipMaskHelper.setForceMute(false);
        }
        LogFacade.i("VideoPlayController", "resetForbidVipMaskMute isEnableRestartOp: " + isEnableRestartOp());
    }

    /**
     * Stops locally, which is skipped while the VIP mask mute is set, clears the flags and the
     * cover's CP error state, saves progress with true, then plays again through the resume check.
     */
    public void stopAndReplay() {
        stopVideoLocally();
        resetCpErrorState();
        getCoverView().setCpErrorShowOp(false);
        WatchHistoryUtils.saveProgress(true, this, mVid);
        runResumeCheck();
    }

    /**
     * Flags are left as they are; the resume check runs before the output is muted without delay.
     */
    public void muteAfterCpError() {
        WatchHistoryUtils.saveProgress(true, this, mVid);
        runResumeCheck();
        if (mPlayManager != null) {
            mPlayManager.setOutputMute(true, false);
        }
    }

    /**
     * No stop here, and progress is saved with false, unlike stopAndReplay.
     */
    public void replayAfterCpError() {
        resetCpErrorState();
        getCoverView().setCpErrorShowOp(false);
        WatchHistoryUtils.saveProgress(false, this, mVid);
        runResumeCheck();
    }

    public void saveProgress(boolean finished) {
        WatchHistoryUtils.saveProgress(finished, this, mVid);
    }

    /**
     * Seeks to the watch time saved for the current vid (saveProgress), when there is one.
     */
    public void syncProgress() {
        long watchTime = WatchHistoryUtils.getWatchTimeFrom(mVid, mHistoryListener);
        if (watchTime > 0L) {
            seekTo((int) watchTime);
        }
    }

    /**
     * Only a playing video saves progress, so repeated pauses do not overwrite it.
     */
    public void pauseAndReportInternal() {
        if (isPlaying()) {
            WatchHistoryUtils.saveProgress(false, this, mVid);
        }
    }

    /**
     * The manager keeps the proxy and the page listener is reached through it; without a manager
     * attachPlayManager installs the proxy later.
     */
    public void setAdPlayListener(AdStateListener listener) {
        mAdListener = listener;
        if (mPlayManager != null) {
            mPlayManager.setAdPlayListener(mAdPlayListenerProxy);
        }
    }

    public void setAuthListener(AuthLifecycleListener listener) {
        mAuthListener = listener;
    }

    public void resetPlayer(ResetScene scene) {
        mVideoUi.resetScene(scene);
    }

    /**
     * Keeps the video info and whether it is a landscape video; a given view config or report info
     * is applied as setViewConfig/setVideoReportInfo do, and the mute state goes to the output.
     */
    public void setVideoInfo(VideoInfo videoInfo, VideoViewConfig viewConfig, VideoReportInfo reportInfo,
                             boolean isLandscapeVideo, boolean isMute) {
        mVideoInfo = videoInfo;
        mLandscapeVideo = isLandscapeVideo;
        if (viewConfig != null) {
            setViewConfig(viewConfig);
        }
        if (reportInfo != null) {
            setVideoReportInfo(reportInfo);
        }
        setOutputMute(isMute);
    }

    public void setVideoReportInfo(VideoReportInfo info) {
        if (mPlayManager != null) {
            mPlayManager.setBossInfo(info);
        }
    }

    public void setTvkListener(@Nullable DefinitionSwitcher listener) {
        mTvkListener = listener;
    }

    public void setIgnoreGlobalMute(boolean mute) {
        if (mPlayManager != null) {
            mPlayManager.setIgnoreGlobalMute(mute);
        }
    }

    public void setCoreListener(VideoInterceptor coreListener) {
        mCoreListener = coreListener;
    }

    public void setLoopback(boolean loopback) {
        if (mPlayManager != null) {
            mPlayManager.setLoopback(loopback);
        }
    }

    public void setOnExitAction(Action0 onExit) {
        mOnExitAction = onExit;
    }

    public void setOutputMuteDelayed(boolean isMute, boolean isDelayed) {
        mOutputMute = isMute;
        if (mPlayManager != null) {
            mPlayManager.setOutputMute(isMute, isDelayed);
        }
    }

    public VideoPlayerCallback getPlayListener() {
        return mPlayListener;
    }

    /**
     * The UI gets the proxy as its status listener too, so UI-reported status changes reach the
     * page listener and the interceptors.
     */
    public void setPlayListener(VideoPlayerCallback listener) {
        mPlayListener = listener;
        if (mPlayManager != null) {
            mPlayManager.setPlayListener(mPlayListenerProxy);
        }
        if (mVideoUi != null) {
            mVideoUi.setStatusListener(mPlayListenerProxy);
        }
    }

    public void setPlayerCallback(@Nullable Callback2 callback) {
        mPlayerCallback = callback;
    }

    /**
     * The holder of the definition text (e.g. a page's definition cache) that the play manager reads
     * when it picks a definition and writes when the user switches one.
     */
    @Override
    public void setPlayerCallback(@Nullable TextHolder definitionHolder) {
        mDefinitionHolder = definitionHolder;
    }

    @Nullable
    public TextHolder getPlayerEventListener() {
        return mDefinitionHolder;
    }

    public void setShouldMute(boolean isMute) {
        if (mPlayManager != null) {
            mPlayManager.setShouldMute(isMute);
        }
    }

    private Runnable mOnRequestStop;

    /** Runs on every stop request (FloatVideoPresenter counts it as the user's mute choice). */
    public void setOnRequestStop(Runnable onRequestStop) {
        mOnRequestStop = onRequestStop;
    }

    public void setBehaviorCallback(ConditionCallback callback) {
        mBehaviorCallback = callback;
    }

    /**
     * Needs both a manager and a layout. The view is hidden only when nothing is playing and the
     * mode is 3003; any other combination makes it visible.
     */
    public void setVideoVisibility(int screenMode) {
        if (mPlayManager != null && mVideoLayout != null) {
            if (!isPlaying() && screenMode == 3003) {
                mVideoLayout.setVisibility(View.GONE);
            } else {
                mVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setVideoTraceObserver(@NonNull VideoTraceCallback observer) {
        mTraceObserver = observer;
        if (mPlayManager != null) {
            mPlayManager.setVideoTraceObserver(observer);
        }
    }

    public void setHistoryListener(@Nullable WatchRecordStore listener) {
        mHistoryListener = listener;
    }

    /**
     * Each manager gets this controller, both proxies, the current axis and any trace observer.
     * The attached listeners then run over a copy of the list, so a listener that registers
     * another during the loop does not break the iteration.
     */
    public final void attachPlayManager() {
        if (mPlayManager == null) {
            return;
        }
        mPlayManager.attachVideoPlayController(this);
        mPlayManager.setPlayListener(mPlayListenerProxy);
        mPlayManager.setAdPlayListener(mAdPlayListenerProxy);
        mPlayManager.setXYaxis(mXYaxis);
        if (mTraceObserver != null) {
            mPlayManager.setVideoTraceObserver(mTraceObserver);
        }
        for (Runnable listener : new java.util.ArrayList<>(mAttachedListeners)) {
            listener.run();
        }
    }

    /** Told each time a play manager is attached (QA DetailPagePlayList: its page shows a player). */
    private final java.util.List<Runnable> mAttachedListeners = new java.util.ArrayList<>();

    /**
     * Null is ignored; the same runnable added twice runs twice on each attach.
     */
    public void registerAttachedListener(Runnable listener) {
        if (listener != null) {
            mAttachedListeners.add(listener);
        }
    }

    public boolean isShouldMute() {
        return mPlayManager != null && mPlayManager.shouldMute();
    }

    public boolean needVideoAuth(VideoParams params, VideoReportInfo info) {
        VideoAuthChecker checker = Services.get(VideoAuthChecker.class);
        return checker != null && checker.needAuth(params, info);
    }

    public void hideControllerView() {
        mVideoUi.setControllerVisible(false);
    }

    /**
     * Needs the remote switch, no ad, unblocked interaction and the SDK helper's approval.
     * clearPreferences runs before the widget lookup, so it runs even when no LikeGuideAnimator
     * widget exists.
     */
    public void showLikeGuideIfNeeded() {
        if (!RemoteValueConfig.isDoubleTapLikeVideoEnabled()) {
            return;
        }
        if (isPlayingAD()) {
            return;
        }
        if (isInteractionBlocked()) {
            return;
        }
        if (!VideoSdkHelper.shouldShowLikeGuide()) {
            return;
        }
        VideoSdkHelper.clearPreferences();
        WidgetHelper.withPlayerWidget(mVideoUi, LikeGuideAnimator.class, widget -> showLikeGuide(widget));
    }

    /**
     * Forces a type-3 tip with the given control as player listener and this controller as
     * callback.
     */
    public boolean showNetworkTips(String text, PlayControl control) {
        return new NetworkTipsConfig.NetworkTipsBuilder(mContext).setShowType(3).setPlayerListener(control)
                .setCallback(this).setText(text).setForceShow(true).show();
    }

    public void skipAd() {
        if (mPlayManager != null) {
            mPlayManager.skipAd();
        }
    }

    /**
     * With a behavior callback, playback waits for it to call checkAndPlay; the result of
     * checkAndPlay is dropped in both paths.
     */
    public void runResumeCheck() {
        ConditionCallback callback = mBehaviorCallback;
        if (callback != null) {
            callback.checkCondition(() -> checkAndPlay());
        } else {
            checkAndPlay();
        }
    }

    /**
     * When the SDK cannot play, a tip is shown, playback is stopped and false is returned. On a
     * connected network the tips flow must return true; a disconnected network skips it. The
     * player callback then runs before playVideo.
     */
    public final boolean checkAndPlay() {
        if (!VideoSdkHelper.canPlayVideo()) {
            VideoSdkHelper.showTip(mContext.getResources().getString(R.string.sdk_cant_play_video));
            stop();
            return false;
        }
        if (!NetworkTipsConfig.isNetworkDisconnected() && !attachDetachTipsFlow()) {
            return false;
        }
        if (mPlayerCallback != null) {
            mPlayerCallback.onCallback();
        }
        playVideo();
        return true;
    }

    /**
     * Progress is saved as unfinished before stopping, but only when a manager exists.
     */
    public void stopWithProgress(boolean release) {
        if (mPlayManager != null) {
            WatchHistoryUtils.saveProgress(false, this, mVid);
        }
        stopPlayer(release);
    }

    /**
     * The ad panel is hidden on every call; the manager is not stopped once playback is complete
     * (status 6).
     */
    public final void stopPlayer(boolean release) {
        mVideoUi.hideAdPanel();
        if (mPlayManager != null && !isPlayingComplete()) {
            mPlayManager.stop(release);
        }
    }

    public void switchDefinition(@NonNull MediaInfo mediaInfo, boolean seekTo) {
        if (mPlayManager != null) {
            mPlayManager.switchDefinition(mediaInfo, seekTo);
        }
    }

    /**
     * Skips applyPlayerState when the mode is unchanged, so no mini play bar or cast event is
     * published twice.
     */
    public void setPlayerStateIfChanged(int state) {
        if (mPlayerState == state) {
            return;
        }
        applyPlayerState(state, false);
    }

    public final void releaseAudio() {
        mAudioManager.unregisterReceiver();
    }

    /**
     * Needs the UI and params; the argument item must be non-null since copyPaymentInfo reads its
     * fields.
     */
    public void updateItem(Item item) {
        if (mVideoUi != null && mVideoParams != null) {
            copyPaymentInfo(item);
            mVideoUi.updateFirstItem(item, mVideoParams.getChannelId());
        }
    }

    /**
     * Copies payment info, tag info and payment column info onto the params' item only when the
     * given item has them, so a null field keeps the old value.
     */
    public final void copyPaymentInfo(Item item) {
        VideoParams params = mVideoParams;
        if (params == null) {
            return;
        }
        Item item2 = params.getItem();
        if (item2 == null) {
            return;
        }
        PaymentInfo paymentInfo = item.paymentInfo;
        if (paymentInfo != null) {
            item2.paymentInfo = paymentInfo;
        }
        TagInfoItem tagInfoItem = item.getTagInfoItem();
        if (tagInfoItem != null) {
            item2.setTagInfoItem(tagInfoItem);
        }
        PaymentColumnInfo paymentColumnInfo = item.paymentColumnInfo;
        if (paymentColumnInfo != null) {
            item2.paymentColumnInfo = paymentColumnInfo;
        }
    }

    public void updatePlayerView() {
        if (mPlayManager != null) {
            mPlayManager.updatePlayerView();
        }
    }

    public void updateVideoReport(Item item) {
        updateReportInfo(item, false, false);
    }

    public void updateReportInfo(Item item, boolean z, boolean z1) {
        if (mPlayManager != null) {
            mPlayManager.updateVideoReportInfo(item, z, z1);
        }
    }

    public void setControlsVisible(boolean controlsVisible) {
        mVideoUi.setSeekEnabled(controlsVisible);
    }

    /**
     * Runs only without params or when the params do not use a surface; the UI gets its init call
     * with false and true, then the manager refreshes its view.
     */
    @Override
    public void reset() {
        VideoParams params = mVideoParams;
        if (params == null || !params.isUseSurface()) {
            setCoverVisible(false, true);
            updatePlayerView();
        }
    }

    @Override
    public void onNotify(@Nullable InterceptorListener interceptor) {
        mInterceptorRegister.onNotify(interceptor);
    }

    @Override
    public void setPlayerDelegate(@Nullable PlayerDelegate delegate) {
        mPlayerDelegate = delegate;
    }

    @Override
    public VideoGestureListener getController() {
        return mUiCallback;
    }

    /**
     * Calls from other threads are ignored, so UI changes happen only on the main thread.
     */
    public void resumeIfVisible() {
        if (isOnMainThread()) {
            mVideoUi.onBuffering();
        }
    }

    public void onProgressUpdate(int progress, int duration) {
        mVideoUi.onLiveError(progress, duration);
    }

    public CoverView getCoverView() {
        if (mVideoUi != null) {
            return mVideoUi.getCoverView();
        }
        return null;
    }

    // 空实现
    @WorkerThread
    public void onWorkerEvent(Object event) {
    }

    /**
     * A looping video reached its end: only the completion callback is told (not a real end).
     */
    public void onPlayComplete() {
        mPlayListenerProxy.onVideoComplete(false);
    }
}
