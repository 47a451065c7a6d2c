/*
 * Wraps an Item as a list entry with a fixed view type that reports itself neither loading nor
 * enabled. The constructor and the three methods each check PatchRedirectCenter under class id
 * 5976 with their own index, from 1 to 4. When a redirector is registered, the patch's result is
 * used instead of the default.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class CompactCardModel extends NewsListItem {
    public CompactCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5976, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5976, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a patch the view type is always ListItemIdsD.resId24, whatever the wrapped item
        // holds.
        return ListItemIdsD.resId24;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5976, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Returns false, while sibling models such as SwipeCardModel and LiveCardModel return true
        // for the same flag.
        return false;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5976, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // False by default, so without a patch this card reports both isLoading and isEnabled as
        // false.
        return false;
    }
}
