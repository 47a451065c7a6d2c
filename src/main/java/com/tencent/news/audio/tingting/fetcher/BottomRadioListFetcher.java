/*
 * Loads a channel's radio list and keeps a merged view of it in itemList: the cached items plus a
 * current sub-playlist item placed near whatever is playing. Callers set the sub-playlist through
 * setCurrentItem2, and postRefresh and completeQuery call mergeItems before the base class runs.
 * getItemsCopy hands out the merged list. The nested RadioListCallback, registered as the item
 * cache, can attach the sub-playlist item to a request and filters server lists down to audio and
 * retyped news items. Nothing is persisted and the timeline cache is off.
 */
package com.tencent.news.audio.tingting.fetcher;

import androidx.annotation.NonNull;

import com.tencent.news.audio.tingting.entity.TingTingResult;
import com.tencent.news.cache.item.CacheCallback;
import com.tencent.news.cache.item.CacheCallbackDispatchKt;
import com.tencent.news.cache.item.CacheNotifier;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.cache.item.QueryResponse;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.play.TipSoundPlayer.NextTipHelper;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.IListRefreshDataProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.network.HostConfig;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 听听底部tab列表fetcher
 */
public class BottomRadioListFetcher extends ChannelListCache {

    /**
     * 列表请求回调：给请求附加当前子播单，并过滤返回的条目
     */
    public static class RadioListCallback implements CacheCallback<Item, Object> {
        /**
         * 附加到请求上的当前子播单
         */
        public Item item;

        public void setItem(Item item) {
            this.item = item;
        }

        @Override
        public void onNetworkError(RequestBehavior b, int tag) {
            // TNRequestBuilder requests get the item through an ArticleParamInterceptor; any other
            // request kind gets it through ListContextInfoBinder.
            if (b instanceof TNRequestBuilder) {
                ((TNRequestBuilder)b).addTNInterceptor(new ArticleParamInterceptor(false, item));
            } else {
                ListContextInfoBinder.putIdentifyItem(b, item);
            }
        }


        /**
         * 过滤服务器返回的列表中的非音频条目
         */
        @Override
        public void onServerError(int tag, TNRequest req, CommandResult obj) {
            Object data = obj.getData();
            // Responses whose data does not provide a news list are left untouched.
            if (!(data instanceof IListRefreshDataProvider)) {
                return;
            }
            List<Item> newsList = ((IListRefreshDataProvider)data).getNewsList();
            filterNormalArticles(newsList);
        }

        /**
         * 保留音频条目；普通资讯改为 706 类型，其余条目移除
         */
        public final void filterNormalArticles(List<Item> newsList) {
            // Removes through the iterator so the list can shrink during the walk without a
            // ConcurrentModificationException. The audio check comes first, so an item that counts
            // as audio keeps its article type even if it is also normal news.
            for (Iterator<Item> iterator = newsList.iterator(); iterator.hasNext(); ) {
                Item next = iterator.next();
                if (ItemStaticMethod.isNormalAudioArticle(next)) {
                    continue;
                }
                if (next.isNormalNewsItem()) {
                    // 普通资讯修改为706
                    next.setArticletype("706");
                    continue;
                }
                // 其它情况直接丢弃
                iterator.remove();
            }
        }

        public RadioListCallback() {
        }

        /**
         * This and the remaining overrides pass each event unchanged to the shared dispatch and
         * notifier helpers, with this callback as the source.
         */
        @Override
        public void onCacheHit(RequestBehavior b, int tag) {
            CacheCallbackDispatchKt.dispatchCacheHit(this, b, tag);
        }

        @Override
        public void onCacheMiss(RequestBehavior b, int tag) {
            CacheCallbackDispatchKt.dispatchCacheMiss(this, b, tag);
        }

        @Override
        public void onStatus(int tag, String channelKey, String status) {
            CacheNotifier.notifyStatus(this, tag, channelKey, status);
        }

        @Override
        public void onDataLoaded(int tag, String channelKey, List<Item> addTo, int requestCount, int responseCount,
                                 List<Item> extraItems, Object responseExtra, String offset, boolean hasMore, boolean hasDataChanged,
                                 long pageId) {
            CacheNotifier.notifyResult(this, tag, channelKey, addTo, requestCount, responseCount, extraItems, responseExtra, offset, hasMore,
                    hasDataChanged, pageId);
        }

        @Override
        public void onFailed(int tag, String channelKey) {
            CacheNotifier.notifyFailure(this, tag, channelKey);
        }

        @Override
        public void onResult(QueryResponse response) {
            CacheNotifier.notifyEvent(this, response);
        }

        @Override
        public void onCountChanged(int count) {
            CacheNotifier.notifyCount(this, count);
        }

        @Override
        public void onServerData(int tag, String loadDirection, List<Item> newsList, List<Item> totalMapItems) {
            CacheCallbackDispatchKt.dispatchServerData(this, tag, loadDirection, newsList, totalMapItems);
        }
    }

