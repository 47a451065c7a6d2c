/*
 * Top-level helpers, exposed to Java as TvkVideoInfoHelper, that read pay status from TVK video
 * info and add play-mode and column-auth parameters to a player request. Each function first
 * defers to a PatchRedirectCenter redirector under id 30502 and its own index.
 */
@file:JvmName("TvkVideoInfoHelper")

package com.tencent.news.qnplayer.tvk

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLiveVideoInfo
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 根据 st 与 payCh 计算付费状态
 */
fun getPayState(info: TVKNetVideoInfo): Int {
    val redirector = PatchRedirectCenter.getRedirector(30502, 1.toShort())
    if (redirector != null) {
        return redirector.redirect(1.toShort(), info) as Int
    }
    val payCh = info.payCh
    val st = info.st
    // st 8 gives 1 whatever payCh is; st 2 gives 2 for a positive payCh and 0 for zero; anything
    // else, including st 2 with a negative payCh, gives 9.
    return if (8 == st) {
        1
    } else if (payCh > 0 && 2 == st) {
        2
    } else if (payCh == 0 && 2 == st) {
        0
    } else {
        9
    }
}

/**
 * 直播付费类型: "-1" 非直播视频, "0" 非付费, "1" 付费且可试看, "2" 付费且不可试看
 */
fun getPayTypeCode(info: TVKNetVideoInfo?): String {
    val redirector = PatchRedirectCenter.getRedirector(30502, 2.toShort())
    if (redirector != null) {
        return redirector.redirect(2.toShort(), info) as String
    }
    // A null info also fails this check and yields "-1".
    if (info !is TVKLiveVideoInfo) {
        return "-1"
    }
    val liveVideoInfo = info
    if (liveVideoInfo.paymentType != 1) {
        return "0"
    }
    // Example: paymentType 1 with one daily preview play but previewDurationSec 0 yields "2".
    return if (liveVideoInfo.prePlayCountPerDay >= 1 && liveVideoInfo.previewDurationSec > 0) {
        "1"
    } else "2"
}


/**
 * 设置播放模式
 *
 * @param onlyTest  播放模式
 */
fun setPlayMode(info: TVKPlayerVideoInfo?, onlyTest: String?) {
    val redirector = PatchRedirectCenter.getRedirector(30502, 3.toShort())
    if (redirector != null) {
        redirector.redirect(3.toShort(), info, onlyTest)
        return
    }
    if (info == null) {
        return
    }
    info.addConfigMap("playmode", onlyTest)
}

fun addColumnAuthExt(info: TVKPlayerVideoInfo?, item: Item?) {
    val redirector = PatchRedirectCenter.getRedirector(30502, 4.toShort())
    if (redirector != null) {
        redirector.redirect(4.toShort(), info, item)
        return
    }
    if (info == null) {
        return
    }
    if (item == null) {
        return
    }
    val tagInfoItem: TagInfoItem? = item.getTagInfoItem()
    // Only items whose tag info marks them as a column get the auth extension; item id "abc"
    // produces {"cms_id":"abc"}.
    if (tagInfoItem == null || !tagInfoItem.isColumn()) {
        return
    }

    info.addExtraRequestParamsMap("auth_ext", "{\"cms_id\":\"" + item.id + "\"}")
}
