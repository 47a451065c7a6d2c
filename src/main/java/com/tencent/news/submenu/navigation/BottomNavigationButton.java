/*
 * A bottom navigation tab button that inflates its own layout and shows a tab's animated entry
 * icon, its name text, a red dot and a login tip. onBindConfigData is the main entry point: it
 * stores the tab config, then binds the entry button, sets the name, sets the login tip, builds
 * exposure report data and applies the skin, in that order. Most methods derive the tab id from
 * the bound config, so binding is expected before they run, including the event registration done
 * on attach. State methods (doIdle, doSelect, doLoading, beHolding) set a status string on the
 * entry button and then move or loop its lottie animation. updateLottieShow can force the icon and
 * text hidden, overriding the usual text visibility rules.
 */
package com.tencent.news.submenu.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.barskin.TabEntrySkin;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.global.tools.ObjectCache;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.login.module.api.LoginApi;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.submenu.ChannelButtonApi;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelRefreshController;
import com.tencent.news.submenu.ResourceIds;
import com.tencent.news.submenu.ViewIds;
import com.tencent.news.submenu.navigation.msgtip.Tab4LoginTipPrefs;
import com.tencent.news.submenu.utils.MiddleTabChecker;
import com.tencent.news.submenu.widget.BarSkin;
import com.tencent.news.submenu.widget.TabEntryButton;
import com.tencent.news.submenu.widget.TabEntryStatus;
import com.tencent.news.submenu.widget.TabLottieView;
import com.tencent.news.ui.my.msg.view.MsgRedDotView;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

public class BottomNavigationButton extends FrameLayout implements TabItemBinder {

    /**
     * Holds the bar skin event subscription; every constructor creates it before init, and it is
     * cleared on detach.
     */
    private SubscriptionHelper mBarSkinEventReceiver;

    private TextView mButtonText;
    private MsgRedDotView mRedDot;
    private TabEntryButton mTabEntryButton;

    private TextView mEnhanceLoginTv;
    private View mClickArea;

    /**
     * Null until onBindConfigData; setTabName and setEnhanceLoginTv check for null, but getTabId
     * reads it directly.
     */
    private BottomTabListConfig mTabConfig;
    /**
     * Set only by the two-argument constructor; otherwise null when passed to
     * bindEntryButtonWithFactory.
     */
    private IPreloadViewFactory mMainListViewPreCreator;

    /**
     * True only when updateLottieShow hides both icon and text; updateTextVisibility checks it
     * before any config rule.
     */
    private boolean mForceDisableShow = false;
    /**
     * Non-null only while subscribed to login events, which happens only for the tab4 button.
     */
    public Subscription mLoginReceiver;

    /**
     * Used until setSkin supplies another skin.
     */
    private BarSkin mSkin = TabEntrySkin.NONE;


    public BottomNavigationButton(Context context) {
        super(context);
        mBarSkinEventReceiver = new SubscriptionHelper();
        init();
    }

    public BottomNavigationButton(Context context, IPreloadViewFactory mainListViewPreCreator) {
        super(context);
        mBarSkinEventReceiver = new SubscriptionHelper();
        mMainListViewPreCreator = mainListViewPreCreator;
        init();
    }


