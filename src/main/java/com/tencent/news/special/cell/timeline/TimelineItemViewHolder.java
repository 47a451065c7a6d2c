/*
 * A view holder for TimelineItemData2. onBindContent casts the list data and hands it to bindItem,
 * which has no local body. Binding therefore changes no view unless a PatchRedirectCenter
 * redirector takes the call.
 */
package com.tencent.news.special.cell.timeline;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

/**
 * 大事记展开item的ViewHolder
 */
public class TimelineItemViewHolder extends BaseViewHolder {

    public TimelineItemViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9949, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9949, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listItemHolder);
            return;
        }
        // Any holder that is not TimelineItemData2 throws ClassCastException here.
        bindItem((TimelineItemData2) listItemHolder);
    }
    public void bindItem(TimelineItemData2 listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9949, (short) 2);
        // The redirect is the whole body; with no redirector the call returns without touching any
        // view.
        if (redirector != null) {
            redirector.redirect((short) 2, this, listItemHolder);
        }
    }

}
