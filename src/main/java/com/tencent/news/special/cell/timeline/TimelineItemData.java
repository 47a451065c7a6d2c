/*
 * List model for one entry in an event timeline, keeping the Item it wraps and the EventTimeLine
 * taken from that item at construction. The first, last and fold-last checks read flags off that
 * EventTimeLine and report false when it is absent. The layout overrides return
 * timelineItemLayoutId, span count 2, not enabled and not loading.
 */
package com.tencent.news.special.cell.timeline;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.special.SpecialLayoutTypeIds;
import com.tencent.news.ui.speciallist.model.EventTimeLine;

public class TimelineItemData extends NewsListItem {

    /**
     * Cached from item.getClientTimeLineItem() in the constructor; it is null whenever that call
     * returned null.
     */
    public EventTimeLine timeLine;
    public Item item;

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return SpecialLayoutTypeIds.timelineItemLayoutId;
    }

    public TimelineItemData(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        // timeLine is fetched once here and never refreshed afterwards; a null item throws
        // NullPointerException on the next line.
        this.item = item;
        timeLine = item.getClientTimeLineItem();
    }

    public EventTimeLine getTimeLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 5);
        if (redirector != null) {
            return (EventTimeLine) redirector.redirect((short) 5, this);
        }
        // Returns the value cached by the constructor, which may be null.
        return timeLine;
    }

    public boolean isFirstInTimeline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // A null timeLine counts as not first; the same null rule holds for the last and fold-last
        // checks below.
        return timeLine != null && timeLine.isFirstItem;
    }

    public boolean isLastInTimeline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return timeLine != null && timeLine.isLastItem;
    }

    public boolean isFoldLastInTimeline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return timeLine != null && timeLine.isFoldLastItem;
    }

    public boolean isFolded;

    @Override
    public int getSpanCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return 2;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9940, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        return false;
    }
}
