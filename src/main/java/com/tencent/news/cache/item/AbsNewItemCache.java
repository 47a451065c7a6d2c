/*
 * Keeps a channel's list of Item objects in memory on top of AbsNewsCache. itemMap finds items by
 * key, keyList (guarded by LOCK) keeps the key order, and items holds the list itself. When a
 * request starts, notifyHttpStart clears the new-data flag on held items and sets it on incoming
 * ones; notifyListResult then binds context info and query type to the result. Lists are filtered
 * by removeInvalidItems before they are saved to ItemDiskCache, and they are loaded back from it
 * by key. Insert and replace helpers edit items, or itemMap and keyList, in place, and a channel
 * model change can force a remote load.
 */
package com.tencent.news.cache.item;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.news.cache.item.db.ItemDiskCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnchannel.api.ChannelModelHelperKt;
import com.tencent.news.submenu.ChannelModelUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

/**
 * 列表新闻缓存的抽象类。
 * 它管理 Item 类型的新闻缓存。
 */
public abstract class AbsNewItemCache extends AbsNewsCache<Item, CacheKeyHolder> {

    /**
     * Built in the constructor with a method reference, so it reads the channel model current at
     * call time, not the one passed to the constructor.
     */
    public @NonNull RefreshParamCache modelHolder;

    /**
     * The one CacheKeyHolder that createContainer hands out; every call returns this same
     * instance.
     */
    public CacheKeyHolder state = new CacheKeyHolder();
    public Item currentItem;

    /**
     * modelHolder is set after super returns, so it is still null during the super constructor.
     */
    public AbsNewItemCache(@Nullable IChannelModel model, @NonNull String channel, @NonNull String station) {
        super(model, channel, station);

        modelHolder = new RefreshParamCache(this::channelModelSupplier);
    }

    /**
     * 用作 modelHolder 的 supplier。
     */
    private IChannelModel channelModelSupplier() {
        return getChannelModel();
    }

    @Override
    public CacheKeyHolder createContainer() {
        return getState();
    }

    @Override
    public String getItemKey(@Nullable Item item) {
        // Keys are article ids; a null item maps to a null key.
        return item != null ? item.getId() : null;
    }

    @Override
    public void update(Item o) {
        addItemToCache(o);
    }

    @Override
    @CallSuper
    public void notifyHttpStart(TNRequest request, CommandResult result) {
        // Super runs first; the flag resets below then work on the items list as it stands when
        // the request starts.
        super.notifyHttpStart(request, result);

        // 刷新列表的时候，把之前旧的、还留着的整列表的新数据标志清除
        if (!CollectionUtils.isEmpty(items)) {
            for (Item item : items) {
                item.setNewData(false);
            }
        }

        // Only results that provide a news list are marked; any other payload leaves the new-data
        // flags cleared. The debug test cell is inserted first, so it is marked as new too.
        Object data = result.getData();
        if (data instanceof IListRefreshDataProvider) {
            IListRefreshDataProvider provider = (IListRefreshDataProvider) data;
            List<Item> newsList = provider.getNewsList();
            insertWebCellTestItem(newsList);
            // The loop runs over a copy built by CollectionUtils.addAllNonEmpty rather than over
            // newsList directly, and null entries are skipped.
            List<Item> wrapList = new ArrayList<>();
            CollectionUtils.addAllNonEmpty(wrapList, newsList);
            for (Item item : wrapList) {
                if (item != null) {
                    item.setNewData(true);
                }
            }
        }
    }

    @Override
    @CallSuper
    @WorkerThread
    public void notifyListResult(int returnCode, String returnMessage, List<Item> response, List<Item> items) {
        super.notifyListResult(returnCode, returnMessage, response, items);
        // Binds context info to the raw response first, then sets the query type from returnCode
        // on the merged items list.
        ListItemUtils.bindContextInfoForNewData(response, true);
        ListContextInfoBinder.setQueryTypeForAll(returnCode, items);
        // In this class isRefreshing is always false, so the log line is written unless a subclass
        // overrides it.
        if (!isRefreshing()) {
            logDataList("#onAfterServerResponse，收到网络数据：", items);
        }
    }

    public boolean isRefreshing() {
        return false;
    }

    @Override
    public List<Item> getItemsSnapshot() {
        // Copies into an InfoBindingItemList, so advert items in the snapshot get context info
        // from the item before them.
        return new InfoBindingItemList(items);
    }

    @Override
    public final void saveCacheToFile(String key, List itemList) {
        // Filters the caller's list in place; if no item survives, saveItems is not called.
        removeInvalidItems(itemList);
        if (itemList.size() > 0) {
            ItemDiskCache.INSTANCE.saveItems(key, itemList);
        }
    }

