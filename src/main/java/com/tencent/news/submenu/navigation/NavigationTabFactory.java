/*
 * Builds bottom-navigation TabItem objects from BottomTabListConfig entries. createTab logs the
 * config and hands off to buildTabModel, which joins a PageHolder, a NavTab from buildTab, a
 * deferred FragmentFactory from createPageLoader and a TabEventListener into a TabItem2. The
 * fragment for a tab type is made only when that page loader runs, through createChannelFragment
 * and createFragment. Red dots tie the tab button to RedDotManager slots through bindButton and
 * applyRedDot, and consumeRedDot reads and resets them on selection. For the news tab, buildTab
 * also keeps one RxBus refresh subscription per NavTab.Builder in a static WeakHashMap, replaced
 * each time the tab is rebuilt.
 */
package com.tencent.news.submenu.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.TabReport;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.list.ColdStartTabLogger;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.live.ui.HomeTab2Fragment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelGroupFragment;
import com.tencent.news.submenu.ChannelRefreshController;
import com.tencent.news.submenu.TabRedDotService;
import com.tencent.news.topic.api.TopicData;
import com.tencent.news.topic.api.TopicDataFactory;
import com.tencent.news.ui.IntentHandler;
import com.tencent.news.ui.module.MainTabManager;
import com.tencent.news.ui.module.PageHolder;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.ui.my.msg.view.MsgRedDotView;
import com.tencent.news.ui.tab.model.FragmentFactory;
import com.tencent.news.ui.tab.model.NavTab;
import com.tencent.news.ui.tab.model.TabActionListener;
import com.tencent.news.ui.tab.model.TabItem;
import com.tencent.news.ui.tab.model.TabItem2;
import com.tencent.news.ui.view.HomeChannelContentView;
import com.tencent.news.user.api.UserCard;
import com.tencent.news.user.api.UserCardFactory;
import com.tencent.news.utils.lang.StringMapBuilder;

import java.util.Map;
import java.util.WeakHashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 将 BottomTabListConfig 转为 TabItem
 */
public class NavigationTabFactory {

    /**
     * Keyed by builder so each rebuild of the same tab can find and drop its old subscription; as
     * a WeakHashMap its entries go once a builder key is no longer strongly reachable.
     */
    private static final Map<NavTab.Builder, Subscription> sRefreshSubscriptions = new WeakHashMap<>();

    /**
     * Receives actions for one tab config: selection reports the click with its red-dot state and
     * adjusts ReportPageState, a tab switch reports a refresh click, and onTabRefresh forwards the
     * tab type and page id to the pair listener.
     */
    public static class TabEventListener implements TabActionListener {
        public BottomTabListConfig config;
        public StringPairListener pairListener;

