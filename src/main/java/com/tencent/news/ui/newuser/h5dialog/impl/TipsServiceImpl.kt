/*
 * Exposes TipManager through the TipManagerApi service so callers can show, dismiss, remove and
 * look up tips by id. Every method first asks PatchRedirectCenter for a redirector. When one is
 * returned, it receives this instance and the arguments, and its result replaces the TipManager
 * call. Otherwise the call goes straight to the TipManager singleton, so all tip state lives
 * there.
 */
package com.tencent.news.ui.newuser.h5dialog.impl

import android.app.Activity
import android.os.Bundle
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.tips.api.GlobalTip2
import com.tencent.news.ui.tips.api.TipManager
import com.tencent.news.ui.tips.api.TipManagerApi

@Service
class TipsServiceImpl : TipManagerApi {
    override fun showTip(activity: Activity?, tipId: Int, extraData: Bundle?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12318, 3)
        return if (redirector != null) {
            // The spread array holds the same values the other methods pass directly, with tipId
            // boxed to an Integer so it travels as an object argument.
            redirector.redirect(
                3, *arrayOf(
                    this,
                    activity,
                    Integer.valueOf(tipId),
                    extraData
                )
            ) as Boolean
        } else {
            // A null activity or extraData is passed on to TipManager unchanged; this class adds
            // no checks of its own.
            TipManager.getInstance().showTip(activity, tipId, extraData)
        }
    }

    override fun dismiss(tipId: Int) {
        val redirector = PatchRedirectCenter.getRedirector(12318, 4)
        if (redirector != null) {
            redirector.redirect(4, this, tipId)
        } else {
            TipManager.getInstance().dismiss(tipId)
        }
    }

    override fun forceDismiss(tipId: Int) {
        val redirector = PatchRedirectCenter.getRedirector(12318, 5)
        if (redirector != null) {
            redirector.redirect(5, this, tipId)
        } else {
            TipManager.getInstance().forceDismiss(tipId)
        }
    }

    override fun removeTip(tip: GlobalTip2?) {
        val redirector = PatchRedirectCenter.getRedirector(12318, 6)
        if (redirector != null) {
            redirector.redirect(6, this, tip)
        } else {
            TipManager.getInstance().removeTip(tip)
        }
    }

    /**
     * Declared as an operator, so a caller can write api[tipId]. The result is nullable on both
     * the redirected and the direct path.
     */
    override operator fun get(tipId: Int): GlobalTip2? {
        val redirector = PatchRedirectCenter.getRedirector(12318, 8)
        return if (redirector != null) {
            redirector.redirect(8, this, tipId) as GlobalTip2?
        } else {
            TipManager.getInstance().get(tipId)
        }
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(12318, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
