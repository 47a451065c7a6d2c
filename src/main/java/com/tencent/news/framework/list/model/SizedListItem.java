/*
 * A row model with no news data whose constructor takes an int that ends up driving its default
 * span size, not its view type. It reports a fixed view type, a span count of 2, a legacy span
 * size of 0, and true for both isLoading and isDisabled. When RemoteValues.isLegacyEnabled is on,
 * the default span size is ListItemHolder.sDefaultSize and the constructor argument goes unused. A
 * redirector under 26008 replaces any method it is registered for.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.utils.remotevalue.RemoteValues;

public class SizedListItem extends ListItemHolder {
    /**
     * Within this class the field is read only by getDefaultSpanSize. getViewType returns a
     * constant instead.
     */
    public int viewType;

    public SizedListItem(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, i);
            return;
        }
        this.viewType = ListItemHolder.sDefaultSize;
        // After construction the field holds the argument, so new SizedListItem(12) leaves it at
        // 12.
        this.viewType = i;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 3);
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : NewsListResourceIds.resId047;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : 2;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 5);
        return redirector != null ? ((Boolean) redirector.redirect((short) 5, (Object) this)).booleanValue() : true;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 6);
        return redirector != null ? ((Integer) redirector.redirect((short) 6, (Object) this)).intValue() : 0;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 7);
        return redirector != null ? ((Boolean) redirector.redirect((short) 7, (Object) this)).booleanValue() : true;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 8);
        // With legacy off, new SizedListItem(12) returns 12 here. With legacy on it returns
        // sDefaultSize, whatever was passed. The switch is read on every call.
        return redirector != null ? ((Integer) redirector.redirect((short) 8, (Object) this)).intValue() : RemoteValues.isLegacyEnabled() ? ListItemHolder.sDefaultSize : this.viewType;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26008, (short) 9);
        // The width is taken from the inherited resolveHeight for the same context.
        return redirector != null ? ((Integer) redirector.redirect((short) 9, (Object) this, (Object) context)).intValue() : resolveHeight(context);
    }
}
