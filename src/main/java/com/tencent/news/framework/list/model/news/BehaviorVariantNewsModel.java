/*
 * A BehaviorNewsModel subclass whose only difference is the variant news view type. The divider
 * color rule for live-related articles, the low-priority behavior and the default title style all
 * come from the parent unchanged.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class BehaviorVariantNewsModel extends BehaviorNewsModel {
    public BehaviorVariantNewsModel(Item newsItem) {
        super(newsItem);
        // The parent constructor has already run by this point, so any redirector sees an object
        // whose behaviors are already in place.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26068, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26068, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.behaviorVariantNewsViewType;
    }
}
