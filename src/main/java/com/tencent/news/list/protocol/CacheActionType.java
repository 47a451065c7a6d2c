/*
 * Integer codes naming what triggered a list data request, such as pull-down refresh, pull-up
 * loading, retry clicks, tab or channel-bar clicks and resets. The annotation has SOURCE
 * retention, so it is dropped at compile time, and its constants are compile-time ints inlined
 * wherever they are used.
 */
package com.tencent.news.list.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列表数据action类型
 * <p>
 * 通过action类型来区分对数据请求的处理
 * <p/>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CacheActionType {

    /**
     * 无动作
     */
    int ACTION_NONE = -1;
    /**
     * 初始化
     */
    int ACTION_INIT_CACHE = -2;
    /**
     * 下拉刷新加载数据
     */
    int ACTION_PULL_DOWN = 1;
    /**
     * 点击某Item刷新数据
     */
    int ACTION_CLICK_DIV = 2;
    /**
     * 点击重试刷新
     */
    int ACTION_CLICK_RETRY = 4;
    /**
     * 上拉加载数据
     */
    int ACTION_PULL_UP = 3;
    /**
     * 按钮切换刷新数据
     */
    int ACTION_TAB_UP = 5;
    /**
     * 自动请求更多
     */
    int ACTION_AUTO_MORE = 6;

    int ACTION_FORE_GROUND = 7;
    int ACTION_PAGE_SHOWUP = 8;

    int ACTION_RESET_CHANNEL = 9;

    int ACTION_CLICK_TAB = 10;

    int ACTION_CLICK_CHANNELBAR = 11;

    int ACTION_CLICK_CHANNELBAR_LOGO = 12;

    /**
     * No constant takes 13; the values jump from 12 to 14.
     */
    int ACTION_QUERY_EXPANSION = 14;

    int ACTION_REMOVE_RECOMMEND = 15;

    int ACTION_LOAD_RECOMMEND = 16;

    int ACTION_RESET_BY_CLICK_LAST_READ = 17;
    /**
     * 专题中最新tab的重置
     */
    int ACTION_RESET_TOPIC_EVENT_LATEST = 18;
    int ACTION_RESET_TOPIC_EVENT_HOTTEST = 19;
    int ACTION_SCROLL_TOP_MORE = 20;
}
