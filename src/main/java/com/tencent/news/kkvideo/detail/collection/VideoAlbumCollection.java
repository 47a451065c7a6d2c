/*
 * Keeps a play queue for a video album: the list starts with the album section, which is a copy of
 * the first item followed by the match info's news list, deduplicated by id. Items loaded by a
 * detail data controller through the VideoDetailCallback methods are appended after it. playAt
 * moves playback by marking only the target index as playing and asking the callback for a
 * completion action; on success it advances playIndex, may load more and preloads the next two
 * items. onStart and onStop toggle the playing flag of the current item and post a write-back
 * event. A nested cache keys collections by collection id and tag id, so repeated lookups reuse
 * one queue.
 */
package com.tencent.news.kkvideo.detail.collection;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.kkvideo.detail.data.DetailDataController;
import com.tencent.news.kkvideo.detail.data.DetailRequestParams;
import com.tencent.news.kkvideo.detail.data.KkBaseDetailDataController;
import com.tencent.news.kkvideo.detail.data.RelatedVideoDataSource;
import com.tencent.news.kkvideo.detail.data.SchemeFromUtil;
import com.tencent.news.kkvideo.detail.data.VideoDetailCallback;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.PlayStatus;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.view.videoextra.bottomlayer.CollectionBottomLayer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.video.preload.BasePreloadManager;
import com.tencent.news.video.preload.CountedPreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 视频专辑
 */
public class VideoAlbumCollection implements VideoDetailCallback, PlayQueue {

    /**
     * Full queue: album items occupy the front, and loaded items follow; playIndex and every
     * getter index into this list.
     */
    public List<Item> items = new ArrayList<>();
    public List<Item> albumItems = new ArrayList<>();
    /**
     * Ids of albumItems, used to skip duplicates both when the album is rebuilt and when loaded
     * items are appended.
     */
    public Set<String> albumItemIds = new HashSet<>();
    @NonNull
    public Item firstItem;
    public String schemeFrom;
    @NonNull
    public VideoMatchInfo matchInfo;

    public int playIndex = 0;
    /**
     * Assigned directly from the hasData flag of onRefreshed and onDataLoaded; checkLoadMore
     * issues no request while it is true.
     */
    public boolean noMoreData;
    /**
     * Makes the first loadMore request data for firstItem instead of calling loadNext;
     * onDataLoaded clears it.
     */
    public boolean isFirstRequest = true;

    public VideoCollectionCallback callback;
    public BasePreloadManager preloadManager;//负责预拉取的
    public DetailDataController dataController;//负责拉取数据的
    /**
     * Starts true, so the restore branch of handleStart runs only after a handleStop.
     */
    public boolean isStarted = true;

    /**
     * Fields are assigned before the controllers are created because the default data controller
     * reads firstItem and schemeFrom; rebuildAlbumItems then fills items with the album section.
     */
    public VideoAlbumCollection(@NonNull final VideoMatchInfo matchInfo, @NonNull final Item firstItem,
                                final String schemeFrom, final CollectionFactory factory) {
        this.firstItem = firstItem;
        this.schemeFrom = schemeFrom;
        this.matchInfo = matchInfo;
        dataController = createDataController(factory);
        preloadManager = createPreloadManager(factory);
        rebuildAlbumItems();
    }

    @VisibleForTesting
    public interface CollectionFactory {
        @NonNull
        KkBaseDetailDataController createController(VideoDetailCallback videoDetailCallback);

        @NonNull
        BasePreloadManager createPreloader();
    }

    /**
     * With no factory, a RelatedVideoDataSource is built that reports back to this object as its
     * callback.
     */
    public final KkBaseDetailDataController createDataController(final CollectionFactory factory) {
        return factory != null
                ? factory.createController(this)
                : new RelatedVideoDataSource(this, firstItem, schemeFrom, firstItem.getPageJumpType(), "1");
    }

    public final BasePreloadManager createPreloadManager(final CollectionFactory factory) {
        return factory != null ? factory.createPreloader() : new CountedPreloadManager("VideoCollection", 2);
    }

