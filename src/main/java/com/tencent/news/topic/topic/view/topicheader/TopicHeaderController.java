package com.tencent.news.topic.topic.view.topicheader;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicDetailExtInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.topic.TopicDetailView;

/**
 * Lifecycle, scroll and data contract for a topic detail header.
 */
public interface TopicHeaderController {
    int getMaxIdentifyY();

    void onDestroy();

    void onPause();

    void onResume();

    /**
     * Receives the content's current vertical scroll offset.
     */
    void onScrollChanged(int scrollY);

    /**
     * isListNoEmpty tells the header whether the list below it has items.
     */
    void setData(TopicItem topicItem, TopicDetailExtInfo topicDetailExtInfo, Item item, boolean isListNoEmpty, String subType);

    void setFocusable(boolean focusable);

    void setHeaderVisible(boolean visible);

    void setTopicCallback(TopicDetailView topicDetailView);

    /**
     * The page shows a search box in its title bar.
     */
    void setShowSearchStyle(boolean showSearchStyle);

    /**
     * Height of the status bar and title bar that the header lies under.
     */
    void setStatusBarOffset(int offset);
}
