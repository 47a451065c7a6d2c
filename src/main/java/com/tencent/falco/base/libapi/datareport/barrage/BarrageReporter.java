/*
 * Throttles barrage reporting: subclasses buffer data and implement flush, then call tryFlush to
 * send at most once per getIntervalMs.
 */
package com.tencent.falco.base.libapi.datareport.barrage;

/**
 * 弹幕状态上报管理基类
 */
public abstract class BarrageReporter {

    //上次上报的时间戳（毫秒）
    public volatile long lastFlushTime = 0;

    /**
     * 距上次上报超过间隔时才上报，首次调用只记录时间
     */
    public void tryFlush() {
        long now = System.currentTimeMillis();
        if (lastFlushTime <= 0) {
            lastFlushTime = now;
            return;
        }

        // With a 2000 ms interval and the last flush at 10000, a call at 11500 returns, while a
        // call at 12000 flushes and resets the time to 12000.
        if (now - lastFlushTime < getIntervalMs()) {
            return;
        }

        lastFlushTime = now;
        flush();
    }

    public abstract boolean flush();

    public abstract int getIntervalMs();
}
