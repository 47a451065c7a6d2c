/*
 * Declares an @Api debug contract for binding a view, starting, and receiving touch events and
 * item clicks with their position and tag.
 */
package com.tencent.news.ui.debug

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DebugApi {

    fun bindView(view: View)
    fun start()

    fun onTouch(event: MotionEvent, context: Context)
    fun onItemClick(item: Item, position: Int, tag: String)
}
