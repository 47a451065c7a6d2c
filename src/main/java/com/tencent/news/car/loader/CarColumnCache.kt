/*
 * Column-list cache for the car radio scene. ChannelListCache drives the loading and calls
 * buildNewsRequest, which reads the current CarChannelModel and the paging state and issues a GET
 * to the read host plus the getUnreadListKey path. The JSON response is parsed with the shared
 * Gson into CarColumnData and delivered on the main thread.
 */
package com.tencent.news.car.loader

import car.api.model.CarChannelModel
import car.api.model.CarColumnData
import car.api.model.getChannelExtraData
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.car.utils.getRadioChannelKey
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

internal class CarColumnCache : ChannelListCache {

  constructor(channelModel: IChannelModel?, channelKey: String?, serviceKey: String?) : super(channelModel, channelKey, serviceKey)

  override fun resolveChannelKey(channelModel: IChannelModel): String {
    return channelModel.channelKey
  }

  /**
   * If the model is not a CarChannelModel, channel_id, target_id and sub_scene_type are all sent
   * as null. Otherwise channel_id and sub_scene_type both carry the channel key, and target_id
   * carries the model's extra data.
   */
  override fun buildNewsRequest(forward: Int, param1: String?, param2: String?): RequestBehavior {
    val channelModel = getChannelModel()
    val carChannelModel = channelModel as? CarChannelModel
    return TNRequest
      .get<CarColumnData>(HostConfig.getUrls().rHost + unreadListKey)
      .addBodyParams("channel_id", carChannelModel?.channelKey)
      .addBodyParams("target_id", carChannelModel?.let { getChannelExtraData(it) })
      .addBodyParams("page", pageIndex.toString())
      .addBodyParams("forward", forward.toString())
      .addBodyParams("scene_type", getRadioChannelKey())
      .addBodyParams("sub_scene_type", carChannelModel?.channelKey)
      .addBodyParams("select_channel_id", "1")
      .addBodyParams("list_page_param", modelHolder.getListTransParam())
      .jsonParser { response ->
          GsonProvider.getGsonInstance().fromJson(response, CarColumnData::class.java)
      }
      .responseOnMain(true)
  }

  override fun getUnreadListKey(): String {
    return "radio_column_list"
  }
}
