package com.tencent.qmethod.monitor.report.base.reporter.batch;

/**
 * Stands in for the privacy-monitor SDK's batch reporter; the instance in the static field takes
 * the delay (milliseconds) before a batch is sent.
 */
public class a_2 {
    public static final a_2 ʽ = new a_2();

    private volatile long delayMillis;

    public void ʻ(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
