/*
 * Drives a vertically paged short-video screen, keeping one on-screen ShortVideoContainer in step
 * with currentPosition. bindPlayer wires everything up: it takes the host's pager and views,
 * subscribes to the data provider's streams, builds the pager adapter and creates helper widgets.
 * bindCurrentContainer is the hub. It finds the page view tagged with the item at currentPosition,
 * hides and detaches the previous container, shows and attaches the new one, and then asks
 * loadVideoView to start playback. Pager gestures go first to the current container and the bottom
 * bar, then fall back to the drag-handler superclass, and release undoes the wiring. Most methods
 * read viewPager, dataProvider, pagerAdapter or contract without null checks, so bindPlayer must
 * run first.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.handy.dispatcher.HandyDispatcher;
import com.tencent.news.handy.event.HandyEventFactory;
import com.tencent.news.handy.event.HandyEventKt;
import com.tencent.news.ilive.api.LiveRoomStatus;
import com.tencent.news.kkvideo.recommend.RecommendCallbacks;
import com.tencent.news.kkvideo.shortvideo.behavior.BackViewHandler;
import com.tencent.news.kkvideo.shortvideo.behavior.BottomRelateServiceImpl;
import com.tencent.news.kkvideo.shortvideo.behavior.BottomViewController;
import com.tencent.news.kkvideo.shortvideo.behavior.PlayProgressProvider;
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfig;
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfigRepo;
import com.tencent.news.kkvideo.shortvideo.performance.VerticalDetailPerformanceMonitor;
import com.tencent.news.kkvideo.shortvideo.widget.CareStatusBarStateWidget;
import com.tencent.news.kkvideo.shortvideo.widget.ImageWidget;
import com.tencent.news.kkvideo.shortvideo.widget.PlayNextBtnController;
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget;
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget;
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer;
import com.tencent.news.kkvideo.shortvideov2.behavior.AutoExpandState;
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideDisplayLimit;
import com.tencent.news.kkvideo.shortvideov2.collection.CollectionVideoProvider;
import com.tencent.news.kkvideo.shortvideov2.column.ColumnVideoProvider;
import com.tencent.news.kkvideo.shortvideov2.core.ListenerHub;
import com.tencent.news.kkvideo.shortvideov2.recommendation.RelatedRecommendHolder;
import com.tencent.news.kkvideo.shortvideov2.scene.OrientationManager;
import com.tencent.news.kkvideo.shortvideov2.scene.OrientationSwitcher;
import com.tencent.news.kkvideo.shortvideov2.transition.CareVideoPageState;
import com.tencent.news.kkvideo.shortvideov2.view.bottombar.CareBottomBarWidget;
import com.tencent.news.kkvideo.shortvideov2.view.tips.PendantFloatController;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.tag.TagInfoItemKt;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.ServiceRegistry;
import com.tencent.news.ui.view.VideoSettingView;
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.preload.ShortVideoDetailPreloadPage;
import com.tencent.news.widget.verticalviewpager.VerticalViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Subclasses plug into the page flow through overridable hooks: shouldReportPageChange,
 * onDataLoadedWithType, onContainerBind, onContainerShow and onContainerHide, and the scene and
 * autoplay callbacks.
 */
public abstract class BaseShortVideoManager extends com.tencent.news.kkvideo.shortvideo.VerticalDragHandler implements VerticalVideoPage, ViewPager.OnPageChangeListener {

    /**
     * Channel id copied from the host in bindPlayer and attached to drag reports.
     */
    public String channel;
    public VerticalViewPager viewPager;
    public Item item;
    public VideoDataProvider dataProvider;
    public boolean activated;
    /**
     * Index of the page treated as current. onPositionChanged updates it and rebinds, while the
     * provider's scroll stream (onPositionBound) overwrites it without rebinding.
     */
    public int currentPosition;
    @Nullable
    public ShortVideoContainer videoContainer;
    public VerticalVideoPagerAdapter pagerAdapter;
    public VideoSettingView settingView;
    /**
     * True while the pager scroll state is idle. It starts true, so the adapter's recommendation
     * ready-check passes before any scroll happens.
     */
    public boolean scrollIdle;
    /**
     * Tracks whether layoutChangeListener is registered on the pager, so onActive adds it at most
     * once and handleLayoutChange or release removes it.
     */
    public boolean layoutListenerAdded;
    public boolean reloadPending;
    public boolean bottomBarVisible;
    public TextView bottomView;
    public RefreshWidget headerWidget;
    public SeekableWidget navBackWidget;
    /**
     * Created only at the end of bindPlayer, so onActive cannot register a layout listener before
     * binding has finished.
     */
    public View.OnLayoutChangeListener layoutChangeListener;
    public GrowthVideoInfo growthVideoInfo;
    public CarePlayStrategyHandler playStrategyHandler;
    public CareBottomBarWidget bottomBarWidget;
    public ListenerHub listenerHub;
    public ShortVideoDetailPreloadPage preloadPage;
    public VideoPageHost contract;
    public com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost operatorHandler;
    @Nullable
    public OrientationManager sceneController;
    public AutoExpandState autoExpandState;
    /**
     * Lets the preloader look up an item by pager index through getItemAt.
     */
    public Func1<Integer, Item> itemProvider;
    public SubscriptionHelper subscriptionHelper;
    /**
     * The five stream subscriptions below are each unsubscribed before being replaced, and all
     * five are dropped in release.
     */
    public Subscription refreshSubscription;
    public Subscription listSubscription;
    public Subscription positionSubscription;
    public Subscription setItemSubscription;
    public Subscription jumpSubscription;
    public BottomViewController bottomViewController;
    /**
     * Set when onActive finds pages but the page is not showing yet; onResume consumes it and
     * performs the deferred bind.
     */
    public boolean pendingBind;
    public ServiceRegistry serviceRegistry;
    public String scene;
    public Item lastBoundItem;
    public Item pendingItem;
    /** The page's entry kind and options, set by the host before it binds the player. */
    public String schemeFrom;
    public boolean defaultPlayNext;
    public boolean forceEnterNewDetail;

