/*
 * Loads a topic's video list page by page and publishes each outcome, success or failure, as a
 * VideoListResult on a PublishSubject the view subscribes to. requestFirstPage fetches the first
 * page together with the topic's full id list. requestNextPage sends the next window of up to 21
 * of those ids. The HTTP callbacks filter items, stamp page numbers, advance videoListOffset and
 * grow the held response's list. While currentCommand is set, callbacks for any other request are
 * ignored. Locally published video weibos wait in pendingWeibos until a response is held, then are
 * merged at the top of the list.
 */
package com.tencent.news.topic.topic.videofragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.TopicApi;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.topic.Response4TopicVideoList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.choice.TopicChoiceData;
import com.tencent.news.topic.topic.videofragment.model.VideoListResult;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.HttpCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class TopicVideoListPresenter implements HttpRecvListener {
    /**
     * The request in flight, or null when idle; both request methods refuse to start while it is
     * set, and each callback clears it.
     */
    public CacheHttpRequest currentCommand;
    public String mChannel;
    public TopicItem mTopicItem;
    /**
     * Page number stamped on items by setArticlePageForAll; starts at 0 and grows by one per
     * successful first or next page.
     */
    public int pageCount;
    /**
     * Held response whose newslist accumulates all loaded pages plus merged weibos; null until
     * setResponse is called or a first page succeeds.
     */
    public Response4TopicVideoList response;
    public Item sourceItem;
    /**
     * Full id list from the first page; each next page is requested by slicing a window out of it.
     */
    public List<Id> topicVideoIds;
    /**
     * Index in topicVideoIds where the next page window starts.
     */
    public int videoListOffset;
    public boolean shouldExtraItemsFirst;
    /**
     * Used as a set of ids already accepted by filterItems (values are always "1"), so later pages
     * drop items already shown; cleared on each successful first page.
     */
    public HashMap<String, String> alreadyExhibitionIds;
    /**
     * Weibos published locally, newest first, waiting for a held response to merge into.
     */
    public ArrayList<Item> pendingWeibos;
    public PublishSubject<VideoListResult> resultSubject;

    public TopicVideoListPresenter(String channel, Item sourceItem, TopicItem topicItem, boolean shouldExtraItemsFirst) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channel, sourceItem, topicItem, Boolean.valueOf(shouldExtraItemsFirst));
            return;
        }
        this.shouldExtraItemsFirst = false;
        this.alreadyExhibitionIds = new HashMap<>();
        this.pendingWeibos = new ArrayList<>();
        this.resultSubject = PublishSubject.create();
        this.mChannel = channel;
        this.sourceItem = sourceItem;
        this.mTopicItem = topicItem;
        this.shouldExtraItemsFirst = shouldExtraItemsFirst;
    }

    @Override // com.tencent.renews.network.base.command.HttpRecvListener
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, cacheHttpRequest);
            return;
        }
        // A callback is processed when it belongs to the tracked request or when nothing is
        // tracked, for example after cancelRequest.
        if (this.currentCommand != null && cacheHttpRequest != this.currentCommand) {
            return;
        }
        this.currentCommand = null;
        logInfo("请求取消", new Object[0]);
    }

    @Override // com.tencent.renews.network.base.command.HttpRecvListener
    public void onHttpRecvError(CacheHttpRequest req, HttpCode retCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, req, retCode, errMsg);
            return;
        }
        if (this.currentCommand != null && req != this.currentCommand) {
            return;
        }
        logInfo("拉取失败：%s，retCode：%d", errMsg, Integer.valueOf(retCode.getNativeInt()));
        this.currentCommand = null;
        // The request body carries its HttpTag, so the failure is reported under the tag of the
        // failed request; a body matching neither tag emits no result.
        if (HttpTag.GET_TOPIC_VIDEO_LIST.equals(req.getBody())) {
            this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST, false, null, false, ""));
        }
        if (HttpTag.GET_TOPIC_VIDEO_LIST_MORE.equals(req.getBody())) {
            this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST_MORE, false, null, false, ""));
        }
    }

    @Override // com.tencent.renews.network.base.command.HttpRecvListener
    public void onHttpRecvOK(CacheHttpRequest req, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, req, obj);
            return;
        }
        if (this.currentCommand != null && req != this.currentCommand) {
            return;
        }
        this.currentCommand = null;
        if (HttpTag.GET_TOPIC_VIDEO_LIST.equals(req.getBody())) {
            if (obj != null && (obj instanceof Response4TopicVideoList)) {
                Response4TopicVideoList topicVideoList = (Response4TopicVideoList) obj;
                // Only ret "0" counts as success; any other value reports failure but still passes
                // the server's recommWording.
                if ("0".equals(topicVideoList.getRet())) {
                    // Cleared before any filtering so a fresh first page starts a new duplicate
                    // check.
                    this.alreadyExhibitionIds.clear();
                    List<Item> lists = new ArrayList<>();
                    // With shouldExtraItemsFirst, items of a previously held response (such as one
                    // given to setResponse) stay on top and are filtered first, so their ids win
                    // over copies in the new page. Example: held A,B and first page A,C,D gives
                    // A,B,C,D.
                    if (this.shouldExtraItemsFirst && this.response != null) {
                        CollectionUtils.addAllIfAny(lists, this.response.getNewslist());
                        filterItems(lists, "外显文章");
                    }
                    this.response = topicVideoList;
                    this.topicVideoIds = topicVideoList.getIds();
                    logInfo("首屏 拉取成功，ids %d 篇", Integer.valueOf(CollectionUtils.countOf(this.topicVideoIds)));
                    // The offset is the raw item count before filterItems runs, so items dropped
                    // by the filter still advance it; 21 items returned with 3 dropped still gives
                    // offset 21.
                    this.videoListOffset = this.response.getNewslist().size();
                    filterItems(this.response.getNewslist(), "首屏");
                    CollectionUtils.addAllIfAny(lists, this.response.getNewslist());
                    ListContextInfoBinder.setArticlePageForAll(this.pageCount, lists);
                    ListItemUtils.bindContextInfoForNewData(lists, false);
                    this.pageCount++;
                    // From here the held response's list is the combined list, which getNewsList,
                    // notifyCachedList and later pages all work on.
                    this.response.setNewslist(lists);
                    mergePendingItems();
                    this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST, true, lists, hasMore(), topicVideoList.recommWording));
                    return;
                }
                logInfo("首屏 拉取成功，ret：%s", topicVideoList.getRet());
                this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST, false, null, false, topicVideoList.recommWording));
                return;
            }
            // A null or unexpected response object is reported as failure with empty wording.
            this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST, false, null, false, ""));
            return;
        }
        if (HttpTag.GET_TOPIC_VIDEO_LIST_MORE.equals(req.getBody())) {
            // The held list must already exist for the offset and append below to be meaningful;
            // the more-page request is built from the first page's ids.
            Response4TopicVideoList topicVideoListMore = (Response4TopicVideoList) obj;
            if (topicVideoListMore != null && "0".equals(topicVideoListMore.getRet())) {
                List<Item> lists2 = new ArrayList<>();
                filterItems(topicVideoListMore.getNewslist(), "分页");
                lists2.addAll(topicVideoListMore.getNewslist());
                ListContextInfoBinder.setArticlePageForAll(this.pageCount, lists2);
                ListItemUtils.bindContextInfoForNewData(lists2, false);
                // pageCount and videoListOffset advance only on success, so a failed page is
                // retried with the same window. Example: 50 ids at offset 21 asks for ids 21..41
                // and moves the offset to 42. The next page asks for 42..49, and the offset
                // becomes min(63, 50) = 50, which ends paging.
                this.pageCount++;
                // ids are requested in pages of 21
                this.videoListOffset = Math.min(this.videoListOffset + 21, this.topicVideoIds.size());
                Response4TopicVideoList response4TopicVideoList = this.response;
                if (response4TopicVideoList != null) {
                    // Each page is appended to the held list, so the held list has all loaded
                    // pages while this result carries only the new page.
                    response4TopicVideoList.getNewslist().addAll(lists2);
                }
                boolean hasMore = hasMore();
                // An empty page also ends paging, even if ids beyond the offset remain.
                if (topicVideoListMore.getNewslist().size() == 0) {
                    hasMore = false;
                }
                this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST_MORE, true, lists2, hasMore, ""));
                return;
            }
            logInfo("分页 拉取成功，ret：%s", topicVideoListMore != null ? topicVideoListMore.getRet() : "null");
            this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST_MORE, false, null, false, ""));
            return;
        }
        // A response with any other tag is only logged; no result is emitted.
        logInfo("非法请求tag：%s", ViewUtils.getObjectSimpleName(req.getBody()));
    }

    public void onPublishWeibo(String channel, PubWeiboItemEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, channel, event);
            return;
        }
        Item weiboItemObj;
        // Only write-back events are handled; if the WeiboItemStore service is absent, nothing is
        // queued.
        if (event.shouldWriteBack()) {
            WeiboItemStore weiboItemStore = Services.get(WeiboItemStore.class);
            if (weiboItemStore != null) {
                weiboItemObj = weiboItemStore.createItem(channel, event.weiboItem);
            } else {
                weiboItemObj = null;
            }
            // Only video weibos are queued. The duplicate check compares pending ids with the new
            // item's id.
            if (weiboItemObj != null && weiboItemObj.isVideoWeiBo() && !containsId(weiboItemObj.getId(), this.pendingWeibos)) {
                this.pendingWeibos.add(0, weiboItemObj);
            }
            // Before the first page loads, pending weibos wait to be merged with it.
            if (this.response != null) {
                // The result carries the whole held list under the add/delete tag, rather than
                // just the new weibo.
                mergePendingItems();
                this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_ADD_DEL_WEIBO, true, this.response.getNewslist(), hasMore(), ""));
            }
        }
    }

    public final void mergePendingItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Walking from last to first and inserting each at index 0 keeps pendingWeibos' order at
        // the top. Example: pending C,B inserts B, then C, so the list starts C,B. An item already
        // in the list, by Item's equals through indexOf, is replaced in place rather than
        // duplicated. This needs response to be non-null; every caller checks it or has just set
        // it.
        for (int i = this.pendingWeibos.size() - 1; i >= 0; i--) {
            Item item = this.pendingWeibos.get(i);
            int index = this.response.getNewslist().indexOf(item);
            if (index < 0) {
                this.response.getNewslist().add(0, item);
            } else {
                this.response.getNewslist().set(index, item);
            }
        }
        this.pendingWeibos.clear();
    }

    public void notifyCachedList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Re-emits the held list as a first-page success, which a subscriber that missed the live
        // result can use; with nothing held it emits a failure.
        Response4TopicVideoList response4TopicVideoList = this.response;
        if (response4TopicVideoList != null) {
            mergePendingItems();
            this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST, true, response4TopicVideoList.getNewslist(), hasMore(), ""));
            return;
        }
        this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_LIST, false, null, false, ""));
    }

    public void cancelRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        CacheHttpRequest cacheHttpRequest = this.currentCommand;
        if (cacheHttpRequest != null) {
            // After this, currentCommand is null, so a late callback for the same request still
            // passes the guard in the HTTP callbacks unless a new request has started.
            NetworkCommandHelper.markNoCache(cacheHttpRequest);
            this.currentCommand = null;
        }
    }

    public void removeItemById(String itemId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, itemId);
            return;
        }
        Response4TopicVideoList response4TopicVideoList;
        // The item is removed from pendingWeibos and from the held list. A result is emitted only
        // when the held list contained it.
        Item weiboItem = findItemById(itemId, this.pendingWeibos);
        if (weiboItem != null) {
            this.pendingWeibos.remove(weiboItem);
        }
        if (!(this.response == null || (response4TopicVideoList = this.response) == null)) {
            Item item = findItemById(itemId, response4TopicVideoList.getNewslist());
            if (item != null) {
                this.response.getNewslist().remove(item);
                this.resultSubject.onNext(new VideoListResult(HttpTag.GET_TOPIC_VIDEO_ADD_DEL_WEIBO, true, this.response.getNewslist(), hasMore(), ""));
            }
        }
    }

    public final void filterItems(List<Item> itemList, String sectionName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, itemList, sectionName);
            return;
        }
        logInfo("%s 拉取成功，数据：%d 篇\n%s", sectionName, Integer.valueOf(CollectionUtils.countOf(itemList)), NewsChannelLog.dumpItemList(itemList));
        // A null list is only logged. Otherwise unwanted items are collected during the scan and
        // removed afterwards, so removal never shifts indexes mid-loop.
        if (itemList != null) {
            List<Item> removeItems = new ArrayList<>();
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                Item item = itemList.get(i);
                if (item == null) {
                    removeItems.add(item);
                } else {
                    String id = item.getId();
                    if (TextUtils.isEmpty(id)) {
                        removeItems.add(item);
                        logInfo("非法数据：%s", ItemStaticMethod.getDebugStr(item));
                    } else if (this.alreadyExhibitionIds.containsKey(id)) {
                        removeItems.add(item);
                        logInfo("数据重复：%s", ItemStaticMethod.getDebugStr(item));
                    } else if (!item.isVideoWeiBo()) {
                        removeItems.add(item);
                        logInfo("不是视频微博：%s", ItemStaticMethod.getDebugStr(item));
                    } else {
                        // Recording the id here drops any second copy later in the same list or in
                        // any later page.
                        this.alreadyExhibitionIds.put(id, "1");
                    }
                }
            }
            int removeCount = removeItems.size();
            if (removeCount > 0) {
                for (int i2 = 0; i2 < removeCount; i2++) {
                    itemList.remove(removeItems.get(i2));
                }
                logInfo("列表类型：%s，总计过滤 %d 篇，剩余 %d 篇", sectionName, Integer.valueOf(removeCount), Integer.valueOf(itemList.size()));
            }
        }
    }

    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 21);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 21, this);
        }
        Response4TopicVideoList response4TopicVideoList = this.response;
        if (response4TopicVideoList == null) {
            return null;
        }
        return response4TopicVideoList.getNewslist();
    }

    public Item findItemById(String id, List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 18);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 18, this, id, items);
        }
        // Returns null for a null list or empty id; otherwise returns the first item whose id is
        // equal.
        if (items == null || TextUtils.isEmpty(id)) {
            return null;
        }
        for (Item item : items) {
            if (!(item == null || item.getId() == null || !item.getId().equals(id))) {
                return item;
            }
        }
        return null;
    }

    public final String buildNextPageIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        if (CollectionUtils.isEmpty(this.topicVideoIds)) {
            return "";
        }
        // The window is [offset, offset + 21) clipped to the list end. It yields "" when there are
        // no ids or the offset has reached the end. Otherwise it gives a JSON array of the
        // non-empty ids, such as ["a","b"].
        int start = this.videoListOffset;
        int end = Math.min(start + 21, this.topicVideoIds.size());
        if (end - start <= 0) {
            return "";
        }
        List<String> idsForNix = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Id databaseId = this.topicVideoIds.get(i);
            if (!(databaseId == null || StringUtil.isEmpty(databaseId.id))) {
                idsForNix.add(databaseId.id);
            }
        }
        return new Gson().toJson(idsForNix);
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // True while the window at the current offset is non-empty, so it depends on
        // videoListOffset being advanced after each page.
        return !TextUtils.isEmpty(buildNextPageIds());
    }

    public boolean containsId(String id, List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, id, items);
        }
        // Unlike findItemById there is no empty-id check; a null id matches nothing because
        // String.equals(null) is false.
        if (items != null) {
            for (Item item : items) {
                if (!(item == null || item.getId() == null || !item.getId().equals(id))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void requestFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Only one request runs at a time; a call while one is tracked is logged and dropped.
        if (this.currentCommand != null) {
            logInfo("正在请求网络，禁止重复拉取：%s", this.currentCommand.getUrl());
            return;
        }
        String tpid = this.mTopicItem.getTpid();
        if (TextUtils.isEmpty(tpid)) {
            logInfo("拉取首屏数据失败，tpid为空", new Object[0]);
            return;
        }
        logInfo("【network】拉取首屏数据：%s", tpid);
        // Weibos queued before this call are discarded; only ones published later get merged into
        // the new first page.
        this.pendingWeibos.clear();
        this.currentCommand = TopicApi.buildTopicVideoList(this.mChannel, this.sourceItem, tpid);
        // The response is delivered on the main thread; subscribe also moves the results to the
        // main thread.
        this.currentCommand.setResponseOnMain(true);
        NetworkCommandHelper.executeCommand(this.currentCommand, this);
    }

    public void requestNextPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.currentCommand != null) {
            logInfo("正在请求网络，禁止重复拉取：%s", this.currentCommand.getUrl());
            return;
        }
        // hasMore is not checked here, so with no ids left the request is sent with an empty ids
        // string.
        String nextPageIds = buildNextPageIds();
        logInfo("【network】拉取分页数据：%s", nextPageIds);
        this.currentCommand = TopicApi.buildTopicVideoListMore(this.mChannel, this.sourceItem, nextPageIds, this.mTopicItem.getTpid());
        this.currentCommand.setResponseOnMain(true);
        NetworkCommandHelper.executeCommand(this.currentCommand, this);
    }

    public final void logInfo(String format, Object... params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, format, params);
            return;
        }
        String log;
        try {
            // A bad format does not throw from here: the exception's message is logged in place of
            // the formatted text.
            log = String.format(Locale.CHINA, format, params);
        } catch (Exception e) {
            log = e.getMessage();
        }
        // Each line is prefixed with the current channel and the topic's debug string.
        TopicVideoLog.log("%s 视频话题 %s，%s", ChannelNavigator.getCurrentChannel(), TopicItem.getDebugStr(this.mTopicItem), log);
    }

    public boolean hasItemInTopic(String userId, String pushId, long pforumPid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, new Object[]{this, userId, pushId, Long.valueOf(pforumPid)});
        }
        if (this.response != null) {
            // Passes a new list holding the held items to updateCommentCountIn and returns its
            // answer; false when no response is held.
            List<Item> itemList = new ArrayList<>();
            itemList.addAll(this.response.getNewslist());
            return TopicChoiceData.updateCommentCountIn(itemList, userId, pushId, pforumPid);
        }
        return false;
    }

    public void subscribe(Observer<VideoListResult> observer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, observer);
            return;
        }
        // A PublishSubject delivers only results emitted after subscription, so subscribe before
        // requesting or call notifyCachedList afterwards.
        this.resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void setResponse(Response4TopicVideoList response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9023, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, response);
            return;
        }
        // Under shouldExtraItemsFirst, items held here stay above the next successful first page;
        // a held response also lets notifyCachedList report success.
        this.response = response;
    }
}
