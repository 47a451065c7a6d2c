/*
 * Builds a full-screen floating pendant from four Lottie layers (flower, progress, text and number
 * bubble) and attaches it to an activity's content view. It moves through four states: reset shows
 * it with zero progress, setLottieText changes the label while setLottieProgress drives the
 * progress, done fills the progress and plays the bubble, and got hides it. Each state call
 * records a bloom type string, which the exposure report on the flower sends. Companion functions
 * create the pendant, find it again by its fixed view id, and hide, show or detach it, and a new
 * pendant replaces an earlier one in the same content view.
 */
package com.tencent.news.biz.morningpost.view.pendant

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.TextDelegate
import com.tencent.news.autoreport.reportElement
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.gone
import com.tencent.news.usergrowth.api.interfaces.SafeRemovableView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.view.controllerview.setVisibleOrGone
import com.tencent.news.widget.nb.view.LottieAnimationEx

class RedFlowerPendantFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SafeRemovableView {
    /**
     * Read by init before any child exists, so the layout inflated from it is what the lazy
     * lookups below search.
     */
    val layoutId: Int
        get() = Cell724Ids.LAYOUT_ID

    /**
     * Resolved by findViewById on first use, so it is valid only after init has inflated the
     * layout; the other three lookups follow the same rule.
     */
    private val flowerLottie by lazy {
        findViewById<LottieAnimationEx>(Biz724IdRes.FLOWER_LOTTIE)
    }

    private val progressLottie by lazy {
        findViewById<LottieAnimationEx>(Biz724IdRes.PROGRESS_LOTTIE)
    }

    private val textLottie by lazy {
        findViewById<LottieAnimationEx>(Biz724IdRes.TEXT_LOTTIE)
    }

    private val numLottie by lazy {
        findViewById<LottieAnimationEx>(Biz724IdRes.NUM_LOTTIE)
    }

    /**
     * Every label change goes through this delegate, so it is set in init before reset runs; a
     * null delegate would skip the text silently.
     */
    private var textDelegate: TextDelegate? = null
    /**
     * Records the last state: 1 after reset, 2 after setLottieText, 3 after done and 4 after got.
     */
    private var redBloomType:String?=null


    init {
        LayoutInflater.from(context)
            .inflate(layoutId, this, true)
        flowerLottie.setAnimationFromUrl(RedFlowerConfigHelper.flowerLottieUrl)
        progressLottie.setAnimationFromUrl(RedFlowerConfigHelper.processLottieUrl)
        textLottie.setAnimationFromUrl(RedFlowerConfigHelper.textLottieUrl)
        numLottie.setAnimationFromUrl(RedFlowerConfigHelper.bubbleLottieUrl)
        textDelegate = TextDelegate(textLottie)
        textLottie.setTextDelegate(textDelegate)

        flowerLottie.loop(true)
        flowerLottie.playAnimation()
        textLottie.playAnimation()
        // Starts in the initial state: bubble rewound, progress at zero, default label, view shown
        // and bloom type 1.
        reset()


        flowerLottie.reportElement("em_bloom", true, true) {

            // bloom_type reports the pendant's current state
            it.setDynamicParams {
                // Copies the state into bloom_type only for the four known values, so any other
                // value leaves the map empty.
                LinkedHashMap<String, String>().let {
                    if (redBloomType=="1"){
                      it["bloom_type"]="1"
                  }else if (redBloomType=="2"){
                      it["bloom_type"]="2"
                  }else if (redBloomType=="3"){
                      it["bloom_type"]="3"
                  }else if (redBloomType=="4"){
                      it["bloom_type"]="4"
                  }
                    it
                }
            }
          
        }


    }

    private fun resetNumLottie() {
        // Stops a running bubble and rewinds it to its first frame, so a later done call plays it
        // from the start.
        if (numLottie.isAnimating) {
            numLottie.cancelAnimation()
        }
        numLottie.progress = 0f
    }

    private fun safeHideView() {
        ViewUtils.setViewVisible(this, false)
    }

    private fun safeShowView() {
        ViewUtils.setViewVisible(this, true)
    }

    fun done() {
        // Forces the progress layer to its end frame whatever setLottieProgress last gave, then
        // plays the bubble and swaps the label.
        progressLottie.progress = 1f
        numLottie.playAnimation()
        textDelegate?.setText("01", "去领花")
        safeShowView()
        redBloomType="3"
    }

    fun got() {
        // The view stays attached, so reset or done can show it again.
        safeHideView()
        redBloomType="4"
    }

    fun reset() {
        resetNumLottie()
        progressLottie.progress = 0f
        textDelegate?.setText("01", "做公益")
        safeShowView()
        redBloomType="1"
    }

    override fun safeRemoveView() {
        // Searches from the window decor view, which encloses the content view the pendant is
        // added to, so the view with the fixed id is found and detached.
        removePrePendantView(ViewUtils.getWindowDecorView(context))
    }

    fun setLottieProgress(f: Float) {
        // Lottie progress runs from 0 to 1; reset sets 0 and done sets 1, so values in between
        // show partial progress.
        progressLottie.progress = f
    }

    fun setLottieText(text: String) {
        // Rewinds the bubble without touching progress, so a label change mid-task keeps the
        // current progress.
        resetNumLottie()
        textDelegate?.setText("01", text)
        redBloomType="2"

    }

    fun setPendantClickListener(listener: OnClickListener) {
        flowerLottie.setOnClickListener(listener)
    }


    companion object {
        @JvmStatic
        fun createShowFloatView(context: Context, listener: View.OnClickListener): RedFlowerPendantFloatView? {
            // Returns null before creating anything when the context has no activity content view.
            val content = ViewUtils.getActivityContentView(context)
                ?: return null

            val pendantView = RedFlowerPendantFloatView(context)

            // Detaches any earlier pendant with the same id before the new one takes that id, so
            // later lookups by id find this one.
            removePrePendantView(content)

            pendantView.id = Biz724IdRes.PENDANT_VIEW
            pendantView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ViewUtils.addViewSafely(content, pendantView)
            // Init's reset showed the view, so it is hidden here and stays invisible until a
            // caller runs reset or done.
            pendantView.safeHideView()
            pendantView.setPendantClickListener(listener)
            return pendantView
        }

        @JvmStatic
        fun hidePrePendantView(ava: View?, hide: Boolean) {
            if (ava == null) {
                return
            }
            val pendantView = ava.findViewById<View>(Biz724IdRes.PENDANT_VIEW)
            // Only a view implementing SafeRemovableView counts as the pendant, so an unrelated
            // view with the same id is left alone.
            if (pendantView !is SafeRemovableView) {
                return
            }
            // When hide is true the pendant becomes gone, and when it is false it becomes visible
            // again.
            pendantView.setVisibleOrGone(!hide)
        }

        // On the out screen the activity's pendant is hidden; back on the normal screen it shows again.
        @JvmStatic
        fun updateOutScreenState(activity: Activity?, isOutScreen: Boolean) {
            // A null activity or window gives a null view, which hidePrePendantView ignores.
            hidePrePendantView(activity?.window?.decorView, isOutScreen)
        }

        @JvmStatic
        fun removePrePendantView(ava: View?) {
            if (ava == null) {
                return
            }
            val pendantView = ava.findViewById<View>(Biz724IdRes.PENDANT_VIEW)
            if (pendantView !is SafeRemovableView) {
                return
            }
            // Hides the old pendant with gone() and detaches it from its parent.
            pendantView.gone()
            (pendantView.parent as? ViewGroup)?.removeView(pendantView)
        }
    }
}
