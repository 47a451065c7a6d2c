/*
 * Fetches a topic's article list over HTTP and turns the responses into list holders for the
 * callback held in the inherited view field. A first-page request (loadMore) replaces the cached
 * items and records the bucket id, select-list config, topic ids and paging cursor, then calls
 * refresh to rebuild the whole list. A next-page request (onItemClick) appends items and sends
 * only the new holders. lastNewsId and topicIds together decide whether another page exists, and
 * pageIndex stamps each batch. Each method first offers the call to a patch redirector and, when
 * one is registered, skips its own body.
 */
package com.tencent.news.topic.topic.article;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.TopicApi;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.framework.list.model.SizedListItem;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.topic.Response4TopicNewsIndex;
import com.tencent.news.model.pojo.topic.TopicSelectListId;
import com.tencent.news.model.pojo.topic.TopicNewsMore;
import com.tencent.news.model.pojo.topic.TopicSelectListConfig;
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ItemDataHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.PlaceholderDataHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.TitleDataHolder;
import com.tencent.news.topic.topic.choice.adapter.dataholder.TopicNewsItemHolder;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.cp.util.ArrayJoinUtil;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.res.ResourceIds;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.news.http.NetworkCommandHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses view, channelId and the page type constants from TopicArticlePresenter, and receives the
 * results of its own requests as the HttpRecvListener.
 */
public class TopicArticleListModel extends TopicArticlePresenter implements HttpRecvListener {
    /**
     * Bucket id from the last first-page response; setBucketIds copies it onto each item of every
     * later batch, and does nothing while it is empty.
     */
    public String bucketId;
    /**
     * True until the first successful first-page response; only reloads after that show the
     * recommendation wording.
     */
    public boolean firstPage;
    /**
     * Id of the last usable item received, joined with the topic ids to build the next-page key;
     * reset to empty before each first-page request.
     */
    public String lastNewsId;
    /**
     * All items loaded so far: replaced on each first-page response and appended to on each
     * next-page response; refresh rebuilds the whole list from it.
     */
    public List<Item> newsItems;
    /**
     * Set from each first-page response; when true, refresh reports no further pages.
     */
    public boolean newStyle;
    /**
     * Count of successful pages, stamped on each batch before it grows by one, so the first batch
     * received gets 0.
     */
    public int pageIndex;
    public TopicSelectListConfig selectListConfig;
    /**
     * Ids returned with the first page; converted to strings for the next-page key.
     */
    public TopicSelectListId[] topicIds;
    /**
     * When false, the timeline shows at most its first two entries with the second flagged (see
     * addFactProgressTimeline); cleared before each first-page request and set by onDestroy.
     */
    public boolean timelineExpanded;

