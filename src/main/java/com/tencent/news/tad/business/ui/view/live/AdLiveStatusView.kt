/*
 * Renders an ad's live-stream state as a horizontal badge with a background, a status label, an
 * animated Lottie icon and an optional viewer count. updateStatus picks the look from the info's
 * playingStatus and records it. The attach and detach callbacks use that recorded status to resume
 * or clear the animation. Child views are found lazily after init inflates the layout, and the
 * Lottie asset is loaded only once, the first time the live state is shown.
 */
package com.tencent.news.tad.business.ui.view.live

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.ext.setZipFromAssets
import com.tencent.news.ads.AdLayoutIds
import com.tencent.news.ads.AdResourceIds
import com.tencent.news.ads.AdViewIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.tad.common.data.AdLiveVideoInfo
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView

class AdLiveStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set once the Lottie zip is loaded, so onAttachedToWindow never plays an animation that has
     * no asset.
     */
    private var lottieInit = false

    /**
     * Last playingStatus passed to updateStatus; only 1 makes a reattached view resume the
     * animation.
     */
    private var currentStatus = 0

    /**
     * Lookups are lazy so they run after init has inflated the layout into this view; each
     * resolves once, is cached, and is null if the id is absent.
     */
    private val containerLazy: Lazy<View?> = lazy { findViewById(AdViewIds.firstViewId) }
    private val container get() = containerLazy.value

    private val lottieLazy: Lazy<LifeCycleLottieAnimationView?> = lazy { findViewById(AdViewIds.secondViewId) }
    private val lottie get() = lottieLazy.value

    private val tvStatusLazy: Lazy<TextView?> = lazy { findViewById(AdViewIds.thirdViewId) }
    private val tvStatus get() = tvStatusLazy.value

    private val tvCntLazy: Lazy<TextView?> = lazy { findViewById(AdViewIds.fourthViewId) }
    private val tvCnt get() = tvCntLazy.value

    init {
        LayoutInflater.from(context).inflate(AdLayoutIds.firstLayoutId, this, true)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (lottieInit && currentStatus == 1) {
            lottie?.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        lottie?.clearAnimation()
        super.onDetachedFromWindow()
    }

    fun updateStatus(info: AdLiveVideoInfo?) {
        // A null info returns early and leaves the badge as it was.
        val liveInfo = info ?: return
        currentStatus = liveInfo.playingStatus
        // 1: living, 3: coming soon, 0 and 2: ended
        when (info.playingStatus) {
            0, 2, 3 -> {
                // The outer background is cleared for non-live states because only the live branch
                // sets one.
                setBackgroundResource(0)
                if (info.playingStatus == 3) {
                    tvStatus?.text = TXT_COMING
                    container?.setBackgroundResource(comingBg)
                } else {
                    tvStatus?.text = TXT_END
                    container?.setBackgroundResource(endBg)
                }
                lottie?.visibility = GONE
                // Stops an animation left over from an earlier live state when the same view is
                // updated again.
                lottie?.clearAnimation()
                tvCnt?.visibility = View.GONE
            }
            1 -> {
                setBackgroundResource(livingContainerBg)
                container?.setBackgroundResource(livingBg)

                tvStatus?.text = TXT_LIVING
                if (!lottieInit) {
                    lottie?.setZipFromAssets(AppUtil.getGlobalApplication(), LOTTIE_RES)
                    lottieInit = true
                }
                lottie?.visibility = View.VISIBLE
                lottie?.playAnimation()
                // When showPlayCnt is false the count is hidden, so a number from an earlier
                // update does not stay visible.
                if (liveInfo.showPlayCnt()) {
                    tvCnt?.visibility = View.VISIBLE
                    tvCnt?.text = StringUtil.formatCountWithSuffix(info.playCnt, false, TXT_CNT_SUFFIX)
                } else {
                    tvCnt?.visibility = View.GONE
                }
            }
        }
    }

    private companion object {
        /**
         * Each background is chosen from the experiment flag on first use and kept in the
         * companion, so every instance shares it and a later change of the flag has no effect.
         */
        private val comingBgLazy = lazy { if (ClientExpHelper.isListLabelMajorUpgradeEnabled()) ResIdsPrimary.resId2130903103 else ResIdsPrimary.resId2130903091 }
        private val comingBg get() = comingBgLazy.value

        private val livingBgLazy = lazy { if (ClientExpHelper.isListLabelMajorUpgradeEnabled()) ResIdsPrimary.resId2130903741 else ResIdsPrimary.resId2130903734 }
        private val livingBg get() = livingBgLazy.value

        private val livingContainerBgLazy = lazy { if (ClientExpHelper.isListLabelMajorUpgradeEnabled()) AdResourceIds.secondResId else AdResourceIds.firstResId }
        private val livingContainerBg get() = livingContainerBgLazy.value

        private val endBg: Int = ResIdsPrimary.resId2130903903

        private const val TXT_COMING = "即将直播"

        private const val TXT_LIVING = "直播中"

        private const val TXT_END = "直播结束"

        private const val TXT_CNT_SUFFIX = "观看"

        /**
         * Loaded from the app's assets through setZipFromAssets using the application context.
         */
        private const val LOTTIE_RES = "animation/icon_video_playing.lottie"
    }
}
