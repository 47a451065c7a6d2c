/*
 * Presents several child RecyclerListAdapters as one list by placing their items one after
 * another, in the order of adapterRecords. findItemLocation turns a merged position into the
 * owning record and a position local to that child, and view types, binding, item lookup and
 * click-listener lookup all go through it. getNormalItemType records each child's view types, and
 * onCreateNormalViewHolder later uses them to pick which child creates a holder. Each child gets a
 * ChildDataObserver that rewrites its change callbacks into merged positions. Children should be
 * added through addAdapterAt or addAdapter and removed through removeAdapterAt or
 * removeAllAdapters so that observers are registered and unregistered in pairs.
 */
package com.tencent.news.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.RecyclerListAdapter;
import com.tencent.news.list.framework.BehaviorViewHolder;
import com.tencent.news.module.webdetails.CompositeRecycledViewPool;
import com.tencent.news.pullrefreshrecyclerview.RecycledViewPoolEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MergeRecyclerAdapter extends RecyclerListAdapter {
    /**
     * The list order is the display order; every offset computation walks it from the front.
     */
    public List<AdapterRecord> adapterRecords;
    /**
     * Built by getDetailAdapter from the records present at its first successful call, then
     * cached.
     */
    public CompositeRecycledViewPool detailAdapter;

    /**
     * Holds the per-child state the merged adapter needs: the child, the observer registered on
     * it, its listeners and its pool.
     */
    public class AdapterRecord {

        public RecyclerListAdapter adapter;
        public HashSet<Integer> itemTypes;//该子适配器出现过的 ViewType
        public ChildDataObserver dataObserver;
        public RecyclerViewEx.OnItemClickListener clickListener;
        public RecyclerViewEx.OnItemLongClickListener longClickListener;
        public RecyclerView.RecycledViewPool recycledViewPool;

        public AdapterRecord(RecyclerListAdapter adapter, ChildDataObserver dataObserver, RecyclerView.RecycledViewPool pool) {
            itemTypes = new HashSet<>();
            this.adapter = adapter;
            this.dataObserver = dataObserver;
            this.recycledViewPool = pool;
        }

        public void setClickListener(RecyclerViewEx.OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setLongClickListener(RecyclerViewEx.OnItemLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
        }
    }

    /**
     * Forwards one child's change callbacks to the merged adapter after shifting the child's
     * positions into merged positions.
     */
    public class ChildDataObserver extends RecyclerView.AdapterDataObserver {
        public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        public ChildDataObserver(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            // A wholesale change in any child refreshes the whole merged list, because no range is
            // given to map.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The child position is shifted by the child's offset and by the header count. If the
            // child is not found, getAdapterOffset returns -1 and the computed
            // position is one too low.
            int pos = getAdapterOffset(adapter) + positionStart + getHeaderViewsCount();
            notifyItemRangeChanged(pos, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Example: a child that comes after children with 5 items, with 1 header, inserting at
            // 2 gives merged position 8.
            int pos = getAdapterOffset(adapter) + positionStart + getHeaderViewsCount();
            notifyItemRangeInserted(pos, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // The offset is looked up once and shared, so both ends of the move get the same
            // shift. With offset 5 and 1 header, a move from 2 to 4 becomes a move from 8 to 10.
            int adapterInt = getAdapterOffset(adapter);
            int fromPlusOffset = fromPosition + adapterInt + getHeaderViewsCount();
            int ToPlusOffset = toPosition + adapterInt + getHeaderViewsCount();
            notifyItemMoved(fromPlusOffset, ToPlusOffset);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // The offset depends only on the children before this one, whose counts are unchanged,
            // so it is still valid after the child has removed its items.
            int pos = getAdapterOffset(adapter) + positionStart + getHeaderViewsCount();
            notifyItemRangeRemoved(pos, itemCount);
        }
    }

    public MergeRecyclerAdapter() {
        super();
        adapterRecords = new ArrayList<>();
    }

    @Override
    public int getNormalItemType(int position) {
        // Stays 0 when the position is past the end of every child.
        int itemViewType = 0;
        ItemLocation location = findItemLocation(position);
        if (location != null) {
            itemViewType = location.getAdapter().getItemViewType(location.position);
            // Records the type so that onCreateNormalViewHolder can later find which child owns
            // it. The type has to be asked for before its holder is created.
            location.getItemTypes().add(itemViewType);
        }
        return itemViewType;
    }

    /**
     * 交给该位置所属的子适配器绑定数据
     */
    @Override
    public void bindData(RecyclerViewHolderEx viewHolder, Object itemData, int position) {
        ItemLocation itemLocation = findItemLocation(position);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = itemLocation == null ? null : itemLocation.getAdapter();
        // In release builds, a position that no child owns is left unbound without an error.
        if (adapter != null) {
            adapter.onBindViewHolder(viewHolder, itemLocation.position);
        } else if (AppUtil.isDebug()) {
            throw new RuntimeException("Adapter in Merge should not be null position = " + position
                    + " itemType = " + viewHolder.getItemViewType());
        }
    }

    @Override
    public int getDataCount() {
        // Sums each child's getItemCount, which is the same count findItemLocation walks. An empty
        // record list gives 0.
        int dataCount = 0;
        for (AdapterRecord adapterRecord : adapterRecords) {
            dataCount += adapterRecord.adapter.getItemCount();
        }
        return dataCount;
    }

    @Override
    public Object getItem(int position) {
        if (adapterRecords != null && adapterRecords.size() != 0) {
            ItemLocation itemLocation = findItemLocation(position);
            Object obj = null;
            if (itemLocation != null && itemLocation.adapterRecord != null) {
                RecyclerListAdapter adapter = itemLocation.adapterRecord.adapter;
                int index = itemLocation.position;
                if (adapter instanceof RecyclerListAdapter) {
                    obj = adapter.getItem(index);
                }
            }
            return obj;
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position rather than the item, so an item moved to a new position gets a
        // new id.
        return position;
    }

    @Override
    public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolderEx viewHolder = null;
        // The first record that has seen the type creates the holder. If two children use the same
        // type number, the earlier child always wins.
        for (AdapterRecord adapterRecord : adapterRecords) {
            if (adapterRecord.itemTypes.contains(viewType)) {
                viewHolder = adapterRecord.adapter.onCreateViewHolder(parent, viewType);
                return viewHolder;
            }
        }
        // A type that no child has reported gets an empty placeholder view, so the call never
        // returns null.
        return new RecyclerViewHolderEx(new View(mContext));
    }

    @Override
    public View getLayoutViewByViewType(ViewGroup parent, int viewType) {
        // Returns null because holders come from onCreateNormalViewHolder, which hands creation to
        // the children.
        return null;
    }

    /**
     * Returns the click listener of the child that owns the position. It is null when the position
     * is out of range or that child has no listener.
     */
    public RecyclerViewEx.OnItemClickListener getItemClickListener(int position) {
        ItemLocation itemLocation = findItemLocation(position);
        return itemLocation == null || itemLocation.adapterRecord == null ? null : itemLocation
                .adapterRecord.clickListener;
    }

    public RecyclerViewEx.OnItemLongClickListener getItemLongClickListener(int position) {
        ItemLocation itemLocation = findItemLocation(position);
        return itemLocation == null || itemLocation.adapterRecord == null ? null : itemLocation
                .adapterRecord.longClickListener;
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerViewHolderEx holder) {
        super.onViewDetachedFromWindow(holder);
        // Detach is not forwarded to the children. Only BehaviorViewHolder instances are marked,
        // against this adapter's RecyclerView.
        if (holder instanceof BehaviorViewHolder) {
            BehaviorViewHolder viewHolder = (BehaviorViewHolder) holder;
            viewHolder.markDetached(getRecyclerView());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolderEx holder) {
        super.onViewAttachedToWindow(holder);
        // Attach is sent to every child, not only to the owner, so each child also receives
        // holders that other children created.
        for (AdapterRecord adapterRecord : adapterRecords) {
            adapterRecord.adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onRecyclerViewAttachToWindow() {
        super.onRecyclerViewAttachToWindow();
        for (AdapterRecord adapterRecord : adapterRecords) {
            if (adapterRecord.adapter != null) {
                adapterRecord.adapter.onRecyclerViewAttachToWindow();
            }
        }
    }

    /**
     * Walks the children while keeping a running total of their counts. Example with counts 3, 0
     * and 4: position 5 is not below 3, not below 3, but is below 7, so it maps to the third child
     * at 5 - 3 = 2. An empty child never matches, and a position at or past the total returns
     * null.
     */
    public ItemLocation findItemLocation(int itemPosition) {
        int typeViewCount = adapterRecords.size();
        int offset = 0;
        ItemLocation itemLocation = null;
        for (int index = 0; index < typeViewCount; index++) {
            AdapterRecord adapterRecord = adapterRecords.get(index);
            int itemCount = adapterRecord.adapter.getItemCount();
            offset += itemCount;
            if (itemPosition < offset) {
                int renewPosition = itemPosition - (offset - itemCount);
                itemLocation = new ItemLocation(adapterRecord, renewPosition);
                break;
            }

        }
        return itemLocation;
    }

    /**
     * Pairs a record with a position inside that child's own item range.
     */
    public class ItemLocation {

        public AdapterRecord adapterRecord;
        public int position;

        public ItemLocation(AdapterRecord adapterRecord, int position) {
            this.adapterRecord = adapterRecord;
            this.position = position;
        }

        /**
         * Both accessors return null when no record is set.
         */
        public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
            return adapterRecord != null ? adapterRecord.adapter : null;
        }

        public HashSet<Integer> getItemTypes() {
            return adapterRecord != null ? adapterRecord.itemTypes : null;
        }

    }

    /**
     * Takes an index into the record list, not an item position.
     */
    public RecyclerView.Adapter getAdapterAt(int position) {
        return adapterRecords.get(position).adapter;
    }

    public int getAdapterCount() {
        return adapterRecords.size();
    }

    /**
     * Matches with equals and returns the first match. An adapter that is not present gives -1.
     */
    public int getAdapterOffset(RecyclerView.Adapter adapter) {
        int offset = 0;
        for (AdapterRecord adapterRecord : adapterRecords) {
            RecyclerView.Adapter adapterEntry = adapterRecord.adapter;
            // A matching child returns its offset even when it has no items, so an insert into an
            // empty child is reported at the right position.
            if (adapterEntry.equals(adapter)) {
                return offset;
            }
            offset += adapterEntry.getItemCount();
        }
        return -1;
    }

    /**
     * Unregisters the observer so the removed child's later changes no longer reach this adapter.
     * No change notification is sent here, so callers refresh the merged list themselves.
     */
    public void removeAdapterAt(int position) {
        AdapterRecord adapterRecord = adapterRecords.get(position);
        adapterRecord.adapter.unregisterAdapterDataObserver(adapterRecord.dataObserver);
        adapterRecords.remove(adapterRecord);
    }

    public void removeAdapter(RecyclerView.Adapter adapter) {
        // Walks backwards so that removing a record does not shift the indices still to be
        // visited. Every record whose adapter is equal to the argument is removed, not just the
        // first.
        for (int i = adapterRecords.size() - 1; i >= 0; i--) {
            AdapterRecord adapterRecord = adapterRecords.get(i);
            if (adapterRecord.adapter.equals(adapter)) {
                removeAdapterAt(adapterRecords.indexOf(adapterRecord));
            }
        }
    }

    public void setItemClickListener(RecyclerView.Adapter adapter, RecyclerViewEx.OnItemClickListener listener) {
        // Searches from the end, so if one adapter was added twice only its last record gets the
        // listener.
        for (int i = adapterRecords.size() - 1; i >= 0; i--) {
            AdapterRecord adapterRecord = adapterRecords.get(i);
            if (adapterRecord.adapter.equals(adapter)) {
                adapterRecord.setClickListener(listener);
                return;
            }
        }
    }

    public void setItemLongClickListener(RecyclerView.Adapter adapter,
                                         RecyclerViewEx.OnItemLongClickListener listener) {
        for (int i = adapterRecords.size() - 1; i >= 0; i--) {
            AdapterRecord adapterRecord = adapterRecords.get(i);
            if (adapterRecord.adapter.equals(adapter)) {
                adapterRecord.setLongClickListener(listener);
                return;
            }
        }
    }

    public boolean containsAdapter(RecyclerView.Adapter adapter) {
        for (int i = adapterRecords.size() - 1; i >= 0; i--) {
            AdapterRecord adapterRecord = adapterRecords.get(i);
            if (adapterRecord.adapter.equals(adapter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A child added while the RecyclerView is already on screen would otherwise never receive the
     * attach callback that onRecyclerViewAttachToWindow forwards.
     */
    public final void dispatchAttachIfAttached(RecyclerListAdapter adapter) {
        if (adapter == null) {
            return;
        }
        RecyclerView recyclerView = adapter.getRecyclerView();
        if (recyclerView != null && recyclerView.isAttachedToWindow()) {
            adapter.onRecyclerViewAttachToWindow();
        }
    }

    public void addAdapterAt(int position, RecyclerListAdapter adapter, RecycledViewPoolEx pool) {
        ChildDataObserver dataObserver = new ChildDataObserver(adapter);
        // The record goes into the list before the observer is registered, so the observer's
        // offset lookup can already find this child.
        adapterRecords.add(position, new AdapterRecord(adapter, dataObserver, pool));
        // No insert is announced for the child's existing items; callers notify the merged adapter
        // themselves.
        adapter.registerAdapterDataObserver(dataObserver);
        dispatchAttachIfAttached(adapter);
    }

    public void removeAllAdapters() {
        for (AdapterRecord adapterRecord : adapterRecords) {
            adapterRecord.adapter.unregisterAdapterDataObserver(adapterRecord.dataObserver);
        }
        // Every observer is unregistered first, so no cleared child can still post changes into
        // this adapter.
        adapterRecords.clear();
    }

    public void addAdapter(RecyclerListAdapter adapter, RecycledViewPoolEx pool) {
        addAdapterAt(adapterRecords.size(), adapter, pool);
    }

    @Nullable
    public RecyclerView.Adapter getAdapterForDataPosition(int adapterPosition) {
        // Uses each child's getDataCount, and the test is <=, so a position equal to a child's
        // count still maps to that child. Example with counts 3 and 4: position 3 gives the first
        // child, while position 4 becomes 4 - 3 = 1 and gives the second.
        if (adapterRecords == null || adapterPosition < 0) {
            return null;
        }
        for (AdapterRecord adapterRecord : adapterRecords) {

            int count = adapterRecord.adapter.getDataCount();
            if (adapterPosition <= count) {
                return adapterRecord.adapter;
            }
            adapterPosition -= count;
        }
        return null;
    }

    public CompositeRecycledViewPool getDetailAdapter() {
        // Stays null while there are no children. Once built, it is reused even if records are
        // added or removed later.
        if (detailAdapter == null) {
            if (adapterRecords != null && adapterRecords.size() > 0) {
                detailAdapter = new CompositeRecycledViewPool(adapterRecords);
            }
        }
        return detailAdapter;
    }
}
