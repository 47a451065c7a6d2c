/*
 * Connects a list page view, its adapter and an item cache. User actions such as pull-down, bottom
 * refresh, tab or channel taps and retry become numeric query types. Those go through
 * onStatusChanged, which resolves them with ChannelRefreshHelper and asks itemCache.queryNext. The
 * cache answers through onDataLoaded/onDataReceived, onCountChanged or onStatus, and those update
 * the adapter, the status views, the pull header and the lifecycle listeners. onPageCreateView
 * binds callbacks, registers with the cache and subscribes to bus and broadcast events;
 * onPageDestroyView undoes that. Item edits are applied to both adapter and cache so the two stay
 * in step.
 */
package com.tencent.news.framework.list.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.activitymonitor.PageContainer;
import com.tencent.news.arch.page.ListLifecycleDispatcherKt;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheCallback2;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.ItemIdFilter;
import com.tencent.news.framework.list.ItemMatchFilter;
import com.tencent.news.framework.list.model.PaddedNewsItem;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.view.ViewHelper;
import com.tencent.news.kkvideo.utils.AutoExpandCollectionInterceptor;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.lifecycle.TabLifecycleDefaultsKt;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.OauthHelper;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qa.model.QaItemInfo;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.event.PubWeiboSimpleEvent;
import com.tencent.news.ui.listitem.HotListModuleUtils;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.tab.model.TabReporter;
import com.tencent.news.ui.view.LoadingAnimKtKt;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.PullHeader.PullHeaderTipsController;
import com.tencent.news.ui.view.PullHeader.PullHeaderDispatcherKt;
import com.tencent.news.ui.view.jumpchannel.JumpChannelHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

/**
 * Implements the cache callback so the item cache can report results here, and the list status
 * listener so the host page can drive it through lifecycle calls.
 */
