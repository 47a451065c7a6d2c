/*
 * A news row model with view type ListItemIdsD.resId09 whose default and legacy span sizes follow
 * one rule. They are ListItemHolder.sDefaultSize when RemoteValues.isLegacyEnabled is on, and
 * otherwise 5 dp converted to pixels by DimenUtils.dpToPx. Its resolved width comes from the
 * inherited resolveHeight, and it reports true for isLoading, isEnabled and isDisabled. Each
 * method returns a redirector's result instead when one is registered under 6003 for that method
 * index.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class ThemeListItem extends NewsListItem {
    public ThemeListItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : ListItemIdsD.resId09;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 3);
        // The legacy switch is read on every call rather than stored, so a change in RemoteValues
        // shows up on the next call. This same expression is repeated in getLegacySpanSize, so
        // editing one without the other makes the two sizes differ.
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : RemoteValues.isLegacyEnabled() ? ListItemHolder.sDefaultSize : DimenUtils.dpToPx(5);
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : RemoteValues.isLegacyEnabled() ? ListItemHolder.sDefaultSize : DimenUtils.dpToPx(5);
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 5);
        // As in SizedListItem, the width resolves through resolveHeight with the given context.
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this, (Object) context)).intValue() : resolveHeight(context);
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 6);
        // Each of the three flags here defaults to true on its own; none is derived from another.
        return redirector != null ? ((Boolean) redirector.redirect((short) 6, (Object) this)).booleanValue() : true;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 7);
        return redirector != null ? ((Boolean) redirector.redirect((short) 7, (Object) this)).booleanValue() : true;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6003, (short) 8);
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, (Object) this)).booleanValue() : true;
    }
}
