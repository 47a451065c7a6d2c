/*
 * A basic news row model that adds nothing to NewsListItem except a fixed view type, and is the
 * base class that ExtendedPlainNewsListItem overrides.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class PlainNewsListItem extends NewsListItem {
    public PlainNewsListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5985, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    /**
     * The constructor checks for a redirector under 5985, but this method does not, so it returns
     * plainNewsViewType even when a redirector is registered.
     */
    @Override
    public int getViewType() {
        // NewsListItem leaves the view type open; the plain row is PlainNewsModel's.
        return NewsListResourceIds.plainNewsViewType;
    }
}
