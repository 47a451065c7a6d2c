package com.tencent.qqlive.module.videoreport;

/**
 * Why the report session changed; reason is the code listeners pass on.
 */
public enum SessionChangeReason {
    APP_START(1),
    APP_FOREGROUND(2);

    public final int reason;

    SessionChangeReason(int reason) {
        this.reason = reason;
    }
}
