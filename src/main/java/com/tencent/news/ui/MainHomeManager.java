/*
 * Runs the app's main home screen for a host activity. It builds the root view (content frame,
 * divider line and bottom navigation bar), creates the tab controller and tabs from the bottom-tab
 * config, and picks the first tab from the start intent before handing control to the tab
 * controller. The host passes its lifecycle, key, touch, dialog and intent callbacks to the
 * matching public methods. onCreate must run first, because it creates rootView, bottomNavBar,
 * tabController and tabList, which most other methods use without a null check. It also runs
 * timers (channel dwell time, widget and red-dot refresh), version-update dialogs and downloads,
 * and the exit sequence. Static fields keep channel timing and login state that every instance
 * shares.
 */
package com.tencent.news.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.AppStringIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.IAppShowService;
import com.tencent.news.api.ILaunchUriService;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.appwidget.hotspot.HotSelectionWidgetProvider;
import com.tencent.news.managers.audio.AudioPlayManager;
import com.tencent.news.audio.module.AudioPlayEvent;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.biz.push.api.IPushDialogService;
import com.tencent.news.biz.push.api.IPushService;
import com.tencent.news.boot.BootTask;
import com.tencent.news.boss.ReportCounter;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.boss.PageReporter;
import com.tencent.news.boss.UserOperationRecorder;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.cache.item.ItemPreloadCache;
import com.tencent.news.cache.item.ItemReadCache;
import com.tencent.news.cache.qa.SubQaBlock;
import com.tencent.news.channel.event.ChannelInitEvent;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.commonutils.DialogShowingState;
import com.tencent.news.commonutils.UpdateDialog;
import com.tencent.news.config.AppSettings;
import com.tencent.news.config.AppMarketUtil;
import com.tencent.news.config.RedDotManager;
import com.tencent.news.config.NewsVersionUpdate;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.DownloadStatusText;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.event.ColdLaunchFinishEvent;
import com.tencent.news.event.FirstDrawEvent;
import com.tencent.news.event.MainShowEvent;
import com.tencent.news.floatview.ChannelCommonFloatViewHelper;
import com.tencent.news.focus.api.FocusLifecycleApi;
import com.tencent.news.forceupdate.ForceUpdateManager;
import com.tencent.news.framework.entry.RefreshTickEvent;
import com.tencent.news.framework.entry.login.LoginStateEvent;
import com.tencent.news.list.framework.GlobalRecycledViewPool;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.kkvideo.KkVideoActionHelper;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher;
import com.tencent.news.kkvideo.report.VideoReport;
import com.tencent.news.kkvideo.shareprefrence.VideoPrefs;
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoApi;
import com.tencent.news.kkvideo.view.VideoPageFactory;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.VideoPlayerController;
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer;
import com.tencent.news.list.ColdStartTabLogger;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.listpreload.ChannelViewPreloader;
import com.tencent.news.location.model.TencentLocationTracker;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.mainpage.frame.MainFrameIdRes;
import com.tencent.news.mainpage.frame.MainFrameLayoutRes;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.managers.AppUpgradeManager;
import com.tencent.news.managers.MyMsgRedDotManager;
import com.tencent.news.managers.audio.AudioFocusManager;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.model.pojo.AppStoreConfig;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.model.pojo.PushSettingItem;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.module.splash.SplashHost;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.datamanager.PreloadService;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager;
import com.tencent.news.msg.api.IMsgService;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.UserInfoFromServerJsonFormat;
import com.tencent.news.oauth.qq.QqUserInfoRequest;
import com.tencent.news.performance.LaunchMonitor;
import com.tencent.news.qnrouter.Router;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.report.transparam.JumpTraceCache;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.AppStartEvent;
import com.tencent.news.rx.event.ChannelChangeEvent;
import com.tencent.news.shareprefrence.ConfigSp;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.shareprefrence.SpConfig;
import com.tencent.news.shareprefrence.UserPrefsSp;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.startup.DeepLinkJumpManager;
import com.tencent.news.startup.WebViewMissingDialog;
import com.tencent.news.startup.model.ChannelStartExtInfo;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.submenu.QnChannelManager;
import com.tencent.news.videodetail.BackPressHandler;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.navigation.BottomNavigationBar;
import com.tencent.news.submenu.navigation.BottomTabConfig;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.submenu.navigation.StringPairListener;
import com.tencent.news.submenu.navigation.TabConfigHolder;
import com.tencent.news.submenu.navigation.NavigationTabFactory;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.system.applifecycle.AppLifecycleManager;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.tad.business.manager.AdManager;
import com.tencent.news.tad.services.IAdService;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.api.ITopicService;
import com.tencent.news.ui.cp.focus.guide.FocusGuideManager;
import com.tencent.news.ui.emojiinput.EmojiSyncManager;
import com.tencent.news.ui.listitem.ItemActionListener;
import com.tencent.news.ui.listitem.ListItemDebugConfig;
import com.tencent.news.ui.listitem.common.FloatLayerCloseEvent;
import com.tencent.news.ui.listitem.event.MainVisibilityEvent;
import com.tencent.news.ui.module.MainTabManager;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.ui.tab.model.FragmentTabItem;
import com.tencent.news.ui.tab.model.TabItem;
import com.tencent.news.ui.view.HomeChannelContentView;
import com.tencent.news.ui.view.HomeSearchViewSlideWrapper;
import com.tencent.news.ui.view.InterceptionViewSlideWrapper;
import com.tencent.news.ui.view.NavBarStateHelper;
import com.tencent.news.user.growth.flex.task.FlexTask;
import com.tencent.news.usergrowth.api.GrowthUriHandler;
import com.tencent.news.usergrowth.api.interfaces.IBackKeyInterceptor;
import com.tencent.news.usergrowth.api.interfaces.IMainShowService;
import com.tencent.news.usergrowth.api.interfaces.IUserGrowthInitService;
import com.tencent.news.usergrowth.api.interfaces.IUserGrowthResumeService;
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoCallback;
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider;
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupListener;
import com.tencent.news.usergrowth.landing.LandingPageManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.SystemUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.performance.TraceHelper;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.platform.PlatformInfo;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteSwitches;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.StatusBarState;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.news.utilshelper.NewsVersionUpdateUtils;
import com.tencent.news.video.IVideoBackHandler;
import com.tencent.news.video.PlayController;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kotlin.Unit;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class MainHomeManager implements DownloadStateListener, VideoPlayerHost, LifecycleProvider<ActivityEvent>, StringPairListener, IntentHandler {
    public ChannelViewPreloader preloadHelper;
    /**
     * Starts true. The push dialog's confirm button sets it to the opposite of the checkbox, and
     * applyPushSetting turns push on only while it is true.
     */
    public boolean ifPushPending;
    /**
     * Taken from the back_action query parameter of an article_9500 launch URI. The value "1"
     * makes the first back press call exitMain without the tip or push dialog, and onStop clears
     * it again.
     */
    public String backAction;
    public BaseActivity activity;
    public VideoPlayerViewContainer videoPlayerContainer;
    public IVideoBackHandler backHandler;
    public TouchDownListener touchListener;
    public VideoPlayerController videoPlayerController;
    public PlayController videoPlayListener;
    public DeepLinkJumpManager appStartup;
    public MainTabManager tabController;
    /**
     * The last intent passed to findTabForIntent, which sets it even when no tab matches.
     * getLaunchUri, isNewsLaunchUri and postWithForceFlag read its data URI.
     */
    public Intent launchIntent;
    /**
     * The id returned by TimerTaskManager for the widget and red-dot refresh timer. It is kept
     * only so the timer can be cancelled before being replaced or on stop-refresh, exit and
     * destroy.
     */
    public String widgetTask;
    /**
     * Gets CREATE at the end of onCreate and DESTROY at the end of onDestroy, and no other events.
     * Being a BehaviorSubject, it replays the latest event to each new subscriber, so bindUntil
     * and bindToLifecycle also work for streams subscribed after onCreate.
     */
    public BehaviorSubject<ActivityEvent> lifecycleSubject;
    /**
     * Static dwell counter for the channel in previousChannel. Each checkChannelChange tick on an
     * unchanged channel adds 3. A channel change, a StopRefreshEvent or exitMain resets it to 0,
     * and it is saved and restored with the instance state.
     */
    public static long channelViewTime;
    /**
     * Static id of the checkChannelChange timer. Because it is static, the null check in
     * startPeriodicTask prevents a second timer even when another instance started the first.
     */
    public static String periodicTask;
    /**
     * Built once and then reused, so scheduleDelayedInit and onPause can remove the same pending
     * post before posting it again.
     */
    public Runnable privacyTask;

    public SplashHost splashView;
    public ViewGroup rootView;
    public NewsVersion newsVersion;
    public static String currentChannel;
    public static String previousChannel;
    /**
     * The last download state code, from checkDownloadStatus or the download listener callback. It
     * starts as 769 and is set back to 769 when isApkReady reports true. The value 772 leads
     * checkNewVersion to the install-dialog branch and stops autoDownloadUpdate from starting a
     * download.
     */
    public int downloadState;
    public WebViewMissingDialog startupTaskHelper;
    /**
     * Makes the low-storage dialog in onResume appear at most once per instance.
     */
    public boolean storageWarningShown;
    public AlertDialog storageDialog;
    /**
     * Static login flag read by isLoggedIn. It stays true until onLoginStateChanged reports
     * otherwise.
     */
    public static boolean loggedIn;
    public UserInfo userInfo;
    /**
     * Query parameters parsed from the data URI of the latest onNewIntent. maybeShowPushDialog
     * checks them for the push-guide behaviour.
     */
    public Map<String, String> urlParams;
    public Subscription eventSubscription;
    public Subscription channelReadySubscription;
    public List<TabItem> tabList;
    /**
     * Starts at Integer.MIN_VALUE widened to long. The first back press is therefore always more
     * than 2000 ms after it, so it shows the exit tip instead of exiting.
     */
    public long lastBackPressTime;
    public FrameLayout contentContainer;
    public BottomNavigationBar bottomNavBar;
    public View navDivider;
    public Handler handler;
    public Subscription tabSubscription;
    /**
     * Set true when showNavBar makes the bar visible again. The static accessors let the bar's
     * show and hide handling read and clear it.
     */
    public boolean navBarRevealed;
    /**
     * Only onSuccess does anything: a non-null payload is copied into userInfo through
     * updateUserInfo. Cancel and error results are ignored.
     */
    public FetchCallback userInfoCallback;

    static {
        // A static initializer runs once per class load, so a later instance inherits whatever
        // earlier instances left in these fields, not these defaults.
        currentChannel = "";
        previousChannel = "news_news_top";
        channelViewTime = 0L;
        loggedIn = true;
    }

    /**
     * The splash host supplies the context, which must be a BaseActivity or the cast throws. It
     * also supplies the root view that initViews and initVideoContainer attach to. Only fields are
     * set here; views, tabs and timers are created from onCreate onward.
     */
    public MainHomeManager(SplashHost batman, ChannelViewPreloader preloadHelper) {
        this.lifecycleSubject = BehaviorSubject.create();
        // A snapshot taken at construction. showNewVersionFlow reads it again before deciding on a
        // dialog.
        this.newsVersion = NewsVersionUpdate.getNewsVersion();
        this.downloadState = 769;
        this.storageWarningShown = false;
        this.userInfo = null;
        this.ifPushPending = true;
        this.lastBackPressTime = -2147483648L;
        this.contentContainer = null;
        this.bottomNavBar = null;
        this.navDivider = null;
        this.handler = new Handler();
        this.userInfoCallback = new FetchCallback() {
            @Override
            public void onSuccess(TNRequest param2x, CommandResult param2c0) {
                UserInfoFromServerJsonFormat format = (UserInfoFromServerJsonFormat) param2c0.getData();
                if (format != null)
                    MainHomeManager.this.updateUserInfo(format);
            }

            @Override
            public void onCanceled(TNRequest param2x, CommandResult param2c0) {}

            @Override
            public void onError(TNRequest param2x, CommandResult param2c0) {}
        };
        this.navBarRevealed = false;
        this.splashView = batman;
        this.activity = (BaseActivity) batman.getContext();
        this.preloadHelper = preloadHelper;
        this.startupTaskHelper = new WebViewMissingDialog(this.activity);
        this.appStartup = new DeepLinkJumpManager();
    }

    /**
     * Accessors of the bottom bar state for the bar's show/hide event action: the bar, the line
     * above it, and whether the bar is (about to be) shown.
     */
    public static View getBarView(MainHomeManager manager) {
        return manager.bottomNavBar;
    }

    public static View getShadowView(MainHomeManager manager) {
        return manager.navDivider;
    }

    public static void setBarState(MainHomeManager manager, boolean revealed) {
        manager.navBarRevealed = revealed;
    }

    public static boolean isBarShowPending(MainHomeManager manager) {
        return manager.navBarRevealed;
    }

    public static void hideBar(MainHomeManager manager) {
        manager.hideNavBar();
    }

    public static void animateBarAlpha(MainHomeManager manager, float from, float to, boolean hideAtEnd) {
        manager.animateNavBar(from, to, hideAtEnd);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Asks ChannelJumpUtil to add the channel, passing the force flag and -1. It then runs the
     * task synchronously on the calling thread, so the task always runs, whether or not the
     * channel was added.
     */
    public static void runAfterChannelLoad(String param1String, boolean param1Boolean, Runnable param1Runnable) {
        ChannelJumpUtil.tryAddChannel(param1String, "MainHomeMgr", param1Boolean, -1);
        param1Runnable.run();
    }

    /**
     * Does nothing before initTabBinder has created the tab controller.
     */
    private void selectTabNow(String param1String1, String param1String2, String param1String3) {
        MainTabManager controller = this.tabController;
        if (controller != null)
            controller.updateChannelByTabId(param1String1, param1String2, param1String3);
    }

    /**
     * Posts to the UI thread because the caller runs inside QnChannelManager.runWhenReady, and
     * this class does not fix which thread that callback uses.
     */
    private void selectTabLater(final String targetTab, final String channel, final String startType) {
        AppUtil.runOnUiThread(new Runnable() {
            public void run() {
                MainHomeManager.this.selectTabNow(targetTab, channel, startType);
            }
        });
    }

    private void onServiceReady(IUserGrowthInitService param1o) {
        param1o.init(this.activity);
    }

    /**
     * Runs from the privacy-consent callback. It does nothing when no IUserGrowthInitService is
     * registered, and the caller ignores its return value.
     */
    private Unit initUsergrowthServices() {
        Services.callMayNull(IUserGrowthInitService.class, service -> onServiceReady(service));
        return null;
    }

    /**
     * Posted by scheduleDelayedInit. User-growth services are started only from the consent
     * callback, never directly here.
     */
    private void requestPrivacyThenInit() {
        Services.call(PrivacyService.class).requestPrivacyConsent(this.activity, () -> {
            initUsergrowthServices();
            return Unit.INSTANCE;
        });
    }

    private VideoPlayerViewContainer createVideoContainer(VideoPageFactory param1d) {
        return (VideoPlayerViewContainer) param1d.createPage(this.activity, true);
    }

    /**
     * Registers a boot task that moves big-player setup to an idle callback. If the container is
     * still null when the idle callback fires, nothing is set up.
     */
    private void initVideoPlayer(AppStartService param1b) {
        param1b.addTask(new BootTask("initVideoPlayer") {
            private boolean initVideoAsync() {
                if (MainHomeManager.this.videoPlayerContainer != null)
                    DetailLayout.initBigPlayer(MainHomeManager.this.videoPlayerContainer.getVideoPageLogic());
                return false;
            }

            @Override
            public void execute() {
                TaskBridge.getDispatcher().addIdleHandler(() -> {
                    initVideoAsync();
                    return false;
                });
            }
        });
    }

    /**
     * Runs when the navigation data that initTabData waited for has loaded. It only logs and then
     * delegates to changeToNewsTab.
     */
    private void changeToNewsTabOnInit(FragmentTabItem param1f) {
        ChannelDataHelper.logEvent("Tab/Main", "导航tab 等待数据加载完毕，开始启动tab");
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "received ChannelInitFinishedEvent to changeToTarget");
        changeToNewsTab(param1f);
    }

    /**
     * When the launch URI gave the tab a channel, the tab opens on that channel through
     * updateChannel. Otherwise the tab is simply selected.
     */
    private void onVideoTabReady(FragmentTabItem param1f) {
        ChannelDataHelper.logEvent("Tab/Main", "视频tab 等待数据加载完毕，直接启动tab, %s", param1f.getChannel());
        if (!TextUtils.isEmpty(param1f.getChannel())) {
            this.tabController.updateChannel(param1f, param1f.getChannel(), param1f.getTitle());
            return;
        }
        this.tabController.switchToTab(param1f, false);
    }

    /**
     * Same rule as the video tab: a channel from the launch URI is opened with updateChannel,
     * otherwise the tab is only selected.
     */
    private void onRssTabReady(FragmentTabItem param1f) {
        ChannelDataHelper.logEvent("Tab/Main", "Rss tab 等待数据加载完毕，直接启动tab");
        if (!TextUtils.isEmpty(param1f.getChannel())) {
            this.tabController.updateChannel(param1f, param1f.getChannel(), param1f.getTitle());
            return;
        }
        this.tabController.switchToTab(param1f, false);
    }

    public static void destroyHippy(HippyApiBridge service) {
        service.destroy();
    }

    private void onShortVideoService(ShortVideoApi param1m) {
        param1m.onContextChanged(this.activity);
    }

    /**
     * Posted from onNewIntent. The tab is opened through openTab only when isAvailable returns
     * false for it; when it returns true nothing happens here.
     */
    private void onLaunchTab(FragmentTabItem param1f) {
        if (param1f.isAvailable(this.activity))
            return;
        openTab(param1f.getType(), param1f.getChannel(), param1f.getTitle());
    }

    /**
     * Called once, for the first ChannelInitEvent after onNewIntent targeted the video tab. It
     * opens the URI's channel only if one was set on the tab.
     */
    private void onChannelEvent(FragmentTabItem param1f, ChannelInitEvent param1a_2) {
        if (!TextUtils.isEmpty(param1f.getChannel()))
            this.tabController.updateChannel(param1f, param1f.getChannel(), param1f.getTitle());
    }

    private void handlePush(IPushDialogService param1d) {
        param1d.showPushGuide(this.activity);
    }

    private void onUserGrowth(IUserGrowthResumeService param1k) {
        param1k.onResume(this.activity);
    }

    private void onPushInterface(PushPopupListener param1a_2) {
        param1a_2.onShow(this.activity);
    }

    private void onTadService(IAdService param1a_2) {
        param1a_2.onMainResume(this.activity);
    }

    public static void handleArticleUri(Uri param1Uri, ILaunchUriService param1f) {
        param1f.onLaunchUri(param1Uri);
    }

    public static void handleUserGrowthUri(String param1String, Uri param1Uri, GrowthUriHandler param1k) {
        param1k.onOpenWithUri(param1String, param1Uri);
    }

    private void handleDeepLinkPush(IPushDialogService param1d) {
        param1d.showPushGuide(this.activity);
    }

    /**
     * On each StartRefreshEvent, restarts the widget timer (scheduleWidgetRefresh cancels the old
     * one first) and starts the dwell-time timer unless it is already running.
     */
    private void onFeedRefresh(StartRefreshEvent param1g) {
        scheduleWidgetRefresh();
        startPeriodicTask();
    }

    /**
     * A StopRefreshEvent clears the dwell time, stops the dwell timer and cancels the widget
     * timer. widgetTask keeps the cancelled id; scheduleWidgetRefresh cancels it again before
     * replacing it.
     */
    private void onChannelDataRefresh(StopRefreshEvent param1y) {
        resetChannelView(true);
        if (this.widgetTask != null)
            TimerTaskManager.getInstance().cancel(this.widgetTask);
    }

    public static void notifyTopicService(boolean param1Boolean, ITopicService param1x) {
        param1x.setLoggedIn(param1Boolean);
    }

    private void onShowCallback(IMainShowService param1t) {
        param1t.onMainShown(this.rootView);
    }

    private void onNavigationChanged(TabConfigHolder param1q0) {
        updateTabs();
    }

    public static void logTab(String param1String, Object... param1VarArgs) {
        BottomTabConfig.logDebug(param1String, param1VarArgs);
    }

    /**
     * Static so it can be called without an instance. It updates the shared flag, tells the topic
     * service when one is registered, and posts a LoginStateEvent with false as its second
     * argument.
     */
    public static void onLoginStateChanged(boolean param1Boolean) {
        loggedIn = param1Boolean;
        Services.callMayNull(ITopicService.class, service -> notifyTopicService(param1Boolean, service));
        RxBus.getInstance().post(new LoginStateEvent(param1Boolean, false));
    }

    @Override
    @CheckResult
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent param1Object) {
        return bindUntil(param1Object);
    }

    /**
     * RxLifecycleAndroid ends the stream at the event that matches the latest one. Only CREATE and
     * DESTROY are ever emitted here, so a stream bound after onCreate completes at DESTROY.
     */
    @Override
    @CheckResult
    @NonNull
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(this.lifecycleSubject);
    }

    @Override
    public void downloadStateChanged(String param1String, int param1Int, long param1Long1, long param1Long2) {
        this.downloadState = param1Int;
    }

    /**
     * Creates the container on first use. Callers such as stopVideo, isVideoShowing and
     * onActivityResult can therefore trigger its creation. It still returns null when no
     * VideoPageFactory service is registered.
     */
    @Override
    public VideoPlayerViewContainer getVideoPlayerViewContainer() {
        if (this.videoPlayerContainer == null)
            initVideoContainer();
        return this.videoPlayerContainer;
    }

    @Override
    @CheckResult
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return this.lifecycleSubject.asObservable();
    }

    /**
     * force is true only for a news launch URI that also carries force=1, for example host
     * article_9500 with tab=news_news&force=1. Any exception while reading the URI leaves force
     * false. The task runs once the channel manager is ready, right after the channel has been
     * added.
     */
    public final void postWithForceFlag(final String channel, final Runnable realTask) {
        boolean force = false;
        try {
            Uri uri = getLaunchUri();
            if (isNewsLaunchUri()) {
                force = "1".equals(uri.getQueryParameter("force"));
            }
        } catch (Exception exception) {
            SLog.e(exception);
        }
        final boolean forceLoad = force;
        QnChannelManager.runWhenReady(new Runnable() {
            public void run() {
                MainHomeManager.runAfterChannelLoad(channel, forceLoad, realTask);
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    public void applyTheme() {
        // The video container is themed only while its fragment is showing. The root background is
        // always set once the views exist.
        if (this.videoPlayerContainer != null && this.videoPlayerContainer.isFragmentShowing())
            this.videoPlayerContainer.applyTheme();
        if (this.rootView != null)
            SkinUtil.setBackgroundColor(this.rootView, ResColors.bgPage);
    }

    @CheckResult
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntil(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, event);
    }

    /**
     * Clears the static id after cancelling, so startPeriodicTask can start a new timer later.
     */
    public final void cancelPeriodicTask() {
        if (periodicTask != null) {
            TimerTaskManager.getInstance().cancel(periodicTask);
            periodicTask = null;
        }
    }

    /**
     * With no channel, or a launch URI that is not a news one, the tab controller switches at
     * once, or nothing happens if it does not exist yet. Otherwise the switch waits for channel
     * data and for the channel to be added, then runs on the UI thread.
     */
    public void openTab(final String targetTab, @Nullable final String channel, final String startType) {
        if (StringUtil.isEmpty(channel) || !isNewsLaunchUri()) {
            if (this.tabController != null)
                this.tabController.updateChannelByTabId(targetTab, channel, startType);
            return;
        }
        postWithForceFlag(channel, new Runnable() {
            public void run() {
                MainHomeManager.this.selectTabLater(targetTab, channel, startType);
            }
        });
    }

    /**
     * Tabs in the old list but not in the new one are collected before the list is replaced, so
     * they can be removed from the controller afterwards. The previously selected tab stays
     * selected if its id is still present as a FragmentTabItem; otherwise index 0 is selected. An
     * empty new list leaves everything unchanged.
     */
    public final void updateTabList(List<TabItem> paramList) {
        // Runs before the empty check and reads the old tabList. Matching uses List.contains
        // (equals). updateTabConfigs puts the existing TabItem objects into the new list, so kept
        // tabs are not collected for removal.
        ArrayList<FragmentTabItem> arrayList = new ArrayList<>();
        collectExtraTabs(paramList, arrayList);
        if (!CollectionUtils.isEmpty(paramList)) {
            this.tabList.clear();
            this.tabList.addAll(paramList);
            // Taken before clearTabs, because the current tab would not be available after the
            // controller is emptied.
            TabItem e2 = this.tabController.getCurrentTab();
            this.tabController.clearTabs();
            this.tabController.addTabs(this.tabList);
            this.bottomNavBar.updateTabs(this.tabList, this.preloadHelper);
            FragmentTabItem f = null;
            if (e2 != null) {
                // The first tab with the same type ends the search. If that tab is not a
                // FragmentTabItem, f stays null and index 0 is selected.
                for (TabItem e : paramList) {
                    if (StringUtil.isEqual(e.getType(), e2.getType())) {
                        if (e instanceof FragmentTabItem) {
                            f = (FragmentTabItem) e;
                            logTab("保持选中位置：%s", new Object[] { e.getConfig() });
                        }
                        break;
                    }
                }
            }
            if (f != null) {
                this.tabController.switchToTab(f, false);
            } else {
                this.tabController.selectTabByIndex(0);
            }
            // Old fragments are removed only after the new tabs are in place and one of them is
            // selected.
            removeStaleTabs(arrayList);
        }
    }

    @Override
    public void handleIntent(Intent paramIntent) {
        this.activity.startActivity(paramIntent);
    }

    /**
     * With a news launch URI that has a channel, the switch waits for channel readiness and then
     * runs on the UI thread. In that case the LaunchMonitor end mark and the trace end are
     * recorded before the switch actually happens. Otherwise the switch is synchronous.
     */
    public final void changeToNewsTab(final FragmentTabItem targetTab) {
        TraceHelper.beginSection("QN-SplashActivity-changeToNewsTab");
        LaunchMonitor.onChangeToNewsTabStart();
        final String channel = targetTab.getChannel();
        final String startType = targetTab.getTitle();
        if (isNewsLaunchUri() && !StringUtil.isEmpty(targetTab.getChannel())) {
            postWithForceFlag(targetTab.getChannel(), new Runnable() {
                private void openTabNow(FragmentTabItem param1f, String param1String1, String param1String2) {
                    MainHomeManager.this.tabController.updateChannel(param1f, param1String1, param1String2);
                }

                public void run() {
                    AppUtil.runOnUiThread(new Runnable() {
                        public void run() {
                            openTabNow(targetTab, channel, startType);
                        }
                    });
                }
            });
        } else {
            this.tabController.updateChannel(targetTab, channel, startType);
        }
        LaunchMonitor.onChangeToNewsTabEnd();
        TraceHelper.endSection();
    }

    /**
     * paramBoolean says whether a dialog may be shown now; showNewVersionFlow passes whether the
     * next-show time has passed. This instance registers as the download listener for the update
     * task id before it queries the state.
     */
    public void checkNewVersion(boolean paramBoolean) {
        if (this.newsVersion == null)
            return;
        FileDownloadManager2.getInstance().registerListener("13185416", this);
        // One flag is passed for all three signature-related arguments. Without a remote config it
        // defaults to true.
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        boolean bool;
        if (remoteConfig != null) {
            bool = remoteConfig.checkSignature;
        } else {
            bool = true;
        }
        this.downloadState = FileDownloadManager2.getInstance().checkDownloadStatus("13185416", AppUtil.getPackageName(),
                this.newsVersion.getUrl(), this.newsVersion.getVersion(), 514, this.newsVersion.getMd5(), bool, bool, bool);
        // When isApkReady returns true, the state goes back to 769. The code then takes the
        // update-dialog or auto-download branch instead of the 772 branch.
        if (FileDownloadUtil.isApkReady("13185416", this.downloadState, this.newsVersion.getVersion(),
                this.newsVersion.getUrl(), AppUtil.getPackageName(), 514)) {
            this.downloadState = 769;
        }
        LogUtil.i("NewsVersionUpdate", "自动更新检查  新版本状态 mState=" + DownloadStatusText.getStatusText(this.downloadState));
        // State 772 shows the install dialog (157) only when the auto-install mode is 1, a dialog
        // is allowed and no other dialog is showing; otherwise it does nothing. Any other state
        // shows the update dialog (156) when allowed, or else tries a silent download.
        if (this.downloadState == 772) {
            if (SpConfig.getAutoInstallMode() == 1 && paramBoolean && !DialogShowingState.isShowing()) {
                showDialogById(157);
                LogUtil.i("NewsVersionUpdate", "Show install dialog");
            }
        } else if (paramBoolean && !DialogShowingState.isShowing()) {
            showDialogById(156);
            LogUtil.i("NewsVersionUpdate", "Show update dialog");
        } else {
            LogUtil.i("NewsVersionUpdate", "开始Wifi自动静默更新下载");
            autoDownloadUpdate();
        }
    }

    /**
     * Does nothing until privacy consent is given. Each call removes the pending post and posts
     * again with a 2000 ms delay, so repeated resumes push the work back. onPause removes it, so
     * it runs only after 2000 ms without a pause.
     */
    public final void scheduleDelayedInit() {
        if (Services.call(PrivacyService.class).isAgreed(AppUtil.getApplication())) {
            if (this.privacyTask == null) {
                this.privacyTask = new Runnable() {
                    public void run() {
                        MainHomeManager.this.requestPrivacyThenInit();
                    }
                };
            } else {
                TaskBridge.getDispatcher().removeCallbacks(this.privacyTask);
            }
            TaskBridge.getDispatcher().postDelayed(this.privacyTask, 2000L);
        }
    }

    /**
     * Runs on a background pool thread from initDataAsync. It asks for QQ user info only when the
     * main account is available and getQQEnUin is null or empty; the result arrives in
     * userInfoCallback.
     */
    public final void checkAccountBinding() {
        if (!UserInfoManager.isLoggedIn())
            return;
        this.userInfo = UserInfoManager.getUserInfo();
        if (this.userInfo.isMainAvailable() && (this.userInfo.getQQEnUin() == null || this.userInfo.getQQEnUin().equals("")))
            QqUserInfoRequest.requestUserInfo(this.userInfoCallback);
    }

    /**
     * Acts only when the bar is GONE. It sets every child's alpha back to 1 because a hide through
     * animateNavBar leaves them at 0, then records navBarRevealed and refreshes the navigation-bar
     * state.
     */
    public final void showNavBar() {
        RelativeLayout relativeLayout = this.bottomNavBar;
        if (relativeLayout != null && relativeLayout.getVisibility() == View.GONE) {
            this.bottomNavBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.bottomNavBar.getChildCount(); i++) {
                View view = this.bottomNavBar.getChildAt(i);
                view.setAlpha(1.0F);
            }
            this.navBarRevealed = true;
            NavBarStateHelper.update(this.activity, false);
        }
    }

    /**
     * Adds each FragmentTabItem of the current tabList that the new list does not contain. Tabs of
     * other types are never collected.
     */
    public final void collectExtraTabs(List<TabItem> paramList, List<FragmentTabItem> paramList1) {
        for (TabItem e : this.tabList) {
            if (e instanceof FragmentTabItem && !paramList.contains(e))
                paramList1.add((FragmentTabItem) e);
        }
    }

    /**
     * Does nothing if a container exists. The new container's view is added on top of the splash
     * root's children, above rootView, which sits at index 0. The audio event and the boot task
     * are sent even when no factory exists and the container stays null.
     */
    public final void initVideoContainer() {
        if (this.videoPlayerContainer == null) {
            this.videoPlayerContainer = Services.getMayNull(VideoPageFactory.class, factory -> createVideoContainer(factory));
            if (this.videoPlayerContainer != null)
                this.splashView.getRoot().addView(this.videoPlayerContainer.getView());
            RxBus.getInstance().post(new AudioPlayEvent(10));
            Services.callMayNull(AppStartService.class, service -> initVideoPlayer(service));
        }
    }

    /**
     * Returns false while the video is fullscreen, so the host handles the key. Otherwise the
     * current tab sees every key event first and may consume it.
     */
    public boolean onKeyEvent(KeyEvent param1KeyEvent) {
        if (this.videoPlayerContainer != null && this.videoPlayerContainer.getVideoPageLogic().isFullScreen()) {
            return false;
        }
        if (this.tabController.getCurrentTab() != null && this.tabController.getCurrentTab().dispatchKeyEvent(param1KeyEvent))
            return true;
        // KEYCODE_BACK is 4. Only the first ACTION_DOWN (action 0, repeat count 0) runs the back
        // chain; ACTION_UP (1) only goes to the current tab. Every back event is consumed.
        if (param1KeyEvent.getKeyCode() == 4) {
            if (param1KeyEvent.getAction() == 0 && param1KeyEvent.getRepeatCount() == 0) {
                // Handlers are tried in this order: video back handler, IBackKeyInterceptor, float
                // view, back-removable layer, current fragment, float layer, dark-mode video
                // detail, expanded search wrapper, then the exit logic. The first one that handles
                // the press returns.
                IVideoBackHandler l1 = this.backHandler;
                if (l1 != null && l1.handleBack())
                    return true;
                SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
                InterceptionViewSlideWrapper interceptionViewSlideWrapper = null;
                View view = this.activity.findViewById(NewsTabIdRes.slideWrapper);
                boolean bool2 = false;
                boolean bool = false;
                // The search wrapper is remembered only when its status is 10. It is collapsed
                // near the end of the chain, after the earlier handlers decline.
                if (view instanceof HomeSearchViewSlideWrapper) {
                    HomeSearchViewSlideWrapper homeSearchViewSlideWrapper = (HomeSearchViewSlideWrapper) view;
                    if (homeSearchViewSlideWrapper.getStatus() == 10) {
                        bool2 = true;
                        interceptionViewSlideWrapper = homeSearchViewSlideWrapper;
                    }
                }
                View view1 = this.activity.findViewById(ResIds.videoListRoot);
                // canBack is read here, but the detail view is only closed after the interceptor,
                // float view, layer, fragment and float layer have all declined.
                if (view1 instanceof KkDarkModeDetailParentView)
                    bool = ((KkDarkModeDetailParentView) view1).getParentContainer().canBack();
                IBackKeyInterceptor j = Services.get(IBackKeyInterceptor.class);
                if (j != null && j.intercept(this.activity, param1KeyEvent.getKeyCode()))
                    return true;
                if (!AppSettings.getInstance().isFloatViewDisabled() && ChannelCommonFloatViewHelper.hasFloatView(this.activity)) {
                    ChannelCommonFloatViewHelper.removeFloatView(this.activity);
                    return true;
                }
                Activity hostActivity = this.activity;
                if (hostActivity instanceof Activity) {
                    ViewGroup group = (ViewGroup) hostActivity.findViewById(android.R.id.content);
                    if (group != null) {
                        // A view with this id under the content root is removed on back. If the
                        // removal throws, the error is logged and the chain goes on.
                        View layer = group.findViewById(ResIds.backRemovableLayer);
                        if (layer != null) {
                            try {
                                group.removeView(layer);
                                return true;
                            } catch (Exception exception) {
                                SLog.e(exception);
                            }
                        }
                    }
                }
                boolean floatLayerShowing = ViewUtils.isVisible(this.activity.findViewById(NewsListIds.floatLayer));
                AbsBaseFragment absBaseFragment = getCurrentFragment();
                if (absBaseFragment instanceof BackPressHandler && ((BackPressHandler) absBaseFragment).onBackPressed())
                    return true;
                if (floatLayerShowing) {
                    RxBus.getInstance().post(new FloatLayerCloseEvent(true));
                    return true;
                }
                if (bool) {
                    ((KkDarkModeDetailParentView) view1).getParentContainer().onBack(true);
                    return true;
                }
                if (bool2) {
                    if (interceptionViewSlideWrapper != null)
                        interceptionViewSlideWrapper.smoothCollapse();
                    return true;
                }
                // This path is used unless direct exit is set or backAction is "1". First the tab
                // gets the event again. Then, if the exit push dialog is enabled and push is off,
                // the dialog is shown. Otherwise a press within 2000 ms of the last one exits:
                // presses at 10000 and 11500 ms exit (1500 apart), while 10000 and 13000 show the
                // tip again.
                if (!AppSettings.getInstance().isDirectExit() && !"1".equals(this.backAction)) {
                    if (this.tabController.getCurrentTab() != null && this.tabController.getCurrentTab().dispatchKeyEvent(param1KeyEvent))
                        return true;
                    if (SpConfig.isExitPushDialogEnabled() && !settingInfo.isIfPush()
                            && AppSettings.getInstance().isExitPushDialogOn()) {
                        // 155 is the id that createDialog handles by building the push-setting
                        // dialog. Confirming it exits the app.
                        this.activity.showDialog(155);
                    } else if (!SystemUtil.isSingleBackExit() && 2000L < System.currentTimeMillis() - this.lastBackPressTime) {
                        showBackPressTip();
                    } else {
                        ToastHelper2.getInstance().cancelToast();
                        exitMain();
                    }
                } else {
                    exitMain();
                }
                // Updated on every first back-down that reaches the exit logic, even when exitMain
                // has just run.
                this.lastBackPressTime = System.currentTimeMillis();
            } else if (param1KeyEvent.getAction() == 1 && this.tabController.getCurrentTab() != null) {
                this.tabController.getCurrentTab().dispatchKeyEvent(param1KeyEvent);
            }
            return true;
        }
        // KEYCODE_MENU is 82. Repeated menu presses are swallowed, and a menu key-up calls
        // onPageHide on the current tab. All other keys return false and stay with the host.
        if (param1KeyEvent.getKeyCode() == 82 && param1KeyEvent.getRepeatCount() > 0)
            return true;
        if (param1KeyEvent.getKeyCode() == 82 && param1KeyEvent.getAction() == 1) {
            FragmentTabItem f = this.tabController.getCurrentTab();
            if (f != null)
                f.onPageHide();
            return true;
        }
        return false;
    }

    public boolean onMotionEvent(MotionEvent param1MotionEvent) {
        // Only ACTION_DOWN (0) is offered to the touch listener. The event is consumed only when
        // the listener returns true.
        if (param1MotionEvent != null && param1MotionEvent.getAction() == 0) {
            TouchDownListener listener = this.touchListener;
            if (listener != null && listener.onTouchDown(param1MotionEvent))
                return true;
        }
        return false;
    }

    // Returns true when the tab list could not be built and the default config should be used instead.
    public final boolean initTabConfig() {
        // An empty config returns true without a report. Example: with three configs where the
        // second gives a null tab, tabList is cleared, the loop ends with revert 1, the report
        // shows size 0, and the method returns true. initTabBinder then resets to the default tabs
        // and tries once more.
        List<BottomTabListConfig> configs = BottomTabConfig.getInstance().getTabs();
        if (CollectionUtils.isEmpty(configs))
            return true;
        int videoTabPos = -1;
        int rcmTabPos = -1;
        int revert = 1;
        int len = configs.size();
        int i = 0;
        while (true) {
            // Reaching the end without a failed tab is the only path that sets revert to 0.
            if (i >= len) {
                revert = 0;
                break;
            }
            BottomTabListConfig config = configs.get(i);
            if (config != null) {
                // The positions of the video and recommend tabs are used only in the report. If a
                // later tab fails, they keep the values found up to that point.
                if ("news_live".equals(config.type)) {
                    videoTabPos = i;
                } else if ("news_recommend_main".equals(config.type)) {
                    rcmTabPos = i;
                }
            }
            TabItem tab = NavigationTabFactory.createTab(this.activity, config, i, this, this.tabController, this.preloadHelper, this);
            if (tab != null) {
                this.tabList.add(tab);
                i++;
                continue;
            }
            if (config != null) {
                LogUtil.e("MainHomeMgr",
                        "tab 信息 " + config.name + " " + config.type + "初始化失败，回滚到默认配置并取消灰度策略");
            }
            this.tabList.clear();
            break;
        }
        (new ReportBuilder("boss_init_tab_config"))
                .put2("config", configs.toString()).put2("size", CollectionUtils.sizeOrZero(this.tabList))
                .put2("videoTabPos", videoTabPos).put2("rcmTabPos", rcmTabPos).put2("revert", revert).report();
        return revert != 0;
    }

    /**
     * Timer callback. On the news tab it reads the channel bar's current index, falling back to 0
     * when the index is past the end; for example index 5 with 3 channels uses channel 0. An empty
     * list returns before the counters change. Other tabs map to "rss" or "ExtendedChannel".
     * Exceptions, such as having no current tab, are only logged.
     */
    public final void checkChannelChange() {
        try {
            String tabId = this.tabController.getCurrentTab().getType();
            if ("news_news".equals(tabId)) {
                if (HomeChannelContentView.channelBarRef != null) {
                    ChannelBar channelBar = HomeChannelContentView.channelBarRef.get();
                    if (channelBar != null) {
                        int index = channelBar.getCurrentIndex();
                        List<IChannelModel> arrayList = new ArrayList<IChannelModel>(channelBar.cloneOriginalDataList(IChannelModel.class));
                        if (index > arrayList.size() - 1)
                            index = 0;
                        if (arrayList.size() == 0)
                            return;
                        currentChannel = arrayList.get(index).getChannelKey();
                    }
                }
            } else if ("news_recommend_main".equals(tabId)) {
                currentChannel = "rss";
            } else {
                currentChannel = "ExtendedChannel";
            }
            // Channels are compared ignoring case. A change resets the dwell time to 0 and keeps
            // the timer running (false). The same channel adds 3, matching the 3000L passed to the
            // timer in startPeriodicTask.
            if (!previousChannel.equalsIgnoreCase(currentChannel)) {
                resetChannelView(false);
            } else {
                channelViewTime += 3L;
            }
            previousChannel = currentChannel;
        } catch (Exception exception) {
            SLog.e(exception);
        }
    }

    /**
     * Returns null until the tab controller exists.
     */
    public AbsBaseFragment getCurrentFragment() {
        AbsBaseFragment res = null;
        if (tabController != null) {
            res = tabController.getCurrentFragment();
        }
        return res;
    }

    public FragmentTabItem getCurrentTab() {
        FragmentTabItem res = null;
        if (tabController != null) {
            res = tabController.getCurrentTab();
        }
        return res;
    }

    /**
     * Tries in order: the tab from the intent URI (start source "jump"); then, for mobileQQPush,
     * weixin or push start sources, the news_news tab ("jump"); otherwise the default tab
     * ("coldStart"). The launch channel is reported, or an empty string when there is no tab. Any
     * exception gives null.
     */
    public final FragmentTabItem resolveLaunchTab(Intent param1Intent) {
        FragmentTabItem f;
        try {
            f = findTabForIntent(param1Intent);
            if (f == null) {
                String str = StartFromManager.getStartFrom();
                if ("mobileQQPush".equals(str) || "weixin".equals(str) || "push".equals(str)) {
                    f = findTab("news_news");
                    if (f != null)
                        f.setStartFrom("jump");
                } else {
                    f = defaultTab();
                    if (f != null)
                        f.setStartFrom("coldStart");
                }
            } else {
                f.setStartFrom("jump");
            }
            String str1 = "";
            if (f != null)
                str1 = f.getChannel();
            VideoReport.setLaunchChannel(str1);
        } catch (Exception exception) {
            SLog.e(exception);
            f = null;
        }
        return f;
    }

    @Nullable
    public final Uri getLaunchUri() {
        return (this.launchIntent != null) ? this.launchIntent.getData() : null;
    }

    public String getCurrentChannelId() {
        return (this.videoPlayerContainer != null && this.videoPlayerContainer.isFragmentShowing()) ? this.videoPlayerContainer.getChannel() : null;
    }

    public Item getCurrentItem() {
        return (this.videoPlayerContainer != null && this.videoPlayerContainer.isFragmentShowing()) ? this.videoPlayerContainer.getScreenshotItem() : null;
    }

    /**
     * Uses the tab recorded by ColdStartTabLogger, or news_news when none is recorded.
     */
    public final FragmentTabItem defaultTab() {
        String str1;
        String str2 = ColdStartTabLogger.INSTANCE.getCurrentTab();
        if (StringUtil.isEmpty(str2)) {
            str1 = "news_news";
        } else {
            str1 = str2;
        }
        return findTab(str1);
    }

    /**
     * Accepts the raw type or its ChannelTabMapper.toTabId mapping. The first match in list order
     * wins, and tabs that are not FragmentTabItems are skipped.
     */
    public final FragmentTabItem findTab(String paramString) {
        for (TabItem e : this.tabList) {
            if ((e.getType().equals(paramString) || e.getType().equals(ChannelTabMapper.toTabId(paramString))) && e instanceof FragmentTabItem)
                return (FragmentTabItem) e;
        }
        return null;
    }

    /**
     * The remote interval is in seconds and is multiplied by 1000, so "600" gives 600000 ms. The
     * default is 300000 ms. A debug build with fast refresh turned on always uses 30000 ms.
     */
    public final long getRefreshIntervalMs() {
        long l = 300000L;
        RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
        if (remoteConfig != null) {
            String str = remoteConfig.getMsgUpdateInterval();
            if (str != null)
                l = Long.parseLong(str) * 1000L;
        }
        return (!AppUtil.isDebug() || !ListItemDebugConfig.isFastRefresh()) ? l : 30000L;
    }

    @Override
    public String getCurrentTabId() {
        TabItem e = getCurrentTab();
        return (e != null) ? e.getType() : null;
    }

    public final void hideNavBar() {
        animateNavBar(1.0F, 0.0F, true);
    }

    /**
     * initViews must come first, because it creates bottomNavBar and contentContainer, which
     * initNavBarListener and initTabBinder use without null checks. CREATE is emitted only after
     * every step, including the tab setup in initTabData, has finished.
     */
    public void onCreate(Bundle paramBundle) {
        LaunchMonitor.onInitMainStart();
        StartupTimeTracker tracer = StartupTimeTracker.getInstance();
        String tag = StartupTimeTracker.BOOT_TAG;
        tracer.logEvent(tag, "initmain start");
        initDataAsync();
        initViews();
        initNavBarListener();
        initTabData();
        initObservers();
        initPlatformAsync();
        StartupTimeTracker.getInstance().logEvent(tag, "initmain end");
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
        LaunchMonitor.onInitMainEnd();
    }

    /**
     * Runs on a background pool, so checkAccountBinding and scheduleWidgetRefresh start off the UI
     * thread and may still be running when onCreate returns.
     */
    public final void initDataAsync() {
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("MainHomeMgr#initDataAsync") {
            @Override
            public void run() {
                MyFocusCache.getInstance();
                Services.callMayNull(FocusLifecycleApi.class, FocusLifecycleApi::init);
                FocusGuideManager.getInstance();
                MainHomeManager.this.checkAccountBinding();
                MainHomeManager.this.scheduleWidgetRefresh();
                UserPrefsSp.preload();
                ConfigSp.preload();
                Services.callMayNull(IMsgService.class, IMsgService::init);
                SuidFetcher.getInstance().refreshSuid(true);
            }
        });
    }

    /**
     * The listener's onHide callback records the first draw, posts FirstDrawEvent and asks the
     * short-video service to open. onShow does nothing.
     */
    public final void initNavBarListener() {
        this.bottomNavBar.addOnDispatchDrawListener(new ItemActionListener() {
            private void onShortVideo(ShortVideoApi param2m) {
                param2m.open(MainHomeManager.this.activity);
            }

            @Override
            public void onHide() {
                LaunchMonitor.onFirstDraw();
                RxBus.getInstance().post(new FirstDrawEvent());
                Services.callMayNull(ShortVideoApi.class, service -> onShortVideo(service));
            }

            @Override
            public void onShow() {}
        });
    }

    /**
     * Builds a local push config with the top and entertainment channels on and the others off,
     * and marks it dirty. The saved flag is set only when saveLocalConfig returns true.
     */
    public final void setDefaultPushSetting() {
        PushSettingItem pushSettingItem = new PushSettingItem();
        pushSettingItem.setRet(0);
        pushSettingItem.getStates().setNews_news_top("1");
        pushSettingItem.getStates().setNews_news_finance("0");
        pushSettingItem.getStates().setNews_news_ent("1");
        pushSettingItem.getStates().setNews_news_sports("0");
        pushSettingItem.getStates().setNews_news_tech("0");
        pushSettingItem.getStates().setNews_news_ssh("0");
        pushSettingItem.setDirtyData(true);
        if (NewsVersionUpdate.saveLocalConfig(pushSettingItem))
            SpConfig.setPushSettingSaved(Boolean.TRUE);
    }

    /**
     * Called during onCreate after the tabs are set up. observeRefreshEvents binds to this class's
     * lifecycleSubject; the other activity-bound streams use the activity's lifecycle.
     */
    public final void initObservers() {
        observeRefreshEvents();
        observeChannelEvents();
        observeUserGrowthTask();
        observeQaBlock();
        observeAppEvents();
    }

    /**
     * Each call replaces tabList. The default tabs are loaded only after the configured list
     * fails. If the defaults fail too, neither the controller nor the bar gets tabs and tabList
     * stays empty.
     */
    public final void initTabBinder() {
        TraceHelper.beginSection("QN-SplashActivity-initTabBinder");
        LaunchMonitor.onInitTabBinderStart();
        this.tabController = new MainTabManager(this.activity, this.contentContainer.getId(), this.activity.getSupportFragmentManager());
        this.tabController.clearTabs();
        this.tabController.setBottomNavigationBar(this.bottomNavBar);
        // The controller is cleared and given the navigation bar before any tab is added, because
        // NavigationTabFactory receives the controller.
        this.tabList = new ArrayList<>();
        boolean bool = initTabConfig();
        if (bool) {
            BottomTabConfig.getInstance().resetToDefaultTabs();
            bool = initTabConfig();
        }
        if (!bool) {
            this.tabController.addTabs(this.tabList);
            this.bottomNavBar.updateTabs(this.tabList, this.preloadHelper);
        }
        LaunchMonitor.onInitTabBinderEnd();
        TraceHelper.endSection();
    }

    /**
     * A null launch tab falls back to news_news while tabs exist. With no tabs at all, the
     * activity is finished and nothing else runs.
     */
    public final void initTabData() {
        initTabBinder();
        FragmentTabItem f = resolveLaunchTab(this.activity.getIntent());
        if (f == null) {
            if (this.tabList.size() <= 0) {
                this.activity.finish();
                LogUtil.i("MainHomeMgr", "tab初始化出错 finish");
                return;
            }
            f = findTab("news_news");
        }
        if (f != null)
            LaunchMonitor.setLaunchTab(f.getType());
        StartupTimeTracker tracer = StartupTimeTracker.getInstance();
        String tag = StartupTimeTracker.BOOT_TAG;
        tracer.logEvent(tag, "check ChannelInitFinishedEvent to initTabDataAndIntent ");
        final TabLoader initState = TabControllerFactory.createTabController();
        ensureColdStartTab(f);
        // News tab: it switches at once when the navigation data is already loaded, otherwise it
        // waits for that data.
        if (f != null && f.getType().equals("news_news")) {
            if (initState.isTabLoaded()) {
                ChannelDataHelper.logEvent("Tab/Main", "导航tab 数据已提前加载完毕，直接启动tab");
                StartupTimeTracker.getInstance().logEvent(tag, "ChannelInitFinished direct to changeToTarget ");
                changeToNewsTab(f);
            } else {
                final FragmentTabItem targetTab = f;
                initState.waitForNavLoad(new OnLoadDone() {
                    public void onDone() {
                        MainHomeManager.this.changeToNewsTabOnInit(targetTab);
                    }
                });
            }
        } else if (f != null && f.getType().equals("news_live")) {
            if (initState.isTabReady()) {
                ChannelDataHelper.logEvent("Tab/Main", "视频tab 数据已提前加载完毕，直接启动tab");
                this.tabController.switchToTab(f, false);
            }
            final FragmentTabItem targetTab = f;
            initState.waitForLoadAll(new OnLoadDone() {
                public void onDone() {
                    MainHomeManager.this.onVideoTabReady(targetTab);
                }
            });
        } else if (f != null && ("news_recommend_main".equals(f.getType()) || "news_recommend".equals(f.getType()))) {
            if (initState.isTabReady()) {
                ChannelDataHelper.logEvent("Tab/Main", "Rss tab 数据已提前加载完毕，直接启动tab");
                this.tabController.switchToTab(f, false);
            }
            final FragmentTabItem targetTab = f;
            initState.waitForRssLoad(new OnLoadDone() {
                public void onDone() {
                    MainHomeManager.this.onRssTabReady(targetTab);
                }
            });
        } else {
            this.tabController.switchToTab(f, false);
        }
        // The guard subscribes only once per instance. After the tabs are updated,
        // subscribeTabUpdates starts following TabConfigHolder changes.
        if (this.channelReadySubscription == null)
            this.channelReadySubscription = initState.waitUntilTabUpdated(new OnLoadDone() {
                public void onDone() {
                    MainHomeManager.this.subscribeTabUpdates();
                }
            });
    }

    public final void initViews() {
        // Example: with a bar height of 50 px, the 1 px divider has a 50 px bottom margin, so it
        // sits directly above the bar. addRule(12) is ALIGN_PARENT_BOTTOM and -1 is MATCH_PARENT.
        int i = DimenUtils.getDimen(ResourceIds.bottomBarHeight);
        this.rootView = new RelativeLayout(this.activity);
        this.rootView.setId(CommonResIds.mainHomeRoot);
        // Stays invisible until showMain.
        this.rootView.setVisibility(View.INVISIBLE);
        this.rootView.setTag("main_home_root_view");
        this.contentContainer = new FrameLayout(this.activity);
        this.contentContainer.setId(ResIds.mainContentFrame);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.rootView.addView(this.contentContainer, layoutParams);
        this.navDivider = new View(this.activity);
        this.navDivider.setId(CommonResIds.navBarTopDivider);
        this.navDivider.setTag("draggable_nav_bar_top_divider");
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, 1);
        layoutParams1.bottomMargin = i;
        layoutParams1.addRule(12);
        SkinUtil.setBackgroundColor(this.navDivider, ResColors.lineFine);
        this.rootView.addView(this.navDivider, layoutParams1);
        ViewUtils.setVisible(this.navDivider, true);
        this.bottomNavBar = new BottomNavigationBar(this.activity);
        this.bottomNavBar.setId(CommonResIds.mainNavigationBar);
        this.bottomNavBar.setTag("main_navigation_bar");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, i);
        layoutParams2.addRule(12);
        this.rootView.addView(this.bottomNavBar, layoutParams2);
        // Added at index 0, so views added to the splash root later, such as the video container,
        // are drawn above it.
        this.splashView.getRoot().addView(this.rootView, 0, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * True only for host article_9500 (any case) with tab=news_news. Other hosts, other tabs and a
     * missing URI give false.
     */
    public final boolean isNewsLaunchUri() {
        Uri uri = getLaunchUri();
        if (uri != null && "article_9500".equalsIgnoreCase(uri.getHost()))
            return "news_news".equals(uri.getQueryParameter("tab"));
        return false;
    }

    @Override
    public void stopVideo() {
        // Goes through the lazy getter, so stopping video can create the container first.
        VideoPlayerViewContainer container = getVideoPlayerViewContainer();
        if (container != null) {
            container.getVideoPageLogic().stopPlayVideo();
            VideoPlaySwitcher.switchPlayLogic(container.getVideoPageLogic(), null);
        }
    }

    /**
     * Downloads only when all of these hold: the update is not already downloading, auto-download
     * is on in settings, a version is known, the device is on Wi-Fi, and the state is not 772. The
     * started flag is written before the download is submitted.
     */
    public final void autoDownloadUpdate() {
        if (!FileDownloadManager2.getInstance().isDownloading("13185416", AppUtil.getPackageName(),
                this.newsVersion != null ? this.newsVersion.getUrl() : null, this.newsVersion != null ? this.newsVersion.getVersion() : null, 512) && SettingObservable.getInstance().getSettingInfo().isIfAutoDownLoad()
                && this.newsVersion != null && NetStatusHelper.isWifi() && this.downloadState != 772) {
            SpConfig.setAutoDownloadStarted(1);
            FileDownloadManager2.getInstance()
                    .submitDownload("13185416", this.newsVersion.getUrl(), this.newsVersion.getMd5(),
                            AppUtil.getPackageName(), "示例应用", this.newsVersion.getVersion(), 512, this);
        }
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        // Results go to the tabs and to the video container (creating it if needed) only once the
        // tab controller exists.
        MainTabManager controller = this.tabController;
        if (controller != null) {
            controller.dispatchActivityResult(paramInt1, paramInt2, paramIntent);
            getVideoPlayerViewContainer().onActivityResult(paramInt1, paramInt2, paramIntent);
        }
        // For request 101 with RESULT_OK (-1) and a login_back extra of 40, the feedback page
        // opens.
        if (paramInt2 == -1 && paramInt1 == 101 && paramIntent != null && paramIntent.hasExtra("com.tencent.news.login_back"))
            if (paramIntent.getIntExtra("com.tencent.news.login_back", 0) == 40)
                Router.build(this.activity, "/settings/feedback").navigate();
    }

    public void onActivityLeave() {
        if (this.videoPlayerContainer != null)
            this.videoPlayerContainer.onAndroidNActivityLeave();
    }

    /**
     * Only id 155 returns a Dialog. Ids 156 and 157 show a pop dialog through PopupManager and
     * return null, and so does any other id.
     */
    public Dialog createDialog(int paramInt) {
        AlertDialog dialog = null;
        switch (paramInt) {
            case 155: {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this.activity)
                        .inflate(MainFrameLayoutRes.pushSettingDialog, null);
                final CheckBox checkBox = (CheckBox) layout.findViewById(MainFrameIdRes.pushCheckBox);
                checkBox.setChecked(AppSettings.getInstance().isPushChecked());
                dialog = DialogBuilder.createDialogBuilder(this.activity).setTitle("").setView(layout)
                        .setTitle(this.activity.getString(AppStringIds.pushSettingDialogTitle))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                // A checked box makes ifPushPending false, so the push setting is
                                // left unchanged. An unchecked box turns push on with the default
                                // per-channel states. The app exits either way.
                                MainHomeManager.this.ifPushPending = !checkBox.isChecked();
                                MainHomeManager.this.applyPushSetting();
                                MainHomeManager.this.exitMain();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                                param1DialogInterface.dismiss();
                            }
                        }).create();
                break;
            }
            case 156:
                // The update dialog is skipped, and only logged, while another dialog is showing.
                if (!DialogShowingState.isShowing()) {
                    showNewVersionDialog(this.newsVersion);
                    break;
                }
                LogUtil.i("MainHomeMgr", "onCreateDialog DIALOG_NEW_VERSION there is already a dialog showing");
                break;
            case 157:
                // The install dialog. Its dismiss callback submits the download with 514, and the
                // stored version is cleared as soon as the dialog is queued.
                if (!DialogShowingState.isShowing()) {
                    NewsVersion version = this.newsVersion;
                    if (version != null) {
                        BasePopDialogFragment basePopDialogFragment = UpdateDialog.newInstance(true, version.getMessage());
                        basePopDialogFragment.setDialogClickListener(new BasePopDialogFragment.DialogClickListener() {
                            @Override
                            public void onDialogShow(BasePopDialogFragment param1BasePopDialogFragment) {
                                MainHomeManager.this.updateAppUpgradeBox();
                            }

                            @Override
                            public void onDialogDismiss(BasePopDialogFragment param1BasePopDialogFragment) {
                                if (MainHomeManager.this.newsVersion != null)
                                    FileDownloadManager2.getInstance().submitDownload("13185416", MainHomeManager.this.newsVersion.getUrl(),
                                            MainHomeManager.this.newsVersion.getMd5(), AppUtil.getPackageName(), "示例应用",
                                            MainHomeManager.this.newsVersion.getVersion(), 514, MainHomeManager.this);
                            }

                            @Override
                            public void onDialogAction(BasePopDialogFragment param1BasePopDialogFragment) {
                                param1BasePopDialogFragment.dismissDialog();
                            }
                        });
                        // Priority 950 is the same value used for the update dialog in
                        // showNewVersionDialog. The flag records what showWithPriority returned.
                        PopDialogItem task = new PopDialogItem.Builder(this.activity).setPriority(950).setPopUpView(basePopDialogFragment).build();
                        DialogShowingState.set(PopupManager.getOrCreate(this.activity).showWithPriority(task));
                        NewsVersionUpdate.clearNewsVersion();
                    }
                    break;
                }
                LogUtil.i("MainHomeMgr", "onCreateDialog DIALOG_NEW_VERSION_INSTALL there is already a dialog showing");
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public boolean isVideoShowing() {
        VideoPlayerViewContainer container = getVideoPlayerViewContainer();
        return (container != null && container.isFragmentShowing());
    }

    /**
     * Removes every pending callback and message on the handler. Timers and subscriptions are
     * stopped before the views, caches and services are released.
     */
    public void onDestroy() {
        if (this.handler != null)
            this.handler.removeCallbacksAndMessages(null);
        cancelPeriodicTask();
        if (this.widgetTask != null) {
            TimerTaskManager.getInstance().cancel(this.widgetTask);
            this.widgetTask = null;
        }
        if (periodicTask != null) {
            TimerTaskManager.getInstance().cancel(periodicTask);
            periodicTask = null;
        }
        unsubscribeAll();
        if (this.channelReadySubscription != null) {
            this.channelReadySubscription.unsubscribe();
            this.channelReadySubscription = null;
        }
        if (this.tabSubscription != null) {
            this.tabSubscription.unsubscribe();
            this.tabSubscription = null;
        }
        ToastHelper2.getInstance().cancelToast();
        clearOverlayViews();
        MainTabManager controller = this.tabController;
        if (controller != null)
            controller.clearSubscriptions();
        WebViewMissingDialog helper = this.startupTaskHelper;
        if (helper != null)
            helper.dismissDialog();
        FileDownloadManager2.getInstance().releaseAll();
        FileDownloadManager2.getInstance().releaseAll();
        BaseActivity hostActivity = this.activity;
        ThemeSettingsHelper themeSettingsHelper = hostActivity.themeSettingsHelper;
        if (themeSettingsHelper != null)
            themeSettingsHelper.removeThemeListener(hostActivity);
        Services.callMayNull(AdManager.class, AdManager::stop);
        RedDotManager.getInstance().destroy();
        AudioFocusManager.getInstance().release();
        NewsCacheManager.getInstance().clear();
        ItemPreloadCache.getInstance().clear();
        if (AppUpgradeManager.isEnabled())
            AppUpgradeManager.getInstance().setListener(null);
        this.activity.getShareDialog().unRegister();
        if (this.videoPlayerContainer != null)
            this.videoPlayerContainer.onDestroy();
        if (this.storageDialog != null)
            this.storageDialog.dismiss();
        Services.callMayNull(HippyApiBridge.class, service -> destroyHippy(service));
        // Emitted last, so streams bound with bindUntil(DESTROY), such as the refresh-event
        // observers, stay active until all the cleanup above has run.
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
    }

    public void onSoftRefresh() {
        MainTabManager controller = this.tabController;
        if (controller != null)
            controller.handleLowMemory();
    }

    public void exitMain() {
        LogUtil.i("MainHomeMgr", "onMainExit");
        // The app-store counter goes up only when a market app exists, the stored date is not
        // today, and the remote switch isOpen equals 1. The date is not updated here.
        String str = FrequencySp.getTodayString();
        // getRemoteConfig() never returns null (RemoteConfigManager falls back to an empty
        // config), so it is dereferenced here without a check.
        AppStoreConfig appStoreConfig = RemoteConfigHelper.getInstance().getRemoteConfig().appStoreConfig;
        if (AppMarketUtil.hasMarketApp(this.activity) && !SpConfig.getAppStoreDate().equals(str)
                && appStoreConfig != null && appStoreConfig.isOpen == 1)
            SpConfig.setAppStoreCount(SpConfig.getAppStoreCount() + 1);
        // The flag is cleared under the VideoPrefs class lock, so code that locks the same class
        // sees a consistent value.
        synchronized (VideoPrefs.class) {
            VideoPrefs.sessionActive = false;
        }
        LogUtil.i("MainActivity", "mainExit 退出");
        TencentLocationTracker.getInstance().stopLocationUpdates();
        Properties properties = new PropertiesSafeWrapper();
        properties.setProperty("channelId", "" + previousChannel);
        properties.setProperty("timePeriod", "" + channelViewTime);
        // The dwell counter is cleared and both timers are stopped before the activity finishes.
        channelViewTime = 0L;
        cancelPeriodicTask();
        if (this.widgetTask != null)
            TimerTaskManager.getInstance().cancel(this.widgetTask);
        SpConfig.setMainRunning(false);
        // The activity finishes first. The process exit is then scheduled after the remote reboot
        // span, under a lock on the application object.
        this.activity.finish();
        synchronized (AppUtil.getApplication()) {
            long l = RemoteValueConfig.getRebootAppSpan();
            AppLifecycleManager.getInstance().exitAppDelayed(l);
        }
        ItemReadCache.save();
        UserOperationRecorder.flush();
        ColdStartTabLogger.INSTANCE.logAppExit();
        // Audio is stopped and the play list reset only when something is playing.
        if (PlayListManager.getInstance().isAudioPlaying()) {
            AudioPlayManager.getInstance().stop();
            PlayListManager.getInstance().stopAndReset();
        }
        ReportCounter.reset();
        GlobalRecycledViewPool.clearAll();
        ReuseExposureCache.flushAllCaches();
        Services.callMayNull(ShortVideoApi.class, service -> onShortVideoService(service));
        StatusBarState.setExiting(true);
        Services.call(PreloadService.class).onDestroy();
        AudioReportHelper.clearPlayStartInfo();
        KkVideoActionHelper.clearCaches();
        // MainExitEvent is posted near the end, after the caches and players above have been
        // cleared.
        RxBus.getInstance().post(new MainExitEvent());
        WebPageViewManager.clearOnExit();
    }

    public void onMultiWindowModeChanged(boolean paramBoolean) {
        if (this.videoPlayerContainer != null)
            this.videoPlayerContainer.onMultiWindowModeChanged(paramBoolean);
    }

    /**
     * If reading the URI's query fails, only the error is logged, and the push check runs with the
     * previous urlParams.
     */
    public void onNewIntent(Intent paramIntent) {
        try {
            storeLaunchUri(paramIntent);
        } catch (Exception exception) {
            SLog.e(exception);
        }
        maybeShowPushDialog();
        final FragmentTabItem f = findTabForIntent(paramIntent);
        // For a matched tab, an open dark-mode video detail is reset and the bar is shown again
        // before the tab is opened.
        if (f != null) {
            f.setStartFrom("jump");
            KkDarkModeDetailParentView b1 = (KkDarkModeDetailParentView) this.splashView.getRoot().findViewById(ResIds.videoListRoot);
            if (b1 != null && b1.getParentContainer().isFragmentShowing())
                b1.getParentContainer().reset();
            showNavBar();
            // Video tab before any ChannelInitEvent: it waits for the first one, then opens the
            // URI's channel. onLaunchTab is still posted regardless.
            if (f.getType().equals("news_live")
                    && RxBus.getInstance().getStickyEvent(ChannelInitEvent.class) == null) {
                RxBus.getInstance().toStickyObservable(ChannelInitEvent.class).take(1).subscribe(new Action1<ChannelInitEvent>() {
                    public void call(ChannelInitEvent param2a_2) {
                        MainHomeManager.this.onChannelEvent(f, param2a_2);
                    }
                });
            }
            TaskBridge.getDispatcher().post(new Runnable() {
                public void run() {
                    MainHomeManager.this.onLaunchTab(f);
                }
            });
        }
    }

    /**
     * Removing privacyTask here cancels the delayed user-growth init if the screen pauses within
     * its 2000 ms delay.
     */
    public void onPause() {
        this.appStartup.onPause();
        Services.callMayNull(IPushDialogService.class, IPushDialogService::onMainPause);
        RxBus.getInstance().post(new MainVisibilityEvent(false));
        if (this.videoPlayerContainer != null)
            this.videoPlayerContainer.onActivityPause();
        if (this.privacyTask != null)
            TaskBridge.getDispatcher().removeCallbacks(this.privacyTask);
        Services.callMayNull(PushPopupListener.class, PushPopupListener::onPause);
        this.bottomNavBar.onHide();
    }

    public void onRestoreInstanceState(Bundle paramBundle) {
        restoreChannelState(paramBundle);
    }

    public void onResume() {
        ColdLaunchFinishEvent.Companion companion = ColdLaunchFinishEvent.Companion;
        // The flag sits on the companion object and outlives instances, so the sticky
        // ColdLaunchFinishEvent is posted once per process.
        if (!companion.isSent()) {
            RxBus.getInstance().postSticky(new ColdLaunchFinishEvent());
            companion.setSent(true);
            LogUtil.i("MainHomeMgr", "send ColdLaunchFinishEvent");
        }
        this.appStartup.onResume();
        startPeriodicTask();
        // The low-storage dialog cannot be cancelled and appears at most once per instance. It is
        // kept so onDestroy can dismiss it.
        if (!this.storageWarningShown && !StoragePathUtil.hasEnoughSpace()) {
            this.storageWarningShown = true;
            this.storageDialog = DialogBuilder.createDialogBuilder(this.activity).setCancelable(false)
                    .setMessage("手机存储剩余空间不足，请释放部分空间").setPositiveButton("确定", null).show();
        }
        PageReporter.reportPage("PAGE_TL");
        showNewVersionFlow();
        LogUtil.i("NewsVersionUpdate", "Splash OnResume, VersionUpdateChecked");
        if (!ClientExpHelper.isPushDialogOnResumeDisabled())
            Services.callMayNull(IPushDialogService.class, service -> handlePush(service));
        if (this.videoPlayerContainer != null)
            this.videoPlayerContainer.onResume();
        RxBus.getInstance().post(new MainVisibilityEvent(true));
        EmojiSyncManager.getInstance().preLoadEmojiData();
        // Each resume posts the delayed init again, after removing any earlier pending post.
        scheduleDelayedInit();
        Services.callMayNull(IUserGrowthResumeService.class, service -> onUserGrowth(service));
        Services.callMayNull(PushPopupListener.class, service -> onPushInterface(service));
        this.bottomNavBar.onShow();
        Services.callMayNull(IAdService.class, service -> onTadService(service));
    }

    /**
     * Writes the same keys that restoreChannelState reads back.
     */
    public void onSaveInstanceState(Bundle paramBundle) {
        MainTabManager controller = this.tabController;
        if (controller != null)
            controller.saveState(paramBundle);
        paramBundle.putLong("channelViewTime", channelViewTime);
        paramBundle.putString("oldChannelStr", previousChannel);
        paramBundle.putString("currentChannelStr", currentChannel);
    }

    public void onScreenWidthChanged() {
        RelativeLayout relativeLayout = this.bottomNavBar;
        if (relativeLayout != null && relativeLayout instanceof BottomNavigationBar)
            ((BottomNavigationBar) relativeLayout).onSmallestScreenWidthChanged();
    }

    public void onStop() {
        if (this.videoPlayerContainer != null)
            this.videoPlayerContainer.onActivityStop();
        // Clearing backAction means a later back press uses the normal exit flow again.
        this.backAction = "";
    }

    public void onRefreshEvent(int paramInt) {
        // Only these four values make the tab controller release memory; any other value does
        // nothing.
        if (paramInt == 80 || paramInt == 15 || paramInt == 10 || paramInt == 5) {
            MainTabManager controller = this.tabController;
            if (controller != null)
                controller.handleLowMemory();
        }
    }

    /**
     * Side effects happen before the tab lookup: the intent is stored, back_action is recorded,
     * landing-page and jump-trace data are saved, and services are notified. Example: article_9500
     * with tab=news_recommend, channel=c and sub_channel=s finds news_recommend_main and sets
     * channel c and title s. An unknown host or missing data gives null.
     */
    public final FragmentTabItem findTabForIntent(Intent paramIntent) {
        try {
            this.launchIntent = paramIntent;
            if (paramIntent != null) {
                final Uri data = paramIntent.getData();
                LogUtil.i("MainHomeMgr", "启动uri：" + data);
                if (data != null) {
                    String str = data.getHost();
                    if ("article_9500".equalsIgnoreCase(str)) {
                        String str1 = data.getQueryParameter("tab");
                        final String str2 = data.getQueryParameter("channel");
                        String str3 = data.getQueryParameter("sub_channel");
                        Services.callMayNull(ILaunchUriService.class, service -> handleArticleUri(data, service));
                        this.backAction = data.getQueryParameter("back_action");
                        handleChannelUri(data, str2);
                        JumpTraceCache.recordJumpTrace(str2, data);
                        Services.callMayNull(GrowthUriHandler.class, service -> handleUserGrowthUri(str2, data, service));
                        FragmentTabItem f = findTab(!"news_recommend".equals(str1) ? str1 : "news_recommend_main");
                        if (f != null) {
                            f.setChannel(str2);
                            f.setTitle(str3);
                            return f;
                        }
                    } else if ("article_9560".equalsIgnoreCase(str)) {
                        String selectedTab = data.getQueryParameter("selected_tab");
                        // For article_9560, selected_tab news_subscribe (any case) or
                        // news_recommend_main picks the recommend tab. Anything else picks
                        // news_news.
                        if ("news_subscribe".equalsIgnoreCase(selectedTab) || "news_recommend_main".equals(selectedTab))
                            return findTab("news_recommend_main");
                        return findTab("news_news");
                    }
                }
            }
        } catch (Exception exception) {
            SLog.e(exception);
        }
        return null;
    }

    /**
     * An intent without data leaves urlParams as it was.
     */
    public final void storeLaunchUri(Intent paramIntent) {
        if (paramIntent.getData() == null)
            return;
        this.urlParams = WebDetailParams.parseQueryParams(paramIntent.getData().toString());
    }

    public final void maybeShowPushDialog() {
        if (WebDetailParams.isCheckPushBehavior(this.urlParams))
            Services.callMayNull(IPushDialogService.class, service -> handleDeepLinkPush(service));
    }

    /**
     * Fades the alpha of every child of the bar over 200 ms. The bar itself keeps alpha 1, so the
     * children are faded one by one.
     */
    public final void animateNavBar(float paramFloat1, float paramFloat2, final boolean b) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(paramFloat1, paramFloat2).setDuration(200L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator param1ValueAnimator) {
                if (MainHomeManager.this.bottomNavBar != null)
                    for (int i = 0; i < MainHomeManager.this.bottomNavBar.getChildCount(); i++) {
                        View view = MainHomeManager.this.bottomNavBar.getChildAt(i);
                        view.setAlpha((Float) param1ValueAnimator.getAnimatedValue());
                    }
                // With hideAtEnd set, the bar becomes GONE on the frame whose fraction reaches 1.
                // showNavBar later restores the children's alpha.
                if (b && param1ValueAnimator.getAnimatedFraction() >= 1.0F)
                    MainHomeManager.this.bottomNavBar.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    public final void observeAppEvents() {
        RxBus.getInstance().toStickyObservable(AppStartEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<AppStartEvent>() {
            public void call(AppStartEvent param1g) {
                // The sticky event is removed once received, so each AppStartEvent starts one
                // deep-link request, not one per subscriber that joins later.
                RxBus.getInstance().removeStickyEvent(AppStartEvent.class);
                MainHomeManager.this.appStartup.tryRequestDeepLink();
            }
        });
    }

    public final void observeChannelEvents() {
        // Not bound to any lifecycle; onDestroy ends it through unsubscribeAll.
        this.eventSubscription = RxBus.getInstance().toObservable(ChannelChangeEvent.class).subscribe(new ChannelEventAction(this));
    }

    public final void observeQaBlock() {
        RxBus.getInstance().toObservable(SubQaBlock.class).compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<SubQaBlock>() {
            public void call(SubQaBlock param1SubQaBlock) {
                // A null block is ignored; otherwise the focus cache adjusts its QA count by the
                // block's operator type.
                if (param1SubQaBlock == null)
                    return;
                int i = param1SubQaBlock.getOperatorType();
                MyFocusCache.getInstance().adjustQaCount(i);
            }
        });
    }

    public final void observeRefreshEvents() {
        RxBus.getInstance().toObservable(StartRefreshEvent.class).compose(bindUntil(ActivityEvent.DESTROY)).subscribe(new Action1<StartRefreshEvent>() {
            public void call(StartRefreshEvent param1z3) {
                MainHomeManager.this.onFeedRefresh(param1z3);
            }
        });
        RxBus.getInstance().toObservable(StopRefreshEvent.class).compose(bindUntil(ActivityEvent.DESTROY)).subscribe(new Action1<StopRefreshEvent>() {
            public void call(StopRefreshEvent param1y3) {
                MainHomeManager.this.onChannelDataRefresh(param1y3);
            }
        });
    }

    public final void observeUserGrowthTask() {
        RxBus.getInstance().toObservable(FlexTask.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<FlexTask>() {
            public void call(FlexTask param1a_2) {
                MainHomeManager.this.refreshStartupHelper();
            }
        });
    }

    @Override
    public void setOnTouchDownListener(TouchDownListener paramc1) {
        this.touchListener = paramc1;
    }

    /**
     * Logs whether each removed tab had a fragment created, then removes all of their fragments in
     * one call.
     */
    public final void removeStaleTabs(List<FragmentTabItem> paramList) {
        if (!CollectionUtils.isEmpty(paramList)) {
            for (FragmentTabItem f : paramList)
                logTab("移除旧页卡，已创建（%b）：%s", new Object[] { f.getCurrentFragment() != null, f.getConfig() });
            this.tabController.removeTabFragments(paramList);
        }
    }

    /**
     * Goes from the last child down, so each removal leaves the indices still to be visited
     * unchanged.
     */
    public final void clearOverlayViews() {
        for (int i = this.contentContainer.getChildCount() - 1; i >= 0; i--)
            this.contentContainer.removeViewAt(i);
    }

    /**
     * With true, the dwell timer also stops, as after a StopRefreshEvent. With false, only the
     * counter resets, as on a channel change.
     */
    public final void resetChannelView(boolean paramBoolean) {
        channelViewTime = 0L;
        if (paramBoolean)
            cancelPeriodicTask();
    }

    /**
     * Without a saved bundle, the static defaults or the values from a running instance remain.
     */
    public final void restoreChannelState(Bundle paramBundle) {
        if (paramBundle == null)
            return;
        if (this.tabController != null)
            this.tabController.restoreState(paramBundle);
        channelViewTime = paramBundle.getLong("channelViewTime");
        previousChannel = paramBundle.getString("oldChannelStr");
        currentChannel = paramBundle.getString("currentChannelStr");
    }

    /**
     * Saves landing and extension info for the channel. With channel_extraact set to
     * use_channel_as_landing_page, the nm parameter replaces news_id as the start article. If nm
     * is empty, landing data is cleared and the extra action becomes an empty string.
     */
    public final void handleChannelUri(Uri paramUri, String paramString) {
        String str1 = paramUri.getQueryParameter("channel_extraact");
        String str2 = paramUri.getQueryParameter("news_id");
        String str3 = paramUri.getQueryParameter("insert_content_id");
        if (!StringUtil.isEmpty(str1)) {
            if (StringUtil.isEqual(str1, "use_channel_as_landing_page")) {
                str2 = paramUri.getQueryParameter("nm");
                if (!StringUtil.isEmpty(str2)) {
                    LandingPageManager.setArticleId(str2);
                    LandingPageManager.setChannel(paramString);
                } else {
                    LandingPageManager.setArticleId("");
                    LandingPageManager.setChannel("");
                    str1 = "";
                }
            }
            StartFromManager.setChannelExtraAction(paramString, str1);
        }
        ChannelStartExtInfo channelStartExtInfo = new ChannelStartExtInfo();
        channelStartExtInfo.channelStartArticleId = str2;
        channelStartExtInfo.insertContentId = str3;
        channelStartExtInfo.pluginLandingPageArticleId = paramUri.getQueryParameter("nm");
        channelStartExtInfo.behavior = paramUri.getQueryParameter("behavior");
        channelStartExtInfo.taskId = paramUri.getQueryParameter("task_id");
        channelStartExtInfo.taskActivity = paramUri.getQueryParameter("activity");
        channelStartExtInfo.firstMsg = paramUri.getQueryParameter("title");
        channelStartExtInfo.secondMsg = paramUri.getQueryParameter("desc");
        channelStartExtInfo.linkUrl = paramUri.getQueryParameter("link");
        // For behavior video_growth, the video callback from the growth service, if any, is told
        // the channel.
        if (StringUtil.isEqual(channelStartExtInfo.behavior, "video_growth")) {
            GrowthVideoCallback e1 = Services.getMayNull(GrowthVideoProvider.class, GrowthVideoProvider::getVideoCallback);
            if (e1 != null)
                e1.setChannel(paramString);
        }
        StartFromManager.putChannelExtInfo(paramString, channelStartExtInfo);
    }

    /**
     * 0x400 is WindowManager.LayoutParams.FLAG_FULLSCREEN; 0xFFFFFBFF clears only that bit. The
     * attributes are applied back to the window in both cases.
     */
    public void setFullscreenFlag(boolean paramBoolean) {
        if (paramBoolean) {
            WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
            layoutParams.flags |= 0x400;
            this.activity.getWindow().setAttributes(layoutParams);
        } else {
            WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
            layoutParams.flags &= 0xFFFFFBFF;
            this.activity.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * The times are in epoch seconds. With showBox "1" and a show-box time of 86400, the next show
     * is now plus 86400. Otherwise, or on any parse exception, the default of 168 hours applies:
     * now plus 604800 seconds.
     */
    public final void updateAppUpgradeBox() {
        long l1;
        try {
            RemoteConfig remoteConfig = RemoteConfigHelper.getInstance().getRemoteConfig();
            if (remoteConfig != null) {
                String str = remoteConfig.getShowBox("0");
                long l3 = Long.valueOf(remoteConfig.getShowBoxTime());
                if (str.equals("1") && l3 > 0L) {
                    l1 = System.currentTimeMillis() / 1000L + l3;
                } else {
                    l1 = 0L;
                }
            } else {
                l1 = 0L;
            }
        } catch (Exception exception) {
            l1 = 0L;
        }
        if (l1 <= 0L) {
            long l2 = RemoteConfigValues.getLong("app_upgrade_dialog_next_show_interval", 168L);
            l1 = System.currentTimeMillis() / 1000L + l2 * 60L * 60L;
        }
        SpConfig.setUpdateDialogNextTime(l1);
    }

    /**
     * Makes rootView visible and tells the push, main-show and app-show services, then posts
     * MainShowEvent.
     */
    public void showMain(boolean paramBoolean) {
        LaunchMonitor.onShowMainStart();
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "showmain start");
        this.rootView.setVisibility(View.VISIBLE);
        Services.call(IPushService.class).onMainShow(this.activity);
        Services.callMayNull(IMainShowService.class, service -> onShowCallback(service));
        Services.callMayNull(IAppShowService.class, IAppShowService::onMainShow);
        RxBus.getInstance().post(new MainShowEvent());
        LaunchMonitor.onShowMainEnd();
    }

    public final void showBackPressTip() {
        ToastHelper2.getInstance().showDefault(this.activity.getResources().getString(AppStringIds.backPressExitTip));
    }

    /**
     * A null version shows nothing. The stored version is cleared as soon as the dialog is queued,
     * so the same version is not offered again through NewsVersionUpdate.
     */
    public final void showNewVersionDialog(final NewsVersion version) {
        if (version != null) {
            LogUtil.i("MainHomeMgr", "show new version:" + version.getVersion() + " message:" + version.getMessage() + " url " + version.getUrl());
            BasePopDialogFragment basePopDialogFragment = UpdateDialog.newInstance(false, version.getMessage());
            basePopDialogFragment.setDialogClickListener(new BasePopDialogFragment.DialogClickListener() {
                @Override
                public void onDialogShow(BasePopDialogFragment param1BasePopDialogFragment) {
                    MainHomeManager.this.updateAppUpgradeBox();
                    MainHomeManager.this.autoDownloadUpdate();
                }

                @Override
                public void onDialogDismiss(BasePopDialogFragment param1BasePopDialogFragment) {
                    // Dismissing opens the settings list with check_update=1, not a download.
                    param1BasePopDialogFragment.dismiss();
                    Router.build(MainHomeManager.this.activity, "/settings/list").withInt("check_update", 1).navigate();
                    LogUtil.i("MainHomeMgr", "start download new  version:" + version.getVersion() + version.getMessage() + " url " + version.getUrl());
                }

                @Override
                public void onDialogAction(BasePopDialogFragment param1BasePopDialogFragment) {
                    param1BasePopDialogFragment.dismissDialog();
                }
            });
            PopDialogItem task = new PopDialogItem.Builder(this.activity).setPriority(950).setPopUpView(basePopDialogFragment).build();
            DialogShowingState.set(PopupManager.getOrCreate(this.activity).showWithPriority(task));
            NewsVersionUpdate.clearNewsVersion();
        }
    }

    /**
     * Returns the id it was given, so a test can observe which dialog was asked for.
     */
    @VisibleForTesting
    public int showDialogById(int paramInt) {
        this.activity.showDialog(paramInt);
        return paramInt;
    }

    public void refreshStartupHelper() {
        WebViewMissingDialog helper = this.startupTaskHelper;
        if (helper != null)
            helper.showWebViewMissingDialog();
    }

    /**
     * Runs checkChannelChange with 1000L and 3000L as the timer arguments. A running timer is left
     * alone.
     */
    public final void startPeriodicTask() {
        if (periodicTask != null)
            return;
        periodicTask = TimerTaskManager.getInstance().schedule(new Runnable() {
            public void run() {
                MainHomeManager.this.checkChannelChange();
            }
        }, 1000L, 3000L);
    }

    public final void scheduleWidgetRefresh() {
        // The interval is read once, when scheduling, so a change to the remote value applies only
        // after the next reschedule.
        final long interval = getRefreshIntervalMs();
        if (this.widgetTask != null)
            TimerTaskManager.getInstance().cancel(this.widgetTask);
        this.widgetTask = TimerTaskManager.getInstance().schedule(new Runnable() {
            public boolean isFirstRun = true;

            public final void refreshWidget() {
                ComponentName componentName = new ComponentName(AppUtil.getApplication(), HotSelectionWidgetProvider.class);
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(AppUtil.getApplication());
                // The force-refresh broadcast is sent only when the widget manager reports widget
                // ids for this provider.
                if (appWidgetManager != null && !CollectionUtils.isEmptyInts(appWidgetManager.getAppWidgetIds(componentName))) {
                    Intent intent = new Intent();
                    intent.setAction("com.tencent.news.appwidget.ACTION_FORCE_REFRESH");
                    BroadcastUtil.sendBroadcastSafely(AppUtil.getApplication(), intent);
                }
            }

            public void run() {
                // Ticks while offline do nothing and leave isFirstRun true, so the first online
                // tick posts RefreshTickEvent(true).
                if (NetStatusHelper.isAvailable()) {
                    MyMsgRedDotManager.getInstance().requestMyMsgRedDot();
                    RxBus.getInstance().post(new RefreshTickEvent(this.isFirstRun));
                    refreshWidget();
                    this.isFirstRun = false;
                }
            }
        }, 3000L, interval);
    }

    /**
     * Turns push on in settings, saves it, and writes the default per-channel push config, only
     * while ifPushPending is true.
     */
    public final void applyPushSetting() {
        if (this.ifPushPending) {
            SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
            settingInfo.setIfPush(true);
            SettingPrefs.saveSettings(settingInfo);
            setDefaultPushSetting();
        }
    }

    public final void subscribeTabUpdates() {
        // A sticky observable delivers the latest TabConfigHolder as soon as it subscribes, so
        // updateTabs may run twice here: once from that delivery and once from the direct call.
        this.tabSubscription = RxBus.getInstance().toStickyObservable(TabConfigHolder.class).subscribe(new Action1<TabConfigHolder>() {
            public void call(TabConfigHolder param1q0) {
                MainHomeManager.this.onNavigationChanged(param1q0);
            }
        });
        updateTabs();
    }

    public final void initPlatformAsync() {
        // Screen and device info are collected on the dispatcher's executor, not on the UI thread.
        TaskBridge.getDispatcher().execute(new Runnable() {
            public void run() {
                PlatformInfo.initScreen();
                PlatformInfo.initDevice();
            }
        });
    }

    /**
     * The user center is preloaded only when the remote switch is on, the controller exists, and
     * the tab's id equals coldStart ignoring case.
     */
    public final void ensureColdStartTab(FragmentTabItem paramf) {
        if (RemoteSwitches.isColdStartPreloadEnabled() && this.tabController != null && paramf != null
                && StringUtil.isSameIgnoreCase(paramf.getTabId(), "coldStart"))
            this.tabController.preloadUserCenter();
    }

    public final void unsubscribeEvent() {
        if (this.eventSubscription != null)
            this.eventSubscription.unsubscribe();
    }

    @Override
    public void setVideoBackHandler(IVideoBackHandler paraml) {
        this.backHandler = paraml;
    }

    @Override
    public void setVideoPlayerController(VideoPlayerController videoPlayerController) {
        this.videoPlayerController = videoPlayerController;
    }

    /**
     * The player now playing in the page (DetailLayout registers it, and clears it with null when
     * it is destroyed).
     */
    @Override
    public void setVideoPlayListener(PlayController playController) {
        this.videoPlayListener = playController;
    }

    /**
     * Only eventSubscription is ended here; the other subscriptions are handled in onDestroy or by
     * lifecycle binding.
     */
    public final void unsubscribeAll() {
        unsubscribeEvent();
    }

    /**
     * An empty config list changes nothing. If any new tab cannot be created, the whole update is
     * dropped and the current tabs stay.
     */
    public final void updateTabs() {
        List<BottomTabListConfig> list = BottomTabConfig.getInstance().getTabs();
        if (CollectionUtils.isEmpty(list))
            return;
        logTab("开始更新tab：%s", new Object[] { list });
        ArrayList<TabItem> arrayList = new ArrayList<>();
        if (!updateTabConfigs(list, arrayList))
            return;
        updateTabList(arrayList);
    }

    /**
     * Existing tabs are matched by type, get the new config and are reused, so updateTabList keeps
     * them. If a new tab fails, it returns false at once; existing tabs handled earlier in the
     * loop already carry their new config at that point.
     */
    public final boolean updateTabConfigs(List<BottomTabListConfig> paramList, List<TabItem> paramList1) {
        int i = paramList.size();
        for (int b1 = 0; b1 < i; b1++) {
            String str;
            BottomTabListConfig bottomTabListConfig = paramList.get(b1);
            String oldConfigStr = "null";
            TabItem tab1 = null;
            for (TabItem existing : this.tabList) {
                if (StringUtil.isEqual(existing.getType(), bottomTabListConfig.type)) {
                    tab1 = existing;
                    break;
                }
            }
            if (tab1 != null) {
                logTab("已有tab-%d，刷新：%s -> %s", new Object[] { b1, tab1.getConfig(), bottomTabListConfig });
                // An equal config gives an empty change type, which skips the report below. A
                // different config is reported as an update.
                if (bottomTabListConfig.equals(tab1.getConfig())) {
                    str = "";
                } else {
                    str = "update";
                }
                oldConfigStr = tab1.getConfig().toString();
                tab1.setConfig(bottomTabListConfig);
                paramList1.add(tab1);
            } else {
                logTab("添加新tab：%s", new Object[] { bottomTabListConfig });
                TabItem tab = NavigationTabFactory.createTab(this.activity, bottomTabListConfig, b1, this, this.tabController, this.preloadHelper, this);
                if (tab == null) {
                    logTab("tab创建失败：%s", new Object[] { bottomTabListConfig });
                    (new ReportBuilder("boss_tab_update_failed")).put2("tab", bottomTabListConfig.type).put2("config", bottomTabListConfig.toString()).report();
                    return false;
                }
                paramList1.add(tab);
                str = "add";
            }
            if (!StringUtil.isEmpty(str)) {
                (new ReportBuilder("boss_update_tab_config")).put2("changeType", str).put2("changeTab", bottomTabListConfig.type)
                        .put2("oldConfig", oldConfigStr)
                        .put2("newConfig", bottomTabListConfig.toString()).report();
            }
        }
        return true;
    }

    /**
     * The stat fields count as true only when they equal the string "1". The updated info is saved
     * to the QQ user-info cache.
     */
    public final void updateUserInfo(UserInfoFromServerJsonFormat paramUserInfoFromServerJsonFormat) {
        if (this.userInfo.isMainAvailable() && paramUserInfoFromServerJsonFormat != null) {
            this.userInfo.setQQName(paramUserInfoFromServerJsonFormat.getName());
            this.userInfo.setQQWeiboNick(paramUserInfoFromServerJsonFormat.getNick());
            this.userInfo.setQQHeadurl(paramUserInfoFromServerJsonFormat.getHead());
            this.userInfo.setQQOpenMBlog("1".equals(paramUserInfoFromServerJsonFormat.getMBStat()));
            this.userInfo.setOpenQZone("1".equals(paramUserInfoFromServerJsonFormat.getQZoneStat()));
            this.userInfo.setQQOpenWeiXin("1".equals(paramUserInfoFromServerJsonFormat.getWeiXinStat()));
            this.userInfo.setQQMediaID(paramUserInfoFromServerJsonFormat.getMediaID());
            this.userInfo.setQQEnUin(paramUserInfoFromServerJsonFormat.getEnUin());
            this.userInfo.setQQHead(paramUserInfoFromServerJsonFormat.getQQHead());
            QQUserInfoCache.getInstance().saveUserInfo(this.userInfo);
        }
    }

    /**
     * When AppUpgradeManager is enabled, it handles the check and dialog, and the rest of this
     * method is skipped. Otherwise the channel "16", or update checks being off, turns checks off
     * permanently and returns.
     */
    public void showNewVersionFlow() {
        if (AppUpgradeManager.isEnabled()) {
            AppUpgradeManager.getInstance().setListener(new AppUpgradeManager.Listener() {
                @Override
                public void onResult(boolean param1Boolean) {
                    AppUpgradeManager.getInstance().showUpgradeDialog(MainHomeManager.this.activity);
                }
            });
            AppUpgradeManager.getInstance().check();
            return;
        }
        if ("16".equals(ChannelInfo2.getChannel()) || !AppSettings.getInstance().isUpdateCheckEnabled()) {
            AppSettings.getInstance().setUpdateCheckEnabled(false);
            return;
        }
        long l = SpConfig.getUpdateDialogNextTime();
        long l1 = System.currentTimeMillis() / 1000L;
        // Both values are epoch seconds. bool1 says whether the next allowed dialog time has
        // passed, and with the dialog limit on, nothing continues before it.
        boolean bool1 = l1 >= l;
        if (AppSettings.getInstance().isUpdateDialogLimited()) {
            if (!bool1)
                return;
            SpConfig.setUpdateDialogShown(true);
        }
        NewsVersion remot_config = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsVersion();
        // Clears the stored version when the remote config marks it expired. The field is then
        // read again after the force-update check.
        if (NewsVersionUpdateUtils.isVersionExpired(NewsVersionUpdate.getNewsVersion(), remot_config)) {
            NewsVersionUpdate.clearNewsVersion();
            LogUtil.i("NewsVersionUpdate", "News version info expired");
        }
        if (ForceUpdateManager.INSTANCE.checkForceUpdate(this.activity)) {
            LogUtil.i("NewsVersionUpdate", "do showForceUpdateDialog!!");
            return;
        }
        this.newsVersion = NewsVersionUpdate.getNewsVersion();
        if (NewsVersionUpdate.isNewerVersion(this.newsVersion)) {
            String str = RemoteConfigHelper.getInstance().getRemoteConfig().getShowBox("0");
            LogUtil.i("NewsVersionUpdate", "showBox/redDot:" + str);
            // With showBox "1", checkNewVersion decides between dialog and download. Any other
            // value only lights the red dot for a newer version.
            if (str.equals("1")) {
                LogUtil.i("NewsVersionUpdate", "Show dialog = " + bool1 + ", next show = " + DateUtils2.formatDateTime(l)
                        + ", now = " + DateUtils2.formatDateTime(l1));
                checkNewVersion(bool1);
            } else {
                LogUtil.i("NewsVersionUpdate", " 最新版本大于当前版本，显示红点");
                RedDotManager.getInstance().updateDot(10, 0, true);
            }
        }
    }

    @Override
    public void onPairChanged(String param1String1, String param1String2) {}
}
