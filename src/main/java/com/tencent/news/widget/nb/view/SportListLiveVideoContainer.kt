/*
 * Video container that adds a guarded pause and resume pair around the base play controller.
 * onPause and resume each check the controller's current state before acting and keep the
 * inherited isPaused flag in step. createBottomView, initVideo and disableLogo set the container's
 * defaults. Each member defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.widget.nb.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.video.PlayController

class SportListLiveVideoContainer : ModuleVideoContainer {
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 9.toShort())
        if (redirector != null) {
            redirector.redirect(
                9.toShort(), this, context
            )
        }
    }

    constructor(context: Context, set: AttributeSet?) : this(
        context,
        set,
        0
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 8.toShort())
        if (redirector != null) {
            redirector.redirect(
                8.toShort(), this, context, set
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(), arrayOf<Any?>(this, context, attrs, defStyle)
            )
        }
    }

    /**
     * Uses a plain VideoUiListener as the bottom callback instead of a custom overlay view.
     */
    override fun createBottomView(): VideoUiCallback {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(
                4.toShort(), this
            ) as VideoUiCallback
        } else VideoUiListener()
    }

    public override fun initVideo() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), this
            )
            return
        }
        super.initVideo()
        mVideoPlayController.setXYaxis(2)
    }

    /**
     * Acts only when a controller exists and is playing, so a second onPause does nothing.
     * pauseByAudioFocus is called before pause, and isPaused becomes true only on this path.
     */
    override fun onPause() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 6.toShort())
        if (redirector != null) {
            redirector.redirect(
                6.toShort(), this
            )
            return
        }
        val controller: PlayController? = mVideoPlayController
        if (controller != null && controller.isPlaying()) {
            controller.pauseByAudioFocus()
            controller.pause()
            isPaused = true
        }
    }

    /**
     * Mirrors onPause: only a controller reporting isPaused is restarted, with onResumeView before
     * start, and then isPaused is cleared. Calling resume while playing or with no controller
     * changes nothing.
     */
    fun resume() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 7.toShort())
        if (redirector != null) {
            redirector.redirect(
                7.toShort(), this
            )
            return
        }
        val controller: PlayController? = mVideoPlayController
        if (controller != null && controller.isPaused()) {
            controller.onResumeView()
            controller.start()
            isPaused = false
        }
    }

    /**
     * Returns true unless redirected, as in the small-video container.
     */
    override fun disableLogo(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15982, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(
                5.toShort(), this
            ) as Boolean
        } else true
    }
}
