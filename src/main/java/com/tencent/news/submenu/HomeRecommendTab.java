/*
 * Manages one channel tab: a navigation bar with a channel bar and function buttons sits above a
 * pager of channel list pages. bindView must run first, because it finds the root layout,
 * navigation bar and pager that nearly every other method reads, and it installs the listeners and
 * callbacks. onPageCreateView then subscribes to the tab's ChannelLoader and to event streams, and
 * onPageDestroyView undoes that. Channel lists from the loader go through updateChannels, which
 * filters them, stamps the page key and hands them to refreshChannelBar to pick the selected
 * index. Page selection drives bar skin updates, scroll listener binding and the global video
 * player.
 */
package com.tencent.news.submenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.appstart.AppStartService;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.ChannelRefreshListener;
import com.tencent.news.channel.event.ChannelEvent;
import com.tencent.news.channel.event.ChannelStateEvent;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.config.ChannelBarConfigManager;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.framework.entry.ViewTransitionApi;
import com.tencent.news.global.provider.ValueSupplier;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPageCallbacks;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.list.framework.logic.layoutlimit.FixedHeightLimit;
import com.tencent.news.list.framework.logic.layoutlimit.HeightTrackingLimit;
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit;
import com.tencent.news.list.protocol.ChannelPageKeyHolder;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.log.LogFacade;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.publish.api.PublishEntry;
import com.tencent.news.publish.api.PublishViewFactory;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.FuncBtnType;
import com.tencent.news.qnchannel.api.IIconStyle;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.layoutlimit.SubmenuLayoutLimit;
import com.tencent.news.submenu.loader.ChannelLoader;
import com.tencent.news.submenu.navigation.ChannelNavigationBar;
import com.tencent.news.submenu.navigation.ChannelSkinBinder;
import com.tencent.news.submenu.navigation.NavCreator;
import com.tencent.news.submenu.navigation.TabIndexResolver;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.widget.TabFunctionButton;
import com.tencent.news.tad.business.manager.AdContextReceiver;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.ListScrollListenerHost;
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder;
import com.tencent.news.ui.module.core.ModuleFragmentHost;
import com.tencent.news.ui.module.event.StringEvent;
import com.tencent.news.ui.view.VideoLogicHelper;
import com.tencent.news.ui.view.RelativeLayoutWithDrawListener;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.user.growth.olympic.PushSilentCallback;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.video.api.VideoPlaybackManager;
import com.tencent.news.video.playlogic.VideoPlayLogic;
import com.tencent.news.weather.api.WeatherFetchApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the tab's ChannelLoader as a listener, so the loader pushes new channel lists
 * into onChannelsChanged between onPageCreateView and onPageDestroyView.
 */
public class HomeRecommendTab implements PageLifecycle, ChannelLoader.ChannelListener {
    /**
     * Built in bindView, with a fresh publish button lookup on every get(). It stays null until
     * bindView runs.
     */
    public ValueSupplier<TabFunctionButton> funcBtnProvider;

    /**
     * Filled in bindView through Services.getMayNull with a PublishViewFactory. That call receives
     * funcBtnProvider and the publish-visibility supplier, so both must exist first.
     */
    public PublishEntry mPublishEntry;

    /**
     * Taken from Services in bindView. Every use in this class checks it for null first.
     */
    @Nullable
    public ViewTransitionApi entryService;

    /**
     * Created lazily by getScrollListener and then shared by every page the pager selects.
     */
    public IListScrollListener mScrollListener;

    public ChannelPagerAdapter mChannelPagerAdapter;

    /**
     * Text of the last StringEvent seen. onChannelChanged uses it to run its service side effects
     * only when the channel id actually changes.
     */
    public String mLastChannelId;

    public RelativeLayoutWithDrawListener mRootLayout;

    public ChannelNavigationBar mNavigationBar;

    public ThemeableChannelView mChannelPager;

