/*
 * Mutable settings with public fields and defaults. copyFrom overwrites every field from another
 * instance and ignores null, reset restores the defaults, and toString prints the values in
 * brackets.
 */
package com.tencent.rmonitor.looper.provider;

public class MonitorConfig {
    public float ratio = 0.1F;
    public long threshold = 200L;
    public long timeout = 3000L;
    public long interval = 52L;
    public boolean enabled = true;
    public String message = "msg";

    @Override
    public String toString() {
        // Interval is printed before timeout, so the defaults print as [0.1,200,52,3000,true,msg].
        return "[" + ratio + "," + threshold + "," + interval + "," + timeout + "," + enabled + "," + message + "]";
    }

    public void copyFrom(MonitorConfig src) {
        if (src == null) {
            return;
        }

        ratio = src.ratio;
        threshold = src.threshold;
        timeout = src.timeout;
        interval = src.interval;
        enabled = src.enabled;
        message = src.message;
    }

    public void reset() {
        ratio = 0.1F;
        threshold = 200L;
        timeout = 3000L;
        interval = 52L;
        enabled = true;
        message = "msg";
    }
}
