/*
 * Builds the car audio playlist for a tag. The filtered items are placed between an optional
 * opening voice item and an optional ending voice item, both taken from the tag's homepage info.
 * For the day and night composite post tags on the first page, continue-play is started, and the
 * ending item is dropped when more tags are pending. Every resulting item then carries the session
 * id and tag data. The helper functions recognise composite post tags by comparing the tag id with
 * ids configured in RDConfig.
 */
package com.tencent.news.car.utils

import com.tencent.news.car.services.CarPostContinuePlayService
import com.tencent.news.car.utils.CarItemUtils.buildVoiceItem
import com.tencent.news.car.utils.CarItemUtils.getDailyEndTip
import com.tencent.news.car.utils.CarItemUtils.getFirstThumbnail
import com.tencent.news.car.utils.CarItemUtils.getGreeting
import com.tencent.news.car.utils.CarItemUtils.makeUniqueId
import com.tencent.news.car.utils.CarItemUtils.setPlaySessionInfo
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnchannel.api.getTagInfoItem

fun withTagAudioItems(
    items: List<Item>,
    tagItem: Item?,
    channelId: String,
    lastReadItem: Item?,
    originItemType: String,
    isFirstPage: Boolean,
): List<Item> {
    // Without a tag the input is returned as is, neither filtered nor marked.
    if (tagItem == null) {
        return items
    }

    val validItems = mutableListOf<Item>()
    // Marking happens before the opening and ending items are added, so it applies only to the
    // content items.
    validItems.addAll(CarItemUtils.filterValidItems(items).also { CarItemUtils.markFirstAndLastItem(it) })
    val tagInfoItem = tagItem.getTagInfoItem()
    // Example: tag id "123" with originItemType "news" gives "123_news"; with no tag info the
    // result is "null_news".
    val playSessionId = "${tagInfoItem?.tagId}_$originItemType"
    val fakeUrlAudioItems = mutableListOf<Item>()

    // The "kangge" speaker's opening wins; opening_audio is used only when that speaker entry or
    // its opening is absent, because add returns true and keeps the elvis from firing.
    tagInfoItem?.homepage_info?.openingEndingAudio?.find { it.speakId == "kangge" }?.opening?.let {
        fakeUrlAudioItems.add(
            buildVoiceItem(
                makeUniqueId("FakeUrlAudioStartItem"),
                getGreeting(tagItem),
                it,
                getFirstThumbnail(tagItem),
                originItemType
            )
        )
    } ?: tagInfoItem?.homepage_info?.opening_audio?.let {
        fakeUrlAudioItems.add(
            buildVoiceItem(
                makeUniqueId("FakeUrlAudioStartItem"),
                getGreeting(tagItem),
                it,
                getFirstThumbnail(tagItem),
                originItemType
            )
        )
    }
    // The filtered and marked items go between the opening and ending audio, and are also used
    // for continue-play.
    fakeUrlAudioItems.addAll(validItems)
    // Same precedence for the ending: the "kangge" ending first, then ending_audio.
    tagInfoItem?.homepage_info?.openingEndingAudio?.find { it.speakId == "kangge" }?.ending?.let {
        fakeUrlAudioItems.add(
            buildVoiceItem(
                makeUniqueId("FakeUrlAudioEndItem"),
                getDailyEndTip(tagItem),
                it,
                getFirstThumbnail(tagItem),
                originItemType
            )
        )
    } ?: tagInfoItem?.homepage_info?.ending_audio?.let {
        fakeUrlAudioItems.add(
            buildVoiceItem(
                makeUniqueId("FakeUrlAudioEndItem"),
                getDailyEndTip(tagItem),
                it,
                getFirstThumbnail(tagItem),
                originItemType
            )
        )
    }

    for (item in fakeUrlAudioItems) {
        // Every item, including the opening and ending voice items, carries the raw tag info under
        // parent_tag_item.
        item.putExtraData("parent_tag_item", tagInfoItem)
    }
    // relatedItems receives validItems only, without the opening and ending voice items.
    if (isCarTagItem(tagInfoItem) && isFirstPage) {
        CarPostContinuePlayService.apply {
            startContinuePlay(
                sessionSource = channelId,
                sessionInfo = playSessionId,
                moduleItem = lastReadItem,
                relatedItems = validItems,
                anchorItem = tagItem,
                channelId = originItemType
            )
            if (hasPendingTags().isTrue()) {
                // 有待续播的tag，删掉尾部播报
                fakeUrlAudioItems.find { it.id.contains("FakeUrlAudioEndItem") }
                    ?.let {
                        fakeUrlAudioItems.remove(it)
                    }
            }
        }
    }

    for (item in fakeUrlAudioItems) {
        // Runs after any removal, so only the final list gets the session info and a
        // post_tag_item, which is null when there is no tag info.
        setPlaySessionInfo(item, playSessionId)
        item.putExtraData("post_tag_item", tagInfoItem?.let { ItemClassifier.tagInfoToItem(it) })
    }

    return fakeUrlAudioItems
}

/**
 * A null tag gives false, since both id comparisons then see null.
 */
fun isCarTagItem(tagItem: TagInfoItem?): Boolean {
    return tagItem.isDayCompositePost() || tagItem.isNightCompositePost()
}

/**
 * Needs both a composite post tag and the "tab_post" channel key; a null model gives false.
 */
fun isPostTabChannel(model: IChannelModel?): Boolean {
    return model.getTagInfoItem()?.let { isCarTagItem(it) }.isTrue()
            && "tab_post" == model?.channelKey
}

/**
 * The id is read from RDConfig on every call, with the literal as the default; a null receiver
 * never matches.
 */
fun TagInfoItem?.isDayCompositePost(): Boolean = this?.id == RDConfig.getString("car_day_composite_post_id", "62571457")

/**
 * Same lookup as the day check, with its own config key and default.
 */
fun TagInfoItem?.isNightCompositePost(): Boolean = this?.id == RDConfig.getString("car_night_composite_post_id", "20749410")
