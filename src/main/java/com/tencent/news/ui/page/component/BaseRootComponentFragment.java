/*
 * Builds a root page from a header with a channel bar, an optional title bar, a ViewPager of
 * channel list fragments, a bottom view, a loading overlay and a shared video player, all inside a
 * ComponentContainer that coordinates nested scrolling. onParseIntentData fills an
 * ItemPageDataHolder that the header, bottom view and reporting read. onInitView looks up the
 * layout views, builds the title, header and bottom views, the loading component, the adapter and
 * the scroll dispatch chain; onViewCreated then attaches scroll, page-change and write-back
 * listeners. When channels arrive, onChannelDataReady attaches the adapter, picks the first tab
 * and syncs the channel bar. getLifecycleObservers is the shared list through which write-back,
 * channel-change and scroll events reach child components.
 */
package com.tencent.news.ui.page.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.viewpager.widget.ViewPager;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.arch.page.LifecycleObserversProvider;
import com.tencent.news.autoreport.api.AutoReportApi2;
import com.tencent.news.autoreport.api.BarModeHost;
import com.tencent.news.base.ActivityEventListener;
import com.tencent.news.base.ListenerGroup;
import com.tencent.news.base.ListenerRegistry;
import com.tencent.news.basebiz.BasePageDataHolder;
import com.tencent.news.basebiz.PageDataHolderProvider;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.detail.report.DetailReportPage;
import com.tencent.news.extension.ViewExtensionsKt;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.kkvideo.view.VideoPage;
import com.tencent.news.landing.SchemeSourceKt;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.framework.lifecycle.ChannelSelectListener;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;
import com.tencent.news.list.framework.lifecycle.TypedListUtils;
import com.tencent.news.list.framework.lifecycle.ViewInitListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.list.protocol.ChannelPageKeyHolder;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.LayoutIds;
import com.tencent.news.page.framework.HangingHeaderHost;
import com.tencent.news.page.framework.IPageContextAwareKt;
import com.tencent.news.page.framework.PageContainer;
import com.tencent.news.page.framework.PageContext2;
import com.tencent.news.page.framework.PageContextHolder;
import com.tencent.news.page.framework.PageHeaderUtils;
import com.tencent.news.page.framework.PageLayerViewUtils;
import com.tencent.news.page.framework.PageView;
import com.tencent.news.page.framework.PageViewFactory;
import com.tencent.news.page.framework.PageViewHost;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelPageHelper;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qndetail.scroll.NestedScrollTargetKt;
import com.tencent.news.qndetail.scroll.NestedScrollTargetProvider;
import com.tencent.news.qndetail.scroll.ScrollConsumerList;
import com.tencent.news.qndetail.scroll.ScrollListener;
import com.tencent.news.qndetail.scroll.ScrollDispatchersKt;
import com.tencent.news.qndetail.scroll.impl.NestedViewPagerScrollConsumer;
import com.tencent.news.qndetail.scroll.impl.ScrollPercentListener;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.startup.SplashIconSource;
import com.tencent.news.submenu.SubmenuMarker;
import com.tencent.news.submenu.TabVideoContainerLifecycle;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.LoadingAnimMode;
import com.tencent.news.ui.view.ViewPagerEx;
import com.tencent.news.ui.view.channelbar.ChannelBarItemMapper;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * 组件容器基类
 */
