/*
 * Registers a news entry for list pre-binding without installing any behaviors or a title style of
 * its own. It keeps NewsListItem's defaults and only reports the pre-bind news view type.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

@RegListPreBindRegistry
public class PreBindNewsModel extends NewsListItem {
    public PreBindNewsModel(Item newsItem) {
        super(newsItem);
        // The constructor adds nothing after the parent's, so the redirector call is the only
        // extra step.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26050, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26050, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.preBindNewsViewType;
    }
}
