/*
 * Implements the log service interface by delegating each call to the shared VBLogImpl. Each
 * constructor runs VBLogInitializer.init with the default file prefix, so the first instance fixes
 * the debug mode and later instances reuse that setup. The no-argument constructor selects release
 * mode.
 */
package com.tencent.qqlive.modules.vb.log;

import com.tencent.raft.raftannotation.RServiceImpl;

@RServiceImpl(
        bindInterface = IVBLogService.class
)
public class VBLogService implements IVBLogService {
    private VBLogImpl mVBLog;
    private static final String DEFAULT_FILE_PREFIX = "QQLiveLog";

    public VBLogService() {
        // The directory argument does not reach VBLogImpl, because VBLogInitializer.init passes
        // null in its place.
        this("", false);
    }

    public VBLogService(String logDir, boolean debug) {
        VBLogInitializer.init(logDir, DEFAULT_FILE_PREFIX, debug);
        mVBLog = VBLogImpl.getInstance();
    }

    @Override
    public void d(CallerInfo caller, String message) {
        mVBLog.logDebugWithCaller(caller, message);
    }

    /**
     * Dropped when debug mode is off; this applies to d and v only.
     */
    @Override
    public void d(String key, String value) {
        mVBLog.logDebug(key, value);
    }

    @Override
    public void df(String key, String format, Object... objects) {
        mVBLog.logDebugFormat(key, format, objects);
    }

    @Override
    public void v(CallerInfo caller, String message) {
        mVBLog.logVerboseWithCaller(caller, message);
    }

    @Override
    public void v(String key, String value) {
        mVBLog.logVerbose(key, value);
    }

    @Override
    public void vf(String key, String format, Object... objects) {
        mVBLog.logVerboseFormat(key, format, objects);
    }

    @Override
    public void i(CallerInfo caller, String message) {
        mVBLog.logInfoWithCaller(caller, message);
    }

    /**
     * Written whatever the debug flag.
     */
    @Override
    public void i(String key, String value) {
        mVBLog.logInfo(key, value);
    }

    @Override
    public void iff(String key, String format, Object... objects) {
        mVBLog.logInfoFormat(key, format, objects);
    }

    @Override
    public void w(CallerInfo caller, String message) {
        mVBLog.logWarnWithCaller(caller, message);
    }

    @Override
    public void w(String key, String value) {
        mVBLog.logWarn(key, value);
    }

    @Override
    public void wf(String key, String format, Object... objects) {
        mVBLog.logWarnFormat(key, format, objects);
    }

    @Override
    public void e(CallerInfo caller, String message) {
        mVBLog.logErrorWithCaller(caller, message);
    }

    @Override
    public void e(String key, String value) {
        mVBLog.logError(key, value);
    }

    @Override
    public void e(String key, String value, Throwable throwable) {
        mVBLog.logErrorWithStack(key, value, throwable);
    }

    @Override
    public void e(String key, Throwable throwable) {
        // Logs the stack trace with an empty message.
        mVBLog.logErrorThrowable(key, throwable);
    }

    @Override
    public void ef(String key, String format, Object... objects) {
        mVBLog.logErrorFormat(key, format, objects);
    }

    @Override
    public boolean syncFlush(long timeoutTime) {
        // Returns the logger's flush result.
        return mVBLog.syncFlushLogs(timeoutTime);
    }

    @Override
    public String getLogFolderPath() {
        return mVBLog.getLogFolderPath();
    }

    @Override
    public String syncGetLogZipFilePath() {
        // Blocks while it flushes and packages, and returns null if packaging fails.
        return mVBLog.zipLogFiles();
    }

    @Override
    public void clear() {
        // Removes log files and log*.zip packages but keeps the directories.
        mVBLog.clearLogs();
    }

    @Override
    public void quit() {
        // Stops the shared logger; later calls still go through the same VBLogImpl.
        mVBLog.quitLogger();
    }
}
