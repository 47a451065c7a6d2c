/*
 * A news row model that attaches a LowPriorityBehavior as its primary behavior and a
 * MarginDividerBehavior built with no arguments as its secondary one. Its view type is
 * ResourceIdBlockA.resIdD006. A redirector under 5987 can replace the construction step or the
 * view type.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;

public class OrderedListItem extends NewsListItem {
    public OrderedListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5987, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
            // The return skips both behavior calls, so a redirected instance has only what the
            // redirector installs.
            return;
        }
        setBehavior(new LowPriorityBehavior());
        // The no-argument divider keeps MarginDividerBehavior's own color, spacing and priority,
        // with nothing overridden here as in the card and color variants.
        setSecondaryBehavior(new MarginDividerBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5987, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : ResourceIdBlockA.resIdD006;
    }
}
