/*
 * Pairs a third-party report URL with its click type and a detection flag, and supports shallow
 * copies through cloneItem, to which clone forwards. Each member first tries a PatchRedirectCenter
 * redirector under its own index.
 */
package com.tencent.news.tad.common.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AdThirdReportItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 7555326148293737132L;

    public static final int REPORT_TYPE_NORMAL = 1;
    public static final int REPORT_TYPE_NEW = 2;

    public String url;
    public int clickType;
    /**
     * This starts false because the constructor never sets it, and a clone copies whatever value
     * it currently holds.
     */
    public boolean isDetected;

    public AdThirdReportItem(String url, int clickType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28725, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, url, clickType);
            return;
        }
        this.url = url;
        this.clickType = clickType;
    }

    public AdThirdReportItem cloneItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28725, (short) 2);
        if (redirector != null) {
            return (AdThirdReportItem) redirector.redirect((short) 2, this);
        }
        try {
            return (AdThirdReportItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, the original object is returned, so the caller then shares
            // and mutates the same item.
            return this;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28725, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this);
        }
        return cloneItem();
    }
}
