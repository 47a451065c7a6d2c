/*
 * A horizontal row that lays out emotion item views in one-third weighted slots and pads the row
 * with Space views until it has three children. A send from any item comes back through this row
 * and is passed to the listener from setOnSendListener. setReporter must come before setData,
 * because each item view receives the reporter only when it is created.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Space
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageListener

class EmotionBarrageRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), EmotionBarrageListener {
    private var listener: EmotionBarrageListener? = null
    private var newsDtAutoReporter: AutoReportProxy? = null

    init {
        // The children inflated here are removed by setData's removeAllViews.
        LayoutInflater.from(context).inflate(R.layout.emotion_barrage_row_layout, this, true)
    }

    private fun addEmptyView() {
        // Zero width with a weight makes each slot share the row width equally, and the spacer is
        // 1 pixel tall.
        addView(Space(context), LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            weight = 1f / 3f
            height = 1
        })
    }

    private fun addViewWithData(data: EmotionBarrageItemData) {
        val emotionItemView = EmotionBarrageItemView(context)
        emotionItemView.setReport(newsDtAutoReporter)
        emotionItemView.setData(data)
        emotionItemView.setOnSendListener(this)
        addView(
            emotionItemView,
            LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                weight = 1f / 3f
            })
    }

    override fun onSendEmotionBarrage(userId: String, barrageId: String) {
        listener?.onSendEmotionBarrage(userId, barrageId)
    }

    /**
     * The row is rebuilt from scratch on each call. The list is not trimmed, so more than three
     * items are all added and no padding follows.
     */
    fun setData(data: ArrayList<EmotionBarrageItemData>) {
        removeAllViews()
        data.forEach {
            addViewWithData(it)
        }
        // For example, two items add one Space, and an empty list adds three.
        while (childCount < 3) {
            addEmptyView()
        }
    }

    fun setOnSendListener(listener: EmotionBarrageListener) {
        this.listener = listener
    }

    fun setReporter(newsDtAutoReporter: AutoReportProxy?) {
        this.newsDtAutoReporter = newsDtAutoReporter
    }
}
