/*
 * List model for a plain item: it wraps an Item, installs the list behaviour from ListConfigs with
 * a LowPriorityBehavior as the secondary behaviour, and reports PlayLogic.defaultItemType as its
 * view type.
 */
package com.tencent.news.ui.listitem.type;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.PlayLogic;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.ListConfigs;

public class DefaultListItemModel extends NewsListItem {

    public DefaultListItemModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6121, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        // super(item) has already run by this point, so a redirector that takes construction skips
        // only this behaviour setup.
        setBehavior(ListConfigs.createListBehavior());
        setSecondaryBehavior(new LowPriorityBehavior());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6121, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return PlayLogic.defaultItemType;
    }

}