    /**
     * Built in initIndexResolver by the NavCreator service; switchToChannel uses it to map channel
     * keys to bar positions.
     */
    public TabIndexResolver mTabIndexResolver;

    /**
     * Video player container found from the context in initVideoPage. Every user checks it for
     * null.
     */
    @Nullable
    public VideoPage mVideoPage;

    public ChannelSkinBinder mSkinBinder;

    /**
     * Holds the RxEventHub subscription from onPageCreateView, cleared in onPageDestroyView.
     */
    public SubscriptionHelper mConfigSubscription;

    /**
     * Holds the StringEvent subscription from onPageCreateView, cleared in onPageDestroyView.
     */
    public SubscriptionHelper mChannelSubscription;

    @ChannelTabId
    public String mTabId;

    @Nullable
    public ChannelPageItem mPageItem;

    public ModuleFragmentHost mHost;

    /**
     * Only stores identity and collaborators. No view exists yet, so getContext and the pager
     * getters work only after bindView.
     */
    public HomeRecommendTab(@ChannelTabId @NonNull String tabId, @Nullable ChannelPageItem pageItem, @NonNull ModuleFragmentHost host) {
        this.mSkinBinder = new ChannelSkinBinder();
        this.mConfigSubscription = new SubscriptionHelper();
        this.mChannelSubscription = new SubscriptionHelper();
        this.mTabId = tabId;
        this.mPageItem = pageItem;
        this.mHost = host;
    }

    /**
     * Hands playback from the video page's logic to the given page logic. The only caller,
     * bindGlobalVideoPlayer, returns early when mVideoPage is null.
     */
    private void switchPlayback(VideoPlayLogic videoPlayLogic, VideoPlaybackManager videoPlaybackManager) {
        videoPlaybackManager.switchPlayback(this.mVideoPage.getVideoPageLogic(), videoPlayLogic, false);
    }

    /**
     * Walks every function-button type, reads this tab's configured icon style for it, and returns
     * the navigation bar's button for the first type whose style id is "publish_weibo". Returns
     * null when no type is configured that way.
     */
    private TabFunctionButton findPublishButton() {
        for (String type : FuncBtnType.Companion.getAllTypes()) {
            IIconStyle functionButton = ChannelDataHelper.getFunctionButton(getTabId(), type);
            if (functionButton != null && "publish_weibo".equals(functionButton.getTypeId())) {
                return this.mNavigationBar.getFuncBtn(type);
            }
        }
        return null;
    }

    /**
     * Predicate used by indexOfChannel to compare a wanted key with each model's channel key.
     */
    public static Boolean matchesChannelKey(String channelKey, IChannelModel iChannelModel) {
        return StringUtil.isEqualNonEmpty(channelKey, iChannelModel.getChannelKey());
    }

    /**
     * True only while the host is showing and the current publish button is visible. It is
     * evaluated on demand through getPublishVisibleProvider.
     */
    private Boolean isPublishButtonVisible() {
        return this.mHost.isShowing() && ViewUtils.isVisible(this.funcBtnProvider.get());
    }

    /**
     * Returns true only when the click was consumed: the style is "publish_weibo" and an entry
     * service exists. In that case the service starts a transition from the root layout and the
     * publish button. Every other case returns false.
     */
    private boolean onFuncBtnClick(IIconStyle iIconStyle) {
        if (iIconStyle == null) {
            return false;
        }
        if (!"publish_weibo".equals(iIconStyle.getTypeId())) {
            return false;
        }
        ViewTransitionApi viewTransitionApi = this.entryService;
        if (viewTransitionApi != null) {
            viewTransitionApi.startTransition(this.mRootLayout, this.funcBtnProvider.get(), getTabId());
            return true;
        }
        return false;
    }

    /**
     * The clicked position is ignored; the host is only told that the bar was clicked.
     */
    private void onChannelBarClick(int position) {
        this.mHost.onClickChannelBar();
    }

    private TabIndexResolver createIndexResolver(NavCreator navCreator) {
        return navCreator.create(getChannelPager());
    }

