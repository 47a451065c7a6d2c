/*
 * Answers the CpVip horizontal cell query for the vertical page and registers itself as
 * CpVipBehavior at construction. It prefers the page's landscape VIP provider and falls back to
 * the page host when that provider or its result is null.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior
import com.tencent.news.kkvideo.videotab.VideoTabCell

internal class LandscapeVipDelegate(pageHost: VideoPageHost) : CpVipBehavior {

    private val landscapeVipProvider = pageHost.landscapeVipProvider()
    private val scene = pageHost

    init {
        pageHost.verticalPageOperatorHandler?.registerBehavior(CpVipBehavior::class.java, this)
    }

    override fun getCpVipHorizontal(): VideoTabCell? = landscapeVipProvider?.getCpVipHorizontal() ?: scene.getCpVipHorizontal()
}
