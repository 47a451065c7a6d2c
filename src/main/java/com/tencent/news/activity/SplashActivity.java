/*
 * Hosts both the launch splash and the home page in one activity. A launcher start builds a
 * SplashManager2 that shows the splash, and its callbacks (onSplashWillShow,
 * onSplashWaitMainPageInit, onNaviOther, onAdvanceShowMain, onSplashFinshed) decide when the
 * MainHomeManager is built through initMain and shown through showMain. A start that is not from
 * the launcher skips the splash and calls showMain straight from onCreate. Once the main page
 * exists, lifecycle, key, touch, result, dialog and memory callbacks are forwarded to it, and the
 * splash manager is torn down when the splash ends. The flags created, pendingShowMain and
 * mainShowDone, plus the static mainVisible, keep the main page from being built or shown twice
 * and gate event forwarding. Most methods first ask PatchRedirectCenter for a redirector and, when
 * one is returned, hand the whole call to it and skip their own body.
 */
package com.tencent.news.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.activitymonitor.PageContainer;
import com.tencent.news.activitymonitor.PipExemptMarker;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.anch.DeviceStateInfo;
import com.tencent.news.appstart.AppStartService;
import com.tencent.news.audio.report.AudioPageType;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.base.FragmentEventHelper;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.biz.weibo.api.WeiboLifecycle;
import com.tencent.news.boot.Task2;
import com.tencent.news.channelbar.ChannelBar2;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.core.tads.trace.SplashLogger;
import com.tencent.news.event.RefreshEvent;
import com.tencent.news.framework.list.CellViewTypeUtils;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.history.api.HistoryRecordCapability;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.GlobalRecycledViewPool;
import com.tencent.news.listpreload.ChannelViewPreloader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.splash.AdFollowUHolder;
import com.tencent.news.module.splash.SplashAction;
import com.tencent.news.module.splash.SplashHost;
import com.tencent.news.module.splash.SplashManager2;
import com.tencent.news.module.splash.SplashRootView;
import com.tencent.news.module.splash.SplashStateListener;
import com.tencent.news.network.prerequest.PreRequestManager;
import com.tencent.news.oauth.boss.BossLoginReporter;
import com.tencent.news.oauth.qq.QqLoginHelper;
import com.tencent.news.perf.api.launch.IconLaunchMonitor;
import com.tencent.news.perf.api.launch.LaunchScene;
import com.tencent.news.performance.PageTimeTracker;
import com.tencent.news.performance.PerfEventReporter;
import com.tencent.news.qnchannel.ChannelApi;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.cache.StringCache;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.capture.AnimEndCallback;
import com.tencent.news.share.capture.ScreenCaptureHost;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.share.utils.ShareWarmUp;
import com.tencent.news.shareprefrence.DislikeRecordCache;
import com.tencent.news.startup.CrashReporter;
import com.tencent.news.startup.SplashIconSource;
import com.tencent.news.startup.StartupPreferences;
import com.tencent.news.startup.StartupUtils;
import com.tencent.news.startup.report.LaunchTimer;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.submenu.NewsTabListener;
import com.tencent.news.submenu.SubmenuMarker;
import com.tencent.news.submenu.navigation.msgtip.Tab4MsgTipController;
import com.tencent.news.system.applifecycle.AppLifecycleManager;
import com.tencent.news.system.installtrack.InstallTrackManager;
import com.tencent.news.tad.business.manager.AdEventListener;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.topic.api.TopicCacheProvider;
import com.tencent.news.ui.AdMuteController;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.MainHomeManager;
import com.tencent.news.ui.VideoPlayerHost;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.listitem.AutoLoopStopRecorder;
import com.tencent.news.ui.listitem.ItemCache;
import com.tencent.news.ui.listitem.ScrollStateListItem;
import com.tencent.news.ui.mainchannel.RefreshPvReporter;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.ui.my.helper.IntentDispatcher;
import com.tencent.news.ui.search.SearchEntryHelper;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.view.HomeChannelContentView;
import com.tencent.news.ui.view.InterceptionViewSlideWrapper;
import com.tencent.news.user.growth.olympic.PushSilentCallback;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.performance.TraceHelper;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.video.ad.logic.AdWebViewPool;
import com.tencent.news.video.playlogic.PlayLogicController;
import com.tencent.news.weather.api.WeatherFetchApi;
import com.tencent.qmethod.pandoraex.monitor.UserInteractionMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * Reachable through the "/home" landing-page route, and implements the splash host, screenshot,
 * share, history and page-container interfaces. Most interface methods answer from the
 * MainHomeManager, so they return null, false or nothing until initMain has built it.
 */
