package com.tencent.qqlive.modules.vb.threadservice.export;

import android.os.Process;

/**
 * The priority that the threads of a pool run at; {@link #getThreadPriority()} is the value given to
 * {@link Process#setThreadPriority(int)}.
 */
public enum VBThreadPriority {
    THREAD_PRIORITY_DEFAULT(Process.THREAD_PRIORITY_DEFAULT);

    private final int threadPriority;

    VBThreadPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    public int getThreadPriority() {
        return threadPriority;
    }
}
