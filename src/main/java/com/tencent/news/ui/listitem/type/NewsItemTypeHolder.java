/*
 * A list data model around an Item that differs from NewsListItem only in the view type it
 * reports, ListItemIdsD.newsItemTypeLayout. Both members first consult the redirector under id
 * 6184.
 */
package com.tencent.news.ui.listitem.type;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class NewsItemTypeHolder extends NewsListItem {
    public NewsItemTypeHolder(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6184, (short) 1);
        if (redirector != null) {
            // This runs after the super constructor, and with no return nothing else is skipped.
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6184, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ListItemIdsD.newsItemTypeLayout;
    }
}
