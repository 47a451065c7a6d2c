/*
 * Gives layout answers that depend on two things: whether the item is a focus-expand module, and
 * whether its news module hides the footer. A focus-expand item gets span 1, reports loading and
 * is never skipped by the legacy render check. A hidden-footer item gets span 0 and also reports
 * loading. Other items fall back to NewsListItem. When RemoteValues reports legacy mode off, the
 * default span becomes a recommend-list pixel size for the recommend channel or for page article
 * types 201 and 501. Every member defers to a PatchRedirectCenter redirector under class id 26020
 * when one exists.
 */
package com.tencent.news.framework.list.model;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class FocusExpandBottomLineModel extends NewsListItem {
    /**
     * Computed once at class load. It holds 0 if a redirector took over the static block, and
     * otherwise the pixel size of ResourceIds.recommendListDimen.
     */
    public static final int recommendListType;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            recommendListType = 0;
        } else {
            recommendListType = DimenUtils.getDimensionPixelSize(ResourceIds.recommendListDimen);
        }
    }

    public FocusExpandBottomLineModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public boolean shouldSkipRenderLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Focus-expand modules always answer false; every other item follows the parent's rule.
        if(item.isFocusExpandModule())return false;
        return super.shouldSkipRenderLegacy();
    }

    @Override
    public void initSepLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Only the bottom separator is built here, from the item's own type; topSepLine is not
        // assigned.
        bottomSepLine = createSepLine(item.getBottom_sep_line_type());
    }

    public final boolean isFooterHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Each step is null-checked, so a missing item or news module counts as a shown footer;
        // only a footer-hide value of exactly 1 hides it.
        return getItem() != null && getItem().getNewsModule() != null && getItem().getNewsModule().getFooterHide() == 1;
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Order matters: the focus check runs before the footer check. Example: a focus-expand
        // item with footerHide 1 yields 1, while a plain item with footerHide 1 yields 0.
        if (item == null) return super.getLegacySpanSize();
        if (item.isFocusExpandModule()) {
            return 1;
        } else if (isFooterHidden()) {
            return 0;
        }

        return super.getLegacySpanSize();
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Legacy mode is checked first. With it off, an item in channel news_recommend_main, or
        // with page article type 201 or 501, spans recommendListType; any other case, including a
        // null item, gets ListItemHolder.sDefaultSize.
        if (RemoteValues.isLegacyEnabled()) {
            return ListItemHolder.sDefaultSize;
        } else if (item != null && ("news_recommend_main".equals(this.getChannel())
                || "201".equals(this.item.getContextInfo().getPageArticleType())
                || "501".equals(this.item.getContextInfo().getPageArticleType()))) {
            return recommendListType;
        }

        return ListItemHolder.sDefaultSize;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return true;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // A null item skips the focus-expand check and goes straight to isFooterHidden.
        if(item==null)return isFooterHidden();
        if (item.isFocusExpandModule()) return true;
        return isFooterHidden();
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.focusExpandBottomLineViewType;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26020, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this, context);
        }
        // Width comes from the inherited resolveHeight for the given context.
        return resolveHeight(context);
    }
}
