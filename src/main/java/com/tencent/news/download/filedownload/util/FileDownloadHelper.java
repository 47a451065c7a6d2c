/*
 * Static helpers that drive app APK downloads through FileDownloadManager2. startDownloadTask is
 * the central path: from the state the manager reports, it decides whether to launch an installed
 * app, verify a finished APK, ask the user through showDownloadConfirmDialog, or queue the task
 * directly. The by-id and task-info entry points first look up their arguments in the two static
 * maps, then call startDownloadTask. The remaining helpers turn the status codes 769 to 777
 * (labelled in DownloadStatusText) into progress values and progress-bar themes. They also read an
 * APK's package name and open an APK in the system installer after loosening permissions on its
 * cache path. Every method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, passes the call and its arguments to it instead of running its own body.
 */
package com.tencent.news.download.filedownload.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.download.DownloadStringIds;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.connection.NetworkAvailability;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.model.pojo.HotAppListItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.ui.view.TextProgressBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileDownloadHelper {
    /**
     * Keyed by the value later passed as url to downloadFromTaskInfo. Each list must hold at least
     * six entries in the order url, package name, app name, version, rich info, user app context.
     */
    public static HashMap<String, ArrayList<String>> taskInfoMap;
    // 存放热门app的列表
    public static HashMap<String, HotAppListItem> hotAppItems;

    static {
        // When class initialisation is redirected, neither map is created here. addHotAppItem
        // re-creates hotAppItems if it finds it null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            taskInfoMap = new HashMap<>();
            hotAppItems = new HashMap<>();
            new HashMap<>();
        }
    }

    /**
     * Returns whether the package with this name is installed, as reported by DeviceInfo2; no file
     * path is examined.
     */
    public static boolean isPathValid(String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, packageName);
        }
        return DeviceInfo2.isPackageInstalled(packageName);
    }

    /**
     * Registers a hot-app entry under its id so downloadHotAppById can find it. The first item
     * stored for an id wins, and later items with the same id are ignored rather than replacing
     * it.
     */
    public static void addHotAppItem(HotAppListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, item);
            return;
        }
        if (hotAppItems == null) {
            hotAppItems = new HashMap<>();
        }
        if (!hotAppItems.containsKey(item.getId())) {
            hotAppItems.put(item.getId(), item);
        }
    }

    // 对缓存根目录之下路径中的每一级执行 chmod 775
    public static void chmodPathParents(final String targetPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, targetPath);
            return;
        }
        try {
            final String rootPath = StoragePathUtil.getCacheRootPath();
            // Only targets under the cache root are touched. The remainder after the root is split
            // into segments, and each growing prefix is chmodded in turn, so root "/r/" and target
            // "/r/a/b.apk" give "/r/a" then "/r/a/b.apk".
            if (targetPath.startsWith(rootPath)) {
                // If the root lacks a trailing separator, the remainder starts with one and the
                // first segment is empty, so the root itself is chmodded first: root "/r" gives
                // "/r", "/r/a", "/r/a/b.apk".
                final String[] files = targetPath.substring(rootPath.length()).split(File.separator);
                final Runtime runtime = Runtime.getRuntime();
                if (files == null || files.length <= 0) {
                    return;
                }
                String path = rootPath;
                for (int i = 0; i < files.length; i++) {
                    final String fileName = files[i];
                    path += fileName;
                    // Commands go from the outermost directory down to the file. The returned
                    // process is neither awaited nor checked, so a failed chmod goes unnoticed.
                    RuntimeMonitor.exec(runtime, " chmod 775 " + path);
                    path += File.separator;
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null target, is logged and swallowed, so
            // installApk carries on to launch the installer regardless.
            SLog.e(e);
        }
    }

    /**
     * A confirm dialog appears only when the context is an Activity: the positive button queues
     * exactly this task, and the negative button only cancels the dialog. A null or non-Activity
     * context skips the dialog and queues the task at once.
     */
    public static void showDownloadConfirmDialog(final Context context, final int notiType, final String id, final String url, final String apkName, final String hotApkName, final String ver, final String downloadRichInfo, final String user_app_context, final DownloadStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, context, Integer.valueOf(notiType), id, url, apkName, hotApkName, ver, downloadRichInfo, user_app_context, listener);
            return;
        }
        Context context2 = context;
        if (context2 != null && (context2 instanceof Activity)) {
            Dialog dialog = DialogBuilder.createDialogBuilder(context).setTitle("下载提示").setMessage(RemoteValueConfig.getDownloadAppAlertText()).setPositiveButton("下载", new DialogInterface.OnClickListener() {
                {
                    // The anonymous listener's initialiser hands itself and every captured
                    // argument to a redirector when one exists.
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(25289, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, id, apkName, url, ver, Integer.valueOf(notiType), hotApkName, downloadRichInfo, user_app_context, listener);
                    }
                }

                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(25289, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this, dialog2, which);
                    } else {
                        // The positive button queues the download with the same arguments the
                        // dialog was built from.
                        FileDownloadManager2.getInstance().addDownloadTask(id, apkName, url, ver, notiType, hotApkName, downloadRichInfo, user_app_context, listener, "", false, false, false);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(25288, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(25288, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this, dialog2, which);
                    } else {
                        // Cancelling only dismisses the dialog; no task is queued and the listener
                        // gets no call from here.
                        dialog2.cancel();
                    }
                }
            }).create();
            // If the Activity is already finishing, the dialog is not shown and nothing is queued,
            // so the request is dropped.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
                return;
            }
            return;
        }
        // Without an Activity to host a dialog, the download starts without confirmation.
        FileDownloadManager2.getInstance().addDownloadTask(id, apkName, url, ver, notiType, hotApkName, downloadRichInfo, user_app_context, listener, "", false, false, false);
    }

    /**
     * Starts a hot-app download by id without forcing the dialog. startDownloadTask may still show
     * it when not on Wi-Fi.
     */
    public static void downloadAppById(Context context, int notiType, String id, DownloadStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{context, Integer.valueOf(notiType), id, listener});
        } else {
            downloadHotAppById(context, notiType, id, false, listener);
        }
    }

    /**
     * Replays a download recorded in taskInfoMap under url. The stored values go to
     * startDownloadTask, with the key as the task id, notification type 517 and no forced
     * confirmation.
     */
    public static void downloadFromTaskInfo(Context context, String url, DownloadStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, context, url, listener);
            return;
        }
        ArrayList<String> taskInfo = taskInfoMap.get(url);
        // Unknown keys are ignored. A stored list with fewer than six entries throws
        // IndexOutOfBoundsException from the get calls below, and nothing here catches it.
        if (taskInfo == null) {
            return;
        }
        String url2 = taskInfo.get(0);
        String packageName = taskInfo.get(1);
        String appName = taskInfo.get(2);
        String version = taskInfo.get(3);
        String richInfo = taskInfo.get(4);
        String userAppContext = taskInfo.get(5);
        // The key, stored url, package name, app name and rich info must all be non-empty,
        // otherwise nothing starts. Version and user app context are not checked.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url2) && !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(richInfo)) {
            startDownloadTask(context, url, packageName, url2, version, 517, false, appName, richInfo, userAppContext, listener);
        }
    }

    /**
     * Parses the APK file with PackageManager.getPackageArchiveInfo and returns its package name.
     * It returns null when the archive cannot be parsed or any exception occurs, so callers must
     * handle null.
     */
    public static String getApkPackageName(Context ctx, String apkPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, ctx, apkPath);
        }
        try {
            PackageInfo pkgInfo = ctx.getPackageManager().getPackageArchiveInfo(apkPath, 1);
            if (pkgInfo != null) {
                return pkgInfo.applicationInfo.packageName;
            }
            return null;
        } catch (Exception e) {
            SLog.e(e);
            return null;
        }
    }

    /**
     * Installed (771) and installed-with-update (773) give 0, even for a null item; otherwise a
     * null item gives 0. Incomplete (770) and downloading (774) ask FileDownloadManager2 for the
     * file's current progress, finished (772) gives 100, and every other code gives 0: for example
     * 775 returns 0 without touching the manager.
     */
    public static int getProgressForStatus(HotAppListItem item, int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, item, code);
        } else if (code == 771 || code == 773) {
            return 0;
        } else {
            if (item == null) {
                return 0;
            }
            // The value starts at 100 and is kept only when the code is 772; the codes that reach
            // the reset below get 0.
            int i = 100;
            if (code == 770) {
                return FileDownloadManager2.getInstance().getFileProgress(item.getId(), item.getApkName(), item.getUrl(), item.getVer(), item.getNotificationType());
            }
            if (code != 774) {
                if (code != 772) {
                    i = 0;
                }
                return i;
            }
            return FileDownloadManager2.getInstance().getFileProgress(item.getId(), item.getApkName(), item.getUrl(), item.getVer(), item.getNotificationType());
        }
    }

    /**
     * Opens the system installer for an APK and returns true once the activity is started, which
     * says nothing about whether the install succeeds. A missing file or any exception, such as no
     * activity to handle the intent, returns false after logging.
     */
    public static boolean installApk(Context ctx, String apkFullPath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, ctx, apkFullPath);
        }
        try {
            File f = new File(apkFullPath);
            if (!f.exists()) {
                return false;
            }
            // The file and its directories under the cache root are chmodded first so other
            // processes, such as the installer, can read an APK kept in this app's cache.
            chmodPathParents(apkFullPath);
            Intent intent = new Intent("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(1);
                Context globalApplication = AppUtil.getGlobalApplication();
                intent.setDataAndType(FileProvider.getUriForFile(globalApplication, StoragePaths.takePhotoFileProvider, new File(apkFullPath)), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apkFullPath)), "application/vnd.android.package-archive");
            }
            intent.addFlags(268435456);
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            SLog.e(e);
            return false;
        }
    }

    /**
     * Walks the decision chain in a fixed order: interception, already downloading, installed,
     * finished, network tip, then confirmation or queueing. The first branch that applies decides
     * the outcome.
     */
    public static void startDownloadTask(final Context context, final String id, final String apkName, final String url, final String ver, final int notiType, final boolean needShowConfirmDlg, final String hotApkName, @Nullable final String downloadRichInfo, @Nullable final String user_app_context, final DownloadStateListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, context, id, apkName, url, ver, Integer.valueOf(notiType), Boolean.valueOf(needShowConfirmDlg), hotApkName, downloadRichInfo, user_app_context, listener);
            return;
        }
        // AppLifecycleService may claim the APK link first; if it intercepts it, nothing else
        // happens here.
        Services.instance();
        AppLifecycleService appLifecycleService = Services.get(AppLifecycleService.class);
        if (appLifecycleService != null && appLifecycleService.interceptApkLink(context, new ApkLinkInfo(url, downloadRichInfo, true, apkName, hotApkName))) {
            return;
        }
        // A task the manager already reports as downloading is handed straight back to
        // addDownloadTask, skipping every check below.
        if (!FileDownloadManager2.getInstance().isDownloading(id, apkName, url, ver, notiType)) {
            // An app whose status is installed (771) is launched instead of downloaded.
            if (FileDownloadUtil.getApkStatus(id, apkName, ver) == 771) {
                FileDownloadUtil.launchApp(apkName);
                return;
            }
            // A finished file (772) goes to FileDownloadUtil.isApkVerified, and no new task is
            // queued.
            int downloadstatus = FileDownloadManager2.getInstance().checkDownloadStatus(id, apkName, url, ver, notiType, "", false, false, false);
            if (downloadstatus == 772) {
                FileDownloadUtil.isApkVerified(id, apkName, url, ver, notiType, "");
                return;
            }
            // Without a network, the status bar is collapsed and a tip is shown, but execution
            // continues, so the task may still be queued or the dialog shown.
            if (!NetworkAvailability.isNetworkAvailable(AppUtil.getGlobalApplication())) {
                FileDownloadUtil.collapseStatusBar(AppUtil.getGlobalApplication());
                ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getResources().getString(DownloadStringIds.stringAppName));
            }
            if (downloadstatus == 769 || downloadstatus == 770) {
                // The confirm dialog appears when not on Wi-Fi or when needShowConfirmDlg is
                // true. This check applies to fresh (769) or incomplete
                // (770) downloads only.
                if (NetStatusHelper.isWifi() && !needShowConfirmDlg) {
                    FileDownloadManager2.getInstance().addDownloadTask(id, apkName, url, ver, notiType, hotApkName, downloadRichInfo, user_app_context, listener, "", false, false, false);
                } else {
                    showDownloadConfirmDialog(context, notiType, id, url, apkName, hotApkName, ver, downloadRichInfo, user_app_context, listener);
                }
            } else {
                // Any other status, for example waiting (775) or error (776), is queued directly
                // without confirmation.
                FileDownloadManager2.getInstance().addDownloadTask(id, apkName, url, ver, notiType, hotApkName, downloadRichInfo, user_app_context, listener, "", false, false, false);
            }
        } else {
            FileDownloadManager2.getInstance().addDownloadTask(id, apkName, url, ver, notiType, hotApkName, downloadRichInfo, user_app_context, listener, "", false, false, false);
        }
    }

    /**
     * Looks up the registered HotAppListItem by id and, only when it exists and isllegalForAppType
     * returns true, starts it. The item's url, APK name, version and display name are passed on,
     * with no rich info or user app context; otherwise the call does nothing.
     */
    public static void downloadHotAppById(Context context, int notiType, String id, boolean needShowConfirmDlg, DownloadStateListener listener) {
        HotAppListItem appItem;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, context, Integer.valueOf(notiType), id, Boolean.valueOf(needShowConfirmDlg), listener);
            return;
        }
        HashMap<String, HotAppListItem> hashMap = hotAppItems;
        if (hashMap != null && (appItem = hashMap.get(id)) != null && appItem.isllegalForAppType()) {
            String fileUrl = appItem.getUrl();
            String fileName = appItem.getApkName();
            String showedName = appItem.getName();
            int liveId = notiType;
            String verCode = appItem.getVer();
            startDownloadTask(context, id, fileName, fileUrl, verCode, liveId, needShowConfirmDlg, showedName, null, null, listener);
        }
    }

    /**
     * 769 resets to 0 with the download theme, and 770 shows the pause theme at the given
     * progress. 771 and 773 reset to 0 with the open and update themes, 772 fills to 100 with the
     * install theme, 774 passes id and progress to the update-progress theme, 775 resets with the
     * wait theme and 776 shows the error theme. Any other code, such as 777, or a null bar leaves
     * the bar untouched.
     */
    public static void applyStatusTheme(int code, String id, int progress, TextProgressBar textProgressBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25290, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{Integer.valueOf(code), id, Integer.valueOf(progress), textProgressBar});
            return;
        }
        if (textProgressBar != null) {
            if (code != 769) {
                if (code != 770) {
                    if (code == 771) {
                        textProgressBar.setProgress(0);
                        textProgressBar.applyOpenTheme();
                        return;
                    } else if (code == 772) {
                        textProgressBar.setProgress(100);
                        textProgressBar.applyInstallTheme();
                        return;
                    } else if (code == 773) {
                        textProgressBar.setProgress(0);
                        textProgressBar.applyUpdateTheme();
                        return;
                    } else if (code == 774) {
                        textProgressBar.applyUpdateProgressTheme(id, progress);
                        return;
                    } else if (code == 775) {
                        textProgressBar.setProgress(0);
                        textProgressBar.applyWaitTheme();
                        return;
                    } else if (code != 776) {
                        return;
                    } else {
                        textProgressBar.applyErrorTheme(progress);
                        return;
                    }
                }
                textProgressBar.applyPauseTheme(progress);
                return;
            }
            textProgressBar.setProgress(0);
            textProgressBar.applyDownloadTheme();
        }
    }
}
