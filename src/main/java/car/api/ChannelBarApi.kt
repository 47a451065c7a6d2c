/*
 * Contract, tagged @Api, that returns the DefaultChannelBarConfig to use for a channel bar.
 */
package car.api

import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ChannelBarApi {
    fun getChannelBarConfig(): DefaultChannelBarConfig
}
