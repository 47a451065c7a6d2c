/*
 * Process-wide holder for one timestamp that starts at 0 and is read and written through static
 * accessors.
 */
package com.tencent.ilive.giftpanelcomponent;

public class GiftTimestampHolder {
    public static long lastTimestamp = 0;

    public static long getLastTimestamp() {
        return lastTimestamp;
    }

    public static void setLastTimestamp(long lastTimestamp) {
        GiftTimestampHolder.lastTimestamp = lastTimestamp;
    }
}