    /**
     * Triggers loading when three or fewer items remain from the play position: with 10 items,
     * playIndex 7 leaves 3 and loads, while playIndex 6 leaves 4 and does not.
     */
    public void checkLoadMore() {
        final int size = items.size();
        final int index = playIndex;
        if (index >= 0 && size >= index && size - index <= 3 && !noMoreData) {
            loadMore();
        }
    }

    public void loadMore() {
        if (isFirstRequest) {
            noMoreData = false;
            dataController.onItemLoaded(firstItem, true, getSchemeFrom());
        } else {
            dataController.loadNext();
        }
    }

    @Override
    public void onRefreshed(ArrayList<Item> data, boolean hasData, String error) {
        noMoreData = hasData;
    }

    @Override
    public void onDataLoaded(ArrayList<Item> data, @Nullable DetailRequestParams reqParams, boolean isCacheData, boolean hasData) {
        noMoreData = hasData;
        isFirstRequest = false;
        if (!CollectionUtils.isEmpty(data)) {
            appendItems(data);
        }
        if (callback != null) {
            callback.setShowLoadingMore(hasData);
        }
    }

    @Override
    public void onItemsLoaded(ArrayList<Item> data) {
        // Null data is passed on to the callback as a loading state rather than treated as an
        // empty page.
        if (data == null) {
            if (callback != null) {
                callback.setLoading(true);
            }
        } else {
            appendItems(data);
            if (callback != null) {
                callback.setShowLoadingMore(true);
            }
        }
    }

    /**
     * Tags each new item with the album context and marks it as not playing. Items with an empty
     * id or an id already in the album section are skipped; appended ids are not added to
     * albumItemIds.
     */
    public final void appendItems(ArrayList<Item> data) {
        for (Item item : data) {
            final String id = ItemStaticMethod.safeGetId(item);
            if (!TextUtils.isEmpty(id) && !albumItemIds.contains(id)) {
                ListContextInfoBinder.setContextType2("detailVideoAlbum", item);
                setPlaying(item, false);
                items.add(item);
            }
        }
    }

    public void onError(int code, String info) {
    }

    public final void rebuildAlbumItems() {
        // Removes the previous album entries from the queue by equality, so a rebuild replaces the
        // album section instead of duplicating it.
        items.removeAll(albumItems);
        albumItemIds.clear();
        albumItems.clear();
        // Works on a copy so that the display type 123 and the cleared list config do not change
        // this.firstItem; a plain clone is used when the parcel copy returns null.
        Item firstItem = ItemStaticMethod.deepCloneByParcel(this.firstItem);
        if (null == firstItem) {
            firstItem = this.firstItem.clone();
        }
        firstItem.setPicShowType(123);
        if (firstItem.getListItemConfig() != null) {
            firstItem.getListItemConfig().clear();
        }
        albumItemIds.add(ItemStaticMethod.safeGetId(firstItem));
        albumItems.add(firstItem);
        final List<Item> newsList = matchInfo.getNewsList();
        if (newsList != null) {
            for (Item item : newsList) {
                final String id = ItemStaticMethod.safeGetId(item);
                if (!TextUtils.isEmpty(id) && !albumItemIds.contains(id)) {
                    VideoValue videoValue = item.getPlayVideoInfo();
                    if (videoValue != null) {
                        // News-list entries that have a video get adVideoType 1 before they join
                        // the album section.
                        videoValue.adVideoType = 1;
                    }
                    albumItemIds.add(id);
                    albumItems.add(item);
                }
            }
        }
        ListContextInfoBinder.setContextTypeForAll("detailVideoAlbum", albumItems);
        // The album section goes back to the front, and the play flags are reapplied at the
        // unchanged playIndex.
        items.addAll(0, albumItems);
        updatePlayStatus(items, playIndex);
    }

    /**
     * Rebuilds only when the new item equals the stored one but is a different instance, which
     * refreshes the album from the newer object; the same reference, an unequal item or an empty
     * queue is ignored.
     */
    public final void updateFirstItem(Item firstItem) {
        if (items.isEmpty()) {
            return;
        }
        if (this.firstItem == firstItem) {
            return;
        }
        if (this.firstItem.equals(firstItem)) {
            this.firstItem = firstItem;
            rebuildAlbumItems();
        }
    }

