/*
 * Decides whether an ad may launch another app through a URL scheme, and launches it either
 * directly or behind an open/cancel confirmation dialog. Checks combine a blacklist (host handler
 * or configured prefix list) with intent resolution against the PackageManager. Consent and
 * refusals live in preferences keyed by "openapp_" plus an identifier: a "true" flag once the user
 * accepts, a cancel count, and a last-cancel time. Three cancels within the configured number of
 * days suppress the dialog. Results reach callers through return values and the OpenAppListener or
 * OpenAppWithDialogListener callbacks.
 */
package com.tencent.ams.adcore.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AppAdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor;

public class OpenAppUtil {
    private static final String TAG = "OpenAppUtil";

    /**
     * 检查URL是否可以打开
     *
     * @param context     上下文
     * @param url         scheme跳转的地址
     * @param packageName 跳转的目标包名
     * @return 是否可以打开
     */
    public static boolean checkUrlCanBeOpen(Context context, String url, String packageName) {
        SLog.d(TAG, "checkUrlCanBeOpen, context: " + context + ", url: " + url + ", packageName" + packageName);

        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (checkIsInBlackList(url)) {
            return false;
        }

        // A VIEW intent for the URL must resolve to an installed activity, and to packageName's
        // app when one is given.
        if (!checkIntentCanBeOpen(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), packageName)) {
            return false;
        }