    private PublishEntry createPublishEntry(PublishViewFactory publishViewFactory) {
        return publishViewFactory.createPublishEntryView(this.mHost, this.mRootLayout, this.funcBtnProvider, getPublishVisibleProvider());
    }

    /**
     * Every page gets a top limit that tracks the navigation bar's height, whatever model or
     * fragment is passed.
     */
    private LayoutLimit createTopLayoutLimit(IChannelModel iChannelModel, BaseListFragment baseListFragment) {
        return new HeightTrackingLimit(this.mNavigationBar);
    }

    /**
     * Installed as the channel bar's visibility check in onPageCreateView and removed in
     * onPageDestroyView.
     */
    private boolean isChannelBarVisible() {
        return !ChannelBarConfig.isChannelManagerDisabled(getTabId());
    }

    /**
     * Refreshes the bar and reinstalls the bottom-limit function on the adapter.
     */
    private void onConfigChanged(RxEventHub rxEventHub) {
        getChannelBar().refresh();
        updateBottomLayoutLimit();
    }

    /**
     * Deletes the history record for the new channel id, then attaches the history view for it
     * when a context and root layout are available.
     */
    private void onHistoryChannelChanged(StringEvent stringEvent, HistoryManager historyManager) {
        historyManager.deleteRecord(stringEvent.getText());
        if (getContext() != null && this.mRootLayout != null) {
            historyManager.attachHistoryView(getContext(), this.mRootLayout, stringEvent.getText());
        }
    }

    public static void refreshPushSilent(PushSilentCallback pushSilentCallback) {
        pushSilentCallback.onCancel();
    }

    /**
     * Null or empty events are ignored. The five service calls run only when the id differs from
     * mLastChannelId. For example, events "a", "a", "b" trigger them for the first "a" and for "b"
     * only. The id is stored either way.
     */
    private void onChannelChanged(StringEvent stringEvent) {
        if (stringEvent != null && !StringUtil.isEmpty(stringEvent.getText())) {
            if (!stringEvent.getText().equals(this.mLastChannelId)) {
                Services.callMayNull(HistoryManager.class, historyManager -> onHistoryChannelChanged(stringEvent, historyManager));
                Services.callMayNull(ChannelApi.class, ChannelApi::dismissCityDialog);
                Services.callMayNull(WeatherFetchApi.class, WeatherFetchApi::cancelReminder);
                Services.callMayNull(ChannelRefreshListener.class, ChannelRefreshListener::onRefresh);
                Services.callMayNull(PushSilentCallback.class, pushSilentCallback -> refreshPushSilent(pushSilentCallback));
            }
            this.mLastChannelId = stringEvent.getText();
            isEntryActive();
        }
    }

    /**
     * Pages shown inside the activity with the submenu get the submenu limit. Everywhere else the bottom
     * limit is a fixed height of 0.
     */
    private LayoutLimit createBottomLayoutLimit(IChannelModel iChannelModel) {
        if (getContext() instanceof SubmenuMarker) {
            return new SubmenuLayoutLimit();
        }
        return new FixedHeightLimit(0);
    }

    /**
     * Pauses bar skins only when they are enabled, matching the resume in onShow.
     */
    @Override
    public void onHide() {
        if (isBarSkinEnabled()) {
            BarSkinManager.pauseSkin();
        }
    }

    @Override
    public void onPageCreateView() {
        // Installs the visibility check and registers with the loader before loading. loadChannels
        // then pushes the loader's current list straight through updateChannels.
        getChannelBar().getChannelBarConfig().setVisibilityCheck(() -> isChannelBarVisible());
        getChannelLoader().addListener(this);
        loadChannels();
        if (isGreyNavEnabled()) {
            // With grey navigation on, two skin keys are bound: a generic one and one suffixed
            // with the mapped tab id. For example, "tab2" gives "grey_top_nav" and
            // "grey_top_nav_tab2".
            String tabType = ChannelTabMapper.toTabId(getTabId());
            List<String> skinKeys = new ArrayList<>();
            skinKeys.add("grey_top_nav");
            skinKeys.add("grey_top_nav_" + tabType);
            this.mSkinBinder.bind(skinKeys, this.mNavigationBar);
        }
        this.mConfigSubscription.subscribe(RxEventHub.class, rxEventHub -> onConfigChanged(rxEventHub));
        this.mChannelSubscription.subscribe(StringEvent.class, stringEvent -> onChannelChanged(stringEvent));
    }

