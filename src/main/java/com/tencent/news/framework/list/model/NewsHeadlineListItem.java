/*
 * A news row model that differs from NewsListItem only in its view type,
 * NewsListResourceIds.resId029, unless a redirector registered under 26016 returns another value.
 * The constructor passes the item to NewsListItem before the redirector check and has nothing else
 * to do.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsHeadlineListItem extends NewsListItem {
    public NewsHeadlineListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26016, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26016, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : NewsListResourceIds.resId029;
    }
}
