/*
 * Holds standalone checks for vertical video pages: a remote switch that defaults to on, and two
 * reads of the host's page cache about cp origin and the cached outer cp.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils

/**
 * 是否有联播组件的导航组件
 */
fun isNavLianboEnabled(): Boolean {
    return RDConfig.getSwitch("tab2_show_nav_lianbo", true)
}

fun isFromCp(host: VideoPageHost?): Boolean {
    if (host == null) {
        return false
    }
    return isTrue(host.getPageCache()?.get("key_is_from_cp") as? Boolean)
}

fun isSameOuterCp(host: VideoPageHost?, item: Item?): Boolean {
    if (host == null) {
        return false
    }
    if (item == null) {
        return false
    }
    val cacheCpId = host.getPageCache()?.get("key_outer_cp_id") as? String
    val cpId = GuestInfoUtils.getGuestInfo(item)?.suid
    // Two null ids compare equal, so a missing cache entry matches an item that has no guest suid.
    return cacheCpId == cpId
}
