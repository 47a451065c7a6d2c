/*
 * Runs a settings screen that clears the app cache and offers deep cleaning through a separate
 * companion app. `onCreate` first sets the installed flag, then finds views, wires click and
 * download listeners and subscribes to install-state events. It then starts a manual clean through
 * `CleanUtil`, whose callback reports the result in the status text. Half a second later, if the
 * flag is set, it opens the companion page and starts a plugin scan; the `PluginStatusListener`
 * callbacks below update the hint text and release the plugin. When the app is absent, an HTTP
 * result supplies the `appItem` whose APK download state is shown on `downloadProgress`.
 */
package com.tencent.news.ui.deepclean;

import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.news.biz.setting.SettingLayoutIds;
import com.tencent.news.biz.setting.SettingViewIds;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadHelper;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.job.cleanup.utils.CleanUtil;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.HotAppListItem;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.rx.event.StateEvent;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.TextProgressBar;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

@LandingPage(path = "/settings/deep_clean")
public class DeepCleanActivity extends BaseActivity implements DeepCleanPluginUtil.PluginStatusListener {
    public static final int DELAY_1000 = 1000;
    public static final int START_CLEAN_DELAY = 500;
    public HotAppListItem appItem;
    public CleanResultCallback cleanCallback;
    public View cleanView;
    public TextView descText;
    public DownloadStateListener downloadListener;
    public TextView hintText;
    public View installView;
    /**
     * Null by default; `checkVersion` treats null as not installed, and `openQqSecurityOrLog`
     * reads its `versionCode` to pick between opening a page and downloading the plugin.
     */
    public PackageInfo packageInfo = null;
    public View progressContainer;
    public ProgressBar progressBar;
    /**
     * Chooses the open or install labels in `initView`, gates the delayed scan in `onCreate` and
     * the click on the deep-clean row, and stops `onHttpRecvOK` from starting a download when
     * true.
     */
    public boolean qqSecurityInstalled = false;
    public TextView statusText;
    public TitleBarType1 titleBar;
    public TextView titleText;
    public TextProgressBar downloadProgress;

    /**
     * Created with the field initialisers, so it exists before `initListener` attaches it to the
     * clean row, the download bar and the install row.
     */
    public View.OnClickListener clickListener = new ClickListener(this);

    /**
     * Registered with `CleanUtil` by `startClean`; both outcomes post their view updates through
     * the `TaskBridge` dispatcher, then set the status text and hide the progress container (8 is
     * `View.GONE`).
     */
    public class CleanResultCallback implements CleanUtil.CleanCallback {

