/*
 * Caches the item list of one news channel: it builds list requests, merges each response into an
 * ordered id list (keyList) plus an id-to-item map (itemMap), drops duplicates and moves
 * server-pinned items to their fixed slots. createRequest sets pageIndex and sends the ids of
 * pinned items. parseResponse then refreshes paging state, clears the cache for preload query
 * types, and refills newItems through dedupeNewsList → addItems → addItemIfValid → insertItemAt.
 * After that, rebuildList copies keyList into the caller's list, and applyFixedPositions with
 * insertFixedItems re-places pinned items. queryState, pageIndex, keyList, itemMap and newItems
 * are shared across these steps, and keyList writes mostly run under AbsNewsCache.LOCK. Every
 * method first asks PatchRedirectCenter for a redirector and, when one exists, hands the whole
 * call to it.
 */
package com.tencent.news.cache.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.boss.BottomTipFilter;
import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemPosition;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.ui.listitem.ItemCache;
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoCallback;
import com.tencent.news.usergrowth.api.interfaces.GrowthVideoProvider;
import com.tencent.news.usergrowth.landing.LandingPageManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.core.page.model.ListRefreshInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.FetchCallback;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

/**
 * 单频道新闻List缓存
 */
public class ChannelListCache extends AbsNewItemCache implements FetchCallback {

    /**
     * Id of the last item in the most recently parsed page. buildNewsRequest sends it so the
     * server can continue after it; it is kept when a page brings no new items.
     */
    public String lastItemId;
    /**
     * Page counter sent with each request. createRequest sets it to 0 for query type 2 and to at
     * least 1 otherwise. parseResponse increments it after every parse, and getItemLimit returns
     * it.
     */
    public int pageIndex;
    /**
     * Copied from each response by updateHasMore; isLoading reports it except for preloaded
     * channels.
     */
    public boolean hasMore;
    public boolean cacheEnabled;
    /**
     * Items and ids added during the current parse, kept in step. insertItemAt adds to both;
     * removeItemInternal and applyFixedPositions remove from both. parseResponse hands newItems to
     * its caller as the new page.
     */
    public List<Item> newItems;
    public List<String> newItemIds;
    /**
     * Server-given pinned slots in their original order. createRequest reads them to report pinned
     * ids, and buildSortedFixedPositions reads them to derive sortedFixedPositions.
     */
    public ArrayList<ItemPosition> fixedPositions;
    /**
     * Copies of fixedPositions holding one chosen slot each, sorted ascending by slot, with no
     * repeated id or slot value. Only entries whose id is in itemMap are kept.
     */
    public ArrayList<ItemPosition> sortedFixedPositions;
    public ListRefreshInfo refreshInfo = new ListRefreshInfo();

