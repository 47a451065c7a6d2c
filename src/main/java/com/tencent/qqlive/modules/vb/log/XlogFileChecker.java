/*
 * Checks once, 30 seconds after scheduling, whether the log writer produced files, and reports one
 * state through VBLogReporter. The check runs on the main looper's handler. It reports xlog_err if
 * the logger flags an exception. It reports exist_modified as soon as an .xlog or .mmap file
 * changed within a day, exist if all such files are older, and no_exist otherwise.
 */
package com.tencent.qqlive.modules.vb.log;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qqlive.log.Logger;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class XlogFileChecker {
    public Handler handler;
    public String logDir;
    private final AtomicInteger checkCount = new AtomicInteger(0);

    public XlogFileChecker() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void scheduleCheck() {
        // With no directory set, nothing is scheduled, so setLogDir must be called first.
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLogFiles();
            }
        }, 30000);
    }

    public void checkLogFiles() {
        boolean xlogException = Logger.getInstance().isXLogException();
        if(xlogException) {
            VBLogReporter.reportFileState(VBLogReporter.XLOG_ERR);
            return;
        }
        File logDirFile = new File(logDir);
        // A path that is a plain file ends the check without any report.
        if (logDirFile.isFile()) {
            return;
        }
        // listFiles returns null for a missing directory, which is reported as no_exist.
        File[] fileList = logDirFile.listFiles();
        if (null != fileList && fileList.length > 0) {
            boolean hasFile = false;
            for (File file : fileList) {
                String name = file.getName();
                boolean isXlogFile = name.endsWith(".xlog");
                // ".mmap" can appear anywhere in the name, so for example "a.mmap3" counts.
                boolean isMmapFile = name.contains(".mmap");
                boolean isRecent = isRecentlyModified(file);

                if (isXlogFile || isMmapFile) {
                    hasFile = true;
                }
                if (!isXlogFile && !isMmapFile) {
                    continue;
                }
                if (isRecent) {
                    VBLogReporter.reportFileState(VBLogReporter.EXIST_MODIFIED);
                    return;
                }
            }
            if (hasFile) {
                VBLogReporter.reportFileState(VBLogReporter.EXIST);
            } else {
                VBLogReporter.reportFileState(VBLogReporter.NO_EXIST);
            }
        } else {
            VBLogReporter.reportFileState(VBLogReporter.NO_EXIST);
        }
    }

    
    public boolean isRecentlyModified(File file) {
        if (file == null) {
            return false;
        }
        // 86400000 ms is 24 hours, so a file modified 2 hours ago counts as recent and one
        // modified 30 hours ago does not.
        return System.currentTimeMillis() - file.lastModified() < 86400000L;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }
}
