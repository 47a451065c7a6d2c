package com.tencent.news.model.pojo.video

/**
 * A video's pay status as the server sends it ("pay_status", "cid_pay_status"): free, a vip level
 * (5, 6), super vip, episodes ahead of broadcast, or a mix of free and paid episodes.
 */
enum class VideoPayStatus(val value: String) {
    NORMAL("0"),
    VIP5("5"),
    VIP6("6"),
    SVIP("7"),
    AHEAD_SERIES("8"),
    MIX("9"),
}

/**
 * Download is refused only for a non-empty status other than NORMAL, VIP5 or VIP6.
 */
fun String?.isEnableDownload(): Boolean {
    // 如果支付状态为空，返回true
    if (this == null) return true

    // 空字符串、处于 NORMAL 状态和腾讯 VIP 专属视频支持下载
    return isEmpty() || this == VideoPayStatus.NORMAL.value || isTencentVideoVipContent()
}

/**
 * Only VIP5 and VIP6 count here; null is never VIP content.
 */
fun String?.isTencentVideoVipContent(): Boolean {
    if (this == null) return false
    return this == VideoPayStatus.VIP5.value || this == VideoPayStatus.VIP6.value
}
