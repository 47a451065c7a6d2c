/*
 * Holds one payload of type D and an isMine flag for a list row. The subclasses below fix D and
 * derive their view type from the payload kind, and some also use isMine.
 */
package com.tencent.news.live.tab.comment.cell.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;

public abstract class BaseDataHolder<D> extends ListItemHolder {
    public D data;
    public boolean isMine;

    public BaseDataHolder(D d, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23785, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, d, Boolean.valueOf(z)});
            // Returning here skips both assignments, so data stays null and isMine stays false.
            return;
        }
        this.data = d;
        this.isMine = z;
    }

    public D getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23785, (short) 2);
        if (redirector != null) {
            return (D) redirector.redirect((short) 2, this);
        }
        return this.data;
    }
}
