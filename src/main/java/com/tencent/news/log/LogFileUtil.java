/*
 * Gathers the app's log files into a zip archive and reports the outcome through LogFileCallback.
 * recordAndCompressLog starts logcat recording on the UI pool and, after a 5000 ms delay, flushes
 * it and calls compressLogFileAsync. That method runs compressLogFile on the background pool,
 * which flushes Xlog, lists the files for a LogConfig and passes them to zipLogFiles. The static
 * compressedLogPath is shared state: zipLogFiles sets it to the final archive path, and
 * getCompressedLogFile reads it. After every background compression, cleanUp removes the legacy
 * log directory if no Xlog instance uses it.
 */
package com.tencent.news.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.internal.LogcatCleaner;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.log.LogConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

public class LogFileUtil {

    /**
     * Stays null until zipLogFiles finishes with a non-null callback. While it is empty,
     * getCompressedLogFile falls back to compressLog.zip in the log directory.
     */
    public static String compressedLogPath;

    /**
     * onNoLogFiles is called for a null or empty file list, onCompressed after the archive is
     * named, and onCompressError when the background task catches an exception. None is called
     * when the oversize action runs.
     */
    public interface LogFileCallback {
        void onCompressError();

        void onCompressed();

        void onNoLogFiles();
    }

    public static void cleanUp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            return;
        }
        // Called from the finally of the background compression task, so it runs after both
        // success and failure.
        cleanLogFiles();
    }

    public static String getLogDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10);
        }
        return StoragePaths.logPath;
    }

    public static File getCompressedLogFile() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 9);
        if (redirector != null) {
            return (File) redirector.redirect((short) 9);
        }
        // Returns the path recorded by the last zipLogFiles run, otherwise the default
        // compressLog.zip under the log directory; the file is not checked for existence.
        return !TextUtils.isEmpty(compressedLogPath) ? new File(compressedLogPath) : new File(getLogDir() + "compressLog.zip");
    }

    // Returns true when the archive exceeds maxSizeMb and the oversize action was run instead.
    public static boolean zipLogFiles(String dir, List<File> list, int maxSizeMb, @Nullable Action0 action0, boolean showToast, LogFileCallback logFileCallback) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, dir, list, Integer.valueOf(maxSizeMb), action0, Boolean.valueOf(showToast), logFileCallback);
        }
        // With no files, no archive is written and the callback, if present, gets onNoLogFiles.
        if (list == null || list.size() <= 0) {
            if (logFileCallback != null) {
                logFileCallback.onNoLogFiles();
                return false;
            }
            return false;
        }
        File compressFiles = FileUtil2.archiveFiles(list.toArray(new File[list.size()]), new File(dir + "compressLog.zip"), false);
        // The limit is computed in int arithmetic: 10 gives 10485760 bytes, but values of 2048 or
        // more overflow int before the comparison with the long length.
        if (compressFiles.length() > maxSizeMb * 1024 * 1024) {
            String formatMegabytesInt = StringUtil.formatMegabytesInt(compressFiles.length(), 0);
            // An action replaces all further work: no rename, no callback, and true is returned.
            // Without an action, an oversized archive is still renamed and reported, optionally
            // after a toast.
            if (action0 != null) {
                action0.call();
                return true;
            } else if (showToast) {
                // The toast shows the size formatted to whole megabytes.
                ToastHelper2.getInstance().showSafe("日志大小：" + formatMegabytesInt + ", 日志大小超过10M");
            }
        }
        // The time pattern uses dots in place of colons, giving names of the form
        // qqnews-yyyy-MM-dd HH.mm.ss.zip. Locale.CHINA fixes the formatting regardless of the
        // device locale.
        String fileName = "qqnews-" + new SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.CHINA).format(new Date()) + ".zip";
        // Without a callback, the archive keeps the name compressLog.zip and compressedLogPath is
        // left unchanged.
        if (logFileCallback != null) {
            // If the rename fails, the archive keeps the name compressLog.zip and
            // compressedLogPath points at it, so onCompressed refers to the fresh archive.
            if (compressFiles.renameTo(new File(dir + fileName))) {
                compressedLogPath = dir + fileName;
            } else {
                compressedLogPath = compressFiles.getPath();
            }
            logFileCallback.onCompressed();
            LogUtils.flushLogs();
        }
        return false;
    }

    public static void compressLogFileAsync(final LogFileCallback logFileCallback, final int maxSizeMb, final boolean showToast, final LogConfig logConfig, final @Nullable Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, logFileCallback, Integer.valueOf(maxSizeMb), Boolean.valueOf(showToast), logConfig, action0);
        } else {
            // The anonymous task captures the final parameters; its initializer block only
            // forwards them to a redirector when one exists.
            TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("LogFileUtil#compressLogFile") {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36787, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, "LogFileUtil#compressLogFile", logConfig, Integer.valueOf(maxSizeMb), action0, Boolean.valueOf(showToast), logFileCallback);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36787, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Any exception from compression, including IOException, becomes
                    // onCompressError with the exception itself dropped; with a null callback, the
                    // failure passes silently.
                    try {
                        LogFileUtil.compressLogFile(logConfig, maxSizeMb, action0, showToast, logFileCallback);
                    } catch (Exception e) {
                        if (logFileCallback != null) {
                            logFileCallback.onCompressError();
                        }
                    } finally {
                        LogFileUtil.cleanUp();
                    }
                }
            });
        }
    }

    public static String compressLogFile(LogConfig logConfig, int maxSizeMb, @Nullable Action0 action0, boolean showToast, LogFileCallback logFileCallback) throws IOException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, logConfig, Integer.valueOf(maxSizeMb), action0, Boolean.valueOf(showToast), logFileCallback);
        }
        // Xlog is flushed before the file list is taken, so that buffered entries can reach the
        // files being archived.
        XlogWrapper.flush(true);
        String logDir = getLogDir();
        // zipLogFiles' result is ignored: the log directory is returned even when the oversize
        // action ran or there were no files.
        zipLogFiles(logDir, LogUtils.getLogFiles(logConfig), maxSizeMb, action0, showToast, logFileCallback);
        return logDir;
    }

    public static void cleanLogFiles() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            return;
        }
        // The legacy directory is deleted only when no XlogWrapper instance is registered for it,
        // so a directory still in use is left in place.
        if (!XlogWrapper.hasInstance(StoragePaths.legacyLogDir)) {
            File file = new File(StoragePaths.legacyLogDir);
            if (file.exists()) {
                FileUtil2.deleteRecursively(file, true);
            }
        }
    }

    // Records logcat for five seconds, then compresses the collected logs.
    public static void recordAndCompressLog(final LogFileCallback logFileCallback, final int maxSizeMb, final boolean showToast, final LogConfig logConfig, final @Nullable Action0 action0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36789, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, logFileCallback, Integer.valueOf(maxSizeMb), Boolean.valueOf(showToast), logConfig, action0);
        } else {
            // Recording starts on the UI pool, while the stop task below is scheduled
            // independently on TaskBridge's dispatcher. The two are linked only by the 5000 ms
            // delay.
            TaskDispatcher.postToUiPool(new NamedPriorityTask("startRecordLogcat") {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36785, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, "startRecordLogcat");
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36785, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                    } else {
                        LogcatCleaner.recordEvent(Integer.MAX_VALUE);
                    }
                }
            });
            TaskBridge.getDispatcher().postDelayed(new NamedPriorityTask("stopRecordLogcat") {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36786, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, "stopRecordLogcat", logFileCallback, Integer.valueOf(maxSizeMb), Boolean.valueOf(showToast), logConfig, action0);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(36786, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    // Logcat output is flushed before compression starts, so the recording is
                    // written out before the files are gathered.
                    LogcatCleaner.flushLogcat();
                    LogFileUtil.compressLogFileAsync(logFileCallback, maxSizeMb, showToast, logConfig, action0);
                }
            }, 5000L);
        }
    }
}
