/*
 * Supplies the item list for a vertical short-video pager. A RelatedNewsLoader fetches pages, and
 * its data callback copies each result into the synchronized itemList and publishes that list
 * through dataSubject; position changes go out through pageIndexSubject. The page's own item seeds
 * the list in loadData and is merged into, or put in front of, the first refreshed page in
 * onDataRefreshed. Ads are spliced into each result by adFeedsController. The constructor wires
 * the channel, loader callbacks and a ShortVideoEvent subscription; onDestroy releases the loader,
 * clears the page-keyed cache unless such an event arrived, and unsubscribes.
 */
package com.tencent.news.kkvideo.shortvideo.tl;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.boss.ReuseExposureCache;
import com.tencent.news.cache.item.InfoBindingItemList;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.mvp.ListDataBuilder;
import com.tencent.news.kkvideo.shortvideo.BaseShortVideoManager;
import com.tencent.news.kkvideo.shortvideo.PageDataHelper;
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider;
import com.tencent.news.kkvideo.utils.ItemListUtilsKt;
import com.tencent.news.live.controller.RelatedNewsLoader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shortvideo.event.ShortVideoEvent;
import com.tencent.news.tad.business.manager.AdFeedsSession;
import com.tencent.news.tad.business.manager.VideoAdFeedsController;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.videopage.floatvideo.NewsDetailPlayInterceptorKt;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.log.VideoLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * 小视频竖屏列表的数据加载
 */
public class TLVerticalVideoPresenter implements VideoDataProvider {

    /**
     * A BehaviorSubject, so a late subscriber to getScrollObservable still gets the last position
     * pushed by removeItemAt.
     */
    public BehaviorSubject<Integer> pageIndexSubject = BehaviorSubject.create();
    /**
     * Returned by both refresh and loadMore; as a PublishSubject it emits only lists published
     * after subscription: the full itemList from the data callback, or an empty list from
     * clearData.
     */
    public PublishSubject<List<Item>> dataSubject = PublishSubject.create();
    /**
     * Gates loadMore; it is updated only by a data callback whose noMore flag is false.
     */
    public boolean hasMore = true;
    public RelatedNewsLoader feedController;
    // 本地数据列表
    public List<Item> itemList;

    /**
     * The session supplier reads feedController, so it must not run before the constructor assigns
     * the loader; the second lambda hands this presenter to the ad controller as its data
     * provider.
     */
    public VideoAdFeedsController adFeedsController = new VideoAdFeedsController(new Function0<AdFeedsSession>() {
        @Override
        public AdFeedsSession invoke() {
            return TLVerticalVideoPresenter.this.feedController.getOrCreateCache().getLoadHolder();
        }
    }, () -> TLVerticalVideoPresenter.this.getPresenter());

    // 是否启用context信息回填
    public boolean contextBindEnabled = false;

    // 收到事件后，销毁时跳过缓存清理
    public boolean skipCacheClear;

    // 当前单个页面的逻辑管理器
    public BaseShortVideoManager pageView;
    // 首次进入时的页面数据，刷新时插入到列表首位
    public Item pageItem;
    public ChannelInfo channelInfo;

    // 频道标识
    public String channelId;

    public Runnable finishCallback;

    public Subscription eventSubscription;

    /**
     * Order matters: feedController must exist before initChannel, which passes the new channel to
     * it and registers the callbacks on it.
     */
    public TLVerticalVideoPresenter(Item item, String channelId, Bundle bundle, BaseShortVideoManager pageView) {
        this.pageItem = item;
        this.channelId = channelId;
        this.pageView = pageView;

        this.itemList = new InfoBindingItemList();
        this.feedController = new RelatedNewsLoader(this.pageItem, this.channelId);
        this.feedController.setCacheMode(1);

        initChannel(bundle);
        // Items forced to no exposure that still carry a cms id have their report params marked
        // not ready.
        if (pageItem != null && "1".equals(pageItem.getForceNotExposure()) && !NewsDetailPlayInterceptorKt.isNoCmsIdItem(pageItem)) {
            // 强制不曝光时，不标记上报参数就绪
            pageItem.isItemReportParamReady = false;
        }

        ListContextInfoBinder.updatePosInAllData(1, pageItem);
        // The subscription is kept so onDestroy can unsubscribe; any ShortVideoEvent only sets
        // skipCacheClear.
        eventSubscription = RxBus.getDefault().toObservable(ShortVideoEvent.class).subscribe(shortVideoEvent -> {
            onShortVideoEvent(shortVideoEvent);
        });
    }

