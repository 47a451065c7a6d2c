/*
 * Decodes a page response JSON into a StructPageWidget in two passes: first the whole response,
 * then its layout field, which is turned back into a string and decoded as StructPageLayout. The
 * widget list, the widget groups and the layout are then passed to buildPageWithLayout, and the
 * decode and build times are logged.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.extension.currentMillis
import com.tencent.news.core.extension.elapsedSince
import com.tencent.news.core.extension.toStringValue
import com.tencent.news.core.list.model.SloTraceLogger
import com.tencent.news.core.serializer.safeDecode

/**
 * PageWidget解析器（全局Object，不绑定任何业务）
 */
object PageWidgetParser {

    /**
     * 解析 JSON 并构建页面
     * @param json JSON 字符串
     */
    fun parseAndBuild(widget: StructPageWidget, json: String?) {
        // Blank input returns before anything on the widget changes.
        if (json.isNullOrBlank()) return

        // 1. 解析 JSON
        val parseStartMills = currentMillis()
        val response = getStructWidgetJson().safeDecode<StructPageResponse>(json)

        // An undecodable response also leaves the widget untouched.
        if (response == null) return
        val parseCost = elapsedSince(parseStartMills)

        // 2. 设置基础信息
        widget.originNetData = response.data
        widget.retCode = response.ret

        // 3. 解析 layout
        val layoutJson = response.data?.layout.toStringValue()
        // The time spent decoding the layout is counted in neither parseCost nor buildCost.
        val layout = getStructWidgetJson().safeDecode<StructPageLayout>(layoutJson)

        // 4. 构建页面
        val buildStartMills = currentMillis()
        widget.buildPageWithLayout(response.data?.widget_list, response.data?.widget_group, layout)
        val buildCost = elapsedSince(buildStartMills)

        SloTraceLogger.logElapsed {
            "StructPageWidget解析耗时：parseCost=$parseCost, buildCost=$buildCost"
        }
    }

    fun warmUp() {
        // 提前初始化Json实例
        getStructWidgetJson()
    }
}
