/*
 * Shares the app's log files from an Activity. Each share method checks its target, shows a
 * progress dialog and asks LogFileUtil to compress logs asynchronously, passing a
 * LogCompressCallback that routes the result back here. shareToQQ and shareToWeWork force
 * compression with a default config and no fallback action. shareToWeixin attaches a
 * ShareRetryAction that can lead to a filter prompt and then to a still-too-big warning. The
 * progress, filter and warning dialogs are kept in fields so they can be reused or dismissed, and
 * each method declared here first consults a redirector and skips its body when one is returned.
 */
package com.tencent.news.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.Ids;
import com.tencent.news.Layouts;
import com.tencent.news.log.LogFileUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.share.content.LogFileShareObj;
import com.tencent.news.share.entry.WeixinShareEntry;
import com.tencent.news.share.entry.WorkWxShareEntry;
import com.tencent.news.share.entry.WorkWxShareHandler;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.utils.CodeConfirmHelper;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.log.LogConfig;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import kotlin.Unit;
import rx.functions.Action0;

public class LogSharePresenter {
    /**
     * The host activity: dialogs are built on it and shares start activities from it. The warning
     * and filter dialogs are not shown when it is null or finishing.
     */
    public Activity activity;
    /**
     * The last warning shown by showStillTooBigDialog, kept so dismissDialogs can close it.
     */
    public AlertDialog stillTooBigDialog;
    /**
     * Created once by showProgress and reused for every later share; dismissProgress tolerates it
     * being null.
     */
    public ProgressDialog progressDialog;
    /**
     * The last prompt built by showFilterConfirmDialog, closed by dismissDialogs.
     */
    public AlertDialog filterConfirmDialog;

