/*
 * Publish bar contract: gives its view, attaches to a root group, takes content insets and may
 * offer a location picker.
 */
package com.tencent.news.publish

import android.view.View
import android.view.ViewGroup

interface PublishBar {
    fun getPublishBarView(): View

    fun initWithRootView(rootView: ViewGroup)

    /**
     * 设置内容区域的边距
     */
    fun setContentInSet(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * 获取发布Bar中的定位选择器（可能为null）
     */
    fun getLocation(): LocationPicker?
}
