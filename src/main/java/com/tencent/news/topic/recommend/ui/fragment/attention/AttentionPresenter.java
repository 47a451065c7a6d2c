/*
 * Drives the followed-content feed. It wires video playback, an update-tips banner, a login-guide
 * header and event subscriptions around the base list presenter. The constructor subscribes to
 * refresh events. onPageCreateView runs initViews, which builds these pieces in a fixed order, and
 * onPageDestroyView unsubscribes them. Each non-immediate query result can stop video, reset the
 * subscribe counter, update the tips and schedule a scroll to a highlighted item. lastActiveTime
 * is shared by hide, create and show: items of users unfollowed after that time are filtered out
 * when the page shows again.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheCallback2;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.config.DislikeOptionId;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.framework.list.GuestFocusFilter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.mvp.AdListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.oauth.rx.event.StringEvent;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.CacheQueryType;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.perf.api.launch.IconLaunchMonitor;
import com.tencent.news.perf.api.launch.LaunchTag;
import com.tencent.news.performance.FirstFrameUtil;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.StreamItemOpener;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.recommend.ui.fragment.RecommendTabBaseFragment;
import com.tencent.news.topic.recommend.ui.view.AttentionUpdateTips;
import com.tencent.news.topic.recommend.ui.view.LoginGuideView;
import com.tencent.news.framework.list.view.RecClickHighlightManager;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusLog;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Runs on the main thread through RxBus main-thread delivery and TaskBridge posts, and shares tips
 * and video state across its callbacks.
 */
public class AttentionPresenter extends AdListPresenter {
    /**
     * Subscription to RxBus StringEvents made in the constructor; it is released in
     * onPageDestroyView.
     */
    public Subscription eventSubscription;
    /**
     * Set by setupLoginGuide and unsubscribed in onPageDestroyView.
     */
    public com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber loginSubscriber;
    @Nullable
    public VideoPage videoContainer;
    /**
     * Built once by setupListController and handed to the adapter as its item handler.
     */
    public ListItemHelper2 listController;
    @Nullable
    public com.tencent.news.video.playlogic.PlayLogicHost videoLogic;
    /**
     * Cutoff in epoch milliseconds. Unfollow records with a timestamp at or after it are treated
     * as new since the page was last active.
     */
    public long lastActiveTime;
    public AttentionUpdateTips updateTips;
    /**
     * Last visibility passed to updateTipsVisibility after any forced override; hideTipsRunnable
     * re-applies it.
     */
    public int tipsStatus;
    /**
     * True while the page is shown and false after hide or view destruction; it gates every later
     * request to show the tips.
     */
    public boolean tipsShown;
    public Runnable hideTipsRunnable;
    public RecommendTabBaseFragment fragment;
    public AttentionListView pageView;

    public AttentionPresenter(@NonNull RecommendTabBaseFragment recommendTabBaseFragment, @NonNull AttentionListView attentionPageView, @NonNull IChannelModel channelItemBean, @NonNull ListPage iListPageLogic, @NonNull AbsNewItemCache channelDataListC, @NonNull ListDebugAdapter listAdapter) {
        super(attentionPageView, channelItemBean, iListPageLogic, channelDataListC, listAdapter);
        this.tipsShown = false;
        // Re-applies tipsStatus. updateTipsVisibility posts it 300 ms later when showing the tips
        // must wait, so the same check is retried.
        this.hideTipsRunnable = new Runnable() {
            @Override
            public void run() {
                AttentionPresenter attentionPresenter = AttentionPresenter.this;
                attentionPresenter.updateTipsVisibility(attentionPresenter.tipsStatus);
            }
        };
        this.fragment = recommendTabBaseFragment;
        this.pageView = attentionPageView;
        // Subscribed before any view exists, so a refresh event can reach onStatusChanged even
        // before onPageCreateView.
        subscribeRefreshEvents();
    }

    /**
     * Static forwarders to instance members; AttentionListHelper and the anonymous classes in this
     * presenter call them.
     */
    public static int getTipsStatus(AttentionPresenter presenter) {
        return presenter.tipsStatus;
    }

    public static void applyTipsVisibility(AttentionPresenter presenter, int visibility) {
        presenter.updateTipsVisibility(visibility);
    }

