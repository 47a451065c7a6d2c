/*
 * List item helper for the weibo detail page, steered by two mutable fields. setForwardedPage
 * decides what canInterceptScroll reports, and setItemListener supplies the callback returned as
 * the list header helper; both keep their defaults, false and null, until set. The local body of
 * getRecyclerView returns no recycler view. Item clicks reach the parent handler only for items
 * marked as the forwarded detail page. Each method checks a redirector first and, when one is
 * registered, returns its result instead of running the local body.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ListItemHelper2;

public class WeiBoDetailListController
extends ListItemHelper2 {
    /**
     * Read by canInterceptScroll; false by default, so scroll interception stays off until
     * setForwardedPage(true) is called.
     */
    public boolean forwardedPage;
    public ItemActionCallback itemListener;

    /**
     * The redirector is consulted only after the parent constructor has run, so the parent's setup
     * happens in either case.
     */
    public WeiBoDetailListController(Context context, String channel) {
        super(context, channel);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, channel);
        }
    }

    @Override
    public boolean canInterceptScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return this.forwardedPage;
    }

    @Override
    @Nullable
    public ItemActionCallback getListHeaderHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 4);
        if (redirector != null) {
            return (ItemActionCallback) redirector.redirect((short) 4, this);
        }
        return this.itemListener;
    }

    @Override
    @Nullable
    public AbsPullRefreshRecyclerView getRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 5);
        if (redirector != null) {
            return (AbsPullRefreshRecyclerView) redirector.redirect((short) 5, this);
        }
        return null;
    }

    @Override
    public void onItemClick(View view, Item item, int position, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view, item, Integer.valueOf(position), bundle);
            return;
        }
        // Only the forwarded weibo detail page handles item clicks
        if (item != null && item.isClientIsForwardedWeiboDetailPage()) {
            // Reached only with a non-null item, so the parent handler never gets a null item from
            // this path; null items are dropped silently.
            super.onItemClick(view, item, position, bundle);
        }
    }

    public void setForwardedPage(boolean forwardedPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, forwardedPage);
            return;
        }
        this.forwardedPage = forwardedPage;
    }

    public void setItemListener(ItemActionCallback itemActionCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5459, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, itemActionCallback);
            return;
        }
        this.itemListener = itemActionCallback;
    }
}
