/*
 * A list model that wraps an Item. Its constructor picks the item's list behaviors from an
 * experiment switch, and getViewType reports a fixed NewsListResourceIds view type.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.DefaultListBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class ItemListModel extends NewsListItem {
    public ItemListModel(Item item) {
        super(item);
        // super(item) has already run at this point. If the patch center returns a redirector for
        // this constructor slot, the redirector does the rest of the setup and neither behavior
        // below is set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6047, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        // With the new article-detail UI switch on, the primary behavior is the low-priority one;
        // otherwise it is the default list behavior. The secondary behavior is low-priority in
        // both cases.
        if (ClientExpHelper.isArticleDetailNewUi()) {
            setBehavior(new LowPriorityBehavior());
        } else {
            setBehavior(new DefaultListBehavior());
        }
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6047, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.resId092;
    }
}
