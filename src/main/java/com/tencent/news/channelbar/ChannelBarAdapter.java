/*
 * Feeds a list of ChannelItem into a RecyclerView and tracks the selected item by channel key
 * rather than by position. The host supplies an item-view factory that decides view types and
 * builds each holder. Every holder gets a click listener that reads the position tag set during
 * binding, moves the selected key, repaints the holders, then forwards the click. The selected key
 * survives initData when the same key is still present, and otherwise falls back to the first
 * item. Every method first asks PatchRedirectCenter for a redirector under id 31206 and its own
 * slot number; when one is returned, the call is handed to it and the body below is skipped.
 */
package com.tencent.news.channelbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.itemview.ChannelBarBaseViewHolder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import rx.functions.Action2;

/**
 * This is the adapter of channel bar
 */
public final class ChannelBarAdapter extends RecyclerView.Adapter {
    /**
     * Key of the selected channel, null until updateCurrentKey assigns one; updateCurrentKey only
     * assigns keys of non-fixed items. Selection is matched by this key, so an item keeps its
     * highlight when the list is reordered.
     */
    public String currentChannelKey;

    public ChannelBarHost provider;
    public RecyclerView recyclerView;
    /**
     * Receives the position and the clicked view after the selection has already moved.
     */
    public Action2<Integer, View> clickListener;
    /**
     * Filled in place by initData; getChannelItems exposes this list directly, while
     * copyChannelItems hands out a snapshot.
     */
    public List<ChannelItem> channelItems;
    public ChannelBar2.OnItemBindListener itemBindListener;

