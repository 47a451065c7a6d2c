/*
 * Builds and runs the top navigation of the home news tab: the channel bar, the rolling
 * search-word box, the tab entry buttons, and a slide wrapper that swaps the channel pager for a
 * search panel. onInitView finds and wires the views, then registers a cache-clear receiver and
 * the RxBus subscriptions. bindChannelBarListeners adds click, slide and event handlers, and
 * prepareChannels gives the pager adapter its layout limits. Skin changes, page swipes and list
 * scrolling all go through adaptChannelBarImmersiveMode, which animates or sets the height of
 * topNavLayout and channelBarContainer. onShow, onHide and onDestroy pause, resume and release
 * this shared state.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.addon.NavBarSkinProvider;
import com.tencent.news.addon.PostTabEntry;
import com.tencent.news.addon.RightTopChannelFinder;
import com.tencent.news.addon.WeatherChannelObserver;
import com.tencent.news.api.UrlPrefixHolder;
import com.tencent.news.audio.AudioFloatManager;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.barskin.BarSkinBitmapCache;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinPicHelper;
import com.tencent.news.barskin.ChannelEmbeddedSkinManager;
import com.tencent.news.barskin.View.SkinNavBgView;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.channel.manager.ChannelPair;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channel.utils.ChannelRangeBarHelper;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.channelbar.ChannelBarRefreshType;
import com.tencent.news.command.NewsCommandCallback;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.config.api.rxevent.RxEventHub;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.cubetask.CubeTaskService;
import com.tencent.news.event.SplashDestroyEvent;
import com.tencent.news.framework.entry.ChannelBarApi;
import com.tencent.news.framework.entry.SplashAdApi;
import com.tencent.news.framework.entry.ViewTransitionApi;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.infalter.LayoutInflater2;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.framework.logic.layoutlimit.OffsetLimit;
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit;
import com.tencent.news.list.framework.logic.layoutlimit.HeightTrackingLimit;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.log.LogFacade;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.mainpage.tab.news.NewsTabDrawableRes;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.menusetting.api.MenuSettingApi;
import com.tencent.news.news.list.api.ListRefreshRequest;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnchannel.ChannelServiceLoader;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.view.vertical.FragmentCache;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.DoneEvent;
import com.tencent.news.rx.event.FlagPairEvent;
import com.tencent.news.rx.event.ParamsEvent;
import com.tencent.news.rx.event.TextEvent;
import com.tencent.news.rx.event.TitleEvent;
import com.tencent.news.search.SearchSchemeUtil;
import com.tencent.news.search.SearchTrackListener;
import com.tencent.news.search.api.SearchGuideController;
import com.tencent.news.search.utils.SearchBoxSkinUtils;
import com.tencent.news.search.utils.SearchThemeRes;
import com.tencent.news.shareprefrence.HomePrefs;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.submenu.ChannelBarListener;
import com.tencent.news.submenu.NewsTabListener;
import com.tencent.news.submenu.ChannelButtonApi;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelVisibilityConfig;
import com.tencent.news.submenu.FlagProvider;
import com.tencent.news.submenu.IntelliChannelKt;
import com.tencent.news.submenu.QnChannelBubbleTipService;
import com.tencent.news.submenu.TabRedDotRegistry;
import com.tencent.news.submenu.api.SubmenuApi;
import com.tencent.news.submenu.event.SubmenuEvent;
import com.tencent.news.submenu.loader.ChannelLoader;
import com.tencent.news.submenu.navigation.ChannelSkinBinder;
import com.tencent.news.submenu.navigation.LeftChannels;
import com.tencent.news.submenu.navigation.RightNavChannels;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.widget.TabEntryButton;
import com.tencent.news.system.ClearCacheReceiver;
import com.tencent.news.tad.business.manager.AdContextReceiver;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.ui.component.ComponentRes;
import com.tencent.news.ui.controller.ChannelBarTo7x24Manager;
import com.tencent.news.ui.guidemask.GuideMaskStub;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.listitem.ListItemDimens;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.ui.mainchannel.controller.ChannelEvent;
import com.tencent.news.ui.mainchannel.controller.ChannelHeaderAnimator;
import com.tencent.news.ui.module.core.FragmentManagerProvider;
import com.tencent.news.ui.module.event.StringEvent;
import com.tencent.news.ui.page.component.TopHeaderHost;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.search.SearchHeaderAnimator;
import com.tencent.news.ui.search.SearchEntryHelper;
import com.tencent.news.ui.search.guide.SearchFixedRollingWord;
import com.tencent.news.ui.search.guide.SearchRollingWords;
import com.tencent.news.ui.search.guide.SearchWordEvent;
import com.tencent.news.ui.search.guide.DoubleSearchWord;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.ui.view.channelbar.ChannelBarStyle;
import com.tencent.news.ui.view.skin.NavSkinDecoratorFunc;
import com.tencent.news.ui.view.skin.SkinHigherManager;
import com.tencent.news.user.growth.olympic.PushSilentCallback;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.HomeTabGuide;
import com.tencent.news.utils.NoopHolder;
import com.tencent.news.utils.view.ViewHelper;
import com.tencent.news.utils.debug.ApiEnvManager;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.other.ViewLayerUtils;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SearchLogUtil;
import com.tencent.news.utilshelper.RollingSearchWordHolder;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.news.widget.nb.adapter.KeywordRollingAdapter;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Home-tab content view that owns the channel bar and search header. It reports its own channels
 * to ChannelLoader listeners, answers FlagProvider.isSelected, and gives its top height through
 * TopHeaderHost from the value updateTopHeight stores in StateHolder.
 */
