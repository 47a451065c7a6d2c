/*
 * Loads a topic's curated list over the network and turns it into list holders for a host screen
 * through TopicChoiceCallback. loadTopicSelectList starts a fresh load and resets cursor and dedup
 * state. onHttpRecvOK stores the response, tags items, dedups them against seenIds and calls
 * refreshView, which builds header rows from the config order and then the news rows.
 * loadMoreSelectList and the weibo-list branches append pages that are deduplicated against the
 * same seenIds. The isLoading flag is set before each request and cleared in the OK, error and
 * cancel callbacks, so only one request runs at a time.
 */
package com.tencent.news.topic.topic.choice;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.api.TopicApi;
import com.tencent.news.biz.weibo.api.WeiboItemStore;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.framework.list.model.SizedListItem;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.topic.Response4TopicSelectList;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicSelectIdsAndItems;
import com.tencent.news.model.pojo.topic.TopicSelectListConfig;
import com.tencent.news.model.pojo.topic.TopicSelectListId;
import com.tencent.news.model.pojo.topic.TopicSelectListMore;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.pubweibo.event.PubWeiboItemEvent;
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.PlaceholderDataHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.TitleDataHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.TopicNewsItemHolder;
import com.tencent.news.topic.topic.choice.helper.TopicSelectListHelper;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.topic.weibo.model.Response4GetWeiBoList;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 话题精选页的数据加载与列表组装
 */
public class TopicChoiceData implements HttpRecvResultListener {

    /**
     * Rebuilt by buildIdMap from selectIds. Type "2" entries are keyed "cmt_<commentid>_<id>" and
     * all others by id; applyFrom reads it to copy the from field onto items.
     */
    public HashMap<String, TopicSelectListId> idMap = new HashMap();
    /**
     * Taken from the last list or weibo response; setBucketId stamps it onto items only when it is
     * non-empty.
     */
    public String bucketId;
    public TopicChoiceCallback callback;
    /**
     * Full id list of the current select list. It is the source for buildIdMap and for the id
     * window that decides paging.
     */
    public TopicSelectListId[] selectIds;
    @Nullable
    public TopicItem topicItem;
    /**
     * Set just before a select-list request is sent and cleared by each OK, error and cancel
     * callback. While true, both load methods return without sending anything.
     */
    public boolean isLoading;
    public String topicId;
    public Response4TopicSelectList topicSelectList;
    public TopicSelectIdsAndItems selectIdsAndItems;
    /**
     * Paging cursor written by updateLastTopicId from the last usable item of each page. Its
     * id/type/commentid are blanked at the start of every fresh load.
     */
    public TopicSelectListId lastTopicId = new TopicSelectListId();
    /**
     * Items waiting to be merged into the news list by mergePendingItems, which empties the list
     * afterwards.
     */
    public ArrayList<Item> newItems = new ArrayList();
    /**
     * Locally published weibo items, newest first. They are merged into the news list on the next
     * refreshView.
     */
    public ArrayList<Item> pendingWeiboItems = new ArrayList();
    public boolean hasMore;
    public String tips = "";
    /**
     * Stays true until the first successful non-empty select-list response has been rendered.
     * showUpdateTip uses it to choose which tip to show.
     */
    public boolean firstLoad = true;
    @Nullable
    public Item entryItem;
    /**
     * The latest weibo-list response. Later weibo pages are appended to its weibolist, and
     * removeItem searches it.
     */
    public Response4GetWeiBoList weiboList = null;
    /**
     * Item ids that have already been kept, shared across filterDuplicates calls. Any later item
     * with the same id is dropped, whether it is in the timeline, the news list or later pages.
     */
    public HashMap<String, String> seenIds = new HashMap();
    /**
     * Once markFinished sets this, buildHeaderItems stops collapsing the timeline and shows every
     * entry.
     */
    public boolean finished = false;
    /**
     * Page counter stamped on each batch of new items through setArticlePageForAll, then
     * incremented once for every successful page.
     */
    public int pageIndex;

    /**
     * 数据加载结果回调接口
     */
    public interface TopicChoiceCallback {

        void onDataLoaded(HttpTagDispatch.HttpTag tag, List<ListItemHolder> list, boolean hasMore, int loadType);

        void onLoadFailed(HttpTagDispatch.HttpTag tag, int loadType);

        void onPublishCancelled();

        void showToast(int type, String message);

        int getMaxIndex();

        void updateTabInfo(int updateInterval, int tabPosition);
    }

