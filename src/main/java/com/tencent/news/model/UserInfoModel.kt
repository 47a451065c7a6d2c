package com.tencent.news.model

import com.tencent.news.model.GsonProvider
import org.json.JSONObject

/**
 * Reads a [UserInfoModel.Data] from the json an H5 page hands over (same fields as the reply).
 */
fun create(json: JSONObject): UserInfoModel.Data =
    GsonProvider.getGsonInstance().fromJson(json.toString(), UserInfoModel.Data::class.java)
