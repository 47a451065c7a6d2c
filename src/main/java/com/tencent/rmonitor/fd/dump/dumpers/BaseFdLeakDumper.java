/*
 * Template for fd-leak dumpers: dump checks the target path, hands valid paths to the subclass's
 * dumpOpenStacks, and stamps the elapsed time on whichever result comes back. The helper methods
 * build success and failure results tagged with the subclass's getType.
 */
package com.tencent.rmonitor.fd.dump.dumpers;

import android.os.SystemClock;

import com.tencent.rmonitor.common.util.FileUtil;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;
import com.tencent.rmonitor.fd.dump.FdLeakDumper;
import com.tencent.rmonitor.fd.utils.FdLeakLogger;

import java.io.File;

public abstract class BaseFdLeakDumper implements FdLeakDumper {
    private static final String TAG = "RMonitor_FdLeak_BaseFdLeakDumper";

    @Override
    public FdLeakDumpResult dump(String baseFileName) {
        long start = SystemClock.uptimeMillis();
        FdLeakDumpResult result;
        if (!isValidPath(baseFileName)) {
            FdLeakLogger.error(TAG, "dump failed due to invalid file path");
            // An invalid path becomes failure code 3, with the path itself as the reason; the
            // duration is still recorded below.
            result = failureWithReason(3, baseFileName);
        } else {
            result = dumpOpenStacks(baseFileName);
        }
        long now = SystemClock.uptimeMillis();
        // This runs for both branches, so dumpOpenStacks must never return null. Uptime is the
        // elapsed-time base here.
        result.setDumpDurationMillis(now - start);
        return result;
    }

    public abstract FdLeakDumpResult dumpOpenStacks(String baseFileName);

    // An existing path must be a regular file; a missing one has to be creatable.
    public final boolean isValidPath(String baseFileName) {
        File file = new File(baseFileName);
        if (file.exists()) {
            return file.isFile();
        }
        // Validating a missing path calls createFile, so this check can create the file.
        return FileUtil.createFile(baseFileName);
    }

    public FdLeakDumpResult failureWithCode(int code) {
        return FdLeakDumpResult.failure(getType(), code);
    }

    public FdLeakDumpResult failureWithReason(int code, String reason) {
        return FdLeakDumpResult.failure(getType(), code, reason);
    }

    public FdLeakDumpResult createResult(String filePath, Object content) {
        return new FdLeakDumpResult(getType(), filePath, content);
    }
}
