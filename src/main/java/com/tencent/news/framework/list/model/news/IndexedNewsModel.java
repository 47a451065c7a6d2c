/*
 * Models a news entry whose view type is supplied by the caller instead of being fixed in the
 * class, so one class can stand for many layouts. The constructor stores the given type and
 * getViewType returns it. The title style is the remote one rather than the default.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

public class IndexedNewsModel extends NewsListItem {
    /**
     * This field is public and mutable, so a value assigned after construction changes what
     * getViewType reports. It stays zero if a redirector takes over the constructor.
     */
    public int viewType;

    public IndexedNewsModel(Item newsItem, int viewType) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26049, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem, viewType);
            return;
        }
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26049, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return viewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26049, (short) 3);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 3, this);
        }
        return TitleStyleFactory.createRemoteTitleStyle();
    }
}
