/*
 * Serializable record of a charge offer whose seven fields are public, so callers can read and
 * write them directly as well as through the getters. Each getter first checks for a redirector
 * under id 35846. The string getters other than getAndroidOfferid pass their field through
 * StringUtil.nullToEmpty, and getEndDate returns the stored long. There are no setters.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseVideoChargeInfo implements Serializable {
    public static final long serialVersionUID = 2954757749825693259L;
    public String androidOfferid;
    public String buttonText;
    public String chargeId;
    /**
     * endDate defaults to 0 when never assigned; this class does not fix its unit.
     */
    public long endDate;
    public String price;
    public String title;
    public String type;

    public RoseVideoChargeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getAndroidOfferid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Returns the raw field, so a null stays null here, unlike the other string getters in
        // this class.
        return this.androidOfferid;
    }

    public String getButtonText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Reading the public buttonText field directly bypasses both the redirector and
        // nullToEmpty, so such code must handle null itself.
        return StringUtil.nullToEmpty(this.buttonText);
    }

    public String getChargeId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.chargeId);
    }

    public long getEndDate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 7);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 7, this);
        }
        // Returned unchanged; a missing value shows up as 0, not as an error.
        return this.endDate;
    }

    public String getPrice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.price);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.title);
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35846, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.type);
    }
}
