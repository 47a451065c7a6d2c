/*
 * Video containers that plug a custom bottom overlay into ModuleVideoContainer and adjust its
 * defaults. SmallVideoVideoContainer builds a BottomView as its VideoUiCallback and calls
 * setXYaxis(2) on the play controller after the base video setup. It also skips round-corner
 * styling and reports the logo as disabled. BottomView inflates its own layout and forwards
 * playback state, progress and the item's duration to a VideoPlayingTipView. Every member except
 * the four VideoUiUtils delegates first checks PatchRedirectCenter and, if a redirector is
 * returned, hands it the call and skips the local body.
 */
package com.tencent.news.widget.nb.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.CommonResIds
import com.tencent.news.LayoutResIds
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.view.VideoPlayingTipView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.videoprogress.PlayProgressListener

class SmallVideoVideoContainer : ModuleVideoContainer {
    /**
     * The one- and two-argument constructors pass defStyle 0 on to the three-argument one, so the
     * superclass constructor and hook 1 run before their own hook. For example, constructing with
     * a context alone runs super, then hook 1, then hook 8.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 8.toShort())
        if (redirector != null) {
            redirector.redirect(
                8.toShort(), this, context
            )
        }
    }

    constructor(context: Context, set: AttributeSet?) : this(
        context,
        set,
        0
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 7.toShort())
        if (redirector != null) {
            redirector.redirect(
                7.toShort(), this, context, set
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(), arrayOf<Any?>(this, context, attrs, defStyle)
            )
        }
    }

    /**
     * Without a redirector, this creates a new BottomView from this view's context on each call.
     */
    override fun createBottomView(): VideoUiCallback {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 5.toShort())
        return if (redirector != null) {
            redirector.redirect(
                5.toShort(), this
            ) as VideoUiCallback
        } else BottomView(
            getContext()
        )
    }

    /**
     * The base video setup runs first. The only addition here is setXYaxis(2) on
     * mVideoPlayController, the same as in SportListLiveVideoContainer.
     */
    public override fun initVideo() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), this
            )
            return
        }
        super.initVideo()
        mVideoPlayController.setXYaxis(2)
    }

    // Rounded corners are not applied to this container.
    public override fun applyRoundStyle(@DimenRes dimenRes: Int) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(), this, dimenRes
            )
        }
    }

    /**
     * Returns true unless redirected, so the logo is reported as disabled for this container.
     */
    override fun disableLogo(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15981, 6.toShort())
        return if (redirector != null) {
            redirector.redirect(
                6.toShort(), this
            ) as Boolean
        } else true
    }

    /**
     * Overlay that is both the container's VideoUiCallback and a PlayProgressListener. Each local
     * body that reacts to playback just forwards to playingTipView.
     */
    class BottomView(context: Context, attrs: AttributeSet?, defStyle: Int) :
        FrameLayout(context, attrs, defStyle), VideoUiCallback, PlayProgressListener {
        /**
         * Assigned only in init's non-redirected branch. Every non-redirected method that reads it
         * depends on that branch having run.
         */
        private lateinit var playingTipView: VideoPlayingTipView
        constructor(context: Context) : this(context, null, 0) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 15.toShort())
            if (redirector != null) {
                redirector.redirect(
                    15.toShort(), this, context
                )
            }
        }

        constructor(context: Context, set: AttributeSet?) : this(
            context,
            set,
            0
        ) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 14.toShort())
            if (redirector != null) {
                redirector.redirect(
                    14.toShort(), this, context, set
                )
            }
        }

        /**
         * The init block runs before either secondary constructor body, so the tip view is ready
         * when their hooks fire. The layout is inflated into this FrameLayout with attachToRoot
         * true, which must happen before findViewById can locate playing_tip_view.
         */
        init {
            val patch: IPatchRedirector? =
                PatchRedirectCenter.getRedirector(15980, 1.toShort())
            if (patch != null) {
                patch.redirect(
                    1.toShort(), arrayOf<Any?>(this, context, attrs, defStyle)
                )
            } else {
                inflateView(LayoutResIds.small_video_bottom_view, context, this, true)
                playingTipView = findViewById(CommonResIds.playing_tip_view)
            }
        }

        /**
         * onVideoStart and onStart lead to the same tip-view call, so both start callbacks put the
         * tip in one state. onPause and onStop below likewise both map to onVideoStop.
         */
        override fun onVideoStart(item: Item?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 3.toShort())
            if (redirector != null) {
                redirector.redirect(
                    3.toShort(), this, item
                )
                return
            }
            playingTipView.onVideoStart()
        }

        override fun onStart() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 7.toShort())
            if (redirector != null) {
                redirector.redirect(
                    7.toShort(), this
                )
                return
            }
            playingTipView.onVideoStart()
        }

        override fun onPause() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 8.toShort())
            if (redirector != null) {
                redirector.redirect(
                    8.toShort(), this
                )
                return
            }
            playingTipView.onVideoStop()
        }

        override fun onStop() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 9.toShort())
            if (redirector != null) {
                redirector.redirect(
                    9.toShort(), this
                )
                return
            }
            playingTipView.onVideoStop()
        }

        /**
         * Position, duration and failureReason pass through unchanged, with no range checking
         * here.
         */
        override fun onProgress(position: Long, duration: Long, failureReason: Int) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 13.toShort())
            if (redirector != null) {
                redirector.redirect(
                    13.toShort(), arrayOf<Any?>(this, position, duration, failureReason)
                )
                return
            }
            playingTipView.onProgress(position, duration, failureReason)
        }

        /**
         * A null item hides the tip with visibility 8 (View.GONE) and returns. Otherwise the
         * item's duration string, which may be null, is handed to the tip, and onVideoStop then
         * resets it to the not-playing display.
         */
        override fun setData(item: Item?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 6.toShort())
            if (redirector != null) {
                redirector.redirect(
                    6.toShort(), this, item
                )
                return
            }
            if (item == null) {
                ViewUtils.setVisibilityValue(playingTipView, 8)
                return
            }
            val secs: String? = item.getVideoDuration()
            playingTipView.setData(secs)
            //将视频的时长传递给相关view
            playingTipView.onVideoStop() //对显示进行重置
        }

        /**
         * This and the next four overrides have no local body. Without a redirector, live state,
         * inner UI changes, description, title hiding and play count are ignored by this overlay.
         */
        override fun setIsLive(isLive: Boolean) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 12.toShort())
            if (redirector != null) {
                redirector.redirect(
                    12.toShort(), this, isLive
                )
            }
        }

        override fun onInnerUiChanged(isTitleShow: Boolean) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 10.toShort())
            if (redirector != null) {
                redirector.redirect(
                    10.toShort(), this, isTitleShow
                )
            }
        }

        override fun setShowDescInfo(isShow: Boolean) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 5.toShort())
            if (redirector != null) {
                redirector.redirect(
                    5.toShort(), this, isShow
                )
            }
        }

        override fun setNotShowTitle() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 4.toShort())
            if (redirector != null) {
                redirector.redirect(
                    4.toShort(), this
                )
            }
        }

        override fun updatePlayCount(playCount: String?) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(15980, 11.toShort())
            if (redirector != null) {
                redirector.redirect(
                    11.toShort(), this, playCount
                )
            }
        }

        /**
         * The last four overrides never consult PatchRedirectCenter; they always pass this view to
         * the matching VideoUiUtils helper.
         */
        override fun setDelayHideTitle(isDelay: Boolean, delayTime: Long) {
            VideoUiUtils.applyDelayHideTitle(this, isDelay, delayTime)
        }

        override fun configMask(mask: Int) {
            VideoUiUtils.applyMask(this, mask)
        }

        override fun setTitleBehavior(behavior: TitleTextBehavior?) {
            VideoUiUtils.applyTitleBehavior(this, behavior)
        }

        override fun setShowPlayingTipView(isShow: Boolean) {
            VideoUiUtils.applyShowPlayingTip(this, isShow)
        }
    }
}
