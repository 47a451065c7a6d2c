/*
 * Wraps a news Item as a list entry whose view type is the hot-comment-ranking layout id and whose
 * isEnabled answer is false. Each member first asks PatchRedirectCenter for a redirector under
 * class id 9505 with its own method index, and a returned redirector's result replaces the local
 * body.
 */
package com.tencent.news.ui.read24hours.hotcommentranking;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.model.pojo.Item;

public class HotCommentRankingItem extends NewsListItem {
    public HotCommentRankingItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9505, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9505, (short) 2);
        if (redirector != null) {
            // The redirected result is cast to Integer, so a redirect for index 2 must return a
            // boxed int; a null would fail on unboxing.
            return (Integer) redirector.redirect((short) 2, this);
        }
        return HotLayoutIds.hotCommentRanking;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9505, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
