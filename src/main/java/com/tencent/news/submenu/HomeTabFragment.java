/*
 * Hosts a main-tab page built around a channel pager, delegating nearly all work to a
 * HomeRecommendTab controller obtained lazily by getController. The controller comes from
 * tabController, then tabControllerProvider, and only then is built from the subclass's getTabId2
 * and getTabConfig. It is then bound to the root view, registered for page lifecycle, themed, and
 * asked for the current page, channel switches and the pager view. Refresh and list lookup reach
 * the visible child page through the controller's channel pager. On show, live and topic tabs also
 * attach a history view and may show a pushed item; a bottom-tab click releases history tracking
 * and dismisses the city dialog and the push entry.
 */
package com.tencent.news.submenu;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.provider.ValueSupplier;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.history.api.HistoryViewLauncher;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListDataSource;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.navigation.TabIndexResolver;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainPagerFragment;
import com.tencent.news.usergrowth.utils.PushXMinsStrategy;
import com.tencent.news.user.growth.olympic.PushSilentCallback;
import com.tencent.news.topic.api.TopicData;
import com.tencent.news.live.ui.LiveTabMarker;

/**
 * 主tab的子页实现
 */
public abstract class HomeTabFragment extends AbsMainPagerFragment implements TabIndexResolver, FlagProvider {

    /**
     * Optional source for the controller, consulted by getController only while tabController is
     * null; a supplier that returns null falls through to building a default HomeRecommendTab.
     */
    @Nullable
    public ValueSupplier<HomeRecommendTab> tabControllerProvider;

    /**
     * Cached controller; once set, getController keeps returning it. onClickBottomTab reads this
     * field directly, so a click never triggers creation.
     */
    @Nullable
    public HomeRecommendTab tabController;

    public HomeTabFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Passed to the HomeRecommendTab constructor when the controller is first created, which
     * happens in whichever lifecycle method calls getController first, so it must not depend on
     * the view existing.
     */
    @ChannelTabId
    public abstract String getTabId2();

