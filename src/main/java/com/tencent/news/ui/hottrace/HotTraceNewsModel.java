/*
 * Wraps an Item as a list entry whose view type is the hot trace news layout id. Its primary and
 * secondary behaviour slots each get a margin-divider behaviour.
 */
package com.tencent.news.ui.hottrace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;

public class HotTraceNewsModel extends NewsListItem {
    public HotTraceNewsModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9453, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        // Reassigns the item after the base constructor, then gives each behaviour slot its own
        // MarginDividerBehavior instance.
        this.item = item;
        setBehavior(new MarginDividerBehavior());
        setSecondaryBehavior(new MarginDividerBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9453, (short) 2);
        // Returns HotLayoutIds.hotTraceNewsItem unless a redirector supplies another value.
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : HotLayoutIds.hotTraceNewsItem;
    }
}
