/*
 * Declares what a detail-page header host exposes: how far the header has scrolled, its height,
 * the controller that drives it, and a HeaderMetrics source.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer;

import com.tencent.news.ui.view.HeaderMetrics;

/**
 * 页面详情头部, 公共接口
 */
public interface HeadContainerHost {

    /**
     * 头部滑动距离
     */
    int getHeaderScrollY();

    /**
     * 头部高度
     */
    int getHeaderHeight();

    /**
     * 头部视图控制器
     */
    HeadController getController();


    HeaderMetrics getInfoProvider();
}
