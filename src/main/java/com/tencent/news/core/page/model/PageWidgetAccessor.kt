/*
 * Declares how page widget data is queried: by reference, by predicate, and through direct access
 * to the page widget and its optional widget info. PageWidgetAccessorImpl implements it over a
 * page widget and its lookup tables.
 */
package com.tencent.news.core.page.model

/**
 * 页面Widget查询接口
 * */
interface PageWidgetAccessor {
    /**
     * 根据[StructWidgetRef](widget_id或group)查询结构Widget
     * 1. 优先查找传入ref的widget_id对应的StructWidget
     * 2. 获取[StructWidgetRef.group_id]所引用的[StructWidgetList]，再根据其中的[StructWidgetRef.widget_id]查询StructWidget（跳过隐藏的频道Widget）
     *
     * @param refs [StructWidgetRef]可变长参数
     * @return 按传入StructWidgetRef（去重后）逐个查询成功的StructWidget数据
     * */
    fun getWidgetsByRef(vararg refs: StructWidgetRef): List<StructWidget>

    /**
     * 根据预期条件，在StructPageWidget的子StructWidget树以及子部件列表范围内查找StructWidget，结果去重
     * */
    fun findWidgets(predicate: (StructWidget) -> Boolean): List<StructWidget>

    fun getPageWidget(): StructWidget


    fun getWidgetInfo(): WidgetInfo?
}
