/*
 * Downloads the night-mode plugin and, once it is ready, applies the saved theme.
 * triggerNightPlugin works through three gates: network, the failure limit and the busy flag. It
 * then starts the download, and its callback drives the rest. On success it re-initialises screen
 * adaptation and Fresco, then calls applyNightMode. On failure, a click gets the retry dialog and
 * other triggers add to the failure counter. The static isApplyingNightMode flag is shared by all
 * calls: it is set before the download and cleared in both onSuccess and onFail.
 */
package com.tencent.news.utils;

import android.app.Activity;
import android.widget.Toast;

import com.qihoo360.loader2.PluginContext;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.commonutils.RetryNightPluginDialog;
import com.tencent.news.debug.DebugTips;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.sp.FrequencySp;
import com.tencent.news.startup.boot.FrescoBootConfig;
import com.tencent.news.utils.adapt.AdaptScreenManager;
import com.tencent.news.utils.theme.NightThemeResources;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.ThemeSettingUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.tndownload.DownloadInfo;

/**
 * 夜间模式插件化助手
 *
 * 负责下载夜间模式插件并应用夜间模式.
 */
public class NightPluginHelper {
    private static final String TAG = "nightplugin_";

    /**
     * 是否正在应用夜间模式, 主要是用来防抖
     */
    public static boolean isApplyingNightMode = false;

    /**
     * 下载和切换夜间模式
     */
    public static void triggerNightPlugin(@ThemeSettingsHelper.TriggerType final int triggerType) {
        // triggerType 1 counts as both a click and a user trigger, and 2 as a user trigger only.
        // Any other value is neither, so it shows no toast or hint.
        final boolean triggerByClick = 1 == triggerType;
        final boolean triggerByUser = 1 == triggerType
                || 2 == triggerType;

        // 无网络
        if (!NetStatusHelper.isConnected()) {
            // Only a click gets the no-network toast; other triggers just log and return.
            if (triggerByClick) {
                final String toastText = AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.main_selecteds_no_network);
                ToastHelper2.getInstance().showIfEnabled(toastText);
            }
            LogUtils.logWarn(TAG, "暂无网络 triggerByClick:" + triggerByClick);
            return;
        }

        // 连续下载失败次数太多, 停止下载
        if (!triggerByClick && FrequencySp.isNightPluginFailedLimitReached()) {
            ThemeSettingUtils.saveThemeSetting(0);
            return;
        }

        // 正在处理中
        if (NightPluginHelper.isApplyingNightMode) {
            return;
        }

        // 下载或安装中
        NightPluginHelper.isApplyingNightMode = true;

        // 下载插件
        TNRepluginUtil.downloadPlugin("com.tencent.news.nightplugin", new TNRepluginUtil.DownloadCallback() {
            @Override
            public void onDownloadStart(DownloadInfo downloadInfo) {
                if (triggerByUser) {
                    showApplyingHint();
                }
            }

            @Override
            public void onSuccess() {
                // Cleared before the readiness check, so a later trigger can run again even when
                // the plugin turns out not ready.
                NightPluginHelper.setApplyingNightMode(false);
                // 插件尚未准备完成
                if (!NightThemeResources.isNightPluginReady()) {
                    if (triggerByUser) {
                        ToastHelper2.getInstance().showIfEnabled("应用失败");
                    }
                    LogUtils.logWarn(TAG, "plugin not ready 应用失败");
                    return;
                }
                // 强制重新初始化资源
                AdaptScreenManager.getInstance().attachContext(AppUtil.getGlobalApplication());
                FrescoBootConfig.initFresco();
                // 应用夜间模式
                applyNightMode();
            }

            @Override
            public void onFail(String errorCode) {
                // 下载失败
                NightPluginHelper.dismissNightTip();
                NightPluginHelper.setApplyingNightMode(false);
                // A click gets the retry dialog; other triggers get only a debug tip.
                if (triggerByClick) {
                    NightPluginHelper.showRetryDialog();
                } else {
                    DebugTips.showTipWithDuration(TAG, "下载失败 errorCode=" + errorCode, true);
                }
                // Only non-click failures add to the count that isNightPluginFailedLimitReached
                // checks, so repeated clicks never lock out automatic triggers.
                if (!triggerByClick) {
                    // 点击按钮不计数
                    FrequencySp.increaseNightPluginFailedCount();
                }
                LogUtils.logWarn(TAG, "onFail() errorCode:" + errorCode);
            }
        });
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setApplyingNightMode(boolean applyingNightMode) {
        isApplyingNightMode = applyingNightMode;
        return isApplyingNightMode;
    }

    public static void applyNightMode() {
        applyThemeSettings();
    }

    public static void applyThemeSettings() {
        final ThemeSettingsHelper instance = ThemeSettingsHelper.getInstance();
        ThemeSettingUtils.autoChangeTheme2(instance, instance.readSavedThemeMode());
    }

    public static void dismissNightTip() {
        hideTip();
    }

    public static void hideTip() {
        ToastHelper2.getInstance().cancelAsync();
    }

    /**
     * 弹出提示，下载重试
     */
    public static void showRetryDialog() {
        showFailureDialog();
    }

    public static void showApplyingToast() {
        ToastHelper2.getInstance().showWithDuration("正在应用夜间模式，请稍候...", Toast.LENGTH_LONG);
    }

    public static boolean isPluginContext(Activity activity) {
        // True only for a non-null activity whose base context is a PluginContext;
        // showFailureDialog uses this to choose a toast over a dialog.
        return activity != null && activity.getBaseContext() instanceof PluginContext;
    }

    public static void showFailureDialog() {
        // Returns without any feedback when there is no current activity.
        Activity activity = ActivityMonitor.getCurrentActivity();
        if (activity == null) {
            return;
        }

        // 当前页面属于插件时只弹 toast
        if (NightPluginHelper.isPluginContext(activity)) {
            ToastHelper2.getInstance().showIfEnabledFor("应用失败.", Toast.LENGTH_SHORT);
            return;
        }

        BaseDialog dialog = RetryNightPluginDialog.getInstance();
        dialog.show(activity);
        // The listener is attached after show() is called. onShown dismisses the dialog and calls
        // applyNightMode, which applies the saved theme and does not download again.
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onShown(BaseDialog baseDialog) {
                // 重试
                baseDialog.dismiss();
                applyNightMode();
            }

            @Override
            public void onDismissed(BaseDialog baseDialog) {
                baseDialog.dismiss();
            }
        });
    }

    public static void showApplyingHint() {
        showApplyingToast();
    }
}
