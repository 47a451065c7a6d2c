/*
 * Adapts the shared list-item helper to a NewsDetailExtraView host, which supplies the recycler
 * view, current item and attached state and receives reset, bind and dislike events. Each method
 * first asks PatchRedirectCenter for a redirector under class id 8558 and its own method index.
 * When one is returned, the call is handed to it and the local body is skipped. Otherwise the
 * method reads or calls into the outer view held in this$0. A confirmed dislike shows a toast for
 * stream items, removes the item from the adapter, notifies the host and refreshes the adapter.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.utils.tip.ToastHelper2;

public class NewsDetailExtraView$ListHelper extends ListItemHelper2 {
    /**
     * Outer view that every local method body reads from or calls into.
     */
    public final NewsDetailExtraView this$0;
    /**
     * Adapter that onDislikeConfirmed removes disliked items from and then refreshes.
     */
    public final ListDebugAdapter debugAdapter;

    public NewsDetailExtraView$ListHelper(NewsDetailExtraView newsDetailExtraView, Context context, String str, ListDebugAdapter listDebugAdapter) {
        super(context, str);
        this.this$0 = newsDetailExtraView;
        this.debugAdapter = listDebugAdapter;
        // The lookup runs after both fields are assigned, so a redirect target sees a fully set
        // helper.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, newsDetailExtraView, context, str, listDebugAdapter);
        }
    }

    @Override
    public boolean canInterceptScroll() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        Context context = this.this$0.getContext();
        // Inside an activity, interception is allowed only while its page is showing; any other
        // context falls back to the superclass rule.
        return context instanceof BaseActivity ? ((BaseActivity) context).isPageShowing() : super.canInterceptScroll();
    }

    @Override
    @Nullable
    public AbsPullRefreshRecyclerView getRecyclerView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 3);
        // Hands back the host's list field, which may be null, as the annotation allows.
        return iPatchRedirector != null ? (AbsPullRefreshRecyclerView) iPatchRedirector.redirect((short) 3, (Object) this) : this.this$0.mRecyclerView;
    }

    @Override
    public void resetState() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        // A reset rebuilds the host's expanded content rather than clearing anything here.
        this.this$0.insertExpandData();
    }

    @Override
    public void bindItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) item);
        } else {
            // Binding an item expands the host's list of related posts for that item.
            this.this$0.expandBigVWeiboList(item);
        }
    }

    @Override
    public boolean isHostActive() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 6);
        // The host counts as active only while it is attached to a window.
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 6, (Object) this)).booleanValue() : this.this$0.isAttachedToWindow();
    }

    @Override
    @Nullable
    public Item getCurrentItem() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 7);
        return iPatchRedirector != null ? (Item) iPatchRedirector.redirect((short) 7, (Object) this) : this.this$0.mItem;
    }

    @Override
    public void onDislikeConfirmed(Item item, View view, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8558, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, item, view, str);
            return;
        }
        // The toast is shown only for stream items; other items are removed silently.
        if (item instanceof IStreamItem) {
            ToastHelper2.getInstance().showIfEnabled("\u5c06\u51cf\u5c11\u7c7b\u4f3c\u5185\u5bb9\u51fa\u73b0");
        }
        // The list adapter and the host view are optional. Each is null-checked and
        // skipped when absent, so the removal and the notification can happen independently.
        if (this.debugAdapter != null) {
            this.debugAdapter.removeItem2(item);
        }
        if (this.this$0 != null) {
            this.this$0.onDislike(item);
        }
        // The list is refreshed last, after removal.
        this.debugAdapter.refreshFrom(-1);
    }
}
