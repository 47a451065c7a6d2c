/*
 * Supplies DetailRouteSelector under alias "4"; each getSelector call builds a new selector
 * instance.
 */
package com.tencent.news.kkvideo.detail

import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

class DetailSelectorFactory : ComponentAliasWrapper {
    override fun getSelector(): BaseInterceptor = DetailRouteSelector()
    override fun getAliasName(): String = "4"
}