    public ChannelBarAdapter(RecyclerView recyclerView, ChannelBarHost provider,
                             Action2<Integer, View> clickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, recyclerView, provider, clickListener);
            return;
        }
        // Starts empty, so getItemCount is 0 and findCurrentIndex returns -1 until initData runs.
        this.channelItems = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.provider = provider;
        this.clickListener = clickListener;
    }

    private final void onChannelClicked(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // The tag holds the position written by bindItem on the last bind of this view. Selection
        // is updated before clickListener is called, so the listener already sees the new key
        // through getCurrentChannelKey. A click on a fixed item leaves the key unchanged but is
        // still forwarded.
        int rawCurrentIndex = ((Integer) view.getTag()).intValue();
        // 更新当前选中
        updateSelection(rawCurrentIndex);
        // 通知外面
        clickListener.call(rawCurrentIndex, view);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Per-holder callback for ChannelBarUtil.forEachHolder; it ignores index, only repaints the
     * holder's selection, and returns Unit.INSTANCE to fit the Kotlin-style callback.
     */
    private Unit onHolderUpdated(ChannelBarBaseViewHolder pos, Integer index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 23);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 23, this, pos, index);
        }
        updateItemSelection(pos);
        return Unit.INSTANCE;
    }

    // implementations
    @Override
    public int getItemCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // sizeOrZero keeps the count at 0 if the list is null.
        return CollectionUtils.sizeOrZero(channelItems);
    }

    @Override
    public int getItemViewType(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, position);
        }
        // The view type comes from the host's item-view factory applied to the item at position.
        // createItem asks the same factory, so both must agree on the type values.
        return provider.getChannelBarConfig().createItemView().getItemType(channelItems.get(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, holder);
            return;
        }
        // The cast holds because onCreateViewHolder only returns holders built by createItem.
        onItemAttached((ChannelBarBaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, holder);
            return;
        }
        onItemDetached((ChannelBarBaseViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, holder, position);
            return;
        }
        bindItem((ChannelBarBaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 22);
        if (redirector != null) {
            return (RecyclerView.ViewHolder) redirector.redirect((short) 22, this, parent, viewType);
        }
        return createItem(parent, viewType);
    }

    /**
     * Replaces the contents rather than the list object, so a reference returned earlier by
     * getChannelItems keeps tracking the adapter. The key is reset before the notify so that
     * rebinding paints the right item. Example: with key "b" and new items [a, b], the key stays
     * "b"; with new items [a, c], findCurrentIndex gives -1 and the key becomes "a" unless a is
     * fixed.
     */
    public void initData(@NonNull List<ChannelItem> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, items);
            return;
        }
        channelItems.clear();
        channelItems.addAll(items);
        resetCurrentKey();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it go through neither
     * notifyDataSetChanged nor resetCurrentKey.
     */
    public List<ChannelItem> getChannelItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, this);
        }
        return channelItems;
    }

    /**
     * 查询当前选中项
     */
    public int findCurrentIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        // Scans the whole list without breaking, so if several items share the key a later match
        // overwrites an earlier one. Returns -1 when none match, including when currentChannelKey
        // is null, since equals(null) is false.
        int targetIndex = -1;
        for (ChannelItem channelData : channelItems) {
            if (channelData.getChannelKey().equals(currentChannelKey)) {
                targetIndex = channelItems.indexOf(channelData);
            }
        }
        return targetIndex;
    }

    /**
     * 绑定Item
     */
    public void bindItem(@NonNull ChannelBarBaseViewHolder pos, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, pos, index);
            return;
        }
        // index is the adapter position, so it must lie within channelItems. The bind listener
        // sees the item before the holder is filled.
        ChannelItem item = channelItems.get(index);
        if (itemBindListener != null) {
            itemBindListener.onItemBind(index, item);
        }
        // Stored so that onChannelClicked can recover the position from the view later.
        pos.itemView.setTag(index);
        pos.bindHandler(provider);
        pos.bindData(item);
        // Passes the position and the total count, for example (2, 5) for the third of five items.
        pos.onScrolled(index, channelItems.size());
        // Runs after bindData so that getData returns the item that was just bound.
        updateItemSelection(pos);
        // getItemId is not overridden here, so it yields RecyclerView.NO_ID.
        EventCollector.getInstance().onRecyclerBindViewHolder(pos, index, getItemId(index));
    }

    /**
     * Item Attached
     */
    public void onItemAttached(@NonNull ChannelBarBaseViewHolder pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, pos);
            return;
        }
        // Selection is re-applied on attach because a holder can return to the screen without a
        // rebind after the key has changed.
        pos.onViewAttached();
        updateItemSelection(pos);
    }

    /**
     * 创建Item
     */
    @NonNull
    public ChannelBarBaseViewHolder createItem(@NonNull ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 2);
        if (redirector != null) {
            return (ChannelBarBaseViewHolder) redirector.redirect((short) 2, this, viewGroup, i);
        }
        // Every holder built here gets the click handler, so a click on any item view is routed
        // through onChannelClicked.
        ChannelBarBaseViewHolder createItemHolder = provider.getChannelBarConfig().createItemView().createViewHolder(viewGroup, i);
        createItemHolder.itemView.setOnClickListener(view -> onChannelClicked(view));
        return createItemHolder;
    }

    public final void resetCurrentKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // With no items the key is left as it was, so it can still name a channel from the
        // previous list.
        if (CollectionUtils.isEmpty(channelItems)) {
            return;
        }
        // findCurrentIndex yields -1 when the key is gone, and updateCurrentKey turns that into
        // position 0.
        int currentIndex = findCurrentIndex();
        updateCurrentKey(currentIndex);
    }

    public void onItemDetached(@NonNull ChannelBarBaseViewHolder pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, pos);
            return;
        }
        pos.onViewDetached();
    }

    public final void updateCurrentKey(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, index);
            return;
        }
        if (CollectionUtils.isEmpty(channelItems)) {
            return;
        }
        // Out-of-range positions fall back to the first item, such as -1 from findCurrentIndex or
        // 7 in a five-item list.
        if (!CollectionUtils.hasIndex(channelItems, index)) {
            index = 0;
        }
        // When the item at the chosen position is fixed, the previous key is kept, so tapping that
        // item or falling back onto it leaves the selection where it was.
        if (channelItems.get(index).isFixed()) {
            // fixed items do not change the current key
            return;
        }
        currentChannelKey = channelItems.get(index).getChannelKey();
    }

    public List<ChannelItem> copyChannelItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        // Shallow copy: the list is new, but the ChannelItem objects are shared.
        return new ArrayList<>(channelItems);
    }

    public void updateSelection(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, position);
            return;
        }
        // The key is updated first because onHolderUpdated compares each holder's item against it.
        // The highlighted holder is the one whose item key equals the new key, not necessarily the
        // view at position.
        updateCurrentKey(position);
        ChannelBarUtil.forEachHolder(recyclerView, (holder, index) -> onHolderUpdated(holder, index));
    }

    /**
     * 获取指定type的数据
     *
     * @param clazz type
     * @param <T>   泛型
     * @return 指定类型的数据
     */
    @NonNull
    public <T> List<T> getItemsOfType(Class<T> clazz) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this, clazz);
        }
        // Collects, in list order, the extra data of each item that is an instance of clazz. Null
        // items and null extras are skipped, since isInstance(null) is false. When nothing
        // matches, the result is an empty list, not null.
        List<T> itemList = new ArrayList<>();
        for (ChannelItem channelItem : channelItems) {
            if (channelItem == null) continue;
            Object extraData = channelItem.getExtraData();
            if (clazz.isInstance(extraData)) {
                itemList.add(clazz.cast(extraData));
            }
        }
        return itemList;
    }

    /**
     * 获取当前选中的key
     */
    public String getCurrentChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return currentChannelKey;
    }

    /**
     * 更新选中状态
     */
    public void updateItemSelection(@NonNull ChannelBarBaseViewHolder pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, pos);
            return;
        }
        // Holders with no bound data are left untouched.
        ChannelItem item = pos.getData();
        if (item == null) {
            return;
        }
        // The item key is @NonNull per ChannelItem, so a null currentChannelKey makes this false
        // for every holder.
        boolean selected = item.getChannelKey().equals(currentChannelKey);
        // Both the holder's own state and the View's selected flag are set, so selectors that
        // depend on the View state follow as well.
        pos.setSelectedState(selected);
        pos.itemView.setSelected(selected);
    }

    public void setItemBindListener(ChannelBar2.OnItemBindListener itemBindListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31206, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, itemBindListener);
            return;
        }
        // Set after construction; bindItem checks it for null, so binding works without a
        // listener.
        this.itemBindListener = itemBindListener;
    }
}
