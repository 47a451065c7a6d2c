/*
 * Models a news entry that asks TitleStyleFactory for the remote title style instead of the
 * default one, keeps NewsListItem's other behavior, and reports a fixed view type.
 * IndexedNewsModel uses the same remote style with a caller-chosen type, while
 * PreBindTitleStyleNewsModel uses the default style.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

public class TitleStyleNewsModel extends NewsListItem {

    public TitleStyleNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26063, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26063, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.titleStyleNewsViewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26063, (short) 3);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 3, this);
        }
        // Apart from its view type, the remote title style is the only thing that sets this model
        // apart from PlainNewsModel.
        return TitleStyleFactory.createRemoteTitleStyle();
    }
}
