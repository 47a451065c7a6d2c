/*
 * Models a basic news row that adds no state of its own and only fixes the answers the list
 * framework reads from NewsListItem: a view type, a span size, a width and three flags. Every
 * method, the constructor included, first asks PatchRedirectCenter for a redirector keyed by class
 * id 26017 and a per-method index. When one is returned, the call is handed to it and its result
 * is cast back; otherwise the fixed default below is returned.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class BasicNewsModel extends NewsListItem {

    public BasicNewsModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Uses the framework-wide default span from ListItemHolder and takes nothing from the
        // item.
        return ListItemHolder.sDefaultSize;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this, context);
        }
        // The reported width is whatever the inherited resolveHeight yields for this context.
        return resolveHeight(context);
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.basicNewsViewType;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }

    /**
     * Returns true, as isEnabled does; here the two flags are independent constants, not negations
     * of each other.
     */
    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26017, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
