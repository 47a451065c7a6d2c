/*
 * A BehaviorNewsModel subclass that keeps the parent's margin divider, low-priority behavior and
 * default title style unchanged. It only swaps in the sub news view type, so the item is rendered
 * with a different layout.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class BehaviorSubNewsModel extends BehaviorNewsModel {
    public BehaviorSubNewsModel(Item newsItem) {
        super(newsItem);
        // This runs after super(newsItem) has completed, so a registered redirector here cannot
        // prevent the parent's behaviors from being set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26067, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26067, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.behaviorSubNewsViewType;
    }
}
