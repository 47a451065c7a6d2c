/*
 * Builds an InfoWidget from the given ViewStub; the interface is marked @Api.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.ViewStub
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WidgetFactory {
    fun createWidget(stub: ViewStub): InfoWidget
}
