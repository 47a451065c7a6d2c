/*
 * Builds the fixed set of four car tabs as CarChannelModel instances: getDefaultChannelModels
 * calls the private factory once per tab, and each tab's key fills every identifier slot.
 */
package com.tencent.news.car.loader

import androidx.annotation.DrawableRes
import car.api.model.CarChannelModel
import com.tencent.news.car.CarAttrRes
import com.tencent.news.list.protocol.IChannelModel

object CarChannelModels {
  fun getDefaultChannelModels(): List<IChannelModel> {
    val audioCollections = createChannelModel("tab_news_article_bottom_audio", "AI播客", 407, CarAttrRes.attrCardElevation, CarAttrRes.attrCardStroke, CarAttrRes.attrCardRadius)
    val post = createChannelModel("tab_post", "早晚报", 404, CarAttrRes.attrCardPadding, CarAttrRes.attrCardDivider, CarAttrRes.attrCardRadius)
    val live = createChannelModel("tab_724", "实时播报", 405, CarAttrRes.attrCardStart, CarAttrRes.attrCardEnd, CarAttrRes.attrCardRadius)
    val essence = createChannelModel("tab_collection", "精选", 406, CarAttrRes.attrCardShadow, CarAttrRes.attrCardCorner, CarAttrRes.attrCardRadius)
    // The tabs come back in insertion order: audio, post, live, essence.
    return mutableListOf<IChannelModel>().apply {
      add(audioCollections)
      add(post)
      add(live)
      add(essence)
    }
  }

  private fun createChannelModel(key: String, title: String, channelId: Int, startRes: Int, endRes: Int, @DrawableRes imgRes: Int): IChannelModel {
    val channelModel = CarChannelModel(key, key, key, title, channelId, startRes, endRes, imgRes)
    // Every model gets the same extra-data flag before it is returned, so the four tabs never
    // differ in it.
    channelModel.setExtraData(11, true)
    return channelModel
  }
}
