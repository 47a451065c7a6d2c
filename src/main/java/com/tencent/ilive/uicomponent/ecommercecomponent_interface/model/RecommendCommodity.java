/*
 * Plain data holder for a recommended commodity: its id, icon URL, name, current and original
 * price as doubles, and detail URL. The constructor does nothing itself and only hands the new
 * object to a redirector when one is registered.
 */
package com.tencent.ilive.uicomponent.ecommercecomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RecommendCommodity {
    public String commodityId;
    public String iconUrl;
    public String name;
    public double price;
    public double originalPrice;
    public String detailUrl;

    public RecommendCommodity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33699, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
