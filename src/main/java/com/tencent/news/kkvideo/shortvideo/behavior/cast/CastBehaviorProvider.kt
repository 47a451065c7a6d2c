/*
 * Looks up the ShareItemCallback that a video page host has registered, so share code can reach
 * the page's current share behavior through the host.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.cast

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.share.sharedialog.ShareItemCallback

/**
 * 投屏分享项行为的获取入口
 */

object CastBehaviorProvider {


    /**
     * 从页面宿主获取已注册的 ShareItemCallback
     */
    @JvmStatic
    fun getShareBehavior(host: VideoPageHost?): ShareItemCallback? {
        // When a redirector is present, it answers instead and the host lookup below is skipped.
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2424, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), host) as ShareItemCallback?
        }
        // A null host yields null; otherwise the result is whatever the host holds under
        // ShareItemCallback, which may itself be null.
        return host?.getBehavior(ShareItemCallback::class.java)
    }

}
