/*
 * Shows an earphone button that starts or leaves list audio playback through
 * Channel724AudioManager, and shows either a static icon or a looping Lottie animation. The
 * display is set from the manager's current state each time the view is attached. While attached,
 * the view listens to the PlayListManager singleton and redraws on player state changes. Adding
 * the listener on attach and removing it on detach keep the two calls paired.
 */
package com.tencent.news.biz.tag724.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.biz.tag724.controller.Channel724AudioManager
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds

class Channel724ListAudioView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), PlayListManager.StateListener {

    private val earphoneIcon by lazy {
        findViewById<IconFontView>(ResIds.earphoneIcon)
    }

    private val earphoneAnim by lazy {
        findViewById<LottieAnimationView>(ResIds.earphoneAnim)
    }

    private val earphoneContainer by lazy {
        findViewById<View>(ResIds.earphoneContainer)
    }

    init {
        inflateFromGroup(Cell724Ids.channelAudioView, this, true)

        // The same button works as a toggle: if list playback is on, a click leaves listen mode,
        // otherwise it starts playback.
        earphoneContainer.setOnClickListener {
            if (Channel724AudioManager.isPlayingInList()) {
                onAudioStop()
            } else {
                onAudioStart()
            }
        }
    }

    private fun onAudioStart() {
        Channel724AudioManager.startPlay()
    }

    private fun onAudioStop() {
        Channel724AudioManager.exitListenMode()
    }

    private fun showIcon() {
        // Cancelling stops any running loop before the icon takes its place, so the hidden
        // animation does not keep running.
        earphoneAnim.cancelAnimation()
        earphoneAnim.visibility = View.GONE
        earphoneIcon.visibility = View.VISIBLE
    }

    private fun showLottie() {
        // Cancelling first lets a repeated call restart from a fresh load instead of stacking on a
        // running loop.
        earphoneAnim.cancelAnimation()
        earphoneAnim.setAnimationFromUrl(lottieUrl)
        earphoneAnim.visibility = View.VISIBLE
        // The animation loops until showIcon cancels it.
        earphoneAnim.repeatCount = ValueAnimator.INFINITE
        earphoneAnim.playAnimation()
        earphoneIcon.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // State changes that happened while detached were not heard, so the display is synced here
        // before listening resumes.
        if (Channel724AudioManager.isPlayingInList()) {
            showLottie()
        } else {
            showIcon()
        }
        PlayListManager.getInstance().addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering stops the singleton from calling this view while it is off screen.
        PlayListManager.getInstance().removeListener(this)
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        // Outside listen mode, playback started elsewhere must not switch this view to the animation
        if (!Channel724AudioManager.isListenMode() && AudioPlayUtils.isLoadingOrPlaying(state)) {
            return
        }
        // In listen mode, loading or playing shows the animation, and any other state shows the
        // static icon.
        if (AudioPlayUtils.isLoadingOrPlaying(state)) {
            showLottie()
        } else {
            showIcon()
        }
    }
}
