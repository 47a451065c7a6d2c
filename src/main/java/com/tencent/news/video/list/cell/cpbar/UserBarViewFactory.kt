/*
 * Declares a contract that builds a user-bar view from widget data and a context; the result may
 * be null.
 */
package com.tencent.news.video.list.cell.cpbar

import android.content.Context
import android.view.View
import com.tencent.news.video.componentsexp.model.WidgetUserBarData

interface UserBarViewFactory {
    fun createView(data: WidgetUserBarData, context: Context): View?
}
