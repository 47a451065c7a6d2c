/*
 * Holder model carrying a source Item and its EventTimeLineModule, which
 * TimelineTitleViewHolder.bindModule reads to decide the title's visibility and text. Unlike the
 * other timeline models, it extends ListItemHolder directly rather than NewsListItem. It reports
 * timelineModuleLayoutId, span count 2, not enabled and not loading.
 */
package com.tencent.news.special.cell.timeline;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.special.SpecialLayoutTypeIds;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;

public class TimelineModuleData extends ListItemHolder {
    public Item item;
    public EventTimeLineModule module;

    public TimelineModuleData(Item item, EventTimeLineModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9937, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, module);
            return;
        }
        // Both fields may be null; bindModule checks module, and isInsideCardList checks item,
        // before using them.
        this.item = item;
        this.module = module;
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9937, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return SpecialLayoutTypeIds.timelineModuleLayoutId;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9937, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 2;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9937, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9937, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }
}
