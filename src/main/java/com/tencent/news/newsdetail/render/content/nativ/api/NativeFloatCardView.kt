/*
 * Contract for a native view drawn over the web article for one float card, typed by its concrete
 * View class. It also takes list write-back events and can be asked to recompute its size. By
 * default recycling is not disabled, and exposure reporting does nothing.
 */
package com.tencent.news.newsdetail.render.content.nativ.api

import android.view.View
import com.tencent.news.detail.interfaces.DetailEventCallback
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.newsdetail.view.DetailModel

/**
 * 用于在图文模式中渲染出来 Native 的浮层（FloatCard），如文章中的图片、视频
 */
interface NativeFloatCardView<FloatCardView : View> :
    WriteBackEventListener,
    CardSizeRecalculable {
    fun onShow()
    fun onHide()
    fun onDestroy()
    fun getNativeFloatCard(): FloatCardView
    fun setWebPageScriptCallback(callback: DetailEventCallback)
    fun registerSizeChangeListener(listener: NativeCardSizeListener)
    fun setOperationHandler(operationHandler: NativeFloatCardOperationHandler)
    fun setData(item: DetailModel, location: NativeFloatCardLocation?, vararg args: Any)
    fun dispatchScrollStateChanged(state: Int)
    fun disableRecycle(): Boolean = false
    fun doReportExposure(id: String, offerId: String) {}

    /**
     * Redeclared without a body, so every implementation must handle write-back events itself.
     */
    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent)
}