    @Override
    public void removeItem(Item item, String id) {
        super.removeItem(item, id);

        if (item == null || StringUtil.isEmpty(item.getFakeArticleId())) {
            return;
        }

        // Items with a fake article id are also held under that id, so that key is removed from
        // itemMap and keyList as well.
        itemMap.remove(item.getFakeArticleId());
        synchronized (LOCK) {
            keyList.remove(item.getFakeArticleId());
        }

    }

    @Override
    public final List<Item> loadCacheFromFile(String key) {
        return ItemDiskCache.INSTANCE.loadItems(key);
    }

    /**
     * 切换参数。
     */
    @Override
    @CallSuper
    public void setChannelModel(@NonNull IChannelModel channelModel) {

        // The old model must be compared before super replaces it; a change in the channel's core
        // behaviour parameters forces the next load to go remote.
        if (ChannelModelUtils.isChannelChanged(getChannelModel(), channelModel)) {
            ChannelModelUtils.logChange(getChannelModel(), channelModel, "频道核心行为参数发生变化，即将reset频道数据");
            setForceRemote(true);
        }

        super.setChannelModel(channelModel);
        ChannelModelHelperKt.setChannelPosition(channelModel, getDefaultPage());
    }

    @Override
    public void copyItemFields(@NonNull Item source, @NonNull Item target) {
        // Only comment count, night flag, recommend list and expid are carried over; all other
        // fields of target keep their values.
        target.setCommentNum(source.getCommentNum());
        target.setNight(source.getNight());
        target.setRecommList(source.getRecommList());
        target.setExpid(source.getExpid());
    }

    /**
     * 判断列表中是否已存在某文章
     * 通过文章ID比较
     */
    public boolean containsItem(Item item) {
        return item != null && containsId(item.getId());
    }

    public boolean containsId(String id) {
        // An empty or null id is never treated as present.
        return !StringUtil.isEmpty(id) && itemMap.containsKey(id);
    }

    public void addItemToCache(Item item) {
        itemMap.put(getItemKey(item), item);
        synchronized (LOCK) {
            // getItemKey returns the id, so this check keeps keyList free of duplicate keys while
            // itemMap simply overwrites an existing entry.
            if (!keyList.contains(item.getId())) {
                keyList.add(getItemKey(item));
            }
        }
    }

    @Nullable
    public final <C> C getItemAs(int index, Class<C> clz) {
        // Returns null when the raw item is not an instance of the requested class.
        Object o = getRawItem(index);
        // In this class getRawItem returns null, so this returns null unless getRawItem is
        // overridden.
        if (clz != null && clz.isInstance(o)) {
            return clz.cast(o);
        }
        return null;
    }

    /**
     * 获取新闻的Item对象
     */
    @Nullable
    public Object getRawItem(int index) {
        return null;
    }

    public Item getCurrentItem() {
        return currentItem;
    }

    public CacheKeyHolder getState() {
        return state;
    }

    /**
     * 根据文章id返回item
     */
    @Nullable
    public Item getItemById(String id) {
        if (!StringUtil.isEmpty(id)) {
            return itemMap.get(id);
        }
        return null;
    }

    public int indexOfItem(Item item) {
        return keyList.indexOf(getItemKey(item));
    }

    /**
     * 获取栏目默认参数
     */
    public final RefreshParamCache getModelHolder() {
        return modelHolder;
    }

    /**
     * model 是否需要持久化
     */
    public boolean needsPersist() {
        return true;
    }

    public void insertItems(List<Item> newlyFetchedItems, Item targetItem, int refItemIndex) {
        if (newlyFetchedItems != null && newlyFetchedItems.size() > 0) {
            int offset = 0;
            // Defaults to appending at the end; refItemIndex is used only when
            // CollectionUtils.hasInsertIndex accepts it for items.
            int insertStartIndex = Math.max(items.size(), 0);
            if (CollectionUtils.hasInsertIndex(items, refItemIndex)) {
                insertStartIndex = refItemIndex;
            }
            if (targetItem != null) {
                // A target item overrides both: the insert point becomes its index plus its insert
                // offset. E.g. target at index 4 with offset 2 gives 6. With
                // forbidInsertNextRefresh set, an index at or past keyList.size() drops the whole
                // insert.
                offset = targetItem.getInsertOffset();
                boolean forbidInsertNextRefresh = targetItem.isForbidInsertNextRefresh();
                for (int i = 0; i < items.size(); i++) {
                    if (getItemKey(items.get(i)).equals(getItemKey(targetItem))) {
                        insertStartIndex = i + offset;
                        if (forbidInsertNextRefresh && insertStartIndex >= keyList.size()) {
                            NewsChannelLog.logWarn(getLogTag(), "AbsNewItemCache", "因插入下一刷所以被过滤");
                            return;
                        }
                        break;
                    }
                }
            }
            // Clamps to the list end, e.g. index 12 on a 10-item list becomes 10. Only items
            // changes here; itemMap and keyList are not updated.
            insertStartIndex = Math.min(items.size(), insertStartIndex);
            items.addAll(insertStartIndex, newlyFetchedItems);
            NewsChannelLog.logFormatted(getLogTag(), "AbsNewItemCache",
                    "插入列表文章，位置 %d：%s", insertStartIndex, newlyFetchedItems);
        }
    }

