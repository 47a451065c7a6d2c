/*
 * Wraps an Item as a news-list entry with view type viewTypeTitleStyleA and the default title
 * style from TitleStyleFactory, and carries the @RegListPreBindRegistry annotation.
 * NewsItemWithTitleStyleExtended subclasses it, so this constructor, including its redirector
 * check, also runs for every extended item.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * 列表数据 model
 */
@RegListPreBindRegistry
public class NewsItemWithTitleStyleA extends NewsListItem {

    public NewsItemWithTitleStyleA(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26055, (short) 1);
        if (redirector != null) {
            // Nothing follows this call, so unlike the behavior variants no return is needed to
            // skip default setup.
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26055, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeTitleStyleA;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26055, (short) 4);
        if (redirector != null) {
            // The redirector result is cast to ListItemTitleStyleConfig; a value of any other type
            // from the redirector would throw ClassCastException.
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }

}
