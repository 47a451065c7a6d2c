/*
 * Feeds the hot-trace card's horizontal list. setData stores the item list, and the framework then
 * calls onCreateMyViewHolder and onBindTrueViewHolder, which inflate one layout per row and hand
 * each Item plus the channel to a HotTraceOneTimeLineView. Every row reports the same resource id
 * as its type, and that id doubles as the layout inflated in createItemViewHolder. One click
 * listener, set through setClickListener, is shared by all rows. Each method first asks
 * PatchRedirectCenter for a redirector and runs its own body only when none is returned.
 */
package com.tencent.news.ui.listitem.hottrace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.view.HotTraceOneTimeLineView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.widget.nb.adapter.ItemRecyclerAdapter;

import java.util.List;

public class HotTraceAdapter extends ItemRecyclerAdapter {
    /**
     * Shared by every bound row; rows already bound keep the listener they had until they are
     * bound again.
     */
    public View.OnClickListener clickListener;

    /**
     * Caches the timeline view found in the inflated row so binding does not search the view tree
     * again.
     */
    public static class HotTraceViewHolder extends RecyclerView.ViewHolder {
        public HotTraceOneTimeLineView timeLineView;

        public HotTraceViewHolder(@NonNull View itemView) {
            super(itemView);
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15445, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, this, itemView);
            } else {
                // Stays null when the inflated layout has no view with this id, which makes
                // bindItemToHolder skip the row.
                this.timeLineView = (HotTraceOneTimeLineView) itemView.findViewById(ListResourceIds.hotTraceTimeLineView);
            }
        }

        public static HotTraceOneTimeLineView getTimeLineView(HotTraceViewHolder holder) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15445, (short) 2);
            if (iPatchRedirector != null) {
                return (HotTraceOneTimeLineView) iPatchRedirector.redirect((short) 2, holder);
            }
            return holder.timeLineView;
        }
    }

    public HotTraceAdapter(Context context) {
        super(context, false);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getTrueItemViewType(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 4);
        // Returns the same layout resource id for every position; createItemViewHolder later
        // inflates whatever id arrives as the view type.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, this, i)).intValue() : NewsListResourceIds.hotTraceTimeLineItem;
    }

    @Override
    public void setData(@NonNull List mItemList) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, mItemList);
        } else {
            // Keeps the caller's list reference and notifies no observers, so the caller must call
            // notifyDataSetChanged, as HotTraceCard.setItemData does.
            this.mItemList = mItemList;
        }
    }

    @Override
    public void onBindTrueViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, viewHolder, i);
        } else {
            // The cast expects holders built by createItemViewHolder.
            bindItemToHolder((HotTraceViewHolder) viewHolder, i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 7);
        return iPatchRedirector != null ? (RecyclerView.ViewHolder) iPatchRedirector.redirect((short) 7, this, viewGroup, i) : createItemViewHolder(viewGroup, i);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, onClickListener);
        } else {
            this.clickListener = onClickListener;
        }
    }

    public void bindItemToHolder(HotTraceViewHolder hotTraceViewHolder, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, hotTraceViewHolder, i);
            return;
        }
        Item item = (Item) CollectionUtils.safeGet(this.mItemList, i);
        // Skips the row when the layout had no timeline view or no item is found for the position,
        // leaving whatever the recycled view showed before.
        if (HotTraceViewHolder.getTimeLineView(hotTraceViewHolder) == null || item == null) {
            return;
        }
        HotTraceViewHolder.getTimeLineView(hotTraceViewHolder).setData(item, this.mChannel);
        HotTraceViewHolder.getTimeLineView(hotTraceViewHolder).setOnClickListener(this.clickListener);
    }

    public HotTraceViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15446, (short) 6);
        // Inflates the view type as a layout id with attachToRoot false, since RecyclerView
        // attaches row views itself.
        return iPatchRedirector != null ? (HotTraceViewHolder) iPatchRedirector.redirect((short) 6, this, viewGroup, i) : new HotTraceViewHolder(LayoutInflater.from(this.mContext).inflate(i, viewGroup, false));
    }
}
