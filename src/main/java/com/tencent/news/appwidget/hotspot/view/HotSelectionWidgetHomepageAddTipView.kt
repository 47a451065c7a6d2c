/*
 * Works the same as HotSelectionWidgetAddTipView, but show() inflates the homepage layout. The
 * layout is the only thing this subclass changes.
 */
package com.tencent.news.appwidget.hotspot.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.appwidget.AppWidgetLayoutIds

class HotSelectionWidgetHomepageAddTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HotSelectionWidgetAddTipView(context, attrs, defStyleAttr) {
    override fun getLayoutId(): Int {
        return AppWidgetLayoutIds.HOT_SELECTION_HOMEPAGE_ADD_TIP
    }
}
