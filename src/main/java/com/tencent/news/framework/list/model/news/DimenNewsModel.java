/*
 * Holds a dimension resource id for a list row that is not built from any news Item, extending
 * ListItemHolder directly. Callers set the public dimenRes field and read it back through
 * getDimenRes; the view type is fixed.
 */
package com.tencent.news.framework.list.model.news;

import androidx.annotation.DimenRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.news.list.NewsListResourceIds;

public class DimenNewsModel extends ListItemHolder {
    /**
     * Marked as a dimension resource id. It stays zero until a caller assigns it, since no
     * constructor sets it.
     */
    @DimenRes
    public int dimenRes;

    public int getDimenRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26040, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return dimenRes;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26040, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.dimenNewsViewType;
    }
}