public abstract class BaseRootComponentFragment extends BaseListFragment implements TopHeaderHost,
        ActivityEventListener, DetailReportPage, PageContextHolder, BarModeHost, LifecycleObserversProvider,
        NestedScrollTargetProvider {

    /**
     * Page data for the whole page, reused from a preload task or created and parsed from the
     * intent in parseIntentPageData; getChannelId, getItem and the header and bottom factories
     * read it.
     */
    public ItemPageDataHolder dataHolder;
    public ChannelBar channelBar;
    /**
     * Selected tab index, kept in step with the pager by onChannelClicked, onPageSelected and
     * onChannelDataReady, and used by the channel bar to mark its active item.
     */
    public int mCurrentPageIndex;
    /**
     * Channel id taken from dataHolder when the intent is parsed.
     */
    public String mRequestChannel;
    public ViewPagerEx viewPager;
    public FrameLayout videoContainer;
    public FrameLayout headerContainer;
    public FrameLayout loadingContainer;
    public ChannelPagerAdapter mAdapter;
    public ComponentContainer componentContainer;
    /**
     * Replaced on every setupScrollSystem call and registered in the container's scroll registry.
     */
    public NestedViewPagerScrollConsumer scrollHelper;
    public CommonParentLayout headerLayout;
    public PageContainer headerView;
    public CommonStatusBarView statusBarView;
    public VideoPage videoPlayerView;
    public PageStatusComponent loadingController;
    public CommonParentLayout bottomLayout;
    public PageViewHost bottomView;
    public PageContext2 pageContext;
    public CommonParentLayout titleLayout;
    public PageView titleBar;

    /**
     * 频道栏是否在标题栏下面
     */
    public boolean isUnderTitleBar;
    /**
     * Set by updateChannelBar to whether there is more than one channel; refreshChannelBar only
     * reshows the bar while it is true.
     */
    public boolean channelBarVisible;
    /**
     * Last light-mode value worked out by onStatusBarScroll.
     */
    public boolean statusBarLightMode;

    /**
     * Set only when initVideoPlayerView creates a new player; when an existing video page is
     * reused it stays null, so key and multi-window events are not forwarded.
     */
    @Nullable
    public TabVideoContainerLifecycle videoLifecycle;
    /**
     * Observer made in the constructor and handed out through getLifecycleObservers so list views
     * report their creation.
     */
    public ViewInitListener listLifecycle;
    /**
     * Listener group registered as the ListenerRegistry service so child components can add
     * handlers; it is asked first in onKeyDown and consumeActivityBackPressed.
     */
    public ListenerGroup backPressHandler;

    public boolean contentViewInitialized;
    /**
     * True by default; interceptClearCacheWhenDestroy can turn off the cache and component release
     * in onPageDestroyView.
     */
    public boolean clearCacheWhenDestroy;

    /**
     * Passed to lockMiddle when the hanging scroll consumer is built.
     */
    public boolean hangingEnabled;

    /**
     * Header layout that already carries the list-scroll percent listener, so repeated
     * setupScrollSystem calls, such as from reBindComponent, add that listener only once per
     * layout.
     */
    private CommonParentLayout percentListenerLayout;

    /**
     * The page context is made first because the back-press group is registered on its item
     * holder; with no holder the registration is skipped.
     */
    public BaseRootComponentFragment() {
        pageContext = IPageContextAwareKt.toPageContext(this);
        listLifecycle = createListLifecycleObserver();
        isUnderTitleBar = false;
        channelBarVisible = true;
        statusBarLightMode = false;
        hangingEnabled = true;
        backPressHandler = new ListenerGroup();
        var serviceLocator = pageContext.getItemHolder();
        if (serviceLocator != null) {
            serviceLocator.registerService(ListenerRegistry.class, backPressHandler);
        }
        contentViewInitialized = false;
        clearCacheWhenDestroy = true;
    }

    /**
     * Posted by setupScrollSystem so the container binds its components after layout.
     */
    private void triggerComponentBinding() {
        componentContainer.triggerBinding();
    }

    /**
     * Reports list scroll only while the header percent is below 1.0 and the current page's scroll
     * target is a RecyclerScrollInterceptor; for percent 0.4 and totalScrollY 120 it passes that
     * interceptor's RecyclerView, the channel id, 0 and 120. Returns null as the Kotlin Unit
     * result.
     */
    private Unit onListScrollPercentChange(Integer totalScrollY, Float percent) {
        if (percent < 1.0F) {
            ScrollListener consumer = getListScrollConsumer();
            if (consumer instanceof RecyclerScrollInterceptor intercept) {
                ListAttachListener.Default.reportScrollPercent(intercept.getRecyclerView(), getChannelId(), 0, totalScrollY);
            }
        }
        return null;
    }

    /**
     * Lookup used by parseIntentPageData to fetch a preloaded holder by task id.
     */
    public static BasePageDataHolder fetchPageDataHolder(int taskId, PageDataHolderProvider provider) {
        return provider.getPageDataHolder(taskId);
    }

    /**
     * Channel match test used by findChannelIndex, comparing with StringUtil.isEqualNonEmpty.
     */
    public static Boolean isSameChannelKey(String channel, IChannelModel model) {
        return StringUtil.isEqualNonEmpty(channel, model.getChannelKey());
    }

    /**
     * The pager and position are not used; the target is taken from the adapter's current
     * fragment, so mAdapter must exist before any scroll reaches this provider.
     */
    private ScrollListener findListScrollConsumer(ViewPager vp, Integer position) {
        return NestedScrollTargetKt.findNestedScrollTarget(mAdapter.getCurrentFragment());
    }

    /**
     * Hands one write-back event to one listener and returns null as the Kotlin Unit result.
     */
    public static Unit deliverWriteBackEvent(ListWriteBackEvent event, WriteBackEventListener listener) {
        listener.onReceiveWriteBackEvent(event);
        return null;
    }

    /**
     * Fans each bus event out to every lifecycle observer that implements WriteBackEventListener;
     * the observer list is rebuilt per event, so it reflects the current header children.
     */
    private void dispatchWriteBackEvent(ListWriteBackEvent event) {
        TypedListUtils.forEachInstance(
                WriteBackEventListener.class,
                getLifecycleObservers(),
                listener -> deliverWriteBackEvent(event, listener)
        );
    }

    /**
     * Drives the status bar style first, then forwards progress to the title bar only when hanging
     * is disabled or the channel bar is not under the title bar; with the bar under the title and
     * hanging on, the title bar gets no update.
     */
    private Unit onHeaderScrollPercent(Integer totalScrollY, Float percent) {
        onStatusBarScroll(headerLayout.getHeight(), totalScrollY, percent);
        if (isHangingDisabled() || !isUnderTitleBar) {
            ScrollPercentListener percentListener = titleBar;
            if (percentListener != null) {
                percentListener.onScrollPercentChange(totalScrollY, percent);
            }
        }
        return null;
    }

    /**
     * 适配内容区域的元素
     */
    public void adaptView() {
        // Does nothing while the fragment is detached from an activity.
        if (getActivity() == null) {
            return;
        }
        // 状态栏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        // The status bar placeholder is as tall as the immersive status bar, so content below it
        // starts under the system bar.
        layoutParams.height = ImmersiveHelper.statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        // 适配器
        createAdapter();
        // 滑动组件
        setupScrollSystem();
        // 视频区域
        if (videoPlayerView == null) {
            // Only the first adaptView call builds the video player.
            initVideoPlayerView();
        }
    }

    @Override
    public boolean consumeActivityBackPressed() {
        // Back presses go to the listeners that child components registered in backPressHandler.
        return backPressHandler.consumeActivityBackPressed();
    }

    public abstract PageView createTitleBar();


    /**
     * Passed to every HangingHeaderScrollConsumer built by createHangingConfig; returns true here.
     */
    public boolean isHangingEnabled() {
        return true;
    }

    public CommonParentLayout getBottomLayout() {
        return bottomLayout;
    }

    public PageViewHost getBottomView() {
        return bottomView;
    }

    @Override
    @NonNull
    public String getChannelId() {
        // Detail channel id read from dataHolder; used for reporting and as mRequestChannel.
        return ChannelModelExtras.getDetailChannelId(dataHolder);
    }

    public ComponentContainer getComponentContainer() {
        return componentContainer;
    }

    @Override
    public BaseListFragment getCurrentContentSubView() {
        // Null-safe; returns null before createAdapter has run.
        return mAdapter != null ? mAdapter.getCurrentFragment() : null;
    }

    public ListPageHost getCurrentFragment() {
        // Unlike getCurrentContentSubView, this needs mAdapter to be set.
        return mAdapter.getCurrentFragment();
    }

    public View getHangingView() {
        // The channel bar is the view the hanging scroll consumer pins under the anchor.
        return channelBar;
    }

    public CommonParentLayout getHeaderLayout() {
        return headerLayout;
    }

    @Nullable
    public PageContainer getHeaderView() {
        return headerView;
    }

    public boolean getIsUnderTitleBar() {
        return isUnderTitleBar;
    }

    @NonNull
    public Item getItem() {
        return ChannelModelExtras.getDetailItem(dataHolder);
    }

    @Override
    public int getLayoutResID() {
        return LayoutIds.rootComponentFragment;
    }

    @Override
    @CallSuper
    public @NonNull List<Object> getLifecycleObservers() {
        // Entries can be null when the title bar, header, bottom view or loading component are not
        // created; callers pick entries by type.
        List<Object> list = new ArrayList<>();
        // 1. 组件容器
        list.add(componentContainer);
        // 2. 标题栏、页头、状态栏和底栏
        list.addAll(Arrays.asList(titleBar, headerView, statusBarView, bottomView));
        // 3. 页头容器中的子视图
        list.addAll(ViewExtensionsKt.getChildrenList(headerContainer));
        // 4. 加载状态组件
        list.add(loadingController);
        // 5. 列表视图创建回调
        list.add(listLifecycle);
        return list;
    }

    public ScrollListener getListScrollConsumer() {
        // Gives the current page's scroll target only when it is a RecyclerScrollInterceptor, else
        // null.
        ScrollListener consumer = createScrollPageProvider().invoke(getViewPager(), getViewPager().getCurrentItem());
        if (consumer instanceof RecyclerScrollInterceptor) {
            return consumer;
        }
        return null;
    }

    @Nullable
    @Override
    public ScrollListener getNestedScrollTarget() {
        // The container itself, so outer hosts route nested scrolling through it.
        return componentContainer;
    }

    @NonNull
    @Override
    public PageContext2 getPageContext() {
        return pageContext;
    }

    public ItemPageDataHolder getPageDataHolder() {
        return dataHolder;
    }

    public ChannelPagerAdapter getPagerAdapter() {
        return mAdapter;
    }

    @Nullable
    public String getSchemeFrom() {
        return ChannelModelExtras.getSchemeFrom(dataHolder);
    }

    @Nullable
    public final PageView getTitleBar() {
        return titleBar;
    }

    public CommonParentLayout getTitleLayout() {
        return titleLayout;
    }

    @Override
    public int getTopHeight() {
        // Measured height of the header layout, which is 0 before layout.
        return headerLayout.getHeight();
    }

    public VideoPage getVideoPlayerViewContainer() {
        return videoPlayerView;
    }

    public ViewPagerEx getViewPager() {
        return viewPager;
    }

    public void hideLoading() {
        if (loadingController != null) {
            // Turns scrolling back on after showLoadingState disabled it.
            getComponentContainer().setDisableScrolling(false);
            loadingController.hideLoadingAnim();
        }
    }

    public void initContentView() {
        // Order matters: the title bar must exist before updateTitleLayout adds it,
        // onInitHeaderAndChannelBar sets channelBar before the click listener is attached, and the
        // header placeholders go in last.
        contentViewInitialized = true;

        if (!hasCustomHeader()) {
            // With a custom header, titleBar is left as already set, for example by
            // initContentView(PageComponents).
            titleBar = createTitleBar();
        }
        updateTitleLayout();
        onInitHeaderAndChannelBar();

        if (channelBar != null) {
            channelBar.setOnChannelBarClickListener(this::onChannelClicked);
        }
        initBottomView();
        // Placeholders need the page data holder, so this runs after the holder-based views.
        addHeaderPlaceholders();
    }

    public void interceptClearCacheWhenDestroy(boolean value) {
        // Passing false keeps caches and components when the finishing activity tears down its
        // view.
        clearCacheWhenDestroy = value;
    }

    public boolean isDetailPageStyle() {
        // Any host context that is not a SubmenuMarker is treated as a detail page.
        return !(getContext() instanceof SubmenuMarker);
    }

    public void onChannelClicked(int position) {
        // Tapping another tab switches pages without animation; tapping the selected tab runs
        // onClickChannelBar instead.
        if (mCurrentPageIndex != position) {
            mCurrentPageIndex = position;
            viewPager.setCurrentItem(position, false);
        } else {
            onClickChannelBar();
        }
    }

    @Override
    public void onClickChannelBar() {
        super.onClickChannelBar();
        // Shows a network toast when offline, but the click is still passed to the pages.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(ResStrings.networkUnavailable));
        }
        PageLifecycleListener.TabEventDispatch.notifyChannelBarClickedFromHolder(getPagerAdapter());
    }

    public ItemPageDataHolder onCreatePageDataHolder(Intent intent) {
        // Fallback used by parseIntentPageData when no preloaded holder is found.
        return new ItemPageDataHolder();
    }

    @Override
    public void onHide() {
        super.onHide();
        if (loadingController != null) {
            loadingController.onLoadingHide();
        }
    }

    /**
     * 构建头部布局
     */
    public void onInitHeaderAndChannelBar() {
        if (!hasCustomHeader()) {
            // Without a custom header the header comes from the factory; with one, the headerView
            // already set is used.
            headerView = PageHeaderUtils.createHeader(getPageDataHolder(), getPageContext());
        }
        if (headerView != null) {
            // Old content is removed so repeated calls do not stack header views.
            getHeaderLayout().removeAllViews();
            getHeaderLayout().addView(headerView.getView());
            // channelBar becomes null if the header has no view with this id; when headerView is
            // null the previous channelBar stays.
            channelBar = headerView.getView().findViewById(ResIds.channelBarId);
        }
    }

    @Override
    public void onInitView() {
        componentContainer = mRoot.findViewById(ResIds.componentContainerId);
        // Background comes from getHeaderLayoutResId, which returns a color resource.
        SkinUtil.setBackgroundColor(componentContainer, getHeaderLayoutResId());
        viewPager = mRoot.findViewById(ResIds.viewPagerId);
        headerLayout = mRoot.findViewById(ResIds.headerLayoutId);
        bottomLayout = mRoot.findViewById(ResIds.bottomLayoutId);
        headerContainer = mRoot.findViewById(ResIds.headerContainerId);

        loadingContainer = mRoot.findViewById(ResIds.loadingContainerId);
        titleLayout = mRoot.findViewById(ResIds.titleLayoutId);
        statusBarView = mRoot.findViewById(ResIds.statusBarViewId);
        // With a custom header enabled, initContentView is skipped here and onPostInitView runs
        // instead.
        if (!isCustomHeaderEnabled()) {
            initContentView();
        } else {
            onPostInitView();
        }

        // Runs after the header is built so the loading component can use it as its top view.
        initLoadingView();

        // 沉浸式状态栏高度适配
        adaptView();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Registered handlers get the key first; if none takes it, the video lifecycle decides,
        // else the key is unhandled.
        if (backPressHandler.onKeyDown(keyCode, event)) {
            return true;
        }
        if (videoLifecycle != null) {
            return videoLifecycle.handleKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (videoLifecycle != null) {
            // Key-up is only handled by the video lifecycle, when one exists.
            return videoLifecycle.handleBackKey(keyCode, event);
        }
        return false;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (videoLifecycle != null) {
            videoLifecycle.onMultiWindowChanged(isInMultiWindowMode);
        }
    }

    @Override
    public void onPageDestroyView() {
        super.onPageDestroyView();
        // Caches and components are released only when the activity is finishing and clearing is
        // on; a plain view teardown keeps them.
        if (clearCacheWhenDestroy && getActivity() != null && getActivity().isFinishing()) {
            // Another open activity with the same page key keeps this channel's caches alive.
            boolean hasSamePage = ActivityMonitor.anyActivityMatches(activity -> isSameChannelPageActivity(activity));
            // 如果后续还有相同页面，则不释放
            if (!hasSamePage) {
                NewsCacheManager.getInstance().removeCachesByChannel(getPageKey());
            }
            // The component container is destroyed even when another page with the same key keeps
            // the caches.
            ComponentContainerExKt.onDestroy(componentContainer);
        }
    }

    @CallSuper
    @Override
    public void onParseIntentData(Intent intent) {
        // A null intent leaves dataHolder unchanged.
        if (intent == null) {
            return;
        }
        parseIntentPageData(intent);
        // The holder is set as its own page model.
        ChannelPageHelper.setPageModel(dataHolder, dataHolder);
        if (getChannelModel() != null) {
            // 倒灌dataHolder到频道中
            ChannelPageHelper.setPageModel(getChannelModel(), dataHolder);
            ChannelPageHelper.setLinkedChannel(dataHolder, getChannelModel());
        } else if (getArguments() != null) {
            getArguments().putSerializable("com.tencent.news.list.protocol.IChannelModel", dataHolder);
        }
        // 标志当前请求频道
        mRequestChannel = ChannelModelExtras.getDetailChannelId(dataHolder);
        // Posts a write-back event with code 1 on the bus, keyed by the item's id.
        final Item item = getItem();
        if (item != null) {
            ListWriteBackEvent.create(1)
                    .setKey(ItemStaticMethod.safeGetId(item))
                    .post();
        }
    }

    @Override
    public void onQuit() {
        // Only detail-style pages refresh the splash icon source when quitting.
        if (isDetailPageStyle()) {
            SplashIconSource.refreshSource(getSchemeFrom(), ItemStaticMethod.safeGetId(getItem()));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (loadingController != null) {
            loadingController.onLoadingShow();
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle bundle) {
        // Listeners are attached after the base view setup because they need headerLayout,
        // viewPager and videoPlayerView.
        super.onViewCreated(rootView, bundle);
        setupEventListeners();
    }

    /**
     * Components are torn down and the registry emptied before setupScrollSystem, which adds the
     * consumers again.
     */
    public void reBindComponent() {
        ComponentContainerExKt.onDestroy(componentContainer);
        componentContainer.getScrollRegistry().clear();
        setupScrollSystem();
    }

    public void refreshChannelBar() {
        // Only shows the bar again when updateChannelBar found more than one channel.
        if (channelBar != null && channelBarVisible) {
            channelBar.setVisibility(View.VISIBLE);
            channelBar.setActive(mCurrentPageIndex);
        }
    }

    /**
     * 设置当前索引
     */
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    public void setIsUnderTitleBar(boolean isUnderTitleBar) {
        this.isUnderTitleBar = isUnderTitleBar;
    }

    @Override
    public void setPageInfo() {
        // Nav-tab style wins over detail style; pages that are neither use the same page type
        // provider as nav tabs.
        if (isNavTabPageStyle()) {
            new ReportPageTypeProvider(this).setPageInfo();
        } else if (isDetailPageStyle()) {
            // The splash source is set before the report info is built from the same scheme
            // source.
            SplashIconSource.setSource(getSchemeFrom());
            PageReportInfo pageReportInfo = new PageReportInfo(
                    getItem(),
                    getDefaultPageType(),
                    getChannelId(),
                    SchemeSourceKt.isPushOrThirdParty(getSchemeFrom()),
                    getReportParams()
            );
            new FragmentPageReporter(this, pageReportInfo).setPageInfo();
        } else {
            new ReportPageTypeProvider(this).setPageInfo();
        }
    }

    public void updateTitleLayout() {
        // Keeps the first child of titleLayout and removes every later one from the end, so a
        // rerun swaps in the current title bar; with 3 children, index 2 then 1 go.
        while (titleLayout.getChildCount() > 1) {
            ViewUtils.removeViewAtIndex(titleLayout, titleLayout.getChildCount() - 1);
        }
        if (titleBar == null) {
            return;
        }
        // Making the title bar clickable makes it take touches instead of passing them to views
        // beneath.
        titleBar.getView().setClickable(true);
        titleLayout.addView(titleBar.getView());
    }

    /**
     * The subclass hook gets the registry before the default consumers are added.
     */
    public final void setupScrollSystem() {
        // 顶部组件滑动状态机
        bindScrollRegistry(componentContainer.getScrollRegistry());

        scrollHelper = new NestedViewPagerScrollConsumer(viewPager, createScrollPageProvider(), true);
        componentContainer.getScrollRegistry()
                // 悬浮规则
                .add(buildHangingScrollConfig())
                // 嵌套滚动规则处理
                .add(this.scrollHelper)
                // 滑到顶部/底部重新分发
                .add(createScrollDispatcher());

        // 配置顶部组件滑动分发策略
        ScrollListener bubbling = ScrollDispatchersKt.createBubblingDispatcher(componentContainer.getScrollRegistry());
        // Scroll input is handed to a pager consumer for the current page and then to a bubbling
        // dispatcher over the registry, in that order.
        ScrollConsumerList consumers = new ScrollConsumerList();
        consumers.add(new PagerScrollConsumer(viewPager, createScrollPageProvider(), true, new NestedContentScrollDispatcher(this::getLifecycleObservers)));
        consumers.add(bubbling);
        ScrollListener forward = ScrollDispatchersKt.createForwardDispatcher(consumers);

        componentContainer.setScrollDispatcher(forward);
        componentContainer.getScrollDelegate().setScrollEnabled(true);
        // 布局完成后首次触发组件绑定
        headerLayout.post(this::triggerComponentBinding);
        // 监听头部滚动进度，上报列表滚动
        if (percentListenerLayout != headerLayout) {
            headerLayout.addPercentListener(this::onListScrollPercentChange);
            percentListenerLayout = headerLayout;
        }
    }

    public void parseIntentPageData(Intent intent) {
        if (dataHolder == null) {
            // An existing holder is kept; otherwise a preloaded holder is looked up by the
            // page_preload_task_id extra, where -1 means none.
            int taskId = intent.getIntExtra("page_preload_task_id", -1);
            if (taskId != -1) {
                // The cast expects the provider to hold an ItemPageDataHolder for this task.
                dataHolder = (ItemPageDataHolder) Services.getMayNull(PageDataHolderProvider.class, provider -> fetchPageDataHolder(taskId, provider));
            }
        }
        // When no preloaded holder is found, a new one is made and filled from the intent.
        if (dataHolder == null) {
            dataHolder = onCreatePageDataHolder(intent);
            dataHolder.doParser(intent);
        }
    }

    public void createAdapter() {
        // Each call replaces mAdapter; ensureAdapterAttached sets it on the pager only while the
        // pager has none.
        mAdapter = new ChannelPagerAdapter(getActivity(), getChildFragmentManager(), this, true);
    }

    @NonNull
    public HangingHeaderScrollConsumer createHangingConfig(
            View header,
            View channelBar,
            View contentFrame,
            View statusBar
    ) {
        // Offsets are passed as method references so they are read at scroll time, after the
        // header has been laid out.
        return new HangingHeaderScrollConsumer(
                header, channelBar, contentFrame, statusBar, this::getHangingOffset, this::getHeaderScrollOffset,
                isHangingEnabled()
        );
    }

    public HangingHeaderScrollConsumer buildHangingScrollConfig() {
        HangingHeaderScrollConsumer hangingScrollConsumer = createHangingConfig(headerLayout, getHangingView(), viewPager, getHangingAnchorView());
        // hangingEnabled decides whether the header is locked in its middle state.
        hangingScrollConsumer.lockMiddle(hangingEnabled);
        return hangingScrollConsumer;
    }

    public final ViewInitListener createListLifecycleObserver() {
        // Calls the base class method directly because this class overrides
        // dispatchSubListViewCreated with an empty body; page info is then set once a list view
        // exists.
        return new ViewInitListener() {
            @Override
            public void onInitView(@NonNull View view) {
                BaseRootComponentFragment.super.dispatchSubListViewCreated();
                setPageInfo();
            }
        };
    }

    /**
     * 查找频道索引
     */
    public final int findChannelIndex(List<? extends IChannelModel> channels, String key) {
        // Returns -1 for an empty list or key, else the first matching index or -1.
        if (CollectionUtils.isEmpty(channels) || StringUtil.isEmpty(key)) {
            return -1;
        }
        return ListItemUtils.indexOfMatch(channels, channelItem -> {
            return isSameChannelKey(key, channelItem);
        });
    }

    /**
     * Priority: the current fragment's channel key unless ignoreChannelTabId, then the holder's
     * default tab, then channelId, else 0. With no current fragment, a default tab not in the list
     * and channelId at index 2, it returns 2; with no match it returns 0.
     */
    public int resolveInitialChannelIndex(List<? extends IChannelModel> channels, String channelId, boolean ignoreChannelTabId) {
        int defaultIndex;
        // onChannelDataReady calls this before setData, so the current fragment still belongs to
        // the previous data and a reload can return to the same channel key.
        IChannelModel channelInfo = getCurrentChannelModel();
        if (channelInfo != null && !ignoreChannelTabId) {
            defaultIndex = findChannelIndex(channels, channelInfo.getChannelKey());
        } else {
            defaultIndex = -1;
        }
        if (defaultIndex < 0) {
            defaultIndex = resolveChannelIndex(channels, ChannelModelExtras.getDefaultTab(dataHolder), channelId, ignoreChannelTabId);
        }
        return defaultIndex >= 0 ? defaultIndex : 0;
    }

    public int getHeaderLayoutResId() {
        // Color resource for the component container background set in onInitView.
        return ResColors.pageBackground;
    }

    @Nullable
    public final IChannelModel getCurrentChannelModel() {
        // Null when there is no current fragment or it is not a BaseListFragment.
        ListPageHost currentFragment = getCurrentFragment();
        if (!(currentFragment instanceof BaseListFragment)) {
            return null;
        }
        return ((BaseListFragment) currentFragment).getChannelModel();
    }

    public final Function2<? super ViewPager, Integer, ScrollListener> createScrollPageProvider() {
        return this::findListScrollConsumer;
    }

    public int getHangingOffset() {
        HangingHeaderHost headerView = getHeaderView();
        // With a positive hanging height: the height alone if hangWithoutTopNavBar, else plus the
        // anchor's visible height; 44 with a visible 24px anchor gives 68. Otherwise 0.
        if (headerView != null && headerView.getHangingHeight() > 0) {
            if (headerView.hangWithoutTopNavBar()) {
                return headerView.getHangingHeight();
            } else {
                return headerView.getHangingHeight() + ViewExtensionsKt.getVisibleHeight(getHangingAnchorView());
            }
        }
        return 0;
    }

    public int getHeaderScrollOffset() {
        HangingHeaderHost headerView = getHeaderView();
        // 0 when there is no header.
        return headerView == null ? 0 : headerView.getHeaderOffset();
    }

    /**
     * Key used to release channel caches and to find other activities showing the same page.
     */
    public abstract String getPageKey();

    @Nullable
    public String getOperationPageType() {
        // The value "timeline" switches the loading animation to TRANSITION in initLoadingView.
        return null;
    }

    @VisibleForTesting
    public int resolveChannelIndex(
            List<? extends IChannelModel> channels, String targetChannelKey, String defaultChannelKey, boolean ignoreChannelTabId
    ) {
        // The target key is tried first unless ignoreChannelTabId, then the default key; a default
        // key that matches is saved as the holder's default tab. Returns -1 when nothing matches.
        int defaultIndex = -1;
        if (!StringUtil.isEmpty(targetChannelKey) && !ignoreChannelTabId) {
            defaultIndex = indexOfChannel(channels, targetChannelKey);
        }
        if (defaultIndex == -1 && !StringUtil.isEmpty(defaultChannelKey)) {
            defaultIndex = indexOfChannel(channels, defaultChannelKey);
            if (defaultIndex != -1) {
                // 检测到相同的值就保存下来
                ChannelModelExtras.setDefaultTab(dataHolder, defaultChannelKey);
            }
        }
        return defaultIndex;
    }

    @NonNull
    public final ScrollEdgeDetector createScrollDispatcher() {
        // Edge detector over a dispatcher that reads the current lifecycle observers on each use.
        return new ScrollEdgeDetector(new ComponentScrollDispatcher(this::getLifecycleObservers));
    }

    /**
     * Linear search returning the first index with an equal non-empty key, or -1.
     */
    public final int indexOfChannel(List<? extends IChannelModel> channels, String channelId) {
        if (CollectionUtils.isEmpty(channels)) {
            return -1;
        }
        for (int i = 0; i < channels.size(); i++) {
            IChannelModel channelInfo = channels.get(i);
            if (StringUtil.isEqualNonEmpty(channelId, channelInfo.getChannelKey())) {
                return i;
            }
        }
        return -1;
    }

    public final View getHangingAnchorView() {
        // Null when hanging is disabled; otherwise the title layout when the channel bar sits
        // under the title bar, else the status bar view.
        return isHangingDisabled() ? null : (isUnderTitleBar ? titleLayout : statusBarView);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        // Needs initLoadingView to have run, since loadingController is not null-checked here.
        loadingController.setRetryListener(listener);
    }

    public boolean isHangingDisabled() {
        return false;
    }

    public void setLoadingText(String loadingText) {
        if (loadingController != null) {
            loadingController.setEmptyText(loadingText);
        }
    }

    public void bindHeaderScrollListener() {
        // CommonParentLayout包含头部总体内容
        headerLayout.addPercentListener(this::onHeaderScrollPercent);
    }

    /**
     * Hook for subclasses to add scroll consumers before the defaults; empty here.
     */
    public void bindScrollRegistry(ScrollConsumerList registry) {

    }

    public void setStatusBarBgColor(@ColorInt int bgColor) {
        statusBarView.setBgColor(bgColor);
    }

    public void setStatusBarNightColor(@ColorInt int bgNightColor) {
        statusBarView.setBgNightColor(bgNightColor);
    }

    public void showEmptyState() {
        if (loadingController != null) {
            loadingController.showEmptyState();
        }
    }

    public void showLoadingState() {
        if (loadingController != null) {
            loadingController.setLoadingAnimMode(LoadingAnimMode.NORMAL);
            // Scrolling stays disabled until hideLoading turns it back on.
            getComponentContainer().setDisableScrolling(true);
            loadingController.showLoadingWithFit();

        }
    }

    public void onChannelDataReady(List<? extends IChannelModel> channels, String channelId, boolean ignoreChannelTabId) {
        // The adapter must be on the pager before setData and setCurrentItem take effect.
        ensureAdapterAttached();
        // loadingController is used without a null check, so initLoadingView must have run.
        loadingController.hideLoadingAnim();
        // A null or empty list shows the empty state instead of the content.
        if (channels != null && channels.size() != 0) {
            loadingController.hideEmptyLayout();
        } else {
            showEmptyState();
        }

        if (mAdapter != null) {
            // The index is resolved before setData so the previous current fragment can be
            // matched.
            int initialIndex = resolveInitialChannelIndex(channels, channelId, ignoreChannelTabId);
            mAdapter.setData(channels);
            mCurrentPageIndex = initialIndex;
            setCurrentItem(initialIndex);
        }
        // Runs even without an adapter, so channels must not be null here.
        updateChannelBar(channels);
    }

    /**
     * 先设置 titleBar、headerView 和 bottomView，再初始化内容视图
     */
    public void initContentView(@Nullable PageComponents pageComponents) {
        if (pageComponents == null) {
            initContentView();
        } else {
            // These assignments only last when hasCustomHeader is true; otherwise initContentView
            // replaces the title bar, header and bottom view with factory-made ones.
            titleBar = pageComponents.getPageHeader();
            headerView = pageComponents.getPage();
            bottomView = pageComponents.getPageCallback();
            initContentView();
        }
    }

    @Override
    public boolean dispatchKeyEvent(@Nullable KeyEvent event) {
        // Returns false, leaving the event to other handlers.
        return false;
    }

    @Override
    public void dispatchSubListViewCreated() {

    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        return false;
    }

    public boolean finish(int resultCode) {
        return false;
    }

    @Override
    public int getAbsoluteTopMarin() {
        return 0;
    }

    public boolean isNavTabPageStyle() {
        return false;
    }


    @Override
    public boolean onKeyLongPress(int keyCode, @Nullable KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, @Nullable KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void refreshData() {

    }

    public void onChannelPageSelected(int position, IChannelModel channelModel) {
    }

    @Override
    public void setNavigationBarDarkMode(boolean navigationBarDarkMode) {
        // Applies the navigation bar style through AutoReportApi2.
        AutoReportApi2.applyPageStyle(this, navigationBarDarkMode);
    }

    @Override
    public void setStatusBarLightMode(boolean lightMode) {
    }

    public void onPostInitView() {
    }

    public boolean hasCustomHeader() {
        return false;
    }

    public Map<String, Object> getReportParams() {
        return null;
    }

    @NotNull
    public String getDefaultPageType() {
        // Page type used in the detail report built by setPageInfo.
        return "pg_detail";
    }

    public boolean isCustomHeaderEnabled() {
        // Decides in onInitView whether initContentView runs or onPostInitView is called.
        return hasCustomHeader();
    }

    /**
     * 页面是否有有效数据
     */
    public boolean hasPageData() {
        // Used by updateChannelBar to keep a single-tab bar visible when the page has no data.
        return !ChannelModelExtras.isPageDataEmpty(getPageDataHolder());
    }

    public void onStatusBarScroll(int headerHeight, int totalScrollY, float percent) {
        // Acts only when the activity implements both StatusBarStyle and ImmersiveHost.
        if (getActivity() instanceof StatusBarStyle && getActivity() instanceof ImmersiveHelper.ImmersiveHost) {
            boolean oldLightMode = ((ImmersiveHelper.ImmersiveHost) getActivity()).isStatusBarLightMode();
            // Light mode applies once the header is at least 95% scrolled in a dark skin; 0.96 in
            // dark gives true, 0.5 gives false.
            boolean newLightMode = percent >= 0.95f && SkinHelper.isDarkContext(mContext);
            statusBarLightMode = newLightMode;
            // setLightMode is only called when the value differs from the activity's current one.
            boolean usable = oldLightMode == newLightMode;
            if (!usable && getActivity() instanceof StatusBarStyle) {
                ((StatusBarStyle) getActivity()).setLightMode(newLightMode);
            }
        }
    }

    public final void initLoadingView() {
        loadingController = new PageStatusComponent();
        if ("timeline".equals(getOperationPageType())) {
            loadingController.setLoadingAnimMode(LoadingAnimMode.TRANSITION);
        }
        loadingController.setListLogic(this);
        // The view is built against loadingContainer and then added to it.
        View loadingView = loadingController.createView(getLayoutInflater(), loadingContainer);
        loadingContainer.addView(loadingView);

        // The top view is set only if the header already exists, which depends on initContentView
        // having run first.
        if (headerView != null) {
            loadingController.setTopView(headerView.getView());
        }
    }

    public void initVideoPlayerView() {
        // An existing video page for this context is reused; only a newly made player is added to
        // videoContainer and gets a lifecycle observer.
        videoContainer = mRoot.findViewById(ResIds.videoContainerId);
        // 优先复用已有的视频容器
        VideoPageFactory factory = Services.call(VideoPageFactory.class);
        // Falls back to the activity when mContext is not set yet.
        if (mContext == null) {
            mContext = this.getActivity();
        }
        VideoPage existingView = factory.findPage(mContext);
        if (existingView != null) {
            videoPlayerView = existingView;
        } else {
            videoPlayerView = factory.create(mContext);
            // -1 by -1 is MATCH_PARENT, so the player fills the container.
            videoContainer.addView(videoPlayerView.getView(), new ViewGroup.LayoutParams(-1, -1));
            videoLifecycle = new TabVideoContainerLifecycle(videoPlayerView);
            getLifecycle().addObserver(videoLifecycle);
        }
    }

    public void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // When idle, the video logic is told the scroll stopped and the channel bar is
                // refreshed; on a drag, ChannelNavigator.origin records "slideChannel".
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        videoPlayerView.getVideoPageLogic().onScrollIdle();
                        refreshChannelBar();
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        ChannelNavigator.origin = "slideChannel";
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ChannelBar bar = channelBar;
                if (bar != null) {
                    // The channel bar indicator follows the finger during a swipe.
                    bar.scrollBySlide(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The index is updated before listeners run; channel listeners are only notified
                // when the position is within the adapter data.
                mCurrentPageIndex = position;
                if (channelBar != null) {
                    channelBar.refreshPageSelect(position);
                }
                IChannelModel channelInfo = CollectionUtils.getOrNull(mAdapter.getData(), position);
                if (channelInfo != null) {
                    ChannelListenerDispatchKt.notifyChannelListeners(
                            getLifecycleObservers(),
                            listener -> {
                                listener.onChannelChanged(position, channelInfo);
                                return null;
                            }
                    );
                    onChannelPageSelected(position, channelInfo);
                }
            }
        });
    }

    public final boolean isSameChannelPageActivity(Activity activity) {
        // True only for another activity that is a ChannelPageKeyHolder with an equal non-empty
        // page key; the current activity is excluded.
        return activity instanceof ChannelPageKeyHolder
                && activity != getActivity()
                && StringUtil.isEqualNonEmpty(((ChannelPageKeyHolder) activity).getChannelPageKey(), getPageKey());
    }

    public final void addHeaderPlaceholders() {
        // The first layer view is added even without page data; the holder-based layer views are
        // added only when a holder exists.
        View statusBarPlaceholder = PageLayerViewUtils.createLayerView(requireContext(), 1);
        ViewUtils.addViewSafely(headerContainer, statusBarPlaceholder);

        if (getPageDataHolder() == null) {
            return;
        }
        List<View> layerViews = PageLayerViewUtils.createLayerViews(getPageDataHolder(), requireContext());
        for (View view : layerViews) {
            ViewUtils.addViewSafely(headerContainer, view);
        }
    }

    public void setupEventListeners() {
        bindHeaderScrollListener();
        addPageChangeListener();
        // 写回事件
        RxBus.getDefault().toObservable(ListWriteBackEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::dispatchWriteBackEvent);
    }

    public void updateChannelBar(List<? extends IChannelModel> channels) {
        if (channelBar != null) {
            // 刷新数据
            channelBar.initData(ChannelBarItemMapper.toChannelBarItems(channels));
            // 刷新选中项
            channelBar.setActive(mCurrentPageIndex);
            // The bar shows when there is more than one channel or the page has no data; one
            // channel with data hides it.
            if (channels.size() > 1 || !hasPageData()) {
                channelBar.setVisibility(View.VISIBLE);
            } else {
                channelBar.setVisibility(View.GONE);
            }
        }
        // Re-applies mCurrentPageIndex to the pager even when there is no channel bar.
        setCurrentItem(mCurrentPageIndex);
        channelBarVisible = channels.size() > 1 ? true : false;
    }

    public final void ensureAdapterAttached() {
        // Attaches the adapter only once, when the pager has none yet.
        if (mAdapter != null && viewPager != null && viewPager.getAdapter() == null) {
            viewPager.setAdapter(mAdapter);
        }
    }

    public void initBottomView() {
        // Without a custom header the bottom view comes from the factory; otherwise an already set
        // bottomView is added.
        if (!hasCustomHeader()) {
            bottomView = PageViewFactory.createPageView(getPageDataHolder(), getPageContext());
        }
        if (bottomView != null) {
            bottomLayout.removeAllViews();
            bottomLayout.addView(bottomView.getView());
        }
    }
}
