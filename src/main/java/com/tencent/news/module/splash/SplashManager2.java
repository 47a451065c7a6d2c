/*
 * Runs the splash screen: it adds a SplashView to the host root and schedules one "start main"
 * message (what 513) on a Handler that holds this manager weakly. Skip, hold, pause and resume
 * cancel, resend or re-time that message. When it fires, startMainActivityNoRepeated checks
 * isMainStarted and calls goToNextPage, which either opens the ad jump activity or finishes the
 * splash through the listener. initSplashView must run first: it creates the view, posts a
 * 15-second fallback and starts the timer. onActivityDestroy clears pending messages and removes
 * the view.
 */
package com.tencent.news.module.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.autoreport.PageReport;
import com.tencent.news.autoreport.api.AutoReportApi2;
import com.tencent.news.autoreport.api.BarModeHost;
import com.tencent.news.config.OemConfig;
import com.tencent.news.performance.PageTimeTracker;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.shareprefrence.InstallHistory;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.ui.activity.AdActivityRouter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.SplashGuideVideo;
import com.tencent.news.ui.view.SplashView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.performance.StartupTimeTracker;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 启动页管理类。负责跳转等逻辑，View只负责广告的显示。
 */

public class SplashManager2 implements SplashAction, BarModeHost {

    /**
     * 显示开屏广告的View
     */
    public SplashView splashView;
    // 是否可跳过
    public boolean isSkippable = false;
    // 是否有跳转
    public boolean hasJump = false;
    /**
     * 是否已经退出此页面（开屏页）.
     */
    public boolean isMainStarted = false;
    /**
     *记录计时开始的时间，用来在恢复时计算剩余时长
     */
    public long startTimeMillis;
    // 标识已经将页面切回来了
    public boolean isResumed = false;
    // 结束广告页的剩余时长
    public long splashDuration;
    /**
     * Set by holdSplash and cleared in initSplashView; while true, onActivityResume does not
     * re-arm the 513 timer.
     */
    public boolean isSplashHold;
    // 防止重复执行销毁逻辑
    public AtomicBoolean isDestroyed = new AtomicBoolean(false);
    // 采用 WeakReference 方式的 Handler
    public Handler handler = new SplashHandler(this);

    public SplashStateListener callback;

    public SplashHost container;
    public AdFollowUHolder params;
    public Context context;

    /**
     * The context comes from the host and is later cast to Activity in onActivityDestroy, so the
     * host must supply an Activity context.
     */
    public SplashManager2(SplashStateListener callback, SplashHost container, AdFollowUHolder params) {
        this.callback = callback;
        this.container = container;
        this.params = params;
        this.context = container.getContext();
    }

    @Override
    public void setPageInfo() {
        new PageReport.PageReportBuilder()
            .setPage(splashView, "pg_ad")
            .reportNow();
    }

    @Override
    public void onMainPageUiInitFinish() {
        // 主页 UI 初始化完成
        if (splashView != null) {
            splashView.onMainPageInitFinish();
        }
    }

    private void cleanupSplashView() {
        removeSplashView();
    }

    /**
     * Setting the field to null makes a second call a no-op, and it also turns off later
     * splashView-guarded calls such as the delayed hide in openJumpActivity.
     */
    public final void removeSplashView() {
        if (splashView != null) {
            splashView.removeAllViews();
            ViewGroup root = container.getRoot();
            if (root != null) {
                root.removeView(splashView);
            }
            splashView = null;
        }
    }

