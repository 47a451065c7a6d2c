/*
 * Router-exposed factory that builds a DataView over a given container view and hands it the
 * listener that receives visibility changes.
 */
package com.tencent.news.biz_724.api

import android.view.View
import com.tencent.news.qnrouter.annotation.Api

@Api
interface DataViewFactory {
    fun createDataView(container: View, listener: VisibilityListener): DataView
}
