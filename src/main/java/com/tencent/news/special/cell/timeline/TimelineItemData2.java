/*
 * A list data entry that reports timelineExpandItemLayout as its view type and returns true from
 * isDisabledLegacy. Its constructor stores neither argument locally, so the item and module item
 * reach only a PatchRedirectCenter redirector, when one is present.
 */
package com.tencent.news.special.cell.timeline;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * 大事记展开的DataItem
 */
public class TimelineItemData2 extends ListItemHolder {

    public TimelineItemData2(Item item, Item timelineModuleItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9948, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, timelineModuleItem);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9948, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Returns the same layout id for every instance, whatever items it was built with.
        return NewsListResourceIds.timelineExpandItemLayout;
    }

    @Override
    public boolean isDisabledLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9948, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Always true locally, independent of the constructor arguments.
        return true;
    }
}
