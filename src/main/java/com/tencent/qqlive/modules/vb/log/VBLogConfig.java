/*
 * Mutable settings read by VBLogImpl.init: the application, log directory, file prefix, debug flag
 * and async-write flag. Each setter returns this, so calls can be chained.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

public class VBLogConfig {
    public String logDir;
    public String filePrefix;
    public Application application;
    public boolean debug;
    /**
     * Defaults to false and has no chained setter, so it changes only through the public field;
     * VBLogImpl.init hands it to the logger's async-write switch.
     */
    public boolean asyncWrite = false;

    public Application getApplication() {
        return application;
    }

    public String getLogDir() {
        return logDir;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public boolean isAsyncWrite() {
        return asyncWrite;
    }

    public boolean isDebug() {
        return debug;
    }

    public VBLogConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public VBLogConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public VBLogConfig setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public VBLogConfig setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }

}
