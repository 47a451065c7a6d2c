/*
 * Marquee adapter showing one string per TextView, with in-place replacement of one item.
 */
package com.tencent.news.pubvideo

import android.widget.TextView
import com.tencent.news.widget.nb.adapter.MarqueeAdapter

class TextListAdapter : MarqueeAdapter<String?>() {
    override fun bindItemView(textView: TextView?, index: Int) {
        textView?.text = getItem(index)
        textView?.requestLayout()
    }

    fun setItemAt(index: Int, value: String) {
        // Indexes at or past the list size, or a null list, are ignored.
        if ((dataList?.size ?: 0) > index) {
            dataList?.set(index, value)
        }
    }
}
