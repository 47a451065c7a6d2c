/*
 * Defines the contract for a short-video card: its card type, its own exposure report, an optional
 * count-down gate, its player and its root ViewGroup. ShortVideoCardViewHelper holds default
 * behaviours that take the card as an explicit self argument. When PatchRedirectCenter returns no
 * redirector, each helper forwards to a routine in ShortVideoItemView.ShortVideoItemViewDefaults,
 * so the real lifecycle, playback, scroll and event work happens there. The targets often differ
 * from the helper's own name; for example, onPause reaches onCardDraw and onStart reaches onPause.
 * Read the mapping method by method before changing it. @JvmStatic lets Java callers use the
 * helpers without going through the object instance.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.view.KeyEvent
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VerticalCardType
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.api.CardVideoPlayer
import com.tencent.news.model.pojo.Item

/**
 * Only reportCard and waitCountDown have default bodies; getCardType, getVideoPlayer, getRootView
 * and onEvent must be supplied by every implementation.
 */
interface ShortVideoCardView : ShortVideoItemView {
    /**
     * There is no default, so each card must name its VerticalCardType.
     */
    fun getCardType(): VerticalCardType

    /**
     * Reports the card's exposure for the item; false when the card reports nothing of its own.
     */
    fun reportCard(item: Item?): Boolean {
        return false
    }

    /**
     * Suspends until the card's own count-down before playing on ends; true when it may play on.
     */
    suspend fun waitCountDown(): Boolean {
        // With this default the card does not suspend at all and lets playback continue at once.
        return true
    }

    /**
     * Nullable, so a card may have no player and callers must check before use.
     */
    fun getVideoPlayer(): CardVideoPlayer?

    fun getRootView(): ViewGroup
    /**
     * It is redeclared without a body, so implementations must supply it;
     * ShortVideoCardViewHelper.onEvent can serve as their default path.
     */
    override fun onEvent(console: HandyEvent<*>)

    /**
     * Default implementations; each one defers to a hotfix redirector when one is installed.
     */
    object ShortVideoCardViewHelper {

        // Hands the card and the HandyEvent, unchanged, to the shared defaults' onEvent.
        @JvmStatic
        fun onEvent(self: ShortVideoCardView, event: HandyEvent<*>) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 34.toShort())
            if (redirector != null) {
                redirector.redirect(34.toShort(), self, event)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onEvent(self, event)
        }

        // When the card becomes visible, it attaches the video container through the shared
        // defaults; a redirector replaces that step entirely.
        @JvmStatic
        fun onVisible(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 11.toShort())
            if (redirector != null) {
                redirector.redirect(11.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.attachVideoContainer(self)
        }

        // Returns whether the key press was consumed, as decided by onActivityKeyDown. The
        // redirector's result is cast with "as Boolean", so a redirector must return a non-null
        // Boolean or the cast throws.
        @JvmStatic
        fun onKeyDown(self: ShortVideoCardView, keyCode: Int, event: KeyEvent): Boolean {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 19.toShort())
            if (redirector != null) {
                return redirector.redirect(19.toShort(), self, keyCode, event) as Boolean
            }
            return ShortVideoItemView.ShortVideoItemViewDefaults.onActivityKeyDown(self, keyCode, event)
        }

        // Hiding the card maps to onAndroidNActivityLeave in the shared defaults.
        @JvmStatic
        fun onHide(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 17.toShort())
            if (redirector != null) {
                redirector.redirect(17.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onAndroidNActivityLeave(self )
        }

        // Auto-play eligibility is whatever canSwitchVideo answers; as with onKeyDown, a
        // redirector must yield a non-null Boolean.
        @JvmStatic
        fun canAutoPlay(self: ShortVideoCardView): Boolean {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 18.toShort())
            if (redirector != null) {
                return redirector.redirect(18.toShort(), self) as Boolean
            }
            return ShortVideoItemView.ShortVideoItemViewDefaults.canSwitchVideo(self)
        }

