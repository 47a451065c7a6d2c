/*
 * Decides whether the care-video bottom guide card may appear, and records that it appeared, using
 * the host's page cache as memory for each page. shouldLimitGuide checks scene, config, start
 * source and then the cache key in that order. markGuideShown writes the key that hasShownGuide
 * reads, so it must be called after showing the card.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.video.log.VideoLog
import com.tencent.news.video.utils.isShowJumpToCareGuide

/**
 * 关心视频底部引导卡片的展示限制工具类
 */
object CareVideoGuideCardHelper {

    /**
     * 是否已经展示过
     */
    fun hasShownGuide(host: VideoPageHost?): Boolean {
        return host?.getPageCache()?.get("CareVideoBottomGuideCard_") != null
    }

    /**
     * 是否限制展示
     */
    fun shouldLimitGuide(host: VideoPageHost?): Boolean {
        // 场景不符合时不展示
        if (host == null || host.getVerticalVideoScene() != 1) {
            return true
        }

        // 配置不允许跳转关心引导时不展示
        if (!isShowJumpToCareGuide()) {
            VideoLog.w("CareVideoBottomGuideCardLimit", "isLimit !canShowJump2CareGuide()")
            return true
        }

        // 非微信插件拉起，不允许展示
        if (host.getOriginalStartFrom() != "weixin") {
            VideoLog.w("CareVideoBottomGuideCardLimit", "isLimit 非微信插件拉起")
            return true
        }

        // 本次页面已经展示过，不再展示
        if (hasShownGuide(host)) {
            VideoLog.w("CareVideoBottomGuideCardLimit", "已经展示过")
            return true
        }

        return false
    }

    fun markGuideShown(host: VideoPageHost?) {
        // Only a non-null value under the key matters; a null host or null cache leaves nothing
        // recorded, so the card can show again.
        host?.getPageCache()?.put("CareVideoBottomGuideCard_", "CareVideoBottomGuideCard_")
    }
}
