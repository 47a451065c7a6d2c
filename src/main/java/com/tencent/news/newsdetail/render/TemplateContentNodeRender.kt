/*
 * Builds the JSON data for the article body node. Construction first preprocesses the body text
 * and collects attributes into a map sorted by SimpleNewsDetail.OrderComparator, then binds
 * sub-renderers into nodeList. getData puts an empty object under the type name and passes each
 * sorted attribute to every sub-renderer that matches its key, or to a dynamic marker renderer
 * when none does.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.extension.putAllTo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.content.BaseContentSubNodeRender
import com.tencent.news.newsdetail.render.content.DynamicMarkerNodeRender
import com.tencent.news.newsdetail.render.content.preprocess.TextPreprocessChain
import com.tencent.news.utils.AppUtil
import org.json.JSONObject
import java.util.TreeMap

/** 模板渲染 */
internal class TemplateContentNodeRender(
    item: Item,
    detail: SimpleNewsDetail,
    renderHost: DetailRenderHost,
    renderPipeline: RenderPipeline
) : BaseDetailNodeRender(item, detail, renderHost, renderPipeline) {
    @JvmField
    var sortedAttrs: MutableMap<String, Any> = TreeMap<String, Any>(SimpleNewsDetail.OrderComparator())

    /**
     * Runs after sortedAttrs is initialized because that field is declared above; the text is
     * preprocessed before the renderers are bound.
     */
    init {
        preprocessText()
        bindRenderers()
    }

    override val typeName: String get() = "CONTENT"

    override fun getData(): JSONObject {
        val ret = JSONObject()
        val contentData = createEmptyData()
        ret.put(typeName, contentData)
        // A null transform result adds nothing, and when several renderers match one key, each
        // writes to the same key, so the last one wins.
        applyAttrs { label, part, text ->
            part.transform(label, text, detail.attr[label])?.let { ret.put(label, it) }
        }
        return ret
    }

    open fun bindRenderers() {
        nodeList.renderItem(item, detail, renderContext)
    }

    /**
     * Invokes action for every matching BaseContentSubNodeRender and returns whether any matched;
     * other part types throw only in debug mode and are skipped otherwise.
     */
    fun findTargetRender(entry: Map.Entry<String, Any>, action: (String, BaseContentSubNodeRender, Any) -> Any?): Boolean {
        var has = false
        nodeList.forEachPart {
            if (it is BaseContentSubNodeRender) {
                if (it.matchesType(entry.key)) {
                    has = true
                    action(entry.key, it, entry.value)
                }
            } else if (AppUtil.isDebugMode()) {
                throw IllegalArgumentException("正文子模板渲染器必须继承自BaseContentSubNodeRender")
            }
        }
        return has
    }

    open fun createEmptyData() = JSONObject()

    fun applyAttrs(action: (String, BaseContentSubNodeRender, Any) -> Any?) {
        sortedAttrs.entries.forEach {
            // 查询渲染器
            if (!findTargetRender(it, action)) {
                // 如果找不到对应的渲染器就使用默认的渲染器(动态渲染器)
                val endIndex = it.key.indexOf("_").takeIf { it > 0 } ?: it.key.length
                // Takes the name before the first underscore when that underscore is past position
                // 0: "IMG_2" gives "IMG", while "IMG" or "_x" keeps the whole key.
                val typeName = it.key.substring(0, endIndex)
                action(it.key, DynamicMarkerNodeRender(item, detail, renderContext, typeName), it.value)
            }
        }
    }

    fun preprocessText() {
        val result = TextPreprocessChain(item, detail, renderContext).process(detail.text)
        detail.text = result.text
        result.data?.let { sortedAttrs.putAll(it) }
        detail.allAttr?.let { it.putAllTo(sortedAttrs) }
    }
}
