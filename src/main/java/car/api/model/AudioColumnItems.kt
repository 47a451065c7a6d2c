/*
 * Converts AudioColumnData into a display Item: id, title, cover and publish time go onto the
 * Item, while tag scene and opening/ending audio go onto a nested TagInfoItem, and
 * attachColumnData then stores the source object on the Item under the extra key
 * "AudioColumnData".
 */
@file:JvmName("AudioColumnItems")

package car.api.model

import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagHomePageInfo
import com.tencent.news.model.pojo.tag.TagInfoItem

/**
 * 将自定义对象数据注入到 item 数据结构中
 */
fun attachColumnData(data: Item?, info: AudioColumnData) {
    data?.putExtraDataParcel("AudioColumnData", info)
}

/**
 * 数据结构之间转化 AudioColumnData -> Item
 */
fun AudioColumnData.toItem(): Item = Item().apply {
    target_id = this@toItem.targetId
    // A null targetId gives an empty id, while target_id above stays null.
    setId(this@toItem.targetId ?: "")
    title = this@toItem.tagName
    timestamp = this@toItem.pubTime.toString()
    val homePageInfo = TagHomePageInfo()
    homePageInfo.opening_audio = this@toItem.openingAudio
    homePageInfo.ending_audio = this@toItem.endingAudio

    val tagInfo = TagInfoItem(this@toItem.targetId, this@toItem.tagName)
    tagInfo.tag_scene = this@toItem.tagScene
    tagInfo.homepage_info = homePageInfo
    tagInfoItem = tagInfo
    thumbnails = arrayOf(this@toItem.coverUrl)
    picShowType = 807
    articletype = "2207"
    attachColumnData(this, this@toItem) // 增加自定义对象数据
}
