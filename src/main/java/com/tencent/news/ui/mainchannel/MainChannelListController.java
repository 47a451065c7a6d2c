/*
 * Connects a channel's pull-to-refresh news list to its content view, list adapter, ad controller,
 * in-page video player and app-wide events. The constructor builds the video player first and then
 * the state controller that uses it. onViewCreated then finds the views, creates and binds the
 * adapter and installs listeners, and onChannelBind registers receivers and bus subscriptions.
 * Load callbacks (onListRefreshed, onLoadFailed, onLoadError, onLoadErrorWithText) share the
 * hasMore, dataLoadPending and headerShown flags. Those flags decide whether data is applied with
 * tips, how the footer looks and whether a scroll is deferred to releasePendingState. onShowList,
 * onHideList and onDestroyList attach, save or release the list, ads and video as the page changes
 * visibility.
 */
package com.tencent.news.ui.mainchannel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.arch.page.ListLifecycleDispatcherKt;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ListCacheMarker;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.cache.item.LastReadHelperKt;
import com.tencent.news.cache.item.MemoryCache2;
import com.tencent.news.cache.item.RefreshProviderKt;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.continueread.ContinueReadEvent;
import com.tencent.news.core.list.model.IKmmFeedsItem;
import com.tencent.news.event.ReloadEvent;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkDetailExitListener;
import com.tencent.news.kkvideo.player.VideoDetailNavigator;
import com.tencent.news.kkvideo.playlogic.PlayerHost;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.ISettingData;
import com.tencent.news.model.QnKmmModelCompat;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.perf.api.launch.IconLaunchMonitor;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.ChannelTypeHelper;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.system.observer.SettingUpdateListener;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.manager.AdJsonApi;
import com.tencent.news.ui.adapter.NewsListAdapter;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.type.LabelInfo;
import com.tencent.news.ui.mainchannel.videorecommend.VideoRecommendController;
import com.tencent.news.ui.page.component.StatusBarStyle;
import com.tencent.news.ui.page.component.TopHeaderHost;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.PullHeader.PullHeaderTipsController;
import com.tencent.news.ui.view.StateHolder;
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoCallback;
import com.tencent.news.usergrowth.utils.PushXMinsStrategy;
import com.tencent.news.utils.RecommendGridUtils;
import com.tencent.news.utils.ShortCellAttachWatcher;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import kotlin.Pair;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainChannelListController implements SettingUpdateListener, AbsPullRefreshRecyclerView.PullToRefreshListener,
        VideoDetailNavigator, PlayerHost, DarkDetailExitListener, DarkDetailEnterListener,
        VideoRecommendController.RecommendCallback {
    /**
     * Static, so every controller shares it: the first finished list draw in any channel flips it
     * to true, and the cold-start report in setupDispatchDraw runs at most once while the class
     * stays loaded.
     */
    public static boolean coldStartReported = false;
    /**
     * Created only when null in subscribeLoginEvents and cleared again in unregisterReceivers, so
     * one login subscription exists per bind and unbind cycle.
     */
    public Subscription loginSubscription;
    public ChannelVideoListener stateController;
    @Nullable
    public PullHeaderTipsController refreshHeader;
    /**
     * Replaced every time createAdController runs (on channel change and in resetAdController);
     * every use checks it for null because the factory service may give no controller.
     */
    public ChannelAdController adController;
    @Nullable
    public com.tencent.news.video.playlogic.PlayLogicExtension videoPlayer;
    @Nullable
    public VideoPage videoFragment;
    @Nullable
    public VideoRecommendController videoRecommendController;
    /**
     * Taken from listFrame in initViews; setupListeners, onDestroyList, scrollToPosition and
     * onItemClicked use it without a null check, so they must run after initViews.
     */
    public PullRefreshRecyclerView listView;
    public GrowthVideoCallback userGrowthHelper;
    public PullRefreshRecyclerFrameLayout listFrame;
    public ShortCellAttachWatcher exposureTracker;
    public NewsListAdapter adapter;
    /**
     * Rebuilt by each subscribeAdEvents call and released, then set to null, in
     * unregisterReceivers.
     */
    public SubscriptionHelper adSubscriptions;
    public String channelId;
    /**
     * Holds a scroll that onListRefreshed could not do because the page was not resumed;
     * releasePendingState runs it once and clears it.
     */
    public PendingRefreshState pendingRefreshState;
    public String channelTag;
    /**
     * Mirrors the text-mode setting; updateSetting compares against it so the adapter is fully
     * rebound only when the mode really changes.
     */
    public boolean textMode;
    public RoseLiveListFlagChangedReceiver roseLiveReceiver;
    public FocusRefreshReceiver focusRefreshReceiver;
    public IListScrollListener scrollListener;
    public SubscriptionHelper rxSubscriptions;
    /**
     * Set by onLoadErrorWithText and cleared by a non-immediate refresh, by load errors and by
     * page selection. While it is true, an immediate refresh skips page-load tips, exposure and
     * privacy reporting, and shouldShowTip returns false.
     */
    public boolean dataLoadPending;
    @NonNull
    public com.tencent.news.framework.list.mvp.RssHeaderController listPresenter;
    /**
     * When true, notifyPageLoad only completes the pull-refresh and shows no refresh tips;
     * updateHeader is the place that sets it.
     */
    public boolean headerShown;
    /**
     * Recomputed by onListRefreshed from the last loaded item and forced to false by every load
     * error; canLoadMore returns its negation, which updateFooterState uses to hide the footer.
     */
    public boolean hasMore;
    public boolean pullRefreshing;
    public AbsChannelContentView contentView;

    /**
     * Also builds the video player and state controller; views, adapter and listeners come later
     * in onViewCreated.
     */
    public MainChannelListController(AbsChannelContentView view) {
        rxSubscriptions = new SubscriptionHelper();
        dataLoadPending = false;
        listPresenter = new com.tencent.news.framework.list.mvp.RssHeaderController(() -> getPresenterChannelModel(),
                () -> getRefreshListView());
        headerShown = false;
        hasMore = false;
        pullRefreshing = false;
        contentView = view;
        // Must come before initStateControllerAndBind, because ChannelVideoListener is built with
        // the current videoPlayer reference; reversing the two would hand it null.
        initVideoPlayer();
        initStateControllerAndBind(view);
    }

    public static boolean getColdStartReported() {
        return coldStartReported;
    }

    public static boolean setColdStartReported(boolean reported) {
        coldStartReported = reported;
        return reported;
    }

    private com.tencent.news.tad.business.manager.AdFeedsHelper createStreamAdManager(
            com.tencent.news.tad.business.manager.AdFeedsFactory provider) {
        // Builds the feed ad helper against the cache's load holder and the channel key from
        // resolveAdChannel.
        return provider.createFeedsHelper(getCache().getLoadHolder(), resolveAdChannel());
    }

    /**
     * The AdFeedsHelper built here is not stored. The ad controller is then created,
     * initialised, attached and bound to the adapter in that order, and the adapter may still be
     * null if this runs before createAdapter.
     */
    private void onAdControllerFactory(AdControllerFactory factory) {
        Services.getMayNull(com.tencent.news.tad.business.manager.AdFeedsFactory.class,
                provider -> createStreamAdManager(provider));
        adController = factory.createChannelAdController(contentView.mContext);
        // The ad request uses the same channel key and load holder as the feed helper built just
        // above, so both work on one request state.
        adController.onAdRequest(resolveAdChannel(), getChannelType(), getCache().getLoadHolder());
        adController.setStickListener(contentView);
        adController.bindAdapter(adapter);
    }

    /**
     * Runs on every item bind, through the action set in createAdapter; holders that carry no news
     * item give null and are skipped, and otherwise the item's absolute position in all loaded
     * data is saved as the channel's last-read position.
     */
    private void recordLastRead(com.tencent.news.list.framework.ListItemHolder dataHolder) {
        BaseItem newsModel = com.tencent.news.framework.list.model.news.NewsListItem.getItemOf(dataHolder);
        if (newsModel != null) {
            LastReadHelperKt.saveLastReadPos(getChannelModelForList(), newsModel.getContextInfo().getPosInAllData());
        }
    }

    private String getAdTopImageUrl() {
        if (adController != null) {
            return adController.getTopImageUrl();
        }
        return null;
    }

    private IChannelModel getPresenterChannelModel() {
        return contentView.getChannelModel();
    }

    private AbsPullRefreshRecyclerView getRefreshListView() {
        return listView;
    }

    /**
     * Thin forwarder to notifyPageLoad, used as the body of the delayed lambda in onListRefreshed
     * when the landing experiment is active.
     */
    private void dispatchListUpdate(int which, boolean isReset, int newsize, int resetSize, String pageInfo,
            boolean hasMore) {
        notifyPageLoad(which, isReset, newsize, resetSize, pageInfo, hasMore);
    }

    /**
     * Matches the three-argument footer callback of dispatchLoadResult and always passes false for
     * forceAddMoreErrorFoot.
     */
    private void updateFooter(Boolean canLoadMore, Boolean showErrorTips, Boolean forceHideFooter) {
        updateFooterState(canLoadMore, showErrorTips, false, forceHideFooter);
    }

    /**
     * Reports a refresh with no reset, zero sizes, an empty page key and no more pages, so a tip
     * appears only when headerShown is false and refreshHeader exists.
     */
    private void notifyListRefreshed(int which) {
        notifyPageLoad(which, false, 0, 0, "", false);
    }

    /**
     * Runs 300 ms after restoreContinueRead scrolled, so the holder at the service's position has
     * had time to bind. The tip needs a holder, its decoration and that decoration's item view,
     * and is shown inside the container found there.
     */
    private void showContinueReadTip(com.tencent.news.continueread.ContinueReadApi unreadService) {
        com.tencent.news.list.framework.ListItemHolder dataHolder =
                (com.tencent.news.list.framework.ListItemHolder) getAdapter().getItem(unreadService.getPosition());
        if (dataHolder != null && dataHolder.getDecoration() != null && dataHolder.getDecoration().itemView != null) {
            ViewGroup containView = (ViewGroup) dataHolder.getDecoration().itemView
                    .findViewById(com.tencent.news.news.list.ListResIds.continueReadTipContainer);
            dataHolder.getDecoration().showContinueReadTip(com.tencent.news.utils.theme.ThemeSettingsHelper.getInstance(), containView);
        }
    }

    private void applyHotTabStatus(boolean immediately, com.tencent.news.hot.api.HotPullRefreshApi service) {
        service.refreshList(listView, immediately);
    }

    /**
     * Each ReloadEvent marks the exposure tracker visible again; the subscription is bound to the
     * content view's DESTROY event.
     */
    private void onRefreshEvent(ReloadEvent reloadEvent) {
        exposureTracker.setVisible(true);
    }

    /**
     * Only the "news_news_top" channel reacts. The loop counts non-ad items from -1, so ++count
     * reaches 10 on the eleventh non-ad item, and that item's index becomes the scroll target.
     */
    private void onNewUserEvent(com.tencent.news.newuser.NewUserGuideEvent event) {
        if (!"news_news_top".equals(getChannel())) {
            return;
        }
        List<Item> items = adapter.getItems();
        int first = -1;
        int count = -1;
        for (Item item : items) {
            if (!item.isAdvert() && ++count >= 10) {
                first = items.indexOf(item);
                break;
            }
        }
        // When fewer than eleven non-ad items exist, first stays -1; only a non-negative adapter
        // position leads to a scroll.
        int position = adapter.indexOfItemSafe(
                com.tencent.news.utils.lang.CollectionUtils.getOrNull(adapter.getItems(), first));
        if (position >= 0) {
            // The header view count is added because setSelectionFromTop works in list positions,
            // which count the header views before the data.
            listFrame.setSelectionFromTop(position + listView.getHeaderViewsCount(), 0, 250);
        }
    }

    private void onChannelRefreshEvent(LabelInfo labelInfo) {
        if (labelInfo != null) {
            showRefreshTipsForChannel(labelInfo.getTitle(), labelInfo.isHighlighted());
        }
    }

    private void onContinueReadEvent(ContinueReadEvent event) {
        if (event != null) {
            restoreContinueRead();
        }
    }

    private void onRxConfigEvent(com.tencent.news.ui.ConfigUpdateEvent event) {
        com.tencent.news.framework.list.view.ListDecorationHelper.apply(listView, getChannel());
    }

    /**
     * Debug-only long click: it does nothing unless list debug is enabled. With an item it copies
     * the item's JSON to the clipboard and returns true even when copying throws, since the catch
     * only shows a toast; without an item it returns false.
     */
    private boolean onItemLongClick(View view, int position) {
        if (!com.tencent.news.shareprefrence.PrefsHelper.isListShowDebug()) {
            return false;
        }
        Item item = adapter.getItemFromAdapter(position);
        if (item != null) {
            try {
                DeviceInfo2.copyToClipboard(com.tencent.news.gson.GsonProvider2.getGson().toJson(item));
                ToastHelper2.getInstance()
                        .showIfEnabled("Debug\u529f\u80fd\uff1a\nItem\u4fe1\u606f\u5df2\u62f7\u8d1d\u81f3\u526a\u5207\u677f\n"
                        + ItemStaticMethod.getDebugStr(item));
            } catch (Exception e) {
                ToastHelper2.getInstance()
                        .showIfEnabled("Debug\u529f\u80fd\uff1a\nItem\u4fe1\u606f\u62f7\u8d1d\u5931\u8d25\n" + e.getMessage());
            }
            return true;
        }
        ToastHelper2.getInstance()
                .showIfEnabled("Debug\u529f\u80fd\uff1a\nItem\u6570\u636e\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u590d\u5236");
        return false;
    }

    private void onRetryClick(View view) {
        // The before and after collector calls bracket retryRefresh, so click reporting wraps the
        // refresh request; onEmptyViewClick follows the same order.
        EventCollector.getInstance().onViewClickedBefore(view);
        retryRefresh();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onEmptyViewClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        retryRefresh();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Scrolls the list to the "last read" tips item.
     */
    private void scrollToLastRead() {
        Item item = adapter.getItemById("last_read_tips");
        // The header count turns the data index into a list position; a negative index from
        // indexOfItemSafe lands below the header count and fails the check below, so nothing
        // scrolls.
        int position = adapter.indexOfItemSafe(item) + adapter.getHeaderViewsCount();
        if (position > 0 && position >= adapter.getHeaderViewsCount()) {
            scrollToPosition(position, 0);
        }
    }

    private void showBottomPop(int listQueryType, List newsItems, com.tencent.news.bottompop.BottomIndividualApi service) {
        // Passes the content view's root so the service can attach its bottom popup over the whole
        // page.
        service.onNewsLoaded(listQueryType, newsItems, (ViewGroup) contentView.getRootView(), channelId);
    }

    private void showContinueRead(int listQueryType, List newsItems,
            com.tencent.news.continueread.ContinueReadApi service) {
        service.showItems(listQueryType, newsItems, contentView.mContext, (ViewGroup) contentView.getRootView(),
                channelId);
    }

    /**
     * These static helpers let the anonymous listeners, receivers and subscribers below call back
     * into this controller through an explicit reference.
     */
    public static void runDismissPopups(MainChannelListController controller) {
        controller.dismissPopups();
    }

    public static IListScrollListener scrollListenerOf(MainChannelListController controller) {
        return controller.scrollListener;
    }

    public static ChannelAdController adControllerOf(MainChannelListController controller) {
        return controller.adController;
    }

    public static void runRestoreSticky(MainChannelListController controller) {
        controller.doRestoreSticky();
    }

    public static void runInsertStreamItem(MainChannelListController controller, IStreamItem item) {
        controller.insertStreamItem(item);
    }

    public static void runLogoutRefresh(MainChannelListController controller) {
        controller.refreshOnLogout();
    }

    public static void runOnRefresh(MainChannelListController controller) {
        controller.refreshPage();
    }

    public static void runLoginRemove(MainChannelListController controller) {
        controller.removeLoginTipBar();
    }

    public static boolean runFootClick(MainChannelListController controller, int state) {
        return controller.onClickFootItem(state);
    }

    @Override
    public void bindPlayer() {
        if (videoRecommendController != null) {
            getVideoPlayer().getVideoPageLogic().addProgressListener(videoRecommendController);
            videoRecommendController.setChlid(getChannel());
        }
    }

    @Override
    public void enterVideoDetailPage(Bundle extras, Item item, String title, boolean isVerticalVideo) {
        // When the play logic does not take the intent itself, playback starts on the current page
        // logic, but only if it is neither playing nor paused.
        if (videoPlayer != null && !videoPlayer.handleIntent(contentView.getActivity(), extras, title, item, isVerticalVideo)) {
            com.tencent.news.kkvideo.VideoPlayer videoPageLogic = videoPlayer.getVideoPageLogic();
            if (videoPageLogic != null && !videoPageLogic.isPlaying() && !videoPageLogic.isPaused()) {
                videoPageLogic.startPlay(false);
            }
        }
    }

    @Override
    public ViewGroup getBindListView() {
        return listView;
    }

    @Override
    public String getChannel() {
        // An empty channelId falls back to the content view's channel; with no content view the
        // empty or null channelId is returned as is.
        if (StringUtil.isEmpty(channelId)) {
            return contentView == null ? channelId : contentView.getChannel();
        }
        return channelId;
    }

    @Override
    public int getTopHeaderHeight() {
        // Outside the news tab no top header is reserved; otherwise the shared StateHolder.state
        // value plus the content view's extra height is used.
        if (!contentView.isFromNewsTab()) {
            return 0;
        }
        return StateHolder.state + getExtraHeight();
    }

    @Override
    public void onEnterDarkDetailPageAnimStop(boolean animEnable) {
        // Only when the transition animation is disabled does the list hide itself, its root
        // fragment and the bottom navigation bar; onExitDarkDetailPageAnimStop reverses these
        // steps.
        if (!animEnable) {
            contentView.setUserVisibleHint(false);
            contentView.onHide();
            final BaseListFragment parent = contentView.getRootMainFragment();
            if (parent != null) {
                parent.onHide();
            }
            com.tencent.news.submenu.navigation.presenter.BottomNavigationBarUtilsKt.hideBottomNavigationBar(contentView.mContext);
        }
    }

    @Override
    public void onExitDarkDetailPageAnimStop(boolean animEnable) {
        // A content view detached while the detail page was open only releases the player; showing
        // the list or navigation again would act on a page that no longer exists.
        if (contentView.isDetached()) {
            getVideoPlayer().getVideoPageLogic().release();
            return;
        }
        // Restores the list to the item that was playing before the page becomes visible again.
        recordVideoPosition();
        contentView.setUserVisibleHint(true);
        contentView.onShow();
        final BaseListFragment parent = contentView.getRootMainFragment();
        if (parent != null) {
            parent.onShow();
        }
        com.tencent.news.submenu.navigation.presenter.BottomNavigationBarUtilsKt.showBottomNavigationBar(contentView.mContext);
    }

    @Override
    public void onPullToRefreshComplete() {
        // The flag set in onPullToRefreshStart is cleared here and also in onDestroyList.
        if (pullRefreshing) {
            pullRefreshing = false;
        }
    }

    @Override
    public void onPullToRefreshStart() {
        pullRefreshing = true;
    }

    @Override
    public void unBindPlayer() {
        if (videoRecommendController != null) {
            getVideoPlayer().getVideoPageLogic().removeProgressListener(videoRecommendController);
            videoRecommendController.unsubscribeAll();
        }
    }

    @Override
    public void updateSetting(ISettingData setting) {
        if (setting != null) {
            if (listView != null) {
                listView.setAutoLoading(setting.isIfAutoLoadMore());
            }

            if (adapter != null) {
                boolean shouldReset = false;

                if (textMode != setting.isIfTextMode()) {
                    textMode = setting.isIfTextMode();
                    shouldReset = true;
                }

                if (shouldReset) {
                    adapter.refreshFrom(-1);
                }
            }
        }
    }

    public void applyTheme() {
        // Rebinds the adapter data and re-themes the frame; each part is skipped if it does not
        // exist yet.
        if (adapter != null) {
            adapter.refreshData();
        }
        if (listFrame != null) {
            listFrame.applyFrameLayoutTheme();
        }
    }

    /**
     * Needs listView from initViews and adapter from createAdapter; onViewCreated calls these
     * three in that order.
     */
    public final void bindAdapter() {
        listView.setAdapter(adapter, channelId);
    }

    public final void addScrollListener() {
        if (listView != null) {
            // The external scroll listener hears about scrolling only while the content view is
            // showing. Growth observers and the ad controller hear about it always, and any state
            // change closes the continue-read and bottom popups.
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // This helper and the next one forward the same arguments to the observer's single
                // onScroll method.
                private void notifyScrollStateUserGrowth(
                        com.tencent.news.usergrowth.api.interfaces.ListScrollObserver observer) {
                    observer.onScroll(channelId, listView, adapter);
                }

                private void notifyScrolledUserGrowth(
                        com.tencent.news.usergrowth.api.interfaces.ListScrollObserver observer) {
                    observer.onScroll(channelId, listView, adapter);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (scrollListenerOf(MainChannelListController.this) != null && contentView.isShowing()) {
                        scrollListenerOf(MainChannelListController.this).onScrollStateChanged(recyclerView, newState);
                    }
                    Services.callMayNull(com.tencent.news.usergrowth.api.interfaces.ListScrollObserver.class,
                            observer -> notifyScrollStateUserGrowth(observer));
                    runDismissPopups(MainChannelListController.this);
                    // On idle the ads get a settled notice with zero deltas; onScrolled below
                    // passes false with the real deltas.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && adControllerOf(MainChannelListController.this) != null) {
                        adControllerOf(MainChannelListController.this).onAdShow(true, recyclerView, 0, 0);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (scrollListenerOf(MainChannelListController.this) != null && contentView.isShowing()) {
                        scrollListenerOf(MainChannelListController.this).onScrolled(recyclerView, dx, dy);
                    }
                    Services.callMayNull(com.tencent.news.usergrowth.api.interfaces.ListScrollObserver.class,
                            observer -> notifyScrolledUserGrowth(observer));
                    if (adControllerOf(MainChannelListController.this) != null) {
                        adControllerOf(MainChannelListController.this).onAdShow(false, recyclerView, dx, dy);
                    }
                }
            });
        }
    }

    /**
     * Returns the negation of hasMore; updateFooterState keeps the footer hidden whenever this is
     * false.
     */
    public final boolean canLoadMore() {
        return !hasMore;
    }

    public final void dismissPopups() {
        // Clears both popup services; each is skipped when its service is not registered.
        Services.callMayNull(com.tencent.news.continueread.ContinueReadApi.class,
                com.tencent.news.continueread.ContinueReadApi::clear);
        Services.callMayNull(com.tencent.news.bottompop.BottomIndividualApi.class,
                com.tencent.news.bottompop.BottomIndividualApi::cancelTip);
    }

    public final boolean isTypeSupported(Item item) {
        // Both album checks must fail for an item to be played in the horizontal detail page
        // chosen in handleItemClick.
        return !com.tencent.news.data.ItemClassifier.isVideoAlbumItem(item)
                && !com.tencent.news.data.ItemClassifier.isVideoAlbumItem2(item);
    }

    public void updateHeader() {
        // A null header flag on the channel model counts as supported. Example: flag null, a
        // channel with a header and follow-theme false give setHasHeader(true) and headerShown
        // true. An unsupported header removes the header views and also sets headerShown to true,
        // which makes notifyPageLoad skip its tips.
        if (listView != null && contentView != null) {
            Boolean isSupportVideoTopHeaderShow =
                    com.tencent.news.qnchannel.api.ChannelModelExtras.getBoolean161(contentView.getChannelModel());
            boolean isSupVideoTopHeaderFollowThemeShow =
                    com.tencent.news.qnchannel.api.ChannelModelHelperKt.isHeaderFollowTheme(contentView.getChannelModel());
            boolean isSupLower = (isSupportVideoTopHeaderShow == null || isSupportVideoTopHeaderShow)
                    && !ChannelTypeHelper.isNoHeaderChannel(getChannel());
            if (isSupLower) {
                listView.setHasHeader(true);
                updateHeaderShown(!isSupVideoTopHeaderFollowThemeShow);
            } else {
                listView.setHasHeader(false);
                listView.removeAllHeaderView();
                updateHeaderShown(true);
            }
        }
    }

    public final void playVideoInPage(View view, Item item, int index) {
        // Rapid repeat clicks and a missing player end here without opening anything.
        if (com.tencent.news.utils.view.ClickThrottleUtils.isRapidClick()) {
            return;
        }
        if (videoPlayer == null) {
            return;
        }
        if (item != null && view != null) {
            // The clicked video view is notified only when the item is not already playing; the
            // detail page opens in either case.
            if (!videoPlayer.isPlayingItem(item)) {
                notifyItemClicked(view, false, index, item);
            }
            openVideoDetail(item, getVideoDetailType(item), index);
        }
    }

    public final void createAdController() {
        // Runs onAdControllerFactory with the registered AdControllerFactory, which builds, wires
        // and binds a new controller.
        Services.callMayNull(AdControllerFactory.class, factory -> onAdControllerFactory(factory));
    }

    public void createVideoRecommendController() {
        // Built once per controller and kept across channel changes; it receives videoPlayer,
        // which may be null.
        if (videoRecommendController == null) {
            videoRecommendController = new VideoRecommendController(videoPlayer, this, getChannel());
        }
    }

    /**
     * Replaces the list item that has the same id as the given stream item.
     */
    public final void insertStreamItem(IStreamItem streamItem) {
        if (!(streamItem instanceof Item)) {
            return;
        }
        if (adapter == null) {
            return;
        }

        Item replaceItem = adapter.findItem(new Func1<Item, Boolean>() {
            @Override
            public Boolean call(Item item) {
                // Items are matched by id with equals; findItem supplies the single item that is
                // replaced.
                return item.getId().equals(((Item) streamItem).getId());
            }
        });
        if (replaceItem == null) {
            return;
        }

        // replaceItem updates both the adapter's copy and the ad controller's copy.
        replaceItem(replaceItem);
    }

    public final void updateListLifecycle(boolean success, boolean immediately, List<Item> newsList, int reason) {
        // Sends the outcome together with the cache's last data to list lifecycle listeners;
        // onLoadError and onLoadFailed pass a snapshot of the cache's items instead.
        ListLifecycleDispatcherKt.dispatchListDataUpdate(contentView, success, immediately, newsList, getCache().getLastData(),
                reason);
    }

    public void onNewsItemClick(@NonNull View view,
            @NonNull com.tencent.news.framework.list.model.news.NewsListItem itemModel) {
        // The adapter's data index is used, not the view position, so header rows do not shift the
        // item index.
        int dataIndex = adapter.getDataIndex(itemModel);
        handleItemClick(view, itemModel.getItem(), dataIndex);
    }

    /**
     * Decides whether a clicked item is played in the video detail page or handled by the content view.
     */
    public final void handleItemClick(View view, Item item, int position) {
        // Pull-header animations stop before any navigation; onShowList turns them back on when
        // the list returns.
        listView.setIsStopEggAnimationForPullHead(true);
        listView.setIsStopAnimationForPullHead(true);
        // Items whose page jump type is "5" never go to the in-page video detail.
        boolean isInviteArticle = StringUtil.isEqual("5", item.getPageJumpType());

        com.tencent.news.user.feedback.FeedbackCellDecider.applyRandomRatio(item, getChannel(), contentView.getRootTabId());
        boolean isFromTabPage = contentView.getActivity() instanceof StatusBarStyle;
        // Every condition must hold: a player, no text mode, a horizontal non-weibo video detail
        // item of a supported type that is not a special album or invite article, opened outside a
        // status-bar-style activity. Any other item goes to the content view's click handler.
        boolean isHorizontalVideoDetailPage = videoPlayer != null
                && !textMode
                && item.isVideoDetail()
                && !item.isVideoWeiBo()
                && !item.isVerticalVideo()
                && isTypeSupported(item)
                && !com.tencent.news.kkvideo.detail.experiment.albumvideo.AlbumVideoUtils.isSpecialAlbumVideo(item)
                && !isInviteArticle
                && !isFromTabPage;

        if (isHorizontalVideoDetailPage) {
            playVideoInPage(view, item, position);
        } else {
            contentView.onItemClick(view, item, position);
        }
    }

    public final void startLogin() {
        // The cancel and failure overrides only call super and success does nothing; in this class
        // the login tip bar is removed by the LoginEvent subscription in subscribeLoginEvents.
        com.tencent.news.oauth.LoginHelper.startLoginRequest(new com.tencent.news.oauth.LoginHelper.LoginRequest2(
                new com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber() {
                    @Override
                    public void onLoginCancel() {
                        super.onLoginCancel();
                    }

                    @Override
                    public void onLoginFailure(String msg) {
                        super.onLoginFailure(msg);
                    }

                    @Override
                    public void onLoginSuccess(String type) {
                    }
                }).setContext(contentView.mContext).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setLoginFrom(92)
                .setChannelId(channelId).setLoginFromSource("loginTipBar"));
    }

    public final VideoTabPlayer getVideoViewFromView(View view) {
        // The player is either the view itself or stored as its tag; anything else gives null, and
        // notifyItemClicked then does nothing.
        if (view instanceof VideoTabPlayer) {
            return (VideoTabPlayer) view;
        }

        Object viewTag = view.getTag();
        if (viewTag instanceof VideoTabPlayer) {
            return (VideoTabPlayer) viewTag;
        }
        return null;
    }

    public final String resolveAdChannel() {
        // The cache's channel key is the default; when the AdJsonApi service exists it maps that
        // key, using the channel model and the cache tag, to the ad channel.
        String adChannel = getCache().getChannelKey();
        AdJsonApi adJsonApi = Services.get(AdJsonApi.class);
        if (adJsonApi == null) {
            return adChannel;
        }
        return adJsonApi.getChannelKey(getChannelModelForList(), adChannel, getCache().getCacheTag());
    }

    public final String getChannelType() {
        return com.tencent.news.qnchannel.api.ChannelInfoHelper.getChannelType(contentView.getChannelModel());
    }

    public NewsListAdapter getAdapter() {
        return adapter;
    }

    public final AbsNewItemCache getCache() {
        return contentView.getCache();
    }

    @Nullable
    public final IChannelModel getChannelModelForList() {
        return contentView != null ? contentView.getChannelModel() : null;
    }

    public final void refreshList() {
        // When offline a toast is shown, but the refresh request is still sent.
        if (!com.tencent.renews.network.netstatus.NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(com.tencent.news.utils.AppUtil.getApplication()
                    .getString(com.tencent.news.res.ResStrings.networkUnavailable));
        }

        // Type 1 refresh; the second argument is true only when the adapter holds no data.
        contentView.onListViewRefresh(1, adapter.getDataCount() == 0);
        if (listView != null) {
            listView.stopScroll();
        }
    }

    public int getExtraHeight() {
        if (contentView == null) {
            return 0;
        }
        return contentView.getExtraHeight();
    }

    public PullRefreshRecyclerView getListView() {
        return listView;
    }

    /**
     * The pull time tag is always the content view's channel, even when channelId has its own
     * value.
     */
    public final String getPullTimeTag() {
        return contentView.getChannel();
    }

    public final int getVideoDetailType(Item item) {
        // A comment flag gives 2, else a group flag gives 3, else 1. Only the comment flag is
        // removed afterwards, so a second call on the same item returns 3 if it has the group flag
        // and otherwise 1.
        int detailType;
        if (item.hasSigValue("goto_video_detail_comment")) {
            detailType = 2;
        } else if (item.hasSigValue("goto_video_detail_group")) {
            detailType = 3;
        } else {
            detailType = 1;
        }

        item.removeSigValue("goto_video_detail_comment");

        return detailType;
    }

    public ChannelVideoListener getStateController() {
        return stateController;
    }

    public com.tencent.news.video.playlogic.PlayLogicExtension getVideoPlayer() {
        return videoPlayer;
    }

    public final void openVideoDetail(Item item, int pageStyle, int position) {
        Bundle bundle = new Bundle();
        // Article type "4" gets page type 6 and all others 5; the list position is stored as a
        // string.
        if ("4".equals(item.getArticletype())) {
            bundle.putInt("page_type", 6);
        } else {
            bundle.putInt("page_type", 5);
        }
        bundle.putInt("page_style", pageStyle);
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putString("com.tencent_news_detail_chlid", channelId);
        bundle.putString("com.tencent.news.newsdetail", item.getTitle());
        bundle.putString("com.tencent_news_list_item", "" + position);
        enterVideoDetailPage(bundle, item, item.getTitle(), false);
    }

    public void resetHeaderTips() {
        // Hides the pull-header tips; onChannelBind calls it after rebinding.
        if (refreshHeader != null) {
            refreshHeader.hideTips();
        }
    }

    public void onChannelChanged(String newChannelId, String newChannelName, String newChannelTag, String newChannelType) {
        // setChannelId also refreshes the list background for the new channel, so it must run
        // before anything reads channelId.
        setChannelId(newChannelId);
        channelTag = newChannelTag;
        if (adapter != null) {
            com.tencent.news.list.framework.RecyclerListAdapter.resetAdapter(adapter);
        }
        // A new ad controller is made for the new channel; it binds to the adapter that was reset
        // just above.
        createAdController();

        if (refreshHeader != null) {
            refreshHeader.updateChannel(newChannelId, newChannelTag);
        }

        createVideoRecommendController();
    }

    public void createAdapter() {
        // Every item bind records the last-read position through recordLastRead.
        adapter = new NewsListAdapter(getChannel());
        adapter.setHandler(contentView.getOperatorHandler());
        adapter.setChannel(contentView.getChannel());
        adapter.setItemBindAction(dataHolder -> recordLastRead((com.tencent.news.list.framework.ListItemHolder) dataHolder));
    }

    public void initStateControllerAndBind(AbsChannelContentView view) {
        // Creates the listener once; later calls keep the first one and its videoPlayer.
        if (stateController == null) {
            stateController = new ChannelVideoListener(view, videoPlayer);
        }
    }

    public void initViews(View root) {
        // The frame and header tips controller are set up only on the first call; the tips
        // controller and page status binding need a frame that implements ListPageView.
        if (listFrame == null) {
            listFrame = (PullRefreshRecyclerFrameLayout) root.findViewById(com.tencent.news.res.ResIds.pullRefreshLayout);
            listFrame.setLoadingAnimMode(LoadingAnimMode.TRANSITION);
            if (listFrame != null) {
                listFrame.setTipsText(com.tencent.news.utils.AppUtil.getString(
                        com.tencent.news.news.list.ListResStrings.loadingTips));
            }
            if (listFrame instanceof com.tencent.news.framework.list.mvp.ListPageView) {
                refreshHeader = new PullHeaderTipsController(contentView.mContext, channelId, channelTag,
                        (com.tencent.news.framework.list.mvp.ListPageView) listFrame);
                ((com.tencent.news.framework.list.mvp.ListPageView) listFrame).bindPageStatus(contentView);
            }
        }

        // The list view is taken from the frame once. The scroll listener, exposure tracker,
        // pull-head listener and ad top image are attached only then, so repeated calls do not
        // stack listeners.
        if (listFrame != null && listView == null) {
            listView = (PullRefreshRecyclerView) listFrame.getPullRefreshRecyclerView();
            listView.setIsChannelSupportFlower(contentView.getIsChannelList());
            listView.setIsSupportAdGif(true);

            addScrollListener();
            exposureTracker = new ShortCellAttachWatcher(listView, getChannel());

            listView.setCurrentChannel(new MainChannelPullHeadListener(this));
            listView.setAdTopImage(() -> getAdTopImageUrl());
        }

        // Layout set-up that runs on every call: mixed-channel layout, grid layout when
        // isGridEnabled holds, list decoration and background.
        if (ChannelTypeHelper.isMixedChannel(contentView.getChannelModel())) {
            com.tencent.news.ui.mainchannel.mixed.MixedChannelLayout.INSTANCE.setupRecyclerView(listView,
                    contentView.getChannelModel());
        }

        if (isGridEnabled()) {
            RecommendGridUtils.setupGridLayout(listView);
        }

        com.tencent.news.framework.list.view.ListDecorationHelper.apply(listView, getChannel());
        updateChannelBackground();
    }

    public void setupListeners() {
        // A pull-refresh goes through refreshPage to refreshList; item clicks go through a
        // throttled proxy that wraps onItemClicked.
        listView.setOnRefreshListener(new AbsPullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                runOnRefresh(MainChannelListController.this);
            }
        });

        listView.setOnPullToRefreshListener(this);
        listView.setOnClickFootViewListener(new AbsPullRefreshRecyclerView.OnClickFootViewListener() {
            @Override
            public boolean onClickFootView(int state) {
                return runFootClick(MainChannelListController.this, state);
            }
        });
        listView.setOnItemClickListener(com.tencent.news.utils.view.ClickThrottleUtils.createThrottledProxy(new RecyclerViewEx.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClicked(view, position);
            }
        }, "onItemClick", null, 1000));

        // Long click, draw callback and the empty and retry handlers are installed last, once the
        // list view exists.
        setupLongClick();
        setupDispatchDraw();
        setupEmptyAndRetry();
    }

    public void createVideoFragment() {
        videoFragment = Services.call(com.tencent.news.kkvideo.view.VideoPageFactory.class).create(contentView.mContext);
    }

    public void initVideoPlayer() {
        createVideoFragment();
        // Without a video page no play logic is made, and videoPlayer stays null for the
        // controller's whole life.
        if (videoFragment == null) {
            return;
        }
        videoPlayer = (com.tencent.news.video.playlogic.PlayLogicExtension) Services
                .call(com.tencent.news.video.playlogic.PlayLogicFactory.class).createPlayLogic(2, this, videoFragment);
        videoPlayer.setPlayerHost(this);
        videoPlayer.setDarkDetailListener(this);
    }

    public void onViewCreated(View root) {
        // Registers for setting changes and reads the current text mode before the adapter exists,
        // so updateSetting compares against the real starting value.
        SettingObservable observable = SettingObservable.getInstance();
        observable.addObserver(this);
        textMode = observable.getSettingInfo().isIfTextMode();
        // Order matters: views first, then the adapter, then binding it to the list, then
        // listeners that use both.
        initViews(root);
        createAdapter();
        bindAdapter();
        setupListeners();
        if (stateController != null) {
            stateController.bindListener();
        }

        if (userGrowthHelper == null) {
            // Looked up once; later calls keep the first callback, which may be null.
            userGrowthHelper = Services.getMayNull(com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider.class,
                    com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider::getVideoCallback);
        }

        updateHeader();
    }

    public void addLatestItems(List<Item> response, Item refreshArticle) {
        // Only a non-empty response is inserted, after refreshArticle.
        if (response != null && response.size() > 0) {
            adapter.insertItemsAfter(response, refreshArticle);
        }
    }

    public boolean containsItem(Item item) {
        if (adapter != null) {
            return adapter.containsItem2(item);
        }
        return false;
    }

    @Override
    public void onRecommendResult(@NonNull Item from, @NonNull Item item) {
        contentView.insert(from, item);
    }

    public final boolean isGridEnabled() {
        // Needs both a grid channel and the grid experiment switch.
        return ChannelTypeHelper.isGridChannel(contentView.getChannelModel()) && ClientExpHelper.isGridLayoutEnabled();
    }

    public boolean onScrollNotify(int type, int state) {
        // Returns true for every type. Types 0 and 2 jump to the top if the list is not already
        // there; type 2 with an empty adapter also ends the first-load span.
        if (adController != null) {
            adController.onScrollNotify(type);
        }
        if (type == 2) {
            if (adapter != null && adapter.isEmpty()) {
                IconLaunchMonitor.INSTANCE.endSpanWithParent(com.tencent.news.perf.api.launch.ListStage.Key.FIRST_LOAD, null);
            }
        }
        if (type == 0 || type == 2) {
            if (listView != null && !listView.isAtListTop()) {
                listView.setSelection(0);
            }
        }
        return true;
    }

    public void onListLoaded(int listQueryType, List<Item> listItem, int newsSize, List<Item> totalData,
            CacheKeyHolder extra, int resetSize, String pageInfo, boolean hasMore) {
        // Load-more results (type 1) never get the server guide item added.
        if (listQueryType != 1) {
            addExtraItem(listQueryType, listItem, hasMore);
        }

        // In "news_news_top", type 0 and 2 loads mark each horizontal module so its scroll
        // position is not restored.
        if (totalData != null && "news_news_top".equals(getChannel()) && (listQueryType == 0 || listQueryType == 2)) {
            for (Item item : totalData) {
                if (ListModuleHelper.isHorizontalModule(item)) {
                    item.setSigValue("disable_restore_hor_module_pos");
                }
            }
        }
    }

    public void stopVideoPlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    /**
     * Example: footer state 10 becomes refresh type 5 and calls onListViewRefresh(5, false). State
     * 12 and an empty adapter both return false. Type 6 is the only one that skips the offline
     * toast.
     */
    public final boolean onClickFootItem(int state) {
        // footer states 9..11 map onto the refresh types used by the content view
        switch (state) {
            case 9:
                state = 3;
                break;
            case 10:
                state = 5;
                break;
            case 11:
                state = 6;
                break;
            case 12:
                return false;
            default:
                break;
        }
        if (!adapter.isEmpty()) {
            if (!com.tencent.renews.network.netstatus.NetStatusHelper.isConnected() && state != 6) {
                ToastHelper2.getInstance().showIfEnabled(com.tencent.news.utils.AppUtil.getApplication()
                        .getString(com.tencent.news.res.ResStrings.networkUnavailable));
            }
            contentView.onListViewRefresh(state, false);
            return true;
        }
        return false;
    }

    public void hideAdList() {
        // Recycles the ad views attached to the list; refreshAdView attaches them again.
        if (adController != null) {
            adController.onAdRecycle(listView);
        }
    }

    public void onShowList() {
        // Turns back on the pull-head animations that handleItemClick stopped.
        if (listView != null) {
            listView.setIsStopEggAnimationForPullHead(false);
            listView.setIsStopAnimationForPullHead(false);
        }

        // When the video page has lost its page logic, the player's own logic is switched back in
        // before the calls below read it.
        if (videoFragment != null && videoFragment.getVideoPageLogic() == null) {
            if (videoPlayer != null) {
                VideoPlaySwitcher.switchPlayLogic(videoPlayer.getVideoPageLogic(), videoPlayer);
            }
        }

        if (videoFragment != null && !videoFragment.getVideoPageLogic().isFullScreen()
                && !videoFragment.isFragmentShowing()) {
            videoFragment.setTitleBarVisible(View.GONE);
        }

        // The player gets the adapter's current items before onShow, so playback works on the
        // visible list.
        if (videoPlayer != null) {
            if (adapter != null) {
                videoPlayer.setDataList(adapter.getItems());
            }

            videoPlayer.onShow();
        }

        refreshAdView();

        if (videoFragment != null) {
            videoFragment.getView().setVisibility(View.VISIBLE);
        }

        // Steps after the video work: attach ads, show the video view, show the refresh tip,
        // notify user growth, tell a ListPageView frame that the list is shown, then try the QA
        // entry.
        listPresenter.showRefreshTip();

        if (userGrowthHelper != null) {
            userGrowthHelper.onVideoComplete(getChannel());
        }
        if (listFrame instanceof com.tencent.news.framework.list.mvp.ListPageView) {
            ((com.tencent.news.framework.list.mvp.ListPageView) listFrame).onListShow();
        }
        showQaEntry();
    }

    public void refreshAdView() {
        if (adController != null) {
            adController.onAdAttach(listView);
        }
    }

    public void destroyVideo() {
        if (videoPlayer != null) {
            videoPlayer.onDestroy();
        }
    }

    public void onDestroyList() {
        // Ads detach first; unregisterReceivers then drops the receivers and every subscription
        // before the list is reset.
        if (adController != null) {
            adController.onAdDetach();
        }
        unregisterReceivers();
        listView.onReset();
        exposureTracker.unregisterAttachListener();
        pullRefreshing = false;
        com.tencent.news.ui.controller.QaEntryController.INSTANCE.release();
    }

    public void onHideList() {
        // The sticky position is saved while the list is still laid out, before the ad views are
        // recycled.
        if (videoPlayer != null) {
            videoPlayer.onHide();
        }
        saveStickyPosition();
        hideAdList();

        if (com.tencent.news.channel.utils.CareLocationUtil.needReset(getChannel())) {
            com.tencent.news.channel.utils.CareLocationUtil.reset(getChannel());
        }

        if (userGrowthHelper != null) {
            userGrowthHelper.onVideoError(getChannel());
        }

        if (listFrame instanceof com.tencent.news.framework.list.mvp.ListPageView) {
            ((com.tencent.news.framework.list.mvp.ListPageView) listFrame).onListHide();
        }
    }

    public void onItemClicked(View view, int position) {
        // Popups close first. An expand-tips row refreshes with type 2 and expands the header, and
        // a flag-news row starts login; only ordinary items reach handleItemClick.
        dismissPopups();
        Object obj = adapter.getItem(position);
        if (obj instanceof com.tencent.news.framework.list.model.ExpandTipsModel) {
            contentView.onListViewRefresh(2, adapter.getDataCount() == 0);
            listView.expandImmediate();
            return;
        }
        if (obj instanceof com.tencent.news.framework.list.model.news.FlagNewsModel) {
            startLogin();
            return;
        }
        Item item = adapter.getItemFromAdapter(position);
        // Items that are null or of the first action-bar type are ignored; the content view may
        // take the click before the code below.
        if (item != null && !item.isActionBarType1()) {
            if (contentView.isClickEventHandled(item)) {
                return;
            }

            // the "back to top" item collapses the list and refreshes instead of opening anything
            if (item.getPicShowType() == 90000) {
                listView.expandImmediate();
                contentView.onListViewRefresh(9, false);
                return;
            }
            handleItemClick(view, item, position);
        }
    }

    public void replaceItem(Item newNewsItem) {
        if (adapter != null) {
            // The adapter replaces the first item that matches the filter built from the new item.
            adapter.findFirstMatchOr(new com.tencent.news.framework.list.ItemMatchFilter(newNewsItem), newNewsItem);
        }
        if (adController != null) {
            adController.replaceItem(newNewsItem);
        }
    }

    public final void refreshPage() {
        refreshList();
    }

    public void onRefreshType(int type, boolean isFirst) {
        if (adController != null) {
            // A type 9 refresh whose ad channel key no longer matches the controller's rebuilds
            // the controller before binding ads to the list.
            if (type == 9 && !StringUtil.isEqual(adController.getAdChannel(), resolveAdChannel())) {
                resetAdController();
            }
            adController.onAdBind(type, listView);
        }
    }

    public final void removeLoginTipBar() {
        if (adapter != null) {
            // Removes every login tip bar item, then refreshes the list once.
            adapter.removeMatchingItems(new Func1<Item, Boolean>() {
                @Override
                public Boolean call(Item item) {
                    return item != null && item.isLoginTipBar();
                }
            });
            adapter.notifyDataChanged();
        }
    }

    public final void refreshOnLogout() {
        if (contentView != null && contentView.needRefreshWhenLogout()) {
            if (adapter != null) {
                adapter.notifyDataChanged();
            }
        }
    }

    public final void showRefreshTipsForChannel(String channel, boolean success) {
        // Only tips for this controller's own channelId apply: success refreshes with type 16 and
        // failure with type 15.
        if (channel != null && channel.equals(channelId)) {
            if (success) {
                contentView.onListViewRefresh(16, false);
            } else {
                contentView.onListViewRefresh(15, false);
            }
        }
    }

    public void onPageSelected(int oldPage, int newPage) {
        // A page switch drops any pending-data flag and the landing refresh flag, so the next
        // refresh starts clean.
        dataLoadPending = false;
        com.tencent.news.landing.LandingRefreshController.resetLandingFlag();
    }

    public void onListRefreshed(int listQueryType, List<Item> listItem, int newsSize, int resetSize,
            List<Item> totalData, CacheKeyHolder extra, int index, boolean hasMore, boolean isLocalCache,
            boolean immediately, long curTs) {
        // The whole update needs both the adapter and the list view; without either, the result is
        // dropped.
        if (adapter != null && listView != null) {
            // Only a non-immediate result clears dataLoadPending; an immediate one keeps it so the
            // checks below still see it.
            if (!immediately) {
                dataLoadPending = false;
            }
            NewsChannelLog.logFormatted(channelId, "UI",
                    "\u5217\u8868UI\u5237\u65b0\uff1a\u67e5\u8be2\u7c7b\u578b\uff1a%s, listSize\uff1a%d, newsize\uff1a%d, resetSize\uff1a%d, hasMore\uff1a%b, immediate\uff1a%b",
                    com.tencent.news.ui.mainchannel.event.ChannelListRefreshEvent.getQueryTypeName(listQueryType), listItem != null ? listItem.size() : 0, newsSize,
                    resetSize, hasMore, immediately);

            updateListLifecycle(true, immediately, listItem, listQueryType);
            if (listQueryType == 2) {
                if (adapter != null && adapter.isEmpty()) {
                    IconLaunchMonitor.INSTANCE.endSpan(com.tencent.news.perf.api.launch.ListStage.Key.FIRST_LOAD);
                }
            }

            // hasMore comes from the last loaded item's isClientIsLastPage; an empty or null list
            // sets it to false.
            if (listItem != null && !listItem.isEmpty()) {
                this.hasMore = listItem.get(listItem.size() - 1).isClientIsLastPage();
            } else {
                this.hasMore = false;
            }

            // The block below runs only for a non-empty result; the tail after it runs for every
            // result.
            if (listItem != null && listItem.size() > 0) {
                if (adController != null) {
                    adController.onAdDataChanged(listQueryType, listItem, totalData, newsSize);
                }

                if (isGridEnabled()) {
                    RecommendGridUtils.insertRecommendHeader(listItem);
                }

                com.tencent.news.module.webdetails.insertrelate.FreqLimitUtil.recordType(channelId, listQueryType);
                com.tencent.news.ui.listitem.view.videoextra.list.CollectionEntryLimiter.resetRecords(channelId,
                        listQueryType);
                com.tencent.news.ui.listitem.view.videoextra.ThemeVideoExtraFrequencyController.limitThemeVideoExtra(totalData);

                if (!immediately && 2 == listQueryType && "news_news_top".equals(getChannel())) {
                    com.tencent.news.ui.utils.ChannelFocusController.getInstance().reset();
                }

                // Skipped only when the result is immediate while data is pending. Query types
                // other than 0 and 2 go to exposure reuse. Types 0 and 2 show page-load tips, now
                // or after one second under the landing experiment, and post a red-dot refresh for
                // the main channel.
                if (!(immediately && dataLoadPending)) {
                    if (listQueryType != 0 && listQueryType != 2) {
                        com.tencent.news.boss.ReuseExposureCache.onReceiveNetworkData(false, contentView.getChannel(), totalData);
                    } else {
                        // The extra key holder's key is passed on as the page info for the tips;
                        // it is null when there is no holder.
                        String preNextTag = extra != null ? extra.key : null;
                        if (com.tencent.news.landing.LandingRefreshController.isExperimentActive(listQueryType)) {
                            com.tencent.news.landing.LandingRefreshController.postOneSecond(
                                    () -> dispatchListUpdate(listQueryType, immediately, newsSize, resetSize, preNextTag,
                                            hasMore));
                        } else {
                            notifyPageLoad(listQueryType, immediately, newsSize, resetSize, preNextTag, hasMore);
                        }
                        if (StringUtil.isEqual(com.tencent.news.boss.BossConstants.MAIN_CHANNEL, channelId)) {
                            com.tencent.news.rx.RxBus.getInstance()
                                    .postSticky(new com.tencent.news.config.ChannelRedDotManager.RedDotRefreshEvent());
                        }
                    }
                    Services.call(com.tencent.news.privacy.api.PrivacyViewTracker.class).reportView(contentView.getView(),
                            getChannel());
                }

                // Local fix-top items are inserted at the start of listItem itself, after the ad
                // controller and grid header saw the list but before the adapter applies it.
                IListRefreshDataProvider refreshDataProvider = RefreshProviderKt.getProvider(getCache());
                if (refreshDataProvider instanceof com.tencent.news.core.list.api.ILocalFixTopProvider) {
                    List<IKmmFeedsItem> localFixTopList =
                            ((com.tencent.news.core.list.api.ILocalFixTopProvider) refreshDataProvider).getLocalFixTopList();
                    if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(localFixTopList)) {
                        listItem.addAll(0, QnKmmModelCompat.compatItem(localFixTopList));
                    }
                }

                boolean isLoadMore = listQueryType == 1;
                // Tip mode is 2 for type 2, 1 for any other type that passes shouldShowTip, and -1
                // means no tip.
                if (shouldShowTip(listQueryType, newsSize, immediately)) {
                    int tipMode = listQueryType == 2 ? 2 : 1;
                    adapter.applyData(listItem, tipMode, isLoadMore);
                } else {
                    adapter.applyData(listItem, -1, isLoadMore);
                }

                updateListState(0);

                IChannelModel channelModelForList = getChannelModelForList();
                if (channelModelForList != null) {
                    com.tencent.news.qnchannel.api.ChannelModelExtras.setListStats(channelModelForList, totalData);
                }

                com.tencent.news.utils.performance.StartupTimeTracker.getInstance().logEvent(
                        com.tencent.news.utils.performance.StartupTimeTracker.BOOT_TAG,
                        channelTag + " notifyDataSetChanged start " + listItem.size());

                // Type 3 restores the saved sticky position and type 2 scrolls to the top; when
                // the page is not resumed the scroll waits in pendingRefreshState.
                if (listQueryType == 3) {
                    if (contentView.isResumed()) {
                        doRestoreSticky();
                    } else {
                        pendingRefreshState = new PendingRefreshState(listQueryType);
                    }
                } else if (listQueryType == 2) {
                    if (contentView.isResumed()) {
                        scrollToPosition(0, 0);
                    } else {
                        pendingRefreshState = new PendingRefreshState(listQueryType);
                    }
                }

                // Example: a load-more with newsSize 0, hasMore true and index 50 shows no footer
                // at all. With index 49 the footer is updated with addMore false and error tips
                // true.
                if (listQueryType == 1) {
                    if (listView != null) {
                        listView.onRefreshComplete(true);
                    }
                    boolean ignore = false;

                    if (newsSize == 0 && hasMore) {
                        NewsChannelLog.logWarn(channelId, "UI",
                                "\u4e0a\u62c9\u52a0\u8f7d\uff0c\u91cd\u8bd5\u540e\uff0c\u6570\u636e\u4ecd\u4e3a0\uff08\u6570\u636e\u5f02\u5e38\u6216\u6392\u91cd\u95ee\u9898\uff1f\uff09");
                        if (com.tencent.news.utils.AppUtil.isDebug()
                                && com.tencent.news.shareprefrence.PrefsHelper.isListShowDebug()) {
                            ToastHelper2.getInstance().showIfEnabled(
                                    "\u4e0a\u62c9\u52a0\u8f7d\uff0c\u91cd\u8bd5\u540e\uff0c\u6570\u636e\u4ecd\u4e3a0\uff08\u6570\u636e\u5f02\u5e38\u6216\u6392\u91cd\u95ee\u9898\uff1f\uff09");
                        }
                        if (index == 50) {
                            ignore = true;
                        }
                    }

                    if (ignore) {
                        updateFooterState(false, false, false, false);
                    } else {
                        updateFooterState(newsSize > 0, hasMore, false, false);
                    }
                } else {
                    // Every other query type asks for the load-more footer and passes hasMore as
                    // its error-tips flag.
                    updateFooterState(true, hasMore, false, false);
                }

                if ("news_news_top".equals(channelId)) {
                    LogFacade.info("pushDetail", immediately ? "\u7acb\u523b\u8fd4\u56de" : "\u7b49\u4e86\u597d\u4e45");
                    if (!immediately) {
                        LogFacade.info("pushDetail",
                                "\u8981\u95fb\u9891\u9053\u81ea\u52a8\u6eda\u52a8: \u8981\u95fb\u9891\u9053\u6570\u636e\u6709\u66f4\u65b0");
                    }
                }
            }

            // Only non-immediate results stop a playing video (types 0 and 2), update the playlist
            // and run the landing and channel refresh follow-ups.
            if (!immediately) {
                if (listQueryType == 2 || listQueryType == 0) {
                    if (videoPlayer != null && videoPlayer.isPlayingVideo()) {
                        videoPlayer.stop();
                    }
                }

                if (stateController != null) {
                    stateController.notifyPlaylist(listItem, contentView.getChannel());
                }

                com.tencent.news.landing.LandingRefreshController.scrollByExperiment(listQueryType, adapter, listFrame);
                com.tencent.news.channel.manager.ChannelRefreshManager.onListRefreshed(listQueryType, adapter, contentView);
            }

            // These run for every result, even an empty one; bottom popups and continue-read get
            // the same list the adapter received.
            if (adController != null) {
                adController.onDataApplied(listQueryType);
            }
            handleHotTab(listQueryType, immediately);
            sendRelateEvent(listQueryType, listItem);
            showBottomPopups(listQueryType, listItem);
            updateLastRead(listQueryType);
            showContinueReadItems(listQueryType, listItem);
        }
    }

    public void onLoadError(int which, int code) {
        // hasMore becomes false and dispatchLoadResult chooses the list state, footer and tip
        // callbacks from the load type and whether the adapter is empty.
        hasMore = false;
        updateListLifecycle(true, false, getCache().getItemsSnapshot(), which);
        com.tencent.news.framework.list.mvp.ListLoadResultKt.dispatchLoadResult(which, adapter.isEmpty(),
                state -> updateListState((int) state),
                (canLoadMore, netError, forceHide) -> updateFooter(canLoadMore, netError, forceHide),
                () -> notifyListRefreshed(which));
        dataLoadPending = false;
        com.tencent.news.landing.LandingRefreshController.resetLandingFlag();
    }

    public void onLoadFailed(int which, int code, String msg, String extra) {
        // Does nothing before createAdapter. With data, the list stays shown and the pull-refresh
        // ends as failed; without data, state 2 is shown.
        if (adapter == null) {
            return;
        }
        hasMore = false;
        updateListLifecycle(false, false, getCache().getItemsSnapshot(), which);
        if (adapter.getDataCount() > 0) {
            updateListState(0);
            listView.onRefreshComplete(false);
        } else {
            updateListState(2);
        }
        // A failed load-more (which 1) shows the error footer with forceHideFooter set; other
        // types keep the load-more footer with error tips.
        if (which == 1) {
            updateFooterState(false, true, true, true);
        } else {
            updateFooterState(true, true, true, false);
        }
        dataLoadPending = false;
        com.tencent.news.landing.LandingRefreshController.resetLandingFlag();
    }

    public final void restoreContinueRead() {
        // Only "news_news_top" with a registered continue-read service scrolls; the target is the
        // service's item count plus header rows.
        if (!"news_news_top".equals(channelId)) {
            return;
        }
        com.tencent.news.continueread.ContinueReadApi unreadService =
                Services.get(com.tencent.news.continueread.ContinueReadApi.class);
        if (unreadService == null) {
            return;
        }

        int readPos = unreadService.getItemCount() + listView.getHeaderViewsCount();
        if (readPos > 0) {
            scrollToPosition(readPos, 0);
        }
        com.tencent.news.task.entry.TaskBridge.getInstance().postDelayed(() -> showContinueReadTip(unreadService), 300L);
    }

    public void releasePendingState() {
        // Runs the deferred scroll once and clears it, so a later resume does not repeat it.
        if (pendingRefreshState != null) {
            pendingRefreshState.runPendingRefresh();
            pendingRefreshState = null;
        }
    }

    public final void retryRefresh() {
        // Type 4 with the reset flag; a root fragment that hosts a top header refreshes its own
        // data as well.
        contentView.onListViewRefresh(4, true);
        if (contentView.getRootFragment() instanceof TopHeaderHost) {
            ((TopHeaderHost) contentView.getRootFragment()).refreshData();
        }
    }

    public boolean handleByVideoPlayer(Item item, Bundle extraBundle) {
        return adController != null && adController.handleAdAction(item, extraBundle);
    }

    public void onLoadErrorWithText(int which, int code, String text) {
        // An empty list shows state 3, and dataLoadPending makes the next immediate refresh skip
        // tips and reporting. Type 2 returns here; type 0 without the landing experiment expands
        // the header on a later main-thread post.
        if (adapter != null) {
            if (adapter.isEmpty()) {
                updateListState(3);
            }
            dataLoadPending = true;
        }

        if (which == 2) {
            return;
        }

        if (listView != null && which == 0 && !com.tencent.news.landing.LandingRefreshController.isExperimentActive(which)) {
            com.tencent.news.task.entry.TaskBridge.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (listView != null && !ChannelTypeHelper.isNoHeaderChannel(getChannel())) {
                        listView.expandImmediate();
                    }
                }
            });
        }
    }

    public void onChannelBind() {
        // The adapter gets the current channel and is rebuilt from a null list before receivers
        // and subscriptions are added.
        if (adapter != null) {
            adapter.setChannel(contentView.getChannel());
            adapter.addListAndPrepare(null).refreshFrom(-1);
        }
        if (listView != null) {
            listView.setPullTimeTag(getPullTimeTag());
            listView.setFooterNeverShow(true);
            if (listView.getmFooterImpl() != null) {
                // The completion footer text is the channel tag plus a format whose %s is filled
                // by TabUpdateTextHelper.
                String completeText = com.tencent.news.ui.tab.utils.TabUpdateTextHelper.formatTabText(
                        StringUtil.emptyIfNull(channelTag) + "\u770b\u5b8c\u4e86\uff0c\u53bb\u770b\u770b%s\u5427>",
                        "news_recommend_main");
                listView.getmFooterImpl().setShortCompleteTips(completeText);
            }
        }
        resetHeaderTips();
        if (adController != null) {
            adController.bindAdapter(adapter);
        }
        subscribeAll();
        listPresenter.showRefreshTip();
    }

    public final void handleHotTab(int listQueryType, boolean immediately) {
        // Only type 2 refreshes reach the hot pull-refresh service.
        if (2 == listQueryType) {
            Services.callMayNull(com.tencent.news.hot.api.HotPullRefreshApi.class,
                    service -> applyHotTabStatus(immediately, service));
        }
    }

    /**
     * Requests a reset when the channel is still empty and no request has been made while the user touches the list.
     */
    public final void recheckDataInit() {
        if (!com.tencent.renews.network.netstatus.NetStatusHelper.isConnected()) {
            return;
        }
        AbsNewsCache cache = getCache();
        if (cache == null) {
            return;
        }
        // All three must hold: an empty list, an idle cache and a valid channel; the fallback then
        // requests a reset refresh of type 9.
        if (cache.isListEmpty() && cache.isIdle() && cache.isChannelValid()) {
            String msg = "\u3010\u89e6\u53d1\u515c\u5e95\u63aa\u65bd\u3011\uff1a" + channelId
                    + " \u9891\u9053\u6570\u636e\u4e3a\u7a7a\u4e14\u672a\u53d1\u8d77\u8bf7\u6c42\uff0c\u89e6\u6478\u5217\u8868\u65f6\u8865\u53d1reset";
            NewsChannelLog.logWarn(channelId, "UI", msg);
            contentView.onListViewRefresh(9, true);
        }
    }

    public final void resetAdController() {
        // The load holder is reset before the new controller is built, so its onAdRequest starts
        // from a cleared request state.
        getCache().getLoadHolder().reset();
        createAdController();
    }

    public void saveStickyPosition() {
        // Nothing is saved while the adapter is empty. A missing first child throws and is
        // swallowed by the catch below.
        if (listView != null && adapter != null && adapter.getDataCount() > 0) {
            try {
                String stickChannel = contentView.getStickChannel();
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int top = listView.getChildAt(0).getTop();
                // Parsed as (first == 0 && top == 0) || first < 0: an unscrolled list or an
                // invalid position removes both entries, and anything else stores top and position
                // under the channel's stick key.
                if (firstVisiblePosition == 0 && top == 0 || firstVisiblePosition < 0) {
                    MemoryCache2.getInstance().remove(4, stickChannel);
                    MemoryCache2.getInstance().remove(5, stickChannel);
                } else {
                    MemoryCache2.getInstance().put(4, stickChannel, top);
                    MemoryCache2.getInstance().put(5, stickChannel, firstVisiblePosition);
                }
            } catch (Exception e) {
                // saving the position is best effort
            }
        }
    }

    public final void doRestoreSticky() {
        // Both saved values must exist; otherwise the list goes to the top. An empty adapter or
        // list leaves the position as is.
        if (listView != null && adapter != null && adapter.getDataCount() > 0) {
            try {
                String stickChannel = contentView.getStickChannel();
                Integer stickTop = (Integer) MemoryCache2.getInstance().get(4, stickChannel);
                Integer stickPosition = (Integer) MemoryCache2.getInstance().get(5, stickChannel);
                if (stickPosition != null && stickTop != null) {
                    scrollToPosition(stickPosition, stickTop);
                } else {
                    scrollToPosition(0, 0);
                }
            } catch (Exception e) {
                // restoring the position is best effort
            }
        }
    }

    public final void recordVideoPosition() {
        // Looks up the playing item's index in the adapter and hands it to the position helper.
        if (videoPlayer != null && adapter != null) {
            Item currentItem = videoPlayer.getCurrentItem();
            int index = adapter.indexOfItemSafe(currentItem);
            com.tencent.news.kkvideo.player.VideoPositionHelper.restorePosition(adapter, index);
        }
    }

    public void onFocusRefresh() {
        // Fired by the focus refresh broadcast; rebinds every item.
        if (adapter != null) {
            adapter.refreshFrom(-1);
        }
    }

    public final void subscribeWriteBack() {
        // Kept in rxSubscriptions, which unregisterReceivers releases.
        rxSubscriptions.subscribe(ListWriteBackEvent.class, new Action1<ListWriteBackEvent>() {
            @Override
            public void call(ListWriteBackEvent event) {
                // Event type 35 carrying a GuestInfo recomputes the title of the matching item,
                // then rebinds every item.
                if (event != null && 35 == event.getCode() && event.getValue() instanceof GuestInfo) {
                    ListItemUtils.calcItemTitle(adapter.findItem(new Func1<Item, Boolean>() {
                        @Override
                        public Boolean call(Item item) {
                            return StringUtil.isEqual(com.tencent.news.ui.listitem.ListItemUtils2.getGuestId(item), event.getKey());
                        }
                    }), new MainChannelTitleFilter(), getChannel());
                    adapter.refreshFrom(-1);
                }
            }
        });
    }

    public final void subscribeDetailEvents() {
        // This and the other RxBus subscriptions that compose bindUntilEvent(DESTROY) end with the
        // content view instead of in unregisterReceivers.
        com.tencent.news.rx.RxBus.getInstance().toObservable(ReloadEvent.class)
                .compose(contentView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(reloadEvent -> onRefreshEvent(reloadEvent));
    }

    public final void registerBroadcastReceivers() {
        // Each receiver is registered only when its field is null, and unregisterReceivers clears
        // both fields.
        Context context = contentView.mContext;
        if (roseLiveReceiver == null) {
            IntentFilter filter = new IntentFilter("rose_live_list_flag_change");
            roseLiveReceiver = new RoseLiveListFlagChangedReceiver();
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, roseLiveReceiver, filter);
        }
        if (focusRefreshReceiver == null) {
            IntentFilter filter = new IntentFilter("focus_refresh_news_list");
            focusRefreshReceiver = new FocusRefreshReceiver();
            com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor.registerReceiver(context, focusRefreshReceiver, filter);
        }
    }

    public final void subscribeLoginEvents() {
        if (loginSubscription == null) {
            loginSubscription = com.tencent.news.rx.RxBus.getInstance()
                    .toObservable(com.tencent.news.oauth.rx.event.LoginEvent.class)
                    .subscribe(new Action1<com.tencent.news.oauth.rx.event.LoginEvent>() {
                        @Override
                        public void call(com.tencent.news.oauth.rx.event.LoginEvent loginEvent) {
                            // Event type 0 removes the login tip bar and type 4 refreshes when the
                            // content view wants a refresh on logout; other types are ignored.
                            int type = loginEvent.eventType;
                            if (type == 0) {
                                runLoginRemove(MainChannelListController.this);
                            } else if (type == 4) {
                                runLogoutRefresh(MainChannelListController.this);
                            }
                        }
                    });
        }
    }

    public final void subscribeNewUserEvents() {
        com.tencent.news.rx.RxBus.getInstance().toObservable(com.tencent.news.newuser.NewUserGuideEvent.class)
                .compose(contentView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> onNewUserEvent(event));
    }

    public final void subscribeChannelEvents() {
        com.tencent.news.rx.RxBus.getInstance().toObservable(LabelInfo.class)
                .compose(contentView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(labelInfo -> onChannelRefreshEvent(labelInfo));
    }

    public final void subscribeContinueRead() {
        // Continue-read events are subscribed only for "news_news_top".
        if (!"news_news_top".equals(channelId)) {
            return;
        }
        com.tencent.news.rx.RxBus.getInstance().toObservable(ContinueReadEvent.class)
                .compose(contentView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> onContinueReadEvent(event));
    }

    public final void subscribeRxConfig() {
        com.tencent.news.rx.RxBus.getInstance()
                .toObservableSticky(com.tencent.news.ui.ConfigUpdateEvent.class)
                .compose(contentView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(event -> onRxConfigEvent(event));
    }

    public final void subscribeAdEvents() {
        // Each call starts a new helper whose stream item events replace matching list items
        // through insertStreamItem.
        adSubscriptions = new SubscriptionHelper();
        adSubscriptions.subscribe(com.tencent.news.tads.api.StreamItemHolder.class,
                new Action1<com.tencent.news.tads.api.StreamItemHolder>() {
                    @Override
                    public void call(com.tencent.news.tads.api.StreamItemHolder event) {
                        runInsertStreamItem(MainChannelListController.this, event.getStreamItem());
                    }
                });
    }

    public void subscribeAll() {
        // Ad events first, then broadcast receivers, then the bus subscriptions; onChannelBind
        // calls this once per bind.
        subscribeAdEvents();
        registerBroadcastReceivers();
        subscribeNewUserEvents();
        subscribeLoginEvents();
        subscribeWriteBack();
        subscribeRxConfig();
        subscribeDetailEvents();
        subscribeChannelEvents();
        subscribeContinueRead();
    }

    public final void insertAtIndex(List<Item> listItem, int index, Item serverGuide) {
        // index may equal the list size, which appends; null inputs or an index outside 0..size
        // are ignored.
        if (listItem != null && serverGuide != null && index >= 0 && index <= listItem.size()) {
            listItem.add(index, serverGuide);
        }
    }

    public void setChannelId(String channelId) {
        // Updating channelId also updates the background, which reads channelId.
        this.channelId = channelId;
        updateChannelBackground();
    }

    public final void setupLongClick() {
        // The long-click handler is installed only in debug builds, and onItemLongClick also
        // checks the list debug setting.
        if (com.tencent.news.utils.AppUtil.isDebug()) {
            listView.setOnItemLongClickListener((view, position) -> onItemLongClick(view, position));
        }
    }

    public void updateFooterState(boolean addFootViewMore, boolean showErrorTips, boolean forceAddMoreErrorFoot,
            boolean forceHideFooter) {
        if (listView != null) {
            // The footer never shows when the content view forces it hidden or hasMore is true;
            // error tips show when either error flag is set.
            boolean forceHide = contentView != null && contentView.forceHideFooter();
            listView.setFooterNeverShow(forceHide || !canLoadMore());
            listView.setFootViewAddMore(addFootViewMore, showErrorTips || forceAddMoreErrorFoot, forceHideFooter);
        }
    }

    public void updateHeaderShown(boolean shown) {
        headerShown = shown;
    }

    public void setupDispatchDraw() {
        PullRefreshRecyclerView view = getListView();
        if (view != null) {
            // onHide is the draw callback used; onShow does nothing.
            view.setOnDispatchDrawListener(new ItemActionListener() {
                @Override
                public void onHide() {
                    // When the current activity is the splash activity, its splash manager is told
                    // the main page UI is ready, on every draw.
                    Activity activity = com.tencent.news.activitymonitor.ActivityMonitor.getCurrentActivity();
                    if (activity instanceof com.tencent.news.activity.SplashActivity) {
                        com.tencent.news.module.splash.SplashManager2 splashMgr =
                                ((com.tencent.news.activity.SplashActivity) activity).splashManager;
                        if (splashMgr != null) {
                            splashMgr.onMainPageUiInitFinish();
                        }
                    }
                    // the first finished draw is reported once as the end of cold start
                    if (!getColdStartReported()) {
                        com.tencent.news.utils.performance.StartupTimeTracker.getInstance().logEventWithFlag(
                                com.tencent.news.utils.performance.StartupTimeTracker.BOOT_TAG,
                                channelTag + " PullRefreshListView dispatchDraw finished", true);
                        setColdStartReported(true);
                        com.tencent.news.performance.PageTimeTracker.setChannelId(getChannel());
                        IconLaunchMonitor.INSTANCE.endSpan(com.tencent.news.perf.api.launch.DrawStage.Key.FIRST_DRAW);
                        com.tencent.news.performance.PageTimeTracker.markDrawEnd();
                        com.tencent.news.rx.RxBus.getInstance()
                                .post(new com.tencent.news.ui.mainchannel.event.ListFirstDrawEvent(channelId));
                        Services.instance();
                        Services.get(com.tencent.news.appstart.AppStartService.class).startBoot();
                        com.tencent.news.http.HttpDispatcher.getInstance().flush("coldStart");
                    }
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    public void setScrollListener(IListScrollListener listener) {
        scrollListener = listener;
    }

    public final void setupEmptyAndRetry() {
        // Retry and empty-view clicks both go through retryRefresh.
        listFrame.setRetryButtonClickedListener(view -> onRetryClick(view));
        listFrame.setEmptyViewClickListener(view -> onEmptyViewClick(view));
        // The remote switch defaults to true, so user actions recheck for an empty channel unless
        // the switch turns it off.
        if (RDConfig.getBoolean("enable_list_reCheckDataInit", true)) {
            listFrame.setOnUserActionListener(() -> recheckDataInit());
        }
    }

    public void scrollToPosition(int position, int top) {
        // Position -1 means none and is ignored.
        if (position != -1) {
            listView.setSelectionFromTop(position, top);
        }
    }

    public final void updateListState(int newsListState) {
        ListShowingStateKtKt.setShowingState(listFrame, getChannel(), newsListState);
    }

    public void setStateController(ChannelVideoListener controller) {
        if (adapter != null) {
            adapter.setVideoHelper(controller);
        }
    }

    public final boolean shouldShowTip(int listQueryType, int newsSize, boolean immediately) {
        // Example: type 0 or 2 needs more than 5 new items (6 passes, 5 does not), type 1 needs at
        // least one, and the adapter must already hold data. Tips also need the remote switch, and
        // an immediate result is refused while data is pending.
        if ((!immediately || !dataLoadPending) && com.tencent.news.utils.remotevalue.RemoteValueConfig.isTipsEnabled()) {
            if (adapter != null && adapter.getDataCount() > 0
                    && (listQueryType == 0 && newsSize > 5 || listQueryType == 1 && newsSize > 0
                    || listQueryType == 2 && newsSize > 5)) {
                return true;
            }
        }
        return false;
    }

    public final void showQaEntry() {
        ViewGroup rootView = (ViewGroup) contentView.getRootView();
        String rootTabId = contentView.getRootTabId();
        Context context = contentView.mContext;
        // The root view and tab id are read before the context check, and the callback below uses
        // all three.
        if (context == null) {
            return;
        }
        Services.call(com.tencent.news.qa.api.QaDraftApi.class).tryShowDraftTips(context, rootView, getChannel(),
                new kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(Boolean shown) {
                        // Only when no draft tip was shown does the QA entry appear, followed by
                        // the history entry, the push history item and a continue-read refresh.
                        if (!shown) {
                            com.tencent.news.ui.controller.QaEntryController.INSTANCE.show(context, rootView, channelId);
                            Services.callMayNull(com.tencent.news.history.api.HistoryManager.class,
                                    service -> showHistoryEntry(context, rootView, rootTabId, service));
                            Services.callMayNull(com.tencent.news.history.api.HistoryViewLauncher.class,
                                    service -> showPushHistory(context, rootView, rootTabId, service));
                            Services.callMayNull(com.tencent.news.continueread.ContinueReadApi.class,
                                    com.tencent.news.continueread.ContinueReadApi::refresh);
                        }
                        return null;
                    }
                });
    }

    private static void showHistoryEntry(Context context, ViewGroup group, String rootTabId,
            com.tencent.news.history.api.HistoryManager service) {
        service.attachHistoryView(context, group, rootTabId);
    }

    private static void showPushHistory(Context context, ViewGroup group, String rootTabId,
            com.tencent.news.history.api.HistoryViewLauncher service) {
        // Only a pending push item is shown in the history view.
        Item item = PushXMinsStrategy.getPushItem();
        if (item != null) {
            service.showHistoryItem(context, group, rootTabId, item);
        }
    }

    public final void notifyPageLoad(int which, boolean isReset, int newsize, int resetSize, String pageInfo,
            boolean hasMore) {
        // With headerShown set, only the pull-refresh is completed and no tips appear.
        if (headerShown) {
            if (listView != null) {
                listView.onRefreshComplete(true);
            }
            return;
        }

        // Reset results show nothing. Caches marked with ListCacheMarker get the detailed tips
        // with sizes, other caches only the plain result.
        if (refreshHeader != null && !isReset) {
            if (contentView.getCache() instanceof ListCacheMarker) {
                refreshHeader.showRefreshTips(which, pageInfo, hasMore, newsize, resetSize,
                        contentView.forceShowLilyRemoteWord());
            } else {
                refreshHeader.showRefreshResult(which, pageInfo);
            }
        }
    }

    public final void addExtraItem(int listQueryType, List<Item> listItem, boolean hasMore) {
        // Only a type 2 load with no more pages gets the server guide item, at the
        // remote-configured index; insertAtIndex drops an index outside the list.
        if (listQueryType == 2 && !hasMore) {
            Item serverGuide = com.tencent.news.ui.listitem.behavior.ServerGuideManager.getInstance().getGuideItem(channelId);
            if (serverGuide == null) {
                return;
            }
            insertAtIndex(listItem, com.tencent.news.utils.remotevalue.RemoteValueConfig.getServerGuideIndex(), serverGuide);
        }
    }

    public final void updateLastRead(int listQueryType) {
        // Only type 2 loads in channels the last-read helper supports scroll to the last-read tip,
        // 50 ms later, so the applied data is laid out first.
        if (listQueryType != 2) {
            return;
        }
        if (!LastReadHelperKt.isSupportedChannel(
                getChannelModelForList() != null ? getChannelModelForList().getChannelKey() : "")) {
            return;
        }

        com.tencent.news.utils.AppUtil.postToMainThreadDelayed(() -> scrollToLastRead(), 50L);
    }

    public final void showContinueReadItems(int listQueryType, List<Item> listItem) {
        if (listQueryType == 2) {
            // Type 2 items are posted on the bus with the channel id.
            com.tencent.news.rx.RxBus.getInstance().post(new com.tencent.news.cell.ItemListHolder(channelId, listItem));
        }
    }

    public final void showBottomPopups(int listQueryType, List<Item> listItem) {
        Services.callMayNull(com.tencent.news.bottompop.BottomIndividualApi.class,
                service -> showBottomPop(listQueryType, listItem, service));
    }

    public final void sendRelateEvent(int listQueryType, List<Item> listItem) {
        // The continue-read service is called only when the content view and its context exist.
        if (contentView != null && contentView.mContext != null) {
            Services.callMayNull(com.tencent.news.continueread.ContinueReadApi.class,
                    service -> showContinueRead(listQueryType, listItem, service));
        }
    }

    public void unregisterReceivers() {
        Context context = contentView.mContext;
        if (roseLiveReceiver != null) {
            com.tencent.news.utils.platform.BroadcastUtil.unregisterReceiver(context, roseLiveReceiver);
            roseLiveReceiver = null;
        }
        if (focusRefreshReceiver != null) {
            com.tencent.news.utils.platform.BroadcastUtil.unregisterReceiver(context, focusRefreshReceiver);
            focusRefreshReceiver = null;
        }
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
        if (adSubscriptions != null) {
            adSubscriptions.unsubscribeAll();
            adSubscriptions = null;
        }
        // rxSubscriptions is emptied but kept, so subscribeWriteBack can add to it again on the
        // next bind.
        rxSubscriptions.unsubscribeAll();
    }

    public void updateChannelBackground() {
        if (listView == null) {
            return;
        }
        ChannelTabResMap mapInstance = ChannelTabResMap.INSTANCE;
        // A channel with an icon mapping gets that background and the header colour; any other
        // channel has both set to 0.
        Integer iconRes = mapInstance.getIconRes(channelId);
        if (iconRes != null) {
            listView.setDefaultBgRes(iconRes);
            listView.setHeaderBgColor(com.tencent.news.res.ResColors.headerBackground);
        } else {
            listView.setDefaultBgRes(0);
            listView.setHeaderBgColor(0);
        }

        Pair<Integer, Integer> iconSize = mapInstance.getIconSize(channelId);
        // The two values of the size pair go to setFootViewBgColor; a channel with no mapping gets
        // 0 and 0.
        if (iconSize != null) {
            listView.setFootViewBgColor(iconSize.getFirst().intValue(), iconSize.getSecond().intValue());
        } else {
            listView.setFootViewBgColor(0, 0);
        }
    }

    public final void notifyItemClicked(View view, boolean isPlayer, int position, Item item) {
        // Only a view that holds a video player is reported, through the adapter's video helper.
        VideoTabPlayer videoView = getVideoViewFromView(view);
        if (videoView != null) {
            if (adapter != null) {
                adapter.getVideoHelper().onItemAction(videoView, item, position, false, isPlayer, true);
            }
        }
    }

    /**
     * This and the following overrides are required by the implemented interfaces and do nothing
     * here.
     */
    @Override
    public void onEnterDarkDetailPageAnimStart() {
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
    }

    @Override
    public void refreshTopHeaderHeight() {
    }

    @Override
    public void videoInnerScreen() {
    }

    /**
     * A refresh that arrived while the page was not resumed and is applied later.
     */
    public class PendingRefreshState {
        public int pendingRefreshType;

        public PendingRefreshState(int type) {
            pendingRefreshType = type;
        }

        public void runPendingRefresh() {
            // Only types 3 (sticky restore) and 2 (scroll to top) are stored; any other type does
            // nothing.
            if (pendingRefreshType == 3) {
                runRestoreSticky(MainChannelListController.this);
            } else if (pendingRefreshType == 2) {
                scrollToPosition(0, 0);
            }
        }
    }

    public class FocusRefreshReceiver extends BroadcastReceiver {
        public FocusRefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebinds the whole list when the focus refresh action is received.
            if ("focus_refresh_news_list".equals(intent.getAction())) {
                onFocusRefresh();
            }
        }
    }

    /**
     * Updates the live status of list items when a rose live flag change is broadcast.
     */
    public class RoseLiveListFlagChangedReceiver extends BroadcastReceiver {
        public RoseLiveListFlagChangedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("rose_live_list_flag_change".equals(intent.getAction())) {
                String status = intent.getStringExtra("rose_live_flag");
                String itemId = intent.getStringExtra("rose_live_item_id");
                // A "-1" status, an empty id or a missing extra is ignored; otherwise the scan
                // stops at the first top-level item for which update returns true.
                if (status != null && itemId != null && !"-1".equals(status) && !"".equals(itemId)) {
                    int index = -1;
                    for (Item it : adapter.getItems()) {
                        index++;
                        if (it != null && update(status, itemId, it, index)) {
                            return;
                        }
                    }
                }
            }
        }

        public final boolean update(String status, String itemId, Item it, int index) {
            // A top-level id match updates and rebinds that item and returns true. A match inside
            // its news module updates the nested item and rebinds the parent, but returns false,
            // so the scan goes on.
            if (itemId.equals(it.getId())) {
                it.setRoseLiveStatus(status);
                if (adapter != null) {
                    adapter.insertAtIndex(index, it);
                    adapter.notifyDataChanged();
                    contentView.onItemUpdate(it);
                }
                return true;
            }
            if (it.getNewsModule() != null) {
                List<Item> newslist = it.getNewsModule().getNewslist();
                if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(newslist)) {
                    for (Item item : newslist) {
                        if (item == null || !itemId.equals(item.getId())) {
                            continue;
                        }
                        item.setRoseLiveStatus(status);
                        if (adapter != null) {
                            adapter.insertAtIndex(index, it);
                            adapter.notifyDataChanged();
                            contentView.onItemUpdate(it);
                        }
                    }
                }
            }
            return false;
        }
    }
}
