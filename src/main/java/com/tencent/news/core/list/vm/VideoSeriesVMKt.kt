/*
 * Reads and writes pay-state flags in an Item's extra data, picks series icons from a lazily
 * loaded remote icon config, and builds series list view models. The setters write one key onto
 * the item and onto each of its module items, so children match the parent. The readers fall back
 * to a default when the key is absent. getSeriesItemList uses the pay mode and each module's
 * status to collapse runs of unpaid ahead-series entries. Every icon lookup goes through one
 * shared config holder and matches entries by icon_type.
 */
@file:JvmName("VideoSeriesVMKt")

package com.tencent.news.core.list.vm

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoPlayAct
import com.tencent.news.model.pojo.video.VideoPayStatus
import com.tencent.news.utils.adapt.floatToPx

/**
 * The config item is created on the first icon lookup and then reused by every later lookup.
 */
private val videoLableIconConfig = lazy {
    RDeliveryConfigItem(
        IconConfigList::class.java,
        "video_detail_ahead_icon_config_new"
    )
}

fun setCidPayStatus(newsItem: Item, status: String) {
    putExtraDataRecursive(newsItem, "cid_pay_status", status)
}

fun isCidAheadSeries(newsItem: Item): Boolean {
    // An absent key defaults to NORMAL, so items whose status was never set are not ahead-series.
    return ItemClassifier.getExtraDataOrDefault(newsItem, "cid_pay_status", VideoPayStatus.NORMAL.value) == VideoPayStatus.AHEAD_SERIES.value
}

fun isMixPayStatus(newsItem: Item): Boolean {
    return ItemClassifier.getExtraDataOrDefault(newsItem, "cid_pay_status", VideoPayStatus.NORMAL.value) == VideoPayStatus.MIX.value
}

fun isSvipPayStatus(newsItem: Item): Boolean {
    return ItemClassifier.getExtraDataOrDefault(newsItem, "cid_pay_status", VideoPayStatus.NORMAL.value) == VideoPayStatus.SVIP.value
}

fun setVipPayMode(newsItem: Item, @VipPayMode mode: String) {
    putExtraDataRecursive(newsItem, "vip_pay_mode", mode)
}

fun isVipPayModeNone(newsItem: Item): Boolean {
    // A missing key counts as "0", so an item whose mode was never set is treated as having no pay
    // mode.
    return ItemClassifier.getExtraDataOrDefault(newsItem, "vip_pay_mode", "0") == "0"
}

fun setSvipAdvance(newsItem: Item, @SVipAdvanceType advance: String) {
    putExtraDataRecursive(newsItem, "svip_advance", advance)
}

fun isSvipAdvance(newsItem: Item): Boolean {
    // Only the exact value "1" counts; a missing key defaults to "0" and yields false.
    return ItemClassifier.getExtraDataOrDefault(newsItem, "svip_advance", "0") == "1"
}

fun Item?.isAheadSeriesParam(): Boolean {
    return ItemClassifier.getExtraDataOrDefault(this, "PARAM_AHEAD_SERIES", false)
}

fun isPlayReason3(newsItem: Item?): Boolean {
    return newsItem?.playVideoInfo?.playReason == "3"
}

fun isVip6Status(newsItem: Item?): Boolean {
    return newsItem?.videoPayStatus == VideoPayStatus.VIP6.value
}

fun isSvipStatus(newsItem: Item?): Boolean {
    return newsItem?.videoPayStatus == VideoPayStatus.SVIP.value
}

fun isAheadSeriesStatus(newsItem: Item?): Boolean {
    return newsItem?.videoPayStatus == VideoPayStatus.AHEAD_SERIES.value
}

fun getVipPayAct(newsItem: Item?): VideoPlayAct? {
    return newsItem?.playVideoInfo?.unionExtra?.vipPayAct
}

fun buildTitleInfo(item: Item): TextState? {
    // A null or empty vipPayAct title falls back to the configured text of the icon_type 3 entry;
    // if that is empty too, the function returns null.
    val title = getVipPayAct(item)?.title.let {
        if (it.isNullOrEmpty()) getAheadIconText() else it
    }
    return if (title.isNullOrEmpty()) null else TextState().apply { text = title }
}

