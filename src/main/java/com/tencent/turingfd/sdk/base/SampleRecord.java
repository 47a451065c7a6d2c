/*
 * Mutable record of level, scale, status and three timestamps. A value of -1 marks level, scale,
 * the last-seen time and the last-success time as not yet set.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SampleRecord {
    public int level;
    public int scale;
    public int status;
    public long lastSeenTime;
    public long lastSuccessTime;
    public long createdTime;

    public SampleRecord() {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38334, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        this.level = -1;
        this.scale = -1;
        this.status = 0;
        this.lastSeenTime = -1;
        this.lastSuccessTime = -1;
        // Only createdTime gets a real wall-clock value at construction. The other two times stay
        // -1 until assigned.
        this.createdTime = System.currentTimeMillis();
    }
}
