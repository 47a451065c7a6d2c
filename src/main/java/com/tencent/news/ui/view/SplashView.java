/*
 * Hosts the cold-start splash ad inside the SplashActivity and, with the worker chain it starts,
 * decides whether the app goes straight to the main page. The constructor runs init, which either
 * starts the main page through SplashManager2 or posts PickOutSplashThread. SDK callbacks come
 * back through SplashEventListener and the runnables it posts. Shared state lives here:
 * effectSplashAdView is the ad view on screen or null, mIsAdLoadTimeout records that the load
 * timeout fired, and mAdHandler carries both protectors and the show step. onActivityDestroy
 * clears every pending callback on mAdHandler.
 */
package com.tencent.news.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import com.tencent.ams.splash.core.SplashAdView;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.news.activity.SplashActivity;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.core.tads.trace.SplashLogger;
import com.tencent.news.module.splash.SplashManager2;
import com.tencent.news.module.splash.SplashHost;
import com.tencent.news.performance.PageTimeTracker;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.SplashReporter;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.tad.business.manager.AdSwitchApi;
import com.tencent.news.tad.business.manager.StreamAdCoordinator;
import com.tencent.news.tad.business.splash.SplashSkipController;
import com.tencent.news.tad.business.splash.SplashViewProvider;
import com.tencent.news.tad.common.report.dp3.Dp3Record;
import com.tencent.news.tad.common.report.dp3.Dp3ReportListener;
import com.tencent.news.tad.common.util.AdDisplayProvider;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.performance.TraceHelper;

import org.jetbrains.annotations.Nullable;

public class SplashView extends RelativeLayout {

    public static final long SPLASH_TIME_MAX  = 10000;
    private static final long   SPLASH_TIME_MIN  = 1500;
    private static final long   SPLASH_TIME_SKIP = 5000;

    private static final String TAG              = "SplashView";

    private String      mStrJumpUrl;
    private String      mStrJumpTitle;
    private ImageView   mBackGround;

    /**
     * Returned by getSplashTime; starts at SPLASH_TIME_SKIP, 5000 ms.
     */
    private long        splashTime     = SPLASH_TIME_SKIP;

    /**
     * Set in init by casting the constructor context, so the view must be built with a
     * SplashActivity or init throws ClassCastException.
     */
    SplashActivity mContext;

    boolean             isFinished;

    boolean    mIsMainPageInitFinish;

    /**
     * Non-null only between SplashAdShowRunnable creating it and an end, error or no-ad callback
     * clearing it.
     */
    SplashAdView effectSplashAdView;

    private boolean isFirstResume = true;

    /**
     * Written by splashAdLoadProtector and SplashRequestConsumer, and read by
     * SplashAdShowRunnable.
     */
    volatile boolean mIsAdLoadTimeout;

    SplashManager2 mSplashMgr;

    Handler mAdHandler = new SplashHandler(this, Looper.getMainLooper());

    public SplashView(Context context, SplashManager2 mgr) {
        super(context);
        init(context, mgr);
    }

    private void debugLog(String msg) {
        SplashLogger.INSTANCE.debug("Cold", msg);
    }

    private boolean debugNoAd() {
        return SwitchPrefs.readSwitch("debug_start_no_ad", false);
    }

    final void errorLog(String msg, Throwable th) {
        SplashLogger.INSTANCE.error("Cold", msg, th);
    }

    @Nullable
    final ViewGroup getRoot() {
        // Null when SplashManager2 has no container; PickOutSplashThread checks for this before
        // using the root.
        SplashHost host = mSplashMgr.getContainer();
        return host != null ? host.getRoot() : null;
    }

    /**
     * The load timeout is cancelled first. Reason 1 reports a skip and any other reason an end. A
     * pending stream ad item takes the one-shot path; otherwise the provider's showSplash runs.
     * Reason 3 starts the main page directly, and any other reason posts finishSplash to the net
     * pool. Example: reason 1 reports a skip and posts finishSplash; reason 3 reports an end and
     * calls showNoAd.
     */
    final void handleSplashEnd(final int reason) {
        TraceHelper.beginSection("QN-SplashActivity-splashEnd");
        mainLog("闪屏播放结束（onEnd）, cause: " + reason);
        mAdHandler.removeCallbacks(splashAdLoadProtector);

        if (reason == 1) {
            SplashReporter.INSTANCE.reportSplashSkip();
        } else {
            SplashReporter.INSTANCE.reportSplashEnd();
        }

        if (Services.getMayNull(StreamAdCoordinator.class, StreamAdCoordinator::getStreamItem) != null) {
            showOneShot(reason);
        } else {
            Services.callMayNull(SplashViewProvider.class, c -> c.showSplash(mContext, getRoot(), reason, mSplashMgr.getParams()));
        }

        if (reason == 3) {
            showNoAd();
        } else {
            TaskBridge.getDispatcher().postToNetPool(new Runnable() {
                @Override
                public void run() {
                    mSplashMgr.finishSplash();
                }
            });
        }


        // Afterwards the skip button is disabled, the provider is reset and the ad view reference
        // is cleared for any later call.
        Services.callMayNull(SplashSkipController.class, b -> b.setSkipEnabled(false));
        PageTimeTracker.markPageLoadEnd();
        Services.callMayNull(SplashViewProvider.class, SplashViewProvider::reset);
        effectSplashAdView = null;
        TraceHelper.endSection();
    }