/**
 * Only the item and its direct module items are written, not modules nested deeper.
 */
private fun putExtraDataRecursive(newsItem: Item, key: String, value: String) {
    newsItem.putExtraData(key, value)
    newsItem.moduleItemList?.forEach {
        it.putExtraData(key, value)
    }
}

fun getSeriesItemList(newsItem: Item): List<Item> {
    // With no module list the result is empty, whatever the pay mode.
    val moduleList = newsItem.moduleItemList ?: return emptyList()
    return when {
        isVipPayModeNone(newsItem) -> {
            val result = mutableListOf<Item>()
            // Of each run of unpaid ahead-series items only the first is kept, as a marked copy
            var firstAheadSeries = false
            // Example: statuses [ahead unpaid, ahead unpaid, svip, ahead unpaid] give [marked
            // copy, svip, marked copy]. A paid ahead item takes the else branch and also ends a
            // run.
            for (module in moduleList) {
                if (isSvipStatus(module)) {
                    result.add(module)
                    firstAheadSeries = false
                } else if (isAheadSeriesStatus(module) && !module.isVidPaid()) {
                    if (!firstAheadSeries) {
                        // A clone is marked, so the module in the source list does not get the
                        // ahead flag.
                        result.add(module.copyAsAheadSeries())
                        firstAheadSeries = true
                    }
                } else {
                    result.add(module)
                    firstAheadSeries = false
                }
            }
            result
        }

        else -> moduleList
    }
}

fun getFirstPlaySeriesIcon(): ItemStyle? {
    return findIconConfig { it.icon_type == 2 }
}

fun getSVipSeriesIcon(): ItemStyle? {
    return findIconConfig { it.icon_type == 1 }
}

fun getVipSeriesIcon(): ItemStyle? {
    return findIconConfig { it.icon_type == 5 }
}

fun getAheadPlaySeriesIcon(): ItemStyle? {
    return findIconConfig { it.icon_type == 3 }
}

fun getPaidAheadPlaySeriesIcon(): ItemStyle? {
    return findIconConfig { it.icon_type == 4 }
}

internal fun getIconConfigHolder(): RDeliveryConfigItem<IconConfigList> {
    return videoLableIconConfig.value
}

fun getAheadIconText(): String? {
    // Unlike the icon getters, this returns only the text; it is null when the config has no value
    // or no type 3 entry.
    return getIconConfigHolder().value
        ?.firstOrNull { it.icon_type == 3 }
        ?.let { it.icon_text }
}

private fun toIconInfo(icon: VideoLableIcon?): ItemStyle? {
    return icon?.let {
        ItemStyle().apply {
            url = it.icon_url
            nightUrl = it.night_icon_url
            // Config sizes are converted with floatToPx before being stored on the style.
            width = it.icon_width.floatToPx()
            height = it.icon_height.floatToPx()
        }
    }
}

private fun findIconConfig(block: (VideoLableIcon) -> Boolean): ItemStyle? {
    // The first matching entry wins; a missing config or no match gives a null style.
    val icon = getIconConfigHolder().value?.firstOrNull(block)
    return toIconInfo(icon)
}

fun Item.buildSeriesInfo(): ListItemVm = ListItemVm().apply {
    val item = this@buildSeriesInfo
    text = create(item)
    greyMode = SeriesTagInfo.create(item)
    style = SeriesActionInfo.resolve(item)
}

fun getPayStatusIcon(item: Item): ItemStyle? {
    // Order matters: VIP6 is checked before SVIP, and SVIP before ahead-series.
    return when {
        isVip6Status(item) -> getVipSeriesIcon()
        isSvipStatus(item) -> getSVipSeriesIcon()
        isAheadSeriesStatus(item) -> getPaidAheadIcon(item)
        else -> null
    }
}

fun getPaidAheadIcon(item: Item): ItemStyle? = if (item.isVidPaid()) {
    getPaidAheadPlaySeriesIcon()
} else {
    getAheadPlaySeriesIcon()
}

fun Item.copyAsAheadSeries(): Item {
    val result = this.clone()
    // This is the flag that isAheadSeriesParam reads, with false when it is absent.
    result.putExtraData("PARAM_AHEAD_SERIES", true)
    return result
}
