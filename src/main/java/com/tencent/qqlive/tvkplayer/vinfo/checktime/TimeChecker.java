package com.tencent.qqlive.tvkplayer.vinfo.checktime;

import android.os.SystemClock;

/**
 * The server's clock as the player knows it: a server time (in seconds) learned from a CGI answer
 * is kept against the device's elapsed time, so the current server time can be told later; until
 * one is learned the device's clock stands in.
 */
public final class TimeChecker {

    private static final TimeChecker INSTANCE = new TimeChecker();

    private volatile long serverTimeSec;
    private volatile long elapsedAtServerTimeMs;

    private TimeChecker() {
    }

    public static TimeChecker getInstance() {
        return INSTANCE;
    }

    /** Records the server time (seconds since the epoch) that an answer just carried. */
    public void setServerTime(long serverTimeSec) {
        if (serverTimeSec <= 0) {
            return;
        }
        this.elapsedAtServerTimeMs = SystemClock.elapsedRealtime();
        this.serverTimeSec = serverTimeSec;
    }

    /** Whether a server time has been learned. */
    public boolean hasServerTime() {
        return serverTimeSec > 0;
    }

    /** The current server time in seconds since the epoch. */
    public long getServerTime() {
        if (serverTimeSec <= 0) {
            return System.currentTimeMillis() / 1000L;
        }
        return serverTimeSec + (SystemClock.elapsedRealtime() - elapsedAtServerTimeMs) / 1000L;
    }
}
