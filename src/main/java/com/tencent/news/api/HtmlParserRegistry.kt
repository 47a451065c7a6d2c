package com.tencent.news.api

import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.model.pojo.SimpleNewsDetail
import org.json.JSONObject

/**
 * Collects the NewsHtmlParser registrations into classTable.
 */
@HighOrderRegister(NewsHtmlParser::class)
object HtmlParserRegistry {

    // Filled in with the NewsHtmlParser registrations
    @RegisterTable
    lateinit var classTable: HighOrderRegistry<NewsHtmlParser2>

    init {
        // 按注解类名查询生成的注册表
        classTable = ObjectHighOrderQuery(NewsHtmlParser::class.java.name)
    }

    /**
     * Returns parsers in reversed "priority" order. Any failure yields an empty list, so callers then do nothing.
     */
    fun getParsers(): List<NewsHtmlParser2> {
        return runCatching {
            classTable.getAllByName("priority").asReversed()
        }.getOrElse {
            emptyList()
        }
    }

    /**
     * Every matching parser runs, not only the first, in getParsers order.
     */
    fun dispatchMatching(target: SimpleNewsDetail, json: JSONObject, block: (NewsHtmlParser2) -> Unit) {
        getParsers().filter { it.canParse(target, json) }.forEach {
            block.invoke(it)
        }
    }

    fun dispatchAll(block: (NewsHtmlParser2) -> Unit) {
        getParsers().forEach {
            block.invoke(it)
        }
    }
}
