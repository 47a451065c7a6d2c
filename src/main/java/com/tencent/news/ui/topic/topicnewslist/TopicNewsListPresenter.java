/*
 * Loads a paginated topic news list over the network and turns it into list holders for the view.
 * The three entry overrides each pick a request flag. The two that start over first clear the
 * items, the cursor and hasMore, while "load_more" keeps the cursor so the server continues from
 * it. requestTopicNews tags the request with the flag, parses the JSON with Gson and, in the
 * callback, updates the shared page, hasMore, offsetInfo and items state before notifying the
 * view. Full-list deliveries rebuild holders from every accumulated item, whereas a "load_more"
 * response delivers only its new batch.
 */
package com.tencent.news.ui.topic.topicnewslist;

import android.text.TextUtils;

import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.article.TopicArticlePresenter;
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory;
import com.tencent.news.topic.topic.topicnewslist.Response4TopicNewsList;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ExtraTaggable;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class TopicNewsListPresenter extends TopicArticlePresenter {
    /**
     * Latest hasMore value from the server; it is reset to true whenever a fresh load begins and
     * is passed to the view with each delivery.
     */
    public boolean hasMore = true;
    /**
     * Server-supplied paging cursor, sent as the offsetInfo URL parameter; the empty string asks
     * for the list from its start.
     */
    public String offsetInfo = "";
    /**
     * Counts successful responses. Each batch is stamped with the current value before it is
     * incremented, so the first response marks its items page 0 and leaves page at 1. No shown
     * code resets it.
     */
    public int page;
    /**
     * Every item received since the last reset, in arrival order; it is the source for full-list
     * rebuilds.
     */
    public List<Item> items = new ArrayList();

    @Override
    public void loadMore(String channelId, Item topicItem) {
        this.hasMore = true;
        this.offsetInfo = "";
        this.items.clear();
        requestTopicNews(channelId, topicItem, "load");
    }

    @Override
    public void onItemExpose(String channelId, Item topicItem) {
        this.hasMore = true;
        this.offsetInfo = "";
        this.items.clear();
        requestTopicNews(channelId, topicItem, "pull_down");
    }

    @Override
    public void onItemClick(String channelId, Item topicItem) {
        requestTopicNews(channelId, topicItem, "load_more");
    }

    // The request flag ("load", "pull_down" or "load_more") is carried as an extra tag and read back in the callbacks
    public final void requestTopicNews(String channelId, Item topicItem, final String requestFlag) {
        // The channelId parameter is sent as tpid, while the request itself is created with the
        // presenter's own channelId field; tabId reuses the channel name.
        TNRequestBuilder builder = NewsListRequestFactory.createRequest("getTopicNewsList", this.channelId, topicItem, "second_timeline", getChannelName()).addUrlParams("tpid", channelId);
        builder.addUrlParams("tabId", getChannelName());
        builder.addUrlParams("offsetInfo", this.offsetInfo);
        builder.setExtraTag("TopicChannelArticleData_request_flag", requestFlag);
        builder.responseOnMain(true).jsonParser(new StringParser() {
            @Override
            public Object parse(String response) throws Exception {
                return parseResponse(response);
            }

            public Response4TopicNewsList parseResponse(String response) throws Exception {
                return GsonProvider2.getGson().fromJson(response, Response4TopicNewsList.class);
            }
        }).response(new ResponseCallback<Response4TopicNewsList>() {
            @Override
            public void onSuccess(TNRequest<Response4TopicNewsList> tnRequest, CommandResult<Response4TopicNewsList> result) {
                Response4TopicNewsList response4TopicNewsList = result.getData();
                ExtraTaggable config = tnRequest.getConfig();
                // A missing body or a nonzero ret counts as a failure. The flag decides whether
                // the view shows a more-page or a first-page error, and no state is changed.
                if (response4TopicNewsList == null || response4TopicNewsList.getRet() != 0) {
                    if (config.matchExtraTag("TopicChannelArticleData_request_flag", "load_more")) {
                        TopicNewsListPresenter.this.view.onError(TopicArticlePresenter.MORE_PAGE_TYPE);
                    } else {
                        TopicNewsListPresenter.this.view.onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
                    }
                    return;
                }
                // Copying into a new list lets page stamping and context binding act on this batch
                // alone.
                List<Item> listItem = new ArrayList();
                listItem.addAll(response4TopicNewsList.getNewslist());
                ListContextInfoBinder.setArticlePageForAll(TopicNewsListPresenter.this.page, listItem);
                ListItemUtils.bindContextInfoForNewData(listItem, false);
                TopicNewsListPresenter.this.page = TopicNewsListPresenter.this.page + 1;
                TopicNewsListPresenter.this.hasMore = response4TopicNewsList.isHasMore();
                TopicNewsListPresenter.this.offsetInfo = response4TopicNewsList.getOffsetInfo();
                // On the append path items grows, but only the new batch is built and sent as
                // MORE_PAGE_TYPE, so the view adds it below what it already shows.
                if (config.matchExtraTag("TopicChannelArticleData_request_flag", "load_more")) {
                    TopicNewsListPresenter.this.items.addAll(listItem);
                    TopicNewsListPresenter.this.view.onDataLoaded(TopicArticlePresenter.MORE_PAGE_TYPE, TopicNewsListPresenter.this.buildListItems(listItem), TopicNewsListPresenter.this.hasMore);
                    return;
                }
                // isPullDown is true only for the "load" flag. The recommendation wording is
                // therefore shown only for "pull_down" responses, only when it is non-empty, and
                // through the view's onError with type 0.
                boolean isPullDown = config.matchExtraTag("TopicChannelArticleData_request_flag", "load");
                // items was cleared when this request began, so after appending, refresh sends
                // exactly the new first page.
                TopicNewsListPresenter.this.items.addAll(listItem);
                TopicNewsListPresenter.this.refresh();
                if (!isPullDown && !TextUtils.isEmpty(response4TopicNewsList.getRecommWording())) {
                    TopicNewsListPresenter.this.view.onError(0, response4TopicNewsList.getRecommWording());
                }
            }

            @Override
            public void onError(TNRequest<Response4TopicNewsList> tnRequest, CommandResult<Response4TopicNewsList> commandResult) {
                if (tnRequest.getConfig().matchExtraTag("TopicChannelArticleData_request_flag", "load_more")) {
                    TopicNewsListPresenter.this.view.onError(TopicArticlePresenter.MORE_PAGE_TYPE);
                } else {
                    TopicNewsListPresenter.this.view.onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
                }
            }

            @Override
            public void onCanceled(TNRequest<Response4TopicNewsList> tnRequest, CommandResult<Response4TopicNewsList> commandResult) {
            }
        }).build().start();
    }

    @Override
    public void onDestroy() {
        List<Item> listItem = new ArrayList();
        listItem.addAll(this.items);
        this.view.onDataLoaded(TopicArticlePresenter.FIRST_PAGE_TYPE, buildListItems(listItem), this.hasMore);
    }

    @Override
    public void refresh() {
        List<Item> listItem = new ArrayList();
        listItem.addAll(this.items);
        this.view.onDataLoaded(TopicArticlePresenter.FIRST_PAGE_TYPE, buildListItems(listItem), this.hasMore);
    }

    public List<ListItemHolder> buildListItems(List<Item> articleList) {
        // Null or empty input after filtering gives an empty list, and null entries are skipped,
        // so there can be fewer holders than input items.
        articleList = TopicUtils.filterItems(articleList);
        List<ListItemHolder> listItemHolderList = new ArrayList();
        if (articleList == null || articleList.size() == 0) {
            return listItemHolderList;
        }
        for (int i = 0; i < articleList.size(); i++) {
            Item item = articleList.get(i);
            if (item != null) {
                // Each kept item is marked to use the topic title before a holder is created for
                // it.
                item.setUseTopicTitle(true);
                listItemHolderList.add(ItemHolderFactory.createHolder(item));
            }
        }
        return listItemHolderList;
    }
}
