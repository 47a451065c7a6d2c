package com.tencent.news.topic.topic;

import com.tencent.news.base.RootViewProvider;
import com.tencent.news.model.pojo.topic.TopicItem;

/**
 * 头部view host 实现
 */
public interface TopicHeaderHost extends RootViewProvider {

    /**
     * 最大偏移量
     */
    float getMaxScroll();

    /**
     * header的高度
     */
    int getTopHeaderHeight();

    /**
     * 运维额外圈子信息
     */
    String getOperationExtraId();

    /**
     * 获取主题数据
     */
    TopicItem getTopicItem();
}
