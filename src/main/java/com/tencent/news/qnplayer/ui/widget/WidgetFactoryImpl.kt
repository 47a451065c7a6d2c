/*
 * Service implementation whose createWidget wraps each given stub in a new VideoCpWidget.
 */
package com.tencent.news.qnplayer.ui.widget

import android.view.ViewStub
import com.tencent.news.qnrouter.annotation.Service

@Service
class WidgetFactoryImpl: WidgetFactory {

    override fun createWidget(viewstub: ViewStub): InfoWidget =  VideoCpWidget(viewstub)

}
