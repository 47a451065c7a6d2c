/*
 * Builds the extra data that a long-video share poster reads from an Item. fillShareExtras first
 * wipes the earlier poster text keys. When a season model, a play list and a matching season all
 * exist, it writes the title, description, optional heat, background, category and order start
 * time, then calls bindPosterPictures. That function picks up to three cover images from the play
 * list, and nextIndex walks that list so that it continues at index 1 after the last item.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.kkvideo.detail.longvideo.ip.model.IpSeasonModel
import com.tencent.news.kkvideo.detail.longvideo.player.LongVideoPlayList
import com.tencent.news.kkvideo.utils.getVideoHotCount
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 分享海报展示热度的最低值
 */
val showHotLimit: Int by lazy {
    // Evaluated on first access only, so the limit stays fixed for the rest of the process.
    RDConfig.getInt("long_video_poster_share_hot_show_limit", 7000)
}

/**
 * 清除分享海报相关的额外数据
 */
fun clearPostExtras(item: Item) {
    item.putExtraData("EXTRA_POST_TITLE", null)
    item.putExtraData("EXTRA_POST_DESC", null)
    item.putExtraData("EXTRA_POST_HEAT", null)
    item.putExtraData("EXTRA_POST_BG", null)
    item.putExtraData("EXTRA_POST_TYPE", null)
    item.putExtraData("EXTRA_POST_ORDER_TIME", null)
}

/**
 * 填充分享海报字段
 */
internal fun fillShareExtras(item: Item, seasonModel: IpSeasonModel?, list: LongVideoPlayList?) {
    clearPostExtras(item)

    // An early return here or below leaves the text keys cleared but does not touch picture keys
    // left by an earlier bindPosterPictures call.
    seasonModel ?: return

    val mediaPlayList = list ?: return

    val ipInfo = item.ipInfo

    val seasonData = seasonModel.getSeasons()[ipInfo.seasonId] ?: return

    val itemType = if (item.featureMovie == 1) {
        // 正片
        "${ipInfo.indexName} | ${item.title}"
    } else {
        item.title
    }.let {
        // Order info overrides both branches, e.g. an item titled X with order info becomes "预告 |
        // X" even when it is a feature.
        if (ipInfo.videoOrderInfo != null) {
            // 预告
            "预告 | ${item.title}"
        } else {
            it
        }
    }

    val title = "${ipInfo.ipName} 第${ipInfo.seasonId}季"
    val hot = getVideoHotCount(item)
    val type = seasonData.category ?: ""

    item.putExtraData("EXTRA_POST_TITLE", title)
    item.putExtraData("EXTRA_POST_DESC", itemType)
    // Below the limit the heat key stays null from the clear, e.g. hot 6999 against 7000 shows no
    // heat.
    if (hot >= showHotLimit) {
        item.putExtraData("EXTRA_POST_HEAT", hot)
    }
    item.putExtraData("EXTRA_POST_BG", seasonData.seasonPosterVT)
    item.putExtraData("EXTRA_POST_TYPE", type)
    item.putExtraData("EXTRA_POST_ORDER_TIME", ipInfo.videoOrderInfo?.startTime)

    bindPosterPictures(item, mediaPlayList)
}

// 到达列表末尾时回到下标 1
fun nextIndex(index: Int, list: LongVideoPlayList) = if (index == list.items.size - 1) {
    // Wrapping skips index 0, e.g. size 4 and index 3 gives 1.
    1
} else {
    index + 1
}

fun bindPosterPictures(item: Item, list: LongVideoPlayList?) {
    item.putExtraData("EXTRA_POST_PIC_LEFT", null)
    item.putExtraData("EXTRA_POST_PIC_MIDDLE", null)
    item.putExtraData("EXTRA_POST_PIC_RIGHT", null)
    list ?: return
    if (list.items.size < 2) {
        return
    }
    // Without any feature item in the list, no pictures are set at all.
    val featureMovie = list.items.firstOrNull { it.featureMovie == 1 } ?: return
    if (list.items.size == 2) {
        if (item.featureMovie == 1) {
            item.putExtraData("EXTRA_POST_PIC_LEFT", item.coverUrl)
            // With two items, the middle picture comes from the list's next item instead of the
            // feature.
            item.putExtraData("EXTRA_POST_PIC_MIDDLE", list.getNextItem()?.coverUrl)
        } else {
            item.putExtraData("EXTRA_POST_PIC_LEFT", item.coverUrl)
            item.putExtraData("EXTRA_POST_PIC_MIDDLE", featureMovie.coverUrl)
        }
    } else {
        // In a 4-item list, current index 1 gives left item 2 and medium item 3, while current
        // index 3 gives items 1 and 2.
        val index = nextIndex(list.getCurrentIndex(), list)
        val left = CollectionUtils.safeGet(list.items, index)
        val medium = CollectionUtils.safeGet(list.items, nextIndex(index, list))

        if (item.featureMovie == 1) {
            item.putExtraData("EXTRA_POST_PIC_LEFT", item.coverUrl)
            item.putExtraData("EXTRA_POST_PIC_MIDDLE", left?.coverUrl)
            item.putExtraData("EXTRA_POST_PIC_RIGHT", medium?.coverUrl)
        } else {
            item.putExtraData("EXTRA_POST_PIC_LEFT", item.coverUrl)
            item.putExtraData("EXTRA_POST_PIC_MIDDLE", featureMovie.coverUrl)
            item.putExtraData("EXTRA_POST_PIC_RIGHT", left?.coverUrl)
        }
    }
}