    public TopicChoiceData(TopicChoiceCallback topicChoiceCallback, @Nullable TopicItem topicItem, Item item, String topicId, String tips) {
        this.callback = topicChoiceCallback;
        this.topicItem = topicItem;
        this.entryItem = item;
        this.topicId = topicId;
        this.tips = tips;
    }

    /**
     * @param topicId 传入话题id
     * @param isUp 为 true 时缓存类型为 1，否则为 0
     */
    public void loadTopicSelectList(String topicId, boolean isUp) {
        // An empty topic id sends no request and leaves all state untouched.
        if (TextUtils.isEmpty(topicId)) {
            return;
        }
        // 防止重复请求
        if (!this.isLoading && this.entryItem != null) {
            this.isLoading = true;
            this.hasMore = false;
            // Clears every piece of paging, merge and dedup state, so the response that comes back
            // starts from a blank slate. Resetting topicSelectList to null also lets
            // onHttpRecvResult accept one result for this load.
            this.weiboList = null;
            this.newItems.clear();
            this.pendingWeiboItems.clear();
            this.lastTopicId.id = "";
            this.lastTopicId.type = "";
            this.lastTopicId.commentid = "";
            this.topicSelectList = null;
            this.finished = false;
            this.seenIds.clear();
            // 构建话题精选列表网络请求
            CacheHttpRequest httpRequest = TopicApi.buildTopicSelectList(topicId, this.topicId, this.entryItem, this.tips);
            httpRequest.setResponseOnMain(false);
            // isUp chooses cache type 1; any other call uses cache type 0.
            if (!isUp) {
                httpRequest.setCacheType(0);
            } else {
                httpRequest.setCacheType(1);
            }
            NetworkCommandHelper.executeCommand(httpRequest, this);
        }
    }

    /**
     * Keys are unique and the first entry wins. For example, two entries with id "a", type "1" and
     * from set both map to "a", and only the first is kept. Entries with a null id or an empty
     * from are skipped.
     */
    public final void buildIdMap() {
        this.idMap.clear();
        if (this.selectIds != null && this.selectIds.length != 0) {
            int length = this.selectIds.length;

            for (int i = 0; i < length; ++i) {
                TopicSelectListId topicSelectListId = this.selectIds[i];
                if (topicSelectListId != null && topicSelectListId.id != null && !TextUtils.isEmpty(topicSelectListId.from)) {
                    String str;
                    if ("2".equals(topicSelectListId.type)) {
                        str = "cmt_" + topicSelectListId.commentid + "_" + topicSelectListId.id;
                    } else {
                        str = topicSelectListId.id;
                    }

                    if (!this.idMap.containsKey(str)) {
                        this.idMap.put(str, topicSelectListId);
                    }
                }
            }
        }

    }

    @Override
    public void onHttpRecvResult(CacheHttpRequest request, Object result, String extra) {
        HttpTagDispatch.HttpTag httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST;
        // Builds the view from this result only while topicSelectList is still null. Once a result
        // is stored, later deliveries for the same load are ignored. This path does not clear
        // isLoading and does not rebuild idMap.
        if (httpTag.equals(request.getTag())) {
            if (this.topicSelectList == null

                    && result instanceof Response4TopicSelectList) {
                this.topicSelectList = (Response4TopicSelectList) result;
                // An empty id list is reported as loaded with a null list and no more pages.
                if (CollectionUtils.isEmpty(this.topicSelectList.getIdlist())) {
                    HttpTagDispatch.HttpTag httpTag1 = HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST;
                    this.callback.onDataLoaded(httpTag1, null, false, 1);
                } else {
                    this.selectIdsAndItems = this.topicSelectList.getIdlist().get(0);

                    int loadType = 1;
                    ArrayList list = new ArrayList();
                    list.addAll(this.selectIdsAndItems.getNewslist());
                    // The cursor is computed from a copy of the news list before filterTimeline
                    // runs, so it reflects the unfiltered page.
                    this.updateLastTopicId(list);
                    this.filterTimeline();
                    this.refreshView(loadType);
                }
            }
        }
    }

    /**
     * Requests the next page using a window of up to 10 ids around lastTopicId. extraInfo is
     * passed through to the request unchanged.
     */
    public void loadMoreSelectList(String extraInfo) {
        if (!this.isLoading && this.entryItem != null) {
            this.isLoading = true;
            CacheHttpRequest httpRequest = TopicApi.buildTopicSelectListMore(TopicSelectListHelper.getIdRangeAround(10, this.selectIds, this.lastTopicId), extraInfo, this.topicId, this.entryItem, this.tips);
            httpRequest.setResponseOnMain(false);
            NetworkCommandHelper.executeCommand(httpRequest, this);
        }

    }