    @Override
    public void onStart() {
        handleStart();
    }

    @Override
    public void onStop() {
        handleStop();
    }

    public final void handleStart() {
        // Restores the playing flag and posts a write-back event only if the queue had been
        // stopped and the callback can show the collection.
        if (!isStarted && callback != null && callback.canShowCollection()) {
            updatePlayStatus(items, playIndex);
            final Item item = CollectionUtils.getSafely(items, playIndex);
            ListWriteBackEvent.create(45).putBoolean(ItemStaticMethod.safeGetId(item), true).post();
        }
        isStarted = true;
    }

    public final void handleStop() {
        isStarted = false;
        if (callback != null && callback.canShowCollection()) {
            // Index -1 clears the playing flag on every item, but playIndex is kept so handleStart
            // can restore it.
            updatePlayStatus(items, -1);
            final Item item = CollectionUtils.getSafely(items, playIndex);
            ListWriteBackEvent.create(45).putBoolean(ItemStaticMethod.safeGetId(item), false).post();
        }
    }

    @Override
    public Item getCurrentItem2() {
        return firstItem;
    }

    @Override
    public String getSchemeFrom() {
        return SchemeFromUtil.resolveSchemeFrom(this);
    }

    @Override
    public String getItemId() {
        return schemeFrom;
    }

