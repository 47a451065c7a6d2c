/*
 * Pages a channel's news list. A first-page reply brings the full ordered id list plus data for
 * the leading items, and later requests fetch the remaining ids in windows of getPageSize.
 * createRequest builds and tags either kind of request, and parseResponse reads that tag to route
 * the reply to handleRefreshResponse or handleLoadMoreResponse. Both update keyList, itemMap,
 * cursor and the page counters. A refresh must come first, since it fills keyList and sets the
 * cursor and totalPages that windows read. Each method first asks PatchRedirectCenter for a
 * redirector and returns its result instead when one exists.
 */
package com.tencent.news.cache.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.FocusRelationRecommentList;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

public class NewsItemCache extends AbsNewItemCache {
    /**
     * Page counter. It is set from the server's page number, reset to 0 when a refresh carries an
     * id array, raised on each load-more reply, and sent as the "page" extra tag on every request.
     */
    public int currentPage;
    /**
     * Index in keyList of the first id not yet delivered. A refresh sets it just past the last
     * delivered item, and each load-more moves it to endIndex.
     */
    public int cursor;
    /**
     * Exclusive end of the load-more window in keyList; createRequest computes it and
     * mergeNewItems reads it back when the reply arrives.
     */
    public int endIndex;
    /**
     * Ids in the current window whose cached item is missing or has no article type; only these
     * are sent as ids needing data.
     */
    public List<String> idList;
    public int pageSize;
    /**
     * Inclusive start of the load-more window; mergeNewItems treats every keyList entry before it
     * as already delivered.
     */
    public int startIndex;
    /**
     * Number of windows left after cursor at refresh time; hasMorePages compares currentPage
     * against it.
     */
    public int totalPages;

