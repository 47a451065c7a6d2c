/*
 * A bottom navigation tab that owns one lazily created main fragment through a page holder, passes
 * key, low-memory and skin callbacks to it, and reports show, click, expose and refresh events to
 * a listener. bindView wires the tab's click view to a handler debounced by a timestamp shared by
 * all instances. A click on the selected tab refreshes it. A click on another tab may open a web
 * jump, prompt login for the user-center tab, or switch tabs through the manager. When a
 * full-screen login starts, subscribeLoginEvent listens on RxBus so handleLoginEvent can switch to
 * this tab after login, and unsubscribeLoginEvent drops that subscription.
 */
package com.tencent.news.ui.tab.model;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.boss.TabReport;
import com.tencent.news.boss.TabStartFrom;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.login.module.api.LoginApi;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.navigation.BottomTabConfig;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.navigation.NavigationTabFactory;
import com.tencent.news.submenu.navigation.TabItemBinder;
import com.tencent.news.tad.business.manager.AdEventListener;
import com.tencent.news.tad.business.manager.AdTagStore;
import com.tencent.news.topic.recommend.ui.list.event.ListEventTransformers;
import com.tencent.news.ui.debug.DebugApi;
import com.tencent.news.ui.guidemask.GuideMaskStub;
import com.tencent.news.ui.module.MainTabManager;
import com.tencent.news.ui.module.PageHolder;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.module.core.AbsMainFragment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.other.FrequencyLimitUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;

/**
 * Title, subtitle and channel accessors map onto the page holder, while getTabId exposes the
 * start-from marker used for reporting.
 */
public class TabItem2 extends BaseBottomTab implements FragmentTabItem, TabReporter {

    /**
     * Static, so one debounce timestamp is shared by every instance; the click handler in bindView
     * reads and writes it.
     */
    public static long lastClickTime = 0;

    /**
     * 记录tab来源，用于上报
     *
     * @see TabStartFrom
     */
    @TabStartFrom
    public String startFrom = "coldStart";
    /**
     * dispatchKeyEvent checks this for null, but most other members dereference it directly, so it
     * is expected to be non-null.
     */
    public PageHolder fragmentHolder;
    public MainTabManager themeController;
    public FragmentFactory fragmentFactory;
    /**
     * The same listener object is also passed to the superclass constructor as its callback.
     */
    public TabActionListener tabCallback;

    /**
     * Non-null only between subscribeLoginEvent and unsubscribeLoginEvent.
     */
    @Nullable
    public Subscription loginSubscription;