    private void init(Context context, SplashManager2 mSplashMgr) {
        TraceHelper.beginSection("QN-SplashActivity-initSplashView");
        mContext = (SplashActivity) context;
        this.mSplashMgr = mSplashMgr;
        initView();
        // Plus builds and the debug_start_no_ad switch skip the whole splash chain.
        if (AppEnv.isPlusVersion() || debugNoAd()) {
            showNoAd();
        } else {
            pickOutSplash();
        }
        TraceHelper.endSection();
    }

    final boolean isSplashOn() {
        AdSwitchApi service = Services.get(AdSwitchApi.class);
        // A missing AdSwitchApi service counts as splash off.
        return service != null && service.isAdVisible();
    }

    final boolean notShowAdInPerformanceVersion() {
        try {
            // True only for a start_type extra of 1; a missing intent or any exception gives
            // false.
            if (mContext instanceof Activity
                    && mContext.getIntent() != null
                    && mContext.getIntent().getIntExtra("start_type", -1) == 1) {
                return true;
            }
        } catch (Throwable th) {

        }
        return false;
    }

    private void pickOutSplash() {
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG,
                "pickOutSplash mainThread");
        // A splash is chosen only when ActivityMonitor counts no activities; otherwise the main
        // page starts at once.
        if (ActivityMonitor.getActivityCount() <= 0) {
            mainLog("闪屏初始化，准备选单（pickOutSplash）");
            TaskDispatcher.postToUiPool(new PickOutSplashThread(this, "SplashFromIconThread"));
        } else {
            errorLog("未发起闪屏选单：pickOutSplash getStackSize != 1, showNoAd.", null);
            showNoAd();
        }
    }

    final void reportLoss(int reason) {
        errorLog("未拉取闪屏，原因：" + reason, null);
        // Logs the reason code and fires it through EventCenter.
        EventCenter.getInstance().fireReportLoss(reason);
    }

    final void reportNoSplashDp3() {
        // displayText comes from AdDisplayProvider and goes into a fixed Dp3Record, reported
        // through Dp3ReportListener when that service exists.
        String displayText = Services.getMayNull(AdDisplayProvider.class, AdDisplayProvider::getDisplayText);
        Services.callMayNull(Dp3ReportListener.class, provider -> provider.reportRecord(new Dp3Record(0, displayText,
                "", "", "", "", 915, ""), false));
    }

    final void showNoAd() {
        // Every fallback path reaches the main page through this zero-delay start.
        mSplashMgr.postMainStartDelayed(0);
    }

    private void showOneShot(int reason) {
        // The sticky channel id is taken only when the current fragment is a
        // HomeChannelContentView; otherwise null is passed.
        Fragment f = mContext.getCurrentFragment();
        String stickyChannelId = null;
        if (f instanceof HomeChannelContentView) {
            HomeChannelContentView cv = (HomeChannelContentView) f;
            stickyChannelId = cv.getStickChannelId();
        }
        String finalStickyChannelId = stickyChannelId;
        Services.callMayNull(StreamAdCoordinator.class, c -> c.showStreamAd(mContext, getRoot(), reason,
                finalStickyChannelId));
    }

    public String getJumpTitle() {
        return mStrJumpTitle;
    }

    public String getJumpUrl() {
        return mStrJumpUrl;
    }

    public long getSplashTime() { return splashTime; }

    private void initView() {

    }

    public void informJump() {

    }

    public void informSkip() {
        // Does nothing when no ad view is on screen.
        if (effectSplashAdView != null) {
            effectSplashAdView.skipSplashAd();
        }
    }

    // Falls back to the main page when the splash request does not answer in time.
    Runnable splashAdLoadProtector = new Runnable() {
        @Override
        public void run() {
            showNoAd();
            Services.callMayNull(SplashSkipController.class,
                    controller -> controller.setSkipEnabled(false));
            // With the flag set, a SplashAdShowRunnable that runs later drops its ad instead of
            // showing it.
            mIsAdLoadTimeout = true;
        }
    };

    public void onActivityDestroy() {
        isFinished = true;
        if (effectSplashAdView != null) {
            effectSplashAdView.dismissSplashImmediately();
        }
        // A null token removes every pending Runnable and message, including both protectors and a
        // queued SplashAdShowRunnable.
        mAdHandler.removeCallbacksAndMessages(null);
    }

    public void onActivityPaused() {
        SplashManager.onActivityPause(mContext);
    }

    public void onActivityResume(long uiTimeStartMs) {
        SplashManager.onActivityResume(mContext);
        if (isFirstResume) {
            isFirstResume = false;
        }
    }

    public void onDismiss(int reason) {
        if (effectSplashAdView != null) {
            effectSplashAdView.dismissSplashImmediately();
        }
    }

    public void onMainPageInitFinish() {
        mainLog("业务侧，首页初始化完毕（onMainPageInitFinish）");
        // The flag lets a later SplashAdShowRunnable release its ad at once, and removing the
        // protector avoids a second notify.
        mIsMainPageInitFinish = true;
        mAdHandler.removeCallbacks(notifyMainPageInitFinishProtector);
        if (effectSplashAdView != null && effectSplashAdView.isNeedMainPageInitFinish()) {
            effectSplashAdView.notifyMainPageInitFinish();
        }
    }

    // Releases a splash that waits for the main page when the main page is late.
    Runnable notifyMainPageInitFinishProtector = new Runnable() {
        @Override
        public void run() {
            // Posted with a 2000 ms delay by SplashAdShowRunnable.
            if (effectSplashAdView != null) {
                effectSplashAdView.notifyMainPageInitFinish();
            }
        }
    };

    final void mainLog(String msg) {
        SplashLogger.INSTANCE.debug("Cold", msg);
    }
}
