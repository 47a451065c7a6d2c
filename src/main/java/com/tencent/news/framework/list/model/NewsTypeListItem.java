/*
 * A news row model with its own view type, resId138, whose legacy and default span sizes are both
 * 0. Neither value depends on RemoteValues.isLegacyEnabled. Each method checks for a redirector
 * under 26015 and returns the redirector's result when one exists.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsTypeListItem extends NewsListItem {
    public NewsTypeListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26015, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26015, (short) 2);
        // 0 is returned outright here, whereas ThemeListItem and SizedListItem choose between
        // values based on RemoteValues.isLegacyEnabled.
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : 0;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26015, (short) 3);
        // The default span size matches the legacy one at 0, so both paths that read a span size
        // see the same value.
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : 0;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26015, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : NewsListResourceIds.resId138;
    }
}
