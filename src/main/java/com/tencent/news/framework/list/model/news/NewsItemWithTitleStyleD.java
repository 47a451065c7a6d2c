/*
 * Wraps an Item as a news-list entry with view type viewTypeTitleStyleD and the remote title style
 * from TitleStyleFactory, otherwise matching NewsItemWithTitleStyleC. It has no
 * @RegListPreBindRegistry annotation, and the constructor and both overrides consult
 * PatchRedirectCenter before their own code.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsItemWithTitleStyleD extends NewsListItem {

    public NewsItemWithTitleStyleD(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26060, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26060, (short) 2);
        if (redirector != null) {
            // The redirector must return a non-null Integer; a null would throw
            // NullPointerException when unboxed.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeTitleStyleD;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26060, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        // Remote style, shared with NewsItemWithTitleStyleC; the A and B variants use
        // createDefaultTitleStyle instead.
        return TitleStyleFactory.createRemoteTitleStyle();
    }

}
