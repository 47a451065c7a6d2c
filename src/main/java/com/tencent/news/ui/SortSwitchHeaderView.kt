/*
 * A header with two mutually exclusive sort options, hot or time, plus a count label. A tap or a
 * call to refreshData updates which option is selected, then tells requestHandler which mode was
 * chosen.
 */
package com.tencent.news.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.user.UserIdRes
import com.tencent.news.user.UserLayoutRes

class SortSwitchHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Receives onStateChanged(true) for hot and false for time; when it is null, the selection
     * still changes but nothing is notified.
     */
    var requestHandler: ToggleCallback? = null

    private val sortByHot by lazy { findViewById<TextView>(UserIdRes.sortByHot) }
    private val sortByTime by lazy { findViewById<TextView>(UserIdRes.sortByTime) }
    private val countNum by lazy { findViewById<TextView>(UserIdRes.countNum) }

    init {
        // Inflating here must come before any lazy view lookup, because the listeners set just
        // below force those lookups immediately.
        inflate(context, UserLayoutRes.sortSwitchHeaderView, this)

        sortByHot.setOnClickListener {
            setTextAndTryGetData(true)
        }

        sortByTime.setOnClickListener {
            setTextAndTryGetData(false)
        }
    }

    private fun setTextAndTryGetData(isHot: Boolean) {
        sortByHot.isSelected = isHot
        sortByTime.isSelected = !isHot
        // 回调事件
        requestHandler?.onStateChanged(isHot)
    }

    /**
     * Because this goes through setTextAndTryGetData, a refresh also calls requestHandler, not
     * only a user tap.
     */
    fun refreshData(content: String, isHot: Boolean) {
        // 更新数据
        setTextAndTryGetData(isHot)
        countNum.text = content
    }
}
