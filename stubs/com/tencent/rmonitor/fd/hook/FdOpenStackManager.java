package com.tencent.rmonitor.fd.hook;

/**
 * Stand-in for RMonitor's native fd-open hook, which records the stack of each open call. The
 * native library is not in this build, so no stack is recorded and no dump is written.
 */
public class FdOpenStackManager {

    public static boolean dumpToFile(String path) {
        return false;
    }
}