        return true;
    }


    /**
     * 检测是否是黑名单
     */
    public static boolean checkIsInBlackList(String url) {
        // enableOpenAppOptimization picks one source, the host's handler when true and the
        // configured prefix list otherwise; the two are never combined.
        return AdCoreConfig.getInstance().enableOpenAppOptimization() ? isInAppBlackList(url) : isInConfigBlackList(url);
    }

    /**
     * 是否在宿主App的禁止打开App列表中
     */
    private static boolean isInAppBlackList(String url) {
        AdCoreServiceHandler handler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        // With no handler registered, nothing counts as blacklisted.
        return handler != null && handler.isInBlackList(url);
    }

    /**
     * 是否是配置的禁止打开App列表
     */
    private static boolean isInConfigBlackList(String url) {
        String blackList = AdCoreConfig.getInstance().getOpenAppBlackList();
        SLog.i(TAG, "checkUrlCanBeOpen black list: " + blackList);
        if (!TextUtils.isEmpty(blackList)) {
            try {
                String[] items = blackList.split(",");
                if (items.length > 0) {
                    for (String item : items) {
                        if (url.startsWith(item)) {
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure while matching is logged and the URL is treated as not blacklisted.
                SLog.e(TAG, e);
            }
        }
        return false;
    }

    /**
     * 获取安装状态
     */
    public static boolean checkIsInstallApp(Context context, String url, String packageName) {
        // Same intent resolution as checkUrlCanBeOpen, but with no empty-URL or blacklist check,
        // so it only reports whether a matching app resolves.
        return checkIntentCanBeOpen(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), packageName);
    }

    /**
     * 检查Intent是否可以打开
     *
     * @param context     上下文
     * @param intent      intent
     * @param packageName 跳转的目标包名
     * @return 是否可以打开
     */
    private static boolean checkIntentCanBeOpen(Context context, Intent intent, String packageName) {
        if (context == null || intent == null) {
            return false;
        }

        // 检查打开的目标应用是否已安装
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName == null) {
            return false;
        }

        // An empty packageName accepts whichever app resolves; otherwise the resolved activity
        // must belong to exactly that package, so another app claiming the scheme fails.
        if (!TextUtils.isEmpty(packageName)
                && (componentName.getPackageName() == null || !componentName.getPackageName().equals(packageName))) {
            return false;
        }

        return true;
    }

    /**
     * 打开App
     *
     * @param context     上下文
     * @param url         scheme跳转的地址
     * @param packageName 目标包名
     * @param appName     目标App的应用名称
     * @param listener    回调监听
     * @return 是否打开App成功
     */
    public static boolean openApp(final Context context, final String url, final String packageName,
                                  final String appName, final OpenAppListener listener) {
        try {
            // All three preference keys are built from packageName: the accept flag, the cancel
            // count and the last-cancel time.
            final String key = "openapp_" + packageName;
            final String cancelKey = "openapp_" + packageName + "_cancel";
            final String cancelTimeKey = "openapp_" + packageName + "_cancel_time";
            // Once the user has accepted, the app opens directly with no dialog, and
            // onOpenSuccess(false) reports that no dialog was shown.
            if ("true".equals(AdCoreUtils.getPreference(key, "false"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isOpenApp", true);
                intent.putExtra("_time", System.currentTimeMillis());
                context.startActivity(intent);
                if (listener != null) {
                    listener.onOpenSuccess(false);
                }
            } else {
                long cancelTimes = AdCoreUtils.getPreference(cancelKey, 0L);
                // With no stored time the default is now, so a count of three or more with no
                // timestamp falls inside the window.
                long lastCancelTime = AdCoreUtils.getPreference(cancelTimeKey, System.currentTimeMillis());
                int openAppDialogShowDays = AdCoreConfig.getInstance().getOpenAppDialogShowDays();
                if (cancelTimes >= 3) {
                    // Days are converted with long arithmetic; 7 days gives 7 * 86,400,000 =
                    // 604,800,000 ms, so a third cancel two days ago still blocks.
                    if ((System.currentTimeMillis() - lastCancelTime) < openAppDialogShowDays * 24L * 60 * 60 * 1000) {
                        if (listener != null) {
                            listener.onOpenFailCancelLimit();
                        }
                        return false;
                    } else {
                        // After the window passes, the count is reset to 0 both in storage and
                        // locally, so the dialog shows again and three more cancels are needed to
                        // block it.
                        AdCoreUtils.putPreference(cancelKey, 0L);
                        cancelTimes = 0;
                    }
                }

                String message = "\"" + AdCoreUtils.getAppName(context) + "\"想要打开\"" + appName + "\"";
                DialogInterface.OnClickListener openClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("isOpenApp", true);
                            context.startActivity(intent);
                            // The accept flag is stored only after startActivity succeeds, so a
                            // failed launch keeps asking next time.
                            AdCoreUtils.putPreference(key, "true");
                            if (listener != null) {
                                listener.onOpenSuccess(true);
                            }
                        } catch (Throwable e) {
                            if (listener != null) {
                                listener.onOpenFailure();
                            }
                        }
                    }
                };

                // The count is captured when the dialog is built; a cancel stores it plus one, so
                // 2 becomes 3 and the next call hits the limit.
                final long newCancelTimes = cancelTimes;
                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOpenCancel(dialog);
                        }
                        AdCoreUtils.putPreference(cancelKey, newCancelTimes + 1L);
                        AdCoreUtils.putPreference(cancelTimeKey, System.currentTimeMillis());

                    }
                };

                // A back-press dismissal notifies the listener and raises the count exactly as the
                // cancel button does.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onOpenCancel(dialog);
                        }
                        AdCoreUtils.putPreference(cancelKey, newCancelTimes + 1L);
                        AdCoreUtils.putPreference(cancelTimeKey, System.currentTimeMillis());
                    }
                };

                // Without a handler or a top activity no dialog is shown, and false is returned
                // with no listener callback.
                AdCoreServiceHandler handler = AppAdCoreConfig.getInstance().getAdServiceHandler();
                if (handler == null) {
                    return false;
                }

                Activity activity = handler.getHostAppTopActivity();
                if (activity == null) {
                    return false;
                }

                Dialog dialog = handler.showCustomDialog(activity, null, message, "打开", openClickListener, "取消",
                        negativeListener, cancelListener);
                // Falls back to a plain AlertDialog when the host shows no custom dialog. This
                // fallback sets the cancel listener, so a back-press dismissal is counted.
                if (dialog == null) {
                    new AlertDialog.Builder(activity).setMessage(message)
                            .setPositiveButton("打开", openClickListener).setNegativeButton("取消", negativeListener)
                            .setOnCancelListener(cancelListener)
                            .show();

                }
            }

            // true means the app was launched or the dialog was shown; the user's choice arrives
            // later through the listener.
            return true;

        } catch (Throwable e) {
            // Any exception, including a failed direct startActivity, ends in onOpenFailure and
            // false.
            SLog.e(TAG, "open app failed", e);
            if (listener != null) {
                listener.onOpenFailure();
            }
            return false;
        }

    }

    public interface OpenAppListener extends OpenAppWithDialogListener {
        /**
         * Fired when the dialog is suppressed because of repeated cancels within the configured
         * days.
         */
        void onOpenFailCancelLimit();
    }

    /**
     * 打开App
     *
     * @param context  上下文
     * @param url      scheme跳转的地址
     * @param appName  目标App的应用名称
     * @param listener 回调监听
     * @return 是否打开App成功
     */
    public static Dialog openAppWithDialog(final Context context, final String url, final String appName,
                                           final OpenAppWithDialogListener listener) {
        try {
            String message = "\"" + AdCoreUtils.getAppName(context) + "\"想要打开\"" + appName + "\"";
            DialogInterface.OnClickListener openClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onOpenConfirm(dialog);
                    }
                    // Confirm launches through openApp(context, url), which appends a _time
                    // parameter; unlike the packageName overload, it stores no accept flag and no
                    // cancel count.
                    if (openApp(context, url)) {
                        if (listener != null) {
                            listener.onOpenSuccess(true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onOpenFailure();
                        }
                    }
                }
            };

            DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onOpenCancel(arg0);
                    }
                }
            };

            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onOpenCancel(dialog);
                    }
                }
            };


            Dialog dialog = null;
            AdCoreServiceHandler handler = AppAdCoreConfig.getInstance().getAdServiceHandler();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // When a handler exists, its top activity replaces the one from context, even when
            // that is null; the context activity is used only without a handler.
            if (handler != null) {
                activity = handler.getHostAppTopActivity();
                dialog = handler.showCustomDialog(activity, null, message, "打开", openClickListener, "取消",
                        cancelClickListener, cancelListener);
            }
            // The fallback AlertDialog needs an activity; with neither a custom dialog nor an
            // activity, null is returned and the listener is not called.
            if (dialog == null && activity != null) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message)
                            .setPositiveButton("打开", openClickListener)
                            .setNegativeButton("取消", cancelClickListener)
                            .setOnCancelListener(cancelListener);

                    dialog = builder.show();
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setGravity(Gravity.CENTER);
                    }
                } catch (Throwable e) {
                    if (listener != null) {
                        listener.onOpenFailure();
                    }
                    SLog.e(TAG, "openAppWithDialog, create dialog error.", e);
                }
            }
            if (dialog != null) {
                // Outside taps are kept from dismissing either kind of dialog.
                dialog.setCanceledOnTouchOutside(false);
            }
            return dialog;

        } catch (Throwable e) {
            SLog.e(TAG, "open app failed", e);
            if (listener != null) {
                listener.onOpenFailure();
            }
            return null;
        }
    }

    public interface OpenAppWithDialogListener {
        void onOpenConfirm(DialogInterface dialog);

        void onOpenCancel(DialogInterface dialog);

        void onOpenFailure();

        /**
         * showDialog is true when success followed the confirmation dialog and false when a stored
         * acceptance skipped it.
         */
        void onOpenSuccess(boolean showDialog);
    }

    /**
     * 打开App
     *
     * @param context 上下文
     * @param url     scheme跳转的地址
     * @return 是否打开App成功
     */
    public static boolean openApp(Context context, String url) {
        SLog.d(TAG, "openApp, context: " + context + ", url: " + url);
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // 在url后追加_time参数
        int index = url.indexOf("?");
        String scheme;
        if (index == -1) {
            scheme = url + "?";
        } else if (index < url.length() - 1) {
            scheme = url + "&";
        } else {
            scheme = url;
        }
        scheme += "_time=" + System.currentTimeMillis();
        SLog.i(TAG, "openApp, scheme: " + scheme);

        Uri uri = Uri.parse(scheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isOpenApp", true);
        intent.putExtra("_time", System.currentTimeMillis());

        try {
            context.startActivity(intent);
            SLog.d(TAG, "openApp success: " + uri);
            return true;
        } catch (Throwable e) {
            // Launch failures, such as no activity handling the scheme, are logged and give false.
            SLog.e(TAG, "openApp error.", e);
        }

        return false;
    }

    /**
     * 用户是否已同意打开该App
     */
    public static boolean checkIsAcceptOpenApp(String url) {
        // The key matches the one openApp writes only when the argument is the package name, as
        // isCancel3Times passes it.
        String key = "openapp_" + url;
        if (!"true".equals(AdCoreUtils.getPreference(key, "false"))) {
            return false;
        }
        return true;
    }

    /**
     * 获取提示需要打开App弹框3次标志位
     */
    public static boolean checkIsCancel3Times(String url) {
        String cancelKey = "openapp_" + url + "_cancel";
        String cancelTimeKey = "openapp_" + url + "_cancel_time";

        if (OpenAppUtil.checkIsAcceptOpenApp(url)) {// 已经同意打开过了
            return false;
        }
        long cancelTimes = AdCoreUtils.getPreference(cancelKey, 0L);
        long lastCancelTime = AdCoreUtils.getPreference(cancelTimeKey, System.currentTimeMillis());
        int openAppDialogShowDays = AdCoreConfig.getInstance().getOpenAppDialogShowDays();
        if (cancelTimes >= 3) {// 取消打开举动超过3次
            if ((System.currentTimeMillis() - lastCancelTime) < openAppDialogShowDays * 24L * 60 * 60 * 1000) {
                return true;
            }
            // Querying after the window has expired resets the stored count to 0, the same reset
            // openApp performs.
            AdCoreUtils.putPreference(cancelKey, 0L);
        }
        return false;
    }

    /**
     * 是否已取消打开App达到3次
     */
    public static boolean isCancel3Times(AdCoreItem adCoreItem) {
        return OpenAppUtil.checkIsCancel3Times(adCoreItem.getOpenAppPackage());
    }

    public static boolean isOpenNativeUrl(AdCoreItem adCoreItem) {
        // A non-empty native URL alone decides this; it is not checked for openability.
        return !TextUtils.isEmpty(adCoreItem.getNativeUrl());
    }

    /**
     * 检测App是否安装
     *
     * @param context 上下文
     * @param pkg     包名
     * @return 是否安装
     */
    public static boolean isInstall(Context context, String pkg) {
        try {
            if (context == null || TextUtils.isEmpty(pkg)) {
                return false;
            }
            PackageManager manager = context.getPackageManager();
            if (manager == null) {
                return false;
            }

            // A non-null package info means installed; any exception is logged and gives false.
            if (PackageInfoMonitor.getPackageInfo(manager, pkg, 0) != null) {
                return true;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "check app is install error.", e);
        }
        return false;
    }

    public static boolean isShouldOpenApp(AdCoreItem adCoreItem, Context context) {
        // Needs the item's open-app switch, an openable scheme and a stored acceptance for its
        // package, so it stays false until the user has confirmed once.
        if (!isOpenAppEnable(adCoreItem, context)) {
            return false;
        }
        return checkAppShouldBeOpen(adCoreItem.getOpenAppPackage());
    }

    /**
     * 是否是打开App开屏
     *
     * @return 是否是打开App开屏
     */
    public static boolean isOpenAppEnable(AdCoreItem adCoreItem, Context context) {
        boolean isOpenAppEnable = adCoreItem.isOpenAppEnable();
        SLog.d(TAG, "isOpenAppEnable: " + isOpenAppEnable);
        // The switch is tested first, so the blacklist and PackageManager work is skipped when it
        // is off.
        return isOpenAppEnable && checkUrlCanBeOpen(context, adCoreItem.getOpenAppScheme(), adCoreItem.getOpenAppPackage());
    }

    public static boolean isOpenAppEnableButNotInstall(AdCoreItem adCoreItem, Context context) {
        // Relies on intent resolution alone, so a blacklisted but installed app does not count as
        // not installed.
        return adCoreItem.isOpenAppEnable() && !checkIsInstallApp(context, adCoreItem.getOpenAppScheme(), adCoreItem.getOpenAppPackage());
    }

    public static boolean checkAppShouldBeOpen(String packageName) {
        return "true".equals(AdCoreUtils.getPreference("openapp_" + packageName, "false"));
    }
}