    @Override
    public void onParseIntentData(Intent intent) {
        // Locally the intent is ignored and super.onParseIntentData is not invoked; only a
        // redirector acts on it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, intent);
        }
    }

    /**
     * Page config for the controller constructor; null is passed through as is.
     */
    @Nullable
    public abstract ChannelPageItem getTabConfig();

    /**
     * 应用主题
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The fragment's theme is applied by super first and the controller themes its own views
        // afterwards; getController may create the controller here if no earlier call did.
        super.applyTheme();
        getController().applyTheme();
    }

    /**
     * 主tab刷新按钮动作委托
     */
    @Override
    public void doRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Nothing happens when there is no adapter or when the current item is not an
        // AbsBaseFragment; otherwise only that visible page is refreshed.
        if (getPagerAdapter() == null) {
            return;
        }
        final Object current = getTabAdapter().getCurrentItem();
        if (current instanceof AbsBaseFragment) {
            ((AbsBaseFragment) current).doRefresh();
        }
    }

    @NonNull
    private ThemeableChannelView getTabAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 12);
        if (redirector != null) {
            return (ThemeableChannelView) redirector.redirect((short) 12, this);
        }
        // The controller's channel pager serves both as the tab adapter and, through
        // getPagerAdapter, as the list data source.
        return getController().getChannelPager();
    }

    /**
     * 获取当前tab页的列表组件
     * @return 列表组件
     */
    @Override
    public BaseListFragment getCurrentContentSubView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 17);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 17, this);
        }
        return findCurrentListFragment();
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIds.submenuPanelLayout;
    }

    @Override
    public void onClickBottomTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        super.onClickBottomTab();
        // Uses the field rather than getController, so a click before the controller exists does
        // not build one.
        if (tabController != null) {
            tabController.isEntryActive();
        }
        // Each call runs only when that service is registered: history tracking is released, then
        // the city dialog is dismissed, then the push-silent callback is cancelled.
        Services.callMayNull(HistoryManager.class, historyManager -> stopHistoryTracking(historyManager));
        Services.callMayNull(ChannelApi.class, ChannelApi::dismissCityDialog);
        Services.callMayNull(PushSilentCallback.class, callback -> dismissOlympicEntry(callback));

    }

    @Override
    public void onInitView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Hands the root view to the controller; this may be the first getController call,
        // creating the controller from getTabId2 and getTabConfig.
        getController().bindView(mRoot);
    }

    /**
     * onCreateView 中回调
     */
    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Registration comes before super.onPageCreateView and unregistration after
        // super.onPageDestroyView, so the controller stays registered across both super calls.
        registerPageLifecycleBehavior(getController());
        super.onPageCreateView();
    }

    /**
     * onDestroyView 中回调
     */
    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onPageDestroyView();
        unRegisterPageLifecycleBehavior(getController());
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.onShow();
        // History view is attached only on live or topic tabs. HistoryManager may be absent, so it
        // is reached through callMayNull.
        if (this instanceof LiveTabMarker || this instanceof TopicData) {
            // The root view is cast to ViewGroup, so a root of any other View type throws
            // ClassCastException here.
            Services.callMayNull(HistoryManager.class, historyManager -> historyManager.attachHistoryView(getContext(), (ViewGroup) getRootView(), getTabId()));
            // The push item is looked up only for these two kinds of tab, through
            // showPushXMinsBar.
            Services.callMayNull(HistoryViewLauncher.class, launcher -> showPushXMinsBar(launcher));
        }
        if (this instanceof TopicData) {
        }
    }

    private void showPushXMinsBar(HistoryViewLauncher launcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, launcher);
            return;
        }
        // Nothing is shown when the strategy has no push item; otherwise the item is placed in the
        // same root view and tab id used for the history view.
        final Item item = PushXMinsStrategy.getPushItem();
        if (item != null) {
            launcher.showHistoryItem(getContext(), (ViewGroup) getRootView(), getTabId(), item);
        }
    }

    @Override
    public void onSubPageShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onSubPageShow();
        // Super runs first, then the controller is told the sub page is visible.
        getController().onSubPageShow();
    }

    @Override
    public int resolveIndex(@NonNull String tabId, @Nullable String tabName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, tabId, tabName);
        }
        // Returns whatever index switchToChannel produces for the id and name; a null name is
        // passed through unchanged.
        return getController().switchToChannel(tabId, tabName);
    }

    @Override
    public boolean isSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        // Selection is reported as the controller's isPageBusy result.
        return getController().isPageBusy();
    }

    @Override
    public ListDataSource<IChannelModel, ListPageHost> getPagerAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 11);
        if (redirector != null) {
            return (ListDataSource) redirector.redirect((short) 11, this);
        }
        // Returns the same ThemeableChannelView as getTabAdapter, typed as a data source of
        // channel models.
        return getTabAdapter();
    }

    @Nullable
    @Override
    public ViewPager getViewPager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 10);
        if (redirector != null) {
            return (ViewPager) redirector.redirect((short) 10, this);
        }
        final View view = getController().getChannelPager().getPagerView();
        // Yields null when the pager view is not a ViewPager, so callers must handle a missing
        // pager.
        return view instanceof ViewPager ? (ViewPager) view : null;
    }

    @Nullable
    public BaseListFragment findCurrentListFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 16);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 16, this);
        }
        // A current fragment that is not a BaseListFragment yields null.
        final Object current = getController().getCurrentPage();
        return current instanceof BaseListFragment ? (BaseListFragment) current : null;
    }

    @NonNull
    public final HomeRecommendTab getController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 4);
        if (redirector != null) {
            return (HomeRecommendTab) redirector.redirect((short) 4, this);
        }
        // Resolution order is cached field, then provider, then a new HomeRecommendTab, and the
        // result is stored. For example, a provider returning null on the first call leads to a
        // new HomeRecommendTab, and the provider is not asked again while the field stays set.
        if (tabController == null) {
            tabController = tabControllerProvider != null ? tabControllerProvider.get() : null;
        }
        if (tabController == null) {
            tabController = new HomeRecommendTab(getTabId2(), getTabConfig(), this);
        }
        return tabController;
    }

    public static void stopHistoryTracking(HistoryManager historyManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, historyManager);
            return;
        }
        // Reached from onClickBottomTab through Services.callMayNull, so here historyManager is a
        // registered instance; it is released.
        historyManager.release();
    }

    public static void dismissOlympicEntry(PushSilentCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21338, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, callback);
            return;
        }
        // Reached from onClickBottomTab through Services.callMayNull; cancels the push-silent
        // callback.
        callback.onCancel();
    }
}
