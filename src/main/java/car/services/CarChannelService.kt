/*
 * Looks up a car channel model by key in the default list from CarChannelModels.
 */
package car.services

import com.tencent.news.car.loader.CarChannelModels
import com.tencent.news.list.framework.ChannelModelResolver
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnrouter.annotation.Service

@Service
class CarChannelService : ChannelModelResolver {
    override fun findChannelModel(channelKey: String): IChannelModel? {
        // The first match wins when keys repeat, and the result is null when none matches; the
        // list is fetched again on every call.
        return channelModels.firstOrNull { it.channelKey == channelKey }
    }

    val channelModels: List<IChannelModel>
        get() = CarChannelModels.getDefaultChannelModels()

}
