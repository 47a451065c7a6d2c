package com.tencent.rmonitor.fd.dump;

/**
 * Hears the outcome of each fd dump and the end of a process's dumps.
 */
public interface FdDumpListener {

    void onDumpResult(int dumpType, FdLeakDumpResult dumpResult);

    void onDumpDone(int pid);
}