    /**
     * Only items in the current news list are searched. The list is copied, but the copy holds the
     * same Item references, so a matching item is updated in place. Returns whether the displayed
     * count changed.
     */
    public boolean updateCommentCount(String id, String replyId, long count) {
        boolean changed = false;
        if (this.topicSelectList != null && this.selectIdsAndItems != null) {
            ArrayList list = new ArrayList();
            list.addAll(this.selectIdsAndItems.getNewslist());
            changed = updateCommentCountIn(list, id, replyId, count);
        }

        return changed;
    }

    public void onWeiboPublished(String id, PubWeiboItemEvent event) {
        // If the event does not ask for a write-back, only onPublishCancelled is called and the
        // list is left as it is.
        if (event.shouldWriteBack()) {
            WeiboItemStore weiboItemStore = Services.get(WeiboItemStore.class);
            Item weiboStoreItem = null;
            if (weiboItemStore != null) {
                weiboStoreItem = weiboItemStore.createItem(id, event.weiboItem);
            }

            // Inserting at index 0 keeps the newest post first. A post whose id is already pending
            // is not added again. The refreshView call that follows merges the pending list into
            // the news list.
            if (!this.containsId(id, this.pendingWeiboItems)) {
                this.pendingWeiboItems.add(0, weiboStoreItem);
            }

            this.refreshView(-1);
        } else {
            this.callback.onPublishCancelled();
        }
    }

    /**
     * Removing from pendingWeiboItems alone does not set changed. The view is redrawn only when
     * the item was also found in the news list or the weibo list.
     */
    public void removeItem(String id) {
        boolean changed = false;
        Item findItem = this.findItemById(id, this.pendingWeiboItems);
        if (findItem != null) {
            this.pendingWeiboItems.remove(findItem);
        }

        if (this.selectIdsAndItems != null) {
            findItem = this.findItemById(id, this.selectIdsAndItems.getNewslist());
            if (findItem != null) {
                this.selectIdsAndItems.getNewslist().remove(findItem);
                changed = true;
            }
        }

        if (this.weiboList != null && this.weiboList.weibolist != null) {
            findItem = this.findItemById(id, this.weiboList.weibolist);
            if (findItem != null) {
                this.weiboList.weibolist.remove(findItem);
                changed = true;
            }
        }

        if (changed) {
            this.refreshView(-1);
        }

    }

    /**
     * Walks from the last item backward and stops at the first item that gives a usable id and is
     * not a related-reading placeholder. That item becomes the paging cursor.
     */
    public final void updateLastTopicId(List<Item> items) {
        if (!CollectionUtils.isEmpty(items)) {
            int i = items.size() - 1;

            while (true) {
                while (true) {
                    if (i < 0) {
                        return;
                    }

                    String commentId = null;
                    Item item = items.get(i);
                    String id = ItemStaticMethod.safeGetId(item);
                    // If the item has no id or is a comment weibo, the first comment's reply id is
                    // used as the id and its comment id is kept, which marks the cursor as type
                    // "2". Without both of those values the id becomes empty, and the walk moves
                    // to the previous item.
                    if (TextUtils.isEmpty(id) || item.isCommentWeiBo()) {
                        if (item != null && !TextUtils.isEmpty(item.getFirstComment().getCommentID()) && !TextUtils.isEmpty(item.getFirstComment().getReplyId())) {
                            id = item.getFirstComment().getReplyId();
                            commentId = item.getFirstComment().getCommentID();
                        } else {
                            id = "";
                        }
                    }

                    if (!ItemStaticMethod.isRelatedReadingPlaceHolderModule(item) && !StringUtil.isEmpty(id)) {
                        this.lastTopicId.id = id;
                        if (!TextUtils.isEmpty(commentId)) {
                            this.lastTopicId.commentid = commentId;
                            this.lastTopicId.type = "2";
                        } else {
                            this.lastTopicId.type = "1";
                        }
                        return;
                    }

                    --i;
                }
            }
        }

    }

