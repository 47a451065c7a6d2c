/*
 * Turns start, stop and resume calls into enable and disable calls on a ScreenOrientationListener
 * built for the owning VideoPlayerLayer. start() marks the helper started and then either enables
 * the listener or records a pause. resume() enables it only after such a pause, while the helper
 * is still started. stop() clears both flags and disables the listener. start() and stop() call
 * ensureListener() first, so a listener withheld before privacy authority existed can be created
 * on a later call. Each method and accessor defers to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.video

import android.content.res.Configuration
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppUtil

internal class OrientationHelper2 {

    private val owner: VideoPlayerLayer

    private var paused: Boolean = false
    private var started: Boolean = false

    private var orientationListener: VideoPlayerLayer.ScreenOrientationListener? = null

    /**
     * Falls back to ORIENTATION_PORTRAIT while no listener exists, for example before privacy
     * authority is granted.
     */
    val orientation: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(17402, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Int
            }
            return if (orientationListener != null) orientationListener!!.orientationState else Configuration.ORIENTATION_PORTRAIT
        }

    constructor(owner: VideoPlayerLayer) {
        val redirector = PatchRedirectCenter.getRedirector(17402, 1.toShort())
        redirector?.redirect(1.toShort(), this, owner)
        this.owner = owner
    }

    // The listener is only created once the privacy authority has been granted
    fun ensureListener() {
        val redirector = PatchRedirectCenter.getRedirector(17402, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // The null check keeps one listener per helper; without authority nothing is created, and
        // the next start() or stop() tries again.
        if (orientationListener == null && Services.call(
                PrivacyService::class.java
            ).hasAuthority(AppUtil.getGlobalApplication())
        ) {
            orientationListener = VideoPlayerLayer.ScreenOrientationListener(owner)
        }
    }

    fun start(enableSensor: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(17402, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, enableSensor)
            return
        }
        started = true
        ensureListener()
        if (enableSensor) {
            if (orientationListener != null) {
                orientationListener!!.enable()
            }
            paused = false
        } else {
            paused = true
        }
    }

    fun stop() {
        val redirector = PatchRedirectCenter.getRedirector(17402, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }
        started = false
        ensureListener()
        paused = false
        if (orientationListener != null) {
            orientationListener!!.disable()
        }
    }

    fun resume() {
        val redirector = PatchRedirectCenter.getRedirector(17402, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // Example: start(false) then resume() enables the listener, but after start(true) or
        // stop() the flags already block it, so resume() does nothing.
        if (paused && started && orientationListener != null) {
            orientationListener!!.enable()
        }
        paused = false
    }
}
