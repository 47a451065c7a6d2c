/*
 * Plain holder of six public long timestamps with no logic of its own; the constructor only
 * forwards to a patch redirector when one is registered, otherwise every field starts at zero.
 */
package com.tencent.news.startup.boot;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BootTimestamps {
    public long timestamp1;
    public long timestamp2;
    public long timestamp3;
    public long timestamp4;
    public long timestamp5;
    public long timestamp6;

    public BootTimestamps() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21539, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
