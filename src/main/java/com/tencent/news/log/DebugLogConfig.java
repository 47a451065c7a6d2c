/*
 * Gates and writes video-debug log lines into a mars logger kept in the directory getLogDir
 * returns. Loading the class builds the level checker, then the mars handle, then the text writer.
 * log filters each line through isLogEnabled. That turns every level on when the video log service
 * reports its switch on, or when the upload-all switch in the "sp_config" preferences is set;
 * otherwise only "w" and "e" pass. The upload-all switch and the click timestamp both live in
 * those preferences, and outside debug mode getUploadAllDebug clears the switch a day after the
 * click. Each method except setConsoleLogEnabled first asks PatchRedirectCenter for a redirector
 * and, when one is returned, hands the call to it instead of running the body.
 */
package com.tencent.news.log;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.internal.TextLogFormatter;
import com.tencent.news.mars.DefaultLogLevelChecker;
import com.tencent.news.mars.LogLevelChecker;
import com.tencent.news.mars.XlogWrapper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.VideoLogService;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.StoragePaths;

import org.jetbrains.annotations.NotNull;

/**
 * 用于视频上传下载问题处理的类
 */
public class DebugLogConfig {

    public static final LogLevelChecker config;
    public static final XlogWrapper logHandle;
    /**
     * Not final: init replaces it, and log calls init again while it is still null and the mars
     * handle cannot be written to.
     */
    public static TextLogFormatter logger;

    static {
        // With a redirector present, both final fields are set to null and init is not run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            config = null;
            logHandle = null;
        } else {
            config = new DefaultLogLevelChecker();

            // init reads logHandle, so it must run after logHandle is assigned; the handle and the
            // writer get the same directory from getLogDir.
            String logDir = getLogDir();
            logHandle = MarsLogHelper.createMarsLogger(logDir);
            init(logDir);
        }
    }

    @NotNull
    public static String getLogDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2);
        }

        return StoragePaths.getDefaultPath();
    }

    public static void init(String logDir) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, logDir);
            return;
        }

        logger = MarsLogHelper.createInternalWriter(logHandle, logDir);
        MarsLogHelper.setInternalLogLevel(logger, 2, true);
    }

    public static void setUploadAllDebug(boolean value) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{value});
            return;
        }

        // commit writes synchronously on the calling thread, unlike the apply used for the click
        // timestamp.
        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("sp_config", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("uploadlog4video_debug_is_all", value);
        editor.commit();
    }

    public static Boolean getUploadAllDebug() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }

        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("sp_config", 0);
        boolean ret = sharedPreferences.getBoolean("uploadlog4video_debug_is_all", false);
        // The limit is 1000 * 60 * 60 * 24 = 86,400,000 ms, measured from the stored click
        // timestamp. With a stamp of 1,000 and a current time of 86,401,001, the difference is
        // 86,400,001, so the switch is reset. A stamp of 0 (never stored) keeps the switch on with
        // no limit, and debug builds are never reset.
        if (ret && !AppUtil.isDebugMode() && getClickTimestamp() > 0 && System.currentTimeMillis() - getClickTimestamp() > 1000 * 60 * 60 * 24) {
            // 非调试版本中，开关开启一天后失效。
            setUploadAllDebug(false);
            setDebugLogEnabled(false);
            setVideoLogEnabled(false);

            ret = false;
        }

        return ret;
    }

    public static void setClickTimestamp(String timestamp) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, timestamp);
            return;
        }

        // Long.valueOf throws NumberFormatException on null or non-numeric text; the exception is
        // swallowed and 0 remains, so such input stores nothing. Zero and negative values are
        // dropped by the check below too, which keeps 0 meaning "no timestamp" for
        // getUploadAllDebug.
        long utcTime = 0;
        try {
            utcTime = Long.valueOf(timestamp);
        } catch (Exception ignored) {
        }

        if (utcTime > 0) {
            SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("sp_config", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply writes to disk in the background, but getClickTimestamp sees the new value at
            // once through the in-memory preferences.
            editor.putLong("sp_key_click_timestamp", utcTime);
            editor.apply();
        }
    }

    public static long getClickTimestamp() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 11);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 11);
        }

        SharedPreferences sharedPreferences = AppUtil.getSharedPreferences("sp_config", 0);
        // 0 means no timestamp was stored, and that turns off the one-day expiry in
        // getUploadAllDebug.
        return sharedPreferences.getLong("sp_key_click_timestamp", 0);
    }

    public static void setVideoLogEnabled(boolean value) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{value});
        }
    }

    public static void setDebugLogEnabled(boolean isEnabled) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{isEnabled});
        }
    }

    /**
     * Reaching the second check calls getUploadAllDebug, which may clear the stored switches as a
     * side effect. Level matching is exact and case-sensitive, so "W" or "E" return false unless
     * one of the switches is on.
     */
    public static boolean isLogEnabled(String level) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 17);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 17, level);
        }

        // 打开了视频日志开关，则所有日志打开。
        VideoLogService videoLogService = Services.call(VideoLogService.class);
        if (videoLogService != null && videoLogService.isVideoLogEnabled()) {
            return true;
        }

        // 打开了uploadAll开关，则所有日志打开。
        if (getUploadAllDebug()) {
            return true;
        }

        // 普通情况，只打开warning和error级别日志。
        return ("w".equals(level) || "e".equals(level));
    }

    public static void log(boolean isReport, String levelIndex, String tag, String message) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14825, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{isReport, levelIndex, tag, message});
            return;
        }

        // A null or empty level, tag or message drops the line before any level check.
        if (TextUtils.isEmpty(levelIndex) || TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }

        if (!isLogEnabled(levelIndex)) {
            // 不需要输出的日志类型。
            return;
        }

        if (AppUtil.isDebugMode()) {
            getUploadAllDebug();
        }

        // writing to mars file
        if (!MarsLogHelper.canWriteToMars(logHandle) && logger == null) {
            // The writer is rebuilt only when the mars handle cannot be written to and no writer
            // exists yet; an existing writer is reused.
            init(getLogDir());
        }
        // isReport goes in the slot that LogFacade and WarnLogger fill with their isDuplicate
        // flag; the throwable is always null on this path.
        MarsLogHelper.writeLogEntry(logHandle, logger, tag, message, null, isReport, levelIndex, config);
    }

    /**
     * Switches the mars log's console output (XlogWrapper opens the log with it off).
     */
    public static void setConsoleLogEnabled(boolean enabled) {
        com.tencent.mars.xlog.QNLog.setConsoleLogOpen(enabled);
    }
}
