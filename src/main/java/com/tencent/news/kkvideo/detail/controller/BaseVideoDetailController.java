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
import com.tencent.news.base.QuitActivityHost;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.VideoPageFragment;
import com.tencent.news.kkvideo.detail.adapter.VideoDetailListAdapter;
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
import com.tencent.news.kkvideo.player.VideoPlayerController2;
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
import com.tencent.news.video.list.cell.PublishInfoSource;
import com.tencent.news.video.preload.ListPreloadManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Base for the dark-mode video detail page. It listens to list items, the comment, collection and
 * related-article panels and dark-mode enter/exit. Each method first asks PatchRedirectCenter for
 * a redirector under its own class and method id, and returns early when one is present. Keep
 * those ids unique and unchanged, so that a redirector always maps to the same method.
 */
public abstract class BaseVideoDetailController implements VideoItemActionListener, KkCommentParent.OnScrollTopListener, VideoCollectionParent.OnScrollTopListener, VideoRelatedArticleParent.OnScrollTopListener, DarkDetailEnterListener, DarkDetailExitListener, VideoDetailController {

    /**
     * Holds the controller weakly; message 2 starts the first play.
     */
    public static class DetailControllerHandler extends Handler {

        /**
         * This is a weak reference, so a message still queued after the page is destroyed does not
         * keep the controller alive. handleMessage does nothing once it is cleared.
         */
        public WeakReference<BaseVideoDetailController> activityRef;

        public DetailControllerHandler(BaseVideoDetailController controller) {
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
            // The referent can be collected between messages, so it is checked before each use.
            // The get() on the next line can still observe a later clear, because the value is not
            // held in a local.
            if (activityRef.get() == null) {
                return;
            }
            // Only what == 2 is acted on, and all other message codes are ignored. It calls
            // startFirstPlay(false).
            if (msg.what == 2) {
                activityRef.get().startFirstPlay(false);
            }
        }
    }

    public LoadAndRetryBar loadRetryBar;

    public VideoCollectionParent collectionParent;

    public KkCommentParent commentParent;

    public VideoRelatedArticleParent relatedArticleParent;

    public View rootView;

    public IconFontView iconFontView;

    public TextView titleView;

    public VideoDetailListAdapter adapter;

    public FrameLayout overlayContainer;

    public RecyclerView.ItemDecoration itemDecoration;

    public ListPreloadManager preloader;

    @Nullable
    public VideoDetailStickyPlayerWidget stickyPlayerWidget;

    public String backGuideTag;

    public PlayerProgress behaviorHelper;

    public KkDarkModeDetailParentView darkModeParentView;

    public Runnable delayedPlayRunnable;

    public boolean isFullScreen;

    public boolean forceReload;

    public boolean isPaused;

    public Item currentItem;

    public String detailTitle;

    public String schemeFrom;

    public String detailType;

    public String lastTitle;

    public boolean dataReady;

    public boolean isNetworkUnavailable;

    public VideoPlayerViewContainer playerContainer;

    public long startTime;

    public VideoDetailTLRecommendLogic recommendLogic;

    public String channelId;

    public int currentIndex;

    public int originPlayState;

    public Map<String, String> extraParams;

    public Subscription dataSubscription;

    public Subscription commentSubscription;

    public Subscription bottomLayerSubscription;

    public VideoAlbumCollection.VideoCollectionCache collectionCallback;

    public String from;

    public VideoPageFragment.OnPageListener pageListener;

    public LoadMorePresenter fullScreenPresenter;

    public QuitActivityHost baseCallback;

    public ShareActionController actionBar;

    public OnDetailEventListener eventListener;

    public ViewGroup contentContainer;

    public VideoCollectionController3 collectionController;

    public KkDarkModeTitleBar titleBar;

    public KkCommentViewHelper commentController;

    public View bottomView;

    public VideoRelatedArticleHelper relatedArticleController;

    public GrowthItemFilter userGrowthManager;

    public FirstFrameScrollMonitor performanceTracker;

    @Nullable
    public VideoPlayerController2 videoPlayer;

    @Nullable
    public AbstractVideoPlayLogic playLogic2;

    public VideoRecommendController videoTabHelper;

    public PullRefreshRecyclerFrameLayout refreshLayout;

    public FrameLayout frameContainer;

    public PullRefreshRecyclerView recyclerView;

    public Object cachedData;

    public boolean hasStickyBound;

    public int listIndex;

    public boolean adShown;

    public int initViewCount;

    public View.OnClickListener clickListener;

    public int position;

    public PositionListener playLogic;

    public boolean autoPlayEnabled;

    public boolean darkModeEntered;

    public boolean onPause;

    public boolean darkModeActive;

    public boolean isDarkMode;

    public Func0<Boolean> autoPlayCondition;

    public Runnable autoHideTask;

    public boolean showComment;

    public boolean isFinished;

    public boolean isAutoNext;

    public String detailUrl;

    public Item pendingItem;

    public PagePerformanceInfo pagePerformance;

    public KkVideoDetailDarkModeFragment darkModeFragment;

