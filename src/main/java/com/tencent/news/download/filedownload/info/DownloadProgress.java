/*
 * Holds one download's state code and its downloaded and total byte counts behind plain getters
 * and setters. Each method first asks PatchRedirectCenter for a redirector and passes the call to
 * it when one is returned; the getters then return its result instead of the field, and the
 * setters return without writing. The constructor and reportMonitor do nothing else, so with no
 * redirector a new object starts with every field at zero and reportMonitor ignores the wrapper.
 */
package com.tencent.news.download.filedownload.info;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.monitor.module.ReportWrapper;

public class DownloadProgress {

    public int state;
    public long downloadedBytes;
    public long totalBytes;

    public DownloadProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public long getDownloadedBytes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 4);
        if (redirector != null) {
            // The result is unboxed from Long, so a null from the redirector throws
            // NullPointerException; getState and getTotalBytes unbox the same way.
            return (Long) redirector.redirect((short) 4, this);
        }
        return downloadedBytes;
    }

    public int getState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return state;
    }

    public long getTotalBytes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        return totalBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, downloadedBytes);
            return;
        }
        // Stored as given; nothing here relates it to totalBytes.
        this.downloadedBytes = downloadedBytes;
    }

    public void setState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, state);
            return;
        }
        this.state = state;
    }

    public void setTotalBytes(long totalBytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, totalBytes);
            return;
        }
        this.totalBytes = totalBytes;
    }

    public void reportMonitor(ReportWrapper reportWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25264, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, reportWrapper);
        }
    }
}
