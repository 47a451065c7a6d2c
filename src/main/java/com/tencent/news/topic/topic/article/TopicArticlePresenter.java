/*
 * A base class for topic article presenters. bind stores the callback, topic and channel that
 * subclasses use for refresh, paging, click and exposure handling. Results go back through the
 * nested TopicArticleCallback. Those fields stay null until bind has run, so bind must come before
 * the abstract methods rely on them.
 */
package com.tencent.news.topic.topic.article;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicChannel;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.util.List;

public abstract class TopicArticlePresenter {

    public TopicArticleCallback view;
    public TopicItem topicItem;
    public String channelId;
    public String channelName;



    /**
     * These page-type values are passed to onError(String) to tell a first-page failure apart from
     * a paging failure.
     */
    public static String FIRST_PAGE_TYPE = "first_page";
    public static String MORE_PAGE_TYPE = "more_page";

    public void bind(TopicArticleCallback view, TopicItem topicItem, String channelId, String channelName) {
        this.view = view;
        this.topicItem = topicItem;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public abstract void refresh();

    public abstract void loadMore(String channelId, Item details);

    public abstract void onDestroy();

    public abstract void onItemClick(String channelId, Item item);

    public abstract void onItemExpose(String channelId, Item item);

    public String getChannelName() {
        return channelName;
    }

    public interface TopicArticleCallback {
        void onChannelsLoaded(List<TopicChannel> topicChannels);

        /**
         * A load failed; pageType is FIRST_PAGE_TYPE or MORE_PAGE_TYPE.
         */
        void onError(String pageType);

        void onDataLoaded(String channelName, List<ListItemHolder> articles, boolean clear);

        /**
         * This overload is for failures that carry a numeric code and message instead of a page
         * type.
         */
        void onError(int code, String msg);

    }
}
