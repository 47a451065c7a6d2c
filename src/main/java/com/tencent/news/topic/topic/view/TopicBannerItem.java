/*
 * List model that wraps an Item for the tip bar; TopicTipViewHolder casts its bound item to this
 * type and reads its title and sig values. Each override answers with a constant unless a
 * PatchRedirectCenter redirector exists for its id, in which case the redirector's result is
 * returned.
 */
package com.tencent.news.topic.topic.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.model.pojo.Item;

public class TopicBannerItem extends NewsListItem {

    public TopicBannerItem(Item item) {
        super(item);
        // The redirector is consulted only after super(item) has run, so it can add to
        // construction but not replace it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5913, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
        }
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5913, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Constant true, independent of the wrapped item.
        return true;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5913, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return RecommendLayoutIds.RECOMMEND_LAYOUT_ID_12;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5913, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5913, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Always false for this model unless redirected.
        return false;
    }

}