    public BottomNavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarSkinEventReceiver = new SubscriptionHelper();
        init();
    }

    public BottomNavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarSkinEventReceiver = new SubscriptionHelper();
        init();
    }

    /**
     * Adds bubble parameters only when a bubble type exists, e.g. with the login tip visible it
     * adds bubble_msg_type=login and have_redpoint=1.
     */
    private void addParam(MapBuilder mapBuilder) {
        if (StringUtil.isEmpty(getBubbleMsgType())) {
            return;
        }
        mapBuilder.put("bubble_msg_type", getBubbleMsgType())
                .put("have_redpoint", 1);
    }

    /**
     * Pushes the skin into the entry button and refreshes it; when selected, startLottie(false,
     * false) sets progress 1 so the selected icon shows its final frame in the new skin, then the
     * text colors follow.
     */
    private void applySkin() {
        mTabEntryButton.setEntrySkin(mSkin).updateButtonStatus();
        if (isSelected()) {
            startLottie(false, false);
        }
        applySkinForText();
    }

    private void applySkinForText() {
        SkinHelper.setTextColorStateList(mButtonText, mSkin.getTextColor(getTabId()), mSkin.getTextNightColor(getTabId()));
    }

    /**
     * Returns an empty string when no condition holds, which callers treat as no bubble.
     */
    private String getBubbleMsgType() {
        // 优先级 登陆气泡tip > 话题关注 > 其他
        String bubbleMsgType = "";
        if (ViewUtils.isVisible(mEnhanceLoginTv)) {
            bubbleMsgType = "login";
        } else if (ObjectCache.getCache().get("news_care_bottom") != null) {
            bubbleMsgType = "cp_care_force";
        } else if (Tab4LoginTipPrefs.isReportTypeNeeded()) {
            bubbleMsgType = "login_again";
        }
        return bubbleMsgType;
    }

    /**
     * Requires mTabConfig to be bound, since it reads its type directly.
     */
    @ChannelTabId
    private String getTabId() {
        return ChannelTabMapper.toTabId(mTabConfig.type);
    }

    private void init() {
        // Inflates with attachToRoot true, so the findViewById calls below search this view's own
        // children.
        LayoutInflater.from(getContext()).inflate(ResourceIds.SUBMENU_ITEM_LAYOUT, this, true);
        mButtonText = (TextView) findViewById(ViewIds.VIEW_19);
        SkinHelper.applyTextSkin(mButtonText);
        mRedDot = (MsgRedDotView) findViewById(ViewIds.VIEW_17);
        mTabEntryButton = (TabEntryButton) findViewById(ViewIds.VIEW_18);
        mClickArea = findViewById(ResIds.CLICK_AREA);
        mEnhanceLoginTv = (TextView) findViewById(ViewIds.VIEW_07);
        // Links the red dot to the login tip view.
        mRedDot.bindMutualView(mEnhanceLoginTv);
    }

    private void initTabEntryButton() {
        // Services.instance() runs before Services.get; if no ChannelButtonApi is found the entry
        // button stays unbound, but the content description is still set.
        Services.instance();
        ChannelButtonApi channelButtonApi = Services.get(ChannelButtonApi.class);
        if (channelButtonApi != null) {
            channelButtonApi.bindEntryButtonWithFactory(mTabEntryButton, getTabId(), mMainListViewPreCreator);
        }
        ViewUtils.setContentDescriptionValue(this, ChannelDataHelper.getGroupName(getTabId()));

    }

    /**
     * These are the two statuses beHolding sets, so it can tell an existing hold from a new one.
     */
    private boolean isHoldingState() {
        String status = getLottieStatus();
        return "play_01".equals(status) || "play_02".equals(status);
    }

    private void regListener() {
        registerEventReceiver();
    }

    /**
     * 从头播放lottie
     */
    private void reverseLottie(boolean looping) {
        // Non-looping resets the frame to 0; looping only turns looping on and leaves the current
        // progress.
        if (!looping) {
            mTabEntryButton.operateLottie(new ValueCallback<TabLottieView>() {
                @Override
                public void onReceiveValue(TabLottieView tabLottieView) {
                    tabLottieView.setFrameProgress(0);
                }
            });
        } else {
            mTabEntryButton.operateLottie(new ValueCallback<TabLottieView>() {
                @Override
                public void onReceiveValue(TabLottieView tabLottieView) {
                    tabLottieView.setLooping(true);
                }
            });
        }
    }

    private void setEnhanceLoginTv() {
        LoginApi loginApi = Services.get(LoginApi.class);
        // The tip shows only when a config is bound, LoginApi is available, and jumpToLoginPage
        // returns true for this tab's type; in every other case it is gone.
        if (mTabConfig != null && loginApi != null
                && loginApi.jumpToLoginPage(this.getContext(), mTabConfig.type, true)) {
            ViewUtils.setVisibleOrGone(mEnhanceLoginTv, true);
        } else {
            ViewUtils.setVisibleOrGone(mEnhanceLoginTv, false);
        }
    }

    /**
     * Static parameters are fixed at bind time, while the dynamic supplier re-evaluates the bubble
     * type on each report.
     */
    private void setReportData() {
        String tabId = getTabId();
        String groupID = ChannelDataHelper.getGroupId(tabId);
        final MapBuilder mapBuilder = new MapBuilder()
                .put("tab_id", tabId)
                .put("tab_setid", groupID);
        addParam(mapBuilder);
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(mClickArea, "em_tab_btn")
                .setEnableExposure(true)
                .putParams(mapBuilder.getParams())
                .setDynamicParams(() -> {
                    // After a nonempty bubble type is included, the prefs flag is cleared, so
                    // login_again is not reported again until that flag is set again.
                    HashMap<String, Object> map = new HashMap<>();
                    if (!StringUtil.isEmpty(getBubbleMsgType())) {
                        map.put("bubble_msg_type", getBubbleMsgType());
                        map.put("have_redpoint", 1);
                        //只在上报到公共参数后重置
                        Tab4LoginTipPrefs.setReportTypeNeeded(false);
                    }
                    return map;
                })
                .report();
    }

    /**
     * Calls updateTextVisibility first, so visibility tracks the current selection even when only
     * the name changes.
     */
    private void setTabName() {
        if (mTabConfig == null) {
            return;
        }
        updateTextVisibility();
        String tabName = mTabConfig.name;
        boolean isMine = "tab4".equals(getTabId());
        String loginText = "未登录";
        // For tab4, a user whose main account is unavailable sees "未登录" instead of the config
        // name, unless the remote switch is nonzero; its default of 0 keeps the replacement.
        if (isMine && !UserInfoManager.getUserInfo().isMainAvailable() && RDConfig.getInt("fourth_tab_unlogin_display_mine_switch", 0) == 0) {
            tabName = loginText;
        }
        ViewUtils.setTextValue(mButtonText, tabName);
    }

    private void updateTextVisibility() {
        // Branch order sets priority: the force flag, then the selected hideName rule, then the
        // unselected hideUnselectedName rule; any branch after the first reads mTabConfig.
        if (mForceDisableShow) {
            ViewUtils.setVisibilityValue(mButtonText, View.GONE);
        } else if (isSelected() && mTabConfig.hideName) {
            ViewUtils.setVisibilityValue(mButtonText, View.GONE);
        } else if (!isSelected() && mTabConfig.hideUnselectedName) {
            ViewUtils.setVisibilityValue(mButtonText, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(mButtonText, View.VISIBLE);
        }
    }

    public void beHolding() {
        // Returning early keeps repeated holds from restarting an animation already looping in a
        // hold status.
        if (isHoldingState()) {
            return;
        }
        if (isSelected()) {
            // Selected tabs hold in play_01 and others in play_02, then both loop.
            setLottieStatus("play_01");
        } else {
            setLottieStatus("play_02");
        }
        startLottie(true, false);
    }

    public void doIdle(boolean isFromReset) {
        setSelected(false);
        updateTextVisibility();
        // Middle tabs idle in "unselect" while others use "normal"; reverseLottie(false) then
        // resets the frame to 0.
        if (MiddleTabChecker.isTabMiddle(getTabId())) {
            setLottieStatus("unselect");
        } else {
            setLottieStatus("normal");
        }
        reverseLottie(false);
    }

    public void doLoading() {
        setLottieStatus("loading");
        // Loading always loops and never replays from the start.
        startLottie(true, false);
    }

    public void doSelect(boolean looping) {
        // Selection state and animation apply only when
        // ChannelRefreshController.isNormalChannelActive returns false for this tab.
        if (!ChannelRefreshController.isNormalChannelActive(getTabId())) {
            setSelected(true);
            setLottieStatus("normal");
            startLottie(looping, true);
        }
        // Selecting the tab dismisses a visible login tip and clears login state when LoginApi
        // exists.
        if (ViewUtils.isVisible(mEnhanceLoginTv)) {
            Services.callMayNull(LoginApi.class, LoginApi::clearLoginState);
            ViewUtils.setVisibleOrGone(mEnhanceLoginTv, false);
        }
    }

    /**
     * 获取文本.
     */
    public TextView getButtonText() {
        return mButtonText;
    }

    /**
     * 获取click view.
     */
    @Override
    public View getClickView() {
        return mClickArea;
    }

    public @TabEntryStatus
    String getLottieStatus() {
        // The status lives in the entry button, not in this view.
        return mTabEntryButton.getEntryStatus();
    }

    /**
     * 获取红点，用来设置红点状态
     */
    public MsgRedDotView getRedImage() {
        return mRedDot;
    }

    public BottomTabListConfig getTabConfig() {
        return mTabConfig;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration needs the tab id, so the config should be bound before attach.
        regListener();
    }

    @Override
    public void onBindConfigData(BottomTabListConfig data) {
        mTabConfig = data;
        // Order matters: setReportData reads the login tip visibility that setEnhanceLoginTv sets
        // just before, so a visible tip goes into the static bubble parameters.
        initTabEntryButton();
        setTabName();
        setEnhanceLoginTv();
        setReportData();
        applySkin();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unsubscribes before the superclass detaches so no event handler touches a detached view.
        unregisterEventReceiver();
        super.onDetachedFromWindow();
    }

    public void refreshReportData() {
        setReportData();
    }

    public void registerEventReceiver() {
        // The null check keeps a second attach from subscribing again; login and logout events
        // refresh the name and login tip.
        if (mLoginReceiver == null && "tab4".equals(getTabId())) {
            mLoginReceiver = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(loginEvent -> {
                //如果是登录/退出，更新text
                setTabName();
                setEnhanceLoginTv();
            });
        }
        // Skin events only recolor the text; the icon is re-skinned through setSkin.
        mBarSkinEventReceiver.subscribe(BarSkinEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                BarSkinEvent barSkinEvent = (BarSkinEvent) o;
                onBarSkinEvent(barSkinEvent);
            }

            public void onBarSkinEvent(BarSkinEvent event) {
                applySkinForText();
            }
        });
    }

    public void setLottieStatus(@TabEntryStatus String status) {
        // Status is set first, then updateButtonStatus redraws the button with it.
        mTabEntryButton.setEntryStatus(status).updateButtonStatus();
    }

    @Override
    public void setSkin(BarSkin skin) {
        mSkin = skin;
        // Stores the skin so a later re-bind's applySkin reuses it.
        applySkin();
    }

    public void startLottie(boolean looping, boolean fromStartAndRepeat) {
        // 播放lottie动画
        mTabEntryButton.operateLottie(tabLottieView -> {
            // With fromStartAndRepeat, text visibility is recomputed once the animation's
            // composition is set, so doSelect hides or shows the name after the new animation
            // loads.
            if (fromStartAndRepeat) {
                tabLottieView.setComposition(lottieComposition -> updateTextVisibility());
            }
        });
        // Non-looping jumps to progress 1, the final frame; e.g. doSelect(false) leaves the
        // selected icon at its end state.
        if (!looping) {
            mTabEntryButton.operateLottie(new ValueCallback<TabLottieView>() {
                @Override
                public void onReceiveValue(TabLottieView tabLottieView) {
                    tabLottieView.setProgress(1);
                }
            });
        } else {
            mTabEntryButton.operateLottie(new ValueCallback<TabLottieView>() {
                @Override
                public void onReceiveValue(TabLottieView tabLottieView) {
                    tabLottieView.setLooping(true);
                }
            });
        }
    }

    public void unregisterEventReceiver() {
        if (mLoginReceiver != null) {
            mLoginReceiver.unsubscribe();
            // Reset to null so registerEventReceiver can subscribe again after a later attach.
            mLoginReceiver = null;
        }
        mBarSkinEventReceiver.clearSubscription();
    }

    @Override
    public void updateLottieShow(boolean forceVisible, boolean onlyLottie) {
        // Unless only the animation is hidden, stored so that later calls to updateTextVisibility
        // keep the text hidden until forceVisible is true again.
        mForceDisableShow = !forceVisible && !onlyLottie;
        // The entry button gets the hide flag even when onlyLottie is true; e.g.
        // forceVisible=false, onlyLottie=true hides the icon and leaves the text as it was.
        mTabEntryButton.setForceDisableShow(!forceVisible);
        if (forceVisible) {
            // On re-show the button status is redrawn and text visibility is recomputed from the
            // config rules, because mForceDisableShow is now false.
            mTabEntryButton.updateButtonStatus();
            updateTextVisibility();
        } else {
            ViewUtils.setVisibilityValue(mTabEntryButton, View.GONE);
            if (!onlyLottie) {
                ViewUtils.setVisibilityValue(mButtonText, View.GONE);
            }
        }
    }
}
