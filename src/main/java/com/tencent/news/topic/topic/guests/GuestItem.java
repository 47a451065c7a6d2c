/*
 * Wraps one guest and the topic it belongs to as a row for the guests recycler. getViewType picks
 * the guest row layout, which the view holder factory inflates, and isEnabled reflects the hide
 * flag fixed at construction. Each accessor returns its stored field unless a patch redirector for
 * its id takes over.
 */
package com.tencent.news.topic.topic.guests;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.TopicLayouts;

public class GuestItem extends ListItemHolder {
    public GuestInfo guestInfo;
    /**
     * When true the row reports itself disabled. The guests screen builds every item with false.
     */
    public boolean shouldHide;
    public TopicItem topicItem;

    public GuestItem(GuestInfo guestInfo, boolean z11, TopicItem topicItem) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8974, (short) 1);
        if (iPatchRedirector != null) {
            // The boolean is boxed into an Object array together with the receiver and the other
            // two arguments. After the redirect the constructor returns, leaving all three fields
            // unset.
            iPatchRedirector.redirect((short) 1, new Object[]{this, guestInfo, Boolean.valueOf(z11), topicItem});
            return;
        }
        this.guestInfo = guestInfo;
        this.shouldHide = z11;
        this.topicItem = topicItem;
    }

    public GuestInfo getGuestInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8974, (short) 2);
        return iPatchRedirector != null ? (GuestInfo) iPatchRedirector.redirect((short) 2, this) : this.guestInfo;
    }

    public TopicItem getTopicItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8974, (short) 3);
        return iPatchRedirector != null ? (TopicItem) iPatchRedirector.redirect((short) 3, this) : this.topicItem;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8974, (short) 4);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 4, this)).booleanValue() : !this.shouldHide;
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8974, (short) 5);
        // TOPIC_LAYOUT_10 serves both as the view type and as the layout to inflate. The factory's
        // createViewHolder receives this value as its int argument.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 5, this)).intValue() : TopicLayouts.TOPIC_LAYOUT_10;
    }
}
