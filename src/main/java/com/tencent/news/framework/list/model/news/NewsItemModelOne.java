/*
 * Wraps an Item as a news-list entry that reports viewTypeModelOne as its view type and inherits
 * everything else from NewsListItem. Both members check PatchRedirectCenter under their own slot
 * number first.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * description: 新闻列表 ListItem-1 的 Item model
 */
public class NewsItemModelOne extends NewsListItem {
    public NewsItemModelOne(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26051, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26051, (short) 2);
        if (redirector != null) {
            // The redirector's result is unboxed to int, so it must return a non-null Integer or
            // this line throws NullPointerException.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeModelOne;
    }
}