    public TabItem2(BottomTabListConfig config, PageHolder fragmentHolder, NavTab navTab, FragmentFactory fragmentFactory, TabActionListener callback, MainTabManager manager) {
        super(config, navTab, callback);
        this.fragmentHolder = fragmentHolder;
        this.themeController = manager;
        this.fragmentFactory = fragmentFactory;
        this.tabCallback = callback;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When a fragment exists, its result is returned and the superclass handler is not
        // consulted.
        if (fragmentHolder != null && fragmentHolder.getFragment() != null) {
            return fragmentHolder.getFragment().dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 未选中时按开关移除fragment，选中时将回调传递给当前fragment
     */
    @Override
    public AbsMainFragment onLowMemory() {
        // An unselected tab detaches its fragment and returns it to the caller only when the
        // remote switch is on (default true); otherwise null. A selected tab assumes its fragment
        // exists and forwards the callback.
        if (!isSelected()) {
            return RDConfig.getSwitch("enable_remove_fragment_on_low_memory", true) ? fragmentHolder.detachFragment() : null;
        } else {
            fragmentHolder.getFragment().onLowMemory();
            return null;
        }
    }

    @Override
    public void reportTabShow(String tabId) {
        if (tabCallback != null) { tabCallback.onTabShow(tabId);}
    }

    @Override
    public void onPageShow() {
        if (host != null) {
            host.applyTheme();
        }
    }

    /**
     * 点击个人中心tab且未登录时拉起登录
     *
     * @return 为true则意味着已拉起全屏登录页，不再切换到当前tab
     */
    public final boolean checkUserCenterLogin(Context context) {
        // Returns false early when the login service is absent, the tab type is not user_center,
        // or the user is already main-logged-in.
        LoginApi loginApi = Services.get(LoginApi.class);
        if (loginApi == null) {
            return false;
        }
        if (!"user_center".equals(getType())) {
            return false;
        }
        if (UserInfoManager.getUserInfo().isMainLogin()) {
            return false;
        }
        if (UserInfoManager.getUserInfo().isMainLogin()) {
            loginApi.openLoginUrl(getType(), context);
            return false;
        }
        if (!UserInfoManager.getUserInfo().isMainLogin()) {
            // The subscription is made before any login UI opens so the login result event is not
            // missed.
            subscribeLoginEvent(context);

            final Bundle bundle = new Bundle();
            bundle.putInt("com.tencent.news.login_from", 103);
            bundle.putString("login_from", "full_screen_login");
            bundle.putString("login_guide_word", RDConfig.getString("login_guide_word_on_tab4click", "登录后，体验完整功能"));
            // handleLoginEvent reads this flag back to recognise a login started from this tab.
            bundle.putBoolean("jumpToTab4AfterLogin", true);

            // Only this branch returns true, which stops the bindView click handler from switching
            // to this tab itself.
            if (loginApi.isLoggedIn()) {
                bundle.putString("fullScreenExp", "fullScreenExpV1");
                bundle.putBoolean("login_page_with_bg", true);

                LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new AbsLoginSubscriber() {
                    @Override
                    public void onLoginSuccess(String from) {
                        //不处理
                    }
                }).putExtras(bundle));
                return true;
            }

            // The same key and limit value 2 are used for the check and the increment, so each V2
            // launch counts toward that limit.
            if (loginApi.isPhoneLogin() && !FrequencyLimitUtils.isLimitReached("fullScreenExpV2", loginApi.getLoginType(), 2)) {
                FrequencyLimitUtils.increaseCount("fullScreenExpV2", 2);
                bundle.putString("fullScreenExp", "fullScreenExpV2");
                LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new AbsLoginSubscriber() {
                    @Override
                    public void onLoginSuccess(String from) {
                        //不处理
                    }
                }).putExtras(bundle));
            } else {
                //否则以跳转登录页的方式处理
                loginApi.openLoginUrl(getType(), context);
            }
        }
        return false;
    }

    public final void subscribeLoginEvent(Context context) {
        // Each login event is handled with the context captured here.
        loginSubscription = RxBus.getDefault().toObservable(LoginEvent.class)
                .compose(ListEventTransformers.untilEventTransformer())
                .subscribe(loginEvent -> handleLoginEvent(context, loginEvent));
    }

    private void handleLoginEvent(Context context, LoginEvent loginEvent) {
        // Only events of type 0 whose extras carry the jump flag are handled; others leave the
        // subscription active.
        if (loginEvent.eventType != 0) {
            return;
        }
        final Bundle bundle = loginEvent.extras;
        if (bundle != null && bundle.getBoolean("jumpToTab4AfterLogin", false)) {
            String fullScreenExpKey = loginEvent.extras.getString("fullScreenExp");
            // V1 records the click and opens the login URL before switching; V2 only switches.
            // Both then unsubscribe, so a later login does not switch again.
            if ("fullScreenExpV1".equals(fullScreenExpKey)) {
                recordAndLaunchLogin(context);
                ChannelNavigator.origin = "clickTab";
                themeController.switchToTab(this, true);
                unsubscribeLoginEvent();
            } else if ("fullScreenExpV2".equals(fullScreenExpKey)) {
                themeController.switchToTab(this, true);
                unsubscribeLoginEvent();
            }
        }
    }

    /**
     * 重置tab，释放部分资源
     */
    public final void resetTabView() {
        // Unlike most other members, host is used here without a null check.
        host.release();
    }

    public final void unsubscribeLoginEvent() {
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        // Cleared unconditionally, so calling this repeatedly or with no subscription is harmless.
        loginSubscription = null;
    }

    /**
     * 为当前fragment应用bar皮肤
     */
    @Override
    public void refresh() {
        AbsBaseFragment baseFragment = fragmentHolder.getFragment();
        if (baseFragment != null) {
            baseFragment.applyBarSkin();
        }
    }

    @Override
    public void reportTabClick(String tabId) {
        // The host is reset before the listener learns of the click.
        resetTabView();
        if (tabCallback != null) {
            tabCallback.onTabClick(tabId);
        }
    }

    @Override
    public void reportTabExpose(String tabId) {
        // The host gets the selection-state callback with false before the listener is told of the
        // exposure.
        if (host != null) {
            if (isSelected()) {
                //如果选中，则为onTabSelected
                host.onTabSelected(false);
            } else {
                //如果没选中，则为onTabUnSelected
                host.onTabDeselected(false);
            }
        }
        if (tabCallback != null) {
            tabCallback.onTabExpose(tabId);
        }
    }

    @Override
    public void reportTabPosition(String tabId, int position) {
        // Example: at position 1 with host key play_01, only the listener's expose callback runs
        // and the host's selection callback is skipped; at position 2 or any other key,
        // reportTabExpose runs in full.
        if (position == 1 && host != null && "play_01".equals(host.getTabKey())) {
            if (tabCallback != null) {
                tabCallback.onTabExpose(tabId);
            }
        } else {
            reportTabExpose(tabId);
        }
    }

    @Override
    public void reportTabRefresh(String tabId) {
        // Same work as reportTabExpose, but the listener is notified before the host.
        if (tabCallback != null) {
            tabCallback.onTabRefresh(tabId);
        }

        if (host != null) {
            if (isSelected()) {
                //如果选中，则为onTabSelected
                host.onTabSelected(false);
            } else {
                //如果没选中，则为onTabUnSelected
                host.onTabDeselected(false);
            }
        }
    }

    @Override
    public boolean isPinned() {
        return true;
    }

    @Override
    public String getTitle() {
        return fragmentHolder.getPageId();
    }

    @Override
    public String getSubtitle() {
        return fragmentHolder.getCurrentPageId();
    }

    @Override
    public void setTitle(String title) {
        fragmentHolder.setPageId(title);
    }

    @Override
    public String getTabId() {
        // Returns the start-from marker, which this class sets to coldStart, click or tabRefresh.
        return startFrom;
    }

    @Override
    public String getChannel() {
        return fragmentHolder.getTitle();
    }

    @Override
    public void setChannel(String channel) {
        fragmentHolder.setTitle(channel);
    }

    @Override
    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    @Override
    public void onPageHide() {

    }

    @Override
    public AbsMainFragment obtainFragment(Context context) {
        return createFragment(context, null);
    }

    @Nullable
    @Override
    public AbsMainFragment getCurrentFragment() {
        return fragmentHolder.getFragment();
    }


    @Override
    public AbsMainFragment createFragment(Context context, Bundle args) {
        // The fragment is created once and cached in the holder; args matter only on that first
        // creation, and obtainFragment passes null.
        AbsMainFragment fragment = fragmentHolder.getFragment();
        if (fragment == null) {
            fragment = fragmentFactory.createFragment(fragmentHolder, args);
            fragmentHolder.setFragment(fragment);
            fragment.setObserver(this);
        }
        return fragment;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Returns true only when the mapped tab id is a middle web tab, and in that case it also
        // opens the jump URL and consumes the red dot as a side effect.
        final String tabId = ChannelTabMapper.toTabId(getConfig().type);
        if (ChannelDataHelper.isMiddleTabWeb(tabId)) {
            RouterFacade.requestFromString(context, ChannelDataHelper.getChannelJumpUrl(tabId)).start();
            NavigationTabFactory.consumeRedDot(tabId);
            return true;
        }
        return false;
    }

    /**
     * 记录点击事件，并拉起登录页
     */
    public final void recordAndLaunchLogin(Context context) {
        UserOperationRecorder.reportLoginClick(ChannelNavigator.getCurrentChannel(), getType());
        LoginApi loginApi = Services.get(LoginApi.class);
        if (loginApi != null) {
            loginApi.openLoginUrl(getType(), context);
        }
    }

    @Override
    public void bindView(TabItemBinder binder) {
        // A null binder leaves the tab without a click handler; the debug binding is added only in
        // debug mode.
        if (binder == null) {
            return;
        }
        if (AppUtil.isDebugMode()) {
            final DebugApi debugApi = Services.get(DebugApi.class);
            if (debugApi != null) {
                debugApi.bindView(binder.getClickView());
            }
        }
        ViewUtils.setClickListenerSafe(binder.getClickView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                long currentTime = System.currentTimeMillis();
                // Example: with lastClickTime 1000, a click at 1300 (gap 300) is ignored, while
                // one at 1600 (gap 600) is handled. A negative gap, from the clock moving back, is
                // also accepted. Ignored clicks still reach onViewClicked below.
                if (currentTime - lastClickTime < 0 || currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime;
                    BottomTabConfig.saveLastClickTime(ChannelTabMapper.toTabId(getConfig().type));
                    Context context = view.getContext();
                    if (isSelected()) {
                        AbsMainFragment fragment = obtainFragment(context);
                        String realtabId = fragment.getActivePageId();
                        // Reselecting the tab refreshes it and reports the lifecycle unless the
                        // active page id is a chupin channel, in which case nothing happens.
                        if (!ChannelDataHelper.isChupinChannel(realtabId)) {
                            setStartFrom("tabRefresh");
                            resetTabView();
                            if (tabCallback != null) {
                                tabCallback.onTabSwitch(realtabId);
                            }
                            themeController.reportCurrentTabLifecycle();
                        }
                    } else {
                        // Computed before the availability check so the ad callbacks below run
                        // whichever branch is taken.
                        final String tabId = ChannelTabMapper.toAltChannelId(getConfig().type);
                        if (!isAvailable(context)) {
                            setStartFrom("click");
                            // Drops any earlier login subscription before checkUserCenterLogin may
                            // create a new one.
                            unsubscribeLoginEvent();
                            if("user_center".equals(getType())) {
                                Services.callMayNull(LoginApi.class, loginApi -> loginApi.clearLoginState());
                            }
                            // When the check returns false the handler records the click, opens
                            // the login URL and switches to this tab.
                            if (!checkUserCenterLogin(view.getContext())) {
                                recordAndLaunchLogin(context);
                                ChannelNavigator.origin = "clickTab";
                                themeController.switchToTab(TabItem2.this, true);
                            }
                        } else {
                            TabReport.reportTabClick("special_action", "click", null);
                        }
                        Services.callMayNull(AdEventListener.class, listener -> listener.onAdEvent(tabId));
                        Services.callMayNull(AdTagStore.class, store -> store.addTag(tabId));
                    }
                    // Published after every handled click, whether the tab was selected or not.
                    RxBus.getDefault().publish(new GuideMaskStub());
                }

                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }
}