    /**
     * Built once when the class loads, from the R host configured at that moment.
     */
    public static final String radioListUrl = HostConfig.getUrls().getRHost() + "news_feed/bottom_radio_list";

    /**
     * Created with the fetcher and handed to the base cache via setItemCache; setCurrentItem2
     * keeps its item equal to currentItem2.
     */
    public RadioListCallback playCallback;
    /**
     * 当前子播单
     */
    public Item currentItem2;
    /**
     * 当前列表（插入了当前子播单）
     */
    public List<Item> itemList;

    public BottomRadioListFetcher(IChannelModel channelModel, String channelId, String channelType) {
        super(channelModel, channelId, channelType);
        playCallback = new RadioListCallback();
        itemList = new ArrayList<>();
        setItemCache(playCallback);
    }

    @Override
    public void onSuccess(TNRequest request, CommandResult result) {
        super.onSuccess(request, result);
    }

    @Override
    public List<Item> getItemsCopy() {
        // Returns the merged list itself rather than a copy, so callers see sub-playlist
        // insertions and later merges directly.
        return itemList;
    }

    @Override
    public void postRefresh(int tag, boolean hasServerData) {
        // With null items, tag 1 only seeds itemList from the cache when it is empty; tags 2 and 3
        // place the sub-playlist before the base refresh runs.
        mergeItems(tag, null);
        super.postRefresh(tag, hasServerData);
    }

    @Override
    public void completeQuery(int tag, int requestCount, int responseCount, List<Item> items, boolean hasMore) {
        // For tag 1 the new page is appended before the base class completes the query; tags 2 and
        // 3 ignore items.
        mergeItems(tag, items);
        super.completeQuery(tag, requestCount, responseCount, items, hasMore);
    }

    @Override
    public void handleEmptyQuery(int tag) {
        handleQueryEmpty(tag);
    }

    @NonNull
    @Override
    public RequestBehavior buildNewsRequest(int tag, String channelId, String loadDirection) {
        // Posts only the channel key as chlid, with no offset, so every tag sends the same body;
        // the reply is delivered on the main thread and parsed by Gson into a TingTingResult.
        return new TNRequest.PostRequest<TingTingResult>(radioListUrl)
                .responseOnMain(true)
                .addBodyParams("chlid", getChannelKey())
                .jsonParser(new StringParser() {
                    @Override
                    public Object parse(String jsonStr) throws Exception {
                        return parseTingTingResult(jsonStr);
                    }

                    public TingTingResult parseTingTingResult(String jsonStr) throws Exception {
                        return GsonProvider.getGsonInstance()
                                .fromJson(jsonStr, TingTingResult.class);
                    }
                });
    }

    public void clearItems2() {
        // After clearing, the next mergeItems call rebuilds the list from the cache items.
        if (itemList != null) {
            itemList.clear();
        }
    }


    public final void mergeItems(int tag, List<Item> items) {
        // 列表为空时先复制缓存中的条目
        if (itemList.isEmpty()) {
            // An empty list is rebuilt from the cache's items as a new ArrayList, so the cache's own
            // list is not modified by the inserts below.
            itemList = new ArrayList<>(this.items);
        }
        // The sub-playlist is inserted only when itemList does not already contain it, so calling
        // this from both postRefresh and completeQuery inserts it once.
        if (2 == tag || 3 == tag) {
            Item nextDivider = null;
            if (!CollectionUtils.isEmpty(itemList) && itemList.contains(currentItem2)) {
                int index = itemList.indexOf(currentItem2);
                // Only when the sub-playlist already sits at the front is the first item marked
                // for the next tip; at any later position nothing is marked.
                if (index == 0) {
                    nextDivider = CollectionUtils.getOrNull(itemList, index);
                }
            } else {
                Item currentItem = PlayListManager.getInstance().findCurrentItem();
                if (currentItem == null) {
                    // 没有正在播放的条目时，子播单插到最前面
                    CollectionUtils.insertAt(itemList, currentItem2, 0, true);
                    nextDivider = currentItem2;
                } else {
                    // 子播单插到正在播放的条目之后
                    int index = itemList.indexOf(currentItem);
                    CollectionUtils.insertAt(itemList, currentItem2, index + 1, true);
                }
            }
            if (nextDivider != null) {
                NextTipHelper.markHasNextTip(nextDivider);
            }
        } else if (1 == tag) {
            // Tag 1 appends in order; contains uses equals, so an item equal to one already
            // present, including the sub-playlist, is skipped.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            for (Item newItem : items) {
                if (!itemList.contains(newItem)) {
                    itemList.add(newItem);
                }
            }
        }
    }

    /**
     * 设置当前的子播单
     */
    public void setCurrentItem2(Item item2) {
        // Clears the tip on the outgoing item so it does not keep the mark; that item stays in
        // itemList, and the new one is placed only on the next mergeItems.
        NextTipHelper.clearHasNextTip(currentItem2);
        currentItem2 = item2;
        playCallback.setItem(item2);
    }

    @Override
    public boolean needsPersist() {
        // 不需要持久化到本地文件
        return false;
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        return false;
    }
}
