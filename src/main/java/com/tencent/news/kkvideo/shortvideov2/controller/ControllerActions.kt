/*
 * Exposes three zan-button actions whose behaviour lives wholly in the patch redirector. Each
 * instance method calls a static companion helper, which looks up the redirector for its slot and
 * forwards this instance to it.
 */
package com.tencent.news.kkvideo.shortvideov2.controller

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

import java.util.Objects

// 只把调用转交给热补丁重定向器
class ControllerActions {
    /**
     * The zan (like) button's actions under the names their callers use; each hands this instance
     * to its patch slot.
     */
    fun performZanClick() = runAction26(this)

    fun onZanAttached() = runAction27(this)

    fun cancelZanAnimation() = runAction28(this)

    companion object {
        @JvmStatic
        fun runAction28(controllerActions: ControllerActions) {
            // The same slot number goes both to the lookup and to redirect. requireNonNull throws
            // NullPointerException when no redirector is registered for that slot, so the action
            // then fails instead of doing nothing.
            val redirector = PatchRedirectCenter.getRedirector(2628, 28.toShort())
            Objects.requireNonNull(redirector)
            redirector.redirect(28.toShort(), controllerActions)
        }

        @JvmStatic
        fun runAction27(controllerActions: ControllerActions) {
            val redirector = PatchRedirectCenter.getRedirector(2628, 27.toShort())
            Objects.requireNonNull(redirector)
            redirector.redirect(27.toShort(), controllerActions)
        }

        @JvmStatic
        fun runAction26(controllerActions: ControllerActions) {
            val redirector = PatchRedirectCenter.getRedirector(2628, 26.toShort())
            Objects.requireNonNull(redirector)
            redirector.redirect(26.toShort(), controllerActions)
        }
    }
}
