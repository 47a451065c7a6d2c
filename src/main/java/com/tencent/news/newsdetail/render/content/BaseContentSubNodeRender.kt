/*
 * Base for content sub-node renders. Each subclass supplies a typeName and a transform for one
 * keyed body entry. By default a key matches when it contains typeName, so COMMENT_3 matches
 * COMMENT.
 */
package com.tencent.news.newsdetail.render.content

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

/**
 * 可组合的子节点渲染器。
 *
 * DEPRECATED: [data] 不再使用，正文数据由 TemplateContentNodeRender 统一解析分发。
 */
abstract class BaseContentSubNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost
) : NewsDetailRenderBase(item, detail, renderHost) {

    /**
     * Gets the entry key, its JSON and an extra model object. Subclasses here return the JSON,
     * sometimes with added fields, or null when extra or json does not fit.
     */
    abstract fun transform(key: String, json: Any?, extra: Any?): Any?

    open fun matchesType(key: String): Boolean = key.contains(typeName)

    /**
     * Final, so subclasses cannot revive it. In debug mode any call throws IllegalAccessException;
     * otherwise an empty JSONObject comes back.
     */
    @Deprecated("正文数据由TemplateContentNodeRender统一解析分发，实现按需加载", ReplaceWith("transform", "com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender"))
    final override fun getData(): JSONObject = if (AppUtil.isDebugMode()) throw IllegalAccessException() else JSONObject()
}