    /**
     * Dedups the config timeline, but only when "timeline" appears in the config order and the
     * timeline is non-empty. Running before the news list is filtered means timeline ids enter
     * seenIds first, so a news item repeating a timeline item is the one removed.
     */
    public final void filterTimeline() {
        if (this.topicSelectList != null) {
            TopicSelectListConfig config = this.topicSelectList.getConfig();
            List<String> order = config.getOrder();
            int i = 0;

            while (i < order.size()) {
                if ("timeline".equals(order.get(i))) {
                    if (config.getTimeline() != null && config.getTimeline().size() > 0) {
                        filterDuplicates(config.getTimeline(), 0);
                        break;
                    }
                }
                ++i;
            }
        }
    }

    /**
     * source only labels the log lines (0 timeline, 1 first page, 2 more page, 3 and 4 weibo
     * pages). Null items are removed. Items with an empty id are kept but logged. For any other
     * item, the first id seen across calls wins.
     */
    public final void filterDuplicates(List<Item> items, int source) {
        if (items != null) {
            List arrayList = new ArrayList();
            int size = items.size();

            int i;
            Item item;
            String str;
            for (i = 0; i < size; ++i) {
                item = items.get(i);
                if (item != null) {
                    str = item.getId();
                    if (TextUtils.isEmpty(str)) {
                        LogFacade.warnMessage("TopicChoiceData", "filterItems " + source + " item id is null " + item.toString());
                    } else if (this.seenIds.containsKey(str)) {
                        arrayList.add(item);
                        LogFacade.warnMessage("TopicChoiceData", "filterItems " + source + " find itemid:" + str);
                    } else {
                        this.seenIds.put(str, "1");
                    }
                } else {
                    arrayList.add(item);
                    LogFacade.warnMessage("TopicChoiceData", "filterItems " + source + " item: null --delete");
                }
            }

            // Removal happens after the scan, so deleting items does not shift the indices the
            // loop is still reading.
            i = arrayList.size();
            if (i > 0) {
                for (int j = 0; j < i; ++j) {
                    items.remove(arrayList.get(j));
                }

                LogFacade.warnMessage("TopicChoiceData", "filterItems " + source + " item pre size:" + size + " after size:" + items.size());
            }

        }
    }

    /**
     * 刷新视图
     */
    public void refreshView(int note) {
        Response4TopicSelectList response4TopicSelectList = this.topicSelectList;
        if (response4TopicSelectList != null) {
            ArrayList new_list = new ArrayList();
            // More pages exist while the helper returns a non-empty id range around the cursor.
            boolean has_more = !TextUtils.isEmpty(TopicSelectListHelper.getIdRangeAround(10, this.selectIds, this.lastTopicId));
            List<ListItemHolder> list = new ArrayList<>();
            TopicSelectListConfig config = this.topicSelectList.getConfig();
            List<String> order = config.getOrder();
            boolean b_timeline = false;

            for (int i = 0; i < order.size(); ++i) {
                String str = order.get(i);
                if ("timeline".equals(str)) {
                    if (config.getTimeline() == null
                            || config.getTimeline().size() <= 0) {
                        continue;
                    }

                    this.buildHeaderItems(list, config.getTimeline());
                    b_timeline = true;
                } else if ("desc".equals(str)
                        && !TextUtils.isEmpty(config.getDesc())) {
                    list.add(new TitleDataHolder(config.getDesc()));
                    b_timeline = true;
                }
            }

            // Merging before the news list is copied means new and pending items appear in this
            // rendering.
            this.mergePendingItems();
            List list2 = new ArrayList();
            if (this.selectIdsAndItems != null) {
                list2.addAll(this.selectIdsAndItems.getNewslist());
            }


            list.addAll(this.buildViewModels(list2, false, has_more));
            list.addAll(this.buildViewModels(new_list, false, has_more));

            if (list.size() > 0 && b_timeline) {
                list.add(0, new SizedListItem(AppUtil.getGlobalApplication().getResources()
                        .getDimensionPixelOffset(ResourceIds.sectionSpacing)));
            }

            this.callback.onDataLoaded(HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST, list, has_more, note);
        } else {

            callback.onLoadFailed(HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST, note);
        }

    }

    public void markFinished() {
        this.finished = true;
    }

    /**
     * position is the item's index within the list that buildViewModels is currently walking, so
     * positions restart at 0 on every call.
     */
    public ListItemHolder createViewModel(Item item, int position) {
        ListItemHolder weiboHolder = ItemHolderFactory.createHolder(item);
        weiboHolder.setPosition(position);
        return weiboHolder;
    }

