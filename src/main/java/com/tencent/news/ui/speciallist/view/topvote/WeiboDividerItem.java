/*
 * List model for the divider row in the weibo feed. It tags its Item with the
 * "weibo_style_divider" sig value, reports the divider layout as its view type and says it is not
 * enabled. It also carries a consumed flag that can be set once and read later.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * 微博流中间的分割线
 */
public class WeiboDividerItem extends NewsListItem {
    /** Set once a holder has read this item's data (TopVoteViewHolder.bindTopVote). */
    private boolean consumed;

    public WeiboDividerItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27910, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        // When the redirector takes over the constructor, this line is skipped and the item stays
        // untagged.
        item.setSigValue("weibo_style_divider");
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27910, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.weibo_divider_layout;
    }

    @Override
    public boolean isEnabled(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27910, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    /** Marks the item as read by the holder that binds it. */
    public void consume() {
        // The flag only moves from false to true, and nothing here resets it, so a reused instance
        // stays consumed.
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
