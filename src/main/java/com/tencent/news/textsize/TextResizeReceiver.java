/*
 * Reacts to a text-size broadcast by re-processing every Item held by a weakly referenced list
 * adapter and then asking that adapter to redraw. onReceive reads the adapters through getAdapter
 * and getRecyclerAdapter, runs refreshAllItems, and notifies each adapter that is still alive.
 * refreshAllItems walks the adapter's ReadOnlyIterable and sends each Item to one of two static
 * helpers along with an ItemDisplayApi instance. Because only weak references are kept, the
 * receiver does nothing once its adapters have been collected. Every method first checks
 * PatchRedirectCenter under id 28533 and lets a returned redirector run the call instead.
 */
package com.tencent.news.textsize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ChannelListManager;
import com.tencent.news.list.framework.ReadOnlyIterable;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.ui.listitem.ItemDisplayApi;

import java.lang.ref.WeakReference;

/**
 * 更改字体大小时的广播接收器类。
 */
public class TextResizeReceiver extends BroadcastReceiver {

    /**
     * Held weakly so the receiver does not keep the adapter alive; neither constructor here
     * assigns it, so it stays null unless the public field is set directly.
     */
    public WeakReference<BaseAdapter> adapterRef;
    /**
     * Assigned by the one-argument constructor; get() returns null once the adapter has been
     * garbage collected.
     */
    public WeakReference<RecyclerViewAdapterEx> recyclerAdapterRef;

    public TextResizeReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * @param adapter adapter实例，用于刷新数据
     */
    public TextResizeReceiver(RecyclerViewAdapterEx adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, adapter);
            return;
        }
        // A null adapter gives a reference whose get() returns null, so onReceive then skips the
        // recycler branch.
        recyclerAdapterRef = new WeakReference<>(adapter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, intent);
            return;
        }
        // Items are re-processed before the notify call so that the redrawn rows use the updated
        // item state. Each adapter is handled in its own branch.
        BaseAdapter adapter = getAdapter();
        if (adapter != null) {
            refreshAllItems();
            adapter.notifyDataSetChanged();
        }

        RecyclerView.Adapter recyclerAdapter = getRecyclerAdapter();
        if (recyclerAdapter != null) {
            refreshAllItems();
            // ChannelListManager adapters get refreshFrom(-1) instead of a plain
            // notifyDataSetChanged.
            if (recyclerAdapter instanceof ChannelListManager) {
                ((ChannelListManager) recyclerAdapter).refreshFrom(-1);
            } else {
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void refreshAllItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // When both adapters are iterable, the recycler adapter is used, because it is checked
        // second and overwrites this variable.
        ReadOnlyIterable iterable = null;

        BaseAdapter adapter = getAdapter();
        if (adapter instanceof ReadOnlyIterable) {
            iterable = ((ReadOnlyIterable) adapter);
        }

        RecyclerViewAdapterEx recyclerAdapter = getRecyclerAdapter();
        if (recyclerAdapter instanceof ReadOnlyIterable) {
            iterable = ((ReadOnlyIterable) recyclerAdapter);
        }

        // Neither adapter is alive and iterable, so there is nothing to walk.
        if (iterable == null) {
            return;
        }

        IteratorReadOnly iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object == null) {
                continue;
            }

            // Null entries and entries that are not Item are skipped without stopping the loop.
            if (!(object instanceof  Item)) {
                continue;
            }

            Item item = (Item) object;

            // Items that also implement IStreamItem go to refreshItemTextSize; all other Items go
            // to refreshStreamItem together with the recycler adapter. Both calls go through
            // Services.callMayNull, which supplies the ItemDisplayApi instance.
            if (item instanceof IStreamItem) {
                IStreamItem streamItem = (IStreamItem) item;
                Services.callMayNull(ItemDisplayApi.class,
                        itemDisplay -> refreshItemTextSize(item, itemDisplay));
            } else {
                Services.callMayNull(ItemDisplayApi.class,
                        itemDisplay -> refreshStreamItem(item, recyclerAdapter, itemDisplay));
            }
        }
    }

    public static void refreshItemTextSize(Item item, ItemDisplayApi itemDisplayApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, item, itemDisplayApi);
            return;
        }
        // The item is handed to ItemDisplayApi.onItemClicked.
        itemDisplayApi.onItemClicked(item);
    }

    public static void refreshStreamItem(Item item, RecyclerViewAdapterEx recyclerAdapter, ItemDisplayApi itemDisplayApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, item, recyclerAdapter, itemDisplayApi);
            return;
        }
        // canRefreshItem is passed as the predicate argument. The channel argument comes from the
        // recycler adapter, or is an empty string when there is no adapter.
        itemDisplayApi.reportExposure(item, TextResizeReceiver::canRefreshItem, recyclerAdapter == null ? "" : recyclerAdapter.getChannel());
    }

    public static boolean canRefreshItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, item);
        }
        // Unless redirected, this returns true for every item, including null.
        return true;
    }

    public final BaseAdapter getAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 6);
        if (redirector != null) {
            return (BaseAdapter) redirector.redirect((short) 6, this);
        }
        // Returns null when the field was never set or when the adapter has been collected.
        return adapterRef != null ? adapterRef.get() : null;
    }

    public final RecyclerViewAdapterEx getRecyclerAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28533, (short) 7);
        if (redirector != null) {
            return (RecyclerViewAdapterEx) redirector.redirect((short) 7, this);
        }
        return recyclerAdapterRef != null ? recyclerAdapterRef.get() : null;
    }
}
