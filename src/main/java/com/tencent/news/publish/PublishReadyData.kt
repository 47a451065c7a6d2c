/*
 * Serializable post ready to publish: result code, text, origin tag, uploaded images, optional
 * location and videos, all defaulted.
 */
package com.tencent.news.publish

import com.tencent.news.location.model.LocationItem
import com.tencent.news.model.PublishVideo
import com.tencent.news.model.pojo.UploadPicUrl
import java.io.Serializable

class PublishReadyData(
    var ret: String = "0",
    var text: String = "",
    var from: String = "publish",
    var img: ArrayList<UploadPicUrl> = ArrayList(),
    var location: LocationItem? = null,
    var video: ArrayList<PublishVideo> = ArrayList()
) : Serializable
