/*
 * Shows a banner that slides down from above its bounds to offer a way back to the live room, and
 * slides it back up on request. The caller fills the title with setData, registers the button
 * action with setOnBackToLiveClick, and drives visibility with animIn and animOut. Those two share
 * one animator field, so each call cancels the slide before it. The banner starts fully hidden,
 * and its button exposure is reported manually only on the first slide-in.
 */
package com.tencent.ilive.roomviewpagercomponent.backlive

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.roomviewpagercomponent.ViewPagerLayoutIds
import com.tencent.ilive.roomviewpagercomponent.ViewPagerViewIds
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils

/**
 * Live room title banner
 */
class BackToLiveBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Slide distance in pixels; the banner hides by translating up by exactly this amount.
     */
    private val bannerHeight = DimenUtils.getDimens(ResourceIds.backLiveBannerHeight)
    private lateinit var animView: View
    private lateinit var liveTitle: TextView
    private lateinit var switchLiveButton: IconFontView
    private var onClick: (() -> Unit)? = null
    /**
     * Guards the manual exposure report in animIn so it is sent at most once per banner instance.
     */
    private var hasReportExp: Boolean = false
    /**
     * Holds the running slide so the next animIn or animOut can cancel it before starting its own.
     */
    private var animator: ValueAnimator? = null

    init {
        LayoutInflater.from(context).inflate(ViewPagerLayoutIds.BACK_TO_LIVE_BANNER, this, true)
        animView = findViewById(ViewPagerViewIds.ANIM_VIEW)
        // Starts hidden, shifted up by its full height, so animIn must run before the banner
        // shows.
        animView.translationY = -bannerHeight.toFloat()
        // No click listener while hidden; animIn installs one and animOut removes it again.
        animView.setOnClickListener(null)
        liveTitle = findViewById(ViewPagerViewIds.LIVE_TITLE)
        switchLiveButton = findViewById(ViewPagerViewIds.SWITCH_LIVE_BUTTON)
        switchLiveButton.text = "回直播${IconFontManager.resolveText(AppUtil.getString(com.tencent.news.res.R.string.icon_tv))}"
        // Taps before setOnBackToLiveClick do nothing because the callback is still null.
        switchLiveButton.setOnClickListener {
            onClick?.invoke()
        }
        switchLiveButton.reportExposureOnce("em_back_live", true, null)
    }

    fun animIn() {
        animator?.cancel()
        // Starts from the current offset, not from -bannerHeight, so a reversal mid-slide
        // continues without a jump; with height 120 interrupted at -60, it runs -60 to 0 over the
        // full 300 ms.
        val ani: ValueAnimator = ValueAnimator.ofInt(animView.translationY.toInt(), 0)
        animator = ani
        ani.addUpdateListener { animation -> animView.translationY = (animation.animatedValue as Int).toFloat() }
        ani.duration = 300
        ani.start()

        if (!hasReportExp) {
            ElementReporter.reportExposure(switchLiveButton, null)
            hasReportExp = true
        }

        //Consume clicks on the banner while it is shown
        animView.setOnClickListener {}
    }

    fun animOut() {
        animator?.cancel()
        // Mirrors animIn in reverse; from fully shown with height 120 it runs 0 to -120.
        val ani: ValueAnimator = ValueAnimator.ofInt(animView.translationY.toInt(), -bannerHeight)
        animator = ani
        ani.addUpdateListener { animation -> animView.translationY = (animation.animatedValue as Int).toFloat() }
        ani.duration = 300
        ani.start()

        //Stop consuming clicks once the banner is hidden
        animView.setOnClickListener(null)
    }

    fun setData(data: NewsRoomInfoData?) {
        val roomTitle = data?.let { NewsRoomInfoHelper.getRoomTitle(it) } ?: ""
        // The prefix depends on the live type; null data still gets a prefix, followed by an empty
        // title.
        val strDescription: String = if (NewsRoomInfoHelper.isPicTextLive(data)) "正图文直播 ｜ " + roomTitle else "正直播 ｜ " + roomTitle
        liveTitle.text = strDescription
    }

    fun setOnBackToLiveClick(onClick: () -> Unit) {
        this.onClick = onClick
    }
}
