/*
 * News list item model that keeps the title style A behaviour of its base and reports the default
 * news layout as its view type. Both members first ask PatchRedirectCenter for a redirector and
 * forward the call to it when one is returned.
 */
package com.tencent.news.ui.listitem;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.framework.list.model.news.NewsItemWithTitleStyleA;
import com.tencent.news.model.pojo.Item;

public class DefaultNewsItem extends NewsItemWithTitleStyleA {
    public DefaultNewsItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6052, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6052, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The layout id doubles as the view type, so every instance of this class reports the same
        // view kind.
        return ListItemLayouts.defaultNewsLayout;
    }
}