    public DetailControllerHandler uiHandler;

    public Context context;

    public KkVideoDetailPresenter dataManager;

    /**
     * Field defaults are assigned before the bundle is read, so they are already set if parsing
     * throws part way through. The fragment, handler, context and presenter are assigned after the
     * try, so they exist even when the bundle is malformed.
     */
    public BaseVideoDetailController(KkVideoDetailDarkModeFragment darkModeFragment, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, darkModeFragment, bundle);
            return;
        }
        // This lambda is created but never stored or posted, so syncPlaylist() does not run from
        // here.
        Runnable runnable = () -> syncPlaylist();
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
                // Back is consumed by the first layer that can close: the comment panel, then the
                // related-article panel, then the subclass back handling. The page itself is left
                // only when all three return false.
                if (!hideComment(true) && !hideRelatedArticle(true) && !dispatchBackPressed(true, true)) {
                    if (playerContainer != null) {
                        playerContainer.beforeQuitDarkModeDetailPage();
                    }
                    // When the fragment is attached and swipe-to-exit is on, the player container
                    // runs its own animated back. Otherwise the host activity is quit directly.
                    if (BaseVideoDetailController.this.darkModeFragment.isAdded() && BaseVideoDetailController.this.darkModeFragment.slideEnabled) {
                        if (playerContainer != null) {
                            playerContainer.onBack(true);
                        }
                    } else {
                        if (playerContainer != null) {
                            playerContainer.setFragmentIsShowing(false);
                        }
                        SplashIconSource.refreshSource(schemeFrom, ItemStaticMethod.safeGetId(currentItem));
                        // The player state is reset before the host quits, so the player is not
                        // left in the detail-page state after the activity goes away.
                        resetPlayerState();
                        // The explicit QuitActivityHost callback takes precedence. If none is set,
                        // the code falls back to the host activity, but only when that activity
                        // implements QuitActivityHost. If neither applies, the click closes
                        // nothing.
                        if (getActivityHost(BaseVideoDetailController.this) != null) {
                            getActivityHost(BaseVideoDetailController.this).quitActivity();
                        } else if (getHostActivity() instanceof QuitActivityHost) {
                            // In debug builds this shows a toast when an activity other than
                            // NavActivity is reached through this fallback path. It does not block
                            // the quit.
                            if (AppUtil.isDebugMode() && !(getHostActivity() instanceof NavActivity)) {
                                ToastHelper2.getInstance().showWithDuration("[ERROR]视频底层页退出未实现quitActivity!!", 0);
                            }
                            ((QuitActivityHost) getHostActivity()).quitActivity();
                        }
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.position = 0;
        // This is the play-logic position callback. It keeps currentIndex in step with the item
        // the player moves to.
        this.playLogic = index -> setCurrentIndex(index);
        this.autoPlayEnabled = true;
        this.darkModeEntered = false;
        this.onPause = false;
        this.darkModeActive = false;
        this.isDarkMode = false;
        // The auto-play condition is evaluated lazily each time it is asked, so it reflects
        // getPlayable() at that moment, not at construction.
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
                // This task assumes playerContainer and rootView are already set by the time it
                // runs. Posting it before the views are bound would throw.
                if (playerContainer.getVideoPageLogic() != null) {
                    playerContainer.getVideoPageLogic().getFullScreenTips().hideFullScreenTips();
                }
                // 8 is View.GONE.
                rootView.setVisibility(8);
            }
        };
        this.showComment = true;
        this.isFinished = false;
        this.isAutoNext = false;
        try {
            // The bundle is assumed non-null. A null bundle throws here and is caught below, which
            // leaves detailUrl, pendingItem and pagePerformance null and skips
            // resolveDetailTitle().
            this.detailUrl = bundle.getString("scheme_param");
            // The containsKey check makes it explicit that pendingItem stays null when no item was
            // passed, instead of depending on the parcelable lookup.
            if (bundle.containsKey("com.tencent.news.detail")) {
                this.pendingItem = (Item) bundle.getParcelable("com.tencent.news.detail");
            } else {
                this.pendingItem = null;
            }
            this.pagePerformance = (PagePerformanceInfo) bundle.getParcelable("page_performance_info");
            // The page create time is stamped only when the caller passed performance info.
            if (this.pagePerformance != null) {
                this.pagePerformance.recordPageCreateTime();
            }
            resolveDetailTitle();
        } catch (Exception e) {
            LogFacade.errorWithThrowable("BaseVideoDetailController", "Bundle数据解析异常", e);
        }
        this.darkModeFragment = darkModeFragment;
        this.uiHandler = new DetailControllerHandler(this);
        this.context = this.darkModeFragment.getContext();
        // The presenter is built after the fragment field is set, and getPageId2() may read
        // controller state. Keep this order.
        this.dataManager = new KkVideoDetailPresenter(darkModeFragment, getPageId2());
        // The subscriptions are created in the constructor, so events arriving before the views
        // exist reach handlers that null-check the comment parent and controller.
        subscribeEvents();
        initUserGrowthService();
    }

    /**
     * This static accessor lets outside code reach the private postItemTask.
     */
    public static void accessPostItemTask(BaseVideoDetailController controller, PublishInfoSource source) {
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
        // Each subscription is created only while its field is null, so calling this again does
        // not register duplicate listeners. All three end automatically at fragment DESTROY
        // through bindUntilEvent.
        if (this.dataSubscription == null) {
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
                    // A reply is opened only when both comment views exist and getNavHidden(...)
                    // returns true. Otherwise the event is dropped.
                    if (commentParent != null && commentController != null && getNavHidden(BaseVideoDetailController.this)) {
                        commentParent.showReplyCommentView(holder.intent);
                        // This repeats the null check from the outer condition. As the code stands
                        // it is always true here.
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
                    // The holder is checked for null here, while the IntentHolder and CellItemPair
                    // handlers use their payload without a check.
                    if (commentParent != null && holder != null) {
                        // The detail theme is applied before the dialog is shown.
                        commentParent.setVideoDetailTheme();
                        commentParent.showCommentDialogView(holder.intent);
                    }
                }
            });
        }
        if (this.bottomLayerSubscription == null) {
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
     * Only the data and comment subscriptions are cleared here. bottomLayerSubscription is left
     * active and ends only through the fragment DESTROY binding. Setting the fields to null lets
     * subscribeEvents() create them again.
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
        // The reply receiver is unregistered together with the subscriptions that feed replies.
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

    /**
     * This needs a host activity and a bound playerContainer. Without an activity it returns
     * before changing any state.
     */
    private void enterFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this);
            return;
        }
        if (getHostActivity() == null) {
            return;
        }
        LogFacade.warnMessage("BaseVideoDetailController", "fullScreen");
        // The window is made truly full screen unless the page logic reports full-screen support
        // or the app is in multi-window mode. For example, with no page logic and not in
        // multi-window, fullScreen is true.
        boolean fullScreen = (playerContainer.getVideoPageLogic() == null || !playerContainer.getVideoPageLogic().isFullScreenSupported()) && !ScreenUtils.isInMultiWindowMode2(context);
        AppEnv.setFullScreen(getHostActivity(), fullScreen);
        if (darkModeParentView != null) {
            // 8 hides the title bar (View.GONE). Comment input is enabled at the same time.
            darkModeParentView.getParentContainer().setTitleBarVisible(8);
        }
        darkModeFragment.setCommentEnabled(true);
        isFullScreen = true;
        if (stickyPlayerWidget != null) {
            // The sticky player's position is cached on entry, so that exiting full screen can
            // restore the scroll state.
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
     * This returns the explicit quit callback, which may be null. Callers then fall back to the
     * host activity.
     */
    public static QuitActivityHost getActivityHost(BaseVideoDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 234);
        if (redirector != null) {
            return (QuitActivityHost) redirector.redirect((short) 234, controller);
        }
        return controller.baseCallback;
    }

    /**
     * This resets the back-guide bookkeeping: the list index goes back to 0, the guide tag becomes
     * an empty string, the ad flag is cleared and the guide view is hidden.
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

    /**
     * This undoes enterFullScreen. Comments are disabled with the title bar restored, then
     * re-enabled if the collection page is still showing, so the last matching rule wins.
     */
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
        if (darkModeParentView != null && darkModeParentView.getParentContainer() != null) {
            // 0 is View.VISIBLE.
            darkModeParentView.getParentContainer().setTitleBarVisible(0);
            darkModeFragment.setCommentEnabled(false);
        }
        isFullScreen = false;
        // Tips shown while in full screen are dismissed here, because the inner layout does not
        // host them.
        if (playerContainer.getVideoPageLogic() != null && playerContainer.getVideoPageLogic().getFullScreenTips() != null) {
            playerContainer.getVideoPageLogic().getFullScreenTips().hideFullScreenTips();
        }
        if (collectionController != null && collectionController.isPageShowing()) {
            darkModeFragment.setCommentEnabled(true);
        }
        // The sticky player resyncs its scroll state using the position cached in
        // enterFullScreen().
        if (stickyPlayerWidget != null) {
            stickyPlayerWidget.scheduleSyncScrollState();
        }
        // The comment and related-article panels refresh now that the layout size has changed
        // back.
        if (commentController != null) {
            commentController.refreshIfShown();
        }
        if (relatedArticleController != null) {
            relatedArticleController.onResumeRefresh();
        }
    }

    public static boolean accessTryEnterCommentMode(BaseVideoDetailController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, controller);
        }
        return controller.tryEnterCommentMode();
    }

    private VideoPlayer getVideoPageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 223);
        if (redirector != null) {
            return (VideoPlayer) redirector.redirect((short) 223, this);
        }
        // playerContainer must already be set, otherwise this throws.
        return playerContainer.getVideoPageLogic();
    }

    /**
     * This is true only when both ids are non-empty and equal. A null item or an empty id never
     * matches.
     */
    public static Boolean isSameItem(String targetId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10870, (short) 221);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 221, targetId, item);
        }
        return StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), targetId);
    }
}
