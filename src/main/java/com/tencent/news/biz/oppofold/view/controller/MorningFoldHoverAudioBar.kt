/*
 * A hover bar that wires its play, previous, next and channel buttons to the hover view model, and
 * shows the shared playlist player's state and the global audio speed on its icons. Call initView
 * once the layout holding these ids is inflated: it sets the listeners and syncs the icons with
 * the current player state and speed. Attaching to a window starts the player-state and
 * speed-event callbacks, and detaching stops them.
 */
package com.tencent.news.biz.oppofold.view.controller

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.audio.manager.AudioSpeedSetting
import com.tencent.news.audio.module.AudioRate
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.utils.AudioPlayUtils
import com.tencent.news.autoreport.reportViewClick as reportClick
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.morningpost.utils.isAllPostsPlaying
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverViewModel
import com.tencent.news.biz_724.Biz724DrawableRes
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 晨报主中枢悬浮业听控制栏，主要用作控制音频的播放、暂停、切换、语速调节
 */
class MorningFoldHoverAudioBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MavericksPlainView {
    /**
     * The lazy lookups resolve on first use, so nothing may touch these buttons before their
     * layout is inflated.
     */
    private val preBtn: ImageView by lazy { findViewById(Biz724IdRes.PRE_BTN) }
    private val nextBtn: ImageView by lazy { findViewById(Biz724IdRes.NEXT_BTN) }
    private val speedBtn: ImageView by lazy { findViewById(Biz724IdRes.SPEED_BTN) }
    private val switchChannelBtn: ImageView by lazy { findViewById(Biz724IdRes.SWITCH_CHANNEL_BTN) }
    private val playBtn: ImageView by lazy { findViewById(Biz724IdRes.PLAY_BTN) }
    private val pageVM: MorningPostFoldHoverViewModel by plainViewModel()
    private val speedEventReceiver = SubscriptionHelper()

    private val playerStateListener = PlayListManager.StateListener {
        handleAudioState(it)
    }

    private fun handleAudioState(state: AudioListPlayerState) {
        // When isAllPostsPlaying is false, the icon is left as it is and no auto-advance happens.
        if (!isAllPostsPlaying()) {
            return
        }
        // Loading counts as playing, so the pause icon already shows while audio buffers.
        val showPauseIcon = AudioPlayUtils.isLoadingOrPlaying(state)
        setPlayIvState(showPauseIcon)
        // When the list finishes and checkPost passes, playback moves on to the next channel
        // automatically.
        if (pageVM.checkPost() && state == AudioListPlayerState.FINISHED) {
            pageVM.switchChannel(true)
        }
    }

    private fun setPlayIvState(showPauseIcon: Boolean) {
        if (showPauseIcon) {
            playBtn.setImageResource(Biz724DrawableRes.PAUSE_ICON)
        } else {
            playBtn.setImageResource(Biz724DrawableRes.PLAY_ICON)
        }
    }

    private fun setSpeed(speed: Float) {
        @DrawableRes
        val res = when (speed) {
            0.7f -> Biz724DrawableRes.SPEED_07
            1.0f -> Biz724DrawableRes.SPEED_10
            1.2f -> Biz724DrawableRes.SPEED_12
            1.5f -> Biz724DrawableRes.SPEED_15
            2.0f -> Biz724DrawableRes.SPEED_20
            else -> Biz724DrawableRes.SPEED_10
        }
        speedBtn.setImageResource(res)
    }

    fun initView() {
        playBtn.setOnClickListener(DebounceClickListener {
            pageVM.playAudio(context)
        })
        preBtn.setOnClickListener(DebounceClickListener {
            pageVM.playPrevious(context)
        })
        nextBtn.setOnClickListener(DebounceClickListener {
            pageVM.playNext(context)
        })
        // Unlike the other buttons, this one has no debounce, so each tap moves one step through
        // the speeds and reads the new speed back for the icon.
        speedBtn.setOnClickListener {
            AudioSpeedSetting.nextSpeed()
            setSpeed(AudioSpeedSetting.getSpeed())
        }
        // Channel switching uses a longer 1,000 ms debounce window.
        switchChannelBtn.setOnClickListener(DebounceClickListener(delayMs = 1_000) {
            pageVM.switchChannel(true)
        })
        setSpeed(AudioSpeedSetting.getSpeed())
        // Syncs the icon with whatever the player is doing now, since the listener only reports
        // later changes.
        handleAudioState(PlayListManager.getInstance().getState())

        playBtn.reportClick("em_audio_play")
        speedBtn.reportExposure("em_audio_speed_option") {
            it.dynamicParams {
                MapBuilder().put("audio_speed_option_id", AudioSpeedSetting.getSpeed()).params
            }
        }
        switchChannelBtn.reportClick("em_channel_change")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Speed changes made elsewhere arrive as AudioRate events and keep the icon in step.
        speedEventReceiver.subscribe(AudioRate::class.java) { rate ->
            setSpeed(rate.rate)
        }
        PlayListManager.getInstance().addListener(playerStateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscriptions made on attach, so repeated attach and detach cycles don't
        // stack listeners or call back into a detached view.
        speedEventReceiver.clearSubscription()
        PlayListManager.getInstance().removeListener(playerStateListener)
    }

    /**
     * Left empty, so nothing on this bar is driven by view model state rendering.
     */
    override fun render() {
    }
}
