/*
 * Exposes video-weibo queries and actions as a routed service by delegating each call to the
 * shared PubVideoWeiboController. Every method first asks PatchRedirectCenter for a redirector
 * under class id 5171 and its own method index; when one is present, the call and its arguments go
 * to it and its result is used instead of the controller's.
 */
package com.tencent.news.topic.pubweibo.impl

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.VideoWeiboManager
import com.tencent.news.pubweibo.pojo.VideoWeibo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.controller.PubVideoWeiboController

@Service
class VideoWeiboServiceImpl : VideoWeiboManager {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5171, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * Reports the controller's hasLocalVideo result; a redirected result is cast to Boolean.
     */
    override fun isDeleted(weibo: VideoWeibo?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5171, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, weibo) as Boolean
        }

        return PubVideoWeiboController.getInstance().hasLocalVideo(weibo)
    }

    /**
     * Forwards both arguments unchanged to publishVideoWeibo.
     */
    override fun setPlayed(weibo: VideoWeibo?, show: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(5171, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, weibo, show)
            return
        }

        PubVideoWeiboController.getInstance().publishVideoWeibo(weibo, show)
    }

    override fun isPlayable(weibo: VideoWeibo?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5171, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, weibo) as Boolean
        }

        return PubVideoWeiboController.getInstance().needsCompress(weibo)
    }

}
