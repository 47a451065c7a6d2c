/*
 * Describes a page's tab setup: a list of PageTabItem entries and the id of the tab to select by
 * default. The default id is read through a getter that, on its own path, never returns null.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class PageTabConfig implements Serializable {
    private static final long serialVersionUID = -3363893310297633111L;
    public String defaultTabId;
    /**
     * Null until assigned from outside; this class neither creates nor checks the list.
     */
    public List<PageTabItem> tab_list;

    public PageTabConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35781, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDefaultTabId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35781, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // Null becomes an empty string, so callers get "" instead of null when no default tab is
        // configured.
        return StringUtil.emptyIfNull(this.defaultTabId);
    }
}
