/*
 * Models a video news entry that makes sure its item has a PlayStatus object from construction on,
 * creating an empty one when none is present. Auto-play is turned off, the title style is the
 * default one and the view type is fixed. PlayStatusVariantNewsModel differs only in view type.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PlayStatus;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

public class PlayStatusNewsModel extends NewsVideoItem {
    public PlayStatusNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26047, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
            // Returning here skips the PlayStatus setup below, so a redirected constructor must
            // provide the item's play status itself.
            return;
        }
        // The Item is changed in place, so the new PlayStatus is seen by everything else holding
        // the same Item. An existing status is left as it is.
        if (newsItem.getPlayStatus() == null) {
            newsItem.setPlayStatus(new PlayStatus());
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26047, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.playStatusNewsViewType;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26047, (short) 4);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 4, this);
        }
        return TitleStyleFactory.createDefaultTitleStyle();
    }

    @Override
    public boolean isAutoPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26047, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Returns false for every item, so this entry does not take part in auto-play even though
        // it is a video item.
        return false;
    }
}
