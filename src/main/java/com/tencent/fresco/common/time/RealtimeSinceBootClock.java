package com.tencent.fresco.common.time;

import android.os.SystemClock;

/**
 * A clock of milliseconds since boot (deep sleep included), for timing requests.
 */
public class RealtimeSinceBootClock {

    private static final RealtimeSinceBootClock INSTANCE = new RealtimeSinceBootClock();

    private RealtimeSinceBootClock() {
    }

    public static RealtimeSinceBootClock get() {
        return INSTANCE;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
