/*
 * Registers for list pre-binding a news entry that uses the default title style. Its view type
 * comes from NewsResourceIds rather than NewsListResourceIds, which most other models in this
 * package use. No behaviors are installed, so dividers and priority come from NewsListItem.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsResourceIds;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

@RegListPreBindRegistry
public class PreBindTitleStyleNewsModel extends NewsListItem {
    public PreBindTitleStyleNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6040, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6040, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsResourceIds.preBindTitleStyleNewsViewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6040, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        // Uses the default style, whereas the non-pre-bind TitleStyleNewsModel asks for the remote
        // style.
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