    public NewsItemCache(IChannelModel iChannelModel, String str, String str2) {
        super(iChannelModel, str, str2);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, iChannelModel, str, str2);
            return;
        }
        // A value of -1 marks the page counts and window bounds as unknown until a refresh with an
        // id array sets them.
        this.currentPage = -1;
        this.idList = new ArrayList();
        this.totalPages = -1;
        this.startIndex = -1;
        this.endIndex = -1;
        this.cursor = 0;
        this.pageSize = -1;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        // Loading is reported while pages remain, so it stays true from a refresh until
        // currentPage reaches totalPages.
        return hasMorePages();
    }

    @Override
    public int getItemLimit() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 22);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 22, (Object) this)).intValue();
        }
        // Returns the page counter, not a size; createRequest attaches it to each request as the
        // "page" extra tag.
        return this.currentPage;
    }

    @Override
    public boolean isPreloadQuery(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this, i)).booleanValue();
        }
        // Types 0 and 2 are the ones createRequest answers with a first-page request.
        return i == 2 || i == 0;
    }

    @Override
    public int parseResponse(RequestBehavior requestBehavior, Object obj, List<Item> list, List<Item> list2) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 8);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 8, this, requestBehavior, obj, list, list2)).intValue();
        }
        // Routing depends on the boolean tag createRequest set through setFirstPageTag, with the
        // request-name tag as a fallback. A request carrying neither tag reaches the exception.
        if (isFirstPageRequest(requestBehavior)) {
            return handleRefreshResponse(obj, list, list2);
        }
        if (isListRequest(requestBehavior)) {
            return handleLoadMoreResponse(obj, list, list2);
        }
        throw new AbsNewsCache.CacheProcessException("cache error on process data from Server");
    }

    @Override
    public RequestBehavior createRequest(int i) {
        RequestBehavior requestBehaviorBuildFirstPageRequest;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 11);
        if (iPatchRedirector != null) {
            return (RequestBehavior) iPatchRedirector.redirect((short) 11, (Object) this, i);
        }
        // Types 0 and 2 fetch the first page and type 1 fetches the next window. Any other type
        // yields null, which also skips the parameters added below.
        if (i == 0 || i == 2) {
            requestBehaviorBuildFirstPageRequest = buildFirstPageRequest();
            setFirstPageTag(requestBehaviorBuildFirstPageRequest, true);
        } else if (i != 1) {
            requestBehaviorBuildFirstPageRequest = null;
        } else {
            // Example: cursor 20, page size 10 and 45 keys give the window 20 to 30. With cursor
            // 50 and 45 keys, start exceeds end and null is returned. A cursor equal to the key
            // count gives an empty window that still builds a request.
            this.startIndex = Math.max(0, this.cursor);
            this.endIndex = Math.min(this.startIndex + getPageSize(), this.keyList.size());
            if (this.startIndex > this.endIndex) {
                return null;
            }
            // idList is rebuilt for every window, so only ids from this page are requested for
            // data.
            this.idList.clear();
            List<String> listSubList = this.keyList.subList(this.startIndex, this.endIndex);
            for (int i2 = this.startIndex; i2 < this.endIndex; i2++) {
                String str = this.keyList.get(i2);
                if (isInvalidItem(this.itemMap.get(str))) {
                    this.idList.add(str);
                }
            }
            // The first argument lists only the ids still needing data, the second lists every id
            // in the window, both comma-joined.
            requestBehaviorBuildFirstPageRequest = buildPageRequest(StringUtil.joinList(getIdList(), ","), StringUtil.joinList(listSubList, ","));
            setFirstPageTag(requestBehaviorBuildFirstPageRequest, false);
        }
        if (requestBehaviorBuildFirstPageRequest != null) {
            requestBehaviorBuildFirstPageRequest.addUrlParams("channelShowType", String.valueOf(getChannelModel().getChannelShowType()));
            requestBehaviorBuildFirstPageRequest.setExtraTag("page", getItemLimit());
        }
        return requestBehaviorBuildFirstPageRequest;
    }

    public List<String> getIdList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 14);
        return iPatchRedirector != null ? (List) iPatchRedirector.redirect((short) 14, (Object) this) : this.idList;
    }

    public final List<Item> insertItems(Id[] idArr, List<Item> list, List<Item> list2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 19);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 19, this, idArr, list, list2);
        }
        // Emptying itemMap makes the refresh rebuild it from this response alone. An item is added
        // to the returned list only if its id is not yet in itemMap when it is reached, while
        // every valid item is still passed to addItemToCache.
        this.itemMap.clear();
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            for (Item item : list) {
                if (ItemValidator.isValidItem(this.legacyChannelKey, item)) {
                    if (!this.itemMap.containsKey(item.getId())) {
                        arrayList.add(item);
                    }
                    addItemToCache(item);
                } else {
                    NewsChannelLog.logFormatted(this.legacyChannelKey, "NewsItemCache", "Item数据非法，不进行插入，%s", ItemStaticMethod.getDebugStr(item));
                }
            }
        }
        // Because this map is empty, updateIdCache finds no recommend list for any id.
        HashMap map = new HashMap();
        // The output list and keyList are cleared so updateIdCache can refill both in the order of
        // the id array.
        list2.clear();
        this.keyList.clear();
        updateIdCache(idArr, list, list2, map);
        return arrayList;
    }

    public int getPageSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 5);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 5, (Object) this)).intValue();
        }
        int i = this.pageSize;
        // pageSize starts at -1, so 10 applies until a positive value is assigned to the public
        // field.
        if (i > 0) {
            return i;
        }
        return 10;
    }

    public int handleRefreshResponse(Object obj, List<Item> list, List<Item> list2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 9);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 9, this, obj, list, list2)).intValue();
        }
        // A reply that is not an IListRefreshDataProvider, or whose result code is not "0", is
        // logged and counted as 0 items.
        IListRefreshDataProvider iListRefreshDataProvider = obj instanceof IListRefreshDataProvider ? (IListRefreshDataProvider) obj : null;
        if (iListRefreshDataProvider != null) {
            // currentPage is set here first, but insertItems resets it to 0 whenever the reply has
            // an id array.
            this.currentPage = iListRefreshDataProvider.getPageNum();
            this.lastUpdateTime = iListRefreshDataProvider.getRefreshTimestamp();
            if (this.lastUpdateTime == 0) {
                // A zero timestamp falls back to the current time in seconds.
                this.lastUpdateTime = System.currentTimeMillis() / 1000;
            }
            if ("0".equals(iListRefreshDataProvider.getResultCode())) {
                // insertItems runs only for a non-empty news list. It refills list with the full
                // ordered list and returns the newly seen items, which go into list2. With an
                // empty news list neither list is touched, and the count reflects whatever list2
                // already held.
                List<Item> listInsertItems = (iListRefreshDataProvider.getNewsList() == null || iListRefreshDataProvider.getNewsList().size() <= 0) ? null : insertItems(iListRefreshDataProvider.getIdList(), iListRefreshDataProvider.getNewsList(), list);
                if (listInsertItems != null) {
                    list2.addAll(listInsertItems);
                }
                // The whole refreshed list is marked with article page 0, while load-more items
                // get the current page number.
                ListContextInfoBinder.setArticlePageForAll(0, list);
                return list2.size();
            }
        }
        NewsChannelLog.logWarn(this.legacyChannelKey, "NewsItemCache", "#onServerOKImpl，数据为空（非无限刷首屏）");
        return 0;
    }

    public final int handleLoadMoreResponse(Object obj, List<Item> list, List<Item> list2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 10);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 10, this, obj, list, list2)).intValue();
        }
        IListRefreshDataProvider iListRefreshDataProvider = obj instanceof IListRefreshDataProvider ? (IListRefreshDataProvider) obj : null;
        if (iListRefreshDataProvider != null && iListRefreshDataProvider.getNewsList() != null) {
            // The counter advances before merging, so the new items are marked with the page they
            // arrived on.
            this.currentPage++;
            List<Item> listMergeNewItems = mergeNewItems(iListRefreshDataProvider.getNewsList(), list);
            if (listMergeNewItems != null) {
                list2.addAll(listMergeNewItems);
                ListContextInfoBinder.setArticlePageForAll(this.currentPage, listMergeNewItems);
            }
            // The count is the size of list2 after the new window's items are appended.
            return list2.size();
        }
        NewsChannelLog.logWarn(this.legacyChannelKey, "NewsItemCache", "#onServerOKImpl，数据为空（非无限刷上拉）");
        return 0;
    }

    public boolean hasMorePages() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) this)).booleanValue();
        }
        // Example: a refresh gives totalPages 3 and currentPage 0. Load-more replies raise
        // currentPage to 1, 2 and 3, and at 3 no more pages are reported.
        return this.currentPage < this.totalPages;
    }

    public final boolean isInvalidItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 12);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 12, (Object) this, (Object) item)).booleanValue();
        }
        // An item without an article type counts as needing data, both when building a window
        // request and when deciding whether it joins the refreshed list.
        return item == null || TextUtils.isEmpty(item.getArticletype());
    }

    public final boolean isFirstPageRequest(@NonNull RequestBehavior requestBehavior) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 6);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 6, (Object) this, (Object) requestBehavior)).booleanValue();
        }
        // Either the true first-page tag or the index-and-items request name marks a first-page
        // reply.
        return requestBehavior.matchExtraTag("extra_tag_first_page", Boolean.TRUE) || requestBehavior.matchExtraTag("news_list_request_tag", "getQQNewsIndexAndItems");
    }

    public final boolean isListRequest(@NonNull RequestBehavior requestBehavior) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this, (Object) requestBehavior)).booleanValue();
        }
        // Either the false first-page tag or the list-items request name marks a load-more reply.
        return requestBehavior.matchExtraTag("extra_tag_first_page", Boolean.FALSE) || requestBehavior.matchExtraTag("news_list_request_tag", "getQQNewsListItems");
    }

    public RequestBehavior buildFirstPageRequest() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 15);
        return iPatchRedirector != null ? (RequestBehavior) iPatchRedirector.redirect((short) 15, (Object) this) : NewsListRequestFactory.createIndexAndItemsRequest(this.legacyChannelKey, this.cacheTag, "", getChannelTopItem());
    }

    public RequestBehavior buildPageRequest(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 16);
        if (iPatchRedirector != null) {
            return (RequestBehavior) iPatchRedirector.redirect((short) 16, this, str, str2);
        }
        return NewsListRequestFactory.createRequestWithParams(getChannelTopItem(), this.legacyChannelKey, str, "", str2, "");
    }

    public List<Item> mergeNewItems(List<Item> list, List<Item> list2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 17);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 17, this, list, list2);
        }
        ArrayList arrayList = new ArrayList();
        // Server items first update the cached copies, so the window read below sees their data.
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            updateItem(it.next());
        }
        // Entries before startIndex are the items already delivered. They are appended to list2
        // ahead of the new window, so list2 ends up as the full list so far, with invalid entries
        // logged and left out.
        for (int i = 0; i < this.startIndex; i++) {
            Item item = this.itemMap.get(this.keyList.get(i));
            if (ItemValidator.isValidItem(this.legacyChannelKey, item)) {
                list2.add(item);
            } else {
                NewsChannelLog.logFormatted(this.legacyChannelKey, "NewsItemCache", "旧数据中，存在Item数据非法，过滤掉，%s", ItemStaticMethod.getDebugStr(item));
            }
        }
        // Only the window from startIndex to endIndex counts as new, and the returned list holds
        // just these items.
        for (int i2 = this.startIndex; i2 < this.endIndex; i2++) {
            Item item2 = this.itemMap.get(this.keyList.get(i2));
            if (ItemValidator.isValidItem(this.legacyChannelKey, item2)) {
                arrayList.add(item2);
            } else {
                NewsChannelLog.logFormatted(this.legacyChannelKey, "NewsItemCache", "新数据中，存在Item数据非法，过滤掉，%s", ItemStaticMethod.getDebugStr(item2));
            }
        }
        list2.addAll(arrayList);
        // Moving cursor to endIndex makes the next createRequest start at the following window.
        this.cursor = this.endIndex;
        return arrayList;
    }

    public final void updateIdCache(Id[] idArr, List<Item> list, List<Item> list2, HashMap<String, FocusRelationRecommentList> map) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, this, idArr, list, list2, map);
            return;
        }
        // A null id array leaves keyList, cursor and the page counters as they were.
        if (idArr != null) {
            for (int i = 0; i < idArr.length; i++) {
                Id id = idArr[i];
                // Null entries and empty ids are skipped, so they add neither a key nor an item.
                if (id != null && !TextUtils.isEmpty(id.getId())) {
                    String id2 = id.getId();
                    Item item = this.itemMap.get(id2);
                    // An id with no item in the reply gets a new Item built from that id, so every
                    // key in keyList has an itemMap entry.
                    if (item == null) {
                        item = new Item(id2);
                        this.itemMap.put(id2, item);
                    }
                    // With the empty map insertItems passes, containsKey is false and get returns
                    // null, so the recommend list is cleared either way.
                    if (map.containsKey(item.getId())) {
                        item.setRecommList(null);
                    } else {
                        item.setRecommList(map.get(item.getId()));
                    }
                    // The comment count, night and expid values are copied from the id entry onto
                    // the item, whether or not the item came with data.
                    item.setCommentNumFromId(id.getComments());
                    item.setNight(id.getNight());
                    item.setExpid(id.getExpid());
                    // Only items with an article type reach the visible list. Every id still goes
                    // into keyList so later windows can fetch the rest.
                    if (!isInvalidItem(item)) {
                        list2.add(item);
                    }
                    // Appends to keyList happen under the shared AbsNewsCache.LOCK.
                    synchronized (AbsNewsCache.LOCK) {
                        this.keyList.add(id.getId());
                    }
                }
            }
            // cursor must be set before totalPages, because the page count is measured from it.
            updateCursor(idArr, list);
            // number of pages left after the cursor, rounded up
            this.totalPages = ((this.keyList.size() - this.cursor) + getPageSize()) - 1;
            // Example: 45 keys, cursor 20 and page size 10 give (25 + 9) / 10 = 3 pages. With no
            // keys left, (0 + 9) / 10 rounds down to 0.
            this.totalPages /= getPageSize();
            // Resetting to 0 restarts paging, so hasMorePages stays true while any window remains.
            this.currentPage = 0;
        }
    }

    public final void setFirstPageTag(RequestBehavior requestBehavior, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, requestBehavior, Boolean.valueOf(z));
        } else {
            // A null request, as createRequest returns for unknown types, is left untagged.
            if (requestBehavior == null) {
                return;
            }
            requestBehavior.setExtraTag("extra_tag_first_page", z);
        }
    }

    public void updateCursor(Id[] idArr, List<Item> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 21);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 21, this, idArr, list);
            return;
        }
        // With an empty id array, an empty news list or a null last item, cursor keeps its
        // previous value.
        if (CollectionUtils.isEmptyArray(idArr) || CollectionUtils.isEmpty(list)) {
            return;
        }
        final Item itemLast = CollectionUtils.last(list);
        if (itemLast == null) {
            return;
        }
        // Finds the first id entry equal to the last delivered item's id. Example: ids a, b, c and
        // d with items for a and b give index 1 and cursor 2, so the next window starts at c.
        int iIndexOfMatch = ListItemUtils.indexOfMatch(CollectionUtils.toList(idArr), new Func1<Id, Boolean>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(25648, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, NewsItemCache.this, itemLast);
                }
            }

            @Override
            public Boolean call(Id id) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(25648, (short) 3);
                return iPatchRedirector2 != null ? (Boolean) iPatchRedirector2.redirect((short) 3, (Object) this, (Object) id) : matches(id);
            }

            public Boolean matches(Id id) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(25648, (short) 2);
                // A null entry or a differing id is not a match.
                return iPatchRedirector2 != null ? (Boolean) iPatchRedirector2.redirect((short) 2, (Object) this, (Object) id) : Boolean.valueOf(id != null && StringUtil.isEqual(id.id, itemLast.getId()));
            }
        });
        // If the last item's id is absent from the array, cursor is left unchanged.
        if (iIndexOfMatch >= 0) {
            this.cursor = iIndexOfMatch + 1;
        }
    }

    public void updateItem(Item item) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25649, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) this, (Object) item);
        } else if (!ItemValidator.isValidItem(this.legacyChannelKey, item)) {
            NewsChannelLog.logFormatted(this.legacyChannelKey, "NewsItemCache", "更新Item数据时发现非法，不进行更新，%s", ItemStaticMethod.getDebugStr(item));
        } else {
            Item item2 = this.itemMap.get(item.getId());
            // When a cached item with the same id exists, copyItemFields gets the server item and
            // the cached one before the server item goes to addItemToCache.
            if (item2 != null) {
                copyItemFields(item, item2);
            }
            addItemToCache(item);
        }
    }
}