    @Override
    public void onPageDestroyView() {
        // Tears down what onPageCreateView set up: loader listener, skin binding, both
        // subscriptions and the bar's visibility check. It also drops cached news for the page
        // key.
        getChannelPager().reloadData();
        getChannelLoader().removeListener(this);
        if (isGreyNavEnabled()) {
            this.mSkinBinder.unRegister();
        }
        clearChannelPageCache();
        this.mConfigSubscription.clearSubscription();
        this.mChannelSubscription.clearSubscription();
        getChannelBar().getChannelBarConfig().setVisibilityCheck(null);
    }

    @Override
    public void onShow() {
        // Refreshes the bar on every show. Only the tab that maps to "tab3" opens the medal help.
        getChannelBar().refresh();
        if ("tab3".equals(ChannelTabMapper.toTabId(getTabId()))) {
            Services.call(MedalApi.class).openMedalHelp(getContext());
        }
        // Ends a running entry transition only when the service exists and the publish button is
        // visible.
        if (this.entryService != null && ViewUtils.isVisible(this.funcBtnProvider.get())) {
            this.entryService.endTransition();
        }
        if (isBarSkinEnabled()) {
            // After resuming skins, reapplies the skin for the pager's current position.
            BarSkinManager.resumeSkin();
            applyBarSkin(getChannelPager().getCurrentPosition());
        }
    }

    /**
     * Rebinds the global video player to whatever page the pager currently shows.
     */
    public void onSubPageShow() {
        bindGlobalVideoPlayer(getCurrentPage());
    }

    public final ChannelBar getChannelBar() {
        return this.mNavigationBar.getChannelBar();
    }

    public final ChannelLoader getChannelLoader() {
        return ChannelLoader.getInstance(getTabId());
    }

    public ChannelNavigationBar getNavigationBar() {
        return this.mNavigationBar;
    }

    /**
     * Reads the context from the root layout, so it needs bindView to have run.
     */
    public final Context getContext() {
        return this.mRootLayout.getContext();
    }

    /**
     * Null when there is no pager or the current page is not a BaseListFragment.
     */
    @Nullable
    public final IChannelModel getCurrentChannelModel() {
        ListPageHost currentPage = getCurrentPage();
        if (!(currentPage instanceof BaseListFragment)) {
            return null;
        }
        return ((BaseListFragment) currentPage).getChannelModel();
    }

    public ListPageHost getCurrentPage() {
        if (getChannelPager() == null) {
            return null;
        }
        return getChannelPager().getCurrentItem();
    }

    /**
     * The group id must be non-null because startsWith is called on it.
     */
    public final String getDefaultChannelId() {
        String groupId = ChannelDataHelper.getGroupId(getTabId());
        // Each later choice falls back to the one before it. A group starting with "group_video"
        // gives "news_video_child_newRecommend", "group_retui" gives "news_recommend_main",
        // "group_dongtaifollow" gives "news_news_follow", and any other group gives "".
        String videoDefault = groupId.startsWith("group_video") ? "news_video_child_newRecommend" : "";
        String retuiDefault = "group_retui".equals(groupId) ? "news_recommend_main" : videoDefault;
        String defaultChannel = "group_dongtaifollow".equals(groupId) ? "news_news_follow" : retuiDefault;
        // the remote config may override the built-in default for this group
        return RemoteValueConfig.getRemoteString(groupId + "_default_channel", defaultChannel);
    }