    /**
     * Must run before selectIdsAndItems is replaced, because getNewsList still returns the old
     * list and new items are counted against it. A UGC topic on first load gets a fixed tip. Any
     * later load gets the formatted recommendation wording with the new-item count. A non-UGC
     * first load shows no tip.
     */
    public final void showUpdateTip(TopicSelectIdsAndItems topicSelectIdsAndItems) {
        TopicItem topicItem = this.topicItem;
        boolean isUgc = topicItem != null ? topicItem.isUgc() : false;
        if (isUgc && this.firstLoad) {
            this.showTip("\u5df2\u66f4\u65b0\u81f3\u6700\u65b0");
        } else if (!this.firstLoad) {

            this.showTip(TopicUtils.formatWording(this.topicSelectList.getRecommWording(), ListItemUtils.countNewItems(this.getNewsList(), topicSelectIdsAndItems.getNewslist())));
        }
    }

    public final void showTip(String tip) {
        // An empty tip falls back to the news mark message from remote config.
        if (StringUtil.isEmpty(tip)) {
            tip = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsMarkMsg();
        }
        this.callback.showToast(0, tip);
    }

    /**
     * Stops at the first matching item. When replyId is non-empty, only comment-data items with
     * that reply id are matched, and id is ignored. Otherwise an item matches on its id or its
     * comment id. For example, a count of 5 against an old "3" returns true and stores 5, while an
     * old "5" stores 5 and returns false.
     */
    public static boolean updateCommentCountIn(List<Item> items, String id, String replyId, long count) {
        boolean changed = false;
        if (items != null && id != null) {
            Iterator iterator = items.iterator();

            while (true) {
                while (true) {
                    Item item;
                    do {
                        if (!iterator.hasNext()) {
                            return changed;
                        }

                        item = (Item) iterator.next();
                    } while (item == null);

                    boolean idMatches = id.equals(item.getId());
                    boolean commentIdMatches = id.equals(item.getCommentid());
                    if (!TextUtils.isEmpty(replyId)) {
                        if (item.isCommentDataType() && replyId.equals(item.getCommentData().getReplyId())) {
                            String newReplyNum = String.valueOf(count);
                            String oldReplyNum = item.getCommentData().getReply_num();
                            if (!TextUtils.isEmpty(newReplyNum) && !newReplyNum.equals(oldReplyNum)) {
                                changed = true;
                            }

                            item.getCommentData().setReply_num(newReplyNum);
                            return changed;
                        }
                    } else if (idMatches || commentIdMatches) {
                        String newCommentNum = String.valueOf(count);
                        String oldCommentNum = item.getCommentNum();
                        if (!TextUtils.isEmpty(newCommentNum) && !newCommentNum.equals(oldCommentNum)) {
                            changed = true;
                        }

                        item.setCommentNum(count);
                        return changed;
                    }
                }
            }
        }

        return changed;
    }

