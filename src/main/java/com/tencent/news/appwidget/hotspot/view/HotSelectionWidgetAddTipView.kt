/*
 * Shows a banner that lets the user pin the hot-selection widget. Nothing is inflated until show()
 * is called, which also wires the add button to a pin request, reports the button's exposure and
 * makes the view visible. Subclasses change only the layout, through getLayoutId.
 */
package com.tencent.news.appwidget.hotspot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.appwidget.AppWidgetLayoutIds
import com.tencent.news.appwidget.AppWidgetViewIds
import com.tencent.news.appwidget.utils.requestPinWidget
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils

open class HotSelectionWidgetAddTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Read when the button is clicked, so a value set after show() still reaches requestPinWidget.
     */
    var from: String? = "other"

    fun show() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this)
        findViewById<TextView>(AppWidgetViewIds.ADD_BUTTON).apply {
            setOnClickListener(
                object : ClickThrottleUtils.ThrottledClickListener() {
                    override fun onThrottledClick(v: View?) {
                        // The qualified this is needed because a plain this inside the object
                        // expression is the listener.
                        requestPinWidget(this@HotSelectionWidgetAddTipView.context, from)
                    }
                },
            )
            reportExposureOnce("em_add", false, null)
        }
        ViewUtils.setVisibleOrGone(this, true)
    }

    open fun getLayoutId(): Int {
        return AppWidgetLayoutIds.HOT_SELECTION_ADD_TIP
    }
}
