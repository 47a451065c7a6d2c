/*
 * Declares the operations of a detail-page header: release, data binding and scrolling to a given
 * position. A nested callback interface reports scroll positions to the listener registered
 * through setScrollListener.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer;

import com.tencent.news.newsdetail.view.DetailModel;

/**
 * 详情页头部控制单元
 */
public interface HeadController {

    /**
     * 删除
     */
    void onDestroy();

    /**
     * 滚动事件
     */
    void setScrollListener(HeadController.HeadScrollListener listener);

    /**
     * 数据更新
     */
    void setData(DetailModel model);

    /**
     * 头部滚动
     */
    void scrollHeader(int scrollY);

    interface HeadScrollListener {

        /**
         * 滚动
         */
        void onScrolled(int scrollX, int scrollY);
    }
}
