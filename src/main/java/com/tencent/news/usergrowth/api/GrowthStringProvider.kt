/*
 * Routable API contract that supplies one text string on demand.
 */
package com.tencent.news.usergrowth.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface GrowthStringProvider {
    fun getText(): String
}
