/*
 * Keeps an ordered list of bottom-tab items and swaps their fragments inside one container view.
 * The previous tab's fragment is hidden and the chosen one shown or added in a single committed
 * transaction. switchToTab is the hub: selecting by index, fetching a tab's fragment and applying
 * a channel all go through it. It also syncs the bottom navigation bar, channel tracking, an RxBus
 * tab-changed event and optional ad and push-guide services. A bar-skin subscription made in the
 * constructor refreshes matching tabs, and saveState/restoreState carry the current tab type and
 * channel through a Bundle.
 */
package com.tencent.news.ui.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.news.barskin.BarSkinStatus;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.basebiz.ChannelTracker;
import com.tencent.news.biz.push.api.PushGuideDialogApi;
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.Tab2FromSessionMgr;
import com.tencent.news.submenu.navigation.BottomNavigationBar;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.navigation.TabIndexResolver;
import com.tencent.news.submenu.pro.ProChannelHelper;
import com.tencent.news.tad.business.manager.AdEventListener;
import com.tencent.news.tad.business.manager.AdTagStore;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.tab.model.FragmentTabItem;
import com.tencent.news.ui.tab.model.TabItem;
import com.tencent.news.ui.view.HomeContentViewBase;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainTabManager {
    public Context context;
    public int containerId;
    public FragmentManager fragmentManager;
    public BottomNavigationBar bottomNavigationBar;

    /**
     * The list also serves as the lock for low-memory handling, clearing and skin refresh;
     * lookups, adding tabs and switchToTab read it without that lock.
     */
    public List<FragmentTabItem> tabs = new ArrayList<>(5);
    public AbsBaseFragment currentFragment;
    /**
     * currentTab and currentFragment are written only by switchToTab and stay null until the first
     * switch.
     */
    public FragmentTabItem currentTab;

    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();

    public MainTabManager(Context context, int containerId, FragmentManager fragmentManager) {
        this.context = context;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        // The subscription lives until clearTabs or clearSubscriptions runs; clearTabList leaves
        // it in place.
        subscribeBarSkinEvents();
    }


    /**
     * Each tab decides through onLowMemory whether to give up a fragment. Every returned fragment
     * is removed in its own transaction and executed at once, so the removal takes effect before
     * the next tab is asked.
     */
    public void handleLowMemory() {
        synchronized (tabs) {
            for (FragmentTabItem tab : tabs) {
                AbsMainFragment fragment = tab.onLowMemory();
                if (fragment != null) {
                    LogUtil.info("MainFragmentMgr", "onLowMemory");
                    FragmentTransaction tran = fragmentManager.beginTransaction();
                    tran.remove(fragment);
                    tran.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
            }
        }
    }

    public void clearTabs() {
        synchronized (tabs) {
            tabs.clear();
        }
        clearSubscriptions();
    }

    /**
     * Does nothing until a tab has been selected, because currentTab is null before that.
     */
    public void reportCurrentTabLifecycle() {
        if (currentTab != null) {
            PageLifecycleListener.TabEventDispatch.notifyBottomTabClicked(currentTab.obtainFragment(context));
        }
    }

    /**
     * Adds without taking the tabs lock, unlike clearing; each TabItem must be a FragmentTabItem or the
     * cast throws.
     */
    public void addTabs(List<TabItem> tabs) {
        // Only pinned items are kept, and no duplicate check is made, so passing the same items
        // twice lists them twice.
        for (TabItem tab : tabs) {
            if (tab.isPinned()) {
                this.tabs.add((FragmentTabItem) tab);
            }
        }
    }

    /**
     * Only the current tab's fragment receives the result; fragments of hidden tabs never see it.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentTab != null) {
            currentTab.obtainFragment(context).onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void subscribeBarSkinEvents() {
        // The raw Action1 receives Object, so the event is cast back to BarSkinEvent before
        // handling.
        subscriptionHelper.subscribe(BarSkinEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleBarSkin((BarSkinEvent)o);
            }
            public void handleBarSkin(BarSkinEvent event) {
                dispatchBarSkin(MainTabManager.this, event);
            }
        });
    }

    public static void dispatchBarSkin(MainTabManager mgr, BarSkinEvent event) {
        mgr.applyBarSkin(event);
    }
    /**
     * A tab is refreshed when the event targets its channel and needRefresh is set, or when the
     * event is a holiday skin that does not target that tab's channel. Example: a holiday skin for
     * channel A with needRefresh false skips tab A and refreshes every other tab.
     */
    public final void applyBarSkin(BarSkinEvent event) {
        synchronized (tabs) {
            boolean isHolidaySkin = BarSkinEvent.isHolidaySkin(event);
            for (FragmentTabItem tab : tabs) {
                boolean isChannelSkin = BarSkinEvent.matchesChannel(event, tab.getType());

                LogUtil.d("barskin", "MainFragmentMgr received skin event. is Holiday skin?" + isHolidaySkin + ". is Channel skin?" + isChannelSkin);
                if (isChannelSkin && event.needRefresh) {
                    tab.onPageShow();
                    tab.refresh();
                } else if (isHolidaySkin && !isChannelSkin) {
                    tab.onPageShow();
                    tab.refresh();
                }
            }
        }
    }



    /**
     * Only fragments already created for the given tabs are removed, all in one transaction. The
     * tab items themselves stay in the list, and nothing happens when the list is empty or no
     * fragment exists yet.
     */
    public void removeTabFragments(List<FragmentTabItem> tabs) {
        if (!CollectionUtils.isEmpty(tabs)) {
            List<Fragment> fragments = new ArrayList<>();
            for (FragmentTabItem e : tabs) {
                AbsMainFragment fragment = e.getCurrentFragment();
                if (fragment != null) {
                    fragments.add(fragment);
                }
            }
            if (!CollectionUtils.isEmpty(fragments)) {
                FragmentTransaction tran = fragmentManager.beginTransaction();
                for (Fragment f : fragments) {
                    tran.remove(f);
                }
                tran.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * An out-of-range index yields a null tab, so the call is ignored.
     */
    public void selectTabByIndex(int index) {
        FragmentTabItem tab = getTabByIndex(index);
        if (tab != null) {
            switchToTab(tab, false);
        }
    }

    public void setBottomNavigationBar(BottomNavigationBar bottomNavigationBar) {
        this.bottomNavigationBar = bottomNavigationBar;
    }

    /**
     * Applying a channel first switches to the tab through getFragmentForTab, so the tab becomes
     * visible as a side effect.
     */
    public void updateChannel(FragmentTabItem tab, String channel, String subChannel) {
        if (tab != null) {
            AbsBaseFragment fragment = getFragmentForTab(tab);
            applyChannelToFragment(fragment, channel, subChannel);
        }
    }

    /**
     * Only the channel key is normalised; subChannel is passed as given. A fragment implementing
     * both interfaces gets both updates.
     */
    public final void applyChannelToFragment(AbsBaseFragment fragment, String channel, String subChannel) {
        channel = mapChannelId(channel);
        if (fragment instanceof HomeContentViewBase) {
            HomeContentViewBase homePageChannelView = (HomeContentViewBase) fragment;
            homePageChannelView.selectChannelByKey(channel);
            homePageChannelView.setPendingChannelKey(subChannel);
            homePageChannelView.restoreChannelSelection();
        }
        if (fragment instanceof TabIndexResolver) {
            TabIndexResolver news = (TabIndexResolver) fragment;
            news.resolveIndex(channel, subChannel);
        }
    }

    public void updateChannelByTabId(String tabId, String channel, String subChannel) {
        updateChannel(getTabById(tabId), channel, subChannel);
    }

    /**
     * This is not a plain getter: it makes the tab current, commits a fragment transaction and
     * posts the tab-change notifications.
     */
    public AbsBaseFragment getFragmentForTab(FragmentTabItem tab) {
        return switchToTab(tab, false);
    }

    public void saveState(Bundle outState) {
        // With no current tab, defaults are stored: tab type "news_news" and empty channel
        // strings. The sub-channel key actually holds the tab title.
        outState.putString("currentTab", currentTab != null ? currentTab.getType() : "news_news");
        outState.putString("news_current_channel", currentTab != null ? currentTab.getChannel() : "");
        outState.putString("news_sub_current_channel", currentTab != null ? currentTab.getTitle() : "");
    }

    /**
     * Relies on the tab list already being filled. If no tab matches the stored type, getTabById
     * returns null and updateChannel ignores it.
     */
    public void restoreState(Bundle savedInstanceState) {
        String news_current_channel = savedInstanceState.getString("news_current_channel");
        String news_sub_cur_channel = savedInstanceState.getString("news_sub_current_channel");
        updateChannelByTabId((String) savedInstanceState.get("currentTab"), news_current_channel, news_sub_cur_channel);
    }

    /**
     * Unlike clearTabs, this keeps the bar-skin subscription active.
     */
    public void clearTabList() {
        synchronized (tabs) {
            tabs.clear();
        }
    }

    public final FragmentTabItem getTabByIndex(int index) {
        if (index >= 0 && index < tabs.size()) {
            return tabs.get(index);
        }
        return null;
    }

    /**
     * A linear scan that returns the first tab whose type equals tabId, or null when none matches.
     */
    public final FragmentTabItem getTabById(String tabId) {
        FragmentTabItem tab = null;
        for (FragmentTabItem t : tabs) {
            if (t.getType().equals(tabId)) {
                tab = t;
                break;
            }
        }
        return tab;
    }

    public AbsBaseFragment switchToTab(FragmentTabItem tab, boolean fromUser) {
        if (tab == null) {
            return null;
        }
        // An item not in the list is swapped for the listed tab of the same type, so a stale but
        // equal-typed item still resolves.
        if (!tabs.contains(tab)) {
            tab = getTabById(tab.getType());
            if (tab == null) {
                return null;
            }
        }
        FragmentTransaction tran = fragmentManager.beginTransaction();
        // The previous fragment is hidden only when the target is not already selected.
        // Re-selecting the current tab skips hiding but still shows its fragment and posts every
        // notification again.
        if (!tab.isSelected()) {
            if (currentTab != null) {
                AbsMainFragment previousFragment = currentTab.obtainFragment(context);
                previousFragment.setUserVisibleHint(false);
                previousFragment.setMenuVisibility(false);
                previousFragment.onHide();
                previousFragment.onSubPageHide();
                previousFragment.onHideByTabChange();
                tran.hide(previousFragment);
                currentTab.deselect(fromUser);
                // The write-back event is posted only after the old tab has been hidden and
                // deselected.
                ListWriteBackEvent.create(22).post();
            }
            currentTab = tab;
        }
        AbsMainFragment fragment = currentTab.obtainFragment(context);

        // 处理底部tab的选中状态
        if (bottomNavigationBar != null) {
            bottomNavigationBar.onTabSelected(ChannelTabMapper.toTabId(fragment.getTabId()), fragment.getCurrentContentSubView());
        }

        Tab2FromSessionMgr.onTabChange(currentTab);

        // 埋点
        String channelId = ChannelTabMapper.toChannelId(currentTab.getType());
        ChannelTracker.INSTANCE.updateChannelKey(channelId);

        // An attached fragment gets its visibility hints and show callbacks before the transaction
        // shows it. A new fragment is only added to the container under its page id and gets none
        // of those calls here.
        if (fragment.isAdded()) {
            fragment.setUserVisibleHint(true);
            fragment.setMenuVisibility(true);
            fragment.onShow();
            tran.show(fragment);
            fragment.onSubPageShow();
        } else {
            tran.add(containerId, fragment, fragment.getPageId());
        }
        currentFragment = fragment;
        currentTab.select(fromUser);
        // Allowing state loss lets a switch happen after the activity saved its state. Executing
        // at once makes the fragment attached before the skin and the events below use it.
        tran.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        if (BarSkinStatus.isSkinActive()) {
            fragment.applyBarSkin();
        }

        RxBus.getInstance().post(new com.tencent.news.ui.module.event.TabChangedEvent(currentTab.getType()));

        // All three hooks get the tracking channel id derived from the tab type, except the push
        // guide, which gets only a source label.
        Services.callMayNull(AdEventListener.class, adEventListener -> notifyTadTabSelected(channelId, adEventListener));
        Services.callMayNull(AdTagStore.class, adTagStore -> notifyAdTabSelected(channelId, adTagStore));
        Services.callMayNull(PushGuideDialogApi.class, pushGuideDialogApi -> notifyTabChanged(pushGuideDialogApi));
        return fragment;
    }

    public static void notifyAdTabSelected(String channelId, AdTagStore adTagStore) {
        adTagStore.addTag(channelId);
    }

    public static void notifyTadTabSelected(String channelId, AdEventListener adEventListener) {
        adEventListener.onAdEvent(channelId);
    }

    public static void notifyTabChanged(PushGuideDialogApi pushGuideDialogApi) {
        // Passes null as the first argument and "tab_change" as the source.
        pushGuideDialogApi.showPushGuideDialog(null, "tab_change");
    }

    /**
     * Builds the user-center fragment with the is_from_preload flag and adds it only if the
     * returned fragment is not already attached. currentTab and the selection state are left
     * untouched.
     */
    public void preloadUserCenter() {
        FragmentTabItem userCenterTab = getTabById("user_center");
        if (userCenterTab != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_preload", true);
            AbsMainFragment fragment = userCenterTab.createFragment(context, bundle);
            if (fragment != null && !fragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(containerId, fragment, fragment.getPageId());
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
    }


    public void clearSubscriptions() {
        subscriptionHelper.unsubscribeAll();
    }

    /**
     * Delegates to ProChannelHelper so channel keys from callers and from saved state are
     * normalised the same way.
     */
    public final String mapChannelId(String channelId) {
        return ProChannelHelper.normalizeChannelKey(channelId);
    }


    /**
     * Returns null until switchToTab has run at least once.
     */
    public FragmentTabItem getCurrentTab() {
        return currentTab;
    }

    public AbsBaseFragment getCurrentFragment() {
        return currentFragment;
    }

}
