/*
 * Mutable record of statistics for one download. Callers read and write its public fields
 * directly; it has no methods.
 */
package com.tencent.qqlive.offlinedownloader.report;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DownloadStat {
    public int errorCode;
    public boolean finished;
    public String videoId;
    /**
     * The numeric fields start at 0 explicitly. errorCode and finished take the Java defaults 0
     * and false, and the String fields start as null.
     */
    public long startTime = 0;
    public long endTime = 0;
    public long totalBytes = 0;
    public int priority = 0;
    public int retryCount = 0;
    public int status = 0;
    public String filePath;
    public String fileName;

    public DownloadStat() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38203, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }
}
