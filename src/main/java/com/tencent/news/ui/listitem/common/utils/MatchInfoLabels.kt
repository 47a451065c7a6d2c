/*
 * Builds bottom-left labels from an item's matchInfo and stores an insert content id in its
 * related tag data. createRelateTagLabel makes a type-17 tag label from the first related tag.
 * createMatchInfoLabel reuses that label as type 22, or falls back to matchInfo's own content, and
 * then applies colors. addInsertContentId writes the item's id into the first related tag's extra
 * JSON under the same insert_content_id key.
 */
@file:JvmName("MatchInfoLabels")

package com.tencent.news.ui.listitem.common.utils

import com.tencent.news.data.ItemClassifier
import com.tencent.news.managers.jump.buildTagJumpUrl
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject

fun createRelateTagLabel(item: Item, type: Int = 15, maxLength: Int = 7): ListItemLeftBottomLabel? {
    // Returns null unless matchInfo exists and its type equals the requested type, which is 15 by
    // default.
    if (item.matchInfo?.type != type) return null

    var leftLabel: ListItemLeftBottomLabel? = null
    val itemList = ItemClassifier.toTagInfoItems(item, item.matchInfo?.relate_taginfos)
    // Only the first converted tag is used, and only when both its id and name are non-empty;
    // otherwise the result stays null.
    if (!itemList.isNullOrEmpty() && StringUtil.allNotEmpty(itemList[0].id, itemList[0].name)) {
        val tagInfo = itemList[0]
        leftLabel = ListItemLeftBottomLabel().apply {
            // With the default maxLength of 7, a longer tag name is shortened by truncateWithDots.
            word = StringUtil.truncateWithDots(tagInfo.name, maxLength)
            this.type = 17
            val extraProperty = tagInfo.extra_property_json
            var insertContentId = ""
            if (!extraProperty.isNullOrEmpty()) {
                // A malformed extra JSON string makes the JSONObject constructor throw; a missing
                // key gives an empty insert id.
                insertContentId = JSONObject(extraProperty).optString("insert_content_id")
            }
            this.jumpUrl = buildTagJumpUrl(tagInfo.tagId, tagInfo.tag_scene, insertContentId)
            this.showPriority = 30
            this.reportItemInfo = ItemClassifier.tagInfoToItem(tagInfo)
            // reportItemInfo is built from the tag and then linked to the parent item through
            // applyParentInfo.
            ListContextInfoBinder.applyParentInfo(item, this.reportItemInfo)
        }
    }
    return leftLabel
}

fun createMatchInfoLabel(item: Item): ListItemLeftBottomLabel? {
    if (item.matchInfo?.type != 16) return null

    // There is no length limit here. A tag label takes precedence over matchInfo.content and is
    // switched to type 22 so that TextLabelProcessor sizes it.
    var label = createRelateTagLabel(item, 16, Int.MAX_VALUE)
    if (label != null) {
        label.type = 22
    } else if (!item.matchInfo.content.isNullOrEmpty()) {
        label = ListItemLeftBottomLabel().apply {
            this.word = item.matchInfo.content
            this.type = 22
            this.jumpUrl = item.matchInfo.scheme
            this.schemeType = item.matchInfo.contentType
            this.showPriority = 30
            this.leftImageUrl = item.matchInfo.iconUrl
            this.leftImageUrlNight = item.matchInfo.iconUrlNight
        }
    }

    if (label != null) {
        if (!item.matchInfo.backgroundColor.isNullOrEmpty()) {
            label.bgColor = item.matchInfo.backgroundColor
            // Night colors fall back to the day value, so a backgroundColor of "#F0F0F0" with no
            // night color sets both to "#F0F0F0".
            label.nightBgColor = if (!item.matchInfo.backgroundNightColor.isNullOrEmpty()) item.matchInfo.backgroundNightColor else label.bgColor
        }

        if (!item.matchInfo.textColor.isNullOrEmpty()) {
            label.color = item.matchInfo.textColor
            label.nightColor = if (!item.matchInfo.textNightColor.isNullOrEmpty()) item.matchInfo.textNightColor else label.color
        } else {
            label.color = "#999999"
            label.nightColor = "#696969"
        }
    }
    return label
}

fun addInsertContentId(item: Item) {
    if (item.matchInfo?.relate_taginfos.isNullOrEmpty()) return
    val relateTagInfo = item.matchInfo.relate_taginfos[0]
    // When basic is null, an empty object is built and nothing is stored below. Otherwise existing
    // keys are kept and insert_content_id is overwritten.
    val extraProperty = relateTagInfo.basic?.extra_property_json ?: ""
    val extraJson = if (extraProperty.isNotEmpty()) JSONObject(extraProperty) else JSONObject()
    extraJson.put("insert_content_id", item.id)
    relateTagInfo.basic?.extra_property_json = extraJson.toString()
}
