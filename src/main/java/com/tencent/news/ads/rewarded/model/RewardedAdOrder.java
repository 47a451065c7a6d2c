/*
 * Models a rewarded ad order: a TadOrder with one extra public field, videoReportUrl, and a
 * constructor that does nothing beyond consulting PatchRedirectCenter.
 */
package com.tencent.news.ads.rewarded.model;

import com.tencent.ams.splash.data.TadOrder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RewardedAdOrder extends TadOrder {

    public String videoReportUrl;

    public RewardedAdOrder() {
        // The constructor uses slot (21852, 1). If a redirector is found it receives this new
        // object, and construction finishes normally afterwards either way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21852, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
