/*
 * Hosts an auto-playing video inside a list module. initVideo builds a VideoPlayerWrapper and its
 * PlayController, adds the player view with a bottom overlay on top, and wires the mini-UI and
 * mute callbacks. playVideo records the item, runs it through isNeedPlay with a shared
 * PlayCondition, then takes one of three paths. Normal live items fetch news content over HTTP and
 * play only when the returned live status is 2. Rose-live and type-575 items query a
 * LiveAutoPlayRepository job. Everything else binds a VideoDataSource directly or takes over a
 * pooled player. Player callbacks update the global ShortVideoPlayState flag, the item's played
 * mark and the bottom view, while attach, detach, onPause and release tear down requests, timers
 * and the controller.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.news.api.VideoLiveApi;
import com.tencent.news.base.ContextScopes;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.DisposableHolder;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.live.datasource.repo.LiveAutoPlayCallback;
import com.tencent.news.live.datasource.repo.LiveAutoPlayRepository;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.AutoPlayRoseLiveInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.qnplayer.tvk.TvkPlayerListener;
import com.tencent.news.qnplayer.tvk.TvkVideoInfoHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemLabelBinder;
import com.tencent.news.ui.listitem.ShortVideoPlayState;
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.videopage.livevideo.model.LiveVideoDetailData;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.api.PlayerStateHelper;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.PlayerEntryCache;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.view.RoundCornerBehavior;
import com.tencent.news.video.view.coverview.CoverImageBinder;
import com.tencent.news.video.view.coverview.UrlCoverBinder;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.video.videointerface.InterceptChecker;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.widget.nb.view.behavior.ViewConfigBehavior;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.TNRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/**
 * Implements both player interfaces so PlayerStateHelper and PlayerRecycler can treat it as a
 * pooled player provider, and TvkPlayerListener to collect net video info for reporting.
 * mVideoPlayController is set to null by release(). Most methods null-check it, and playVideo and
 * setCover rebuild it through initVideo.
 */
