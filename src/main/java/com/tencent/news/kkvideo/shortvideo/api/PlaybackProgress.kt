/*
 * Holds a video id, a playback position and a continue-play flag, all fixed at construction, and
 * publishes the whole object on the default RxBus when postProgress is called. Every getter,
 * postProgress and toString first ask PatchRedirectCenter. When a redirector exists, its result
 * replaces the stored value, and for postProgress it replaces the publish.
 */
package com.tencent.news.kkvideo.shortvideo.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.rx.RxBus

class PlaybackProgress(vid: String, progress: Int, continuePlay: Boolean = false) {

    init {
        // This block runs before the property initializers below, so a redirector here sees the
        // fields unset; unlike the other members, it does not stop normal construction.
        val redirector = PatchRedirectCenter.getRedirector(16879, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(),
                arrayOf<Any?>(this, vid, progress, continuePlay)
            )
        }
    }

    val isContinuePlay: Boolean = continuePlay
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16879, 5.toShort())
            if (redirector != null) return redirector.redirect(
                5.toShort(),
                this
            ) as Boolean
            return field
        }

    val vid: String = vid
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16879, 3.toShort())
            if (redirector != null) return redirector.redirect(
                3.toShort(),
                this
            ) as String
            return field
        }

    val progress: Int = progress
        get() {
            val redirector = PatchRedirectCenter.getRedirector(16879, 4.toShort())
            if (redirector != null) return redirector.redirect(
                4.toShort(),
                this
            ) as Int
            return field
        }

    fun postProgress() {
        val redirector = PatchRedirectCenter.getRedirector(16879, 6.toShort())
        if (redirector != null) {
            redirector.redirect(
                6.toShort(),
                this
            )
            return
        }
        // Posts this instance itself, so subscribers receive a PlaybackProgress and read its
        // fields through the getters above.
        RxBus.getDefault()
            .publish(this)
    }

    override fun toString(): String {
        val redirector = PatchRedirectCenter.getRedirector(16879, 7.toShort())
        if (redirector != null) return redirector.redirect(
            7.toShort(),
            this
        ) as String
        return "vid = $vid, progress = $progress, continuePlay = $isContinuePlay"
    }
}