    /**
     * Sets empty paging state: no last id, page 0, hasMore true, and empty new-item and position
     * lists.
     */
    public ChannelListCache(IChannelModel iChannelModel, String str, String str2) {
        super(iChannelModel, str, str2);
        // A redirector registered for this slot takes over construction, so none of the field
        // setup below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, iChannelModel, str, str2);
            return;
        }
        this.lastItemId = null;
        this.pageIndex = 0;
        this.hasMore = true;
        this.cacheEnabled = true;
        this.newItems = new ArrayList<>();
        this.newItemIds = new ArrayList<>();
        this.fixedPositions = new ArrayList<>();
        new ArrayList<>();
        this.sortedFixedPositions = new ArrayList<>();
    }

    /**
     * Appends at the end of keyList through insertItemAt, so the item is also recorded in newItems
     * and itemMap.
     */
    private void appendItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, item);
            return;
        }
        insertItemAt(this.keyList.size(), item);
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this);
        }
        return isPreloadedChannel() ? false : this.hasMore;
    }

    @Override
    public void updateQueryState(int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        super.updateQueryState(i, z);
        if (isFocusRefresh() && i == 0) {
            this.queryState = 2;
        }
    }

    @Override
    public int getItemLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this);
        }
        return this.pageIndex;
    }

    @Override
    public String resolveChannelKey(@NonNull IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, iChannelModel);
        }
        return "getQQNewsUnreadList".equals(getUnreadListKey()) ? iChannelModel.getChannelKey() : super.resolveChannelKey(iChannelModel);
    }

    /**
     * 刷新时前4条与原列表相同，则视为没有新内容
     */
    @Override
    public int adjustQueryCount(List<Item> list, List<Item> list2, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, new Object[]{this, list, list2, Integer.valueOf(i)});
        }
        // Acts only for query type 2 with both lists non-empty. Ids are compared pairwise from the
        // head, and a null entry or an id mismatch stops the scan. Only exactly four matches zero
        // the count. For example, two 3-item lists that match fully stop at i2 = 3, so i is
        // returned unchanged.
        if (!CollectionUtils.isEmpty(list) && !CollectionUtils.isEmpty(list2) && this.queryState == 2) {
            int size = list.size();
            int size2 = list2.size();
            int i2 = 0;
            while (i2 < 4 && i2 < size && i2 < size2) {
                Item item = list.get(i2);
                Item item2 = list2.get(i2);
                if (item == null || item2 == null || !item.getId().equals(item2.getId())) {
                    break;
                }
                i2++;
            }
            return 4 == i2 ? 0 : i;
        }
        return i;
    }

    @Override
    public boolean isPreloadQuery(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this, i);
        }
        if (!RemoteConfigValues.isCleanHistoryForbidden()) {
            return i == 2 || i == 0;
        } else if (isFocusRefresh()) {
            return i == 2 || i == 0;
        } else {
            return i == 2;
        }
    }

    @Override
    public void notifyListResult(int i, String str, List<Item> list, List<Item> list2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, Integer.valueOf(i), str, list, list2);
            return;
        }
        super.notifyListResult(i, str, list, list2);
        if (isPlainChannelCache()) {
            ReuseExposureCache.onReceiveNetworkDataFiltered(isPreloadQuery(i), str, list2, getBottomTipFilter());
        }
    }

    @Override
    public int parseResponse(RequestBehavior request, Object obj, List<Item> list, List<Item> list2) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, request, obj, list, list2);
        }
        // Any response object that does not provide list refresh data is rejected before any state
        // changes.
        if (!(obj instanceof IListRefreshDataProvider)) {
            throw new AbsNewsCache.CacheProcessException("result type unmatch");
        }
        IListRefreshDataProvider iListRefreshDataProvider = (IListRefreshDataProvider) obj;
        int nextUpdateNum = iListRefreshDataProvider.getNextUpdateNum();
        // The server's next-update number is stored per channel key in a shared static map.
        ItemQueryTypeMap.queryTypeMap.put(getChannelKey(), nextUpdateNum);
        // Nulls are stripped first, so the loop that binds page context, dedupe and the count
        // functions never see a null entry.
        CollectionUtils.removeNulls(iListRefreshDataProvider.getNewsList());
        updateHasMore(iListRefreshDataProvider);
        this.refreshInfo.setRefreshWording(iListRefreshDataProvider.getRefreshWording());
        // The timestamp is in seconds; a zero from the server falls back to the current time in
        // seconds. The log below multiplies by 1000 to format it.
        this.lastUpdateTime = iListRefreshDataProvider.getRefreshTimestamp();
        if (this.lastUpdateTime == 0) {
            this.lastUpdateTime = System.currentTimeMillis() / 1000;
        }
        modelHolder.update(iListRefreshDataProvider);
        // Tags each incoming item with the page counter before it is incremented at the end of
        // this method.
        ListContextInfoBinder.setArticlePageForAll(this.pageIndex, iListRefreshDataProvider.getNewsList());
        // The query type carried on the request overrides queryState when the two differ. The
        // preload clear, the load-more branch and the cacheQueryType stamp then all follow the
        // request that produced this response.
        Integer queryType = QueryTypeKt.getQueryType(request);
        if (queryType != null && queryType.intValue() != this.queryState) {
            logMessage("onServerOKImpl 发现 mQueryState 不匹配，进行纠正：%d -> %d", Integer.valueOf(this.queryState), queryType);
            this.queryState = queryType.intValue();
        }
        String pullStateText = ListItemUtils.getPullStateText(this.queryState);
        logMessage("#onServerOKImpl，查询类型：%s，当前数据量：%d，新数据量：%d，还有更多数据：%b，刷新提示语：%s，刷新时间：%s", pullStateText, Integer.valueOf(this.keyList.size()), Integer.valueOf(CollectionUtils.countOf(iListRefreshDataProvider.getNewsList())), Boolean.valueOf(this.hasMore), this.refreshInfo.getRefreshWording(), StringUtil.formatDateTime(this.lastUpdateTime * 1000));
        // Only load-more style responses carry the video ad group and the header-bar flag. The
        // flag is saved as true only when hideLocalChannelHeaderBar equals 1.
        if (iListRefreshDataProvider instanceof ItemsByLoadMore) {
            ItemsByLoadMore itemsByLoadMore = (ItemsByLoadMore) iListRefreshDataProvider;
            saveVideoAdGroup(itemsByLoadMore);
            ChannelHeaderPrefs.saveFlag(getChannelKey(), 1 == itemsByLoadMore.hideLocalChannelHeaderBar);
        }
        // Clearing keyList and itemMap before dedupe means items from the old list no longer count
        // as duplicates, so the new page replaces the old one whole.
        if (isPreloadQuery(this.queryState)) {
            clearAll();
        }
        dedupeNewsList(iListRefreshDataProvider.getNewsList());
        // Display count of the new page: items with picShowType 33 count twice, and modules count
        // their shown entries. countExtraItems returns 0 here, so the full count is passed on.
        // Example: three new items, one of type 33, give 4.
        int countDisplayItems = countDisplayItems(this.newItems);
        if (!this.newItems.isEmpty()) {
            this.lastItemId = this.newItems.get(this.newItems.size() - 1).getId();
        }
        // rebuildList fills list with the whole merged list and moves pinned items, which can take
        // items out of newItems or add them back. For that reason list2 is filled only afterwards.
        int result = rebuildList(list, countDisplayItems - countExtraItems(this.newItems));
        list2.addAll(this.newItems);
        for (Item item : list2) {
            // Every item in list2 is stamped with the query type that produced it, including any
            // items the caller had already put there.
            item.getContextInfo().cacheQueryType = this.queryState;
        }
        // Advances paging only after a successful parse, so the next createRequest asks for the
        // following page.
        this.pageIndex++;
        // After a type-2 parse, the stored landing article id is reset to empty when it equals
        // this channel's key.
        if (this.queryState == 2 && StringUtil.isEqualNonEmpty(getChannelKey(), LandingPageManager.getArticleId())) {
            LandingPageManager.setArticleId("");
        }
        notifyVideoPlay();
        return result;
    }

    @Override
    public RequestBehavior createRequest(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 5);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 5, this, i);
        }
        if (i == 2) {
            this.pageIndex = 0;
            modelHolder.reset();
            LandingPageManager.updateLandingState(getChannelKey());
            notifyVideoPause();
        } else if (this.pageIndex <= 0) {
            this.pageIndex = 1;
        }
        ArrayList arrayList = new ArrayList();
        // Collects the ids of pinned items that are still cached with a non-null item. They are
        // joined with commas and sent together with the deleted channel ids.
        Iterator<ItemPosition> it = this.fixedPositions.iterator();
        while (it.hasNext()) {
            String str = it.next().id;
            if (this.itemMap.containsKey(str)) {
                Item item = this.itemMap.get(str);
                if (item != null) {
                    arrayList.add(item.getId());
                }
            }
        }
        RequestBehavior request = buildNewsRequest(i, ChannelFilterKt.getDeletedChannelIds(), StringUtil.joinList(arrayList, ","));
        // In debug builds, once the cache manager is ready, every request also asks the server to
        // clear its history.
        if (AppUtil.isDebugMode() && NewsCacheManager.getInstance().isReady()) {
            request.addUrlParams("clear_history", "1");
        }
        return request;
    }

    @Override
    public void removeItem(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, item, str);
            return;
        }
        if (item != null) {
            item.getId();
        } else if (!StringUtil.isEmpty(str)) {
            item = this.itemMap.get(str);
        }
        if (item != null) {
            if (item.isModuleItemBody()) {
                removeModuleBodyItem(item);
            } else if (item.isModulePlaceholderItem()) {
            } else {
                removeItemInternal(item);
            }
        }
    }

    @Override
    public void removeItems(ArrayList<Item> arrayList, List<Func1<Item, Boolean>> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, arrayList, list);
            return;
        }
        super.removeItems(arrayList, list);
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }
        for (Item item : arrayList) {
            if (item != null) {
                removeModuleBodyItems(item, list);
            }
        }
    }

    @Override
    public void insertItems(List<Item> list, Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, new Object[]{this, list, item, Integer.valueOf(i)});
            return;
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        int max = Math.max(this.keyList.size(), 0);
        if (CollectionUtils.hasInsertIndex(this.keyList, i)) {
            max = i;
        }
        if (item != null) {
            int insertOffset = item.getInsertOffset();
            boolean isForbidInsertNextRefresh = item.isForbidInsertNextRefresh();
            for (int i2 = 0; i2 < this.keyList.size(); i2++) {
                if (this.keyList.get(i2).equals(item.getId())) {
                    max = i2 + insertOffset;
                    if (isForbidInsertNextRefresh && max >= this.keyList.size()) {
                        logMessage("因插入下一刷所以被过滤");
                        return;
                    }
                    break;
                }
            }
        }
        // The target is clamped to the list size. Elements are inserted at consecutive indexes, so
        // the list keeps its order: for [a, b] at index 2, a lands at 2 and b at 3.
        int min = Math.min(this.keyList.size(), max);
        for (int i3 = 0; i3 < list.size(); i3++) {
            insertItemAt(min + i3, list.get(i3));
        }
        // The superclass is notified only after every item has been placed, and not at all for an
        // empty list or a dropped insert.
        super.insertItems(list, item, i);
    }

    public void insertItemAt(int i, Item item) {
        // Every insert is also recorded as new, even when it comes from insertItems. Only an index
        // above the current size is clamped to the end, with a warning. The keyList write happens
        // under LOCK, but the itemMap write happens after it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, i, item);
            return;
        }
        this.newItems.add(item);
        this.newItemIds.add(item.getId());
        synchronized (AbsNewsCache.LOCK) {
            if (i > this.keyList.size()) {
                int size = this.keyList.size();
                logMessage("警告：列表插入位置与mItemOrders不匹配，addIndex：%d，%s", Integer.valueOf(size), ItemStaticMethod.getDebugStr(item));
                i = size;
            }
            this.keyList.add(i, item.getId());
        }
        this.itemMap.put(item.getId(), item);
        // Items inserted during a type-2 query are flagged to reset their data.
        if (this.queryState == 2) {
            item.setResetData(true);
        }
        // Hotspot items are also stored in ItemCache under the legacy channel key.
        if (item.isHotSpotV1() || item.isHotSpotV2()) {
            ItemCache.putItem(this.legacyChannelKey, item);
        }
    }

    public void addItemReplacingDuplicates(Item item) {
        // Outside load-more, an existing entry with the same id is removed before appending, so
        // the newer copy replaces it and moves to the end. Special and video-special items also
        // evict the entry for their focus news id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, item);
            return;
        }
        removeDuplicate(item.getId());
        if (item.isSpecial() || item.isVideoSpecial()) {
            removeDuplicate(item.getFocusNewsId());
        }
        appendItem(item);
    }

    public final void addItemOnLoadMore(Item item) {
        // During load-more, an id already in the list keeps the cached copy, and the incoming one
        // is only logged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, item);
            return;
        }
        if (this.keyList.contains(item.getId())) {
            logMessage("上拉时发现重复文章，进行记录，%s", ItemStaticMethod.getDebugStr(item));
        } else {
            appendItem(item);
        }
    }

    public final void addItemIfValid(Item item) {
        // Routes one incoming item. Invalid items are dropped. If an item with the same id and the
        // same a_ver is cached, the incoming copy is dropped and reported as a duplicate. Query
        // type 1 takes the load-more path; every other type uses replace-on-duplicate. So a
        // changed a_ver during type 1 passes this check but is still dropped by addItemOnLoadMore,
        // because its id is in keyList.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, item);
            return;
        }
        if (!ItemValidator.isValidItem(this.legacyChannelKey, item)) {
            logMessage("Item数据非法，不进行插入，%s", ItemStaticMethod.getDebugStr(item));
            return;
        }
        // In the "news_news_top" channel, a cached article that arrives again with a push label
        // takes the new label list. This happens before the duplicate check, so it applies even
        // when the incoming copy is dropped.
        if ("news_news_top".equals(this.legacyChannelKey) && this.itemMap.containsKey(item.getId()) && item.containPushLabel()) {
            BaseItem baseItem = this.itemMap.get(item.getId());
            if (baseItem != null) {
                baseItem.setLabelList(item.getLabelList());
                logMessage("已有Push文章，显示“推送”标识，%s", ItemStaticMethod.getDebugStr(item));
            }
        }
        if (skipIfDuplicate(item, true)) {
            new BeaconEventBuilder("list_duplicate_item").withChannel(this.legacyChannelKey).withItem(item).report();
        } else if (this.queryState != 1) {
            addItemReplacingDuplicates(item);
        } else {
            addItemOnLoadMore(item);
        }
    }

    public void addItems(List<Item> list) {
        // Runs every item through addItemIfValid in order; the list must not be null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, list);
            return;
        }
        for (Item item : list) {
            addItemIfValid(item);
        }
    }

    public final int rebuildList(List<Item> list, int i) {
        // Writes every cached item into list in keyList order. Keys with no item, or with a null
        // item, are removed from keyList as it goes. Pinned slots are then recomputed from the
        // assembled list and applied, and the new-item count i comes back adjusted.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 43);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 43, this, list, i);
        }
        Iterator<String> it = this.keyList.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (this.itemMap.containsKey(next)) {
                Item item = this.itemMap.get(next);
                if (item != null) {
                    list.add(item);
                } else {
                    it.remove();
                }
            } else {
                it.remove();
            }
        }
        buildSortedFixedPositions(list);
        return applyFixedPositions(list, i);
    }

    public void clearAll() {
        // Clears only keyList and itemMap. newItems and newItemIds are reset separately by
        // dedupeNewsList.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        this.keyList.clear();
        this.itemMap.clear();
    }

    public final int applyFixedPositions(List<Item> list, int i) {
        // Works on copies of the list and the sorted slots; the caller's list is replaced at the
        // end. countDuplicateFree is the list size with module placeholders expanded to their
        // inner item counts. Outside load-more, every pinned item is pulled out of the copy and
        // out of keyList. If it was new, it also leaves newItems and reduces i by one.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 46);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 46, this, list, i);
        }
        if (list != null && !list.isEmpty() && !this.sortedFixedPositions.isEmpty()) {
            ArrayList arrayList = new ArrayList(list);
            ArrayList<Item> arrayList2 = new ArrayList<>();
            ArrayList arrayList3 = new ArrayList(this.sortedFixedPositions);
            int countDuplicateFree = countWithModuleItems(arrayList, arrayList.size());
            if (this.queryState != 1) {
                Iterator it = arrayList3.iterator();
                while (it.hasNext()) {
                    ItemPosition itemPosition = (ItemPosition) it.next();
                    Item item = this.itemMap.get(itemPosition.id);
                    item.setFixed_pos(itemPosition.fixed_pos);
                    item.setStick(itemPosition.stick);
                    arrayList2.add(item);
                    arrayList.remove(item);
                    synchronized (AbsNewsCache.LOCK) {
                        this.keyList.remove(item.getId());
                    }
                    if (this.newItemIds.contains(item.getId())) {
                        this.newItemIds.remove(item.getId());
                        this.newItems.remove(item);
                        i--;
                    }
                    countDuplicateFree--;
                }
            } else {
                // During load-more, a pinned item is pulled out only if it is absent from keyList
                // or was added in this page. A pinned item from an earlier page stays where it
                // already is.
                Iterator it2 = arrayList3.iterator();
                while (it2.hasNext()) {
                    ItemPosition itemPosition2 = (ItemPosition) it2.next();
                    Item item2 = this.itemMap.get(itemPosition2.id);
                    if (!this.keyList.contains(itemPosition2.id) || this.newItemIds.contains(itemPosition2.id)) {
                        item2.setFixed_pos(itemPosition2.fixed_pos);
                        item2.setStick(itemPosition2.stick);
                        arrayList2.add(item2);
                        arrayList.remove(item2);
                        synchronized (AbsNewsCache.LOCK) {
                            this.keyList.remove(item2.getId());
                        }
                        if (this.newItemIds.contains(item2.getId())) {
                            this.newItemIds.remove(item2.getId());
                            this.newItems.remove(item2);
                            i--;
                        }
                        countDuplicateFree--;
                    }
                }
            }
            // Pulled-out items are put back at their slots by insertFixedItems, which returns the
            // final new-item count.
            int result = insertFixedItems(i, arrayList, arrayList2, countDuplicateFree);
            replaceList(list, arrayList);
            return result;
        }
        return i;
    }

    public void removeDuplicate(String str) {
        // Removes the cached entry only when the id is listed in keyList and maps to a non-null
        // item.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, str);
            return;
        }
        if (this.keyList.contains(str)) {
            Item item = this.itemMap.get(str);
            if (item != null) {
                logMessage("非上拉时清除重复文章：%s", ItemStaticMethod.getDebugStr(item));
                removeItemInternal(item);
            }
        }
    }

    public boolean isPlainChannelCache() {
        // True only for an exact instance of this class, not a subclass.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return getClass() == ChannelListCache.class;
    }

    public final List<Item> filterDuplicates(List<Item> list) {
        // Returns null for null or empty input. Otherwise it returns a new list without items
        // whose id is already cached, ignoring a_ver because the check passes false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 33);
        if (redirector != null) {
            return (List) redirector.redirect((short) 33, this, list);
        }
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Item item = list.get(i);
            if (!skipIfDuplicate(item, false)) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    public List<Item> dedupeItems(Id[] idArr, List<Item> list) {
        // First removes repeated ids from the given list in place, keeping the first occurrence.
        // It then drops ids already cached. Example: [A, B, A] with B cached leaves the argument
        // as [A, B] and returns [A]. Null is returned when nothing remains.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 32);
        if (redirector != null) {
            return (List) redirector.redirect((short) 32, this, idArr, list);
        }
        if (list == null || list.size() <= 0) {
            return null;
        }
        HashMap hashMap = new HashMap();
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            Item next = it.next();
            if (hashMap.containsKey(next.getId())) {
                it.remove();
            } else {
                hashMap.put(next.getId(), next);
            }
        }
        List<Item> filtered = filterDuplicates(list);
        if (filtered == null || filtered.size() <= 0) {
            return null;
        }
        return filtered;
    }

    public final boolean isDuplicate(Item item, boolean z) {
        // An item counts as a duplicate only if its id is in keyList and maps to a non-null item.
        // With z true, a_ver strings are compared with null treated as empty, and a changed
        // version makes it not a duplicate; for example, a cached null and an incoming "" are
        // equal. With z false, any cached id is a duplicate.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, new Object[]{this, item, Boolean.valueOf(z)});
        }
        BaseItem baseItem;
        if (this.keyList.contains(item.getId()) && (baseItem = this.itemMap.get(item.getId())) != null) {
            if (z) {
                boolean z2 = !StringUtil.nullToEmpty(item.getA_ver()).equals(StringUtil.nullToEmpty(baseItem.getA_ver()));
                if (z2) {
                    logMessage("文章重复，版本号发生更新，尝试进行插入，%s，verChange：%s->%s", ItemStaticMethod.getDebugStr(item), baseItem.getA_ver(), item.getA_ver());
                }
                return !z2;
            }
            logMessage("文章重复，无视版本号，%s，verChange：%s->%s", ItemStaticMethod.getDebugStr(item), baseItem.getA_ver(), item.getA_ver());
            return true;
        }
        return false;
    }

    public final int minCount(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        }
        return Math.min(i, i2);
    }

    public int getRefreshType2() {
        // Refresh type from the channel model; a value of 4 marks a focus-refresh channel.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return getChannelModel().getRefreshType();
    }

    public final int getModuleShowCount(Item item) {
        // Number of module entries shown: showNum, or 2 when showNum is not positive, capped by
        // the module list size. It is 0 when there is no module or the list is empty. Example:
        // showNum 0 and one entry give min(2, 1) = 1.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this, item);
        }
        if (item == null || item.getNewsModule() == null) {
            return 0;
        }
        List<Item> newslist = item.getNewsModule().getNewslist();
        if (CollectionUtils.isEmpty(newslist)) {
            return 0;
        }
        return minCount(item.getNewsModule().showNum <= 0 ? 2 : item.getNewsModule().showNum, CollectionUtils.countOf(newslist));
    }

    public GrowthVideoCallback getGrowthVideoCallback() {
        // May return null when the growth video service is not available; both notify methods
        // check for null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 10);
        if (redirector != null) {
            return (GrowthVideoCallback) redirector.redirect((short) 10, this);
        }
        return Services.getMayNull(GrowthVideoProvider.class, GrowthVideoProvider::getVideoCallback);
    }

    /**
     * 模块占位条目按其内部条目数展开计数
     */
    public final int countWithModuleItems(List<Item> list, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 49);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 49, this, list, i);
        }
        // A negative count is returned as is. Only the first min(size, i) entries are examined,
        // and each placeholder adds its inner size minus one, never less than zero. Example: i = 3
        // with a 4-item placeholder at index 1 gives 3 + 3 = 6.
        if (i < 0) {
            return i;
        }
        int count = i;
        for (int i2 = 0; i2 < Math.min(list.size(), i); i2++) {
            Item item = list.get(i2);
            if (item.isModulePlaceholderItem() && item.getNewsModule() != null && item.getNewsModule().getNewslist() != null) {
                count += Math.max(item.getNewsModule().getNewslist().size() - 1, 0);
            }
        }
        return count;
    }

    public final int countDisplayItems(List<Item> list) {
        // Counts each item once, adds one more for picShowType 33, and for picShowType 80 adds the
        // module show count minus one. A module showing nothing therefore adds net zero. Example:
        // a normal item, a type-33 item and a type-80 module showing 3 give 3 + 1 + 2 = 6.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this, list);
        }
        int countOf = CollectionUtils.countOf(list);
        if (!CollectionUtils.isEmpty(list)) {
            for (Item item : list) {
                if (33 == item.getPicShowType()) {
                    countOf++;
                } else if (80 == item.getPicShowType()) {
                    countOf += getModuleShowCount(item) - 1;
                }
            }
        }
        return countOf;
    }

    public String getUnreadListKey() {
        // Channel name from the model, or "getQQNewsUnreadList" when there is none;
        // resolveChannelKey compares against that fallback.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return ChannelNameKt.getChannelNameOrDefault(getChannelModel(), "getQQNewsUnreadList");
    }

    public final void notifyVideoPlay() {
        // Only acts after a type-2 parse, pairing with the pause in createRequest.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (this.queryState == 2) {
            GrowthVideoCallback userGrowthService = getGrowthVideoCallback();
            if (userGrowthService != null) {
                userGrowthService.onVideoPlay(getChannelKey());
            }
        }
    }

    public boolean getCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 53);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 53, this);
        }
        return this.cacheEnabled;
    }

    public final void dedupeNewsList(List<Item> list) {
        // Resets the new-item lists and re-adds the page through the full validity and duplicate
        // rules. A null list leaves newItems and newItemIds as they were.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, list);
            return;
        }
        logMessage("===========开始数据去重===========");
        if (list != null) {
            this.newItems.clear();
            this.newItemIds.clear();
            addItems(list);
        }
        logMessage("===========数据去重结束===========");
    }

    public final int insertFixedItems(int i, ArrayList<Item> arrayList, ArrayList<Item> arrayList2, int i2) {
        // Puts each pinned item (arrayList2, ascending by slot) back into arrayList and keyList at
        // the same index. i2 is the current expanded size of the list. A slot whose expanded index
        // exceeds i2 is skipped, and that item stays out of the list.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 47);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 47, this, Integer.valueOf(i), arrayList, arrayList2,
                    Integer.valueOf(i2));
        }
        int size = arrayList2.size();
        int i3 = 0;
        while (i3 < size) {
            Item item = arrayList2.get(i3);
            item.setFixPosData(true);
            int fixed_pos = item.getFixed_pos();
            // Placeholders before the slot take extra rows. The start index is the slot minus that
            // extra, floored at 0. It then moves forward over earlier pinned items or
            // placeholders, but never past the slot. Example: slot 5 with a 3-item placeholder
            // before it gives expandedPos 7. The start is 5 - 2 = 3, and if index 3 holds an
            // ordinary item the pinned item goes in at 3.
            int expandedPos = countWithModuleItems(arrayList, fixed_pos);
            int i4 = fixed_pos;
            if (expandedPos <= i2) {
                i4 = Math.max(0, fixed_pos - (expandedPos - fixed_pos));
                while (true) {
                    int i5 = i4;
                    if (i5 >= item.getFixed_pos()) {
                        break;
                    }
                    Item itemAt = ListItemUtils.getItemAt(arrayList, i5);
                    if (itemAt == null || (!itemAt.isFixPosData() && !itemAt.isModulePlaceholderItem())) {
                        break;
                    }
                    i4 = i5 + 1;
                }
                if (i4 >= 0 && i4 <= arrayList.size()) {
                    arrayList.add(i4, item);
                    synchronized (AbsNewsCache.LOCK) {
                        this.keyList.add(i4, item.getId());
                        i2++;
                    }
                }
                // Re-placed pinned items are recorded as new again. During a type-2 query, a
                // special cell also raises the returned count.
                if (i4 >= 0 && i4 <= this.newItems.size()) {
                    this.newItems.add(item);
                    this.newItemIds.add(item.getId());
                    if (this.queryState == 2 && ListItemUtils.isSpecialCell(item)) {
                        i++;
                    }
                }
            }
            i3++;
        }
        return i;
    }

    /**
     * 按 fixed_pos 升序插入，id 或位置重复时忽略
     */
    public final void insertSortedPosition(ArrayList<ItemPosition> list, ItemPosition position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, list, position);
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ItemPosition existing = list.get(i);
            if (StringUtil.isEqualNonEmpty(existing.id, position.id)) {
                logMessage("固定位置存在 id 重复 [%s，冲突位置：%d，已有位置：%d]",
                        position.id, position.fixed_pos, existing.fixed_pos);
                return;
            }
            int existingPos = existing.fixed_pos;
            int newPos = position.fixed_pos;
            if (existingPos == newPos) {
                logMessage("固定位置存在 pos 重复 [%s，位置：%d]", position.id, newPos);
                return;
            }
            if (existingPos > newPos) {
                list.add(i, position);
                return;
            }
        }
        list.add(list.size(), position);
    }

    public boolean skipIfDuplicate(Item item, boolean z) {
        // Returns true, and logs, when isDuplicate holds for the given version-check mode.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, new Object[]{this, item, Boolean.valueOf(z)});
        }
        if (isDuplicate(item, z)) {
            logMessage("文章重复且版本号未更新，不插入，%s", ItemStaticMethod.getDebugStr(item));
            return true;
        }
        return false;
    }

    public boolean isFocusRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        return getRefreshType2() == 4;
    }

    /**
     * 首条为 focus 时使用 fixed_pos，否则使用 fixed_pos_2
     */
    public final void buildSortedFixedPositions(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, list);
            return;
        }
        Item firstItem = null;
        if (!this.fixedPositions.isEmpty()) {
            ItemPosition position = this.fixedPositions.get(0);
            if (position.fixed_pos == 0) {
                firstItem = this.itemMap.get(position.id);
            }
        }
        if (firstItem == null && !list.isEmpty()) {
            firstItem = list.get(0);
        }
        if (firstItem != null) {
            boolean isFocus = "focus".equals(firstItem.getShowType());
            this.sortedFixedPositions.clear();
            for (ItemPosition position : this.fixedPositions) {
                ItemPosition copy = new ItemPosition();
                String id = copy.id = position.id;
                copy.stick = position.stick;
                if (isFocus) {
                    copy.fixed_pos = position.fixed_pos;
                } else {
                    copy.fixed_pos = position.fixed_pos_2;
                }
                if (copy.fixed_pos >= 0 && this.itemMap.containsKey(id)) {
                    insertSortedPosition(this.sortedFixedPositions, copy);
                }
            }
        }
    }

    public final void saveVideoAdGroup(ItemsByLoadMore itemsByLoadMore) {
        // An empty or missing ad group leaves the stored bucket id unchanged.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, itemsByLoadMore);
            return;
        }
        if (itemsByLoadMore != null && !TextUtils.isEmpty(itemsByLoadMore.getVideoAdGroup())) {
            CommentPagePrefs.setVideoAdBucketId(itemsByLoadMore.getVideoAdGroup());
        }
    }

    public final void notifyVideoPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        GrowthVideoCallback userGrowthService = getGrowthVideoCallback();
        if (userGrowthService != null) {
            userGrowthService.onVideoPause(getChannelKey());
        }
    }

    public final int removeItemInternal(Item item) {
        // Removes the item from newItems, newItemIds, itemMap, items and keyList, and returns its
        // former keyList index. If the id was not listed, the fake article id is tried in
        // newItemIds, itemMap and keyList. -1 means neither id was found.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, this, item);
        }
        this.newItems.remove(item);
        this.newItemIds.remove(item.getId());
        this.itemMap.remove(item.getId());
        this.items.remove(item);
        Object obj = AbsNewsCache.LOCK;
        int i = -1;
        synchronized (obj) {
            int indexOf = this.keyList.indexOf(item.getId());
            this.keyList.remove(item.getId());
            i = indexOf;
        }
        int i2 = i;
        if (i < 0) {
            i2 = i;
            if (!StringUtil.isEmpty(item.getFakeArticleId())) {
                this.newItemIds.remove(item.getFakeArticleId());
                this.itemMap.remove(item.getFakeArticleId());
                synchronized (obj) {
                    i2 = this.keyList.indexOf(item.getFakeArticleId());
                    this.keyList.remove(item.getFakeArticleId());
                }
            }
        }
        if (i2 >= 0) {
            logMessage("移除列表文章【成功】：%s", ItemStaticMethod.getDebugStr(item));
        } else {
            logMessage("移除列表文章【失败】：%s", ItemStaticMethod.getDebugStr(item));
        }
        return i2;
    }

    public final void removeModuleBodyItem(Item item) {
        // Detaches a module body item from its parent's module list, found through the parent
        // article id. The parent itself is removed once its list becomes empty. The body item's
        // own keyList entry is not touched.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, item);
            return;
        }
        if (item != null && item.isModuleItemBody()) {
            String parentArticleId = item.getContextInfo().getParentArticleId();
            if (StringUtil.isEmpty(parentArticleId)) {
                return;
            }
            Item item2 = this.itemMap.get(parentArticleId);
            if (item2 != null && !CollectionUtils.isEmpty(item2.getModuleItemList())
                    && item2.getModuleItemList().indexOf(item) != -1) {
                List<Item> moduleItemList = item2.getModuleItemList();
                moduleItemList.remove(item);
                if (CollectionUtils.isEmpty(moduleItemList)) {
                    removeItemInternal(item2);
                }
            }
        }
    }

    public final void removeModuleBodyItems(Item item, List<Func1<Item, Boolean>> list) {
        // Applies each predicate in turn to the parent's module list and removes what matches. The
        // parent is removed when nothing is left. Nothing happens without predicates, a parent id
        // or a cached parent.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, item, list);
            return;
        }
        if (item != null && item.isModuleItemBody() && !CollectionUtils.isEmpty(list)) {
            String parentArticleId = item.getContextInfo().getParentArticleId();
            if (StringUtil.isEmpty(parentArticleId)) {
                return;
            }
            Item item2 = this.itemMap.get(parentArticleId);
            if (item2 != null && !CollectionUtils.isEmpty(item2.getModuleItemList())) {
                List<Item> moduleItemList = item2.getModuleItemList();
                for (Func1<Item, Boolean> func1 : list) {
                    ArrayList<Item> filterList = ListItemUtils.filterList(moduleItemList, func1);
                    // A filter that matches nothing is skipped. Later filters are still applied and
                    // the empty-parent check still runs.
                    if (CollectionUtils.isEmpty(filterList)) {
                        continue;
                    }
                    for (Item item3 : filterList) {
                        moduleItemList.remove(item3);
                    }
                }
                if (CollectionUtils.isEmpty(moduleItemList)) {
                    removeItemInternal(item2);
                }
            }
        }
    }

    @NonNull
    public RequestBehavior buildNewsRequest(int i, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 6);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(i), str, str2});
        }
        return NewsListRequestFactory.requestChannelList(i, this.legacyChannelKey, this.pageIndex, this.lastUpdateTime, this.lastItemId, str, str2, this.cacheTag, getPageType(), getChannelTopItem(), getUnreadListKey(), getChannelModel(), modelHolder.getListTransParam());
    }

    public final void replaceList(List<Item> list, ArrayList<Item> arrayList) {
        // Overwrites the caller's list in place so that the reference it holds sees the re-ordered
        // result.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this, list, arrayList);
            return;
        }
        list.clear();
        list.addAll(arrayList);
    }

    public void updateHasMore(IListRefreshDataProvider iListRefreshDataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, iListRefreshDataProvider);
            return;
        }
        this.hasMore = iListRefreshDataProvider.hasMore();
    }

    @Nullable
    public BottomTipFilter getBottomTipFilter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 21);
        if (redirector != null) {
            return (BottomTipFilter) redirector.redirect((short) 21, this);
        }
        return null;
    }

    public final int countExtraItems(List<Item> list) {
        // Returns 0 in this class, so parseResponse passes the full display count to rebuildList.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25651, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this, list);
        }
        return 0;
    }
}