public class ModuleVideoContainer extends FrameLayout implements PlayCountCache.DataListener,
        com.tencent.news.widget.VideoPlayer, VideoPlayer, TvkPlayerListener {

    private final static String TAG = "ModuleVideoContainer";
    private static final int DELAY_TIME = 2000;

    public static final long ILLEGAL_TIMESTAMP = -1L;

    /**
     * Shared condition object. isNeedPlay(Item) writes the target item into this same instance on
     * every call, so a condition passed to configPlayCondition is changed, not copied. The default
     * here adds the played-once check to the constructor defaults: paid and long-video checks on,
     * module priority off.
     */
    private PlayCondition mNeedPlayCondition = new PlayCondition().setPlayedOnceCheck().build();
    /**
     * Passed to the bottom view in attach. Only values above zero turn on delayed title hiding, so
     * the initial -1 leaves it off.
     */
    private long configDelayHideTitle = -1L;
    public String mChannel;
    @Nullable
    public Item mModuleItem;
    /**
     * Item currently requested for playback. Asynchronous callbacks compare against it by identity
     * and drop results for an item that has since been replaced by another playVideo call.
     */
    public Item mVideoItem;
    private boolean mHasSubTitle;
    /**
     * Set only when doPauseVideo actually paused a playing controller, so doResumeVideo restarts
     * only playback this container paused itself, not playback paused by the user or the player.
     */
    public boolean isPaused;
    public PlayController mVideoPlayController;
    public VideoPlayerWrapper tnMediaPlayer;
    public TNVideoView tnVideoView;
    public VideoUiCallback mBottomView;
    PlayerCallback mCallback;
    /**
     * Created for normal live playback in setLiveStatus and cancelled and nulled by stopTimer. Its
     * onFinish releases the player through onTimerFinish. Player listeners read it through
     * access$300.
     */
    LiveCountDownTimer mCountDownTimer;
    /**
     * Set by configDoNotCountDown and read by the player listeners through access$400.
     */
    boolean mConfigNotCountDown;
    CaptureListener mCaptureListener;
    /*控制不显示标题*/
    private boolean isNotShowTitle;

    private VideoPage pageVideoContainer;
    private boolean configEnableMuteIcon;
    /**
     * Map shared with the VideoReportInfo of the current rose-live source, so entries written by
     * onNetVideoInfo end up in that report. Null until the first rose-live play, and replaced by
     * each later one.
     */
    private HashMap<String, Object> videoReportParams;

    /**
     * Rounds the corners of tnVideoView by the given dimension resource. The last two arguments
     * are passed as null and 0.
     */
    public void applyRoundStyle(@DimenRes int size) {
        new RoundCornerBehavior(size).applyStyle(getVideoView(), null, 0);
    }

    /**
     * Alias of applyRoundStyle. initBottomView calls it with the default video corner radius.
     */
    public void configCornerSize(@DimenRes int size) {
        this.applyRoundStyle(size);
    }

    /**
     * Ignored until the bottom view exists. In this class that is always true after construction,
     * because initVideo creates the bottom view.
     */
    public void configBottomMask(@DrawableRes int size) {
        if (null != mBottomView) {
            mBottomView.configMask(size);
        }
    }

    public ModuleVideoContainer configDelayHideTitle(long delay) {
        configDelayHideTitle = delay;
        return this;
    }

    private boolean mIsMatchLive = false;

    /**
     * Decided by applyMute: true only when the source enables speed controls and a page
     * VideoPlayLogic was found. It gates whether mute toggles from the player UI are pushed to the
     * page list logic.
     */
    private boolean mUpdateListMuteState = false;

    public boolean isMatchLive() {
        return mIsMatchLive;
    }

    public boolean isAttach = false;
    /**
     * Set by enableRecycler and cleared by detachPlayer. While true, detach leaves the controller
     * running for the pool and returns false.
     */
    private boolean isRecycler = false;

    private boolean configEnableSound;
    /**
     * Optional mute decision used by applyMute when the source has no speed controls. A null
     * result falls back to configEnableSound.
     */
    private Function0<Boolean> configMuteLogic;
    private ViewConfigBehavior mNewLivePlayBehavior;
    private PlayerAttachBehavior mPlayerAttachBehavior;

    /**
     * Moves a pooled player into this container. The holder is bound first, then the current
     * player is detached, the held video attached and seamless playback resumed. detachPlayer and
     * attachVideo act on the holder just bound, so the order matters. Does nothing while the
     * attach behaviour is null.
     */
    public void attachPlayer(@Nullable VideoPlayerHolder playerHolder) {
        if (mPlayerAttachBehavior != null) {
            mPlayerAttachBehavior.bindVideoHolder(playerHolder);
            mPlayerAttachBehavior.detachPlayer();
            mPlayerAttachBehavior.attachVideo();
            mPlayerAttachBehavior.resumeSeamless();
        }
    }

    @Override
    public VideoPlayerHolder detachPlayer(int seamlessType) {
        if (mVideoPlayController != null) {
            isRecycler = false;
            return mVideoPlayController.detachPlayer(seamlessType);
        }
        return null;
    }

    /**
     * Host callback fed by the player listeners. Only start, stop and complete must be
     * implemented; the rest default to doing nothing.
     */
    public interface PlayerCallback {
        void onVideoStart();

        void onVideoStop(int errorCode, int closeType, String closeDesc);

        void onVideoComplete();

        default void onVideoPause() {
        }

        default void onVideoPrepared() {
        }

        default void onPlayPrepare() {
        }

        default void onStatusChanged(int status) {
        }

        default void onVideoReset() {
        }
    }

    public void setCallback(PlayerCallback callback) {
        mCallback = callback;
    }

    /**
     * Receives frames requested through getVideoFrame. Listeners reach it through access$600.
     */
    public interface CaptureListener {
        void onCaptureScreen(Bitmap bitmap);
    }

    public void setCaptureListener(CaptureListener captureListener) {
        mCaptureListener = captureListener;
    }

    /**
     * Every constructor builds the player at once. Subclass overrides of getVideoScene,
     * getEnableVideoUiLayerFlag, createBottomView and getGravity therefore run before the
     * subclass's own field initialisers.
     */
    public ModuleVideoContainer(@NonNull Context context) {
        super(context);
        initVideo();
    }

    public ModuleVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVideo();
    }

    public ModuleVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideo();
    }

    /**
     * Gravity for the bottom view's layout params. Subclasses override it to move the overlay.
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Passed to VideoParams in playNormalVideo. Subclasses may return true to turn the logo off.
     */
    public boolean disableLogo() {
        return false;
    }

    /**
     * Factory hook. The result is added as a child only if it is a View; otherwise it still
     * receives callbacks but is never laid out.
     */
    public VideoUiCallback createBottomView() {
        return new ModuleVideoBottomView(getContext());
    }

    /**
     * Adds the bottom overlay after the player view, which initVideo added just before, so the
     * overlay draws on top. Then applies the default corner radius and bottom mask.
     */
    public void initBottomView() {
        mBottomView = createBottomView();
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = getGravity();

        if (mBottomView instanceof View) {
            addView((View) mBottomView, lp);
        }

        configCornerSize(ResourceIds.videoCornerRadius);
        configBottomMask(NewsListLayouts.videoBottomMask);
    }

    /**
     * Builds a new player stack. removeAllViews clears any earlier player and bottom view, so a
     * rebuild after release() does not stack duplicates. It registers this container as a Tvk
     * listener so onNetVideoInfo fires. The two behaviours at the end capture the new controller
     * and wrapper, so they are recreated together with them.
     */
    public void initVideo() {
        tnMediaPlayer = new VideoPlayerWrapper(getContext(), true);
        mVideoPlayController = tnMediaPlayer.getPlayer();
        mVideoPlayController.getTvkHolder().addListener(this);
        tnVideoView = new TNVideoView(getContext());
        VideoUiManager uiManager = VideoPlayerFactory.createPlayer(getContext(), getVideoScene(), tnVideoView);
        uiManager.setUiLayerFlag(getEnableVideoUiLayerFlag());
        tnMediaPlayer.setVideoView(uiManager);
        removeAllViews();
        addView(mVideoPlayController.getPlayerView(), -1, -1);
        initBottomView();
        // Secure strategy 1 is applied with a null second argument on every build.
        mVideoPlayController.setSecureStrategy(1, null);
        uiManager.setVideoCallback(new ToggleListener() {
            @Override
            public void onToggleChanged(boolean isToMini) {
                /*底部UI跟随播放器内部UI状态变化*/
                mBottomView.onInnerUiChanged(isToMini);
            }
        });
        // Forwards only while applyMute has turned list sync on. Sources without speed controls
        // therefore never change the page's playback flags.
        uiManager.setOnMuteListener(new VideoStateListener() {
            @Override
            public void onStateChanged(boolean isMuted, boolean isFromUser) {
                /*静音状态同步给页面列表的播放逻辑*/
                if (!mUpdateListMuteState) {
                    return;
                }
                final VideoPlayLogic pageVideoPlayLogic = getPageVideoPlayLogic();
                if (pageVideoPlayLogic != null) {
                    pageVideoPlayLogic.setPlaybackFlags(isMuted, isFromUser);
                }
            }
        });
        mPlayerAttachBehavior = new PlayerAttachBehavior(mVideoPlayController);
        // The live config is supplied as a method reference, so a subclass override of
        // buildLiveConfig is used.
        mNewLivePlayBehavior = new ViewConfigBehavior(tnMediaPlayer, this::buildLiveConfig);
    }

    /**
     * Passed to the UI manager as its layer flag. Subclasses override it; the default is 0.
     */
    public int getEnableVideoUiLayerFlag() {
        return 0;
    }

    /**
     * Scene id handed to VideoPlayerFactory. Subclasses override it; the default is 3.
     */
    public int getVideoScene() {
        return 3;
    }

    /**
     * Unwraps context wrappers to reach the real context. updateAndHandleLiveStatus casts the
     * result to LifecycleOwner.
     */
    public final Context makeSureRealContext() {
        return ContextScopes.unwrapContext(getContext());
    }

    /**
     * 检查是否可以播放视频
     */
    public boolean isNeedPlay(Item item) {
        // Reuses mNeedPlayCondition, writing the item into it before checking, so the condition's
        // flags persist across calls and only the target changes.
        return isNeedPlay(mNeedPlayCondition.setModulePriorityItem(item).build());
    }

    /**
     * Runs its checks in this order: null item, played-once, paid, a conflicting list short video
     * (which module priority can override), a playing ad video, then long-video type. The first
     * failing check logs and returns false. Example with the default condition: an item whose
     * getIsPay() is 1 is rejected even when nothing else is playing.
     */
    private boolean isNeedPlay(PlayCondition condition) {
        Item item = condition.targetItem;
        if (item != null) {
            // 判断是否只播放一次
            if (PlayCondition.isPlayedOnceCheck(condition) && hasPlayedOnlyPlayOne(item)) {
                ListItemLabelBinder.logVideo(getLogTag(), "直播文章已播放过，不再播放 id:" + item.getId());
                return false;
            }
            if (PlayCondition.isPaidCheck(condition)) {
                // 付费文章设置不播放
                if (1 == item.getIsPay()) {
                    ListItemLabelBinder.logVideo(getLogTag(), "是付费文章，不能自动播放");
                    return false;
                }
            }
            // 判断是否有视频正在播放
            if (ShortVideoPlayState.isShortVideoPlaying(getContext())) {
                // 若模块优先播放，那么继续播放
                if (!PlayCondition.isModulePriority(condition)) {
                    ListItemLabelBinder.logVideo(getLogTag(), "列表视频正在播放，发生冲突，不再播放");
                    return false;
                } else {
                    ListItemLabelBinder.logVideo(getLogTag(), "列表视频正在播放，发生冲突，但模块优先级更高，停止列表视频，播放模块文章");
                    //  继续执行后面的逻辑。
                }
            }

            // The ad checker service may be absent, and then the ad check is skipped.
            AdVideoStateChecker adVideoService = Services.get(AdVideoStateChecker.class);
            if (adVideoService != null) {
                // 判断是否正在播放广告
                if (adVideoService.isVideoPlaying()) {
                    ListItemLabelBinder.logVideo(getLogTag(), "列表广告视频正在播放，发生冲突，不再播放");
                    return false;
                }
            }
            if (PlayCondition.isLongVideoCheck(condition) && ItemClassifier.isArticleTypeInGroup227To229(item)) {
                ListItemLabelBinder.logVideo(getLogTag(), "是长视频资源，不能自动播放");
                return false;
            }


        } else {
            ListItemLabelBinder.logVideo(getLogTag(), "文章数据为空，无法播放");
            return false;
        }
        return true;
    }

    /**
     * True only when the item is a normal live, the remote single-play switch is on, and the item
     * was already marked played. The normal play listener sets that mark on start and stop.
     */
    public boolean hasPlayedOnlyPlayOne(Item item) {
        return item.isNormalLive() && RemoteValueConfig.isModuleLiveSinglePlayEnabled() && item.isVideoPlayed();
    }

    /**
     * 播放直播
     */
    private void playLiveVideo(final Item item) {
        if (TextUtils.isEmpty(item.getId())) {
            LogFacade.error(getLogTag(), "playLiveVideo newsId is null");
            return;
        }
        TNRequest request = NetworkCommandHelper.executeCommand(
                VideoLiveApi.buildLiveNewsContentRequest(item, true, mChannel),
                new HttpRecvListener() {
                    @Override
                    public void onHttpRecvOK(CacheHttpRequest request, Object obj) {
                        // The controller may have been released while the request was in flight.
                        if (mVideoPlayController == null) {
                            return;
                        }
                        LiveVideoDetailData liveVideoDetailData = (LiveVideoDetailData) obj;
                        if (mVideoItem == item) {
                            if (liveVideoDetailData != null) {
                                playLiveVideo(liveVideoDetailData, item);
                            } else {
                                ListItemLabelBinder.logVideo(getLogTag(), "getLiveNewsContent 返回数据为空，无法播放：%s", ItemStaticMethod.getDebugStr(item));
                            }
                        }
                    }

                    @Override
                    public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
                        ListItemLabelBinder.logVideo(getLogTag(), "getLiveNewsContent 请求出错，无法播放，httpCode：%d，msg：%s", code.getNativeInt(), msg);
                    }

                    @Override
                    public void onHttpRecvCancelled(CacheHttpRequest request) {
                        ListItemLabelBinder.logVideo(getLogTag(), "getLiveNewsContent 请求取消，无法播放");
                    }
                });
        mLiveDisposable.setCommand(request);
    }

    /**
     * Needs the whole chain videos, live, broadcast, plus a controller; otherwise it logs the
     * first missing link. It stops any current playback before handling status. A null live info
     * leaves the container visible but stopped.
     */
    private void playLiveVideo(LiveVideoDetailData liveVideoDetailData, Item item) {
        if (item != null && liveVideoDetailData != null && liveVideoDetailData.getVideos() != null && liveVideoDetailData.getVideos().getLive() != null && liveVideoDetailData.getVideos().getLive().broadcast != null && mVideoPlayController != null) {
            setVisibility(VISIBLE);
            mVideoPlayController.stop();
            if (liveVideoDetailData.getLiveInfo() != null) {
                setLiveStatus(item, liveVideoDetailData);
            }
        } else if (item == null) {
            LogFacade.error(getLogTag(), "playLiveVideo item is null");
        } else if (liveVideoDetailData == null) {
            LogFacade.error(getLogTag(), "playLiveVideo liveVideoDetailData is null");
        } else if (liveVideoDetailData.getVideos() == null) {
            LogFacade.error(getLogTag(), "playLiveVideo liveVideoDetailData videos is null");
        } else if (liveVideoDetailData.getVideos().getLive() == null) {
            LogFacade.error(getLogTag(), "playLiveVideo liveVideoDetailData videos live is null");
        } else if (liveVideoDetailData.getVideos().getLive().broadcast == null) {
            LogFacade.error(getLogTag(), "playLiveVideo liveVideoDetailData videos live broadcast is null");
        } else if (mVideoPlayController == null) {
            LogFacade.error(getLogTag(), "playLiveVideo mVideoPlayController is null");
        } else {
            LogFacade.error(getLogTag(), "playLiveVideo some other thing is error");
        }
    }

    /**
     * Posts the live status as list write-back event 43 keyed by item id and stores it on the item
     * before deciding, so the list shows the status even when nothing plays. Status 2 builds a
     * muted live source from the broadcast progid and pid and starts it unless already playing.
     * Status 1 and any other value hide the container with separate log messages.
     */
    private void setLiveStatus(Item item, LiveVideoDetailData liveVideoDetailData) {
        if (mVideoItem != item) {
            return;
        }
        if (mVideoPlayController == null) {
            return;
        }
        int status = liveVideoDetailData.getLiveInfo().getLive_status();
        ListWriteBackEvent.create(43)
                .putLong(ItemStaticMethod.safeGetId(item), status)
                .post();
        item.setRoseLiveStatus("" + status);
        if (2 == status) {
            // Playback already running is left alone rather than restarted.
            if (mVideoPlayController != null && mVideoPlayController.isPlaying()) {
                return;
            }
            VideoParams videoParams = new VideoParams.Builder()
                    .setVid(liveVideoDetailData.getVideos().getLive().broadcast.getProgid(), item.getFadCid(), true, item.getTitle())
                    .setPid(liveVideoDetailData.getVideos().getLive().getPid())
                    .setAdOn(false)
                    .setFormatList(liveVideoDetailData.getVideos().getLive().getFormatList())
                    .setScreenType(liveVideoDetailData.getVideos().getLive().getScreenType())
                    .setItem(item)
                    .setChannel(mChannel)
                    .create();
            VideoReportInfo videoReportInfo = new VideoReportInfo(item, mChannel, ReportPageState.getPageName());
            videoReportInfo.isAutoPlay = 1;
            VideoDataSource source = VideoDataSource.getBuilder()
                    .setVideoParams(videoParams)
                    .setVideoViewConfig(buildLiveConfig())
                    .setVideoReportInfo(videoReportInfo)
                    .build();
            tnMediaPlayer.bindDataSource(source);
            applyMute(source);

            if (mVideoPlayController != null && mVideoPlayController.getCoverView() != null) {
                mVideoPlayController.getCoverView().setVisibility(VISIBLE);
            }
            if (mVideoPlayController != null) {
                // 设置计时器
                mCountDownTimer = new LiveCountDownTimer(this, RemoteConfigValues.getYwTVLiveDuration() * 1000, 1000);
                mVideoPlayController.setPlayListener(new NormalVideoListener(this, item));
                if (mCallback != null) mCallback.onPlayPrepare();
                mVideoPlayController.startPlay(false);
            }
            setVisibility(VISIBLE);
        } else if (1 == status) {
            ListItemLabelBinder.logVideo(getLogTag(), "普通直播未开始，无法播放：%s", ItemStaticMethod.getDebugStr(item));
            setVisibility(GONE);
        } else {
            ListItemLabelBinder.logVideo(getLogTag(), "普通直播已结束，无法播放：%s", ItemStaticMethod.getDebugStr(item));
            setVisibility(GONE);
        }
    }

    /**
     * Live sources play muted with no ads, speed, preview, cover, tips or bottom bar, but with
     * comments and auto play. With speedEnabled false, applyMute takes the configMuteLogic path
     * for these sources.
     */
    public VideoViewConfig buildLiveConfig() {
        VideoViewConfig config = new VideoViewConfig();
        config.adEnabled = false;
        config.commentEnabled = true;
        config.muted = true;
        config.speedEnabled = false;
        config.hasPreview = false;
        config.coverShown = false;
        config.tipsShown = false;
        config.autoPlayEnabled = true;
        config.bottomBarVisible = false;
        return config;
    }

    /**
     * Controls are visible only when the screen type equals 1. speedEnabled follows
     * configEnableMuteIcon, and that in turn decides in applyMute whether mute follows the page
     * play logic.
     */
    public VideoViewConfig buildNormalConfig(VideoInfo playVideoInfo) {
        VideoViewConfig config = new VideoViewConfig();
        config.controlsVisible = 1 == playVideoInfo.getScreenType();
        config.bottomBarVisible = false;
        if (configEnableMuteIcon) {
            config.speedEnabled = true;
            config.hdEnabled = true;
        } else {
            config.speedEnabled = false;
        }
        return config;
    }


    /**
     * Binds a VOD source built from the item's play video info, then either takes over a pooled
     * player holding the same vid or starts a fresh one. Mute is applied once the player is in
     * place, then the bottom view is started and the play listener set. Returns early with a log
     * when the controller, item id or play video info is missing.
     */
    public void playNormalVideo(Item item) {
        if (mVideoPlayController == null) {
            LogFacade.error(getLogTag(), "mVideoPlayController is null");
            return;
        }
        if (TextUtils.isEmpty(item.getId())) {
            LogFacade.error(getLogTag(), "playNormalVideo newsId is null or empty");
            return;
        }
        VideoInfo playVideoInfo = item.getPlayVideoInfo();
        if (playVideoInfo == null) {
            LogFacade.error(getLogTag(), "playNormalVideo videoinfo is null");
            return;
        }

        VideoParams videoParams = new VideoParams.Builder()
                .setVid(playVideoInfo.getVid(), item.getFadCid(), false, item.getTitle())
                .setAdOn(false)
                .setTitle(item.getTitle())
                .setFormatList(playVideoInfo.getFormatList())
                .setVideoNum(item.getVideoNum())
                .setItem(item)
                .setChannel(mChannel)
                .setVideoSourceType(2)
                .disableLogo(disableLogo())
                .setScreenType(playVideoInfo.getScreenType())
                .create();
        VideoReportInfo videoReportInfo = new VideoReportInfo(item, mChannel, ReportPageState.getPageName());
        videoReportInfo.isAutoPlay = 1;
        // Auto play on the video view is turned off before binding, so playback starts only
        // through the explicit startPlay or attachPlayer below.
        tnMediaPlayer.getVideoView().setAutoPlay(false);
        VideoDataSource source = VideoDataSource.getBuilder()
                .setVideoParams(videoParams)
                .setVideoViewConfig(buildNormalConfig(playVideoInfo))
                .setVideoReportInfo(videoReportInfo)
                .build();
        tnMediaPlayer.bindDataSource(source);
        if (null != mVideoPlayController.getCoverView()) {
            mVideoPlayController.getCoverView().setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
        if (mVideoPlayController != null) {
            if (mCallback != null) mCallback.onPlayPrepare();
            // 播放器池
            VideoPlayerHolder holder = null;
            // Looks in the entry cache for a player already holding this vid. Detaching it with
            // type 17 yields a holder that attachPlayer reuses, so that playback carries on
            // instead of restarting.
            VideoPlayer player = PlayerEntryCache.pollPlayer(1,
                    playVideoInfo.getVid());
            if (player != null) {
                holder = player.detachPlayer(17);
            }
            if (holder != null) {
                attachPlayer(holder);
            } else {
                mVideoPlayController.startPlay(false);
            }
            applyMute(source);
            mBottomView.onVideoStart(item);
            mVideoPlayController.setPlayListener(getPlayListener(item));
        }
    }

    /**
     * Returns early for rose lives whose stream id is empty or "0", and for type-575 items with an
     * empty pid. Otherwise it stops current playback, calls the onRoseLivePlay hook, and binds a
     * live source whose report map is also kept in videoReportParams for onNetVideoInfo.
     */
    public void playRoseLiveVideo(@NonNull AutoPlayRoseLiveInfo autoPlayLiveInfo, Item item) {
        boolean isRoseLive = item.isRoseLive();
        boolean isArticle575 = ItemClassifier.isArticleType575(item);
        if (isRoseLive && (autoPlayLiveInfo.getStreamId().isEmpty() || "0".equals(autoPlayLiveInfo.getStreamId()))) {
            return;
        }
        if (isArticle575 && autoPlayLiveInfo.getPid().isEmpty()) {
            return;
        }
        mVideoPlayController.stop();
        onRoseLivePlay(autoPlayLiveInfo);
        VideoParams videoParams = new VideoParams.Builder()
                .setVid(autoPlayLiveInfo.getStreamId(), item.getFadCid(), isRoseLive, isArticle575, item.getTitle())
                .setMatchId(autoPlayLiveInfo.getMatchId())
                .setPid(autoPlayLiveInfo.getPid())
                .setAdOn(false)
                .setItem(item)
                .setChannel(mChannel)
                .create();
        VideoReportInfo videoReportInfo = new VideoReportInfo(item, mChannel, ReportPageState.getPageName());
        // The same map is assigned to both, so later writes from onNetVideoInfo reach this report.
        videoReportInfo.tvkDtItemParams = videoReportParams = new HashMap<>();
        videoReportInfo.isAutoPlay = 1;
        VideoDataSource source = VideoDataSource.getBuilder()
                .setVideoParams(videoParams)
                .setVideoViewConfig(buildLiveConfig())
                .setVideoReportInfo(videoReportInfo)
                .build();
        tnMediaPlayer.bindDataSource(source);
        applyMute(source);
        if (mVideoPlayController != null && mVideoPlayController.getCoverView() != null) {
            mVideoPlayController.getCoverView().setVisibility(VISIBLE);
        }
        if (mVideoPlayController != null) {
            mVideoPlayController.setPlayListener(getLivePlayListener(item));
            if (mCallback != null) mCallback.onPlayPrepare();
            mVideoPlayController.startPlay(false);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Decides mute in three steps. Without speed controls, list sync is off and configMuteLogic
     * decides. With speed controls and a page logic, list sync is on and mute follows isAdPlaying.
     * If the result is still null, mute is the opposite of configEnableSound, so the default
     * config mutes. Output is forced to mute only when muting and is never unmuted here.
     */
    private void applyMute(VideoDataSource source) {
        Boolean isMuted = null;
        if (source == null || source.getVideoViewConfig() == null || !source.getVideoViewConfig().speedEnabled) {
            mUpdateListMuteState = false;
            if (configMuteLogic != null) {
                isMuted = configMuteLogic.invoke();
            }
        } else {
            VideoPlayLogic videoPlayLogic = getPageVideoPlayLogic();
            if (videoPlayLogic != null) {
                mUpdateListMuteState = true;
                isMuted = videoPlayLogic.isAdPlaying();
            } else {
                mUpdateListMuteState = false;
            }
        }
        if (isMuted == null) {
            isMuted = !configEnableSound;
        }
        mVideoPlayController.setShouldMute(isMuted);
        if (isMuted) {
            mVideoPlayController.setOutputMute(true);
        }
    }

    /**
     * Caches the page video container once a lookup from the context succeeds. A null lookup is
     * tried again on the next call.
     */
    private VideoPlayLogic getPageVideoPlayLogic() {
        if (null == pageVideoContainer) {
            pageVideoContainer = VideoPlayerContainerFinder.getVideoPlayerContainer(
                    getContext());
        }
        return null == pageVideoContainer ? null
                : pageVideoContainer.getVideoPageLogic().getPlayLogic();
    }

    /**
     * Holds the in-flight live HTTP request or coroutine job. detach disposes it, and setting a
     * new one replaces the old.
     */
    private DisposableHolder mLiveDisposable = new DisposableHolder();

    /**
     * 获取实时直播状态
     */
    public void updateAndHandleLiveStatus(final Item item) {
        if (TextUtils.isEmpty(item.getId())) {
            LogFacade.error(getLogTag(), "playRoseLiveVideo newsId is null");
            return;
        }
        mVideoPlayController.getCoverView().setLoading(3002);
        final Job job = new LiveAutoPlayRepository(new LiveAutoPlayCallback() {
            @Override
            public void onWriteBack(@NonNull AutoPlayRoseLiveInfo autoPlayLiveInfo) {
                ListWriteBackEvent.create(43)
                        .putLong(ItemStaticMethod.safeGetId(item), autoPlayLiveInfo.mappedStatus())
                        .post();
            }

            @Override
            public void onError(@Nullable Throwable throwable) {
                ListItemLabelBinder.logVideo(getLogTag(), "返回数据为空，无法播放：%s", ItemStaticMethod.getDebugStr(item));
                if (mVideoPlayController == null) {
                    return;
                }
                // Hides the loading state on error. The null check covers a controller released
                // while the query ran.
                mVideoPlayController.getCoverView().hideLoading(3002, mVideoPlayController.isEnableRestartOp());
            }

            @Override
            public void onLiving(@NonNull AutoPlayRoseLiveInfo autoPlayLiveInfo) {
                handleLiving(autoPlayLiveInfo, item);
            }

            @Override
            public void onLiveOver(@NonNull AutoPlayRoseLiveInfo autoPlayLiveInfo) {
                handleLiveOver(item);
            }

            @Override
            public void onLiveComing(@NonNull AutoPlayRoseLiveInfo autoPlayLiveInfo) {
                handleLiveComing(item);
            }
        }, ((LifecycleOwner) makeSureRealContext())).queryLiveData(item);
        mLiveDisposable.setJob(job);
    }


    /**
     * Reached through access$500 when a listener finds no timer. It clears the global playing flag
     * so other containers are not blocked.
     */
    final void handleTimerIsNull() {
        LogFacade.error(getLogTag(), "mCountDownTimer is null!!!!!!!!!!!! set Stop Status");
        ShortVideoPlayState.setPlaying(false);
    }

    /**
     * A live not yet started stays hidden; nothing is played or scheduled.
     */
    public void handleLiveComing(final Item item) {
        setVisibility(GONE);
        ListItemLabelBinder.logVideo(getLogTag(), "玫瑰直播尚未开始，无法播放：%s", ItemStaticMethod.getDebugStr(item));
    }

    /**
     * The onRoseLiveFinish hook decides whether to hide; it returns true by default.
     */
    public void handleLiveOver(final Item item) {
        if (onRoseLiveFinish()) {
            setVisibility(GONE);
        }
        ListItemLabelBinder.logVideo(getLogTag(), "玫瑰直播已结束，无法播放：%s", ItemStaticMethod.getDebugStr(item));
    }

    /**
     * Ignores results for an item that is no longer current, or that arrive after release.
     */
    public void handleLiving(@NonNull AutoPlayRoseLiveInfo autoPlayLiveInfo, final Item item) {
        if (item == mVideoItem && null != mVideoPlayController) {
            playRoseLiveVideo(autoPlayLiveInfo, item);
            ListItemLabelBinder.logVideo(getLogTag(), "玫瑰直播正在进行：%s", ItemStaticMethod.getDebugStr(item));
        }
    }

    /**
     * Hook run after the current playback stops and before the rose-live source is bound. It does
     * nothing by default.
     */
    public void onRoseLivePlay(AutoPlayRoseLiveInfo autoPlayLiveInfo) {

    }

    public boolean onRoseLiveFinish() {
        return true;
    }

    /**
     * The channel is appended so logs from different channels differ. For example, channel "news"
     * gives ModuleVideoContainer/news and a null channel gives ModuleVideoContainer/.
     */
    public String getLogTag() {
        return TAG + "/" + StringUtil.nullToEmpty(mChannel);
    }

    private VideoPlayerCallback getLivePlayListener(Item item) {
        return new LiveVideoListener(this, item);
    }

    /**
     * Listener for normal VOD playback. Start sets the global playing flag, marks the current item
     * played (which feeds hasPlayedOnlyPlayOne) and increments its play count. Stop, complete and
     * pause clear the flag and save progress only if the captured item is still current; stop and
     * complete also hide the container through videoStop.
     */
    private VideoPlayerCallback getPlayListener(final Item item) {
        return new VideoPlayerCallback() {
            @Override
            public void onVideoStart() {
                if (mCallback != null) {
                    mCallback.onVideoStart();
                }
                ShortVideoPlayState.setPlaying(true);
                if (null != mVideoItem) {
                    mVideoItem.setVideoPlayed(true);
                }
                // Counts mVideoItem, the current item, which can differ from the captured item
                // after a switch.
                PlayCountCache.getInstance().incrementVideoCount(mVideoItem);
            }

            @Override
            public void onVideoStop(int errorCode, int closeType, String closeDesc) {
                if (mCallback != null) {
                    mCallback.onVideoStop(errorCode, closeType, closeDesc);
                }
                if (null != mVideoItem) {
                    mVideoItem.setVideoPlayed(true);
                }
                ShortVideoPlayState.setPlaying(false);
                // 仅处理当前播放的条目
                if (mVideoItem == item) {
                    if (null != mVideoPlayController) {
                        mVideoPlayController.saveProgress(false);
                    }
                    videoStop();
                }
            }

            @Override
            public void onVideoComplete(boolean isFromAutoPlay) {
                ShortVideoPlayState.setPlaying(false);
                // 仅处理当前播放的条目
                if (mVideoItem == item) {
                    if (null != mVideoPlayController) {
                        // Completion saves progress with true, while stop and pause pass false.
                        mVideoPlayController.saveProgress(true);
                    }
                    videoStop();
                }
                if (mCallback != null) mCallback.onVideoComplete();
            }

            @Override
            public void onVideoPause() {
                ShortVideoPlayState.setPlaying(false);
                // 仅处理当前播放的条目
                if (mVideoItem == item) {
                    if (null != mVideoPlayController) {
                        mVideoPlayController.saveProgress(false);
                    }
                }
                if (mCallback != null) mCallback.onVideoPause();
            }

            @Override
            public void onVideoPrepared() {
                if (mCallback != null) mCallback.onVideoPrepared();
            }

            @Override
            public void onVideoStartRender() {
            }

            @Override
            public void onCaptureScreen(Bitmap screenBitmap) {
            }

            @Override
            public void onStatusChanged(int status) {
                if (mCallback != null) {
                    mCallback.onStatusChanged(status);
                }
            }

            @Override
            public boolean onAdExitFullScreenClick(com.tencent.news.video.manager.VideoPlayer player) {
                return false;
            }

            @Override
            public void onViewConfigChanged(VideoViewConfig newConfig) {
            }
        };
    }

    /**
     * 开始播放视频
     */
    @Override
    public void playVideo(Item item, boolean hasSubTitle) {
        mIsMatchLive = false;
        if (item == null) {
            setVisibility(GONE);
            return;
        }
        /*如果没有的话主动初始化*/
        if (mVideoPlayController == null) {
            // Rebuilds the player after release() nulled the controller.
            initVideo();
        }
        mVideoItem = item;
        mHasSubTitle = hasSubTitle;
        setVisibility(GONE);
        if (mVideoPlayController != null && mVideoPlayController.getCoverView() != null) {
            mVideoPlayController.getCoverView().setVisibility(GONE);
        }

        boolean isNeedPlay = isNeedPlay(mVideoItem);

        if (null != mBottomView) {
            mBottomView.setIsLive(ItemClassifier.isArticleType575(mVideoItem) || mVideoItem.isRoseLive() || mVideoItem.isNormalLive());
        }
        if (isNeedPlay) {
            if (!mVideoItem.isRoseLive() && !ItemClassifier.isArticleType575(mVideoItem)) {
                if (mVideoItem.isNormalLive()) {
                    playLiveVideo(mVideoItem);
                } else {
                    if (mVideoPlayController != null && mVideoPlayController.getVideoProgressController() != null && mBottomView instanceof PlayProgressListener) {
                        mVideoPlayController.getVideoProgressController().addListener((PlayProgressListener) mBottomView);
                    }
                    PlayCountCache.getInstance().addListener(this);
                    playNormalVideo(mVideoItem);
                }
            } else {
                updateAndHandleLiveStatus(mVideoItem);
            }
        }
    }

    /**
     * Stops without releasing, so the controller can be started again.
     */
    public void stopVideo() {
        if (mVideoPlayController == null) {
            return;
        }
        mVideoPlayController.stop();
    }

    @Override
    public void setChannel(String channelId) {
        mChannel = channelId;
    }

    @Override
    public void setCover(Item item) {
        if (item == null) {
            return;
        }
        setCover(new UrlCoverBinder(item));
    }

    /**
     * Rebuilds the player if it was released, then shows the cover and sets the binder that
     * supplies its image. A null binder is passed through as is.
     */
    public void setCover(@Nullable CoverImageBinder coverBinder) {
        if (mVideoPlayController == null) {
            initVideo();
        }
        if (mVideoPlayController.getCoverView() != null) {
            mVideoPlayController.getCoverView().setVisibility(VISIBLE);
        }
        tnMediaPlayer.getVideoView().setCoverListener(coverBinder);
    }

    @Override
    public boolean isPlaying(Item item) {
        boolean isPlaying = false;
        if (mVideoPlayController != null && mVideoPlayController.isPlaying()) {
            if (mVideoItem != null && mVideoItem.equals(item)) {
                isPlaying = true;
            }
        }
        return isPlaying;
    }

    /**
     * Matches by channel instead of item; an empty channel never matches.
     */
    public boolean isPlaying(String channel) {
        return mVideoPlayController != null
                && mVideoPlayController.isPlaying()
                && mVideoItem != null
                && !TextUtils.isEmpty(channel)
                && channel.equals(mChannel);
    }

    public void setNeedShowDuration(boolean show) {
        if (null != mBottomView) {
            mBottomView.setShowPlayingTipView(show);
        }
    }

    /**
     * This and the four overrides below hand pool lifecycle to PlayerStateHelper, with this
     * container as the player.
     */
    @Override
    public void freePlayer() {
        PlayerStateHelper.freePlayer(this);
    }

    @Override
    public boolean isFrozen() {
        return PlayerStateHelper.isPlayerFrozen(this);
    }

    @Override
    public void frozenPlayer() {
        PlayerStateHelper.frozenPlayer(this);
    }

    @Override
    public void drop() {
        PlayerStateHelper.dropPlayer(this);
    }

    @Override
    public boolean isPlayerAccept(String bizId) {
        return PlayerStateHelper.isPlayerAccepting(this, bizId);
    }

    @Override
    public void onInfo(int what, @Nullable Object obj) {
    }

    @Override
    public void onPermissionTimeout() {

    }

    /**
     * Adds the pay type code to the current rose-live report map. It is ignored before any
     * rose-live play.
     */
    @Override
    public void onNetVideoInfo(@NonNull TVKNetVideoInfo videoInfo) {
        if (videoReportParams == null) {
            return;
        }
        videoReportParams.put("pay_type", TvkVideoInfoHelper.getPayTypeCode(videoInfo));
    }

    /**
     * Hides the container and stops the bottom view. The controller is kept for the next play.
     */
    public void videoStop() {
        setVisibility(GONE);
        mBottomView.onStop();
    }

    /**
     * Clears the global short-video playing flag, so isNeedPlay in other containers is not blocked
     * by a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ShortVideoPlayState.setPlaying(false);
    }

    public void setNotShowTitle() {
        isNotShowTitle = true;
    }

    /**
     * Can be called repeatedly; the second call finds a null timer.
     */
    public void stopTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Releases the player, which nulls the controller; the next playVideo or setCover rebuilds it.
     */
    public void onTimerFinish() {
        ListItemLabelBinder.logVideo(getLogTag(), "直播文章到达计时，停止播放：%s", ItemStaticMethod.getDebugStr(mVideoItem));
        release();
        stopTimer();
    }

    /**
     * Holds the container through a weak reference so a pending timer does not keep the view
     * reachable. Finishing after the container is collected does nothing.
     */
    public static class LiveCountDownTimer extends CountDownTimer {
        public WeakReference<ModuleVideoContainer> containerRef;

        public LiveCountDownTimer(ModuleVideoContainer container, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (containerRef != null) {
                ModuleVideoContainer container = containerRef.get();
                if (container != null) {
                    container.onTimerFinish();
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public boolean isPlaying() {
        return mVideoPlayController != null && mVideoPlayController.isPlaying();
    }

    public VideoUiCallback getBottomView() {
        return mBottomView;
    }

    /**
     * Skips live and type-575 items, which onPause releases rather than pauses.
     */
    public void onResume() {

        if (!ListItemUtils.isLiveItem(mVideoItem) && !ItemClassifier.isArticleType575(mVideoItem)) {
            doResumeVideo();
        }
    }

    /**
     * Live kinds are released, with the controller nulled and the timer stopped, rather than
     * paused. Other items, and a null item, go through doPauseVideo.
     */
    public void onPause() {

        if (null != mVideoItem && (ItemClassifier.isArticleType575(mVideoItem) || mVideoItem.isNormalLive() || mVideoItem.isRoseLive())) {
            release();
        } else {
            doPauseVideo();
        }
    }

    /**
     * Audio focus is handled before the pause. The bottom view is paused even when nothing was
     * playing.
     */
    public void doPauseVideo() {
        if (mVideoPlayController != null && mVideoPlayController.isPlaying()) {
            mVideoPlayController.pauseByAudioFocus();
            mVideoPlayController.pause();
            isPaused = true;
        }
        mBottomView.onPause();
    }

    /**
     * Resumes only if this container paused playback and the controller still reports paused.
     * isPaused is cleared either way.
     */
    public void doResumeVideo() {

        if (mVideoPlayController != null) {
            if (isPaused && mVideoPlayController.isPaused()) {
                mVideoPlayController.onResumeView();
                mVideoPlayController.start();
                if (null != mBottomView) {
                    mBottomView.onStart();
                }
            }
        }
        isPaused = false;
    }


    /**
     * Removes the bottom view's progress listener before releasing the controller, then nulls it
     * so later calls hit their null checks or rebuild.
     */
    public void release() {
        mBottomView.onStop();
        if (mVideoPlayController != null) {
            if (mVideoPlayController.getVideoProgressController() != null && mBottomView instanceof PlayProgressListener) {
                mVideoPlayController.getVideoProgressController().removeListener((PlayProgressListener) mBottomView);
            }
            mVideoPlayController.stop();
            mVideoPlayController.release();
            mVideoPlayController = null;
        }
        stopTimer();
    }

    /**
     * The frame arrives asynchronously. Listeners pass it to the CaptureListener reached through
     * access$600.
     */
    public void getVideoFrame() {
        if (mVideoPlayController != null) {
            mVideoPlayController.captureVideoFrame();
        }
    }

    public TNVideoView getVideoView() {
        return tnVideoView;
    }

    /**
     * Updates the bottom view's count only when the updated id matches the current item's vid.
     */
    @Override
    public void onDataUpdated(String id, String type, int count, Object data) {
        if (mBottomView != null && mVideoItem != null && TextUtils.equals(mVideoItem.getVideoVid(), id)) {
            String countStr = PlayCountCache.getInstance().getCountText(id);
            mBottomView.updatePlayCount(countStr);
        }
    }


    /**
     * Does nothing after release().
     */
    public void registerProgressListener(PlayProgressListener listener) {
        if (null != mVideoPlayController) {
            mVideoPlayController.getVideoProgressController().addListener(listener);
        }
    }

    public void unRegisterProgressListener(PlayProgressListener listener) {
        if (null != mVideoPlayController) {
            mVideoPlayController.getVideoProgressController().removeListener(listener);
        }
    }

    public void setXYaxis(int i) {
        if (null != mVideoPlayController) {
            mVideoPlayController.setXYaxis(i);
        }
    }


    public void setMute(boolean mute) {
        if (null != mVideoPlayController) {
            mVideoPlayController.setShouldMute(mute);
        }
    }

    /**
     * Registers this container as a provider under the "list" key and marks it pooled, so detach
     * keeps playback running.
     */
    public void enableRecycler() {
        isRecycler = true;
        PlayerRecycler.addProvider("list", this);
    }

    @Nullable
    public InterceptChecker getOnTabListener() {
        return null;
    }

    /**
     * Replaces the shared condition. isNeedPlay then writes target items into the object passed
     * in.
     */
    public ModuleVideoContainer configPlayCondition(PlayCondition youLivePlayCondition) {
        mNeedPlayCondition = youLivePlayCondition;
        return this;
    }

    public ModuleVideoContainer configDoNotCountDown() {
        this.mConfigNotCountDown = true;
        return this;
    }

    public ModuleVideoContainer configEnableSound() {
        this.configEnableSound = true;
        return this;
    }

    /**
     * Consulted by applyMute only for sources without speed controls.
     */
    public ModuleVideoContainer configMuteLogic(Function0<Boolean> muteLogic) {
        this.configMuteLogic = muteLogic;
        return this;
    }

    /**
     * Read by buildNormalConfig: enables speed and HD controls, which also switches applyMute to
     * the page-logic path.
     */
    public ModuleVideoContainer configEnableMuteIcon() {
        this.configEnableMuteIcon = true;
        return this;
    }

    public ModuleVideoContainer configEnableSportLive() {
        return this;
    }

    public ModuleVideoContainer configTitleBehavior(TitleTextBehavior behavior) {
        if (null != mBottomView) {
            mBottomView.setTitleBehavior(behavior);
        }
        return this;
    }

    /**
     * Sets up the bottom view for this module in order: the description flag from the module item,
     * title suppression, delayed title hide, then the data. setNotShowTitle and
     * configDelayHideTitle only take effect if called before this.
     */
    public ModuleVideoContainer attach(@Nullable Item item, Item videoItem) {
        isAttach = true;
        mModuleItem = item;
        mBottomView.setShowDescInfo(ItemStaticMethod.isHotSpotNews(mModuleItem));
        if (isNotShowTitle) {
            mBottomView.setNotShowTitle();
        }
        if (configDelayHideTitle > 0) {
            mBottomView.setDelayHideTitle(true, configDelayHideTitle);
        }
        mBottomView.setData(videoItem);
        return this;
    }

    /**
     * Stops playback unless pooled, cancels the live request or job, pauses the bottom view,
     * unregisters the play-count listener and cancels the timer. Returns true when not pooled, and
     * false when the player was left running for the recycler.
     */
    public boolean detach() {
        isAttach = false;
        if (null != mVideoPlayController && !isRecycler) {
            mVideoPlayController.stop();
        }
        mLiveDisposable.dispose();
        mBottomView.onPause();
        PlayCountCache.getInstance().removeListener(this);

        stopTimer();
        return !isRecycler;
    }

    /**
     * Mutable set of flags for isNeedPlay. The setters return this and build returns the same
     * instance, so no copy is made.
     */
    public static final class PlayCondition {
        public boolean paidCheck;

        public static boolean isModulePriority(PlayCondition condition) {
            return condition.modulePriority;
        }

        public static boolean isLongVideoCheck(PlayCondition condition) {
            return condition.longVideoCheck;
        }

        public static boolean isPaidCheck(PlayCondition condition) {
            return condition.paidCheck;
        }

        public boolean playedOnceCheck;
        public boolean longVideoCheck;
        public boolean modulePriority;

        public static boolean isPlayedOnceCheck(PlayCondition condition) {
            return condition.playedOnceCheck;
        }

        public Item targetItem;

        public PlayCondition() {
            playedOnceCheck = false;
            paidCheck = true; // 付费文章设置不播放
            longVideoCheck = true; // 长视频不自动播放
            modulePriority = false; // 模块优先级
        }

        public PlayCondition setModulePriority() {
            this.modulePriority = true;
            return this;
        }

        public PlayCondition setPlayedOnceCheck() {
            this.playedOnceCheck = true;
            return this;
        }

        /**
         * Stores only the item to check; no flag is changed.
         */
        public PlayCondition setModulePriorityItem(Item targetItem) {
            this.targetItem = targetItem;
            return this;
        }

        public PlayCondition build() {
            return this;
        }
    }

    // Accessors the player listeners (LiveVideoListener, NormalVideoListener) read this container's
    // state through: the callback, the live count-down timer and its switch, the no-timer fallback
    // and the capture listener.
    static PlayerCallback access$200(ModuleVideoContainer container) {
        return container.mCallback;
    }

    static LiveCountDownTimer access$300(ModuleVideoContainer container) {
        return container.mCountDownTimer;
    }

    static boolean access$400(ModuleVideoContainer container) {
        return container.mConfigNotCountDown;
    }

    static void access$500(ModuleVideoContainer container) {
        container.handleTimerIsNull();
    }

    static CaptureListener access$600(ModuleVideoContainer container) {
        return container.mCaptureListener;
    }
}
