/*
 * Declares the routed API that holds a hot list's items, clears them and reports an item view's
 * exposure.
 */
package com.tencent.news.hot.service

import android.content.Context
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface HotListExposureHandler {
    fun setItems(items: List<Item>?)
    fun clearData()
    fun reportExposure(context: Context, item: Item, view: View)
}
