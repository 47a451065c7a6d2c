/*
 * Declares the contract for a floating news detail layer as a UIOuter: showing an item's detail by
 * url and tab, attaching to a given container at a position, reporting visibility changes,
 * handling back presses and telling whether it is showing.
 */
package com.tencent.ilive.floatnewsdetailcomponent_interface

import android.content.Context
import android.view.ViewGroup
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.news.model.pojo.Item

/**
 * 悬浮资讯详情组件
 */
interface FloatNewsDetailComponent : UIOuter {
    /**
     * 展示资讯详情
     */
    fun showNewsDetail(
        item: Item?, url: String, tab: String?
    )

    /**
     * 附到自定义容器
     */
    fun attachToContainer(container: ViewGroup?, position: Int)

    /**
     * 监听Visible状态变更
     */
    fun setOnVisibilityChangeListener(callback: (Context, Boolean) -> Unit)

    /**
     * 判断关闭详情浮层
     */
    fun onBackPressed(): Boolean

    fun isShowing(): Boolean
}
