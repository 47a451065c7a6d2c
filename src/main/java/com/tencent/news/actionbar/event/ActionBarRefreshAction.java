/*
 * Lists the int codes that an ActionBarRefreshEvent carries as its action type. The IntDef lets
 * lint check that values passed where this annotation is used come from the list. With SOURCE
 * retention the annotation is dropped after compilation, so nothing checks the value at run time.
 */
package com.tencent.news.actionbar.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ActionBarRefreshAction.onDataReady,
        ActionBarRefreshAction.onCommentNum,
        ActionBarRefreshAction.onPageChangeByHorizontal,
        ActionBarRefreshAction.onPageChangeByVertical,
        ActionBarRefreshAction.onPageChangeByDrawer,
        ActionBarRefreshAction.onCanWrite,
        ActionBarRefreshAction.onShowPublishFragment,
        ActionBarRefreshAction.onDiffusionCount,
        ActionBarRefreshAction.onBindTopics,
        ActionBarRefreshAction.onPageScroll,
        ActionBarRefreshAction.onShowCollectButton,
        ActionBarRefreshAction.onWxShareClick,
        ActionBarRefreshAction.toggleLike,
        ActionBarRefreshAction.onScrollToArticleBottom,
        ActionBarRefreshAction.lightCommentButton,
        ActionBarRefreshAction.heavyCommentButton,
        ActionBarRefreshAction.slideUp,
        ActionBarRefreshAction.slideDown
})
public @interface ActionBarRefreshAction {

    // 数据更新，需要刷新
    int onDataReady = 1;

    // 评论数量的刷新
    int onCommentNum = 2;

    // 横向滚动
    int onPageChangeByHorizontal = 3;

    // 纵向滚动
    int onPageChangeByVertical = 4;

    // 从抽屉页切换
    int onPageChangeByDrawer = 5;

    // 设置可书写
    int onCanWrite = 6;
    // 显示书写页面
    int onShowPublishFragment = 7;

    // 设置扩散数量
    int onDiffusionCount = 8;
    // 设置话题按钮的数据
    int onBindTopics = 9;

    // 滚动 百分比 刷新位置
    int onPageScroll = 10;

    // The codes are not contiguous: 12, 13 and 15 are not defined, so code that switches over
    // these values cannot assume a dense range.
    int onShowCollectButton = 11;

    int onWxShareClick = 14;

    //赞
    int toggleLike = 16;

    int onScrollToArticleBottom = 17;

    //收缩评论区
    int lightCommentButton = 18;
    //放大评论区
    int heavyCommentButton = 19;

    // These two codes follow on directly after 19, so the largest value defined is 21.
    int slideUp = 20;
    int slideDown = 21;
}
