/*
 * List model for an Item with the fixed view type NewsListResourceIds.resId181, which never
 * reports loading. It is enabled unless the item marks itself as a hot-trace page item. A
 * PatchRedirectCenter redirector, when present, replaces each method's result.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class HotTracePageCellModel extends NewsListItem {
    public HotTracePageCellModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9868, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9868, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.resId181;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9868, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Worked cases: a null item gives true, an item whose isHotTracePageItem() is true gives
        // false, and any other item gives true.
        return this.item == null || !this.item.isHotTracePageItem();
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9868, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
