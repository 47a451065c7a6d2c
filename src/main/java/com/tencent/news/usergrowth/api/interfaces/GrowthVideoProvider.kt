/*
 * Routable API that hands out the GrowthVideoCallback receiving video playback events.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api

@Api
interface GrowthVideoProvider {
    fun getVideoCallback(): GrowthVideoCallback
}
