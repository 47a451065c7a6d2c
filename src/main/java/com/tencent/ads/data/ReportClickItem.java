/*
 * Carries one click report: a target URL, an integer report type and an integer click type, with
 * toString turning the two types into short tags. Each method first consults PatchRedirectCenter
 * and hands the call to a returned redirector instead of running its own body.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ReportClickItem implements Serializable {
    /**
     * Fixed serial version ID, so serialized instances stay readable by this class as long as the
     * field layout stays compatible; changing it breaks reading stored instances.
     */
    private static final long serialVersionUID = 6687233265038780146L;
    private int mClickType;
    /**
     * Defaults to 1 in the no-argument constructor's local body; toString prints 1 as API, 2 as
     * SDK and any other value as U.
     */
    private int mReportType;
    private String mUrl;

    public ReportClickItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
            return;
        }
        // The no-argument form leaves mUrl null and mClickType 0, so toString prints NP and null
        // for them.
        this.mReportType = 1;
    }

    public int getClickType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 3);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue();
        }
        return this.mClickType;
    }

    public void setClickType(int clickType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, clickType);
            return;
        }
        this.mClickType = clickType;
    }

    public int getReportType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        return this.mReportType;
    }

    public void setReportType(int reportType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, reportType);
            return;
        }
        this.mReportType = reportType;
    }

    public String getUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, (Object) this);
        }
        return this.mUrl;
    }

    public void setUrl(String url) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) url);
            return;
        }
        this.mUrl = url;
    }

    @Override
    public String toString() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 9);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 9, (Object) this);
        }
        // Example: report type 2, click type 1 and URL x give ReportClickItem[SDK-MP->x]; report
        // type 0, click type 5 and a null URL give ReportClickItem[U-NP->null].
        StringBuilder sb = new StringBuilder("ReportClickItem[");
        int reportType = this.mReportType;
        if (reportType == 1) {
            sb.append("API");
        } else if (reportType == 2) {
            sb.append("SDK");
        } else {
            sb.append("U");
        }
        sb.append("-");
        int clickType = this.mClickType;
        if (clickType == 1) {
            sb.append("MP");
        } else if (clickType == 2) {
            sb.append("LP");
        } else {
            sb.append("NP");
        }
        sb.append("->");
        sb.append(this.mUrl);
        sb.append("]");
        return sb.toString();
    }

    /**
     * On the local path the default of 1 is replaced two lines later, so the stored report type is
     * the reportType argument. No value is checked; unlisted ones only show as U or NP in
     * toString.
     */
    public ReportClickItem(String url, int reportType, int clickType) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22107, (short) 2);
        if (iPatchRedirector != null) {
            // Arguments are boxed into an Object array in the order this, url, reportType,
            // clickType, and a redirector must read them back in that order.
            iPatchRedirector.redirect((short) 2, new Object[]{this, url, Integer.valueOf(reportType), Integer.valueOf(clickType)});
            return;
        }
        this.mReportType = 1;
        this.mUrl = url;
        this.mReportType = reportType;
        this.mClickType = clickType;
    }
}