    public void setSchemeFrom(String schemeFrom) {
        this.schemeFrom = schemeFrom;
    }

    public void setDefaultPlayNext(boolean defaultPlayNext) {
        this.defaultPlayNext = defaultPlayNext;
    }

    public void onAndroidNLeave() {
        if (this.videoContainer != null) {
            this.videoContainer.onAndroidNActivityLeave();
        }
    }

    /**
     * The lambdas capture this and read fields only when called, so bottomViewController always
     * sees whichever container is current at that moment.
     */
    public BaseShortVideoManager() {
        this.preloadPage = null;
        this.layoutListenerAdded = false;
        this.reloadPending = false;
        this.scrollIdle = true;
        this.scene = "";
        this.listenerHub = new ListenerHub();
        this.autoExpandState = new AutoExpandState();
        this.itemProvider = integer -> getItemAt(integer);
        this.subscriptionHelper = new SubscriptionHelper();
        this.bottomViewController = new BottomViewController(() -> getBottomViewContainer());
        this.pendingBind = false;
        this.serviceRegistry = new ServiceRegistry();
    }

    /**
     * Static entry point used by the anonymous ReadyCheck in bindPlayer.
     */
    public static boolean isPageScrollIdle(BaseShortVideoManager manager) {
        return manager.scrollIdle;
    }

    // Once the pager has laid out its pages, bind the current container and stop listening.
    private void handleLayoutChange() {
        if (this.videoContainer == null) {
            // If the pager drifted from currentPosition, it is realigned before binding so the
            // container lookup matches the pager. The listener stays registered until a container
            // is found, so every further layout pass retries.
            if (this.viewPager.getCurrentItem() != this.currentPosition) {
                refresh();
            }
            bindCurrentContainer();
        }
        if (this.videoContainer != null && this.layoutListenerAdded) {
            this.viewPager.removeOnLayoutChangeListener(this.layoutChangeListener);
            this.layoutListenerAdded = false;
        }
    }