    /**
     * Adds a synthetic "latest progress" header item, then timeline rows, then a placeholder and a
     * spacer. Unless finished is set, the second row is marked collapsed when more entries follow
     * it, and the loop stops there. For example, 4 entries give rows 0 and 1, with row 1
     * collapsed, while 2 entries show both rows uncollapsed.
     */
    public final void buildHeaderItems(List<ListItemHolder> holders, List<Item> timeline) {
        TopicNewsItemHolder topicNewsItemHolder;
        int i = 0;
        int size = timeline.size();
        Item header = new Item();
        header.setTitle("最新进展");
        header.setArticletype("201");
        header.setModuleItemType(18);
        topicNewsItemHolder = new TopicNewsItemHolder(header);
        holders.add(topicNewsItemHolder);
        int j = 0;
        boolean collapsed = false;

        while (true) {
            if (j < size) {
                Item item = timeline.get(j);
                if (item != null) {
                    item.setUseTopicTitle(true);
                }

                // i counts the timeline rows added so far, so i == 1 means the second row.
                if (i == 1 && !this.finished) {
                    collapsed = j < size - 1;
                } else {
                    collapsed = false;
                }

                ItemDataHolder itemHolder = new ItemDataHolder(item, collapsed);
                holders.add(itemHolder);
                ++i;
                if (!collapsed) {
                    ++j;
                    continue;
                }
            }

            PlaceholderDataHolder placeholder = new PlaceholderDataHolder();
            holders.add(placeholder);
            holders.add(new SizedListItem(AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.sectionSpacing)));
            return;
        }
    }

    /**
     * Looks each item up in idMap by its plain id and copies a non-empty from onto it. Items with
     * no map entry keep their own from.
     */
    public final void applyFrom(List<Item> items) {
        Iterator iterator = items.iterator();

        while (true) {
            Item item;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                item = (Item) iterator.next();
            } while (item == null || !this.idMap.containsKey(item.getId()));

            TopicSelectListId topicSelectListId = this.idMap.get(item.getId());
            if (topicSelectListId != null && !TextUtils.isEmpty(topicSelectListId.from)) {
                item.setFrom(topicSelectListId.from);
            }
        }
    }

    /**
     * Items first pass through TopicUtils.filterItems. Null items are skipped, and every remaining
     * item is switched to use the topic title before its holder is built.
     */
    public final List<ListItemHolder> buildViewModels(List<Item> items, boolean isMore, boolean hasMore) {
        List<Item> itemList = TopicUtils.filterItems(items);
        List<ListItemHolder> list1 = new ArrayList<>();
        if (itemList != null && itemList.size() != 0) {
            for (int i = 0; i < itemList.size(); ++i) {
                Item item = itemList.get(i);
                if (item != null) {
                    item.setUseTopicTitle(true);
                    ListItemHolder holder = this.createViewModel(item, i);
                    list1.add(holder);
                }
            }
        }

        return list1;
    }

    /**
     * Does nothing until selectIdsAndItems is set. New and pending items are inserted at the same spot,
     * just before the callback's max index, clamped to 0 and to the list size taken before any
     * insert. Walking each list backwards means the last insert lands first in that spot, so the
     * original order is kept. An item that is already present (by equals) is replaced in place
     * instead.
     */
    public final void mergePendingItems() {
        if (this.selectIdsAndItems == null) {
            return;
        }
        // With no callback the insert spot is 0, the top of the list.
        int maxIndex = this.callback != null ? this.callback.getMaxIndex() - 1 : 0;
        int limit = Math.max(maxIndex, 0);
        int i = this.newItems.size();
        int newsSize = this.selectIdsAndItems.getNewslist().size();

        Item item;
        for (item = null; --i >= 0; item = null) {
            item = this.newItems.get(i);
            int index = this.selectIdsAndItems.getNewslist().indexOf(item);
            if (index < 0) {
                this.selectIdsAndItems.getNewslist().add(Math.min(limit, newsSize), item);
            } else {
                this.selectIdsAndItems.getNewslist().set(index, item);
            }
        }

        this.newItems.clear();

        for (i = this.pendingWeiboItems.size() - 1; i >= 0; item = null) {
            item = this.pendingWeiboItems.get(i);
            maxIndex = this.selectIdsAndItems.getNewslist().indexOf(item);
            if (maxIndex < 0) {
                this.selectIdsAndItems.getNewslist().add(Math.min(limit, newsSize), item);
            } else {
                this.selectIdsAndItems.getNewslist().set(maxIndex, item);
            }

            --i;
        }

        this.pendingWeiboItems.clear();
    }

    /**
     * Returns the last item's timestamp, or "" for a null or empty list or a null last item.
     */
    public final String getLastTimestamp(List<Item> items) {
        if (items == null || items.size() == 0) {
            return "";
        } else {
            Item lastItem = items.get(items.size() - 1);
            return lastItem != null ? lastItem.getTimestamp() : "";
        }
    }

    /**
     * Compares by id string, not by equals. Null items and items with a null id never match.
     */
    public boolean containsId(String id, List<Item> items) {
        if (items != null) {
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Item item = (Item) iterator.next();
                if (item != null && item.getId() != null && item.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty id always returns null without searching. Otherwise the first item whose id matches
     * is returned.
     */
    public Item findItemById(String id, List<Item> items) {
        if (items != null && !TextUtils.isEmpty(id)) {
            for (Item item : items) {
                if (item != null && item.getId() != null && item.getId().equals(id)) {
                    return item;
                }
            }
        }

        return null;
    }

    public List<Item> getNewsList() {
        return this.selectIdsAndItems != null ? this.selectIdsAndItems.getNewslist() : null;
    }

    /**
     * Does nothing while bucketId is empty. Otherwise every non-null item gets the same bucket id.
     */
    public final void setBucketId(List<Item> items) {
        if (StringUtil.isEmpty(this.bucketId)) {
            return;
        }

        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Item item = (Item) iterator.next();
            if (item != null) {
                item.setBucketId(this.bucketId);
            }
        }

    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode httpCode, String message) {
        // isLoading is cleared for any tag, so a failed request never blocks the next load. The
        // first page reports failure with load type 1, and every other page reports it with 3.
        this.isLoading = false;
        HttpTagDispatch.HttpTag httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST;
        if (httpTag.equals(request.getTag())) {
            this.callback.onLoadFailed(httpTag, 1);
        }

        httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST_MORE;
        if (httpTag.equals(request.getTag())) {
            this.callback.onLoadFailed(httpTag, 3);
        }

        httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST;
        if (httpTag.equals(request.getTag())) {
            this.callback.onLoadFailed(httpTag, 3);
        } else {
            httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE;
            if (httpTag.equals(request.getTag())) {
                this.callback.onLoadFailed(httpTag, 3);
            }
        }

    }

    /**
     * Hands the page's ids and items to the weibo list controller. The controller is obtained
     * through Services.callMayNull, so it is only called when one is registered.
     */
    public static void dispatchWeiboList(Response4GetWeiBoList response4GetWeiBoList, WeiboListController weiboListController) {
        weiboListController.refreshItems(response4GetWeiBoList.ids, response4GetWeiBoList.weibolist);
    }

    public static void dispatchWeiboListMore(Response4GetWeiBoList response4GetWeiBoList, WeiboListController weiboListController) {
        weiboListController.refreshItems(response4GetWeiBoList.ids, response4GetWeiBoList.weibolist);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        // Cleared first so that every branch below, including the failure branches, leaves loading
        // unlocked.
        this.isLoading = false;
        HttpTagDispatch.HttpTag httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST;
        boolean hasMoreItems;
        if (httpTag.equals(request.getTag())) {
            if (result != null && result instanceof Response4TopicSelectList) {
                Response4TopicSelectList topicSelectList = (Response4TopicSelectList) result;
                // A response that fails isDataRight is reported as a failure and does not replace
                // the stored list.
                if (topicSelectList.isDataRight()) {
                    this.topicSelectList = topicSelectList;
                    if (CollectionUtils.isEmpty(this.topicSelectList.getIdlist())) {

                        this.callback.onDataLoaded(httpTag, null, false, 1);
                    } else {
                        TopicSelectIdsAndItems idsAndItems = this.topicSelectList.getIdlist().get(0);
                        // Called before the assignment on the next line so the tip can compare the
                        // new page with the old news list.
                        this.showUpdateTip(idsAndItems);
                        this.selectIdsAndItems = idsAndItems;
                        TopicChoiceCallback callback = this.callback;
                        Response4TopicSelectList response4TopicSelectList = this.topicSelectList;
                        callback.updateTabInfo(response4TopicSelectList.updateInterval, response4TopicSelectList.topicTabPos);

                        // idMap is rebuilt and bucketId is read before the tagging calls below,
                        // because setBucketId and applyFrom depend on them.
                        this.selectIds = this.selectIdsAndItems.getIds();
                        this.buildIdMap();
                        ArrayList list = new ArrayList();
                        this.bucketId = topicSelectList.bucketid;
                        ListItemUtils.processWeiboDividers(this.selectIdsAndItems.getNewslist(), true);
                        this.setBucketId(this.selectIdsAndItems.getNewslist());
                        this.applyFrom(this.selectIdsAndItems.getNewslist());
                        ListContextInfoBinder.setArticlePageForAll(this.pageIndex, this.selectIdsAndItems.getNewslist());
                        ListItemUtils.bindContextInfoForNewData(this.selectIdsAndItems.getNewslist(), false);
                        // The page counter moves after this page's items have been stamped, so the
                        // next page gets the next index.
                        ++this.pageIndex;
                        list.addAll(this.selectIdsAndItems.getNewslist());
                        this.updateLastTopicId(list);
                        // Clearing here undoes any dedup done by an earlier onHttpRecvResult
                        // delivery, so this response is filtered afresh, timeline first.
                        this.seenIds.clear();
                        this.filterTimeline();
                        this.filterDuplicates(this.selectIdsAndItems.getNewslist(), 1);
                        this.refreshView(1);
                        // Cleared only after refreshView, so any tip shown during this response
                        // still treats it as the first load.
                        this.firstLoad = false;
                    }
                } else {

                    this.callback.onLoadFailed(httpTag, 1);
                }
            } else {

                this.callback.onLoadFailed(httpTag, 1);
            }
        } else {
            httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_SELECT_LIST_MORE;
            if (httpTag.equals(request.getTag())) {
                TopicSelectListMore more = (TopicSelectListMore) result;
                // Only ret "0" is accepted. The cursor is moved to the new page before dedup, and
                // the items are tagged and then appended to the stored news list. Only the new
                // holders are sent to the callback, with load type 3.
                if (more != null && "0".equals(more.getRet())) {
                    List moreItems = new ArrayList();
                    ListItemUtils.processWeiboDividers(more.getNewslist(), true);
                    this.updateLastTopicId(more.getNewslist());
                    this.filterDuplicates(more.getNewslist(), 2);
                    ListContextInfoBinder.setArticlePageForAll(this.pageIndex, more.getNewslist());
                    ListItemUtils.bindContextInfoForNewData(more.getNewslist(), false);
                    ++this.pageIndex;
                    moreItems.addAll(more.getNewslist());
                    // More pages need both a non-empty id range after the new cursor and at least
                    // one item left after dedup.
                    hasMoreItems = !TextUtils.isEmpty(TopicSelectListHelper.getIdRangeAround(10, this.selectIds, this.lastTopicId)) && !CollectionUtils.isEmpty(moreItems);
                    this.setBucketId(moreItems);
                    this.applyFrom(moreItems);
                    if (this.selectIdsAndItems != null) {
                        this.selectIdsAndItems.getNewslist().addAll(moreItems);
                    }

                    this.callback.onDataLoaded(httpTag, this.buildViewModels(moreItems, true, hasMoreItems), hasMoreItems, 3);
                } else {

                    this.callback.onLoadFailed(httpTag, 3);
                }
            } else {
                httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST;
                if (httpTag.equals(request.getTag())) {
                    if (result != null && result instanceof Response4GetWeiBoList) {
                        Response4GetWeiBoList weiBoList = (Response4GetWeiBoList) result;
                        if ("0".equals(weiBoList.ret)) {
                            this.weiboList = weiBoList;
                            // A missing list is replaced with an empty one, so later pages can
                            // append to weiboList.weibolist.
                            if (weiBoList.weibolist == null) {
                                weiBoList.weibolist = new ArrayList();
                            }

                            this.bucketId = this.weiboList.bucketid;
                            // Any next value other than "0" means more weibo pages remain.
                            this.hasMore = !"0".equals(weiBoList.next);
                            this.filterDuplicates(weiBoList.weibolist, 3);
                            ListContextInfoBinder.setArticlePageForAll(this.pageIndex, weiBoList.weibolist);
                            ListItemUtils.bindContextInfoForNewData(weiBoList.weibolist, false);
                            ++this.pageIndex;
                            this.callback.onDataLoaded(httpTag, this.buildViewModels(weiBoList.weibolist, false, this.hasMore), this.hasMore, 3);
                            this.getLastTimestamp(weiBoList.weibolist);
                            Services.callMayNull(WeiboListController.class, (listController) -> {
                                dispatchWeiboList(weiBoList, listController);
                            });
                        } else {
                            this.callback.onLoadFailed(httpTag, 3);
                        }
                    } else {
                        this.callback.onLoadFailed(httpTag, 3);
                    }
                } else {
                    httpTag = HttpTagDispatch.HttpTag.GET_TOPIC_WEIBO_LIST_MORE;
                    if (httpTag.equals(request.getTag())) {
                        Response4GetWeiBoList moreWeiboList = (Response4GetWeiBoList) result;
                        if ("0".equals(moreWeiboList.ret)) {
                            this.hasMore = !"0".equals(moreWeiboList.next);
                            this.filterDuplicates(moreWeiboList.weibolist, 4);
                            ListContextInfoBinder.setArticlePageForAll(this.pageIndex, moreWeiboList.weibolist);
                            ListItemUtils.bindContextInfoForNewData(moreWeiboList.weibolist, false);
                            ++this.pageIndex;
                            // Appends to the stored weibo list, so the first weibo page must have
                            // been received before this one.
                            this.weiboList.weibolist.addAll(moreWeiboList.weibolist);
                            this.callback.onDataLoaded(httpTag, this.buildViewModels(moreWeiboList.weibolist, false, this.hasMore), this.hasMore, 3);
                            this.getLastTimestamp(moreWeiboList.weibolist);
                            Services.callMayNull(WeiboListController.class, (listController) -> {
                                dispatchWeiboListMore(moreWeiboList, listController);
                            });
                        } else {

                            this.callback.onLoadFailed(httpTag, 3);
                        }
                    }
                }
            }
        }
    }

    public void release() {
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {
        // Only unlocks loading. No callback is made, so the host receives neither data nor a
        // failure.
        this.isLoading = false;
    }
}
