/*
 * Keeps ConditionalNewsModel's default title style and pre-bind registration but reports one fixed
 * view type. Every item gets the sub layout regardless of its picture type.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

@RegListPreBindRegistry
public class ConditionalSubNewsModel extends ConditionalNewsModel {
    public ConditionalSubNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26044, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26044, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returns the sub view type directly instead of calling super, which drops the parent's
        // pic-type 516 card branch.
        return NewsListResourceIds.conditionalSubNewsViewType;
    }
}
