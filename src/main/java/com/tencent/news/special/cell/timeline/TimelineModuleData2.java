/*
 * A data entry for a timeline module row. It extends TimelineExpandItemData, so
 * ExpandableTimelineViewHolder's cast accepts it, and it reports timelineModuleLayout as its view
 * type. On construction it picks a list behaviour from the item: LowPriorityBehavior when
 * ItemClassifier.isTopDividerExpandDisabled holds, MarginDividerBehavior otherwise.
 */
package com.tencent.news.special.cell.timeline;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.behavior.ListBehavior;
import com.tencent.news.list.framework.behavior.LowPriorityBehavior;
import com.tencent.news.list.framework.behavior.MarginDividerBehavior;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;

/**
 * 事件节点DataItem
 */
public class TimelineModuleData2 extends TimelineExpandItemData {
    public TimelineModuleData2(Item item, EventTimeLineModule pojo) {
        super(item, pojo);
        // The superclass constructor has already run with item and pojo, so a redirect skips only
        // the behaviour setup.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9950, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item, pojo);
            return;
        }
        setBehavior(createBehavior(item));
    }

    public final ListBehavior createBehavior(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9950, (short) 3);
        if (redirector != null) {
            return (ListBehavior) redirector.redirect((short) 3, this, item);
        }
        // Exactly one of the two behaviours is created per call, and the item's classification
        // alone decides which.
        if (ItemClassifier.isTopDividerExpandDisabled(item)) {
            return new LowPriorityBehavior();
        } else {
            return new MarginDividerBehavior();
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9950, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The same layout id for every instance, distinct from the id TimelineItemData2 reports.
        return NewsListResourceIds.timelineModuleLayout;
    }
}
