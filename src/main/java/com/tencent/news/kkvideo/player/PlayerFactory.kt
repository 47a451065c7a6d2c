/*
 * Router-exposed API that builds a switch listener for a given Context.
 */
package com.tencent.news.kkvideo.player

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface PlayerFactory {
    /**
     * May return null, so callers must handle having no listener.
     */
    fun create(context: Context): PlayerSwitchListener?
}
