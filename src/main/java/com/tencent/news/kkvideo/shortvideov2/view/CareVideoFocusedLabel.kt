package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item

/**
 * 卡片上的"已关注"标签：随卡片内的关注状态事件（event_id_focus_state，true 为已关注）显隐；
 * 共创者列表展示时不再响应事件（[setCanHandlerEvent]），两者不同时出现。
 */
class CareVideoFocusedLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), ShortVideoItemView {

    private var canHandleEvent = true

    fun setCanHandlerEvent(canHandle: Boolean) {
        canHandleEvent = canHandle
        if (!canHandle) {
            setShown(false)
        }
    }

    override fun setData(item: Item, position: Int, channel: String) {
        // 换了数据先收起，等新数据的关注状态
        setShown(false)
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        if (event.identifier == "event_id_focus_state" && canHandleEvent) {
            setShown(event.data == true)
        }
    }

    private fun setShown(shown: Boolean) {
        val target = if (shown) View.VISIBLE else View.GONE
        if (visibility != target) {
            visibility = target
        }
    }
}