    /**
     * Creates one listener with empty callbacks on first use and returns that same instance
     * afterwards.
     */
    public final IListScrollListener getScrollListener() {
        if (this.mScrollListener == null) {
            this.mScrollListener = new IListScrollListener() {
                @Override
                public void onScroll(ViewGroup viewGroup, int i, int i2, int i3) {
                }

                @Override
                public void onScrollStateChanged(ViewGroup viewGroup, int i) {
                }

                @Override
                public void onScrolled(ViewGroup viewGroup, int i, int i2) {
                }
            };
        }
        return this.mScrollListener;
    }

    public final ThemeableChannelView getChannelPager() {
        return this.mChannelPager;
    }

    @NonNull
    public final ValueSupplier<Boolean> getPublishVisibleProvider() {
        // Each get() re-evaluates the host and button state instead of caching it.
        return () -> isPublishButtonVisible();
    }

    @ChannelTabId
    public final String getTabId() {
        return this.mTabId;
    }

    @Nullable
    public final ChannelPageItem getPageItem() {
        return this.mPageItem;
    }

    /**
     * True only when an entry service exists and reports itself active.
     */
    public boolean isEntryActive() {
        ViewTransitionApi viewTransitionApi = this.entryService;
        return viewTransitionApi != null && viewTransitionApi.isActive();
    }