    /**
     * isSkippable is cleared before sending, so repeated taps send 513 only once; the timer's own
     * 513 may still arrive, but startMainActivityNoRepeated ignores it after the first.
     */
    public void skipSplash() {
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "skipSplash");
        if (isSkippable) {
            isSkippable = false;
            if (splashView != null) {
                splashView.informSkip();
            }
            handler.sendEmptyMessage(513);
        }
    }

    /**
     * Keeps at most one pending 513 from this path, so a new delay replaces an earlier one instead
     * of adding to it.
     */
    public void postMainStartDelayed(long delay) {
        OemConfig.getInstance();
        handler.removeMessages(513); // 用移除后重发的方式
        handler.sendEmptyMessageDelayed(513, delay);
    }

    /**
     * 防止重复启动主页
     */
    public final void startMainActivityNoRepeated() {
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, " startMainActivityNoRepeated");
        PageTimeTracker.markPageLoadEnd();
        // 513 can come from the timer, a skip, the 15-second fallback or the catch branch; only
        // the first to arrive reaches goToNextPage. markPageLoadEnd still runs on every call.
        if (!isMainStarted) {
            isMainStarted = true;
            goToNextPage();
        }
    }

    /**
     * 开启跳转Activity
     */
    public final void openJumpActivity() {
        // If the service or its class is missing, this returns without navigating and without
        // telling the callback.
        Class<?> clazz = Services.getMayNull(AdActivityRouter.class, AdActivityRouter::getSplashActivityClass);
        if (clazz == null) {
            return;
        }
        callback.onNaviOther();

        Bundle bundle = new Bundle();
        String url = "";
        // The url and title extras are added only while the view still exists; otherwise the
        // activity starts without them.
        if (null != splashView) {
            url = splashView.getJumpUrl();
            bundle.putString("url", url);
        }
        String title = "";
        if (null != splashView) {
            title = splashView.getJumpTitle();
            bundle.putString("com.tencent.news.newsdetail", title);
        }
        bundle.putString("com.tencent.news.webbrowser.back_text", "关闭");
        bundle.putBoolean("com.tencent.news.webbrowser.toolbar", true);
        bundle.putBoolean("com.tencent.news.webbrowser.back_to_main", false);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, clazz);
        context.startActivity(intent);
        // The view stays visible briefly while the new activity opens, then is hidden only if it
        // has not been removed meanwhile.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 延迟500毫秒后再隐藏开屏View
                if (null != SplashManager2.this.splashView) {
                    SplashManager2.this.splashView.setVisibility(View.INVISIBLE);
                }
            }
        }, 500);
    }

    /**
     * 提前出主页
     */
    public void notifyAdvanceShowMain() {
        callback.onAdvanceShowMain();
    }

    /**
     * Cancels the pending timer and blocks re-arming on resume; the 15-second fallback from
     * initSplashView checks only isMainStarted and isDestroyed, so it can still fire.
     */
    public void holdSplash() {
        handler.removeMessages(513);
        isSplashHold = true;
    }

    public void finishSplash() {
        // 记录启动页结束时的versionCode
        AppVersionPrefs.setUpdateVersionCode(AppEnv.getStartupVersionCode());
        callback.onSplashFinshed(true);
    }

    public SplashHost getContainer() {
        return this.container;
    }

    public AdFollowUHolder getParams() {
        return this.params;
    }

    public SplashStateListener getCallback() {
        return this.callback;
    }

    public void initSplashView(Bundle outState) {
        splashView = new SplashView(context, this);
        // 将开屏View添加进来
        container.getRoot().addView(splashView);

        setPageInfo();
        isMainStarted = false; // 是否已启动主页面
        // 用以超时方案
        TaskBridge.getDispatcher().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isMainStarted && !isDestroyed.get()) {
                    // 如果没被启动
                    if (splashView != null) {
                        splashView.onDismiss(0);
                    }
                    handler.sendEmptyMessage(513);
                }
            }
        }, 15000);
        isSplashHold = false; // 是否要停住启动页，等待条件发生跳转。
        startSplashTimer();
    }

    public final void startSplashTimer() {

        splashDuration = 0;

        try {
            // s and e bracket the upgrade-preference work, so its cost is taken off the ad time.
            // Example: getSplashTime 3000 ms and 40 ms elapsed give splashDuration 2960 and
            // isSkippable true; if elapsed reaches 3000, 513 is sent at once.
            long s = System.currentTimeMillis();
            if (AppVersionPrefs.getVersionUpgradeState() != 0) {
                int days = OemConfig.getInstance().getAutoUpdateDays();
                if (days > 0) {
                    // Stored in seconds: days 3 gives now/1000 + 259200. The final 60L makes the
                    // last multiplication long.
                    PrefsHelper.saveNextUpdateTime(System.currentTimeMillis() / 1000 + days * 24 * 60 * 60L);
                    // 设置不再提醒升级版本
                    if (OemConfig.getInstance().isNoAdMode()) {
                        PrefsHelper.saveShowCheckUpdate(false);
                    }
                }
            }
            long e = System.currentTimeMillis();
            long time = splashView.getSplashTime();
            // 如果没有引导视频可以播放的情况下，才启动超时和跳过逻辑。
            if (!SplashGuideVideo.shouldShowSplashGuide()) {
                if (e - s < time) {
                    isSkippable = true; //有开屏
                    splashDuration = time - (e - s);
                    handler.sendEmptyMessageDelayed(513, splashDuration);
                } else {
                    handler.sendEmptyMessage(513); // 无开屏
                }
            }
        } catch (Exception e) {
            // Any exception in the block falls back to a fixed 2000 ms timer.
            isMainStarted = false;
            splashDuration = 2 * 1000;
            handler.sendEmptyMessageDelayed(513, splashDuration);
        }

        // startTimeMillis marks the timer start that onActivityResume measures elapsed time from;
        // isResumed true means the first resume after this call does not re-arm.
        isResumed = true;
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * 根据需要跳转Activity
     */
    public final void goToNextPage() {
        // In the jump case finishSplash is not called here; the callback gets onNaviOther instead.
        if (hasJump) {
            // 跳转
            openJumpActivity();
        } else {
            // 正常跳转
            InstallHistory.recordInstallSafely();

            finishSplash();
        }
    }

    /**
     * 几乎是Activity.onDestory里做的事情。
     */
    public void onActivityDestroy() {
        // compareAndSet lets only the first call tear down, even across repeated or concurrent
        // calls.
        if (!isDestroyed.compareAndSet(false, true)) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (splashView != null) {
            splashView.onActivityDestroy();
            splashView.setVisibility(View.GONE);
            // The view is hidden with GONE at once, but its removal from the root is posted to the
            // dispatcher and runs later.
            TaskBridge.getDispatcher().post(this::cleanupSplashView);
            // 切换页面强行触发回传一次
            PageReport.traversePage(container.getRoot());
        }
        ((Activity)context).getWindow().setBackgroundDrawable(null);
    }

    /**
     * Clearing isResumed lets the next resume re-arm the remaining time; startTimeMillis is not
     * updated here, so paused time counts as elapsed.
     */
    public void onActivityPaused() {
        isResumed = false;
        handler.removeMessages(513); // 暂停时停止计时
        PrefsHelper.saveAppStartSuccessFlag(true);
        if (splashView != null) {
            splashView.onActivityPaused();
        }
    }

    /**
     * 对外的Resume活动。 <strong>可调用多次</strong> 但是自己不会调用自己
     */
    public void onActivityResume() {
        // 不能随意跳转，因为可能被反复掉用。要在内部设计状态来维护好
        if (isResumed || isSplashHold) {
            // 已经恢复 或者 被挂起了，就不要做跳转
        } else {
            // 尚未正常跳转。那么通过重置闹钟的方式进行启动。
            isResumed = true;

            // Example: 3000 ms scheduled, paused at 1000 ms, resumed at 5000 ms: 3000 - 5000 =
            // -2000, clamped to 500. A 12000 ms remainder would be clamped to 10000.
            long timeDuration = System.currentTimeMillis() - startTimeMillis;
            splashDuration -= timeDuration;
            startTimeMillis = System.currentTimeMillis();
            // 剩余时长限制在500毫秒到10秒之间
            splashDuration = Math.max(500L, splashDuration);
            splashDuration = Math.min(10000L, splashDuration);

            handler.sendEmptyMessageDelayed(513, splashDuration);
        }

        // The view gets splashDuration even when no timer was re-armed, such as while held.
        if (splashView != null) {
            splashView.onActivityResume(splashDuration);
        }
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "SplashMgronResume end");
    }

    public void onActivityStop() {
    }

    @Override
    public void setStatusBarLightMode(boolean isLight) {
    }

    /**
     * Only the navigation-bar style is applied to auto-reporting; setStatusBarLightMode does
     * nothing.
     */
    @Override
    public void setNavigationBarDarkMode(boolean isLightMode) {
        AutoReportApi2.applyPageStyle(this, isLightMode);
    }

    /**
     * The weak reference keeps queued messages from holding the manager in memory; once it is
     * collected, arriving messages are dropped.
     */
    public static class SplashHandler extends Handler {

        public WeakReference<SplashManager2> outerRef;

        public SplashHandler(SplashManager2 splashManager) {
            outerRef = new WeakReference<>(splashManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            SplashManager2 outer = outerRef.get();
            if (outer == null) {
                return;
            }

            // 513 is the only message this handler acts on; any other value is ignored.
            switch (msg.what) {
                case 513:
                    outer.startMainActivityNoRepeated();
                    break;
                default:
                    break;
            }
        }
    }
}
