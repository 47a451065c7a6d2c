package com.tencent.news.kkvideo.detail.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.IntentHolder;
import com.tencent.news.actionbar.ShareActionController;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.VideoPageFragment;
import com.tencent.news.kkvideo.detail.collection.VideoAlbumCollection;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionController3;
import com.tencent.news.kkvideo.detail.collection.VideoCollectionParent;
import com.tencent.news.kkvideo.detail.comment.CommentIntentHolder;
import com.tencent.news.kkvideo.detail.comment.KkCommentParent;
import com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper;
import com.tencent.news.kkvideo.detail.recommend.VideoDetailTLRecommendLogic;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleHelper;
import com.tencent.news.kkvideo.detail.relatedarticle.VideoRelatedArticleParent;
import com.tencent.news.kkvideo.detail.sticky.VideoDetailStickyPlayerWidget;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.playlogic.AbstractVideoPlayLogic;
import com.tencent.news.kkvideo.playlogic.PositionListener;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.kkvideo.videotab.VideoRecommendController;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.perf.api.PagePerformanceInfo;
import com.tencent.news.performance.FirstFrameScrollMonitor;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.SplashIconSource;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CellItemPair;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.usergrowth.api.GrowthItemFilter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.video.api.PlayerProgress;
import com.tencent.news.video.api.VideoItemActionListener;
import com.tencent.news.video.fullscreen.presenter.LoadMorePresenter;
import com.tencent.news.video.preload.ListPreloadManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.FragmentEvent;
import java.lang.ref.WeakReference;
import java.util.Map;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import android.content.Intent;
import android.text.TextUtils;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.kkvideo.DetailFooterCell;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.data.VideoDetailPageData;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.kk.VideoDetailTitleBarParams;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.utils.AdVideoStateChecker;
import com.tencent.news.ui.listitem.common.DelayedRefreshEvent;
import com.tencent.news.usergrowth.api.GrowthFilterFactory;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.video.list.cell.VideoPlayCell;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import java.util.List;
import android.app.Activity;
import androidx.annotation.NonNull;
import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.kkvideo.behavior.VideoListScroller;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.common.util.AdDisplayProvider;
import com.tencent.news.ui.listitem.VideoPlayable;
import com.tencent.news.user.feedback.FeedbackTypeChecker;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.IVideoItemViewKt;
import java.util.ArrayList;
import java.util.Iterator;
import android.view.LayoutInflater;
import android.view.ViewStub;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.detail.DarkModeUtils;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.report.CctvArticleReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.video.list.cell.VideoListCell;
import rx.functions.Action2;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import androidx.annotation.CallSuper;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.cache.item.InfoBindingItemList;
import com.tencent.news.kkvideo.detail.data.VideoListLogger;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.widget.LoadAndRetryBarDarkMode;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.perf.api.BizScene;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.view.KkVideoDarkModeViewHolder;
import com.tencent.news.kkvideo.detail.itemview.KkVideoDetailDarkModeItemView;
import com.tencent.news.kkvideo.player.VideoPlayInfo;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.list.cell.CellView;
import com.tencent.news.core.tads.model.IKmmAdFeedsItem;
import com.tencent.news.framework.list.ItemMatchFilter;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.data.VideoDetailRequestManager;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.kkvideo.videotab.recommend.RecommendStrategies;
import com.tencent.news.model.QnKmmModelCompat;
import com.tencent.news.performance.VideoDetailMonitor;
import com.tencent.news.performance.VideoDetailTimer;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.tencent.news.AnimResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.kkvideo.detail.sticky.DarkModeStickyController;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.qnplayer.ui.PlayerUiState;
import com.tencent.news.qnplayer.ui.VideoViewStateKt;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResStrings;
import com.tencent.news.task.entry.TaskBridge;
import android.widget.RelativeLayout;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.landing.SchemeSourceKt;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.performance.LaunchFrameMonitor;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.ui.view.TouchInterceptor;




/**
 * Implements the panel scroll-top callbacks, the dark detail enter/exit animation callbacks and
 * VideoItemActionListener, so list cells, panels and the player all report back to this one
 * controller.
 */
public abstract class BaseVideoDetailController implements VideoItemActionListener, KkCommentParent.OnScrollTopListener, VideoCollectionParent.OnScrollTopListener, VideoRelatedArticleParent.OnScrollTopListener, DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController {

    /** Type of the eventListener field; nothing sets or calls it. */
    public interface OnDetailEventListener {
    }

    /**
     * Holds the controller weakly; message 2 starts the first play.
     */
    public static class DetailControllerHandler extends Handler {

        /**
         * Weak so that a queued message does not keep the controller alive; handleMessage drops
         * the message once the referent is cleared.
         */
        public WeakReference<BaseVideoDetailController> activityRef;