    /**
     * Only offset 2 is handled. If the first fetched item differs from the page item, say B
     * against A, the list becomes A, B, …; if it equals A, the fetched item stays and fields are
     * copied onto it from the page item.
     */
    private void onDataRefreshed(Integer offset, IListRefreshDataProvider data) {
        switch (offset) {
            case 2:
                // 把首个视频插在列表的第一个
                if (pageItem != null && data != null) {
                    List<Item> dataList = data.getNewsList();
                    // A null list returns without inserting anything.
                    if (dataList == null)
                        return;

                    Item rcmdFirstItem = CollectionUtils.getOrNull(dataList, 0);
                    // An empty list has no first item, and equals(null) is false, so the page item
                    // is inserted as the only entry.
                    if (!pageItem.equals(rcmdFirstItem)) {
                        dataList.add(0, pageItem);
                        NewsChannelLog.logWarn(getChannelName(), "TLVerticalVideoPresenter", "插入文章：" + ItemStaticMethod.getSimpleDebugStr(pageItem));
                    } else {
                        // 相同的item，用页面数据的相关新闻覆盖
                        if (!CollectionUtils.isEmpty(pageItem.getRelate_news())) {
                            // Event and tag lists are cleared so that only the related news taken
                            // from the page item remains.
                            rcmdFirstItem.setRelateEventInfoList(null);
                            rcmdFirstItem.setRelateTagInfoList(null);
                            rcmdFirstItem.setRelate_news(pageItem.getRelate_news());
                        }

                        // 拷贝评论任务信息
                        if (ItemClassifier.hasCubeCommentTask(pageItem)) {
                            ItemClassifier.putCubeCommentTask(rcmdFirstItem, ItemClassifier.getCubeCommentTask(pageItem));
                        }

                        // 首条缺少视频信息时，补上视频频道
                        if (TextUtils.isEmpty(rcmdFirstItem.getVideoVid()) && !TextUtils.isEmpty(pageItem.getVideoVid())) {
                            // Only the video channel is copied, and only when the fetched item
                            // lacks a vid that the page item has.
                            rcmdFirstItem.setVideo_channel(pageItem.getVideoChannel());
                        }

                        // 回填上下文信息
                        if (contextBindEnabled) {
                            rcmdFirstItem.setContextInfo(pageItem.getContextInfo());
                            ItemClassifier.copyAlgFields(rcmdFirstItem, pageItem);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onLoadFailed(Integer offset) {
        // This and onLoadError both ignore the offset and reset the shown list through clearData.
        clearData();
    }

    private void onLoadError(Integer offset, String errorMsg) {
        //加载出现错误
        clearData();
    }

    public static Boolean isDisplayable(Item item) {
        // Used by addItems so ad items are kept out of the loader cache.
        return !ItemClassifier.isAdvertItem(item);
    }

    private void onShortVideoEvent(ShortVideoEvent shortVideoEvent) {
        // Read once in onDestroy, which then resets it.
        skipCacheClear = true;
    }

    public static void logInfo(String msg) {
        LogFacade.warnMessage("TLVerticalVideoPresenter", msg);
    }

    @Override
    public Item getItem(int index) {
        // An out-of-range index returns null rather than throwing.
        if (CollectionUtils.hasIndex(itemList, index)) {
            return itemList.get(index);
        }

        return null;
    }

    @Override
    public void loadData() {
        //重置列表
        resetItemList();

        // The list is reset to just the page item before the query is issued.
        feedController.cancelQuery(
                9,
                true);
    }

    @Override
    public void onDestroy() {
        feedController.release();
        // When an event has arrived, the page-keyed cache survives this destroy.
        if (skipCacheClear) {
            VideoLog.i("TLVerticalVideoPresenter", "拦截页面清缓存");
        } else {
            VideoLog.i("TLVerticalVideoPresenter", "页面清理缓存");
            clearChannelCache();
        }
        skipCacheClear = false;
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    @Override
    public Observable<List<Item>> refresh() {
        return dataSubject;
    }

    @Override
    public void removeItem(int pos) {
        // Locks itemList like the other mutators; an out-of-range position is ignored.
        synchronized (itemList) {
            if (CollectionUtils.hasIndex(itemList, pos)) {
                itemList.remove(pos);
            }
        }
    }

    @Override
    public void removeItemAt(int pos) {
        // The position is published before the exposure is recorded; the item is looked up in the
        // snapshot copy from getItems.
        pageIndexSubject.onNext(pos);

        final List<Item> newsList = getItems();
        if (newsList != null && newsList.size() > 0) {
            Item removeItem = CollectionUtils.getOrNull(newsList, pos);
            if (removeItem == null) {
                return;
            }

            // 记录曝光
            ReuseExposureCache.recordExposure("news_video_child_xiaoshipin", removeItem, true);
        }
    }

    @Override
    public String getChannelId() {
        // Returns the loader's cache key, not the channelId field.
        return feedController.getCacheKey();
    }

    /**
     * 创建一个新的频道
     *
     * @return 利用 pageKey 的差异化，区分多个页面的数据请求及数据清理
     */
    public ChannelInfo createChannelInfo() {
        // The key comes from this instance's hashCode, so each presenter's requests and cache
        // entries get their own page key.
        final String pageKey = "" + hashCode();
        ChannelInfo newChannelInfo = new ChannelInfo("news_video_child_xiaoshipin") {
            @Override
            public String getChannelPageKey() {
                return pageKey;
            }
        };
        newChannelInfo.setChannelName("小视频");
        ChannelModelExtras.setDetailItem(newChannelInfo, pageItem);
        return newChannelInfo;
    }

    public String getChannelName() {
        return channelId;
    }

    public void initChannel(Bundle extraData) {

        // The channel and its extra bundle are set only once; callbacks are registered on every
        // call.
        if (channelInfo == null) {
            channelInfo = createChannelInfo();
            feedController.setChannelInfo(channelInfo);
            channelInfo.setExtraData(184, extraData);
        }
        subscribeData();
    }

    public final void subscribeData() {
        // Registers the refresh, data, progress and fail callbacks on the loader; each setter's
        // return value is chained.
        feedController
                .setRefreshCallback((offset, data) -> onDataRefreshed(offset, data))
                .setDataCallback(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleData((ListDataBuilder) o);
                    }

                    /**
                     * 数据返回后的处理
                     *
                     * @param listData
                     */
                    public void handleData(ListDataBuilder listData) {
                        // Flow: save the cache when extras exist, splice ads into result, copy
                        // result into itemList, notify, then maybe activate the page and update
                        // hasMore.
                        List<Item> result = listData.items;

                        List<Item> extraItems = listData.extraItems;

                        // 有额外数据且非本地初始化时，保存列表缓存
                        if (!CollectionUtils.isEmpty(extraItems) && listData.offset != 3) {
                            ListItemUtils.saveListCache(result, getChannelName());
                        }
                        // 插入广告
                        adFeedsController.insertAdsIntoList(result, extraItems);

                        // The whole list is replaced under the lock; onListUpdated and dataSubject
                        // then receive the live itemList itself, not a copy.
                        synchronized (itemList) {
                            itemList.clear();
                            itemList.addAll(result);
                        }
                        onListUpdated(itemList);
                        dataSubject.onNext(itemList);

                        // The page is activated on the main thread only for offset 2 with more
                        // data and a page item that has no vid.
                        if (listData.offset == 2 && !listData.noMore) {
                            // 启动播放
                            if (TextUtils.isEmpty(pageItem.getVideoVid())) {
                                AppUtil.postToMainThread(() -> {
                                    activatePage();
                                });
                            }
                        }
                        // When noMore is true, neither finishCallback nor hasMore is touched.
                        if (!listData.noMore) {
                            if (finishCallback != null) {
                                finishCallback.run();
                            }
                            hasMore = listData.hasMore;
                        }
                    }

                    private void activatePage() {
                        pageView.onActive();
                    }

                }).setProgressCallback(offset -> onLoadFailed(offset))
                .setFailCallback((offset, errorMsg) -> onLoadError(offset, errorMsg));
    }

    public final void clearData() {
        // 清空数据源
        dataSubject.onNext(new ArrayList<>());

        if (finishCallback != null) {
            finishCallback.run();
        }
    }

    public final void resetItemList() {
        // After a reset the list holds the page item alone, or nothing when it is null.
        synchronized (itemList) {
            itemList.clear();
            if (pageItem != null)
                itemList.add(pageItem);
        }
    }

    public void enableContextBinding() {
        contextBindEnabled = true;
    }

    @Override
    public GuestInfo getGuestInfo() {
        return PageDataHelper.getGuestInfo(this);
    }

    @Override
    public void setCurrentItem(Item item) {
        PageDataHelper.removeItem(this, item);
    }

    @Override
    public void replaceItem(int pos, Item item) {
        synchronized (itemList) {
            // Holds the itemList lock around the helper's replacement.
            PageDataHelper.replaceItem(this, pos, item);
        }
    }

    @Override
    public Observable getBeforeDataObservable() {
        return PageDataHelper.getInitObservable(this);
    }

    @Override
    public void insertItem(int pos, Item item) {
        synchronized (itemList) {
            // Inserts under the itemList lock.
            CollectionUtils.insertAt(itemList, item, pos, true);
        }
    }

    @Override
    public Observable getAfterDataObservable() {
        return PageDataHelper.getRefreshObservable(this);
    }

    @Override
    public List<Item> getItems() {
        // Returns a copy taken under the lock, so callers can iterate while the list is being
        // replaced.
        List<Item> result = new ArrayList<>();
        if (itemList != null) {
            synchronized (itemList) {
                result.addAll(itemList);
            }
        }

        return result;
    }

    @Override
    public void notifyItemChanged(int pos) {
        Item item = getItem(pos);
        if (item != null) {
            // Only a position that holds an item is passed to the ad controller.
            adFeedsController.replaceAdItem(item);
        }
    }

    @Override
    public void addItems(int pos, List<Item> resultItems) {
        synchronized (itemList) {
            // Reinserts into itemList under the lock first, then puts only non-ad items into the
            // loader cache at the same position.
            ItemListUtilsKt.reinsertListItems(this, pos,
                    itemList, resultItems);
        }

        List<Item> insertResult = CollectionsKt.filter(resultItems, item -> isDisplayable(item));
        ItemListUtilsKt.reinsertCacheItems(feedController.getOrCreateCache(), pos, insertResult);
    }

    @Override
    public boolean hasMore() {
        // Reports true regardless of the hasMore field, which only gates loadMore.
        return true;
    }

    @Override
    public Observable<List<Item>> loadMore() {
        LogFacade.warnMessage("TLVerticalVideoPresenter", "fetchMore, pageItem = " + pageItem + ", hasMore: " + hasMore + ", size: " + itemList.size() + ", channel: " + channelId);
        // With hasMore false no query is made, and the caller still gets dataSubject.
        if (hasMore) {
            feedController.cancelQuery(
                    6,
                    false);
        }

        return dataSubject;
    }

    @Override
    public boolean isLoading() {
        return true;
    }

    @Override
    public int getCurrentIndex() {
        // Returns the number of items in itemList.
        return CollectionUtils.countOf(itemList);
    }

    @Override
    public int indexOfItem(Item item) {
        return PageDataHelper.indexOfItem(this, item);
    }

    @Override
    public Observable<Integer> getScrollObservable() {
        return pageIndexSubject;
    }

    public void clearChannelCache() {
        // 清除pageKey对应的缓存
        NewsCacheManager.getInstance().removeCachesByChannel(channelInfo.getChannelPageKey());
    }

    /**
     * Empty hook, called after each replacement of itemList and before dataSubject emits.
     */
    public void onListUpdated(List<Item> itemList) {

    }

    @Override
    public Observable getLoadMoreObservable() {
        return PageDataHelper.getLoadMoreObservable(this);
    }

    /**
     * 返回自身作为数据提供者
     *
     * @return VideoDataProvider
     */
    private VideoDataProvider getPresenter() {
        return this;
    }

    @Override
    public Observable getInitObservable() {
        return PageDataHelper.getPreloadObservable(this);
    }

    @Override
    public void notifyItemRemoved(int itemPos) {
        PageDataHelper.notifyItemRemoved(this, itemPos);
    }
}