    public static boolean hasLoginGuideHeaderOf(AttentionPresenter presenter) {
        return presenter.hasLoginGuideHeader();
    }

    public static AttentionListView getPageViewOf(AttentionPresenter presenter) {
        return presenter.pageView;
    }

    public static void refreshFocusedItemsOf(AttentionPresenter presenter) {
        presenter.refreshFocusedItems();
    }

    public static String getChannelOf(AttentionPresenter presenter) {
        return presenter.getChannelId();
    }

    public static void handleItemDislike(AttentionPresenter presenter, Item item) {
        presenter.onItemDisliked(item);
    }

    public static void openItemDetail(AttentionPresenter presenter, Item item, int position, Bundle bundle) {
        presenter.openItemDetailPage(item, position, bundle);
    }

    public static com.tencent.news.video.playlogic.PlayLogicHost getVideoLogicOf(AttentionPresenter presenter) {
        return presenter.videoLogic;
    }

    private void scrollToItem(String str) {
        this.fragment.scrollToCellAndHighLight(str);
    }

    /**
     * Writes back a newly published post only when it carries an id and the event asks for
     * write-back.
     */
    private void onPubWeiboEvent(PubWeiboItemEvent event) {
        WeiboItemStore weiboService;
        if (event == null) {
            return;
        }
        PubWeiboItem pubWeiboItem = event.weiboItem;
        if (pubWeiboItem != null && pubWeiboItem.id != null && event.shouldWriteBack()) {
            PubWeiboItem pubWeiboItem2 = event.weiboItem;
            // Without the WeiboItemStore service nothing is inserted, but the insert index and
            // showing status below are still reset.
            if ((weiboService = Services.get(WeiboItemStore.class)) != null) {
                String str = weiboService.extractId(pubWeiboItem2);
                Item item = weiboService.createItem(str, pubWeiboItem2);
                // The item is flagged as a fake write before insertion, so it is marked as a local
                // write-back.
                markFakeWrite(item);
                insertWeiboItem(str, item);
            }
            getAdapter().insertIndex2 = -1;
            getView().setShowingStatus(0);
        }
    }

    /**
     * A post counts as present when either its real id or its fake article id equals the given id;
     * this stops duplicate inserts.
     */
    public static Boolean matchesWeiboId(String str, Item item) {
        return StringUtil.isEqual(str, item.getId()) || StringUtil.isEqual(str, item.getFakeArticleId());
    }

    /**
     * Returns null as the Unit result that the first-frame listener lambda expects.
     */
    public static Unit reportFirstFrame() {
        IconLaunchMonitor.INSTANCE.reportColdLaunch(LaunchTag.IconStartTab.INSTANCE);
        return null;
    }

    /**
     * Target of the runnable posted by filterDelayed.
     */
    private void applyFilters(List<Func1<Item, Boolean>> list, int i11) {
        removeItemsByFilters(list, i11);
    }

    private void onRefreshEvent(StringEvent event) {
        // Only the value "refresh_attention" triggers a refresh, with action 4, which also hides
        // the tips in onStatusChanged.
        if ("refresh_attention".equals(event.getValue())) {
            onStatusChanged(4, true);
        }
    }