public class HomeChannelContentView extends HomeContentViewBase implements
    ChannelLoader.ChannelListener,
    FlagProvider,
    Marker,
    TopHeaderHost {

    /**
     * Static weak handle to the last channel bar bound in onInitView, so other code can reach the
     * bar without keeping this view alive; it is null until the first onInitView.
     */
    public static WeakReference<ChannelBar> channelBarRef;

    public SearchHeaderAnimator searchController;
    public Subscription searchGuideSubscription;
    @Nullable
    public ImageView channelBarBgImage;
    public ChannelHeaderAnimator channelBarController;
    public SkinNavBgView skinNavBgView;
    public RelativeLayout topNavLayout;
    // 频道条背景 view
    public SkinChannelBarBgView channelBarBgView;
    public ImageView channelEntryImage;
    @Nullable
    public ViewTransitionApi publishService;
    @Nullable
    public View searchBarView;
    @Nullable
    public PostTabEntry postTabEntry;
    /**
     * Channel key from the last StringEvent. onModuleEvent compares it with the next event to tell
     * whether the channel really changed.
     */
    public String currentChannelKey2;
    /**
     * Runs the change from base height to base plus header height for a skinned channel;
     * collapseAnimator runs the change back. Each one is released before the other starts.
     */
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    public IListScrollListener scrollListener;
    public IconFontView channelManageButton;
    public RelativeLayoutWithDrawListener drawListenerLayout;
    public ViewGroup channelBarContainer;
    public SearchWordMarqueeView searchWordMarquee;
    public KeywordRollingAdapter searchWordAdapter;
    public IconFontView searchIcon;
    public ViewGroup channelTabButtonContainer;
    public ChannelSkinBinder navSkinHelper = new ChannelSkinBinder();

    /**
     * Set by the cache-clear receiver while the page is hidden, and used up in onShow, where every
     * pager page is marked dirty once and the flag is cleared.
     */
    public boolean pendingRefreshOnShow = false;

    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    /**
     * Kept in a field so the splash handler in subscribeChannelBarEvents can cancel its own
     * subscription after its first use.
     */
    public Subscription channelBarEventSubscription = null;

    public IPreloadViewFactory listPreloadManager;

    /**
     * The preload factory is only checked for null in onCreateView, where it picks the inflater
     * that builds the layout.
     */
    public HomeChannelContentView(IPreloadViewFactory preloadViewFactory) {
        listPreloadManager = preloadViewFactory;
    }

    @Override
    public void onInitView() {
        // Builds the whole header in dependency order. The channel bar must be found in
        // initChannelBar before contentPager is bound to it, and topNavLayout, channelBarContainer
        // and contentView must exist before initChannelBarController and the height pass in
        // adaptChannelBarImmersive read them.
        StartupTimeTracker.getInstance()
            .logEvent(StartupTimeTracker.BOOT_TAG, "HomeChannelContentView initView start");
        searchController = new SearchHeaderAnimator(mContext, mRoot);

        channelBarContainer = (ViewGroup) mRoot.findViewById(ResIds.channelBarContainer);

        initChannelBarBg();

        setupTabEntryButtons();

        searchWordMarquee = (SearchWordMarqueeView) mRoot.findViewById(ResIds.searchWordMarquee);
        searchWordMarquee.setEnableHolidaySkin(true);
        searchWordAdapter = new KeywordRollingAdapter();
        searchWordMarquee.setAdapter(searchWordAdapter);

        searchIcon = (IconFontView) mRoot.findViewById(ResIds.searchIcon);
        searchBarView = mRoot.findViewById(NewsTabIdRes.searchBar);
        SearchBoxSkinUtils.applySearchBoxSkin(searchBarView);

        channelTabButtonContainer = (ViewGroup) mRoot.findViewById(ResIds.channelTabButtonContainer);

        channelBarBgImage = (ImageView) mRoot.findViewById(ResIds.channelBarBgImage);

        // The background image starts with no drawable. The container background then goes on the
        // image if the layout has one, otherwise on the tab button container; applyBarSkin repeats
        // the same two steps after each skin change.
        if (channelBarBgImage != null) {
            channelBarBgImage.setImageDrawable(null);
        }

        View bgTarget = channelBarBgImage;
        ChannelBarStyle.setContainerBackground(bgTarget == null ? channelTabButtonContainer : bgTarget, true);

        ChannelBarStyle.adaptGravity(channelTabButtonContainer);

        if (ClientExpHelper.useCommonNavMargin()) {
            ViewUtils.setRightMarginFromDimen(channelTabButtonContainer, ResourceIds.navBarMargin);
        } else {
            ViewUtils.setRightMarginFromDimen(channelTabButtonContainer, ResourceIds.channel_bar_margin);
        }

        // 导航类型 2 时隐藏搜索图标
        if (RemoteValueConfig.getNavType() == 2) {
            ViewUtils.setVisibilityValue(searchIcon, View.GONE);
            ViewUtils.setPaddingRight(channelTabButtonContainer, 0);
            ViewUtils.setLeftMarginFromDimen(searchWordMarquee, NewsTabDrawableRes.searchMarqueeMarginNoIcon);
        } else {
            ViewUtils.setVisibilityValue(searchIcon, View.VISIBLE);
            ViewUtils.setPaddingRight(channelTabButtonContainer, 0);
            ViewUtils.setLeftMarginFromDimen(searchWordMarquee, NewsTabDrawableRes.searchMarqueeMargin);
        }

        initChannelBar();
        drawListenerLayout = (RelativeLayoutWithDrawListener) mRoot.findViewById(ResIds.rootLayout);
        topNavLayout = (RelativeLayout) mRoot.findViewById(ResIds.topNavLayout);
        if (DeviceInfo2.needsLayerFix()) {
            ViewLayerUtils.setLayerEnabled(topNavLayout, false);
        }
        channelBarBgView = (SkinChannelBarBgView) mRoot.findViewById(ResIds.channelBarBg);

        // The nav skin binder gets two names, the shared "grey_top_nav" and a tab-specific one.
        // For tab key "x" the list is ["grey_top_nav", "grey_top_nav_x"].
        String tabKey = ChannelTabMapper.toTabId(getTabId());
        List<String> channelBarNames = new ArrayList<>();
        channelBarNames.add("grey_top_nav");
        channelBarNames.add("grey_top_nav_" + tabKey);
        navSkinHelper.bind(channelBarNames, topNavLayout);

        skinNavBgView = (SkinNavBgView) mRoot.findViewById(NewsTabIdRes.skinNavBg);
        contentView = mRoot.findViewById(ResIds.contentLayout);
        channelManageButton = (IconFontView) mRoot.findViewById(NewsTabIdRes.channelManageButton);
        HomeSearchViewSlideWrapper searchSlideWrapper =
            (HomeSearchViewSlideWrapper) mRoot.findViewById(NewsTabIdRes.slideWrapper);
        slideWrapper = searchSlideWrapper;
        if (searchSlideWrapper != null) {
            searchSlideWrapper.applyTheme();
            slideWrapper.enableIntercept(PersonalizedSwitchManager.isPersonalizedSwitchOpen());
        }
        // The slide wrapper reads the child fragment manager through a provider, so it gets the
        // manager only when it needs one and not at binding time.
        slideWrapper.setChildFragmentManagerProvider(new FragmentManagerProvider() {
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }
        });
        contentPager = (HomeContentViewPager) mRoot.findViewById(ResIds.contentViewPager);
        channelBar.bindViewPager(contentPager);
        ViewHelper.register(slideWrapper);
        ViewHelper.register(contentPager);

        slideWrapper.setSlideView(contentPager);

        channelEntryImage = (ImageView) mRoot.findViewById(ResIds.channelEntryImage);
        ChannelBarStyle.bindEntryIcon(channelManageButton, channelEntryImage);

        // The weak reference is refreshed on each onInitView, so it follows the newest channel bar
        // instance.
        channelBarRef = new WeakReference<>(channelBar);

        initExtraViews();
        initChannelBarController();
        super.onInitView();

        // An empty key with no animation sets topNavLayout and channelBarContainer straight to
        // their starting heights. updateTopHeight then stores the top bar height that getTopHeight
        // returns.
        adaptChannelBarImmersive("", false, false);
        updateTopHeight();

        StartupTimeTracker.getInstance()
            .logEvent(StartupTimeTracker.BOOT_TAG, "HomeChannelContentView initView end");

        // The receiver is unregistered and set to null in onDestroy, and it is only registered
        // here, so each init pairs with one teardown.
        IntentFilter clearCacheFilter = new IntentFilter("com.tencent.news.clear.cache");
        clearCacheReceiver = new ClearCacheReceiver(new ClearCacheReceiver.OnCacheClearedListener() {
            @Override
            public void onCacheCleared() {
                // The same broadcast is handled two ways. A visible page dirties every pager page
                // right away; a hidden page sets pendingRefreshOnShow, and onShow does the
                // dirtying later.
                if (isShowing()) {
                    // 当前页面活跃状态，立即标记所有子页面需要刷新
                    if (null != pagerAdapter) {
                        pagerAdapter.markAllDirty();
                    }
                } else {
                    // 后台状态，标记等待刷新，返回页面时刷新
                    pendingRefreshOnShow = true;
                }
            }
        });
        BroadcastReceiverMonitor.registerReceiver(mContext, clearCacheReceiver, clearCacheFilter);

        // Each SubmenuApi event on this helper asks the current list to refresh through
        // postChannelRefreshEvent. The helper's subscriptions are cleared at the start of
        // onDestroy.
        subscriptionHelper.subscribe(SubmenuApi.class, new Action1<SubmenuApi>() {
            @Override
            public void call(SubmenuApi event) {
                postChannelRefreshEvent();
            }
        });

        // The null check keeps one search-word subscription even if onInitView runs more than
        // once. onDestroy unsubscribes it and sets it back to null.
        if (searchGuideSubscription == null) {
            searchGuideSubscription =
                RxBus.getInstance().toObservable(SearchWordEvent.class).subscribe(event -> onSearchGuideEvent(event));
        }

        // When the search guide service exists, its rolling words are turned off at init.
        Services.callMayNull(SearchGuideController.class, service -> setSearchVisible(service));

        subscribeChannelEvents();

        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                handlePageScroll(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // When the tall skinned header is enabled, picking a page sets the header height
                // for the new channel with no animation. For channels without the tall header, the
                // channel skin is then posted through registerSkinCallback.
                if (SkinHigherManager.shouldShowHeight()) {
                    adaptChannelBarImmersive(getCurrentChannelKey(), false, false);
                    if (!SkinHigherManager.isHigherForChannel(getCurrentChannelKey())) {
                        registerSkinCallback();
                    }
                }

                Services.callMayNull(AdContextReceiver.class, holder -> holder.attachContext(mContext));

                Services.callMayNull(HistoryManager.class, manager -> {
                    manager.release();
                    // Any history view is released on every page change, and one is attached again
                    // only when a context exists and the root view is not a
                    // RelativeLayoutWithDrawListener.
                    if (getContext() != null && !(getRootView() instanceof RelativeLayoutWithDrawListener)) {
                        manager.attachHistoryView(getContext(), (ViewGroup) getRootView(), getRootTabId());
                    }
                });
                Services.callMayNull(PushSilentCallback.class, tushService -> {
                    tushService.onCancel();
                });

                // 切频道关闭用户城市选择浮层
                Services.callMayNull(ChannelApi.class, ChannelApi::dismissCityDialog);
            }

            // Shrinks the tall header while a swipe is under way and brings it back near a page
            // boundary. Dragging toward the next page reports position equal to the current item,
            // so an offset above 0.1 shrinks it: at current item 3, an offset of 0.05 keeps it and
            // 0.3 shrinks it. Dragging back reports the previous position, so offsets strictly
            // between 0 and 0.9 shrink it; 0.95 means almost back on page 3, so it is restored.
            private void handlePageScroll(int position, float positionOffset, int positionOffsetPixels) {
                if (!SkinHigherManager.shouldShowHeight()) {
                    return;
                }

                SkinHigherManager.INSTANCE.log("channel " + getCurrentChannelKey() + " position " + position + " positionOffset "
                    + positionOffset + " positionOffsetPixels " + positionOffsetPixels
                );

                if (position == contentPager.getCurrentItem()) {
                    // 当前item还没有滑完
                    if (positionOffset > 0.1) {
                        resetChannelBarSkin();
                    } else {
                        restoreChannelBarSkin();
                    }
                } else {
                    // 下一个 item
                    if (positionOffset > 0 && positionOffset < 0.9) {
                        resetChannelBarSkin();
                    } else {
                        restoreChannelBarSkin();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The menu-setting lifecycle, if the service exists, gets findChannelItemPair as a lazy
        // lookup, so the channel view is searched for only when the lifecycle asks.
        registerPageLifecycleBehavior(Services.getMayNull(MenuSettingApi.class,
            service -> service.createViewLifecycle(this::findChannelItemPair)));

        new ElementReporter.ElementReporterBuilder()
            .setElementWithId(channelTabButtonContainer, "em_tab_btn")
            .report();
        new ElementReporter.ElementReporterBuilder()
            .setElementWithId(channelManageButton, "em_channel_manage")
            .setEnableExposure(true)
            .report();
    }

    /**
     * Called for every SearchWordEvent. It reads the current rolling words again from the guide
     * service and does nothing when the service or its words are missing. The word colors are
     * always applied first. Then either one fixed word or the rotating list is shown, never both.
     */
    public final void onSearchGuideEvent(SearchWordEvent event) {
        SearchRollingWords searchRollingWords =
            Services.getMayNull(SearchGuideController.class, SearchGuideController::getRollingWords);
        if (searchRollingWords != null) {
            applySearchWordColors(searchRollingWords.getSearchWordColorInt(), searchRollingWords.getSearchWordNightColorInt());
            boolean isFixSearchDisplay = false;
            // 优先展示处于有效期内的固定搜索词
            if (!CollectionUtils.isEmpty(searchRollingWords.fixed)) {
                for (SearchFixedRollingWord fixedRollingWord : searchRollingWords.fixed) {
                    // Fixed-word times are in seconds and are scaled to milliseconds, and both
                    // ends count as in range. startTime 1000 and endTime 2000 match any current
                    // time from 1,000,000 through 2,000,000 ms. The first match in list order
                    // wins.
                    if (fixedRollingWord != null
                        && !StringUtil.isBlank(fixedRollingWord.word)
                        && fixedRollingWord.startTime * 1000L <= System.currentTimeMillis()
                        && fixedRollingWord.endTime * 1000L >= System.currentTimeMillis()) {
                        searchWordMarquee.setFixWord(fixedRollingWord.word);
                        isFixSearchDisplay = true;
                        break;
                    }
                }
            }

            // Without an active fixed word, the adapter is updated only when the alternate list is
            // not empty. The marquee still gets the current channel id, and search clicks are
            // bound only outside the shuffling experiment group.
            if (!isFixSearchDisplay) {
                if (!CollectionUtils.isEmpty(searchRollingWords.alternate)) {
                    searchWordAdapter.updateWords(
                        searchRollingWords,
                        searchRollingWords.isInShufflingExpGroup(),
                        getCurrentChannelKey(),
                        event.isImmediatelyRollingNext(),
                        event.isIgnoreMinDisplayInterval(),
                        event.getInterval()
                    );
                    SearchLogUtil.logWarning("HomeChannelContentView",
                        String.format(Locale.CHINA, "更新搜索词%d条", searchRollingWords.alternate.size()));
                }

                searchWordMarquee.setChannelId(getCurrentChannelKey());
                if (!searchRollingWords.isInShufflingExpGroup()) {
                    SearchEntryHelper.bindSearchClick(mContext, searchWordAdapter, searchWordMarquee);
                }
            }
        }
    }

    @Override
    public void onPageCreateView() {
        StartupTimeTracker.getInstance()
            .logEvent(StartupTimeTracker.BOOT_TAG, "HomeChannelContentView onPageCreateView start");
        super.onPageCreateView();
        reportChannelListIfNewDay();

        RedDotManager.getInstance().addView(11, channelEntryImage);
        StartupTimeTracker.getInstance()
            .logEvent(StartupTimeTracker.BOOT_TAG, "HomeChannelContentView onPageCreateView end");

        getLeftChannelLoader().addListener(this);
        getUserChannelLoader().addListener(this);
    }

    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        getLeftChannelLoader().removeListener(this);
        getUserChannelLoader().removeListener(this);
    }

    /**
     * Each loader is looked up by a fixed key every time, so adding and removing the listener
     * always hit the same shared instance.
     */
    public final ChannelLoader getLeftChannelLoader() {
        return ChannelLoader.getInstance("left_channels");
    }

    public final ChannelLoader getUserChannelLoader() {
        return ChannelLoader.getInstance("user_channels");
    }

    @Override
    public void onChannelsChanged(List<IChannelModel> channels) {
        refreshChannelBar();
    }

    @Override
    public boolean isSelected() {
        if (pagerAdapter != null) {
            BaseListFragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof FlagProvider && ((FlagProvider) fragment).isSelected()) {
                return true;
            }
        }

        return hasGroupPublishEntry();
    }

    /**
     * Finds the channel bar view of the newest algorithm-recommended channel; a debug switch
     * forces "news_news_top". It returns null when no id is found or the bar has no view for it,
     * so the caller gets a view and its id together or nothing.
     */
    private Pair<View, String> findChannelItemPair() {
        String id = IntelliChannelKt.findLatestAlgRecChannel();
        if (ApiEnvManager.isDebugChannelGuide()) {
            id = "news_news_top";
        }

        if (TextUtils.isEmpty(id)) {
            return null;
        }

        View view = channelBar.findChannelItemView(id);
        if (view == null) {
            return null;
        }

        return new Pair<>(view, id);
    }

    @Override
    public List<IChannelModel> getPrimaryChannels() {
        return LeftChannels.getLeftChannels();
    }

    @Override
    public List<IChannelModel> getSecondaryChannels() {
        return RightNavChannels.getSortedChannels();
    }

    /**
     * Stops the cube task, then opens search with a scheme built from the clicked double word's
     * query source and trace id, the item data id and position, the "header" entry marker and the
     * current channel key.
     */
    private void openSearchWordRoute(DoubleSearchWord word, String dataId, String position) {
        Services.callMayNull(CubeTaskService.class, CubeTaskService::stop);
        QNRouter.build(mContext, SearchSchemeUtil.buildSearchScheme("",
                word.getSecondWordQueryFrom(), dataId, position, word.getTraceId(), "",
                "header", "", "", "", getCurrentChannelKey()))
            .jump();
    }

    /**
     * The tracker is optional. With no SearchTrackListener registered, the recommended-query
     * exposure is not reported.
     */
    private void reportRecommendQuery(String channelId, String query) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("queryFrom", query);

        SearchTrackListener tracker = Services.get(SearchTrackListener.class);
        if (tracker != null) {
            tracker.onSearchReport("recommend_query_exp", channelId,
                getCurrentChannelKey(), extra);
        }
    }

    private void onChannelConfigEvent(RxEventHub event) {
        refreshChannelBarAndSkin();
    }

    private void onCloseActionClicked(View v) {
        collapseChannelBarDelayed();
    }

    private void onChannelManageClicked(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        openChannelSettings();
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Hides the left-top entry when the client experiment asks for it, then rebuilds the manage
     * button so it follows any skin or mode change that came with the event.
     */
    private void onChannelConfigChanged(RxEventHub event) {
        if (ClientExpHelper.isLeftTopEntryHidden()) {
            ViewUtils.setVisibleOrGone(view(NewsTabIdRes.leftTopEntry), false);
        }

        updateNavButton();
    }

    public static void logSelectedChannel(ChannelEvent event, ChannelLogger logger) {
        logger.logDebug("Operator", "选中频道：%s", event.getChannelName());
    }

    /**
     * Events with an empty channel name are dropped. Otherwise the channel is selected 200 ms
     * later on the task dispatcher and the selection is restored right after, and the choice is
     * logged through the channel logger.
     */
    private void onChannelSelected(ChannelEvent event) {
        if (TextUtils.isEmpty(event.getChannelName())) {
            return;
        }

        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectChannelByKey(event.getChannelName());
                restoreChannelSelection();
            }
        }, 200L);

        ChannelServiceLoader.withLogger(logger -> logSelectedChannel(event, logger));
    }

    private void updateHistoryView(StringEvent event, HistoryManager manager) {
        manager.deleteRecord(event.getText());
        if (getContext() != null) {
            manager.attachHistoryView(getContext(), (ViewGroup) getRootView(), getRootTabId());
        }
    }

    /**
     * History and push cleanup run only when a previous key exists and differs from the new one.
     * The first event, or a repeat of the same key, only stores the key.
     */
    private void onModuleEvent(StringEvent event) {
        if (!TextUtils.isEmpty(currentChannelKey2) && !currentChannelKey2.equals(event.getText())) {
            Services.callMayNull(HistoryManager.class, manager -> updateHistoryView(event, manager));
            Services.callMayNull(PushSilentCallback.class, tushService -> dismissOlympicTaskOnChannelEvent(tushService));
        }
        currentChannelKey2 = event.getText();
        hasGroupPublishEntry();
    }

    /**
     * Builds a one-item channel list from the event's name and count and gives it to the default
     * channel entry with type 2 and a source tag of "HomeInsertChannel_" plus the label. The bar
     * is rebuilt, and when the event is enabled the channel is selected on a later dispatcher
     * pass, after the rebuild. Each ParamsEvent also reaches the ReplaceChannelAction subscriber
     * set up in subscribeFragmentEvents.
     */
    private void onInsertChannelEvent(ParamsEvent event) {
        List<ChannelPair<String, Integer>> list = new ArrayList<>();

        list.add(new ChannelPair<>(event.getName(), Integer.valueOf(event.getCount())));
        ChannelEntryHolder.getDefaultEntry().updateChannels(list, 2, "HomeInsertChannel_" + event.getLabel());

        refreshChannelBar();

        if (event.isEnabled()) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    selectChannelByKey(event.getName());
                    restoreChannelSelection();
                }
            });
        }
    }

    private void onUtilEvent(NoopHolder event) {
        onChannelChanged(activeIndex);
    }

    /**
     * Uses the base-class currentChannelKey field, not the pager position that
     * getCurrentChannelKey reads. A null key counts as not skinned.
     */
    public final boolean isChannelBarSkinned() {
        String channelKey = currentChannelKey;
        return channelKey != null ? ChannelDataHelper.hasChannelBarSkin(channelKey) : false;
    }

    public static void dismissOlympicTask(PushSilentCallback tushService) {
        tushService.onCancel();
    }

    public static void dismissOlympicTaskOnChannelEvent(PushSilentCallback tushService) {
        tushService.onCancel();
    }

    public static void setSearchVisible(SearchGuideController service) {
        service.setRollingWordsEnabled(false);
    }

    @Override
    public void applyBarSkin() {
        boolean isChannelBarSkinned = isChannelBarSkinned();
        if (BarSkinManager.isSkinActive()) {
            refreshSearchTextColor();
            BarSkinPicHelper.applySkin("top_red_dot_for_home_tab", channelEntryImage, ComponentRes.channelEntryBg);
            updateSearchIconSkin();
            if (!isChannelBarSkinned) {
                setImmersiveMode2(mContext, isNavSkinExpanded());
            }
            if (ChannelEmbeddedSkinManager.isEmbeddedSkinAllowed(getTabId(), getCurrentChannelKey())) {
                SkinHelper.setViewBackgroundRes(topNavLayout, ResColors.transparent);
            }
        } else {
            if (!isChannelBarSkinned && !ChannelEmbeddedSkinManager.isEmbeddedSkinAllowed(getTabId(), getCurrentChannelKey())) {
                SkinHelper.setViewBackgroundRes(topNavLayout, ResColors.navBackground);
            } else {
                SkinHelper.setViewBackgroundRes(topNavLayout, ResColors.transparent);
            }
            SkinHelper.setViewBackgroundRes(channelEntryImage, ComponentRes.channelEntryBg);
            SkinHelper.setTextColorRes(searchIcon, getSearchIconColor());
            if (!isChannelBarSkinned) {
                setImmersiveMode2(mContext, themeSettingsHelper.isNightMode());
            }
        }

        // Runs after both branches, so for a channel with its own bar skin the status bar is
        // always set to non-immersive last.
        if (isChannelBarSkinned) {
            setImmersiveMode2(mContext, false);
        }

        BarSkinManager.isSkinActive();
        ListViewHelper.setViewVisible(contentView, true);

        updateNavButton();

        // The rebuild of the bar for the new skin, the background reset, updateChannelBg and the
        // red dot refresh all come after the immersive choice, so every header part ends up on the
        // same skin state.
        if (channelBar != null) {
            channelBar.refresh(ChannelBarRefreshType.SKIN);
        }

        if (channelBarBgImage != null) {
            channelBarBgImage.setImageDrawable(null);
        }
        SearchBoxSkinUtils.applySearchBoxSkin(searchBarView);
        // 更换频道bar背景
        View bgTarget = channelBarBgImage;
        ChannelBarStyle.setContainerBackground(bgTarget == null ? channelTabButtonContainer : bgTarget, true);

        updateChannelBg();
        TabRedDotRegistry.refreshSkinAll();

        if (postTabEntry != null) {
            postTabEntry.applySkin();
        }
    }

    @Override
    public int getTopHeight() {
        // Returns the shared height that updateTopHeight wrote; until updateTopHeight runs, it is
        // whatever StateHolder held before.
        return StateHolder.state;
    }

    public boolean isImmersiveEnabled() {
        // Casts the context without a check, so the hosting context must be a MainActivityHost.
        return ((MainActivityHost) mContext).isImmersiveEnabled();
    }

    @Override
    public String getOperationTabId() {
        return "news_news";
    }

    @Override
    public String getTabId() {
        return "news_news";
    }

    @Override
    public void refreshData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The container is ignored and the layout is inflated detached, through the preload
        // inflater when a preload factory was given and the plain inflater otherwise.
        return listPreloadManager != null
            ? LayoutInflater2.inflate2(inflater, getLayoutResId(), null, false)
            : inflater.inflate(getLayoutResId(), null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        new WeakReference<>(this);
        StartupTimeTracker.getInstance()
            .logEvent(StartupTimeTracker.BOOT_TAG, "HomeChannelContentView onCreateView start");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        StartupTimeTracker.getInstance()
            .logEvent(StartupTimeTracker.BOOT_TAG, "HomeChannelContentView onCreateView end");
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public boolean useLayoutInflater() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Teardown undoes onInitView and the page setup: helper subscriptions, the cache receiver,
        // the search-word subscription, red dot id 11 and the tab red dots are all released. The
        // fragment cache is cleared, and a SplashDestroyEvent carrying the current navigator
        // channel is posted before the base class is destroyed.
        subscriptionHelper.clearSubscription();

        if (clearCacheReceiver != null) {
            BroadcastReceiverMonitor.unregisterReceiver(mContext, clearCacheReceiver);
            clearCacheReceiver = null;
        }

        if (searchGuideSubscription != null) {
            searchGuideSubscription.unsubscribe();
            searchGuideSubscription = null;
        }

        RedDotManager.getInstance().clearViews(11);

        TabRedDotRegistry.unregisterAll();

        FragmentCache.clearCache();

        RxBus.getInstance().post(new SplashDestroyEvent(ChannelNavigator.currentChannel));
        super.onDestroy();

        // These run after super.onDestroy and free process-wide state: the bar skin bitmap cache,
        // the nav skin binding, the weather observer and the post tab entry's channel observer.
        // The nav skin provider also prefetches for later use.
        BarSkinBitmapCache.getInstance().clearCache();

        navSkinHelper.unRegister();

        NavBarSkinProvider.prefetch();
        WeatherChannelObserver.unregister();

        if (postTabEntry != null) {
            postTabEntry.unregisterChannelObserver();
        }
    }

    @Override
    public void onHide() {
        // Leaving the tab hides the audio float view, pauses the search marquee, cancels the push
        // callback and tells the tab guide.
        super.onHide();

        HomePrefs.onHomeHide();

        AudioFloatManager.getInstance().hideFloatView();

        pauseSearchWord();
        Services.callMayNull(PushSilentCallback.class, tushService -> dismissOlympicTask(tushService));
        HomeTabGuide.onHide();
    }

    @Override
    public void onShow() {
        super.onShow();

        // Finishes a cache clear that arrived while the page was hidden.
        if (pendingRefreshOnShow) {
            if (null != pagerAdapter) {
                pagerAdapter.markAllDirty();
            }

            pendingRefreshOnShow = false;
        }

        // 当前频道不是视频频道时，清除视频浮窗数据
        final String channelKey =
            channelModels != null && activeIndex >= 0 && activeIndex < channelModels.size()
                ? channelModels.get(activeIndex).getChannelKey() : null;
        // The video float item is cleared only when the active index points to a known channel
        // other than "news_video_top". A missing or out-of-range index leaves it alone.
        if (channelKey != null && !channelKey.equals("news_video_top")) {
            VideoItemUtils.currentItem = null;
        }
        resumeSearchWord();

        boolean isChannelBarSkinned = isChannelBarSkinned();
        // isDataReady mirrors whether the search panel was open after the last slide. With a skin
        // active, an open panel or a channel without its own bar skin follows isNavSkinExpanded. A
        // closed panel on a channel with its own skin turns immersive mode off. Any other case
        // keeps the current mode.
        if (BarSkinManager.isSkinActive() && (isDataReady || !isChannelBarSkinned)) {
            setImmersiveMode2(mContext, isNavSkinExpanded());
        } else if (!isDataReady && isChannelBarSkinned) {
            setImmersiveMode2(mContext, false);
        }

        showPrivacyGuideIfNeeded();

        TabRedDotRegistry.restoreAll();

        if (postTabEntry != null) {
            postTabEntry.refresh();
        }

        Services.callMayNull(ChannelApi.class, ChannelApi::refreshChannels);
        HomeTabGuide.onShow(channelManageButton);
    }

    public int getLayoutResId() {
        return NewsTabLayoutRes.homeChannelContent;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T view(@IdRes int id) {
        return (T) mRoot.findViewById(id);
    }

    @Override
    public void bindChannelBarListeners() {
        super.bindChannelBarListeners();

        // A close action on the slide wrapper collapses it after 200 ms. The manage button opens
        // channel settings between the two event-collector calls, so the click is reported around
        // the navigation.
        slideWrapper.setOnCloseAction(v -> onCloseActionClicked(v));
        channelManageButton.setOnClickListener(
            v -> onChannelManageClicked(v)
        );

        SlideViewBinder.bindSlideListener(contentPager, slideWrapper);

        slideWrapper.addOnSlideViewScrollListener(
            new InterceptionViewSlideWrapper.OnSlideViewScrollListener() {
                @Override
                public void onBeforeScrollStart(boolean toSearch) {
                    SearchEntryHelper.handleVideoPageSwitch(toSearch, getVideoPlayerViewContainer());
                }

                @Override
                public void onScrollChange(boolean expand, int lastDirection, float translationX, float progress) {
                    // Each scroll frame moves the nav bar sideways by the same amount and drives
                    // the search header with progress from 0 to 1. With no skin active, the
                    // content fades too, to alpha 1 minus progress: a progress of 0.25 gives alpha
                    // 0.75.
                    SearchEntryHelper.handleVideoSlide(expand, getVideoPlayerViewContainer(), progress);
                    ViewUtils.setTranslationXValue(topNavLayout, translationX);
                    // 非换肤处理
                    if (!BarSkinManager.isSkinActive()) {
                        ViewUtils.setAlphaAndVisibility(contentView, 1f - progress);
                    }
                    searchController.applyProgress(progress);
                }

                @Override
                public void onAfterScrollFinished(boolean userDriven, int direction, boolean isExpand) {
                    // An expanded end state means the search panel is open: the cube task stops,
                    // the search is reported and the channel list is hidden. A collapsed end state
                    // brings back the active channel, shows the channels and resets the URL
                    // prefix.
                    if (isExpand) {
                        Services.callMayNull(CubeTaskService.class, CubeTaskService::stop);
                        RxBus.getInstance().post(new FlagPairEvent(false, false));

                        // 记录用户操作
                        UserOperationRecorder.record(HomeChannelContentView.this, UserOperationRecorder.ActionType.showSearch);

                        if (getCurrentContentSubView() != null) {
                            getCurrentContentSubView().onSearchPanelExpanded();
                        }

                        searchController.reportClick();

                        NewsTabListener.setChannelsVisible(false, ChannelTabId.Companion.getDefaultTabId());
                        RxBus.getInstance().post(new GuideMaskStub());
                    } else {
                        activateChannelBar();
                        // 记录用户操作
                        UserOperationRecorder.record(HomeChannelContentView.this, UserOperationRecorder.ActionType.showChannel);

                        if (getCurrentContentSubView() != null) {
                            getCurrentContentSubView().onSearchPanelClosed();
                        }

                        searchController.reportExpose();

                        NewsTabListener.setChannelsVisible(true, ChannelTabId.Companion.getDefaultTabId());

                        UrlPrefixHolder.reset();
                    }

                    // This is the only place that writes isDataReady, so onShow later reads it as
                    // "the search panel was open".
                    isDataReady = isExpand;

                    SearchEntryHelper.handleSearchPageSwitch(isExpand, getVideoPlayerViewContainer());
                    boolean isChannelBarSkinned = isChannelBarSkinned();
                    // 换肤处理
                    if (BarSkinManager.isSkinActive() && (isExpand || !isChannelBarSkinned)) {
                        setImmersiveMode2(mContext, isNavSkinExpanded());
                    } else if (!isExpand && isChannelBarSkinned) {
                        setImmersiveMode2(mContext, false);
                    }

                    SearchEntryHelper.setSearchPageVisible(isExpand);
                    // Only a finger-driven slide that ends open in direction 1 counts as a
                    // slide-open report; programmatic expansion is not reported.
                    if (userDriven && isExpand && direction == 1) {
                        SearchEntryHelper.reportSlideOpen();
                    }

                    // Ads on the channel fragment are told the page is visible when search is
                    // closed and hidden when it is open.
                    AbsChannelBaseFragment fragment = channelFragment;
                    if (fragment != null) fragment.onPageShowOrHideForAd(!isExpand);
                }
            });

        subscribeChannelBarEvents();

        // A done event opens the search panel at once; any other value brings back the active
        // channel. Events arriving before the slide wrapper exists are ignored.
        RxBus.getInstance().toObservable(DoneEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new Action1<DoneEvent>() {
                @Override
                public void call(DoneEvent event) {
                    if (slideWrapper != null && event != null) {
                        if (event.isDone()) {
                            slideWrapper.immediateExpand();
                        } else {
                            activateChannelBar();
                        }
                    }
                }
            });

        subscribeFragmentEvents();

        Action1<TextEvent> onTextAction = new Action1<TextEvent>() {
            @Override
            public void call(TextEvent event) {
                if (event == null) {
                    return;
                }
                // Sticky, so the last TextEvent posted before this subscription is still handled.
                // The sports channel uses the schedule bottom-bar module name instead of
                // "ChannelChoiceEvent", and the range-bar helper is updated only when the active
                // index is valid.
                String channelActionName = "ChannelChoiceEvent";
                if (channelModels != null && activeIndex < channelModels.size() && activeIndex >= 0) {
                    if ("news_news_sports".equals(event.getText())) {
                        channelActionName = ChannelRangeBarHelper.scheduleBottomBarModuleName;
                    }
                    ChannelRangeBarHelper.setCurrentChannel(channelModels.get(activeIndex).getChannelKey(), event.getText(), channelActionName);
                }
                ChannelJumpUtil.addAndJumpChannel(mContext, event.getText(), channelActionName);
            }
        };
        RxBus.getInstance().toObservableSticky(TextEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(onTextAction);

        // Only the listener's onHide does anything; the layout calls it when its first dispatch
        // draw finishes, and it logs a startup mark.
        drawListenerLayout.addOnDispatchDrawListener(new ItemActionListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
                StartupTimeTracker.getInstance()
                    .logEvent(StartupTimeTracker.BOOT_TEMP_TAG, "HomeChannelContentView onFirstDispatchDrawFinished");
            }
        });

        // RxEventHub has two subscribers: this plain one updates the left entry and the manage
        // button on the main thread, while the sticky one below also replays the last event to
        // rebuild the bar and its skin.
        RxBus.getInstance().toObservable(RxEventHub.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> onChannelConfigChanged(event));

        // The adapter exists from onInitView, so both click handlers are set here. Item clicks
        // open search; keyword clicks only report.
        if (searchWordAdapter != null) {
            searchWordAdapter.setOnItemClickListener((word, dataId, position) -> openSearchWordRoute(word, dataId, position));
            searchWordAdapter.setOnKeywordClickListener((channelId, query) -> reportRecommendQuery(channelId, query));
        }

        RxBus.getInstance().toObservableSticky(RxEventHub.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(event -> onChannelConfigEvent(event));
    }

    /**
     * Moves the bar's highlight back to activeIndex, for example after the search panel closes.
     */
    public final void activateChannelBar() {
        channelBar.setActive(activeIndex);
    }

    public final void refreshSearchTextColor() {
        if (searchWordMarquee != null) {
            searchWordMarquee.setTextColor(SearchThemeRes.getTextColor());
        }
    }

    public final void refreshChannelBarAndSkin() {
        // Rebuilds the bar and then sets the header height for the current channel with reset and
        // animation, so a config change never leaves a stale tall header.
        channelBar.refresh();
        resetChannelBarSkin();
        ListViewHelper.setThemeBackground(channelManageButton);
        BarSkinManager.isSkinActive();
        ListViewHelper.setViewVisible(contentView, true);
    }

    public final void subscribeChannelEvents() {
        // Every splash option event tells the channel fragment whether a splash is showing. The
        // privacy guide is checked only when a splash is showing.
        RxBus.getInstance().toObservable(SplashAdApi.SplashOptions.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new Action1<SplashAdApi.SplashOptions>() {
                @Override
                public void call(SplashAdApi.SplashOptions splashOptions) {
                    AbsChannelBaseFragment fragment = channelFragment;
                    if (fragment != null) {
                        fragment.onPageShowOrHideForAd(splashOptions.showSplash);
                    }

                    if (!splashOptions.showSplash) return;

                    showPrivacyGuideIfNeeded();
                }
            });

        // take(1) on a sticky stream: the last SubmenuEvent, or the first one later, rebuilds the
        // bar exactly once.
        RxBus.getInstance().toObservableSticky(SubmenuEvent.class).take(1).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SubmenuEvent>() {
                @Override
                public void call(SubmenuEvent event) {
                    refreshChannelBar();
                }
            });

        RxBus.getInstance().toObservableSticky(ChannelVisibilityConfig.ConfigChangedEvent.class)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChannelVisibilityConfig.ConfigChangedEvent>() {
                @Override
                public void call(ChannelVisibilityConfig.ConfigChangedEvent event) {
                    refreshChannelBar();
                }
            });

        // Sticky, so the current channel key is caught up as soon as this subscribes.
        RxBus.getInstance().toObservableSticky(StringEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onModuleEvent(event));

        RxBus.getInstance().toObservable(ChannelEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onChannelSelected(event));
        RxBus.getInstance().toObservableSticky(NoopHolder.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(event -> onUtilEvent(event));
    }

    /**
     * 距上次上报超过一天或跨天时，上报频道列表
     */
    public final void reportChannelListIfNewDay() {
        final long lastReportTime = PrefsHelper.getLastChannelListReportTime();
        final long currTime = System.currentTimeMillis();
        Calendar lastReportCalendar = Calendar.getInstance();
        lastReportCalendar.setTimeInMillis(lastReportTime);
        Calendar currCalendar = Calendar.getInstance();
        if ((currTime - lastReportTime) > 86400000L
            || currCalendar.get(Calendar.DAY_OF_YEAR) > lastReportCalendar.get(Calendar.DAY_OF_YEAR)) {
            reportChannelListToServer(channelModels);
        }
    }

    public final void reportChannelListToServer(List<IChannelModel> channels) {
        // The saved report time is written only on a successful HTTP reply, so a failed send is
        // tried again on the next page creation.
        NetworkCommandHelper.executeCommand(Services.call(MenuSettingApi.class).createChannelRequest(channels),
            new NewsCommandCallback() {
                @Override
                public void onHttpRecvOK(CacheHttpRequest request, Object ret) {
                    PrefsHelper.saveLastChannelListReportTime(System.currentTimeMillis());
                }
            });
    }

    public void initChannelBarBg() {
        ChannelBarStyle.initBackground(channelBarContainer);
    }

    public void initChannelBarController() {
        // Needs topNavLayout, channelBarContainer and contentView to be found already, which is
        // why onInitView calls it after those lookups.
        channelBarController = new ChannelHeaderAnimator(topNavLayout, channelBarContainer, contentView);
    }

    public final void initExtraViews() {
    }

    public ChannelBar2 getChannelBar() {
        return channelBar;
    }

    @Override
    public IListScrollListener getScrollListener() {
        // Created lazily and cached, so every list gets the same listener object.
        if (scrollListener == null) {
            scrollListener = new IListScrollListener() {
                @Override
                public void onScrolled(ViewGroup listView, int dx, int dy) {
                    checkScrollTop(listView);
                }

                // Collapses the tall header once the list leaves its top. That happens when the
                // first visible position is above 1, or when the first item's top is moved by more
                // than the threshold dimension; with a 40 px threshold, position 0 at top -50
                // triggers it. Only a PullRefreshRecyclerView with a LinearLayoutManager is
                // checked. While a collapse is running, repeat calls return early in
                // adaptChannelBarImmersiveMode.
                public final void checkScrollTop(ViewGroup listView) {
                    if (!(listView instanceof PullRefreshRecyclerView)) {
                        return;
                    }
                    PullRefreshRecyclerView pullRefreshRecyclerView = (PullRefreshRecyclerView) listView;
                    if (!(pullRefreshRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) pullRefreshRecyclerView.getLayoutManager();
                    int firstPos = layoutManager.findFirstVisibleItemPosition();
                    View firstView = layoutManager.findViewByPosition(firstPos);
                    int top = 0;
                    if (firstView != null) {
                        top = firstView.getTop();
                    }
                    SkinHigherManager.INSTANCE.log("onScrolled firstPos " + firstPos + " top " + top);
                    if (firstPos > 1 || Math.abs(top) > DimenUtils.getDimensionPixelSize(ResourceIds.scrollSkinThreshold)) {
                        updateSkinForScroll(true);
                    }
                }

                @Override
                public void onScroll(ViewGroup listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }

                @Override
                public void onScrollStateChanged(ViewGroup listView, int state) {

                }
            };
        }

        return scrollListener;
    }

    @Override
    public void onClickBottomTab() {
        super.onClickBottomTab();
        hasGroupPublishEntry();
    }

    public final boolean hasGroupPublishEntry() {
        // True only while a group-publish transition service has been resolved and reports itself
        // active.
        return publishService != null && publishService.isActive();
    }

    public int getTopBarHeight() {
        return ListItemDimens.getBaseWidth();
    }

    /**
     * 计算ChannelBar的初始高度
     */
    public float getChannelBarHeightPxF() {
        return DimenUtils.getDimension(ChannelBarStyle.getBarHeightRes());
    }

    public final int getStatusBarOffset() {
        // Adds the status bar height to the header when the host runs immersive, and 0 otherwise.
        return isImmersiveEnabled() ? ImmersiveHelper.statusBarHeight : 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleChannelActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void handleChannelActivityResult(int requestCode, int resultCode, Intent data) {
        // 105 is the request code openChannelSettings uses. A successful return always rebuilds
        // the bar. When the result names a first newly added channel, that channel is selected 200
        // ms later and logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            refreshChannelBar();
            if (data == null) return;

            final String newChannelId = data.getStringExtra("first_new_add_channel");
            if (StringUtil.isEmpty(newChannelId)) return;

            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectChannelByKey(newChannelId);
                    restoreChannelSelection();
                }
            }, 200L);

            ChannelServiceLoader.withLogger(logger -> logFirstAddedChannel(newChannelId, logger));
        }
    }

    public static void logFirstAddedChannel(String newChannelId, ChannelLogger logger) {
        logger.logDebug("Operator/City", "选中新添加的第一个频道：%s", newChannelId);
    }

    public final void hideTabEntryButton(@IdRes int viewId) {
        ((TabEntryButton) view(viewId)).setForceDisableShow(true);
        ViewUtils.setVisibleOrGone(view(viewId), false);
    }

    public final void initChannelBar() {
        // Registers the bar services (the optional channel bar service, bubble tips and the bar
        // listener) before the first refresh, so the first build already uses them.
        channelBar = (ChannelBar) mRoot.findViewById(ResIds.channelBar);

        channelBar.bindCenterBasis(mRoot);
        channelBar.registerService(Services.getMayNull(ChannelBarApi.class,
            ChannelBarApi::getChannelBarService));
        channelBar.registerService(new QnChannelBubbleTipService());
        channelBar.registerService(new ChannelBarListener());
        refreshChannelBar();
    }

    public final void setupTabEntryButton(final TabEntryButton tabEntryButton,
                                          final String key) {
        // The button is bound through ChannelButtonApi when that service exists, added to the red
        // dot registry under its key, and given a click interceptor for group-publish channels.
        Services.callMayNull(ChannelButtonApi.class, v -> bindTabEntryButton(tabEntryButton, key, v));
        TabRedDotRegistry.register(key, tabEntryButton);
        tabEntryButton.setOnClickInterceptor(v -> handleChannelGroupPublishClick(key, v));
    }

    public static void bindTabEntryButton(TabEntryButton tabEntryButton,
                                          String key,
                                          ChannelButtonApi channelButtonApi) {
        channelButtonApi.bindEntryButton(tabEntryButton, key);
    }

    /**
     * Any click clears the key's red dot. When the key's group id starts with "group_publish", the
     * transition service is looked up on the first such click and cached in publishService, the
     * transition starts from this button, and true is returned to consume the click. Any other
     * case returns false so normal handling goes on.
     */
    private boolean handleChannelGroupPublishClick(String key, View view) {
        TabRedDotRegistry.hideRedDot(key);
        String channelId = ChannelDataHelper.getGroupId(key);
        if (channelId != null && channelId.startsWith("group_publish")) {
            if (publishService == null) {
                publishService = Services.get(ViewTransitionApi.class);
            }

            final ViewTransitionApi service = publishService;
            if (service != null) {
                service.startTransition(drawListenerLayout, view, getTabId());
                return true;
            }
        }

        return false;
    }

    /**
     * Called by the weather observer. It builds the post entry on the first call only, then hides
     * both right-top buttons. It returns null, which Kotlin reads as Unit.
     */
    private Unit onPostTabEntryReady(String channelId) {
        if (postTabEntry == null) {
            setupPostTabEntry(channelId);
        }
        hideTabEntryButton(NewsTabIdRes.rightTopEntry1);
        hideTabEntryButton(NewsTabIdRes.rightTopEntry2);
        return null;
    }

    public final void setupPostTabEntry(String channelId) {
        postTabEntry = new PostTabEntry((FrameLayout) mRoot.findViewById(NewsTabIdRes.postTabEntryContainer));
        postTabEntry.bindTab(channelId);
    }

    public final void setupTabEntryButtons() {
        // The plus version skips all right-top entries. A configured right-top channel id shows
        // the post entry and returns early, so the two right buttons and the weather observer are
        // never set up in that case.
        if (!ClientExpHelper.isLeftTopEntryHidden()) {
            setupTabEntryButton((TabEntryButton) view(NewsTabIdRes.leftTopEntry), "left_top_channels");
        }

        if (!AppEnv.isPlusVersion()) {
            String tabPostConfig = RightTopChannelFinder.getRightTopChannelId();
            if (!TextUtils.isEmpty(tabPostConfig)) {
                setupPostTabEntry(tabPostConfig);
                return;
            }

            setupTabEntryButton((TabEntryButton) view(NewsTabIdRes.rightTopEntry1), "right_top_channels1");
            setupTabEntryButton((TabEntryButton) view(NewsTabIdRes.rightTopEntry2), "right_top_channels2");

            WeatherChannelObserver.register(channelId -> onPostTabEntryReady(channelId));
        }
    }

    public final void updateChannelBarSkinVisibility(String channelId) {
        // Embedded skins hide the bar background view; otherwise the view draws its own skin. A
        // layout without the view does nothing.
        if (channelBarBgView != null) {
            if (ChannelEmbeddedSkinManager.isEmbeddedSkinAllowed(getTabId(), channelId)) {
                channelBarBgView.setVisibility(View.GONE);
                return;
            }
            channelBarBgView.apply();
        }
    }

    public void adaptChannelBarImmersive(String channelKey, boolean reset, boolean needAnim) {
        adaptChannelBarImmersiveMode(channelKey, reset, needAnim, false);
    }

    public void adaptChannelBarImmersiveMode(String channelKey, boolean reset,
                                             boolean needAnim, boolean fromScrollUp) {
        SkinHigherManager.INSTANCE.log("adaptChannelBarImmersiveMode "
            + channelKey
            + "reset " + reset
            + " needAnim " + needAnim
            + " fromScrollUp " + fromScrollUp
        );
        // The tall layout is used only when no reset is asked for and the channel has a tall
        // header, while the header height comes from the pager's current channel. With base 44 and
        // header 100, a skinned channel goes from 44 to 144 and any other goes from 144 to 44.
        boolean isChannelBarSkinned = !reset && SkinHigherManager.isHigherForChannel(channelKey);

        int headerHeight = SkinHigherManager.getHigherHeight(getCurrentChannelKey());
        int endHeight = ListItemDimens.getBaseWidth();
        int startHeight;
        // 换肤频道从基础高度展开到带头图高度，否则反向收起
        if (isChannelBarSkinned) {
            startHeight = endHeight;
            endHeight += headerHeight;
        } else {
            startHeight = endHeight + headerHeight;
        }

        ViewGroup.LayoutParams llParam = topNavLayout.getLayoutParams();
        // The animation runs only when asked for and when topNavLayout is not already at
        // status-bar offset plus end height. Otherwise both animators are released and the heights
        // are set at once.
        if (needAnim && llParam.height != getStatusBarOffset() + endHeight) {
            if (isChannelBarSkinned) {
                // The opposite animator is released first. A running animator in the same
                // direction is left alone instead of being restarted.
                releaseAnimator(collapseAnimator);
                if (isAnimatorRunning(expandAnimator)) {
                    SkinHigherManager.INSTANCE.log("animator1 正在动画，return");
                    return;
                }
                expandAnimator = new ValueAnimator();
                expandAnimator = ValueAnimator.ofInt(startHeight, endHeight);
                SkinHigherManager.INSTANCE.log("animator1 start " + startHeight + " end " + endHeight);
                expandAnimator.setDuration(300L);
                final int animStart = startHeight;
                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                        // The delta goes from 0 to +header and is applied as untall, so in the
                        // example the height goes 44 + 0 to 44 + 100.
                        int delta = (Integer) animator.getAnimatedValue() - animStart;
                        adaptChannelParamsWithDelta(false, delta);
                    }
                });
                expandAnimator.addListener(new AnimatorCallbackListener() {
                    @Override
                    public void onAnimationCancel(@NonNull Animator animator) {
                        releaseAnimator(expandAnimator);
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animator) {
                        releaseAnimator(expandAnimator);
                    }
                });
                expandAnimator.start();
            } else {
                releaseAnimator(expandAnimator);
                if (isAnimatorRunning(collapseAnimator)) {
                    SkinHigherManager.INSTANCE.log("animator2 正在动画，return");
                    return;
                }
                collapseAnimator = new ValueAnimator();
                collapseAnimator = ValueAnimator.ofInt(startHeight, endHeight);
                SkinHigherManager.INSTANCE.log("animator2 start " + startHeight + " end " + endHeight);
                collapseAnimator.setDuration(300L);
                final int animStart = startHeight;
                collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                        // The delta goes from 0 to -header and is applied as tall, so the height
                        // goes from 144 down to 44. On a scroll-driven collapse, the sub view's
                        // skin background fades to 1 - |delta/header|: a delta of -50 with header
                        // 100 gives 0.5.
                        int delta = (Integer) animator.getAnimatedValue() - animStart;
                        adaptChannelParamsWithDelta(true, delta);
                        if (fromScrollUp && getCurrentContentSubView() != null && getCurrentContentSubView().getSkinBgView() != null) {
                            View skinBarBgView = getCurrentContentSubView().getSkinBgView();
                            float alpha = 1.0F - Math.abs(delta * 1.0F / headerHeight);
                            SkinHigherManager.INSTANCE.log("alpha " + alpha);
                            skinBarBgView.setAlpha(alpha);
                        }
                    }
                });
                collapseAnimator.addListener(new AnimatorCallbackListener() {
                    @Override
                    public void onAnimationCancel(@NonNull Animator animator) {
                        finishAnimation();
                        releaseAnimator(collapseAnimator);
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animator) {
                        finishAnimation();
                        releaseAnimator(collapseAnimator);
                    }

                    // After a scroll-driven collapse, whether it ends or is cancelled, the channel
                    // skin is posted again with the tall height turned off.
                    public final void finishAnimation() {
                        if (fromScrollUp) {
                            registerSkinCallback();
                        }
                    }
                });
                collapseAnimator.start();
            }
            return;
        }
        releaseAnimator(expandAnimator);
        releaseAnimator(collapseAnimator);
        // The no-animation path uses the same height formula with a delta of 0.
        adaptChannelParams(isChannelBarSkinned);
    }

    public final void adaptChannelParams(boolean isChannelBarSkinned) {
        adaptChannelParamsWithDelta(isChannelBarSkinned, 0);
    }

    public final void adaptChannelParamsWithDelta(boolean isChannelBarSkinned, int delta) {
        SkinHigherManager.INSTANCE.log("enter adaptChannelParamsWithDelta  isHigher " + isChannelBarSkinned + " delta" + delta);
        // Each call with the tall flag records the per-day display, and the collapse animation
        // makes such a call on every frame.
        if (isChannelBarSkinned) {
            SkinHigherManager.saveShowPerDayOnce();
        }
        int headerHeight = 0;
        if (isChannelBarSkinned) {
            headerHeight = SkinHigherManager.getHigherHeight(getCurrentChannelKey());
        }
        // The tall header space is added as top padding on the channel bar container, on top of
        // the bar's own height, so the bar stays at the bottom. topNavLayout also gets the status
        // bar offset. Then the animator is given the new header height and both views are laid out
        // again.
        int llHeight = ListItemDimens.getBaseWidth() + headerHeight + delta;

        ViewUtils.setHeightValueLp(channelBarContainer,
            DimenUtils.getDimensionPixelSize(ChannelBarStyle.getBarHeightRes()) + headerHeight + delta);
        ViewUtils.setPaddingTop(channelBarContainer, headerHeight + delta);

        // 沉浸式开关对状态栏修正
        ImmersiveHelper.applyPaddingOnce(channelBarContainer, mContext, 3);

        ViewGroup.LayoutParams llParam = topNavLayout.getLayoutParams();
        llParam.height = llHeight + getStatusBarOffset();
        topNavLayout.setLayoutParams(llParam);
        channelBarController.setHeaderHeight(getChannelBarHeightPxF());
        channelBarContainer.requestLayout();
        topNavLayout.requestLayout();
    }

    public final void releaseAnimator(ValueAnimator animator) {
        if (animator == null) {
            return;
        }

        // Remote flag, true by default. When true, listeners are removed before end(), so ending
        // fires no callbacks, including the collapse's skin re-post. When false, end() runs first
        // and the end listeners still fire.
        boolean fixEnabled = RDConfig.getBoolean("enableFixAnimatorBugUnder6", true);
        if (!fixEnabled && animator.isRunning()) {
            animator.end();
        }
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();

        if (fixEnabled && animator.isRunning()) {
            animator.end();
        }
    }

    public final boolean isAnimatorRunning(ValueAnimator animator) {
        return animator != null && animator.isRunning();
    }

    /**
     * Non-empty keys are added to the adapter's hidden keys and logged; an empty key does nothing.
     */
    public void reloadChannel(String channelKey) {
        if (!TextUtils.isEmpty(channelKey)) {
            LogFacade.warnMessage("reLoadChannel", "神坑: " + channelKey);
            pagerAdapter.addHiddenChannelKey(channelKey);
        }
    }

    public void updateChannelSkinKey(String channelKey) {
        channelBarController.setCurrentChannel(channelKey);
    }

    public void updateChannelBg() {
        // Uses the pager's current item key, or "" when the index has no model. The key goes to
        // the nav background, the header animator and the bar background visibility.
        if (skinNavBgView != null) {
            ViewPager pager = contentPager;
            if (pager != null) {
                int currentItem = pager.getCurrentItem();
                IChannelModel channelModel = CollectionUtils.getSafely(channelModels, currentItem);
                String channelId = channelModel != null ? channelModel.getChannelKey() : "";
                skinNavBgView.setBg(channelId, NavBarSkinProvider.INSTANCE.createNavBgStyle());
                updateChannelSkinKey(channelId);
                updateChannelBarSkinVisibility(channelId);
            }
        }
    }

    public void updateNavButton() {
        if (channelManageButton == null) return;

        // isSimpleMode is true for the plus version. Simple mode makes the entry image invisible
        // with alpha 0 and clears the button's text and click listener.
        if (isSimpleMode()) {
            if (AppEnv.isPlusVersion()) {
                channelManageButton.setVisibility(View.GONE);
            } else {
                ViewUtils.setWidthFromDimen(channelManageButton, ResourceIds.channelManageWidth);
            }
            ViewUtils.setAlphaValue(channelEntryImage, 0.0f);
            channelManageButton.setText("");
            channelManageButton.setOnClickListener(null);
            return;
        }

        ViewUtils.setAlphaValue(channelEntryImage, 1.0f);
        // -2 is the layout value for wrap-content, which undoes the fixed simple-mode width. Skin
        // colors come from the "top_add_channel_btn_color" key, falling back to the default icon
        // color.
        ViewUtils.setWidthValue(channelManageButton, -2);
        ViewUtils.setTextResource(channelManageButton, ResStrings.channelManageIcon);

        ListViewHelper.setThemeBackground(channelManageButton);

        if (BarSkinManager.isSkinActive()) {
            SkinHelper.setTextColors(
                channelManageButton,
                BarSkinColorHelper.getNormalColor("top_add_channel_btn_color", ResColors.iconColor),
                BarSkinColorHelper.getNightColor("top_add_channel_btn_color", ResColors.iconColor)
            );
        } else {
            SkinHelper.setTextColorRes(channelManageButton, ResColors.iconColor);
        }

        channelManageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                openChannelSettings();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public static void setImmersiveMode2(Context context, boolean immersiveMode) {
        // Does nothing for a context that is not a MainActivityHost, so it can be called with any
        // context.
        if (context instanceof MainActivityHost) {
            ((MainActivityHost) context).setImmersiveMode(immersiveMode);
        }
    }

    public boolean isSimpleMode() {
        return AppEnv.isPlusVersion();
    }

    @Override
    public int getAbsoluteTopMarin() {
        return 0;
    }

    public final void updateSkinForScroll(boolean fromScrollUp) {
        // Always uses reset, so the header shrinks to base height whatever the channel's skin,
        // with animation.
        if (!SkinHigherManager.shouldShowHeight()) {
            return;
        }
        adaptChannelBarImmersiveMode(getCurrentChannelKey(), true, true, fromScrollUp);
    }

    public final void resetChannelBarSkin() {
        updateSkinForScroll(false);
    }

    public final void restoreChannelBarSkin() {
        // Unlike resetChannelBarSkin, this gives reset false, so a skinned channel animates back
        // to its tall header.
        if (!SkinHigherManager.shouldShowHeight()) return;
        adaptChannelBarImmersive(getCurrentChannelKey(), false, true);
    }

    public final void collapseChannelBarDelayed() {
        if (channelBar != null) {
            InterceptionViewSlideWrapper wrapper = slideWrapper;
            // Skips the collapse when the wrapper reports status 11 or there is no channel bar.
            // The 200 ms delay is posted on the wrapper itself.
            if (wrapper != null && wrapper.getStatus() != 11) {
                slideWrapper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideWrapper.smoothCollapse();
                    }
                }, 200L);
            }
        }
    }

    public final int getSearchIconColor() {
        return ResColors.searchIconColor;
    }

    public final boolean isNavSkinExpanded() {
        // With the search panel open, the night-mode flag decides; otherwise the bar skin's
        // status-bar light-mode flag does. Callers pass the result as the immersive mode.
        return slideWrapper != null && slideWrapper.isExpand()
            ? themeSettingsHelper.isNightMode()
            : BarSkinColorHelper.isStatusBarLightMode();
    }

    public final void updateSearchIconSkin() {
        SkinHelper.setTextColors(
            searchIcon,
            BarSkinColorHelper.getNormalColor("top_tl_search_icon_color", getSearchIconColor()),
            BarSkinColorHelper.getNightColor("top_tl_search_icon_color", ResColors.iconColor)
        );
    }

    public void updateTopHeight() {
        StateHolder.state = getTopBarHeight();
    }

    public final void showPrivacyGuideIfNeeded() {
        // The privacy tip with id 1000 is shown only when the page is showing, a splash is due,
        // splash skip is not turned on, privacy authority is granted and not blocked (or there is
        // no privacy service), and the activity is a BaseActivity. The current channel key goes in
        // the tip's bundle.
        if (!isPageShowing()) {
            return;
        }

        final MainFrameService splashService = Services.get(MainFrameService.class);
        boolean isSplashShowing = splashService != null && splashService.shouldShowSplash();

        final SplashSkipController splashSkipStatusController = Services.get(SplashSkipController.class);
        boolean hideGuide = splashSkipStatusController != null && splashSkipStatusController.isSkipEnabled();

        if (hideGuide || !isSplashShowing) {
            return;
        }

        final PrivacyService privacyService = Services.get(PrivacyService.class);

        if (privacyService != null && (!privacyService.hasAuthority(getContext()) || privacyService.isPrivacyBlocked())) {
            return;
        }

        if (getActivity() instanceof BaseActivity) {
            final Bundle params = new Bundle();
            params.putString("com.tencent_news_detail_chlid", getCurrentChannelKey());
            Services.callMayNull(TipManagerApi.class, tipManager -> showPrivacyDialog(params, tipManager));
        }
    }

    private void showPrivacyDialog(Bundle params, TipManagerApi tipManager) {
        tipManager.showTip((BaseActivity) getActivity(), 1000, params);
    }

    public final void registerSkinCallback() {
        // The skin event is posted inside runWithDisabledHeight, so listeners see the channel skin
        // with the tall header height turned off.
        SkinHigherManager.runWithDisabledHeight(this::applyChannelSkin);
    }

    private void applyChannelSkin() {
        String key = SkinHigherManager.getHigherChannel();
        RxBus.getInstance().post(new ChannelEmbeddedSkinManager.ChannelIdEvent(key));
        BarSkinEvent.postChannelSkin(getTabId(), key);
    }

    /**
     * Pausing also has the adapter refresh its current word, so the marquee holds a fresh word
     * when resumeSearchWord restarts it.
     */
    public final void pauseSearchWord() {
        if (searchWordMarquee != null) {
            searchWordMarquee.doPause();
        }

        if (searchWordAdapter != null) {
            searchWordAdapter.refreshCurrentWord();
        }
    }

    public final void resumeSearchWord() {
        if (searchWordMarquee != null) {
            searchWordMarquee.doResume();
        }
    }

    public final void applySearchWordColors(@ColorInt int dayColor, @ColorInt int nightColor) {
        // The day color is stored through setStartIndex and the night color through setEndIndex on
        // the shared holder, and the marquee text is recolored from the theme.
        RollingSearchWordHolder.INSTANCE.setStartIndex(dayColor);
        RollingSearchWordHolder.INSTANCE.setEndIndex(nightColor);
        refreshSearchTextColor();
    }

    public final void postChannelRefreshEvent() {
        if (RemoteValueConfig.isRefreshDisabled()) {
            return;
        }

        // When the current page holds its own sub page, the refresh goes to that inner list.
        // Nothing is posted when refresh is off remotely, when no sub view exists, or when the
        // current channel is marked as no-refresh. The request carries the list's channel key and
        // code 12.
        BaseListFragment contentSubView = getCurrentContentSubView();
        if (contentSubView != null && contentSubView.getCurrentContentSubView() != null) {
            contentSubView = contentSubView.getCurrentContentSubView();
        }

        if (contentSubView != null && !ChannelDataHelper.isNoRefreshChannel(getCurrentChannelKey())) {
            RxBus.getInstance().post(new ListRefreshRequest(contentSubView.getChannelKey(), 12));
        }
    }

    public final String getCurrentChannelKey() {
        // Returns "" instead of null when there is no pager or the index has no model, so callers
        // can compare and join strings safely.
        if (contentPager == null) {
            return "";
        }
        final int currentItem = contentPager.getCurrentItem();

        IChannelModel channelModel = CollectionUtils.getSafely(channelModels, currentItem);
        return channelModel == null ? "" : channelModel.getChannelKey();
    }

    public final void openChannelSettings() {
        if (channelBar == null) {
            return;
        }

        Services.callMayNull(CubeTaskService.class, CubeTaskService::stop);
        // The settings page opens with the current channel preselected, clear-top set and request
        // code 105, which handleChannelActivityResult waits for. A click report is always sent
        // afterwards.
        final String channelId = channelBar.getCurrentChannel();

        QNRouter.build(mContext, "/submenu/settings")
            .putString("selected_channel_id", channelId)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .setRequestCode(105)
            .jump();

        if (StartupTimeTracker.getInstance().isEnabled()) {
            StartupTimeTracker.getInstance().logEvent("News_Detail", "menuSetting start activity");
        }

        new ReportBuilder("boss_news_extra_click")
            .put2("subType", "channelSetBtnClick")
            .report();
    }

    public final void subscribeChannelBarEvents() {
        channelBarEventSubscription = RxBus.getInstance().toObservable(SplashAdApi.SplashOptions.class)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new Action1<SplashAdApi.SplashOptions>() {
                @Override
                public void call(SplashAdApi.SplashOptions splashOptions) {
                    // Only a cold-start splash (shown, not hot start) attaches the 7x24 manager to
                    // the bar's list. The subscription then cancels itself, so this happens at
                    // most once per view.
                    if (channelBar != null && splashOptions.showSplash && !splashOptions.hotStart) {
                        new ChannelBarTo7x24Manager()
                            .attach(channelBar.getListView(), channelBar.getChannelBarConfig());
                        SubscriptionHelper.unsubscribe(channelBarEventSubscription);
                    }
                }
            });
    }

    public void subscribeFragmentEvents() {
        // Each ParamsEvent reaches both the nested ReplaceChannelAction, which selects the named
        // channel, and onInsertChannelEvent. TitleEvent goes to a separate action class in this
        // package.
        RxBus.getInstance().toObservable(ParamsEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new ReplaceChannelAction(this));
        RxBus.getInstance().toObservable(TitleEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new com.tencent.news.ui.view.ReplaceChannelAction(this));
        RxBus.getInstance().toObservable(ParamsEvent.class).compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(event -> onInsertChannelEvent(event));
    }

    @Override
    public void prepareChannels() {
        // The top height is worked out once here and captured. A change to immersive mode
        // afterwards does not reach layout limits made later.
        int topHeight = getTopBarHeight() + (isImmersiveEnabled() ? ImmersiveHelper.statusBarHeight : 0);
        pagerAdapter.setTopLayoutLimitFunc((model, fragment) -> createLayoutLimit(topHeight, model, fragment));
        pagerAdapter.setPageDecoratorFunc(new NavSkinDecoratorFunc(getTabId()));
        pagerAdapter.setBehaviorCallback(new MedalListBehavior());
    }

    private LayoutLimit createLayoutLimit(int topHeight, IChannelModel model, BaseListFragment fragment) {
        // 换肤频道的列表高度跟随顶部导航变化
        if (model != null && SkinHigherManager.isHigherForChannel(model.getChannelKey())) {
            LayoutLimit layoutLimit = new HeightTrackingLimit(topNavLayout);
            layoutLimit.setHeightCallback(height -> onSkinLayoutHeightChanged(fragment, topHeight, height));
            return layoutLimit;
        }
        return new OffsetLimit(topHeight, (int) getChannelBarHeightPxF());
    }

    private Unit onSkinLayoutHeightChanged(BaseListFragment fragment, int topHeight, Integer height) {
        // Zero or negative heights are ignored. The top news channel with an embedded tab-1 skin
        // and no tall header uses the captured top height with the flag true. Every other case
        // uses the channel bar container's measured height plus status bar offset plus nav margin,
        // with the flag false.
        if (fragment != null && height.intValue() > 0) {
            if ("news_news_top".equals(fragment.getChannelKey()) && ChannelEmbeddedSkinManager.isTab1SkinEmbedded()
                && !SkinHigherManager.isHigherForChannel(fragment.getChannelKey())) {
                fragment.updateSkinView(topHeight, true);
            } else {
                fragment.updateSkinView(ViewUtils.getHeight(channelBarContainer) + getStatusBarOffset()
                    + DimenUtils.getDimensionPixelSize(ResourceIds.navBarMargin), false);
            }
        }
        return null;
    }

    @Override
    public void onVideoTabScroll(float scrollOffsetY) {
        super.onVideoTabScroll(scrollOffsetY);

        // The header fades as the video tab scrolls: an offset of 0.3 gives alpha 0.7.
        ViewUtils.setAlphaValue(topNavLayout, 1f - scrollOffsetY);
    }

    @Override
    public void onPageSelected(Object page, int index) {
        super.onPageSelected(page, index);
    }

    /**
     * Static, so it keeps only the owner it is given. Events with a null name are skipped.
     */
    static private class ReplaceChannelAction implements Action1<ParamsEvent> {
        private final HomeChannelContentView owner;

        ReplaceChannelAction(HomeChannelContentView owner) {
            this.owner = owner;
        }

        @Override
        public void call(ParamsEvent event) {
            if (event != null && event.getName() != null) {
                owner.selectChannelByKey(event.getName());
            }
        }
    }
}
