/*
 * Fetches a topic's weibo list page by page and passes each result to a LoaderCallback.
 * requestWeiboList asks for the first page and loadMore for the next one, using paging state
 * (pageNo, lastTimestamp, lastCursor, hasMore) that onHttpRecvOK updates after each successful
 * response. Responses and errors are told apart by the HttpTag held in the request body. Each page
 * is processed with list defaults, bound to page context, stamped with the bucket id, then
 * filtered and turned into list holders before the callback sees it. moveGuideItem is also called
 * by the controller whenever it edits the list.
 */
package com.tencent.news.topic.topic.weibo;

import android.text.TextUtils;

import com.tencent.news.api.TopicApi;
import com.tencent.news.biz.weibo.api.WeiboListItemFactory;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.debug.H5CellDebugUtils;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.api.TopicCallback;
import com.tencent.news.topic.api.TopicItemListProcessor;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.topic.weibo.model.Response4GetWeiBoList;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.ArrayList;
import java.util.List;

public class WeiboListLoader implements HttpRecvListener {
    public LoaderCallback callback;
    /**
     * Starts at 0 and rises by one per successful page; it is stored on the page's items and sent
     * as the page number of the next load-more request.
     */
    public int pageNo;
    /**
     * Starts false, so loadMore sends nothing until a successful response sets this to true.
     */
    public boolean hasMore;
    /**
     * Taken only from first-page responses; load-more pages are stamped with this same value.
     */
    public String bucketId;
    /**
     * Timestamp of the last item in the most recent page, or "" when that page was empty or its
     * last item was null.
     */
    public String lastTimestamp = "";
    public String channel = "";
    /**
     * True until the first successful first-page response; after that, each refresh also shows the
     * recommend toast.
     */
    public boolean firstPage = true;
    public String lastCursor;

    public Item headItem;
    public TopicItem topicItem;
    public String topicId;

    /**
     * Items received so far: a first-page response replaces them, a load-more page appends to
     * them, and they serve as the baseline for counting new items.
     */
    public List<Item> items = new ArrayList();

    public static ListItemHolder createListItem(Item item, WeiboListItemFactory weiboListItemFactory) {
        return weiboListItemFactory.createListItem(item);
    }

    public static List filterItems(List list, TopicItemListProcessor topicItemListProcessor) {
        return topicItemListProcessor.filterItems(list);
    }

    /**
     * Must run before items is cleared in onHttpRecvOK, because countNewItems compares the
     * incoming list against the previously loaded items.
     */
    private String buildRecommendWording(Response4GetWeiBoList data, TopicItemListProcessor topicItemListProcessor) {
        String itemKey = topicItemListProcessor.getItemKey(
                data.getRecommWording(),
                ListItemUtils.countNewItems(items, data.weibolist)
        );
        return itemKey;
    }

    /**
     * Hands the response ids and items to the weibo list service after the first page;
     * sendMoreWeiboIds does the same for later pages.
     */
    public static void sendWeiboIds(Response4GetWeiBoList data, com.tencent.news.biz.weibo.api.WeiboListController weiboIdsService) {
        weiboIdsService.refreshItems(data.ids, data.weibolist);
    }

    public static void sendMoreWeiboIds(Response4GetWeiBoList data, com.tencent.news.biz.weibo.api.WeiboListController weiboIdsService) {
        weiboIdsService.refreshItems(data.ids, data.weibolist);
    }