    public LogSharePresenter(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
            return;
        }
        this.activity = activity;
    }

    /**
     * Posts showStillTooBigDialog through TaskBridge instead of showing it directly inside the
     * action call.
     */
    private void postStillTooBigDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        TaskBridge.getInstance().post(this::showStillTooBigDialog);
    }

    /**
     * Positive-button handler of the copy dialog. It copies the shown code to the clipboard;
     * dialog and which are not used.
     */
    public static void onCopyClick(String content, DialogInterface dialog, int which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, content, dialog, which);
            return;
        }
        DeviceInfo2.copyToClipboard(content);
    }

    /**
     * Invoked through the lambda given to CodeConfirmHelper in showConfirmCode. It opens the copy
     * dialog with the same code and returns Unit.INSTANCE as the lambda's result.
     */
    private Unit onCodeConfirmed(int code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 22);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 22, this, code);
        }
        showCopyDialog(String.valueOf(code));
        return Unit.INSTANCE;
    }

    /**
     * The static access methods are forwarders used by the anonymous classes and helper classes.
     * Each checks its own redirector id and then delegates to the matching instance method or
     * field.
     */
    public static Activity accessActivity(LogSharePresenter sharePresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 24);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 24, sharePresenter);
        }
        return sharePresenter.activity;
    }

    /**
     * Negative-button handler of the copy dialog; it only closes the dialog.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, dialog, which);
            return;
        }
        dialog.dismiss();
    }

    public static void accessShowProgress(LogSharePresenter sharePresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, sharePresenter);
            return;
        }
        sharePresenter.showProgress();
    }

    public static void accessCompress(LogSharePresenter sharePresenter, Runnable runnable, boolean forceCompress, LogConfig config, Action0 sub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, sharePresenter, runnable, Boolean.valueOf(forceCompress), config, sub);
            return;
        }
        sharePresenter.compress(runnable, forceCompress, config, sub);
    }

    public static void accessDismissProgress(LogSharePresenter sharePresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, sharePresenter);
            return;
        }
        sharePresenter.dismissProgress();
    }

    public static void accessOnCompressFailed(LogSharePresenter sharePresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, sharePresenter);
            return;
        }
        sharePresenter.onCompressFailed();
    }

    public static void accessOnNoLog(LogSharePresenter sharePresenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, sharePresenter);
            return;
        }
        sharePresenter.onNoLog();
    }

    /**
     * Closes the filter prompt and the still-too-big warning if they were ever created; the
     * progress dialog is left to dismissProgress. The fields keep their references after
     * dismissal.
     */
    public void dismissDialogs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        AlertDialog alertDialog = this.filterConfirmDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        AlertDialog alertDialog2 = this.stillTooBigDialog;
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
        }
    }

    /**
     * Shares the archive by an explicit SEND intent. Any Throwable raised while building or
     * starting the intent is caught and dropped.
     */
    public void shareToQQ() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Unlike the other share methods, no toast is shown when ShareUtil reports this target
        // unavailable; the method simply returns.
        if (!ShareUtil.isQQShareAvailable()) {
            return;
        }
        showProgress();
        // compressAndRun forces compression with a default config and a null fallback, so no retry
        // or filter prompt is attached on this path.
        compressAndRun(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15265, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LogSharePresenter.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15265, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                try {
                    // This runs after LogCompressRunnable has dismissed the progress dialog, and
                    // it reads the archive that LogFileUtil reports as compressed.
                    File logFile = LogFileUtil.getCompressedLogFile();
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The explicit component sends the file directly to that package's
                    // JumpActivity rather than offering a chooser.
                    intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(LogSharePresenter.accessActivity(LogSharePresenter.this), StoragePaths.takePhotoFileProvider, logFile));
                    } else {
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(logFile));
                    }
                    // A wildcard MIME type is declared, so the receiving activity decides how to
                    // handle the archive.
                    intent.setType("*/*");
                    LogSharePresenter.accessActivity(LogSharePresenter.this).startActivity(intent);
                } catch (Throwable e) {
                }
            }
        });
    }

    public void shareToWeWork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Stops with a not-installed toast when WorkWxShareHandler reports the client missing,
        // before any progress dialog appears.
        if (!WorkWxShareHandler.isWeWorkInstalled()) {
            ToastHelper2.getInstance().showDefault("对不起，您尚未安装企业微信客户端");
            return;
        }
        showProgress();
        compressAndRun(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15264, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LogSharePresenter.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15264, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                File logFile = LogFileUtil.getCompressedLogFile();
                // The title and the description are both the fixed text "分享logFile.rar" ("Share
                // logFile.rar"), whatever the archive file is called.
                LogFileShareObj shareObj = new LogFileShareObj("分享logFile.rar", "分享logFile.rar", logFile);
                WorkWxShareEntry.share(LogSharePresenter.accessActivity(LogSharePresenter.this), shareObj);
            }
        });
    }

    public void shareToWeixin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Stops with a not-installed toast when WxApiHolder reports the client missing, before
        // progress or compression starts.
        if (!WxApiHolder.isWxInstalled()) {
            ToastHelper2.getInstance().showDefault("对不起，您尚未安装微信客户端");
            return;
        }
        showProgress();
        // Records "share" as the scheme origin and flushes LogUtils before compression starts, so
        // the archive is built after the flush.
        SchemeFromHolder.setSchemeFrom("share");
        LogUtils.flushLogs();
        Runnable shareRunnable = new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15260, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LogSharePresenter.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15260, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                File logFile = LogFileUtil.getCompressedLogFile();
                // The shared name is "qqnews-", then the current time formatted as yyyy-MM-dd
                // HH.mm.ss with Locale.CHINA, then ".zip". The time part uses dots rather than
                // colons.
                String content = "qqnews-" + new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.CHINA).format(new Date()) + ".zip";
                LogFileShareObj shareObj = new LogFileShareObj(content, "上传log.rar", logFile);
                WeixinShareEntry.shareToFriend(LogSharePresenter.accessActivity(LogSharePresenter.this), shareObj, null);
            }
        };
        // This builds the fallback chain. The retry action wraps this runnable together with the
        // still-too-big action. If the compressor calls the retry action, the user is asked to
        // retry with filtered logs, and that retry passes the still-too-big action as its own
        // fallback. A second call therefore shows the final warning instead of asking again.
        Action0 retryAction = createRetryAction(shareRunnable, createStillTooBigAction());
        // forceCompress is false here, unlike in compressAndRun, and the first attempt uses a
        // fresh LogConfig on which no skip setter has been called.
        compress(shareRunnable, false, new LogConfig(), retryAction);
    }

    public final void showCopyDialog(final String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, content);
            return;
        }
        // The custom title view shows the code itself. The copy and cancel buttons go through the
        // static handlers, so they also pass their redirector checks.
        View llView = LayoutInflater.from(activity).inflate(Layouts.copy_dialog_title, null);
        ((TextView) llView.findViewById(Ids.dialog_title)).setText(content);
        DialogBuilder.createDialogBuilder(activity).setCustomTitle(llView).setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogSharePresenter.onCopyClick(content, dialog, which);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogSharePresenter.onCancelClick(dialog, which);
            }
        }).show();
    }

    public final void showProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // The dialog is built lazily once and reused by later calls; it is indeterminate and
        // cancelable by the user. Its message reads "Uploading logs, please wait...".
        if (progressDialog == null) {
            Activity activity = this.activity;
            int theme = ResourceIdSubset.progress_dialog;
            (progressDialog = new ReportProgressDialog(activity, theme)).setMessage("正在上传日志，请稍候...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
        }
        progressDialog.show();
    }

    public final void compressAndRun(Runnable unGzipRunnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, unGzipRunnable);
            return;
        }
        // Forced compression with a default config and a null fallback; shareToQQ and
        // shareToWeWork use it.
        compress(unGzipRunnable, true, new LogConfig(), null);
    }

    public final void compress(Runnable runnable, boolean forceCompress, LogConfig config, Action0 sub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, runnable, Boolean.valueOf(forceCompress), config, sub);
            return;
        }
        // Each request gets a new LogCompressCallback that ties this presenter to the runnable.
        // The 10, the flag, the config and the possibly null sub action are passed to LogFileUtil
        // unchanged.
        LogFileUtil.compressLogFileAsync(new LogCompressCallback(this, runnable), 10, forceCompress, config, sub);
    }

    public final void dismissProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // The null check covers the case where no progress dialog was ever created.
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public Action0 createStillTooBigAction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 5);
        if (redirector != null) {
            return (Action0) redirector.redirect((short) 5, this);
        }
        LogSharePresenter presenter = this;
        // The lambda captures this presenter, and calling it only posts the warning dialog; it
        // does not show the dialog inline.
        return () -> presenter.postStillTooBigDialog();
    }

    public void showStillTooBigDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        Activity activity = this.activity;
        // Nothing is shown when the activity is null or finishing, since a dialog on a finishing
        // activity can fail to attach. Otherwise progress is closed first and a warning is shown
        // saying the logs are still too large and pointing the user to the shareToQQ path.
        if (activity != null && !activity.isFinishing()) {
            dismissProgress();
            this.stillTooBigDialog = DialogBuilder.createDialogBuilder(this.activity).setTitle("温馨提示").setMessage("日志文件仍然过大，请使用QQ进行分享").setPositiveButton("确定", null).show();
        }
    }

    /**
     * Shows a random code through CodeConfirmHelper; on confirmation the same code is offered in a
     * copy dialog.
     */
    public void showConfirmCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // four-digit code between 1000 and 9999
        int code = new Random().nextInt(9000) + 1000;
        LogSharePresenter presenter = this;
        // The lambda passes onCodeConfirmed the same value that is handed to the helper as a
        // string, so the copy dialog shows the code the helper displayed.
        new CodeConfirmHelper().show(() -> presenter.onCodeConfirmed(code), String.valueOf(code), activity);
    }

    public Action0 createRetryAction(Runnable runnable, Action0 sub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 3);
        if (redirector != null) {
            return (Action0) redirector.redirect((short) 3, this, runnable, sub);
        }
        // The retry action stores the runnable and sub. When called, it posts a ShareRetryRunnable
        // that reopens this presenter's filter prompt with them.
        return new ShareRetryAction(this, runnable, sub);
    }

    // Asks whether to share again with part of the log files filtered out.
    public void showFilterConfirmDialog(Runnable runnable, Action0 sub) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, runnable, sub);
            return;
        }
        Activity activity = this.activity;
        // Same guard as showStillTooBigDialog, and progress is closed before the prompt appears.
        // The cancel button has no listener, so cancelling only closes the dialog and starts no
        // further step.
        if (activity != null && !activity.isFinishing()) {
            dismissProgress();
            this.filterConfirmDialog = DialogBuilder.createDialogBuilder(this.activity).setTitle("温馨提示").setMessage("日志文件过大，继续分享会过滤部分文件，是否继续？").setNegativeButton("取消分享", null).setPositiveButton("继续分享", new DialogInterface.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15263, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, LogSharePresenter.this, runnable, sub);
                    }
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15263, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, dialog, which);
                        return;
                    }
                    // Continuing shows progress again and recompresses with old, large, crash and
                    // extra logs skipped and forceCompress false. sub becomes the new fallback,
                    // which is the still-too-big action when the flow started from shareToWeixin.
                    LogSharePresenter.accessShowProgress(LogSharePresenter.this);
                    LogConfig config = new LogConfig();
                    config.setSkipOldLogs(true);
                    config.setSkipLargeLogs(true);
                    config.setSkipCrashLogs(true);
                    config.setSkipExtraLogs(true);
                    LogSharePresenter.accessCompress(LogSharePresenter.this, runnable, false, config, sub);
                }
            }).show();
        }
    }

    public final void onNoLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The toast and the progress dismissal are posted through TaskBridge rather than run
        // inside the compressor's callback; the toast reads "No logs to share".
        TaskBridge.getInstance().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15269, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LogSharePresenter.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15269, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showDefault("无日志可共享");
                LogSharePresenter.accessDismissProgress(LogSharePresenter.this);
            }
        });
    }

    public final void onCompressFailed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15270, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Same posting pattern as onNoLog, with the toast "Log file compression failed" followed
        // by dismissal of the progress dialog.
        TaskBridge.getInstance().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15268, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LogSharePresenter.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15268, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showDefault("log文件压缩失败");
                LogSharePresenter.accessDismissProgress(LogSharePresenter.this);
            }
        });
    }
}