        public TabEventListener(BottomTabListConfig config, StringPairListener pairListener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, config, pairListener);
                return;
            }
            this.config = config;
            this.pairListener = pairListener;
        }

        /**
         * onTabShow, onTabExpose, onTabClick and onDeselected do nothing beyond the redirector
         * check.
         */
        @Override
        public void onTabShow(String curPageId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, curPageId);
            }
        }

        /**
         * Subclasses that override this must call super so the logging, red-dot consumption and
         * reporting below still run.
         */
        @CallSuper
        @Override
        public void onSelected(TabItem tabItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, tabItem);
                return;
            }
            // The red dot is consumed before the click report so the report can carry "1" if a dot
            // was showing and "0" if not.
            ColdStartTabLogger.INSTANCE.logTabSwitch(getTabType());
            boolean hasRedDot = consumeRedDot(getTabType());
            TabReport.reportTabClick(getTabType(), tabItem.getTabId(),
                    new StringMapBuilder().putIfKeyNotEmpty("reddot", hasRedDot ? "1" : "0").getMap());

            // For the news tab, ReportPageState is reset when the last recorded channel was
            // news_video_top, or set back to news_news_top when that was the last one; the live
            // tab instead calls saveLastChannelId.
            if ("news_news".equals(getTabType())) {
                if (TextUtils.equals("news_video_top", ReportPageState.getLastChannelId())) {
                    ReportPageState.reset();
                } else if (TextUtils.equals("news_news_top", ReportPageState.getLastChannelId())) {
                    ReportPageState.setChannelId("news_news_top");
                }
            }
            if ("news_live".equals(getTabType())) {
                ReportPageState.saveLastChannelId();
            }
        }

        @CallSuper
        @Override
        public void onTabSwitch(String curPageId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, curPageId);
                return;
            }
            // Reported with the fixed id "tabRefresh" in place of a tab id and with no extra
            // parameters.
            TabReport.reportTabClick(getTabType(), "tabRefresh", null);
        }

        @Override
        public void onTabExpose(String pageId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, pageId);
            }
        }

        @Override
        public void onTabClick(String curPageId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, curPageId);
            }
        }

        @Override
        public void onTabRefresh(String curPageId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, curPageId);
                return;
            }
            // With no pair listener the refresh is not forwarded anywhere.
            if (pairListener != null) {
                pairListener.onPairChanged(getTabType(), curPageId);
            }
        }

        @Override
        public void onDeselected() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
            }
        }

        public final String getTabType() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5775, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            // The tab type used by every report in this listener is read straight from the config
            // on each call.
            return config.type;
        }
    }

    /**
     * 根据 tab 配置生成 Tab，配置为空时返回 null
     *
     * @param context  用于加载底部切换按钮的 Context
     * @param config   tab的配置
     * @param tabIndex 当前 Tab 的位置
     * @return 生成切换的Tab
     */
    @Nullable
    public static TabItem createTab(
            final Context context,
            final BottomTabListConfig config,
            final int tabIndex,
            final IntentHandler intent,
            MainTabManager tabManager,
            final IPreloadViewFactory previewFactory,
            StringPairListener pairListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 3);
        if (redirector != null) {
            return (TabItem) redirector.redirect((short) 3, context, config, Integer.valueOf(tabIndex), intent,
                    tabManager, previewFactory, pairListener);
        }
        // A null config returns null before any logging; the log text is passed as a lambda to
        // describeConfig.
        if (config == null) return null;
        ChannelDataHelper.sendLog("Tab/Builder", () -> describeConfig(config));
        return buildTabModel(context, config, tabIndex, intent, tabManager, previewFactory, pairListener);
    }

    public static String describeConfig(BottomTabListConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, config);
        }
        // Relies on the config's string form for the log text.
        return "创建：" + config;
    }

    public static TabItem buildTabModel(Context context, BottomTabListConfig config, int tabIndex, IntentHandler intent
            , MainTabManager tabManager,
            final IPreloadViewFactory previewFactory
            , StringPairListener pairListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 4);
        if (redirector != null) {
            return (TabItem) redirector.redirect((short) 4, context, config, Integer.valueOf(tabIndex), intent,
                    tabManager, previewFactory, pairListener);
        }

        // The PageHolder starts from this tab's index and type; the NavTab, page loader and
        // listener are all built from the same config and tab type.
        String tabType = config.type;
        PageHolder pageHolder = new PageHolder(tabIndex, tabType);
        NavTab navTab = buildTab(context, tabType, NavTab.Builder.create(config));
        FragmentFactory pageLoader = createPageLoader(tabType, context, tabIndex, intent, previewFactory);
        TabItem2 tabItem2 = new TabItem2(config, pageHolder, navTab, pageLoader, new TabEventListener(config, pairListener), tabManager);
        return tabItem2;
    }

    @NonNull
    public static FragmentFactory createPageLoader(final String tabType, final Context context, final int tabIndex, final IntentHandler intent, final IPreloadViewFactory previewFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 5);
        if (redirector != null) {
            return (FragmentFactory) redirector.redirect((short) 5, tabType, context, Integer.valueOf(tabIndex),
                    intent, previewFactory);
        }
        // No fragment is made here; the lambda captures the tab arguments and calls
        // createChannelFragment with the PageHolder and option Bundle supplied when the page is
        // needed.
        return (pageHolder, options) -> createChannelFragment(tabType, previewFactory, context, tabIndex, intent, pageHolder, options);
    }

    @NonNull
    public static Action1<BottomNavigationButton> bindButton(final String tabType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 9);
        if (redirector != null) {
            return (Action1<BottomNavigationButton>) redirector.redirect((short) 9, tabType);
        }
        // buildTab passes this action both as the button-created hook and the idle hook, binding
        // the button's red image for this tab type.
        return (bnb) -> applyRedDot(tabType, bnb);
    }

    public static AbsMainFragment createChannelFragment(String tabType, IPreloadViewFactory previewFactory, Context context, int tabIndex, IntentHandler intent, PageHolder pageHolder, Bundle options) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 17);
        if (redirector != null) {
            return (AbsMainFragment) redirector.redirect((short) 17, tabType, previewFactory, context,
                    Integer.valueOf(tabIndex), intent, pageHolder, options);
        }
        // The current page id goes in as the weixin_channel extra and options are merged after it,
        // so a weixin_channel key in options replaces it.
        Intent startForChannel = new Intent();
        startForChannel.putExtra("weixin_channel", pageHolder.getCurrentPageId());
        if (options != null) startForChannel.putExtras(options);

        AbsMainFragment target = NavigationTabFactory.createFragment(tabType, previewFactory);
        // onInitIntent receives the assembled intent before the page id, tab index and
        // start-activity listener are set.
        target.onInitIntent(context, startForChannel);
        target.setActivePageId(pageHolder.getCurrentPageId());
        target.setActivePageIndex(tabIndex);
        target.setStartActivityListener(intent);
        return target;
    }

    @NonNull
    public static AbsMainFragment createFragment(String tabType, IPreloadViewFactory previewFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 6);
        if (redirector != null) {
            return (AbsMainFragment) redirector.redirect((short) 6, tabType, previewFactory);
        }
        // news_news gets a HomeChannelContentView using the preload view factory, news_live a
        // HomeTab2Fragment, the two recommend types and user_center objects from service
        // factories, special_action a tab_middle ChannelGroupFragment, and any other type a
        // ChannelGroupFragment named by the type itself.
        boolean isNewsChannel = "news_news".equals(tabType);

        if (isNewsChannel) {
            return new HomeChannelContentView(previewFactory);
        }

        if ("news_live".equals(tabType)) {
            return new HomeTab2Fragment();
        }
        if ("news_recommend_main".equals(tabType) || "news_recommend".equals(tabType)) {
            // The object built by the service factory is cast to AbsMainFragment.
            return (AbsMainFragment) Services.getMayNull(TopicDataFactory.class, factory -> createTopicModel(factory));
        }
        // 我的
        if ("user_center".equals(tabType)) {
            return (AbsMainFragment) Services.getMayNull(UserCardFactory.class, factory -> createUserModel(factory));
        }
        if ("special_action".equals(tabType)) {
            // The mapped tab id only decides whether back is enabled, when it is a middle-tab H5
            // link; the fragment itself is always created for tab_middle.
            String special = ChannelTabMapper.toTabId(tabType);
            return ChannelGroupFragment
                    .newInstance("tab_middle")
                    .setEnableBack(ChannelDataHelper.isMiddleTabH5Link(special))
                    .setShowLoading(true)
                    .setGroupMode(false)
                    ;
        }

        // Like the special tab, this fallback shows loading and has group mode off.
        return ChannelGroupFragment.newInstance(tabType).setShowLoading(true).setGroupMode(false);
    }

    public static TopicData createTopicModel(TopicDataFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 16);
        if (redirector != null) {
            return (TopicData) redirector.redirect((short) 16, factory);
        }
        return factory.create();
    }

    public static UserCard createUserModel(UserCardFactory factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 15);
        if (redirector != null) {
            return (UserCard) redirector.redirect((short) 15, factory);
        }
        return factory.create();
    }

    public static NavTab buildTab(Context context, final String tabType, @NonNull final NavTab.Builder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 7);
        if (redirector != null) {
            return (NavTab) redirector.redirect((short) 7, context, tabType, builder);
        }
        // Only the news tab gets a loading state, and only it is bound to refresh events below.
        if ("news_news".equals(tabType)) {
            builder.withLoading();
        }
        // bindButton makes a separate action for each hook, each applying this tab type's red
        // dots.
        NavTab navTab = builder.withOnButtonCreated(bindButton(tabType))
                .withOnIdle(bindButton(tabType))
                .build();
        // On theme change the same builder is run again through buildTab, which also replaces the
        // refresh event subscription for the news tab.
        navTab.setThemeSettings(() -> rebuildTab(context, tabType, navTab));
        bindRefreshEvent(tabType, navTab);
        return navTab;
    }

    public static boolean consumeRedDot(String tabType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, tabType);
        }
        // Returns whether a dot was visible. For user_center slot 15 is read and then passed to
        // showDot; the tab's own slot from TabRedDotService is checked next and, if visible, also
        // consumed in TabRedDotService. E.g. user_center with slot 15 visible and its tab slot
        // hidden returns true.
        final TabRedDotService tabService = TabRedDotService.instance;
        final int dotIndex = tabService.tabIndexOf(tabType);
        boolean result = false;
        if ("user_center".equals(tabType)) {
            result = getConfigManager().isDotVisible(15);
            getConfigManager().showDot(15);
        }
        if (getConfigManager().isDotVisible(dotIndex)) {
            tabService.consumeTabRedDot(tabType);
            result = true;
        }
        // Called for the tab's slot whether or not a dot was visible there.
        getConfigManager().showDot(dotIndex);
        return result;
    }

    public static RedDotManager getConfigManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 8);
        if (redirector != null) {
            return (RedDotManager) redirector.redirect((short) 8);
        }
        return RedDotManager.getInstance();
    }

    public static void applyRedDot(String tabType, BottomNavigationButton bnb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, tabType, bnb);
            return;
        }
        // user_center's red image is set to show no number and registered under slot 15 as well as
        // under the slot for its tab index; other tabs use only the tab-index slot.
        if ("user_center".equals(tabType)) {
            bnb.getRedImage().setRedDotType(MsgRedDotView.RedDotType.WITHOUT_NUMBER);
            getConfigManager().resetAndAddView(15, bnb.getRedImage());
        }
        getConfigManager().resetAndAddView(TabRedDotService.instance.tabIndexOf(tabType), bnb.getRedImage());
    }

    public static void bindRefreshEvent(@NonNull final String tabType, final NavTab navTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, tabType, navTab);
            return;
        }
        if ("news_news".equals(tabType)) {
            // Any earlier subscription for the same builder is replaced; the current one lives as
            // long as the RxBus emits and delivers on the main thread.
            Subscription previous = sRefreshSubscriptions.remove(navTab.getBuilder());
            if (previous != null) {
                previous.unsubscribe();
            }
            // Stored under the builder that rebuildTab reuses, so the next buildTab for this tab
            // finds and unsubscribes this subscription.
            sRefreshSubscriptions.put(navTab.getBuilder(), RxBus.getInstance().toObservable(ChannelRefreshController.RefreshEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> refreshTabData(navTab, event)));
        }
    }

    public static void refreshTabData(NavTab navTab, ChannelRefreshController.RefreshEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, navTab, event);
            return;
        }
        // Every RefreshEvent, whatever it holds, just puts the tab into the holding state.
        navTab.setHolding();
    }

    public static void rebuildTab(Context context, String tabType, NavTab navTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5776, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, context, tabType, navTab);
            return;
        }
        // Reruns buildTab on the tab's own builder, reattaching the button hooks, theme settings
        // and, for the news tab, the refresh subscription under the same map key.
        buildTab(context, tabType, navTab.getBuilder());
    }
}
