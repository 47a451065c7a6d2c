/*
 * Feeds a wheel-style picker list. getCount pads the real items with visibleCount - 1 extra rows,
 * and getView shifts positions by visibleCount / 2 so the first and last items can reach the
 * centre row. Padding rows are built but drawn invisible. Subclasses supply the views through
 * createItemView. When selectable, only the centred row of the selected item is enabled, and
 * clicks report the unpadded item index.
 */
package com.tencent.news.ui.view.wheelpicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public abstract class WheelPickerAdapter<T> extends BaseAdapter {

    public List<T> items = null;
    public OnItemClickListener itemClickListener;
    public int visibleCount = 3;
    public boolean selectable = false;
    public int selectedIndex = -1;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    @Override
    public final T getItem(int position) {
        T itemT = null;
        if (!CollectionUtils.isEmpty(items)) {
            // Positions wrap with modulo, so padded positions past the end still return an item:
            // with 3 items, position 4 gives item 1.
            itemT = items.get(position % items.size());
        }
        return itemT;
    }

    @Override
    public final long getItemId(int position) {
        long id = position;
        if (!CollectionUtils.isEmpty(items)) {
            // With no items, the id is the raw position.
            id %= items.size();
        }
        return id;
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (!CollectionUtils.isEmpty(items)) {
            // Example: 5 items with visibleCount 3 give 7 rows, one blank row before the items and
            // one after.
            count = items.size() + visibleCount - 1;
        }
        return count;
    }

    public final WheelPickerAdapter setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        super.notifyDataSetChanged();
        return this;
    }

    public final WheelPickerAdapter setSelectable(boolean selectable) {
        if (selectable != this.selectable) {
            this.selectable = selectable;
            super.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public boolean isEnabled(int position) {
        // The enabled row is the padded position of the selected item: visibleCount 5 and
        // selectedIndex 2 enable row 4.
        return selectable && position == selectedIndex + visibleCount / 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !selectable;
    }

    public final WheelPickerAdapter setItems(List<T> items) {
        this.items = items;
        super.notifyDataSetChanged();
        return this;
    }

    /**
     * Unlike the other setters, this does not call notifyDataSetChanged, so the list is not told
     * to redraw.
     */
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onItemViewClicked(int position, View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // Padding rows pass -1 here, so the listener must accept that value.
        itemClickListener.onItemClick(position);
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {
        // Example with visibleCount 3 and 2 items: position 0 maps to -1, 1 to 0, 2 to 1 and 3 to
        // -1.
        int index = position;
        // positions in the padding before and after the real items map to -1 and are hidden
        index = index >= visibleCount / 2 && index < visibleCount / 2 + items.size()
                ? index - (visibleCount / 2)
                : -1;
        View itemView;
        if (index == -1) {
            // A padding row is built as item 0 so it is a normal-sized view before being hidden
            // below.
            itemView = createItemView(0, convertView, parent);
        } else {
            itemView = createItemView(index, convertView, parent);
        }

        if (index == -1) {
            // INVISIBLE rather than GONE keeps the padding row's space, so the real items can sit
            // in the centre.
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }

        if (itemClickListener != null) {
            final int finalIndex = index;
            itemView.setOnClickListener(v -> onItemViewClicked(finalIndex, v));
        }

        // Reports the row to EventCollector with the wrapped item id, not the padded position.
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return itemView;
    }

    public abstract View createItemView(int position, View convertView, final ViewGroup parent);
}