@LandingPage(path = "/home")
@SuppressLint({"HandlerLeak"})
public class SplashActivity extends BaseActivity implements SplashHost, SubmenuMarker, SplashStateListener, GlobalRecycledViewPool.PoolMarker, AudioPageType.AudioPageProvider, ContainerProvider, PipExemptMarker, ScreenCaptureHost, AnimEndCallback, PageContainer, MainActivityHost, HistoryRecordCapability {
    // Same text as the platform's Intent.ACTION_MAIN. onCreate and parseLaunchIntent compare
    // against the literal string rather than this constant.
    public static final String INTENT_MAIN = "android.intent.action.MAIN";
    public static final String TAG = "SplashActivity";
    // Static, so it is shared by every instance in the process. showMain and onNaviOther set it to
    // true, while onCreate and onDestroy set it to false. While it is false, dispatchKeyEvent,
    // dispatchTouchEvent and onNewIntent do not forward to the main home, and supportScreenCapture
    // returns false.
    public static boolean mainVisible;
    // Static flag that is true from onStop until the next onStart or onResume of any instance.
    public static boolean isSplashStoped;
    // Set when onCreate decides to finish at once. Every later lifecycle method then calls only
    // its superOn… counterpart and skips all splash and main-home work, because those objects were
    // never built.
    public boolean bypassLifecycle;
    // Created and started in onCreate before super.onCreate, then handed to MainHomeManager in
    // initMain so the home channels can use views prepared early.
    public ChannelViewPreloader viewPreloader;
    public SplashRootView rootView;
    // Exists only for launcher starts and is nulled by destroySplashManager or onDestroy. While it
    // is non-null, a back key release skips the splash instead of reaching the base class.
    public SplashManager2 splashManager;
    public AdFollowUHolder mAdFollowHolder;
    public MainHomeManager mMainHome;
    // Bundle that initMain passes to MainHomeManager.onCreate. onRestoreInstanceState replaces it
    // when it arrives before the main home is built.
    public Bundle savedState;
    public boolean fromRecovery;
    // True when the launch intent's action equals the MAIN action, ignoring case. It chooses
    // between the splash path and showing main at once, and it gates icon-start reporting and the
    // install-track jump.
    public boolean fromLauncher;
    // Set by onNaviOther and cleared by whichever runs first, preloadMainTask or onResume, after
    // it calls showMain. While it is set, preloadMainNow posts nothing, so the delayed run
    // scheduled by onNaviOther is not doubled.
    public boolean pendingShowMain;
    // True from the main onCreate path until onDestroy. initMain, showMain, onSplashFinshed and
    // preloadMainTask all do nothing while it is false.
    public boolean created;
    // Guard that makes reportHmosControlCenter report at most once per activity instance, although
    // onResume calls it every time.
    public boolean controlCenterReported;
    // Stored and returned through the status-bar colour getter and setter. This class does not
    // apply it to the window itself.
    public int statusBarColor;
    // Posted by preloadMainNow with no delay and by onNaviOther with a 1000 ms delay, both on the
    // main looper.
    public Runnable preloadMainTask;
    // Set by the first showMain call that actually shows the main home. Later calls skip building
    // and showing, but still run the splash-end steps when z3 is true.
    public boolean mainShowDone;