    private void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Binding is deferred through TaskBridge rather than done inside the layout callback
        // itself.
        TaskBridge.getInstance().post(() -> handleLayoutChange());
    }

    public boolean handleBackPress() {
        // Returns false when there is no container; otherwise the container decides whether it
        // consumed back.
        return this.videoContainer != null && this.videoContainer.onBack();
    }

    /**
     * Checks run in order, and each failure only logs and skips playback: no adapter, no item at
     * position, page not showing, live-room small window available. The lookup that follows uses
     * the item at currentPosition, not the position argument.
     */
    public void loadVideoView(int position) {
        LogFacade.error("VerticalVideoPlay", "loadVideoView: position = " + position);
        if (this.pagerAdapter == null) {
            LogFacade.error("VerticalVideoPlay", "loadVideoView 时，mPagerAdapter = null，禁止播放");
        } else if (this.pagerAdapter.getItem(position) == null) {
            LogFacade.error("VerticalVideoPlay", "load item is null");
        } else if (!getContract().isPageShowing()) {
            LogFacade.error("VerticalVideoPlay", "loadVideoView 时，页面尚未显示，禁止播放");
        } else if (LiveRoomStatus.isLiveRoomAvailable()) {
            LogFacade.error("VerticalVideoPlay", "loadVideoView 时，新直播小窗即将展示并播放，因此禁止播放");
        } else {
            ViewGroup childAt = (ViewGroup) this.viewPager.findViewWithTag(this.dataProvider.getItem(this.currentPosition));
            if (childAt != null && (childAt instanceof ShortVideoContainer)) {
                ((ShortVideoContainer) childAt).attachVideoContainer();
            }
        }
    }

    @Override
    public void onFling(VerticalViewPager pager, float velocity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Zero pixel offset means the pager rests exactly on a page, so preloading starts from
        // there.
        if (positionOffsetPixels == 0) {
            preloadFrom(position);
        }
        if (positionOffset > 0.0f) {
            // The neighbour being revealed is derived from currentPosition. With currentPosition
            // 5, dragging back reports position 4 (4 < 5 → 4), while dragging forward reports
            // position 5, which is not less, so 6 is reported.
            reportAdjacentExposure(position < this.currentPosition ? this.currentPosition - 1 : this.currentPosition + 1);
        }
        if (this.bottomBarWidget != null) {
            this.bottomBarWidget.onPageSlide(positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (this.pagerAdapter != null && !this.pagerAdapter.isEmpty()) {
            // Re-selecting the current page does nothing.
            if (position != this.currentPosition) {
                setReloadPending();
                // reportDragAction compares against the old currentPosition, so it must run before
                // onPositionChanged overwrites the field.
                reportDragAction(position);
                onPositionChanged(position);
                if (getDataProvider() != null) {
                    getDataProvider().removeItemAt(position);
                    getDataProvider().notifyItemChanged(position);
                }
                // The host is told about the newly selected item last, after the container has
                // been rebound.
                this.contract.onPageBindData(this.pagerAdapter.getItem(position));
            }
        } else {
            LogFacade.error("BaseShortVideoManager", "kuaishou data is empty");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle scroll state.
        this.scrollIdle = state == 0;
        this.bottomViewController.setBottomViewState(state);
    }

    public void onPositionChanged(int position) {
        // The old position is kept for shouldReportPageChange. The field is updated first because
        // shouldLoadMore and bindCurrentContainer both read it.
        int i = this.currentPosition;
        this.currentPosition = position;
        // Example: provider current index 12 and new position 6 give 12 − 6 = 6, so more data is
        // requested.
        if (shouldLoadMore()) {
            requestDataWithTimeout();
        }
        if (shouldReportPageChange(position, i)) {
            resetDataProvider();
        }
        bindCurrentContainer();
    }

    // Load more when the current page is exactly six items away from the provider's end.
    public boolean shouldLoadMore() {
        return this.dataProvider.getCurrentIndex() - this.currentPosition == 6;
    }

    /**
     * Base version returns false, so resetDataProvider is only reached in subclasses that override
     * this.
     */
    public boolean shouldReportPageChange(int newPosition, int oldPosition) {
        return false;
    }

    public void resetDataProvider() {
        this.dataProvider.getInitObservable();
    }

    @Override
    public void refresh() {
        // Re-selection is skipped when currentPosition is beyond the last page.
        // pagerAdapter must be non-null whenever viewPager is.
        if (this.viewPager != null && this.currentPosition < this.pagerAdapter.getItemCount()) {
            this.viewPager.setCurrentItem(this.currentPosition, false);
        }
    }

    /**
     * Does nothing until bindPlayer has created preloadPage.
     */
    public final void preloadFrom(int position) {
        if (this.preloadPage != null) {
            this.preloadPage.preloadAt(position);
        }
    }

    public final void requestDataWithTimeout() {
        // Only the first emission is taken, with a 2-second limit. Errors, including the timeout,
        // become an empty stream, and the subscriber ignores values, so this call only triggers
        // the load.
        this.dataProvider.loadMore().take(1).timeout(2, TimeUnit.SECONDS).onErrorResumeNext(Observable.empty()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void resetViewPager() {
        getContract().getViewPager().reset();
    }

    public void setCurrentPosition(int position) {
        // Jumps without animation; currentPosition itself is left to the page-change callbacks.
        this.viewPager.setCurrentItem(position, false);
    }

    public void setBottomBarVisible(boolean visible) {
        this.bottomBarVisible = visible;
    }

    public void setReloadPending() {
        this.reloadPending = true;
    }

    public final void reportAdjacentExposure(int position) {
        // Negative positions are ignored. The page is found by its item tag, the same lookup
        // bindCurrentContainer uses.
        if (position >= 0 && this.viewPager != null && this.dataProvider != null) {
            ViewGroup childAt = (ViewGroup) this.viewPager.findViewWithTag(this.dataProvider.getItem(position));
            if (childAt instanceof ShortVideoContainer) {
                ((ShortVideoContainer) childAt).reportOriginExposed();
            }
        }
    }

    public final void reportDragAction(int position) {
        // Example: going from page 3 to 4 reports dragUp, and from 3 to 2 reports dragDown.
        // getCurrentItem still returns the old page's item because currentPosition has not changed
        // yet.
        new ReportBuilder("boss_news_xiaoshipin_action").withChannel(this.channel).withListData(getCurrentItem()).put2("subType", this.currentPosition > position ? "dragDown" : "dragUp").report();
    }

    public boolean isVideoAlbum() {
        return this.item != null && this.item.getTagInfoItem() != null && TagInfoItemKt.isVideoAlbum(this.item.getTagInfoItem());
    }

    public void bindDataProvider(@Nullable VideoDataProvider provider) {
        // A null provider is ignored and the previous one is kept. The field is set before
        // subscribing because all three subscribe methods read this.dataProvider.
        if (provider != null) {
            this.dataProvider = provider;
            provider.notifyItemRemoved(1);
            subscribeList();
            subscribePosition();
            subscribeJump();
        }
    }

    @Override
    public void bindPlayer(@NonNull VideoPageHost contract) {
        // Throws before any field is assigned if the host has no pager.
        checkContract(contract);
        this.contract = contract;
        contract.isResumeLast();
        this.viewPager = contract.getViewPager();
        this.bottomView = contract.getBottomView();
        this.headerWidget = contract.getHeaderView();
        this.navBackWidget = contract.getNavBackView();
        this.channel = contract.getChlid();
        this.operatorHandler = contract.getVerticalPageOperatorHandler();
        View settingButton = contract.getSettingButton();
        if (settingButton instanceof VideoSettingView) {
            this.settingView = (VideoSettingView) settingButton;
            this.settingView.setManager(this);
        }
        this.growthVideoInfo = contract.getGrowthVideoInfo();
        // The provider must be bound before the preloader and the adapter's bindData, both of
        // which read it.
        bindDataProvider(contract.getDataProvider());
        this.preloadPage = createPreloadPage(contract.getHostContext());
        new CareStatusBarStateWidget(contract);
        this.sceneController = new OrientationManager(contract, new OrientationSwitcher(contract, this));
        this.autoExpandState.loadExtras(this.contract);
        this.subscriptionHelper.subscribe(CareVideoDisplayConfig.class, config -> applyDisplayConfig(config));
        // Applies the stored config right away; the subscription above only reapplies the layout
        // on later updates.
        applyDisplayConfig(CareVideoDisplayConfigRepo.getDisplayConfig());
        this.viewPager.addOnPageChangeListener(this);
        this.viewPager.setPullListener(this);
        this.pagerAdapter = new VerticalVideoPagerAdapter(this.viewPager, contract, getScene());
        this.pagerAdapter.setPageOperatorHandler(contract.getVerticalPageOperatorHandler());
        this.pagerAdapter.setCardContext(contract.pageContext());
        new BackViewHandler(contract);
        // The adapter's recommendation logic may proceed only while the pager is not scrolling.
        this.pagerAdapter.setRecommendListener(new RecommendCallbacks.ReadyCheck() {
            @Override
            public boolean isReady() {
                return BaseShortVideoManager.isPageScrollIdle(BaseShortVideoManager.this);
            }
        });
        this.pagerAdapter.setPagerShowListener(this.listenerHub);
        // The adapter is fully configured before it is attached, and it is attached before
        // setCurrentItem below.
        this.viewPager.setAdapter(this.pagerAdapter);
        VerticalDetailPerformanceMonitor.startScrollTracking(this.viewPager);
        this.bottomBarWidget = new CareBottomBarWidget(contract, this);
        this.listenerHub.addListener(this.bottomBarWidget);
        new CareVideoPageState(contract);
        this.playStrategyHandler = new CarePlayStrategyHandler(this);
        ImageWidget playNextView = contract.getPlayNextView();
        ImmersivePlayStrategy playStrategy = CarePlayKt.getStrategy(contract.getVerticalPageOperatorHandler());
        if (playNextView != null) {
            new PlayNextBtnController(playStrategy, playNextView);
        }
        this.pagerAdapter.bindData(this.growthVideoInfo, this.dataProvider, this.currentPosition);
        // For a video album item without a playable vid, the bottom view is hidden (4 is
        // INVISIBLE) and the collection or column provider fills its cache. onListLoaded makes the
        // view visible again.
        if (isVideoChannelEmpty()) {
            if (this.dataProvider instanceof CollectionVideoProvider) {
                this.bottomView.setVisibility(4);
                ((CollectionVideoProvider) this.dataProvider).initCache();
            } else if (this.dataProvider instanceof ColumnVideoProvider) {
                this.bottomView.setVisibility(4);
                ((ColumnVideoProvider) this.dataProvider).initCache();
            }
        }
        // currentPosition may already have been set by the provider's scroll stream subscribed in
        // bindDataProvider.
        this.viewPager.setCurrentItem(this.currentPosition, false);
        contract.onPageBindData(this.pagerAdapter.getItem(this.currentPosition));
        // Created last, so onActive can only register it once bindPlayer has completed.
        this.layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        new RelatedRecommendHolder(contract);
        new PlayProgressProvider(() -> getPageContainer(), this);
        new BottomRelateServiceImpl(() -> getRelateContainer(), this);
        new CareGuideDisplayLimit(this);
        new PendantFloatController(this);
    }

    /**
     * The config argument is not read; the repo applies its layout to the pager.
     */
    public final void applyDisplayConfig(CareVideoDisplayConfig config) {
        CareVideoDisplayConfigRepo.applyImmersiveLayout(this.viewPager);
    }

    public final void checkContract(VideoPageHost host) {
        if (host.getViewPager() == null) {
            throw new IllegalStateException("illegal contract");
        }
    }

    @NonNull
    public ShortVideoDetailPreloadPage createPreloadPage(Context context) {
        return new ShortVideoDetailPreloadPage(context, "short_video", this.itemProvider);
    }

    @Override
    public void onDismiss(VerticalViewPager pager) {
        // Dismissing the pull gesture triggers a load-more request.
        requestDataWithTimeout();
    }

    @Override
    public boolean onPullUp(VerticalViewPager pager, float velocity, boolean out) {
        // Pulls and swipes cancel the container's touch tracking first, so it does not act on the
        // same gesture; the superclass then decides the result.
        if (this.videoContainer != null) {
            this.videoContainer.onTouchEventCancel();
        }
        return super.onPullUp(pager, velocity, out);
    }

    @Override
    public boolean onPullDown(VerticalViewPager pager, float velocity, boolean out) {
        if (this.videoContainer != null) {
            this.videoContainer.onTouchEventCancel();
        }
        return super.onPullDown(pager, velocity, out);
    }

    @Override
    public boolean onTouchUp(VerticalViewPager pager, float x2, float y) {
        // The container gets the first chance at the touch-up. The superclass runs only when there
        // is no container or the container did not consume it.
        if (this.videoContainer == null || !this.videoContainer.onTouchEventUp()) {
            return super.onTouchUp(pager, x2, y);
        }
        return true;
    }

    @Override
    public boolean onSwipeLeft(VerticalViewPager pager, float velocity) {
        if (this.videoContainer != null) {
            this.videoContainer.onTouchEventCancel();
        }
        return super.onSwipeLeft(pager, velocity);
    }

    @Override
    public boolean onSwipeRight(VerticalViewPager pager, float velocity) {
        if (this.videoContainer != null) {
            this.videoContainer.onTouchEventCancel();
        }
        return super.onSwipeRight(pager, velocity);
    }

    @Override
    public boolean onDragMove(VerticalViewPager pager, float dx, float dy) {
        // During a container long press the drag is consumed and parent interception is
        // disallowed, so the pager does not scroll.
        if (this.videoContainer == null || !this.videoContainer.isInLongPressState()) {
            return super.onDragMove(pager, dx, dy);
        }
        if (pager != null) {
            pager.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onTouchDown(VerticalViewPager pager, MotionEvent ev) {
        if (this.videoContainer != null) {
            // The container sees the down event (with a null second argument) before the
            // superclass handles it.
            this.videoContainer.onTouchEventDown(ev, null);
        }
        return super.onTouchDown(pager, ev);
    }

    @Override
    public boolean onTouchCancel(VerticalViewPager pager, MotionEvent ev) {
        if (this.videoContainer != null) {
            this.videoContainer.onTouchEventCancel();
        }
        return super.onTouchCancel(pager, ev);
    }

    @Override
    public void onDragProgress(VerticalViewPager pager, float progress) {
        if (this.videoContainer != null) {
            // Pull progress is forwarded to the container as a pull-left amount.
            this.videoContainer.onPullLeft(progress);
        }
    }

    @Override
    public void onSingleTap(VerticalViewPager pager, float x2, float y) {
        if (this.videoContainer != null) {
            this.videoContainer.performSingleTap();
        }
    }

    @Override
    public void onDoubleTap(VerticalViewPager pager, float x2, float y) {
        if (this.videoContainer != null) {
            this.videoContainer.performDoubleTap(x2, y);
        }
    }

    @Override
    public boolean onPreTouch(VerticalViewPager pager, MotionEvent event) {
        // The bottom bar gets the touch first. If it consumes it, the container's touch is
        // cancelled and the touch is reported as handled.
        if (this.bottomBarWidget == null || !this.bottomBarWidget.handleTouch(event)) {
            return false;
        }
        if (this.videoContainer != null) {
            this.videoContainer.onTouchEventCancel();
        }
        return true;
    }

    @Override
    public boolean shouldInterceptTouch(VerticalViewPager pager, MotionEvent ev) {
        // Any touch cancels pending play jobs, whether or not it is intercepted.
        if (this.playStrategyHandler != null) {
            this.playStrategyHandler.cancelTryPlayJob();
            this.playStrategyHandler.cancelPendingPlayJob();
        }
        if (this.bottomBarWidget != null && this.bottomBarWidget.handleTouch(ev)) {
            if (this.videoContainer != null) {
                this.videoContainer.onTouchEventCancel();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldBlockIntercept(VerticalViewPager pager, MotionEvent event) {
        if (this.videoContainer != null) {
            // While the comment list is shown, interception is blocked so the list receives the
            // gesture instead of the pager.
            return this.videoContainer.isCommentListShow();
        }
        return false;
    }

    @Override
    public void setExtraData(@NonNull String event, @Nullable Object data) {
        // Only the video-setting event is handled; it is forwarded to the container's dispatcher,
        // and any other event is ignored.
        if ("event_show_video_setting".equals(event)) {
            if (this.videoContainer != null && this.videoContainer.getEventDispatcher() != null) {
                this.videoContainer.getEventDispatcher().sendEvent(HandyEventFactory.create(event));
            }
        }
    }

    @Override
    public void onResume() {
        // The deferred bind runs first, so a freshly bound container also receives onResume.
        if (this.pendingBind) {
            this.pendingBind = false;
            bindCurrentContainer();
        }
        if (this.videoContainer != null) {
            this.videoContainer.onResume();
        }
    }

    @Override
    public void onPause() {
        if (this.videoContainer != null) {
            this.videoContainer.onPause();
        }
    }

    @Override
    public void onStop() {
        if (this.videoContainer != null) {
            this.videoContainer.onStop();
        }
    }

    @Override
    public void release() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.releaseResources();
        }
        if (this.viewPager != null) {
            // Each child page is passed to releaseContainer, and the pager stops notifying this
            // manager of page changes.
            this.viewPager.release(view -> releaseContainer(view));
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.dataProvider.notifyItemRemoved(0);
        this.dataProvider.removeItemAt(this.currentPosition);
        if (this.refreshSubscription != null) {
            this.refreshSubscription.unsubscribe();
        }
        if (this.listSubscription != null) {
            this.listSubscription.unsubscribe();
        }
        if (this.positionSubscription != null) {
            this.positionSubscription.unsubscribe();
        }
        if (this.setItemSubscription != null) {
            this.setItemSubscription.unsubscribe();
        }
        if (this.jumpSubscription != null) {
            this.jumpSubscription.unsubscribe();
        }
        if (this.layoutListenerAdded && this.viewPager != null) {
            this.viewPager.removeOnLayoutChangeListener(this.layoutChangeListener);
        }
        // Clearing the container makes later delegating callbacks no-ops, and the flag is reset to
        // match the removed layout listener.
        this.videoContainer = null;
        this.layoutListenerAdded = false;
        if (this.preloadPage != null) {
            this.preloadPage.onDestroy();
        }
        this.subscriptionHelper.clearSubscription();
        if (this.sceneController != null) {
            this.sceneController.releaseCurrentPresenter();
        }
    }

    /**
     * Returns whether the view was a container; other views are left untouched.
     */
    public static Boolean releaseContainer(View view) {
        if (!(view instanceof ShortVideoContainer)) {
            return false;
        }
        ((ShortVideoContainer) view).release();
        return true;
    }

    public boolean hasMultipleItems() {
        // A count of 0 also yields true; only exactly one page yields false.
        return this.pagerAdapter != null && this.pagerAdapter.getItemCount() != 1;
    }

    /**
     * These suppliers are handed to helpers as lambdas so that each call returns the container
     * current at that moment.
     */
    private ShortVideoContainer getPageContainer() {
        return this.videoContainer;
    }

    private ShortVideoContainer getRelateContainer() {
        return this.videoContainer;
    }

    private ShortVideoContainer getBottomViewContainer() {
        return this.videoContainer;
    }

    public final void subscribeList() {
        Action1<List<Item>> onList = list -> onListLoaded(list);
        Action1<Throwable> onError = error -> onListError(error);
        // Any live subscription is dropped before resubscribing, so calling bindDataProvider again
        // does not deliver lists twice.
        if (!(this.refreshSubscription == null || this.refreshSubscription.isUnsubscribed())) {
            this.refreshSubscription.unsubscribe();
        }
        // Refresh results are observed on the main thread. The load-more stream below is
        // subscribed without observeOn, and both streams feed onListLoaded and onListError.
        this.refreshSubscription = this.dataProvider.refresh().observeOn(AndroidSchedulers.mainThread()).subscribe(onList, onError);
        if (!(this.listSubscription == null || this.listSubscription.isUnsubscribed())) {
            this.listSubscription.unsubscribe();
        }
        Observable<List<Item>> loadMoreObservable = this.dataProvider.getLoadMoreObservable();
        if (loadMoreObservable != null) {
            this.listSubscription = loadMoreObservable.subscribe(onList, onError);
        }
    }

    private void onListLoaded(List<Item> list) {
        this.bottomView.setVisibility(0);
        Item item = CollectionUtils.first(list);
        HashMap<String, Object> mExtraData = item == null ? null : item.mExtraData;
        // queryType and firstSame are removed from the first item's extras, so each is consumed
        // only once.
        Object remove = mExtraData == null ? null : mExtraData.remove("queryType");
        Object remove2 = mExtraData == null ? null : mExtraData.remove("firstSame");
        // Only a real Boolean true counts as firstSame. For example, the string "true" is not a
        // Boolean, so the refresh event is still sent.
        boolean z2 = (remove2 instanceof Boolean) && ((Boolean) remove2).booleanValue();
        HandyDispatcher eventDispatcher = this.videoContainer == null ? null : this.videoContainer.getEventDispatcher();
        // An empty list gives no extras, and the event is then sent with null data if a container
        // exists.
        if (eventDispatcher != null && !z2) {
            eventDispatcher.sendEvent(HandyEventKt.createEventWithData("event_id_refresh_data", remove));
        }
        // The pager is reset and its translation settled before the adapter is notified, and the
        // subclass hook runs last with the queryType.
        resetViewPager();
        settleTranslation(this.viewPager, null);
        this.pagerAdapter.notifyDataSetChanged();
        onDataLoadedWithType(remove, list);
    }

    public void onDataLoadedWithType(@Nullable Object requestType, List<Item> list) {
    }

    /**
     * True only for a video album item whose video channel, video or vid is missing or empty; a
     * null or non-album item gives false.
     */
    public final boolean isVideoChannelEmpty() {
        boolean z2 = false;
        if (this.item == null) {
            return false;
        }
        if (!isVideoAlbum()) {
            return false;
        }
        if (this.item.getVideoChannel() == null || this.item.getVideoChannel().video == null || StringUtil.isEmpty(this.item.getVideoChannel().video.vid)) {
            z2 = true;
        }
        return z2;
    }

    public void onDestroy() {
    }

    public void onSceneChanged(@NonNull String currentScene) {
    }

    public void onAutoPlayChanged(boolean auto) {
    }

    @Override
    public void onActive() {
        // Without a pager (before bindPlayer), nothing happens.
        if (this.viewPager == null) {
            return;
        }
        // If pages exist, binding happens now when the page is showing; otherwise it is deferred
        // to onResume through pendingBind.
        if (this.viewPager.getChildCount() != 0) {
            if (getContract().isPageShowing()) {
                bindCurrentContainer();
                if (this.item != null) {
                    this.contract.onPageBindData(this.item);
                }
                this.pendingBind = false;
            } else {
                this.pendingBind = true;
            }
            return;
        }
        // If there are no pages yet, the layout listener is registered once, and
        // handleLayoutChange binds after the pager lays out its pages.
        if (this.layoutChangeListener != null && !this.layoutListenerAdded) {
            this.layoutListenerAdded = true;
            this.viewPager.addOnLayoutChangeListener(this.layoutChangeListener);
        }
    }

    @Override
    public void onHideByTabChange() {
        this.listenerHub.onHideByTabChange();
        if (this.videoContainer != null) {
            this.videoContainer.onHideByTabChange();
        }
        if (this.playStrategyHandler != null) {
            this.playStrategyHandler.cancelTryPlayJob();
            this.playStrategyHandler.cancelPendingPlayJob();
        }
    }

    @Override
    public void setItem(Item item) {
        this.item = item;
        // The item is also passed to the auto-expand state as its column item.
        this.autoExpandState.setColumnItem(item);
    }

    public void bindCurrentContainer() {
        ViewGroup childAt = (ViewGroup) this.viewPager.findViewWithTag(this.dataProvider.getItem(this.currentPosition));
        // True when the page at currentPosition is still the same container, which changes how the
        // old container is dismissed.
        boolean z2 = childAt == this.videoContainer;
        // Acts as a null check. The old container is detached from the contract before the new one
        // is attached.
        if (this.videoContainer instanceof ShortVideoContainer) {
            this.videoContainer.dismissInScreen(z2);
            this.videoContainer.attachContainerContract(null);
            onContainerHide(this.videoContainer);
        }
        // If no page view carries the current item, the field keeps its previous reference, and
        // loadVideoView still runs its checks.
        if (childAt instanceof ShortVideoContainer) {
            this.videoContainer = (ShortVideoContainer) childAt;
            if (this.settingView != null) {
                this.settingView.setItem(this.videoContainer.getData());
            }
            onContainerShow(this.videoContainer);
            this.autoExpandState.performAutoActions(this.videoContainer);
            this.videoContainer.showInScreen();
            onContainerBind(this.videoContainer);
            this.videoContainer.attachContainerContract(this.contract);
        }
        loadVideoView(this.currentPosition);
    }

    public void onContainerBind(ShortVideoContainer container) {
    }

    /**
     * Overrides must call super so listenerHub keeps receiving hide and show notices.
     */
    @CallSuper
    public void onContainerHide(@NonNull ShortVideoContainer container) {
        this.listenerHub.onPagerHide(this.videoContainer);
    }

    @CallSuper
    public void onContainerShow(@NonNull ShortVideoContainer container) {
        this.listenerHub.onPagerShow(this.videoContainer);
    }

    @Override
    @Nullable
    public ServiceRegistry getListAdapter() {
        return this.serviceRegistry;
    }

    @Override
    public int getPosition() {
        return this.currentPosition;
    }

    @Override
    public String getScene() {
        return this.scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void replaceDataProvider(VideoDataProvider dataProvider) {
        // A null provider is ignored. This requires pagerAdapter, so it must follow bindPlayer.
        if (dataProvider != null) {
            bindDataProvider(dataProvider);
            this.pagerAdapter.setDataProvider(dataProvider);
            getPagerAdapter().notifyDataSetChanged();
        }
    }

    public void restoreState(Bundle bundle) {
        this.autoExpandState.setArgumentBundle(bundle);
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only the first back-key event is considered: key code 4 is KEYCODE_BACK and repeat count
        // 0 excludes repeats.
        if (event.getKeyCode() != 4 || event.getRepeatCount() != 0) {
            return false;
        }
        if (event.getAction() != 1) {
            // On key-down (action 0), the event is claimed while the comment list is shown; on
            // key-up (action 1), the container's onBack decides.
            if (event.getAction() == 0 && this.videoContainer != null) {
                return this.videoContainer.isCommentListShow();
            }
            return false;
        } else if (handleBackPress()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.videoContainer != null) {
            return this.videoContainer.onActivityKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return this.scrollIdle;
    }

    @Override
    public boolean isSelected() {
        return handleBackPress();
    }

    @Override
    public boolean isPlayerReady() {
        return this.reloadPending;
    }

    public final void subscribeJump() {
        // Both the before and after streams move the pager. Only the before stream is observed on
        // the main thread.
        Action1<PlaybackPosition> onJump = position -> onJumpToPosition(position);
        if (this.setItemSubscription != null && !this.setItemSubscription.isUnsubscribed()) {
            this.setItemSubscription.unsubscribe();
        }
        Observable<PlaybackPosition> beforeDataObservable = this.dataProvider.getBeforeDataObservable();
        if (beforeDataObservable != null) {
            this.setItemSubscription = beforeDataObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(onJump);
        }
        if (this.jumpSubscription != null && !this.jumpSubscription.isUnsubscribed()) {
            this.jumpSubscription.unsubscribe();
        }
        Observable<PlaybackPosition> afterDataObservable = this.dataProvider.getAfterDataObservable();
        if (afterDataObservable != null) {
            this.jumpSubscription = afterDataObservable.subscribe(onJump);
        }
    }

    private void onJumpToPosition(PlaybackPosition position) {
        // The auto-play flag is passed as setCurrentItem's smooth-scroll argument.
        this.viewPager.setCurrentItem(position.getPosition(), position.isAutoPlay());
    }

    public final void subscribePosition() {
        if (this.positionSubscription != null && !this.positionSubscription.isUnsubscribed()) {
            this.positionSubscription.unsubscribe();
        }
        // Scroll emissions only overwrite currentPosition; the pager is not moved and no container
        // is rebound.
        this.positionSubscription = this.dataProvider.getScrollObservable().subscribe(integer -> onPositionBound(integer));
    }

    public VerticalVideoPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }

    private void onPositionBound(Integer position) {
        this.currentPosition = position.intValue();
    }

    private Item getItemAt(Integer pos) {
        // Returns null for a null index, or before the adapter exists; negative indexes also give
        // null.
        if (pos == null || this.pagerAdapter == null) {
            return null;
        }
        if (pos.intValue() >= 0 && pos.intValue() <= this.pagerAdapter.getItemCount()) {
            return this.pagerAdapter.getItem(pos);
        }
        return null;
    }

    @Override
    public View getContentView() {
        return getBottomViewRef();
    }

    public TextView getBottomViewRef() {
        return this.bottomView;
    }

    public RefreshWidget getHeaderWidget() {
        return this.headerWidget;
    }

    public SeekableWidget getNavBackWidget() {
        return this.navBackWidget;
    }

    public final VideoPageHost getContract() {
        return this.contract;
    }

    @Nullable
    public final ShortVideoContainer getCurrentContainer() {
        return this.videoContainer;
    }

    public final VideoDataProvider getDataProvider() {
        return this.dataProvider;
    }

    /**
     * Reads from the data provider, not the adapter.
     */
    public Item getCurrentItem() {
        return this.dataProvider.getItem(this.currentPosition);
    }

    /**
     * List errors from both list streams are ignored.
     */
    public static void onListError(Throwable error) {
    }
}