    /**
     * Wires bar clicks, function-button clicks, pager scroll and selection callbacks, and a root
     * draw listener. It needs the navigation bar, pager and root layout from bindView.
     */
    public final void initListeners() {
        this.mNavigationBar.setChannelBarClickListener(position -> onChannelBarClick(position));
        this.mNavigationBar.setFuncBtnClickListener(iIconStyle -> onFuncBtnClick(iIconStyle));
        getChannelPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private void attachAdContext(AdContextReceiver adContextReceiver) {
                adContextReceiver.attachContext(HomeRecommendTab.this.getContext());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // ViewPager scroll states: 1 (dragging) marks the navigation origin as
                // "slideChannel", 0 (idle) tells the video page logic that scrolling stopped, and
                // 2 (settling) does nothing.
                if (i != 0) {
                    if (i == 1) {
                        ChannelNavigator.origin = "slideChannel";
                    }
                } else if (HomeRecommendTab.this.mVideoPage != null) {
                    HomeRecommendTab.this.mVideoPage.getVideoPageLogic().onScrollIdle();
                }
            }

            @Override
            public void onPageSelected(int i) {
                // getOrNull makes an out-of-range position yield null, which skips the refresh
                // report.
                IChannelModel channelModel = CollectionUtils.getOrNull(HomeRecommendTab.this.getChannelPager().getData(), i);
                if (HomeRecommendTab.this.mHost.getObserver() != null && channelModel != null) {
                    HomeRecommendTab.this.mHost.getObserver().reportTabRefresh(channelModel.getChannelKey());
                }
                // Gives any AdContextReceiver service this tab's context on each selection, then
                // reapplies the bar skin for the new position.
                ServiceLookup.consumeService(AdContextReceiver.class, adContextReceiver -> attachAdContext(adContextReceiver));
                if (HomeRecommendTab.this.isBarSkinEnabled()) {
                    HomeRecommendTab.this.applyBarSkin(i);
                }
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }
        });
        this.mRootLayout.addOnDispatchDrawListener(new ItemActionListener() {
            @Override
            public void onHide() {
                // Records a startup timing event, then starts app boot through AppStartService.
                StartupTimeTracker.getInstance()
                        .logEvent(StartupTimeTracker.BOOT_TEMP_TAG,
                        "HomeRecommendTabRoot onFirstDispatchDrawFinished");
                Services.instance();
                Services.get(AppStartService.class).startBoot();
            }

            @Override
            public void onShow() {
            }
        });
    }

    public final void initIndexResolver() {
        // The resolver is built by the NavCreator service from the channel pager.
        this.mTabIndexResolver = Services.getMayNull(NavCreator.class, navCreator -> createIndexResolver(navCreator));
    }

    public final void initPageSwitchCallback() {
        // The pager calls these hooks. On each selection the page gets the shared scroll listener
        // if it can take one, and the bar skin follows the new position.
        getChannelPager().setPageSwitchCallback(new ChannelPageCallbacks() {
            @Override
            public void bindGlobalVideoPlayer(Object obj) {
                HomeRecommendTab.this.bindGlobalVideoPlayer(obj);
            }

            @Override
            public int getCurrentItem() {
                return HomeRecommendTab.this.getChannelPager().getCurrentPosition();
            }

            @Override
            public void onPageSelected(Object obj, int i) {
                Object page = HomeRecommendTab.this.getChannelPager().getItem(i);
                if (page instanceof ListScrollListenerHost) {
                    ((ListScrollListenerHost) page).setOnListScrollListener(HomeRecommendTab.this.getScrollListener());
                }
                if (HomeRecommendTab.this.isBarSkinEnabled()) {
                    HomeRecommendTab.this.applyBarSkin(i);
                }
            }
        });
    }

    /**
     * Looks up the video player container for the current context; the result may be null.
     */
    public final void initVideoPage() {
        this.mVideoPage = VideoPlayerContainerFinder.getVideoPlayerContainer(getContext());
    }

    /**
     * The order matters. The root layout must be found before createChannelPager, because that
     * calls getContext. The pager must exist before bindViewPager and the init calls.
     * funcBtnProvider must exist before createPublishEntry, which receives it. initNavigationStyle
     * runs last, so its visibility choice wins.
     */
    public void bindView(View view) {
        this.mRootLayout = (RelativeLayoutWithDrawListener) view.findViewById(ViewIds.rootLayout);
        this.mNavigationBar = (ChannelNavigationBar) view.findViewById(ViewIds.navigationBar);
        this.mChannelPager = createChannelPager(view);
        if (!isBarSkinEnabled()) {
            this.mNavigationBar.enableSkin(false);
        }
        this.mNavigationBar.bindViewPager(getTabId(), getChannelPager());
        this.funcBtnProvider = createFuncBtnProvider();
        this.entryService = createEntryService();
        this.mPublishEntry = Services.getMayNull(PublishViewFactory.class, publishViewFactory -> createPublishEntry(publishViewFactory));
        initVideoPage();
        initPageSwitchCallback();
        initIndexResolver();
        initListeners();
        initNavigationStyle();
    }

    /**
     * Writes the page item's channel page key onto every model that implements
     * ChannelPageKeyHolder, changing the list's elements in place. It does nothing when there is
     * no page item, the list is empty or the key is empty.
     */
    public final void applyChannelPageKey(List<IChannelModel> list) {
        if (getPageItem() != null && !CollectionUtils.isEmpty(list)) {
            if (StringUtil.isEmpty(getPageItem().getChannelPageKey())) {
                return;
            }
            for (IChannelModel channelModel : list) {
                if (!(channelModel instanceof ChannelPageKeyHolder)) {
                    continue;
                }
                ((ChannelPageKeyHolder) channelModel).setChannelPageKey(getPageItem().getChannelPageKey());
            }
        }
    }

    /**
     * The host is passed as the parent fragment only when it is a BaseListFragment.
     * mChannelPagerAdapter is assigned before updateBottomLayoutLimit, which would otherwise do
     * nothing.
     */
    public ThemeableChannelView createChannelPager(View view) {
        ModuleFragmentHost host = this.mHost;
        BaseListFragment baseListFragment = host instanceof BaseListFragment ? (BaseListFragment) host : null;
        this.mChannelPagerAdapter = new ChannelPagerAdapter(getContext(), this.mHost.getChildFragmentManager(), baseListFragment, false);
        this.mChannelPagerAdapter.setTopLayoutLimitFunc((iChannelModel, listFragment) -> createTopLayoutLimit(iChannelModel, listFragment));
        updateBottomLayoutLimit();
        ViewPager viewPager = (ViewPager) view.findViewById(ViewIds.viewPager);
        viewPager.setTag("home_tab_view_pager");
        return new ChannelPager(this.mChannelPagerAdapter, viewPager);
    }

    /**
     * Busy when the current page is a FlagProvider reporting selected, otherwise when an entry
     * transition is active.
     */
    public boolean isPageBusy() {
        ListPageHost currentPage = getCurrentPage();
        if (currentPage instanceof FlagProvider && ((FlagProvider) currentPage).isSelected()) {
            return true;
        }
        return isEntryActive();
    }

    /**
     * Does nothing until createChannelPager has created the adapter.
     */
    public final void updateBottomLayoutLimit() {
        ChannelPagerAdapter channelPagerAdapter = this.mChannelPagerAdapter;
        if (channelPagerAdapter != null) {
            channelPagerAdapter.setBottomLayoutLimitFunc(iChannelModel -> createBottomLayoutLimit(iChannelModel));
        }
    }

    /**
     * The list is dropped, not queued, when the host has no activity, is not added, or the video
     * page fragment is showing. Otherwise hidden channels are filtered out, page keys are stamped
     * and the bar is refreshed. Tab id "tab2" then posts a ChannelEvent and "tab3" a
     * ChannelStateEvent.
     */
    public final void updateChannels(List<IChannelModel> list) {
        if (this.mHost.getActivity() != null && this.mHost.isAdded()) {
            VideoPage videoPage = this.mVideoPage;
            if (videoPage != null && videoPage.isFragmentShowing()) {
                return;
            }
            List<IChannelModel> visibleChannels = ChannelFilter.excludeHiddenChannels(list);
            applyChannelPageKey(visibleChannels);
            refreshChannelBar(visibleChannels);
            if ("tab2".equals(getTabId())) {
                RxBus.getInstance().post(new ChannelEvent());
            }
            if ("tab3".equals(getTabId())) {
                RxBus.getInstance().post(new ChannelStateEvent());
            }
        }
    }

    /**
     * An empty or null list leaves the bar and pager untouched.
     */
    public final void refreshChannelBar(List<IChannelModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // keep the current channel selected, otherwise fall back to the default one
        int index = -1;
        IChannelModel currentChannel = getCurrentChannelModel();
        if (currentChannel != null) {
            // For example, if "b" is selected and the new list is [a, b, c], the index is 1. If
            // "b" was removed, the default channel's index is used, and if that is also missing,
            // 0.
            index = indexOfChannel(list, currentChannel.getChannelKey());
        }
        if (index < 0) {
            index = indexOfChannel(list, getDefaultChannelId());
        }
        if (index < 0) {
            index = 0;
        }
        // The pager gets its data before the bar is rebuilt, and both are set to the same index.
        getChannelPager().setData(list);
        getChannelBar().initData(ChannelBarItemMapper.toChannelBarItems(list));
        getChannelBar().setActive(index);
        getChannelPager().setCurrentPage(index, false);
        LogFacade.info("RecommendChannel", "HomeRecommendTab channelBar refresh");
    }

    /**
     * Returns the resolver's index. With -1 (not found) the bar's active item is left unchanged.
     */
    public int switchToChannel(@NonNull String channelKey, @Nullable String subChannelKey) {
        int index = this.mTabIndexResolver.resolveIndex(channelKey, subChannelKey);
        if (index != -1) {
            getChannelBar().setActive(index);
        }
        return index;
    }

    /**
     * Pulls the loader's current channel list and applies it at once.
     */
    public final void loadChannels() {
        updateChannels(getChannelLoader().loadChannels());
    }

    /**
     * True when there is no page item or its red dot flag is set.
     */
    public final boolean isGreyNavEnabled() {
        return getPageItem() == null || getPageItem().isRedDotShown();
    }

    /**
     * Uses the same condition as isGreyNavEnabled. It guards pausing, resuming and applying bar
     * skins.
     */
    public final boolean isBarSkinEnabled() {
        return getPageItem() == null || getPageItem().isRedDotShown();
    }

    @Override
    public void onChannelsChanged(List<IChannelModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        updateChannels(list);
    }

    public void applyTheme() {
        getChannelPager().applyTheme();
    }

    /**
     * Without a page item the default style stays. An enabled page item hides the bar entirely (8
     * is View.GONE). Otherwise the bar is shown (0 is View.VISIBLE), the "center" bar config is
     * used when the red dot is off, and the top-left button appears when the item has a click
     * listener.
     */
    public final void initNavigationStyle() {
        if (getPageItem() == null) {
            return;
        }
        if (getPageItem().isEnabled()) {
            ViewUtils.setVisibility(this.mNavigationBar, 8);
            return;
        }
        ViewUtils.setVisibility(this.mNavigationBar, 0);
        if (!getPageItem().isRedDotShown()) {
            getChannelBar().setChannelBarConfig(ChannelBarConfigManager.findConfig("center"));
        }
        if (getPageItem().getClickListener() != null) {
            ViewUtils.setVisibility(this.mNavigationBar.getFuncBtnLeftTop(), 0);
            ViewUtils.setOnClickListener(this.mNavigationBar.getFuncBtnLeftTop(), getPageItem().getClickListener());
        }
    }

    /**
     * Does nothing when skins are disabled or the position is outside the pager data. Otherwise it
     * updates the skin config for this tab and channel key, then repaints the bar.
     */
    public final void applyBarSkin(int position) {
        if (!isBarSkinEnabled()) {
            return;
        }
        IChannelModel channelModel = CollectionUtils.getOrNull(getChannelPager().getData(), position);
        if (channelModel == null) {
            return;
        }
        BarSkinManager.updateConfig(getTabId(), channelModel.getChannelKey());
        getNavigationBar().applyBarSkin();
    }

    /**
     * A page that is not a BaseListFragment passes null video logic to the playback manager.
     */
    public final void bindGlobalVideoPlayer(Object page) {
        if (this.mVideoPage == null) {
            return;
        }
        VideoPlayLogic videoPlayLogic = page instanceof BaseListFragment ? VideoLogicHelper.getVideoLogic((BaseListFragment) page) : null;
        Services.callMayNull(VideoPlaybackManager.class, videoPlaybackManager -> switchPlayback(videoPlayLogic, videoPlaybackManager));
    }

    /**
     * Removes cached news only when the page item has a non-empty channel page key.
     */
    public final void clearChannelPageCache() {
        if (getPageItem() != null && !StringUtil.isEmpty(getPageItem().getChannelPageKey())) {
            NewsCacheManager.getInstance().removeCachesByChannel(getPageItem().getChannelPageKey());
        }
    }

    @Nullable
    public final ViewTransitionApi createEntryService() {
        return Services.get(ViewTransitionApi.class);
    }

    /**
     * Returns -1 for an empty list or key. Otherwise it returns the index
     * ListItemUtils.indexOfMatch reports for the first model whose key matches.
     */
    public final int indexOfChannel(List<IChannelModel> list, String channelKey) {
        if (!CollectionUtils.isEmpty(list) && !StringUtil.isEmpty(channelKey)) {
            return ListItemUtils.indexOfMatch(list, iChannelModel -> matchesChannelKey(channelKey, iChannelModel));
        }
        return -1;
    }

    /**
     * Runs findPublishButton on every get(), so the result follows the current navigation bar
     * configuration.
     */
    @NonNull
    public final ValueSupplier<TabFunctionButton> createFuncBtnProvider() {
        return () -> findPublishButton();
    }

    @Override
    public void onInitView(View view) {
        // Delegates to PageLifecycleHelper with this instance.
        PageLifecycleHelper.dispatchInitView(this, view);
    }

    @Override
    public void onParsePageIntent(Intent intent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, intent);
    }
}
