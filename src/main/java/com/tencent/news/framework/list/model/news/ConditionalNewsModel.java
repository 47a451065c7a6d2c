/*
 * Models a news entry whose view type is chosen from its item: pic-type 516 items get the 516 card
 * layout, and all others get the conditional news layout. It uses the default title style and is
 * registered for list pre-binding. ConditionalSubNewsModel extends it with a fixed view type.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

@RegListPreBindRegistry
public class ConditionalNewsModel extends NewsListItem {
    public ConditionalNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26043, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26043, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The 516 check lives only in this method, so a subclass that overrides getViewType
        // without calling super does not get this branch, as ConditionalSubNewsModel shows.
        if (ItemClassifier.isPicType516(item)) {
            return NewsListResourceIds.pic516CardViewType;
        }
        return NewsListResourceIds.conditionalNewsViewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26043, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
