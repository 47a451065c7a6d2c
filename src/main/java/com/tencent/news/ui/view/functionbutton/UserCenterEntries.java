/*
 * Holds the user center's three entries, keyed myMessage, history and collection and built in the
 * constructor. onTextSizeChanged goes through refresh, which does nothing unless
 * PatchRedirectCenter returns a redirector for it.
 */
package com.tencent.news.ui.view.functionbutton;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.model.UserCenterEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserCenterEntries {
    public List<UserCenterEntry> entries;

    public UserCenterEntries() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7093, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        new ArrayList();
        // Arrays.asList returns a fixed-size list, so adding or removing entries throws
        // UnsupportedOperationException.
        this.entries = Arrays.asList(new UserCenterEntry("myMessage", 1, "消息", ""), new UserCenterEntry("history", 1, "历史", ""), new UserCenterEntry("collection", 1, "收藏/赞", ""));
        new ArrayList();
    }

    /**
     * Without a redirector this call has no effect.
     */
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7093, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    /**
     * A text size change refreshes the entries, as the user center's text size receiver asks.
     */
    public void onTextSizeChanged() {
        refresh();
    }
}
