/*
 * List model wrapping an item for the header row that WeiBoTuiViewHolder binds. It reports a fixed
 * view type so the adapter can pick the matching holder, and it marks the row enabled.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class WeiBoTuiListItem extends NewsListItem {
    public WeiBoTuiListItem(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5618, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5618, (short) 2);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 2, this);
        }
        // Every instance returns ResourceIdBlockA.resIdE018, so all of these items share one view
        // type and therefore one kind of holder.
        return ResourceIdBlockA.resIdE018;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(5618, (short) 3);
        if (iPatchRedirector != null) {
            return (Boolean) iPatchRedirector.redirect((short) 3, this);
        }
        return true;
    }
}
