/*
 * Implements LiveRelateJumper as a singleton router service, and each overriding method hands its
 * work to LiveSubUtil. That work is picking one entry from a list of related lives, marking an
 * entry as shown after a click, jumping to a live, and reading or writing subscription state by
 * live id. Each method first asks PatchRedirectCenter for a redirector under class key 23743 and
 * its own method index, from 2 to 7. If one exists, the call and its arguments go there and the
 * LiveSubUtil path is skipped.
 */
package com.tencent.news.live.impl

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.live.util.LiveSubUtil
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.qnrouter.annotation.Service

@Service(
    service = LiveRelateJumper::class,
    singleton = true
)
/**
 * 相关直播跳转服务实现
 */
class RelateLiveServiceImpl : LiveRelateJumper {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun findRelateLive(lives: MutableList<RelateLiveInfo?>?): RelateLiveInfo? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, lives) as RelateLiveInfo?
        }
        return LiveSubUtil.pickRemindable(lives)
    }

    override fun onRelateLiveClick(info: RelateLiveInfo) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, info)
            return
        }
        // setHasShown is an extension declared inside LiveSubUtil, so with(LiveSubUtil) is needed
        // to bring it into scope for info.
        with(LiveSubUtil) { info.setHasShown() }
    }

    override fun jumpToLive(context: Context, relateInfo: RelateLiveInfo, isNeedInnerJump: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 4.toShort())
        if (redirector != null) {
            // With three arguments besides this, the values are packed into an Array of Any?
            // rather than passed one by one, as is also done in setSubscribed.
            redirector.redirect(4.toShort(), arrayOf<Any?>(this, context, relateInfo, isNeedInnerJump))
            return
        }
        LiveSubUtil.doLiveSub(context, relateInfo, isNeedInnerJump)
    }

    override fun isSubscribed(liveId: String): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, liveId) as Boolean
        }
        return LiveSubUtil.isSubscribed(liveId)
    }

    override fun isFollowed(liveId: String): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, liveId) as Boolean
        }
        // isFollowed is answered by hasSubscriptionRecord, not by the isSubscribed check used by
        // the method above.
        return LiveSubUtil.hasSubscriptionRecord(liveId)
    }

    override fun setSubscribed(liveId: String, isSubscribed: Boolean) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23743, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), arrayOf<Any?>(this, liveId, isSubscribed))
            return
        }
        LiveSubUtil.setSubscribed(liveId, isSubscribed)
    }
}