    public WeiboListLoader(LoaderCallback callback, TopicItem topicItem, Item headItem, String topicId, String channel) {
        this.callback = callback;
        this.topicItem = topicItem;
        this.headItem = headItem;
        this.topicId = topicId;
        this.channel = channel;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        // Errors are routed by the tag in the request body; a request carrying neither tag
        // produces no callback.
        HttpTagDispatch.HttpTag httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST;
        if (httpTag.equals(cacheHttpRequest.getBody())) {
            this.callback.onRequestError(httpTag);
            return;
        }
        HttpTagDispatch.HttpTag httpTag2 = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE;
        if (httpTag2.equals(cacheHttpRequest.getBody())) {
            this.callback.onRequestError(httpTag2);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object result) {
        HttpTagDispatch.HttpTag httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST;
        if (httpTag.equals(cacheHttpRequest.getBody())) {
            if (result != null && result instanceof Response4GetWeiBoList) {
                Response4GetWeiBoList data = (Response4GetWeiBoList) result;
                // ret "0" means success. A next value of "0" means no more pages, and any other
                // value, including null, sets hasMore; for example, next "1" gives hasMore true.
                if ("0".equals(data.ret)) {
                    this.hasMore = !"0".equals(data.next);
                    this.bucketId = data.bucketid;
                    ListItemUtils.processListDefault(data.weibolist);
                    // Uses pageNo before the increment below, so the first page received is tagged
                    // with page 0.
                    ListContextInfoBinder.setArticlePageForAll(this.pageNo, data.weibolist);
                    ListItemUtils.bindContextInfoForNewData(data.weibolist, false);
                    this.pageNo++;
                    applyBucketId(data.weibolist);
                    // The toast is shown only on refreshes after the first load, and it is built
                    // here while items still holds the old page.
                    if (!this.firstPage) {
                        showToast(Services.getMayNull(TopicItemListProcessor.class,
                                processor -> buildRecommendWording(data, processor)));
                    }
                    // items is replaced only after the toast wording has been built, and before
                    // the callback, so a later refresh counts new items against this page.
                    this.items.clear();
                    CollectionUtils.addAllIfAny(this.items, data.weibolist);
                    this.callback.onRequestSuccess(httpTag, buildListItems(data.weibolist), this.hasMore);
                    this.lastTimestamp = getLastTimestamp(data.weibolist);
                    Services.callMayNull(com.tencent.news.biz.weibo.api.WeiboListController.class, service -> sendWeiboIds(data, service));
                    this.lastCursor = data.last;
                    this.firstPage = false;
                } else {
                    this.callback.onRequestError(httpTag);
                }
            } else {
                this.callback.onRequestError(httpTag);
            }
            return;
        }
        HttpTagDispatch.HttpTag httpTag2 = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE;
        if (httpTag2.equals(cacheHttpRequest.getBody())) {
            // Like the first-page branch, a missing result or one of another type is reported as
            // an error with the same tag.
            Response4GetWeiBoList data = result instanceof Response4GetWeiBoList ? (Response4GetWeiBoList) result : null;
            // A load-more response leaves bucketId unchanged, so these items get the first page's
            // bucket id.
            if (data != null && "0".equals(data.ret)) {
                this.hasMore = !"0".equals(data.next);
                ListItemUtils.processListDefault(data.weibolist);
                ListContextInfoBinder.setArticlePageForAll(this.pageNo, data.weibolist);
                ListItemUtils.bindContextInfoForNewData(data.weibolist, false);
                this.pageNo++;
                applyBucketId(data.weibolist);
                CollectionUtils.addAllIfAny(this.items, data.weibolist);
                this.callback.onRequestSuccess(httpTag2, buildListItems(data.weibolist), this.hasMore);
                this.lastTimestamp = getLastTimestamp(data.weibolist);
                Services.callMayNull(com.tencent.news.biz.weibo.api.WeiboListController.class, service -> sendMoreWeiboIds(data, service));
                this.lastCursor = data.last;
            } else {
                this.callback.onRequestError(httpTag2);
            }
        }
    }

    /**
     * In debug builds only, the list is handed to H5CellDebugUtils before filtering; release
     * builds leave it untouched.
     */
    public final void logItems(List<Item> list) {
        if (AppUtil.isDebugMode()) {
            H5CellDebugUtils.insertH5CellItem(list);
        }
    }

    /**
     * With an empty bucketId the items keep whatever bucket id they already have; null entries are
     * skipped.
     */
    public final void applyBucketId(List<Item> list) {
        if (StringUtil.isEmpty(this.bucketId)) {
            return;
        }
        for (Item item : list) {
            if (item != null) {
                item.setBucketId(this.bucketId);
            }
        }
    }

    public ListItemHolder toListItem(Item item) {
        return Services.getMayNull(WeiboListItemFactory.class, factory -> createListItem(item, factory));
    }

    /**
     * When the processor returns null or an empty list, an empty list is returned. Otherwise each
     * non-null item is marked to use the topic title and converted through the
     * WeiboListItemFactory service, so the result can be shorter than the input.
     */
    public List<ListItemHolder> buildListItems(List<Item> list) {
        logItems(list);
        List list2 = Services.getMayNull(TopicItemListProcessor.class, processor -> filterItems(list, processor));
        ArrayList arrayList = new ArrayList();
        if (list2 == null || list2.size() == 0) {
            return arrayList;
        }
        for (int i = 0; i < list2.size(); i++) {
            Item item = (Item) list2.get(i);
            if (item != null) {
                item.setUseTopicTitle(true);
                arrayList.add(toListItem(item));
            }
        }
        return arrayList;
    }

    /**
     * For a page of three items this returns the third item's timestamp, which loadMore then sends
     * as the paging anchor.
     */
    public final String getLastTimestamp(List<Item> list) {
        if (list != null && list.size() != 0) {
            Item item = list.get(list.size() - 1);
            if (item != null) {
                return item.getTimestamp();
            }
        }
        return "";
    }

    /**
     * An empty id is ignored silently; "topic_square" is passed as a fixed value, and the response
     * is not delivered on the main thread.
     */
    public void requestWeiboList(String str) {
        if (!TextUtils.isEmpty(str)) {
            CacheHttpRequest buildTopicWeiboList = TopicApi.buildTopicWeiboList(str, "topic_square", this.topicId, this.headItem, this.channel);
            buildTopicWeiboList.setResponseOnMain(false);
            NetworkCommandHelper.executeCommand(buildTopicWeiboList, this);
        }
    }

    /**
     * The page number is sent as a decimal string, for example "1" after the first page. A true
     * result means only that the request was sent, not that it succeeded.
     */
    public boolean loadMore(String str) {
        if (TextUtils.isEmpty(str) || !this.hasMore) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.pageNo);
        sb.append("");
        CacheHttpRequest buildTopicWeiboListMore = TopicApi.buildTopicWeiboListMore(str, sb.toString(), this.lastTimestamp, this.lastCursor, "topic_square", this.topicId, this.headItem, this.channel);
        buildTopicWeiboListMore.setResponseOnMain(false);
        NetworkCommandHelper.executeCommand(buildTopicWeiboListMore, this);
        return true;
    }

