/*
 * Describes a news list row with fixed spacing and flags: it renders with paddedNewsItemLayout,
 * gets top padding only when built with hasTopPadding, and reports zero bottom padding and zero
 * default span size. Each method first asks PatchRedirectCenter for a redirector under class key
 * 26032 and its own index. When one is returned, the call goes to it with this and its arguments,
 * and the local body is skipped. Without one, the row reports itself valid, enabled and
 * selectable, with priority 2.
 */
package com.tencent.news.framework.list.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class PaddedNewsItem extends NewsListItem {
    /**
     * Only getTopPadding reads this field. Because it is public, it can be changed after
     * construction, and the change shows on the next padding query.
     */
    public boolean hasTopPadding;

    public PaddedNewsItem(Item item, boolean hasTopPadding) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, item, Boolean.valueOf(hasTopPadding)});
        } else {
            // The field is assigned only on the local path. When a redirector takes the
            // constructor, the field keeps its default false, so getTopPadding yields 0 unless it
            // is redirected too.
            this.hasTopPadding = hasTopPadding;
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : NewsListResourceIds.paddedNewsItemLayout;
    }

    @Override
    public int getTopPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, this)).intValue();
        }
        if (this.hasTopPadding) {
            // When the legacy switch is on, the shared ListItemHolder.sDefaultSize is used.
            // Otherwise the value comes from the listItemTopPadding dimension resource.
            return RemoteValues.isLegacyEnabled() ? ListItemHolder.sDefaultSize : DimenUtils.getDimens(ResourceIds.listItemTopPadding);
        }
        return 0;
    }

    @Override
    public int getBottomPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return 0;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, this)).intValue();
        }
        return 0;
    }

    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 4);
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, this)).booleanValue() : true;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 3);
        return redirector != null ? ((Boolean) redirector.redirect((short) 3, this)).booleanValue() : true;
    }

    @Override
    public boolean isSelectable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 9);
        return redirector != null ? ((Boolean) redirector.redirect((short) 9, this)).booleanValue() : true;
    }

    public int getPriority() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26032, (short) 8);
        return redirector != null ? ((Integer) redirector.redirect((short) 8, this)).intValue() : 2;
    }
}
