/*
 * Holds one reporting URL with either a single report time or a begin/end/range window, plus a
 * flag for whether it has been pinged. It is Serializable, so instances can be stored or passed
 * whole. Each constructor and method first asks PatchRedirectCenter for a redirector under class
 * id 22108 and its own method index. When one is returned, the call and its arguments go to it and
 * the local body is skipped; otherwise the plain field read or write runs. The fields are
 * independent of each other, and no call order is required.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ReportItem implements Serializable {

    /**
     * Fixed stream version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5592076173502819895L;
    private String url;
    /**
     * Set by the two-argument constructor or setReportTime; the window constructor leaves it 0,
     * yet toString still prints it.
     */
    private int reportTime;
    /**
     * Starts false in both constructors (explicitly in the first, by field default in the second)
     * and changes only through setPinged.
     */
    private boolean isPinged;
    /**
     * No constructor sets this, so it stays 0 until setReportType is called.
     */
    private int reportType;
    /**
     * reportBegin, reportEnd and reportRange are filled only by the four-argument constructor or
     * their setters, and the two-argument constructor leaves all three at 0. The code imposes no
     * ordering between begin and end.
     */
    private int reportBegin;
    private int reportEnd;
    private int reportRange;

    /**
     * Single-point form: stores the URL and time and marks the item unpinged, while the window
     * fields stay 0.
     */
    public ReportItem(String url, int reportTime) {
        // Index 1 identifies this constructor. If a redirector exists, it receives the new
        // instance and the arguments, and no field is assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, url, reportTime);
            return;
        }
        this.url = url;
        this.reportTime = reportTime;
        this.isPinged = false;
    }

    /**
     * Window form: on the local path reportTime and reportType stay 0 and isPinged stays false.
     */
    public ReportItem(String url, int reportBegin, int reportEnd, int reportRange) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, url, Integer.valueOf(reportBegin), Integer.valueOf(reportEnd),
                    Integer.valueOf(reportRange));
            return;
        }
        this.url = url;
        this.reportBegin = reportBegin;
        this.reportEnd = reportEnd;
        this.reportRange = reportRange;
    }

    @Override
    public String toString() {
        // Only reportTime and url appear in the output, so two window-form items for URL u with
        // different ranges both print ReportItem[reportTime:0-->u].
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return "ReportItem[reportTime:" + reportTime + "-->" + url + "]";
    }

    public int getReportBegin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return reportBegin;
    }

    public int getReportEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return reportEnd;
    }

    public int getReportRange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return reportRange;
    }

    public int getReportTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return reportTime;
    }

    public int getReportType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return reportType;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return url;
    }

    /**
     * Redirected results are unboxed by a cast, so a redirector must return a Boolean here, just
     * as the int getters need an Integer.
     */
    public boolean isPinged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return isPinged;
    }

    public void setPinged(boolean isPinged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isPinged);
            return;
        }
        this.isPinged = isPinged;
    }

    public void setReportBegin(int reportBegin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, reportBegin);
            return;
        }
        this.reportBegin = reportBegin;
    }

    public void setReportEnd(int reportEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, reportEnd);
            return;
        }
        this.reportEnd = reportEnd;
    }

    public void setReportRange(int reportRange) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, reportRange);
            return;
        }
        this.reportRange = reportRange;
    }

    public void setReportTime(int reportTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, reportTime);
            return;
        }
        this.reportTime = reportTime;
    }

    public void setReportType(int reportType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, reportType);
            return;
        }
        this.reportType = reportType;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22108, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url);
            return;
        }
        this.url = url;
    }
}
