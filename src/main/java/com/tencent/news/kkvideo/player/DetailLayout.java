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
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.widget.nb.view.WeiboArticleVideoContainer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;

import rx.functions.Action1;
import rx.functions.Func0;

@TargetApi(14)
public class DetailLayout implements KkVideoItemSource, SnapshotProvider , TouchInterceptor
        , PlayCountCache.DataListener, PlayControl, TipsViewHost
        , PlayStateFlagListener, VideoInterceptor
        , DarkDetailEnterListener, DarkDetailExitListener , ItemReplaceListener, VideoPlayer, InterceptorCallback {

    @Nullable
    public VideoTabPlayer cell;
    public boolean keyDownPending;
    public Func0<WeiboArticleVideoContainer> containerProvider;
    public WeiboArticleVideoContainer weiboContainer;
    @Nullable
    public VideoDanmuPresenter danmuManager;
    public VideoViewConfig viewConfig;
    public Func0<Boolean> canPlayCondition;
    public DelayedPlayTask delayedPlayTask;
    public boolean forceKeyHandling;
    public ValueAnimator animator;
    public Runnable delayedRunnable;
    @Nullable
    public FullScreenContract fullScreenHelper;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public boolean isDetached;
    public PlayerController pageLogic;
    public PlayerAnim ownerListener;
    public ListCoverView listCoverView;
    public CoverView coverView;
    public boolean isVideoLoaded;
    public NextVideoTip nextVideoTip;
    public VideoPlayerCallback playerCallback;
    public VideoPlayLogic playLogic;
    public TouchEventBinder behaviorHolder;
    public boolean isReusing;
    public int dataPosition;
    public View currentPlayerView;
    public ToggleListener playerInterface;
    public ActionBehavior controlStateHolder;
    public VideoTabPlayer currentController;
    public VideoPlayerWrapper playerWrapper;
    public PlayController videoPlayer;
    @Nullable
    public PlayerAttachBehavior attachBehavior;
    public TNVideoView videoView;
    @Nullable
    public TNVideoView currentVideoView;
    public Item currentItem;
    public TNVideoView videoView2;
    public int itemPosition;
    @Nullable
    public VideoUiManager playerHost;
    public SubPageCallback collectionHelper;
    public ReuseTextureAttachListener videoBehavior;
    public VideoInfo videoInfo;
    public com.tencent.news.qnplayer.ui.widget.PlayerController playerWidget;
    public SkipAdWidget skipAdWidget;
    public VideoParams videoParams;
    public VideoLayoutProvider playBackConfig;
    public DeferredTask deferredTask;
    public boolean autoPlayPending;
    public int playState;
    public boolean autoPlay2;
    public boolean forcePlay;
    public boolean autoPlayEnabled;
    public int lastMode;
    public int containerViewId;
    public boolean scrollPending;
    public boolean hasStartedPlay;
    public boolean isVisibleToUser;
    public int lastPlayIndex;
    public int currentPlayIndex;
    public ProgressListenerRegistry playExperiment;
    public VideoStateListener videoInterface;
    public boolean fullScreenFlag;
    public Item currentItemCopy;
    public int pendingPosition;
    public ItemBindListener behaviorController;
    public VideoModeChangeBehavior modeChangeBehavior;
    public boolean isExpandComment;
    public Context context;
    public boolean experimentEnabled;
    public ShareDialogController shareHelper;
    @Nullable
    public PageModelConverter overlayHolder;

    static {
        // Every method first asks the patch redirector for its own (class id, method index) pair;
        // when a redirector is present it runs instead of the body and the body is skipped, so a
        // change made here has no effect while a patch for that index is installed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 327);
        if (redirector != null) {
            redirector.redirect((short) 327);
        } else {
            // The result is discarded; only the conversion call itself runs here.
            DimenUtils.dp2px(40);
        }
    }

    /**
     * The constructor fills fields in a fixed order: the anonymous listeners and
     * modeChangeBehavior capture this, and the share and overlay lookups at the end read the
     * context stored just before them.
     */
    public DetailLayout(Context context, boolean experimentEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 19);
        if (redirector != null) {
            // When redirected, the constructor returns before any field is set, so every field
            // keeps its Java default (null, false, 0) rather than the values assigned below.
            redirector.redirect((short) 19, new Object[]{this, context, Boolean.valueOf(experimentEnabled)});
            return;
        }
        playerWidget = new com.tencent.news.qnplayer.ui.widget.PlayerController();
        skipAdWidget = new SkipAdWidget(playerWidget);
        videoParams = null;
        playBackConfig = new VideoLayoutProvider();
        DetailLayout layout = this;
        // The task holds a lambda bound to this layout, so the deferred action always runs against
        // this instance.
        deferredTask = new DeferredTask(() -> layout.handleDeferredAction());
        autoPlayPending = false;
        // -1 means no play state has been recorded yet.
        playState = -1;
        autoPlay2 = false;
        forcePlay = false;
        autoPlayEnabled = true;
        // lastMode starts at 1, the same mode bindItem passes to onScreenModeChanged, so the first
        // unbindItem notifies only when the play logic reports a different mode.
        lastMode = 1;
        containerViewId = 1;
        scrollPending = false;
        hasStartedPlay = false;
        // The map is created and never stored, so it holds nothing later code can read.
        new HashMap<>();
        isVisibleToUser = true;
        // Both indexes start at -1, meaning no item has been played yet; valid positions are 0 or
        // above.
        lastPlayIndex = -1;
        currentPlayIndex = -1;
        playExperiment = new ProgressListenerRegistry();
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
                // Routed through the static bridge so the redirect at index 299 also covers calls
                // from this listener.
                DetailLayout.setMuteState(DetailLayout.this, isPlaying, isCompleted);
            }
        };
        fullScreenFlag = false;
        currentItemCopy = null;
        pendingPosition = 0;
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
                // On a non-detail page, binding an item always resets the player to mode 1,
                // whatever mode was active before.
                if (!DetailLayout.isDetailPage(DetailLayout.this)) {
                    DetailLayout layout = DetailLayout.this;
                    // videoPlayer is not null-checked here, unlike in unbindItem, so it must be
                    // set before any item is bound on a non-detail page.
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
                PlayLogicCallback playLogic = DetailLayout.this.getPlayController();
                // Without a play controller there is no mode to compare against, so nothing is
                // sent.
                if (playLogic == null) {
                    return;
                }
                // 模式未变化时不重复通知
                if (DetailLayout.getChannelMode(DetailLayout.this) != playLogic.getPlayState()) {
                    PlayController player = DetailLayout.this.videoPlayer;
                    if (player != null) {
                        player.onScreenModeChanged(playLogic.getPlayState(), null, null, DetailLayout.this.isLandscapeVideo(), DetailLayout.isDetailPage(DetailLayout.this));
                        // The stored mode changes only after the player was told; with a null
                        // player it stays old, so the next unbind tries again.
                        DetailLayout.setChannelMode(DetailLayout.this, playLogic.getPlayState());
                    }
                }
            }
        };
        modeChangeBehavior = new VideoModeChangeBehavior(this, this);
        isExpandComment = false;
        this.context = context;
        this.experimentEnabled = experimentEnabled;
        // The share controller is taken only from a context that holds a share dialog; otherwise
        // shareHelper stays null and callers must allow for that.
        if (context instanceof ShareDialogHolder) {
            // This cast assumes the holder's dialog is a ShareDialogController; any other type
            // throws ClassCastException here in the constructor.
            shareHelper = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
        }
        // overlayHolder is null when no PlayerFactory service is registered, which is why the
        // field is marked Nullable.
        overlayHolder = Services.getMayNull(PlayerFactory.class, factory -> createFromFactory(context, factory));
    }

    /**
     * The static accessors below exist so inner classes and lambdas can reach private members and
     * fields through a redirectable entry point; each one only forwards to the instance member or
     * field.
     */
    public static Item getCurrentItemCopy(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 295);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 295, layout);
        }
        return layout.currentItemCopy;
    }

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
     * Returns the value it stored, in the style of an assignment expression, so callers can chain
     * it.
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

    public static void setMuteState(DetailLayout layout, boolean isPlaying, boolean isCompleted) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 299);
        if (redirector != null) {
            redirector.redirect((short) 299, new Object[]{layout, Boolean.valueOf(isPlaying), Boolean.valueOf(isCompleted)});
            return;
        }
        layout.setMuteState(isPlaying, isCompleted);
    }

    public static void performPlayWithDelay(DetailLayout layout, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 300);
        if (redirector != null) {
            redirector.redirect((short) 300, layout, flag);
            return;
        }
        layout.performPlayWithDelay(flag);
    }

    public static int getChannelMode(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 301);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 301, layout);
        }
        return layout.lastMode;
    }

    /**
     * Returns the new mode rather than the old one.
     */
    public static int setChannelMode(DetailLayout layout, int mode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 303);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 303, layout, mode);
        }
        layout.lastMode = mode;
        return mode;
    }

    public static boolean isDetailPage(DetailLayout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 302);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 302, layout);
        }
        return layout.isDetailPage();
    }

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

    private void detachPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 281);
        if (redirector != null) {
            redirector.redirect((short) 281, this);
            return;
        }
        // attachBehavior is Nullable, yet no check is made here; callers must only detach once a
        // behavior is attached.
        attachBehavior.detach();
    }

    private void onPlayerClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 291);
        if (redirector != null) {
            redirector.redirect((short) 291, this, view);
            return;
        }
        // The collector's before and after hooks bracket the handler so the click is recorded
        // around the mute change.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (isLandscapeVideo()) {
            // A click on a landscape video always mutes; portrait videos keep their current mute
            // state.
            MuteState.setMuted(true);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public static View createHippyView(View view, HippyApiBridge bridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 283);
        if (redirector != null) {
            return (View) redirector.redirect((short) 283, view, bridge);
        }
        // The view is cast to ViewGroup without a check; a view that is not a ViewGroup throws
        // ClassCastException.
        return bridge.createView((ViewGroup) view);
    }

    private VideoMuteControl getMuteHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 293);
        if (redirector != null) {
            return (VideoMuteControl) redirector.redirect((short) 293, this);
        }
        // Depends on getPlayLogic() returning a non-null logic; there is no fallback.
        return getPlayLogic().getMuteControl();
    }

    private Boolean handleTitleClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 287);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 287, this, view);
        }
        // cell is Nullable and read once into a local, so a null cell simply means no title
        // listener.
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
            // TRUE tells the caller the click was consumed; FALSE lets it go on with its default
            // handling.
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private kotlin.Unit restoreViewState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 286);
        if (redirector != null) {
            return (kotlin.Unit) redirector.redirect((short) 286, this);
        }
        PlayController player = videoPlayer;
        // Only view state 3002 is put back to 3001; every other state, and a null player, is left
        // unchanged.
        if (player != null && player.getViewState() == 3002) {
            // This reads the field again instead of the checked local, so it depends on
            // videoPlayer not being changed between the check and this call.
            videoPlayer.setViewState(3001);
        }
        // Unit is returned so the method can serve as a Kotlin function that yields no value.
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Used as the lookup callback in the constructor; it runs only when a PlayerFactory is found.
     */
    public static PageModelConverter createFromFactory(Context context, PlayerFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 294);
        if (redirector != null) {
            return (PageModelConverter) redirector.redirect((short) 294, context, factory);
        }
        return factory.create(context);
    }

    public static kotlin.Unit invokeListener(Action1 action, VideoStatusListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 288);
        if (redirector != null) {
            return (kotlin.Unit) redirector.redirect((short) 288, action, listener);
        }
        // The action is handed the listener, so one Action1 can be applied to each status listener
        // in turn.
        action.call(listener);
        return kotlin.Unit.INSTANCE;
    }

    public static void notifyVideoComplete(VideoStatusListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11117, (short) 289);
        if (redirector != null) {
            redirector.redirect((short) 289, listener);
            return;
        }
        // Completion is always reported with false here.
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
}
