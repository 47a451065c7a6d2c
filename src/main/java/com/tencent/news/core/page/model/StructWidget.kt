package com.tencent.news.core.page.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 结构化页面的部件（Widget）基类。服务端下发的 widget_list 中每一项按 widget_type 解析为一个子类；
 * 页面构建时部件被绑定到所在页面的 [PageWidgetAccessor]，借此按引用查找其他部件。
 */
@Serializable
abstract class StructWidget : IKmmKeep {
    var widget_id: String = ""

    /**
     * 展示样式，含义由各部件自定。
     */
    @SerialName("show_type")
    var showType: Int = 0

    /**
     * The page the widget was built into; null until [bindWidgetProvider].
     */
    @Transient
    var widgetProvider: PageWidgetAccessor? = null

    /**
     * The type key of the widget, equal to its serial name.
     */
    abstract val widgetType: String

    /**
     * The page information (tag, user, channel) of the page the widget belongs to.
     */
    val widgetEnv: WidgetInfo?
        get() = widgetProvider?.getWidgetInfo()

    open fun bindWidgetProvider(provider: PageWidgetAccessor?) {
        widgetProvider = provider
    }

    /**
     * The widget tree of the page this widget was built into.
     */
    fun widgetTree(): PageWidgetAccessor? = widgetProvider

    /**
     * Loads ahead what the widget will show (e.g. images); nothing by default.
     */
    open fun onDataPreload() {
    }
}