    /**
     * The cast holds because openItemDetailPage only calls this for items that are IStreamItem.
     */
    private void openStreamItem(Item item, StreamItemOpener opener) {
        opener.openStreamItem(getContext2(), (IStreamItem) item);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Recording the hide time lets the next onShow remove items of users unfollowed while the
        // page was hidden.
        this.lastActiveTime = System.currentTimeMillis();
        if (getVideoPageLogic2() != null) {
            getVideoPageLogic2().onHide();
        }
        if (this.updateTips != null) {
            updateTipsVisibility(8);
            this.tipsShown = false;
        }
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        this.lastActiveTime = System.currentTimeMillis();
        initViews();
        // Views must exist before this initial status change (action 7) starts the list load.
        onStatusChanged(7, true);
    }

    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        if (this.updateTips != null) {
            updateTipsVisibility(8);
            this.tipsShown = false;
            // Red-dot slot 29 is the one the tips view registers with in bindUpdateTips.
            RedDotManager.getInstance().clearViews(29);
        }
        Subscription subscription = this.eventSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber subscriber = this.loginSubscriber;
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (this.updateTips != null) {
            this.tipsShown = true;
            // tipsShown was just set, so the tips appear only when the adapter exists and holds
            // items.
            if (getAdapter() != null && !getAdapter().isEmpty() && this.tipsShown) {
                updateTipsVisibility(0);
            }
        }
        if (getVideoPageLogic2() != null) {
            // Makes this page's play logic the active one before it is shown.
            VideoPlaySwitcher.switchPlayLogic(getVideoPageLogic2().getVideoPageLogic(), getVideoPageLogic2());
            getVideoPageLogic2().onShow();
        }
        ChannelNavigator.getInstance().reportChannelExposure(getChannelId(), this.fragment.getPageIndex());
        TaskBridge.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted after 300 ms; it drops items of users unfollowed since lastActiveTime and
                // then moves the cutoff forward.
                AttentionPresenter.refreshFocusedItemsOf(AttentionPresenter.this);
            }
        }, 300L);
    }

    @Override
    public void initPullHeader() {
        this.pullHeader = new AttentionPullHeader(getContext2(), getNewsChannel2(), getChannelName2(), this.pageView);
    }

    @Override
    public void onCellClick(BaseViewHolder viewHolder, ListItemHolder dataHolder) {
        // Cells without an Item are ignored.
        Item itemOf = NewsListItem.getItemOf(dataHolder);
        if (itemOf != null) {
            openItemDetailPage(itemOf, dataHolder.getPosition(), null);
        }
    }

    @Override
    public void onDataReceived(int i11, String str, List<Item> list, int i12, int i13, List<Item> list2, CacheKeyHolder queryExtra, String str2, boolean z11, boolean z12, long j11) {
        super.onDataReceived(i11, str, list, i12, i13, list2, queryExtra, str2, z11, z12, j11);
        FocusLog.logInfo("AttentionPresenter", "[AttentionP.onQueryComplete] queryType:" + CacheQueryType.QueryTypeNames.nameOf(i11) + "/newsList.size:" + com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(list) + "/immediateResult:" + z11);
        // Immediate results, meaning z11 is true, are logged only; none of the steps below run for
        // them.
        if (z11) {
            return;
        }
        // Query types 0 and 2 stop any playing video before the list content changes.
        if ((i11 == 2 || i11 == 0) && this.videoLogic != null) {
            this.videoLogic.stop();
        }
        if (shouldSkipRefresh()) {
            return;
        }
        // Only query type 2 resets the subscribe counter, which shouldShowAd also reads.
        if (i11 == 2) {
            SubscribeCountTracker.INSTANCE.resetCount();
        }
        // For example, with the no-limit style off, type 1 skips onQuerySuccess while types 0 and
        // 2 run it; with the style on, only type 2 does.
        if (shouldShowForQueryType(i11)) {
            onQuerySuccess(i11, list2);
        }
        updateTipsVisibilityForLog(i11);
        scrollToInsertedItem(i11, list2);
    }

    @Override
    public boolean shouldShowAd() {
        boolean pending = SubscribeCountTracker.INSTANCE.isResetNeeded();
        boolean equals = getCurrentUid().equals(AttentionUserHelper.getCurrentUserId());
        // Ads are shown when the base allows them, when the cached uid differs from the current
        // user id, or when a counter reset is pending.
        return super.shouldShowAd() || !equals || pending;
    }

    @NonNull
    public final AttentionUpdateTips createUpdateTips() {
        AttentionUpdateTips attentionUpdateTips = new AttentionUpdateTips(getContext2());
        // The banner wraps its content, and gravity 1 is Gravity.CENTER_HORIZONTAL; getView() must
        // be a ViewGroup for the cast.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 1;
        ViewUtils.addView((ViewGroup) getView(), attentionUpdateTips, layoutParams);
        return attentionUpdateTips;
    }

    /**
     * Returns an empty list when there are no focus records. Example: lastActiveTime 1000, a
     * cancel at 900, a cancel at 1200 and a subscribe at 1300 yield only the 1200 record's user
     * focus id.
     */
    public final ArrayList<String> collectRecentCancelledIds() {
        ArrayList<String> arrayList = new ArrayList<>();
        LinkedList<com.tencent.news.cache.focus.FocusCacheEntry> records = UserFocusCache.getInstance().getFocusEntries();
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(records)) {
            for (com.tencent.news.cache.focus.FocusCacheEntry record : records) {
                if (record.timestamp >= this.lastActiveTime) {
                    BaseFocusKmmModel baseFocusKmmModel = record.model;
                    if (baseFocusKmmModel != null && AbsFocusCache.ActionType.cancelSub == record.actionType && (baseFocusKmmModel instanceof GuestInfo)) {
                        arrayList.add(((GuestInfo) baseFocusKmmModel).getUserFocusId());
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds one GuestFocusFilter per user focus id and removes every matching item in one pass.
     */
    public final void removeFocusedItems(ArrayList<String> arrayList) {
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(arrayList)) {
            return;
        }
        List<Func1<Item, Boolean>> arrayList2 = new ArrayList<>();
        Iterator<String> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(new GuestFocusFilter(it2.next()));
        }
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(arrayList2)) {
            return;
        }
        removeItemsByFilters(arrayList2, -1);
    }

    /**
     * With the no-limit style only query type 2 qualifies; otherwise every type except 1
     * qualifies.
     */
    public final boolean shouldShowForQueryType(int i11) {
        if (ClientExpHelper.isAttentionNoLimitStyle()) {
            return i11 == 2;
        }
        return i11 != 1;
    }

    public final void refreshFocusedItems() {
        removeFocusedItems(collectRecentCancelledIds());
        // Advancing the cutoff after removal means later calls only see unfollows made after this
        // one.
        this.lastActiveTime = System.currentTimeMillis();
    }

    public final String getCurrentUid() {
        // Reads cache entry 11001 as a String and returns "" when it is absent.
        return StringUtil.emptyIfNull(getItemCache().getItemAs(11001, String.class));
    }

    @Override
    public void onDataLoaded(int i11, String str, List list, int i12, int i13, List list2, Object obj, String str2, boolean z11, boolean z12, long j11) {
        // Forwards to onDataReceived; obj must be null or a CacheKeyHolder, or the cast throws
        // ClassCastException.
        onDataReceived(i11, str, list, i12, i13, list2, (CacheKeyHolder) obj, str2, z11, z12, j11);
    }

    public final String getChannelId() {
        return getNewsChannel2();
    }

    public final int getFocusCount() {
        // Used only for log output in isUserLoggedIn and onStatusChanged.
        return com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache.getInstance().getCacheData().getAllFocusCount();
    }

    public com.tencent.news.video.playlogic.PlayLogicHost getVideoPageLogic2() {
        return this.videoLogic;
    }

    public final void scrollToInsertedItem(int i11, List<Item> list) {
        // Only query types 0 and 2 can trigger the scroll.
        if (i11 != 2 && i11 != 0) {
            return;
        }
        // Checks the second new item, at index 1, and needs at least two items; for a three-item
        // list, list.get(1) is tested for highlighting.
        if (list != null && list.size() >= 2) {
            Item item = list.get(1);
            if (RecClickHighlightManager.getInstance().shouldHighlight(item)) {
                scheduleScrollToItem(item.getId());
            }
        }
    }

    public final void scheduleScrollToItem(final String str) {
        // The id is captured now and the fragment scroll runs 100 ms later on TaskBridge.
        TaskBridge.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                AttentionPresenter.this.scrollToItem(str);
            }
        }, 100L);
    }

    public final void bindUpdateTips() {
        // The tips view is created once, starts hidden, and a tap refreshes with action 1 after
        // hiding red-dot slot 28.
        if (this.updateTips == null) {
            AttentionUpdateTips createUpdateTips = createUpdateTips();
            this.updateTips = createUpdateTips;
            createUpdateTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    RedDotManager.getInstance().setDotVisible(28, false);
                    AttentionPresenter attentionPresenter = AttentionPresenter.this;
                    // The second argument is whether the adapter is empty at the time of the tap.
                    attentionPresenter.onStatusChanged(1, attentionPresenter.isAdapterEmpty());
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            updateTipsVisibility(8);
        }
        // Runs on every call: slot 29's dot is hidden, then the tips view is registered again with
        // slot 29.
        RedDotManager.getInstance().setDotVisible(29, false);
        RedDotManager.getInstance().resetAndAddView(29, this.updateTips);
    }

    public final void setupListController(View view, Activity activity) {
        // Built only once, with the videoLogic current at that time, so setupVideoLogic must run
        // first.
        if (this.listController == null) {
            ListItemHelper2 listItemHandler = (this.listController = new AttentionListHelper(this, getContext2(), getChannelId())).setVideoLogic(this.videoLogic).setItemFilter(new VideoPlayCallback() {
                @Override
                public void onWannaPlayVideo(VideoTabPlayer videoItemView, Item item, int i11, boolean z11, boolean z12) {
                    // Only a PlayLogicPlayer receives the tab player as a listener; playFromList
                    // is called on the play logic in every case.
                    if (AttentionPresenter.this.getVideoPageLogic2() instanceof com.tencent.news.video.playlogic.PlayLogicPlayer) {
                        ((com.tencent.news.video.playlogic.PlayLogicPlayer) AttentionPresenter.this.getVideoPageLogic2()).setVideoTabListener(videoItemView);
                    }
                    AttentionPresenter.this.getVideoPageLogic2().playFromList(videoItemView, item, i11, z12, true);
                }

                @Override
                public FilterCondition playConfig() {
                    return PlayConfigHelper.getPlayConfig(this);
                }
            });
            // The display condition calls isShowing at each evaluation, so it follows the page's
            // current state.
            listItemHandler.setRecyclerView(this.pageView != null ? this.pageView.getRecyclerView() : null).setDisplayCondition(new Func0<Boolean>() {
                public Boolean isShowingNow() {
                    return Boolean.valueOf(AttentionPresenter.this.isShowing());
                }

                @Override
                public Boolean call() {
                    return isShowingNow();
                }
            }).setPageTag("attention_page");
        }
        // The handler is set on the adapter on every call, even when the controller already
        // exists.
        getAdapter().setHandler(this.listController);
    }

    public final void setupLoginGuide() {
        // A new guide view is made on each call; a successful login hides it.
        final LoginGuideView loginGuideView = new LoginGuideView(getContext2());
        loginGuideView.setUp(this);
        com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber subscriber = new com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber() {
            @Override
            public void onLoginSuccess(String str) {
                loginGuideView.setVisibility(8);
            }
        };
        this.loginSubscriber = subscriber;
        LoginHelper.subscribeLoginEvent(subscriber);
        this.itemCache.setItemCache(new CacheCallback2() {
            @Override
            public void onDataLoaded(int i11, String str, List list, int i12, int i13, List list2, Object obj, String str2, boolean z11, boolean z12, long j11) {
                // The guide is shown only when the dynamic-start flag is on, no main account is
                // available and the list has data; otherwise it is hidden.
                if (RemoteValues.isNavChannelNewsDynamicStart() && !UserInfoManager.getUserInfo().isMainAvailable() && AttentionPresenter.this.adapter.getDataCount() > 0) {
                    // hasLoginGuideHeader stops a second guide header from being added on later
                    // loads.
                    if (!AttentionPresenter.hasLoginGuideHeaderOf(AttentionPresenter.this)) {
                        AttentionPresenter.getPageViewOf(AttentionPresenter.this).getContentView().addHeaderView(loginGuideView);
                    }
                    loginGuideView.setVisibility(0);
                } else {
                    loginGuideView.setVisibility(8);
                }
            }

            @Override
            public void onStatus(int i11, String str, String str2) {
            }

            @Override
            public void onFailed(int i11, String str) {
                CacheCallback2.super.onFailed(i11, str);
            }

            @Override
            public void onResult(QueryResponse state) {
                CacheCallback2.super.onResult(state);
            }

            @Override
            public void onCountChanged(int i11) {
            }
        });
    }

    public void subscribePubWeiboEvents() {
        // RxLifecycleAndroid.bindView ends the subscription when the content view detaches, and
        // events are handled on the main thread.
        RxBus.getInstance().toObservable(PubWeiboItemEvent.class).compose(RxLifecycleAndroid.bindView(getView().getContentView_2())).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onPubWeiboEvent(event));
    }

    public final void setupVideoLogic(RecommendTabBaseFragment recommendTabBaseFragment) {
        VideoPage container = VideoPlayerContainerFinder.getVideoPlayerContainer(getContext2());
        this.videoContainer = container;
        // Without a container, videoLogic keeps its previous value, which is null on first setup.
        if (container == null) {
            return;
        }
        // The PlayerHost gives the player this list, channel and the fragment's header height; its
        // bind, refresh, unbind and inner-screen callbacks do nothing.
        this.videoLogic = Services.call(com.tencent.news.video.playlogic.PlayLogicFactory.class).createPlayLogic(13, new PlayerHost() {
            @Override
            public ViewGroup getBindListView() {
                return AttentionPresenter.getPageViewOf(AttentionPresenter.this).getContentView();
            }

            @Override
            public String getChannel() {
                return AttentionPresenter.getChannelOf(AttentionPresenter.this);
            }

            @Override
            public int getTopHeaderHeight() {
                return recommendTabBaseFragment.getTopHeaderHeight();
            }

            @Override
            public void bindPlayer() {
            }

            @Override
            public void refreshTopHeaderHeight() {
            }

            @Override
            public void unBindPlayer() {
            }

            @Override
            public void videoInnerScreen() {
            }
        }, this.videoContainer);
    }

    public final void insertWeiboItem(String str, Item item) {
        // Skips a post whose id or fake article id already appears in the list.
        if (containsItem(item1 -> matchesWeiboId(str, item1))) {
            return;
        }
        com.tencent.news.log.LogFacade.info("AttentionPresenter", "insert weibo id:" + str);
        if (item != null) {
            int insertPosition = com.tencent.news.topic.recommend.helper.InsertPositionHelper.getInsertPosition(getAdapter().getItems());
            // A playing video is stopped before the list is changed at the computed position.
            if (getVideoPageLogic2() != null && getVideoPageLogic2().isPlayingVideo()) {
                getVideoPageLogic2().getVideoPageLogic().stopPlayVideo();
            }
            replaceItem(item, insertPosition, -1);
        } else {
            // With a null item, only the pending insert index is cleared.
            getAdapter().insertIndex2 = -1;
        }
    }

    public final boolean shouldSkipRefresh() {
        // Refresh goes ahead only with a page view, an attached fragment and an adapter.
        if (this.pageView != null && !this.fragment.isDetached() && getAdapter() != null) {
            return false;
        }
        // When skipping, the tips and slot 29's dot are hidden.
        if (this.updateTips != null) {
            updateTipsVisibility(8);
            RedDotManager.getInstance().setDotVisible(29, false);
        }
        return true;
    }

    public final boolean isUserLoggedIn() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null) {
            FocusLog.logInfo("AttentionPresenterTagLogin", "[@AttentionPresenter.isLogin()] isMainAvailable:" + userInfo.isMainAvailable() + "/isMainLogin:" + userInfo.isMainLogin() + "/focusCount:" + getFocusCount());
        }
        // Only a main login counts; a null user info gives false.
        if (userInfo == null || !userInfo.isMainLogin()) {
            return false;
        }
        return true;
    }

    public final boolean hasLoginGuideHeader() {
        // pageView must be non-null here; the result is true when any header view is a
        // LoginGuideView.
        List<View> headerViews = this.pageView.getContentView().getHeaderViews();
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(headerViews)) {
            return false;
        }
        for (View view : headerViews) {
            if (view instanceof LoginGuideView) {
                return true;
            }
        }
        return false;
    }

    public final void markFakeWrite(Item item) {
        if (item == null) {
            return;
        }
        item.setFakeWrite(true);
    }

    public final void initViews() {
        // Video logic comes first because setupListController passes videoLogic into the list
        // helper.
        setupVideoLogic(this.fragment);
        bindUpdateTips();
        AttentionListView attentionPageView = this.pageView;
        // Without a page view, the list controller, tips pull header, first-frame report, login
        // guide and post subscription are all skipped.
        if (attentionPageView == null) {
            return;
        }
        setupListController(attentionPageView.getContentView(), this.fragment.getActivity());
        AttentionUpdateTips attentionUpdateTips = this.updateTips;
        if (attentionUpdateTips != null) {
            // The tips get the pull header as their list refresh tips controller.
            attentionUpdateTips.setListRefreshTipsController(getPullHeader());
        }
        FirstFrameUtil.addFirstFrameListener(this.pageView.getRecyclerView(), () -> reportFirstFrame());
        setupLoginGuide();
        subscribePubWeiboEvents();
    }

    /**
     * With an empty result the tip is hidden. The player is refreshed in a posted task after
     * every success.
     */
    public final void onQuerySuccess(int i11, List<Item> list) {
        // Red-dot slot 28, which a tap on the tips also hides, is hidden on every successful
        // query.
        RedDotManager.getInstance().setDotVisible(28, false);
        // The empty-result branch only runs when the page view exists.
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(list) && this.pageView != null) {
            if (this.updateTips != null) {
                updateTipsVisibility(8);
                RedDotManager.getInstance().setDotVisible(29, false);
            }
            FocusLog.logInfo("AttentionPresenter", "onSuccess newItem is empty, queryType:" + i11);
        }
        // Posting defers the player refresh until after the current list update finishes.
        TaskBridge.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (AttentionPresenter.getVideoLogicOf(AttentionPresenter.this) != null) {
                    AttentionPresenter.getVideoLogicOf(AttentionPresenter.this).refreshPlayer();
                }
            }
        });
    }

    public void filterDelayed(final List<Func1<Item, Boolean>> list, final int i11) {
        // A null or empty filter list does nothing; otherwise the filters run 300 ms later.
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(list)) {
            return;
        }
        TaskBridge.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                AttentionPresenter.this.applyFilters(list, i11);
            }
        }, 300L);
    }

    public void subscribeRefreshEvents() {
        this.eventSubscription = RxBus.getInstance().toObservable(StringEvent.class).subscribe(event -> onRefreshEvent(event));
    }

    public void dislikeItem(Item item) {
        // Only items whose selected dislike option includes "50011" can remove all items of one
        // user.
        if (item != null && DislikeOptionId.DislikeOptionChecks.containsDislikeOption(item.getSelectedDislikeOption(), "50011")) {
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            // Only an available guest who is not the current user is filtered; any other case
            // refreshes the single item.
            if (GuestInfoUtils.isAvailable(guestInfo) && !GuestInfoUtils.isCurrentUser(guestInfo)) {
                // The guest's current subscriber count is written back to the focus cache as a
                // string.
                UserFocusCache.getInstance().updateSubCount(guestInfo, "" + guestInfo.getSubCount());
                List<Func1<Item, Boolean>> arrayList = new ArrayList<>();
                arrayList.add(new GuestFocusFilter(guestInfo.getUserFocusId()));
                // -1 is passed through to removeItemsByFilters, as in removeFocusedItems.
                filterDelayed(arrayList, -1);
            } else {
                updateSingleItem(item, -1);
            }
        } else {
            updateSingleItem(item, -1);
        }
    }

    public final void onItemDisliked(Item item) {
        dislikeItem(item);
        // The id is recorded in preferences after the list has been updated.
        com.tencent.news.shareprefrence.PrefsHelper.addRssDislikeId(item.getId());
    }

    public final void updateTipsVisibility(int i11) {
        if (ClientExpHelper.isAttentionNoLimitStyle()) {
            // The no-limit style forces 8 (View.GONE) for every request.
            i11 = 8;
        }
        this.tipsStatus = i11;
        AttentionUpdateTips attentionUpdateTips = this.updateTips;
        if (attentionUpdateTips != null) {
            // Any pending retry is cancelled, so only the latest request takes effect.
            attentionUpdateTips.removeCallbacks(this.hideTipsRunnable);
        }
        if (this.tipsStatus == 0) {
            boolean frameReady = Services.get(com.tencent.news.mainpage.frame.MainFrameService.class).shouldShowSplash();
            com.tencent.news.topic.api.TopicToggleable tabService = Services.get(com.tencent.news.topic.api.TopicToggleable.class);
            boolean tabVisible = tabService != null && tabService.isToggled();
            // A visible (0) request is applied only when shouldShowSplash is true and the topic
            // tab is toggled. Otherwise it retries every 300 ms with tipsStatus, until both hold
            // or another status replaces it.
            if (frameReady && tabVisible) {
                ViewUtils.setVisibility(this.updateTips, i11);
            } else if (this.updateTips != null) {
                // No retry is scheduled when the tips view does not exist.
                this.updateTips.postDelayed(this.hideTipsRunnable, 300L);
            }
        } else {
            ViewUtils.setVisibility(this.updateTips, i11);
        }
    }

    public final void openItemDetailPage(Item item, int i11, Bundle bundle) {
        if (item instanceof IStreamItem) {
            // Stream items go to StreamItemOpener when that service exists and do nothing
            // otherwise; they never reach the router.
            Services.callMayNull(StreamItemOpener.class, opener -> openStreamItem(item, opener));
            return;
        }
        Bundle bundle2 = new Bundle();
        // The caller's extras are copied so the added keys do not change the caller's bundle.
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        com.tencent.news.video.playlogic.PlayLogicHost listVideoLogic = this.videoLogic;
        if (listVideoLogic != null) {
            // isPlayable decides the is_video_playing extra; the play-logic callback is only
            // notified for the player's default item.
            boolean playing = listVideoLogic.isPlayable(item);
            if (PlayerRecycler.matchesDefaultItem(item)) {
                this.videoLogic.getPlayLogicCallback().notifyPlayable(playing, item);
            }
            bundle2.putBoolean("is_video_playing", playing);
        }
        if (item.isVideoWeiBo()) {
            bundle2.putBoolean("key_from_list", true);
            bundle2.putBoolean("key_video_resume_last", true);
        }
        // cur_vid is set only when the item has cell content.
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmptyArray(item.getCellContent())) {
            bundle2.putString("cur_vid", item.id);
        }
        RouterFacade.build(getContext2(), item, getChannelId(), i11).withExtras(bundle2).start();
    }

    public final void updateTipsVisibilityForLog(int i11) {
        FocusLog.logInfo("AttentionPresenter", "presenter dataLoader.onSuccess queryType:" + i11);
        // Tips are requested visible only while the page is shown.
        if (this.updateTips != null && this.tipsShown) {
            updateTipsVisibility(0);
        }
    }

    @Override
    public void onCountChanged(int i11) {
        super.onCountChanged(i11);
        FocusLog.logInfo("AttentionPresenter", "[onQueryEmpty] queryType:" + i11);
    }

    @Override
    public void onStatusChanged(int i11, boolean z11) {
        FocusLog.logInfo("AttentionPresenter", "[onListRefresh] actionType:" + i11 + "/immediateResult:" + z11);
        // While showing, the tips are hidden and slot 29's count is reset before the base refresh
        // runs.
        if (isShowing()) {
            updateTipsVisibility(8);
            RedDotManager.getInstance().resetCount(29);
        }
        // Action 4, the refresh event, also hides slot 29's dot when the tips exist.
        if (i11 == 4 && this.updateTips != null) {
            updateTipsVisibility(8);
            RedDotManager.getInstance().setDotVisible(29, false);
        }
        FocusLog.logInfo("AttentionPresenter", "[onListRefresh] focusCount > 0");
        super.onStatusChanged(i11, z11);
        if (this.pageView != null) {
            // Because tipsShown is true while shown, the tips hidden above are requested visible
            // again, subject to updateTipsVisibility's checks.
            if (this.updateTips != null && this.tipsShown) {
                updateTipsVisibility(0);
            }
            NewsChannelLog.logFormatted(getChannelId(), "AttentionPresenter", "【隐藏】未登录cover, actionType:%d, isLogin:%b, focusCount:%d", Integer.valueOf(i11), Boolean.valueOf(isUserLoggedIn()), Integer.valueOf(getFocusCount()));
        }
    }

    @Override
    public boolean shouldShowRefreshTip(int i11, int i12, boolean z11) {
        return false;
    }
}
