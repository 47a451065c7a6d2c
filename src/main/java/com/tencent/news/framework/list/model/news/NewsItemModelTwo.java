/*
 * Wraps an Item as a news-list entry with view type viewTypeModelTwo, leaving everything else to
 * NewsListItem. The constructor and getViewType each defer to a PatchRedirectCenter redirector
 * when one is registered for their slot.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * description: 新闻列表 ListItem-2 的 Item model
 */
public class NewsItemModelTwo extends NewsListItem {
    public NewsItemModelTwo(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26052, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26052, (short) 2);
        if (redirector != null) {
            // Unboxing the cast result means a null from the redirector would throw
            // NullPointerException instead of giving a view type.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeModelTwo;
    }
}
