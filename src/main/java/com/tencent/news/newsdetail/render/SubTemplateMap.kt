/*
 * Maps renderers by type name, storing only enabled ones; a same-named later add replaces the
 * earlier one.
 */
package com.tencent.news.newsdetail.render

/* 正文子模板渲染器的映射表 */
class SubTemplateMap<T : RenderPart> : HashMap<String, T>() {
    fun add(element: T): Boolean {
        if (element.isEnable()) {
            put(element.typeName, element)
            return true
        }
        return false
    }
}
