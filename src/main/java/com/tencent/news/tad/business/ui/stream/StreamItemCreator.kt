/*
 * Single-method @Api functional interface, so a lambda can build a ListItemView from a context.
 */
package com.tencent.news.tad.business.ui.stream

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.listitem.ListItemView

@Api
fun interface StreamItemCreator {
    fun createItemView(context: Context): ListItemView
}
