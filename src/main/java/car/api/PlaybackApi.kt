/*
 * Contract, tagged @Api, exposing an active flag, an integer state and an enabled check.
 */
package car.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PlaybackApi {
    val isActive: Boolean

    val state: Int

    fun isEnabled(): Boolean
}
