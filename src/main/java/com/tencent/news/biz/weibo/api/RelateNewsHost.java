/*
 * Declares what a host page supplies to a related-news section: its video container, header and
 * comment-bar heights, and handlers for fixing and unfixing that section.
 */
package com.tencent.news.biz.weibo.api;

import com.tencent.news.kkvideo.view.VideoPage;

public interface RelateNewsHost {
    /**
     * 视频容器{@link VideoPage}
     * */
    VideoPage getVideoContainer();

    /**
     * 顶部头部的高度
     * */
    int getTopHeaderHeight();

    /**
     * 评论输入框的高度
     * */
    int getCommentWritingBarHeight();

    /**
     * 相关新闻模块固定时的操作
     * */
    void onRelateNewsSectionFixed();

    /**
     * 相关新闻模块取消固定的操作
     * */
    void onRelateNewsSectionUnfixed();
}
