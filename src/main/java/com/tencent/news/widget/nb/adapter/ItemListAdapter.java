/*
 * Binds news Item objects into ListItemView rows of a RecyclerView pager, and leaves holder
 * creation to subclasses through createItemViewHolder. On bind, bindItem pushes the item and
 * channel into the row, and for slide image rows it also sets the look-more action and the dislike
 * handler. On attach, onItemAttached also sends the row through ad binding. A confirmed dislike
 * removes the item from the live list, notifies the removal and records the item in removedItems.
 * setData then strips those items from every later data set, so disliked items stay hidden across
 * refreshes.
 */
package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.tad.business.utils.AdItemViewDispatcher;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.common.ListItemView;
import com.tencent.news.ui.listitem.common.SlideBigImageView;
import com.tencent.news.ui.listitem.common.SlideBigImageViewBase;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.widget.nb.recyclerview.BaseRecyclerViewHolder;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public abstract class ItemListAdapter extends ItemRecyclerAdapter {

    /**
     * Width passed into new rows by subclasses that use the two-argument ItemViewHolder
     * constructor; onSmallestScreenWidthChanged keeps it current.
     */
    public int smallestScreenWidth;
    public Action0 lookMoreAction;

    /**
     * Items the user disliked, kept for the adapter's lifetime and removed from each list passed
     * to setData.
     */
    public List<Item> removedItems = new ArrayList<Item>();

    /**
     * One handler shared by every slide image row, created with an empty channel id.
     */
    public ListItemHelper2 dislikeHandler = new DislikeHandler(this, getContext(), "");

    public ItemListAdapter(Context context, boolean isRssListNeedSort) {
        super(context, isRssListNeedSort);
    }

    @Override
    public void onSmallestScreenWidthChanged(RecyclerViewPager recyclerViewPager, int suitablePageWidth) {
        // Stored so that rows created later receive the current page width.
        setSmallestScreenWidth(suitablePageWidth);
        super.onSmallestScreenWidthChanged(recyclerViewPager, suitablePageWidth);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The cast assumes every holder in this adapter is an ItemViewHolder; the superclass
        // attach behaviour still runs, inside onItemAttached.
        onItemAttached((ItemViewHolder) holder);
    }

    @Override
    public void setData(List data) {
        // Modifies the caller's list in place, so the list must be non-null.
        data.removeAll(removedItems);
        super.setData(data);
    }

    public void onItemAttached(ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition can be -1 for a holder that has no position; getItemData then returns
        // null and ad binding is skipped.
        Item item = getItemData(holder.getAdapterPosition());
        if (item != null) {
            bindAdView(holder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Goes through RecyclerView.Adapter.createViewHolder, which calls onCreateViewHolder; the
        // result must be an ItemViewHolder or the cast throws.
        return (ItemViewHolder) createViewHolder(parent, viewType);
    }

    public abstract ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public ItemListAdapter setLookMoreAction(Action0 action) {
        this.lookMoreAction = action;
        return this;
    }

    public static class ItemViewHolder extends BaseRecyclerViewHolder {
        public ListItemView contentView;

        public ItemViewHolder(View itemView, int smallestScreenWidth) {
            this(itemView);
            // Sets the row's parent width at construction; bindPosition updates it later.
            contentView.setParentViewWidth(smallestScreenWidth);
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The item view must be a ListItemView, or this cast throws.
            contentView = (ListItemView) itemView;
        }

        @Override
        public void bindPosition(int suitablePageWidth) {
            contentView.setParentViewWidth(suitablePageWidth);
        }
    }

    @Override
    public void onBindTrueViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindAdView(final RecyclerView.ViewHolder viewHolder, Item item) {
        if (viewHolder != null && viewHolder.itemView != null) {
            final View itemView = viewHolder.itemView;
            // The ad callback is bound to the view before the null check, so it runs even when
            // item is null; only dispatchItemView needs the item.
            ServiceLookup.consumeService(AdItemCallback.class, adBiz -> bindTadView(itemView, adBiz));
            if (item == null) {
                return;
            }
            AdItemViewDispatcher.dispatchItemView(itemView, item);
        }
    }

    public static void bindTadView(View itemView, AdItemCallback adBiz) {
        adBiz.bindItemView(itemView);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        Item item = getItemData(position);
        if (item == null) {
            return;
        }

        // These are two separate checks rather than else-if, so a view that is an instance of both
        // types gets both the look-more action and the dislike handler.
        if (holder.contentView instanceof SlideBigImageViewBase) {
            ((SlideBigImageViewBase) holder.contentView).setOnLookMoreBtnClickAction(lookMoreAction);
        }
        if (holder.contentView instanceof SlideBigImageView) {
            ((SlideBigImageView) holder.contentView).bindDislikeHandler(item, dislikeHandler);
        }
        holder.contentView.setItemData(item, mChannel);
    }

    public ItemListAdapter setSmallestScreenWidth(int smallestScreenWidth) {
        this.smallestScreenWidth = smallestScreenWidth;
        return this;
    }

    @Override
    public Item getItemData(int pos) {
        // A position out of range returns null: with three items, positions 0 to 2 return an item,
        // while 3 or -1 give null.
        if (CollectionUtils.isEmpty(mItemList) || pos < 0 || pos >= mItemList.size()) {
            return null;
        }
        return (Item) mItemList.get(pos);
    }

    public class DislikeHandler extends ListItemHelper2 {

        private final ItemListAdapter itemAdapter;

        public DislikeHandler(ItemListAdapter itemAdapter, Context context, String channelId) {
            super(context, channelId);
            this.itemAdapter = itemAdapter;
        }

        @Override
        public void onDislikeConfirmed(Item itemData, View view, String channelId) {
            super.onDislikeConfirmed(itemData, view, channelId);
            List<Item> list = itemAdapter.getData();
            if (list != null) {
                // The index is taken before removal because notifyItemRemoved needs the old
                // position; an item not found (-1) is ignored and no toast is shown.
                int i = list.indexOf(itemData);
                if (i > -1) {
                    // Recorded so that the next setData strips this item even if fresh data
                    // contains it again.
                    itemAdapter.removedItems.add(itemData);
                    list.remove(itemData);
                    itemAdapter.notifyItemRemoved(i);
                    ToastHelper2.getInstance().showIfEnabled("将减少类似内容出现");
                }
            }
        }
    }
}
