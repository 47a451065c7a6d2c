package com.lanvenex.aiagent.base.auth;

import android.os.SystemClock;

/**
 * Represents an access token obtained from remote authorization.
 */
public class AccessToken {

    public static final boolean LOG_ENABLED = false;
    public static final boolean TRACE_ENABLED = false;

    /**
     * Token string.
     */
    public String token;

    /**
     * Token time-to-live.
     */
    public long ttl;

    /**
     * Token expiration time on the SystemClock.elapsedRealtime timeline.
     */
    public long expireTime;

    @Override
    public String toString() {
        // Omits expireTime, since it only means something relative to the current boot.
        return "{token=" + token + " ttl=" + ttl + "}";
    }

    /**
     * Creates a copy of the token.
     */
    public AccessToken copy() {
        // Field-by-field copy; the token string is shared, which is harmless because strings are
        // immutable.
        AccessToken copy = new AccessToken();
        copy.token = this.token;
        copy.ttl = this.ttl;
        copy.expireTime = this.expireTime;
        return copy;
    }

    /** Margin before expiration within which the token is treated as expired. */
    public static final long REFRESH_MARGIN_MS = 300_000;

    /**
     * Returns true when the token has not expired and does not expire within REFRESH_MARGIN_MS.
     */
    public boolean isValid() {
        // Treated as expired five minutes early; e.g. with expireTime 1,000,000 ms the token is
        // invalid from elapsedRealtime 700,000 on. Uses the boot-relative clock, so wall-clock
        // changes do not affect it.
        return SystemClock.elapsedRealtime() + REFRESH_MARGIN_MS < expireTime;
    }
}