    static {
        // With no redirector, both static flags are reset to false, the same value a plain class
        // load would give them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87);
        } else {
            mainVisible = false;
            isSplashStoped = false;
        }
    }

    // With no redirector, sets the per-instance defaults and builds preloadMainTask. Every other
    // field keeps its Java default until onCreate runs.
    public SplashActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.controlCenterReported = false;
        this.statusBarColor = 0;
        this.preloadMainTask = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5756, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SplashActivity.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5756, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                TraceHelper.beginSection("QN-SplashActivity-preLoadMain");
                // The created check makes a run that fires after onDestroy, or before onCreate's
                // main path, do nothing.
                if (SplashActivity.this.created) {
                    SplashActivity.this.initMain("preload");
                    // Handles the onNaviOther case. For example, onNaviOther posts this task for
                    // 1000 ms later; if onResume runs first, it shows main and clears the flag, so
                    // this run only calls initMain, which returns at once because mMainHome
                    // already exists.
                    if (SplashActivity.this.pendingShowMain) {
                        SplashActivity.this.showMain(false, true, true);
                        SplashActivity.this.pendingShowMain = false;
                    }
                }
                TraceHelper.endSection();
            }
        };
        this.mainShowDone = false;
    }

    @Override
    public int getContainerViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 61);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 61, this);
        }
        // rootView gets its id in onCreate, so calling this before onCreate has built the view
        // would throw a NullPointerException.
        return this.rootView.getId();
    }

    @Override
    public ViewGroup getRoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 18);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 18, this);
        }
        return this.rootView;
    }

    @Override
    public boolean isExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        return InterceptionViewSlideWrapper.isExpandAtSplash(this);
    }

    @Override
    @Nullable
    public VideoPlayerHost getMainHomeMgr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 75);
        if (redirector != null) {
            return (VideoPlayerHost) redirector.redirect((short) 75, this);
        }
        // Exposes the MainHomeManager as the video player host, and is null until initMain has
        // run.
        return getMainHome();
    }

    public static void setSplashImmersiveMode(Context context, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, context, z);
            return;
        }
        // Does nothing for any context that is not a SplashActivity.
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).setImmersiveMode(z);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        // Silent process start: finish right away and kill the process.
        if (ProcessStatus.isSilent()) {
            // Clears the stored pending intent before the silent start ends the process, so it is
            // not replayed on the next start.
            StartupPreferences.clearPendingIntent(this);
            this.bypassLifecycle = true;
            superOnCreate(bundle);
            StartupUtils.launchInitIfRequired(this);
            superFinish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            return;
        }
        // Launcher start while the task already has a root: drop this instance.
        if (!isTaskRoot() && !getIntent().getBooleanExtra("fromInit", false) && TextUtils.equals(getIntent().getAction(), "android.intent.action.MAIN")) {
            superOnCreate(bundle);
            this.bypassLifecycle = true;
            finish();
            return;
        }
        // When DeviceBrandUtil.isEnabled() returns true, the activity finishes through the same
        // bypass path and builds neither splash nor main page.
        if (DeviceBrandUtil.isEnabled()) {
            superOnCreate(bundle);
            this.bypassLifecycle = true;
            finish();
            LogFacade.warnMessage(TAG, "#onDestroy 车载平台不进入主页 Splash onDestroy");
            return;
        }
        AppUtil.recordAppVersion(StartupUtils.getAppVersionCode());
        // Must run before the fromLauncher checks below, which choose between the splash path and
        // showing main directly.
        parseLaunchIntent(getIntent());
        IconLaunchMonitor.INSTANCE.endSpanWithParent(LaunchScene.SplashOnCreateScene.INSTANCE, null);
        // The root view is built before super.onCreate so that initSplashManager and the container
        // getters can use it. Its id and tag identify it to code that looks the splash root up.
        this.rootView = new SplashRootView(this);
        this.rootView.setId(CommonResIds.splash_root_view);
        this.rootView.setTag("splash_root_view");
        // On the launcher path, the activity is registered in the stack and the splash manager is
        // created here, before the super.onCreate call further down.
        if (this.fromLauncher) {
            logColdStep("Splash onCreate isFromlauncher");
            StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity star initSplash");
            registerActivityIntoStack();
            initSplashManager();
        } else {
            logColdStep("Splash onCreate not launcher");
        }
        applyStrictMode();
        // created must be true before the showMain call below, because showMain and initMain
        // return early without it.
        this.created = true;
        this.savedState = bundle;
        TraceHelper.beginSection("QN-SplashActivity-onCreate");
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onCreate start");
        PageTimeTracker.markPageStart(TAG);
        getWindow().getDecorView();
        this.viewPreloader = new ChannelViewPreloader(this);
        this.viewPreloader.preload();
        ProcessStatus.loadTime = -1L;
        // Records whether the activity is being recreated from a saved bundle and logs the result.
        checkRecovery(bundle);
        disableSlidingLayout(true);
        if (this.fromLauncher) {
            PageTimeTracker.markReady();
            StringCache.clear();
        }
        PreRequestManager.INSTANCE.schedulePreRequests();
        PageTimeTracker.setLoadType(StartFromManager.pendingStartType);
        // The base onCreate runs only after the view preloader, recovery check and pre-requests
        // are set up.
        super.onCreate(bundle);
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onCreate super");
        ScreenUtils.cacheActivitySize(this);
        // The value 1 is the platform's portrait orientation constant, which locks the page to
        // portrait.
        setRequestedOrientation(1);
        reportIconStart();
        // Uses the screen-adapted splash drawable when one exists, and otherwise the default
        // splash background resource.
        Drawable drawable = AdaptScreenManager.getInstance().getDrawable("splash_drawable");
        if (drawable != null) {
            this.rootView.setBackgroundDrawable(drawable);
        } else {
            this.rootView.setBackgroundResource(ResIdsPrimary.splash_default_background);
        }
        setContentView(this.rootView);
        setPageInfo();
        // The static flag may still hold a value from an earlier instance, so it is reset before
        // anything can set it to true.
        mainVisible = false;
        if (!this.fromLauncher) {
            // A start that is not from the launcher has no splash manager, so main is shown at
            // once with z3 true. That also runs destroySplashManager, which then only notifies
            // AdEventListener with a null holder.
            showMain(false, false, true);
        }
        // The status bar starts in light mode in day theme and in dark mode otherwise.
        this.mIsStatusBarLightMode = this.themeSettingsHelper.isDayMode();
        CrashReporter.uploadPendingReports();
        ProcessStatus.setForeground(true);
        RefreshPvReporter.clearAll();
        SearchEntryHelper.resetState();
        ItemCache.clearCaches();
        DislikeRecordCache.clearRecords();
        LogFacade.error("globalsession", "SplashActivity.onCreate");
        Services.callMayNull(PushApi.class, pushApi -> pushApi.handlePushIntent(getIntent()));
        getLifecycle().addObserver(new Tab4MsgTipController());
        // Non-urgent warm-up and reporting work is scheduled as an async task 500 ms after
        // onCreate, keeping it off the startup path.
        Services.call(AppStartService.class).scheduleTask(new Task2("#SplashActivity-onCreate-DelayTask") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5757, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SplashActivity.this, "#SplashActivity-onCreate-DelayTask");
                }
            }

            @Override
            public void execute7() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5757, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ShareWarmUp.warmUp();
                BossLoginReporter.reportAllLoginType();
                PerfEventReporter.reportNightModeMonitor();
                DeviceStateInfo.instance.captureCallerInfo(SplashActivity.this);
            }
        }.setAsync(), 500L);
        // Subscribed last, so the activity finishes on a RefreshEvent only after it has been fully
        // set up.
        subscribeRefreshEvent();
        TraceHelper.endSection();
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onCreate end");
        IconLaunchMonitor.INSTANCE.endSpan(LaunchScene.SplashOnCreateScene.INSTANCE);
    }

    public final void subscribeRefreshEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Any RefreshEvent posted on the default RxBus finishes this activity. bindUntilEvent ends
        // the subscription at DESTROY, so a finished instance is not finished again.
        RxBus.getDefault().toObservable(RefreshEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(refreshEvent -> finish());
    }

    // Reports the media-center start event only when the intent extra HMOS_CONTROL_CENTER holds
    // that same string. The flag is set before the check, so an intent without the extra also ends
    // further checks for this instance.
    public final void reportHmosControlCenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        if (this.controlCenterReported) {
            return;
        }
        this.controlCenterReported = true;
        String stringExtra = getIntent().getStringExtra("HMOS_CONTROL_CENTER");
        if (stringExtra != null && stringExtra.equals("HMOS_CONTROL_CENTER")) {
            new ReportEvent2.ReportEventBuilder().setId("ev_media_center_start").report();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, bundle);
            return;
        }
        // If the main home exists it restores itself; otherwise the bundle is kept so that
        // initMain later gives it to MainHomeManager.onCreate.
        super.onRestoreInstanceState(bundle);
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onRestoreInstanceState(bundle);
        } else {
            this.savedState = bundle;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, bundle);
            return;
        }
        // Only the main home writes to the outgoing bundle. Before initMain, nothing is saved by
        // this method.
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onSaveInstanceState(bundle);
        }
    }

    public final void checkRecovery(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, bundle);
            return;
        }
        // A non-null bundle means the system is recreating the activity from saved state.
        if (bundle != null) {
            this.fromRecovery = true;
        } else {
            this.fromRecovery = false;
        }
        LogFacade.warnMessage(TAG, "Splash onCreate isFromRecovery " + this.fromRecovery);
    }

    public final void applyStrictMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Strict-mode policies are installed only when AppEnv.isVmStrictMode() is true, and
        // violations are logged rather than crashing.
        if (AppEnv.isVmStrictMode()) {
            StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                    .detectDiskWrites().detectNetwork().detectCustomSlowCalls().penaltyLog();
            // detectResourceMismatches exists only from API level 23, so it is added just on those
            // devices.
            if (Build.VERSION.SDK_INT >= 23) {
                builder.detectResourceMismatches();
            }
            StrictMode.setThreadPolicy(builder.build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectLeakedClosableObjects()
                    .detectLeakedRegistrationObjects().detectFileUriExposure().penaltyLog().build());
        }
    }

    public final void parseLaunchIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, intent);
            return;
        }
        // A null intent counts as not from the launcher, so the activity shows main directly
        // without a splash.
        if (intent != null) {
            this.fromLauncher = "android.intent.action.MAIN".equalsIgnoreCase(intent.getAction());
            try {
                intent.getBooleanExtra("splash_jump_from_scheme", false);
                return;
            } catch (Exception unused) {
                return;
            }
        }
        this.fromLauncher = false;
    }

    public final void reportIconStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Icon-start reporting and the icon scheme toast are done only for launcher starts.
        if (this.fromLauncher) {
            IconAppStartReporter.reportStartFromIcon();
            LaunchTimer.showToastForScheme("icon", true);
        }
    }

    public final void initSplashManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The holder is shared with the splash manager. destroySplashManager later starts its ad
        // and passes it to AdEventListener, and onPause removes that ad.
        this.mAdFollowHolder = new AdFollowUHolder();
        this.splashManager = new SplashManager2(this, this, this.mAdFollowHolder);
        this.splashManager.initSplashView(this.savedState);
        // Login state is reported with false while the splash is up; showMain reports it with z3
        // once the splash ends.
        MainHomeManager.onLoginStateChanged(false);
    }

    public final void initMain(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
            return;
        }
        // Builds the main home once, and only while created is true, so repeated calls from the
        // preload task and showMain are harmless. str is used only in the log.
        if (this.mMainHome == null && this.created) {
            TraceHelper.beginSection("QN-SplashActivity-initMain");
            this.mMainHome = new MainHomeManager(this, this.viewPreloader);
            this.mMainHome.onCreate(this.savedState);
            logColdStep("initMain, from:" + str);
            TraceHelper.endSection();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), intent});
            return;
        }
        // Request code 11101 goes only to QqLoginHelper and is never forwarded to the main home.
        if (i == 11101) {
            QqLoginHelper.getInstance().onActivityResult(i, i2, intent);
            return;
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return this.mIsStatusBarLightMode;
    }

    // Both this callback and onSplashWillShow start building the main home behind the splash
    // through an immediate post. After the first build, initMain makes any further runs no-ops.
    @Override
    public void onSplashWaitMainPageInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        logColdStep("onSplashWaitMainPageInit");
        preloadMainNow();
    }

    @Override
    public void onSplashWillShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onSplashWillShow");
        logColdStep("onSplashWillShow");
        preloadMainNow();
    }

    // mainVisible becomes true at once, so key, touch and new-intent forwarding start before the
    // delayed task builds the main home. pendingShowMain makes the task, or an earlier onResume,
    // call showMain.
    @Override
    public void onNaviOther() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        logColdStep("onNaviOther");
        this.pendingShowMain = true;
        mainVisible = true;
        getHandler().postDelayed(this.preloadMainTask, 1000L);
    }

    @Override
    public void quitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        finish();
    }

    // Shows main while the splash is still running: z=true also resumes the main home and applies
    // its theme. z3=false keeps the splash manager alive until onSplashFinshed.
    @Override
    public void onAdvanceShowMain() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        showMain(true, false, false);
    }

    // Example: after onAdvanceShowMain has shown main, this call's showMain returns false because
    // mainShowDone is set, but it still destroys the splash manager and logs "had show main".
    // AdTaskScheduler tasks are cancelled only when this call is the one that showed main.
    @Override
    public void onSplashFinshed(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, z);
            return;
        }
        if (!this.created) {
            return;
        }
        if (showMain(z, false, true)) {
            logColdStep("onSplashFinished");
            Services.callMayNull(AdTaskScheduler.class, AdTaskScheduler::cancelAll);
            return;
        }
        logColdStep("onSplashFinished, had show main");
    }

    // The three flags are logged as hasAd (z), hasGuide (z2) and isSplashEnd (z3). The method
    // returns true only on the call that actually shows the main home. When z3 is true, it
    // finishes the splash whether or not main was already shown.
    public final boolean showMain(boolean z, boolean z2, boolean z3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 11);
        boolean z4 = false;
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11,
                    new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3)});
        }
        if (!this.created) {
            return false;
        }
        logColdStep("showMain: hasAd=" + z + ", hasGuide=" + z2 + ", isSplashEnd=" + z3);
        // The splash background is cleared from the root view on every call, so the main page is
        // not drawn over it.
        SkinBackgroundHelper.clearBackground(this.rootView);
        if (!this.mainShowDone) {
            TraceHelper.beginSection("QN-SplashActivity-showMain");
            mainVisible = true;
            if (this.mMainHome == null) {
                initMain("showMain");
            }
            MainHomeManager mainHomeManager = this.mMainHome;
            if (mainHomeManager == null) {
                return false;
            }
            mainHomeManager.showMain(z3);
            // An ad-driven show resumes the main home directly. The ad path does not go through
            // the onResume below, which forwards only while mMainHome exists.
            if (z) {
                this.mMainHome.onResume();
            }
            // The theme is re-applied after the ad or guide path. For example, onNaviOther leads
            // to showMain(false, true, true), which applies the theme, while the plain path from
            // onCreate (false, false, true) does not.
            if (z || z2) {
                this.mMainHome.applyTheme();
            }
            TraceHelper.endSection();
            z4 = true;
            this.mainShowDone = true;
        }
        // Runs on every call, even after mainShowDone, so the later splash-end call still clears
        // the fullscreen flag and refreshes startup state.
        MainHomeManager mainHomeManager2 = this.mMainHome;
        if (mainHomeManager2 != null) {
            if (z3) {
                mainHomeManager2.setFullscreenFlag(false);
                this.mMainHome.refreshStartupHelper();
            }
            MainHomeManager.onLoginStateChanged(z3);
        }
        // Only the splash-end call releases the splash manager. An advance show keeps it running.
        if (z3) {
            destroySplashManager();
        }
        if (z3) {
            LogFacade.warnMessage("InstallTrack", "on check jump");
            // The install-track jump is scheduled only for launcher starts, and only when the
            // splash has ended.
            if (this.fromLauncher) {
                InstallTrackManager.scheduleTryJump(this);
            }
        }
        return z4;
    }

    public final void destroySplashManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The splash manager is taken through pause, stop and destroy in that order before being
        // dropped. After that, onKeyUp no longer routes the back key to skipSplash.
        TraceHelper.beginSection("QN-SplashActivity-destroySplashMgr");
        SplashManager2 splashManager2 = this.splashManager;
        if (splashManager2 != null) {
            splashManager2.onActivityPaused();
            this.splashManager.onActivityStop();
            this.splashManager.onActivityDestroy();
            this.splashManager = null;
        }
        AdFollowUHolder adFollowUHolder = this.mAdFollowHolder;
        if (adFollowUHolder != null) {
            adFollowUHolder.startAd();
        }
        // AdEventListener receives the holder even when initSplashManager never ran, in which case
        // the holder is null.
        Services.callMayNull(AdEventListener.class, adEventListener -> adEventListener.onAdData(this.mAdFollowHolder));
        TraceHelper.endSection();
    }

    @Override
    public SplashAction getSplashMgr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 43);
        if (redirector != null) {
            return (SplashAction) redirector.redirect((short) 43, this);
        }
        // Returns null once the splash has been destroyed, or for starts that are not from the
        // launcher.
        return this.splashManager;
    }

    @Override
    public ChannelBar2 getChannelBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 45);
        if (redirector != null) {
            return (ChannelBar2) redirector.redirect((short) 45, this);
        }
        AbsBaseFragment currentFragment;
        ChannelBar2 channelBar;
        MainHomeManager mainHomeManager = this.mMainHome;
        // Returns a channel bar only when the main home exists and its current fragment is a
        // HomeChannelContentView with a non-null bar; otherwise it returns null.
        if (mainHomeManager == null || (currentFragment = mainHomeManager.getCurrentFragment()) == null) {
            return null;
        }
        if ((currentFragment instanceof HomeChannelContentView) && (channelBar = ((HomeChannelContentView) currentFragment).getChannelBar()) != null) {
            return channelBar;
        }
        return null;
    }

    @Override
    @Nullable
    public String getCurrentNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        // Walks from the main home to the current fragment and then to its current content
        // sub-view. The first null along the way gives a null result.
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager == null) {
            return null;
        }
        BaseListFragment currentFragment = mainHomeManager.getCurrentFragment();
        if (currentFragment == null) {
            return null;
        }
        BaseListFragment currentContentSubView = currentFragment.getCurrentContentSubView();
        if (currentContentSubView == null) {
            return null;
        }
        return currentContentSubView.getChannelKey();
    }

    public Handler getHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 19);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 19, this);
        }
        // Returns a new Handler bound to the main looper on each call.
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public Fragment getCurrentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 74);
        if (redirector != null) {
            return (Fragment) redirector.redirect((short) 74, this);
        }
        return getHomeFragment();
    }

    @Override
    public int getAudioPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 60);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 60, this);
        }
        // The returned page type depends only on whether the search page is visible.
        if (SearchEntryHelper.getSearchPageVisible()) {
            return 8;
        }
        return 3;
    }

    @Override
    public Dialog onCreateDialog(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 41);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 41, this, i);
        }
        // Dialog ids go to the main home when it exists, and otherwise to the base activity.
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            return mainHomeManager.createDialog(i);
        }
        return super.onCreateDialog(i);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        LogFacade.warnMessage(TAG, "Splash onDestroy");
        // A bypassed instance built nothing, so only the base teardown runs.
        if (this.bypassLifecycle) {
            superOnDestroy();
            return;
        }
        GlobalRecycledViewPool.clearAll();
        // Clearing created makes any later preloadMainTask run, showMain call or onSplashFinshed
        // call do nothing.
        this.created = false;
        if (this.preloadMainTask != null) {
            getHandler().removeCallbacks(this.preloadMainTask);
        }
        Services.callMayNull(WeiboLifecycle.class, WeiboLifecycle::onDestroy);
        // The base onDestroy runs before the splash manager and main home are torn down below.
        super.onDestroy();
        SplashManager2 splashManager2 = this.splashManager;
        if (splashManager2 != null) {
            splashManager2.onActivityPaused();
            this.splashManager.onActivityStop();
            this.splashManager.onActivityDestroy();
            this.splashManager = null;
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        // The main home is taken through pause, stop and destroy in order before the reference is
        // dropped.
        if (mainHomeManager != null) {
            mainHomeManager.onPause();
            this.mMainHome.onStop();
            this.mMainHome.onDestroy();
            this.mMainHome = null;
        }
        // The process-wide flags and caches are reset so that the next instance starts clean.
        mainVisible = false;
        ProcessStatus.setForeground(false);
        SearchEntryHelper.resetState();
        AutoLoopStopRecorder.clearAll();
        ScrollStateListItem.clearSavedStates();
        Services.instance();
        Services.get(TopicCacheProvider.class).setCacheEnabled(false);
        AdWebViewPool.releaseAll();
        InstallTrackManager.clearInstallData();
        CellViewTypeUtils.clearCache();
        // The start-from state is reset on exit unless the remote switch turns this off; the
        // switch defaults to on.
        if (RDConfig.getSwitch("fix_back_quit_start_from", true)) {
            StartFromManager.resetState("【back退出主页】");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, intent);
            return;
        }
        LogFacade.warnMessage(TAG, "onNewIntent:" + intent);
        // setIntent runs first, so later getIntent calls from this instance see the new intent,
        // even on the bypass path.
        setIntent(intent);
        if (this.bypassLifecycle) {
            superOnNewIntent(intent);
            return;
        }
        super.onNewIntent(intent);
        // New intents reach the main home only while main is visible.
        if (this.mMainHome != null && mainVisible) {
            this.mMainHome.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (this.bypassLifecycle) {
            superOnPause();
            return;
        }
        super.onPause();
        // Pauses the splash and the main home, then removes the follow-up ad held by
        // mAdFollowHolder.
        SplashManager2 splashManager2 = this.splashManager;
        if (splashManager2 != null) {
            splashManager2.onActivityPaused();
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onPause();
        }
        AdFollowUHolder adFollowUHolder = this.mAdFollowHolder;
        if (adFollowUHolder != null) {
            adFollowUHolder.removeAd();
        }
        // Home-tab channels are marked invisible here and visible again at the end of onResume.
        NewsTabListener.setChannelsVisible(false, ChannelTabId.Companion.getHomeTabId());
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onResume start");
        // A bypassed instance skips the launch spans and all splash and main-home work.
        if (this.bypassLifecycle) {
            superOnResume();
            return;
        }
        IconLaunchMonitor.INSTANCE.endSpanWithParent(LaunchScene.SplashOnResumeScene.INSTANCE, null);
        TraceHelper.beginSection("QN-SplashActivity-onResume");
        super.onResume();
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onResume super");
        isSplashStoped = false;
        // If onNaviOther ran while the activity was in the background, main is shown here on
        // return, and the later preloadMainTask run then only calls initMain.
        if (this.pendingShowMain) {
            showMain(false, true, true);
            this.pendingShowMain = false;
        }
        // The activity count is incremented while holding the application object's monitor.
        synchronized (AppUtil.getGlobalApplication()) {
            AppLifecycleManager.getInstance().incrementActivityCount();
        }
        // The splash manager and the main home are resumed after any pending show, so a main home
        // built by showMain just above is resumed too.
        SplashManager2 splashManager2 = this.splashManager;
        if (splashManager2 != null) {
            splashManager2.onActivityResume();
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onResume();
        }
        // Checked on every resume, but controlCenterReported limits the check to once per
        // instance.
        reportHmosControlCenter();
        NewsTabListener.setChannelsVisible(true, ChannelTabId.Companion.getHomeTabId());
        TraceHelper.endSection();
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashActivity onResume end");
        IconLaunchMonitor.INSTANCE.endSpan(LaunchScene.SplashOnResumeScene.INSTANCE);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        if (this.bypassLifecycle) {
            superOnStart();
            return;
        }
        super.onStart();
        // Clears the stopped flag and resets the recorded splash icon source each time the
        // activity starts.
        isSplashStoped = false;
        SplashIconSource.resetSource();
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        if (this.bypassLifecycle) {
            superOnStop();
            return;
        }
        super.onStop();
        // Stops the splash and the main home, then releases or dismisses history, silent-push,
        // city-dialog and weather work through their services when those are present.
        SplashManager2 splashManager2 = this.splashManager;
        if (splashManager2 != null) {
            splashManager2.onActivityStop();
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onStop();
        }
        Services.callMayNull(HistoryManager.class, HistoryManager::release);
        Services.callMayNull(PushSilentCallback.class, PushSilentCallback::onStop);
        Services.callMayNull(ChannelApi.class, ChannelApi::dismissCityDialog);
        Services.callMayNull(WeatherFetchApi.class, WeatherFetchApi::cancelReminder);
        // Marked as stopped only after all stop forwarding has run.
        isSplashStoped = true;
    }

    @Override
    public void onTrimMemory(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, i);
            return;
        }
        // The trim level is passed to the main home's onRefreshEvent.
        super.onTrimMemory(i);
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onRefreshEvent(i);
        }
    }

    @Override
    public void onLowMemory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this);
            return;
        }
        // Low memory triggers the main home's soft refresh when the main home exists.
        super.onLowMemory();
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onSoftRefresh();
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this, motionEvent);
        }
        // Every trackball event is consumed and never reaches the views.
        return true;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, this, i, keyEvent);
        }
        // An active video player gets the key first, then its handleKeyDown, then fragments
        // through FragmentEventHelper. The base class sees the key only if none of them consume
        // it.
        VideoPlayer videoPlayer = (VideoPlayer) getValue(DataKey.VIDEO_PLAY_LOGIC);
        if (videoPlayer != null) {
            if (videoPlayer.isPlayerActive() && videoPlayer.onKeyDown(i, keyEvent)) {
                return true;
            }
            if (videoPlayer.handleKeyDown(i, keyEvent)) {
                return true;
            }
        }
        if (FragmentEventHelper.dispatchKeyEventByType(this, i, -1, keyEvent, 0)) {
            return true;
        }
        return super.onKeyDown(keyEvent.getKeyCode(), keyEvent);
    }

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 27);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 27, this, i, keyEvent);
        }
        // The video player is given the key release first, in the same order as onKeyDown.
        VideoPlayer videoPlayer = (VideoPlayer) getValue(DataKey.VIDEO_PLAY_LOGIC);
        if (videoPlayer != null) {
            if (videoPlayer.isPlayerActive() && videoPlayer.onKeyUp(i, keyEvent)) {
                return true;
            }
            if (videoPlayer.handleKeyUp(i, keyEvent)) {
                return true;
            }
        }
        // Key code 4 is the platform's back key. While the splash manager exists, back skips the
        // splash and is consumed instead of finishing the activity.
        if (i == 4 && this.splashManager != null) {
            this.splashManager.skipSplash();
            return true;
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 35);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 35, this, keyEvent);
        }
        // The main home sees key events only while main is visible. An exception it throws is
        // logged, and the event then goes to the base class.
        if (this.mMainHome != null && mainVisible) {
            try {
                if (this.mMainHome.onKeyEvent(keyEvent)) {
                    return true;
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, this, motionEvent);
        }
        // The event collector is notified before dispatch and again after it with the final
        // handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean z = true;
        boolean z2 = false;
        // When the visible main home consumes the motion event, the base dispatch is skipped.
        if (this.mMainHome != null && mainVisible && this.mMainHome.onMotionEvent(motionEvent)) {
            z2 = true;
        }
        if (!z2) {
            // Action 0 is the platform's ACTION_DOWN. Each touch-down on the visible main page
            // sets the ad stream channel to "splashTouch".
            if (mainVisible && motionEvent.getAction() == 0) {
                Services.callMayNull(AdStreamController.class, controller -> controller.setChannelId("splashTouch"));
            }
            // If the base dispatch throws, z keeps its initial true value, so the event is
            // reported and returned as handled.
            try {
                z = super.dispatchTouchEvent(motionEvent);
            } catch (Exception unused) {
            }
            z2 = z;
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, z2, false);
        return z2;
    }

    @Override
    public void onUserInteraction() {
        // User interactions are reported to UserInteractionMonitor before the base handling runs.
        UserInteractionMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, z);
            return;
        }
        // The multi-window change is forwarded to the main home after the base handling.
        super.onMultiWindowModeChanged(z);
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onMultiWindowModeChanged(z);
        }
    }

    @Override
    public void onAndroidNActivityLeave() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this);
            return;
        }
        // The activity-leave callback reaches only the main home; nothing happens before initMain.
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onActivityLeave();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Configuration changes also reach the ad mute controller and the event collector.
        AdMuteController.onConfigChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void onSmallestScreenWidthChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        // A smallest-width change is forwarded to the main home as a screen width change.
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.onScreenWidthChanged();
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Interceptors are registered against this activity instance, and removeSlideCaller must
        // pass the same instance to remove them.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void setImmersiveMode(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, z);
            return;
        }
        // The light-mode flag is updated and the immersive bar re-applied only when immersive mode
        // is enabled; otherwise the call is ignored.
        if (isImmersiveEnabled()) {
            this.mIsStatusBarLightMode = z;
            ImmersiveHelper.setImmersiveStatusBar(this);
        }
    }

    @Override
    public void onRefreshImmersiveMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this);
            return;
        }
        // When bar skinning is on, the skin's status-bar mode decides light or dark. Otherwise the
        // base refresh logic is used.
        if (BarSkinManager.isSkinEnabled()) {
            setSplashImmersiveMode(this, BarSkinColorHelper.isStatusBarLightMode());
        } else {
            super.onRefreshImmersiveMode();
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        // The light-mode flag is updated from the day or night setting before the base theme runs
        // and before the theme is forwarded to the main home.
        this.mIsStatusBarLightMode = ThemeSettingsHelper.getInstance().isDayMode();
        super.applyTheme();
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            mainHomeManager.applyTheme();
        }
    }

    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Reports this activity as page "pg_home" as soon as onCreate sets the content view.
        new PageReport.PageReportBuilder().setPage(this, "pg_home").reportNow();
    }

    @Override
    public boolean supportScreenCapture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this);
        }
        // Screen capture is offered only after main is visible, never over the splash.
        return mainVisible && super.supportScreenCapture();
    }

    @Override
    public String getPageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 53);
        if (redirector != null) {
            return (String) redirector.redirect((short) 53, this);
        }
        return TAG;
    }

    @Override
    public boolean disableReplace() {
        // Replacement is disabled whenever ImmersiveChecker allows immersive mode for this
        // activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 17);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 17, this);
        }
        return this;
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 58);
        if (redirector != null) {
            return (String) redirector.redirect((short) 58, this);
        }
        return "Splash";
    }

    @Override
    public String getScreenshotChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 63);
        if (redirector != null) {
            return (String) redirector.redirect((short) 63, this);
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            // The screenshot channel comes from the main home's current channel id, and is null
            // before initMain.
            return mainHomeManager.getCurrentChannelId();
        }
        return null;
    }

    @Override
    public Item getScreenshotItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 62);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 62, this);
        }
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            // The screenshot item comes from the main home's current item, and is null before
            // initMain.
            return mainHomeManager.getCurrentItem();
        }
        return null;
    }

    public ShareDialogController createShareDialogController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 50);
        if (redirector != null) {
            return (ShareDialogController) redirector.redirect((short) 50, this);
        }
        // Each call creates a new ShareSheetDialog. createShareDialog returns the same kind of
        // object.
        return new ShareSheetDialog(this);
    }

    @Override
    @NonNull
    public String getSchemeFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 68);
        if (redirector != null) {
            return (String) redirector.redirect((short) 68, this);
        }
        return "";
    }

    @Override
    public boolean canRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 67);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 67, this);
        }
        if (this.mMainHome == null) {
            return false;
        }
        // Recording is allowed when the current channel id is "news_live", or when the video
        // player's play logic is a PlayLogicController. It is never allowed before the main home
        // exists.
        return "news_live".equals(this.mMainHome.getCurrentChannelId()) || hasVideoBehavior();
    }

    public final boolean hasVideoBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        // Returns false when no video player is stored under DataKey.VIDEO_PLAY_LOGIC.
        VideoPlayer videoPlayer = (VideoPlayer) getValue(DataKey.VIDEO_PLAY_LOGIC);
        if (videoPlayer == null) {
            return false;
        }
        return videoPlayer.getPlayLogic() instanceof PlayLogicController;
    }

    @Override
    public ShareDialog createShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 73);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 73, this);
        }
        return createShareDialogController();
    }

    public AbsBaseFragment getHomeFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 54);
        if (redirector != null) {
            return (AbsBaseFragment) redirector.redirect((short) 54, this);
        }
        // Returns the main home's current fragment, or null before initMain; getCurrentFragment
        // relies on this result.
        MainHomeManager mainHomeManager = this.mMainHome;
        if (mainHomeManager != null) {
            return mainHomeManager.getCurrentFragment();
        }
        return null;
    }

    @Override
    public int getStatusBarColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 71);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 71, this);
        }
        return this.statusBarColor;
    }

    @Override
    public void setStatusBarColor(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this, i);
            return;
        }
        this.statusBarColor = i;
    }

    @Override
    public void setHostStartActivityListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this);
            return;
        }
        // Passes the current main home to IntentDispatcher, which may be null if this runs before
        // initMain.
        IntentDispatcher.setHandler(getMainHome());
    }

    @Override
    public void setCreatePendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
            return;
        }
        // Uses the same animation resource for both the enter and the exit transition.
        overridePendingTransition(DrawableIds.ICON_05, DrawableIds.ICON_05);
    }

    @Nullable
    public MainHomeManager getMainHome() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 42);
        if (redirector != null) {
            return (MainHomeManager) redirector.redirect((short) 42, this);
        }
        return this.mMainHome;
    }

    public final void preloadMainNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // Posts preloadMainTask with no delay unless onNaviOther has already scheduled it through
        // pendingShowMain, so the build can start behind the splash right away.
        if (!this.pendingShowMain) {
            TraceHelper.beginSection("QN-SplashActivity-preloadMain-atOnce");
            getHandler().postDelayed(this.preloadMainTask, 0L);
            TraceHelper.endSection();
        }
    }

    public final void logColdStep(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5758, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, str);
            return;
        }
        // Cold-start steps are written to the splash file log under the "Cold" tag.
        SplashLogger.INSTANCE.fileLog("Cold", str);
    }
}
