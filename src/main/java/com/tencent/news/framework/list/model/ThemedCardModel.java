/*
 * Wraps an Item as a list entry, annotated with RegListPreBindRegistry, that reports itself
 * disabled and uses ListItemHolder.DEFAULT_SIZE as its default span. getDefaultWidth computes a
 * theme-dependent int. It picks a pair of theme attribute colors according to
 * WidgetDataRepository's old-layout switch, then resolves day or night, preferring the decoration
 * holder's Context over the global theme setting. Each member routes to a patch under class id
 * 5989 when one is present.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.ScreenModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.video.componentsexp.WidgetDataRepository;

@RegListPreBindRegistry
public class ThemedCardModel extends NewsListItem {
    public ThemedCardModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5989, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5989, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Read on every call, so the result follows whatever ScreenModeHelper reports at that
        // moment rather than a value fixed at construction.
        return ScreenModeHelper.getCardGapSize();
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5989, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return true;
    }

    @Override
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5989, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Adds only the patch hook; without a patch the title is the superclass's, unchanged.
        return super.getTitle();
    }

    @Override
    public int getDefaultWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5989, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, context);
        }
        // The two branches differ only in the first color attribute (attrGroup2Sub11 versus
        // attrGroup2Sub10); the second, attrGroup21, is the same in both.
        if (WidgetDataRepository.isOldLayoutEnabled()) {
            int color1 = ThemeViewSet.getThemeColor(AttrRes2.attrGroup2Sub11);
            int color2 = ThemeViewSet.getThemeColor(AttrRes2.attrGroup21);
            BaseViewHolder holder = getDecoration();
            // With a holder present, SkinHelper chooses between the two colors using that holder's
            // Context.
            if (holder != null) {
                return SkinHelper.getDayNightColor(holder.getContext(), color1, color2);
            }
            // When there is no decoration holder, this falls back to the global
            // ThemeSettingsHelper day-mode flag: day gives the first color and night the second.
            return ThemeSettingsHelper.getInstance().isDayMode() ? color1 : color2;
        } else {
            int color1 = ThemeViewSet.getThemeColor(AttrRes2.attrGroup2Sub10);
            int color2 = ThemeViewSet.getThemeColor(AttrRes2.attrGroup21);
            BaseViewHolder holder = getDecoration();
            if (holder != null) {
                return SkinHelper.getDayNightColor(holder.getContext(), color1, color2);
            }
            return ThemeSettingsHelper.getInstance().isDayMode() ? color1 : color2;
        }
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5989, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return ListItemHolder.DEFAULT_SIZE;
    }
}