        // Forwards to onCardDraw, not to the defaults' onPause; the onStart helper further down is
        // the one that reaches onPause.
        @JvmStatic
        fun onPause(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 6.toShort())
            if (redirector != null) {
                redirector.redirect(6.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onCardDraw(self)
        }

        // Forwards to onHideByTabChange.
        @JvmStatic
        fun onResume(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 16.toShort())
            if (redirector != null) {
                redirector.redirect(16.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onHideByTabChange(self)
        }

        // Forwards to the defaults' onPause.
        @JvmStatic
        fun onStart(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 14.toShort())
            if (redirector != null) {
                redirector.redirect(14.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onPause(self)
        }

        // The volume Float becomes the progress argument of onScrollProgress. For the redirector,
        // it is boxed together with self into an Any? array and spread as varargs.
        @JvmStatic
        fun setVolume(self: ShortVideoCardView, volume: Float) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 26.toShort())
            if (redirector != null) {
                redirector.redirect(26.toShort(), *arrayOf<Any?>(self, volume))
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onScrollProgress(self, volume)
        }

        // Forwards to the defaults' onResume.
        @JvmStatic
        fun onRelease(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 13.toShort())
            if (redirector != null) {
                redirector.redirect(13.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onResume(self)
        }

        // This is the lifecycle helper whose target in the defaults has the same name.
        @JvmStatic
        fun onStop(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 15.toShort())
            if (redirector != null) {
                redirector.redirect(15.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onStop(self)
        }

        // Passes the muted flag unchanged to setMuted in the shared defaults.
        @JvmStatic
        fun setMuted(self: ShortVideoCardView, muted: Boolean) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 28.toShort())
            if (redirector != null) {
                redirector.redirect(28.toShort(), self, muted)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.setMuted(self, muted)
        }

        // Forwards to onVideoPrepared.
        @JvmStatic
        fun onPrepare(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 29.toShort())
            if (redirector != null) {
                redirector.redirect(29.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onVideoPrepared(self)
        }

        // Both this and onReplay reach onVideoStart, so unless a redirector steps in, a reset and
        // a replay behave alike.
        @JvmStatic
        fun onReset(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 30.toShort())
            if (redirector != null) {
                redirector.redirect(30.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onVideoStart(self)
        }

        // Always passes a fixed true to onVideoComplete; this helper offers no way to pass false.
        @JvmStatic
        fun onCompletion(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 31.toShort())
            if (redirector != null) {
                redirector.redirect(31.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onVideoComplete(self, true)
        }

        @JvmStatic
        fun onReplay(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 32.toShort())
            if (redirector != null) {
                redirector.redirect(32.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onVideoStart(self)
        }

        // Passes what, extra and a possibly null errorMsg unchanged to onVideoStop. For the
        // redirector, the Int values are boxed into the argument array.
        @JvmStatic
        fun onPlayError(self: ShortVideoCardView, what: Int, extra: Int, errorMsg: String?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 33.toShort())
            if (redirector != null) {
                redirector.redirect(33.toShort(), *arrayOf<Any?>(self, what, extra, errorMsg))
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onVideoStop(self, what, extra, errorMsg)
        }

        // The offsets keep their order when passed to onTouchOffset: adjustTouchOffset first, then
        // offset.
        @JvmStatic
        fun onScroll(self: ShortVideoCardView, adjustTouchOffset: Float, offset: Float) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 20.toShort())
            if (redirector != null) {
                redirector.redirect(20.toShort(), *arrayOf<Any?>(self, adjustTouchOffset, offset))
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.onTouchOffset(self, adjustTouchOffset, offset)
        }

        // Forwards to exitFullscreen.
        @JvmStatic
        fun onRefresh(self: ShortVideoCardView) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 21.toShort())
            if (redirector != null) {
                redirector.redirect(21.toShort(), self)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.exitFullscreen(self)
        }

        // Stores nothing here; the EventDispatcher2 goes to setEventDispatcher in the shared
        // defaults.
        @JvmStatic
        fun bindDispatcher(self: ShortVideoCardView, dispatcher: EventDispatcher2<*>) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2994, 35.toShort())
            if (redirector != null) {
                redirector.redirect(35.toShort(), self, dispatcher)
                return
            }
            ShortVideoItemView.ShortVideoItemViewDefaults.setEventDispatcher(self, dispatcher)
        }
    }
}
