/*
 * Holds a list of BottomTabListConfig entries in a public field set by the constructor, unless a
 * PatchRedirectCenter redirector takes the constructor call.
 */
package com.tencent.news.submenu.navigation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public class TabConfigHolder {
    public List<BottomTabListConfig> tabConfigs;

    public TabConfigHolder(List<BottomTabListConfig> tabConfigs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21442, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tabConfigs);
            return;
        }
        this.tabConfigs = tabConfigs;
    }
}
