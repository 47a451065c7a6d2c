/*
 * Registers a DebugApi implementation through @Service whose bindView, start, onTouch and
 * onItemClick all ignore their arguments and do nothing, so calls through the debug contract have
 * no effect.
 */
package com.tencent.news.ui.debug

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = DebugApi::class)
class DebugServiceImpl : DebugApi {
    override fun bindView(view: View) {
    }

    override fun start() {
    }

    override fun onTouch(event: MotionEvent, context: Context) {
    }

    override fun onItemClick(item: Item, position: Int, tag: String) {
    }
}
