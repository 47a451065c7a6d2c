/*
 * List model for an Item with the fixed view type ListItemIdsD.resId36. It reports both enabled
 * and loading as true, and returns zero for the legacy span size and for the width. None of these
 * defaults read the item or the context. As in the sibling models, each method first checks
 * PatchRedirectCenter and returns the redirector's result instead when one exists.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class SimpleCellModel extends NewsListItem {
    public SimpleCellModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5968, (short) 1);
        if (redirector != null) {
            // No return follows, because the constructor has nothing left to run after a
            // redirected call.
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5968, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ListItemIdsD.resId36;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5968, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Enabled regardless of the wrapped item.
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5968, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Unlike the other fixed-type models alongside it, this one reports loading as true.
        return true;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5968, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Zero is returned unconditionally on the default path.
        return 0;
    }

    @Override
    public int getWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5968, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, context);
        }
        // The context argument is only passed to the redirector, so the default path always yields
        // 0 for any context, including null.
        return 0;
    }
}
