/*
 * Supplies VerticalDetailRouteSelector under alias "4", the same alias DetailSelectorFactory
 * returns; each call creates a new selector.
 */
package com.tencent.news.kkvideo.detail

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class VerticalDetailSelectorFactory : ComponentAliasWrapper {
    override fun getSelector(): BaseInterceptor = VerticalDetailRouteSelector()
    override fun getAliasName(): String = "4"
}
