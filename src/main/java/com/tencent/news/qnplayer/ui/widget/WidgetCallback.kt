/*
 * Callback that WidgetStubView invokes after inflating its view, after each accepted item bind,
 * and through toggle() on root clicks.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WidgetCallback {
    fun toggle(show: Boolean = true)
    fun onViewCreated(textActionView: TextActionView, view: View)
    fun onItemBound(item: Item, channelKey: String)
}