@SuppressWarnings({"rawtypes", "unchecked", "deprecation"})
public class BaseListPresenter
        implements com.tencent.news.cache.item.CacheCallback2, ListStatusListener {

    // Saves the scroll position on hide, clears it when query type 2 arrives with data, and
    // restores it after query type 3 data is shown; null disables all three.
    @Nullable public ListStateHandler listTracker = new ListPositionRestorer();
    // Cleared in unsubscribeEvents; it holds the login subscription made in subscribeEvents.
    public SubscriptionHelper oauthSubscriptions = new SubscriptionHelper();
    // Holds the RxEventHub subscription; cleared together with oauthSubscriptions on teardown.
    public SubscriptionHelper rxEventSubscriptions = new SubscriptionHelper();

    public ListPage pageLogic;
    public ListPageView listView;
    public ListDebugAdapter adapter;

    public IChannelModel channelModel;

    // The cache that the adapter mirrors: removals, inserts and replacements below touch both, and
    // getItems reads from here rather than from the adapter.
    public com.tencent.news.cache.item.AbsNewItemCache itemCache;
    // Set in subscribeEvents and nulled after unsubscribing, so a later teardown skips an already
    // released subscription.
    public Subscription pubWeiboSubscription;
    public Subscription itemEventSubscription;
    // Registered only while null, so a repeated subscribeEvents without teardown does not register
    // a second receiver.
    public RoseLiveListFlagChangedReceiver roseLiveReceiver;
    // Null until initPullHeader runs in onPageCreateView; refreshPullHeader and the cache-tip
    // dispatch dereference it.
    public PullHeaderTipsController pullHeader;
    public IListScrollListener scrollListener;
    public TabReporter tabModel;
    public Bundle extras;
    // Shows the refresh tip while loaded is false, from both onPageCreateView and onShow.
    @NonNull public RssHeaderController loadTrigger;
    public boolean loaded = false;

    public BaseListPresenter(
            @NonNull ListPageView view,
            @NonNull IChannelModel channel,
            @NonNull ListPage pageLogic,
            @NonNull com.tencent.news.cache.item.AbsNewItemCache newItemsCache,
            @NonNull ListDebugAdapter adapter
    ) {
        this.listView = view;
        this.channelModel = channel;
        this.pageLogic = pageLogic;
        this.itemCache = newItemsCache;
        this.adapter = adapter;

        // The suppliers are evaluated on each use, so the controller reads the current channel
        // model and recycler view instead of values captured at construction.
        loadTrigger = new RssHeaderController(this::getChannelModel, () -> getRecyclerView2());
    }

    @Nullable
    private Item getCurrentItem() {
        // Null when the channel model carries no detail item; getPageType3 and isNonTimelinePage
        // branch on that.
        return ChannelModelExtras.getDetailItem(channelModel);
    }

    // With a detail item its own page type wins; otherwise a PageContainer context gives
    // "timeline" and any other context "second_timeline".
    private String getPageType3() {
        return getCurrentItem() != null ? getCurrentItem().getContextInfo().getPageType()
                : getContext2() instanceof PageContainer ? "timeline" : "second_timeline";
    }

    // Only query types 0, 1 and 2 save a refresh time, and only for non-immediate results; for
    // example type 1 with immediate true, or type 3 in any case, saves nothing.
    private void recordRefreshTime(int queryType, boolean immediate) {
        boolean needVerifyCheckRefsTime = false;
        switch (queryType) {
            case 1:
            case 0:
            case 2:
                needVerifyCheckRefsTime = true;
                break;
            default:
                break;
        }
        if (!immediate && needVerifyCheckRefsTime) {
            ChannelRefreshHelper.saveChannelRefreshTime(getNewsChannel2(), System.currentTimeMillis());
        }
    }

    // Shows status 3, the same status set before the first load in onPageCreateView, then
    // re-queries with type 4 and locate true.
    private void handleRetry() {
        if (listView != null) {
            listView.setShowingStatus(3);
        }
        onStatusChanged(4, true);
    }

    private void handleTopRefresh(BaseContract.TopRefresh type) {
        performTopRefresh(type);
    }

    // The returned flag tells the list view whether a query was actually started.
    private Boolean handleBottomRefresh(Integer refreshStatus) {
        return loadIfCached(refreshStatus);
    }

    // The external listener is told only while the page is showing; the subclass hook and the
    // lifecycle dispatch receive every scroll.
    private void handleListScroll(ViewGroup scrollView, Integer firstVisibleItem,
                                  Integer visibleItemCount, Integer totalItemCount) {
        if (scrollListener != null && isShowing()) {
            scrollListener.onScroll(scrollView,firstVisibleItem,visibleItemCount,totalItemCount);
        }
        notifyScrolled(scrollView, firstVisibleItem, visibleItemCount, totalItemCount);
        ListLifecycleDispatcherKt.dispatchListScroll(
                scrollView,
                firstVisibleItem,
                visibleItemCount,
                totalItemCount
        );
    }

    private void handleListScrolled(ViewGroup scrollView, Integer scrollX, Integer scrollY) {
        if (scrollListener != null && isShowing()) {
            scrollListener.onScrolled(scrollView, scrollX,scrollY);
        }
        notifyScrollStateChange(false, scrollView, scrollX,scrollY);
    }

    // Only state 0 reports idle to notifyScrollStateChange, with zero coordinates since no
    // position is known here.
    private void handleScrollStateChanged(ViewGroup scrollView, Integer scrollState) {
        if (scrollListener != null && isShowing()) {
            scrollListener.onScrollStateChanged(scrollView, scrollState);
        }
        if (scrollState == 0) {
            notifyScrollStateChange(true, scrollView, 0, 0);
        }
    }

    private AbsPullRefreshRecyclerView getRecyclerView2() {
        return listView.getRecyclerView();
    }

    // Shows the result tip only for query types 0 and 2 on channels whose flag 137 is set, with no
    // tip text.
    private void refreshPullHeader(int queryType) {
        if (isRefreshAllowed(queryType)) {
            pullHeader.showRefreshResult(
                    queryType,
                    null
            );
        }
    }

    // The showing status of a finished load; subclasses extend it (empty and bottom states).
    public void onStateChanged(int status) {
        listView.setShowingStatus(status);
    }

    // Method-reference target for ListLoadResultKt.dispatchLoadResult in onCountChanged.
    private void applyBottomStatus(Boolean hasMore, Boolean autoRefresh, Boolean showError) {
        listView.setBottomStatus(
                hasMore,
                autoRefresh,
                showError
        );
    }

    // Index 3 hides by answer id, 6 marks deleted and 7 removes by content id; 1, 2, 4 and 5 go to
    // empty hooks for subclasses, and any other index is ignored.
    private void dispatchItemEvent(QaItemInfo info) {
        switch (info.getIndex()) {
            case 1:
                onEventTypeOne(info);
                break;

            case 2:
                onEventTypeTwo(info);
                break;

            case 3:
                onItemHidden(info);
                break;

            case 4:
                onEventTypeFour(info);
                break;

            case 5:
                onEventTypeFive(info);
                break;

            case 6:
                onItemDeleted(info);
                break;

            case 7:
                onItemExpired(info);
                break;

            default:
                break;
        }
    }

    private void dispatchLoginEvent(OauthHelper helper) {
        onLoginEvent(helper);
    }

    // AppUtil.runOnMainThread moves the call onto the main thread, so onLoginEvent overrides may
    // touch views directly.
    private void postLoginEvent(OauthHelper helper) {
        AppUtil.runOnMainThread(() -> dispatchLoginEvent(helper));
    }

    // Any RxEventHub event re-applies the recycler view's visibility for this channel key.
    private void handleRxEvent(RxEventHub event) {
        ViewHelper.setViewVisibility(listView.getRecyclerView(), getChannelKey2());
    }

    /*
    订阅事件
     */
    private void subscribeEvents() {
        // Bus events are observed on the main thread because the handler edits the adapter.
        pubWeiboSubscription =
                RxBus.getDefault().toObservable(PubWeiboSimpleEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Action1<PubWeiboSimpleEvent>() {
                                    @Override
                                    public void call(PubWeiboSimpleEvent event) {
                                        onPubWeiboEvent(event);
                                    }

                                    public void onPubWeiboEvent(PubWeiboSimpleEvent event) {
                                        // A null event is dropped before any filter is built.
                                        if (null == event) {
                                            return;
                                        }
                                        // The item is first marked deleted, then its first match
                                        // is removed from adapter and cache; removeItem returns
                                        // null when nothing matched, and that null still goes to
                                        // refreshItemView.
                                        applyItemFilter(
                                                new ItemIdFilter(event.content)
                                        );
                                        Item item = removeItem(
                                                new ItemIdFilter(event.content),
                                                -1
                                        );
                                        refreshItemView(item);
                                    }
                                }
                        );
        // QaItemInfo events are routed by their index in dispatchItemEvent.
        itemEventSubscription =
                RxBus.getDefault().toObservable(QaItemInfo.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(info -> dispatchItemEvent(info));

        oauthSubscriptions.subscribe(OauthHelper.class, oauth -> postLoginEvent(oauth));
        if (roseLiveReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("rose_live_list_flag_change");
            roseLiveReceiver = new RoseLiveListFlagChangedReceiver();
            // Registered through the monitor wrapper; unsubscribeEvents unregisters it with
            // BroadcastUtil using the same context.
            BroadcastReceiverMonitor.registerReceiver(getContext2(), roseLiveReceiver, intentFilter);
        }
        rxEventSubscriptions.subscribe(RxEventHub.class, event -> handleRxEvent(event));
    }

    // Called from onPageDestroyView; every handle is nulled or cleared so the next subscribeEvents
    // creates fresh ones.
    private void unsubscribeEvents() {
        if (pubWeiboSubscription != null) {
            pubWeiboSubscription.unsubscribe();
            pubWeiboSubscription = null;
        }
        if (itemEventSubscription != null) {
            itemEventSubscription.unsubscribe();
            itemEventSubscription = null;
        }
        if (roseLiveReceiver != null) {
            BroadcastUtil.unregisterReceiver(getContext2(), roseLiveReceiver);
            roseLiveReceiver = null;
        }
        oauthSubscriptions.clearSubscription();
        rxEventSubscriptions.clearSubscription();
    }

    // False whenever pageLogic is null.
    public boolean isShowing() {
        return pageLogic != null && pageLogic.isPageShowing();
    }

    /**
     * 点击底部tab
     */
    @Override
    public void onClickBottomTab() {
        // Query type 10 with locate set when the list is empty; it falls in onStatusChanged's
        // group that checks the network and may scroll to top.
        onStatusChanged(
                10,
                isAdapterEmpty()
        );
    }

    /**
     * 点击频道条
     */
    @Override
    public void onClickChannelBar() {
        // Same as the bottom tab but with query type 11.
        onStatusChanged(
                11,
                isAdapterEmpty()
        );
    }

    /**
     * Tab隐藏
     */
    @Override
    public void onHide() {
        // The state key from getViewKey includes the context hash, so one channel shown in two
        // screens keeps two saved positions.
        if (listTracker != null) {
            listTracker.saveState(getView(), getViewKey());
        }
        if (listView != null) {
            listView.onListHide();
        }
    }

    /**
     * Fragment的onCreateView生命周期
     */
    @Override
    public void onPageCreateView() {
        // Order matters: the status views and callbacks are bound before the cache registration,
        // so results arriving afterwards find a bound view, and the pull header exists before
        // subscriptions start.
        showLoadingIfTimeline();
        listView.bindPageStatus(pageLogic);
        listView.setShowingStatus(3);
        bindListCallbacks();
        // Registers this presenter with the cache; teardown passes it to setListCache instead.
        itemCache.setItemCache(this);
        listView.bindAdapter(adapter);
        adapter.setItemClickAction(new Action2<BaseViewHolder, ListItemHolder>() {
            @Override
            public void call(BaseViewHolder holder, ListItemHolder holderItem) {
                onCellEvent(holder, holderItem);
            }

            public void onCellEvent(BaseViewHolder holder, ListItemHolder item) {
                // A padded placeholder cell triggers query type 2 with locate set when the adapter
                // is empty; every other cell opens through onCellClick.
                if (item instanceof PaddedNewsItem) {
                    onStatusChanged(
                            2,
                            adapter.isEmpty()
                    );
                } else {
                    onCellClick(holder, item);
                }
            }
        });
        initPullHeader();
        subscribeEvents();
        // loaded is only read here and in onShow, so the tip is requested on each create and show
        // while it stays false.
        if (!loaded) {
            loadTrigger.showRefreshTip();
        }
        ViewHelper.setViewVisibility(listView.getRecyclerView(), getChannelKey2());
        //设置recyclerView 开关
        if (listView.getRecyclerView() != null) {
            // Tri-state flag: null leaves the recycler view's header setting as it is.
            Boolean shouldAdd = ChannelModelExtras.getBoolean161(getChannelModel());
            if (null != shouldAdd) {
                listView.getRecyclerView().setHasHeader(shouldAdd);
            }

            // The footer is switched off for every list built by this presenter.
            FooterStateKt.setFooterNeverShow(listView.getRecyclerView(), true);
        }
    }

    @Override
    public void onPageDestroyView() {
        // Hands this presenter to the cache through setListCache before the event subscriptions
        // are dropped.
        itemCache.setListCache(this);
        if (listView != null) {
            // Hides the top status with the same arguments used after a finished non-immediate
            // load.
            listView.setTopStatus(false, true);
        }
        unsubscribeEvents();
    }

    /**
     * Loads the list ahead of its first show, with the query a page runs when it opens (type 7).
     */
    public void onPreload() {
        onStatusChanged(7, true);
    }

    @Override
    public void onShow() {
        // Repeats the refresh tip on every show until loaded is true.
        if (!loaded) {
            loadTrigger.showRefreshTip();
        }
        if (listView != null) {
            listView.onListShow();
        }
    }

    /**
     * 判断列表项中是否有满足指定条件的项
     *
     * @param consumer 判断条件
     * @return 存在满足条件的项则返回true
     */
    public boolean containsItem(@NonNull Func1<Item, Boolean> consumer) {
        // Delegates the predicate check to the adapter's own item list, not to the cache.
        return adapter.anyItemMatches(consumer);
    }

    // Builds the tips controller from the current context, channel id and name; called once per
    // onPageCreateView, so a recreated view gets a new one.
    public void initPullHeader() {
        pullHeader = new PullHeaderTipsController(
                getContext2(),
                getNewsChannel2(),
                getChannelName2(),
                listView);
    }

    /**
     * 主动删除列表的一条新闻，也会从缓存中移除
     *
     * @param itemIdChecker     itemId过滤器
     * @param itemRemovedAnim   item 的 remove 动画
     * @return 如果删除了新闻则不为null，否则为 null
     */
    public Item removeItem(
            @NonNull Func1<Item, Boolean> itemIdChecker,
            int itemRemovedAnim
    ) {
        // Only the first match is removed, and the cache is touched only when the adapter actually
        // removed something, which keeps both lists equal.
        Item removedItem = adapter.removeFirstMatch(itemIdChecker);
        if (removedItem != null) {
            adapter.refreshFrom(itemRemovedAnim);
            itemCache.removeItem(removedItem, "");
        }
        return removedItem;
    }

    /**
     * 主动更新列表的一条新闻，也会刷新对应缓存
     *
     * @param newItem           要更新的新闻
     * @param itemRemovedAnim   item 的 update 动画
     */
    public void updateSingleItem(Item newItem, int itemRemovedAnim) {
        // Goes through adapter.removeItem2 and itemCache.removeItem with the given item; unlike
        // removeItem, the cache call is unconditional.
        adapter.removeItem2(newItem).refreshFrom(itemRemovedAnim);
        itemCache.removeItem(newItem, "");
    }

    /**
     * 根据给定的过滤器，移除对应的过个新闻
     *
     * @param filterOfRemovedItemList 新闻过滤器
     * @param itemRemovedAnim         item 的 remove 动画
     */
    public void removeItemsByFilters(
            List<Func1<Item, Boolean>> filterOfRemovedItemList,
            int itemRemovedAnim
    ) {
        // Null or empty filter lists return before anything is marked.
        if (CollectionUtils.isEmpty(filterOfRemovedItemList)) {
            return;
        }
        boolean hasMarkedDelete = false;
        // Iterates a copy of the filters, while the original list is the one handed to the cache.
        final List<Func1<Item, Boolean>> consumerList = new ArrayList<>();
        consumerList.addAll(filterOfRemovedItemList);

        // Each filter marks, removes, updates the cache and refreshes views; the adapter redraws
        // once at the end. For example, with two filters matching 0 and 3 items, refreshFrom runs
        // once.
        for (Func1<Item, Boolean> consumer : consumerList) {
            applyItemFilter(consumer);
            ArrayList<Item> removeItemList = adapter.removeMatchingItems(consumer);
            if (!CollectionUtils.isEmpty(removeItemList)) {
                itemCache.removeItems(removeItemList, filterOfRemovedItemList);
                hasMarkedDelete = true;
                refreshItemViews(removeItemList);
            }
        }
        if (hasMarkedDelete) {
            adapter.refreshFrom(itemRemovedAnim);
        }
    }

    // queryType 表示当前列表的数据加载方式，或者新闻列表请求服务器的类型
    public final void dispatchLifecycle(
            boolean isSuccess,
            boolean immediate,
            List<Item> remoteList,
            int queryType
    ) {
        // Listeners get both the incoming list and the cache's last data, so they can compare old
        // and new.
        ListLifecycleDispatcherKt.dispatchListDataUpdate(
                pageLogic,
                isSuccess,
                immediate,
                remoteList,
                itemCache.getLastData(),
                queryType
        );
    }

    public ListDebugAdapter getAdapter() {
        return adapter;
    }

    @NonNull
    public com.tencent.news.cache.item.AbsNewItemCache getItemCache() {
        return itemCache;
    }

    public final String getChannelKey2() {
        return getChannelModel().getChannelKey();
    }

    public IChannelModel getChannelModel() {
        return channelModel;
    }

    public String getChannelName2() {
        return getChannelModel().getChannelName();
    }

    // Every context lookup in this class goes through the list view's content view.
    public Context getContext2() {
        return listView.getContentView_2().getContext();
    }

    public ListPageView getView() {
        return listView;
    }

    /**
     * 获取 item 的实际位置
     *
     * @param item 新闻实体
     */
    public int indexOfItem(Item item) {
        return adapter.indexOfItemMatching(new ItemMatchFilter(item));
    }

    public PullHeaderTipsController getPullHeader() {
        return pullHeader;
    }

    public final String getNewsChannel2() {
        return getChannelModel().getNewsChannel();
    }

    public ListPage getPageLogic() {
        return pageLogic;
    }

    // Normally channel key plus "#" plus the context hash, e.g. key "news" with hash 12345 gives
    // "news#12345"; unit-test mode uses the bare key.
    public String getViewKey() {
        if (AppUtil.isUnitTest3()) {
            return getChannelModel().getChannelKey();
        }
        return getChannelModel().getChannelKey() + "#" + getContext2().hashCode();
    }

    /**
     * 列表已有数据时按底部刷新类型发起查询
     *
     * @param queryType 刷新类型
     * @return 发起了查询则返回true
     */
    public final boolean loadIfCached(Integer queryType) {
        // Bottom types 9, 10 and 11 become 3, 5 and 6; type 12 only calls handleEmptyQuery and
        // reports no query. Any other type passes through unchanged.
        switch (queryType) {
            case 9:
                queryType = 3;
                break;

            case 10:
                queryType = 5;
                break;

            case 11:
                queryType = 6;
                break;

            case 12:
                handleEmptyQuery();
                return false;

            default:
                break;
        }

        // Queries only when items are shown, always with locate false; e.g. type 9 with 20 items
        // calls onStatusChanged(3, false) and returns true, while an empty adapter returns false.
        if (!adapter.isEmpty()) {
            onStatusChanged(queryType, false);
            return true;
        }

        return false;
    }

    /**
     * 加载完成后更新bottom和top状态
     *
     * @param queryType    查询类型
     * @param result       返回结果数
     */
    public final void updateStatusAfterLoad(int queryType, int result, boolean immediate, boolean hasCache) {
        // For non-immediate results the top status is hidden, and hasMore is true except for query
        // type 1 with no results; e.g. type 1 with result 0 turns "more" off.
        if (!immediate) {
            listView.setTopStatus(false, true);
            boolean hasMore = true;
            if (queryType == 1) {
                hasMore = result > 0;
            }
            listView.setBottomStatus(hasMore, hasCache, false);
            if (tabModel != null) {
                tabModel.reportTabExpose(getChannelModel().getChannelKey());
            }
        } else {
            // Immediate results leave the top status alone and always report more.
            listView.setBottomStatus(true /*hasMore*/, hasCache, false /*showErr*/);
        }
    }

    /**
     * 处理下拉刷新事件
     *
     * @param type 刷新方式
     */
    public void performTopRefresh(BaseContract.TopRefresh type) {
        // Both refresh kinds show the offline toast but still query; TOP_REFRESH_UPDATE uses type
        // 20, UPDATE uses type 1 and also reports a tab click.
        switch (type) {
            case TOP_REFRESH_UPDATE:
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(ResourceIdTable.string_http_data_nonet));
                }
                onStatusChanged(20, adapter.isEmpty());

                if (listView != null) {
                    listView.stopScroll();
                }
                break;
            case UPDATE:
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(ResourceIdTable.string_http_data_nonet));
                }
                onStatusChanged(1, adapter.isEmpty());

                if (listView != null) {
                    listView.stopScroll();
                }
                if (tabModel != null) {
                    tabModel.reportTabClick(getChannelKey2());
                }
                break;

            default:
                // do nothing
                break;
        }
    }

    public void replaceItem(
            final Item item,
            int replaceIndex,
            int itemUpdatedAnim
    ) {
        // Inserts the item into the adapter at replaceIndex and the same single item into the
        // cache at that index.
        adapter.addItemAtPosition(item, replaceIndex).refreshFrom(itemUpdatedAnim);
        List<Item> newItems = new ArrayList<>();
        newItems.add(item);

        itemCache.insertItems(newItems, null, replaceIndex);
    }

    public void replaceItems(
            List<Item> newItemList,
            int replaceIndex,
            int itemUpdatedAnim) {
        // Same as replaceItem for a list: adapter and cache both insert at replaceIndex.
        adapter.addAllAt(newItemList, replaceIndex).refreshFrom(itemUpdatedAnim);
        itemCache.insertItems(newItemList, null, replaceIndex);
    }

    // True only when a detail item exists with a page type other than "timeline"; with no detail
    // item it is false, although getPageType3 may then give "second_timeline".
    public final boolean isNonTimelinePage() {
        return getCurrentItem() != null && !"timeline".equals(getCurrentItem().getContextInfo().getPageType());
    }

    // A null adapter counts as empty.
    public boolean isAdapterEmpty() {
        RecyclerViewAdapterEx adapterEx = adapter;
        return adapterEx == null || adapterEx.isEmpty();
    }

    // Reports success false with the cache's current copy; shown items stay visible with the top
    // status hidden, else the empty status is shown. The bottom shows an error with no more items
    // either way.
    @Override
    public void onStatus(int queryType, String key, String articleType) {
        if (listView == null) {
            return;
        }
        dispatchLifecycle(false, false, itemCache.getItemsCopy(), queryType);
        if (!adapter.isEmpty()) {
            listView.setShowingStatus(0);
            listView.setTopStatus(false,false);
        } else {
            showEmptyStatus();
        }

        listView.setBottomStatus(false, true, true);

        if (tabModel != null) {
            tabModel.reportTabExpose(getChannelModel().getChannelKey());
        }
    }

    /**
     * 将满足过滤器的条目标记为已删除
     *
     * @param deleteItemFilter 过滤器
     */
    public void applyItemFilter(@NonNull Func1<Item, Boolean> deleteItemFilter) {
        adapter.markMatchingDeleted(deleteItemFilter);
    }

    // After removal by content id, an emptied list is handled as an empty result for query type 2.
    public void onItemExpired(QaItemInfo info) {
        removeItem(new ItemIdFilter(info.getContent()), -1);
        if (isAdapterEmpty()) {
            onCountChanged(2);
        }
    }

    // Returns early when the id is not shown; otherwise the item keeps its place, gets article
    // status 1 and is written back through updateItemAt, which also updates the cache.
    public void onItemDeleted(QaItemInfo info) {
        String itemId = info.getContent();
        if (!containsItemId(itemId)) {
            return;
        }

        Item deletedItem = ListItemUtils.findItemById(adapter.getItems(), itemId);
        int pos = adapter.indexOfItem(deletedItem);
        ItemClassifier.setArticleStatus(deletedItem, 1);

        updateItemAt(pos, deletedItem, -1);
    }

    // Only news cells navigate; debug builds throw when such a cell carries no item.
    public void onCellClick(BaseViewHolder holder, ListItemHolder holderItem) {
        if (holderItem instanceof NewsListItem) {
            if (AppUtil.isDebugMode() && ((NewsListItem) holderItem).getItem() == null) {
                throw new RuntimeException("cell点击，未传递item" + holderItem.toString());
            }

            // A successful channel jump consumes the click, so no detail page opens and nothing is
            // marked clicked.
            if (JumpChannelHelper.jumpToChannelIfEnabled(
                    getContext2(),
                    holderItem.getTitle(),
                    ((NewsListItem) holderItem).getItem())) {
                return;
            }

            final Item item = ((NewsListItem) holderItem).getItem();
            // Shared extras are attached first, then per-item extras from getItemExtras.
            RouterFacade.requestForItemChannelType(
                    getContext2(),
                    item,
                    holderItem.getTitle(),
                    holderItem.getPosition()
            ).withExtras(extras).withExtras(getItemExtras(item)).appendInterceptor(
                    new AutoExpandCollectionInterceptor(item)
            ).start();
            HotListModuleUtils.markBodyClickItemClicked(((NewsListItem) holderItem).getItem());
        }
    }

    public void showTopStatusIfNeeded() {
        // The same flag 137 also gates isRefreshAllowed.
        if (ChannelModelExtras.getBoolean137(channelModel)) {
            listView.setTopStatus(true, true);
        }
    }

    // Main success path for cache results; steps run in order so that lifecycle listeners,
    // adapter, scroll state, tips and bottom status see one consistent load.
    public void onDataReceived(
            int queryType,
            String key,
            List<Item> remoteList,
            int result,
            int extra,
            List<Item> deleteItemList,
            CacheKeyHolder keyHolder,
            String articleType,
            boolean immediate,
            boolean isFinish,
            long requestTime
    ) {
        if (listView == null) {
            return;
        }
        // Read before the adapter changes, so it reflects whether the cache held data before this
        // result.
        boolean hasCache = itemCache.hasLoadedData();
        if (!isNonTimelinePage()) {

            recordRefreshTime(queryType, immediate);
        }

        // A type 2 result drops any saved scroll position before the new items arrive.
        if (queryType == 2) {
            if (listTracker != null) {
                listTracker.clearState(getView(), getViewKey());
            }
        }

        // Dispatched before header filtering, so listeners see the full list.
        dispatchLifecycle(true, immediate, remoteList, queryType);

        remoteList = HeaderItemFilter.INSTANCE.filterMoveToHeader(remoteList);

        // A list that is empty after filtering goes to onCountChanged and skips the adapter
        // update.
        if (CollectionUtils.isEmpty(remoteList)) {
            onCountChanged(queryType);
            return;
        }

        // The extra count is passed as shouldShowRefreshTip's result argument; 1 requests the
        // popup, -1 none.
        int popupDelay = shouldShowRefreshTip(queryType, extra, immediate) ? 1 : -1;
        boolean isPullDown = isPullDownType(queryType);

        adapter.addListAndPrepare(remoteList).refreshInternal(popupDelay, isPullDown);
        listView.setShowingStatus(0);

        // Restoring runs after addListAndPrepare, so saved positions refer to items already in the
        // adapter.
        if (queryType == 3) {
            ListStateHandler listStateHandler = listTracker;
            if (listStateHandler != null) {
                listStateHandler.restoreState(
                        getView(),
                        getViewKey()
                );
            }
        }

        // For non-immediate results, channels allowed to refresh show cache tips; others save the
        // deleted items for the channel.
        if (!immediate) {
            if (isRefreshAllowed(queryType)) {
                PullHeaderDispatcherKt.dispatchCacheTips(
                        getItemCache(),
                        pullHeader,
                        queryType,
                        keyHolder,
                        hasCache,
                        result,
                        extra
                );
            } else {
                ListItemUtils.saveListCache(deleteItemList, getNewsChannel2());
            }
        }
        updateStatusAfterLoad(queryType, result, immediate, hasCache);
        NewsChannelLog.logFormatted(getChannelKey2(), "Presenter", "列表刷新结束，queryType：%s，immediate：%b", queryType, immediate);
    }

    // Unlike expiry, hiding matches by the answer id rather than the content id.
    public void onItemHidden(QaItemInfo info) {
        removeItem(new ItemIdFilter(info.getAnswerId()), -1);
        if (isAdapterEmpty()) {
            onCountChanged(2);
        }
    }

    public void onEventTypeFour(QaItemInfo info) {

    }

    public void onEventTypeFive(QaItemInfo info) {

    }

    public void onEventTypeTwo(QaItemInfo info) {
    }

    public void onEventTypeOne(QaItemInfo info) {
    }

    // 登录或者登出的时候，调用此方法
    public void onLoginEvent(OauthHelper oauth) {
    }

    // The handler's result is ignored; with no handler nothing happens.
    public void refreshItemView(Item item) {
        if (adapter.getHandler() != null) {
            ((ListItemHost) adapter.getHandler()).canDislikeItem(item);
        }
    }

    /**
     * 更新一项
     *
     * @param result     要替换的位置
     * @param convertTo  新的新闻
     * @param updatePos  item 的 update 动画
     */
    public void updateItemAt(
            int result,
            Item convertTo,
            int updatePos
    ) {
        // insertAtIndex returns the previous item; only when there was one does the adapter redraw
        // and the cache replace that old item with the new one.
        Item removed = adapter.insertAtIndex(result, convertTo);
        if (removed != null) {
            adapter.refreshFrom(updatePos);
            itemCache.replaceItemWhere(new ItemMatchFilter(removed), convertTo);
        }
    }

    public void updateItemByFilter(@NonNull Func1<Item, Boolean> itemIdChecker, Item newItem, int itemUpdated) {
        // Adapter and cache are updated only when the filter matched an adapter item.
        if (adapter.findFirstMatchOr(itemIdChecker, newItem) != null) {
            adapter.refreshFrom(itemUpdated);
            itemCache.replaceItemWhere(itemIdChecker, newItem);
        }
    }

    public void putExtraBoolean(String key, boolean value) {
        // Created lazily; the bundle is attached to every cell navigation.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putBoolean(key, value);
    }

    public void setTabModel(TabReporter model) {
        this.tabModel = model;
    }

    public void setScrollListener(IListScrollListener listener) {
        this.scrollListener = listener;
    }

    // Returns this so calls can be chained.
    public BaseListPresenter setListTracker(ListStateHandler listTracker) {
        this.listTracker = listTracker;
        return this;
    }

    // Immediate results, an empty adapter or disabled animation give false; otherwise types 0 and
    // 2 need more than 5 items and type 1 more than 0. E.g. type 0 with 6 gives true, with 5
    // false.
    public boolean shouldShowRefreshTip(int queryType, int result, boolean immediate) {
        if (immediate) {
            return false;
        }
        if (adapter == null || adapter.getDataCount() <= 0) {
            return false;
        }
        if (!RemoteConfigValues.shouldPerformAnimation()) {
            return false;
        }
        switch (queryType) {
            case 0:
                return result > 5;
            case 2:
                return result > 5;
            case 1:
                return result > 0;
            default:
                return false;
        }
    }

    // Status 2 is the empty state; onStatus falls back to it when nothing is shown.
    public void showEmptyStatus() {
        listView.setShowingStatus(2);
    }

    // 刷新现有的元素
    public final void refreshItemViews(List<Item> netList) {
        // Stops at the first item for which the handler's canDislikeItem returns true; later items
        // are not visited.
        for (Item item : netList) {
            if (((ListItemHost) adapter.getHandler()).canDislikeItem(item)) {
                break;
            }
        }
    }

    @Override
    public void onDataLoaded(int queryType, String key, List remoteList, int result, int extra,
                                List deleteItemList, Object keyHolder, String articleType, boolean immediate,
                                boolean isFinish, long requestTime) {
        // Bridges the untyped cache callback to onDataReceived, casting keyHolder to
        // CacheKeyHolder.
        onDataReceived(queryType, key, remoteList, result, extra, deleteItemList, (CacheKeyHolder) keyHolder,
                articleType, immediate, isFinish, requestTime);
    }

    public final void showLoadingIfTimeline() {
        // The transition loading animation applies only to "timeline" pages.
        if ("timeline".equals(getPageType3())) {
            LoadingAnimKtKt.applyLoadingAnimMode(listView, LoadingAnimMode.TRANSITION);
        }
    }

    @Override
    public void onResult(QueryResponse response) {
        // Forwarded to CacheNotifier with this presenter as the target, which reaches the
        // callbacks above.
        com.tencent.news.cache.item.CacheNotifier.notifyEvent(this, response);
    }

    @Override
    public void onFailed(int response, String e) {
        com.tencent.news.cache.item.CacheNotifier.notifyFailure(this, response, e);
    }

    @Override
    public void onCountChanged(int queryType) {
        // Listeners get the cache's copy; for type 2 the adapter is then cleared by preparing a
        // null list and reloading.
        dispatchLifecycle(true, false, itemCache.getItemsCopy(), queryType);
        if (queryType == 2) {
            adapter.addListAndPrepare(null).reloadItems();
        }
        // Passes onStateChanged by reference, so subclass overrides handle the showing status.
        Action0 refreshPullHeaderTask = () -> this.refreshPullHeader(queryType);
        ListLoadResultKt.dispatchLoadResult(
                queryType,
                isAdapterEmpty(),
                this::onStateChanged,
                this::applyBottomStatus,
                refreshPullHeaderTask
        );
        if (tabModel != null) {
            tabModel.reportTabExpose(getChannelModel().getChannelKey());
        }
    }

    // Does nothing without a view; each list event is routed to a private handler here.
    public final void bindListCallbacks() {
        if (listView == null) {
            return;
        }

       this.listView
               .onTopRefresh(type -> handleTopRefresh(type))
               .onBottomRefresh(type -> handleBottomRefresh(type))
               .onListScroll(
                       (scrollView, firstVisibleItem, visibleItemCount, totalItemCount) ->
                               handleListScroll(
                                       scrollView,
                                       firstVisibleItem,
                                       visibleItemCount,
                                       totalItemCount
                               )

               ).onListScrolled(
                       (scrollView, scrollX, scrollY) -> handleListScrolled(
                               scrollView,
                               scrollX,
                               scrollY
                       )

               ).onListScrollStateChanged(
                       (scrollView, scrollState) -> handleScrollStateChanged(
                               scrollView,
                               scrollState
                       )
               ).onRetry(() -> handleRetry());
    }

    @Override
    public void onStatusChanged(int queryType, boolean locate) {
        // Types 10 and 11 come straight from the tab and channel-bar taps; bottom refresh maps
        // them to 5 and 6 first, so those skip this block.
        switch (queryType) {
            case 1:
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(ResourceIdTable.string_http_data_nonet));
                }
                // Jumps to the top and shows the top status only when the cache has no query
                // running.
                if (itemCache.isIdle()) {
                    listView.setSelectionFromTop(0,0,0);
                    showTopStatusIfNeeded();
                }
                break;
            default:
                break;
        }
        // The channel helper may rewrite the type; -5 means the query is cancelled and only
        // logged.
        int resolvedQueryType = ChannelRefreshHelper
                .resolveQueryType(
                        getNewsChannel2(),
                        queryType,
                        locate
                );

        if (resolvedQueryType != -5) {
            // The cache is rebound before every query, then given both the original and the
            // resolved type.
            PresenterCacheKt.bindNewsCache(this);
            itemCache.queryNext(queryType, resolvedQueryType, locate);
        } else {
            NewsChannelLog.logFormatted(getNewsChannel2(), "BaseListPresenter", "取消查询请求，查询类型：%d",
                    resolvedQueryType
            );
        }
    }

    // True only for types 0 and 2 on channels whose flag 137 is set.
    public boolean isRefreshAllowed(int queryType) {
        return (queryType == 0 || queryType == 2)
                && ChannelModelExtras.getBoolean137(getChannelModel());
    }

    // Reads from the cache, which can differ from the adapter's items.
    public List<Item> getItems() {
        return itemCache.getItemsCopy();
    }

    /**
     * 查看是否包含某个条目 ID
     *
     * @param itemId 条目 ID
     */
    public boolean containsItemId(String itemId) {
        return adapter.containsItemId(itemId);
    }

    /**
     * 获取 adapter 当前所有的条目
     *
     * @return 条目列表
     */
    public List<Item> getAdapterItems() {
        // Adapter items, as opposed to getItems, which reads the cache.
        return adapter.copyItems();
    }

    @Override
    public void onHideByTabChange() {
        TabLifecycleDefaultsKt.dispatchHideByTabChange(this);
    }

    @Override
    public void onInitView(View rootView) {
        ListStatusListener.super.onInitView(rootView);
    }

    @Override
    public void onParsePageIntent(Intent intent) {
        ListStatusListener.super.onParsePageIntent(intent);
    }

    @Override
    public void onTabSelected() {
        TabLifecycleDefaultsKt.dispatchTabSelected(this);
    }

    // Only type 1 counts as pull-down for the adapter's refresh animation.
    public boolean isPullDownType(int queryType) {
        return queryType == 1;
    }

    /**
     * 子类可提供跳转时附加的参数
     */
    public void handleEmptyQuery() {
    }

    // Default is none; a subclass bundle is added after the shared extras.
    @Nullable
    public Bundle getItemExtras(Item item) {
        return null;
    }

    // Empty hook called on every scroll, whether or not the page is showing.
    public void notifyScrolled(ViewGroup scrollView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    // Empty hook; handleListScrolled calls it with isIdle false and handleScrollStateChanged with
    // isIdle true.
    public void notifyScrollStateChange(boolean isIdle, ViewGroup scrollView, int scrollState, int velocity) {
    }

    // Inner class so it can reach the adapter and cache of its presenter.
    public class RoseLiveListFlagChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("rose_live_list_flag_change".equals(intent.getAction())) {
                String newFlag = intent.getStringExtra("rose_live_flag");
                String itemId = intent.getStringExtra("rose_live_item_id");
                // Needs both extras, a flag other than "-1" and a non-empty id.
                if ((newFlag != null && itemId != null) && (!"-1".equals(newFlag)) && (!"".equals(itemId))) {
                    updateRoseLiveStatus(newFlag, itemId);
                }
            }
        }

        /**
         * A top-level match is written back and ends the scan, whereas a match inside a news
         * module rewrites its outer item and scanning continues.
         */
        public final void updateRoseLiveStatus(String newRoseLiveFlag, String liveId) {
            List<Item> all = adapter.copyItems();
            // Increments before the null check, so index stays aligned with adapter positions even
            // past null entries.
            int index = -1;
            Item itemCopy;
            for (Item item : all) {
                index++;
                if (item == null) {
                    continue;
                }
                if (liveId.equals(item.getId())) {
                    item.setRoseLiveStatus(newRoseLiveFlag);
                    itemCopy = item;
                    if (adapter != null) {
                        adapter.insertItem(item, index).notifyDataChanged();
                        getItemCache().replaceExistingItem(itemCopy);
                    }
                    return;
                }
                if (item.getNewsModule() != null) {
                    List<Item> newsList = item.getNewsModule().getNewslist();
                    if (!CollectionUtils.isEmpty(newsList)) {
                        for (Item innerItem : newsList) {
                            if (innerItem == null) {
                                continue;
                            }
                            if (liveId.equals(innerItem.getId())) {
                                innerItem.setRoseLiveStatus(newRoseLiveFlag);
                                itemCopy = item;
                                if (adapter != null) {
                                    adapter.insertItem(item, index).notifyDataChanged();
                                    getItemCache().replaceExistingItem(itemCopy);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
