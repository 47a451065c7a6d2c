/*
 * Wheel-picker adapter base that inflates one text row per item and reuses rows through a holder
 * stored in the view tag. Subclasses only supply the text for each index through getItemText.
 */
package com.tencent.news.ui.view.wheelpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.res.ResIds
import com.tencent.news.ui.component.StyleIds

/**
 * Desc: 默认的滚动选择器
 *
 */
abstract class DefaultWheelAdapter<T> : WheelPickerAdapter<T> {

    private var context: Context

    constructor(context: Context) {
        this.context = context
    }

    override fun createItemView(index: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView

        val tag = convertView?.tag
        val dataViewHolder: DataViewHolder

        // A recycled view is reused only if its tag is this holder; otherwise a new row is
        // inflated and tagged.
        if (convertView != null && tag is DataViewHolder) {
            dataViewHolder = tag
        } else {
            dataViewHolder = DataViewHolder()
            view = LayoutInflater.from(context).inflate(StyleIds.STYLE_02, parent, false)
            view?.let {
                dataViewHolder.textView = it.findViewById<TextView>(ResIds.t0)
                it.tag = dataViewHolder
            }
        }

        val textView = dataViewHolder.textView

        // If the layout has no such text view, the row is returned without any text set.
        textView?.let {
            it.text = getItemText(index)
        }

        return view
    }

    abstract fun getItemText(position: Int): String

    class DataViewHolder {
        var textView: TextView? = null
    }
}
