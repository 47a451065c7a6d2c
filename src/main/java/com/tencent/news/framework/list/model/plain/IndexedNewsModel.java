/*
 * Wraps a news Item as a list entry that carries a position number, reports a fixed view type and
 * is not enabled. Each method first asks PatchRedirectCenter for a redirector under class id 14693
 * and its own short index. When one is returned, the call and its arguments go to that redirector
 * and its result replaces the local body.
 */
package com.tencent.news.framework.list.model.plain;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class IndexedNewsModel extends NewsListItem {
    /**
     * Zero until setIndex or a direct write sets it; since the field is public, a direct write
     * skips the setter and its redirector check.
     */
    public int index;

    public IndexedNewsModel(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14693, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    public int getIndex() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14693, (short) 2);
        // Reads the value stored by setIndex; when a redirector is present, the stored field is
        // not consulted at all.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue() : this.index;
    }

    public void setIndex(int index) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14693, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, Integer.valueOf(index));
        } else {
            this.index = index;
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14693, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, this)).intValue() : CommentListStrings.indexedNewsViewType;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14693, (short) 5);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 5, this)).booleanValue() : false;
    }
}
