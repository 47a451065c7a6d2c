package com.tencent.rmonitor.base.plugin.listener;

/** Stand-in for the RMonitor SDK's listener of memory peaks (values in KB). */
public interface IMemoryPeakListener {

    void onJavaHeapUpdate(long javaHeapKb);

    void onPssUpdate(long pssKb);

    void onVssUpdate(long vssKb);
}
