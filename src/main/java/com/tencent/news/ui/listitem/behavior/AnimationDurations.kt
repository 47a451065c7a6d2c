/*
 * Supplies list-item animation timings in milliseconds as static getters: a default of 1000, a
 * short one of 300, and a delay read from a remote client experiment value. Each getter first asks
 * PatchRedirectCenter for a redirector under its own id and, when one exists, returns that
 * redirector's result instead of the local value.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.utils.remotevalue.RemoteValues

/**
 * 动画持续时间配置
 */
object AnimationDurations {

    /**
     * 默认动画持续时间（毫秒）
     */
    @JvmStatic
    fun getDefaultDuration(): Long {
        val redirector = PatchRedirectCenter.getRedirector(27084, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort()) as Long
        }
        return 1000L
    }

    /**
     * 短动画持续时间（毫秒）
     */
    @JvmStatic
    fun getShortDuration(): Long {
        val redirector = PatchRedirectCenter.getRedirector(27084, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort()) as Long
        }
        return 300L
    }

    /**
     * 动画延迟时长（毫秒），取自远程配置，默认 1500
     */
    @JvmStatic
    fun getAnimDelayDuration(): Long {
        val redirector = PatchRedirectCenter.getRedirector(27084, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort()) as Long
        }
        // The remote value arrives as a string keyed by "tools_anim_delay_duration" and is turned
        // into a Long here.
        return RemoteValues.getClientExpValue("tools_anim_delay_duration", "1500").toLongOrZero()
    }
}