    public TopicArticleListModel() {
        // If a redirector is registered for this method, the call is passed to it and the body
        // below is skipped; every method here starts this way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lastNewsId = "";
        this.timelineExpanded = false;
        this.firstPage = true;
        this.newsItems = new ArrayList();
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cacheHttpRequest, httpCode, str);
            return;
        }
        // Errors are routed by request tag; a failure of a request with any other tag is ignored.
        if (HttpTagDispatch.HttpTag.GET_TOPIC_NEWS.equals(cacheHttpRequest.getTag())) {
            this.view.onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
        }
        if (HttpTagDispatch.HttpTag.GET_TOPIC_NEWS_MORE.equals(cacheHttpRequest.getTag())) {
            this.view.onError(TopicArticlePresenter.MORE_PAGE_TYPE);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cacheHttpRequest, obj);
            return;
        }
        if (HttpTagDispatch.HttpTag.GET_TOPIC_NEWS.equals(cacheHttpRequest.getTag())) {
            // A first-page result must be a Response4TopicNewsIndex whose ret is "0"; any other
            // object, or null, reports a first-page error.
            if (obj != null && (obj instanceof Response4TopicNewsIndex)) {
                Response4TopicNewsIndex response4TopicNewsIndex = (Response4TopicNewsIndex) obj;
                if (!"0".equals(response4TopicNewsIndex.getRet())) {
                    this.view.onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
                    return;
                }
                this.bucketId = response4TopicNewsIndex.bucketid;
                this.selectListConfig = response4TopicNewsIndex.getConfig();
                this.topicIds = response4TopicNewsIndex.getIds();
                ArrayList arrayList = new ArrayList();
                boolean isNewStyle = response4TopicNewsIndex.isNewStyle();
                this.newStyle = isNewStyle;
                // New-style responses carry a list, old-style ones an array; a null old-style
                // array leaves the page empty.
                if (isNewStyle) {
                    arrayList.addAll(response4TopicNewsIndex.getNewsListNewStyle());
                } else if (response4TopicNewsIndex.getNewsListOldStyle() != null) {
                    arrayList.addAll(Arrays.asList(response4TopicNewsIndex.getNewsListOldStyle()));
                }
                // The cursor is taken from the raw list before the fact-progress module is
                // attached.
                updateLastNewsId(arrayList);
                // Returns a copy of the list in which fact-progress placeholder items carry the
                // module.
                List<Item> attachFactProgressModule = attachFactProgressModule(arrayList, response4TopicNewsIndex.getFactProgressModule());
                setBucketIds(attachFactProgressModule);
                ListContextInfoBinder.setArticlePageForAll(this.pageIndex, attachFactProgressModule);
                ListItemUtils.bindContextInfoForNewData(attachFactProgressModule, false);
                // The page index is stamped on the items before it is incremented.
                this.pageIndex++;
                // New items are counted against newsItems before it is cleared below, so the
                // wording compares this reload with the previous one; skipped on the very first
                // load.
                if (!this.firstPage) {
                    showRecommendMessage(TopicUtils.formatWording(response4TopicNewsIndex.getRecommWording(), ListItemUtils.countNewItems(this.newsItems, attachFactProgressModule)));
                }
                this.newsItems.clear();
                this.newsItems.addAll(attachFactProgressModule);
                this.view.onChannelsLoaded(response4TopicNewsIndex.getChannelList());
                // Rebuilds all holders, header and timeline included, from the state just stored;
                // firstPage is cleared only afterwards.
                refresh();
                this.firstPage = false;
                return;
            }
            this.view.onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
        } else if (HttpTagDispatch.HttpTag.GET_TOPIC_NEWS_MORE.equals(cacheHttpRequest.getTag())) {
            // Cast without a type check; a null result or a ret other than "0" reports a next-page
            // error.
            TopicNewsMore topicNewsMore = (TopicNewsMore) obj;
            if (topicNewsMore != null && "0".equals(topicNewsMore.getRet())) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(Arrays.asList(topicNewsMore.getNewslist()));
                updateLastNewsId(arrayList2);
                setBucketIds(arrayList2);
                ListContextInfoBinder.setArticlePageForAll(this.pageIndex, arrayList2);
                ListItemUtils.bindContextInfoForNewData(arrayList2, false);
                this.pageIndex++;
                this.newsItems.addAll(arrayList2);
                // Only the holders for the new batch are sent; more pages are reported while
                // joinAfter over the topic ids and the updated lastNewsId gives a non-empty key.
                this.view.onDataLoaded(TopicArticlePresenter.MORE_PAGE_TYPE, toDataHolders(arrayList2), !TextUtils.isEmpty(ArrayJoinUtil.joinAfter(10, topicIdsToStrings(this.topicIds), this.lastNewsId)));
                return;
            }
            this.view.onError(TopicArticlePresenter.MORE_PAGE_TYPE);
        }
    }

    /**
     * Delivers the wording through the callback's code-plus-message error path with code 0,
     * falling back to the remotely configured mark message when the wording is empty.
     */
    public final void showRecommendMessage(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        if (StringUtil.isEmpty(str)) {
            str = RemoteConfigHelper.getInstance().getRemoteConfig().getNewsMarkMsg();
        }
        this.view.onError(0, str);
    }

    /**
     * Maps each topic id entry to its id string in the same order; returns null for a null or
     * empty array.
     */
    public final String[] topicIdsToStrings(TopicSelectListId[] topicIdArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 5);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 5, this, topicIdArr);
        }
        if (topicIdArr != null && topicIdArr.length != 0) {
            String[] ids = new String[topicIdArr.length];
            for (int i = 0; i < topicIdArr.length; i++) {
                ids[i] = topicIdArr[i].getId();
            }
            return ids;
        }
        return null;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, cacheHttpRequest);
        }
    }

    /**
     * Builds the full holder list from cached state without a network call: an optional title from
     * the config description, an optional timeline, then the items, with a spacer on top when
     * either header part was added.
     */
    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        ArrayList arrayList = new ArrayList();
        TopicSelectListConfig topicSelectListConfig = this.selectListConfig;
        boolean z = false;
        boolean z2 = false;
        if (topicSelectListConfig != null) {
            if (!TextUtils.isEmpty(topicSelectListConfig.getDesc())) {
                arrayList.add(new TitleDataHolder(this.selectListConfig.getDesc()));
                z2 = true;
            }
            if (this.selectListConfig.getTimeline() != null && this.selectListConfig.getTimeline().size() > 0) {
                addFactProgressTimeline(arrayList, this.selectListConfig.getTimeline());
                z2 = true;
            }
        }
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(this.newsItems);
        int size = arrayList2.size();
        if (size > 0) {
            // Fully loaded fact-progress modules get their items beyond the initial display count inserted
            for (int i = size - 1; i >= 0; i--) {
                // Walking backwards means an insertion only shifts indices already visited. For
                // example, a module item at index 3 whose module list holds 5 items with initial
                // display count 2 gets module items 2, 3 and 4 inserted at indices 4 to 6.
                BaseItem item = (Item) arrayList2.get(i);
                if (!(item == null || item.getNewsModule() == null || item.getNewsModule().getNewslist() == null || item.getNewsModule().getFactProgressItem() == null || !item.getNewsModule().getFactProgressItem().isHasLoadFullData())) {
                    NewsModule newsModule = item.getNewsModule();
                    List<Item> newslist = newsModule.getNewslist();
                    if (newslist != null) {
                        ArrayList arrayList3 = new ArrayList();
                        for (int initialDisplayCount = newsModule.getFactProgressItem().getInitialDisplayCount(); initialDisplayCount < newslist.size(); initialDisplayCount++) {
                            Item item2 = newslist.get(initialDisplayCount);
                            arrayList3.add(newslist.get(initialDisplayCount));
                        }
                        if (arrayList3.size() > 0) {
                            arrayList2.addAll(i + 1, arrayList3);
                        }
                    }
                }
            }
        }
        arrayList.addAll(toDataHolders(arrayList2));
        // z2 is set only when a title or timeline was added, so the spacer goes above them at
        // index 0.
        if (arrayList.size() > 0 && z2) {
            arrayList.add(0, new SizedListItem(AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.listSectionSpacing)));
        }
        // New-style lists never report more pages; old-style ones do while a next-page key can be
        // built.
        if (!this.newStyle && !TextUtils.isEmpty(ArrayJoinUtil.joinAfter(10, topicIdsToStrings(this.topicIds), this.lastNewsId))) {
            z = true;
        }
        this.view.onDataLoaded(FIRST_PAGE_TYPE, arrayList, z);
    }

    /**
     * Requests the first page through TopicApi.buildTopicNews; an empty key sends nothing. The
     * cursor, config and timeline flag are cleared before the request, so the response starts from
     * scratch with the timeline collapsed.
     */
    @Override
    public void loadMore(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, item);
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.lastNewsId = "";
        this.selectListConfig = null;
        this.timelineExpanded = false;
        CacheHttpRequest buildTopicNews = TopicApi.buildTopicNews(str, this.channelId, item);
        buildTopicNews.setResponseOnMain(false);
        ListContextInfoBinder.putPageType(buildTopicNews, "second_timeline");
        NetworkCommandHelper.executeCommand(buildTopicNews, this);
    }

    /**
     * Requests the next page keyed by joinAfter over the topic ids and lastNewsId; when that key
     * is empty no request is sent, which stops further loading at the end of the list.
     */
    @Override
    public void onItemClick(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, item);
            return;
        }
        String joinAfter = ArrayJoinUtil.joinAfter(10, topicIdsToStrings(this.topicIds), this.lastNewsId);
        if (TextUtils.isEmpty(joinAfter)) {
            return;
        }
        CacheHttpRequest buildTopicNewsMore = TopicApi.buildTopicNewsMore(joinAfter, str, this.channelId, item);
        buildTopicNewsMore.setResponseOnMain(false);
        ListContextInfoBinder.putPageType(buildTopicNewsMore, "second_timeline");
        NetworkCommandHelper.executeCommand(buildTopicNewsMore, this);
    }

    /**
     * Delegates to loadMore, so it too starts a first-page request.
     */
    @Override
    public void onItemExpose(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str, item);
            return;
        }
        loadMore(str, item);
    }

    /**
     * Only sets timelineExpanded, so a later refresh would list every timeline entry.
     */
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        this.timelineExpanded = true;
    }

    /**
     * Appends a header item with a fixed title, then the timeline entries, a placeholder holder
     * and a spacer. While collapsed, the loop stops after the second entry, flagged, unless that
     * entry is the last: with 4 entries only entries 0 and 1 are added and 1 is flagged; with 2
     * entries both are added unflagged; when expanded, all entries are added unflagged.
     */
    public final void addFactProgressTimeline(List<ListItemHolder> list, List<Item> list2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, list, list2);
            return;
        }
        int size = list2.size();
        Item item = new Item();
        item.setTitle("最新进展");
        item.setArticletype("201");
        item.setModuleItemType(18);
        list.add(new TopicNewsItemHolder(item));
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            Item item2 = list2.get(i2);
            boolean z2 = true;
            // i counts added entries and always equals i2 here.
            if (i != 1 || this.timelineExpanded || i2 >= size - 1) {
                z2 = false;
            }
            list.add(new ItemDataHolder(item2, z2));
            i++;
            if (z2) {
                break;
            }
        }
        list.add(new PlaceholderDataHolder());
        list.add(new SizedListItem(AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.listSectionSpacing)));
    }

    /**
     * Null items are skipped, and an empty bucketId leaves the items untouched.
     */
    public final void setBucketIds(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, list);
            return;
        }
        if (StringUtil.isEmpty(this.bucketId)) {
            return;
        }
        for (Item item : list) {
            if (item != null) {
                item.setBucketId(this.bucketId);
            }
        }
    }

    /**
     * Filters the items through TopicUtils.filterItems, then creates one holder per non-null
     * survivor via ItemHolderFactory; a null or empty filter result gives a new empty list.
     */
    public List<ListItemHolder> toDataHolders(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 13);
        if (redirector != null) {
            return (List) redirector.redirect((short) 13, this, list);
        }
        List<Item> filterDisplayItems = TopicUtils.filterItems(list);
        ArrayList arrayList = new ArrayList();
        if (filterDisplayItems == null || filterDisplayItems.size() == 0) {
            return arrayList;
        }
        int i = 0;
        while (i < filterDisplayItems.size()) {
            Item item = filterDisplayItems.get(i);
            if (item != null) {
                arrayList.add(ItemHolderFactory.createHolder(item));
            }
            i++;
        }
        return arrayList;
    }

    /**
     * Copies the list in order, attaching the module to each fact-progress placeholder item only
     * if the module has a non-empty news list and a fact-progress item; a null list returns null.
     */
    public final List<Item> attachFactProgressModule(List<Item> list, NewsModule newsModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this, list, newsModule);
        }
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Item item : list) {
            if (item.isFactProgressModulePlaceholderItem() && newsModule != null && newsModule.getNewslist() != null && newsModule.getNewslist().size() > 0 && newsModule.getFactProgressItem() != null) {
                item.setNewsModule(newsModule);
            }
            arrayList.add(item);
        }
        return arrayList;
    }

    /**
     * Scans from the end for the last item with a non-empty id that is not a related-reading
     * placeholder and stores its id; an empty list, or one with no such item, leaves lastNewsId
     * unchanged.
     */
    public final void updateLastNewsId(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8844, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, list);
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (int size = list.size() - 1; size >= 0; size--) {
            Item item = list.get(size);
            String safeGetId = ItemStaticMethod.safeGetId(item);
            if (!ItemStaticMethod.isRelatedReadingPlaceHolderModule(item) && !StringUtil.isEmpty(safeGetId)) {
                this.lastNewsId = safeGetId;
                return;
            }
        }
    }
}
