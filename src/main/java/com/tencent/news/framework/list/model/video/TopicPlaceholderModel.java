/*
 * Placeholder list entry for vertical video channels. It picks one of two layouts by item type,
 * occupies a single-span grid with a zero default span size, and reports itself disabled. It has
 * no explicit constructor, and getResolvedWidth hands off to the inherited resolveWidth. Every
 * method defers to a redirector registered under class id 16182 when PatchRedirectCenter returns
 * one.
 */
package com.tencent.news.framework.list.model.video;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.video.VideoResIds;

public class TopicPlaceholderModel extends NewsListItem {
    @Override
    public int getResolvedWidth(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16182, (short) 5);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 5, this, context)).intValue() : resolveWidth(context);
    }

    @Override
    public int getViewType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16182, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
        }
        // A null item, or any item that is not a topic module placeholder, falls through to the
        // plain vertical channel layout.
        if (getItem() != null && getItem().isTopicModulePlaceholderItem()) {
            return VideoResIds.verticalVideoChannelItem4Topic;
        }
        return VideoResIds.verticalVideoChannelItem;
    }

    @Override
    public boolean isDisabled() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16182, (short) 6);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 6, this)).booleanValue() : true;
    }

    @Override
    public int getSpanCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16182, (short) 3);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, this)).intValue() : 1;
    }

    @Override
    public int getDefaultSpanSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16182, (short) 4);
        // Returns 0 rather than the holder default size that the video models use.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, this)).intValue() : 0;
    }
}
