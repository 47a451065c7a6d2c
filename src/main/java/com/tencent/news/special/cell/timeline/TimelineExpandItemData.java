/*
 * List model that keeps the Item it was built with as expandItem and derives its reporting data
 * from it. onBindView reports the bound view as element em_only_expand with exposure on. It takes
 * the parent from getVirtualParentParams and the extras from getExtras, which builds a report map
 * from the timeline module Item that getTimelineModule reads off expandItem. The remaining
 * overrides set list behaviour: a layout id from LayoutIds, span count 2, not enabled,
 * isDisabledLegacy true, not loading and not visible.
 */
package com.tencent.news.special.cell.timeline;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.VirtualParentParams;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;

import java.util.Map;

public class TimelineExpandItemData extends NewsListItem {

    public TimelineExpandItemData(Item item, EventTimeLineModule module) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, module);
            // When redirected, the constructor returns before the local assignment, so expandItem
            // stays null unless the redirector sets it.
            return;
        }
        // getTimelineModule dereferences expandItem, so getExtras and onBindView throw
        // NullPointerException if it is null.
        expandItem = item;
    }

    public Item expandItem;

    @Override
    public void onBindView(@NonNull View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, view);
            return;
        }
        // A new builder is made on every bind, so each rebinding reports the view again with
        // freshly computed parent params and extras.
        new ElementReporter.ElementReporterBuilder().setElementWithId(view, "em_only_expand")
                .setEnableExposure(true).setVirtualParent(getVirtualParentParams()).putParams(getExtras()).report();
    }

    public Item getTimelineModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this);
        }
        // Returns the module Item attached to expandItem, not expandItem itself; getExtras builds
        // its report map from this.
        return expandItem.getClientTimeLineModule();
    }

    @Nullable
    @Override
    public VirtualParentParams getVirtualParentParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 10);
        if (redirector != null) {
            return (VirtualParentParams) redirector.redirect((short) 10, this);
        }
        // The virtual parent comes from expandItem while the extras come from its timeline module
        // Item, so the two may describe different items.
        return ListItemUtils2.getItemModuleParams(expandItem);
    }

    @Override
    public Map<String, Object> getExtras() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 11);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 11, this);
        }
        return ItemReportParams.getItemReportMap(getTimelineModule());
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // The layout id comes from the news list LayoutIds rather than from SpecialLayoutTypeIds,
        // as the other timeline models use.
        return com.tencent.news.news.list.LayoutIds.timelineExpandLayout;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // This is the same span count of 2 that TimelineItemData and TimelineModuleData return.
        return 2;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public boolean isDisabledLegacy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // This is the only flag in this class that returns true.
        return true;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9941, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

}