    // Moves the first guide item to the index configured on the topic.
    public void moveGuideItem(List<ListItemHolder> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Only the first TopicCallback holder is handled; the break right after the remove and add
        // ends the for-each loop before its iterator is used again on the changed list. For
        // example, with five rows, the guide at index 4 and guideIndex 1, it is removed and
        // reinserted at 1; with three rows, the guide at 0 and guideIndex 10, the target is
        // clamped to min(2, 10) = 2, the end.
        for (ListItemHolder listItemHolder : list) {
            if (!(listItemHolder instanceof TopicCallback)) {
                continue;
            }
            if (list.indexOf(listItemHolder) != this.topicItem.guideIndex) {
                list.remove(listItemHolder);
                list.add(Math.min(list.size(), this.topicItem.guideIndex), listItemHolder);
            }
            break;
        }
    }

    /**
     * An empty wording falls back to the remotely configured mark message, and code 0 is passed
     * with it; the controller forwards both to showErrorCode.
     */
    public final void showToast(String str) {
        if (StringUtil.isEmpty(str)) {
            str = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsMarkMsg();
        }
        this.callback.showMessage(0, str);
    }

    /**
     * Implemented by WeiboListController; these methods are called from inside the HTTP listener
     * callbacks above, so implementations should not assume they run on the UI thread.
     */
    public interface LoaderCallback {
        void showMessage(int i, String str);

        void onRequestError(HttpTagDispatch.HttpTag httpTag);

        void onRequestSuccess(HttpTagDispatch.HttpTag httpTag, List<ListItemHolder> list, boolean z);
    }
}
