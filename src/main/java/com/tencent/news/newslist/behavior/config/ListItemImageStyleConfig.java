/*
 * Item style that adds a float ratio to the inherited size and margin fields; every field starts
 * at zero, so ratio stays 0 until assigned.
 */
package com.tencent.news.newslist.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ListItemImageStyleConfig extends ListItemStyleConfig {
    private static final long serialVersionUID = 6155399887928380016L;
    public float ratio;

    public ListItemImageStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26279, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
