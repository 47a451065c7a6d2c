package com.tencent.news.core.page.model

/**
 * 子部件持有人。子部件控件列表存放与页面框架数据中。
 * */
interface SubWidgetsHolder<Layout : StructWidgetLayout> {
    /**
     * Null when the page data holds no sub-widgets.
     */
    fun getSubWidgets(): List<StructWidget>?

    /**
     * Resolves the sub-widgets that [layout] places into this widget (through the bound
     * [PageWidgetAccessor]).
     */
    fun buildLayoutWidgets(layout: Layout?)
}
