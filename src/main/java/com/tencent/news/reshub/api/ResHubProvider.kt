/*
 * Supplies the primary and fallback hubs; a null hub makes the resolvers use failedResHub.
 */
package com.tencent.news.reshub.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.rdelivery.reshub.api.ResHub

@Api
interface ResHubProvider {

    fun getPrimaryHub(): ResHub?

    fun getFallbackHub(): ResHub?

}