        public DetailControllerHandler(BaseVideoDetailController controller) {
            // When PatchRedirectCenter returns a redirector for this id, the call is forwarded to
            // it and the body is skipped; the same pattern opens most methods in this file.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10869, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, controller);
                return;
            }
            activityRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10869, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, msg);
                return;
            }
            // The controller may already have been collected, in which case the message is
            // ignored.
            if (activityRef.get() == null) {
                return;
            }
            // Only what == 2 is handled. scheduleDelayedHide posts it, and startFirstPlay posts it
            // again while it waits for a player, so startFirstPlay(false) runs as a retry.
            if (msg.what == 2) {
                activityRef.get().startFirstPlay(false);
            }
        }
    }

    /**
     * Footer view of the list, taken in bindViews; when it is a LoadAndRetryBarDarkMode, initView2
     * gives it the page type and a click handler that closes the landing page.
     */
    public LoadAndRetryBar loadRetryBar;

    /**
     * 合集分类和内容
     */
    public VideoCollectionParent collectionParent;

    /**
     * 评论tab
     */
    public KkCommentParent commentParent;

    /**
     * Inflated from a ViewStub by initRelatedArticle on first use; it is null until the
     * related-article panel is first opened.
     */
    public VideoRelatedArticleParent relatedArticleParent;

    /**
     * 下一条提示
     */
    public View rootView;

    /**
     * Share icon; applyTheme sets both of its text colors to white.
     */
    public IconFontView iconFontView;

    /**
     * Text of the next-video tip; showNextTips sets its text and a NextClickListener on every
     * call.
     */
    public TextView titleView;
    /** Adapter of the detail list. */
    public DarkModeDetailAdapter2 adapter;

    /**
     * Player container view from bindViews; hideOverlay sets it to GONE, which resetPage does
     * before refreshing the adapter.
     */
    public FrameLayout overlayContainer;

    /**
     * Divider added in initView2 only when isCommentEnabled() is true; clearPageState removes it
     * under the same check.
     */
    public RecyclerView.ItemDecoration itemDecoration;


    /** Preloads the videos of the list. */
    public ListPreloadManager preloader;

    /**
     * Created by initStickyPlayer only for pages whose isRelatedArticleShown() is true. Its cached
     * position overrides currentIndex in playNext and getNextItem.
     */
    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;

    /**
     * Tip text shown in the title bar's back-button guide; setRemainCount sets it and resetState
     * empties it.
     */
    public String backGuideTag;

    /**
     * VideoListScroller built lazily by getBehaviorHelper and shared with the footer cell and the
     * collection, comment and related-article helpers.
     */
    public PlayerProgress behaviorHelper;

    /**
     * Set through setDarkModeDetailView; ensureTitleBar adds a new title bar to it, and its parent
     * container controls title bar visibility and the player animation.
     */
    public KkDarkModeDetailParentView darkModeParentView;

    public Runnable delayedPlayRunnable;

    /**
     * Set by enterFullScreen and exitFullScreen; onPlaybackEnd uses it to choose the player's
     * full-screen tip over the inline next tip.
     */
    public boolean isFullScreen;

    /**
     * Once true, reportCurrentItemAlgInfo returns at once; clearPageState sets it back to false so
     * the next page can report again.
     */
    public boolean forceReload;

    public boolean isPaused;

    /**
     * Item passed to setPageArgs. The action bar, comment helper, sticky widget and request start
     * use it. getCurrentItem returns the presenter's item instead, which onItemUpdated may
     * replace.
     */
    public Item currentItem;

    /**
     * Filled by resolveDetailTitle while the constructor reads the bundle.
     */
    public String detailTitle;

    /**
     * Launch source from setPageArgs; getVideoId returns this value and the adapter and presenter
     * receive it.
     */
    public String schemeFrom;

    /**
     * Passed to startRequest when loadDetailData has no queued request to use.
     */
    public String detailType;

    /**
     * Holds the item id of the single origin item, not a title; checkSameVideoTitle compares the
     * first id of later lists with it.
     */
    public String lastTitle;

    public boolean dataReady;

    /**
     * Recorded by loadDetailData from the connection state at the moment a request is bound.
     */
    public boolean isNetworkUnavailable;

    /**
     * Set by setPlayerContainer. Many methods call getVideoPageLogic() on it without a null check,
     * so it must be set before list data or player callbacks arrive.
     */
    public VideoPlayerViewContainer playerContainer;

    // ---- Timing ----
    public long startTime;

    /**
     * Created once in restoreState, fed playback progress by reportPlayProgress2 and destroyed in
     * releaseResources2.
     */
    public VideoDetailTLRecommendLogic recommendLogic;

    public String channelId;

    // ---- State ----
    public int currentIndex;

    public int originPlayState;

    public Map<String, String> extraParams;

    /**
     * Each of the three bus subscriptions is created once by subscribeEvents and ends with the
     * fragment's DESTROY event.
     */
    public Subscription dataSubscription;

    public Subscription commentSubscription;

    public Subscription bottomLayerSubscription;

    /**
     * Created on demand by getCollectionState and cleared by releaseResources2.
     */
    public VideoAlbumCollection.VideoCollectionCache collectionCallback;

    public String from;

    public VideoPageFragment.OnPageListener pageListener;

    /**
     * Built by setupPlayLogic only when the presenter has a detail delegate; playVideoItem reports
     * each selected item to it.
     */
    public LoadMorePresenter fullScreenPresenter;

    /**
     * Explicit quit handler from setBaseCallback. The back click prefers it over a QuitCapable
     * host activity.
     */
    public QuitCapable baseCallback;

    /**
     * Built by initActionBar once currentItem is known, and disabled at first. tryPlayOriginItem
     * calls clickComment on it in comment mode.
     */
    public ShareActionController actionBar;

    public OnDetailEventListener eventListener;

    public ViewGroup contentContainer;

    /**
     * Created by initCollectionLogic on first opening. Once it exists, back presses and playNext
     * are first offered to the collection panel.
     */
    public VideoCollectionController3 collectionController;

    /**
     * Found or created by ensureTitleBar; initView2 makes it a scroll-position listener of the
     * list and gives it the title bar params.
     */
    public KkDarkModeTitleBar titleBar;

    // ==================== Comment Function ====================

    public KkCommentViewHelper commentController;

    public View bottomView;


    /**
     * Created by initRelatedArticleController; showCommentForItem uses it right after
     * initRelatedArticle without a null check.
     */
    public VideoRelatedArticleHelper relatedArticleController;

    /**
     * Filter from the GrowthFilterFactory service, or null when the service is absent. When it
     * changes the item list, refreshWebCellList re-binds the adapter and play logic.
     */
    public GrowthItemFilter userGrowthManager;

    /**
     * Created in bindViews(View) on the list and finished in releaseResources.
     */
    public FirstFrameScrollMonitor performanceTracker;

    // ---- Player ----
    @Nullable
    public DetailLayout videoPlayer;

    /**
     * Play logic taken from the player in setupPlayLogic. Every path that changes the adapter's
     * list also updates it, so both keep the same items.
     */
    @Nullable
    public AbstractVideoPlayLogic playLogic2;

    /** Video tab helper. */
    public VideoRecommendController videoTabHelper;

    public PullRefreshRecyclerFrameLayout refreshLayout;

    public FrameLayout frameContainer;

    // ==================== Shared Field Declaration ====================

    public PullRefreshRecyclerView recyclerView;

    /**
     * One-item origin list from initFromOriginItem; checkSameVideoTitle recognizes it by
     * reference, records its id and then sets this back to null.
     */
    public Object cachedData;

    /**
     * Set once the sticky widget is attached to the player, so neither attachment path
     * (applyPlayerItem, initFromOriginItem) attaches it again.
     */
    public boolean hasStickyBound;

    /**
     * Count stored by setRemainCount. Item clicks at position listIndex - 1 or later show the
     * back-button guide.
     */
    public int listIndex;

    /**
     * Marks the back-button guide as already shown; showBackBtnGuide returns early while it is
     * true and resetState clears it.
     */
    public boolean adShown;

    /**
     * Counts initView2 calls so that debug builds can toast when it runs more than once.
     */
    public int initViewCount;

    /**
     * Back button handler. It closes the first open layer (comment, related article, collection)
     * and leaves the page only when none was open.
     */
    public View.OnClickListener clickListener;

    public int position;

    /**
     * Given to VideoDetailPlayLogic in setupPlayLogic; each index it reports becomes currentIndex
     * and moves preloading to that index.
     */
    public PositionListener playLogic;

    /**
     * From setPageArgs. While it is true, tryPlayOriginItem queues until a cell is bound, and
     * startFirstPlay starts nothing.
     */
    public boolean autoPlayEnabled;

    /**
     * Copied from onDataLoaded's unique flag. While it is true, footer clicks do not load more,
     * and bindDetailData turns on adapter autoplay for non-refresh loads.
     */
    public boolean darkModeEntered;

    public boolean onPause;

    // ==================== Dark Mode ====================

    public boolean darkModeActive;

    public boolean isDarkMode;

    /**
     * Returns hasCollectionOrSticky(); the comment and related-article helpers get it as their
     * block or skip condition.
     */
    public Func0<Boolean> autoPlayCondition;

    /**
     * Hides the player's full-screen tips and the inline tip when run. switchVideoItem replaces it
     * with a runnable that plays the next item, and auto-hide then posts that runnable instead.
     */
    public Runnable autoHideTask;

    /**
     * True while the comment layer counts as open, and it starts true. hideComment(boolean) clears
     * it, and the next-tip logic keeps the tip hidden while it is set.
     */
    public boolean showComment;

    /**
     * True between resumeDetailPage and resetPageState. getNavHidden returns it, and the intent
     * listener opens the reply view only while it is true.
     */
    public boolean isFinished;

    /**
     * Becomes true in applyPlayerItem when a list cell is bound to the player. Until then,
     * tryPlayOriginItem and tryAutoOpenCollection only set pending flags, and playVideoItem
     * restores the saved position.
     */
    public boolean isAutoNext;

    /**
     * Scheme parameter from the bundle; getExtraParams parses its query the first time it is
     * asked.
     */
    public String detailUrl;

    /**
     * Item parcelled into the bundle. setPageArgs and onItemUpdated replace it later;
     * resolveDetailTitle and the list logging read it.
     */
    public Item pendingItem;

    /**
     * Performance record passed in the bundle; bindDetailData stamps its source and hands it to
     * LaunchFrameMonitor after each load.
     */
    public PagePerformanceInfo pagePerformance;

    /**
     * 整个详情页
     */
    public KkVideoDetailDarkModeFragment darkModeFragment;

    /**
     * Carries message 2, the delayed first-play retry; releaseResources2 removes every pending
     * message.
     */
    public DetailControllerHandler uiHandler;

    // ==================== Fields ====================

    // ---- Context ----
    public Context context;

    /** Video data manager. */
    public KkVideoDetailPresenter dataManager;

    public BaseVideoDetailController(KkVideoDetailDarkModeFragment darkModeFragment, Bundle bundle) {
        // When a redirector handles the constructor, none of the fields below are set and no
        // subscriptions are made.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, darkModeFragment, bundle);
            return;
        }
        // The delayed run that showNextTips posts (and hideNextTips cancels): the play logic's
        // list is synced with the adapter before the next item plays.
        this.delayedPlayRunnable = () -> syncPlaylist();
        this.cachedData = null;
        this.hasStickyBound = false;
        this.listIndex = 0;
        this.adShown = false;
        this.initViewCount = 0;
        this.clickListener = new View.OnClickListener() {

            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10864, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, BaseVideoDetailController.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10864, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Each hide call returns true when it closed something; the page is left only when
                // none of the three did.
                if (!hideComment(true) && !hideRelatedArticle(true) && !dispatchBackPressed(true, true)) {
                    if (playerContainer != null) {
                        playerContainer.beforeQuitDarkModeDetailPage();
                    }
                    // An attached fragment with slide enabled leaves through the player's animated
                    // back; otherwise the page quits directly.
                    if (BaseVideoDetailController.this.darkModeFragment.isAdded() && BaseVideoDetailController.this.darkModeFragment.slideEnabled) {
                        if (playerContainer != null) {
                            playerContainer.onBack(true);
                        }
                    } else {
                        if (playerContainer != null) {
                            playerContainer.setFragmentIsShowing(false);
                        }
                        // The splash icon source is refreshed with the launch source and item id,
                        // and the subclass hook resets player state before the quit.
                        SplashIconSource.refreshSource(schemeFrom, ItemStaticMethod.safeGetId(currentItem));
                        resetPlayerState();
                        // The explicit QuitCapable callback takes precedence. If none is set,
                        // the code falls back to the host activity, but only when that activity
                        // implements QuitCapable. If neither applies, the click closes
                        // nothing.
                        if (getActivityHost(BaseVideoDetailController.this) != null) {
                            getActivityHost(BaseVideoDetailController.this).quitActivity();
                        } else if (getHostActivity() instanceof QuitCapable) {
                            // Debug builds toast a warning when a host other than NavActivity has
                            // to serve as the quit handler.
                            if (AppUtil.isDebugMode() && !(getHostActivity() instanceof NavActivity)) {
                                ToastHelper2.getInstance().showWithDuration("[ERROR]视频底层页退出未实现quitActivity!!", 0);
                            }
                            ((QuitCapable) getHostActivity()).quitActivity();
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.position = 0;
        // Index reports from VideoDetailPlayLogic land here; setCurrentIndex stores the index and
        // moves preloading.
        this.playLogic = index -> setCurrentIndex(index);
        this.autoPlayEnabled = true;
        this.darkModeEntered = false;
        this.onPause = false;
        this.darkModeActive = false;
        this.isDarkMode = false;
        this.autoPlayCondition = () -> getPlayable();
        this.autoHideTask = new Runnable() {

            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10857, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, BaseVideoDetailController.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10857, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this);
                    return;
                }
                if (playerContainer.getVideoPageLogic() != null) {
                    playerContainer.getVideoPageLogic().getFullScreenTips().hideFullScreenTips();
                }
                // 8 is View.GONE; this hides the inline next-video tip.
                rootView.setVisibility(8);
            }
        };
        this.showComment = true;
        this.isFinished = false;
        this.isAutoNext = false;
        // A failure while reading the bundle is logged and construction continues; fields not read
        // yet keep the defaults set above.
        try {
            this.detailUrl = bundle.getString("scheme_param");
            // Without the key pendingItem is null, and resolveDetailTitle then skips its first
            // branch.
            if (bundle.containsKey("com.tencent.news.detail")) {
                this.pendingItem = (Item) bundle.getParcelable("com.tencent.news.detail");
            } else {
                this.pendingItem = null;
            }
            this.pagePerformance = (PagePerformanceInfo) bundle.getParcelable("page_performance_info");
            // Page creation time is recorded only when the launcher passed performance info.
            if (this.pagePerformance != null) {
                this.pagePerformance.recordPageCreateTime();
            }
            // Runs after pendingItem and detailUrl are read, because both decide which title is
            // chosen.
            resolveDetailTitle();
        } catch (Exception e) {
            LogFacade.errorWithThrowable("BaseVideoDetailController", "Bundle数据解析异常", e);
        }
        // darkModeFragment is assigned only after the bundle block, so nothing in that block can
        // use it.
        this.darkModeFragment = darkModeFragment;
        this.uiHandler = new DetailControllerHandler(this);
        this.context = this.darkModeFragment.getContext();
        // getPageId2 is abstract and is called here from the base constructor, so subclass
        // implementations run before their own field initializers.
        this.dataManager = new KkVideoDetailPresenter(darkModeFragment, getPageId2());
        // Subscriptions bind to the fragment's lifecycle, so they must come after darkModeFragment
        // is set.
        subscribeEvents();
        // The growth filter is requested last; its factory callback captures this controller.
        initUserGrowthService();
    }

    /**
     * Static accessors named access... let code outside the instance reach private or instance
     * members.
     */
    public static void accessPostItemTask(BaseVideoDetailController controller, VideoPlayCell source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 229);
        if (redirector != null) {
            redirector.redirect((short) 229, controller, source);
            return;
        }
        controller.postItemTask(source);
    }

    private void subscribeEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 204);
        if (redirector != null) {
            redirector.redirect((short) 204, this);
            return;
        }
        // Each subscription is made only while its field is null, so calling this again adds no
        // duplicates.
        if (this.dataSubscription == null) {
            // IntentHolder events on the bus open the reply view; bindUntilEvent ends the stream
            // at the fragment's DESTROY.
            this.dataSubscription = RxBus.getDefault().toObservable(IntentHolder.class).compose(this.darkModeFragment.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1() {

                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10858, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, this, BaseVideoDetailController.this);
                    }
                }

                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10858, (short) 3);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 3, this, obj);
                        return;
                    }
                    onIntentEvent((IntentHolder) obj);
                }

                public void onIntentEvent(IntentHolder holder) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10858, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this, holder);
                        return;
                    }
                    // The reply view opens only when both comment parts exist and the page is
                    // resumed (isFinished, read through getNavHidden).
                    if (commentParent != null && commentController != null && getNavHidden(BaseVideoDetailController.this)) {
                        commentParent.showReplyCommentView(holder.intent);
                        if (commentController != null) {
                            commentController.switchToWritingView();
                        }
                    }
                }
            });
        }
        if (this.commentSubscription == null) {
            this.commentSubscription = RxBus.getDefault().toObservable(CommentIntentHolder.class).compose(this.darkModeFragment.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1() {

                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10859, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, this, BaseVideoDetailController.this);
                    }
                }

                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10859, (short) 3);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 3, this, obj);
                        return;
                    }
                    onCommentIntent((CommentIntentHolder) obj);
                }

                public void onCommentIntent(CommentIntentHolder holder) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10859, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this, holder);
                        return;
                    }
                    // CommentIntentHolder events apply the video detail theme and open the comment
                    // dialog; null holders are ignored.
                    if (commentParent != null && holder != null) {
                        commentParent.setVideoDetailTheme();
                        commentParent.showCommentDialogView(holder.intent);
                    }
                }
            });
        }
        if (this.bottomLayerSubscription == null) {
            // CellItemPair events from list cells open the related-article panel for that cell and
            // item through showCommentForItem.
            this.bottomLayerSubscription = RxBus.getDefault().toObservable(CellItemPair.class).compose(this.darkModeFragment.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Action1() {

                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10860, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, this, BaseVideoDetailController.this);
                    }
                }

                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10860, (short) 3);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 3, this, obj);
                        return;
                    }
                    onCellItemPair((CellItemPair) obj);
                }

                public void onCellItemPair(CellItemPair itemPair) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(10860, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this, itemPair);
                        return;
                    }
                    showCommentForItem(itemPair.getCell(), itemPair.getItem());
                }
            });
        }
    }

    /**
     * Ends the intent and comment subscriptions and nulls their fields, so subscribeEvents could
     * make them again; the bottom-layer subscription still ends with the fragment's DESTROY.
     */
    private void unsubscribeEvents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 205);
        if (redirector != null) {
            redirector.redirect((short) 205, this);
            return;
        }
        if (this.dataSubscription != null && !this.dataSubscription.isUnsubscribed()) {
            this.dataSubscription.unsubscribe();
        }
        this.dataSubscription = null;
        if (this.commentSubscription != null && !this.commentSubscription.isUnsubscribed()) {
            this.commentSubscription.unsubscribe();
        }
        this.commentSubscription = null;
        // The comment helper's reply receiver is unregistered along with the subscriptions.
        if (this.commentController != null) {
            this.commentController.unregisterReplyReceiver();
        }
    }

    public static void accessShowBackBtnGuide(BaseVideoDetailController controller, boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, controller, visible);
            return;
        }
        controller.showBackBtnGuide(visible);
    }

    private void enterFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this);
            return;
        }
        // Without a host activity there is no window to change, so the full-screen state stays as
        // it was.
        if (getHostActivity() == null) {
            return;
        }
        LogFacade.warnMessage("BaseVideoDetailController", "fullScreen");
        // The window is made truly full screen unless the page logic's full-screen flag is set
        // or the app is in multi-window mode. For example, with no page logic and not in
        // multi-window, fullScreen is true.
        boolean fullScreen = (playerContainer.getVideoPageLogic() == null || !playerContainer.getVideoPageLogic().isFullScreenFlag()) && !ScreenUtils.isInMultiWindowMode2(context);
        AppEnv.setFullScreen(getHostActivity(), fullScreen);
        // The parent container's title bar is hidden (8 is GONE) while the video fills the screen.
        if (darkModeParentView != null) {
            darkModeParentView.getParentContainer().setTitleBarVisible(8);
        }
        // Comment input is enabled in full screen; exitFullScreen disables it again.
        darkModeFragment.setCommentEnabled(true);
        isFullScreen = true;
        // The sticky widget caches its position on entry; exitFullScreen later asks it to re-sync
        // its scroll state.
        if (stickyPlayerWidget != null) {
            stickyPlayerWidget.cachePosition();
        }
    }

    public static int accessListIndex(BaseVideoDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 231);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 231, controller);
        }
        return controller.listIndex;
    }

    /**
     * Returns the QuitCapable set by setBaseCallback, or null when none was set.
     */
    public static QuitCapable getActivityHost(BaseVideoDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 234);
        if (redirector != null) {
            return (QuitCapable) redirector.redirect((short) 234, controller);
        }
        return controller.baseCallback;
    }

    /**
     * Clears the back-guide count, tag and shown flag and hides the guide, so the guide can be
     * shown again for the next page.
     */
    private void resetState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        listIndex = 0;
        backGuideTag = "";
        adShown = false;
        if (titleBar != null) {
            titleBar.hideBackBtnGuideView();
        }
    }

    private void exitFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, this);
            return;
        }
        if (getHostActivity() == null) {
            return;
        }
        LogFacade.warnMessage("BaseVideoDetailController", "innerScreen");
        AppEnv.setFullScreen(getHostActivity(), false);
        // Title bar visibility and comment disabling both need the parent container; isFullScreen
        // is cleared either way.
        if (darkModeParentView != null && darkModeParentView.getParentContainer() != null) {
            darkModeParentView.getParentContainer().setTitleBarVisible(0);
            darkModeFragment.setCommentEnabled(false);
        }
        isFullScreen = false;
        // Full-screen tips left on screen are hidden when returning to the inline layout.
        if (playerContainer.getVideoPageLogic() != null && playerContainer.getVideoPageLogic().getFullScreenTips() != null) {
            playerContainer.getVideoPageLogic().getFullScreenTips().hideFullScreenTips();
        }
        // While the collection page shows, comment input is turned back on after the disable
        // above.
        if (collectionController != null && collectionController.isPageShowing()) {
            darkModeFragment.setCommentEnabled(true);
        }
        // After leaving full screen, the sticky widget, comment panel and related-article panel
        // refresh state that depends on the layout.
        if (stickyPlayerWidget != null) {
            stickyPlayerWidget.scheduleSyncScrollState();
        }
        if (commentController != null) {
            commentController.refreshIfShown();
        }
        if (relatedArticleController != null) {
            relatedArticleController.onResumeRefresh();
        }
    }

    /**
     * Forwards to tryAutoOpenCollection and returns its result.
     */
    public static boolean accessTryEnterCommentMode(BaseVideoDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, controller);
        }
        return controller.tryAutoOpenCollection();
    }

    /**
     * Supplier for DetailFooterCell; it reads playerContainer at call time, not when the cell is
     * built.
     */
    private VideoPlayer getVideoPageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 223);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 223, this);
        }
        return playerContainer.getVideoPageLogic();
    }

    /**
     * True only when both ids are equal and non-empty, so an item without an id never matches.
     */
    public static Boolean isSameItem(String targetId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 221);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 221, targetId, item);
        }
        return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), targetId);
    }
    /**
     * The video_detail_root container from bindViews. The comment layer and panel stubs are
     * inflated into it, and auto-hide runnables are posted on it.
     */
    public ViewGroup rootView2;

    // ---- UI Container (view references from DetailViewHolder) ----
    public DetailViewHolder detailViews;

    // ---- Callbacks ----
    public VideoPageFragment.Condition2 pageCallback;

    /**
     * Landing page type from setPageArgs' fifth argument; it goes to the title bar params and the
     * adapter.
     */
    public String channelId2;
    public PlayerProgress playerProgress;

    /**
     * Secondary index that onItemAction decodes from a non-positive position (its negation), or -1
     * when none came.
     */
    public int currentIndex2;
    /**
     * currentIndex2 as of the last playVideoItem; onItemAction compares the new one with it to
     * tell a reselection of the same item.
     */
    public int lastPendingIndex;
    /**
     * True when the enter animation ended before a player was attached; attachPlayer or the first
     * global layout then binds the first cell.
     */
    public boolean darkModeAnimPending;

    /**
     * Replaces the play logic's list with the adapter's current items; it does nothing before
     * setupPlayLogic has run.
     */
    private void syncPlaylist() {
        if (playLogic2 != null) {
            playLogic2.setDataList(getListAdapter().getItems());
        }
    }

    /**
     * Factory callback for Services.getMayNull; the filter gets refreshWebCellList as the action
     * to run when its data changes.
     */
    private GrowthItemFilter obtainUserGrowth(GrowthFilterFactory factory) {
        return factory.createFilter(darkModeFragment, () -> refreshWebCellList());
    }

    private void refreshWebCellList() {
        // Nothing to filter before an adapter exists or while it is empty.
        List<Item> itemList = adapter != null ? adapter.getItems() : null;
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        // filterItems receives the list that adapter.getItems() returned; only a true result sends
        // that list back to the adapter and the play logic.
        boolean liveDataSet = userGrowthManager.filterItems(itemList);
        if (liveDataSet) {
            onListDataReceived("WebCell", itemList, null);
            if (playLogic2 != null) {
                playLogic2.setDataList(itemList);
            }
        }
    }

    /**
     * Supplier for DarkModeStickyController, read lazily so that a player attached later is seen.
     */
    private DetailLayout getVideoPlayerLogic() {
        return videoPlayer;
    }

    /**
     * Binds a list cell to the attached player, attaches the sticky widget once, and then flushes
     * pending autoplay and collection requests as visible.
     */
    private void applyPlayerItem(VideoPlayCell cell) {
        if (videoPlayer != null) {
            videoPlayer.setCommunicator(cell);
            videoPlayer.applyItemConfig(cell);
            if (stickyPlayerWidget != null && !hasStickyBound) {
                stickyPlayerWidget.attachToPlayer(videoPlayer);
                hasStickyBound = true;
            }
        }
        // From here on tryPlayOriginItem and tryAutoOpenCollection act at once instead of
        // queueing.
        isAutoNext = true;
        consumePendingState(true);
    }

    /**
     * Callback for VideoListScroller; it stamps the current time as progress on a ListVideoPlayer
     * controller and ignores other controller types.
     */
    private void recordPlayTime() {
        if (videoPlayer != null) {
            PlayLogicCallback playback = videoPlayer.getPlayController();
            if (playback instanceof ListVideoPlayer) {
                ((ListVideoPlayer) playback).onProgressUpdate(System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onEnterDarkDetailPageAnimStart() {
        // A new enter animation drops any binding deferred by an earlier one and makes pending
        // requests wait again until a cell is bound.
        darkModeAnimPending = false;
        isAutoNext = false;
    }

    @Override
    public void onEnterDarkDetailPageAnimStop(boolean completed) {
        // An empty vid makes findItemViewByVid return the first video cell on screen.
        VideoPlayCell item = findItemViewByVid("");
        if (videoPlayer != null) {
            // postItemTask defers the binding to the task dispatcher and ignores a null cell.
            postItemTask(item);
        } else {
            // With no player yet, the binding waits for attachPlayer or the next global layout.
            darkModeAnimPending = true;
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        darkModeAnimPending = false;
    }

    @Override
    public void playNext(boolean isAutoPlay) {
        // Without an adapter there is no next item, so the current video just stops.
        if (adapter == null) {
            if (playerContainer.getVideoPageLogic() != null) {
                playerContainer.getVideoPageLogic().stopPlayVideo();
            }
            return;
        }
        // While the collection panel is visible, it decides what plays next and the list does not
        // move.
        if (collectionController != null && collectionController.isCollectionVisible()) {
            collectionController.notifyPresenterVisible(isAutoPlay);
            return;
        }
        // A cell's own play queue goes first; when it advanced, the list index stays where it is.
        PlayQueue<Item> queue = findPlaylist();
        if (queue != null && queue.playNext(isAutoPlay)) {
            return;
        }
        // The sticky player's cached next position wins over currentIndex; it is stored one less
        // because moveToNextAndPlay moves forward by one from currentIndex.
        if (stickyPlayerWidget != null) {
            int nextInList = stickyPlayerWidget.getCachedPosition(true);
            if (nextInList >= 0) {
                currentIndex = nextInList - 1;
            }
        }
        moveToNextAndPlay(isAutoPlay);
        // A delayed list refresh is posted 200 ms later, and preloading moves to the new index.
        DelayedRefreshEvent.postRefreshDelayed(200);
        if (preloader != null) {
            preloader.preloadAt(currentIndex);
        }
    }

    @Override
    public boolean onBackPressed(boolean isTaskRoot) {
        // With force false, dispatchBackPressed hides a collection panel with animation and
        // reports the event as not consumed.
        return dispatchBackPressed(false, isTaskRoot);
    }

    /**
     * Replaces the view holder; bindViews() can then copy its references into the fields.
     */
    public void setPageState(DetailViewHolder template) {
        detailViews = template;
    }

    @Override
    public void onItemAction(VideoTabPlayer vtPlayer, Item item, int position, boolean isReorder, boolean isAutoPlay, boolean isVideoAd) {
        // Without a page logic nothing can play, so the action is ignored.
        if (playerContainer.getVideoPageLogic() == null) {
            return;
        }
        final boolean startListLoading;
        boolean sameItem;
        // -10000 marks a list that is still loading; the position is treated as 0 and the play
        // branch below is taken.
        if (position == -10000) {
            startListLoading = true;
            position = 0;
        } else {
            startListLoading = false;
        }
        currentIndex2 = -1;
        // A positive position goes to the subclass hook. Zero or a negative value stores its
        // negation in currentIndex2 and plays at 0; for example, -3 gives currentIndex2 3 and
        // position 0.
        if (position > 0) {
            onItemPositionChanged(item, position);
        } else {
            currentIndex2 = -position;
            position = 0;
        }
        // It counts as the same item when the index matches and either no secondary index came or
        // it equals the one from the last playVideoItem.
        sameItem = (currentIndex == position) && (currentIndex2 == -1 || currentIndex2 == lastPendingIndex);
        // Reselecting the same item before it is prepared does not restart play; off Wi-Fi the
        // network tip is shown instead.
        if (!startListLoading && (sameItem) && (!playerContainer.getVideoPageLogic().isVideoPrepared())) {
            if ((sameItem) && (!NetStatusHelper.isWifi()) && !playerContainer.getVideoPageLogic().isVideoPrepared()) {
                new NetworkTipsConfig.NetworkTipsBuilder(context)
                        .setPlayerListener(playerContainer.getVideoPageLogic())
                        .setCallback(playerContainer.getVideoPageLogic())
                        .setText(VideoItemUtils.getItemId(item))
                        .show();
            }
        } else {
            // The item's ad video type, or 0 without play info, is passed as the play type.
            int playType = item.getPlayVideoInfo() != null ? item.getPlayVideoInfo().adVideoType : 0;
            playVideoItem(vtPlayer, item, position, isReorder, isAutoPlay, playType);
            // After binding, resumeCurrentPlay passes currentIndex to the page logic and the
            // subclass is told the item has focus.
            resumeCurrentPlay();
            onItemFocused(item);
        }
    }

    /**
     * True when the ad service reports a video item or the item has a non-empty video id;
     * playVideoItem returns early for anything else.
     */
    public final boolean isAdItem(Item item) {
        AdVideoStateChecker adChecker = Services.get(AdVideoStateChecker.class);
        return ((adChecker != null) && (adChecker.isVideoItem(item)))
                || ((item != null) && (!TextUtils.isEmpty(VideoItemUtils.getItemId(item))));
    }

    /**
     * Ignores its arguments and returns the network autoplay policy; onPlayProgress reports
     * progress only when it is true, and subclasses may override it.
     */
    public boolean checkPlayAllowed(long itemTime, long itemSize, int flags) {
        return VideoAutoPlayPolicy.isAutoPlayNetworkAllowed();
    }

    /**
     * True while the parent container's player animation runs, or when the adapter, container or
     * page logic is missing; otherwise it is the page logic's playing state. Progress reports stop
     * when this is true.
     */
    public final boolean isDetailPlaying() {
        if (darkModeParentView != null && darkModeParentView.getParentContainer().getPlayerAnim() != null
                && darkModeParentView.getParentContainer().getPlayerAnim().isAnimating()) {
            return true;
        } else if ((adapter != null) && (playerContainer != null) && (playerContainer.getVideoPageLogic() != null)) {
            return playerContainer.getVideoPageLogic().isPlaying();
        } else {
            return true;
        }
    }

    /**
     * The subclass builds the adapter and bindAdapter wires it to this controller before it is
     * returned.
     */
    public final DarkModeDetailAdapter2 setupListAdapter() {
        DarkModeDetailAdapter2 listAdapter = createListAdapter();
        bindAdapter(listAdapter);
        return listAdapter;
    }

    public void initActionBar() {
        // Needs currentItem; setPageArgs calls this right after setting it, and the action bar
        // starts disabled.
        if (currentItem == null) {
            return;
        }
        actionBar = new ShareActionController(ItemStaticMethod.safeGetId(currentItem), context, getExtraParams());
        actionBar.setEnabled(false);
        actionBar.dispatchActions();
    }

    /**
     * Sends the new comment count twice: a broadcast with item and comment ids, and a list
     * write-back event of type 6 keyed by the comment id.
     */
    public void sendCommentNumberRefresh(Context context, Item item, int count) {
        Intent intent = new Intent();
        intent.setAction("refresh.comment.number.action");
        intent.putExtra("refresh_comment_number", count);
        if (item != null) {
            intent.putExtra("refresh_comment_item_id", item.getId());
            intent.putExtra("refresh_comment_id", item.getCommentid());
        }
        BroadcastUtil.sendBroadcastSafely(context, intent);
        ListWriteBackEvent.create(6).putLong(ItemHelper.Helper.safeGetCommentId(item), count).post();
    }

    /**
     * Each pending flag is cleared once it is consumed; pendingAutoPlay stays set while the page is
     * not visible, so it waits for the next visible call. The result is true if either action
     * succeeded.
     */
    public final boolean consumePendingState(boolean isVisible) {
        boolean result = false;
        if (pendingAutoPlay && isVisible) {
            result = tryPlayOriginItem();
            pendingAutoPlay = false;
        }
        // Opening the collection does not wait for visibility, unlike the autoplay above.
        if (pendingOpenCollection) {
            result |= tryAutoOpenCollection();
            pendingOpenCollection = false;
        }
        return result;
    }

    public final void resetPage() {
        hideOverlay();
        refreshAdapter();
    }

    /**
     * Clears the holder's views first, so detailViews must be set; the adapter then redraws every
     * row.
     */
    public void refreshAdapter() {
        detailViews.clearViews();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public VideoDetailTitleBarParams buildTitleBarParams() {
        VideoDetailTitleBarParams params = new VideoDetailTitleBarParams();
        params.setAlbumExp(false);
        params.setChannelId(channelId);
        params.setPageType(getPageId2());
        params.setSchemeFrom(schemeFrom);
        params.setLandingPageType(channelId2);
        params.setDetailItemModel(getDetailItemModel());
        // The article id is an empty string when no currentItem has been given.
        params.setArticleId(currentItem == null ? "" : currentItem.getId());
        return params;
    }

    public DetailFooterCell createVideoDetailHelper() {
        // The footer cell gets the sticky widget and a supplier of the page logic, so it sees a
        // player attached later.
        return new DetailFooterCell(getContext(), getPageId2(), stickyPlayerWidget,
                this::getVideoPageLogic);
    }

    public void initPreloader() {
        // Needs the list and the adapter, so initView2 calls it only after the adapter is
        // attached.
        preloader = new ListPreloadManager(recyclerView, getListAdapter(), getPageId2(), 3);
    }

    public final void initStickyPlayer() {
        // Created at most once, only for pages whose isRelatedArticleShown() is true, and stored
        // in detailViews so bindViews() can restore it.
        if (isRelatedArticleShown() && stickyPlayerWidget == null) {
            stickyPlayerWidget = new VideoDetailStickyPlayerWidget(context, rootView2, recyclerView);
            detailViews.stickyPlayerWidget = stickyPlayerWidget;
        }
    }

    /**
     * Stores an index reported by the play logic and moves preloading to it.
     */
    private void setCurrentIndex(int index) {
        currentIndex = index;
        refreshCurrentIndex();
    }

    /**
     * Preloading follows the index the play logic moved to, as playNext does after advancing.
     */
    private void refreshCurrentIndex() {
        if (preloader != null) {
            preloader.preloadAt(currentIndex);
        }
    }

    private Boolean getPlayable() {
        return hasCollectionOrSticky();
    }

    /**
     * Static accessors below let anonymous listeners read and write fields through the class.
     */
    static public boolean getDarkModeEntered(BaseVideoDetailController controller) {
        return controller.darkModeEntered;
    }

    static public boolean getNavHidden(BaseVideoDetailController controller) {
        return controller.isFinished;
    }

    /**
     * Returns the value it just assigned.
     */
    static public boolean setDarkModeActive(BaseVideoDetailController controller, boolean active) {
        return controller.darkModeActive = active;
    }

    static public VideoPageFragment.Condition2 getVideoPageListener(BaseVideoDetailController controller) {
        return controller.pageCallback;
    }

    static public boolean getDarkModeAnimPending(BaseVideoDetailController controller) {
        return controller.darkModeAnimPending;
    }

    static public boolean setDarkModeAnimPending(BaseVideoDetailController controller, boolean active) {
        return controller.darkModeAnimPending = active;
    }

    static public void bindVideoCell(BaseVideoDetailController controller, VideoPlayCell cell) {
        controller.applyPlayerItem(cell);
    }
    public String remainTip;
    public int remainCount;
    public boolean videoStreamEnabled;

    /**
     * Queues message 2 so that DetailControllerHandler calls startFirstPlay(false) after delayMs;
     * removing first keeps at most one message queued.
     */
    public final void scheduleDelayedHide(long delayMs) {
        uiHandler.removeMessages(2);
        Handler handler = uiHandler;
        handler.sendMessageDelayed(handler.obtainMessage(2), delayMs);
    }

    /**
     * Ignores its arguments and checks currentIndex against the adapter size; reportPlayProgress2
     * stops before onPlayProgress when it is true.
     */
    public boolean isIndexInvalid(long duration, long position, int index) {
        return currentIndex < 0 || currentIndex >= adapter.getDataCount();
    }

    public void moveToNextAndPlay(boolean isAuto) {
        currentIndex++;
        int size = adapter.getDataCount();
        // Past the end, currentIndex is parked on the last item and nothing plays. For example,
        // with size 5 the index goes from 4 to 5 and is set back to 4.
        if (currentIndex < 0 || currentIndex >= size) {
            currentIndex = size - 1;
            return;
        }
        if (playerContainer.getVideoPageLogic() == null) {
            return;
        }
        // The current item view gets its play button enabled again before play moves on.
        if (playerContainer.getVideoPageLogic().getCurrentItemView() != null) {
            playerContainer.getVideoPageLogic().getCurrentItemView().setEnablePlayBtn(true);
        }

        Item item = adapter.getItemAt(currentIndex);
        if (item == null) {
            return;
        }
        AdDisplayProvider adDisplayProvider = Services.get(AdDisplayProvider.class);

        // A stream item that is not a video is never played here.
        if (isVideoStreamItem(item)) {
            // With the page visible the item is skipped by recursion; each call moves one step and
            // stops at the end clamp.
            if (isPageVisible()) {
                moveToNextAndPlay(isAuto);
                return;
            }

            // In full screen the move goes through playNextVideo, which hides the tips and calls
            // playNext again.
            if (playerContainer.getVideoPageLogic().isFullScreen()) {
                playNextVideo();
                return;
            }

            // Stream items whose order source the ad display service supports also move on through
            // playNextVideo.
            if (item instanceof IStreamItem && adDisplayProvider != null
                    && adDisplayProvider.isSupported(((IStreamItem) item).getOrderSource())) {
                if (isAuto) {
                    int childCount = recyclerView.getChildCount();
                    if (childCount > 0 && currentIndex + 1 < size) {
                        recyclerView.getChildAt(childCount - 1);
                    }
                }
                playNextVideo();
                return;
            }
        }
        // The subclass sees the item before it is played.
        onItemBound(item);
        // In full screen the item is bound straight to the player, and on success the preload
        // range is set to 1 around the new index.
        if (playerContainer.getVideoPageLogic().isFullScreen()) {
            if (playNextVideoAd(isAuto, item, currentIndex)) {
                if (preloader != null) {
                    preloader.setPreloadRange(1);
                    preloader.preloadAt(currentIndex);
                }
            }
            return;
        }

        // Otherwise a matching cell on screen starts playing; when none is on screen, the list
        // scrolls to the item.
        if (playMatchingItemView(isAuto, item)) {
            return;
        }

        scrollToCurrentItem();
    }


    /**
     * Scans on-screen cells for one whose data id equals the item's. A manual move stops the
     * current video first; an auto move starts play only when the network policy allows. Returns
     * true when any cell matched, even if play did not start.
     */
    public boolean playMatchingItemView(boolean isAuto, Item item) {
        boolean hasPending = false;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            VideoPlayCell childView = IVideoItemViewKt.findVideoItemAt(recyclerView, i);
            if (childView != null) {
                KmmBaseFeedsItem dataItem = childView.getDataItem();
                if (dataItem != null && TextUtils.equals(dataItem.getId(), item.getId())) {
                    if (!isAuto) {
                        playerContainer.getVideoPageLogic().stopPlayVideo();
                    }
                    if (!isAuto || VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
                        childView.startPlay(false);
                    }
                    hasPending = true;
                }
            }
        }
        return hasPending;
    }

    /**
     * Turns the time left into whole seconds and passes it with the next item to onPlaybackEnd.
     * For example, position 57000 and duration 60000 give 3, which is under 5, so the next tip
     * shows.
     */
    public void reportPlayProgress(long position, long duration, int index) {
        Item itemAt = getNextItem();
        if (itemAt != null) {
            onPlaybackEnd((duration - position) / 1000L, itemAt);
        }
    }

    /**
     * Cancels the pending auto-hide and records the pause time in startTime.
     */
    public final void pauseAutoHide() {
        if (rootView2 != null && autoHideTask != null) {
            rootView2.removeCallbacks(autoHideTask);
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Posts the auto-hide again with what is left of a 3000 ms window, never less than 0. For
     * example, 1200 ms after startTime it posts with 1800 ms.
     */
    public final void resumeAutoHide() {
        if (rootView2 != null && autoHideTask != null) {
            long time = System.currentTimeMillis();
            long delay = 3000L - (time - startTime);
            delay = Math.max(0L, delay);
            rootView2.postDelayed(autoHideTask, delay);
        }
    }

    public void onDislikeResult(ShareParams params) {
        // Acts only when number1 is 1 and the disliked id is in the adapter; number2 equal to 1
        // also passes the id to feedback handling.
        if (params.getNumber1() == 1) {
            String dislikeId = params.getText1();
            if (adapter.findItem(item -> isSameItem(dislikeId, item)) != null) {
                adapter.notifyDataChanged();
                if (params.getNumber2() == 1) {
                    FeedbackTypeChecker.handleFeedbackType(dislikeId);
                }
            }
        }
    }

    public void playNextVideo() {
        // The tips are hidden first so that neither stays over the new item, and the move then
        // counts as an autoplay.
        hideTips();
        playNext(true);
    }

    /**
     * A negative count and a zero count both leave listIndex at 0. Only zero also calls
     * showBackBtnGuide(false), and a positive count is stored as given. The tip is stored in
     * backGuideTag in every case.
     */
    public void setRemainCount(int count, String tip) {
        listIndex = 0;
        backGuideTag = tip;
        if (count >= 0) {
            if (count == 0) {
                showBackBtnGuide(false);
            } else {
                listIndex = count;
            }
        }
    }

    // 移除列表中与当前详情条目相同的条目
    public void removeDuplicateOfCurrentItem(ArrayList<Item> list) {
        // Items are matched by video id, and an item whose current id is empty removes nothing.
        if (dataManager != null && list != null && list.size() != 0) {
            Item item = dataManager.getCurrentItem();
            String currentId = VideoItemUtils.getItemId(item);
            if (item != null && !TextUtils.isEmpty(currentId)) {
                Iterator<Item> iterator = list.iterator();
                // Removal goes through the iterator, so the list is changed in place and every
                // entry with that id is removed, not just the first.
                while (iterator.hasNext()) {
                    Item next = iterator.next();
                    if (next != null && currentId.equals(VideoItemUtils.getItemId(next))) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Returns the first child of the detail list that is a video cell, or null.
     */
    public VideoPlayCell findFirstVideoItemView() {
        if (detailViews.pullRefreshView != null) {
            for (int i = 0; i < detailViews.pullRefreshView.getChildCount(); i++) {
                VideoPlayCell cell = IVideoItemViewKt.findVideoItemAt(detailViews.pullRefreshView, i);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    public VideoPlayCell findCurrentItemView() {
        // While the collection page shows, its cell is the current one.
        if (collectionController != null && collectionController.isPageShowing()) {
            return collectionController.getCollectionItemView();
        }
        if (recyclerView == null) {
            return null;
        }
        // Otherwise it is the on-screen cell whose data id equals the adapter item at
        // currentIndex, or null when that item is scrolled off.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            VideoPlayCell child = IVideoItemViewKt.findVideoItemAt(recyclerView, i);
            if (child instanceof VideoPlayCell) {
                String id = child.getDataItem().getId();
                Item playItem = adapter.getItemAt(currentIndex);
                if (TextUtils.equals(id, ItemStaticMethod.safeGetId(playItem))) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * For each child it tries the view lookup first, then a VideoPlayable stored in the view's
     * tag, and returns the first hit.
     */
    public VideoPlayable findFirstPlayerItemHolder() {
        ViewGroup rv = recyclerView;
        int size = rv != null ? rv.getChildCount() : 0;
        for (int index = 0; index < size; index++) {
            View itemView = recyclerView.getChildAt(index);
            VideoPlayable playerVideoItem = IVideoItemViewKt.findListItemView(itemView);
            if (playerVideoItem != null) {
                return playerVideoItem;
            }
            if (itemView.getTag() instanceof VideoPlayable) {
                return (VideoPlayable) itemView.getTag();
            }
        }
        return null;
    }

    /**
     * An empty vid returns the first video cell; otherwise it returns the cell whose item vid
     * equals vid, or null.
     */
    public VideoPlayCell findItemViewByVid(String vid) {
        VideoPlayCell holder = null;
        int size = recyclerView != null ? recyclerView.getChildCount() : 0;
        for (int index = 0; index < size; index++) {
            holder = IVideoItemViewKt.findVideoItemAt(recyclerView, index);
            if (holder == null) {
                continue;
            }
            if (TextUtils.isEmpty(vid)) {
                break;
            }
            Item dataItem = holder.getDataItem();
            String vidWithChildren = "";
            if (dataItem != null) {
                vidWithChildren = dataItem.getVideoVid();
            }

            if (vid.equals(vidWithChildren)) {
                break;
            }
            // holder is reset after each miss, so a loop that ends without a match returns null.
            holder = null;
        }
        return holder;
    }

    public void hideOverlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this);
            return;
        }
        ViewUtils.setVisibilityValue(overlayContainer, View.GONE);
    }

    public Activity getHostActivity() {
        return darkModeFragment.getActivity();
    }

    /**
     * Uses the play info's ad video type when it is set or when index > 0. Only index 0 with type
     * 0 is classified by the item; for example, no play info and article type "4" give 1, and a
     * special video gives 16.
     */
    public int getVideoType(Item item, int index) {
        int videoType = item.getPlayVideoInfo() != null
                ? item.getPlayVideoInfo().adVideoType : 0;
        if (index > 0 || videoType != 0) {
            return videoType;
        }
        if (item.isVideoSpecial()) {
            return 16;
        }
        if ("4".equals(item.getArticletype())) {
            videoType = 1;
        } else if ("109".equals(item.getArticletype())) {
            videoType = 256;
        }
        return videoType;
    }

    public DarkModeDetailAdapter2 getListAdapter() {
        return adapter;
    }

    public int getDetailIndex() {
        // Returns the presenter's total count, or 0 without a presenter.
        return dataManager != null ? dataManager.getTotalCount() : 0;
    }

    @Override
    public boolean onScrollTop() {
        // Scroll-top of the related-article panel hides it without forcing.
        return hideRelatedArticle(false);
    }

    /**
     * A swipe that leaves the collection panel's list at its top hides the panel, as a back press does.
     */
    @Override
    public boolean onScrollToTop(boolean isTop) {
        return dispatchBackPressed(isTop, false);
    }

    public ViewGroup getRecyclerContainer() {
        return recyclerView;
    }

    public String getChannelId() {
        return channelId;
    }

    @NonNull
    public VideoAlbumCollection.VideoCollectionCache getCollectionState() {
        // Created on first use, so callers never get null.
        if (collectionCallback == null) {
            collectionCallback = new VideoAlbumCollection.VideoCollectionCache();
        }
        return collectionCallback;
    }

    public Context getContext() {
        return context;
    }

    public KkVideoDetailPresenter getDetailDataProvider() {
        return dataManager;
    }

    @Nullable
    public Item getCurrentItem() {
        // Returns the presenter's current item, which onItemUpdated replaces, not the currentItem
        // field.
        return getDetailItem();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Nullable
    public KkVideoDetailItemModel getDetailItemModel() {
        return dataManager != null ? dataManager.getDetailItemModel() : null;
    }

    public String getDetailSessionId() {
        return dataManager != null ? dataManager.getPlayVideoId() : null;
    }

    public String getDetailRefId() {
        return dataManager != null ? dataManager.getVideoSource() : null;
    }

    public KkDarkModeDetailParentView getDarkModeParentView() {
        return darkModeParentView;
    }

    public Item getDetailItem() {
        return dataManager != null ? dataManager.getCurrentItem() : null;
    }

    public KkCommentViewHelper getCommentController() {
        return commentController;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public PlayerProgress getBehaviorHelper() {
        // Built on the first call with the list held at that moment, so it should be first called
        // after bindViews.
        if (behaviorHelper == null) {
            behaviorHelper = new VideoListScroller(getContext(), () -> recordPlayTime(), recyclerView);
        }
        return behaviorHelper;
    }
    public DarkModeDetailAdapter2 mAdapter;
    /**
     * Set true when showVideoDetail opens the comment view and returned by isShowComment; it is
     * separate from showComment.
     */
    public boolean mShowComment;
    public VideoPlayerViewContainer mPageLogic;
    public int itemIndex;
    /**
     * Cache for getExtraParams.
     */
    public Map<String, String> mExtraParams;
    @Nullable
    public DetailLayout mVideoPlayer;
    public boolean mIsPageActivated;
    public int mCurrentIndex;
    public boolean mIsPaused;
    public Func0<Boolean> mAutoPlayCondition;
    public boolean mHasRelatedData;
    public String mDetailUrl;
    public Item firstItem;

    @Nullable
    public Item getNextItem() {
        // A cell's play queue answers first, with its own current item.
        final PlayQueue<Item> find = findPlaylist();
        if (find != null) {
            return find.getCurrentItem();
        }
        int page = currentIndex;
        final VideoDetailStickyPlayerWidget stickyWidgetPlayer = stickyPlayerWidget;
        boolean fromSticky = false;

        // For example, a cached position of 4 makes page 3, and the next item is row 4.
        if (stickyWidgetPlayer != null) {
            // A non-negative cached position from the sticky player wins over currentIndex; it is
            // one past the playing row, so page becomes that position minus one. For example, a
            // cached position of 4 makes page 3.
            int saveIndex = stickyWidgetPlayer.getCachedPosition(false);
            if (saveIndex >= 0) {
                page = saveIndex - 1;
                fromSticky = true;
            }
        }
        // page at or past the last index means there is no next item. For example, 4 items give
        // max 3, so page 3 returns null.
        int max = adapter.getDataCount() - 1;
        if (page >= max) {
            return null;
        }
        // Without a sticky position, page falls back to currentIndex, so the bound check above
        // and the lookup below use the same index.
        if (!fromSticky) {
            page = currentIndex;
        }
        final Item next = adapter.getItemAt(page + 1);
        final int dataCount = adapter.getDataCount();
        // Video stream items are skipped; the first item after them is the next one.
        if (isVideoStreamItem(next)) {
            page++;
            for (int i = page + 1; i < dataCount; i++) {
                Item item = adapter.getItemAt(i);
                if (!isVideoStreamItem(item)) {
                    return item;
                }
            }
            return null;
        }

        return next;
    }

    public VideoRelatedArticleHelper getRelatedArticleLogic() {
        return relatedArticleController;
    }

    public ViewGroup getContentContainer() {
        return this.rootView2;
    }

    public Map<String, String> getExtraParams() {
        // Parsed once from detailUrl; while detailUrl is empty it stays null and is tried again on
        // each call.
        if (this.mExtraParams == null && !StringUtil.isEmpty(this.detailUrl)) {
            this.mExtraParams = WebDetailParams.parseQueryParams(detailUrl);
        }
        return mExtraParams;
    }

    public String getVideoId() {
        // Returns schemeFrom; scheme source checks use it as the page source.
        return this.schemeFrom;
    }

    public boolean isShowComment() {
        return mShowComment;
    }

    @Override
    public void showVideoDetail(VideoPlayCell cell, Item item, String commentId, boolean z) {
        // Nothing opens while the player is full screen.
        if (isPlayerFullScreen()) {
            return;
        }
        KkDarkModeTitleBar bar = titleBar;
        if (bar != null) {
            bar.hideTitleBarInCommentMode();
        }
        KkVideoDetailPresenter presenter = dataManager;
        if (presenter != null) {
            presenter.updateCommentFields(true);
        }
        VideoPlayerViewContainer container = playerContainer;
        if (container != null) {
            // The player is detached from its list cell while the comment view is open.
            container.getVideoPageLogic().setDetached(true);
        }
        // initComment inflates the comment layer on first use and creates commentController, which
        // the lines below use without null checks.
        initComment();
        VideoPlayerViewContainer container1 = playerContainer;
        if (container1 != null && container1.getVideoPageLogic() != null) {
            // The comment parent becomes the player's listener, and the page logic is told the
            // comment page is visible.
            playerContainer.getVideoPageLogic().setPlayerListener(commentParent);
            playerContainer.getVideoPageLogic().setCommentPageVisible(true);
        }
        mShowComment = true;
        if (AppUtil.isDebug()) {
            LogFacade.i("BaseVideoDetailController", "onCommentClick mShowComment:" + mShowComment,
                    new Throwable());
        }
        darkModeFragment.setCommentEnabled(true);
        // Old comment data is cleared before the helper gets the fragment and shows the comments
        // for this cell and item.
        commentController.clearData();
        commentController.setDetailFragment(darkModeFragment);
        KkCommentViewHelper helper = commentController;
        VideoPlayerViewContainer container2 = playerContainer;
        helper.showComment(cell, item, commentId, container2 == null ? null : container2.getVideoPageLogic(), z, collectionController);
        commentController.reapplyTheme();
        VideoCollectionController3 collection = collectionController;
        if (collection != null) {
            // The collection is told it is no longer visible while the comments cover it.
            collection.getCollectionInvisible();
        }
        boolean isDark = DarkModeUtils.isDarkMode(context);
        // The status bar is set for the in-cell case, with the dark-mode flag passed as
        // isScrollHeader.
        applyImmersiveStatusBar(getContext(), true, isDark);
    }

    @Nullable
    public final PlayQueue<Item> findPlaylist() {
        // The play queue comes from the player's current VideoTabPlayer when it is a cell; with no
        // player it falls back to the current on-screen cell, and any other player type yields
        // null.
        if (playerContainer.getVideoPageLogic() != null) {
            VideoTabPlayer player = playerContainer.getVideoPageLogic().getVideoTabPlayer();
            if (player instanceof VideoPlayCell) {
                return IVideoItemViewKt.getPlayList((VideoPlayCell) player);
            }
            if (player == null) {
                VideoPlayCell current = findCurrentItemView();
                if (current != null) {
                    return IVideoItemViewKt.getPlayList(current);
                }
            }
        }
        return null;
    }

    @Nullable
    public VideoDetailStickyPlayerWidget getStickyPlayerWidget() {
        return stickyPlayerWidget;
    }

    public int getPageIndex() {
        KkVideoDetailPresenter presenter = this.dataManager;
        if (presenter != null) {
            // Returns the presenter's list count, or 0 without a presenter.
            return presenter.getListCount();
        }
        return 0;
    }

    @Nullable
    public VideoListCell getCurrentVideoCell() {
        return adapter == null ? null : adapter.getDetailCellView();
    }

    /**
     * Applies fresh network data of the origin item: comment count broadcast, hot score
     * write-back, player title and play info, and the collection and sticky views.
     */
    public void updateItem(@NonNull final Item item) {
        final int videoCommentNum = ItemStaticMethod.getVideoCommentNum(item);
        this.sendCommentNumberRefresh(this.getContext(), item, videoCommentNum);
        item.putExtraData("is_video_first_net_item", Boolean.TRUE);
        final int hotValue = ItemHotScoreUtil.getHotValue(item);
        // The hot value is written back to the list under the item's hot key as an event of type
        // 13.
        ListWriteBackEvent.create(13).putLong(ItemHotScoreUtil.getHotKey(item), hotValue).post();
        if (this.videoPlayer != null) {
            final Item currentItem = this.videoPlayer.getCurrentItem();
            if (currentItem != null) {
                this.videoPlayer.refreshTitle(item.getTitle());
            }
            // Play info is copied only into a player item with the same id that has none yet, so
            // existing play info is kept.
            if (currentItem != null && currentItem.getPlayVideoInfo() == null && currentItem.getId().equals(item.getId())) {
                currentItem.setPlayVideoInfo(item.getPlayVideoInfo());
            }
            this.videoPlayer.updateScreenType(item.getPlayVideoInfo());
            this.videoPlayer.updateFirstItem2(item, this.getPageId2());
            CctvArticleReporter.reportCctvArticle(this.context, item);
        }
        if (this.collectionController != null) {
            this.collectionController.updateCurrentItem(item);
        }
        if (this.stickyPlayerWidget != null) {
            this.stickyPlayerWidget.rebindItem(item);
        }
    }

    /**
     * Exits the comment helper, runs the unforced hide of both panels, then refreshes the sticky
     * widget's scroll state.
     */
    public void hideComment() {
        if (this.commentController != null) {
            this.commentController.exitComment();
        }
        this.hideComment(false);
        this.hideRelatedArticle(false);
        final VideoDetailStickyPlayerWidget stickyWidget = this.stickyPlayerWidget;
        if (stickyWidget != null) {
            stickyWidget.refreshScrollState();
        }
    }

    public void hideTips() {
        // playerContainer must be non-null; only its page logic may be absent.
        if (this.playerContainer.getVideoPageLogic() != null) {
            this.playerContainer.getVideoPageLogic().getNextVideoTip().hideFullScreenTips();
        }

        View view = this.rootView;
        // Only a tip that is not already GONE is hidden.
        if (view != null && view.getVisibility() != View.GONE) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    public void bindAdapter(@NonNull DarkModeDetailAdapter2 adapter) {
        // The footer cell gets the scroll helper through bindPageView before the adapter receives
        // it.
        DetailFooterCell createVideoDetailHelper = createVideoDetailHelper();
        bindPageView(createVideoDetailHelper);
        adapter.setVideoCell(createVideoDetailHelper);
        adapter.setChannel(channelId);
        adapter.setVideoHelper(this);
        adapter.setVisible(true);
        // The detail navigator is cleared explicitly, so the adapter keeps none from an earlier
        // binding: this list is already the detail page.
        adapter.setPlayerCallback(null);
        // The page logic is read now; attachPlayer sets it again once a player exists.
        adapter.setPlayerController(this.playerContainer.getVideoPageLogic());
        // Cells ask for the next video through playNextVideo, which hides the tips first.
        adapter.setPlayNextAction(this::playNextVideo);
        adapter.setItemClickAction2(new Action2<Item, Integer>() {
            @Override
            public void call(Item item, Integer integer) {
                // This applies only when the list index is positive. A click on the last row or
                // later shows the back button guide. For example, with index 5, positions 4 and
                // above trigger it.
                if (BaseVideoDetailController.accessListIndex(BaseVideoDetailController.this) > 0
                        && integer.intValue() >= BaseVideoDetailController.accessListIndex(BaseVideoDetailController.this) - 1) {
                    BaseVideoDetailController.accessShowBackBtnGuide(BaseVideoDetailController.this, true);
                }
            }
        });
    }

    public void initCollection(boolean z) {
        if (this.collectionParent == null) {
            // The stub is inflated only on first use, and the found parent is stored in
            // detailViews for initCollectionLogic.
            ViewStub viewStub = (ViewStub) this.rootView2.findViewById(VideoViewIds.collectionViewStub);
            if (viewStub != null) {
                viewStub.inflate();
            }
            this.collectionParent = (VideoCollectionParent) this.rootView2.findViewById(VideoViewIds.collectionParent);
            this.detailViews.collectionParent = this.collectionParent;
        }
        // The listener is set on every call, so a panel restored through bindViews() also reports
        // to this controller.
        this.collectionParent.setOnScrollTopListener(this);
        initCollectionLogic(z);
    }

    public void initCollectionLogic(boolean z) {
        // Created once, with the presenter's play video id; z is passed through to the controller
        // unchanged.
        if (this.collectionController == null) {
            KkVideoDetailPresenter presenter = this.dataManager;
            String str = presenter == null ? null : presenter.getPlayVideoId();
            this.collectionController = new VideoCollectionController3(getHostActivity(), channelId, this.detailViews.collectionParent, this, getDarkModeParentView(), this.playerContainer, str, getPageId2(), z);
            this.collectionController.setVideoApi(getBehaviorHelper());
        }
    }

    public void initComment() {
        if (this.commentParent == null) {
            ViewStub viewStub = (ViewStub) this.rootView2.findViewById(ResIds.commentViewStub);
            int i = -1;
            if (viewStub != null) {
                // The stub's index is kept so that the comment layer can be inserted at the same
                // place among the siblings.
                i = this.rootView2.indexOfChild(viewStub);
            }
            // Inflated without a parent so that it can be added at the stub's index below.
            View inflate = LayoutInflater.from(this.context).inflate(VideoDrawableIds.drawableId21, null);
            this.commentParent = (KkCommentParent) inflate.findViewById(VideoViewIds.commentParent);
            // -1 is MATCH_PARENT, so the layer fills the root in both directions.
            ViewUtils.setLayoutSize(inflate, -1, -1);
            // Put the comment layer where the stub was, so it keeps its place among the siblings.
            if (i != -1) {
                this.rootView2.addView(this.commentParent, i);
            } else {
                this.rootView2.addView(this.commentParent);
            }
            this.detailViews.commentParent = this.commentParent;
        }
        this.commentParent.setOnScrollTopListener(this);
        initCommentLogic();
    }

    public void initCommentLogic() {
        // Created once; the presenter refresh, block condition and scroll helper are applied again
        // on every call.
        if (this.commentController == null) {
            this.commentController = new KkCommentViewHelper(this.darkModeFragment.getCommentManager(), getHostActivity(), this.currentItem, channelId, this.detailViews.commentParent, this.darkModeFragment);
        }
        this.commentController.refreshPresenter();
        this.commentController.setBlockCondition(this.autoPlayCondition);
        this.commentController.setListApi(getBehaviorHelper());
    }

    public void bindListeners() {
        // Needs titleBar, refreshLayout and recyclerView, so it runs after bindViews.
        this.titleBar.setBackBtnClickListener(this.clickListener);
        this.refreshLayout.setRetryButtonClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Retry requests data again unless a page callback's check() claims the click.
                if (BaseVideoDetailController.getVideoPageListener(BaseVideoDetailController.this) == null
                        || !BaseVideoDetailController.getVideoPageListener(BaseVideoDetailController.this).check()) {
                    BaseVideoDetailController.this.dataManager.requestData(true);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.recyclerView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int i) {
                // Footer clicks load more only while dark mode has not been entered; returning
                // true marks the click as handled.
                if (!BaseVideoDetailController.getDarkModeEntered(BaseVideoDetailController.this)) {
                    BaseVideoDetailController.this.dataManager.refreshDataIfNeeded();
                    return true;
                }
                return false;
            }
        });
    }

    public void bindPageView(DetailFooterCell cell) {
        cell.setVideoPlayHelper(getBehaviorHelper());
    }

    public void initRelatedArticle() {
        if (this.relatedArticleParent == null) {
            // Same lazy inflation as initCollection; the found parent is stored in detailViews for
            // the controller.
            ViewStub viewStub = (ViewStub) this.rootView2.findViewById(ResIds.relatedArticleViewStub);
            if (viewStub != null) {
                viewStub.inflate();
            }
            this.relatedArticleParent = (VideoRelatedArticleParent) this.rootView2.findViewById(VideoViewIds.relatedArticleParent);
            this.detailViews.relatedArticleParent = this.relatedArticleParent;
        }
        this.relatedArticleParent.setOnScrollTopListener(this);
        initRelatedArticleController();
    }
    public int targetMediaPosition;

    public void initRelatedArticleController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, this);
            return;
        }
        if (relatedArticleController == null) {
            // Created once; the skip condition and scroll helper are applied again on every call.
            relatedArticleController = new VideoRelatedArticleHelper(getHostActivity(), channelId, detailViews.relatedArticleParent);
        }
        relatedArticleController.setSkipCondition(autoPlayCondition);
        relatedArticleController.setVideoListController(getBehaviorHelper());
    }

    /**
     * 加载相关视频列表（以当前item请求列表首页）
     */
    public void loadRelatedItem() {
        dataManager.requestData(false);
    }

    public void disablePullRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        // Issues the same non-forced request as loadRelatedItem.
        dataManager.requestData(false);
    }

    public void resolveDetailTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 212);
        if (redirector != null) {
            redirector.redirect((short) 212, this);
            return;
        }
        // Page jump type "108" with related video info takes its title from that info; the shared
        // sDefaultText is cleared so a later page does not reuse it.
        if (pendingItem != null && "108".equals(pendingItem.getPageJumpType()) && pendingItem.getTl_video_relate() != null) {
            detailTitle = VideoMatchInfo.getDetailTitle(pendingItem.getTlVideoRelate());
            WebDetailParams.sDefaultText = "";
        } else if (!WebDetailParams.isShowVideoTitle(getExtraParams())) {
            detailTitle = "";
        } else {
            // Otherwise the shared default text is taken and cleared, so it is used by one page
            // only.
            detailTitle = WebDetailParams.sDefaultText;
            WebDetailParams.sDefaultText = "";
        }
    }

    public void ensureTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Reuses a title bar already in the activity by id, or creates one and adds it at the top
        // of darkModeParentView; either way it is brought to front.
        Activity activity = (Activity) context;
        KkDarkModeTitleBar bar = (KkDarkModeTitleBar) activity.findViewById(ResIds.dark_mode_title_bar);
        if (bar == null) {
            bar = new KkDarkModeTitleBar(context);
            bar.setId(ResIds.dark_mode_title_bar);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.gravity = Gravity.TOP;
            darkModeParentView.addView(bar, params);
        }
        bar.bringToFront();
        titleBar = bar;
        detailViews.titleBar = bar;
    }

    public final void initVideoTabController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this);
            return;
        }
        // Created once; attachPlayer and onRecommendDataLoaded use it right after this call
        // without a null check.
        if (videoTabHelper == null) {
            videoTabHelper = new VideoRecommendController(this, playerContainer.getDarkDetailLogic(), darkModeFragment.getChannel());
        }
    }

    public void initView2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // Debug builds toast when this runs more than once.
        initViewCount++;
        if (AppUtil.isDebug() && initViewCount > 1) {
            ToastHelper2.getInstance().showWithDuration("initView调用多次", 0);
        }
        // The sticky widget must exist before the adapter is built, since the footer cell gets it.
        initStickyPlayer();
        if (adapter == null) {
            adapter = setupListAdapter();
        }
        recyclerView.setAdapter(adapter);

        // The footer stays hidden until data arrives; handleListData and onLoadError turn it on
        // again.
        recyclerView.getmFooterImpl().setNeverShow(true);
        recyclerView.setOnScrollPositionListener(titleBar);
        recyclerView.setCanScrollList(true);
        // The presenter listens to the adapter.
        adapter.setListener(dataManager);
        if (loadRetryBar instanceof LoadAndRetryBarDarkMode) {
            ((LoadAndRetryBarDarkMode) loadRetryBar).setPageType(getPageId2());
            ((LoadAndRetryBarDarkMode) loadRetryBar).setCompleteClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10851, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, BaseVideoDetailController.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10851, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(v);
                    LandingBackHelper.closeLandingPage(schemeFrom, context);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }

        recyclerView.setOnScrollPositionListener(dataManager);
        titleBar.updateTitleBar(buildTitleBarParams());
        // Clears any player state listener left over from earlier use.
        playerContainer.getVideoPageLogic().setPlayerStateListener(null);

        // Preloader, overlay reset and adapter refresh need the adapter to be on the list first.
        initPreloader();
        resetPage();
        onItemUpdateRequest(currentItem);

        // The divider is added only for pages with comments enabled; clearPageState removes it
        // under the same check.
        if (isCommentEnabled()) {
            itemDecoration = new ListDividerDecoration(context);
            recyclerView.addItemDecoration(itemDecoration);
        }

        // One-time layout listener: on the first layout after a deferred enter animation it binds
        // the first video cell to the player and removes itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public boolean handled;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10861, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseVideoDetailController.this);
                } else {
                    handled = false;
                }
            }

            @Override
            public void onGlobalLayout() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10861, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // handled stops a second binding on versions where the listener cannot be removed.
                if (!handled && getDarkModeAnimPending(BaseVideoDetailController.this)) {
                    VideoPlayCell target = findItemViewByVid("");
                    // Both a player and a cell are needed; without them it waits for a later
                    // layout.
                    if (videoPlayer == null || target == null) {
                        return;
                    }
                    handled = true;
                    BaseVideoDetailController.bindVideoCell(BaseVideoDetailController.this, target);
                    videoPlayer.updatePageType(getPageId2(), true);
                    setDarkModeAnimPending(BaseVideoDetailController.this, false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @CallSuper
    public void bindViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, view);
            return;
        }
        // Ensure title bar
        ensureTitleBar();
        rootView2 = view.findViewById(ResIds.video_detail_root);
        detailViews.container = rootView2;
        overlayContainer = view.findViewById(VideoViewIds.player_container);
        detailViews.playerContainer = overlayContainer;
        bottomView = view.findViewById(VideoViewIds.bottom_view);
        detailViews.bottomView = bottomView;
        refreshLayout = view.findViewById(ResIds.pull_refresh_layout);
        detailViews.pullRefreshFrame = refreshLayout;
        recyclerView = (PullRefreshRecyclerView) refreshLayout.getPullRefreshRecyclerView();
        detailViews.pullRefreshView = recyclerView;
        refreshLayout.showState(3);

        // The footer is the list's own foot view.
        loadRetryBar = recyclerView.getFootView();
        detailViews.loadRetryBar = loadRetryBar;
        rootView = rootView2.findViewById(ResIds.divider);
        detailViews.divider = rootView;
        titleView = rootView2.findViewById(ResIds.title_text);
        detailViews.titleText = titleView;
        iconFontView = rootView2.findViewById(ResIds.share_icon);
        detailViews.shareIcon = iconFontView;
        // The sticky container comes from the holder, not from the view.
        frameContainer = detailViews.stickyContainer;
        performanceTracker = new FirstFrameScrollMonitor(BizScene.VideoDetailPage, recyclerView);
    }

    public boolean isVideoAutoPlayAllowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 138);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 138, this);
        }
        // True when the network is available and the page logic's isPlayerAvailable() is false;
        // showCommentForItem opens nothing in that case.
        return NetStatusHelper.isAvailable() && NetStatusHelper.isAvailable()
                && playerContainer != null && playerContainer.getVideoPageLogic() != null && !playerContainer.getVideoPageLogic().isPlayerAvailable();
    }

    public boolean isVideoStreamItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 194);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 194, this, item);
        }
        // Stream items that are not video items; next-item lookups skip them.
        return item instanceof IStreamItem && !((IStreamItem) item).isVideoItem(false);
    }

    public Boolean hasCollectionOrSticky() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 143);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 143, this);
        }
        // Either a collection controller or a sticky widget is enough; this is the autoplay block
        // condition.
        return collectionController != null || stickyPlayerWidget != null;
    }

    public boolean isPlayerFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 168);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 168, this);
        }
        // Needs both playerContainer and its page logic.
        return playerContainer.getVideoPageLogic().isFullScreen();
    }

    public final boolean isVideoAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 104);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 104, this);
        }
        // Checks the next item, not the current one; playVideoItem stores the result as the
        // is_next_video_ad_cell extra.
        Item item = getNextItem();
        return item != null && item.isAdvert() && ((IAdvert) item).isVideoItem(false);
    }

    public boolean isCollectionShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 146);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 146, this);
        }
        if (collectionController == null) {
            return false;
        }
        return collectionController.isCollectionVisible();
    }

    public boolean isRelatedArticleShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 147);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 147, this);
        }
        return relatedArticleController != null && relatedArticleController.isCommentVisible();
    }

    public boolean isBackGuideShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return titleBar != null && titleBar.isShowingBackBtnGuideView();
    }

    public boolean isDarkTitleBar(Context context, boolean inCell, boolean isScrollHeader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 73);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 73,
                    new Object[]{this, context, Boolean.valueOf(inCell), Boolean.valueOf(isScrollHeader)});
        }
        // Inside a cell, a scroll header or a sticky widget gives false; otherwise a matching
        // scheme source gives true only with a non-default skin.
        if (inCell) {
            if (isScrollHeader) {
                return false;
            }
            if (stickyPlayerWidget != null) {
                return false;
            }
            if (SchemeSourceChecker.checkSource(getVideoId(), channelId2)) {
                return !SkinHelper.isDefaultTheme();
            } else {
                return false;
            }
        }
        // outside a cell the status bar follows the bar skin or the app theme
        if (!BarSkinManager.isSkinEnabled()) {
            return ThemeSettingsHelper.getInstance().isDayMode();
        } else {
            return BarSkinColorHelper.isStatusBarLightMode();
        }
    }

    public final boolean isDarkChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 191);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 191, this);
        }
        // Compares the page id through the factory's jump-type check.
        return VideoDetailControllerFactory.isValidJumpType(getPageId2());
    }

    public final void onListDataReceived(String tag, List<Item> source, @Nullable List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this, tag, source, list);
            return;
        }
        // Source items get default processing and are copied into a new InfoBindingItemList for
        // the adapter; list, when given, is only what gets logged.
        ListItemUtils.processListDefault(source);
        InfoBindingItemList dataList = new InfoBindingItemList();
        CollectionUtils.addAllIfAny(dataList, source);
        List<Item> itemList = (null == list) ? source : list;
        VideoListLogger.logVideoList(getPageId2(), pendingItem, "收到 " + tag + " 数据：" + NewsChannelLog.dumpItemList(itemList));
        adapter.setItems(dataList);
        // The adapter is told the page resumed after each new list.
        adapter.onPageResumed();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        if (commentController != null) {
            // Activity results go to the comment helper, which handles quick photo picks.
            commentController.onQuickPhotoResult(requestCode, resultCode, data);
        }
    }

    public void onItemRemoved(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 193);
        if (redirector != null) {
            redirector.redirect((short) 193, this, index);
            return;
        }
        // Keeps currentIndex on the same item after a removal at or before it. For example, index
        // 4 and a removal at 2 give 3.
        if (currentIndex >= index) { currentIndex--; }
    }

    public void onPageHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this);
            return;
        }
        if (dataManager != null) {
            // The presenter's comment fields are restored when the page is hidden.
            dataManager.restoreCommentFields();
        }
    }

    public void handleConfigChange(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, newConfig);
            return;
        }
        boolean showing = darkModeParentView != null
                && darkModeParentView.getParentContainer().isFragmentShowing();
        // Only in multi-window mode (as VideoRelatedArticleHelper), and only while the
        // fragment is showing, are children updated.
        if (ScreenUtils.isInMultiWindowMode2(getHostActivity())) {
            if (showing) {
                if (commentController != null) {
                    commentController.onConfigChanged(newConfig);
                }
                if (relatedArticleController != null) {
                    relatedArticleController.onConfigurationChanged(newConfig);
                }
                if (adapter != null) {
                    adapter.onPageResumed();
                }
            }
        }
    }

    public void notifyTitleBarDataReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this);
            return;
        }
        // The title bar receives the presenter's item model.
        titleBar.onDataReady(getDetailItemModel());
    }

    public LoadMorePresenter loadMorePresenter;
    public View hintView;
    public TextView hintTextView;

    /**
     * Releases the page's resources.
     */
    @CallSuper
    public void releaseResources() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 130);
        if (redirector != null) {
            redirector.redirect((short) 130, this);
            return;
        }
        // clearPageState ends in releaseResources2, so the adapter and monitor are released after
        // the panels.
        clearPageState();
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (performanceTracker != null) {
            performanceTracker.finish();
        }
    }



    /** Stop all background preloading. */
    public void stopPreloading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this);
            return;
        }
        if (preloader != null) {
            // Stops all preloading.
            preloader.stopAll();
        }
    }

    // ==================== Back Logic ====================

    /**
     * Dispatch the back press event to the collection panel.
     *
     * @param force Whether the collection panel is hidden only if it is visible
     * @param fromBottomTab Whether it is triggered through the bottom tab
     * @return Whether the back event is consumed
     */
    public boolean dispatchBackPressed(boolean force, boolean fromBottomTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 151);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 151,
                    new Object[]{this, Boolean.valueOf(force), Boolean.valueOf(fromBottomTab)});
        }
        if (collectionController != null) {
            if(playerContainer != null){
                // Every non-empty dispatch un-suspends the player first.
                playerContainer.getVideoPageLogic().setSuspended(false);
            }
            // Unforced, it hides with animation and still reports not consumed; forced, it is
            // consumed only when hideIfVisible actually hid the panel.
            if (!force) {
                collectionController.hideCollectionAnimated(true);
            } else if (collectionController.hideIfVisible(fromBottomTab)) {
                return true;
            }
        }

        return false;
    }

    public boolean hideComment(boolean hideAll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 153);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 153, this, hideAll);
        }
        // In the base class isCommentShowing() is false, so the status bar uses false as
        // isScrollHeader.
        boolean isVideoTop = isCommentShowing();

        // With no reply view shown, status bar, showComment, player suspension and the reply
        // receiver are reset before the back press goes to the helper.
        if (commentController != null && !commentController.isReplyShown()) {
            applyImmersiveStatusBar(getContext(), true, isVideoTop);
            showComment = false;
            if (AppUtil.isDebugMode()) {
                LogFacade.errorWithThrowable("BaseVideoDetailController",
                        "onHideCommentView mShowComment:" + showComment, new Throwable());
            }
            if(playerContainer != null){
                playerContainer.getVideoPageLogic().setSuspended(false);
            }

            // Unregister the reply list receiver
            commentController.unregisterReplyReceiver();
        }

        // First try to close the comment/reply list within the commentController
        if (commentController != null && commentController.handleBackPress(hideAll)) {

            applyImmersiveStatusBar(getContext(), true, isVideoTop);

            commentController.showWritingOnly();

            // The presenter's comment fields are restored only once the whole comment view is
            // closed, not just a reply list.
            if (dataManager != null) {
                if (!commentController.isCommentShown()) {
                    dataManager.updateCommentFields(false);
                }
            }

            return true;
        }
        return false;
    }

    public boolean hideRelatedArticle(boolean hideAll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 149);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 149, this, hideAll);
        }
        // Status bar and player suspension are reset before the helper decides; it returns true
        // only when a visible panel was hidden.
        applyImmersiveStatusBar(getContext(), true, isCommentShowing());
        if(playerContainer != null){
            playerContainer.getVideoPageLogic().setSuspended(false);
        }

        return relatedArticleController != null && relatedArticleController.hideIfVisible(hideAll);
    }

    /** Opens the clicked list item unless it is a dark mode video cell. */
    public void onListItemClick(BaseViewHolder viewHolder, ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, viewHolder, dataHolder);
            return;
        }
        // Dark-mode video cells are left to their own handling; other items open through the
        // router with the autoplay-next flag from canAutoPlay().
        if (dataHolder != null && !(viewHolder instanceof KkVideoDarkModeViewHolder)) {
            RouterFacade.build(getContext(), ((NewsListItem) dataHolder).getItem(), dataHolder.getTitle(),
                    dataHolder.getPosition()).withBoolean("defaut_play_next", canAutoPlay()).navigate();
        }
    }


    public void playVideoItem(VideoTabPlayer player, Item item, int position, boolean isFirstPlay,
                              boolean isEmbedded, int colorType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 103);
        if (redirector != null) {
            redirector.redirect((short) 103, this, player, item, Integer.valueOf(position),
                    Boolean.valueOf(isFirstPlay), Boolean.valueOf(isEmbedded), Integer.valueOf(colorType));
            return;
        }
        // Items that fail isAdItem are ignored.
        if (!isAdItem(item)) {
            return;
        }

        // Both indices are stored first so that onItemAction's same-item check sees this item next
        // time.
        currentIndex = position;
        lastPendingIndex = currentIndex2;

        if (player != null) {
            player.setEnablePlayBtn(true);
        }
        DetailLayout pageLogic = playerContainer.getVideoPageLogic();
        if (pageLogic != null) {
            // The play logic resumes, and a playing player's control layer is hidden before the
            // new item is bound.
            pageLogic.resumePlayLogic();
            if (pageLogic.isPlaying()) {
                pageLogic.hideControlLayer();
            }
            if(pageLogic.isLandscapeVideo()){
                //Force Mute
                pageLogic.updateOutputMute(true);
                //A click posts a mute change
                pageLogic.setMuteClickListener(new View.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10868, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, BaseVideoDetailController.this);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10868, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, v);
                            return;
                        }
                        EventCollector.getInstance().onViewClickedBefore(v);
                        // The posted value is fixed at true: postMuteChange(true) is the unmute
                        // change (MuteState sets the override to !muted).
                        boolean isMute = true;
                        MuteState.postMuteChange(isMute);
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }else{
                pageLogic.updateOutputMute(false);
            }
            String schemeFrom = dataManager != null ? dataManager.getSchemeFrom() : null;
            VideoPlayInfo info = new VideoPlayInfo(player, item, currentIndex, channelId, false, isEmbedded, colorType,
                    schemeFrom);
            // The album unfold marker is moved into the info before binding.
            reportAlbumUnfold(info);
            info.putExtra("is_next_video_ad_cell", isVideoAdvert());
            // After binding, the page type is set and reset() runs, in that order.
            pageLogic.bindPlayer(info);
            pageLogic.updatePageType(getPageId2(), false);

            pageLogic.reset();

            // Restore the saved position while the data is not ready
            if (!isAutoNext && dataManager != null) {
                // The position the presenter saved is used once and then reset.
                pageLogic.restartPlayback(dataManager.getVideoPosition());
                dataManager.resetVideoPosition();
            }
        }

        if (preloader != null) {
            // Preloading follows the new index.
            preloader.preloadAt(currentIndex);
        }
        // A pending autoplay runs only while darkModeActive is true; a pending collection opening
        // runs either way.
        consumePendingState(darkModeActive);

        if (fullScreenPresenter != null) {
            fullScreenPresenter.onItemSelected(item);
        }
    }

    /**
     * Play the next ad video.
     *
     * @param isAttrVisible Whether the next ad button is shown
     * @param item Ad content Item
     * @param position Next position
     * @return Always true
     */
    public boolean playNextVideoAd(boolean isAttrVisible, Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 167);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 167,
                    new Object[]{this, Boolean.valueOf(isAttrVisible), item, Integer.valueOf(position)});
        }
        // Player behavior resumes before the new info is bound.
        playerContainer.getVideoPageLogic().onBehaviorResume();

        String schemeFrom = dataManager != null ? dataManager.getSchemeFrom() : null;
        // No cell is passed; the info carries the position, the item's ad video type (0 without
        // play info) and the launch source.
        final VideoPlayInfo videoPlayInfo = new VideoPlayInfo(null, item, position, channelId, true,
                isAttrVisible, item.getPlayVideoInfo() != null ? item.getPlayVideoInfo().adVideoType : 0, schemeFrom);
        videoPlayInfo.putExtra("is_next_video_ad_cell", isVideoAdvert());

        reportAlbumUnfold(videoPlayInfo);
        // The info is bound so the player plays the item, carrying the album unfold report and the
        // ad cell extra.
        playerContainer.getVideoPageLogic().bindPlayer(videoPlayInfo);
        playerContainer.getVideoPageLogic().updatePageType(getPageId2(), false);


        // The subclass is told the item has focus, as after a normal item play.
        onItemFocused(item);
        return true;
    }

    /**
     * Pass the focus change to the comment panel while the dark mode parent view is visible.
     *
     * @param isVisibleToUser Whether visible
     */
    public void updateCommentVisibility(boolean isVisibleToUser){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, isVisibleToUser);
            return;
        }
        // Comment focus changes are passed only while the dark-mode parent view is visible.
        if (darkModeParentView != null && darkModeParentView.getParentContainer() != null && getDarkModeParentView()
                .getVisibility() == View.VISIBLE) {
            if (commentController != null) {
                commentController.onFocusChanged(isVisibleToUser);
            }
        }
    }

    /**
     * Pause the comment panel, report leaving the collection page and pause the automatic UI hiding.
     */
    public void resetPageState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 181);
        if (redirector != null) {
            redirector.redirect((short) 181, this);
            return;
        }
        // isFinished false makes the bus intent listener ignore reply requests while paused.
        isFinished = false;
        if (commentController != null) {
            commentController.onPause();
        }
        if (collectionController != null) {
            collectionController.getCollectionInvisible();
        }
        // Pause the detail page automatic UI hiding
        pauseAutoHide();
    }

    /**
     * Update the playback position for the current item.
     *
     * @param currentPosition Current playback position
     */
    public void updatePlayPosition(long currentPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, currentPosition);
            return;
        }
        // Skipped while isDetailPlaying() is true; otherwise the play time goes to the current
        // cell.
        if (isDetailPlaying()) {
            return;
        }
        IVideoItemViewKt.reportPlayTime(findCurrentItemView(), currentPosition);
    }

    /**
     * Report the playback progress to the current item view and the recommend logic.
     * @param currentPosition
     * @param totalDuration
     * @param percent
     */
    public void reportPlayProgress2(long currentPosition, long totalDuration, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 107);
        if (redirector != null) {
            redirector.redirect((short) 107, new Object[]{this, Long.valueOf(currentPosition),
                    Long.valueOf(totalDuration), Integer.valueOf(percent)});
            return;
        }
        if (isDetailPlaying()) {
            return;
        }

        // Cell, recommend logic, index check and onPlayProgress run in this order, so cell and
        // recommend still report when currentIndex is out of range.
        if (totalDuration == 0) {
            return;
        }
        VideoPlayCell currentView = findCurrentItemView();
        IVideoItemViewKt.reportProgress(currentView, currentPosition, totalDuration, percent);
        if(recommendLogic != null && currentView != null){
            recommendLogic.onPlayProgress(currentPosition,totalDuration,currentView.getItem());
        }
        if (isIndexInvalid(currentPosition, totalDuration, percent)) {
            return;
        }
        onPlayProgress(currentPosition, totalDuration, percent);
    }

    /**
     * Display the related article panel for the item.
     *
     * @param videoCellView
     * @param item
     */
    public void showCommentForItem(VideoPlayCell videoCellView, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, videoCellView, item);
            return;
        }
        if (isVideoAutoPlayAllowed()) {
            return;
        }
        if (videoCellView instanceof KkVideoDetailDarkModeItemView) {
            KkVideoDetailDarkModeItemView videoDetailDarkModeItemView = (KkVideoDetailDarkModeItemView)videoCellView;
            // A dark-mode detail cell gets its click pre-handling first.
            videoDetailDarkModeItemView.preDealOnClickEvent();
        }

        if (titleBar != null) {
            titleBar.hideTitleBarInCommentMode();
        }

        if(playerContainer != null){
            // The player stays suspended while the panel is open; hideRelatedArticle and
            // dispatchBackPressed clear the suspension.
            playerContainer.getVideoPageLogic().setSuspended(true);
        }

        // initRelatedArticle creates relatedArticleController, which the lines below use without
        // checks.
        initRelatedArticle();
        if(playerContainer != null && playerContainer.getVideoPageLogic() != null){
            playerContainer.getVideoPageLogic().setPlayerListener(relatedArticleParent);
            playerContainer.getVideoPageLogic().setCollectionListener(relatedArticleController);
        }

        darkModeFragment.setCommentEnabled(true);
        relatedArticleController.setDetailFragment(darkModeFragment);

        relatedArticleController.show(videoCellView, item, playerContainer == null ? null : playerContainer.getVideoPageLogic());

        // On tablets the status bar uses true as isScrollHeader.
        final boolean showTitle = DarkModeUtils.isTablet(context);
        applyImmersiveStatusBar(getContext(), true, showTitle);
    }

    /**
     * Clear the page's playback and list state.
     */
    @CallSuper
    public void clearPageState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 173);
        if (redirector != null) {
            redirector.redirect((short) 173, this);
            return;
        }
        forceReload = false;
        darkModeActive = false;

        // Only a controller with both the helper and the container hands back the progress
        // listener; the helper is then dropped so attachPlayer builds a new one.
        if (videoTabHelper != null && playerContainer != null) {
            // Hand the progress callback back to the video tab helper
            playerContainer.getVideoPageLogic().addProgressListener(videoTabHelper.getProgressListener());
            videoTabHelper = null;
        }
        if (adapter != null) {
            // The adapter is refreshed before the list goes back to the top.
            adapter.refreshAdapter();
        }
        if (recyclerView != null) {
            recyclerView.setSelection(0);
            // Never show the footer
            if (recyclerView.getmFooterImpl() != null) {
                recyclerView.getmFooterImpl().setNeverShow(true);
            }
            // Same check as in initView2, so only a decoration that was added is removed.
            if (isCommentEnabled()) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
            if(stickyPlayerWidget != null){
                // The sticky widget is detached from the current player.
                stickyPlayerWidget.detachFromPlayer(videoPlayer);
            }

        }
        // Both indices go back to 0 for the next page.
        currentIndex = 0;
        lastPendingIndex = 0;
        if (dataManager != null) {
            // The presenter is destroyed before the cells.
            dataManager.destroy();
        }
        // Destroy the item views attached to the list
        if (null != recyclerView) {
            for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                CellView videoCellView = IVideoItemViewKt.findVideoItemAt(recyclerView, i);
                if (videoCellView != null) {
                    videoCellView.destroyItemView();
                }
            }
        }
        if (adapter != null) {
            // The detail cell view of the adapter is marked with position 2.
            adapter.getDetailCellView().markPosition(2);
        }
        // Release resources
        releaseResources2();
    }

    /** Resume the comment panel, the related article panel and the collection exposure reporting. */
    public void resumeDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 180);
        if (redirector != null) {
            redirector.redirect((short) 180, this);
            return;
        }
        // isFinished true lets the bus intent listener open the reply view again.
        isFinished = true;
        if (commentController != null) {
            commentController.onResume();
        }
        if (relatedArticleController != null) {
            relatedArticleController.refreshStatusBar();
        }
        // The collection is reported visible only when the comment view does not cover it.
        if (collectionController != null && (commentController == null || !commentController.isCommentShown())) {
            collectionController.getCollectionVisible();
        }
        // Resume the detail page automatic UI hiding
        resumeAutoHide();
        // With a comment or related-article panel open, the immersive light mode follows the
        // tablet check.
        if (showComment || isRelatedArticleShowing()) {
            final boolean showTitle = DarkModeUtils.isTablet(context);
            DarkModeUtils.setImmersiveLightMode(context, showTitle);
        }
    }

    public void enterDetail(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, context);
            return;
        }
        // Passes true as the in-cell flag through updateStatusBarMode.
        updateStatusBarMode(context, true);
    }

    /** Enter or exit full screen for the player's event. */
    public void handlePlayerEvent(int action) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, action);
            return;
        }
        // 3002 enters and 3001 leaves full screen; other actions are ignored, and the subclass
        // hook runs after the window change.
        if (action == 3002) {
            enterFullScreen();
            onFullScreenChanged(true);
        } else if (action == 3001) {
            exitFullScreen();
            onFullScreenChanged(false);
        }
    }

    /** Called after the page entered or left full screen; subclasses react to the change. */
    public void onFullScreenChanged(boolean isFullScreen) {
        // Empty in the base class; the redirector call returns nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 235);
        if (redirector != null) {
            redirector.redirect((short) 235, this, isFullScreen);
        }
    }

    /** Called with the loaded page data of the detail list; subclasses override it. */
    public void onListDataReady(@Nullable VideoDetailPageData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 236);
        if (redirector != null) {
            redirector.redirect((short) 236, this, data);
        }
    }

    /** Restore the data from the Bundle and start the recommend logic. */
    public void restoreState(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, savedInstanceState);
            return;
        }
        if (dataManager != null) {
            // The presenter restores its state from the bundle.
            dataManager.initFromBundle(savedInstanceState);
        }
        // Created only once, with the item and ids that setPageArgs supplied.
        if(recommendLogic == null){
            recommendLogic = new VideoDetailTLRecommendLogic(currentItem,channelId,schemeFrom);
            recommendLogic.onStart();
        }
    }
    public String pageTag;
    public boolean firstLoaded;
    public boolean pageShown;

    /**
     * Switches to the given item unless it is already the playing one; a forced refresh always switches.
     */
    @Override
    public void switchVideoItem(VideoTabPlayer host, Item item, int position,
                                boolean playNow, boolean bForceRefresh) {
        // Switches when a playing item is at another position, when nothing plays, or when forced;
        // a playing item at the same position is left alone.
        if ((playerContainer.getVideoPageLogic() != null
                && ((currentIndex != position && playerContainer.getVideoPageLogic().isPlaying())
                || !playerContainer.getVideoPageLogic().isPlaying()))
                || bForceRefresh) {
            int videoType = getVideoType(item, position);

            // Stream item: stop the current video and play the next one after a delay
            if (isVideoStreamItem(item) && rootView2 != null) {
                DetailLayout player = playerContainer.getVideoPageLogic();
                if (player != null && player.isPlaying()) {
                    player.hideControlLayer();
                    player.stopPlayVideo();
                }
                currentIndex = position;
                // The new runnable checks currentIndex, so a move within the 3000 ms cancels the
                // jump. It also replaces autoHideTask, so later auto-hide posts this runnable.
                rootView2.removeCallbacks(autoHideTask);
                autoHideTask = new Runnable() {
                    @Override
                    public void run() {
                        if (currentIndex == position) {
                            playNext(true);
                        }
                    }
                };
                rootView2.postDelayed(autoHideTask, 3000);
            } else {
                playVideoItem(host, item, position, false, playNow, videoType);
                // After playing, the subclass hook gets the new position.
                onItemPositionChanged(item, position);
            }
        }
    }

    public final void handleLoadMoreResult(ArrayList<Item> result, boolean isLoadMore, boolean isRefresh) {
        // Only non-refresh loads change anything: with isLoadMore false the footer is shown, with
        // it true the empty list goes through handleListData.
        if (!isRefresh) {
            if (!isLoadMore) {
                recyclerView.getmFooterImpl().setNeverShow(false);
                return;
            }
            handleListData(result, isLoadMore, isRefresh, "");
            adapter.onPageResumed();
        }
    }

    public final void reportAlbumUnfold(VideoPlayInfo playInfo) {
        // The item's is_sublist_item flag is used once and turned into an albumUnfold report
        // extra; later plays of the item carry no extra.
        Item item = playInfo.getItem();
        boolean isSubList = item != null && item.hasSigValue("is_sublist_item");
        if (isSubList) {
            item.removeSigValue("is_sublist_item");
            playInfo.putExtra("key_report", new VideoPlayInfo.ExtraBuilder().setText("albumUnfold"));
        }
    }

    public void initDetailPage(Bundle bundle, boolean z) {
        // A request already queued for the item is used when present; otherwise loadDetailData
        // starts one. z also asks for the related list.
        loadDetailData(VideoDetailRequestManager.getInstance().pollRequest(currentItem));
        if (z) {
            loadRelatedItem();
        }
        // Posting defers the visibility check and the origin item's playback until the content
        // container has been laid out.
        getContentContainer().post(new Runnable() {
            @Override
            public void run() {
                isPageVisible();
                tryPlayOriginItem();
            }
        });
    }

    public final void initUserGrowthService() {
        // Runs once; when the service is absent, the field stays null.
        if (userGrowthManager != null) {
            return;
        }
        userGrowthManager = Services.getMayNull(GrowthFilterFactory.class, this::obtainUserGrowth);
    }

    public void replaceAdItem(IKmmAdFeedsItem kmmAdFeedsItem, IKmmAdFeedsItem kmmAdFeedsItem2) {
        Item oldItem = QnKmmModelCompat.compatItem(kmmAdFeedsItem);
        Item newItem = QnKmmModelCompat.compatItem(kmmAdFeedsItem2);
        // Both items must convert to Item; the old one is matched by ItemMatchFilter and newItem
        // is given as the replacement.
        if (oldItem == null || newItem == null) {
            return;
        }
        adapter.findFirstMatchOr(new ItemMatchFilter(oldItem), newItem);
        adapter.notifyDataChanged();
    }

    public final void reportCurrentItemAlgInfo() {
        // Runs once per page while forceReload is false and a playing item exists; exceptions are
        // logged.
        if (forceReload) {
            return;
        }
        try {
            if (playerContainer.getVideoPageLogic() != null && playerContainer.getVideoPageLogic().getCurrentItem() != null) {
                Item currentPlayingItem = playerContainer.getVideoPageLogic().getCurrentItem();
                VideoItemUtils.getItemId(currentPlayingItem);
                if (currentPlayingItem != null) {
                    currentPlayingItem.getAlginfo();
                }
                forceReload = true;
            }
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    public final void reportListPerformance(ArrayList<Item> arrayList) {
        // Only lists with more than one item are reported, using their first item.
        if (CollectionUtils.sizeOrZero(arrayList) > 1) {
            VideoDetailTimer.reportDuration(context, CollectionUtils.getOrNull(arrayList, 0), "shortVideo");
            VideoDetailMonitor.reportVideoDetail(context, CollectionUtils.getOrNull(arrayList, 0), "shortVideo");
        }
    }

    public final void releaseResources2() {
        // Title bar, preloader, guide state, panels, comment manager, subscriptions and growth
        // filter are released in this order.
        if (titleBar != null) {
            titleBar.detach();
        }
        if (preloader != null) {
            preloader.onDestroy();
        }
        resetState();
        if (commentController != null) {
            commentController.release(getHostActivity());
        }
        if (relatedArticleController != null) {
            relatedArticleController.hideRelatedArticle();
        }
        if (collectionController != null) {
            collectionController.hideIfShowing();
        }
        if (darkModeFragment.getCommentManager() != null) {
            darkModeFragment.getCommentManager().release(context);
        }
        unsubscribeEvents();
        unregisterUserGrowth();
        // Pending message 2 is removed, so no first-play retry runs after release.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (collectionCallback != null) {
            collectionCallback.clear4();
        }
        if (playLogic2 != null) {
            playLogic2.clearDataList();
        }
        // The shared VideoDetailRequestManager is cleared, and the recommend logic ends last.
        VideoDetailRequestManager.getInstance().clear();
        if (recommendLogic != null) {
            recommendLogic.onDestroy();
        }
    }

    @CallSuper
    public void bindViews() {
        rootView2 = detailViews.container;
        titleBar = detailViews.titleBar;
        overlayContainer = detailViews.playerContainer;
        refreshLayout = detailViews.pullRefreshFrame;
        recyclerView = detailViews.pullRefreshView;
        loadRetryBar = detailViews.loadRetryBar;
        rootView = detailViews.divider;
        titleView = detailViews.titleText;
        iconFontView = detailViews.shareIcon;
        collectionParent = detailViews.collectionParent;
        commentParent = detailViews.commentParent;
        relatedArticleParent = detailViews.relatedArticleParent;
        frameContainer = detailViews.stickyContainer;
        bottomView = detailViews.bottomView;
        if (isRelatedArticleShown()) {
            stickyPlayerWidget = detailViews.stickyPlayerWidget;
        }
    }

    public void resumeCurrentPlay() {
        if (playerContainer.getVideoPageLogic() != null) {
            // Passes currentIndex to the page logic's setVolume.
            playerContainer.getVideoPageLogic().setVolume(currentIndex);
        }
    }

    /** 滚到当前的list项 */
    public void scrollToCurrentItem() {
        // In immersive mode the status bar height is added to the top offset
        int listviewTopHeight = PlayerLayoutHelper.isImmersiveMode(context)
                ? ScreenUtils.getStatusBarHeight(getContext()) + VideoPlayerWrapper.sMaxVideoHeight
                : VideoPlayerWrapper.sMaxVideoHeight;
        // The header count turns currentIndex into an adapter position; the item lands at the top
        // offset (maximum video height, plus status bar in immersive mode) over 800 ms.
        recyclerView.smoothScrollToPositionFromTop(currentIndex + recyclerView.getHeaderViewsCount(), listviewTopHeight, 800);
    }

    public void setBaseCallback(QuitCapable quitCapable) {
        baseCallback = quitCapable;
    }

    public final void syncTlVideoRelate(final ArrayList<Item> arrayList) {
        Item currentItem;
        Item item;
        // Only when the list's first item is the presenter's current item.
        if (dataManager == null || arrayList == null || arrayList.size() == 0 || (currentItem = dataManager.getCurrentItem()) == null || (item = arrayList.get(0)) == null || !currentItem.getId().equals(item.getId())) {
            return;
        }
        item.setTl_video_relate(currentItem.getTl_video_relate());
        if (currentItem.getTl_video_relate() != null) {
            // A clone of the related info replaces the match info, and the old match info's news
            // list is merged into both.
            VideoMatchInfo matchInfo = item.getMatch_info();
            item.setMatch_info(currentItem.getTl_video_relate().clone());
            CollectionBottomLayer.mergeNewsList(item.getMatch_info(), matchInfo);
            CollectionBottomLayer.mergeNewsList(item.getTl_video_relate(), matchInfo);
        }
    }

    @Override
    public void setPageArgs(String str, Item item, String str2, String str3, String str4, boolean z) {
        schemeFrom = str;
        currentItem = item;
        // Both fields take the item; initActionBar then needs currentItem.
        pendingItem = item;
        channelId = str2;
        detailType = str3;
        channelId2 = str4;
        autoPlayEnabled = z;
        initActionBar();
    }

    public void reportPageShow() {
        // The page name depends on isDarkChannel(), and a default channel id fills in when none is
        // set.
        if (isDarkChannel()) {
            ReportPageState.setPageName("ImmerseAlbumDetailPage");
        } else {
            ReportPageState.setPageName("ImmerseVideodetailPage");
        }
        if (TextUtils.isEmpty(ReportPageState.getChannelId())) {
            ReportPageState.setChannelId("news_video_top");
        }
        ReportPageState.reportEvent("");
    }

    public void setPageCallback(VideoPageFragment.Condition2 callback) {
        pageCallback = callback;
    }

    @Override
    public void updateStatusBarMode(Context host, boolean isDarkTheme) {
        // isDarkTheme is passed as the in-cell flag of isDarkTitleBar.
        applyImmersiveStatusBar(host, isDarkTheme, false);
    }

    @Override
    public void updateStatusBarModeForced(Context host, boolean shouldForce) {
        // shouldForce is passed as isScrollHeader with the in-cell flag true, so true gives a
        // dark-text flag of false.
        applyImmersiveStatusBar(host, true, shouldForce);
    }

    public void applyImmersiveStatusBar(Context context, boolean z, boolean z2) {
        // Only contexts that are an ImmersiveHost with immersive mode enabled are changed.
        if (!(context instanceof ImmersiveHelper.ImmersiveHost)) {
            return;
        }
        ImmersiveHelper.ImmersiveHost immersiveHost = (ImmersiveHelper.ImmersiveHost) context;
        if (!immersiveHost.isImmersiveEnabled()) {
            return;
        }
        immersiveHost.setImmersiveStatusBarLightMode(isDarkTitleBar(context, z, z2));
        ImmersiveHelper.setImmersiveStatusBar(immersiveHost);
    }

    public final void onRecommendDataLoaded(@Nullable DetailRequestParams params) {
        if (params != null && videoPlayer != null) {
            // The player's mute follows the request params when both exist.
            videoPlayer.setPlayerMuted(params.isEnabled());
        }
        if (params != null) {
            int type = params.getType();
            // type 1 or more turns on recommendation with strategy index type - 1. For example,
            // type 2 gives strategy 1.
            if (type >= 1) {
                initVideoTabController();
                videoTabHelper.setRecommendEnabled(true);
                videoTabHelper.setRecommendProvider(new RecommendStrategies.ConditionalStrategy(type - 1, params.getKey()));
            }
        }
    }

    public final boolean checkSameVideoTitle(ArrayList<Item> arrayList) {
        if (dataManager == null) {
            return false;
        }
        if (arrayList.size() == 0) {
            return false;
        }
        // For the cached one-item origin list it records the id and returns false. For later lists
        // it returns true when the first item id matches, so handleListData refreshes the origin
        // item with network data.
        if (arrayList.size() == 1) {
            if (arrayList == cachedData) {
                lastTitle = VideoItemUtils.getItemId(arrayList.get(0));
                arrayList.get(0).getTitle();
                cachedData = null;
                return false;
            }
        }
        return !TextUtils.isEmpty(lastTitle) && TextUtils.equals(VideoItemUtils.getItemId(arrayList.get(0)), lastTitle);
    }

    // Shows the back button guide on the title bar only once
    public final void showBackBtnGuide(boolean z) {
        if (adShown) {
            return;
        }
        adShown = true;
        if (titleBar != null) {
            titleBar.showBackBtnGuideView(z, backGuideTag, true);
        }
    }

    /**
     * Set by onLoadError together with the adapter's failed state.
     */
    public boolean loadFailed;

    /**
     * When true, an offline item click still plays after the network toast.
     */
    public boolean allowClickOffline;

    /**
     * One-shot: the next item click is swallowed and the flag cleared.
     */
    public boolean interceptItemClick;

    /**
     * Set when origin autoplay had to wait; consumePendingState tries it again once a cell is
     * bound and visible.
     */
    public boolean pendingAutoPlay;

    /**
     * Set when the collection could not open yet; consumePendingState tries again once a cell is
     * bound.
     */
    public boolean pendingOpenCollection;

    /**
     * Given to the sticky widget in initFromOriginItem; it may still be null then.
     */
    public View.OnClickListener stickyClickListener;

    public void openCollection(KkVideoDetailDarkModeItemView view) {
        openCollectionInternal(view, false);
    }

    public final void openCollectionInternal(KkVideoDetailDarkModeItemView view, boolean autoOpen) {
        // On mobile data nothing opens while the player is not ready.
        if (NetStatusHelper.isMobile()) {
            VideoPlayerViewContainer container = playerContainer;
            if (container != null && !playerContainer.getVideoPageLogic().isPlayerReady()) {
                return;
            }
        }
        // The detail cell view is told the collection is showing before anything else changes.
        adapter.getDetailCellView().onCollectionShow();
        if (titleBar != null) {
            titleBar.hideTitleBarInCommentMode();
        }
        if (playerContainer != null) {
            playerContainer.getVideoPageLogic().setDetached(true);
        }
        // initCollection creates the controller, which is still null-checked below.
        initCollection(autoOpen);
        if (playerContainer != null) {
            playerContainer.getVideoPageLogic().setPlayerListener(collectionParent);
        }
        darkModeFragment.setCommentEnabled(true);
        if (collectionController != null) {
            collectionController.setDarkModeFragment(darkModeFragment);
            collectionController.showCollection(view, view.getDataItem(),
                    playerContainer == null ? null : playerContainer.getVideoPageLogic(), autoOpen);
        }
    }

    public final boolean tryAutoOpenCollection() {
        // 数据未就绪时先记下，稍后再打开
        if (!isAutoNext) {
            pendingOpenCollection = true;
            return false;
        }
        // Only list-style pages open it, on the first detail item view found on screen.
        if (dataManager != null && dataManager.isListPageStyle() && detailViews.pullRefreshView != null) {
            for (int i = 0; i < detailViews.pullRefreshView.getChildCount(); i++) {
                View child = detailViews.pullRefreshView.getChildAt(i);
                if (child instanceof KkVideoDetailDarkModeItemView) {
                    openCollectionInternal((KkVideoDetailDarkModeItemView) child, true);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean tryPlayOriginItem() {
        // Autoplay pages only queue the request until a cell is bound.
        if (autoPlayEnabled && !isAutoNext) {
            pendingAutoPlay = true;
            return false;
        }
        // This reads getVideoPageLogic() from playerContainer without a null check, so
        // playerContainer must be set before this runs.
        if (playerContainer.getVideoPageLogic() != null && !playerContainer.getVideoPageLogic().isPlayerReady()) {
            // A player that is not ready also queues the request for consumePendingState.
            pendingAutoPlay = true;
            return false;
        }
        // In comment mode the current cell opens the comment view and the action bar clicks its
        // comment entry; this needs actionBar from setPageArgs.
        if (dataManager != null && dataManager.isCommentMode() && detailViews.pullRefreshView != null) {
            VideoPlayCell cell = findCurrentItemView();
            if (cell != null) {
                showVideoDetail(cell, dataManager.getCurrentItem(), dataManager.channelId, true);
                if (dataManager.isCommentMode()) {
                    actionBar.clickComment();
                }
                return true;
            }
        }
        return false;
    }

    public void onLoadError() {
        RecyclerViewAdapterEx adapterEx = adapter;
        // With data already shown, only a toast appears, and only when offline; with none, the
        // layout switches to its state 2.
        if (adapterEx != null && adapterEx.getDataCount() > 0) {
            if (!NetStatusHelper.isAvailable()) {
                ToastHelper2.getInstance().showDefault(
                        AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.network_unavailable));
            }
        } else {
            PullRefreshRecyclerFrameLayout layout = refreshLayout;
            if (layout != null) {
                layout.showState(2);
            }
        }
        AbsPullRefreshRecyclerView listView = recyclerView;
        if (listView != null) {
            if (listView.getmFooterImpl() != null) {
                recyclerView.getmFooterImpl().setNeverShow(false);
            }
            // The footer is shown with its load-more state, and the adapter redraws it as failed.
            recyclerView.setFootViewAddMore(true, false, false);
            loadFailed = true;
            DarkModeDetailAdapter2 detailAdapter = adapter;
            if (detailAdapter instanceof DarkModeDetailAdapter2) {
                detailAdapter.setLoadFailed(true);
                adapter.notifyFooterChanged();
            }
        }
    }

    public void initFromOriginItem() {
        // Shows the origin item before the list arrives. Related-video items (isRelateVideo extra)
        // are skipped, and an item without a video id adds nothing to the list.
        if (dataManager != null && dataManager.getCurrentItem() != null) {
            ArrayList<Item> list = new ArrayList<>();
            Item item = dataManager.getCurrentItem();
            if (item.getExtraData("isRelateVideo") != null) {
                return;
            }
            if (!StringUtil.isEmpty(VideoItemUtils.getItemId(item))) {
                list.add(item);
            }
            initStickyPlayer();
            if (adapter == null) {
                adapter = setupListAdapter();
            }
            if (!CollectionUtils.isEmpty(list)) {
                dataManager.setHasOriginData(true);
                // cachedData keeps this exact list so that checkSameVideoTitle recognizes it by
                // reference.
                cachedData = list;
                // Goes through onDataLoaded with unique false, so darkModeEntered becomes false.
                onDataLoaded(list, null, false, false, "");
                if (adapter != null) {
                    adapter.setOriginItem(item);
                }
            }
            if (stickyPlayerWidget != null) {
                stickyPlayerWidget.setStickyItem(currentItem);
                // The sticky widget gets a controller that reads the player lazily, plus the click
                // listener.
                stickyPlayerWidget.bindPlayer(
                        new DarkModeStickyController(currentItem, darkModeParentView, () -> getVideoPlayerLogic()),
                        stickyClickListener);
                if (!hasStickyBound && videoPlayer != null) {
                    stickyPlayerWidget.attachToPlayer(videoPlayer);
                    hasStickyBound = true;
                }
            }
        }
    }

    public void onDataLoadComplete(ArrayList<Item> list, boolean noMoreData, boolean isOrigin, String willPlayId) {
        // The refresh ends and the footer shows load-more unless noMoreData is set.
        recyclerView.onRefreshComplete(true);
        recyclerView.setFootViewAddMore(true, !noMoreData, false);
        refreshLayout.showState(0);
        // A list that needs a delayed first play makes startFirstPlay post its retry instead of
        // playing at once.
        boolean shouldDelayPlay = VideoDetailNetworkPrefKt.shouldDelayFirstPlay(list);
        // Without a vid the first play is tried now; with one, schedulePlay plays that vid later.
        if (TextUtils.isEmpty(willPlayId)) {
            startFirstPlay(shouldDelayPlay);
        } else {
            schedulePlay(isOrigin, list != null ? list.size() : 0, willPlayId);
        }
    }

    public void onPlayProgress(final long secondRemain, final long totalSecond, final int playerViewState) {
        // Progress goes on only when checkPlayAllowed is true.
        if (checkPlayAllowed(secondRemain, totalSecond, playerViewState)) {
            reportPlayProgress(secondRemain, totalSecond, playerViewState);
        }
    }

    public final void showNextTips(long secondRemain) {
        // The tip animates in only when it becomes visible; each call reposts the 1500 ms list
        // sync and sets a new click listener.
        if (secondRemain > 0 && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            if (AppUtil.isDebugMode()) {
                LogFacade.errorWithThrowable("BaseVideoDetailController", "show tips mShowComment:" + showComment, new Throwable());
            }
            Animation animation = AnimationUtils.loadAnimation(AppUtil.getGlobalApplication(), AnimResIds.nextTipsShow);
            rootView.startAnimation(animation);
        }
        // Removing first keeps a single pending sync however often progress arrives.
        rootView.removeCallbacks(delayedPlayRunnable);

        titleView.setText("即将播放下一条");
        rootView.postDelayed(delayedPlayRunnable, 1500);

        titleView.setOnClickListener(new NextClickListener(this));
    }

    /**
     * 根据剩余秒数显示或隐藏下一条提示
     */
    public void onPlaybackEnd(long secondRemain, @Nullable Item item) {
        if (isFullScreen) {
            showFullScreenTips2(secondRemain, item);
        } else {
            hideNextTips(secondRemain);
        }
    }

    public final void showFullScreenTips2(final long secondRemain, @Nullable Item item) {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
        }
        if (playerContainer.getVideoPageLogic() == null) {
            return;
        }
        // The player's own tip shows only with under 5 s left, no panel open and a full-screen
        // player type; otherwise it is hidden.
        if (secondRemain >= 0 && secondRemain < 5 && !showComment && !isCollectionShowing() && !isRelatedArticleShowing()) {
            if (PlayerUiState.isFullScreenState(playerContainer.getVideoPageLogic().getPlayerType())) {
                playerContainer.getVideoPageLogic()
                        .getNextVideoTip()
                        .setFullScreenFourListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click on the tip moves on manually and hides the tip.
                                playNext(false);
                                playerContainer.getVideoPageLogic().getNextVideoTip().hideFullScreenTips();
                            }
                        });
                playerContainer.getVideoPageLogic().getNextVideoTip().showFullScreenTips(item, channelId);
                return;
            }
        }
        playerContainer.getVideoPageLogic().getNextVideoTip().hideFullScreenTips();
    }

    public final void hideNextTips(final long secondRemain) {
        if (playerContainer.getVideoPageLogic() != null) {
            playerContainer.getVideoPageLogic().getNextVideoTip().hideFullScreenTips();
        }

        if (rootView == null) {
            return;
        }

        // For example, 3 s left with no panel open shows the tip; 7 s left fades it out.
        if (secondRemain >= 0 && secondRemain < 5) {
            // An open panel hides the tip at once and cancels its delayed sync.
            if (showComment || isRelatedArticleShowing()) {
                rootView.clearAnimation();
                rootView.setVisibility(View.GONE);
                rootView.removeCallbacks(delayedPlayRunnable);
                return;
            }
            showNextTips(secondRemain);
        } else {
            if (rootView.getVisibility() == View.GONE) {
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimResIds.nextTipsHide);
            rootView.startAnimation(animation);
            // GONE is applied after the 330 ms fade.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.setVisibility(View.GONE);
                }
            }, 330);
        }
    }

    public void applyTheme() {
        applySkin();

        SkinHelper.setTextColors(iconFontView, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        SkinHelper.setViewBackgroundRes(rootView, ResDrawables.nextTipsBackground);

        // The list's pull-refresh theme updates only when the remote switch
        // enable_video_detail_apply_theme is on.
        if (RDConfig.getSwitch("enable_video_detail_apply_theme", false)) {
            PullRefreshRecyclerView list = recyclerView;
            if (list != null) {
                list.applyPullRefreshViewTheme();
            }
        }

        if (commentController != null) {
            commentController.applyTheme();
        }
        if (relatedArticleController != null) {
            relatedArticleController.applySkin();
        }

    }

    public void startFirstPlay(boolean shouldDelayPlay) {
        // When already playing there is nothing to start, and the first-play gate is closed.
        if (playerContainer.getVideoPageLogic() != null && playerContainer.getVideoPageLogic().isPlaying()) {
            darkModeActive = false;
            return;
        }
        // Runs only while darkModeActive is true and for pages without autoPlayEnabled.
        if (darkModeActive && !autoPlayEnabled) {
            VideoPlayable firstPlayerItemHolder = findFirstPlayerItemHolder();
            // With no holder or page logic yet, it retries in 500 ms through message 2.
            if (firstPlayerItemHolder == null || playerContainer.getVideoPageLogic() == null || playerContainer.getVideoPageLogic().isPlaying()) {
                //等待播放器加载完毕, or 没有视频
                scheduleDelayedHide(500);
            } else {
                // shouldDelayPlay posts message 2 with no delay, so play starts on a later loop
                // pass.
                if (shouldDelayPlay) {
                    scheduleDelayedHide(0);
                } else {
                    // A hidden page does not start playing, and darkModeActive stays set for a
                    // later attempt.
                    if (darkModeFragment.isPageShowing() == false) {
                        LogFacade.warnMessage("BaseVideoDetailController", "startFirstPlay, block when page is not showing");
                        return;
                    }
                    firstPlayerItemHolder.playVideo(true);
                    darkModeActive = false;
                }
            }
        }
    }

    public void onItemClick(VideoTabPlayer player, Item item, int position, boolean autoPlay, boolean isClick, int playType) {
        // Offline clicks toast when the fragment is attached and play only when allowClickOffline
        // is set.
        if (!NetStatusHelper.isAvailable()) {
            if (darkModeFragment.isAdded()) {
                ToastHelper2.getInstance().showTip(context.getResources().getString(ResStrings.networkError));
            }
            if (allowClickOffline) {
                playVideoItem(player, item, position, autoPlay, isClick, playType);
            }
            return;
        }
        if (interceptItemClick) {
            interceptItemClick = false;
            handleInterceptedClick();
            return;
        }
        playVideoItem(player, item, position, autoPlay, isClick, playType);
    }

    /**
     * The intercepted click is the one that detaching the list cell raises while the comment panel
     * opens: the player stays detached from the list, as for the collection, until the panel's
     * close path calls setDetached(false).
     */
    private void handleInterceptedClick() {
        if (playerContainer != null) {
            playerContainer.getVideoPageLogic().setDetached(true);
        }
    }

    public final void schedulePlay(boolean isOrigin, int dataCount, final String willPlayVid) {
        if (dataManager == null) {
            return;
        }
        // Plays only when more than one item loaded and not from origin. For example, 3 items not
        // from origin give true.
        boolean shouldPlayNext = (dataCount > 1 && !isOrigin);
        if (shouldPlayNext && isDarkChannel()) {
            // After 600 ms the cell with that vid plays, if it is on screen and nothing is playing
            // then.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoPlayable holder = findItemViewByVid(willPlayVid);
                    if (holder != null) {
                        if (!playerContainer.getVideoPageLogic().isPlaying()) {
                            holder.playVideo(true);
                            darkModeActive = false;
                        }
                    }
                }
            }, 600L);
        }
    }
    public VideoCollectionController3 videoCollectionController;

    public final void postItemTask(VideoPlayCell videoPlayView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 208);
        if (redirector != null) {
            redirector.redirect((short) 208, this, videoPlayView);
            return;
        }
        if (videoPlayView != null) {
            // The binding runs on the dispatcher after the current work; null cells are ignored.
            TaskBridge.getDispatcher().post(() -> applyPlayerItem(videoPlayView));
        }
    }

    public void updateCommentCount(String id, int commentNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this, id, commentNum);
            return;
        }
        // Null ids are ignored; the first on-screen cell with a matching comment id is updated and
        // the scan stops.
        if (id == null) {
            return;
        }
        int childCount = this.recyclerView.getChildCount();
        int i = 0;
        while (i < childCount) {
            VideoPlayCell childAt = IVideoItemViewKt.findVideoItemAt(this.recyclerView, i);
            if (childAt != null) {
                BaseItem dataItem = childAt.getDataItem();
                if (TextUtils.equals(dataItem == null ? "" : dataItem.getCommentid(), id)) {
                    childAt.syncCommentNum(commentNum);
                    return;
                }
            }
            ++i;
        }
    }

    public final void unregisterUserGrowth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Unregisters the filter and drops it, so initUserGrowthService could obtain a new one.
        if (this.userGrowthManager == null) {
            return;
        }
        this.userGrowthManager.unRegister();
        this.userGrowthManager = null;
    }

    public void onItemUpdated(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 216);
        if (redirector != null) {
            redirector.redirect((short) 216, this, item);
            return;
        }
        // pendingItem and the presenter's current item follow the new item; null is ignored.
        if (item != null) {
            this.pendingItem = item;
            if (this.dataManager != null) {
                this.dataManager.setCurrentItem(this.pendingItem);
            }
            if (this.titleBar != null) {
                this.titleBar.updateJumpLayout(item);
            }
        }
    }

    public final void renderFirstScreen(ArrayList<Item> list, boolean refresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, new Object[]{this, list, Boolean.valueOf(refresh)});
            return;
        }
        // Related info is synced and the growth filter applied before the adapter and play logic
        // get the list.
        this.syncTlVideoRelate(list);
        if (this.userGrowthManager != null) {
            this.userGrowthManager.filterItems(list);
        }
        onListDataReceived("首屏", list, list);
        if (this.playLogic2 != null) {
            this.playLogic2.setDataList(list);
        }
        Item first = CollectionUtils.first(list);
        // For those launch sources, the first item is marked read when shouldSaveLastItem() is
        // true.
        if (first != null && SchemeSourceKt.isQQorWXorOther(this.getVideoId()) && shouldSaveLastItem()) {
            NewsReadStore.markItemRead(first);
        }
    }

    public final void appendNextPage(ArrayList<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, this, list);
            return;
        }
        List<Item> dataList;
        dataList = this.adapter.getItems();
        // The incoming page goes through removeDuplicateOfCurrentItem before it is appended, so that
        // filtered page, not the raw one, reaches both the adapter list and the play logic.
        // dataList is the adapter's own list and is extended in place, not copied.
        this.removeDuplicateOfCurrentItem(list);
        dataList.addAll(list);
        this.onListDataReceived("翻页", dataList, list);
        if (this.playLogic2 != null) {
            // The play logic receives only the new page.
            this.playLogic2.appendDataList(list);
        }
    }

    public void onItemUpdateRequest(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, this, item);
            return;
        }
        // The base class only refreshes the adapter.
        this.refreshAdapter();
    }

    public void nudgeScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 189);
        if (redirector != null) {
            redirector.redirect((short) 189, this);
            return;
        }
        RecyclerView view = this.recyclerView;
        if (view != null) {
            // Scrolls the list by one pixel.
            view.smoothScrollBy(0, 1);
        }
    }

    public void onDataLoaded(ArrayList<Item> list, DetailRequestParams params, boolean unique, boolean extra, String hasMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, list, params, Boolean.valueOf(unique), Boolean.valueOf(extra), hasMore);
            return;
        }
        // darkModeEntered is set even when the adapter or presenter is missing.
        this.darkModeEntered = unique;
        if (this.adapter == null || this.dataManager == null) {
            return;
        }
        this.bindDetailData(list, params, unique, extra, hasMore);
    }

    public final void handleListData(ArrayList<Item> list, boolean z, boolean init, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, list, Boolean.valueOf(z), Boolean.valueOf(init), str);
            return;
        }
        // A list whose first id matches the origin item refreshes the origin with the network
        // copy.
        if (this.checkSameVideoTitle(list)) {
            Item item = list.get(0);
            if (item != null) {
                updateItem(item);
            }
        }
        DarkModeDetailAdapter2 adapter = this.adapter;
        adapter.setPageType(getPageId2());
        adapter.setSchemeFrom(schemeFrom);
        adapter.setLandingPageType(this.channelId2);
        // The adapter's start index is the presenter's list size.
        adapter.setStartIndex(this.dataManager.getListSize());
        // An empty adapter, a refresh in progress or init replaces the content; otherwise the page
        // is appended.
        if (this.adapter.getDataCount() == 0 || this.dataManager.isRefreshing || init) {
            renderFirstScreen(list, init);
        } else {
            appendNextPage(list);
        }
        // The footer is shown when more than one item came, or for a non-init load with z set.
        if ((list.size() > 1) || (!init && z)) {
            recyclerView.getmFooterImpl().setNeverShow(false);
        }
        // A non-empty str skips onDataLoadComplete here.
        if (TextUtils.isEmpty(str)) {
            onDataLoadComplete(list, z, init, "");
        }
    }

    public void bindDetailData(ArrayList<Item> list, @Nullable DetailRequestParams params, boolean isEnd, boolean isRefresh, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, this, list, params, Boolean.valueOf(isEnd), Boolean.valueOf(isRefresh), str);
            return;
        }
        // Adapter autoplay is on only for non-refresh loads after dark mode was entered.
        this.adapter.setAutoPlayEnabled(!isRefresh && this.darkModeEntered);
        // Empty lists go to handleLoadMoreResult instead of handleListData.
        if (!CollectionUtils.isEmpty(list)) {
            this.handleListData(list, isEnd, isRefresh, str);
        } else {
            this.handleLoadMoreResult(list, isEnd, isRefresh);
        }
        this.onRecommendDataLoaded(params);
        this.reportListPerformance(list);
        PagePerformanceInfo info = this.pagePerformance;
        // Performance info gets the launch source before the launch monitor reads it.
        if (info != null) {
            info.setFrom(this.getVideoId());
            LaunchFrameMonitor.monitorLaunch(pagePerformance, 273, BizScene.VideoDetailPage);
        }
    }

    public void showExpandedList(ArrayList<Item> list, boolean z, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, new Object[]{this, list, Boolean.valueOf(z), str});
            return;
        }
        // The list is replaced by the expanded one, and a ListVideoPlayer is realigned to its
        // current item's position.
        if (list != null && list.size() > 0) {
            onListDataReceived("展开", list, null);
            if (this.playLogic2 != null) {
                this.playLogic2.setDataList(list);
            }
            VideoPlayerWrapper pageLogic = null;
            if (this.playerContainer.getDarkDetailLogic() != null) {
                pageLogic = this.playerContainer.getDarkDetailLogic().getPlayerLogic();
            }
            if (pageLogic instanceof ListVideoPlayer) {
                ((ListVideoPlayer) pageLogic).syncCurrentItemPosition(list);
            }
        }
    }

    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 123);
        if (redirector != null) {
            redirector.redirect((short) 123, this);
            return;
        }
        // Root and sticky container backgrounds come from attribute groups of the current skin.
        SkinHelper.setViewBackgroundRes(this.rootView2, AttrRes2.attrGroup13);
        SkinHelper.setViewBackgroundRes(this.frameContainer, AttrRes2.attrGroup3Sub2);
    }

    public void setupPlayLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this);
            return;
        }
        DetailLayout videoPlayerController2 = this.videoPlayer;
        // Returns early at each missing piece; with no detail delegate the play logic gets no
        // presenter and no list.
        if (videoPlayerController2 == null) {
            return;
        }
        this.playLogic2 = (AbstractVideoPlayLogic) videoPlayerController2.getPlayLogic();
        if (this.playLogic2 == null) {
            return;
        }
        if (this.playLogic2 instanceof VideoDetailPlayLogic) {
            ((VideoDetailPlayLogic) this.playLogic2).setPositionListener(this.playLogic);
        }
        if (this.dataManager == null) {
            return;
        }
        final com.tencent.news.kkvideo.detail.data.KkVideoDetailPresenter detailData = this.dataManager.getDataManager();
        if (detailData == null || detailData.getDetailDelegate() == null) {
            return;
        }
        this.fullScreenPresenter = new LoadMorePresenter(this.playLogic2, detailData.getDetailDelegate(), getPageId2());
        this.playLogic2.bindDataProvider(this.fullScreenPresenter);
        // Needs the adapter to be set by now.
        this.playLogic2.setDataList(this.adapter.getItems());
    }

    public void attachPlayer(@Nullable DetailLayout videoPlayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, videoPlayer);
            return;
        }
        RelativeLayout layout = this.titleBar;
        if (layout != null) {
            // The title bar is brought to front over the player.
            layout.bringToFront();
        }
        this.videoPlayer = videoPlayer;
        // Completes a binding that onEnterDarkDetailPageAnimStop deferred.
        if (this.darkModeAnimPending) {
            VideoPlayCell findItemViewByVid = this.findItemViewByVid("");
            if (videoPlayer != null && findItemViewByVid != null) {
                this.postItemTask(findItemViewByVid);
                videoPlayer.updatePageType(this.getPageId2(), true);
                this.darkModeAnimPending = false;
            }
        }
        if (videoPlayer != null && this.recyclerView != null) {
            if (this.adapter != null) {
                this.adapter.setPlayerController(this.playerContainer.getVideoPageLogic());
            }
            // The current item's algorithm info is reported once per page.
            this.reportCurrentItemAlgInfo();
        }
        this.setupPlayLogic();
        // initVideoTabController makes sure videoTabHelper exists before its progress listener is
        // read.
        this.initVideoTabController();
        this.playerContainer.getVideoPageLogic().setProgressListener(this.videoTabHelper.getProgressListener());
    }

    public void loadDetailData(@Nullable com.tencent.news.kkvideo.detail.data.KkVideoDetailPresenter detailData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, detailData);
            return;
        }
        // A queued request is used when given, otherwise a new one starts; when neither exists,
        // nothing changes.
        if (detailData == null) {
            detailData = VideoDetailRequestManager.getInstance().startRequest(this.currentItem, this.detailType, this.channelId, this.schemeFrom);
        }
        if (detailData == null) {
            return;
        }
        // The presenter is marked as refreshing before binding, so the first result replaces the
        // list.
        this.dataManager.setRefreshing(true);
        this.dataManager.bindDataManager(detailData);
        this.isNetworkUnavailable = !NetStatusHelper.isConnected();
    }

    @Override
    public boolean onScrollTop2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 152);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 152, this);
        }
        // Scroll-top of the comment panel hides it with force.
        return this.hideComment(true);
    }

    public void activatePreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this);
            return;
        }
        if (this.preloader != null) {
            // Reactivates preloading.
            this.preloader.active();
        }
    }

    public void setPlayerContainer(VideoPlayerViewContainer playerContainer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, playerContainer);
            return;
        }
        // Must run before data or player callbacks arrive.
        this.playerContainer = playerContainer;
    }

    public void setDarkModeDetailView(KkDarkModeDetailParentView darkModeParentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, darkModeParentView);
            return;
        }
        this.darkModeParentView = darkModeParentView;
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean refresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 210);
        if (redirector != null) {
            // Empty in the base class; subclasses override the hooks from here on.
            redirector.redirect((short) 210, this, refresh);
        }
    }

    public void onItemShown(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, item);
        }
    }

    public void onItemPositionChanged(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this, item, position);
        }
    }

    /**
     * Called from setupListAdapter the first time an adapter is needed.
     */
    @NonNull
    public abstract DarkModeDetailAdapter2 createListAdapter();

    /**
     * The methods below return base defaults (null, false or true) or do nothing, for subclasses
     * to override.
     */
    public VideoTabPlayer getVideoTabLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 196);
        if (redirector != null) {
            return (VideoTabPlayer) redirector.redirect((short) 196, this);
        }
        return null;
    }

    public boolean canAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return false;
    }

    public boolean isPageVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 195);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 195, this);
        }
        return false;
    }

    public boolean isCommentShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 156);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 156, this);
        }
        return false;
    }

    public boolean shouldSaveLastItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 82);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 82, this);
        }
        return true;
    }

    public void resetPlayerState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this);
        }
    }

    /**
     * Called from the constructor, so implementations must not depend on subclass fields.
     */
    public abstract String getPageId2();

    public boolean isPlayingVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 155);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 155, this);
        }
        return false;
    }

    public boolean isCommentEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return false;
    }

    public boolean isRelatedArticleShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return false;
    }

    public void onItemFocused(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 201);
        if (redirector != null) {
            redirector.redirect((short) 201, this, item);
        }
    }

    public void onItemBound(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, this, item);
        }
    }

    public void onListLayoutChanged(TouchInterceptor reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, reason);
        }
    }
}
