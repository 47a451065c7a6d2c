/*
 * Implements the channel router service on top of CityChannelStore. addListener rebuilds the
 * stored user channel list from the config's normal group. It puts the saved first city in place
 * of news_local_channel and appends the user cities. openChannel moves or removes a city channel
 * within that list. It records the channel as first city or user city depending on from, then
 * saves the list and broadcasts a channel bar refresh.
 */
package com.tencent.news.qnchannel

import android.content.Intent
import com.tencent.news.qnchannel.api.ChannelConfig2
import com.tencent.news.qnchannel.api.ChannelPrefs
import com.tencent.news.qnchannel.api.ChannelRouterApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.utils.AppUtil
import kotlin.math.max
import kotlin.math.min

@Service(service = ChannelRouterApi::class)
class QnChannelServiceImpl: ChannelRouterApi {

    val cityStore = CityChannelStore()

    override fun getChannelController(): ChannelPrefs = cityStore

    override fun addListener(config: ChannelConfig2) {
        val normalChannels = ArrayList<String>()
        val normalChannelsGroup = config.normalChannelsGroup
        normalChannelsGroup?.channelList?.forEach {
            normalChannels.add(it.channelKey)
        }

        val firstCity = cityStore.getFirstCity().takeIf { it.isNotEmpty() }
        firstCity?.let {
            // For normal keys [a, news_local_channel, b] and first city X, the list becomes [a, X,
            // b]. If news_local_channel is absent, the first city is not added.
            val index = normalChannels.indexOf("news_local_channel")
            if (index > -1) {
                normalChannels.removeAt(index)
                normalChannels.add(index, it)
            }
        }

        val userCityList = cityStore.getUserCityList()
        if (userCityList.isNotEmpty()) {
            userCityList.forEach { normalChannels.add(it) }
        }

        cityStore.userChannels = normalChannels
    }

    override fun openChannel(
        channelId: String?,
        index: Int,
        intoWhere: Int,
        from: String?
    ): Int {
        val cityChannel = ChannelDataHelper.getChannelInfo("city_channels", channelId)
        if (cityChannel != null) {
            val formerUserChannels = cityStore.userChannels
            if (channelId.isNullOrEmpty() || formerUserChannels.isNullOrEmpty()) {
                return -1
            }

            val userChannel = formerUserChannels.toMutableList()

            val formerIndex = userChannel.indexOf(channelId)

            var targetChannelIndex: Int
            if (index == -1) {
                userChannel.remove(channelId)
                targetChannelIndex = -1//删除
            } else if (index >= 0) {
                //先删除
                userChannel.remove(channelId)

                // The index is clamped to the range from 0 to the size after removal. For example,
                // moving b in [a, b, c] to index 9 leaves size 2 after removal, so b goes to index
                // 2, the end.
                targetChannelIndex = max(0, index)
                targetChannelIndex = min(targetChannelIndex, userChannel.size)

                userChannel.add(targetChannelIndex, channelId)//再添加到targetIndex
            } else {
                return -1
            }

            //移除用户城市频道
            cityStore.removeUserCity(channelId)

            if (targetChannelIndex != -1) {
                if ("recommendCity" == from ||
                    (from ?: "").startsWith("HomeReplaceChannel_")
                ) {
                    //首页城市频道或城市栏目
                    cityStore.setFirstCity(channelId)
                } else {
                    //兜底
                    cityStore.addUserCity(channelId)
                }
            }

            // This return comes after the store updates above, so the first-city and user-city
            // changes persist even when the position is unchanged. Only the list save and the
            // broadcast are skipped. It also covers removing a channel that was never in the list,
            // since both values are then -1.
            if (formerIndex == targetChannelIndex) {
                return -1
            }

            if (intoWhere != 0) {
                cityStore.setChannelIndex(channelId, intoWhere)
            }

            //保存当前用户的频道列表
            cityStore.userChannels = userChannel

            //发广播刷新频道栏
            val intent = Intent("com.tencent.news.refresh.channelbar")
            AppUtil.getGlobalApplication().sendBroadcast(intent)
            return 0
        }
        return -1
    }
}
