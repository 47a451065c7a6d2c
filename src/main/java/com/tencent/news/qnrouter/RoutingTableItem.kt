package com.tencent.news.qnrouter

import com.tencent.news.qnrouter.component.CandidateSelector
import com.tencent.news.qnrouter.component.ComponentCandidate
import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * Routing table item
 *
 * @property routingKey Schema address
 * @property componentName Target address under key
 * @property type Routing type
 * @property alias Alias key
 * @property moduleName Module name
 * @property selector Picks a component from the candidates, the first one by default
 */
data class RoutingTableItem(
        val routingKey: String,
        val componentName: String,
        val type: Int = 1,
        val alias: String? = null,
        val moduleName: String? = null,
        val selector: CandidateSelector? = object : CandidateSelector {
            /**
             * Default selection ignores the request and origin and picks the first candidate, or
             * null when the list is null or empty.
             */
            override fun getResult(list: List<ComponentCandidate?>?, request: ComponentRequest?, from: Int): ComponentCandidate? {
                return list?.firstOrNull()
            }
        }
)
