package com.tencent.news.arch.struct.adapter

import android.content.Context
import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.protocol.IChannelModel

/**
 * StructWidget 到旧框架模型的转换器接口。
 */
interface WidgetConverter {

    /**
     * 将 Widget 转换为旧框架模型对象，默认原样返回 Widget。
     *
     * @param widget   待转换的 Widget 数据
     * @param pageWidget 当前 Page 上下文
     */
    fun convertWidget(widget: StructWidget, pageWidget: StructPageWidget): Any {
        // Implementations that need no conversion can skip overriding; the widget itself is then
        // handed to the old framework unchanged.
        return widget
    }

    /**
     * 创建页面头部容器。
     */
    fun createHeader(
        context: Context,
        model: IChannelModel,
        widget: StructWidget,
        pageWidget: StructPageWidget,
    ): PageHeader?
}
