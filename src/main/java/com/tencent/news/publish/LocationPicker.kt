/*
 * Location chooser contract: supplies a view, reports picks to a listener, and exposes the current
 * pick.
 */
package com.tencent.news.publish

import android.view.View
import com.tencent.news.location.model.LocationItem

/**
 * 定位选择器：供发布模块依赖
 */
interface LocationPicker {
    fun getView(): View
    fun setOnLocationSelected(listener: (LocationItem) -> Unit)
    fun getSelectedLocation(): LocationItem?
    fun dismiss()
}
