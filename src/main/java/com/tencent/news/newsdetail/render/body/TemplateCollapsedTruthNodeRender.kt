/*
 * Renders the first truth_plus entry's content as the COLLAPSED_TRUTH_PLUS node. The content is
 * looked up lazily once and shared by isEnable and getData through truthContent; getData emits
 * both the raw content and a plain-text conversion of it.
 */
package com.tencent.news.newsdetail.render.body

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.DetailRenderHost
import com.tencent.news.newsdetail.render.NewsDetailRenderBase
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

class TemplateCollapsedTruthNodeRender(item: Item, detail: SimpleNewsDetail, host: DetailRenderHost) : NewsDetailRenderBase(item, detail, host) {
    /**
     * Null when truth_plus or its data is null or empty; otherwise the first element's content,
     * which may itself be null.
     */
    private val content = lazy {
        val data = detail.truth_plus?.data
        if (CollectionUtils.isEmpty(data)) null else data?.let { it[0]?.content }
    }

    override fun getData(): JSONObject {
        val data = super.getData()
        data.put("truthPlusAbstract", StringUtil.fromHtmlToText(truthContent))
        data.put("truthPlusContent", truthContent)
        return data
    }

    override fun isEnable(): Boolean {
        return !StringUtil.isEmpty(truthContent)
    }

    val truthContent: String?
        get() = content.value

    override val typeName: String get() {
        return "COLLAPSED_TRUTH_PLUS"
    }
}
