/*
 * Keeps a windowed, paged cache of an audio album's items. It tracks which zero-based list
 * positions are loaded (minIndex..maxIndex), works out the next one-based range of up to ten items
 * before or after that window, and builds the album request for it. createRequest and
 * buildFetchCommand decide whether to fetch, and computeRange with the range helpers picks the
 * range. parseResponse passes each returned item through tryAddItem, which widens the window, then
 * merges the new items into items2. In descending order list position 0 is the album's last item,
 * so ranges and indexes are mirrored against totalCount. Every method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.audio.list.page;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.api.AudioAlbumRequests;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class AlbumAudioLimitCache extends AbsNewItemCache {
    // 每次拉取的固定大小
    private static final int RANGE_SIZE = 10;
    /**
     * When true, list position 0 holds the item with the highest index in album; PageRange and
     * tryAddItem both mirror positions against totalCount in this case.
     */
    public boolean descending;  // 降序，从后往前读取
    public GuestInfo guestInfo;
    /**
     * Number of items in the album: list positions run 0..totalCount-1 and album indexes
     * 1..totalCount. At zero or below, createRequest builds no request.
     */
    public int totalCount;

    // 缓存读取的首尾指针
    public int minIndex;
    /**
     * Zero-based, inclusive list positions of the loaded window; both are -1 when nothing is
     * loaded.
     */
    public int maxIndex;

    // 缓存
    public List<Item> items2;


    /**
     * Gives the start range for a fresh load (query type 2); findRangeFromProviders asks each
     * registered finder in list order.
     */
    public interface RangeFinder {
        /**
         * @return 拉取范围，可能为null
         */
        @Nullable
        PageRange findRange(int position);
    }

    // 计算拉取范围时依次询问，取第一个非空结果
    public List<RangeFinder> rangeFinders;

    // 拉取范围，是左闭右闭区间
    public static class PageRange {
        /**
         * When not empty, buildFetchCommand requests by cursor and ignores start and end.
         */
        public String cursor; // 非空时按cursor拉取
        public int start;
        public int end;

        /**
         * Takes start and end as one-based list positions and stores them as album indexes. In
         * descending order they are mirrored: total 25, start 1, end 10 gives start 16, end 25. In
         * ascending order they are kept as given.
         */
        public PageRange(int total, boolean descending, int start, int end) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22959, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, Integer.valueOf(total), Boolean.valueOf(descending),
                        Integer.valueOf(start), Integer.valueOf(end));
                return;
            }
            if (descending) {
                this.start = total - end + 1;
                this.end = total - start + 1;
            } else {
                this.start = start;
                this.end = end;
            }
        }

        public int getEnd() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22959, (short) 5);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 5, this);
            }
            return end;
        }

        public String getCursor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22959, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return cursor;
        }

        public int getStart() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22959, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            return start;
        }
    }

    /**
     * Starts with an empty window (-1, -1) and empty lists; the superclass gets null for all three
     * arguments.
     */
    protected AlbumAudioLimitCache() {
        super(null, null, null);
        minIndex = -1;
        maxIndex = -1;
        items2 = new ArrayList<>();
        rangeFinders = new ArrayList<>();
    }

    public boolean hasEarlier() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // True while position 0 is not loaded, including the empty state where minIndex is -1.
        return minIndex != 0;
    }

    public boolean hasLater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // True while the last position totalCount-1 is not loaded; with nothing loaded (maxIndex
        // -1) this holds whenever totalCount is above 0.
        return maxIndex < totalCount - 1;
    }

    public void onItemUpdated(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, item);
            return;
        }
        // The passed item is not used; any update drops the whole cache and loads again.
        reloadFromStart();
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return hasLater();
    }

    @Override
    public List<Item> getItemsCopy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 26);
        if (redirector != null) {
            return (List) redirector.redirect((short) 26, this);
        }
        // Builds a new list on each call, so callers can change it without touching items2; the
        // Item objects themselves are shared.
        List<Item> copy = new ArrayList<>();
        if (!CollectionUtils.isEmpty(items2)) {
            copy.addAll(items2);
        }
        return copy;
    }

    @Override
    public void handleEmptyQuery(int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, queryType);
            return;
        }
        handleQueryEmpty(queryType);
    }

    @Override
    public int parseResponse(RequestBehavior response, Object data, List<Item> allItems, List<Item> newItems) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this, response, data, allItems, newItems);
        }
        // Only a provider with result code "0" and a non-null list contributes items. Otherwise
        // newItems gets nothing, but the merge below still runs.
        IListRefreshDataProvider dataResult = null;
        if (data instanceof IListRefreshDataProvider) {
            dataResult = (IListRefreshDataProvider) data;
        }
        if (dataResult != null && "0".equals(dataResult.getResultCode()) && dataResult.getNewsList() != null) {
            for (Item item: dataResult.getNewsList()) {
                if (item == null) {
                    continue;
                }
                // The flag is set before validation, so even items rejected by tryAddItem carry
                // it.
                item.getContextInfo().setFromAlbumAudio(true);
                // Items that fail validation, or whose album index is outside 1..totalCount, are
                // logged and left out of newItems.
                if (tryAddItem(item)) {
                    item.setAudioBelongAlbum(guestInfo.album_info);
                    newItems.add(item);
                } else {
                    LogUtils.logInfo("AlbumAudioLimitCache2", "add Item error" + item.getId());
                }
            }
        }
        // queryState, held by the superclass, picks the merge. 2 replaces items2 with newItems, 1
        // appends them, 0 inserts them at the front, and any other value leaves items2 unchanged.
        // allItems is then made to match items2.
        if (2 == queryState) {
            items2.clear();
            items2.addAll(newItems);
        } else if (1 == queryState) {
            items2.addAll(newItems);
        } else if (0 == queryState) {
            items2.addAll(0, newItems);
        }

        allItems.clear();
        allItems.addAll(items2);
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public RequestBehavior createRequest(int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 2);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 2, this, queryType);
        }
        // With no known album size there is nothing to page over, so no request is made.
        if (totalCount <= 0) {
            return null;
        }
        // While either end of the window is still open, the fetch is delegated. Once both ends are
        // loaded, no request is made and a refresh is posted with false.
        if (hasEarlier() || hasLater()) {
            return buildFetchCommand(queryType);
        }
        // 元素全部拉取完成了
        postRefresh(queryType, false);
        return null;
    }

    public final boolean tryAddItem(@NonNull final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, item);
        }
        // Converts the one-based album index to a list position. In ascending order index 1 gives
        // 0; in descending order with totalCount 25, index 25 gives 0 and index 16 gives 9. The
        // item is keyed by id in itemMap, so a repeated id replaces the earlier entry.
        if (ItemValidator.isValidItem("", item) && item.getIndexInAlbum() >= 1 && item.getIndexInAlbum() <= totalCount) {
            int newIndex = descending ? totalCount - item.getIndexInAlbum() : item.getIndexInAlbum() - 1;
            itemMap.put(item.getId(), item);
            // Seeds minIndex from the first accepted item, since Math.min against -1 would
            // otherwise keep -1; maxIndex needs no seeding because Math.max moves past -1.
            if (minIndex == -1) {
                minIndex = newIndex;
            }
            minIndex = Math.min(minIndex, newIndex);
            maxIndex = Math.max(maxIndex, newIndex);
            return true;
        }
        return false;
    }

    public final void reloadFromStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        // The window and both lists are emptied before the query state is reset and the new query
        // is sent, so the reload starts from an empty cache.
        clearState();
        resetQueryState();
        queryNext(9, 2, false);
    }

    public static PageRange rangeAfter(int maxIndex, int totalCount, boolean desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 6);
        if (redirector != null) {
            return (PageRange) redirector.redirect((short) 6,
                    new Object[]{Integer.valueOf(maxIndex), Integer.valueOf(totalCount), Boolean.valueOf(desc)});
        }
        // Next page after the window, as one-based list positions. maxIndex 9 with totalCount 25
        // gives 11..20, and maxIndex 19 gives 21..25. With nothing loaded it is the first page,
        // 1..min(10, totalCount).
        if (maxIndex < 0) {
            return new PageRange(totalCount, desc, 1, Math.min(RANGE_SIZE, totalCount));
        } else {
            return new PageRange(totalCount, desc, maxIndex + 2, Math.min(maxIndex + RANGE_SIZE + 1, totalCount));
        }
    }

    public static PageRange rangeBefore(int minIndex, int totalCount, boolean desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 7);
        if (redirector != null) {
            return (PageRange) redirector.redirect((short) 7,
                    new Object[]{Integer.valueOf(minIndex), Integer.valueOf(totalCount), Boolean.valueOf(desc)});
        }
        // Page just before the window: minIndex 15 gives 6..15, which are zero-based positions
        // 5..14. minIndex 5 gives 1..5 because start is clamped to 1. With nothing loaded it is
        // the first page.
        if (minIndex < 0) {
            return new PageRange(totalCount, desc, 1, Math.min(RANGE_SIZE, totalCount));
        } else {
            return new PageRange(totalCount, desc, Math.max(1, minIndex + 1 - RANGE_SIZE), minIndex);
        }
    }

    public final boolean shouldFetchNext(int queryType, int totalCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11,
                    new Object[]{this, Integer.valueOf(queryType), Integer.valueOf(totalCount)});
        }
        // 拉取数量大于10的时候才需要做刷新向前向后定位。小于等于10的默认缓存就已经全部拉取后后端过来，不需要再额外刷新了。
        if (totalCount > RANGE_SIZE) {
            if (1 == queryType && !hasLater()) {
                // 全部拉取完成
                postRefresh(queryType, false);
                return true;
            }

            if (0 == queryType && !hasEarlier()) {
                // 已拉取到第一条
                return true;
            }

        }
        return false;
    }

    public final @NonNull PageRange computeRange(int queryType, int totalCount, int minIndex, int maxIndex, boolean desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 5);
        if (redirector != null) {
            return (PageRange) redirector.redirect((short) 5, this, Integer.valueOf(queryType),
                    Integer.valueOf(totalCount), Integer.valueOf(minIndex), Integer.valueOf(maxIndex),
                    Boolean.valueOf(desc));
        }
        // Above ten items, type 1 pages after the window, type 0 pages before it and type 2 asks
        // the range finders. In every other case it falls back to the first page,
        // 1..min(totalCount, 10).
        if (totalCount > RANGE_SIZE) {
            if (1 == queryType && hasLater()) {
                return rangeAfter(maxIndex, totalCount, desc);
            } else if (0 == queryType && hasEarlier()) {
                return rangeBefore(minIndex, totalCount, desc);
            } else if (2 == queryType) {
                return findRangeFromProviders(totalCount, desc);
            }
        }
        return new PageRange(totalCount, desc, 1, Math.min(totalCount, RANGE_SIZE));
    }

    public final PageRange findRangeFromProviders(int totalCount, boolean descending) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 8);
        if (redirector != null) {
            return (PageRange) redirector.redirect((short) 8,
                    new Object[]{this, Integer.valueOf(totalCount), Boolean.valueOf(descending)});
        }
        PageRange range = null;
        // Empties the window and lists before asking the finders. Each finder receives totalCount,
        // and the first non-null answer wins; if all return null, the first page is used.
        clearState();
        for (RangeFinder provider: rangeFinders) {
            range = provider.findRange(totalCount);
            if (range != null) {
                break;
            }
        }
        if (range == null) {
            range = new PageRange(totalCount, descending,1, Math.min(RANGE_SIZE, totalCount));
        }
        return range;
    }

    public final RequestBehavior buildFetchCommand(int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 3);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 3, this, queryType);
        }
        if (shouldFetchNext(queryType, totalCount)) {
            return null;
        }

        PageRange range = computeRange(queryType, totalCount, minIndex, maxIndex, descending);
        // A cursor from a range finder switches to the cursor-based list request; otherwise start
        // and end, already in album indexes, are sent.
        if (!TextUtils.isEmpty(range.getCursor())) {
            return AudioAlbumRequests.fetchRadioAlbumList(guestInfo.album_info, guestInfo.getAudioAlbumId(),
                    range.getCursor(), getSortOrder());
        } else {
            return AudioAlbumRequests.fetchAlbumList(guestInfo.album_info, guestInfo.getAudioAlbumId(), range.getStart(),
                    range.getEnd(), getSortOrder());
        }
    }

    public final String getSortOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // The same order string goes with both request kinds, matching the mirroring done by
        // PageRange and tryAddItem.
        return descending ? "desc" : "asc";
    }

    public final void clearState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        // After this, hasEarlier reports true, and hasLater reports true whenever totalCount is
        // above 0.
        minIndex = -1;
        maxIndex = -1;
        itemMap.clear();
        items2.clear();
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        return false;
    }

    @Override
    public int getItemLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22960, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        return 0;
    }
}
