/*
 * Finds the CpVip horizontal VideoTabCell by asking a VerticalPageOperatorHandler for its
 * registered CpVipBehavior and calling it.
 */
package com.tencent.news.kkvideo.shortvideo.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as VerticalPageOperatorHandler
import com.tencent.news.kkvideo.videotab.VideoTabCell

object CpVipUtils {
    @JvmStatic
    fun findCpVipHorizontal(videoPageHost: VerticalPageOperatorHandler?): VideoTabCell? {
        val redirector = PatchRedirectCenter.getRedirector(2396, 1.toShort())
        // When a redirector exists, its result replaces the lookup; otherwise a null host or no
        // registered behavior yields null.
        if (redirector != null) return redirector.redirect(
            1.toShort(),
            videoPageHost
        ) as VideoTabCell?
        return videoPageHost?.getBehavior(CpVipBehavior::class.java)?.getCpVipHorizontal()
    }
}
