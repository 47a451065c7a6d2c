/*
 * Wraps an Item as a swipe-style list entry with a fixed view type that reports loading and
 * enabled as true but visibility as false. SwipeVideoCardModel extends it, replaces only the view
 * type, and inherits these flags. Each member routes to a patch registered under class id 5978
 * when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

public class SwipeCardModel extends NewsListItem {
    public SwipeCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5978, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5978, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // A patch on this index does not affect SwipeVideoCardModel, which overrides getViewType
        // under its own class id.
        return ListItemIdsD.resId16;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5978, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return true;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5978, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return true;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5978, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // False without a patch, and subclasses that do not override it, such as
        // SwipeVideoCardModel, inherit the false value.
        return false;
    }
}