    public final void insertWebCellTestItem(List<Item> newlyFetch) {
        // Runs only in debug mode, only for a non-empty list and only when queryState is 2.
        if (!AppUtil.isDebugMode()) {
            return;
        }

        if (CollectionUtils.isEmpty(newlyFetch)) {
            return;
        }

        if (queryState != 2) {
            return;
        }

        // 测试用webCell
        String url = IChannelModel.ChannelModelDefaults.getTypedExtraData(getChannelModel(), 5, String.class);
        if (StringUtil.isEmpty(url)) {
            return;
        }

        Item item = new Item();
        // The id adds the current time in milliseconds, so each call makes a distinct id. The test
        // item is flagged to be kept out of the disk cache, and removeInvalidItems drops it on
        // save.
        item.setId("WEBCELL_" + getChannelKey() + System.currentTimeMillis());
        item.setTitle("测试WebCell：" + url);
        item.setArticletype("2999");
        item.setPicShowType(108);
        item.setDisableDelete(1);
        item.setForceNotCached("1");
        item.setHtmlUrl(url);
        CollectionUtils.insertAt(newlyFetch, item, 3, true);
    }

    public void setCurrentItem(Item item) {
        // Stores the item before queryNext runs, so the query can read it through getCurrentItem.
        currentItem = item;
        queryNext(14, 4, false);
    }

    /**
     * 替换列表中的一个文章
     */
    public void replaceItem(Item targetItem, Item newItem) {
        // Finds the first entry equal to newItem and puts targetItem in its place in itemMap and
        // keyList.
        replaceItemWhere(new ItemMatcher(newItem), targetItem);
        NewsChannelLog.logFormatted(getLogTag(), "AbsNewItemCache", "替换列表文章，位置 %s：%s",
                newItem, targetItem);
    }

    public void replaceItemWithList(List<Item> targetItems, Item sourceItem) {
        if (targetItems != null && targetItems.size() > 0 && sourceItem != null) {
            // Matching uses Item.equals; if sourceItem is not in items nothing changes. The new
            // items take its place, starting at its old index.
            int targetIndex = items.indexOf(sourceItem);
            if (targetIndex == -1) {
                return;
            }
            items.remove(sourceItem);
            items.addAll(targetIndex, targetItems);
            NewsChannelLog.logFormatted(getLogTag(), "AbsNewItemCache", "替换列表文章，位置 %d：%s",
                    targetIndex, targetItems);
        }
    }

    public void replaceItemWhere(Func1<Item, Boolean> checker, Item targetItem) {
        // Only the first match is replaced. itemMap and keyList are updated, but the items list
        // itself is not changed.
        Item toBeReplacedItem = ListItemUtils.findFirstMatch(items, checker);
        if (toBeReplacedItem != null) {
            String oldKey = getItemKey(toBeReplacedItem);
            String newKey = getItemKey(targetItem);
            itemMap.remove(oldKey);
            itemMap.put(newKey, targetItem);
            // A key missing from keyList leaves keyList unchanged while itemMap still swaps
            // entries.
            int keyIndex = keyList.indexOf(oldKey);
            if (keyIndex >= 0) {
                CollectionUtils.setAt(keyList, newKey, keyIndex);
            }
        }
    }

    /**
     * Raw Func1 adapter for replaceItemWhere: call casts its argument to Item and tests equality
     * with the held item; a null held item never matches.
     */
    public static class ItemMatcher implements Func1 {
        public Item item;

        public ItemMatcher(@Nullable Item item) {
            this.item = item;
        }

        @Override
        public Boolean call(Object o) {
            return matches((Item) o);
        }

        public Boolean matches(final Item itemParam) {
            return item != null && item.equals(itemParam);
        }
    }

    /**
     * 删除文章列表中不合法的Item
     */
    public final void removeInvalidItems(List<Item> itemList) {
        if (itemList != null) {
            for (Iterator<Item> it = itemList.iterator(); it.hasNext(); ) {
                Item item = it.next();
                // Drops null items, items with an empty title or id, spread ads and items flagged
                // as not to be cached.
                if (item == null || TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getId())
                        || item.isSpreadAds() || item.isForceNotCached()) {
                    it.remove();
                }
            }
        }
    }
}
