/*
 * Wraps an Item as a list entry with a fixed view type, enabled and loading set to true, a
 * legacy-render skip flag set, and a default span of 1. Its two width getters pass their Context
 * on to resolve helpers inherited from NewsListItem. Each of its nine methods asks
 * PatchRedirectCenter under class id 26027 with an index from 2 to 10, and a registered patch's
 * result takes the place of the default. The indices do not follow the order of the methods in the
 * file, so a patch must be matched by index rather than by position.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class NewsCardModel extends NewsListItem {
    public NewsCardModel(Item item) {
        super(item);
        // Hot-patch hook: a registered patch may run alongside or instead of the method body
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Without a patch the view type is always NewsListResourceIds.resId130.
        return NewsListResourceIds.resId130;
    }

    @Override
    public boolean shouldSkipRenderLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Without a patch this always asks for the legacy render path to be skipped for this card.
        return true;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return true;
    }

    @Override
    public int getWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, context);
        }
        return resolveHeight(context);
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // The legacy span comes from the static ListItemHolder.sDefaultSize, while
        // getDefaultSpanSize below returns a literal 1. The two are independent, so changing one
        // leaves the other as it is.
        return ListItemHolder.sDefaultSize;
    }

    @Override
    public boolean isDisabledLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // False here while isEnabled returns true, so without a patch the model reports itself
        // enabled under both flags.
        return false;
    }

    @Override
    public int getDefaultWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, context);
        }
        // Passes the Context through to the inherited resolveWidth; the patched variant at index 9
        // also receives that Context.
        return resolveWidth(context);
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26027, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // A span of 1 regardless of item content, unless a patch at index 8 returns another value.
        return 1;
    }
}
