/*
 * Wraps an Item as a news-list entry with view type viewTypeTitleStyleC whose title style comes
 * from TitleStyleFactory.createRemoteTitleStyle rather than the default used by the A and B
 * variants. It has no @RegListPreBindRegistry annotation, and each member defers to a
 * PatchRedirectCenter redirector when one is registered.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsItemWithTitleStyleC extends NewsListItem {

    public NewsItemWithTitleStyleC(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26057, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26057, (short) 2);
        if (redirector != null) {
            // A null result from the redirector fails on unboxing to int.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeTitleStyleC;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26057, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        // The factory is called on every call to this method; this class stores no config of its
        // own.
        return TitleStyleFactory.createRemoteTitleStyle();
    }

}
