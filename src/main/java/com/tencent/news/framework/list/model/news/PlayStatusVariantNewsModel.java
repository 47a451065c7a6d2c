/*
 * Same as PlayStatusNewsModel except for the view type. The constructor gives the item an empty
 * PlayStatus if it has none, auto-play is reported as off, and the title style is the default one.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PlayStatus;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

public class PlayStatusVariantNewsModel extends NewsVideoItem {
    public PlayStatusVariantNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26048, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
            // An early return here bypasses the null check below, leaving the item's play status
            // as the redirector left it.
            return;
        }
        // Sets the status on the shared Item itself rather than on this model, so later readers of
        // the item find a non-null PlayStatus. An existing status is kept.
        if (newsItem.getPlayStatus() == null) {
            newsItem.setPlayStatus(new PlayStatus());
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26048, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.playStatusVariantNewsViewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26048, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }

    @Override
    public boolean isAutoPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26048, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Returns false without consulting the item or NewsVideoItem's own answer.
        return false;
    }
}
