/*
 * Contract for a topic detail screen: show loading or error states, refresh the header with topic
 * and extra info, and expose the scroll-header view pager.
 */
package com.tencent.news.topic.topic;

import com.tencent.news.model.pojo.topic.TopicDetailExtInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;

public interface TopicDetailView {

    /** 显示加载中View */
    void showLoading();

    /** 显示加载错误View */
    void showError();

    /** 更新头部视图的圈子信息 */
    void updateHeaderInfo(TopicItem topicInfo, TopicDetailExtInfo extInfo, boolean refreshFormLogin);

    /** 获取带滚动头部的ViewPager */
    ScrollHeaderViewPager getScrollHeaderViewPager();
}
