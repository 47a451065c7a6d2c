/*
 * Map of tab parameters, seeded with the tab id and tab name of the list item holder's callback
 * holder, for use as extra report data.
 */
package com.tencent.news.ui.search.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;

import java.util.HashMap;

class TabParamsMap extends HashMap<String, String> {
    public final ListItemHolder dataHolder;

    public TabParamsMap(ListItemHolder listItemHolder) {
        // Assigned before the redirect check, so the holder is kept even when the body below is
        // redirected.
        this.dataHolder = listItemHolder;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7287, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) listItemHolder);
        } else {
            // The holder and its callback holder must be non-null here, since both are
            // dereferenced for every put.
            put("tabId", listItemHolder.getCallbackHolder().getTabId());
            put("tabName", listItemHolder.getCallbackHolder().getTabName());
        }
    }
}
