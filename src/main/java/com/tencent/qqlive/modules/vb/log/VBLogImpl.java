/*
 * Adapts the logger library for the VB log service. init pushes the config into LoggerConfig and
 * schedules a delayed file check. The level methods forward to Logger.log with a level number:
 * verbose passes 0, debug 1, info 2, warn 3 and error 4. Config and context live in static fields,
 * so init must run before getLogZipDir is used. Format variants build their text with
 * formatMessage, and the error variants add stack traces through buildMessage.
 */
package com.tencent.qqlive.modules.vb.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.log.Logger;
import com.tencent.qqlive.log.LoggerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VBLogImpl {
    /**
     * Set by init; getLogZipDir dereferences it, so zipping fails before init.
     */
    public static Context appContext;
    /**
     * Null until init; the debug and verbose gates treat a null config as debug mode, so those
     * levels are written before init.
     */
    public static VBLogConfig config;
    public VBLogImpl() {
    }
    
    /**
     * One checker shared by the process; init gives it a directory and schedules its check.
     */
    public static final XlogFileChecker fileChecker = new XlogFileChecker();
    
    public static class SingletonHolder {
        public static VBLogImpl INSTANCE = new VBLogImpl();

        public static VBLogImpl getInstance() {
            return INSTANCE;
        }
    }
    
    public static VBLogImpl getInstance() {
        return SingletonHolder.getInstance();
    }
    
    public static void init(VBLogConfig vbLogConfig) {
        config = vbLogConfig;
        String logDir = vbLogConfig.getLogDir();
        // An empty directory is normalised to null before it reaches LoggerConfig.
        if (TextUtils.isEmpty(logDir)) {
            logDir = null;
        }
        appContext = vbLogConfig.getApplication();
        LoggerConfig.initLogger(vbLogConfig.getApplication(), logDir).setLogFilePrefix(vbLogConfig.getFilePrefix())
                .setWriteToLogcat(vbLogConfig.isDebug())
                .setDebug(vbLogConfig.isDebug());
        XlogFileChecker checker = fileChecker;
        // Reads the folder back from LoggerConfig, so this must follow initLogger; the checker
        // schedules nothing if the folder comes back empty.
        checker.setLogDir(getInstance().getLogFolderPath());
        checker.scheduleCheck();
        Logger.getInstance().setAsyncWrite(vbLogConfig.isAsyncWrite());
    }
    
    /**
     * A null or empty template yields an empty string. If String.format throws, the failure is
     * logged and the caller gets an empty string instead of an exception.
     */
    public final String formatMessage(String template, Object... args) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        try {
            return String.format(template, args);
        } catch (Throwable throwable) {
            // Example: template "id=%d" with args {"x"} throws, and the error logged reads the
            // template, then "x", with args joined by commas and null shown as "null".
            StringBuilder sb = new StringBuilder();
            sb.append("异常字符串模板:");
            sb.append(template).append("\n");
            sb.append("异常模板参数：");
            int length = args.length;
            for (int i = 0; i < length; i++) {
                if (args[i] != null) {
                    sb.append(args[i].toString());
                } else {
                    sb.append("null");
                }
                if (i < length - 1) {
                    sb.append(",");
                }
            }
            sb.append("\n");
            logErrorWithStack("VBLog", sb.toString(), throwable);
        }
        return "";
    }
    
    public void quitLogger() {
        Logger.getInstance().quit();
    }
    
    /**
     * Returns "" when both inputs are empty, only the stack trace when s is empty, only s when
     * throwable is null, and otherwise s, a newline, then the trace.
     */
    public String buildMessage(Throwable throwable, String s) {
        if (null == throwable && TextUtils.isEmpty(s)) {
            return "";
        } else if (TextUtils.isEmpty(s)) {
            return Log.getStackTraceString(throwable);
        } else if (null == throwable) {
            return s;
        }
        return s + "\n" + Log.getStackTraceString(throwable);
    }
    
    /**
     * Flushes the buffered log first so the package holds current entries, then writes a zip into
     * the zip directory and returns its absolute path. On any exception it returns null.
     */
    public String zipLogFiles() {
        String outFilePath = null;
        String logPath = getLogZipDir();
        File logPathDir = new File(logPath);
        if (!logPathDir.exists()) {
            logPathDir.mkdirs();
        }
        // 强制flush日志到文件中
        Logger.getInstance().syncFlush(0L);
        File outFile = null;
        FileOutputStream fileOutputStream = null;
        try {
            // The temp name starts with "log" and ends with ".zip", which is the pattern clearLogs
            // deletes.
            outFile = File.createTempFile("log", ".zip", logPathDir);
            fileOutputStream = new FileOutputStream(outFile);
            Logger.getInstance().packageLog(fileOutputStream, false, 0L, null);
            fileOutputStream.flush();
            if (null != outFile) {
                // 将zip文件的路径设置成outFilePath
                outFilePath = outFile.getAbsolutePath();
            }
        } catch (Exception e) {
            logErrorWithStack("VBLog", "日志zip文件打包失败", e);
            outFilePath = null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return outFilePath;
    }
    
    /**
     * Removes every file under the log folder, and in the zip directory only files named log*.zip,
     * so other files there are kept.
     */
    public void clearLogs() {
        String logPath = getLogFolderPath();
        if (logPath != null && logPath.length() > 0) {
            deleteRecursively(new File(logPath));
        }
        logPath = getLogZipDir();
        if (logPath != null && logPath.length() > 0) {
            File[] zips = new File(logPath).listFiles();
            if (zips != null) {
                for (File zip : zips) {
                    // Matches the names produced by File.createTempFile in zipLogFiles.
                    if (zip.isFile() && zip.getName().startsWith("log") && zip.getName().endsWith(".zip")) {
                        zip.delete();
                    }
                }
            }
        }
    }
    
    public boolean syncFlushLogs(long timeout) {
        return Logger.getInstance().syncFlush(timeout);
    }
    
    public void logDebugWithCaller(CallerInfo callerInfo, String msg) {
        // 只有在debug模式下才输出debug日志
        boolean debug = true;
        if (config != null) {
            debug = config.isDebug();
        }
        if (!debug) {
            return;
        }

        String[] info = CallerInfoUtils.getCallerInfo(callerInfo);
        // Writes at level 1.
        Logger.getInstance().log(info[0], info[1], info[2], msg, 1);
    }

    /**
     * 输出详细日志信息
     * @param key vb 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value vb 日志内容
     */
    public void logVerbose(String key, String value) {
        // 只有在debug模式下才输出verbose/debug日志
        boolean debug = true;
        // With debug off, verbose and debug output returns before reaching the logger.
        if (config != null) {
            debug = config.isDebug();
        }
        if (!debug) {
            return;
        }
        // A null first argument marks the plain key-based calls, in contrast to the caller-aware
        // ones.
        Logger.getInstance().log(null, key, value, 0);
    }

    /**
     * 输出调试信息
     * @param key vb 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value vb 日志内容
     */
    public void logDebug(String key, String value) {
        // 只有在debug模式下才输出verbose/debug日志
        boolean debug = true;
        if (config != null) {
            debug = config.isDebug();
        }
        if (!debug) {
            return;
        }
        Logger.getInstance().log(null, key, value, 1);
    }

    /**
     * 带调用方信息输出详细日志信息
     * @param value vb 日志内容
     */
    public void logVerboseWithCaller(CallerInfo callerInfo, String value) {
        // 只有在debug模式下才输出verbose/debug日志
        boolean debug = true;
        if (config != null) {
            debug = config.isDebug();
        }
        if (!debug) {
            return;
        }
        String[] info = CallerInfoUtils.getCallerInfo(callerInfo);
        Logger.getInstance().log(info[0], info[1], info[2], value, 0);
    }
    
    /**
     * Deletes plain files only; directories, the root included, remain in place.
     */
    public final void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            for (File aList : list) {
                deleteRecursively(aList);
            }
        } else {
            file.delete();
        }
    }

    /**
     * Warn, info and error calls are not gated by debug mode.
     */
    public void logWarnWithCaller(CallerInfo callerInfo, String msg) {
        String[] info = CallerInfoUtils.getCallerInfo(callerInfo);
        Logger.getInstance().log(info[0],info[1],info[2],msg,3);
    }

    /**
     * A null format drops the call. Formatting runs before logDebug checks debug mode, so the
     * message is built even when it is then discarded.
     */
    public void logDebugFormat(String key, String format, Object... args) {
        if (format == null) {
            return;
        }
        logDebug(key, formatMessage(format, args));
    }

    public void logWarnFormat(String key, String format, Object... args) {
        if (format == null) {
            return;
        }
        logWarn(key, formatMessage(format, args));
    }
    
    /**
     * Writes at level 4 with the three caller strings.
     */
    public void logErrorWithCaller(CallerInfo CallerInfo, String msg) {
        String[] info = CallerInfoUtils.getCallerInfo(CallerInfo);
        Logger.getInstance().log(info[0], info[1], info[2], msg, 4);
    }

    /**
     * 输出警告信息
     * @param key vb 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value  vb 日志内容
     */
    public void logWarn(String key, String value) {
        Logger.getInstance().log(null, key, value, 3);
    }

    /**
     * 输出错误信息
     * @param key vb 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value vb 日志内容
     */
    public void logError(String key, String value) {
        Logger.getInstance().log(null, key, value, 4);
    }

    /**
     * 输出错误信息，并记录异常堆栈
     * @param key vb 日志标识
     * @param value vb 日志内容
     */
    public void logErrorWithStack(String key, String value, Throwable throwable) {
        // The stack trace is merged into the message and logged at error level.
        logError(key, buildMessage(throwable, value));
    }

    /**
     * 输出错误信息，并记录异常堆栈
     * @param key vb 日志标识
     */
    public void logErrorThrowable(String key, Throwable throwable) {
        // With an empty message, only the stack trace is logged.
        logErrorWithStack(key, "", throwable);
    }
    
    public void logErrorFormat(String key, String format, Object... args) {
        if (format == null) {
            return;
        }
        logError(key, formatMessage(format, args));
    }
    
    /**
     * The path comes from LoggerConfig as resolved during init.
     */
    public String getLogFolderPath() {
        return LoggerConfig.getLogFolder();
    }
    
    /**
     * Below Android Q, with external storage mounted, this is a fixed logzip folder under the
     * external storage root. Otherwise, and on Q and later, it is the app's internal files
     * directory.
     */
    public final String getLogZipDir() {
        String logZipDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                logZipDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/qqlive/logzip";
            } else {
                logZipDir = appContext.getFilesDir().getAbsolutePath();
            }
        } else {
            logZipDir = appContext.getFilesDir().getAbsolutePath();
        }
        return logZipDir;
    }
    
    public void logVerboseFormat(String key, String format, Object... args) {
        if (format == null) {
            return;
        }
        logVerbose(key, formatMessage(format, args));
    }

    /**
     * Writes at level 2.
     */
    public void logInfoWithCaller(CallerInfo callerInfo, String msg) {
        String[] info = CallerInfoUtils.getCallerInfo(callerInfo);
        Logger.getInstance().log(info[0],info[1],info[2],msg,2);
    }
    /**
     * 输出信息日志
     * @param key vb 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value string 日志内容
     */
    public void logInfo(String key, String value) {
        Logger.getInstance().log(null, key, value, 2);
    }
    
    public void logInfoFormat(String key, String format, Object... args) {
        if (format == null) {
            return;
        }
        logInfo(key, formatMessage(format, args));
    }
}
