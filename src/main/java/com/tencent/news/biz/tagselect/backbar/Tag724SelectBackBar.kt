/*
 * Builds a back bar by inflating Cell724Ids.LAYOUT_BACK_BAR into this RelativeLayout. It wires the
 * close button to quit the hosting activity and tags that button for element reporting as
 * em_close.
 */
package com.tencent.news.biz.tagselect.backbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.news.autoreport.reportElement
import com.tencent.news.base.QuitUtils
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.res.ResIds

class Tag724SelectBackBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var close: View

    init {
        // The layout is attached to this view with true before findViewById runs, because the
        // close button is looked up among the inflated children.
        inflateView(Cell724Ids.LAYOUT_BACK_BAR, context, this, true)

        close = findViewById<View>(ResIds.CLOSE_BUTTON).apply {
            setOnClickListener {
                QuitUtils.quitActivity2(context)
            }
            reportElement("em_close")
        }
    }
}
