/*
 * Exposes the static HotPushUtil helpers through the IHotPushUtil interface. Each method passes
 * its arguments unchanged to the HotPushUtil function of the same name and returns that result.
 * Before that, each method asks PatchRedirectCenter for a redirector under id 5527 with its own
 * slot number, and a present redirector takes the call instead. The class keeps no state of its
 * own, so the methods may be called in any order.
 */
package com.tencent.news.topic.weibo.impl

import android.content.Context
import android.view.View
import com.airbnb.lottie.TaggedTextDelegate
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.IHotPushUtil
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.util.HotPushUtil
import com.tencent.news.ui.view.TuiTipView

@Service
class HotPushUtilImpl : IHotPushUtil {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5527, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * This method uses slot 4, not 2, because slot numbers do not follow declaration order here.
     * Each method must keep its number, or its calls would reach another method's redirector.
     */
    override fun createHotPushView(anchor: View?, context: Context?, offsetX: Int, offsetY: Int): TuiTipView? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5527, 4.toShort())
        if (redirector != null) {
            // The anchor, context and offsets reach the redirector in the same order as in the
            // default call. A null result passes through because the cast is to a nullable
            // TuiTipView.
            return redirector.redirect(4.toShort(), this, anchor, context, offsetX, offsetY) as TuiTipView?
        }
        return HotPushUtil.createHotPushView(anchor, context, offsetX, offsetY)
    }

    override fun updateLottieTexts(lottieLike: TaggedTextDelegate?, obj1: String?, obj2: String?, obj3: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5527, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, lottieLike, obj1, obj2, obj3)
            return
        }
        HotPushUtil.updateLottieTexts(lottieLike, obj1, obj2, obj3)
    }

    override fun isHotPushActive(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5527, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        return HotPushUtil.isHotPushActive()
    }

    override fun isMasterVip(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5527, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Boolean
        }
        return HotPushUtil.isMasterVip()
    }

    override fun getHotPushButtonText(): String? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5527, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as String?
        }
        return HotPushUtil.getHotPushButtonText()
    }
}
