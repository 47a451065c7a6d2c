/*
 * Builds and runs the settings screen: onCreate reads intent extras, finds and configures each row
 * in initViews, makes this activity the shared click handler, binds exposure reports, subscribes
 * to login and comment-tab events, then reports the page. Most row values come from a SettingInfo
 * held by the shared SettingObservable; the dialogs change that object and pass it back through
 * updateData, and updateSetting saves it and redraws the rows through refreshSettings. Switch rows
 * write their own preferences from checked listeners, and a row click reaches them through
 * performClick. onDestroy dismisses the current dialog and detaches the observer that onCreate
 * registered.
 */
package com.tencent.news.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.api.WeakHolder;
import com.tencent.news.biz.live.LiveSwitchApi;
import com.tencent.news.biz.setting.SettingDrawableIds;
import com.tencent.news.biz.setting.SettingLayoutIds;
import com.tencent.news.biz.setting.SettingViewIds;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.config.OemConfig;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.font.api.FontService;
import com.tencent.news.job.cleanup.utils.CleanUtil;
import com.tencent.news.kkvideo.KkVideoUtil;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.AutoPlayUtil;
import com.tencent.news.l3.privacy.PrivacyStringRes;
import com.tencent.news.login.LoginGuard;
import com.tencent.news.managers.AppUpgradeManager;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.ISettingData;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.AppStoreConfig;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.news.list.api.LocalFeatureApi;
import com.tencent.news.oauth.LoginErrorHandler;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.OauthHelper;
import com.tencent.news.oauth.OauthStrings;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.AccountReporter;
import com.tencent.news.report.SettingBtnName;
import com.tencent.news.res.CommonStrings;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResStrings;
import com.tencent.news.rx.RxBus;
import com.tencent.news.setting.PhoneBindController;
import com.tencent.news.setting.SettingChoices;
import com.tencent.news.settings.MenuIds;
import com.tencent.news.share.ShareIconIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.startup.privacy.PrivacyPrefs;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.system.observer.SettingUpdateListener;
import com.tencent.news.ui.debug.DebugThemePanel;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.BindingAccountView;
import com.tencent.news.ui.view.CheckUpdateView;
import com.tencent.news.ui.view.ObservableScrollView;
import com.tencent.news.ui.view.ScrollListener;
import com.tencent.news.ui.view.settingitem.SettingItemView;
import com.tencent.news.ui.view.settingitem.SettingItemView2;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.NewsTopModeConfig;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.sp.SpUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.AutoNightModeHelper;
import com.tencent.news.video.pip.PipSettings;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.StringParser;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import rx.Observable;

/**
 * Routed under the settings list path; the class is both the single click handler for most rows
 * and the SettingUpdateListener that onCreate adds to SettingObservable.
 */
@LandingPage(path = "/settings/list")
public class SettingActivity extends NavActivity implements View.OnClickListener, SettingUpdateListener {
    public View aboutView;
    public SettingItemView2 accountSwitchItem;
    public BindingAccountView bindingAccountView;
    public SettingItemView2 blacklistItem;
    public ImageView bottomIndicator;
    public SettingItemView2 commentPrivacyItem;
    public SettingItemView2 commentPushItem;

    /**
     * Holds whichever auto-play, detail auto-play or auto-download dialog was built last; the
     * choice listeners dismiss it, and onDestroy dismisses it so no dialog window outlives the
     * activity.
     */
    @Nullable
    public Dialog currentDialog;
    public View deepCleanItem;

    /**
     * Created at the top of initViews, before anything posts to it; it defers the start-up
     * auto-play dialog and the scroll-to-row work until onCreate has returned.
     */
    public ActivityHandler handler = null;
    public View loginView;
    /**
     * Taken from the setting_show_video_auto_play_dialog extra; when true, initViews posts a
     * simulated tap on the video auto-play row.
     */
    public boolean showAutoPlayDialogOnStart = false;
    public SettingItemView autoDownloadItem;
    /**
     * Icon resource picked in refreshSettings: shareIconSlot6 when auto load-more is on,
     * shareIconSlot5 when it is off; slidePlayMode follows the same pattern for slide play.
     */
    public int autoLoadMode;
    public SettingItemView2 autoPlayItem;
    public ImageView autoPlayIcon = null;
    public ImageView autoLoadIcon = null;
    public View appStoreView;
    public SettingItemView2 liveSwitchItem;
    public SettingItemView2 pipItem;
    public SettingItemView logoutItem;

    public View privacyPolicyView;

    public View sdkListView;

    /**
     * Read from the fromFullScreenLogin extra with a default of false; quitActivity checks it to
     * decide whether to open the user-center tab.
     */
    public boolean fromFullScreenLogin = false;

    public TextView loginDescText;
    /**
     * Set in onCreate to the application context, not to this activity; it is the context passed
     * to LoginGuard from the login row.
     */
    public Context context = null;
    public SettingItemView2 adItem;
    public SettingItemView cancelAccountItem;
    public View privacyInfoView;

    public View thirdPartyView;

    public View unbindAccountView;
    public SettingItemView2 videoAutoPlayItem;

    public SettingItemView2 nightModeItem;
    public SettingItemView2 fullScreenVideoItem;
    public SettingItemView2 fontSizeItem;
    public SettingItemView2 complaintItem;
    public SettingItemView2 remoteLinkItem;
    /**
     * Stops the checkUpdateTarget == 1 branch of refreshSettings from scrolling and starting the
     * update check again when updateSetting refreshes the screen.
     */
    public boolean scrolledOnce = false;
    public ObservableScrollView scrollView = null;
    public int slidePlayMode;

    public ImageView slidePlayIcon = null, topIndicator;

    public ThemeSettingsHelper themeHelper = null;
    public TextView logoutDescText;
    public String qualitySmoothText;
    public PhoneBindController settingHelper;
    public SettingItemView2 privacyItem;
    public DebugThemePanel debugHelper;
    public SettingItemView2 newsTopModeItem;  //新闻top模式

    public TitleBarType1 titleBar;
    public CheckUpdateView updateView = null;
    public String qualityDefaultText;
    /**
     * From the key_scroll_to extra; only target_live, target_live_pip and target_comment_privacy
     * select a row in highlightFromIntent, and any other value does nothing.
     */
    public String scrollTarget;
    /**
     * Re-read from settingObservable on every refreshSettings; the dialogs change this same
     * instance before passing it to updateData.
     */
    public SettingInfo settingInfo;
    public SettingObservable settingObservable;
    /**
     * The three quality labels are loaded at the start of refreshSettings, which initViews calls
     * before any click can reach getQualityText.
     */
    public String qualityAutoText;
    /**
     * From the check_update extra: 1 scrolls to the bottom and starts the update check once, 2
     * scrolls to the bottom on every refresh, and the default 0 does neither.
     */
    public int checkUpdateTarget = 0;

    /**
     * Passed to LoginErrorHandler.createErrorDialog from the logout row; both callbacks are empty,
     * so confirming or cancelling takes no further action here.
     */
    public LoginErrorHandler.LoginDialogCallback loginDialogListener = new LoginErrorHandler.LoginDialogCallback() {

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Holds the activity through a weak reference so a queued message does not keep a destroyed
     * activity alive; message 1024 shows managed dialog 1024, which onCreateDialog builds as the
     * clear-cache confirmation.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<SettingActivity> activityRef;

        public ActivityHandler(SettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = this.activityRef.get();
            if (msg.what == 1024) {
                activity.showDialog(1024);
            }
        }
    }

