/*
 * Adds two divider margins and an ignoreDividerOffset flag to the inherited size and margin
 * fields; all start at zero or false until a caller sets them.
 */
package com.tencent.news.newslist.behavior.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ListItemCellStyleConfig extends ListItemStyleConfig {
    private static final long serialVersionUID = 8609943488963269345L;

    public int dividerMarginRight;
    public int dividerMarginLeft;
    public boolean ignoreDividerOffset;

    public ListItemCellStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26275, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
