/*
 * Holds a conversion description and icon string as a Serializable value. Each member first asks
 * PatchRedirectCenter for a redirector under its own short index and, when one is returned, hands
 * the call to it instead of running its own body.
 */
package com.tencent.news.tad.common.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AdConversionInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = -6040901454802735154L;

    public String description;
    public String icon;

    public AdConversionInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28718, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Without a redirector the getters return the public fields as they are, so a field never
     * assigned reads as null.
     */
    public String getDescription() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28718, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return description;
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28718, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return icon;
    }
}
