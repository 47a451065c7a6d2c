/*
 * Extension helpers reach the page's RelatedRecommendHolder through the host's behavior registry
 * and delegate to it. Each helper accepts a null host or a missing holder, returning null, an
 * empty list or false, or doing nothing. interceptRelateRecommend starts the request, and the list
 * and wait helpers read that same repo afterwards.
 */
@file:JvmName("RelatedRecommendHolderKt")

package com.tencent.news.kkvideo.shortvideov2.recommendation

import android.os.Bundle
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.relate.core.RelateRecommendArea
import com.tencent.news.video.relate.core.isRelateVisible

internal val VideoPageHost?.relateHolder: RelatedRecommendHolder?
    get() = this?.getBehavior(RelatedRecommendHolder::class.java)

fun VideoPageHost?.getCommentPanel() = relateHolder?.getCommentPanel()

fun VideoPageHost?.getSubPage() = relateHolder?.getSubPage()

fun VideoPageHost?.interceptRelateRecommend(item: Item?, extra: Bundle?, channel: String?) {
    // 检查video关联推荐是否生效
    if (this == null || !enableRelateRecommend()) return

    // 检查推荐栏是否可见
    if (!isRelateVisible(RelateRecommendArea.CARD_BOTTOM, item, this)) return
    // The item is tagged only after both gates pass, right before the request for it is sent.
    item?.setSigValue("video_relate_recommend_intercept")
    relateHolder?.dataRepo?.requestRelated(item, extra, channel)
}

fun VideoPageHost?.getRelateRecommendList(
    item: Item?
): List<Item> = relateHolder?.dataRepo?.getRelatedItems(item) ?: emptyList()

suspend fun VideoPageHost?.waitRecommendList(
    item: Item?
) = relateHolder?.dataRepo?.waitForResponse(item) ?: false
