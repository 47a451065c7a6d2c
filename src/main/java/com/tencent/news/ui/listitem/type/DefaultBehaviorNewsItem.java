/*
 * A news list item model that reports a fixed view type and gives itself low-priority behaviors.
 * When PatchRedirectCenter returns a redirector, the call goes to it instead.
 */
package com.tencent.news.ui.listitem.type;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;

public class DefaultBehaviorNewsItem extends NewsListItem {
    public DefaultBehaviorNewsItem(Item itemData) {
        super(itemData);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6132, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemData);
            return;
        }
        // The primary and secondary behaviors each get a separate LowPriorityBehavior instance; a
        // redirected constructor returns before either is set.
        setBehavior(new LowPriorityBehavior());
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6132, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }

        return ListItemIdsD.resId43;
    }
}
