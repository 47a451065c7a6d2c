/*
 * Manages the item lists behind a channel news feed and adds a long-press debug menu to its rows.
 * cleanedList keeps the original items, and filteredList holds their flattened form, rebuilt
 * through flattenItems or flattenItemsByTag, which expand module items via buildDataWithModules or
 * buildDataWithKey and then append stickyItem. When FrameworkAction is supported, each bound row
 * gets a long-click listener that opens a menu built from debugMenuTexts. The chosen entry edits
 * the row's item through a dialog or toggle and reports it with mAction's key. createItemFromCache
 * consumes mAction's pending payload when it next builds that position.
 */
package com.tencent.news.framework.list.mvp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.core.tads.AdUiSeqAssigner;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.debug.H5CellDebugUtils;
import com.tencent.news.framework.FrameworkAction;
import com.tencent.news.framework.FrameworkFeatureGate;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.view.DividerViewHolder;
import com.tencent.news.list.framework.BaseArrayList;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ChannelListManager;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.bridge.ListStyleBridge;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.res.ResIds;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListModuleAssembler;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.ui.mainchannel.MainChannelTitleFilter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ItemShareHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class ListDebugAdapter extends ChannelListManager implements IContextInfoProvider {

    /**
     * Used on the long-press path taken when FrameworkAction is unsupported but
     * FrameworkFeatureGate allows it; the result of its handle call decides whether the long click
     * is consumed.
     */
    @NonNull
    public FrameworkFeatureGate itemViewHelper;
    /**
     * Created on demand by getContextInfo when still null, and replaced outright by
     * setContextInfo.
     */
    public ContextInfoHolder mContextInfoHolder;

    /**
     * Refresh-divider item created once by getDefaultItem; reusing one instance lets
     * addListAndPrepare's contains check detect that the divider is already in the list.
     */
    public Item defaultItem;
    /**
     * Index where addListAndPrepare inserts the divider; it starts at -1, and only values above 0
     * cause an insertion, so 0 also disables it.
     */
    public int insertIndex2;

    /**
     * Holds the key, position and payload of the pending debug edit; reset on detach and released
     * once createItemFromCache consumes it.
     */
    @NonNull
    public FrameworkAction mAction;

    /**
     * While non-null, addStickyItem appends this item to each list produced by flattenItems and
     * flattenItemsByTag.
     */
    public Item stickyItem;
    // Texts of the long-press debug menu; some entries are rewritten with the current item's values
    public static final String[] debugMenuTexts = {"修改Item json内容", "修改picShowType", "修改articleType", "复制Item json", "ViewHolder", "DataHolder", "修改Label创建方式", "导出Item json"};
    // Item json injected into the list in debug builds
    public static String debugInjectJson = null;

    /**
     * Casts both objects to ListItemHolder, so the diff must only ever compare holders.
     */
    @Override
    public boolean areContentsTheSameImpl(Object obj, Object obj2, int i, int i2) {
        return areContentsTheSameInRange((ListItemHolder) obj, (ListItemHolder) obj2, i, i2);
    }

    @Override
    public boolean areItemsTheSameImpl(Object obj, Object obj2, int i, int i2) {
        return areItemsTheSameInRange((ListItemHolder) obj, (ListItemHolder) obj2, i, i2);
    }

    @Override // com.tencent.news.model.pojo.IContextInfoProvider
    @NonNull
    public ContextInfoHolder getContextInfo() {
        if (this.mContextInfoHolder == null) {
            this.mContextInfoHolder = new ContextInfoHolder();
        }
        return this.mContextInfoHolder;
    }

    /**
     * When FrameworkAction is supported, the pending debug action is reset once the adapter leaves
     * its RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (FrameworkAction.isSupported()) {
            this.mAction.reset();
        }
    }

    @Override // com.tencent.news.model.pojo.IContextInfoProvider
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        this.mContextInfoHolder = contextInfoHolder;
    }

    /**
     * Starts with no sticky item and with divider insertion disabled (-1).
     */
    public ListDebugAdapter(String str, ListItemHost listItemHost, @NonNull BaseListAdapter baseListAdapter) {
        super(str, listItemHost, baseListAdapter);
        this.stickyItem = null;
        this.insertIndex2 = -1;
        this.mAction = new FrameworkAction();
        this.itemViewHelper = new FrameworkFeatureGate();
    }

    /**
     * The listener is wired again on each bind because views are recycled; setupLongClick clears
     * long-clickability first, so the isLongClickable guard in setLongClickListenerIfNeeded does
     * not skip a rebound view.
     */
    @Override
    public void bindItemView(RecyclerViewHolderEx recyclerViewHolderEx, ListItemHolder listItemHolder, int i) {
        super.bindItemView(recyclerViewHolderEx, listItemHolder, i);
        setupLongClick(recyclerViewHolderEx);
    }

    /**
     * true rebuilds filteredList and calls refreshFrom(0); false rebuilds it and calls
     * refreshFrom(-1).
     */
    @Override
    public void setRefreshing(boolean z) {
        reloadItemsWith(z);
    }

    /**
     * Rebuilds only filteredList, flattening cleanedList by the new channel tag, then refreshes
     * from -1; cleanedList itself is not changed.
     */
    @Override
    public void onChannelChanged(String str) {
        this.filteredList.clear();
        CollectionUtils.addAllNonEmpty(this.filteredList, flattenItemsByTag(this.cleanedList, str));
        refreshFrom(-1);
    }

    @Override
    public List postProcess(List list) {
        return HeaderItemFilter.INSTANCE.filterMoveToHeader(list);
    }

    /**
     * The sticky item is appended after the superclass flattening, so it ends up last in the
     * result.
     */
    @Override
    public List flattenItems(List list) {
        List<Item> flattenItems = super.flattenItems(list);
        addStickyItem(flattenItems);
        return flattenItems;
    }

    @Override
    public List flattenItemsByTag(List list, String str) {
        List<Item> flattenItemsByTag = super.flattenItemsByTag(list, str);
        addStickyItem(flattenItemsByTag);
        return flattenItemsByTag;
    }

    /**
     * The tag argument is ignored; visibility depends only on ItemValidator with the current
     * channel.
     */
    @Override
    public boolean isItemVisible(String str, IModuleArticles iModuleArticles) {
        return isChannelItem(str, (Item) iModuleArticles);
    }

    /**
     * Routed through createItemFromCache so that a pending debug payload replaces the item at its
     * recorded position.
     */
    @Override
    public ListItemHolder createDisplayItem(int i, IModuleArticles iModuleArticles) {
        return createItemFromCache(i, (Item) iModuleArticles);
    }

    /**
     * Returns null when the item needs no module layout, leaving it unexpanded.
     */
    @Override
    @Nullable
    public List expandItem(IModuleArticles iModuleArticles) {
        return buildDataWithModules((Item) iModuleArticles);
    }

    @Override
    @Nullable
    public List expandItemByTag(IModuleArticles iModuleArticles, String str) {
        return buildDataWithKey((Item) iModuleArticles, str);
    }

    /**
     * Only in debug mode; the H5 debug cells are inserted into the passed list in place, before it
     * reaches setItems.
     */
    public final void logDebugItems(List<Item> list) {
        if (AppUtil.isDebugMode()) {
            H5CellDebugUtils.insertH5CellItem(list);
        }
    }

    /**
     * The item goes into cleanedList, and filteredList is then rebuilt from all of cleanedList so
     * the new item is expanded like the rest; nothing is refreshed here.
     */
    public ListDebugAdapter addItemAt(Item item, int i) {
        CollectionUtils.insertAt(this.cleanedList, item, i, true);
        this.filteredList.clear();
        CollectionUtils.addAllNonEmpty(this.filteredList, flattenItems(this.cleanedList));
        return this;
    }

    /**
     * Appends rather than replaces: existing entries stay, and only the passed list is flattened
     * before joining filteredList. No refresh is triggered.
     */
    public ListDebugAdapter setItems2(List<Item> list) {
        CollectionUtils.addAllNonEmpty(this.cleanedList, list);
        CollectionUtils.addAllNonEmpty(this.filteredList, flattenItems(list));
        return this;
    }

    /**
     * Contents count as unchanged unless a range animation is running and the new position lies
     * inside the visible window. With rows 3..8 visible, i2 = 5 gives false and forces a rebind;
     * i2 = 10 gives true. The holders themselves are not compared.
     */
    public boolean areContentsTheSameInRange(ListItemHolder listItemHolder, ListItemHolder listItemHolder2, int i, int i2) {
        RecyclerViewEx recyclerView = getRecyclerView();
        return recyclerView == null || !recyclerView.isRangeAnimation() || i2 > recyclerView.getLastVisiblePosition() || i2 < recyclerView.getFirstVisiblePosition();
    }

    /**
     * With the reset range animation active and the remote switch on, a pair matches only if its
     * new position is below the keep count, its position did not move, and the holders are equal.
     * With a keep count of 4, equal holders at 2→2 match, but 5→5 does not, so those rows are
     * treated as new.
     */
    public boolean areItemsTheSameInRange(ListItemHolder listItemHolder, ListItemHolder listItemHolder2, int i, int i2) {
        RecyclerViewEx recyclerView = getRecyclerView();
        if (recyclerView != null && recyclerView.isResetRangeAnim() && RemoteValueConfig.isResetRangeAnimEnabled()) {
            return i2 < RemoteValueConfig.getResetRangeKeepCount() && i == i2 && listItemHolder.equals(listItemHolder2);
        }
        return super.areItemsTheSameImpl(listItemHolder, listItemHolder2, i, i2);
    }

    /**
     * Walks filteredList read-only and skips nulls. Adverts go to ListItemHelper; other items get
     * their title recomputed for the current channel, with a new MainChannelTitleFilter for each
     * item.
     */
    public final void bindChannelToItems() {
        IteratorReadOnly<Item> it = iterator();
        while (it.hasNext()) {
            Item next = it.next();
            if (next != null) {
                if (next.isAdvert()) {
                    ListItemHelper.getInstance().handleAdvertItem(next);
                } else {
                    ListItemUtils.calcItemTitle(next, new MainChannelTitleFilter(), getChannel());
                }
            }
        }
    }

    /**
     * Parsing falls back to -1, so empty or non-numeric text shows a toast and leaves the ad
     * unchanged; a typed -1 is rejected the same way.
     */
    private void onAdvertLoidConfirmed(EditText editText, IAdvert iAdvert, ListItemHolder listItemHolder, DialogInterface dialogInterface, int i) {
        int loid = StringUtil.parseIntOr(String.valueOf(editText.getText()), -1);
        if (loid == -1) {
            ToastHelper2.getInstance().showDefault("请输入正确类型");
        } else {
            iAdvert.setLoid(loid);
            FrameworkAction.report(iAdvert, this.mAction.getKey(), listItemHolder.getPosition());
        }
    }

    /**
     * Only swaps the argument order for onMenuItemClicked; the Integer is unboxed there.
     */
    private void onDebugMenuSelected(ListItemHolder listItemHolder, Integer num) {
        onMenuItemClicked(num, listItemHolder);
    }

    /**
     * The negative button has a null listener, so it only dismisses the dialog.
     */
    public final void showAdvertLoidDialog(String str, final ListItemHolder listItemHolder, final IAdvert iAdvert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final EditText editText = new EditText(getContext());
        builder.setView(editText).setTitle(str).setPositiveButton("确定", (dialogInterface, i) -> onAdvertLoidConfirmed(editText, iAdvert, listItemHolder, dialogInterface, i)).setNegativeButton("取消", null).show();
    }

    /**
     * Any non-empty text is stored as the article type; unlike the numeric dialogs, no parsing is
     * done.
     */
    public final void showArticleTypeDialog(final ListItemHolder listItemHolder, final Item item, String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final EditText editText = new EditText(getContext());
        builder.setView(editText).setTitle(str).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                String valueOf = String.valueOf(editText.getText());
                if (TextUtils.isEmpty(valueOf)) {
                    ToastHelper2.getInstance().showDefault("请输入正确类型");
                } else {
                    item.setArticletype(valueOf);
                    FrameworkAction.report(item, ListDebugAdapter.this.mAction.getKey(), listItemHolder.getPosition());
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Flips the flag on each call and reports the item with mAction's key and the holder's
     * position.
     */
    public final void toggleLabelCreatedByNew(ListItemHolder listItemHolder, Item item) {
        item.setLabelCreatedByNew(!item.isLabelCreatedByNew());
        FrameworkAction.report(item, this.mAction.getKey(), listItemHolder.getPosition());
    }

    /**
     * Writes into filteredList only, so a later rebuild from cleanedList will not contain the
     * item.
     */
    public ListDebugAdapter insertItem(Item item, int i) {
        CollectionUtils.setAt(this.filteredList, item, i);
        return this;
    }

    /**
     * Same flow as the loid dialog: unparsable input becomes -1, which shows a toast and leaves
     * picShowType as it was.
     */
    public final void showPicShowTypeDialog(String str, final ListItemHolder listItemHolder, final Item item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final EditText editText = new EditText(getContext());
        builder.setView(editText).setTitle(str).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                int picShowType = StringUtil.parseIntOr(String.valueOf(editText.getText()), -1);
                if (picShowType == -1) {
                    ToastHelper2.getInstance().showDefault("请输入正确类型");
                } else {
                    item.setPicShowType(picShowType);
                    FrameworkAction.report(item, ListDebugAdapter.this.mAction.getKey(), listItemHolder.getPosition());
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Returns a new list object, so adding or removing items in it does not affect filteredList;
     * the Item objects are shared.
     */
    @NonNull
    public List<Item> copyItems() {
        BaseArrayList<Item> baseArrayList = new BaseArrayList<>();
        baseArrayList.addAll(this.filteredList);
        return baseArrayList;
    }

    public boolean containsItem(Item item) {
        return this.filteredList.contains(item);
    }

    public boolean containsItemId(String str) {
        return ListItemUtils.containsItemId(this.filteredList, str);
    }

    /**
     * True when findItem finds a first match in filteredList.
     */
    public boolean anyItemMatches(@NonNull Func1<Item, Boolean> func1) {
        return findItem(func1) != null;
    }

    /**
     * Maps index i of filteredList to the adapter's data index by scanning every NewsListItem
     * holder with equals. Returns -1 when i is out of range or no holder wraps that item; the cost
     * is linear in the data count.
     */
    public int indexOfItemInData(int i) {
        Item itemAt = getItemAt(i);
        if (itemAt != null) {
            for (int i2 = 0; i2 < getDataCount(); i2++) {
                ListItemHolder item = (ListItemHolder) getItem(i2);
                if ((item instanceof NewsListItem) && itemAt.equals(((NewsListItem) item).getItem())) {
                    return i2;
                }
            }
        }
        return -1;
    }

    /**
     * Serializes the whole item with the shared Gson instance; success shows a resource string,
     * and failure shows a tip.
     */
    public final void copyItemJson(Item item) {
        if (DeviceInfo2.copyToClipboard(GsonProvider.getGsonInstance().toJson(item))) {
            ToastHelper2.getInstance().showLegacy(getContext().getString(DimenIds.DIMEN_10));
        } else {
            ToastHelper2.getInstance().showTip("复制失败");
        }
    }

    /**
     * Read-only iteration over filteredList, not over the display holders.
     */
    @Override
    public IteratorReadOnly<Item> iterator() {
        return iteratorReadOnly();
    }

    /**
     * Does nothing unless FrameworkAction is supported; otherwise it hands the holder and
     * mAction's key to the current list style.
     */
    public final void sendItemToBridge(ListItemHolder listItemHolder) {
        if (!FrameworkAction.isSupported()) {
            return;
        }
        ListStyleBridge.getStyle().prepare(listItemHolder, this.mAction.getKey());
    }

    /**
     * When the pending action's position equals i, its payload is taken and released, even if it
     * is not an Item, so it applies only once. Example: with an action at position 5, building
     * position 5 uses the payload Item, and a later build of position 5 uses the original item
     * again.
     */
    public ListItemHolder createItemFromCache(int i, Item item) {
        if (FrameworkAction.isSupported() && this.mAction.getPosition() == i) {
            Serializable payload = this.mAction.getPayload();
            this.mAction.release();
            if (payload instanceof Item) {
                try {
                    item = (Item) payload;
                } catch (Exception unused) {
                }
            }
        }
        return super.createDisplayItem(i, item);
    }

    /**
     * Created on first use, then reused.
     */
    public Item getDefaultItem() {
        if (this.defaultItem == null) {
            this.defaultItem = ListItemUtils.createRefreshDivider();
        }
        return this.defaultItem;
    }

    public int getItemCount2() {
        return CollectionUtils.countOf(this.filteredList);
    }

    /**
     * Returns null for an index outside filteredList.
     */
    @Nullable
    public Item getItemAt(int i) {
        return (Item) CollectionUtils.getOrNull(this.filteredList, i);
    }

    @Nullable
    public Item findItem(@NonNull Func1<Item, Boolean> func1) {
        return ListItemUtils.findFirstMatch(this.filteredList, func1);
    }

    /**
     * Takes an adapter position; holders that are not NewsListItem give null.
     */
    @Nullable
    public Item getItemFromAdapter(int i) {
        ListItemHolder item = (ListItemHolder) getItem(i);
        if (item instanceof NewsListItem) {
            return ((NewsListItem) item).getItem();
        }
        return null;
    }

    /** The holder that shows the item in the displayed list, or null. */
    @Nullable
    public ListItemHolder findItemHolder(Item item) {
        if (item == null || this.displayList == null) {
            return null;
        }
        for (Object holder : this.displayList) {
            // Matches by reference (==), unlike indexOfItemInData, which uses equals.
            if (holder instanceof NewsListItem && ((NewsListItem) holder).getItem() == item) {
                return (ListItemHolder) holder;
            }
        }
        return null;
    }

    /**
     * Uses equals; returns -1 when absent.
     */
    public int indexOfItem(Item item) {
        return this.filteredList.indexOf(item);
    }

    /**
     * Returns the live filteredList, so changes made by callers alter the adapter's data without
     * any refresh.
     */
    @NonNull
    public List<Item> getItems() {
        return this.filteredList;
    }

    public IteratorReadOnly<Item> iteratorReadOnly() {
        return new IteratorReadOnly<>(this.filteredList);
    }

    /**
     * Same as indexOfItem, but returns -1 at once for a null item.
     */
    public int indexOfItemSafe(Item item) {
        if (item == null) {
            return -1;
        }
        return this.filteredList.indexOf(item);
    }

    public int indexOfItemMatching(@NonNull Func1<Item, Boolean> func1) {
        return ListItemUtils.indexOfMatch(this.filteredList, func1);
    }

    /**
     * Returns the live cleanedList; the next rebuild of filteredList flattens whatever it then
     * contains.
     */
    @NonNull
    public List<Item> getOriginalItems() {
        return this.cleanedList;
    }

    // Maps the i-th non-advert item of the original list to its index in the displayed items
    public int indexOfNonAdvert(int i) {
        int i2;
        int i3 = 0;
        Item item = null;
        Iterator<Item> it = this.cleanedList.iterator();
        // Counts only non-advert items. For i = 1 and cleanedList [A, ad, B, C], A gets count 0 (0
        // >= 1 fails) and B gets count 1, so B is picked. The result is B's index in filteredList,
        // or -1 when B is missing there or there are fewer than i + 1 non-adverts. A negative i
        // picks the first non-advert.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Item next = it.next();
            if (!next.isAdvert()) {
                i2 = i3 + 1;
                if (i3 >= i) {
                    item = next;
                    break;
                }
                i3 = i2;
            }
        }
        if (item == null) {
            return -1;
        }
        return indexOfItemSafe(item);
    }

    /**
     * Reads from displayList, not filteredList; returns -1 for an index out of range or a null
     * holder.
     */
    public int getViewTypeAt(int i) {
        ListItemHolder listItemHolder = (ListItemHolder) CollectionUtils.getOrNull(this.displayList, i);
        if (listItemHolder == null) {
            return -1;
        }
        return listItemHolder.getViewType();
    }

    public final void applyDataHolderRules(Item item, List<Item> list) {
        // A parent with no page-skin resource leaves its children unchanged, including their
        // section markers.
        if (ItemClassifier.getPageSkinRes(item) == null) {
            return;
        }
        for (Item item2 : list) {
            ItemClassifier.putPageSkinRes(item2, ItemClassifier.getPageSkinRes(item));
        }
        // For a section head or tail, the markers move from the parent's children to the ends of
        // the cleaned child list.
        boolean isEventDetailSectionHead = ItemClassifier.isEventDetailSectionHead(item);
        boolean isEventDetailSectionTail = ItemClassifier.isEventDetailSectionTail(item);
        if (isEventDetailSectionHead || isEventDetailSectionTail) {
            // Removes null children and those for which DividerViewHolder.shouldShowDivider is
            // true, and clears head and tail markers on the rest.
            Iterator<Item> it = list.listIterator();
            while (it.hasNext()) {
                Item item3 = it.next();
                if (item3 != null && !DividerViewHolder.shouldShowDivider(item3)) {
                    ItemClassifier.clearEventDetailSectionHead(item3);
                    ItemClassifier.clearEventDetailSectionTail(item3);
                } else {
                    it.remove();
                }
            }
            // Example: a head and tail parent with children [divider, X, Y] becomes [X, Y], where
            // X is marked head with top separator type 6 and Y is marked tail. A single remaining
            // child gets both marks.
            Item first = CollectionUtils.first(list);
            if (first != null && isEventDetailSectionHead) {
                ItemClassifier.markEventDetailSectionHead(first);
                first.setTop_sep_line_type(6);
            }
            Item last = CollectionUtils.last(list);
            if (last == null || !isEventDetailSectionTail) {
                return;
            }
            ItemClassifier.markEventDetailSectionTail(last);
        }
    }

    /**
     * Inserts into filteredList only.
     */
    public ListDebugAdapter addItemAtPosition(Item item, int i) {
        CollectionUtils.insertAt(this.filteredList, item, i, true);
        return this;
    }

    /**
     * Besides the filteredList insert at i, the item goes right after anchorItem in cleanedList,
     * so it survives a rebuild. With a null or absent anchor, only filteredList changes.
     */
    public ListDebugAdapter addItemAfter(Item item, int i, Item anchorItem) {
        CollectionUtils.insertAt(this.filteredList, item, i, true);
        if (anchorItem != null) {
            int indexOf = this.cleanedList.indexOf(anchorItem);
            if (indexOf >= 0) {
                CollectionUtils.insertAt(this.cleanedList, item, indexOf + 1, true);
            }
        }
        return this;
    }

    /**
     * filteredList only; cleanedList is untouched.
     */
    public ListDebugAdapter addAllAt(List<Item> list, int i) {
        CollectionUtils.insertAllAt(this.filteredList, list, i, true);
        return this;
    }

    /**
     * The same index is used in both lists, so it lines up only while the flattened list has the
     * same positions as the original.
     */
    public ListDebugAdapter addAllAtBoth(List<Item> list, int i) {
        CollectionUtils.insertAllAt(this.cleanedList, list, i, true);
        CollectionUtils.insertAllAt(this.filteredList, list, i, true);
        return this;
    }

    /**
     * The tag argument is unused; validity is checked against getChannel().
     */
    public boolean isChannelItem(String str, Item item) {
        return ItemValidator.isValidItem(getChannel(), item);
    }

    /**
     * The matches are marked as deleted but stay in both lists.
     */
    public void markMatchingDeleted(Func1<Item, Boolean> func1) {
        List<Item> mapRelationItems = ListItemUtils.mapRelationItems(this.filteredList, func1);
        if (CollectionUtils.isEmpty(mapRelationItems)) {
            return;
        }
        for (Item item : mapRelationItems) {
            item.markArticleDeleted();
        }
    }

    /**
     * Two paths. With FrameworkAction supported, the holder is stored as a tag on itemView and the
     * listener opens showDebugMenu. Otherwise the listener is installed only if
     * FrameworkFeatureGate allows it, and it calls canShowDebugMenu. Only a ViewGroup itemView
     * gets a listener. The EventCollector calls around each handler report the long click.
     */
    public void setupLongClick(final RecyclerViewHolderEx recyclerViewHolderEx) {
        if (FrameworkAction.isSupported()) {
            recyclerViewHolderEx.itemView.setLongClickable(false);
            if (!(recyclerViewHolderEx.itemView instanceof ViewGroup)) {
                return;
            }
            recyclerViewHolderEx.itemView.setTag(ResIds.VIEW_HOLDER_TAG, recyclerViewHolderEx);
            setLongClickListenerIfNeeded((ViewGroup) recyclerViewHolderEx.itemView, new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public boolean onLongClick(View view) {
                    EventCollector.getInstance().onViewLongClickedBefore(view);
                    boolean showDebugMenu = ListDebugAdapter.this.showDebugMenu((BaseViewHolder) recyclerViewHolderEx);
                    EventCollector.getInstance().onViewLongClicked(view);
                    return showDebugMenu;
                }
            });
            return;
        }
        if (!FrameworkFeatureGate.isSupportedDevice() && !FrameworkFeatureGate.isAvailable()) {
            return;
        }
        recyclerViewHolderEx.itemView.setLongClickable(false);
        if (!(recyclerViewHolderEx.itemView instanceof ViewGroup)) {
            return;
        }
        setLongClickListenerIfNeeded((ViewGroup) recyclerViewHolderEx.itemView, new View.OnLongClickListener() {
            @Override // android.view.View.OnLongClickListener
            public boolean onLongClick(View view) {
                EventCollector.getInstance().onViewLongClickedBefore(view);
                boolean canShowDebugMenu = ListDebugAdapter.this.canShowDebugMenu((BaseViewHolder) recyclerViewHolderEx);
                EventCollector.getInstance().onViewLongClicked(view);
                return canShowDebugMenu;
            }
        });
    }

    @Nullable
    public List<Item> buildDataWithModules(Item item) {
        // Items that need a module layout expand into a new list of module items, which then get
        // the parent's skin and section rules.
        if (ListModuleHelper.needsModuleLayout(item)) {
            ArrayList<Item> arrayList = new ArrayList<>();
            ListModuleHelper.addModuleItem(arrayList, item);
            applyDataHolderRules(item, arrayList);
            return arrayList;
        }
        return null;
    }

    @Nullable
    public List<Item> buildDataWithKey(Item item, String str) {
        ArrayList<Item> arrayList = new ArrayList<>();
        // Timeline module items are expanded using the tag; all other items fall back to the
        // module expansion, which may return null.
        if (ItemClassifier.isEventTimelineModuleItem(item)) {
            ListModuleAssembler.addTimelineItems(arrayList, item, str);
            applyDataHolderRules(item, arrayList);
            return arrayList;
        }
        return buildDataWithModules(item);
    }

    public final void onMenuItemClicked(int i, ListItemHolder listItemHolder) {
        if (!FrameworkAction.isSupported()) {
            return;
        }
        if (listItemHolder == null) {
            return;
        }
        Item item = NewsListItem.getItemOf(listItemHolder);
        if (item == null) {
            return;
        }
        // mAction.execute is given a full-list refresh from -1 as its callback before the chosen
        // entry runs.
        this.mAction.execute(new Action1<Void>() {
            @Override // rx.functions.Action1
            public void call(Void r1) {
                ListDebugAdapter.this.refreshFrom(-1);
            }
        });
        // Index 0 sends the holder to the list style bridge. 1 opens the loid dialog for ads or
        // the picShowType dialog otherwise. 2 edits the article type, 3 copies the JSON, 6 toggles
        // the label flag and 7 opens the share dialog. Entries 4 and 5 only show information.
        // Dialog titles use the debugMenuTexts entries that showDebugMenu just rewrote.
        if (i == 0) {
            sendItemToBridge(listItemHolder);
        }
        if (i == 1) {
            if (item instanceof IAdvert) {
                String[] strArr = debugMenuTexts;
                showAdvertLoidDialog(strArr[i], listItemHolder, (IAdvert) item);
            } else {
                String[] strArr2 = debugMenuTexts;
                showPicShowTypeDialog(strArr2[i], listItemHolder, item);
            }
        } else if (i == 2) {
            String[] strArr3 = debugMenuTexts;
            showArticleTypeDialog(listItemHolder, item, strArr3[i]);
        } else if (i == 3) {
            copyItemJson(item);
        } else if (i == 6) {
            toggleLabelCreatedByNew(listItemHolder, item);
        } else if (i == 7) {
            new ItemShareHelper().showShareDialog(getContext(), item);
        }
    }

    public final ListDebugAdapter reloadItems() {
        return reloadItemsWith(false);
    }

    /**
     * Rebuilds filteredList from cleanedList, so anything added only to filteredList is lost.
     */
    public final ListDebugAdapter reloadItemsWith(boolean z) {
        this.filteredList.clear();
        CollectionUtils.addAllNonEmpty(this.filteredList, flattenItems(this.cleanedList));
        if (z) {
            refreshFrom(0);
        } else {
            refreshFrom(-1);
        }
        return this;
    }

    /**
     * Returns the matches that were found, or an empty or null result when filterList gives one,
     * in which case nothing is changed. Each non-null match goes through removeItem2.
     */
    @Nullable
    public ArrayList<Item> removeMatchingItems(@NonNull Func1<Item, Boolean> func1) {
        ArrayList<Item> filterList = ListItemUtils.filterList(this.filteredList, func1);
        if (CollectionUtils.isEmpty(filterList)) {
            return filterList;
        }
        for (Item item : filterList) {
            if (item != null) {
                removeItem2(item);
            }
        }
        return filterList;
    }

    /**
     * Applies ListModuleHelper.refreshParentModuleList to both lists, so cleanedList and
     * filteredList stay in step.
     */
    public ListDebugAdapter removeItem2(Item item) {
        ListModuleHelper.refreshParentModuleList(this.cleanedList, item);
        ListModuleHelper.refreshParentModuleList(this.filteredList, item);
        return this;
    }

    @Nullable
    public Item removeFirstMatch(@NonNull Func1<Item, Boolean> func1) {
        Item findFirstMatch = ListItemUtils.findFirstMatch(this.filteredList, func1);
        if (findFirstMatch != null) {
            removeItem2(findFirstMatch);
        }
        return findFirstMatch;
    }

    /**
     * Replaces the entry at i in filteredList and returns whatever CollectionUtils.setAt returns.
     */
    @Nullable
    public Item insertAtIndex(int i, Item item) {
        return CollectionUtils.setAt(this.filteredList, item, i);
    }

    /**
     * Replaces the first match in filteredList with the given item through
     * ListItemUtils.replaceFirstMatch and returns that call's result.
     */
    @Nullable
    public Item findFirstMatchOr(@NonNull Func1<Item, Boolean> func1, Item item) {
        return ListItemUtils.replaceFirstMatch(this.filteredList, func1, item);
    }

    public final void setLongClickListenerIfNeeded(View view, View.OnLongClickListener onLongClickListener) {
        // Skips null views and views that are already long-clickable. Only views with a click
        // listener, or WebViews, get the listener; other rows get no debug menu.
        if (view == null || view.isLongClickable()) {
            return;
        }
        if (ViewUtils.hasClickListener(view) || (view instanceof WebView)) {
            view.setOnLongClickListener(onLongClickListener);
        }
    }

    public final ListDebugAdapter addListAndPrepare(List<Item> list) {
        // The divider is inserted only when insertIndex2 > 0, the list is non-empty and the
        // divider is not already in it. For example, insertIndex2 = 2 puts it at position 2 of the
        // passed list, which is modified in place.
        if (this.insertIndex2 > 0 && !CollectionUtils.isEmpty(list) && !list.contains(getDefaultItem())) {
            CollectionUtils.insertAt(list, getDefaultItem(), this.insertIndex2, false);
        }
        logDebugItems(list);
        // Sequence assignment runs after the divider and debug cells are inserted, so it sees the
        // final order passed to setItems.
        AdUiSeqAssigner.INSTANCE.assignUiSeq(list);
        super.setItems(list);
        addDebugItem();
        return this;
    }

    /**
     * A position of -1 refreshes the whole list; any other position refreshes that row only.
     */
    public final void notifyDataSetChanged(int position) {
        if (position == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }

    // In debug builds, inserts the item parsed from debugInjectJson near the top of the list
    public final void addDebugItem() {
        if (AppUtil.isDebugMode() && !StringUtil.isEmpty(debugInjectJson)) {
            try {
                // Target index = max(0, min(size - 1, 3)): a size of 10 gives 3, a size of 2 gives
                // 1, and an empty list gives 0. The JSON is parsed again on each call, and parse
                // failures are ignored.
                this.filteredList.add(Math.max(0, Math.min(this.filteredList.size() - 1, 3)), GsonProvider.getGsonInstance().fromJson(debugInjectJson, Item.class));
            } catch (Exception unused) {
            }
        }
    }

    public final void addStickyItem(List<Item> list) {
        if (this.stickyItem == null) {
            return;
        }
        if (CollectionUtils.isEmpty(list) && !list.contains(this.stickyItem)) {
            return;
        }
        // Appended at the end of the list, after the emptiness check above.
        CollectionUtils.addIfNotNull(list, this.stickyItem);
    }

    public boolean showDebugMenu(BaseViewHolder baseViewHolder) {
        if (!FrameworkAction.isSupported()) {
            return false;
        }
        if (baseViewHolder == null) {
            return false;
        }
        // debugMenuTexts is static and shared, so entries 1, 2, 4, 5 and 6 are rewritten here with
        // the current item's values before the menu is shown. A null item shows placeholder text.
        final ListItemHolder data2 = baseViewHolder.getData2();
        Item itemOf = NewsListItem.getItemOf(data2);
        String valueOf = itemOf == null ? "空" : "" + itemOf.getPicShowType();
        String articletype = itemOf == null ? "空" : itemOf.getArticletype();
        String str = (itemOf == null || !itemOf.isLabelCreatedByNew()) ? "旧" : "新";
        if (itemOf instanceof IAdvert) {
            String[] strArr = debugMenuTexts;
            IAdvert iAdvert = (IAdvert) itemOf;
            strArr[1] = "当前loid：" + iAdvert.getLoid() + ", sub_type" + iAdvert.getSubType();
        } else {
            debugMenuTexts[1] = "修改picShowType 当前：" + valueOf;
        }
        String[] strArr2 = debugMenuTexts;
        strArr2[2] = "修改articleType 当前：" + articletype;
        strArr2[4] = baseViewHolder.toString();
        debugMenuTexts[5] = data2.getClass().getSimpleName();
        debugMenuTexts[6] = "修改Label创建方式: 当前 = " + str;
        // The boolean returned here is what the long-click listener returns. A chosen index goes
        // through onDebugMenuSelected to onMenuItemClicked with this row's holder.
        return this.mAction.requestPermissions(baseViewHolder, getContext(), debugMenuTexts, new Action1() {
            @Override // rx.functions.Action1
            public final void call(Object obj) {
                ListDebugAdapter.this.onDebugMenuSelected(data2, (Integer) obj);
            }
        });
    }

    public final boolean canShowDebugMenu(BaseViewHolder baseViewHolder) {
        if (!FrameworkFeatureGate.isSupportedDevice() && !FrameworkFeatureGate.isAvailable()) {
            return false;
        }
        if (baseViewHolder == null) {
            return false;
        }
        // The gate condition matches the second path in setupLongClick; isSupportedDevice is
        // passed to handle as a flag.
        return this.itemViewHelper.handle(baseViewHolder, getContext(), FrameworkFeatureGate.isSupportedDevice());
    }

    @Override
    public void notifyDataChanged() {
        // Titles and ad handling are recomputed for the current channel before the full refresh,
        // so the rebound rows show the updated values.
        bindChannelToItems();
        refreshFrom(-1);
    }
}
