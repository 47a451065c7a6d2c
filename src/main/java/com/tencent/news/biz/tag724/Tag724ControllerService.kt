/*
 * Registered as the DataViewFactory service, it builds each data view as a new
 * Tag724MorningPostAudioViewController bound to the given content view and visibility listener.
 */
package com.tencent.news.biz.tag724

import android.view.View
import com.tencent.news.biz.tag724.controller.Tag724MorningPostAudioViewController
import com.tencent.news.biz_724.api.DataView
import com.tencent.news.biz_724.api.DataViewFactory
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.qnrouter.annotation.Service

@Service(service = DataViewFactory::class)
class Tag724ControllerService : DataViewFactory {
    override fun createDataView(
        contentView: View,
        listener: VisibilityListener
    ): DataView = Tag724MorningPostAudioViewController(contentView, listener)
}