        @Override
        public void onSuccess() {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    DeepCleanActivity.getStatusText(DeepCleanActivity.this).setText("已清除");
                    DeepCleanActivity.getProgressContainer(DeepCleanActivity.this).setVisibility(8);
                }
            });
        }

        @Override
        public void onFailure() {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    DeepCleanActivity.getStatusText(DeepCleanActivity.this).setText("清除失败");
                    DeepCleanActivity.getProgressContainer(DeepCleanActivity.this).setVisibility(8);
                }
            });
        }
    }

    public class ClickListener implements View.OnClickListener {

        public final DeepCleanActivity hostActivity;

        public ClickListener(DeepCleanActivity hostActivity2) {
            this.hostActivity = hostActivity2;
        }

        @Override
        public void onClick(View view) {
            EventCollector.getInstance().onViewClickedBefore(view);
            int id = view.getId();
            if (id == ResIds.titleBar) {
                hostActivity.quitActivity();
            } else if (id == SettingViewIds.cleanCacheLayout) {
                // Re-runs the same clean that `onCreate` starts, resetting the status text and
                // showing the progress container again.
                DeepCleanActivity.startCleanFrom(hostActivity);
            } else if (id == SettingViewIds.downloadProgressBar) {
                // Does nothing until `onHttpRecvOK` has stored an `appItem`; the same
                // `downloadListener` registered in `initListener` receives the task's progress.
                if (DeepCleanActivity.getAppItem(hostActivity) != null) {
                    HotAppListItem item = DeepCleanActivity.getAppItem(hostActivity);
                    FileDownloadHelper.startDownloadTask(hostActivity, item.getId(), item.getApkName(), item.getUrl(), item.getVer(), item.getNotificationType(), true, item.getName(), null, null, hostActivity.downloadListener);
                }
            } else if (id == SettingViewIds.deepCleanLayout) {
                if (DeepCleanActivity.getQqSecurityInstalled(hostActivity)) {
                    // 9502721 becomes the `dest_view` value in the string built by `openManager`.
                    DeepCleanActivity.openManagerPage(hostActivity, 9502721);
                    // Hide the hint shortly after the manager page has been opened
                    DeepCleanActivity.getHintText(hostActivity).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeepCleanActivity.getHintText(hostActivity).setVisibility(8);
                        }
                    }, DELAY_1000);
                } else if (!NetStatusHelper.isAvailable()) {
                    ToastHelper2.getInstance().showTip("网络连接失败，无法下载应用");
                }
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    }

    /**
     * These static accessors let the inner and anonymous classes reach the activity's fields and
     * methods through an explicit instance.
     */
    public static void openQqSecurityOrLogStatic(DeepCleanActivity activity) {
        activity.openQqSecurityOrLog();
    }

    public static boolean getQqSecurityInstalled(DeepCleanActivity activity) {
        return activity.qqSecurityInstalled;
    }

    public static TextView getStatusText(DeepCleanActivity activity) {
        return activity.statusText;
    }

    public static View getProgressContainer(DeepCleanActivity activity) {
        return activity.progressContainer;
    }

    public static TextView getTitleText(DeepCleanActivity activity) {
        return activity.titleText;
    }

    public static TextView getDescText(DeepCleanActivity deepCleanActivity) {
        return deepCleanActivity.descText;
    }

    public static TextView getHintText(DeepCleanActivity deepCleanActivity) {
        return deepCleanActivity.hintText;
    }

    public static void triggerDownload(DeepCleanActivity activity) {
        activity.startDownload();
    }

    public static void startCleanFrom(DeepCleanActivity activity) {
        activity.startClean();
    }

    public static HotAppListItem getAppItem(DeepCleanActivity activity) {
        return activity.appItem;
    }

    public static void openManagerPage(DeepCleanActivity activity, int pageId) {
        activity.openManager(pageId);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(SettingLayoutIds.activityDeepClean);
        // Order matters: `initView` reads the flag that `checkVersion` sets, `initListener`
        // attaches to views found by `initView`, and `startClean` writes to `statusText` and
        // `progressContainer`.
        checkVersion();
        initView();
        initListener();
        observeInstallEvent();
        startClean();
        // After `START_CLEAN_DELAY` (500 ms), the scan starts only if the flag is set and the
        // activity is not finishing; any exception is logged so the screen stays open.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DeepCleanActivity.getQqSecurityInstalled(DeepCleanActivity.this) && !isFinishing()) {
                    try {
                        openQqSecurityOrLogStatic(DeepCleanActivity.this);

                        DeepCleanPluginUtil.startScan(DeepCleanActivity.this);
                    } catch (Exception e) {
                        LogFacade.error("DeepCleanActivity", e.toString());
                    }
                }
            }
        }, START_CLEAN_DELAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key under which `initListener` registered `downloadListener`.
        FileDownloadManager2.getInstance().removeListener("13185818");
        try {
            // Any exception from releasing the plugin is swallowed so teardown completes.
            DeepCleanPluginUtil.release(this);
        } catch (Exception e) {
        }
    }

    public final void initView() {
        titleBar = findViewById(ResIds.titleBar);
        cleanView = findViewById(SettingViewIds.cleanCacheLayout);
        installView = findViewById(SettingViewIds.deepCleanLayout);
        titleText = findViewById(SettingViewIds.deepCleanTitle);
        descText = findViewById(SettingViewIds.deepCleanDesc);
        titleBar.setTitleText("清除缓存");
        progressContainer = findViewById(SettingViewIds.cleanProgressLayout);
        statusText = findViewById(SettingViewIds.cacheLabel);
        statusText = findViewById(SettingViewIds.cleanStatusText);
        hintText = findViewById(SettingViewIds.deepCleanHint);
        downloadProgress = findViewById(SettingViewIds.downloadProgressBar);
        progressBar = findViewById(SettingViewIds.loadingProgress);
        if (qqSecurityInstalled) {
            titleText.setText("打开手机管家深度清理");
            descText.setText("本功能需打开腾讯手机管家");
            hintText.setVisibility(0);

        } else {
            titleText.setText("安装手机管家深度清理");
            descText.setText("90%用户已升级深度垃圾清理获得更健康的手机状态，本功能需下载腾讯手机管家");
            hintText.setVisibility(8);
        }
        // Both views are hidden in either branch, so the texts set above show only if other code
        // makes these views visible.
        ViewUtils.setVisibleOrGone(installView, false);
        ViewUtils.setVisibleOrGone(descText, false);
    }

    // Versions below 1071 are treated as not installed
    public final void checkVersion() {
        // This check can only clear the flag, never set it; the version is logged whenever package
        // info is present.
        if (packageInfo != null) {
            if (packageInfo.versionCode < 1071) {
                qqSecurityInstalled = false;
            }

            LogFacade.warnMessage("DeepCleanActivity", "versionName=" + packageInfo.versionName + " versionCode=" + packageInfo.versionCode);
        } else {
            qqSecurityInstalled = false;
        }
    }

    public final void initListener() {
        cleanView.setOnClickListener(clickListener);
        downloadProgress.setOnClickListener(clickListener);
        installView.setOnClickListener(clickListener);

        // The listener is bound to `downloadProgress`, so download events update that bar.
        downloadListener = new DownloadProgressListener(downloadProgress);

        FileDownloadManager2.getInstance().registerListener("13185818", downloadListener);
    }

    public final void observeInstallEvent() {
        // `bindUntilEvent(DESTROY)` ends the subscription when the activity is destroyed. A ready
        // event switches to the open labels; otherwise the install labels return, the hint is
        // hidden and `startDownload` is tried, which does nothing until `appItem` is set.
        RxBus.getDefault().toObservable(StateEvent.class).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<StateEvent>() {
            @Override
            public void call(StateEvent stateEvent) {
                if (stateEvent.ready) {
                    DeepCleanActivity.getTitleText(DeepCleanActivity.this).setText("打开手机管家深度清理");
                    DeepCleanActivity.getDescText(DeepCleanActivity.this).setText("本功能需打开腾讯手机管家");
                } else {
                    DeepCleanActivity.getTitleText(DeepCleanActivity.this).setText("安装手机管家深度清理");
                    DeepCleanActivity.getDescText(DeepCleanActivity.this).setText("90%用户已升级深度垃圾清理获得更健康的手机状态，本功能需下载腾讯手机管家");
                    DeepCleanActivity.getHintText(DeepCleanActivity.this).setVisibility(8);
                    DeepCleanActivity.triggerDownload(DeepCleanActivity.this);
                }
            }
        });
    }

    @Override
    public void dismissLoadingView() {
        ViewUtils.setVisibleOrGone(progressBar, false);
    }

    @Override
    public boolean isQqSecurityInstalled() {
        // Asks the plugin helper directly instead of returning the `qqSecurityInstalled` field.
        return DeepCleanPluginHelper.isInstalled(this);
    }

    @Override
    public void onBackPressed() {
        quitActivity();
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String msg) {
        // Only failures of the `GET_IM_SECURE` request are logged; other requests are ignored.
        if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.GET_IM_SECURE)) {
            LogFacade.error("DeepCleanActivity", "msg=" + msg + ",调用获取腾讯手机管家url接口getIMSecure失败");
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        if (cacheHttpRequest.getBody().equals(HttpTagDispatch.HttpTag.GET_IM_SECURE)) {
            // Empty original values are replaced with defaults; for example, an empty version
            // becomes "1071", the threshold `checkVersion` uses. A download then starts only while
            // the flag is false.
            appItem = (HotAppListItem) obj;
            if (StringUtil.isEmpty(appItem.getOriginalId())) {
                appItem.setId("13185818");
            }
            if (StringUtil.isEmpty(appItem.getOriginalVer())) {
                appItem.setVer("1071");
            }
            if (!qqSecurityInstalled) {
                startDownload();
            }
        }
    }

    @Override
    public void onRubbishFound(long rubbishSize) {
        // Size is formatted with one decimal place and wrapped between the detected label and a
        // trailing " >"; the text update is posted through the dispatcher.
        final String message = "已检测" + StringUtil.formatMegabytes(rubbishSize, 1) + " >";
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setTextValue(DeepCleanActivity.getHintText(DeepCleanActivity.this), message);
            }
        });
    }

    @Override
    public void onScanFinished(final long rubbishSize) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // Compares the formatted string rather than the raw size, so any size that formats
                // as "0.0M" counts as clean and also dismisses the loading view.
                if ("0.0M".equals(StringUtil.formatMegabytes(rubbishSize, 1))) {
                    DeepCleanActivity.this.dismissLoadingView();
                    ViewUtils.setTextValue(DeepCleanActivity.getHintText(DeepCleanActivity.this), "洁净如新");
                }
            }
        });
        // Release runs right after posting, without waiting for the posted update.
        DeepCleanPluginUtil.release(this);
    }

    @Override
    public void onStartScanServiceError(String message, String value) {
        LogFacade.error("DeepCleanActivity", message + ": " + value);
        // Shows a failure toast, hides the loading spinner and releases the plugin.
        ToastHelper2.getInstance().showFor("深度清理失败，您可进入手机管家进行深度清理", 0);
        dismissLoadingView();
        DeepCleanPluginUtil.release(this);
    }

    @Override
    public void showLoadingWhileDownloadPlugin() {
        ViewUtils.setVisibleOrGone(progressBar, true);
    }

    public final void openManager(int dest) {
        // Builds a single-quoted map string; for `dest` 9502721 it yields
        // `{'dest_view':9502721,'show_id':'0','show_channel':'0'}`.
        DeepCleanPluginHelper.openPluginPage(this, AppUtil.getPackageName3(), String.format("{'dest_view':%d,'show_id':'%s','show_channel':'%s'}", Integer.valueOf(dest), "0", "0"), (String) null);
    }

    public final void startDownload() {
        int downloadStatus;
        // Needs an `appItem` whose `isllegalForAppType` is true. Status 769 from the APK lookup is
        // rechecked through the download manager. The derived percent is applied both as text (for
        // example "40%") and as the bar value, and the bar is then shown.
        if (appItem != null && appItem.isllegalForAppType()) {
            int downloadStatus2 = FileDownloadUtil.getApkStatus("13185818", appItem.getApkName(), appItem.getVer());
            if (downloadStatus2 == 769) {
                downloadStatus = FileDownloadManager2.getInstance().checkDownloadStatus("13185818", appItem.getApkName(), appItem.getUrl(), appItem.getVer(), appItem.getNotificationType(), "", false, false, false);
            } else {
                downloadStatus = downloadStatus2;
            }
            int percent = FileDownloadHelper.getProgressForStatus(appItem, downloadStatus);
            FileDownloadHelper.applyStatusTheme(downloadStatus, percent + "%", percent, downloadProgress);
            downloadProgress.setVisibility(0);
        }
    }

    public final void startClean() {
        // The callback is created once and reused by later clean clicks.
        if (cleanCallback == null) {
            cleanCallback = new CleanResultCallback();
        }
        // The status and progress container are set before the async clean starts, so the
        // callback's GONE always follows this VISIBLE.
        statusText.setText("清除中");
        progressContainer.setVisibility(0);
        CleanUtil.registerManualCleanConfigs();
        CleanUtil.setCallback(cleanCallback);
        CleanUtil.cleanWhenUserActionAsync();
    }

    public final void openQqSecurityOrLog() {
        if (DeepCleanPluginHelper.isInstalled(this)) {
            // Version code 1066 or above opens the page with `dest_view` 65537; lower versions
            // trigger a plugin download instead. When the plugin is not installed, only a warning
            // is logged.
            if (packageInfo.versionCode >= 1066) {
                DeepCleanPluginHelper.openPluginPage(this, AppUtil.getPackageName3(), String.format("{'dest_view':65537,'show_id':'%s','show_channel':'%s'}", "0", "0"), (String) null);
            } else {
                DeepCleanPluginHelper.downloadPlugin(this);
            }
        } else {
            LogFacade.warnMessage("DeepCleanActivity", "腾讯手机管家非官方正式版本");
        }
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        // Returns the immersive-mode check result unchanged.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        EventCollector.getInstance().onActivityConfigurationChanged(this, config);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The `super` dispatch is bracketed by collector calls; the second call receives whether
        // the event was consumed, and that value is returned.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isConsume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isConsume, false);
        return isConsume;
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }
}
