/*
 * Holds one record of a result code with an optional message and detail, a timestamp, a duration
 * and a retry count, all as plain public fields.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class TrackRecord {
    public int code;
    public String detail;
    public long duration;
    public String message;
    public int retryCount;
    public long timestamp;

    /**
     * Stamps the record with the current wall-clock time in milliseconds, leaves message and
     * detail null, and sets duration and retryCount to 0. Because this() runs first, the full
     * constructor's redirector check runs before this constructor's own check.
     */
    public TrackRecord(int code) {
        this(code, null, System.currentTimeMillis(), 0L, 0, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38339, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, Integer.valueOf(code));
        }
    }

    /**
     * Assigns every field directly from its argument, with no validation, unless a redirector is
     * present.
     */
    public TrackRecord(int code, String message, long timestamp, long duration, int retryCount, String detail) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38339, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, Integer.valueOf(code), message, Long.valueOf(timestamp), Long.valueOf(duration), Integer.valueOf(retryCount), detail);
        } else {
            this.code = code;
            this.message = message;
            this.timestamp = timestamp;
            this.duration = duration;
            this.retryCount = retryCount;
            this.detail = detail;
        }
    }
}
