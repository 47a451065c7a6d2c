/*
 * Keeps a typed reference to the car channel model while still passing it on to the
 * ListItemHelper2 base.
 */
package com.tencent.news.car.controller

import android.content.Context

import car.api.model.CarChannelModel

import com.tencent.news.ui.listitem.ListItemHelper2

class CarChannelCache(context: Context?, channelId: String?) : ListItemHelper2(context, channelId) {

    var carChannelModel: CarChannelModel? = null

    fun setChannelModel(channelModel: CarChannelModel?) {
        carChannelModel = channelModel
        super.setChannelModel(channelModel)
    }
}