    /**
     * Both RxBus streams are bound to DESTROY, so the subscriptions end with the activity;
     * LoginEvent posts go to onLoginStateChanged, and StringPair posts go to submitCommentTab,
     * which sends the pair's key to the server.
     */
    public final void subscribeEvents() {
        Observable observable = RxBus.getInstance().toObservable(LoginEvent.class);
        ActivityEvent event = ActivityEvent.DESTROY;
        observable.compose(bindUntilEvent(event)).subscribe(loginEvent -> onLoginStateChanged((LoginEvent) loginEvent));
        RxBus.getInstance().toObservable(StringPair.class).compose(bindUntilEvent(event)).subscribe(stringPair -> submitCommentTab(stringPair));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SettingLayoutIds.layout_news_setting_item);
        // The observable must be set and this activity registered before initViews, because
        // refreshSettings inside initViews reads settingObservable.getSettingInfo().
        this.settingObservable = SettingObservable.getInstance();
        this.settingObservable.addObserver(this);
        this.context = AppUtil.getAppContext();
        this.themeHelper = ThemeSettingsHelper.getInstance();
        this.settingHelper = new PhoneBindController(this);
        // Extras are read before initViews, which uses showAutoPlayDialogOnStart and scrollTarget
        // directly and checkUpdateTarget through refreshSettings.
        getIntentData();
        initViews();
        // Listeners can only be attached after initViews has found the views, and the reports in
        // setupReports need those views too.
        initListener();
        setupReports();
        subscribeEvents();
        setPageInfo();
    }

    public final void getIntentData() {
        // A missing key keeps the field's default (0, false or null); fromFullScreenLogin is
        // always overwritten, with false when the key is absent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("check_update")) {
                this.checkUpdateTarget = extras.getInt("check_update");
            }
            if (extras.containsKey("setting_show_video_auto_play_dialog")) {
                this.showAutoPlayDialogOnStart = extras.getBoolean("setting_show_video_auto_play_dialog");
            }
            if (extras.containsKey("key_scroll_to")) {
                this.scrollTarget = extras.getString("key_scroll_to");
            }
            this.fromFullScreenLogin = extras.getBoolean("fromFullScreenLogin", false);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        AppStoreConfig appStoreConfig = RemoteConfigHelper.getInstance().getRemoteConfig().appStoreConfig;
        // The app store row is visible (0) only when a market app resolves the details URI, the
        // remote config holds an appStoreConfig and its isOpen equals 1; in every other case it is
        // gone (8).
        if (!isAppStoreAvailable() || appStoreConfig == null || appStoreConfig.isOpen != 1) {
            this.appStoreView.setVisibility(8);
        } else {
            this.appStoreView.setVisibility(0);
        }
        updateLoginDesc();
        // Each row gets a skin-aware background, either the primary setting-item drawable or the
        // setting group/item drawables, so it redraws with the current skin; this needs every
        // field set by initViews.
        SkinHelper.setViewBackgroundRes(this.autoDownloadItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.videoAutoPlayItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.autoPlayItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.liveSwitchItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.pipItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.nightModeItem, SettingDrawableIds.settingItemBg);
        SkinHelper.setViewBackgroundRes(this.commentPushItem, SettingDrawableIds.settingItemBg);
        SkinHelper.setViewBackgroundRes(this.blacklistItem, SettingDrawableIds.settingItemBg);
        SkinHelper.setViewBackgroundRes(this.deepCleanItem, SettingDrawableIds.settingGroupBg);
        SkinHelper.setViewBackgroundRes(this.aboutView, SettingDrawableIds.settingItemBg);
        SkinHelper.setViewBackgroundRes(this.privacyItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.complaintItem, ResIdsPrimary.settingItemBackground);
        SkinHelper.setViewBackgroundRes(this.logoutItem, SettingDrawableIds.settingGroupBg);
        this.autoDownloadItem.applySettingItemViewTheme(this);
        this.logoutItem.applySettingItemViewTheme(this);
        // debugHelper is only created in debug builds, so it is null otherwise.
        DebugThemePanel debugThemePanel = this.debugHelper;
        if (debugThemePanel != null) {
            debugThemePanel.applyTheme(this.themeHelper, this);
        }
        SkinHelper.setViewBackgroundRes(this.scrollView, ResColors.pageBackground);
        SkinHelper.setTextColorRes(this.loginDescText, ResColors.secondaryText);
        SkinHelper.setTextColorRes(this.logoutDescText, ResColors.secondaryText);
        this.updateView.initViewsByMode();
    }

    public final void initViews() {
        this.handler = new ActivityHandler(this);
        this.titleBar = (TitleBarType1) findViewById(SettingViewIds.title_bar);
        this.titleBar.setTitleText(CommonStrings.settingTitle);
        this.scrollView = (ObservableScrollView) findViewById(ResIds.setting_scrollview);
        this.autoDownloadItem = (SettingItemView) findViewById(SettingViewIds.setting_item_auto_download);
        this.videoAutoPlayItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_auto_play);
        this.fullScreenVideoItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_full_screen_video);
        this.autoPlayItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_background_play);
        this.liveSwitchItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_live_switch);
        this.pipItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_pip);
        this.fontSizeItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_font_size);
        // The font row's label depends on whether FontService reports fonts as enabled: a combined
        // font-and-size label, or a size-only label.
        if (Services.getMayNull(FontService.class, FontService::isFontEnabled).booleanValue()) {
            this.fontSizeItem.setLeftDesc("字体字号设置");
        } else {
            this.fontSizeItem.setLeftDesc("字号设置");
        }
        this.commentPushItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_comment_push);
        this.blacklistItem = (SettingItemView2) findViewById(SettingViewIds.id_blacklist);
        ViewUtils.setVisibleOrGone(this.blacklistItem, isLoggedIn());  //如果是已登录用户展示黑名单设置
        this.deepCleanItem = findViewById(SettingViewIds.setting_item_deep_clean);
        this.aboutView = findViewById(SettingViewIds.setting_about);
        this.privacyItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_privacy);
        this.complaintItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_tort_complaint);
        this.updateView = (CheckUpdateView) findViewById(SettingViewIds.setting_item_check_update);
        this.appStoreView = findViewById(SettingViewIds.setting_item_app_store);
        this.logoutItem = (SettingItemView) findViewById(ResIds.setting_logout);
        this.newsTopModeItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_news_top_mode);
        setupNewsTopMode();

        this.topIndicator = (ImageView) findViewById(ResIds.setting_indicator_top);
        this.bottomIndicator = (ImageView) findViewById(ResIds.setting_indicator_bottom);
        this.logoutDescText = (TextView) findViewById(SettingViewIds.setting_logout_desc);
        this.privacyPolicyView = findViewById(SettingViewIds.tv_privacy_policy);
        this.loginView = findViewById(SettingViewIds.setting_login_layout);
        this.adItem = (SettingItemView2) findViewById(SettingViewIds.setting_ad_item);
        // The ad row's title and visibility both come from AdDistAppListConfig, and its click
        // opens that config's jump URL.
        AdDistAppListConfig adConfig = AdDistAppListConfig.INSTANCE;
        this.adItem.setLeftDesc(adConfig.getEntryTitle());
        ViewUtils.setVisibleOrGone(this.adItem, adConfig.isAvailable());
        this.cancelAccountItem = (SettingItemView) findViewById(SettingViewIds.cancel_account_item);
        updateCancelItem();
        this.privacyInfoView = findViewById(SettingViewIds.setting_privacy_item);
        this.thirdPartyView = findViewById(SettingViewIds.setting_third_party_item);
        this.sdkListView = findViewById(SettingViewIds.setting_sdk_item);
        this.nightModeItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_night_mode);
        this.commentPrivacyItem = (SettingItemView2) findViewById(SettingViewIds.setting_item_comment_privacy);
        // The comment privacy row is hidden when the remote switch disable_comment_privacy is
        // true; the default false keeps it visible when the switch is absent.
        ViewUtils.setVisibleOrGone(this.commentPrivacyItem, !RDConfig.getSwitch("disable_comment_privacy", false));
        OemConfig oemConfig = OemConfig.getInstance();
        // Only the check-update row depends on this condition: it shows when both the check-update
        // preference and the OEM auto-update flag allow it, while the auto-download row is gone in
        // both branches.
        if (!PrefsHelper.isShowCheckUpdate() || !oemConfig.isAutoUpdateEnabled()) {
            this.updateView.setVisibility(8);
            ViewUtils.setVisibleOrGone(this.autoDownloadItem, false);
        } else {
            this.updateView.setVisibility(0);
            ViewUtils.setVisibleOrGone(this.autoDownloadItem, false);
        }
        this.videoAutoPlayItem.setVisibility(0);
        // The detail auto-play row appears only when the forced detail auto-play switch is on.
        if (ConfigSwitchUtil.getEnableVideoDetailForceAutoPlay()) {
            this.fullScreenVideoItem.setVisibility(0);
        } else {
            this.fullScreenVideoItem.setVisibility(8);
        }
        this.autoPlayItem.setVisibility(0);
        LiveSwitchApi liveSwitchApi = Services.get(LiveSwitchApi.class);
        // The live row shows only when the LiveSwitchApi service exists and its experiment is on;
        // setupLiveSwitch makes the same null check before binding the switch.
        ViewUtils.setVisibleOrGone(this.liveSwitchItem, liveSwitchApi != null && liveSwitchApi.isLiveExpEnabled());
        PipSettings.bindSettingItem(this.pipItem);
        View bindHeadView = findViewById(SettingViewIds.layout_bind_head);
        this.bindingAccountView = (BindingAccountView) findViewById(SettingViewIds.binding_view);
        BindingAccountView bindingAccountView2 = this.bindingAccountView;
        // The binding view is null-checked before it is given the head view found just above.
        if (bindingAccountView2 != null) {
            bindingAccountView2.setBindHeadView(bindHeadView);
        }
        this.accountSwitchItem = (SettingItemView2) findViewById(SettingViewIds.account_switch);
        // Shown under the same "1" login flag that isLoggedIn tests; its click handler opens the
        // message management page.
        ViewUtils.setVisibleOrGone(this.accountSwitchItem, TextUtils.equals("1", UserInfoManager.getLoginStatusFlag()));
        // The unbind row's click runs settingHelper.jumpToArticle through onLogoutClick, and
        // updateAccountItem decides its visibility.
        this.unbindAccountView = findViewById(SettingViewIds.setting_account_unbind);
        updateAccountItem();
        this.remoteLinkItem = (SettingItemView2) findViewById(SettingViewIds.tv_feedback);
        if (AppUtil.isDebug()) {
            this.debugHelper = new DebugThemePanel(this);
        }
        // Loads labels, switches and indicators from the current SettingInfo; it has to run before
        // any dialog can use the quality labels.
        refreshSettings();
        RedDotManager.getInstance().refreshDot(10);
        if (this.showAutoPlayDialogOnStart) {
            // Posted so it runs after onCreate returns; because it goes through onClick, it is
            // reported and throttled the same way as a real tap on the row.
            this.handler.post(new Runnable() {

                @Override
                public void run() {
                    SettingActivity settingActivity = SettingActivity.this;
                    settingActivity.onClick(settingActivity.videoAutoPlayItem);
                }
            });
        }
        // Runs last so every row it may scroll to has already been found and given its visibility.
        highlightFromIntent();
    }

    public final void initListener() {
        this.autoDownloadItem.setOnClickListener(this);
        this.videoAutoPlayItem.setOnClickListener(this);
        this.fullScreenVideoItem.setOnClickListener(this);
        this.autoPlayItem.setOnClickListener(this);
        this.liveSwitchItem.setOnClickListener(this);
        this.pipItem.setOnClickListener(this);
        this.fontSizeItem.setOnClickListener(this);
        this.commentPushItem.setOnClickListener(this);  //评论推送
        this.blacklistItem.setOnClickListener(this);
        this.deepCleanItem.setOnClickListener(this);
        this.aboutView.setOnClickListener(this);
        this.privacyItem.setOnClickListener(this);
        this.complaintItem.setOnClickListener(this);
        this.appStoreView.setOnClickListener(this);
        this.logoutItem.setOnClickListener(this);
        this.nightModeItem.setOnClickListener(this);
        this.commentPrivacyItem.setOnClickListener(this);  //评论隐私设置
        this.privacyPolicyView.setOnClickListener(this);
        this.loginView.setOnClickListener(this);
        this.adItem.setOnClickListener(this);
        this.cancelAccountItem.setOnClickListener(this);
        this.privacyInfoView.setOnClickListener(this);
        this.thirdPartyView.setOnClickListener(this);
        this.sdkListView.setOnClickListener(this);
        this.newsTopModeItem.setOnClickListener(this);  //Top Mode
        // Maps scroll offsets to the positions for onScrollPosition: with a 1000 px viewport over
        // 3000 px of content, y = 0 gives 1, y = 500 gives 2 (1500 < 3000) and y = 2000 gives 3
        // (3000 >= 3000); a negative y matches no branch.
        this.scrollView.setScrollViewListener(new ScrollListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y == 0) {
                    SettingActivity.this.onScrollPosition(1);
                } else if (y > 0 && scrollView.getHeight() + y < scrollView.getChildAt(0).getMeasuredHeight()) {
                    SettingActivity.this.onScrollPosition(2);
                } else if (y > 0 && y + scrollView.getHeight() >= scrollView.getChildAt(0).getMeasuredHeight()) {
                    SettingActivity.this.onScrollPosition(3);
                }
            }
        });
        // These three rows get their own lambdas instead of this activity, so onClick has no
        // branch for their ids.
        ViewUtils.setClickListenerSafe(this.accountSwitchItem, view -> onMessageManageClick(view));
        ViewUtils.setClickListenerSafe(this.unbindAccountView, view -> onLogoutClick(view));
        ViewUtils.setClickListenerSafe(this.remoteLinkItem, view -> onRemoteLinkClick(view));
    }

    @Override
    public boolean disableReplace() {
        // Whether replacement is disabled follows ImmersiveChecker's answer for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    public final void setupNewsTopMode() {
        //更新Top Mode Item显示状态
        this.newsTopModeItem.setLeftDesc(NewsTopModeConfig.INSTANCE.getRemoteConfig().getSettingItemText());

        // The red-point tip is visible only when LocalFeatureApi reports support.
        boolean isShow = Services.call(LocalFeatureApi.class).isSupported();
        ViewUtils.setVisibleOrGone(findViewById(SettingViewIds.news_top_mode_item_tips_redpoint_layout), isShow);

        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(this.newsTopModeItem, "em_setting_btn")
                .putParam("setting_btn_name", this.newsTopModeItem.getLeftDescText())
                .report();
    }

    /**
     * Flips the stored flag whatever the switch state: when the flag is true it becomes false, and
     * the sub text moves to the "turned on" wording. setupCommentPush shows the switch as the
     * negation of this flag, so on means the flag is false.
     */
    public final void onCommentPushSwitched() {
        if (PrefsHelper.isMarkLineSettingOn()) {
            PrefsHelper.saveMarkLineSetting(false);  //评论推送设置
            this.commentPushItem.setSubDesc("关闭后，看到更多文章内精彩点评");
        } else {
            PrefsHelper.saveMarkLineSetting(true);  //评论推送设置
            this.commentPushItem.setSubDesc("打开后，可能错过文章内精彩点评");
        }
    }

    /**
     * Each click helper is wrapped between EventCollector's before and after calls, the same
     * pairing onClick uses.
     */
    private void onMessageManageClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestFromString(this, "/personal/message/manage").start();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onLogoutClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        this.settingHelper.jumpToArticle();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onRemoteLinkClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestFromString(this, RemoteValueConfig.getHelpFeedbackUrl()).start();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Opens the base privacy URL with the privacy-link title, the same document the login row
     * opens for a logged-in user.
     */
    private void showPrivacyAgreement() {
        openPrivacyDoc(PrivacyPrefs.getBasePrivacyUrl(), getResources().getString(PrivacyStringRes.privacyLink));
    }

    /**
     * A null event is ignored. Type 0 shows the blacklist and account rows and re-applies the
     * remote switch to the comment privacy row, type 4 hides all three, and every non-null event
     * refreshes the unbind and cancel-account rows.
     */
    private void onLoginStateChanged(LoginEvent loginEvent) {
        if (loginEvent != null) {
            int eventType = loginEvent.eventType;
            if (eventType == 0) {
                updateLoginDesc();
                ViewUtils.setVisibilityValue(this.blacklistItem, 0);
                ViewUtils.setVisibilityValue(this.accountSwitchItem, 0);
                ViewUtils.setVisibleOrGone(this.commentPrivacyItem, !RDConfig.getSwitch("disable_comment_privacy", false));
            } else if (eventType == 4) {
                updateLoginDesc();
                ViewUtils.setVisibilityValue(this.blacklistItem, 8);
                ViewUtils.setVisibilityValue(this.accountSwitchItem, 8);
                ViewUtils.setVisibilityValue(this.commentPrivacyItem, 8);
            }
            updateAccountItem();
            updateCancelItem();
        }
    }

    /**
     * Static so the lambda in setupLiveSwitch only needs the service; the preference write sits
     * between EventCollector's before and after calls.
     */
    public static void onLiveSwitchChanged(LiveSwitchApi liveSwitchApi, CompoundButton compoundButton, boolean z) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        liveSwitchApi.setLiveSwitch(z);
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    private void submitCommentTab(final StringPair stringPair) {
        // Sends the pair's key as commentTab to the user-config endpoint, with the response parsed
        // into a TNBaseModel by Gson and delivered on the main thread.
        new TNRequest.PostRequest<TNBaseModel>(UrlConstants.readHostUrl + "gw/user/setUserConfig").addBodyParam("commentTab", stringPair.getKey()).responseOnMain(true).jsonParser(new StringParser() {

            @Override
            public Object parse(String jsonStr) throws Exception {
                return parseModel(jsonStr);
            }

            public TNBaseModel parseModel(String jsonStr) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(jsonStr, TNBaseModel.class);
            }
        }).response(new FetchCallback<TNBaseModel>() {

            @Override
            public void onError(TNRequest<TNBaseModel> mi, CommandResult<TNBaseModel> result) {
                // A network error only shows the retry toast; the local comment tab is left
                // unchanged.
                ToastHelper2.getInstance().showWithDuration("更新设置失败，请重试", 0);
            }

            @Override
            public void onSuccess(TNRequest<TNBaseModel> mi, CommandResult<TNBaseModel> result) {
                // On good data, the cached guest config is updated only when guestInfo and its
                // userConfig exist; in that case the label is redrawn, an OauthHelper is posted on
                // RxBus and the pair's value is shown as a toast. If guestInfo is missing, nothing
                // is shown.
                if (result.getData().isDataRight()) {
                    GuestInfo guestInfo = UserInfoManager.getGuestInfo();
                    if (!(guestInfo == null || guestInfo.userConfig == null)) {
                        guestInfo.userConfig.commentTab = stringPair.getKey();
                        SettingActivity.this.updateCommentTabDesc();
                        RxBus.getInstance().post(new OauthHelper());
                        ToastHelper2.getInstance().showWithDuration(stringPair.getValue(), 0);
                    }
                } else {
                    ToastHelper2.getInstance().showWithDuration("更新设置失败，请重试", 0);
                }
            }

            @Override
            public void onCanceled(TNRequest<TNBaseModel> mi, CommandResult<TNBaseModel> result) {
            }
        }).build().start();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // A rapid repeat click still gets the after-click event before returning, so every before
        // call stays paired.
        if (ClickThrottleUtils.isRapidClick()) {
            EventCollector.getInstance().onViewClicked(v);
            return;
        }
        if (v.getId() == SettingViewIds.setting_item_auto_download) {
            showAutoDownloadDialog();
        } else if (v.getId() == SettingViewIds.setting_item_auto_play) {
            showAutoPlayDialog();
        } else if (v.getId() == SettingViewIds.setting_item_full_screen_video) {
            showVideoQualityDialog();
        } else if (v.getId() == SettingViewIds.setting_item_background_play) {
            toggleAutoPlay();
        } else if (v.getId() == SettingViewIds.setting_item_pip) {
            togglePip();
        } else if (v.getId() == SettingViewIds.setting_item_live_switch) {
            toggleLive();
        } else if (v.getId() == SettingViewIds.setting_item_font_size) {
            RouterFacade.requestFromString(this, "/shell").putString("routingKey", "/settings/fontsize").start();  //字号设置
        } else if (v.getId() == SettingViewIds.id_blacklist) {
            RouterFacade.requestFromString(this, "/user/my/blacklist").start();  //黑名单页
        } else if (v.getId() == SettingViewIds.setting_item_deep_clean) {
            RouterFacade.requestFromString(this, "/settings/deep_clean").start();
        } else if (v.getId() == ResIds.setting_logout) {
            // When the main account is available, LoginErrorHandler builds a dialog for the
            // current platform code, and a code of -1 skips it. Each failure or cancel callback of
            // that dialog runs refreshAfterLogout; with no main account, the row starts a login
            // instead.
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                int login_type = UserInfoManager.getPlatformCode();
                if (login_type != -1) {
                    Dialog dialog = LoginErrorHandler.createErrorDialog(this, new LoginErrorHandler.NoOpLoginCallback() {

                        @Override
                        public void onLoginFailed() {
                            SettingActivity.this.refreshAfterLogout();
                        }

                        @Override
                        public void onLoginCancel() {
                            SettingActivity.this.refreshAfterLogout();
                        }

                        @Override
                        public void onLogoutFailed() {
                            SettingActivity.this.refreshAfterLogout();
                        }
                    }, login_type, this.loginDialogListener);
                    // The dialog is shown only if it exists, is not already showing and the
                    // activity is not finishing.
                    if (dialog != null && !dialog.isShowing() && !isFinishing()) {
                        dialog.show();
                    }
                }
            } else {
                LoginHelper.loginWithType(63, null);
            }
        } else if (v.getId() == SettingViewIds.setting_about) {
            RouterFacade.requestFromString(this, "/about/detail").start();
        } else if (v.getId() == SettingViewIds.setting_item_app_store) {
            openMarket();
        } else if (v.getId() == SettingViewIds.setting_item_privacy) {
            RouterFacade.requestFromString(this, "/settings/privacy").start();
        } else if (v.getId() == SettingViewIds.setting_item_tort_complaint) {
            RouterFacade.requestFromString(this, "/settings/tort/complaint").start();
        } else if (v.getId() == SettingViewIds.setting_item_night_mode) {
            RouterFacade.requestFromString(this, "/shell").putString("routingKey", "/settings/night_mode").start();
        } else if (v.getId() == SettingViewIds.setting_item_comment_privacy) {
            RouterFacade.requestFromString(this, "/shell").putString("routingKey", "/settings/comment_privacy").start();
        } else if (v.getId() == SettingViewIds.setting_item_comment_push) {
            toggleCommentPush();
        } else if (v.getId() == SettingViewIds.setting_item_news_top_mode) {
            RouterFacade.requestFromString(this, "/shell").putString("routingKey", "/settings/news_top_mode").start();
        } else if (v.getId() == SettingViewIds.tv_privacy_policy) {
            openPrivacyPolicy();
        } else if (v.getId() == SettingViewIds.setting_login_layout) {
            // A logged-in user gets the privacy document at once; otherwise showPrivacyAgreement,
            // which opens the same document, is handed to a LoginGuard checked against the
            // application context.
            if (TextUtils.equals(UserInfoManager.getLoginStatusFlag(), "1")) {
                openPrivacyDoc(PrivacyPrefs.getBasePrivacyUrl(), getResources().getString(PrivacyStringRes.privacyLink));
            } else {
                new LoginGuard(OauthStrings.n_login_desc_privacy, "setting", () -> showPrivacyAgreement()).checkLoginStrict(this.context);
            }
        } else if (v.getId() == SettingViewIds.setting_ad_item) {
            String jumpUrl = AdDistAppListConfig.INSTANCE.getJumpUrl();
            RouterFacade.requestFromString(getContext(), jumpUrl).start();
        } else if (v.getId() == SettingViewIds.cancel_account_item) {
            // Opens the cancellation page and reports the entrance click under
            // cancel_entrance_click.
            gotoCancellation(this);
            AccountReporter.reportAccountCancel("cancel_entrance_click");
        } else if (v.getId() == SettingViewIds.setting_privacy_item) {
            // The three privacy rows open the shared privacy web page, each with its own URL from
            // PrivacyPrefs and its own title string.
            openPrivacyWeb(PrivacyPrefs.getPrivacyStatementUrl(), getResources().getString(PrivacyStringRes.privacyFooter));
        } else if (v.getId() == SettingViewIds.setting_third_party_item) {
            openPrivacyWeb(PrivacyPrefs.getPrivacyPreviewUrl(), getResources().getString(PrivacyStringRes.privacyMoreInfo));
        } else if (v.getId() == SettingViewIds.setting_sdk_item) {
            openPrivacyWeb(PrivacyPrefs.getPrivacyDocumentUrl(), getResources().getString(PrivacyStringRes.sdkListTitle));
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Id 1024 builds the clear-cache confirmation, 1027 builds a notice with one OK button
        // that dismisses it, and any other id returns null.
        AlertDialog dialog = null;
        if (id != 1024) {
            if (id == 1027) {
                dialog = DialogBuilder.createDialogBuilder(this).setTitle(getResources().getString(CommonStrings.dialogTitle))
                        .setMessage(getResources().getString(CommonStrings.noticeMessage))
                        .setPositiveButton(getResources().getString(ResStrings.ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                SettingActivity.this.dismissDialog(1027);
                            }
                        }).create();
            }
        } else {
            dialog = DialogBuilder.createDialogBuilder(this).setTitle(getResources().getString(CommonStrings.dialogTitle))
                    .setMessage(getResources().getString(CommonStrings.clearCacheMessage))
                    .setPositiveButton(getResources().getString(ResStrings.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }).setNegativeButton(getResources().getString(ResStrings.confirm), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            CleanUtil.cleanWhenUserActionAsync();
                            String doneText = SettingActivity.this.getResources().getString(CommonStrings.clearCacheDone);
                            if (doneText != null) {
                                ToastHelper2.getInstance().showDefault(doneText);
                            }
                        }
                    }).create();
        }
        return dialog;
    }

    public final void toggleAutoPlay() {
        // Clicking the switch, rather than writing the preference here, lets the switch's checked
        // listener do the one write and keeps the switch and the preference in step.
        this.autoPlayItem.getSwitchBtn().performClick();
    }

    public final void toggleLive() {
        this.liveSwitchItem.getSwitchBtn().performClick();
    }

    public final void togglePip() {
        this.pipItem.getSwitchBtn().performClick();
    }

    public final void toggleCommentPush() {
        this.commentPushItem.getSwitchBtn().performClick();
    }

    public final boolean isAppStoreAvailable() {
        // The app store row is available only if at least one activity resolves a market details
        // URI for this package; a null or empty query result returns false.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        List<ResolveInfo> list = PrivacyMethodHookHelper.queryIntentActivities(getPackageManager(), intent, 0);
        return list != null && list.size() > 0;
    }

    public final void setupAutoPlaySwitch() {
        // The background play row stores PrefsHelper's background-play-live flag; each refresh
        // sets the switch from the preference and then installs a new listener.
        this.autoPlayItem.setSubDesc(AppUtil.getString(MenuIds.MENU_5));
        this.autoPlayItem.setSwitch(PrefsHelper.isBackgroundPlayLive());
        this.autoPlayItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                PrefsHelper.saveBackgroundPlayLive(isChecked);
                EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
            }
        });
    }

    public final void setupLiveSwitch() {
        final LiveSwitchApi liveSwitchApi = Services.get(LiveSwitchApi.class);
        // With no LiveSwitchApi service the switch is left unbound; initViews has already hidden
        // the row in that case.
        if (liveSwitchApi == null) {
            return;
        }
        this.liveSwitchItem.setSwitch(liveSwitchApi.isLiveSwitchOn());
        this.liveSwitchItem.setSwitchCheckedListener((compoundButton, z) -> onLiveSwitchChanged(liveSwitchApi, compoundButton, z));
    }

    public final void setupPipSwitch() {
        // The picture-in-picture switch shows and writes PipSettings' video background pip flag.
        this.pipItem.setSwitch(PipSettings.getVideoBackgroundPipSwitch());
        this.pipItem.setSwitchCheckedListener((compoundButton, z) -> onPipSwitchChanged(compoundButton, z));
    }

    public static void onPipSwitchChanged(CompoundButton compoundButton, boolean z) {
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);
        PipSettings.setVideoBackgroundPipSwitch(z);
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }

    public final void setupCommentPush() {
        // When the remote config allows detail push, the row is shown checked when the mark-line
        // flag is false, with the matching sub text. Otherwise the row is hidden (8) and no
        // listener is attached.
        if (RemoteConfigHelper.getInstance().getRemoteConfig().enableDetailPartShowPush()) {
            ViewUtils.setVisibilityValue(this.commentPushItem, 0);
            boolean pushStatus = !PrefsHelper.isMarkLineSettingOn();
            this.commentPushItem.setSwitch(pushStatus);
            this.commentPushItem.setSubDesc(pushStatus ? "关闭后，看到更多文章内精彩点评" : "打开后，可能错过文章内精彩点评");
            this.commentPushItem.setSwitchCheckedListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
                    SettingActivity.this.onCommentPushSwitched();
                    EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
                }
            });
            return;
        }
        ViewUtils.setVisibilityValue(this.commentPushItem, 8);
    }

    /**
     * Maps an auto-play mode to its label: 0 gives the default text, 1 the auto text, and 2 or any
     * other value the smooth text; for example, mode 5 shows the smooth label.
     */
    public final String getQualityText(int mode) {
        if (mode == 0) {
            return this.qualityDefaultText;
        }
        if (mode == 1) {
            return this.qualityAutoText;
        }
        if (mode == 2) {
            return this.qualitySmoothText;
        }
        return this.qualitySmoothText;
    }

    public final void refreshSettings() {
        // Only the three labels are kept; the two results read after them are discarded.
        this.qualityAutoText = getResources().getString(MenuIds.MENU_8);
        this.qualitySmoothText = getResources().getString(MenuIds.MENU_7);
        this.qualityDefaultText = getResources().getString(MenuIds.MENU_11);
        getResources().getString(MenuIds.MENU_9);
        getResources().getString(MenuIds.MENU_6);
        int i = this.checkUpdateTarget;
        if (i == 1) {
            // With checkUpdateTarget 1 the scroll goes to the bottom (130 is FOCUS_DOWN) and the
            // update check starts, but only on the first refresh; with 2 the scroll repeats on
            // every refresh without starting the check. The scroll is posted so it runs after the
            // current layout pass.
            if (!this.scrolledOnce) {
                this.scrollView.post(new Runnable() {

                    @Override
                    public void run() {
                        SettingActivity.this.scrollView.fullScroll(130);
                    }
                });
                this.updateView.start();
                this.scrolledOnce = true;
            }
        } else if (i == 2) {
            this.scrollView.post(new Runnable() {

                @Override
                public void run() {
                    SettingActivity.this.scrollView.fullScroll(130);
                }
            });
        }
        this.settingInfo = this.settingObservable.getSettingInfo();
        setupCommentPush();  //评论推送
        // Each icon shows slot 6 when its flag is on and slot 5 when it is off.
        if (this.settingInfo.isIfAutoLoadMore()) {
            this.autoLoadMode = ShareIconIds.shareIconSlot6;
        } else {
            this.autoLoadMode = ShareIconIds.shareIconSlot5;
        }
        SkinHelper.setImageViewRes(this.autoLoadIcon, this.autoLoadMode);
        if (this.settingInfo.isIfSlidePlay()) {
            this.slidePlayMode = ShareIconIds.shareIconSlot6;
        } else {
            this.slidePlayMode = ShareIconIds.shareIconSlot5;
        }
        SkinHelper.setImageViewRes(this.slidePlayIcon, this.slidePlayMode);
        SkinHelper.setImageViewRes(this.autoPlayIcon, this.settingInfo.isAutoPlay() ? ShareIconIds.shareIconSlot6 : ShareIconIds.shareIconSlot5);
        // The auto-download label is the auto text when auto download is on and the smooth text
        // otherwise, the same mapping showAutoDownloadDialog uses.
        this.autoDownloadItem.setRightDesc(this.settingInfo.isIfAutoDownLoad() ? this.qualityAutoText : this.qualitySmoothText);
        // The list and detail auto-play rows take their right label from the mode that
        // VideoAutoPlayPolicy and KkVideoUtil derive from the SettingInfo, passed through
        // getQualityText.
        this.videoAutoPlayItem.setRightDesc(getQualityText(VideoAutoPlayPolicy.getAutoPlayModeFromSetting(this.settingInfo)));
        this.videoAutoPlayItem.setLeftDesc(AutoPlayUtil.getSettingKey());
        this.fullScreenVideoItem.setRightDesc(getQualityText(KkVideoUtil.getDetailAutoPlayMode(this.settingInfo)));
        this.fullScreenVideoItem.setLeftDesc(KkVideoUtil.getDetailAutoPlayDesc());
        setupAutoPlaySwitch();
        setupLiveSwitch();
        setupPipSwitch();
        updateThemeDesc();
        updateCommentTabDesc();
    }

    public final boolean isLoggedIn() {
        // Logged in means the login status flag is exactly "1"; a null or any other flag counts as
        // logged out.
        return TextUtils.equals("1", UserInfoManager.getLoginStatusFlag());
    }

    @Override
    public void updateSetting(ISettingData dataObj) {
        // Saves the published settings to preferences first, so refreshSettings then redraws from
        // the current SettingInfo.
        SettingPrefs.saveSettings(dataObj);
        refreshSettings();
    }

    // 1: scrolled to top, 3: scrolled to bottom, otherwise in between
    public final void onScrollPosition(int position) {
        // The top indicator hides at the top and the bottom indicator hides at the bottom; at
        // position 2 or any unknown value both are visible.
        if (position == 1) {
            this.topIndicator.setVisibility(8);
            this.bottomIndicator.setVisibility(0);
        } else if (position != 2) {
            if (position != 3) {
                this.bottomIndicator.setVisibility(0);
                this.topIndicator.setVisibility(0);
                return;
            }
            this.topIndicator.setVisibility(0);
            this.bottomIndicator.setVisibility(8);
        } else {
            this.bottomIndicator.setVisibility(0);
            this.topIndicator.setVisibility(0);
        }
    }

    public final void highlightFromIntent() {
        // An empty or null target skips the post; otherwise the lookup runs after onCreate
        // returns. target_live scrolls to the background play row, target_live_pip to the live
        // row, and target_comment_privacy to the comment privacy row, which is the only one
        // highlighted.
        if (!TextUtils.isEmpty(this.scrollTarget)) {
            this.handler.post(new Runnable() {

                @Override
                public void run() {
                    if ("target_live".equals(SettingActivity.this.scrollTarget)) {
                        SettingActivity settingActivity = SettingActivity.this;
                        settingActivity.scrollToHighlight(settingActivity.autoPlayItem, false);
                    }
                    if ("target_live_pip".equals(SettingActivity.this.scrollTarget)) {
                        SettingActivity settingActivity2 = SettingActivity.this;
                        settingActivity2.scrollToHighlight(settingActivity2.liveSwitchItem, false);
                    }
                    if ("target_comment_privacy".equals(SettingActivity.this.scrollTarget)) {
                        SettingActivity settingActivity3 = SettingActivity.this;
                        settingActivity3.scrollToHighlight(settingActivity3.commentPrivacyItem, true);
                    }
                }
            });
        }
    }

    // Scrolls the item into view; the comment privacy highlight is shown only once
    public final void scrollToHighlight(View view, boolean highlight) {
        // Hidden rows are skipped. The scroll puts the row a third of the way down the screen:
        // with top 1500 and screen height 2400, it scrolls to 1500 - 800 = 700.
        if (!ViewUtils.isVisible(view)) {
            return;
        }
        this.scrollView.scrollTo(0, view.getTop() - ScreenUtils2.getScreenHeight(this) / 3);
        if (highlight && view instanceof SettingItemView2) {
            SpUtils.DisplayCounterStore recorder = SpUtils.displayCounterStore;
            // The display count for the comment privacy key is recorded before the highlight is
            // posted, so the next call's isExceeded check already counts this showing.
            if (recorder.isExceeded("comment_privacy_setting_list_highlight")) {
                return;
            }
            recorder.record("comment_privacy_setting_list_highlight");
            AppUtil.postToMainThread(() -> highlightView(view));
        }
    }

    /**
     * Casts without a check because scrollToHighlight only posts it after an instanceof
     * SettingItemView2 test.
     */
    public static void highlightView(View view) {
        ((SettingItemView2) view).highlight();
    }

    /**
     * Adds the button's value as setting_btn_name and returns Unit because it backs a Kotlin
     * function type.
     */
    public static Unit reportBtnName(SettingBtnName btnName, ElementReporter.ElementReporterBuilder params) {
        params.putParam("setting_btn_name", btnName.getValue());
        return Unit.INSTANCE;
    }

    public final void bindReport(View view, final SettingBtnName action) {
        // Reports the view as a full exposure under em_setting_btn, with the button name attached
        // by reportBtnName.
        AutoReportKt.reportExposureFull(view, "em_setting_btn", true, false, params -> reportBtnName(action, params));
    }

    public final void setupReports() {
        // Only the logout, cancel-account and font-size rows get exposure reports here; the
        // top-mode row reports from setupNewsTopMode.
        bindReport(this.logoutItem, SettingBtnName.LOGIN_OUT);  //上报退出登录
        bindReport(this.cancelAccountItem, SettingBtnName.CANCELLATION_ACCOUNT);
        bindReport(this.fontSizeItem, SettingBtnName.FONT_SETTING);  //上报字号设置
    }

    @Override
    public void setPageInfo() {
        super.setPageInfo();
        // The page report gets a SettingReportParams that holds this activity weakly for its
        // dynamic switch and auto-play values.
        new PageReport.PageReportBuilder()
                .setPage(this, "pg_setting")
                .addParam("chl_id", getOperationChannelId())
                .addParam("tab_id", ChannelNavigator.getMainChannel())
                .addParam("is_landing_page", 0)
                .dynamicParams(new SettingReportParams(this))
                .reportNow();
    }

    @Override
    public String getOperationPageType() {
        return "SettingPage";
    }

    public final void updateLoginDesc() {
        // The logout row is labelled as logout when the main account is available, and with the
        // login-privacy text otherwise.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            this.logoutItem.setLeftDesc(getResources().getString(CommonStrings.logoutText));
        } else {
            this.logoutItem.setLeftDesc(getResources().getString(OauthStrings.n_login_desc_privacy));
        }
    }

    public final void updateCancelItem() {
        // The cancel-account row shows only for a logged-in user when remote config enables
        // cancellation; onLoginStateChanged re-runs this on each login event.
        ViewUtils.setVisibleOrGone(this.cancelAccountItem, isLoggedIn() && RemoteConfigValues.isCancellationEnabled());
    }

    public final void updateAccountItem() {
        // The unbind row shows only when privacy download is enabled, the main account is logged
        // in and isFullyLoggedIn is false; failing any of these hides it (8).
        if (!RemoteValueConfig.isPrivacyDownloadEnabled() || !UserInfoManager.getUserInfo().isMainLogin() || UserInfoManager.isFullyLoggedIn()) {
            this.unbindAccountView.setVisibility(8);
        } else {
            this.unbindAccountView.setVisibility(0);
        }
    }

    public final void updateCommentTabDesc() {
        // commentTab is parsed as an int with 1 as the fallback, so a missing or non-numeric value
        // shows the public label. 2 shows private, any other number shows an empty label, and with
        // no guest config the label is also empty.
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        if (!(guestInfo == null || guestInfo.userConfig == null)) {
            int commentStatus = StringUtil.parseIntOrDefault(guestInfo.userConfig.commentTab, 1);
            if (commentStatus == 1) {
                this.commentPrivacyItem.setRightDesc("公开");
                return;
            } else if (commentStatus == 2) {
                this.commentPrivacyItem.setRightDesc("私密");
                return;
            } else {
                this.commentPrivacyItem.setRightDesc("");
                return;
            }
        }
        this.commentPrivacyItem.setRightDesc("");
    }

    public final void updateThemeDesc() {
        // The auto-theme label takes priority; only when auto theme is off does theme mode 1 pick
        // the night label, and any other mode picks the day label.
        boolean autoTheme = AutoNightModeHelper.INSTANCE.isAutoThemeEnabled();
        boolean nightMode = ThemeSettingsHelper.getInstance().getThemeMode() == 1;
        if (autoTheme) {
            this.nightModeItem.setRightDesc("跟随系统");
        } else if (nightMode) {
            this.nightModeItem.setRightDesc("夜间模式");
        } else {
            this.nightModeItem.setRightDesc("日间模式");
        }
    }

    public final void openMarket() {
        // Starts the market intent directly; the row is only visible when applyTheme found a
        // handler through isAppStoreAvailable.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    public final void openPrivacyPolicy() {
        // Opens the default privacy page and reports privacy_policy_click through the
        // account-cancel reporter.
        MyCenterNavigator.openDefaultPrivacy(this);
        AccountReporter.reportAccountCancel("privacy_policy_click");
    }

    public final void openPrivacyDoc(String url, String title) {
        // Wraps the URL in an Item used as both page and share URL, with article type "17"; the
        // extras turn sharing off and pass the title under the news-detail key.
        Item item = new Item();
        item.setUrl(url);
        item.setShareUrl(url);
        item.setOpenBigImage("1");
        item.setTitle(title);
        item.setArticletype("17");
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_share_support", false);
        bundle.putString("com.tencent.news.newsdetail", title);
        RouterFacade.requestForItem(this, item).withExtras(bundle).start();
    }

    public final void openPrivacyWeb(String url, String title) {
        RouterFacade.requestFromString(this, "/privacy_web_page").putString("url", url).putString("title", title).start();
    }

    public final void showAutoPlayDialog() {
        // The row is relabelled from the current settings before the dialog opens. Choice 0 sets
        // all three auto-play flags true, choice 1 keeps only the main flag, and choice 2 clears
        // all three; the label then follows getQualityText for that position.
        this.videoAutoPlayItem.setRightDesc(getQualityText(VideoAutoPlayPolicy.getAutoPlayModeFromSetting(this.settingInfo)));
        this.currentDialog = VideoAutoPlayPolicy.createAutoPlayDialog(this, this.settingInfo, new VideoAutoPlayPolicy.ChoiceListener() {

            @Override
            public void onItemSelected(int position) {
                if (position == 0) {
                    SettingActivity.this.settingInfo.setIfAutoPlayVideo(true);
                    SettingActivity.this.settingInfo.setIfAutoPlayVideoIn4G(true);
                    SettingActivity.this.settingInfo.setIfAutoPlayVideoInKing(true);
                    SettingActivity.this.videoAutoPlayItem.setRightDesc(SettingActivity.this.getQualityText(position));
                } else if (position == 1) {
                    SettingActivity.this.settingInfo.setIfAutoPlayVideo(true);
                    SettingActivity.this.settingInfo.setIfAutoPlayVideoIn4G(false);
                    SettingActivity.this.settingInfo.setIfAutoPlayVideoInKing(false);
                    SettingActivity.this.videoAutoPlayItem.setRightDesc(SettingActivity.this.getQualityText(position));
                } else if (position == 2) {
                    SettingActivity.this.settingInfo.setIfAutoPlayVideo(false);
                    SettingActivity.this.settingInfo.setIfAutoPlayVideoIn4G(false);
                    SettingActivity.this.settingInfo.setIfAutoPlayVideoInKing(false);
                    SettingActivity.this.videoAutoPlayItem.setRightDesc(SettingActivity.this.getQualityText(position));
                }
                // The changed SettingInfo is passed to the shared observable whatever choice was
                // made, and the dialog is dismissed only while the activity is not finishing.
                SettingActivity.this.settingObservable.updateData(SettingActivity.this.settingInfo);
                if (!SettingActivity.this.isFinishing()) {
                    SettingActivity.this.currentDialog.dismiss();
                }
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                if (!SettingActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        if (!isFinishing()) {
            this.currentDialog.show();
        }
    }

    public final void showVideoQualityDialog() {
        int autoPlayMode = KkVideoUtil.getDetailAutoPlayMode(this.settingInfo);
        this.fullScreenVideoItem.setRightDesc(getQualityText(autoPlayMode));
        this.currentDialog = KkVideoUtil.createDetailAutoPlayDialog(this, this.settingInfo, new VideoAutoPlayPolicy.ChoiceListener() {

            @Override
            public void onItemSelected(int position) {
                // This listener sets no flag itself; it relabels the row from the chosen position
                // and passes the shared SettingInfo to updateData.
                SettingActivity.this.fullScreenVideoItem.setRightDesc(SettingActivity.this.getQualityText(position));
                SettingActivity.this.settingObservable.updateData(SettingActivity.this.settingInfo);
                if (!SettingActivity.this.isFinishing()) {
                    SettingActivity.this.currentDialog.dismiss();
                }
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                if (!SettingActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
        if (!isFinishing()) {
            this.currentDialog.show();
        }
    }

    public final void showAutoDownloadDialog() {
        Resources res = getResources();
        boolean ifAutoDownLoad = this.settingInfo.isIfAutoDownLoad();
        // The checked array marks the current option: with auto download on it is {true, false},
        // with it off {false, true}. Choosing 0 turns auto download on, choosing 1 turns it off,
        // and the change is published and the dialog closed.
        boolean[] bool = {ifAutoDownLoad, !ifAutoDownLoad};
        this.autoDownloadItem.setRightDesc(ifAutoDownLoad ? this.qualityAutoText : this.qualitySmoothText);
        this.currentDialog = DialogBuilder.createDialogBuilder(this).setTitle(res.getString(MenuIds.MENU_1)).setMultiChoiceItems(SettingChoices.OPTIONS, bool, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (which == 0) {
                    SettingActivity.this.settingInfo.setIfAutoDownLoad(true);
                    SettingActivity.this.autoDownloadItem.setRightDesc(SettingActivity.this.qualityAutoText);
                } else if (which == 1) {
                    SettingActivity.this.settingInfo.setIfAutoDownLoad(false);
                    SettingActivity.this.autoDownloadItem.setRightDesc(SettingActivity.this.qualitySmoothText);
                }
                SettingActivity.this.settingObservable.updateData(SettingActivity.this.settingInfo);
                if (!SettingActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        }).setNegativeButton(res.getString(ResStrings.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!SettingActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        }).create();
        if (!isFinishing()) {
            this.currentDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any running highlight on the comment privacy row when the screen leaves the
        // foreground.
        SettingItemView2 settingItemView2 = this.commentPrivacyItem;
        if (settingItemView2 != null) {
            settingItemView2.cancelHighlight();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the last dialog keeps its window from outliving the activity, and detaching
        // mirrors the addObserver in onCreate.
        Dialog dialog = this.currentDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.settingObservable.detachObserver(this);
        FileDownloadManager2.getInstance().removeListener("13185416");
        // The upgrade listener is cleared only when upgrades are enabled.
        if (AppUpgradeManager.isEnabled()) {
            AppUpgradeManager.getInstance().setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key 4 is BACK; it quits through quitActivity only when the base class recorded a
        // matching key-down in hasKeyDown, and other keys go to the default handling.
        if (keyCode == 4 && this.hasKeyDown) {
            quitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void quitActivity() {
        super.quitActivity();
        // After quitting, a user who came from full-screen login and is now main-logged-in is
        // routed to the user-center tab.
        if (this.fromFullScreenLogin && UserInfoManager.getUserInfo().isMainLogin()) {
            RouterFacade.requestFromString(this, "qqnews://article_9500?tab=user_center").start();
        }
    }

    public static void gotoCancellation(Context context2) {
        // Static so it needs only a context; onClick passes this activity.
        RouterFacade.requestFromString(context2, "/settings/privacy/cancellation_account").start();
    }

    public final void refreshAfterLogout() {
        // Runs after any failure or cancel from the logout dialog: it requests remote and
        // experiment config again and dismisses any H5 dialog if that service exists.
        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled();
        ExpConfigHelper.getInstance().requestConfig();
        Services.callMayNull(H5DialogView.class, H5DialogView::dismiss);
    }

    /**
     * Supplies live page-report values through a weak reference; once the activity is gone it
     * returns an empty map. The live switch state becomes 1 or 0, and the two auto-play modes come
     * from the activity's current SettingInfo.
     */
    public static class SettingReportParams extends WeakHolder<SettingActivity> {
        public SettingReportParams(@Nullable SettingActivity activity) {
            super(activity);
        }

        @Override
        public Map<String, Object> getParams() {
            SettingActivity activity = get();
            if (activity == null) {
                return Collections.emptyMap();
            }
            Map<String, Object> params = new HashMap<>();
            params.put("setting_status_autowinplay", activity.liveSwitchItem.getSwitchState() ? 1 : 0);
            params.put("allow_autoplay", Integer.valueOf(VideoAutoPlayPolicy.getAutoPlayModeFromSetting(activity.settingInfo)));
            params.put("allow_detail_autoplay", Integer.valueOf(KkVideoUtil.getDetailAutoPlayMode(activity.settingInfo)));
            return params;
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        // Slide interceptors are registered and removed in a registry keyed by this activity.
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // EventCollector sees each touch before dispatch and again with the dispatch result, which
        // is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are handed to EventCollector after the default handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

}
