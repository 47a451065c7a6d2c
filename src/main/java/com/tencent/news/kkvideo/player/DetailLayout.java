/*
 * Couples one video player to the list or detail page that shows it, and passes lifecycle, key,
 * touch, scroll, mute and playback events between that player, the current VideoPlayLogic and the
 * list cell being played. setPlayLogic records the logic and normally calls initialize, which
 * builds the player in createPlayer and the VideoPlayerCallback in initVideoListener
 * (attachViewHolder gives that callback to the player). setPlayData then binds an item, a cell and
 * any recycled player holder, and initPlayerParams builds VideoParams and report info from them.
 * The callback's start, stop, complete and status events update lastMode and playState, leave full
 * screen and notify the list cell and its behaviors. Fields such as currentItem, cell, videoView,
 * playState and autoPlay2 are shared by many methods, so the order of their updates matters. Most
 * methods first ask PatchRedirectCenter for a redirector and, when it returns one, hand it the
 * whole call and skip their own body.
 */
package com.tencent.news.kkvideo.player;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.kkvideo.KkVideoItemSource;
import com.tencent.news.kkvideo.VideoLayoutProvider;
import com.tencent.news.kkvideo.danmu.VideoDanmuPresenter;
import com.tencent.news.kkvideo.detail.collection.SubPageCallback;
import com.tencent.news.kkvideo.player.exp.ProgressListenerRegistry;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.kkvideo.utils.PlayCountCache;
import com.tencent.news.kkvideo.videotab.VideoStatusListener;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnplayer.ui.widget.SkipAdWidget;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.ui.listitem.ItemReplaceListener;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.ui.view.ListCoverView;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.behavior.PlayerAttachBehavior;
import com.tencent.news.video.behavior.ReuseTextureAttachListener;
import com.tencent.news.video.behavior.VideoModeChangeBehavior;
import com.tencent.news.video.api.VideoPlayer;
import com.tencent.news.video.api.inter.VideoInterceptor;
import com.tencent.news.video.fullscreen.FullScreenContract;
import com.tencent.news.video.interceptor.InterceptorCallback;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.behavior.ItemBindListener;
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.video.videointerface.NextVideoTipListener;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import java.util.HashMap;
import rx.functions.Action1;
import rx.functions.Func0;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import androidx.annotation.NonNull;
import com.tencent.news.kkvideo.KkVideoActionHelper;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.res.R;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.common.SnapshotHelper;
import com.tencent.news.ui.listitem.common.SnapshotHost;
import com.tencent.news.ui.view.detail.DetailPlayStats;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.playlogic.behavior.VideoViewBehavior;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.video.utils.ShownVideoCache;
import com.tencent.news.kkvideo.player.ActionBehavior;
import com.tencent.news.video.videointerface.IFeedbackPresenter;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.kkvideo.player.exp.PlayerLazyInitExp;
import com.tencent.news.kkvideo.playlogic.ChannelVideoLogic;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.qnplayer.ui.VideoUiController;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.video.api.VideoPlayerHolder;
import com.tencent.news.video.list.cell.CellMarker;
import com.tencent.news.video.pip.PipModeListener;
import com.tencent.news.video.playlogic.PlayRequest;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.news.video.view.NetworkTipsConfig;
import kotlin.Unit;
import android.app.Activity;
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewItem;
import com.tencent.news.animator.AnimatorInterpolators;
import com.tencent.news.kkvideo.VideoPlayerChecker;
import com.tencent.news.kkvideo.detail.itemview.CommentVideoDetailItemView;
import com.tencent.news.kkvideo.detail.itemview.IpAlbumVideoTopItemView;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.detail.itemview.VideoDetailItemViewTop;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.utils.WatchHistoryUtils;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.share.behavior.ShareCaptureBehavior;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.compat.VideoItemEquality;
import com.tencent.news.video.factory.VideoLayerRegistry;
import com.tencent.news.video.list.cell.CellBinder;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.config.AppConstants;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.playlogic.PlayLogicManager;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.model.pojo.VideoReportInfo;
import com.tencent.news.tad.business.data.AdItemChecksKt;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.ui.VideoPlayerFactory;
import java.util.Map;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.kkvideo.experiment.DoubleTapHintUtil;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.service.Consumer;
import com.tencent.news.tad.business.manager.AdReportApi;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.utils.immersive.ImmersiveModeListener;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.pip.VideoPipBehavior;
import com.tencent.news.video.videointerface.InterceptChecker;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import com.tencent.news.kkvideo.player.exp.PlayerExpHelper;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.kkvideo.videotab.VideoTabFullscreenPlayer;
import com.tencent.news.list.framework.behavior.BehaviorProvider;
import com.tencent.news.list.framework.behavior.BehaviorTreeUtils;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.type.InlineVideoListItemView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.video.interceptor.InterceptorListener;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import android.view.MotionEvent;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import android.view.ViewTreeObserver;
import android.widget.Toast;
import androidx.annotation.DimenRes;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.videotab.VideoTabItemHolder;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.ui.VideoPlayerHost;
import com.tencent.news.ui.listitem.common.LiveVideoListItemView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.pip.VideoPipManager;
import com.tencent.news.video.utils.VideoParamEmptyError;
import android.view.Window;
import com.tencent.news.kkvideo.KkVideoItemUtil;
import com.tencent.news.kkvideo.VideoPageCallback;
import com.tencent.news.kkvideo.detail.utils.VideoLikeListener;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.video.danmu.widget.VideoDanmuContainer;
import com.tencent.renews.network.netstatus.NetStatusHelper;



/**
 * Implements many listener and control interfaces at once, so list views, play logics, the
 * player's callbacks and the hosting page all talk to this one instance. TargetApi(14) only marks
 * the calls inside as needing API level 14 or higher.
 */
