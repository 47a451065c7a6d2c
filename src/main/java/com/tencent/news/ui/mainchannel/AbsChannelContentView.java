/*
 * Hosts one news channel's feed as a fragment. It reads the channel key, name and type from the
 * launching intent, then builds a cache controller that loads items and a list controller that
 * renders them. The query callbacks (onQueryCompleted, onQueryError and the rest) pass results and
 * states on to the list controller and tell the root fragment when a refresh starts or ends. The
 * lifecycle sets the order of work: onParseIntentData creates the controllers, onInitView hands
 * the root view to the list, onPageCreateView registers receivers and binds the channel, onShow
 * and onHide run visibility work, and onDestroyView unregisters and detaches. Clicks go through
 * prepareIntent and then startNextActivity, and range-bar or recommendation items are inserted at
 * an anchor item into both the list and the cache.
 */
package com.tencent.news.ui.mainchannel;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.activitymonitor.PageContainer;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.basic.ability.ShareParams;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.arch.page.PageCountProvider;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.config.PicShowType;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.event.SplashDestroyEvent;
import com.tencent.news.feedbackcell.scene.IFbScene;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.utils.CollectionRequestHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageUtils2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.menusetting.api.MenuSettingApi;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.webdetails.webpage.datamanager.TimeLineRecommendImpl;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.qnrouter.utils.RouterBundleHelper;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.ChannelVisitCountStore;
import com.tencent.news.shareprefrence.NewsDislikeHandler;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.controller.NewsTopModeController;
import com.tencent.news.ui.controller.Tab2DataPreload;
import com.tencent.news.ui.listitem.FilterCondition;
import com.tencent.news.ui.listitem.HotListModuleUtils;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.PlayConfigHelper;
import com.tencent.news.ui.listitem.ServiceLocator;
import com.tencent.news.ui.listitem.ServiceRegistry;
import com.tencent.news.ui.listitem.VideoPlayCallback;
import com.tencent.news.ui.mainchannel.controller.LocationChannelPermissionController;
import com.tencent.news.ui.mainchannel.controller.OperateRecChannelController;
import com.tencent.news.ui.mainchannel.event.ChannelItemEvent;
import com.tencent.news.ui.mainchannel.event.ChannelListRefreshEvent;
import com.tencent.news.ui.page.component.TopHeaderHost;
import com.tencent.news.ui.page.component.RecyclerScrollInterceptor;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.search.SearchEntryHelper;
import com.tencent.news.ui.view.HomeChannelContentView;
import com.tencent.news.ui.view.jumpchannel.JumpChannelHelper;
import com.tencent.news.usergrowth.api.interfaces.ListFragmentPendantHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.ImplNameApi;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.video.playlogic.PlayLogicExtension;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.user.feedback.api.FeedbackSceneApi;
import com.tencent.news.user.feedback.FeedbackTypeChecker;
import com.tencent.news.ui.listitem.TitleDealChecker;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public abstract class AbsChannelContentView extends AbsChannelBaseFragment implements TitleDealChecker, NetStatusListener,
        StickChannelAware, NestedScrollTargetProvider {
    private static final String TAG = "AbsChannelContentView";
    /**
     * Loads and stores the channel's items. createMainChannelController builds it only when it is
     * still null, so one set earlier through setCacheController is kept.
     */
    public MainChannelCacheController mainChannelCacheController;
    /**
     * Nullable, so almost every use in this class checks it first. Its listView and adapter back
     * the recycler, the refresh calls and the next-article lookup.
     */
    @Nullable
    public MainChannelListController mainChannelListController;
    /**
     * Filled from the intent in parseIntent. getChannelType returns it as is and may return null,
     * while getChannel and getChannelName wrap their fields with nullToEmpty.
     */
    public String mChannelType;
    public String mChannel;
    public String mChannelName;
    /**
     * Built once by initItemOperatorHandler as a ChannelItemOperatorHandler. Later calls only
     * refresh its channel model.
     */
    private ListItemHelper2 mItemOperatorHandler;
    /**
     * Package-private because ChannelItemOperatorHandler.onDislikeConfirmed records dislikes
     * through it. It is keyed by mChannel, so it must be created after parseIntent.
     */
    NewsDislikeHandler mNewsHadDislikeHandler;
    /**
     * Set by TimeLineRecommendSubscriber when an event arrives. It stays set until
     * insertRecommendItems consumes it and resets it to null.
     */
    public TimeLineRecommendImpl.RecommendInsertState mRecommendEvent = null;

    @Override
    public boolean needDealTitle(Item item) {
        return false;
    }


    /**
     * 监听事件
     */
    private SubscriptionHelper mJsItemOperateReceiver = new SubscriptionHelper();
    /**
     * Latest ChannelItemEvent stored by the subscription in registerTimeLineRecommend. onShow
     * consumes it once, inserts a range item at its anchor and resets it to null.
     */
    private ChannelItemEvent mChannelOrderRangementEvent = null;
    /**
     * registerTimeLineRecommend checks this so that it never holds two live subscriptions at once.
     */
    private Subscription mChannelItemEventSubscription;
    /**
     * Exists only while the channel model is a top channel. forceShowLilyRemoteWord reads its
     * manual mode.
     */
    private NewsTopModeController mSortModeController;
    /**
     * Handed out by ChannelItemOperatorHandler.getServiceRegistry.
     */
    ServiceLocator mOperatorServices = new ServiceRegistry();
    /**
     * Built on the first successful getNestedScrollTarget call and reused after that.
     */
    private RecyclerScrollInterceptor mConsumer;
    private Tab2DataPreload mTab2DataPreload;
    /**
     * Both controllers are created when the field is initialised, before any intent is parsed.
     * They receive method references, not values, so they read the current stick channel, activity
     * and visibility each time they run.
     */
    private LocationChannelPermissionController lcPermissionController = new LocationChannelPermissionController(
            this::getStickChannel, this::getActivity, this::isPageShowing
    );
    private OperateRecChannelController operateRecChannelController = new OperateRecChannelController(
            this::getStickChannel, this::getActivity, this::isPageShowing
    );

    /**
     * onInitView always sets this to true.
     */
    public boolean isChannelList;

    @Override
    public final String getChannelName() {
        return StringUtil.nullToEmpty(mChannelName);
    }

    @Override
    public void onParseIntentData(Intent intent) {
        parseIntent(intent);

        createMainChannelController();
        initCacheController();
        initListController();
        createNewsHadDislikeHandler();
    }

    /**
     * A null intent leaves every field unchanged. Otherwise the page id and page name are taken
     * from the channel key and name. A missing extra sets its field to null.
     */
    public void parseIntent(Intent intent) {
        if (intent != null) {
            mChannel = intent.getStringExtra("com.tencent.news.list.protocol.ChannelKey");
            mChannelName = intent.getStringExtra("com.tencent.news.list.protocol.ChannelName");
            mChannelType = intent.getStringExtra("com.tencent.news.list.protocol.ChannelType");
            setPageId(mChannel);
            setPageName(mChannelName);
        }
    }


    /**
     * Creates each controller only if it is absent, so calling this again keeps the existing ones.
     * For a top channel, the sort-mode controller is attached on every call, even when it already
     * existed. For any other channel, the sort-mode controller and the preloader are released and
     * set to null.
     */
    public void createMainChannelController() {
        if (mainChannelCacheController == null) {
            createCacheController();
        }

        if (mainChannelListController == null) {
            createListController();
        }

        if (ChannelModelExtras.isTopChannel(getChannelModel())) {
            if (mSortModeController == null) {
                mSortModeController = new NewsTopModeController(this);
            }
            mSortModeController.attach();
            if (mTab2DataPreload == null) {
                mTab2DataPreload = new Tab2DataPreload(this);
            }
        } else {
            if (mSortModeController != null) {
                mSortModeController.detach();
                mSortModeController = null;
            }
            if (mTab2DataPreload != null) {
                mTab2DataPreload.unregisterLifecycle();
                mTab2DataPreload = null;
            }
        }
    }

    public void createCacheController() {
        mainChannelCacheController = new MainChannelCacheController(this);
    }

    public void setCacheController(MainChannelCacheController mainChannelCacheController) {
        this.mainChannelCacheController = mainChannelCacheController;
    }

    public void createListController() {
        mainChannelListController = new MainChannelListController(this);
    }

    public void createNewsHadDislikeHandler() {
        mNewsHadDislikeHandler = new NewsDislikeHandler(mChannel);
    }

    public PullRefreshRecyclerView getRecyclerView() {
        // Returns null when there is no list controller. getListView asks the controller's
        // getListView instead of reading the field.
        return mainChannelListController != null ? mainChannelListController.listView : null;
    }

    public void initCacheController() {
        // Needs a non-null cache controller. onParseIntentData guarantees one by calling
        // createMainChannelController first.
        mainChannelCacheController.bindChannel(getChannelModel(), mChannelType);
    }

    public void initListController() {
        // When there is no list controller, the channel change and the header update are skipped.
        // The item handler is still set up.
        if (mainChannelListController != null) {
            mainChannelListController.onChannelChanged(mChannel, mChannelType, mChannelName, getStickChannel());
            mainChannelListController.updateHeader();
        }

        this.initItemOperatorHandler();
    }

    private void initItemOperatorHandler() {
        // The first call builds the handler and wires the video logic, play callback, recycler,
        // display condition and page tag. The recycler passed here is the one present at this
        // moment.
        if (mItemOperatorHandler == null) {
            createItemOperatorHandler();

            mItemOperatorHandler.setVideoLogic(getVideoLogic())
                    .setItemFilter(new VideoPlayCallback() {
                        @Override
                        public void onWannaPlayVideo(VideoTabPlayer videoPlayer, Item item, int position, boolean isAutoPlay, boolean byClick) {
                            // A play request from a list item goes to the list controller's state
                            // controller with the last flag set to false. It is dropped when there
                            // is no list controller.
                            if (mainChannelListController != null) {
                                mainChannelListController.getStateController().onItemAction(videoPlayer, item, position, isAutoPlay, byClick, false);
                            }
                        }

                        @Override
                        public FilterCondition playConfig() {
                            // Passes this callback itself to PlayConfigHelper.
                            return PlayConfigHelper.getPlayConfig(this);
                        }
                    })
                    .setRecyclerView(mainChannelListController == null ? null : mainChannelListController.listView)
                    /**
                     * 列表可点击条件
                     * 当前tab可见，且搜索页不可见
                     */
                    .setDisplayCondition(new Func0<Boolean>() {
                        @Override
                        public Boolean call() {
                            return isShowing() && !SearchEntryHelper.getSearchPageVisible();
                        }
                    })
                    .setPageTag("channel_page");
        }

        if (mItemOperatorHandler != null) {
            // Runs on every call, so a changed channel model reaches the existing handler.
            mItemOperatorHandler.setChannelModel2(getChannelModel());
        }
    }

    private void createItemOperatorHandler() {
        mItemOperatorHandler = new ChannelItemOperatorHandler(this, mContext, mChannel).setChannelModel2(getChannelModel());
    }

    @Override
    public void onShow() {
        super.onShow();

        // 首先检查是否需要重置
        final boolean isReset;
        if (mainChannelCacheController != null) {
            // Compares the channel model with the current cache. When a reset is needed, the cache
            // is queried again with type 9 as empty data, and any list video is stopped.
            isReset = ChannelRefreshHelper.checkResetOnInit(getChannelModel(), mainChannelCacheController.cache);
            NewsChannelLog.logWarn(mChannel, TAG, String.format("是否需要reset[%b]", isReset));
            if (isReset) {
                mainChannelCacheController.queryCache(9, true);
                if (mainChannelListController != null) {
                    mainChannelListController.stopVideoPlayer();
                }
            }
        } else {
            isReset = false;
        }
        if (getRootMainFragment() != null) {
            // Only the selected channel reacts here. In the reset case the onReset hook replaces
            // the recommendation inserts.
            if (this.isSelectedChannel()) {
                // 如果是rest状态，就不添加recom了
                if (isReset) {
                    onReset();
                } else {
                    addRecommendItemsIfNeed();
                    addChannelRecommendItemIfNeed();
                }
            }
        }

        // Only a HomeChannelContentView root adapts its channel bar to this channel key.
        if (getRootMainFragment() instanceof HomeChannelContentView) {
            ((HomeChannelContentView) getRootMainFragment()).adaptChannelBarImmersive(getChannelKey(), false, false);
        }
        Services.callMayNull(NavigationApi.class, navigation -> navigation.notifyChannelChanged(getStickChannel()));

        ChannelNavigator.getInstance().reportChannelExposure(getStickChannel(), getPageIndex());

        RefreshPvReporter.reportRefreshPv(getStickChannel());

        if (mainChannelListController != null) {
            mainChannelListController.onShowList();
        }

        // Starts the stay-time span that endTraceChannel in onHide reads back for the same channel
        // and page index.
        beginTraceChannel();

        // Every channel except news_news_top records a visit under its display name.
        if (!"news_news_top".equals(mChannel)) {
            ChannelVisitCountStore.recordVisit(mChannelName);
        }

        /**
         * 第一次进入栏目。插入相应数据
         */
        if (ChannelRangeBarHelper.shouldShowRangeBar(getChannel()) &&
                mainChannelCacheController != null && !mainChannelCacheController.hasCachedItems("articletype_subchannel_range")) {
            // Runs when the range bar applies and no range item is cached. It subscribes so that a
            // later ChannelItemEvent is kept. If an event is already pending and the channel is
            // selected, the range item is inserted at that event's item with source "detail", and
            // the event is cleared so it is used only once.
            registerTimeLineRecommend();

            if (this.mChannelOrderRangementEvent != null && this.isSelectedChannel()
                    && ChannelRangeBarHelper.shouldShowRangeBar(getChannel())) {
                if (mainChannelCacheController != null
                        && !mainChannelCacheController.hasCachedItems("articletype_subchannel_range")) {
                    insertRangmentItem(mChannelOrderRangementEvent.item, getChannel(), "detail");
                    mChannelOrderRangementEvent = null;
                }
            }
        } else {
            // A range item is cached, or the bar does not apply. If the channel's selected order
            // is below 5, the cached range item is passed to onItemShare, which
            // ChannelItemOperatorHandler turns into a deletion. For example, order 3 removes it
            // and order 5 keeps it.
            if (mainChannelCacheController != null && mainChannelCacheController.hasCachedItems("articletype_subchannel_range")) {
                ChannelInfo info = ChannelEntryHolder.getDefaultEntry().getChannelInfo(getChannel());
                if (info != null && info.getSelectedOrder() < 5) {
                    Item item = mainChannelCacheController.getCachedItem("articletype_subchannel_range");
                    if (mItemOperatorHandler != null) {
                        mItemOperatorHandler.onItemShare(item, null);
                    }
                }
            }
        }

        Services.callMayNull(PushRouterApi.class, pushRouter -> pushRouter.showPushTip(getActivity(), getChannel()));

        // Tells the permission controller the page is visible and schedules the operation dialog.
        // onHide undoes both.
        lcPermissionController.onPageVisible();
        operateRecChannelController.scheduleShowDialog();
    }

    /**
     * Empty hook called from onShow instead of the recommendation inserts when the selected
     * channel needs a reset.
     */
    public void onReset() {
    }

    @Override
    public void onHide() {
        // The pending permission and dialog work is cancelled before super.onHide runs.
        lcPermissionController.onPageHidden();
        operateRecChannelController.cancelPendingShow();

        super.onHide();
        if (mainChannelListController != null) {
            mainChannelListController.onHideList();
        }

        // Ends the stay-time span started in onShow and takes the pendant helper off this list.
        Services.callMayNull(NavigationApi.class, navigation -> navigation.selectChannel(getStickChannel()));

        endTraceChannel();

        Services.callMayNull(ListFragmentPendantHelper.class, helper -> helper.detachFromList(this));
    }

    public void beginTraceChannel() {
        // Records the span start keyed by stick channel and page index. endTraceChannel must use
        // the same key.
        getChannelStayTimeBehavior().setSpanTime(getStickChannel(), getPageIndex());
    }

    public void endTraceChannel() {
        getChannelStayTimeBehavior().getSpanTime(getStickChannel(), getPageIndex());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainChannelListController != null) {
            mainChannelListController.onDestroyList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bus and network receivers are removed before the list is torn down. The cache detaches
        // from its controller, and a SplashDestroyEvent carrying this channel key is published.
        unregisterReceiver();
        if (mainChannelListController != null) {
            mainChannelListController.onDestroyList();
        }
        if (mainChannelCacheController != null) {
            mainChannelCacheController.detachCache();
        }

        RxBus.getDefault().publish(new SplashDestroyEvent(mChannel));
    }

    @Override
    public void onInitView() {
        // The list controller receives the root view before super.onInitView runs. A menu-setting
        // lifecycle is then registered when that service is present.
        setChannelList(true);
        if (mainChannelListController != null) {
            mainChannelListController.onViewCreated(mRoot);
        }
        super.onInitView();

        this.registerPageLifecycleBehavior(Services.getMayNull(MenuSettingApi.class, api -> api.createFragmentLifecycle(this)));
    }

    @Override
    public void onClickBottomTab() {
        super.onClickBottomTab();
        // A bottom-tab click always refreshes through doRefresh.
        doRefresh();
    }

    @Override
    public void onClickChannelBar() {
        super.onClickChannelBar();
        // A channel-bar click starts a top refresh with query type 11, except on the channels
        // ChannelDataHelper.isChupinChannel reports true for.
        if (!ChannelDataHelper.isChupinChannel(getChannel())) {
            doTopRefreshByType(11);
        }
    }

    @Override
    public void doTopRefreshByType(int queryStartFrom) {
        // Needs a list controller with both an adapter and a list view. The header is expanded at
        // once, and the data counts as empty when the adapter holds 0 items.
        if (mainChannelListController != null && mainChannelListController.adapter != null && mainChannelListController.listView != null) {
            mainChannelListController.listView.expandImmediate();
            onListViewRefresh(queryStartFrom, mainChannelListController.adapter.getDataCount() == 0);
        }
    }

    /**
     * The list controller is told the refresh type first, then the cache is queried with the same
     * type and emptiness, and then the root fragment may be told.
     */
    public void onListViewRefresh(int queryStartFrom, boolean isDataEmpty) {
        if (mainChannelListController != null) {
            mainChannelListController.onRefreshType(queryStartFrom, isDataEmpty);
        }
        if (mainChannelCacheController != null) {
            mainChannelCacheController.queryCache(queryStartFrom, isDataEmpty);
        }
        dispatchRefresh4SubFragment(queryStartFrom);
    }

    private void dispatchRefresh4SubFragment(int queryStartFrom) {
        if (isSelectedChannel() && getRootMainFragment() != null) {
            // Types 4, 2, 1, 11 and 12 report a pull refresh to the root, while 6, 3 and 5 report
            // a bottom refresh. Any other type, such as 9 or 10, reports nothing. Only the
            // selected channel with a root fragment reports.
            if (queryStartFrom == 4 ||
                    queryStartFrom == 2 ||
                    queryStartFrom == 1 ||
                    queryStartFrom == 11 ||
                    queryStartFrom == 12
            ) {
                getRootMainFragment().onSubFragmentPullRefresh(getStickChannel());
            } else if (queryStartFrom == 6 ||
                    queryStartFrom == 3 ||
                    queryStartFrom == 5
            ) {
                getRootMainFragment().onSubFragmentBottomRefresh(getStickChannel());
            }
        }
    }

    public boolean reloadChannel() {
        VideoPlayLogic videoLogic = getVideoLogic();
        if (videoLogic != null) {
            VideoPlayLogic pageLogic = videoLogic.getVideoPageLogic().getPlayLogic();
            // Returns false without marking anything dirty when the page play logic is a
            // PlayLogicController or its page logic is not ready. Per the inline note, this is the
            // dark or light mode detail case.
            if (pageLogic instanceof PlayLogicController || !pageLogic.getVideoPageLogic().isPageLogicReady()) { // 深浅色模式打开详情页的场景
                LogFacade.warnMessage("reloadChannel", "in dark detail");
                return false;
            }
        }

        // The page is marked dirty before the root reload. It returns true only when the root is a
        // HomeChannelContentView and reloadChannel is forwarded to it.
        markDirty();
        if (getRootFragment() instanceof HomeChannelContentView) {
            ((HomeChannelContentView) getRootFragment()).reloadChannel(getStickChannel());
            return true;
        }
        return false;
    }

    @Override
    public void onPageCreateView() {
        super.onPageCreateView();
        doViewAndDataReady();
    }

    public void doViewAndDataReady() {
        // Receivers are registered before the list binds and the cache refreshes, so network and
        // ShareParams events during that first load are not missed.
        registerReceivers();

        if (mainChannelListController != null) mainChannelListController.onChannelBind();

        if (mainChannelCacheController != null) mainChannelCacheController.refreshChannel();

    }

    private void insertRangmentItem(Item tempItem, String chlid, String from) {
        // Returns without change for a null anchor item, a null channel, or a channel without the
        // range bar.
        if (tempItem == null || chlid == null) {
            return;
        }

        LogFacade.warnMessage(TAG, "receive event, item:" + tempItem.getId() + " chlid:" + chlid);

        if (!ChannelRangeBarHelper.shouldShowRangeBar(chlid)) {
            return;
        }

        List<Item> itemList = new ArrayList<>();
        // Builds one placeholder whose id, title and article type are all the marker string that
        // hasCachedItems and getCachedItem look up. The forced not-cached flag and the range bar's
        // current channel name are set on it.
        Item item = new Item();
        item.setChannel(chlid);
        item.setForceNotCached("1");
        item.setCategory(ChannelRangeBarHelper.getCurrentChannelName());
        item.setArticleFrom(from);
        itemList.add(item);

        item.setTitle("articletype_subchannel_range");
        item.setId("articletype_subchannel_range");
        item.setArticletype("articletype_subchannel_range");

        // Added to the list at the anchor first, then to the cache, so the view and the cache hold
        // the same item.
        mainChannelListController.addLatestItems(itemList, tempItem);

        mainChannelCacheController.onItemUpdated(itemList, tempItem);
    }

    private void registerTimeLineRecommend() {
        // Returns early while a live subscription exists. The subscription is bound until the
        // fragment's DESTROY event.
        if (mChannelItemEventSubscription != null && !mChannelItemEventSubscription.isUnsubscribed()) {
            return;
        }
        mChannelItemEventSubscription = RxBus.getDefault().toObservable(ChannelItemEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // Only stores the latest event. The insertion itself happens in onShow.
                        if (object instanceof ChannelItemEvent) {
                            mChannelOrderRangementEvent = (ChannelItemEvent) object;
                        }
                    }
                });
    }

    private void checkShortVideoIntent(Item item, @NonNull Bundle bundle) {
        // Acts only when the item's detail activity name matches the implementation name, ignoring
        // case. If the list is playing this item, playback stops. The bundle is then marked as
        // coming from the list and carries this channel.
        if (Services.call(ImplNameApi.class).getImplName().equalsIgnoreCase(DetailActivityResolver.getDetailActivityName(item))) {
            final PlayLogicExtension videoLogic = this.getVideoLogic();
            if (videoLogic != null) {
                if (videoLogic.isPlayingItem(item)) {
                    videoLogic.stop();
                }
            }
            bundle.putBoolean("key_from_list", true);
            bundle.putString("com.tencent_news_detail_chlid", mChannel);
        }
    }

    /**
     * 搜索提示文字是否总是显示，默认未设置，隐藏动态的搜索提示。
     */
    public boolean forceShowLilyRemoteWord() {
        // Returns true only for a top channel whose sort-mode controller is in manual mode.
        return mSortModeController != null && mSortModeController.isManualMode();
    }

    public boolean forceHideFooter() {
        return false;
    }

    public boolean needRefreshWhenLogout() {
        return false;
    }

    /**
     * 判断点击事件是否已处理点击，如果是，不再进入详情页
     */
    public boolean isClickEventHandled(Item item) {
        // A null item counts as handled, so no detail page opens. Otherwise only the article type
        // "531" counts as handled.
        if (item == null) {
            return true;
        }

        final String articleType = item.getArticletype();
        return "531".equals(articleType);
    }

    public boolean addRecommendItemsIfNeed() {
        // Returns false for news_news_top and true for every other channel. This base adds nothing
        // itself. TimeLineRecommendSubscriber calls it for auto-insert events.
        if ("news_news_top".equals(getChannel())) {
            return false;
        }
        return true;
    }

    public boolean getIsChannelList() {
        return isChannelList;
    }

    public void setChannelList(boolean isHomeList) {
        this.isChannelList = isHomeList;
    }

    @Override
    public void setOnListScrollListener(IListScrollListener listener) {
        if (mainChannelListController != null) {
            mainChannelListController.setScrollListener(listener);
        }

    }

    @Override
    public void applyTheme() {
        if (mainChannelListController != null) {
            mainChannelListController.applyTheme();
        }
    }

    public void onItemUpdate(Item item) {
        // Removes the item from the cache only. The list is left as it is.
        if (mainChannelCacheController != null) {
            mainChannelCacheController.removeCachedItem(item);
        }
    }

    @Override
    public void OnNetStatusChanged(NetworkStatus oldStatus, NetworkStatus newStatus) {
        // Acts only when the network is present again and the page is showing. It reuses onShow's
        // reset check: on reset it queries with type 9 as empty data, refreshes a TopHeaderHost
        // root and stops the list video.
        if (newStatus != null && newStatus.hasNetwork()) {
            if (!isShowing()) {
                return;
            }
            if (mainChannelCacheController != null && mainChannelCacheController.getCache() != null) {
                if (ChannelRefreshHelper.checkResetOnInit(getChannelModel(), mainChannelCacheController.getCache())) {
                    NewsChannelLog.logWarn(mChannel, TAG, "网络状态变化，cache需reset");
                    mainChannelCacheController.queryCache(9, true);
                    if (getRootFragment() instanceof TopHeaderHost) {
                        ((TopHeaderHost) getRootFragment()).refreshData();
                    }
                    if (this.mainChannelListController != null) {
                        mainChannelListController.stopVideoPlayer();
                    }
                }
            }
        }
    }

    @Override
    public synchronized void doRefresh() {
        if (mainChannelListController != null && mainChannelListController.adapter != null && mainChannelListController.listView != null) {

            mainChannelListController.listView.expandImmediate();


            getData();
        }
    }

    public void getData() {
        // The no-network toast does not stop the refresh. The query still runs with type 10 when
        // an adapter exists.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getGlobalApplication().getString(ResourceIdTable.string_http_data_nonet));
        }

        if (mainChannelListController != null && mainChannelListController.adapter != null) {
            onListViewRefresh(10, mainChannelListController.adapter.getDataCount() == 0);
        }
    }

    @Override
    public void onPageShowOrHideForAd(boolean isPageShow) {
        if (mainChannelListController != null) {
            // Showing the page refreshes the list's ad view, and hiding it hides the ad list.
            if (isPageShow) {
                mainChannelListController.refreshAdView();
            } else {
                mainChannelListController.hideAdList();
            }
        }
    }

    public void registerTimeLineInsertItemEvent() {
        // Each RecommendInsertState event is delivered on the main thread to a new
        // TimeLineRecommendSubscriber until the fragment's DESTROY event.
        RxBus.getDefault().toObservable(TimeLineRecommendImpl.RecommendInsertState.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimeLineRecommendSubscriber(this));
    }

    public void setVideoHolderViewListener(ChannelVideoListener l) {
        if (mainChannelListController != null) {
            // The state controller set here is the one the play callback in
            // initItemOperatorHandler uses.
            mainChannelListController.setStateController(l);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 仅在分屏模式下重置刷新头
        if (ScreenUtils.isInMultiWindowCached(getActivity())) {
            if (mainChannelListController != null) {
                mainChannelListController.resetHeaderTips();
            }
        }
    }

    /**
     * 取消所有订阅回调事件
     */
    public void unregisterReceiver() {
        // Undoes both registrations made in registerReceivers.
        mJsItemOperateReceiver.clearSubscription();
        NetStatusManager.getInstance().removeNetStatusListener(this);
    }

    public void registerReceivers() {
        mJsItemOperateReceiver.subscribe(ShareParams.class, new Action1<ShareParams>() {
            @Override
            public void call(ShareParams shareParams) {
                // Only events with number1 equal to 1 are handled. text1 is the news id and text2
                // the channel. The item is removed first. When number2 is also 1, the feedback
                // type is handled and the scene is told of the dismissal. A found scene is always
                // marked deleted.
                if (shareParams.getNumber1() == 1) {
                    final String newsId = shareParams.getText1();
                    String chlid = shareParams.getText2();
                    findAndDeleteItem(chlid, newsId);
                    final IFbScene fbs = Services.getMayNull(FeedbackSceneApi.class, api -> api.getSceneByKey(newsId));
                    if (shareParams.getNumber2() == 1) {
                        FeedbackTypeChecker.handleFeedbackType(newsId);
                        if (fbs != null) {
                            fbs.onItemDismissed(newsId);
                        }
                    }
                    if (fbs != null) {
                        fbs.markDeleted(newsId);
                    }
                }
            }
        });
        NetStatusManager.getInstance().addNetStatusListener(this);
    }

    /**
     * 移除新闻项
     */
    private void findAndDeleteItem(String chlid, String newsId) {
        // An empty channel id matches any channel. A non-empty one must equal this channel. For
        // example, "" goes on, while another channel's id returns.
        if (!TextUtils.isEmpty(chlid) && !getChannel().equals(chlid)) { //不是当前频道，则忽略
            return;
        }

        if (mainChannelListController == null) {
            return;
        }

        // An unknown id gives null, and nothing is deleted.
        Item item = mainChannelListController.adapter.getItemById(newsId);
        if (item != null) {
            onItemDeleted(item);
        }
    }

    public void insert(@NonNull Item anchorItem, @NonNull Item newItem) {
        // Needs both controllers. The new item goes to the list at the anchor and then to the
        // cache.
        List<Item> itemList = Collections.singletonList(newItem);
        mainChannelListController.addLatestItems(itemList, anchorItem);
        mainChannelCacheController.onItemUpdated(itemList, anchorItem);
    }

    /**
     * Used by findAndDeleteItem and by ChannelItemOperatorHandler.onItemShare. The list replaces
     * the item, then the cache records it as disliked. The cache controller must be non-null here.
     */
    final void onItemDeleted(Item item) {
        NewsChannelLog.logWarn(getChannel(), TAG, "移除文章：" + ItemStaticMethod.getDebugStr(item));
        if (this.mainChannelListController != null) {
            this.mainChannelListController.replaceItem(item);
        }
        mainChannelCacheController.onItemDisliked(item);
    }

    public abstract String getChlidTitle();

    public PullRefreshRecyclerView getListView() {
        if (mainChannelListController != null) return mainChannelListController.getListView();
        return null;
    }

    @Override
    public String getChannel() {
        return StringUtil.nullToEmpty(mChannel);
    }

    @Override
    public String getStickChannel() {
        // Equals getChannel here. Navigation, tracing, reports and the root fragment all use it as
        // the key.
        return getChannel();
    }

    public String getChannelType() {
        return mChannelType;
    }

    public AbsNewItemCache getCache() {
        return mainChannelCacheController != null ? mainChannelCacheController.getCache() : null;
    }

    @Override
    public ScrollListener getNestedScrollTarget() {
        // The first call that finds a list view builds the interceptor. Later calls return it
        // without repeating the header and play-logic setup. Returns null when there is no list
        // view.
        if (mainChannelListController != null && mainChannelListController.getListView() != null) {
            if (mConsumer == null) {
                mConsumer = new RecyclerScrollInterceptor(mainChannelListController.getListView());
                if (!isInsideHomeActivity()) {
                    // Outside a PageContainer context, the headers are removed and marked shown
                    // only when this channel flag is explicitly false. A null flag leaves the
                    // headers alone.
                    Boolean booleanObject161 = ChannelModelExtras.getBoolean161(getChannelModel());
                    if (booleanObject161 != null && !booleanObject161) {
                        mainChannelListController.getListView().setHasHeader(false);
                        mainChannelListController.getListView().removeAllHeaderView();
                        mainChannelListController.updateHeaderShown(true);
                    }
                }
                // 给channel设置playlogic
                if (isShowing() || RemoteValueConfig.getRemoteInt("channel_auto_play_logic_off", 0) == 1) {
                    VideoPlaySwitcher.switchPlayLogic(getVideoLogic().getVideoPlayerViewContainer().getVideoPageLogic(), getVideoLogic());
                }
            }
            return mConsumer;
        }
        return null;
    }

    @Override
    public ListPage.PageCallback getPageCallback() {
        return PageUtils2.getPageCallback(this);
    }

    @Override
    public PlayLogicExtension getVideoLogic() {
        return mainChannelListController != null ? mainChannelListController.getVideoPlayer() : null;
    }

    @Override
    public String getOperationChannelId() {
        return getStickChannel();
    }

    public ListItemHost getOperatorHandler() {
        return mItemOperatorHandler;
    }

    public boolean onBeforeQueryCache(int queryType, int queryTimeOutDelay) {
        // Returns false once the view is destroyed. Otherwise it returns the list controller's
        // answer, or true when there is no list controller.
        if (isViewDestroyed()) {
            return false;
        }

        boolean res = true;
        if (mainChannelListController != null) {
            res = res & mainChannelListController.onScrollNotify(queryType, queryTimeOutDelay);
        }
        return res;
    }

    public void onBeforeQueryComplete(int queryStartFrom, List list, int pullRefreshSupportType, List disLikeData,
                                      CacheKeyHolder holder, int actionType, String extraInfo, boolean isCacheQuery) {
        // Results that arrive after the view is destroyed are dropped.
        if (!isViewDestroyed()) {
            if (mainChannelListController != null) {
                mainChannelListController.onListLoaded(queryStartFrom, list, pullRefreshSupportType, disLikeData,
                        holder, actionType, extraInfo, isCacheQuery);
            }
        }
    }

    public void onQueryCancelled(int queryStartFrom, int pullRefreshSupportType) {
        // A cancelled, empty or failed query updates the list only while the view is alive, but
        // still tells the root that the refresh finished, since isCacheQuery is false.
        if (mainChannelListController != null && !isViewDestroyed()) {
            mainChannelListController.onPageSelected(queryStartFrom, pullRefreshSupportType);
        }

        // Tells the root that this query type finished, passing false for isCacheQuery.
        onSubFragmentRefreshFinished(queryStartFrom, false);
    }

    public void onQueryEmpty(int queryStartFrom, int pullRefreshSupportType) {
        if (mainChannelListController != null && !isViewDestroyed()) {
            // An empty result is shown to the list as a load error. The root is then told that the
            // refresh finished.
            mainChannelListController.onLoadError(queryStartFrom, pullRefreshSupportType);
        }

        onSubFragmentRefreshFinished(queryStartFrom, false);
    }

    public void onQueryError(int queryStartFrom, int pullRefreshSupportType, String errorDebugInfo) {
        if (mainChannelListController != null && !isViewDestroyed()) {
            // The list receives the failure together with the channel key and the debug info. The
            // root is then told that the refresh finished.
            mainChannelListController.onLoadFailed(queryStartFrom, pullRefreshSupportType, mChannel, errorDebugInfo);
        }

        onSubFragmentRefreshFinished(queryStartFrom, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending list state is released each time the fragment resumes.
        if (mainChannelListController != null) {
            mainChannelListController.releasePendingState();
        }
    }

    public void onStartQueryFromServer(int queryStartFrom, int pullRefreshSupportType) {
        if (!isViewDestroyed()) {
            // Only query type 2 tells the root about a pull refresh here.
            if (queryStartFrom == 2 && getRootMainFragment() != null) {
                getRootMainFragment().onSubFragmentPullRefresh(getStickChannel());
            }

            if (mainChannelListController != null) {
                mainChannelListController.onLoadErrorWithText(queryStartFrom, pullRefreshSupportType, mChannel);
            }

            // The published event carries the query type name, the cache count as the index, and
            // the channel key.
            RxBus.getDefault().publish(new ChannelListRefreshEvent(
                    ChannelListRefreshEvent.getQueryTypeName(queryStartFrom), getQueryIndex(), getChannel()));
        }
    }

    public int getQueryIndex() {
        // Returns 0 without a cache controller.
        return mainChannelCacheController == null ? 0 : mainChannelCacheController.getCacheCount();
    }

    public void onQueryCompleted(int queryStartFrom, List<Item> list, int pullRefreshSupportType, int pullRefreshType,
                                 List<Item> disLikeData, CacheKeyHolder holder, int actionType, boolean isNeedShowTopTips, boolean isEmpty,
                                 boolean isCacheQuery, long queryStartTime) {
        // When the view is gone, a warning is logged instead. The root notice and the range insert
        // below still run.
        if (mainChannelListController != null && !isViewDestroyed()) {
            mainChannelListController.onListRefreshed(queryStartFrom, list, pullRefreshSupportType, pullRefreshType, disLikeData,
                    holder, actionType, isNeedShowTopTips, isEmpty, isCacheQuery, queryStartTime);
        } else {
            NewsChannelLog.logWarn(mChannel, TAG, "页卡已销毁，无法执行onQueryComplete");
        }

        onSubFragmentRefreshFinished(queryStartFrom, isCacheQuery);

        tryInsertRangmentItem(queryStartFrom, list);
    }

    private void onSubFragmentRefreshFinished(int queryStartFrom, boolean isCacheQuery) {
        // Skipped for cache queries, for channels that are not selected, and when there is no root
        // fragment.
        if (isSelectedChannel() && !isCacheQuery && getRootMainFragment() != null) {
            getRootMainFragment().onSubFragmentRefreshFinished(getStickChannel(), queryStartFrom);
        }
    }

    /**
     * 确认是否可以在数据拉取后插入排序提示项
     * 需要满足条件的有:
     * 1.当前页面显示
     * 2.开启了排序提示
     * 3.当前还没插入过排序项
     */
    private void tryInsertRangmentItem(int queryStartFrom, List<Item> list) {
        // Only query types 0 and 1 on the selected channel qualify.
        if (isSelectedChannel() &&
                (queryStartFrom == 0 || queryStartFrom == 1) &&
                ChannelRangeBarHelper.shouldShowRangeBar(getChannel()) &&
                !mainChannelCacheController.hasCachedItems("articletype_subchannel_range") &&
                list != null) {
            Item item = null;
            try {
                // The anchor is the first item that is neither special nor an ad. For example,
                // [ad, special, normal] picks the normal item. If no item matches or the loop
                // throws, the anchor stays null and insertRangmentItem returns without inserting.
                for (Item cur : list) {
                    // 排除特殊项与广告
                    if (ChannelRangeBarHelper.isNotSpecialItem(cur) &&
                            !cur.isAdvert()) {
                        item = cur;
                        break;
                    }
                }
            } catch (Throwable t) {
                SLog.logException(t);
            }
            insertRangmentItem(item, getChannel(), "refresh");
        }
    }

    public void startNextActivity(View view, Item item, Bundle bundle) {
        // Each step can end the jump: a destroyed view, a match-detail jump, or the list video
        // player taking the item. Only the remaining items go through the router with the bundle.
        if (isViewDestroyed()) {
            return;
        }
        if (JumpHelper.jumpToMatchDetail(item)) {
            return;
        }
        if (mainChannelListController != null && mainChannelListController.handleByVideoPlayer(item, bundle)) {
            return;
        }
        RouterFacade.requestForItem(mContext, item).withExtras(bundle).start();
    }

    public void onItemClick(View view, Item item, int position) {
        // Audio articles are reported before the click is routed. A channel jump consumes the
        // click, and the hot-list mark is set only after startNextActivity.
        if (ItemStaticMethod.isAudioArticle(item)) {
            AudioReportHelper.recordAppStart("tlClick", ItemStaticMethod.safeGetId(item), mChannel, "");
        }
        if (JumpChannelHelper.jumpToChannelIfEnabled(mContext, mChannel, item)) {
            return;
        }

        startNextActivity(view, item, prepareIntent(item, position));

        HotListModuleUtils.markBodyClickItemClicked(item);
    }

    public Bundle prepareIntent(Item item, int position) {
        String chlid = mChannel;

        String title = getChlidTitle();

        // The bundle starts from this channel and getChlidTitle, then is filled step by step with
        // the playing state, short-video flags, long-video source, collection extras and the next
        // article.
        Bundle bundle = RouterBundleHelper.buildJumpBundle(item, chlid, false, title, position);

        PlayLogicExtension videoLogic = getVideoLogic();
        boolean isPlayFromList = videoLogic != null && videoLogic.isPlayingItem(item);

        // The full-screen callback gets whether the list was playing this item, and only when
        // PlayerRecycler matches it as the default item.
        if (videoLogic != null && PlayerRecycler.matchesDefaultItem(item)) {
            videoLogic.getPlayLogicCallback().onFullScreenChanged(isPlayFromList, item);
        }

        bundle.putBoolean("is_video_playing", isPlayFromList);

        checkShortVideoIntent(item, bundle);

        // Long-video content cells get the "40017" ref_source.
        if (PicShowType.ShowTypeCheck.isLongVideoContentCell(item.getPicShowType())) {
            bundle.putString("ref_source", "40017");
        }

        // Relate-tag info is ensured before the collection extras read the item's tag info.
        if (ItemClassifier.isVideoAlbumItem2(item)) {
            ItemClassifier.ensureRelateTagInfo(item);
            CollectionRequestHelper.putCollectionExtras(bundle, item.getTagInfoItem(), true);
        }

        setNextItemInfo(position, bundle);

        return bundle;
    }

    private void setNextItemInfo(int position, Bundle bundle) {
        if (mainChannelListController == null) return;
        RecyclerViewAdapterEx adapter = mainChannelListController.adapter;
        if (adapter == null) return;
        // Only a following row that is a NewsListItem is attached. With 5 rows, position 3
        // attaches row 4, and position 4 attaches nothing.
        if (position >= adapter.getDataCount() - 1) {
            return;
        }

        ListItemHolder data = (ListItemHolder) mainChannelListController.adapter.getItem(position + 1);
        if (!(data instanceof NewsListItem)) {
            return;
        }
        bundle.putParcelable("com.tencent_news.next.article", ((NewsListItem) data).getItem());
    }

    private boolean isInsideHomeActivity() {
        // A context that is a PageContainer counts as the home activity.
        return getContext() instanceof PageContainer;
    }

    /**
     * 是否需要添加频道推荐、信息流推荐，作为 onShow 时的补充逻辑
     */
    public void addChannelRecommendItemIfNeed() {

    }

    public int getExtraHeight() {
        // Returns the page count of a page operator handler that is a PageCountProvider, else 0.
        int height = 0;
        if (getPageOperatorHandler() instanceof PageCountProvider) {
            height = ((PageCountProvider) getPageOperatorHandler()).getPageCount();
        }
        return height;
    }

}
