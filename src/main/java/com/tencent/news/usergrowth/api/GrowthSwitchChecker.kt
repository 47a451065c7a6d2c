/*
 * Routable API that answers whether the switch for an integer type is on.
 */
package com.tencent.news.usergrowth.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface GrowthSwitchChecker {
    fun isEnabled(type: Int): Boolean
}
