/*
 * Binds a feed list row by casting the bound holder to BehaviorListItem in onBindContent and
 * passing it to bindFeedItem. The constructor and both methods first look up a patch redirector.
 * onBindContent returns after redirecting, and bindFeedItem has nothing besides the redirect, so
 * without a redirector binding changes no views.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.BehaviorListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;

public class FeedItemViewHolder extends BaseViewHolder {
    public FeedItemViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26135, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
        }
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26135, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, holder);
            return;
        }
        // The cast requires the adapter to bind only BehaviorListItem holders to this view; any
        // other ListItemHolder type throws ClassCastException here.
        bindFeedItem((BehaviorListItem) holder);
    }

    public void bindFeedItem(BehaviorListItem feedItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26135, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, feedItem);
        }
    }
}
