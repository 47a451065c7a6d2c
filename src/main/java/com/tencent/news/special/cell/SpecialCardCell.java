/*
 * List model that wraps an Item as a card row, reporting SpecialLayoutTypeIds.cardLayoutId as its
 * view type and itself as not enabled. Each method first asks PatchRedirectCenter for a redirector
 * under class key 9906 and its own method index. When one is returned, its result replaces the
 * local value.
 */
package com.tencent.news.special.cell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.special.SpecialLayoutTypeIds;

public class SpecialCardCell extends NewsListItem {
    public SpecialCardCell(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9906, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9906, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return SpecialLayoutTypeIds.cardLayoutId;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9906, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
