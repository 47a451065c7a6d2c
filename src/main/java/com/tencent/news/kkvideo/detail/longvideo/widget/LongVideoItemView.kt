package com.tencent.news.kkvideo.detail.longvideo.widget

import android.view.View
import com.tencent.news.model.pojo.Item

/**
 * 长视频条目视图接口。
 */
interface LongVideoItemView {
    /**
     * 根视图。
     */
    val rootView: View

    /**
     * 释放资源。
     */
    fun onDestroy()

    /**
     * 设置展示数据。
     */
    fun setData(item: Item, parentChannelId: String)

    /**
     * 设置可选的回调。
     */
    fun setVisibilityListener(listener: (() -> Boolean)?)

    /**
     * 当前是否处于展示态，默认 false。
     */
    fun isShowing(): Boolean = false
}