    @Override
    public List<Item> getItems() {
        return items;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public Item getItem(int index) {
        return CollectionUtils.getSafely(items, index);
    }

    @Nullable
    public Item getNextItem() {
        return CollectionUtils.getSafely(items, playIndex + 1);
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public int getCurrentIndex() {
        return playIndex;
    }

    public Item getPlayingItem() {
        return getItem(playIndex);
    }

    @Override
    public boolean playNext(boolean isOpenGuestureDetect) {
        return playAt(playIndex + 1, isOpenGuestureDetect);
    }

    /**
     * Returns false without changing any state when no callback is set; an index out of range
     * stops playback and returns false.
     */
    public boolean playAt(int index, boolean isOpenGuestureDetect) {
        if (callback != null) {
            if (index >= 0 && index < items.size()) {
                final Item nextItem = items.get(index);
                // The target item receives a copy of the match info whose news list is emptied, so
                // the item carries the album match without the album list.
                final VideoMatchInfo matchInfo = this.matchInfo.clone();
                if (matchInfo.getNewsList() != null) {
                    matchInfo.getNewsList().clear();
                }
                nextItem.setTl_video_relate(matchInfo);
                nextItem.setMatch_info(matchInfo);
                // The play status is updated before the callback's answer is known. If buildItemAction
                // returns null, handleStop clears it again and playIndex stays unchanged.
                updatePlayStatus(items, index);
                final VideoCollectionCallback.CompletionCallback completionCallback =
                        callback.buildItemAction(nextItem, index, isOpenGuestureDetect);
                if (completionCallback != null) {
                    // playIndex is committed before checkLoadMore and preloadNext, because both
                    // measure from it.
                    playIndex = index;
                    checkLoadMore();
                    preloadNext(index);
                    ListWriteBackEvent.create(45).putBoolean(ItemStaticMethod.safeGetId(nextItem), true).post();
                    completionCallback.run();
                } else {
                    handleStop();
                }
                return completionCallback != null;
            }
            handleStop();
        }
        return false;
    }

    /**
     * Returns the item at playIndex, and getCurrentItem returns the one after it, whatever their
     * names suggest.
     */
    @Override
    public Object getFirstItem() {
        return getPlayingItem();
    }

    @Nullable
    @Override
    public Object getCurrentItem() {
        return getNextItem();
    }

    /**
     * 预拉取后面两个视频
     */
    public final void preloadNext(int index) {
        // Preloads the two items after the given index.
        preloadManager.preload(CollectionUtils.getSafely(items, index + 1));
        preloadManager.preload(CollectionUtils.getSafely(items, index + 2));
    }

    @Override
    public void onItemsInserted(ArrayList<Item> data, int index) {
        // Null data is reported to the callback as a state update for that index; non-null data
        // only turns on the loading-more footer.
        if (data == null) {
            if (callback != null) {
                callback.updateState(index, true);
            }
        } else {
            if (callback != null) {
                callback.setShowLoadingMore(true);
            }
        }
    }

    /**
     * Preloading starts as soon as a callback is attached, measured from the current playIndex.
     */
    public void setCallback(VideoCollectionCallback callback) {
        this.callback = callback;
        preloadNext(playIndex);
    }

    /**
     * 与第一个条目是同一视频时，用传入的条目替换第一个条目
     *
     * @param item
     */
    public void replaceFirstItem(final Item item) {
        // Swaps the head item for an incoming object of the same video while keeping the head's
        // related info, match info and play status, so playback state and album linkage carry
        // over.
        if (items.isEmpty()) {
            return;
        }
        final Item firstItem = items.get(0);
        if (!VideoItemUtils.isSameVideoItem(item, firstItem)) {
            return;
        }
        items.remove(0);
        item.setTl_video_relate(firstItem.getTl_video_relate());
        item.setMatch_info(firstItem.getMatch_info());
        item.setPlayStatus(firstItem.getPlayStatus());
        item.setPicShowType(123);
        ListContextInfoBinder.setContextType2("detailVideoAlbum", item);
        if (item.getListItemConfig() != null) {
            item.getListItemConfig().clear();
        }
        // After the removal both branches place the item at index 0.
        if (items.isEmpty()) {
            items.add(item);
        } else {
            items.add(0, item);
        }
        if (callback != null) {
            callback.setCurrentItem(item);
        }
    }

    public boolean hasEnoughItems() {
        // Three is the same margin that checkLoadMore uses for remaining items.
        return items.size() >= 3;
    }

    public final void setPlaying(final Item item, final boolean isPlay) {
        if (item == null) {
            return;
        }
        // A PlayStatus is created lazily, with canPlay computed once from the item; later calls
        // only change the playing flag.
        if (item.getPlayStatus() == null) {
            final PlayStatus playStatus = new PlayStatus();
            playStatus.setCanPlay(ListItemUtils.isVideoPlayable(item));
            item.setPlayStatus(playStatus);
        }
        item.getPlayStatus().setPlaying(isPlay);
    }

    public final void updatePlayStatus(final List<Item> adapterData, final int playIndex) {
        // Exactly one item ends up playing when playIndex is in range; any out-of-range value,
        // such as -1, clears them all.
        for (int i = 0; i < adapterData.size(); i++) {
            setPlaying(adapterData.get(i), i == playIndex);
        }
    }

    /**
     * Caches one album queue per feed collection and album tag.
     */
    public static class VideoCollectionCache {
        public Map<String, VideoAlbumCollection> collections;

        public VideoCollectionCache() {
            this.collections = new HashMap<>();
        }

        public void clear4() {
            collections.clear();
        }

        /**
         * kk播放列表，某个信息流的某个视频，如果都对应同一个专辑，则把缓存里面的，传给外部
         * 如果不是，则新创建一个
         */
        @Nullable
        public VideoAlbumCollection getCollection(final Item item, final String schemeFrom, final int collectionId) {
            return getOrCreateCollection(item, schemeFrom, collectionId, null);
        }

        @Nullable
        @VisibleForTesting
        public VideoAlbumCollection getOrCreateCollection(final Item item, final String schemeFrom,
                                                          final int collectionId, final CollectionFactory factory) {
            // Items without a resolvable tag id return null. Otherwise the key joins collection id
            // and tag id, for example 5 and "abc" give "5_abc".
            final VideoMatchInfo matchInfo = CollectionBottomLayer.resolveMatchInfo(item);
            final String tgid = matchInfo != null ? matchInfo.getTagid() : "";
            if (TextUtils.isEmpty(tgid)) {
                return null;
            }

            String id = collectionId + "_" + tgid;
            VideoAlbumCollection collection = collections.get(id);

            if (collection == null) {
                collection = new VideoAlbumCollection(matchInfo, item, schemeFrom, factory);
                collections.put(id, collection);
            } else {
                // A cached queue keeps its original schemeFrom and factory; only its first item
                // may be refreshed.
                collection.updateFirstItem(item);
            }
            return collection;
        }
    }

}
