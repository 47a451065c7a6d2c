/*
 * A news row model for hot-trace items that picks one of two view types from the item. By default
 * it reports itself as neither loading nor enabled. Each method defers to a redirector under 9869
 * when one is present.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class HotTraceListItem extends NewsListItem {
    public HotTraceListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9869, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9869, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        // Both conditions must hold for resId165: a hot-trace page item with show type "1" gets
        // it, while the same item with show type "2", or any item that is not a page item, gets
        // resId164. Because && short-circuits, getShowType is called only for hot-trace page
        // items.
        if (this.item.isHotTracePageItem() && this.item.getShowType().equals("1")) {
            return NewsListResourceIds.resId165;
        }
        return NewsListResourceIds.resId164;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9869, (short) 3);
        // This false, and the false from isEnabled below, replace whatever NewsListItem returns
        // for these flags.
        return redirector != null ? ((Boolean) redirector.redirect((short) 3, (Object) this)).booleanValue() : false;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9869, (short) 4);
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : false;
    }
}
