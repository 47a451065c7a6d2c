/*
 * Like ConditionalNewsModel but standalone: items accepted by isPic516Card get the 516 card view
 * type, and all others get the conditional variant type. It does not override the title style, and
 * unlike ConditionalNewsModel and ConditionalSubNewsModel it has no pre-bind registry annotation.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class ConditionalVariantNewsModel extends NewsListItem {
    public ConditionalVariantNewsModel(Item newsItem) {
        super(newsItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26046, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26046, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // This uses a different classifier method, isPic516Card, from the isPicType516 check in
        // ConditionalNewsModel.
        if (ItemClassifier.isPic516Card(item)) {
            return NewsListResourceIds.pic516CardViewType;
        }
        return NewsListResourceIds.conditionalVariantNewsViewType;
    }
}
