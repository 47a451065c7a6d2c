/*
 * Draws a top separator from the item's own type and decides loading and span from the item's
 * context info. isLoading is true unless the context type is modules or the page article type is
 * 116. The legacy span follows the same recommend-list rule as FocusExpandBottomLineModel, while
 * the default span is a fixed 1. Every member defers to a PatchRedirectCenter redirector under
 * class id 26021 when one exists.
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

public class TopSepLineNewsModel extends NewsListItem {

    /**
     * Set once at class load: 0 when a redirector ran the static block, otherwise the pixel size
     * of ResourceIds.recommendListDimen.
     */
    public static final int recommendListType;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            recommendListType = 0;
        } else {
            recommendListType = DimenUtils.getDimensionPixelSize(ResourceIds.recommendListDimen);
        }
    }

    public TopSepLineNewsModel(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public void initSepLines() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Only topSepLine is assigned here, and item must be non-null when this runs.
        this.topSepLine = this.createSepLine(this.item.getTop_sep_line_type());
    }

    @Override
    public int getLegacySpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Legacy mode is checked first. Otherwise, channel news_recommend_main or page article
        // type 201 or 501 selects recommendListType. Item and its context info must be non-null
        // whenever legacy mode is off and the channel does not match.
        if (RemoteValues.isLegacyEnabled()) {
            return ListItemHolder.sDefaultSize;
        } else if ("news_recommend_main".equals(this.getChannel())
            || "201".equals(this.item.getContextInfo().getPageArticleType())
            || "501".equals(this.item.getContextInfo().getPageArticleType())) {
            return recommendListType;
        }
        return ListItemHolder.sDefaultSize;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Example: context type modules gives false, and page article type 116 gives false; any
        // other context type with article type 201 gives true.
        return !"modules".equals(item.getContextInfo().getContextType())
                && !("116".equals(item.getContextInfo().getPageArticleType()));
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.topSepLineNewsViewType;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Fixed at 1 regardless of channel; only the legacy span reads recommendListType.
        return 1;
    }

    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26021, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, context);
        }
        return resolveHeight(context);
    }
}
