/*
 * Page scroll callback whose four methods all default to no-ops, so implementers override only the
 * events they need.
 */
package com.tencent.news.ui.page.component

import android.view.ViewGroup

interface PageScrollCallback {

    /**
     * 页面滚动状态变化
     */
    fun onScrollStateChanged(view: ViewGroup, scrollState: Int) {}

    /**
     * 页面滚动到底部
     */
    fun onPageReachBottom() {}

    /**
     * 页面滚动到顶部
     */
    fun onPageReachTop() {}

    /**
     * 子列表滚动
     */
    fun onSubListScroll(view: ViewGroup, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
}
