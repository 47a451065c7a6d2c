/*
 * Wraps an Item as a news-list entry whose view type is viewTypeModelThree; all other list
 * behaviour comes from NewsListItem. The constructor and getViewType each look up a
 * PatchRedirectCenter redirector before running their own code.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * description: 新闻列表 ListItem-3 的 Item model
 */
public class NewsItemModelThree extends NewsListItem {
    public NewsItemModelThree(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26053, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26053, (short) 2);
        if (redirector != null) {
            // A redirector here must hand back a non-null Integer, because the cast value is
            // unboxed to the int return type.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeModelThree;
    }
}
