/*
 * Routes RecyclerView view-holder recycling across several merged adapters. It acts as one shared
 * pool and hands each request to the per-adapter pool whose record lists the requested view type.
 * The records list is stored by reference, so later changes its owner makes to the list are seen
 * on the next call. Each method first asks PatchRedirectCenter for a redirector under this class's
 * id and the method's own index, and when one exists it hands the whole call to it.
 */
package com.tencent.news.module.webdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseRecycledViewPool;
import com.tencent.news.ui.adapter.MergeRecyclerAdapter;

import java.util.List;

public class CompositeRecycledViewPool extends BaseRecycledViewPool {
    /**
     * Searched in order on every call. When a view type is claimed by more than one record, only
     * the first record with a non-null pool is ever used.
     */
    public List<MergeRecyclerAdapter.AdapterRecord> adapters;

    public CompositeRecycledViewPool(List<MergeRecyclerAdapter.AdapterRecord> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8169, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, list);
            return;
        }
        this.adapters = list;
    }

    @Override
    public synchronized RecyclerView.ViewHolder getRecycledView(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8169, (short) 4);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 4, this, i);
        }
        // Returns null when no record claims the type. RecyclerView takes that as having no cached
        // holder and creates a new one.
        for (MergeRecyclerAdapter.AdapterRecord adapterRecord : this.adapters) {
            if (adapterRecord.recycledViewPool != null && adapterRecord.itemTypes.contains(i)) {
                return adapterRecord.recycledViewPool.getRecycledView(i);
            }
        }
        return null;
    }

    @Override
    public int getRecycledViewCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8169, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, i);
        }
        // Reports 0 for a type that no record claims, the same as an empty pool would.
        for (MergeRecyclerAdapter.AdapterRecord adapterRecord : this.adapters) {
            if (adapterRecord.recycledViewPool != null && adapterRecord.itemTypes.contains(i)) {
                return adapterRecord.recycledViewPool.getRecycledViewCount(i);
            }
        }
        return 0;
    }

    @Override
    public void putRecycledView(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8169, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, viewHolder);
            return;
        }
        // If no record claims the holder's type, or the only matching records have null pools, the
        // holder is not kept by any pool.
        for (MergeRecyclerAdapter.AdapterRecord adapterRecord : this.adapters) {
            if (adapterRecord.recycledViewPool != null && adapterRecord.itemTypes.contains(viewHolder.getItemViewType())) {
                adapterRecord.recycledViewPool.putRecycledView(viewHolder);
                return;
            }
        }
    }
}
