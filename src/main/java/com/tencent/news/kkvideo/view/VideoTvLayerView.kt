/*
 * Shows a floating entry over a playing video that links to full content, in a large and a small
 * form that slide sideways past each other. setData stores the item and channel, rewrites the
 * item's jump scheme, fills the labels, image and title, and binds exposure reports. Unless asked
 * for the large form, setData then jumps straight to the small one. bigToSmall and smallToBig each
 * cancel any running transition, then play two ValueAnimators together that drive the containers'
 * translationX. Both containers send clicks to onClick, which routes to the stored scheme with
 * channel, video id and playback position, so setData should run before a click carries data.
 */
package com.tencent.news.kkvideo.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.extension.inflateView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.qnplayer.api.PlayerProgress
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResDrawables
import com.tencent.news.skin.SkinHelper as SkinImageHelper
import com.tencent.news.utils.other.AccessibilityFocusUtils
import com.tencent.news.utils.text.UrlParamBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 视频播放时展示的正片入口浮层，分大、小两种形态，点击后按 scheme 跳转
 */
class VideoTvLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Each transition builds a new set and stores it here so resetAnima can cancel it; the initial
     * empty sets are never started by this class.
     */
    private var bigToSmallAnim = AnimatorSet()
    private var smallToBigAnim = AnimatorSet()
    private lateinit var bigContainer: View
    private lateinit var smallContainer: View
    private lateinit var image: AsyncImageView
    private lateinit var topText: TextView
    private lateinit var title: TextView
    private lateinit var smallText: TextView
    /**
     * Set by setData and read later by onClick and by the exposure callbacks when they run.
     */
    private var item: Item? = null
    private var channel: String? = null

    /**
     * Supplies the playback position sent on click; when it is null, 0 is sent.
     */
    var playerProgressController: PlayerProgress? = null

    override fun onClick(v: View?) {
        // The collector's before and after hooks bracket the navigation so the click is recorded
        // around it.
        EventCollector.getInstance().onViewClickedBefore(v)
        // Before setData, or when the match info has no scheme, an empty string is routed; after
        // setData with isCinema true, the scheme already carries the ref_source additions.
        val schemeUrl = item?.matchInfoOnPlayer?.scheme ?: ""
        RouterFacade.requestFromString(context, schemeUrl)
            .putString(INFO_KEY, channel)
            .putString(VID_KEY, item?.videoVid)
            .putLong(TIME_KEY, playerProgressController?.currentPosition ?: 0)
            .go()
        EventCollector.getInstance().onViewClicked(v)
    }

    fun setData(
        item: Item,
        channel: String,
        isCinema: Boolean = false, // 为 true 时给跳转 scheme 追加 ref_source
        isDdrectBig: Boolean = false // 为 false 时直接切到小的
    ) {
        // Stored first because onClick and the report callbacks read these fields.
        this.item = item
        this.channel = channel
        // Writes the rewritten scheme back into the item's match info, so other holders of the
        // same item see the change.
        updateJumpScheme(item, isCinema)
        val matchInfo = item.matchInfoOnPlayer
        // Both labels get the same text, which falls back to RES when the label is null or empty.
        topText.text = getLabelText(matchInfo)
        smallText.text = getLabelText(matchInfo)

        // A missing night skin URL falls back to the day URL, and a missing day URL becomes an
        // empty string.
        val skinUrl = matchInfo.skinUrl ?: ""
        val skinUrlNight = matchInfo.skinUrlNight ?: skinUrl
        SkinImageHelper.loadImageWithDefault(image, skinUrl, skinUrlNight, ResDrawables.imagePlaceholder)
        SkinImageHelper.loadImageWithDefault(image, matchInfo.iconUrl, matchInfo.iconUrlNight, ResDrawables.imagePlaceholder)
        // The title is the match content with one fixed trailing suffix removed; removeSuffix
        // returns the text unchanged when the suffix is absent.
        title.text = VideoMatchInfo.getContent(matchInfo).removeSuffix("\u5b8c\u6574\u7248\u30fb")
        // Both containers are bound because either form may be the one the user sees.
        bindReportInfo(bigContainer)
        bindReportInfo(smallContainer)
        // With the default false the small form is shown at once without animation; with true the
        // current container state is left as it is.
        if (!isDdrectBig) {
            showSmall()
        }
    }

    /**
     * Registers a one-time exposure report under em_scheme, whose scheme parameters are read from
     * the current item when the callback runs.
     */
    private fun bindReportInfo(view: View?) {
        if (view != null) {
            view.reportExposureOnce("em_scheme", true) {
                val matchInfo = item?.matchInfoOnPlayer
                it.setParam("scheme_url", matchInfo?.scheme)
                it.setParam("scheme_type", matchInfo?.contentType)
            }
        }
    }

    /**
     * Stops whichever transition is active so two sets never drive the same translationX at once;
     * isStarted is also true while a start delay is pending.
     */
    fun resetAnima() {
        if (bigToSmallAnim.isStarted) {
            bigToSmallAnim.cancel()
        }
        if (smallToBigAnim.isStarted) {
            smallToBigAnim.cancel()
        }
    }

    /**
     * 消失 -> 小 的动画
     */
    fun bigToSmall() {
        // Cancelling first matters because the new set starts from fixed endpoints, not from where
        // a cancelled animation left the containers.
        resetAnima()
        // 展示：小的从左侧平移进来
        val smallFrom = smallStartX()
        val smallTo = smallEndX()
        val smallAnim = ValueAnimator.ofFloat(smallFrom, smallTo).apply {
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = SMALL_TO_BIG_START_DELAY
            duration = SMALL_ANIM_TIME
            addUpdateListener { animation -> bigToSmallUpdateSmall(this@VideoTvLayerView, animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // Becomes visible when its slide starts; no other step of this transition sets
                    // it visible.
                    smallContainer.visibility = VISIBLE
                }
            })
        }
        // 消失：大的向左边消失
        val bigFrom = bigStartX()
        val bigTo = bigEndX()
        ValueAnimator.ofFloat(bigFrom, bigTo).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = FIRST_STEP_DURATION
            addUpdateListener { animation -> bigToSmallUpdateBig(this@VideoTvLayerView, animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden once its slide ends; Android also delivers onAnimationEnd after
                    // cancelling a running animator.
                    bigContainer.visibility = INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }.also {
            // Stored so that a later resetAnima cancels this set.
            bigToSmallAnim = AnimatorSet()
            bigToSmallAnim.playTogether(smallAnim, it)
        }
        bigToSmallAnim.start()
    }

    /**
     * 小 -> 大 的动画
     */
    fun smallToBig() {
        resetAnima()
        // 收起：小的向左边消失
        val smallFrom = smallEndX()
        val smallTo = smallStartX()
        val smallAnim = ValueAnimator.ofFloat(smallFrom, smallTo).apply {
            interpolator = AccelerateDecelerateInterpolator()
            startDelay = SMALL_TO_BIG_START_DELAY
            duration = SMALL_ANIM_TIME
            addUpdateListener { animation -> smallToBigUpdateSmall(this@VideoTvLayerView, animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Hidden after sliding fully out to the left.
                    smallContainer.visibility = INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
        // 变大：从左侧平移进来
        val bigFrom = bigEndX()
        val bigTo = bigStartX()
        ValueAnimator.ofFloat(bigFrom, bigTo).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = FIRST_STEP_DURATION
            addUpdateListener { animation -> smallToBigUpdateBig(this@VideoTvLayerView, animation) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // Shown as its slide toward 0 begins.
                    bigContainer.visibility = VISIBLE
                }
            })
        }.also {
            smallToBigAnim = AnimatorSet()
            smallToBigAnim.playTogether(smallAnim, it)
        }

        smallToBigAnim.start()
    }

    /**
     * For cinema items with a non-empty scheme, it adds the ref_source query parameter unless it
     * is already present, then puts the same value under a key inside the JSON parameter named by
     * REF_SOURCE_JSON. Otherwise it writes the scheme back unchanged, or as empty if it was null.
     * Nothing is written when matchInfo is null.
     */
    private fun updateJumpScheme(item: Item, isCinema: Boolean) {
        val matchInfo = item.matchInfoOnPlayer
        var scheme = matchInfo?.scheme ?: ""
        if (isCinema && scheme.isNotEmpty()) {
            // 追加 ref_source 参数
            scheme = UrlParamBuilder(scheme).appendParamIfAbsent(
                REF_SOURCE,
                REF_SOURCE_VALUE
            ).buildUrl()
            scheme = UrlParamBuilder(scheme).putJsonParam(
                REF_SOURCE_JSON,
                REF_SOURCE_JSON_KEY,
                REF_SOURCE_JSON_VALUE
            ).buildUrl()
        }
        matchInfo?.scheme = scheme
    }

    private fun getLabelText(matchInfo: VideoMatchInfo?): String {
        val label = matchInfo?.label
        return if (label.isNullOrEmpty()) RES else label
    }

    /**
     * Shifts the small container left by its full measured width, so it depends on a finished
     * measure pass; before layout the width is 0 and the slide covers no distance.
     */
    private fun smallStartX() = -smallContainer.measuredWidth.toFloat()

    private fun smallEndX() = 0f

    private fun bigStartX() = 0f

    /**
     * Moves the big container left by its own left offset plus its width, so its right edge meets
     * the parent's left edge; for example, left 16 and width 300 give -316.
     */
    private fun bigEndX() = -(bigContainer.left + bigContainer.measuredWidth).toFloat()

    /**
     * Jumps to the small state using the same endpoints the animations end on; it does not cancel
     * a running transition.
     */
    private fun showSmall() {
        smallContainer.translationX = smallEndX()
        bigContainer.translationX = bigEndX()
        smallContainer.visibility = VISIBLE
        bigContainer.visibility = INVISIBLE
    }

    /**
     * Each of the four update helpers copies the animated float into one container's translationX
     * and ignores any value that is not a Float.
     */
    private fun bigToSmallUpdateSmall(view: VideoTvLayerView, animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { value ->
            view.smallContainer.translationX = value
        }
    }

    private fun bigToSmallUpdateBig(view: VideoTvLayerView, animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { value ->
            view.bigContainer.translationX = value
        }
    }

    private fun smallToBigUpdateSmall(view: VideoTvLayerView, animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { value ->
            view.smallContainer.translationX = value
        }
    }

    private fun smallToBigUpdateBig(view: VideoTvLayerView, animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { value ->
            view.bigContainer.translationX = value
        }
    }

    /**
     * Inflates the layout into this view and resolves the lateinit children, so every other method
     * depends on construction having finished.
     */
    init {
        inflateView(VideoResIds.tvLayerLayout, context, this, true)
        this.bigContainer = findViewById(VideoResourceIds.bigContainer)
        this.smallContainer = findViewById(VideoResourceIds.smallContainer)
        this.image = findViewById(ResIds.image)
        this.topText = findViewById(VideoResourceIds.topText)
        this.title = findViewById(ResIds.title)
        this.smallText = findViewById(VideoResourceIds.smallText)
        bigContainer.setOnClickListener(this)
        smallContainer.setOnClickListener(this)
        // Announces the default label RES, not the label later set by setData.
        AccessibilityFocusUtils.announceText(bigContainer, RES)

        // The big container's touch area is expanded by one size, while the small one gets four
        // explicit values, the first of them 0.
        TouchAreaUtils.expandTouchAreaBy(bigContainer, DimenUtils.getDimen(ResourceIds.touchExpandSize))
        TouchAreaUtils.expandTouchArea(smallContainer, 0, DimenUtils.getDimen(ResourceIds.touchExpandSize), DimenUtils.getDimen(ResourceIds.touchExpandSizeRight), DimenUtils.getDimen(ResourceIds.touchExpandSize))
    }

    companion object {
        /**
         * In both directions, the big slide lasts 250 ms and the small slide waits 160 ms, then
         * runs for 160 ms.
         */
        private const val FIRST_STEP_DURATION = 250L
        private const val SMALL_ANIM_TIME = 160L
        private const val SMALL_TO_BIG_START_DELAY = 160L
        /**
         * Extra keys added to the route in onClick, carrying the channel, video id and playback
         * position.
         */
        private const val VID_KEY = "video_vid"
        private const val INFO_KEY = "com.tencent_news_detail_chlid"
        private const val TIME_KEY = "video_play_time_ms"

        private const val RES = "看正片"// 未配置文案时的默认标签
        /**
         * Parameter names and value that updateJumpScheme adds to cinema schemes; the JSON entry
         * reuses the same value.
         */
        private const val REF_SOURCE = "_ref_source"
        private const val REF_SOURCE_VALUE = "40040"
        private const val REF_SOURCE_JSON = "jumpinfo"
        private const val REF_SOURCE_JSON_KEY = "ref_source"
        private const val REF_SOURCE_JSON_VALUE = REF_SOURCE_VALUE
    }
}
