/*
 * Carries one popularity snapshot: a label, a count and two integer totals, with a toString that
 * prints all four fields.
 */
package com.tencent.ilive.popularitycomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PopularityInfo {
    /**
     * A null or empty label makes PopularityComponentImpl.updatePopularity hide its container.
     */
    public String label;
    public long popularity;
    public int giftTotal;
    public int todayIncome;

    public PopularityInfo() {
        // 热补丁重定向：存在补丁时由补丁接管
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33834, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33834, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Only label is wrapped in single quotes, so a null label prints as 'null'.
        return "PopularityInfo{" +
                "label='" + label + '\'' +
                ", popularity=" + popularity +
                ", giftTotal=" + giftTotal +
                ", todayIncome=" + todayIncome +
                '}';
    }
}
