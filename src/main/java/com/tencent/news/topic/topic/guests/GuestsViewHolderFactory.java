/*
 * Builds view holders for the guest list adapter by inflating the layout named by the requested
 * view type into the parent group.
 */
package com.tencent.news.topic.topic.guests;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.topic.TopicLayouts;

public class GuestsViewHolderFactory extends BaseListAdapter {
    public GuestsViewHolderFactory() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8970, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override
    @NonNull
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter baseRecyclerAdapter, ViewGroup viewGroup, int i11) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8970, (short) 2);
        // The int argument is the item's view type, TOPIC_LAYOUT_10 for guest rows, and it goes
        // straight to inflateFromGroup as the layout id. The inflated view is wrapped in a
        // GuestViewHolder. The redirected path returns whatever holder the redirector builds.
        return iPatchRedirector != null ? (BaseViewHolder) iPatchRedirector.redirect((short) 2, this, baseRecyclerAdapter, viewGroup, Integer.valueOf(i11)) : i11 == TopicLayouts.TOPIC_LAYOUT_10 ? new GuestViewHolder(BaseListAdapter.inflateFromGroup(viewGroup, i11)) : new GuestViewHolder(BaseListAdapter.inflateFromGroup(viewGroup, i11));
    }
}
