package com.tencent.news.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

/**
 * The user center's function buttons (UcFunctionLayout), laid out in rows of [columnCount] cells of
 * equal width; the adapter makes each cell and binds its entry. Each setData builds the rows anew.
 */
class FunctionButtonsView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Makes and binds the cells of a FunctionButtonsView.
     */
    interface Adapter<T> {
        fun onCreateView(parent: ViewGroup): View

        fun onBindView(view: View, data: T, position: Int)
    }

    var columnCount: Int = DEFAULT_COLUMN_COUNT

    init {
        orientation = VERTICAL
    }

    fun setData(data: List<T>?, adapter: Adapter<T>) {
        removeAllViews()
        if (data.isNullOrEmpty()) {
            return
        }
        var row: LinearLayout? = null
        data.forEachIndexed { position, entry ->
            if (row == null || position % columnCount == 0) {
                row = LinearLayout(context).also {
                    it.orientation = HORIZONTAL
                    addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                }
            }
            val parent = row!!
            val cell = adapter.onCreateView(parent)
            parent.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            adapter.onBindView(cell, entry, position)
        }
        // The last row keeps the cells as wide as the full rows' ones.
        val rest = data.size % columnCount
        if (rest != 0) {
            row?.addView(Space(context), LayoutParams(0, 0, (columnCount - rest).toFloat()))
        }
    }

    companion object {
        const val DEFAULT_COLUMN_COUNT = 5
    }
}