@TargetApi(14)
public class DetailLayout implements KkVideoItemSource, SnapshotProvider , TouchInterceptor
        , PlayCountCache.DataListener, PlayControl, TipsViewHost
        , PlayStateFlagListener, VideoInterceptor
        , DarkDetailEnterListener, DarkDetailExitListener , ItemReplaceListener, VideoPlayer, InterceptorCallback {

    /**
     * 播放视频的cell
     */
    @Nullable
    public VideoTabPlayer cell;
    // set on key down, consumed by the matching key up
    public boolean keyDownPending;

    /**
     * Built lazily by getContainerProvider. Each call of the provider returns the shared
     * weiboVideoContainer, creating it on first use and binding it to this layout.
     */
    public Func0<WeiboArticleVideoContainer> containerProvider;
    /**
     * Read and written only through the static getWeiboContainer and setWeiboContainer bridges. It
     * is a separate field from weiboVideoContainer, which getContainerProvider and releasePlayer
     * use.
     */
    public WeiboArticleVideoContainer weiboContainer;
    /**
     * Created by setPlayLogic once a play logic is set and no presenter exists yet; its host
     * returns this layout's videoView. Unbound on stop and on completion, and released by
     * releasePlayer.
     */
    @Nullable
    public com.tencent.news.kkvideo.danmu.VideoDanmuPresenter danmuManager;
    /**
     * Created in createPlayer. applyItemConfig, setupViewConfig and updateScreenType edit it and
     * push it to the player through setViewConfig, so all of them check for null in case
     * createPlayer has not run.
     */
    public com.tencent.news.video.view.viewconfig.VideoViewConfig viewConfig;
    /**
     * Installed by setPlayCondition. When it returns true, checkAutoPlay returns before resizing
     * the video for the cell.
     */
    public Func0<Boolean>         canPlayCondition;
    /**
     * One reusable task that turns the window's keep-screen-on flag on or off. postDelayedTask
     * reposts it 200 ms later with the newest flag; destroy removes it from the dispatcher and
     * drops it.
     */
    public DelayedPlayTask delayedPlayTask;
    /**
     * Mirrors the outOfRange argument of the last applyOutputMute call. While it is true, a volume
     * key in onKeyDown unmutes a muted output whatever the play logic's seek position is.
     */
    public boolean                forceKeyHandling;

    /**
     * Built on first use by startAlphaAnimation and reused afterwards. Each run fades videoView2
     * from 0 to 1 over 300 ms.
     */
    public ValueAnimator animator;

    /**
     * Built once by scheduleDelayedTask. It runs startAlphaAnimation after getAlphaAnimTimeout;
     * hasDelayedTask reports whether it is still queued.
     */
    public Runnable delayedRunnable;
    /**
     * Set by setFullScreenView. onBehaviorResume shows it with the playlist and registers it as a
     * full-screen and progress listener; onBehaviorPause hides it.
     */
    @Nullable
    public com.tencent.news.video.fullscreen.FullScreenContract fullScreenHelper;

    /*
     * ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 窗口内位置信息 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    public int firstVisiblePosition;
    /**
     * Together with firstVisiblePosition this is the list's visible window in data positions, with
     * header rows subtracted. dataPosition minus firstVisiblePosition is the child index used to
     * find the playing cell: first 3 and data position 5 give child 2.
     */
    public int lastVisiblePosition;
    /**
     * Set by setDetached. Either this or a visible collection sub-page makes isInListMode true,
     * which changes resizing, vid clearing and full-screen exit.
     */
    public boolean                isDetached;

    /**
     * Set by setPlayerController; resetVideo calls its reset as the last step.
     */
    public PlayerController pageLogic;
    /**
     * Set by setScrollCallback. While it reports an animation, onListScroll drops scroll events so
     * they do not reach the play controller mid-animation.
     */
    public PlayerAnim            ownerListener;

    /**
     * Fetched from VideoLayerRegistry for the activity on the first getCoverView call and reused
     * afterwards. The VideoInfo argument does not change which layer is returned.
     */
    public ListCoverView listCoverView;
    /**
     * Set from the play controller by createPlayer and updateCoverView. updateCoverView pushes it
     * to the video UI only when the instance changes or none was set.
     */
    public CoverView coverView;
    /**
     * Set by applyCoverScale. It is true only on the branch that turns ad mode on, that is when
     * the channel is not news_video_top, has no videoChannelPrefix, and the play logic is not a
     * VideoDetailPlayLogic.
     */
    public boolean isVideoLoaded;

    /**
     * Created in createPlayer around the PlayController and attached to the video view. Its
     * full-screen tips are hidden on completion, when full screen is left from state 2, and shown
     * by updateNextVideoView.
     */
    public NextVideoTip nextVideoTip;
    public VideoPlayerCallback playerCallback;
    /**
     * The logic that drives playback; setPlayLogic replaces it and tells overlayHolder about the
     * switch. isLandscapeVideo, onScaleChanged, getMuteHelper and onBehaviorPause read it without
     * a null check, so they need setPlayLogic to have run first.
     */
    public com.tencent.news.video.playlogic.VideoPlayLogic playLogic;
    /**
     * Set by setPlayerListener. handleTouchEvent passes every event to it first; its presence also
     * switches controlStateHolder active or inactive.
     */
    public TouchEventBinder      behaviorHolder;
    public boolean isReusing;
    /**
     * Adapter position of the current item. -2 is a marker: reset keeps playState when it is set,
     * and setPlayData moves state -1 to 0 with it. resetVideo stores Integer.MAX_VALUE, which no
     * visible window can contain.
     */
    public int                    dataPosition;
    /**
     * The cell view recorded when the player enters full screen from mode 0. The notify methods
     * look up the list item holder from this view, so start, pause and complete events reach the
     * cell that owns the video.
     */
    public View currentPlayerView;
    /**
     * Set by setPlayerStateListener, which only stores it once controlLayer exists. The toggle
     * listener built in createPlayer forwards full-screen changes to it before
     * notifyFullScreenChanged.
     */
    public ToggleListener        playerInterface;
    /**
     * Built in the constructor around syncMuteState and handed the PlayController in createPlayer.
     * setPlayerListener makes it active only while a TouchEventBinder is set.
     */
    public ActionBehavior        controlStateHolder;

    /**
     * 正在播放的子cell
     */
    public VideoTabPlayer currentController;
    public VideoPlayerWrapper playerWrapper;
    /**
     * Taken from controlLayer in createPlayer. It is null until then, which is why most methods
     * check it before use.
     */
    public PlayController videoPlayer;

    /**
     * Created in createPlayer around the PlayController. setPlayData and setAttachedView bind a
     * recycled VideoPlayerHolder to it, detach and then attach the player's video.
     */
    @Nullable
    public PlayerAttachBehavior attachBehavior;
    // 当前播放器挂载的view
    public TNVideoView videoView;
    // the video view currently shown for the cell
    @Nullable
    public TNVideoView currentVideoView;


    /*
     * ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 当前播放信息和状态 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    // 当前正在播放Item
    public Item currentItem;
    // 最近一次播放的videoView
    public TNVideoView videoView2;
    public int itemPosition;

    /**
     * Created by VideoPlayerFactory in createPlayer. It carries the progress, cover bitmap,
     * controller visibility and error UI, so the static helpers that use it do nothing before
     * createPlayer.
     */
    @Nullable
    public VideoUiManager playerHost;
    /**
     * Set by setCollectionListener. A visible collection sub-page counts as list mode in
     * isInListMode.
     */
    public SubPageCallback       collectionHelper;
    /**
     * Created in createPlayer around the PlayController. Every change of currentVideoView is
     * passed to it, and resetVideo clears it with null.
     */
    public com.tencent.news.video.behavior.ReuseTextureAttachListener videoBehavior;

    /**
     * Chosen in initPlayerParams, with play-only info for ad video items and video weibo items,
     * and in setItemAndPosition. buildVideoParams and setupViewConfig read it without a check,
     * which initPlayerParams covers by calling them only when it is non-null.
     */
    public VideoInfo videoInfo;
    /**
     * Shared with skipAdWidget. setPlayLogic points its player and manager at the new logic and
     * the current PlayController, so the skip-ad widget follows logic switches.
     */
    public com.tencent.news.qnplayer.ui.widget.PlayerController playerWidget;

    /**
     * Registered with playerHost in createPlayer; setPlayData binds it to each new item before the
     * player parameters are built.
     */
    public SkipAdWidget skipAdWidget;
    /**
     * Built by buildVideoParams and null before the first item. onDataUpdated, updatePageType and
     * the tips text check it before use.
     */
    public VideoParams            videoParams;


    /**
     * Handed to the player by updatePlayConfig. Its portrait flag is off in detail mode, on after
     * exitFullScreen2, and equal to playState being 0 when updatePlayConfig runs.
     */
    public VideoLayoutProvider playBackConfig;
    /**
     * Wraps startAlphaAnimation, the same work that delayedRunnable runs.
     */
    public DeferredTask deferredTask;
    public NextVideoTipListener nextTipListener;
    /**
     * True while setSuspended(true) is in force; refreshTitle(String) blanks the title while it is
     * set, and isPendingStart reports it.
     */
    public boolean                autoPlayPending;
    /*
     * ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 播放状态↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
     */
    // 播放状态
    public int playState;
    // 暂停时视频是否处于播放状态
    public boolean autoPlay2;

    /**
     * Set by syncPlayingState to whether the player was playing. resumePlay and resumeAfterPrepare
     * clear it together with autoPlay2, and shouldPauseForAudio reads it.
     */
    public boolean forcePlay;
    /**
     * Starts true and is only read by isAutoPlayEnabled.
     */
    public boolean autoPlayEnabled;

    /**
     * The play mode last seen. It starts at 1, takes the callback's play state in setPlayLogic and
     * onPlayLogicModeChanged, and becomes 0 or 2 in onVideoStart from the player state.
     * behaviorController.unbindItem notifies the player only when the callback's state differs
     * from it.
     */
    public int lastMode;

    /**
     * Passed to VideoPlayerFactory when createPlayer builds playerHost.
     */
    public int containerViewId;
    /**
     * Set when scrollToPosition starts a smooth scroll and cleared by onVisible. While it is set,
     * onHide keeps the video playing.
     */
    public boolean scrollPending;
    /**
     * Set at the end of a successful initPlayerParams and cleared by resetVideo. setCommunicator
     * swaps the visible cell video view only while it is true.
     */
    public boolean hasStartedPlay;
    /**
     * Written by setCanPlay and reported by isPageActive.
     */
    public boolean isVisibleToUser;
    /**
     * With currentPlayIndex, starts at -1; setPageIndex and setListPosition update them.
     * autoPlayIfNeeded2 plays only in state 0 when they differ: page index 3 and list position 5
     * play, equal values do not.
     */
    public int             lastPlayIndex;
    public int             currentPlayIndex;

    /**
     * Holds progress listeners added while the player has no progress controller; createPlayer
     * hands them to releaseListeners with the new player.
     */
    public com.tencent.news.kkvideo.player.exp.ProgressListenerRegistry playExperiment;
    /**
     * By default passes state changes to setMuteState, with the playing flag as the mute state and
     * the completed flag as adjustVolume. setVideoStateListener can replace it.
     */
    public com.tencent.news.video.videointerface.VideoStateListener videoInterface;
    /**
     * Set true by initialize. setPlayLogic and resumePlayLogic call initialize only while it is
     * false, so through those paths the player is built once per layout.
     */
    public boolean fullScreenFlag;
    /**
     * Set by setCurrentItem. shareVideoFrameFromHippy shares this item, which may differ from
     * currentItem, the item being played.
     */
    public Item currentItemCopy;
    public int pendingPosition;
    /**
     * Passed with the play controller to PlayLogicHelper.resolveCallback in startPlayback and
     * restartPlayback to get the ItemBindListener those methods call.
     */
    public com.tencent.news.video.playlogic.behavior.ItemBindListener behaviorController;
    /**
     * Built with this layout in both roles. switchToDetailMode and exitFullScreen2 drive its enter
     * and exit of detail mode.
     */
    public VideoModeChangeBehavior modeChangeBehavior;
    public boolean isExpandComment;

    /*
     * 分享
     */
    public Context context;

    /**
     * When true and PlayerLazyInitExp is enabled, setPlayLogic skips initialize, leaving player
     * creation to a later call such as resumePlayLogic or initBigPlayer.
     */
    public boolean experimentEnabled;

    /**
     * The share dialog of the context when it is a ShareDialogHolder, otherwise null. A back key
     * up dismisses a showing dialog before the player sees the key.
     */
    public ShareDialogController shareHelper;

    /**
     * Built by a PlayerFactory service and null when no such service is registered. setPlayLogic
     * tells it about each switch from the old logic to the new one.
     */
    @Nullable
    public PlayerSwitchListener overlayHolder;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 327);
        if (redirector != null) {
            redirector.redirect((short) 327);
        } else {
            DimenUtils.dp2px(40);
        }
    }

    /**
     * Sets up only what needs no player: the widgets, the delayed tasks, the listeners and the
     * share and overlay helpers. The PlayController, the UI and the callback are built later by
     * initialize through createPlayer.
     */
    public DetailLayout(Context context, boolean experimentEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, context, Boolean.valueOf(experimentEnabled)});
            return;
        }
        playerWidget = new com.tencent.news.qnplayer.ui.widget.PlayerController();
        // The skip-ad widget shares playerWidget, so the player and manager that setPlayLogic
        // stores there reach this widget too.
        skipAdWidget = new SkipAdWidget(playerWidget);
        videoParams = null;
        playBackConfig = new VideoLayoutProvider();
        DetailLayout layout = this;
        // The deferred task captures this layout and runs the same fade-in as delayedRunnable.
        deferredTask = new DeferredTask(() -> layout.startAlphaAnimation());
        autoPlayPending = false;
        // -1 is the no-play state: exitFullScreen2 and switchToDetailMode return at once on it,
        // and isStateNone reports it.
        playState = -1;
        autoPlay2 = false;
        forcePlay = false;
        autoPlayEnabled = true;
        // Stays 1 until setPlayLogic copies the play state of the logic's callback.
        lastMode = 1;
        containerViewId = 1;
        scrollPending = false;
        hasStartedPlay = false;
        new HashMap<>();
        isVisibleToUser = true;
        lastPlayIndex = -1;
        currentPlayIndex = -1;
        playExperiment = new ProgressListenerRegistry();
        // Forwards through the static setMuteState bridge. isPlaying becomes the mute state and
        // isCompleted becomes adjustVolume; for example (true, false) mutes without adjusting the
        // volume.
        videoInterface = new VideoStateListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11110, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailLayout.this);
                }
            }

            @Override
            public void onStateChanged(boolean isPlaying, boolean isCompleted) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11110, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(isPlaying), Boolean.valueOf(isCompleted)});
                    return;
                }
                DetailLayout.setMuteState(DetailLayout.this, isPlaying, isCompleted);
            }
        };
        fullScreenFlag = false;
        currentItemCopy = null;
        pendingPosition = 0;
        // Default ItemBindListener. bindItem sends mode 1 to the player outside the detail page.
        // unbindItem sends the callback's play state only when it differs from lastMode, and then
        // records it.
        behaviorController = new ItemBindListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11114, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailLayout.this);
                }
            }

            @Override
            public void bindItem(@Nullable Item item) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11114, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, item);
                    return;
                }
                // On the detail page bindItem leaves the screen mode unchanged.
                if (!DetailLayout.isDetailPage(DetailLayout.this)) {
                    DetailLayout layout = DetailLayout.this;
                    layout.videoPlayer.onScreenModeChanged(1, null, null, layout.isLandscapeVideo(), DetailLayout.isDetailPage(DetailLayout.this));
                }
            }

            @Override
            public void unbindItem() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11114, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // With no play logic there is no state to compare, so the call does nothing.
                PlayLogicCallback playLogic = DetailLayout.this.getPlayController();
                if (playLogic == null) {
                    return;
                }
                // 模式未变化时不重复通知
                if (DetailLayout.getChannelMode(DetailLayout.this) != playLogic.getPlayState()) {
                    PlayController player = DetailLayout.this.videoPlayer;
                    if (player != null) {
                        player.onScreenModeChanged(playLogic.getPlayState(), null, null, DetailLayout.this.isLandscapeVideo(), DetailLayout.isDetailPage(DetailLayout.this));
                        // Recorded only after the player was told, so with no player the next
                        // unbindItem compares against the old mode and tries again.
                        DetailLayout.setChannelMode(DetailLayout.this, playLogic.getPlayState());
                    }
                }
            }
        };
        // This layout serves as both constructor arguments of the mode-change behavior.
        modeChangeBehavior = new VideoModeChangeBehavior(this, this);
        // While a panel listens to the player, a replay that passes the player's check syncs the
        // mute state again, as the replay may open a new stream.
        controlStateHolder = new ActionBehavior(this::syncMuteState);
        isExpandComment = false;
        this.context = context;
        this.experimentEnabled = experimentEnabled;
        // Only a ShareDialogHolder context supplies a share dialog; otherwise shareHelper stays
        // null and every share path checks it.
        if (context instanceof ShareDialogHolder) {
            shareHelper = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
        }
        // getMayNull gives null when no PlayerFactory service is registered; the lambda runs only
        // with a factory.
        overlayHolder = Services.getMayNull(PlayerFactory.class, factory -> createFromFactory(context, factory));
    }

    /**
     * The static bridges from here on let anonymous classes and lambdas reach private members and
     * fields. Each first offers the call to its redirector, then reads or writes the member
     * directly.
     */
    public static Item getCurrentItemCopy(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 295);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 295, layout);
        }
        return layout.currentItemCopy;
    }

    /**
     * Shows the next video's full-screen tip for the current channel.
     */
    public static void updateNextVideoView(DetailLayout layout, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 296);
        if (redirector != null) {
            redirector.redirect((short) 296, layout, item);
            return;
        }
        layout.updateNextVideoView(item);
    }

    public static void showSecondViewAlpha(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 306);
        if (redirector != null) {
            redirector.redirect((short) 306, layout);
            return;
        }
        layout.showSecondViewAlpha();
    }

    /**
     * A true flag routes to onGainFocus and false to onLostFocus, so a focus loss pauses and marks
     * auto resume, and a focus gain resumes only a video that was auto-paused.
     */
    public static void handlePlayState(DetailLayout layout, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 307);
        if (redirector != null) {
            redirector.redirect((short) 307, layout, flag);
            return;
        }
        layout.handlePlayState(flag);
    }

    public static void onLostFocus(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 308);
        if (redirector != null) {
            redirector.redirect((short) 308, layout);
            return;
        }
        layout.onLostFocus();
    }

    public static VideoDanmuPresenter getDanmuManager(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 309);
        if (redirector != null) {
            return (VideoDanmuPresenter) redirector.redirect((short) 309, layout);
        }
        return layout.danmuManager;
    }

    public static void notifyVideoStart(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 310);
        if (redirector != null) {
            redirector.redirect((short) 310, layout);
            return;
        }
        layout.notifyVideoStart();
    }

    /**
     * Only the generic error UI of playerHost is shown; the code, flag and message do not change
     * what appears.
     */
    public static void showErrorTip(DetailLayout layout, int errorCode, int isSupportFullPlay, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 311);
        if (redirector != null) {
            redirector.redirect((short) 311, new Object[]{layout, Integer.valueOf(errorCode), Integer.valueOf(isSupportFullPlay), msg});
            return;
        }
        layout.showErrorTip(errorCode, isSupportFullPlay, msg);
    }

    public static NextVideoTip getNextVideoTip(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 312);
        if (redirector != null) {
            return (NextVideoTip) redirector.redirect((short) 312, layout);
        }
        return layout.nextVideoTip;
    }

    /**
     * Answers through isSpecialPlayLogic: a PlayLogic that asks to keep playing.
     */
    public static boolean isSpecialPlayLogic(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 313);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 313, layout);
        }
        return layout.isSpecialPlayLogic();
    }

    public static PlayerAnim getOwnerListener(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 314);
        if (redirector != null) {
            return (PlayerAnim) redirector.redirect((short) 314, layout);
        }
        return layout.ownerListener;
    }

    public static boolean isPlayerFullScreen(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 315);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 315, layout);
        }
        return layout.isPlayerFullScreen();
    }

    public static VideoPlayerCallback getPlayerCallback(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 297);
        if (redirector != null) {
            return (VideoPlayerCallback) redirector.redirect((short) 297, layout);
        }
        return layout.playerCallback;
    }

    public static ActionBehavior getControlStateHolder(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 316);
        if (redirector != null) {
            return (ActionBehavior) redirector.redirect((short) 316, layout);
        }
        return layout.controlStateHolder;
    }

    /**
     * The page helper that replays the finished video in place (the completion handler's switcher);
     * null until one is set, and then a finished video takes the plain completion path.
     */
    public static VideoPageHelper getVideoSwitcher(DetailLayout layout) {
        return layout.videoPageHelper;
    }

    /**
     * The holder of the player's state that the completion handler asks whether it is idle.
     */
    public static PlayerStateHolder getPlayerAdapter(DetailLayout layout) {
        return layout.playerStateHolder;
    }

    /**
     * The parent view of videoView, or null when no video view is set.
     */
    public static View getPlayerContainer(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 317);
        if (redirector != null) {
            return (View) redirector.redirect((short) 317, layout);
        }
        return layout.getPlayerContainer();
    }

    public static void dispatchToListener(DetailLayout layout, VideoPlayable playable, Action1 action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 318);
        if (redirector != null) {
            redirector.redirect((short) 318, layout, playable, action);
            return;
        }
        layout.dispatchToListener(playable, action);
    }

    public static void showPlayerFullScreen(DetailLayout layout, boolean isFullScreen) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 319);
        if (redirector != null) {
            redirector.redirect((short) 319, layout, isFullScreen);
            return;
        }
        layout.showPlayerFullScreen(isFullScreen);
    }

    /**
     * Returns the view it stores so a caller can chain it; the complete, start and pause
     * notifications later look up their holder from this view.
     */
    public static View setCurrentPlayerView(DetailLayout layout, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 320);
        if (redirector != null) {
            return (View) redirector.redirect((short) 320, layout, view);
        }
        layout.currentPlayerView = view;
        return view;
    }

    public static void initBigPlayer(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 321);
        if (redirector != null) {
            redirector.redirect((short) 321, layout);
            return;
        }
        layout.initBigPlayer();
    }

    public static void shareVideoFrameFromHippy(DetailLayout layout, Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 322);
        if (redirector != null) {
            redirector.redirect((short) 322, layout, bitmap);
            return;
        }
        layout.shareVideoFrameFromHippy(bitmap);
    }

    public static void resetCompleteState(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 323);
        if (redirector != null) {
            redirector.redirect((short) 323, layout);
            return;
        }
        layout.resetCompleteState();
    }

    /**
     * Returns the cell field itself, which may be null before setPlayData or setCommunicator runs.
     */
    public static VideoTabPlayer getCell(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 324);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 324, layout);
        }
        return layout.cell;
    }

    public static WeiboArticleVideoContainer getWeiboContainer(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 325);
        if (redirector != null) {
            return (WeiboArticleVideoContainer) redirector.redirect((short) 325, layout);
        }
        return layout.weiboContainer;
    }

    public static WeiboArticleVideoContainer setWeiboContainer(DetailLayout layout, WeiboArticleVideoContainer container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 326);
        if (redirector != null) {
            return (WeiboArticleVideoContainer) redirector.redirect((short) 326, layout, container);
        }
        layout.weiboContainer = container;
        return container;
    }

    public static TNVideoView getVideoView2(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 298);
        if (redirector != null) {
            return (TNVideoView) redirector.redirect((short) 298, layout);
        }
        return layout.videoView2;
    }

    /**
     * The path the default VideoStateListener takes into setMuteState(boolean, boolean).
     */
    public static void setMuteState(DetailLayout layout, boolean isPlaying, boolean isCompleted) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 299);
        if (redirector != null) {
            redirector.redirect((short) 299, new Object[]{layout, Boolean.valueOf(isPlaying), Boolean.valueOf(isCompleted)});
            return;
        }
        layout.setMuteState(isPlaying, isCompleted);
    }

    /**
     * Despite its name, only posts the keep-screen-on task with this flag; nothing is played here.
     */
    public static void performPlayWithDelay(DetailLayout layout, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 300);
        if (redirector != null) {
            redirector.redirect((short) 300, layout, flag);
            return;
        }
        layout.performPlayWithDelay(flag);
    }

    /**
     * getChannelMode and setChannelMode read and write lastMode, so inner classes compare and
     * record the play mode through them.
     */
    public static int getChannelMode(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 301);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 301, layout);
        }
        return layout.lastMode;
    }

    public static int setChannelMode(DetailLayout layout, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 303);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 303, layout, mode);
        }
        layout.lastMode = mode;
        return mode;
    }

    /**
     * True only when the current play logic is a VideoDetailPlayLogic.
     */
    public static boolean isDetailPage(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 302);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 302, layout);
        }
        return layout.isDetailPage();
    }

    /**
     * The flag is findListItemView's force flag: with it, a missing child view still leads to a
     * search of the list by item.
     */
    public static VideoTabPlayer findListItemView(DetailLayout layout, boolean bySearch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 304);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 304, layout, bySearch);
        }
        return layout.findListItemView(bySearch);
    }

    public static void onGainFocus(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 305);
        if (redirector != null) {
            redirector.redirect((short) 305, layout);
            return;
        }
        layout.onGainFocus();
    }

    public static TNVideoView getVideoView(DetailLayout layout) {
        return layout.getVideoView();
    }

    public static View getPlayerView(DetailLayout layout) {
        return layout.getPlayerView();
    }

    public static boolean isFullScreen2(DetailLayout layout) {
        return layout.isFullScreen();
    }

    public static boolean isPlaying5(DetailLayout layout) {
        return layout.isPlaying();
    }

    public static void resumeVideo(DetailLayout layout) {
        layout.resumePlay();
    }

    public static void setMuted(DetailLayout layout, boolean isMute) {
        layout.setMuted(isMute);
    }

    /**
     * Same lookup as findListItemView with force as given; onItemReplaced calls it with true.
     */
    public static VideoTabPlayer getPlayerInfo(DetailLayout layout, boolean force) {
        return layout.findListItemView(force);
    }

    /**
     * Returns the cell being played, not a channel string.
     */
    public static VideoTabPlayer getCurrentChannel(DetailLayout layout) {
        return layout.cell;
    }

    /**
     * getVideoContainer and setVideoContainer use weiboVideoContainer, which the lazily built
     * container provider fills and releasePlayer releases.
     */
    public static WeiboArticleVideoContainer getVideoContainer(DetailLayout layout) {
        return layout.weiboVideoContainer;
    }

    public static WeiboArticleVideoContainer setVideoContainer(DetailLayout layout, WeiboArticleVideoContainer container) {
        layout.weiboVideoContainer = container;
        return container;
    }

    /**
     * The body of delayedRunnable: starts the fade-in of videoView2 if it is still needed.
     */
    public static void runDelayedTask(DetailLayout layout) {
        layout.startAlphaAnimation();
    }

    /**
     * Runs the action on each VideoStatusListener behavior of the playable; a playable that is not
     * a BehaviorProvider gets nothing.
     */
    public static void bindListItem(DetailLayout layout, VideoPlayable playable, Action1<VideoStatusListener> action) {
        layout.notifyListItemBehavior(playable, action);
    }

    /**
     * Used by the callback's onCaptureScreen; without playerHost the captured bitmap is dropped.
     */
    public static void setCoverBitmap(DetailLayout layout, Bitmap bitmap) {
        if (layout.playerHost != null) {
            layout.playerHost.setCoverBitmap(bitmap);
        }
    }

    public static void setControlsVisible(DetailLayout layout, boolean visible) {
        if (layout.playerHost != null) {
            layout.playerHost.setControllerVisible(visible);
        }
    }

    /**
     * Shows or hides the shared videoView, the view used while the player is full screen or in
     * list mode.
     */
    public static void setPlayerVisible(DetailLayout layout, boolean visible) {
        ViewUtils.setVisible(layout.getVideoView(), visible);
    }

    public static void updateProgress(DetailLayout layout) {
        // The control bar shows the position the player stopped at.
        if (layout.playerHost != null && layout.videoPlayer != null) {
            layout.playerHost.setProgress((int) layout.videoPlayer.getCurrentPosition());
        }
    }

    /**
     * Runs applyPlaySize, which sets the output mute from isLandscapeVideo and isMuted; no view
     * size changes here.
     */
    public static void refreshLayout(DetailLayout layout) {
        layout.applyPlaySize();
    }

    /**
     * Removes the pending fade-in if one was posted; the runnable itself is kept for reuse.
     */
    public final void cancelDelayedTask() {
        if (delayedRunnable != null) {
            TaskBridge.getInstance().removeCallbacks(delayedRunnable);
        }
    }

    /**
     * True only while delayedRunnable exists and is still queued on the main handler, which
     * restoreVideoAlpha uses to decide whether to force full alpha.
     */
    public final boolean hasDelayedTask() {
        return delayedRunnable != null && TaskBridge.getMainHandler().hasCallbacks(delayedRunnable);
    }

    private void updateNextVideoView(Item item) {
        // The next-video tip names the item that plays next, in the current channel.
        if (nextVideoTip != null) {
            nextVideoTip.showFullScreenTips(item, getChannel());
        }
    }

    private void showSecondViewAlpha() {
        // The counterpart of hideSecondVideoView: the second view is shown fully opaque.
        ViewUtils.setVisible(secondVideoView, true);
        ViewUtils.setAlphaValue(secondVideoView, 1.0f);
    }

    private void handlePlayState(boolean flag) {
        if (flag) {
            onGainFocus();
        } else {
            onLostFocus();
        }
    }

    private void onLostFocus() {
        // A playing video is paused and marked for auto resume, which resumePlay honours once.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
            autoPlay2 = true;
        }
    }

    /**
     * Because resumePlay restarts only a paused player with autoPlay2 set, a video the user paused
     * stays paused; onLostFocus sets autoPlay2 only for a video that was playing.
     */
    private void onGainFocus() {
        resumePlay();
    }

    private void showErrorTip(int errorCode, int isSupportFullPlay, String msg) {
        if (playerHost != null) {
            playerHost.showError();
        }
    }

    private boolean isPlayerFullScreen() {
        return isFullScreen();
    }

    private View getPlayerContainer() {
        return videoView == null ? null : (View) videoView.getParent();
    }

    private void dispatchToListener(VideoPlayable playable, Action1 action) {
        notifyListItemBehavior(playable, action);
    }

    /**
     * Full screen is requested only while the cell video view is visible; see requestOrientation.
     */
    private void showPlayerFullScreen(boolean isFullScreen) {
        requestOrientation(isFullScreen);
    }

    private void initBigPlayer() {
        // isInitialized reports this flag; the player is built once.
        if (!initialized) {
            initialize();
            initialized = true;
        }
    }

    private void resetCompleteState() {
        // Clears the completion flag, as startPlay does, so the item can play again.
        if (currentItem != null && currentItem.getVideoChannel() != null) {
            currentItem.getVideoChannel().hasVideoPlayComplete = false;
        }
    }

    /**
     * The flag becomes keepScreenOn of the task that runs 200 ms later.
     */
    private void performPlayWithDelay(boolean flag) {
        postDelayedTask(flag);
    }

    /**
     * The detail page is recognised by the play logic's type alone.
     */
    private boolean isDetailPage() {
        return getPlayLogic() instanceof VideoDetailPlayLogic;
    }

    private boolean isWaitingStateOrTrue() {
        // Without a player there is no state to wait in, which counts as waiting.
        return videoPlayer == null || videoPlayer.isWaitingState();
    }

    /**
     * False without a play logic, so callers that pass isMuted to the player unmute by default.
     */
    public boolean isMuted() {
        return getPlayLogic() != null && getPlayLogic().isMute();
    }

    /**
     * adjustVolume is false here, unlike syncMuteState, which passes true.
     */
    @Override
    public void setMuted(boolean isMute) {
        setMuteState(isMute, false);
    }

    /**
     * Writes the flag into viewConfig only; before createPlayer there is no config and the call
     * does nothing.
     */
    @Override
    public void setRotationEnabled(boolean enabled) {
        if (viewConfig != null) {
            viewConfig.rotateEnabled = enabled;
        }
    }

    @Override
    public boolean isBuffering() {
        // Buffering means the player reports its waiting state; with no player it is false, unlike
        // isWaitingStateOrTrue.
        return videoPlayer != null && videoPlayer.isWaitingState();
    }

    @Override
    public void setLandscape(boolean isLandScape) {
        if (playerHost != null) {
            playerHost.setLandscape(isLandScape);
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves full screen first.
        if (isFullScreen()) {
            exitFullScreen2();
        }
    }

    /**
     * A long press goes to the key handler through handleKeyDown, while volume keys take the full
     * onKeyDown path with its unmute rule.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return handleKeyDown(keyCode, event);
    }

    @Override
    public boolean onVolumeKey(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    /**
     * The lifecycle callbacks map onto this class's own methods: pause reports and pauses through
     * onActivityPause, resume re-shows the full-screen helper, destroy stops and releases the
     * player.
     */
    @Override
    public void onPause() {
        onActivityPause();
    }

    @Override
    public void onResume() {
        onBehaviorResume();
    }

    @Override
    public void onDestroy() {
        destroy();
    }

    /**
     * Pauses a playing video without telling the play controller, unlike onActivityPause.
     */
    @Override
    public void onStop() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    /**
     * When scrolling stops, play is attempted through autoPlayIfNeeded, which AutoPlayChecker can
     * block.
     */
    @Override
    public void onScrollIdle() {
        autoPlayIfNeeded();
    }

    /**
     * Needs attachBehavior, which only createPlayer creates, so it must run after initialize.
     */
    public void detachPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 281);
        if (redirector != null) {
            redirector.redirect((short) 281, this);
            return;
        }
        attachBehavior.detachPlayer();
    }

    /**
     * The counterpart of detachPlayer: the play logics call it once their view is set up.
     */
    public void attachPlayer() {
        attachBehavior.attachVideo();
    }

    /**
     * Called once a cloned video is ready, after setAttachedView asked the video view to wait for
     * it.
     */
    private void onCloneVideoReady() {
        attachBehavior.attachVideo();
    }

    /**
     * Installed as the mute button's click listener by bindPlayRequest. The tracker is told before
     * and after the click; a landscape video also turns on the global mute flag.
     */
    private void onPlayerClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 291);
        if (redirector != null) {
            redirector.redirect((short) 291, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (isLandscapeVideo()) {
            MuteState.enableMute(true);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * The list adapter's Hippy child is replaced by the header view that the Hippy bridge builds
     * from it; findCurrentItemView uses this for RecyclerViewItem children.
     */
    public static View createHippyView(View view, HippyApiBridge bridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 283);
        if (redirector != null) {
            return (View) redirector.redirect((short) 283, view, bridge);
        }
        return bridge.createHeaderView((ViewGroup) view);
    }

    /**
     * Given to the player as its mute supplier in createPlayer; it reads the current play logic's
     * mute controller each time.
     */
    private VideoMuteControl getMuteHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 293);
        if (redirector != null) {
            return (VideoMuteControl) redirector.redirect((short) 293, this);
        }
        return getPlayLogic().getMuteController();
    }

    /**
     * Installed as viewConfig.visibilityFilter. A cell can supply a click listener under the extra
     * key click_title_2_detail; when it does, the listener gets the click and TRUE is returned.
     */
    private Boolean handleTitleClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 287);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 287, this, view);
        }
        VideoTabPlayer player = cell;
        Object listener;
        if (player == null) {
            listener = null;
        } else {
            listener = player.getExtraInfo("click_title_2_detail");
        }
        // 标题点击交由外部注入的监听处理
        if (listener instanceof View.OnClickListener) {
            ((View.OnClickListener) listener).onClick(view);
            // TRUE tells the caller the click was handled; FALSE lets it handle the title click
            // itself.
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Passed to VideoPipBehavior as the restore step. A player in the full-screen view state is
     * put back to the normal state; the Unit result suits the Kotlin callback type.
     */
    private kotlin.Unit restoreViewState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 286);
        if (redirector != null) {
            return (kotlin.Unit) redirector.redirect((short) 286, this);
        }
        PlayController player = videoPlayer;
        if (player != null && player.getViewState() == 3002) {
            videoPlayer.setState(3001);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Used by the constructor's service lookup to build the overlay listener from a PlayerFactory.
     */
    public static PlayerSwitchListener createFromFactory(Context context, PlayerFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 294);
        if (redirector != null) {
            return (PlayerSwitchListener) redirector.redirect((short) 294, context, factory);
        }
        return factory.create(context);
    }

    /**
     * Adapts an rx Action1 to a Kotlin callback that must return Unit, for
     * BehaviorTreeUtils.forEachBehavior.
     */
    public static kotlin.Unit invokeListener(Action1 action, VideoStatusListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 288);
        if (redirector != null) {
            return (kotlin.Unit) redirector.redirect((short) 288, action, listener);
        }
        action.call(listener);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Behaviors are always told the completion with false as the handled flag.
     */
    public static void notifyVideoComplete(VideoStatusListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 289);
        if (redirector != null) {
            redirector.redirect((short) 289, listener);
            return;
        }
        listener.onVideoComplete(false);
    }

    public static void notifyVideoStart(VideoStatusListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 290);
        if (redirector != null) {
            redirector.redirect((short) 290, listener);
            return;
        }
        listener.onVideoStart();
    }

    /**
     * Copied from the play data in setPlayData. startPlay mutes the output of an unforced start
     * when it is set and the logic is a detail-style channel logic.
     */
    public boolean         autoPlay;
    /**
     * Set by initBigPlayer after its initialize call and reported by isInitialized; initialize
     * called from other paths does not set it.
     */
    public boolean initialized;
    public boolean userResumed;
    /**
     * The second video view; hideSecondVideoView hides it and showSecondViewAlpha shows it fully
     * opaque.
     */
    public TNVideoView secondVideoView;
    public ContextInfoHolder infoHolder;
    public boolean seekable;
    public IFeedbackPresenter feedbackPresenter;
    /**
     * Restored on the video view when the dark detail page's exit animation stops.
     */
    public boolean adMode;

    public static void dispatchVideoPause(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 285);
        if (redirector != null) {
            redirector.redirect((short) 285, videoStatusListener);
            return;
        }
        videoStatusListener.onVideoPause();
    }

    public static void dispatchStatusChanged(int mode, VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 284);
        if (redirector != null) {
            redirector.redirect((short) 284, new Object[]{Integer.valueOf(mode), videoStatusListener});
            return;
        }
        videoStatusListener.onStatusChanged(mode);
    }

    /**
     * Behaviors receive a stop with zero state and error code and an empty message.
     */
    public static void dispatchVideoStop(VideoStatusListener videoStatusListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 282);
        if (redirector != null) {
            redirector.redirect((short) 282, videoStatusListener);
            return;
        }
        videoStatusListener.onVideoStop(0, 0, "");
    }

    /**
     * The filter the danmu presenter uses; it asks the current play logic whether the item can
     * play.
     */
    private Boolean canPlayItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 292);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 292, this, item);
        }
        return playLogic.canPlay(item);
    }

    /**
     * With no player the tips view is not attached and false is returned.
     */
    @Override
    public boolean attachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 199);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 199, this, baseNetworkTipsView);
        }
        return this.videoPlayer != null && this.videoPlayer.attachTipsView(baseNetworkTipsView);
    }

    /**
     * Hands the player out as a holder, for example to another page; with no player there is
     * nothing to detach and null is returned.
     */
    @Override
    public VideoPlayerHolder detachPlayer(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 268);
        if (redirector != null) {
            return (VideoPlayerHolder) redirector.redirect((short) 268, this, i);
        }
        if (this.videoPlayer == null) {
            return null;
        }
        return this.videoPlayer.detachPlayer(i);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView baseNetworkTipsView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 200);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 200, this, baseNetworkTipsView);
        }
        return this.videoPlayer != null && this.videoPlayer.detachTipsView(baseNetworkTipsView);
    }

    /**
     * freePlayer and frozenPlayer pass straight to the PlayController and do nothing without one.
     */
    @Override
    public void freePlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 267);
        if (redirector == null) {
            if (this.videoPlayer != null) {
                this.videoPlayer.freePlayer();
            }
        } else {
            redirector.redirect((short) 267, this);
        }
    }

    @Override
    public void frozenPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 266);
        if (redirector == null) {
            if (this.videoPlayer != null) {
                this.videoPlayer.frozenPlayer();
            }
        } else {
            redirector.redirect((short) 266, this);
        }
    }

    @Override
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 20);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 20, this);
        }
        return this.context;
    }

    /**
     * Returns the item being played, not currentItemCopy, the item chosen for sharing.
     */
    @Override
    public Item getCurrentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 202);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 202, this);
        }
        return this.currentItem;
    }

    /**
     * 0 when no player exists.
     */
    @Override
    public int getPlayerStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 271);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 271, this);
        }
        if (this.videoPlayer != null) {
            return this.videoPlayer.getPlayerStatus();
        }
        return 0;
    }

    @Override
    public void getSnapshot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 51);
        if (redirector == null) {
            // A controller that can snapshot itself takes priority. The result arrives
            // asynchronously through shareVideoFrameFromHippy, which is why the callback is set before
            // capture starts.
            if (this.currentController instanceof SnapshotHost) {
                SnapshotHelper snapshotHelper = ((SnapshotHost) this.currentController).getSnapshotHelper();
                if (snapshotHelper != null) {
                    snapshotHelper.setCallback(bitmap -> shareVideoFrameFromHippy(bitmap));
                    snapshotHelper.capture();
                }
            } else {
                PlayController videoPlayController = this.videoPlayer;
                if (videoPlayController != null) {
                    videoPlayController.captureVideoFrame();
                }
            }
        } else {
            redirector.redirect((short) 51, this);
        }
    }

    /**
     * An empty string stands for "no player", which getDurationById treats as no match.
     */
    @Override
    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 272);
        if (redirector != null) {
            return (String) redirector.redirect((short) 272, this);
        }
        if (this.videoPlayer != null) {
            return this.videoPlayer.getVid2();
        }
        return "";
    }

    @Override
    public boolean isFrozen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 265);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 265, this);
        }
        return this.videoPlayer != null && this.videoPlayer.isFrozen();
    }

    /**
     * The view state 3002 is what this class treats as full screen; enterPip, onVideoComplete2 and
     * restoreViewState switch such a player back to 3001.
     */
    @Override
    public boolean isFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 146);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 146, this);
        }
        return this.videoPlayer != null && this.videoPlayer.getViewState() == 3002;
    }

    @Override
    public boolean isInitialized() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return this.initialized;
    }

    @Override
    public boolean isPaused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 118);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 118, this);
        }
        return this.videoPlayer != null && this.videoPlayer.isPaused();
    }

    @Override
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 117);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 117, this);
        }
        return this.videoPlayer != null && this.videoPlayer.isPlaying();
    }

    /**
     * Listens to PlayCountCache. Updates apply only when the updated vid is the current item's vid
     * and params exist: type 0 redraws the bottom layer with the params' own play count, type 1
     * uses the object's text for both the bottom layer and the subtitle. Other types are ignored.
     */
    @Override
    public void onDataUpdated(String str, String str2, int i, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 229);
        if (redirector != null) 
            redirector.redirect((short) 229, this, str, str2, Integer.valueOf(i), obj);
        else if (videoParams != null && currentItem != null && TextUtils.equals(currentItem.getVideoVid(), str)) {
            switch (i) {
                case 0:
                    videoParams.updateBottomLayer(videoParams.getPlayCount());
                    break;
                case 1:
                    videoParams.updateBottomLayer(String.valueOf(obj));
                    // Unlike the videoParams checks above, this line assumes controlLayer is
                    // non-null.
                    controlLayer.getVideoView().setSubTitle(String.valueOf(obj));
                    break;
            }
        }
    }

    /**
     * When the dark detail page starts to open, suspension is lifted so the title shows again, the
     * player is told mode 1 with entering flags, and rendering moves to the shared videoView
     * through onPlayStart.
     */
    @Override
    public void onEnterDarkDetailPageAnimStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this);
        } else {
            setSuspended(false);
            if (this.videoPlayer != null) {
                this.videoPlayer.onScreenModeChanged(1, true, true, isMuted(), isNormalPlayLogic());
            }
            onPlayStart();
        }
    }

    /**
     * When the opening animation ends the layout is suspended, which blanks the title. A player
     * that is not playing is then started: with the flag set only when the network is available,
     * otherwise directly. After that the player gets mode 0 or mode 1 depending on the same flag.
     */
    @Override
    public void onEnterDarkDetailPageAnimStop(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 240);
        if (redirector != null) {
            redirector.redirect((short) 240, this, z);
            return;
        }
        setSuspended(true);
        if (!isPlaying()) {
            if (z) {
                // With network available, a play needs either tips shown earlier or the user's
                // confirmation in a newly built tips dialog; a paused video resumes, any other one
                // goes through playVideo(true).
                if (NetStatusHelper.isAvailable()) {
                    boolean confirmed = NetworkTipsConfig.isTipsShown();
                    if (!confirmed) {
                        confirmed = new NetworkTipsConfig.NetworkTipsBuilder(context).setPlayerListener(this).setCallback(this).setText(this.videoParams == null ? "" : this.videoParams.getVid()).show();
                    }
                    if (confirmed) {
                        if (isPaused()) {
                            resumePlay();
                        } else {
                            playVideo(true);
                        }
                    }
                } else {
                    // Without network a toast is shown and the player stops instead of starting.
                    ToastHelper2.getInstance().showShort(this.context.getResources().getString(R.string.network_unavailable));
                    if (this.videoPlayer != null) {
                        this.videoPlayer.stop();
                    }
                }
            } else if (isPaused()) {
                resumePlay();
            } else {
                playVideo(true);
            }
        }
        if (z) {
            if (this.videoPlayer != null) {
                this.videoPlayer.onScreenModeChanged(0, false, false, isMuted(), isNormalPlayLogic());
            }
        } else {
            if (this.videoPlayer != null) {
                this.videoPlayer.onScreenModeChanged(1, true, false, isMuted(), isNormalPlayLogic());
            }
            // A keep-playing PlayLogic caches the item id and broadcasts a video-read action with
            // the item; other logics broadcast a news-read action whose name ends with the
            // channel.
            if (isSpecialPlayLogic()) {
                KkVideoActionHelper.cacheItemId(this.currentItem);
                Intent intent = new Intent();
                intent.setAction("action_video_item_read");
                Bundle bundle = new Bundle();
                bundle.putSerializable("com.tencent.news.detail", this.currentItem);
                intent.putExtras(bundle);
                BroadcastUtil.sendBroadcastSafely(AppEnv.getApplication().getApplicationContext(), intent);
            } else {
                Intent intent2 = new Intent();
                Bundle bundle2 = new Bundle();
                intent2.setAction("news_had_read_broadcast" + getChannel());
                bundle2.putParcelable("news_id", this.currentItem);
                intent2.putExtras(bundle2);
                BroadcastUtil.sendBroadcastSafely(AppEnv.getApplication().getApplicationContext(), intent2);
            }
            // Ad mode is turned off and the item id is added to ShownVideoCache, which the exit
            // animation clears again.
            if (this.controlLayer != null) {
                this.controlLayer.getVideoView().setAdMode(false);
                if (getCurrentItem() != null) {
                    ShownVideoCache.INSTANCE.addId(getCurrentItem().getId());
                }
                refreshTitle();
            }
        }
    }

    /**
     * The exit animation starts by lifting suspension and telling the player mode 1 with the
     * exiting flags; rendering moves to videoView either way.
     */
    @Override
    public void onExitDarkDetailPageAnimStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 241);
        if (redirector != null) {
            redirector.redirect((short) 241, this);
        } else {
            if (this.videoPlayer != null) {
                setSuspended(false);
                this.videoPlayer.onScreenModeChanged(1, false, true, isMuted(), isNormalPlayLogic());
            }
            onPlayStart();
        }
    }

    /**
     * At the end of the exit animation the layout is suspended again, mode 1 is sent, the saved ad
     * mode returns and shown ids are cleared; onPlayEnd then moves rendering back to the cell
     * view.
     */
    @Override
    public void onExitDarkDetailPageAnimStop(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 242);
        if (redirector != null) {
            redirector.redirect((short) 242, this, z);
            return;
        }
        if (this.videoPlayer != null) {
            setSuspended(true);
            this.videoPlayer.onScreenModeChanged(1, false, false, isMuted(), isNormalPlayLogic());
            // Restores the ad mode that was cleared on entering the detail page. This assumes
            // controlLayer is non-null whenever videoPlayer is.
            this.controlLayer.getVideoView().setAdMode(this.adMode);
            ShownVideoCache.INSTANCE.clear();
            refreshTitle();
        }
        onPlayEnd();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 168);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 168, this, i, keyEvent);
        }
        // Set before the null check so the matching onKeyUp still runs its back-key handling when
        // no player exists.
        this.keyDownPending = true;
        if (this.videoPlayer == null) {
            return false;
        }
        // volume keys unmute a muted player
        if (i == 24 || i == 25) {
            // Unmuting needs forceKeyHandling, or a play logic whose seek position reads 100 while
            // muted; the player's output must also report mute.
            if (this.forceKeyHandling || (getPlayLogic() != null && getPlayLogic().getSeekPosition() == 100 && isMuted())) {
                if (this.videoPlayer.isOutputMute()) {
                    // The global mute change is posted before the layout unmutes, so listeners see
                    // the change first.
                    MuteState.postMuteChange(true);
                    setMuted(false);
                }
            }
        }
        // The player gets the key after the mute handling and its result is returned.
        boolean onKeyDown = this.videoPlayer.onKeyDown(i, keyEvent);

        // Ten milliseconds later resumeVideo calls resumePlay, which restarts only a paused player
        // whose autoPlay2 flag is set.
        TaskBridge.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11105, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, DetailLayout.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11105, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                DetailLayout.resumeVideo(DetailLayout.this);
            }
        }, 10L);
        return onKeyDown;
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 169);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 169, this, i, keyEvent);
        }
        // An up with no recorded down is reported as consumed and nothing else happens.
        if (!this.keyDownPending) {
            return true;
        }
        this.keyDownPending = false;
        // Only the first key-up of a non-repeated press of key code 4 is handled: a showing share
        // dialog is dismissed first, otherwise the player decides through its onBackPressed.
        if (keyEvent.getAction() == 1 && keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
            if (this.shareHelper != null && this.shareHelper.isShowing()) {
                this.shareHelper.dismiss();
                return true;
            } else if (this.videoPlayer == null) {
                return false;
            } else {
                return this.videoPlayer.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void startPlay(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, z);
        } else if (isAttached()) {
            if (this.videoPlayer != null) {
                this.videoPlayer.setOutputMute(isMuted());
            }
        } else {
            // A forced start or a Wi-Fi connection unmutes first. For an unforced start,
            // applyPlaySize and the detail auto-play rule below can mute again, and the last call
            // wins.
            if (z || NetStatusHelper.isWifi()) {
                this.videoPlayer.setOutputMute(false);
                setMuted(false);
            }
            if (!z) {
                applyPlaySize();
                if (this.autoPlay && isDetailPlayLogic()) {
                    this.videoPlayer.setOutputMute(true);
                }
            }
            // Starting clears the completion flag of the item's video channel so a finished item
            // can play again, then reports the item.
            this.videoPlayer.startPlay(z);
            BaseItem item = this.currentItem;
            if (item != null && item.getVideoChannel() != null) {
                this.currentItem.getVideoChannel().hasVideoPlayComplete = false;
            }
            reportItem(getCurrentItem(), getChannel());
            // DetailPlayStats counts starts only while its counting flag is on.
            if (DetailPlayStats.isCounting) {
                DetailPlayStats.playCount++;
            }
        }
    }

    @Override
    public void stopPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this);
        } else {
            // Event 0 is passed on, which becomes the series player's mode in handleStopEvent.
            handleStopEvent(0);
        }
    }

    @Override
    public void onScaleChanged(int i, int i2, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 233);
        if (redirector != null) {
            redirector.redirect((short) 233, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f)});
            return;
        }
        // The play logic gets the new progress values first, then videoView is resized to the
        // video width and height the logic now reports.
        getPlayLogic().updateProgress(i, i2, f);
        onSeekPosition(getPlayLogic().getVideoWidth(), getPlayLogic().getVideoHeight());
    }

    @Override
    public void setProgressListener(PlayProgressListener playProgressListener) {
        // Same rule as addProgressListener: the player's progress controller when there is one,
        // otherwise the playExperiment registry.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 194);
        if (redirector != null) {
            redirector.redirect((short) 194, this, playProgressListener);
        } else if (this.videoPlayer != null && this.videoPlayer.getVideoProgressController() != null) {
            this.videoPlayer.getVideoProgressController().addListener(playProgressListener);
        } else {
            this.playExperiment.addProgressListener(playProgressListener);
        }
    }

    /**
     * Removes from the same place addProgressListener would have added to, so the player should be
     * in the same state as when the listener was added.
     */
    public void removeProgressListener(PlayProgressListener playProgressListener) {
        if (this.videoPlayer != null && this.videoPlayer.getVideoProgressController() != null) {
            this.videoPlayer.getVideoProgressController().removeListener(playProgressListener);
        } else {
            this.playExperiment.removeProgressListener(playProgressListener);
        }
    }

    @Override
    public boolean isSeekable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 2);
        return redirector != null ? (Boolean) redirector.redirect((short) 2, this) : this.seekable;
    }

    @Override
    public void setVid2(@NonNull String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        // Registers this layout, paired with the current item, as a provider under the given key
        // in PlayerRecycler, then freezes the player; setPlayData looks providers up in
        // PlayerRecycler in the same way.
        PlayerRecycler.addProvider(str, new ItemBoundPlayer(this, this.currentItem));
        frozenPlayer();
    }

    @Override
    public void hideSecondVideoView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
        } else {
            ViewUtils.setVisible(this.secondVideoView, false);
        }
    }

    @Override
    public void setVideoTranslationX(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 231);
        if (redirector != null) {
            redirector.redirect((short) 231, this, i);
        } else {
            // Needs videoView to be set; initVideoLayout and onSizeChanged move it through here.
            this.videoView.setTranslationX(i);
        }
    }

    @Override
    public void setCommunicator(VideoTabPlayer videoTabPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 235);
        if (redirector != null) {
            redirector.redirect((short) 235, this, videoTabPlayer);
            return;
        }
        // A non-null cell clears currentController, the child cell of a series or live item; a
        // null cell leaves everything as it was.
        if (videoTabPlayer != null) {
            this.currentController = null;
        }
        if (videoTabPlayer == null) {
            if (AppUtil.isDebug()) {
                ToastHelper2.getInstance().showFor("[DEBUG] updateVideoViewCommunicator null", 0);
            }
            return;
        }
        this.cell = videoTabPlayer;
        // Before any play has started there is no cell video view to swap, so only the cell field
        // changes.
        if (this.hasStartedPlay) {
            TNVideoView cellVideoView = videoTabPlayer.getVideoView();
            // The old cell's video view is hidden and the new one is shown and handed to
            // videoBehavior, so frames go to the new cell.
            if (this.currentVideoView != cellVideoView) {
                ViewUtils.setVisibility(this.currentVideoView, 8);
                this.currentVideoView = this.cell.getVideoView();
                TNVideoView tNVideoView = this.currentVideoView;
                if (tNVideoView != null) {
                    tNVideoView.setVisibility(0);
                }
                if (this.videoBehavior != null) {
                    this.videoBehavior.setVideoView(this.currentVideoView);
                }
            }
            // In full screen or list mode rendering stays in the shared videoView, resized for the
            // cell; otherwise it moves back to the cell's own view.
            if (isFullScreen() || isInListMode()) {
                updateSizeForCell();
                onPlayStart();
                return;
            }
            onPlayEnd();
        }
    }

    @Override
    public PlayLogicCallback getPlayController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 5);
        if (redirector != null) {
            return (PlayLogicCallback) redirector.redirect((short) 5, this);
        }
        // Null without a play logic; every caller of getPlayController checks the result.
        if (this.playLogic == null) {
            return null;
        }
        return this.playLogic.getPlayLogicCallback();
    }

    /**
     * The key handler set by setKeyHandler. handleKeyUp and handleKeyDown forward keys to it only
     * while it is playing, and autoPlayIfVisible does nothing while it plays.
     */
    public PlayerKeyHandler player;
    public int retryCount;
    /**
     * Fallback view for getPlayerView: used when its item view holds the current item.
     */
    public View contentView;
    public boolean fullScreen;

    /**
     * Created in createPlayer; it owns the PlayController and the video view UI, so the title,
     * cover, ad mode and mute UI all go through it.
     */
    public VideoPlayerWrapper controlLayer;

    @Override
    public void setKeyHandler(@Nullable PlayerKeyHandler player) {
        this.player = player;
    }

    @Override
    public void addProgressListener(PlayProgressListener callback) {
        if (videoPlayer != null && videoPlayer.getVideoProgressController() != null) {
            videoPlayer.getVideoProgressController().addListener(callback);
        } else {
            // With no progress controller available, the callback is only recorded in playExperiment;
            // createPlayer's releaseListeners clears it without attaching it to the player.
            this.playExperiment.addProgressListener(callback);
        }
    }

    @Override
    public void setPlayerController(PlayerController listener) {
        this.pageLogic = listener;
    }

    @Override
    public void setCanPlay(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Whether the page holding the player is visible to the user, as setCanPlay last reported.
     */
    public boolean isPageActive() {
        return isVisibleToUser;
    }

    /**
     * getPlayState and getScreenMode both return playState: -1 none, 0 in list, 2 window.
     */
    public int getPlayState() {
        return playState;
    }

    @Override
    public boolean isStateIdle() {
        // Idle means state 0, PLAY_STATE_INLIST; requestOrientation uses it to force portrait and
        // checkAutoPlay to resize.
        return playState == 0;
    }

    @Override
    public void onPlayStart() {
        // Moves rendering to the shared videoView and hides the cell's own view; onPlayEnd does
        // the opposite. Alpha is forced to 1 first, and videoView2 is pointed at videoView so
        // later fades act on the view that now shows frames.
        ensureFullyVisible();
        videoView2 = videoView;
        // Each time insets are applied to videoView, checkAutoPlay runs again; onPlayEnd removes
        // the listener.
        ScreenUtils.setInsetsListener(videoView, new ScreenUtils.InsetsCallback() {
            @Override
            public void onInsetsApplied() {
                DetailLayout.this.checkAutoPlay();
            }
        });
        ViewUtils.setVisibility(videoView, View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setVideoView(videoView);
        }
        ViewUtils.setVisibility(currentVideoView, View.GONE);
    }

    @Override
    public void autoPlayIfNeeded() {
        // AutoPlayChecker can block the item; otherwise shouldAllowPlay is false only for a series
        // player that is not loading.
        if (AutoPlayChecker.isBlocked(currentItem)) {
            return;
        }
        if (shouldAllowPlay()) {
            playVideo(true);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        // Sets autoPlay2, the flag resumePlay honours, not the autoPlay field that setPlayData
        // fills.
        this.autoPlay2 = autoPlay;
    }

    @Override
    @Nullable
    public VideoUiController getVideoUiController() {
        return getWidgetContainer();
    }

    @Override
    public void resumePlayLogic() {
        // After initialize has run this does nothing, so the play logic's auto play is enabled
        // only together with the first initialize.
        if (!fullScreenFlag) {
            initialize();
            if (getPlayLogic() != null) {
                getPlayLogic().setAutoPlayEnabled(true);
            }
        }
    }

    public void setSuspended(boolean suspend) {
        // A suspended layout blanks the title and raises autoPlayPending; lifting it restores the
        // title. Without a player nothing changes.
        if (videoPlayer == null) return;
        if (suspend) {
            autoPlayPending = true;
            updateTitle("");
        } else {
            autoPlayPending = false;
            refreshTitle();
        }
    }

    @Override
    public void onBehaviorPause() {
        // The full-screen helper is hidden but still registered as a progress listener; the play
        // logic then pauses playback, which needs a play logic.
        if (fullScreenHelper != null) {
            fullScreenHelper.hide();
            addProgressListener(fullScreenHelper);
        }
        getPlayLogic().pausePlayback();
    }

    @Override
    public VideoPlayLogic getPlayLogic() {
        return playLogic;
    }

    @Override
    public boolean isPageLogicReady() {
        return playLogic != null;
    }

    @Override
    public void setUserResumed(boolean userResumed) {
        this.userResumed = userResumed;
    }

    @Override
    public boolean handleKeyUp(int i, @Nullable KeyEvent keyEvent) {
        // Keys reach the key handler only while it is playing.
        return player != null
                && player.isPlaying()
                && player.onKeyUp(i, keyEvent);
    }

    @Override
    public void onSizeChanged(int newLeft, int newHeight) {
        // The first value becomes the video view's X translation and the second its Y translation.
        setPlayerStatus(newLeft);
        setVideoViewTranslationY(newHeight);
    }

    public final void updateSizeForCell() {
        // Only in list mode, where rendering is in the shared videoView. A CellMarker cell uses
        // the video page's top space, any other cell the top space if needed; X stays 0.
        if (isInListMode()) {
            if (cell instanceof CellMarker) {
                onSizeChanged(0, PlayerLayoutHelper.getVideoPageTopSpace(context));
            } else {
                onSizeChanged(0, PlayerLayoutHelper.getTopSpaceIfNeeded(context));
            }
        }
    }

    @Override
    public void resetForNewVideo() {
        // Goes through autoPlayIfNeeded2, so it plays only in state 0 when the list position
        // changed.
        autoPlayIfNeeded2();
    }

    @Override
    public boolean isReady() {
        return videoPlayer != null && videoPlayer.isPlayerReady();
    }

    public final void cancelPendingTask() {
        // Same as cancelDelayedTask; the runnable stays for reuse.
        if (delayedRunnable != null) {
            TaskBridge.getInstance().removeCallbacks(delayedRunnable);
        }
    }

    public final void playFromPosition(long position) {
        // When the video SDK cannot play, a tip is shown and the player is stopped before anything
        // else.
        if (!VideoSdkHelper.canPlayVideo()) {
            VideoSdkHelper.showTip(context.getResources().getString(ResourceIdTable.videoUnavailableTip));
            videoPlayer.stop();
            return;
        }
        // True whenever the network is not disconnected. When it is disconnected and the item is
        // not local and the tips were never shown, the tips dialog's result decides instead.
        boolean isWifi = !NetworkTipsConfig.isNetworkDisconnected();
        if (!isWifi && !currentItem.isLocalVideo() && !NetworkTipsConfig.isTipsShown()) {
            isWifi = new NetworkTipsConfig.NetworkTipsBuilder(context)
                    .setCallback(this)
                    .setPlayerListener(this)
                    .setText(videoParams == null ? "" : videoParams.getVid())
                    .show();
        }

        // A downloaded file for the vid wins over every other source and opens at the given
        // position.
        String fileName = PlayerViewUtil.getLocalVideoPath(currentItem.getVideoVid());
        if (FileUtil2.fileExists(fileName)) {
            videoPlayer.openByUrl(fileName, position);
            videoPlayer.start();
            applyPlaySize();
            refreshTitle();

        } else if (currentItem != null && currentItem.isLocalVideo()) {
            VideoValue newsVideo = currentItem.getPlayVideoInfoOnly();
            WeiboListController ws = Services.get(WeiboListController.class);
            boolean isNeedReportId = ws != null && ws.isItemInList(currentItem);

            if (newsVideo != null) {
                // True for an unaudited weibo whose send failed or is still sending and that is
                // not in the weibo list; such a video is logged and not opened.
                boolean isLocalVideo = currentItem.isWeiBo() && (currentItem.getWeiboStatus() == WeiBoStatus
                        .NOT_AUDITED_SEND_FAIL.getValue() || currentItem.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) && !isNeedReportId;
                if (isLocalVideo) {
                    LogFacade.log("VideoPageLogic", "is weibo and weibo status error");
                } else {
                    videoPlayer.openByUrl(newsVideo.getPlayUrl(), position);
                    videoPlayer.start();
                    refreshTitle();
                    applyPlaySize();
                }
            }

        } else if (isWifi) {
            // A non-local item with no downloaded file plays through startPlay(false), and only
            // when the network check above passed.
            startPlay(false);
        }
    }

    @Override
    public void setPlayLogic(VideoPlayLogic playLogic) {
        // The report info first switches its context to the new logic, and the overlay listener
        // sees old and new logic, before any field changes.
        if (videoPlayer != null
                && videoPlayer.getVideoReportInfo() != null
                && playLogic instanceof IContextInfoProvider) {
            videoPlayer.getVideoReportInfo().changeContextInfo((IContextInfoProvider) playLogic);
        }
        if (this.overlayHolder != null) {
            this.overlayHolder.onPlayerSwitched(this.playLogic, playLogic);
        }
        this.playLogic = playLogic;
        this.playerWidget.player = playLogic;
        this.playerWidget.manager = videoPlayer;
        // initialize runs only while it has not run before and lazy init is not in effect; with
        // experimentEnabled and PlayerLazyInitExp both on, it waits for a later call.
        if (!fullScreenFlag && (!experimentEnabled || !PlayerLazyInitExp.isEnabled())) {
            initialize();
        }
        if (this.playLogic != null) {
            // lastMode starts from the new logic's play state, so a later unbindItem compares
            // against the mode now in effect.
            this.lastMode = this.playLogic.getPlayLogicCallback().getPlayState();
            // The danmu presenter is made once; later logic switches only refresh its filter in
            // updateDanmuSettings.
            if (danmuManager == null) {
                danmuManager = new VideoDanmuPresenter(new VideoDanmuPresenter.VideoDanmuHost() {
                    @Override
                    public TNVideoView getVideoView() {
                        return DetailLayout.getVideoView(DetailLayout.this);
                    }
                });
            }
            updateDanmuSettings();
        }
    }

    public final void applyPlaySize() {
        // Landscape goes in as outOfRange and the mute flag as rejectBGPlay; either being true
        // mutes the output.
        applyOutputMute(isLandscapeVideo(), isMuted());
    }

    public final boolean isInListMode() {
        // List mode means the layout is detached or a collection sub-page is visible; rendering
        // then stays in the shared videoView.
        return isDetached || isCollectionShowing();
    }

    @Override
    public void onSeekPosition(int i, int i2) {
        // The first value becomes the width and the second the height of videoView, which must be
        // set.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = i2;
        layoutParams.width = i;
        videoView.setLayoutParams(layoutParams);
    }

    @Override
    public void initVideoLayout(int x, int width, int y) {
        // Only the width is changed and the height is kept; the X and Y offsets move the view by
        // translation.
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = width;
        videoView.setLayoutParams(layoutParams);
        setVideoTranslationX(x);
        setVideoViewTranslationY(y);
    }

    @Nullable
    public Unit enterPip() {
        // A full-screen player is first put back to the normal view state, then playback stops and
        // the play logic enters PiP. The Unit result suits VideoPipBehavior's callback.
        if (isFullScreen()) {
            videoPlayer.setState(3001);
        }
        stopPlayVideo();
        PipModeListener pipListener = playLogic;
        if (pipListener != null) {
            pipListener.enterPipMode();
        }
        return Unit.INSTANCE;
    }

    @Override
    public boolean isPlayerActive() {
        // The player counts as active while it plays, is paused, shows an ad, or while either
        // video view is visible.
        return isPlaying() || isPaused() || isAdShowing()
                || ViewUtils.isVisible(currentVideoView)
                || ViewUtils.isVisible(videoView);
    }

    public boolean shouldPauseForAudio() {
        // True only when the audio player's state is neither 1 nor 3 and the video was auto-paused
        // or force-played while playing. Audio state 2 with autoPlay2 true gives true; audio state
        // 1 gives false whatever the flags.
        int state = AudioPlayerManager.getInstance().getPlayerState();
        return !((1 == state || 3 == state) || (!autoPlay2 && !(forcePlay && videoPlayer != null && videoPlayer.isPlaying())));
    }

    @Override
    public void applyItemConfig(VideoTabPlayer controller) {
        // A null controller changes nothing. Otherwise compact mode follows a fake-back request
        // from the current cell or the controller, and the volume flag follows the controller's
        // hide_title extra.
        if (controller == null) {
            return;
        }
        if (viewConfig != null) {
            viewConfig.compact = shouldShowFakeBack(cell) || shouldShowFakeBack(controller);
            Object tag = controller.getExtraInfo("hide_title");
            viewConfig.volumeEnabled = tag instanceof Boolean && (boolean) tag;
            Object isInViewPager = controller.getExtraInfo("in_view_pager");
            // Inside a view pager the height is capped at 5000 and next video and danmaku are off;
            // otherwise the cap is -1 and both are on.
            if (isInViewPager instanceof Boolean && (boolean) isInViewPager) {
                viewConfig.nextEnabled = false;
                viewConfig.maxHeight = 5000;
                viewConfig.danmakuEnabled = false;
            } else {
                viewConfig.maxHeight = -1;
                viewConfig.nextEnabled = true;
                viewConfig.danmakuEnabled = true;
            }
            setViewConfig(viewConfig);
        }
    }

    public void onFeedVisible() {
        // Without a control layer nothing resumes.
        if (controlLayer != null) {
            controlLayer.getVideoView().resumeControls();
        }
    }

    public void setAttachedView(@Nullable VideoPlayerHolder holder, boolean isCloneEnabled) {
        if (attachBehavior != null) {
            // The holder is bound and the state reset before detach and attach, so attach works on
            // the new holder.
            attachBehavior.bindVideoHolder(holder);
            attachBehavior.resetState();
            attachBehavior.detachPlayer();
            TNVideoView vv = playerHost == null ? null : playerHost.getPlayerView();
            // With cloning enabled and a player view present, attach waits for the cloned video to
            // be ready; otherwise it happens at once.
            if (vv != null && isCloneEnabled) {
                vv.waitResumeCloneVideo(() -> onCloneVideoReady());
            } else {
                attachBehavior.attachVideo();
            }
        }

        if (videoPlayer != null) {
            // The output is muted for landscape videos and unmuted for others.
            if (isLandscapeVideo()) {
                videoPlayer.setOutputMute(true);
            } else {
                videoPlayer.setOutputMute(false);
            }
        }
    }

    public void startPlayer() {
        if (videoPlayer != null) {
            // Opens from position 0 and starts at once.
            videoPlayer.openWithPosition(0L);
            videoPlayer.start();
            refreshTitle();
            // A landscape video then has its player released to the pool.
            if (isLandscapeVideo()) {
                releaseVideoPlayer();
            }
            if (isDetailPlayLogic()) {
                //详情页面播放静音
                videoPlayer.setOutputMute(true);
            }
            reportItem(getCurrentItem(), getChannel());
        }
    }

    public void setFullScreenView(@Nullable FullScreenContract view) {
        this.fullScreenHelper = view;
    }

    public final boolean isLiveLogic() {
        // Given to the player as its CP error supplier; true for channel video logic and
        // PlayLogicController.
        if (playLogic instanceof ChannelVideoLogic) {
            return true;
        } else if (playLogic instanceof PlayLogicController) {
            return true;
        } else {
            return false;
        }
    }

    public final void bindPlayRequest(PlayRequest request) {
        // A null request changes nothing. Otherwise the player gets the request's video info, the
        // default state listener is installed again and the mute button's click handler is set.
        if (request == null) {
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.setVideoInfo(request.getVideoInfo(), null, null, isLandscapeVideo(), isMuted());
        }
        setVideoStateListener(videoInterface);
        setMuteClickListener(view -> onPlayerClick(view));
    }
    public VideoStateListener videoStateListener;

    public void hideTitle() {
        // Hides the top title layer; without a control layer nothing happens.
        VideoPlayerWrapper layer = controlLayer;
        if (layer != null) {
            layer.getTopTitleLayer().hide();
        }
    }

    /**
     * 判断当前是否正在loading状态，如果正在loading状态或者播放，则认为视频正在播放，否则认为视频没有播放
     *
     * @return 如果视频正在播放或者正在loading，返回true，否则返回false
     */
    public final boolean isPlaybackActive() {
        // Playing or a loading play controller both count as active; with no controller only
        // isPlaying decides.
        PlayLogicCallback control = getPlayController();
        //loading表示视频在播放的过程中，loading也属于播放范畴
        return isPlaying() || (control != null && control.isLoading());
    }

    /**
     * 焦点事件的处理
     *
     * @return 是否处理了事件
     */
    @Override
    public boolean handleKeyDown(int keyCode, @Nullable KeyEvent keyevent) {
        //如果当前在播放，则按键处理
        return player != null && player.isPlaying() && player.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void onPlaybackPaused() {
        // Whether the video should come back is recorded before pausing. A playing video or one
        // paused for audio focus counts, and a VideoDetailPlayLogic may override this through
        // shouldInterceptPause.
        if (videoPlayer != null) {
            boolean isPlaying = videoPlayer.isPlaying() || videoPlayer.isVideoPausedForFocus();
            if (playLogic instanceof VideoDetailPlayLogic) {
                autoPlay2 = ((VideoDetailPlayLogic) playLogic).shouldInterceptPause(autoPlay2, isPlaying);
            } else {
                autoPlay2 = isPlaying;
            }
        }

        if (videoPlayer != null) {
            videoPlayer.pause();
        }

        // The cell's play button is disabled after pausing.
        setPlayBtnEnabled(false);
        // A pause caused by audio focus outside list mode and full screen also clears the vid, so
        // the next play loads it again.
        if (videoPlayer != null && videoPlayer.pauseByAudioFocus() && !isInListMode() && !isFullScreen()) {
            setNilVid();
        }
    }

    /**
     * Clears the player's video info (vid and params), so the next play loads its vid anew.
     */
    public final void setNilVid() {
        if (videoPlayer != null) {
            videoPlayer.clearVideoInfo();
        }
    }

    /**
     * 是否处于滚动中
     *
     * @return true 是，false 否
     */
    public boolean isInScrollWindow() {
        // True when the played row has scrolled out of the usable window: as the first visible row
        // its bottom is above the rotation offset, or as the last visible row its computed top is
        // at most the horizontal offset. A top margin of -250 and height 200 give bottom -50,
        // below -10, so the first row counts as out.
        if (cell == null) {
            return false;
        }
        // In full screen the list position does not matter, so the answer is false.
        if (isFullScreen()) {
            return false;
        }

        int top = cell.getRelativeTopMargin();

        // Without a cell video view the default video height is used.
        int height = currentVideoView == null ? AbstractVideoPlayLogic.defaultVideoHeight : currentVideoView.getHeight();

        int bottom = top + height;
        int currentTop = getPlaybackPosition() - cell.getRelativeTopMargin();

        int rotationOffset = getRotationOffset();

        int horizontalOffset = getHorizontalOffset();

        return ((dataPosition == firstVisiblePosition && bottom < rotationOffset)
                || (dataPosition == lastVisiblePosition && currentTop <= horizontalOffset));
    }

    /**
     * 设置PlayLogic自动旋屏锁屏
     *
     * @param isLock 是否锁住旋屏
     */
    public final void setPlayLogicLocked(boolean isLock) {
        PlayLogicCallback control = getPlayController();

        if (control != null) {
            control.setRotationLocked(isLock);
        }
    }

    /**
     * 在可见区域内时更新当前播放项并播放，否则直接按参数播放
     */
    public void autoPlayIfVisible(boolean playVideoRightNow) {

        // Returns early when another list plays the video or the key handler is playing.
        if (VideoPlayerChecker.isPlayingInOtherList(this)) {
            return;
        }

        if (player != null && player.isPlaying()) {
            return;
        }

        // When the row is in the visible window, the layout is in state 2 or a series player
        // plays, the play state is taken from lastMode and the title refreshed (except for a
        // series). Playback then continues only if it was active; otherwise the player is released
        // through onInvisible.
        if (dataPosition >= firstVisiblePosition && dataPosition <= lastVisiblePosition || playState == 2
                || isCurrentSeriesPlaying()) {
            if (!isCurrentSeriesPlaying()) {
                setPlayState(getChannelMode(this));
                refreshTitle();
            }
            if (isPlaybackActive()) {
                playVideo(playVideoRightNow);
            } else {
                onInvisible();
            }

        } else {
            // Outside the window the visibility flag is passed on as given.
            playVideo(playVideoRightNow);
        }
    }

    @Override
    public int getPlayTimeout() {
        // The value is a top offset in pixels, not a time: the cell's top margin, or the
        // scroll-based offset without a cell.
        VideoTabItemMargins margins = cell;
        if (margins != null) {
            return margins.getRelativeTopMargin();
        } else {
            return getCurrentTopOffset();
        }
    }


    /**
     * 开启alpha低到高动画
     */
    public final void startAlphaAnimation() {
        // Runs only while videoView2 is translucent and no fade is running. A pending delayed fade
        // is cancelled first so the fade does not start twice.
        if (isAnimationNeeded()) {
            cancelPendingTask();

            if (animator == null) {
                animator = ValueAnimator.ofFloat(0, 1).setDuration(300);// 动画时长0.3秒
                animator.setInterpolator(AnimatorInterpolators.getInterpolator());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // 获取改变的值
                        float value = (Float) animation.getAnimatedValue();
                        // Each frame sets the alpha of videoView2, the view whose alpha
                        // isAnimationNeeded checks.
                        ViewUtils.setAlphaValue(DetailLayout.getVideoView2(DetailLayout.this), value);
                    }
                });
            }
            // The animator is reused, so each start fades from 0 again.
            animator.start();
        }
    }

    /**
     * 分享视频截图
     */
    public final void shareVideoFrameFromHippy(Bitmap bitmap) {

        // The share dialog opens for currentItemCopy, then the frame is captured from videoView2
        // into it; without a dialog only the capture runs.
        if (null != shareHelper) {
            shareItem(currentItemCopy);
        }
        ShareCaptureBehavior.captureWithFrame(context, videoView2, bitmap, shareHelper);
    }

    /**
     * 播放完成
     */
    public void onVideoComplete2() {
        // Completion is told to the item holder of the current player view before the full-screen
        // state is left.
        notifyVideoComplete(true);

        // A player still in the full-screen view state is put back to the normal state before
        // exitFullScreen2 restores the views.
        if (videoPlayer.getState() == 3002) {
            videoPlayer.setState(3001);
        }
        exitFullScreen2();

        // Outside list mode the vid is cleared so the next play loads it again; in list mode it is
        // kept.
        if (!isInListMode()) {
            setNilVid();
        }

        if (danmuManager != null) {
            danmuManager.unbindDanmu();
        }
        // The play controller is told last, after danmu is unbound.
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.doVideoComplete();
        }
    }

    @Override
    public void setCurrentItem(Item item) {
        // Sets currentItemCopy, the item for sharing; currentItem is not changed.
        currentItemCopy = item;
    }

    public final boolean canShowSpeaker(Item item) {
        // Only an ad stream item can turn the speaker off; setupViewConfig stores the opposite as
        // its loading flag.
        if (item == null) {
            return true;
        } else if (item.isAdvert() && item instanceof IStreamItem) {
            return ((IStreamItem) item).enableShowSpeaker();
        } else {
            return true;
        }
    }


    /**
     * 是否需要播放开始时的alpha动画
     */
    public final boolean isAnimationNeeded() {
        // A fade is needed while videoView2 is translucent and no animation is running.
        final boolean animatRunning = animator != null && animator.isRunning();
        return ViewUtils.getAlphaValue(videoView2) < 1 && !animatRunning;
    }

    /**
     * 查找当前播放的Item
     */
    @Nullable
    public final View findCurrentItemView() {
        View result = null;
        ViewGroup listContainer = getListContainer();
        // A missing list container gives a count of 0, so the loop is skipped and null is
        // returned.
        int count = listContainer == null ? 0 : listContainer.getChildCount();

        for (int i = 0; i < count; ++i) {
            View child = listContainer.getChildAt(i);
            VideoTabItemMargins cell = VideoItemViewUtils.getVideoItemView(child);
            if (currentItem != null && cell != null && VideoItemEquality.isSameVideo(currentItem, cell.getItem())) {
                // A RecyclerViewItem child is not returned directly: the result comes from the
                // HippyApiBridge service via createHippyView, and it is null when that service is
                // absent.
                result = (child instanceof RecyclerViewItem) ? Services.getMayNull(HippyApiBridge.class,
                        p -> createHippyView(child, p)) : child;
                // The first child holding the same video wins.
                break;
            }
        }
        return result;
    }

    public final View getChildViewAt(int position) {
        // ViewGroup.getChildAt returns null for an index out of range, so a data position above
        // the visible window (for example 2 with first 5, index -3) gives null.
        ViewGroup listContainer = getListContainer();
        return listContainer != null ? listContainer.getChildAt(position) : null;
    }

    /**
     * 确保视频完整可见
     */
    public final void ensureFullyVisible() {
        // Sets full alpha only when it is below 1, so a finished fade is not touched.
        if (ViewUtils.getAlphaValue(videoView2) < 1) {
            ViewUtils.setAlphaValue(videoView2, 1);
        }
    }

    public void switchToDetailMode() {
        // Ignored in the no-play state -1. Otherwise the state becomes 2, portrait is turned off
        // and the mode-change behavior enters detail mode on videoView2.
        if (playState == -1) {
            return;
        }
        playState = 2;
        playBackConfig.setPortraitEnabled(false);
        modeChangeBehavior.onEnterMode(videoView2, isViewConfigEnabled());
    }

    public final long getAlphaAnimTimeout() {
        // Remote config value, 500 ms when unset; the delay before the fade-in starts.
        return RemoteValueConfig.getRemoteLong("video_alpha_anim_timeout", 500L);
    }

    public String getChannel() {
        // Empty string without a play logic, so report and share calls still get a channel value.
        if (getPlayLogic() == null) {
            return "";
        }
        return getPlayLogic().getChannel();
    }

    public CoverView createCoverView(VideoInfo info) {
        PlayLogicCallback callback = getPlayController();
        // The play controller builds the cover; without one there is no cover and null is
        // returned.
        if (callback != null) {
            return (CoverView) callback.createVideoPlayer(info);
        }
        return null;
    }

    public CoverView getCoverView(VideoInfo info) {
        // The context must be an Activity for the registry lookup.
        if (listCoverView == null) {
            listCoverView = (ListCoverView) VideoLayerRegistry.getInstance().getLayer((Activity) context, 1);
        }
        return listCoverView;
    }

    /**
     * 查找播放器当前依附的列表项视图
     */
    public final View getPlayerView() {
        // Lookup order: a dark-mode detail top, album or comment item view is itself the view; a
        // CellBinder gives its view; then the list is searched for the current item; last,
        // contentView is used if it holds the current item.
        VideoTabPlayer itemView = cell;
        if (itemView instanceof KkVideoDetailDarkModeItemView) {
            KkVideoDetailDarkModeItemView view = (KkVideoDetailDarkModeItemView) itemView;
            if (view instanceof IpAlbumVideoTopItemView) {
                return view;
            }
            if (view instanceof CommentVideoDetailItemView) {
                return view;
            }
            if (view instanceof VideoDetailItemViewTop) {
                return view;
            }
        }
        if (itemView instanceof CellBinder) {
            return ((CellBinder) itemView).getView();
        }
        View view = findCurrentItemView();
        if (view != null) {
            return view;
        }
        if (contentView != null) {
            VideoTabItemMargins margins = VideoItemViewUtils.getVideoItemView(contentView);
            if (currentItem != null && margins != null && currentItem.equals(margins.getItem())) {
                return contentView;
            }
        }
        return null;
    }

    public int getCurrentIndex() {
        // The adapter position of the played item.
        return dataPosition;
    }

    public final int getRotationOffset() {
        // Normally -10. In multi-window mode with the display turned a quarter turn either way
        // (rotation 1 or 3) it becomes 40 dp, which moves the first-row cutoff in
        // isInScrollWindow.
        int rotationOffset = -10;
        if (ScreenUtils.isInMultiWindowMode2(context) && ScreenUtils.getDefaultDisplay2() != null) {
            int rotation = ScreenUtils.getDefaultDisplay2().getRotation();
            if (rotation == 1 || rotation == 3) {
                rotationOffset = DimenUtils.dpToPx(40);
            }
        }
        return rotationOffset;
    }

    /**
     * 播放准备好之后，调用播放逻辑的对应方法
     */
    @Override
    public void resumeAfterPrepare() {
        // Runs only with a player. The cover state is reset first, then a waiting player (or none)
        // is set up and started.
        if (videoPlayer != null) {
            videoPlayer.resetCoverState();

            if (isWaitingStateOrTrue()) {

                // Landscape videos start muted, others unmuted.
                if (isLandscapeVideo()) {
                    videoPlayer.setOutputMute(true);
                } else {
                    videoPlayer.setOutputMute(false);
                }

                // 从观看记录中获取播放点
                long pos = 1;
                // The start point comes from watch history when the item has video info; otherwise
                // it stays at 1.
                if (currentItem != null && currentItem.getVideoChannel() != null
                        && currentItem.getVideoChannel().getVideo() != null) {
                    if (videoPlayer != null) {
                        pos = WatchHistoryUtils.getWatchTime(currentItem.getVideoChannel().getVideo().getVid());
                    }
                }
                // A zero history position falls back to the player's own position.
                if (pos == 0) {
                    pos = videoPlayer.getCurrentPosition();
                }
                // When the player moved away from 0 by now, it is sent back to 0 and stopped
                // instead of started.
                if (pos == 0 && videoPlayer.getCurrentPosition() != 0) {
                    videoPlayer.seekTo(0);
                    videoPlayer.stop();
                } else {
                    // Seeking happens only when the gap exceeds 100 ms: history 30000 and player
                    // at 0 seek to 30000, while a start point of 1 with the player at 0 does not.
                    if (Math.abs(pos - videoPlayer.getCurrentPosition()) > 100) {
                        videoPlayer.seekTo((int) pos);
                    }
                    // Start is only called from the waiting state, so an already playing player is
                    // not restarted and the start is not notified twice.
                    if (videoPlayer.isWaitingState()) {
                        videoPlayer.start();
                        notifyVideoStart();
                    }
                }
            }
        }

        // Both auto-resume flags are cleared even when no player exists.
        autoPlay2 = false;
        forcePlay = false;
    }

    public final int getHorizontalOffset() {
        // In multi-window mode the last-row cutoff of isInScrollWindow moves up by 25 dp.
        int offset = 0;
        if (ScreenUtils.isInMultiWindowMode2(context)) {
            offset = -DimenUtils.dpToPx(25);
        }
        return offset;
    }

    public VideoTabPlayer getCurrentItemView() {
        return cell;
    }

    public final int getPlaybackPosition() {
        PlayLogicCallback control = getPlayController();
        // 0 without a play controller.
        return control == null ? 0 : control.getCurrentPosition();
    }

    public NextVideoTip getNextVideoTip() {
        return nextVideoTip;
    }

    public final boolean canShowAd(Item item, int id, boolean isChannel) {
        // The id is the playFor value that initPlayerParams passes through buildVideoParams. Ids 1
        // to 3 check the current item's ad validity; 16 and 256 always give false; 32, 48, 512 and
        // 768 need ad debug; 4096 checks ad enabled for a keep-playing logic and ad blocked
        // otherwise. Any other id allows ads only for a non-ad item.
        AdSwitchApi adSwitch = Services.get(AdSwitchApi.class);
        boolean canShow = !item.isAdvert();

        if (id == 1 || id == 2 || id == 3) {
            return adSwitch != null && adSwitch.isAdItemValid(currentItem);
        }
        if (id == 16 || id == 256) {
            return false;
        }
        if (id == 32 || id == 48 || id == 512 || id == 768) {
            return adSwitch != null && adSwitch.isAdDebug();
        }
        if (id == 4096) {
            if (isSpecialPlayLogic()) {
                return adSwitch != null && adSwitch.isAdEnabled();
            }
            return adSwitch != null && adSwitch.isAdBlocked();
        }
        return canShow;
    }

    public int getCurrentTopOffset() {
        // The cell's top margin plus the play logic's scroll offset, for example 120 and 30 give
        // 150; with no play logic the result is 0.
        int offset = 0;

        if (getPlayLogic() != null) {
            int scrollOffset = getPlayLogic().getScrollOffset();
            VideoTabItemMargins margins = cell;
            if (margins != null) {
                offset = margins.getRelativeTopMargin();
            }
            offset += scrollOffset;
        }
        return offset;
    }

    /**
     * Values of playState; buildVideoReportInfo reports full screen as 1 only in state
     * PLAY_STATE_WINDOW.
     */
    public static final int PLAY_STATE_INLIST = 0;
    public static final int PLAY_STATE_WINDOW = 2;
    private static final String TAG = "VideoPageLogic";

    public ViewGroup getListContainer() {
        // The list view the play logic is bound to, or null without a play logic.
        if (playLogic != null) {
            return playLogic.getPlayLogicInfo().getBindListView();
        }
        return null;
    }

    public VideoTabPlayer getCurrentItemView2() {
        // The child cell, a live or series item, set by setListItem and cleared when a new cell is
        // set.
        return currentController;
    }

    /**
     * 获取当前已开始播放的视频对应View，返回null并不代表当前没有播放
     */
    public VideoTabPlayer findListItemView() {
        // The current cell wins when it holds the current item and is still attached; a detached
        // one is logged.
        if (cell != null && currentItem != null && currentItem.equals(cell.getItem())) {
            // 列表中播放
            if (!isDetached(cell)) {
                return cell;
            } else {
                LogFacade.error(TAG, "isFakeViewCommunicatorDetached");
                if (AppEnv.isProduction()) {
                    new Exception("joejhzhou-getPlayListItemView").printStackTrace();
                }
            }
        }

        // Otherwise the row is found by its child index. With no view or no video item view
        // outside full screen, playVideo(false) is called and null returned.
        View v = getChildViewAt(dataPosition - firstVisiblePosition);
        if (v == null) {
            LogFacade.error(TAG, "获取视频View错误,view=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            if (isFullScreen()) {
                LogFacade.error(TAG, "in fullscreen, ignore");
                return null;
            }
            playVideo(false);
            return null;
        }

        VideoTabPlayer galleryListItemView = VideoItemViewUtils.getVideoItemView(v);
        if (galleryListItemView == null) {
            LogFacade.error(TAG, "获取视频View错误,galleryListItemView=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            if (!isFullScreen()) {
                playVideo(false);
            } else {
                LogFacade.error(TAG, "in fullscreen, ignore");
            }
        }
        return galleryListItemView;
    }

    public boolean isPlayerAvailable() {
        return isPlayerActive();
    }

    public ShareDialogController getShareHelper() {
        return shareHelper;
    }

    public int getTopHeaderHeight3() {
        // 0 without a play logic.
        return playLogic != null ? playLogic.getPlayLogicInfo().getTopHeaderHeight() : 0;
    }

    public long getPlayPosition() {
        // Watch history wins; the player's live position is used only when history gives 0.
        long playPos = 0;
        if (currentItem != null && currentItem.getVideoChannel() != null && currentItem.getVideoChannel().getVideo() != null) {
            playPos = WatchHistoryUtils.getWatchTime(currentItem.getVideoChannel().getVideo().getVid());
        }
        if (videoPlayer != null && playPos == 0) {
            playPos = videoPlayer.getCurrentPosition();
        }
        return playPos;
    }

    public long getVideoDuration() {
        // 0 without a player.
        return videoPlayer != null ? videoPlayer.getDuration() : 0;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    @Override
    public void setPlayerSetting(int info) {
        // Without a player the view state is not stored anywhere.
        if (videoPlayer != null) {
            videoPlayer.setState(info);
        }
    }

    /**
     * The video's left edge (onSizeChanged, PlayerAnim's frames): the video view moves to it as
     * setVideoTranslationX does.
     */
    @Override
    public void setPlayerStatus(int left) {
        setVideoTranslationX(left);
    }

    @NonNull
    public final VideoReportInfo buildVideoReportInfo(final Item item, final String channel, String startFrom,
                                                      boolean isAutoPlay, Object extraObj) {
        // The report starts from the item, channel and page name, then takes the play logic's
        // context when it provides one.
        VideoReportInfo videoReportInfo = new VideoReportInfo(item, channel, ReportPageState.getPageName());

        com.tencent.news.video.playlogic.VideoPlayLogic playLogic = getPlayLogic();
        if (playLogic instanceof IContextInfoProvider) {
            videoReportInfo.changeContextInfo((IContextInfoProvider) playLogic);
        }
        videoReportInfo.isAutoPlay = isAutoPlay ? 1 : 0;
        // Full screen is reported as 1 only when playState is PLAY_STATE_WINDOW.
        videoReportInfo.isFullScreen = playState == DetailLayout.PLAY_STATE_WINDOW ? 1 : 0;
        videoReportInfo.setStartFrom(startFrom);
        com.tencent.news.video.playlogic.PlayLogicCallback playController = getPlayController();
        // unknown marks a report made without a play controller.
        videoReportInfo.setVideoPageType(playController != null ? playController.getPlayerId() : "unknown");

        // An ExtraBuilder in the extras supplies the page area; other extra objects are ignored.
        if (extraObj instanceof VideoPlayInfo.ExtraBuilder) {
            String pageArea = ((VideoPlayInfo.ExtraBuilder) extraObj).getText();
            videoReportInfo.pageArea = pageArea;
        }
        return videoReportInfo;
    }

    public int getItemAdType(Item item) {
        // 2 for vertical video, pic type 458 and sub type 45 ads, else 0; updatePlayConfig passes
        // it to the player when no controller gives a position.
        if (isVerticalVideoItem(item) || ItemClassifier.isPicType458(item) || AdItemChecksKt.isSubType45Ad(item)) {
            return 2;
        }
        return 0;
    }

    @Nullable
    public VideoUiManager getWidgetContainer() {
        return playerHost;
    }

    public com.tencent.news.video.view.viewconfig.VideoViewConfig getViewConfig() {
        return viewConfig;
    }

    public int getPlayerType() {
        // Without a player the result is 3001, the non-full-screen view state.
        return videoPlayer != null ? videoPlayer.getState() : 3001;
    }

    public int getScreenMode() {
        return playState;
    }

    @Override
    public long getDurationById(@Nullable String vid) {
        // An empty vid gives 0.
        if (TextUtils.isEmpty(vid)) {
            return 0;
        }
        // For the current vid before completion the player's current position is returned; any
        // other case gives 0.
        if (vid.equals(getVid()) && !isVideoPrepared()) {
            return videoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlayerBusy() {
        // True while the player reports its initialized state.
        return videoPlayer != null && videoPlayer.isInInitedState();
    }

    public final void initialize() {
        // The flag is set first, so setPlayLogic and resumePlayLogic do not call initialize again
        // while it runs.
        fullScreenFlag = true;

        // A PullRefreshListView list routes its touch events to this layout.
        if (getListContainer() != null && getListContainer() instanceof PullRefreshListView) {
            ((PullRefreshListView) getListContainer()).setListViewTouchEventHandler(this);
        }
        // Order matters: the player must exist before the controller is reset, the callback is
        // built and danmu settings are applied.
        createPlayer();
        resetPlayer();
        release();
        updateDanmuSettings();
    }

    public final void release() {
        // Builds the VideoPlayerCallback, tells the play controller the ad ended and registers
        // this layout for play-count updates.
        initVideoListener();
        resume();
        PlayCountCache.getInstance().addListener(this);
    }

    public void reset() {
        // Except for the -2 marker position, the state returns to in-list. The play button is
        // disabled and the play logic gets its own progress values again.
        if (dataPosition != -2) {
            playState = PLAY_STATE_INLIST;
        }
        setPlayBtnEnabled(false);
        if (getPlayLogic() != null) {
            getPlayLogic().updateProgress(getPlayLogic().getPlayProgress(), getPlayLogic().getActiveIndex(),
                    getPlayLogic().getVolumeLevel());
        }
    }

    public final void createPlayer() {
        // The cover comes from the play controller, before the player exists.
        coverView = createCoverView(videoInfo);
        controlLayer = new VideoPlayerWrapper(this.context, true);
        // The PlayController comes from the wrapper; every later null check on videoPlayer refers
        // to this step.
        videoPlayer = controlLayer.getPlayer();
        attachBehavior = new PlayerAttachBehavior(videoPlayer);
        // The action behavior gets the new player, so its mute syncing acts on this player.
        controlStateHolder.setPlayer(videoPlayer);
        TNVideoView v = new TNVideoView(this.context);
        // The UI manager is built around a new TNVideoView and becomes the wrapper's video view.
        playerHost = VideoPlayerFactory.createPlayer(this.context, containerViewId, v);
        controlLayer.setVideoView(playerHost);
        playerHost.registerWidget(com.tencent.news.qnplayer.ui.widget.WidgetBindListener.class, skipAdWidget);

        viewConfig = new com.tencent.news.video.view.viewconfig.VideoViewConfig();
        viewConfig.bottomBarVisible = false;
        viewConfig.replayEnabled = true;
        // The tag of the clicked view is the share dialog type. When the seek position reads 100
        // and an item is bound, that item borrows the current item's title and share image;
        // otherwise the current item becomes the bound item.
        viewConfig.onAvatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v.getTag() != null) {
                    final int dialogType = (Integer) v.getTag();
                    if (shareHelper != null) {
                        if (getPlayLogic().getSeekPosition() == 100 && getItem() != null && currentItem != null) {
                            getItem().setShareTitle(currentItem.getTitle());
                            getItem().setShareImg(currentItem.getShareImg());
                            setItem(getItem());
                        } else {
                            setItem(currentItem);
                        }
                        shareHelper.setDialogType(dialogType);
                    }
                }
            }

        };
        videoPlayer.setViewConfig(viewConfig);

        // 设置播放状态监听
        if (PlayLogicManager.isPlaying(getPlayLogic())) {
            // Only while the play logic plays and the context is the main activity host, the home
            // manager gets the player as its play listener.
            MainActivityHost activityHost = context instanceof MainActivityHost ? (MainActivityHost) context : null;
            if (activityHost != null) {
                com.tencent.news.ui.VideoPlayerHost videoPlayerHost = activityHost.getMainHomeMgr();
                if (videoPlayerHost != null) {
                    videoPlayerHost.setVideoPlayListener(videoPlayer);
                }
            }
        }

        // Full-screen toggles go to the state listener first, then to the play controller through
        // notifyFullScreenChanged.
        controlLayer.getVideoView().setVideoCallback(new ToggleListener() {
            @Override
            public void onToggleChanged(boolean isFullscreen) {
                if (playerInterface != null) {
                    playerInterface.onToggleChanged(isFullscreen);
                }
                notifyFullScreenChanged(isFullscreen);
            }
        });

        // The next-video tip wraps the player and is attached to the video view.
        nextVideoTip = new NextVideoTip(getContext(), videoPlayer);
        controlLayer.getVideoView().attachNextVideoTipView(nextVideoTip);

        videoPlayer.setCoreListener(this);
        // Listeners collected before the player existed are handed over with the new player.
        playExperiment.releaseListeners(videoPlayer);
        videoPlayer.mCpErrorFlagSupplier = this::isLiveLogic;
        videoPlayer.mMuteSupplier = () -> getMuteHelper();
        // The texture listener is created last, around the finished player.
        videoBehavior = new com.tencent.news.video.behavior.ReuseTextureAttachListener(videoPlayer);
    }

    public final void initPlayerParams(final Item i, final String channel, final int playFor, final String startFrom,
                                       final boolean isAutoPlay, final boolean hasBackBtn, final boolean hasShareBtn,
                                       final Map<String, Object> extraParams) {
        // A null item clears videoInfo and stops here, so no params are built.
        if (i == null) {
            LogFacade.error(TAG, "initPlayerParams error, item is null");
            this.videoInfo = null;
            return;
        }
        AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
        // Ad video items and video weibo items use only the play video info; other items use the
        // full play video info.
        if ((adVideoStateChecker != null && adVideoStateChecker.isVideoItem(i)) || i.isVideoWeiBo()) {
            this.videoInfo = i.getPlayVideoInfoOnly();
        } else {
            this.videoInfo = i.getPlayVideoInfo();
        }

        // Nothing is built until both the video info and a player exist.
        if (this.videoInfo != null && videoPlayer != null) {
            // 构建视频播放参数
            buildVideoParams(i, playFor, hasBackBtn, hasShareBtn, extraParams);
            // Report info is built after the params, with the key_report extra as its extra
            // object.
            VideoReportInfo videoReportInfo = buildVideoReportInfo(i, channel, startFrom, isAutoPlay,
                    extraParams == null ? null : extraParams.get("key_report"));
            updateCoverView();
            if (videoPlayer.getCoverView() != null) {
                videoPlayer.getCoverView().setVisibility(View.VISIBLE);
            }
            // The cover image and ad mode are applied before playback resumes and the data source
            // is bound.
            applyCoverScale(i, channel);
            if (playLogic != null) {
                playLogic.resumePlayback();
            }
            VideoDataSource dataSource = VideoDataSource.getBuilder()
                    .setVideoParams(videoParams)
                    .setVideoViewConfig(viewConfig)
                    .setVideoReportInfo(videoReportInfo)
                    .build();
            // The data source carries the new params, view config and report info to the player.
            controlLayer.bindDataSource(dataSource);
            ViewUtils.setVisibilityValue(currentVideoView, View.GONE);
            // The cell's video view becomes the visible one and goes to videoBehavior.
            currentVideoView = cell == null ? null : cell.getVideoView();
            if (currentVideoView != null) {
                currentVideoView.setVisibility(View.VISIBLE);
            }
            if (videoBehavior != null) {
                videoBehavior.setVideoView(currentVideoView);
            }
            // Outside full screen rendering moves to the cell view, and the list's view for the
            // item replaces the cell when they differ.
            if (!isFullScreen()) {
                onPlayEnd();
                VideoTabPlayer communicatorItemView = getPlayListItemView();
                // 列表播放器不为空，且与fake FakeViewCommunicator不同的时候,更新FakeViewCommunicator
                if (communicatorItemView != null && cell != communicatorItemView) {
                    // setCommunicator swaps the visible cell video view, since hasStartedPlay may
                    // already be true.
                    setCommunicator(communicatorItemView);
                }
            } else {
                onPlayStart();
            }
            // The fade-in is set up before hasStartedPlay becomes true.
            updateViewAlpha();
            hasStartedPlay = true;
        }
    }

    public final void applyCoverScale(Item item, String channel) {
        // The cover URL is always set; the ad mode follows the channel.
        controlLayer.getVideoView().setCoverUrl(PlayerItemUtils.getCoverUrl(item));
        // Top video channel, detail logic and video-prefixed channels turn ad mode off; every
        // other channel turns it on and sets isVideoLoaded.
        if ("news_video_top".equals(channel) || getPlayLogic() instanceof VideoDetailPlayLogic) {
            controlLayer.getVideoView().setAdMode(false);
            isVideoLoaded = false;
        } else if (channel != null && channel.startsWith(AppConstants.videoChannelPrefix)) {
            controlLayer.getVideoView().setAdMode(false);
            isVideoLoaded = false;
        } else {
            controlLayer.getVideoView().setAdMode(true);
            isVideoLoaded = true;
        }
        setupViewConfig(item, channel);

        boolean supportFitCenter;
        if (cell == null) {
            supportFitCenter = false;
        } else {
            // A cell can ask for a fitted cover under cover_fit_center: it is shown centered on
            // black; otherwise the cover is cropped to fill.
            Object adFitFlag = cell.getExtraInfo("cover_fit_center");
            supportFitCenter = adFitFlag instanceof Boolean && (Boolean) adFitFlag;
        }
        if (supportFitCenter) {
            controlLayer.getVideoView().setCoverImage(ScalingUtils.ScaleType.FIT_CENTER,
                    new ColorDrawable(Color.BLACK));
        } else {
            controlLayer.getVideoView().setCoverImage(ScalingUtils.ScaleType.CENTER_CROP, null);
        }
    }
    public VideoPlayerCallback   videoInterface2;

    public VideoPageHelper videoPageHelper;

    public final void buildVideoParams(Item item, int position, boolean shouldAutoStart, boolean failCallbackOnly, Map<String, Object> extraData) {
        // initPlayerParams passes its hasBackBtn and hasShareBtn values as the third and fourth
        // arguments, so setPlayData's shouldContinuePlay arrives as failCallbackOnly.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, item, Integer.valueOf(position), Boolean.valueOf(shouldAutoStart), Boolean.valueOf(failCallbackOnly), extraData);
            return;
        }
        // The ad switch comes from canShowAd with the position value standing in as its id.
        boolean showAd = canShowAd(item, position, shouldAutoStart);
        AdVideoStateChecker adVideoStateChecker = Services.get(AdVideoStateChecker.class);
        String strVideoUrl = adVideoStateChecker == null ? "" : adVideoStateChecker.getVideoUrl(item);
        LogFacade.warnMessage("VideoPageLogic", item.getId() + "/" + item.getTitle() + "/" + this.videoInfo.getVid());
        String title = item.getTitle();
        if (item.getFeatureMovie() == 1) {
            // A feature movie gets a fixed label in front of its title.
            title = "\u5b8c\u6574\u7248 | " + title;
        }
        VideoParams.Builder combinedClassBuilder = new VideoParams.Builder().setVideoUrl(strVideoUrl).setVid(this.videoInfo.getVid(), item.getFadCid(), false, item.getTitle()).setAdOn(showAd).setTitle(title).setFormatList(this.videoInfo.getFormatList()).setVideoNum(item.getVideoNum()).setIsUnAuditVideoWeiBo(item.isVideoWeiBo() && !item.isWeiBoAudited()).setScreenType(this.videoInfo.getScreenType()).setItem(item).setChannel(getChannel()).setVideoSourceType(2).setVideoAdInfo(item.getStrAdInfo()).setShowType(this.videoInfo.showType).setPosition(this.dataPosition);
        // When set, the builder is told not to ignore a repeat of the same vid.
        if (failCallbackOnly) {
            combinedClassBuilder.setIgnoreSameVid(false);
        }
        if (extraData != null) {
            if (extraData.containsKey("key_disable_logo")) {
                combinedClassBuilder.disableLogo(true);
            }
            if (extraData.containsKey("is_next_video_ad_cell")) {
                // The flag is removed from the extras, so it applies to this build only.
                Object adNext = extraData.remove("is_next_video_ad_cell");
                if (adNext instanceof Boolean) {
                    combinedClassBuilder.setIsNextVideoAdvert(((Boolean) adNext).booleanValue());
                }
            }
        }
        if (combinedClassBuilder != null) {
            // The bottom layer starts with the cached play-count text and the video's duration.
            combinedClassBuilder.setBottomLayerInfo(PlayCountCache.getInstance().getCountText(item.getVideoVid()), this.videoInfo.duration);
            this.videoParams = combinedClassBuilder.create();
        }
    }

    public final void initVideoListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 155);
        if (redirector != null) {
            redirector.redirect((short) 155, this);
            return;
        }
        // The callback is rebuilt on each initVideoListener; attachViewHolder gives it to the
        // player.
        this.videoInterface2 = new VideoPlayerCallback() {
            // Set by the first onVideoStart; onStatusChanged leaves full screen on state 3001 only
            // after a start.
            public boolean started;

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, DetailLayout.this);
                } else {
                    this.started = false;
                }
            }

            private void reportDuration(AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 12);
                if (redirector != null) {
                    redirector.redirect((short) 12, this, reportApi);
                    return;
                }
                DetailLayout layout = DetailLayout.this;
                reportApi.reportItemDuration(layout.currentItem, layout.getVideoDuration());
            }

            public static void notifyComplete(VideoStatusListener videoStatusListener) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 11);
                if (redirector != null) {
                    redirector.redirect((short) 11, videoStatusListener);
                    return;
                }
                videoStatusListener.onVideoComplete(false);
            }

            private void reportShow(AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 14);
                if (redirector != null) {
                    redirector.redirect((short) 14, this, reportApi);
                    return;
                }
                DetailLayout layout = DetailLayout.this;
                reportApi.reportItemShow(layout.currentItem, layout.getPlayPosition());
            }

            private void reportClick(AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 15);
                if (redirector != null) {
                    redirector.redirect((short) 15, this, reportApi);
                    return;
                }
                DetailLayout layout = DetailLayout.this;
                reportApi.reportItemClick(layout.currentItem, layout.getPlayPosition());
            }

            private void reportPlay(String url, int stateCode, int errorCode, String errorMsg, AdReportApi reportApi) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 13);
                if (redirector != null) {
                    redirector.redirect((short) 13, this, url, Integer.valueOf(stateCode), Integer.valueOf(errorCode), errorMsg, reportApi);
                    return;
                }
                reportApi.reportVideoPlay(url, DetailLayout.this.getPlayPosition(), stateCode, errorCode, errorMsg);
            }

            @Override
            public void onCaptureScreen(Bitmap bitmap) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 10);
                if (redirector != null) {
                    redirector.redirect((short) 10, this, bitmap);
                    return;
                }
                DetailLayout.setCoverBitmap(DetailLayout.this, bitmap);
            }

            @Override
            public void onStatusChanged(int playState) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, playState);
                    return;
                }
                // Returning to 3001 after a start leaves full screen and refreshes a list player's
                // adapter; other logics than detail show the controls again, and an immersive
                // context refreshes.
                if (playState == 3001) {
                    if (this.started) {
                        DetailLayout.this.exitFullScreen2();
                        PlayLogicCallback callback = DetailLayout.this.getPlayController();
                        if (callback instanceof ListVideoPlayer) {
                            ((ListVideoPlayer) callback).notifyAdapterChanged();
                        }
                    }
                    if (!(DetailLayout.this.getPlayLogic() instanceof VideoDetailPlayLogic)) {
                        DetailLayout.setControlsVisible(DetailLayout.this, true);
                    }
                    Context context = DetailLayout.this.context;
                    if (context instanceof ImmersiveModeListener) {
                        ((ImmersiveModeListener) context).onRefreshImmersiveMode();
                    }
                } else if (playState == 3002) {
                    DetailLayout layout = DetailLayout.this;
                    // The list cell's player view is kept as the current player view only when the
                    // previous mode was 0.
                    if (layout.lastMode == 0) {
                        // The list cell's player view is recorded before detail mode is entered.
                        DetailLayout.setCurrentPlayerView(layout, DetailLayout.getPlayerView(layout));
                        DetailLayout.this.switchToDetailMode();
                    }
                    // Without visible controls and outside multi-window the window goes full
                    // screen; otherwise light immersive mode is set and full screen cleared.
                    if (!DetailLayout.this.isViewConfigEnabled() && !ScreenUtils.isInMultiWindowMode2(DetailLayout.this.context)) {
                        AppEnv.setFullScreen((Activity) DetailLayout.this.context, true);
                    } else {
                        DarkModeUtils.setImmersiveLightMode(DetailLayout.this.context, true);
                        AppEnv.setFullScreen((Activity) DetailLayout.this.context, false);
                    }
                    DetailLayout.setControlsVisible(DetailLayout.this, false);
                }
                // Both branches end by reapplying output mute and telling the controller and cell
                // about the status.
                DetailLayout.refreshLayout(DetailLayout.this);
                DetailLayout.this.onPlayStatusChanged(playState);
            }

            @Override
            public void onVideoComplete(boolean handled) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, handled);
                    return;
                }
                // The item is marked complete before anything else reads it.
                Item item = DetailLayout.this.currentItem;
                if (item != null) {
                    item.setVideoPlayComplete();
                }
                DetailLayout.getNextVideoTip(DetailLayout.this).hideFullScreenTips();
                PlayController controller = DetailLayout.this.videoPlayer;
                if (controller != null) {
                    // Progress is saved as complete and the ad duration reported only when a
                    // player exists.
                    controller.saveProgress(true);
                    Services.callMayNull(AdReportApi.class, reportApi -> reportDuration(reportApi));
                }
                // The cell found from the player view through findListItemView hears of the
                // completion first.
                DetailLayout.this.notifyVideoComplete(false);
                // Outside full screen a single-image big video item finishes at once.
                if (!DetailLayout.isFullScreen2(DetailLayout.this) && BigVideoListItem.isSingleImageMode(DetailLayout.this.currentItem)) {
                    DetailLayout.this.onVideoComplete2();
                    return;
                }
                // Replay needs a page helper, auto play allowed by settings and no share dialog;
                // otherwise the completion finishes normally.
                if (DetailLayout.getVideoSwitcher(DetailLayout.this) != null && VideoAutoPlayPolicy.isAutoPlayAllowedBySetting() && !DetailLayout.this.isShareDialogShowing()) {
                    // With recommendations not closed (config value not 1) and not both full
                    // screen and playing, completion runs unless the handled flag says it was
                    // already dealt with. Otherwise, when no state holder exists or it is not
                    // idle, the video replays.
                    if (RemoteConfigHelper.getInstance().getRemoteConfig().closeVideoRecommend != 1
                            && (!DetailLayout.isFullScreen2(DetailLayout.this) || !DetailLayout.isPlaying5(DetailLayout.this))) {
                        if (!handled) {
                            DetailLayout.this.onVideoComplete2();
                        }
                    } else if (DetailLayout.getPlayerAdapter(DetailLayout.this) == null || !DetailLayout.getPlayerAdapter(DetailLayout.this).isIdle()) {
                        // A play cell hears of the completion directly and through its behaviors
                        // before the page helper replays, and a refresh is posted 200 ms later.
                        VideoPlayable cellDataHolder = VideoItemViewUtils.getItemViewHolder(DetailLayout.this.getPlayerView());
                        if (cellDataHolder instanceof VideoPlayCell) {
                            cellDataHolder.onVideoComplete(false);
                            DetailLayout.bindListItem(DetailLayout.this, cellDataHolder, (Action1<VideoStatusListener>) listener -> notifyComplete(listener));
                        }
                        DetailLayout.getVideoSwitcher(DetailLayout.this).replay();
                        DelayedRefreshEvent.postRefreshDelayed(200);
                    }
                } else {
                    DetailLayout.this.onVideoComplete2();
                }
            }

            @Override
            public void onVideoPause() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                // A pause reports an ad show with the play position and updates the control bar's
                // progress.
                Services.callMayNull(AdReportApi.class, reportApi -> reportShow(reportApi));
                DetailLayout.updateProgress(DetailLayout.this);
            }

            @Override
            public void onVideoPrepared() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Preparation is announced, then the item's completion flag is cleared so it can
                // play again.
                VideoEventNotifier.notifyVideoPrepared(this);
                DetailLayout.resetCompleteState(DetailLayout.this);
            }

            @Override
            public void onVideoStart() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // The start sequence runs in a fixed order. It calls pauseVideo2, marks the
                // callback as started, and shows the player before reading the state that decides
                // lastMode.
                DetailLayout.this.pauseVideo2();
                this.started = true;
                DetailLayout.setPlayerVisible(DetailLayout.this, true);
                // The player's view state decides lastMode: 3001 gives 0 and 3002 gives 2; any
                // other state leaves it.
                int state = DetailLayout.this.videoPlayer.getState();
                if (state == 3001) {
                    DetailLayout.this.lastMode = 0;
                } else if (state == 3002) {
                    DetailLayout.this.lastMode = 2;
                }
                // Each start counts one more play of the item.
                PlayCountCache.getInstance().incrementVideoCount(DetailLayout.this.currentItem);
                // Landscape play logic shows the like guide when needed.
                if (DetailLayout.this.getPlayLogic() != null && DetailLayout.this.getPlayLogic().isLandscape()) {
                    DetailLayout.this.videoPlayer.showLikeGuideIfNeeded();
                }
                Item real = DetailLayout.this.currentItem;
                if (real instanceof IStreamItem) {
                    // Resume from the saved watch position when the player is more than a second away from it.
                    long v = WatchHistoryUtils.getWatchTime(((IStreamItem) real).getVideoId());
                    if (Math.abs(v - DetailLayout.this.videoPlayer.getCurrentPosition()) > 1000L) {
                        DetailLayout.this.videoPlayer.seekTo((int) v);
                    }
                    Services.callMayNull(AdReportApi.class, reportApi -> reportClick(reportApi));
                }
                // The cell and its behaviors hear of the start, then the play controller.
                DetailLayout.notifyVideoStart(DetailLayout.this);
                if (DetailLayout.getDanmuManager(DetailLayout.this) != null) {
                    DetailLayout.getDanmuManager(DetailLayout.this).scheduleStart(3000);
                }
            }

            @Override
            public void onVideoStop(int playState, int errorCode, String errorMsg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(playState), Integer.valueOf(errorCode), errorMsg});
                    return;
                }
                // Any non-zero error code shows its message as a toast when toasts are enabled.
                if (errorCode != 0) {
                    ToastHelper2.getInstance().showIfEnabled(errorMsg);
                }
                // Error code 455 is handled as a completion through this callback, and the stop
                // handling below is skipped.
                if (errorCode == 455) {
                    VideoPlayerCallback listener2 = DetailLayout.this.videoInterface2;
                    if (listener2 != null) {
                        listener2.onVideoComplete(false);
                        return;
                    }
                }
                // The player returns to the normal view state and the error UI shows.
                DetailLayout.this.videoPlayer.setState(3001);
                DetailLayout.showErrorTip(DetailLayout.this, playState, errorCode, errorMsg);
                VideoParams params = DetailLayout.this.getVideoParams();
                if (params != null) {
                    String videoUrl = params.getVideoUrl();
                    // The ad play report uses the video URL, or the vid when the URL is empty.
                    String url = TextUtils.isEmpty(videoUrl) ? params.getVid() : videoUrl;
                    Consumer consumer = (Consumer<AdReportApi>) reportApi -> reportPlay(url, playState, errorCode, errorMsg, reportApi);
                    Services.callMayNull(AdReportApi.class, consumer);
                }
                if (DetailLayout.getDanmuManager(DetailLayout.this) != null) {
                    DetailLayout.getDanmuManager(DetailLayout.this).unbindDanmu();
                }
            }

            @Override
            public boolean onAdExitFullScreenClick(com.tencent.news.video.manager.VideoPlayer videoPlayer) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 8);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 8, this, videoPlayer);
                }
                // Without a redirector the click is never consumed.
                return false;
            }

            @Override
            public void onCpError(boolean show, Item item, String message, int errorType, int errorCode, boolean showRetry,
                    View.OnClickListener firstListener, View.OnClickListener secondListener, View.OnClickListener thirdListener,
                    View.OnClickListener fourthListener) {
                // Passes all arguments unchanged to the shared CP error handler.
                CpErrorCallbackKt.dispatchCpError(this, show, item, message, errorType, errorCode, showRetry, firstListener, secondListener, thirdListener, fourthListener);
            }

            @Override
            public void onVideoStartRender() {
                VideoEventNotifier.notifyVideoStartRender(this);
            }

            @Override
            public void onViewConfigChanged(VideoViewConfig config) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11102, (short) 9);
                if (redirector != null) {
                    redirector.redirect((short) 9, this, config);
                }
            }
        };
    }

    public final void setupViewConfig(Item item, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, this, item, title);
            return;
        }
        if (this.viewConfig != null) {
            // Controls are visible only for screen type 1.
            this.viewConfig.controlsVisible = this.videoInfo.getScreenType() == 1;
            // The like-count text for the item is stored in the coverUrl slot.
            this.viewConfig.coverUrl = DoubleTapHintUtil.getZanCountText(item);
            // Loading is the opposite of canShowSpeaker, so an ad that hides the speaker sets it.
            this.viewConfig.loading = !canShowSpeaker(item);
            this.viewConfig.offline = item.isAdvert();
            // For stream ad items a tap opens the item through the StreamItemOpener service and is
            // consumed; other items are not intercepted.
            this.viewConfig.interceptChecker = new InterceptChecker() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11112, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                private void openStreamItem(StreamItemOpener opener) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11112, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, opener);
                        return;
                    }
                    DetailLayout layout = DetailLayout.this;
                    opener.openStreamItem(layout.context, (IStreamItem) layout.currentItem);
                }

                @Override
                public boolean shouldIntercept() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11112, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this);
                    }
                    if (DetailLayout.this.currentItem instanceof IStreamItem) {
                        Services.callMayNull(StreamItemOpener.class, opener -> openStreamItem(opener));
                        return true;
                    }
                    return false;
                }
            };
            // Inline mode is on only for Weishi videos.
            this.viewConfig.inlineMode = this.currentItem != null && this.currentItem.getPlayVideoInfo() != null && this.currentItem.getPlayVideoInfo().isWeishiVideo == 1;
            DetailLayout self = this;
            this.viewConfig.visibilityFilter = view -> self.handleTitleClick(view);
            // The share click is the PiP behavior, built with PiP params, the enter step and the
            // restore step.
            this.viewConfig.onShareClick = new VideoPipBehavior(this.context, this.videoPlayer, this, this::createPipParams, this::enterPip, self::restoreViewState);
            // The same cell extras as applyItemConfig decide the volume flag, height cap,
            // next-video and danmaku flags.
            if (this.cell != null) {
                Object extraInfo = this.cell.getExtraInfo("hide_title");
                this.viewConfig.volumeEnabled = (extraInfo instanceof Boolean) && ((Boolean) extraInfo).booleanValue();
                Object inViewPager = this.cell.getExtraInfo("in_view_pager");
                if (!(inViewPager instanceof Boolean) || !((Boolean) inViewPager).booleanValue()) {
                    this.viewConfig.maxHeight = -1;
                    this.viewConfig.danmakuEnabled = true;
                    this.viewConfig.nextEnabled = true;
                } else {
                    this.viewConfig.nextEnabled = false;
                    this.viewConfig.maxHeight = 5000;
                    this.viewConfig.danmakuEnabled = false;
                }
            }
        }
    }
    /**
     * When true on a non-tablet, exitFullScreen2 leaves the window's full-screen flag on.
     */
    public boolean detached;
    public VideoPlayerHelper playerHelper;
    public boolean playPending;
    public PlayerExpHelper expHelper;

    /**
     * Exits full screen only from an active state; -1 and 0 return at once, so a second call is a
     * no-op. Portrait is re-enabled before the views are restored.
     */
    public void exitFullScreen2() {
        if (playState == -1 || playState == 0) {
            return;
        }
        playBackConfig.setPortraitEnabled(true);

        // A keep-playing PlayLogic gets its list player area adjusted.
        if (isSpecialPlayLogic()) {
            PlayerLayoutHelper.adjustListPlayerArea((PlayLogic) playLogic);
        }

        // Full-screen tips are hidden only when leaving state 2.
        if (playState == 2) {
            nextVideoTip.hideFullScreenTips();
        }
        // The state becomes 0 before the views change, so isStateIdle is already true for the code
        // that follows.
        playState = 0;

        // The full-screen window flag is cleared unless detached; on a tablet it is always
        // cleared.
        if (!detached || DarkModeUtils.isTablet(context)) {
            AppEnv.setFullScreen((Activity) getContext(), false);
        }

        // Outside list mode the cell's play container is the target of the exit; in list mode null
        // is passed.
        boolean inListMode = isInListMode();
        View playContainerView = null;
        if (!inListMode) {
            VideoPlayCell playCell = IVideoItemViewKt.findVideoItem(getCurrentPlayerView());
            if (playCell != null) {
                playContainerView = playCell.getPlayContainerView();
            }
        }
        modeChangeBehavior.onExitMode(playContainerView, isViewConfigEnabled());

        // The play logic returns to the inner screen and its controls are hidden on a later
        // dispatcher turn.
        if (getPlayLogic() != null) {
            getPlayLogic().getPlayLogicInfo().videoInnerScreen();
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    getPlayLogic().hideControls();
                }
            });
        }
    }

    /**
     * True only for PlayLogic that asks to keep playing. exitFullScreen2 then adjusts
     * animation offsets.
     */
    public final boolean isSpecialPlayLogic() {
        return playLogic instanceof PlayLogic && ((PlayLogic) playLogic).shouldKeepPlaying();
    }

    public final boolean isDetailPlayLogic() {
        // True only for a ChannelVideoLogic that allows auto play.
        return playLogic instanceof ChannelVideoLogic && ((ChannelVideoLogic) playLogic).isAutoPlayAllowed();
    }

    public boolean isFullScreenFlag() {
        // Returns the fullScreen field, not fullScreenFlag, which initialize sets.
        return fullScreen;
    }

    @Override
    public void onPlayEnd() {
        // The reverse of onPlayStart: rendering moves to the cell's video view, videoView2 follows
        // it, the insets listener is removed and videoView is hidden.
        ensureFullyVisible();

        videoView2 = currentVideoView;
        ScreenUtils.setInsetsListener(videoView, null);
        ViewUtils.setVisibilityValue(currentVideoView, View.VISIBLE);

        if (videoPlayer != null) {
            videoPlayer.setVideoViewForUi(currentVideoView);
        }

        ViewUtils.setVisibilityValue(videoView, View.GONE);
    }

    public final boolean canExitPlay() {
        // Only a ChannelVideoLogic can block exiting play, through its playable flag.
        if (getPlayLogic() instanceof ChannelVideoLogic) {
            return ((ChannelVideoLogic) getPlayLogic()).isPlayable();
        }
        return true;
    }

    public boolean isPendingStart() {
        // Reports autoPlayPending, raised while setSuspended(true) is in force.
        return this.autoPlayPending;
    }

    public final boolean isDetached(@NonNull VideoTabPlayer tabPlayer) {
        // A cell is detached when its view, item view or cell view has no parent; any other kind
        // counts as attached.
        if (tabPlayer instanceof View) {
            return ((View) tabPlayer).getParent() == null;
        }
        if (tabPlayer instanceof ListItemListener) {
            ListItemListener listItemListener = (ListItemListener) tabPlayer;
            if (listItemListener.getItemView() != null) {
                return listItemListener.getItemView().getParent() == null;
            }
        }
        if (tabPlayer instanceof VideoPlayCell) {
            return ((VideoPlayCell) tabPlayer).getView().getParent() == null;
        }
        return false;
    }

    public boolean isPlayerReady() {
        // Needs a play logic.
        return getPlayLogic().isPlayerReady();
    }

    public boolean isStateNone() {
        return playState == -1;
    }

    public final boolean isCurrentSeriesPlaying() {
        // True only for a series player that reports playing.
        return currentController instanceof VideoTabFullscreenPlayer &&
                ((VideoTabFullscreenPlayer) currentController).isPlaying();
    }

    public final boolean shouldAllowPlay() {
        if (currentController instanceof VideoTabFullscreenPlayer) {
            return ((VideoTabFullscreenPlayer) currentController).isLoading();
        }
        return true;
    }

    @Override
    public void resumePlay() {
        // Resumes only a paused player marked for auto resume, then clears both resume flags; a
        // video the user paused stays paused.
        if (videoPlayer != null && videoPlayer.isPaused() && autoPlay2) {
            videoPlayer.start();
            refreshTitle();
            autoPlay2 = false;
            forcePlay = false;
        }
    }

    public final boolean isVerticalVideoItem(Item item) {
        // The item must be vertical and also be a weibo video, a v8 detail, show type 56, an
        // inline vertical item or article type 91020.
        return (ItemClassifier.isWeiboVideo(item)
                || ItemClassifier.isSatisfyV8Detail(item)
                || ItemClassifier.isPicShowType56(item)
                || InlineVideoListItemView.isVerticalVideoItem(item)
                || "91020".equals(ItemStaticMethod.safeGetArticleType(item)))
                && item.isVerticalVideo();
    }

    public boolean isAdShowing() {
        // Ad play counts toward isPlayerActive.
        return videoPlayer != null && videoPlayer.isPlayingAD();
    }

    public boolean isCollectionShowing() {
        // A visible sub-page counts as list mode.
        return collectionHelper != null && collectionHelper.isSubPageVisible();
    }

    public boolean isVideoPrepared() {
        // Despite its name, reports the player's completion state; getDurationById treats true as
        // past the current position.
        return videoPlayer != null && videoPlayer.isPlayingComplete();
    }

    public boolean isViewConfigEnabled() {
        // Controls visible in the view config mean screen type 1; exitFullScreen2 and
        // switchToDetailMode pass it to the mode-change behavior.
        return viewConfig != null && viewConfig.controlsVisible;
    }

    @Override
    public void addInterceptor(@Nullable InterceptorListener listener) {
        if (videoPlayer != null) {
            // Without a player the interceptor is not registered.
            videoPlayer.addInterceptor(listener);
        }
    }

    /**
     * The interceptor is done with the player: it leaves the player's interceptor register.
     */
    @Override
    public void onNotify(@Nullable InterceptorListener listener) {
        if (videoPlayer != null) {
            videoPlayer.mInterceptorRegister.onNotify(listener);
        }
    }

    public final void releaseVideoPlayer() {
        if (videoPlayer != null) {
            // Returns the player to the pool; startPlayer does this for landscape videos.
            videoPlayer.releasePlayerToPool();
        }
    }

    @Override
    public void onItemReplaced(final Item oldItem, final Item newItem) {
        // Only a replacement of the current item matters. The lookup waits for a later dispatcher
        // turn, forces a search, and rebinds the cell when it changed.
        if (oldItem != null && oldItem.equals(currentItem)) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    VideoTabPlayer controller = DetailLayout.getPlayerInfo(DetailLayout.this, true);
                    if (DetailLayout.getCurrentChannel(DetailLayout.this) != controller) {
                        DetailLayout.this.setCommunicator(controller);
                    }
                }
            });
        }
    }

    public final void notifyListItemBehavior(final VideoPlayable listItemListener,
                                             final Action1<VideoStatusListener> action) {
        // Only a BehaviorProvider has behaviors; others are skipped.
        if (!(listItemListener instanceof BehaviorProvider)) {
            return;
        }
        BehaviorTreeUtils.forEachBehavior((BehaviorProvider) listItemListener, VideoStatusListener.class, (q) -> invokeListener(action, q));
    }

    public void notifyVideoComplete(boolean ipcObj) {
        final View view = getCurrentPlayerView();
        // True looks up the item holder of the current player view; false uses findListItemView on
        // the same view.
        final VideoPlayable listItemListener = ipcObj ? VideoItemViewUtils.getItemViewHolder(view)
                : IVideoItemViewKt.findListItemView(view);
        if (listItemListener != null) {
            listItemListener.onVideoComplete(false);
            notifyListItemBehavior(listItemListener, q -> notifyVideoComplete(q));
        }
    }

    public final void notifyVideoStart() {
        // The holder and its behaviors are told first, then the play controller.
        final VideoPlayable listItemListener = VideoItemViewUtils.getItemViewHolder(getCurrentPlayerView());
        if (listItemListener != null) {
            listItemListener.onVideoStart();
            notifyListItemBehavior(listItemListener, q -> notifyVideoStart(q));
        }

        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onVideoStart();
        }
    }

    public void onActivityPause() {
        // The controller is told first, then the player reports the pause and pauses.
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onActivityPause();
        }

        if (videoPlayer != null) {
            videoPlayer.pauseAndReportInternal();
            videoPlayer.pause();
        }
    }

    public void syncPlayingState() {
        if (videoPlayer != null) {
            // Records whether the player is playing so shouldPauseForAudio can tell a forced play.
            forcePlay = videoPlayer.isPlaying();
        }
    }

    public void pauseVideo2() {
        // Called first in onVideoStart: the tips view is detached and the controller gets its
        // onVideoPause hook.
        detachTipsView(null);

        PlayLogicCallback callback = getPlayController();
        if (callback != null ) {
            callback.onVideoPause();
        }
    }

    public void checkAutoPlay() {
        // A play condition that returns true stops the check before any resize.
        if (canPlayCondition != null
                && canPlayCondition.call()) {
            return;
        }

        // Only the idle in-list state resizes for the cell.
        if (isStateIdle()) {
            updateSizeForCell();
        }
    }

    public void onScreenConfigChanged(Configuration newConf) {
        refreshTitle();
    }

    public final void notifyVideoPause() {
        // The holder and its behaviors hear the pause; the controller then refreshes its data.
        final VideoPlayable listItemListener = VideoItemViewUtils.getItemViewHolder(getCurrentPlayerView());
        if (listItemListener != null) {
            listItemListener.onVideoPause();
            notifyListItemBehavior(listItemListener, q -> dispatchVideoPause(q));
        }

        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onDataRefresh();
        }
    }

    public void notifyFullScreenChanged(boolean nextState) {
        PlayLogicCallback callback = getPlayController();
        if (callback != null ) {
            // The controller gets the old full-screen state, the requested one and whether the
            // next-video tip is visible.
            boolean tipVisible = ViewUtils.isVisible(nextVideoTip);
            callback.onPlayStateChanged(isFullScreen(), nextState, tipVisible);
        }
    }

    public void requestOrientation(boolean fullscreen) {
        // Full screen is requested only while the cell video view is visible; the idle state locks
        // the activity to portrait; any other case asks for the normal view state.
        if (fullscreen
                && ViewUtils.isVisible(currentVideoView)) {
            setPlayerSetting(3002);
        } else if (isStateIdle()) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setPlayerSetting(3001);
        }
    }

    public final void notifyVideoPauseToListItem() {
        notifyVideoPause();
    }

    public void notifyItemPlay(Item item, int rowIndex) {
        // Each of these hands the call to the play controller and does nothing without one.
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onItemPlay(item, rowIndex);
        }
    }

    @Override
    public void bindPlayer(VideoPlayInfo listener) {
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.setPlayerListener(listener);
        }
    }

    @Override
    public void unbindPlayer() {
        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.setPlayerListener(null);
        }
    }

    public void setItemAndPosition(Item item, int position) {
        // The item must not be null: its play video info is read right after.
        currentItem = item;

        setDataPosition(position);

        videoInfo = currentItem.getPlayVideoInfo();
    }

    public void onListScroll(ViewGroup listView, int listState, int startPosition, int endPosition) {
        // Events from other lists and events during an owner animation are dropped.
        if (listView != getListContainer()) {
            return;
        }

        if (ownerListener != null && ownerListener.isAnimating()) {
            return;
        }

        PlayLogicCallback callback = getPlayController();
        // Events reach the controller only while a player is active, the controller plays in the
        // background, or a series plays.
        if (!isPlayerAvailable()
                && (callback == null || !callback.isPlayingInBackground())
                && !isCurrentSeriesPlaying()) {
            return;
        }

        if (callback != null) {
            callback.onScroll(listView, listState, startPosition, endPosition);
        }
    }

    public void onListScrolled(ViewGroup listView, int listState, int startPosition, int endPosition) {
        // Skipped in full screen. The second value is the first visible row and the third the
        // visible count: 7 with 1 header and 4 rows gives first 6 and last 9.
        if (videoPlayer != null && videoPlayer.getState() != 3002) {
            ViewGroup container = getListContainer();
            if (container instanceof PullRefreshListView) {
                firstVisiblePosition = listState - ((PullRefreshListView) container).getHeaderViewsCount();
            } else if (container instanceof PullRefreshRecyclerView) {
                firstVisiblePosition = listState - ((PullRefreshRecyclerView) container).getHeaderViewsCount();
            }
            lastVisiblePosition = firstVisiblePosition + startPosition - 1;
            // The controller is told it is back in the foreground.
            setPauseState(false);
        }
    }

    public void onListScrollStateChanged(ViewGroup listView, int state) {
        if (listView != getListContainer()) {
            return;
        }

        PlayLogicCallback callback = getPlayController();
        if (callback != null) {
            callback.onScrollStateChanged(listView, state);
        }
    }
    public WeiboArticleVideoContainer weiboVideoContainer;

    public void onListScrollStateChanged2(ViewGroup adapterView, int scrollState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, adapterView, scrollState);
            return;
        }
        // Only when scrolling stops (state 0) is the window recomputed from the list and the
        // player muted on a later turn.
        if (scrollState == 0) {
            if (adapterView instanceof PullRefreshListView) {
                PullRefreshListView listView = (PullRefreshListView) adapterView;
                firstVisiblePosition = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            } else if (adapterView instanceof PullRefreshRecyclerView) {
                final PullRefreshRecyclerView refreshRecyclerView = (PullRefreshRecyclerView) adapterView;
                firstVisiblePosition = refreshRecyclerView.getFirstVisiblePosition() - refreshRecyclerView.getHeaderViewsCount();
            }
            // The last visible row is the first plus the child count minus one.
            lastVisiblePosition = firstVisiblePosition + adapterView.getChildCount() - 1;

            com.tencent.news.task.entry.TaskBridge.getDispatcher().post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11111, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11111, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    DetailLayout.setMuted(DetailLayout.this, true);
                }
            });
        }
    }

    public boolean handleTouchEvent(MotionEvent ev, boolean onVideoPlaying) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, new Object[]{this, ev, Boolean.valueOf(onVideoPlaying)});
        }
        // The touch binder sees each event before the decision.
        if (behaviorHolder != null) {
            behaviorHolder.onBindTouchEvent(ev);
        }

        // In full screen every touch is taken.
        if (null != videoPlayer && isFullScreen()) {
            ev.getAction();
            // 全屏下，接受touch事件
            return true;
        }

        return isCurrentPlayerPlaying(); // 非全屏下，只有播放的时候拦截touch 事件
    }

    public final boolean isCurrentPlayerPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 92);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 92, this);
        }
        // The controller's auto-play flag decides whether a playing video takes touches outside
        // full screen.
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            return controller.isAutoPlay();
        }
        return false;
    }

    public void releasePlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 107);
        if (redirector != null) {
            redirector.redirect((short) 107, this);
            return;
        }

        // Resets the page through the controller, releases danmu and the weibo container, then
        // restores the logic's player.
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            controller.onPageReset();
        }

        if (danmuManager != null) {
            danmuManager.release();
        }

        if (weiboVideoContainer != null) {
            weiboVideoContainer.release();
        }
        if (getPlayLogic() != null) {
            getPlayLogic().restorePlayer();
        }
    }

    @Override
    public void onBehaviorResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 132);
        if (redirector != null) {
            redirector.redirect((short) 132, this);
            return;
        }
        // Needs a play logic; the full-screen helper is shown only when a playlist and a helper
        // both exist.
        com.tencent.news.video.playlogic.VideoPlayLogic logic = getPlayLogic();

        if (logic == null) {
            return;
        }

        com.tencent.news.video.playlist.PlaylistItemCallback playlist = logic.getPlaylist();

        if (playlist != null && fullScreenHelper != null) {
            fullScreenHelper.show(playlist, getChannel(), logic.getContextInfo().getPageType());
            logic.addFullScreenListener(fullScreenHelper);
            setProgressListener(fullScreenHelper);
        }
    }

    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this);
            return;
        }
        // The player stops and releases first, then the keep-screen-on task is posted with false.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }

        postDelayedTask(false);
        // The home manager's play listener is cleared when the logic was playing.
        if (PlayLogicManager.isPlaying(playLogic)) {
            if (context instanceof com.tencent.news.activity.MainActivityHost) {
                com.tencent.news.ui.VideoPlayerHost mainHomeMgr = ((com.tencent.news.activity.MainActivityHost) this.context).getMainHomeMgr();
                if (mainHomeMgr != null) {
                    mainHomeMgr.setVideoPlayListener(null);
                }
            }
        }

        // The pending keep-screen-on task is then removed and dropped.
        if (delayedPlayTask != null) {
            com.tencent.news.task.entry.TaskBridge.getDispatcher().removeCallbacks(delayedPlayTask);
            delayedPlayTask = null;
        }
    }

    public void startPlayback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this);
            return;
        }
        // The resolved ItemBindListener unbinds first, then the controller hears the video is
        // prepared.
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            com.tencent.news.video.playlogic.PlayLogicHelper.resolveCallback(controller,
                    com.tencent.news.video.playlogic.behavior.ItemBindListener.class, behaviorController)
                    .unbindItem();
            controller.onVideoPrepared2();
        }
    }

    public void onPlayStatusChanged(int newStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, this, newStatus);
            return;
        }
        // The controller and the current cell, with its behaviors, hear the new status.
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            controller.onVideoSwitch(newStatus);
        }

        VideoPlayable currentItemView = VideoItemViewUtils.getItemViewHolder(getCurrentPlayerView());
        if (currentItemView != null) {
            currentItemView.onStatusChanged(newStatus);
            notifyListItemBehavior(currentItemView, behavior -> dispatchStatusChanged(newStatus, behavior));
        }
    }

    public final void handleVideoStop(int what, int extra, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 109);
        if (redirector != null) {
            redirector.redirect((short) 109, new Object[]{this, Integer.valueOf(what), Integer.valueOf(extra), url});
            return;
        }
        // The child cell is cleared before the controller hears of the stop.
        currentController = null;
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            controller.onVideoStop(what, extra, url);
        }
    }

    public void onVideoError(int what, int extra, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, new Object[]{this, Integer.valueOf(what), Integer.valueOf(extra), url});
            return;
        }
        // Any error stops play through stopPlayVideo.
        stopPlayVideo();
    }

    /**
     * 发送播放事件
     */
    public final void postAudioPlayEvent(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 261);
        if (redirector != null) {
            redirector.redirect((short) 261, this, visible);
            return;
        }
        // Only the main activity host publishes the mini play bar event.
        if (context instanceof com.tencent.news.activity.MainActivityHost) {
            com.tencent.news.rx.RxBus.getDefault().publish(new com.tencent.news.audio.mediaplay.module.MiniPlayBarConfig(visible));
        }
    }

    /**
     * 控制播放视图的Alpha
     */
    public final void updateViewAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this);
            return;
        }
        // With the start animation enabled and outside full screen the view is hidden and a
        // fade-in scheduled; otherwise it is fully opaque at once.
        if (ClientExpHelper.isVideoStartPlayingAnimationEnabled() && !isFullScreen()) {
            ViewUtils.setAlphaValue(videoView2, 0.0F);
            scheduleDelayedTask();
        } else {
            ViewUtils.setAlphaValue(videoView2, 1.0f);
        }
    }

    public
    @Nullable
    com.tencent.news.video.pip.PipParams createPipParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 276);
        if (redirector != null) {
            return (com.tencent.news.video.pip.PipParams) redirector.redirect((short) 276, this);
        }
        // viewConfig must exist, since its controls flag enables the PiP params.
        return new com.tencent.news.video.pip.PipParams()
                .withItemTitle(getCurrentItem(), getChannel())
                .withUrl(getVid())
                .withEnabled(viewConfig.controlsVisible)
                ;
    }

    public final void autoPlayIfNeeded2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this);
            return;
        }
        // Plays only in state 0 when the list position differs from the page index, and never for
        // stream ad or big video items.
        if (playState == 0 && currentPlayIndex != lastPlayIndex) {
            if (!PlayerItemUtils.isStreamAdItem(currentItem) && !PlayerItemUtils.isBigVideoItem(currentItem)) {
                playVideo(true);
            }
        }
    }

    public boolean isAttached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 176);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 176, this);
        }
        // True when the attach behavior resumed seamlessly; startPlay then only syncs mute.
        return attachBehavior != null && attachBehavior.resumeSeamless();
    }

    public final VideoTabPlayer getPlayListItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 137);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 137, this);
        }
        // Not forced, so a missing child view gives null.
        return findListItemView(false);
    }

    @Override
    public void syncPlayState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            // The controller's activity-pause hook is reused to sync the play state.
            controller.onActivityPause();
        }
    }

    /**
     * 查找当前播放数据对应的列表项
     */
    public final VideoTabPlayer findListItemView(boolean force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 138);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 138, this, force);
        }
        // The current cell wins when it holds the current item and is still attached.
        if (cell != null && currentItem != null && currentItem.equals(cell.getItem())) {
            if (isDetached(cell)) {
                com.tencent.news.log.LogFacade.error("VideoPageLogic", "isFakeViewCommunicatorDetached");
                if (AppUtil.isReleaseChannel()) {
                    new Exception("devuser-getPlayListItemView").printStackTrace();
                }
            } else {
                return cell;
            }
        }
        final View view = getChildViewAt(dataPosition - firstVisiblePosition);
        // Without force, a missing child view ends the lookup with null.
        if (view == null && !force) {
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,view=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            return null;
        }
        VideoTabPlayer galleryListItemView = VideoItemViewUtils.getVideoItemView(view);
        // When the row holds another item, the list is searched by item instead.
        if (currentItem != null && (galleryListItemView == null || !currentItem.equals(galleryListItemView.getItem()))) {
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,galleryListItemView=" + galleryListItemView + ", mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
            galleryListItemView = VideoItemViewUtils.getVideoItemView(findCurrentItemView());
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,new galleryListItemView=" + galleryListItemView);
        }
        if (null == galleryListItemView) {
            com.tencent.news.log.LogFacade.error("VideoPageLogic", "获取视频View错误,galleryListItemView=null, mDataPosition=" + dataPosition + ", first=" + firstVisiblePosition);
        }
        return galleryListItemView;
    }

    public final void reportItem(Item item, String channelID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 259);
        if (redirector != null) {
            redirector.redirect((short) 259, this, item, channelID);
            return;
        }
        // A null item is not reported; the channel is not used.
        if (item == null) {
            return;
        }

        com.tencent.news.ui.listitem.view.ItemHotScoreUtil.applyDefaultUp(item);
    }

    public void resetPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        // The controller resets; initialize calls this after createPlayer.
        if (controller != null) {
            controller.reset();
        }
    }

    public void resetVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this);
            return;
        }
        // Full reset order: the logic resets, keep-screen-on is switched off, the state returns to
        // -1, both video views are hidden and the cell view reset.
        playLogic.onReset();
        postDelayedTask(false);

        playState = -1;
        setPlayBtnEnabled(true);
        setDataPosition(Integer.MAX_VALUE);
        ViewUtils.setVisibilityValue(currentVideoView, View.GONE);
        ViewUtils.setVisibilityValue(videoView, View.GONE);

        if (currentVideoView != null) {
            currentVideoView.reset();
            currentVideoView = null;
        }

        if (videoBehavior != null) {
            videoBehavior.setVideoView(null);
        }

        // The play marker, the item, the host's video view, the cell and the page logic are
        // cleared last.
        this.hasStartedPlay = false;
        this.currentItem = null;

        if (playerHost != null) {
            playerHost.clearVideoView();
        }

        setPlayCell(null);
        if (pageLogic != null) {
            pageLogic.reset();
        }
    }

    public void hideControlLayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 211);
        if (redirector != null) {
            redirector.redirect((short) 211, this);
            return;
        }
        // Only saves progress, not marked complete.
        if (videoPlayer != null) {
            videoPlayer.saveProgress(false);
        }
    }

    public final void playVideo(boolean visibleToUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, visibleToUser);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        // Passes the visibility flag to the controller, which decides whether to play.
        if (controller != null) {
            controller.setVisibleToUser(visibleToUser);
        }
    }

    public void onHide(boolean autoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, autoPlay);
            return;
        }
        // The tips view is detached; play stops unless a scroll requested by scrollToPosition is
        // pending.
        detachTipsView(null);
        if (!scrollPending) {
            stopPlayVideo();
        }
    }

    public final void onInvisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, this);
            return;
        }
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        // The controller releases its player.
        if (controller != null) {
            controller.onPlayerRelease();
        }
    }

    public void onVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this);
            return;
        }
        // Clears the pending scroll; in list state the play button is disabled.
        scrollPending = false;
        if (playState == 0) {
            setPlayBtnEnabled(false);
        }
    }

    public void setVolume(int volume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, volume);
            return;
        }
        // Handed to the controller as given.
        com.tencent.news.video.playlogic.PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            controller.setVolume(volume);
        }
    }

    @NonNull
    @Override
    public TNVideoView getVideoView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 8);
        if (redirector != null) {
            return (TNVideoView) redirector.redirect((short) 8, this);
        }
        return videoView;
    }

    public void scrollToPosition(final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, position);
            return;
        }
        // Header rows are added to the position; the list scrolls there in 200 ms and marks a
        // scroll pending.
        ViewGroup listView = getListContainer();
        if (listView != null) {
            if (listView instanceof PullRefreshListView) {
                final PullRefreshListView listView8 = (PullRefreshListView) listView;
                final int posi = position + listView8.getHeaderViewsCount();
                listView8.smoothScrollToPositionFromTop(posi, 0, 200);
                listView8.setOnScrollPositionListener(new PushOption(listView8, posi));
            } else if (listView instanceof PullRefreshRecyclerView) {
                final PullRefreshRecyclerView listView8 = (PullRefreshRecyclerView) listView;
                final int posi = position + listView8.getHeaderViewsCount();
                listView8.smoothScrollToPositionFromTop(posi, 0, 200);
                listView8.setOnScrollPositionListener(new PushOption(listView8, posi));
            }
            scrollPending = true;
        }
    }

    public void seekTo(int ms) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 221);
        if (redirector != null) {
            redirector.redirect((short) 221, this, ms);
            return;
        }
        // Without a player nothing happens.
        if (videoPlayer != null) {
            videoPlayer.seekTo(ms);
        }
    }

    public final String getItemTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 187);
        if (redirector != null) {
            return (String) redirector.redirect((short) 187, this, item);
        }
        // A list player can swap in another item whose title shows instead; a null item gives an
        // empty title.
        if (getPlayController() instanceof ListVideoPlayer) {
            item = ((ListVideoPlayer) getPlayController()).resolveDisplayItem(item);
        }
        return item != null ? item.getTitle() : "";
    }

    public final void setPlayLogicFlag(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 249);
        if (redirector != null) {
            redirector.redirect((short) 249, this, flag);
            return;
        }
        // Only a list play logic takes the flag.
        com.tencent.news.video.playlogic.VideoPlayLogic logic = playLogic;
        if (logic instanceof com.tencent.news.kkvideo.playlogic.VideoListPlayLogic) {
            ((com.tencent.news.kkvideo.playlogic.VideoListPlayLogic) logic).setFlag(flag);
        }
    }

    public void updateVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 210);
        if (redirector != null) {
            redirector.redirect((short) 210, this);
            return;
        }
        // Comments show only for a list play cell.
        if (cell != null && videoPlayer != null) {
            if (cell instanceof com.tencent.news.video.list.cell.VideoPlayCell
                    && ((com.tencent.news.video.list.cell.VideoPlayCell) cell).isList()) {
                controlLayer.getVideoView().setCommentVisibility(0);
            } else {
                controlLayer.getVideoView().setCommentVisibility(8);
            }
        }
    }

    public void setPlayerMuted(boolean mute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, mute);
            return;
        }
        // The mute flag decides the cover's visibility.
        if (null != videoPlayer && null != videoPlayer.getVideoUi()) {
            videoPlayer.getVideoUi().setCoverVisible(mute);
        }
    }

    public void setDetached(boolean detached) {
        this.isDetached = detached;
    }

    public void setListPosition(int position) {
        this.currentPlayIndex = position;
    }

    public void setPageIndex(int position) {
        this.lastPlayIndex = position;
    }

    public void setPlayerListener(TouchEventBinder listener) {
        // A non-null binder turns the action behavior on.
        this.behaviorHolder = listener;
        this.controlStateHolder.setActive(listener != null);
    }

    public void setPlayBtnEnabled(boolean ena) {
        // Without a cell the button is not touched.
        if (cell != null) {
            cell.setEnablePlayBtn(ena);
        }
    }

    @Override
    public void pause() {
        // Hands a pause to the controller's page-destroy hook.
        PlayLogicCallback playController = getPlayController();
        if (playController != null) {
            playController.onPageDestroy();
        }
    }

    public void setPlayCondition(Func0<Boolean> condition) {
        this.canPlayCondition = condition;
    }

    public View getCurrentPlayerView() {
        return currentPlayerView;
    }

    public void setAutoPlay2(boolean autoPlay2) {
        this.autoPlay2 = autoPlay2;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    public VideoTabPlayer getCurrentCell() {
        return cell;
    }

    public VideoTabPlayer getVideoTabPlayer() {
        return videoTabPlayer;
    }

    /**
     * The player of the video tab channel; PlayLogic clears it when that tab goes away.
     */
    public void setVideoTabChannel(VideoTabPlayer videoTabPlayer) {
        this.videoTabPlayer = videoTabPlayer;
    }

    public NextVideoTip getFullScreenTips() {
        return nextVideoTip;
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.videoInterface = listener;
    }

    public void setVideoView(TNVideoView view) {
        this.videoView = view;
    }

    public void setPlayData(VideoPlayInfo data) {
        // The cell, item, auto-play flag and position are stored first; the state then changes by
        // the current play state.
        LogFacade.w("VideoPageLogic", "setPlayData: " + data);
        setPlayCell((VideoTabPlayer) data.itemHolder);
        currentItem = data.item;
        autoPlay = data.autoPlay;
        setDataPosition(data.position);
        // In states 0 and 2 a replay passes the position to setVolume; in state -1 the -2 marker
        // moves to state 0 and unlocks rotation; other states only unlock rotation.
        if (playState == 2 || playState == 0) {
            if (data.isReplay) {
                setVolume(data.position);
            }
        } else if (playState == -1) {
            if (dataPosition == -2) {
                playState = 0;
                setPlayLogicLocked(false);
            }
        } else {
            setPlayLogicLocked(false);
        }

        // A missing item is logged and reported, with a debug toast, and setup still continues.
        if (currentItem == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("visibleWhere = ")
                    .append(playState)
                    .append(", data.item = ")
                    .append(data.item)
                    .append(", data.pos = ")
                    .append(data.position)
                    .append(", data.auto = ")
                    .append(data.isReplay)
                    .append(", dataPosition = ")
                    .append(dataPosition);
            if (AppUtil.isDebug()) {
                ToastHelper2.getInstance().showWithDuration("[DEBUG] init player params empty! " + builder.toString(), Toast.LENGTH_SHORT);
            }
            LogFacade.e("VideoPageLogic", "init player params item is empty: " + builder);
            AppEnv.getExceptionReporter().reportError(new VideoParamEmptyError(builder.toString()));
        }

        // Items that can enter PiP set the live provider key.
        if (VideoPipManager.canEnterPip(currentItem)) {
            VideoPipManager.setLiveProviderKey();
        }

        KmmBaseFeedsItem feedsItem = currentItem;
        // A recycled player is looked up by the live provider key and the current item's id; its
        // detached holder, if any, is bound below.
        final VideoPlayer newPlayer = PlayerRecycler.getProviderAccepting(
                "provider_key_live",
                feedsItem == null ? "" : feedsItem.getId(), VideoPlayer::freePlayer);
        final VideoPlayerHolder playerHolder =
                newPlayer == null ? null : newPlayer.detachPlayer(17);

        boolean shouldContinuePlay = false;
        // The holder must be bound before initPlayerParams so detachPlayer can decide whether the
        // new playback continues from the recycled player; attachVideo runs only after it.
        if (attachBehavior != null) {
            // detachPlayer's result decides whether the new playback continues from the recycled
            // player.
            attachBehavior.bindVideoHolder(playerHolder);
            shouldContinuePlay = attachBehavior.detachPlayer();
        }

        // 设置跳过广告
        skipAdWidget.bindData(data.item);

        // The source type is the play-for value, the source id the start point, and the continue
        // flag arrives in the share-button slot, which buildVideoParams reads as its same-vid
        // rule.
        initPlayerParams(currentItem, data.channelId, data.sourceType, data.sourceId, data.autoPlay, data.isAutoPlay(), shouldContinuePlay, data.getExtras());
        if (attachBehavior != null) {
            attachBehavior.attachVideo();
        }
        updateVisibility();
        // The main activity's home manager gets the player as its listener.
        if (context instanceof MainActivityHost && videoPlayer != null) {
            VideoPlayerHost mainHomeMgr = ((MainActivityHost) context).getMainHomeMgr();
            if (mainHomeMgr != null) {
                mainHomeMgr.setVideoPlayListener(videoPlayer);
            }
        }
        // The danmu presenter gets the new item and channel.
        if (danmuManager != null) {
            danmuManager.setItem(currentItem, getChannel());
        }
    }

    public void setPlayCell(VideoTabPlayer cell) {
        // A new cell that differs from the current one outside full screen goes through
        // setCommunicator so views are swapped; otherwise it is just stored.
        if (cell != null) {
            this.currentController = null;
        }
        if (cell != null && this.cell != null && this.cell != cell && !isFullScreen()) {
            setCommunicator(cell);
        } else {
            this.cell = cell;
        }
    }

    public void setListItem(VideoPlayable playable) {
        // Only live and series cells become the child cell; anything else clears it.
        if (playable instanceof LiveVideoListItemView) {
            this.currentController = (VideoTabPlayer) playable;
        } else if (playable instanceof VideoTabFullscreenPlayer) {
            this.currentController = (VideoTabPlayer) playable;
        } else {
            this.currentController = null;
        }
    }

    @Override
    public void onMuteChanged(boolean muted) {
        // Muted: the logic drops its player and the current cell's config applies.
        if (muted) {
            playLogic.clearPlayer();
            applyItemConfig(this.cell);
        } else {
            // Unmuted: a non-marker cell is dropped, the list item is found by force, bound, and
            // the logic plays the next item.
            if (!(cell instanceof CellMarker)) {
                setPlayCell(null);
            }
            // A missing item view binds after the next layout pass (see the comment below).
            VideoTabPlayer content = findListItemView(true);
            // If the item view is not laid out yet, binding waits for a global layout pass; the
            // listener removes itself on that first pass and binds the view if it is found then.
            if (content == null) {
                // 列表项尚未布局完成，等布局后再绑定
                getListContainer().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        DetailLayout.this.getListContainer().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        VideoTabPlayer content = DetailLayout.this.findListItemView(true);
                        if (content != null) {
                            DetailLayout.this.setCommunicator(content);
                            DetailLayout.this.applyItemConfig(content);
                        }
                    }
                });
            } else {
                setCommunicator(content);
                applyItemConfig(content);
            }
            playLogic.playNext();
            reset();
        }
    }

    public final void setPauseState(boolean pauseState) {
        PlayLogicCallback playController = getPlayController();
        // The controller learns whether the player is in the background.
        if (playController != null) {
            playController.setInBackground(pauseState);
        }
    }

    public void resume() {
        PlayLogicCallback playController = getPlayController();
        // Tells the controller the ad ended.
        if (playController != null) {
            playController.onAdEnd();
        }
    }

    public void attachViewHolder() {
        // The callback from initVideoListener must exist; initialize builds it.
        videoPlayer.setPlayListener(videoInterface2);
    }

    public void setFullScreenMode(boolean fullscreen) {
        setPlayLogicLocked(fullscreen);
    }

    public void setNextTipListener(NextVideoTipListener listener) {
        this.nextTipListener = listener;
    }

    public void setScrollCallback(PlayerAnim listener) {
        this.ownerListener = listener;
    }

    public void refreshTitle(String text) {
        // Without a player or control layer the title is left unchanged.
        if (videoPlayer == null || controlLayer == null) return;
        // The title shows only for a non-empty text, no suspension, the normal view state and a
        // muted logic; for example title A while unmuted gives an empty title.
        boolean isPlaying = videoPlayer.getState() == 3001;
        if (!StringUtil.isEmpty(text) && !autoPlayPending && isPlaying
                && getPlayLogic() != null  && getPlayLogic().isMute()) {
            updateTitle(text);
        } else {
            updateTitle("");
        }
    }

    public void updateTitle(String title) {
        if (controlLayer != null) {
            controlLayer.getVideoView().setVideoTitle(title);
        }
    }

    public void setVideoSize(@DimenRes int width, @DimenRes int height) {
        // Dimension resources go to the UI manager as margins.
        if (playerHost != null) {
            playerHost.setMarginRes(width, height);
        }
    }

    public void setDataPosition(int position) {
        this.dataPosition = position;
    }

    public void setWindowVisible(boolean visible) {
        if (videoPlayer != null) {
            // The flag turns the UI's ad mode on or off.
            videoPlayer.getVideoUi().setAdMode(visible);
        }
    }

    public void setMuteClickListener(View.OnClickListener listener) {
        if (controlLayer != null) {
            controlLayer.getVideoView().setMuteClickCallBack(listener);
        }
    }

    public void setPlayerStateListener(ToggleListener listener) {
        if (controlLayer != null) {
            // Before createPlayer the listener is dropped.
            playerInterface = listener;
        }
    }

    public void updatePageType(String pageType, boolean eliminateErrorTip) {
        // Without params nothing changes; with the flag set the cover resets too.
        if (videoParams != null) {
            videoParams.setPageType(pageType);
            if (eliminateErrorTip && controlLayer != null) {
                controlLayer.getVideoView().resetCover();
            }
        }
    }

    public void setCollectionListener(SubPageCallback listener) {
        this.collectionHelper = listener;
    }

    /**
     * Marks whether the comment page is shown over the player (isExpandComment).
     */
    public void setCommentPageVisible(boolean visible) {
        this.isExpandComment = visible;
    }

    /**
     * The helper of the video page this layout plays in; null until one is set.
     */
    public VideoPageHelper getDetailHelper() {
        return videoPageHelper;
    }

    public final void postDelayedTask(boolean enable) {
        // The task is made once; later calls cancel the pending run and update its flag, so two
        // calls within 200 ms apply only the last flag.
        if (delayedPlayTask == null) {
            delayedPlayTask = new DelayedPlayTask(context, enable);
        } else {
            TaskBridge.getInstance().removeCallbacks(delayedPlayTask);
            delayedPlayTask.keepScreenOn = enable;
        }
        TaskBridge.getInstance().postDelayed(delayedPlayTask, 200L);
    }

    public final void shareItem(Item item) {
        // Needs a dialog, a context and an item. The thumbs are both excluded and hidden options.
        if (shareHelper != null && context != null && item != null) {
            shareHelper.initViews(context);
            String videoKey = VideoItemUtils.getItemId(item);
            String[] thumbUrls = ShareThumbUtils.buildThumbArray(item, null);
            shareHelper.setExcludedOptions(thumbUrls);
            shareHelper.setHiddenOptions(thumbUrls);
            shareHelper.showShareWithCallback(videoKey, null, item, item.getPageJumpType(), getChannel(), null);
        }
    }

    public final void updatePlayConfig() {
        PlayLogicCallback playController = getPlayController();
        // Portrait is allowed only in state 0, and the player's axis comes from the controller's
        // item position or the ad type.
        playBackConfig.setPortraitEnabled(playState == 0);
        videoPlayer.setController(playBackConfig);
        if (playController != null) {
            videoPlayer.setXYaxis(playController.getItemPosition(currentItem));
        } else {
            videoPlayer.setXYaxis(getItemAdType(currentItem));
        }
    }

    public void setPlayState(int state) {
        // State 0 also puts the player back to the normal view state.
        this.playState = state;
        if (state == 0) {
            videoPlayer.setState(3001);
        }
    }

    public boolean isShareDialogShowing() {
        // False when the context holds no dialog.
        return getContext() instanceof ShareDialogHolder
                && ((ShareDialogHolder) getContext()).getShareDialog() != null
                ? ((ShareDialogHolder) getContext()).getShareDialog().isShowing() : false;
    }

    /**
     * True only with PlayLogic, when the holder's item id, the playing id and the
     * current item id are all non-empty and equal; any other play logic gives false.
     */
    public final boolean isPlayingCurrentItem() {
        VideoPlayLogic logic = playLogic;
        boolean samePlaying = false;
        if (logic instanceof PlayLogic) {
            PlayLogic feedLogic = (PlayLogic) logic;
            VideoTabPlayer holder = feedLogic.getSavedHolder();
            if (holder == null) {
                return false;
            }
            KmmBaseFeedsItem item = holder.getItem();
            String holderItemId = item == null ? "" : item.getId();
            String playingItemId = feedLogic.getSavedItemId();
            if (!TextUtils.isEmpty(playingItemId) && playingItemId.equals(holderItemId)) {
                if (currentItem != null && !StringUtil.isEmpty(currentItem.getId())
                        && currentItem.getId().equals(feedLogic.getSavedItemId())) {
                    samePlaying = true;
                }
            }
        }
        return samePlaying;
    }

    public void updateOutputMute(boolean deRegister) {
        // The second flag is false, so the argument alone decides mute.
        applyOutputMute(deRegister, false);
    }

    public void applyOutputMute(boolean outOfRange, boolean rejectBGPlay) {
        // Mutes when either flag is set, also in the UI; otherwise output is unmuted.
        forceKeyHandling = outOfRange;
        if (outOfRange || rejectBGPlay) {
            videoPlayer.muteOutput();
            controlLayer.getVideoView().setMuteState(true);
        } else {
            videoPlayer.setOutputMute(outOfRange);
        }
    }
    public PlayerStateHolder playerStateHolder;
    public VideoTabPlayer videoTabPlayer;
    public Item item;
    public VideoPageCallback pageCallback;

    /**
     * The item bound for sharing and for the play logic (onPlayLogicModeChanged hands it on).
     */
    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public boolean isLandscapeVideo() {
        // Needs a play logic.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 250);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 250, this);
        }
        return getPlayLogic().isLandscape();
    }

    public final boolean isNormalPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 252);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 252, this);
        }
        // Normal means neither a special play mode nor the detail logic.
        return !PlayerLayoutHelper.isSpecialPlayMode(playLogic) && !(playLogic instanceof VideoDetailPlayLogic);
    }

    public final boolean shouldShowFakeBack(VideoTabPlayer player) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 237);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 237, this, player);
        }
        Object extraInfo;
        // A cell asks for a fake back through show_fake_back.
        if (player != null) {
            extraInfo = player.getExtraInfo("show_fake_back");
        } else {
            extraInfo = null;
        }
        return extraInfo instanceof Boolean && (Boolean) extraInfo;
    }

    public final void scheduleDelayedTask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 162);
        if (redirector != null) {
            redirector.redirect((short) 162, this);
            return;
        }
        // The runnable is built once; each call cancels the pending run and posts it again after
        // the remote timeout.
        if (delayedRunnable == null) {
            delayedRunnable = new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11104, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11104, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    DetailLayout.runDelayedTask(DetailLayout.this);
                }
            };
        }
        cancelDelayedTask();
        TaskBridge.getInstance().postDelayed(delayedRunnable, getAlphaAnimTimeout());
    }

    public void restartPlayback(long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, time);
            return;
        }
        // The time argument is not used: the item plays from -1. The bound item is used, not
        // currentItem.
        PlayController controller = videoPlayer;
        if (controller != null) {
            controller.setState(3001);
            updatePlayConfig();
            if (item != null) {
                PlayLogicCallback callback = getPlayController();
                if (callback != null) {
                    com.tencent.news.video.playlogic.PlayLogicHelper.resolveCallback(callback,
                            com.tencent.news.video.playlogic.behavior.ItemBindListener.class, behaviorController)
                            .bindItem(item);
                    playFromPosition(-1L);
                }
                refreshTitle();
                if (getPlayLogic() instanceof PlayLogic) {
                    ((PlayLogic) getPlayLogic()).bindItem(item);
                }
            }
        }
    }

    public void handleItemChange(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 151);
        if (redirector != null) {
            redirector.redirect((short) 151, this, item);
            return;
        }
        // A null item stops play.
        if (item == null) {
            stopPlayVideo();
        }
    }

    public void handleStopEvent(int playEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 191);
        if (redirector != null) {
            redirector.redirect((short) 191, this, playEvent);
            return;
        }
        if (videoPlayer != null) {
            // restoreVideoAlpha runs before stop, so its work sees the player while it is still active.
            restoreVideoAlpha();
            videoPlayer.stop();
        }
        // Only a series player gets the event code as its mode.
        if (isCurrentSeriesPlaying()) {
            ((VideoTabFullscreenPlayer) currentController).setPlayerMode(playEvent);
        }
    }

    public void onVideoStopped(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 189);
        if (redirector != null) {
            redirector.redirect((short) 189, this, code);
            return;
        }
        // The holder of the player view hears a zeroed stop, then its behaviors and the controller
        // with the code.
        VideoPlayable playable = VideoItemViewUtils.getItemViewHolder(getPlayerView());
        if (playable != null) {
            playable.onVideoStop(0, 0, "");
            notifyListItemBehavior(playable, listener -> dispatchVideoStop(listener));
        }
        PlayLogicCallback controller = getPlayController();
        if (controller != null) {
            controller.onPlayPositionChanged(code);
        }
    }

    public final void updateCoverView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 127);
        if (redirector != null) {
            redirector.redirect((short) 127, this);
            return;
        }
        // A new cover is pushed when none was set or the instance changed.
        CoverView cover = createCoverView(videoInfo);
        if (coverView == null || coverView != cover) {
            coverView = cover;
            controlLayer.getVideoView().setCoverView(coverView);
        }
    }

    public void notifyPlayerState(int playState, boolean userInPauseState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 243);
        if (redirector != null) {
            redirector.redirect((short) 243, new Object[]{this, Integer.valueOf(playState), Boolean.valueOf(userInPauseState)});
            return;
        }
        // The video UI gets the play state and the user-pause flag.
        if (videoPlayer != null) {
            videoPlayer.getVideoUi().updatePlayState(playState, null, null, isLandscapeVideo(), userInPauseState);
        }
    }

    public void onPlayLogicModeChanged(int newMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, newMode);
            return;
        }
        // lastMode takes the play logic callback's play state before the item and play data are
        // applied, so later checks read the mode that is now in effect.
        PlayLogicCallback newPlayLogic = getPlayLogic().getPlayLogicCallback();
        // Needs a play logic whose callback exists.
        lastMode = newPlayLogic.getPlayState();
        getPlayLogic().prepareItem(item);
        updatePlayConfig();
        if (controlLayer != null) {
            controlLayer.getVideoView().setPlayLogicMode(newMode);
        }
        // Outside special modes, an off-Wi-Fi mode that is not 100 or 102 stops play unless the
        // logic keeps playing; in a special mode a keep-playing logic announces the start.
        if (!PlayerLayoutHelper.isSpecialPlayMode(playLogic)) {
            if (!isNetworkErrorCode(newMode) && !NetStatusHelper.isWifi() && !isSpecialPlayLogic()) {
                stopPlayVideo();
            }
        } else if (isSpecialPlayLogic()) {
            notifyVideoStart();
        }
        refreshTitle();
    }

    @Override
    public void onPlayComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 175);
        if (redirector != null) {
            redirector.redirect((short) 175, this);
            return;
        }
        // A completed video restarts from -1.
        restartPlayback(-1L);
    }

    public final void restoreVideoAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, this);
            return;
        }
        // Full alpha is forced only while the delayed fade is still queued.
        if (hasDelayedTask()) {
            cancelDelayedTask();
            ViewUtils.setAlpha(videoView2, 1.0F);
        }
    }

    public final void syncMuteState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
            return;
        }
        // Without a control layer nothing syncs.
        VideoPlayerWrapper wrapper = controlLayer;
        if (wrapper != null) {
            Boolean muteState = wrapper.getVideoView().isMuteState();
            if (muteState != null) {
                // Forced mute takes precedence, so a view that reports unmuted still ends up muted
                // when the player's static mute flag is set. A null mute state leaves the current setting as
                // it is.
                setMuteState(muteState || PlayController.sPlayFlag, true);
            }
        }
    }

    public final void setMuteState(boolean muteState, boolean adjustVolume) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, Boolean.valueOf(muteState), Boolean.valueOf(adjustVolume)});
            return;
        }
        // Without a play logic nothing is muted.
        if (getPlayLogic() == null) {
            return;
        }
        getPlayLogic().setPlaybackFlags(muteState, adjustVolume);
        getPlayLogic().getMuteController().applyMute(muteState);
    }

    public final void updateDanmuSettings() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        // Danmu is filtered by the logic's flag and canPlayItem; the danmu container's clicks
        // follow the same flag.
        if (playLogic != null && danmuManager != null) {
            danmuManager.setFilter(playLogic.enableDanmu(), item -> this.canPlayItem(item));
            if (playerHost != null && playerHost.getVideoUiView() != null) {
                View v = playerHost.getVideoUiView().findViewById(ResIds.danmu_container);
                if (v instanceof VideoDanmuContainer) {
                    ((VideoDanmuContainer) v).enableDanmuClick(playLogic.enableDanmu());
                }
            }
        }
    }

    public void updateFirstItem2(Item item, String itemUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, item, itemUrl);
            return;
        }
        // Both the report info and the player UI's first item are updated together, and only when
        // a player UI exists, so the two never disagree.
        if (videoPlayer != null && videoPlayer.getVideoUi() != null) {
            videoPlayer.updateVideoReport(item);
            videoPlayer.getVideoUi().updateFirstItem(item, itemUrl);
        }
    }

    public final void setVideoViewTranslationY(int translationY) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, this, translationY);
            return;
        }
        // Needs videoView.
        videoView.setTranslationY(translationY);
    }

    public void updateScreenType(VideoInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 184);
        if (redirector != null) {
            redirector.redirect((short) 184, this, info);
            return;
        }
        // Only the current vid updates screen type and the controls flag, which is then pushed to
        // the player.
        VideoValue value = videoInfo;
        if (value != null && info != null) {
            if (!StringUtil.isEqual(value.vid, info.vid)) {
                return;
            }
            if (viewConfig != null) {
                int screenType = info.getScreenType();
                videoInfo.screenType = screenType;
                VideoViewConfig config = viewConfig;
                config.controlsVisible = screenType == 1;
                setViewConfig(config);
            }
        }
    }

    public final void refreshTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 181);
        if (redirector != null) {
            redirector.redirect((short) 181, this);
            return;
        }
        // Uses the title resolved for the current item.
        refreshTitle(getItemTitle(currentItem));
    }

    public void setViewConfig(VideoViewConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 124);
        if (redirector != null) {
            redirector.redirect((short) 124, this, config);
            return;
        }
        // Without a player the config is not applied.
        if (videoPlayer != null) {
            videoPlayer.setViewConfig(config);
        }
    }

    @NonNull
    public Func0<WeiboArticleVideoContainer> getContainerProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 263);
        if (redirector != null) {
            return (Func0) redirector.redirect((short) 263, this);
        }
        // Built once per layout.
        if (containerProvider == null) {
            containerProvider = new Func0() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(11107, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, DetailLayout.this);
                    }
                }

                @Override
                public Object call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11107, (short) 3);
                    if (redirector != null) {
                        return redirector.redirect((short) 3, this);
                    }
                    return createContainer();
                }

                public WeiboArticleVideoContainer createContainer() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11107, (short) 2);
                    if (redirector != null) {
                        return (WeiboArticleVideoContainer) redirector.redirect((short) 2, this);
                    }
                    // The container is made on first use and rebound to this layout on each call.
                    if (DetailLayout.getVideoContainer(DetailLayout.this) == null) {
                        DetailLayout.setVideoContainer(DetailLayout.this, new WeiboArticleVideoContainer(DetailLayout.this.getContext()));
                    }
                    DetailLayout.getVideoContainer(DetailLayout.this).bindVideoPageLogic(DetailLayout.this);
                    return DetailLayout.getVideoContainer(DetailLayout.this);
                }
            };
        }
        return containerProvider;
    }

    @Override
    public boolean isInterceptEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 167);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 167, this);
        }
        // A double-tap like is reported every time.
        new ReportBuilder("boss_double_tap_like_video")
                .put2("channel", getChannel())
                .put2("articleId", ItemStaticMethod.safeGetId(getCurrentItem()))
                .put2("vid", videoInfo != null ? videoInfo.getVid() : "")
                .report();
        // The player view, or its play cell, handles the like when it can; otherwise true.
        View playerView = getPlayerView();
        if (playerView instanceof VideoLikeListener) {
            VideoLikeListener likeListener = (VideoLikeListener) playerView;
            return likeListener.onVideoLike(isFullScreen());
        }
        VideoPlayCell itemView = IVideoItemViewKt.findVideoItem(playerView);
        if (itemView instanceof VideoLikeListener) {
            VideoLikeListener likeListener = (VideoLikeListener) itemView;
            return likeListener.onVideoLike(isFullScreen());
        }
        return true;
    }

    @Override
    public int getPlayerStatus1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        VideoPlayLogic logic = getPlayLogic();
        // 0 without a play logic.
        return logic == null ? 0 : logic.getSeekPosition();
    }

    @Override
    public boolean interceptTouch(MotionEvent event, boolean isComplete) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 53);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 53, new Object[]{this, event, Boolean.valueOf(isComplete)});
        }
        PlayLogicCallback controller = getPlayController();
        // The controller decides; without one nothing is taken.
        return controller != null && controller.onTouch(event, isComplete);
    }

    @Override
    public void onLoopChanged(boolean loop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, loop);
            return;
        }
        // Needs a player.
        videoPlayer.setLoopback(loop);
    }

    @Override
    public boolean canGetSnapshot() {
        // SnapshotPolicy decides for this layout.
        return SnapshotPolicy.isSnapshotAllowed(this);
    }

    /**
     * Drop the player.
     */
    @Override
    public void drop() {
        VideoPlayer.super.freePlayer();
    }

    @Override
    public boolean isPlayerAccept(String tag) {
        // The interface's default decides.
        return VideoPlayer.super.isPlayerAccept(tag);
    }

    public final boolean isNetworkErrorCode(int netMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this, netMode);
        }
        // Only 100 and 102 count.
        return netMode == 100 || netMode == 102;
    }

    public boolean isPreviewMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 93);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 93, this);
        }
        // Always false without a redirector.
        return false;
    }

    /**
     * onRelease and onVisibilityChanged do nothing without a redirector.
     */
    public void onRelease() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 147);
        if (redirector != null) {
            redirector.redirect((short) 147, this);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 196);
        if (redirector != null) {
            redirector.redirect((short) 196, this, visible);
        }
    }

    @Override
    public boolean handleTouch(MotionEvent event, boolean isComplete) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, new Object[]{this, event, Boolean.valueOf(isComplete)});
        }
        // Always false without a redirector.
        return false;
    }

    @Override
    public long getDurationByItem(Item item) {
        // KkVideoItemUtil computes the duration for this layout.
        return KkVideoItemUtil.getDuration(this, item);
    }

    /**
     * Runnable that sets or clears the window's keep-screen-on flag. The layout reuses one
     * instance and updates its flag before each post.
     */
    public static class DelayedPlayTask implements Runnable {
        public boolean keepScreenOn;
        public Context context;

        public DelayedPlayTask(Context context, boolean keepScreenOn) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11116, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, context, Boolean.valueOf(keepScreenOn)});
                return;
            }
            this.keepScreenOn = keepScreenOn;
            this.context = context;
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11116, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            Window dw;
            // A ProxyActivity hands over its real activity; with none the task stops.
            if (context instanceof ProxyActivity) {
                Activity activity = ((ProxyActivity) context).getRealActivity();
                if (activity == null) {
                    return;
                }
                dw = activity.getWindow();
            } else {
                // Any other context must be an Activity.
                dw = ((Activity) context).getWindow();
            }
            if (dw == null) {
                return;
            }
            // 128 即 FLAG_KEEP_SCREEN_ON
            if (keepScreenOn) {
                dw.addFlags(128);
            } else {
                dw.clearFlags(128);
            }
        }
    }
}
