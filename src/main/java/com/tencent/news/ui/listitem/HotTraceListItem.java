/*
 * List model for a hot trace row. It wraps an Item like any NewsListItem but reports its own view
 * type, ResourceIdBlockA.hotTraceListItem, and a fixed max count. Without a redirector, each
 * override returns its constant directly.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class HotTraceListItem extends NewsListItem {

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5617, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIdBlockA.hotTraceListItem;
    }

    public HotTraceListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5617, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    /**
     * Returns the constant 4 whatever the wrapped item is.
     */
    @Override
    public int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5617, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 4;
    }
}
