/*
 * Builds the list model for a hot-trace card: it uses MarginDividerBehavior as both primary and
 * secondary behavior, reports the view type that HotTraceCard uses as its layout id, and offers
 * isHotTraceStyle to test an Item for this style.
 */
package com.tencent.news.ui.listitem.hottrace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

public class HotTraceItem extends NewsListItem {

    public HotTraceItem(Item item) {
        super(item);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6082, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, item);
        } else {
            setBehavior(new MarginDividerBehavior());
            setSecondaryBehavior(new MarginDividerBehavior());
        }
    }

    public static boolean isHotTraceStyle(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6082, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, item)).booleanValue();
        }
        // True only for a non-null item whose picShowType equals 139; a null item yields false.
        if (item != null && 139 == item.getPicShowType()) {
            return true;
        }
        return false;
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6082, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
        }
        // Same constant as HotTraceCard.getLayoutId, linking this model to that cell.
        return NewsListResourceIds.hotTraceCard;
    }
}
