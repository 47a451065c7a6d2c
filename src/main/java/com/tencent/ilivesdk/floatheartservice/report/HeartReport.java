package com.tencent.ilivesdk.floatheartservice.report;

import com.tencent.falco.base.libapi.datareport.DataReporter;

/**
 * 点赞的上报: 收到的爱心数和点击发出的爱心数先累计, release时各上报一次
 */
public class HeartReport {

    private final DataReporter reporter;
    private long receivedCount;
    private long clickCount;
    private int lastClickType;

    public HeartReport(DataReporter reporter) {
        this.reporter = reporter;
    }

    public synchronized void reportHearts(int count) {
        receivedCount += count;
    }

    public synchronized void reportClick(int type, int count) {
        lastClickType = type;
        clickCount += count;
    }

    public synchronized void release() {
        if (reporter != null) {
            if (receivedCount > 0) {
                reporter.createReport().setEventName("float_heart").setAction("receive")
                        .addKeyValue("count", receivedCount).send();
            }
            if (clickCount > 0) {
                reporter.createReport().setEventName("float_heart").setAction("click")
                        .addKeyValue("type", lastClickType).addKeyValue("count", clickCount).send();
            }
        }
        receivedCount = 0;
        clickCount = 0;
    }
}
