/*
 * Wraps an Item as a news-list entry with view type viewTypeTitleStyleB and the default title
 * style from TitleStyleFactory; apart from the view type it matches NewsItemWithTitleStyleA,
 * including the @RegListPreBindRegistry annotation. Each member asks PatchRedirectCenter for a
 * redirector first.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;
import com.tencent.news.news.list.NewsListResourceIds;

@RegListPreBindRegistry
public class NewsItemWithTitleStyleB extends NewsListItem {

    public NewsItemWithTitleStyleB(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26056, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26056, (short) 2);
        if (redirector != null) {
            // The redirector must return a non-null Integer, since the cast result is unboxed to
            // int.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeTitleStyleB;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26056, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        // Default style, as in NewsItemWithTitleStyleA; NewsItemWithTitleStyleC and
        // NewsItemWithTitleStyleD use the remote style instead.
        return TitleStyleFactory.createDefaultTitleStyle();
    }

}
