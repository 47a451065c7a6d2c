/*
 * Holds the nullable data-request actions a news list widget can fire: lazy initialization,
 * loading more at the bottom and loading more at the top. The companion builders make
 * single-request, auto-triggered actions that differ only in the "forward" query value.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * 新闻列表 Widget 的触发行为集合。
 */
@Serializable
class NewsListWidgetAction : StructWidgetAction() {
    /**
     * 卡片懒加载初始化请求。
     */
    var lazy_init: DataRequestAction? = null

    /**
     * 用户滑动到当前已加载列表底部时触发。
     */
    var load_more: DataRequestAction? = null

    /**
     * 用户滑动到当前已加载列表顶部时触发。
     */
    var top_more: DataRequestAction? = null

    companion object {

        /**
         * 构建前向请求（forward=1）。
         */
        fun buildForwardRequest(
            servicePath: String,
            extraQuery: Map<String, String>?
        ): DataRequestAction {
            // toMutableMap builds a new map, so the caller's map stays unchanged; a null
            // extraQuery gives an empty map.
            val qs = (extraQuery?.toMutableMap() ?: mutableMapOf()).apply {
                // Set after copying, so any caller-supplied "forward" is overwritten.
                this["forward"] = "1"
            }
            return DataRequestAction().apply {
                trigger_type = "auto"
                request = mutableListOf(
                    DataRequest().apply {
                        type = "request"
                        // For example "news/list" becomes "/news/list", while "/news/list" is kept
                        // as is.
                        service = servicePath.toServicePath()
                        reqdata = qs
                    }
                )
            }
        }

        /**
         * 构建后向请求（forward=0）。
         */
        fun buildBackwardRequest(
            servicePath: String,
            extraQuery: Map<String, String>?
        ): DataRequestAction {
            val qs = (extraQuery?.toMutableMap() ?: mutableMapOf()).apply {
                // Same steps as buildForwardRequest, except "forward" is forced to "0".
                this["forward"] = "0"
            }
            return DataRequestAction().apply {
                trigger_type = "auto"
                request = mutableListOf(
                    DataRequest().apply {
                        type = "request"
                        service = servicePath.toServicePath()
                        reqdata = qs
                    }
                )
            }
        }

        // 确保服务路径以 "/" 开头
        private fun String.toServicePath(): String = if (startsWith("/")) this else "/$this"
    }
}
