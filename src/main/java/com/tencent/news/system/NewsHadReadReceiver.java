/*
 * Marks a news item as read when a per-channel broadcast arrives, then refreshes the list so the
 * row can redraw. The expected action is news_had_read_broadcast followed by the channel id; the
 * Item comes from the news_id extra and an optional position string from
 * com.tencent_news_list_item. The store is updated at once, while the view refresh is deferred to
 * an idle handler on the receiving thread's looper. That handler tries a PullRefreshListView, then
 * a BaseAdapter, then the recycler adapter, and removes itself after one run.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;

public class NewsHadReadReceiver extends BroadcastReceiver {
    /**
     * adapter and listView are public fields for the owner to set; neither constructor fills them.
     */
    public BaseAdapter adapter;
    public String channelId;
    public ListView listView;
    /**
     * Set by the two-argument constructor, or by the owner afterwards.
     */
    public RecyclerViewAdapterEx recyclerAdapter;

    public NewsHadReadReceiver(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15129, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
        } else {
            this.channelId = str;
        }
    }

    /**
     * The idle handler reads the fields through these static accessors, so each read also passes
     * the redirector check and sees the field's value at idle time, not at broadcast time.
     */
    public static ListView getListView(NewsHadReadReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15129, (short) 6);
        return redirector != null ? (ListView) redirector.redirect((short) 6, receiver) : receiver.listView;
    }

    public static BaseAdapter getAdapter(NewsHadReadReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15129, (short) 7);
        return redirector != null ? (BaseAdapter) redirector.redirect((short) 7, receiver) : receiver.adapter;
    }

    public static RecyclerViewAdapterEx getRecyclerAdapter(NewsHadReadReceiver receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15129, (short) 8);
        return redirector != null ? (RecyclerViewAdapterEx) redirector.redirect((short) 8, receiver) : receiver.recyclerAdapter;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15129, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, intent);
            return;
        }
        // Appending the channel id lets each channel's receiver react only to its own broadcasts;
        // a null channelId gives the suffix null.
        if (!intent.getAction().equals("news_had_read_broadcast" + this.channelId)) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            LogFacade.warn("NewsHadReadReceiver", "onReceive null bundle");
            return;
        }
        // A bundle without a news_id Item ends the call here with no store update.
        final Item item = (Item) extras.getParcelable("news_id");
        if (item == null) {
            return;
        }
        // May be null; only the recycler adapter path uses it.
        final String string = extras.getString("com.tencent_news_list_item");
        // The store update happens right away, even when no list view or adapter is attached to
        // refresh.
        NewsReadStore.markItemRead(item);
        // Refresh the read item once the UI thread is idle
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15128, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, NewsHadReadReceiver.this, item, string);
                }
            }

            // Returning false removes this handler from the queue, and every branch below returns
            // false, so each broadcast triggers exactly one refresh attempt.
            @Override // android.os.MessageQueue.IdleHandler
            public boolean queueIdle() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15128, (short) 2);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 2, this);
                }
                // A PullRefreshListView updates just this item; a plain ListView falls through to
                // the adapter check.
                if (NewsHadReadReceiver.getListView(NewsHadReadReceiver.this) != null && (NewsHadReadReceiver.getListView(NewsHadReadReceiver.this) instanceof PullRefreshListView)) {
                    ((PullRefreshListView) NewsHadReadReceiver.getListView(NewsHadReadReceiver.this)).updateItem(item);
                    return false;
                } else if (NewsHadReadReceiver.getAdapter(NewsHadReadReceiver.this) != null) {
                    // A BaseAdapter has no per-row notify here, so its whole data set is redrawn.
                    NewsHadReadReceiver.getAdapter(NewsHadReadReceiver.this).notifyDataSetChanged();
                    return false;
                } else {
                    // The string extra is taken as the adapter position and must parse as a
                    // decimal int, so a value of 3 redraws row 3.
                    if (NewsHadReadReceiver.getRecyclerAdapter(NewsHadReadReceiver.this) != null && string != null) {
                        int parseInt = Integer.parseInt(string);
                        NewsHadReadReceiver.getRecyclerAdapter(NewsHadReadReceiver.this).notifyItemChanged(parseInt);
                        return false;
                    } else if ((NewsHadReadReceiver.getRecyclerAdapter(NewsHadReadReceiver.this) instanceof ListDebugAdapter) && (item instanceof IStreamItem)) {
                        int position = ((ListDebugAdapter) NewsHadReadReceiver.getRecyclerAdapter(NewsHadReadReceiver.this)).indexOfItem(item) + NewsHadReadReceiver.getRecyclerAdapter(NewsHadReadReceiver.this).getHeaderViewsCount();
                        // A negative position is not notified.
                        if (position >= 0) {
                            NewsHadReadReceiver.getRecyclerAdapter(NewsHadReadReceiver.this).notifyItemChanged(position);
                            return false;
                        }
                        return false;
                    } else {
                        return false;
                    }
                }
            }
        });
    }

    /**
     * Constructor for recycler-based lists; the position extra or the ListDebugAdapter lookup then
     * drives a single-row refresh.
     */
    public NewsHadReadReceiver(String str, RecyclerViewAdapterEx recyclerViewAdapterEx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15129, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str, recyclerViewAdapterEx);
            return;
        }
        this.channelId = str;
        this.recyclerAdapter = recyclerViewAdapterEx;
    }
}
