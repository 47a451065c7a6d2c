/*
 * A card in a three-column grid that shows a tag name on a rounded, position-coloured background,
 * routes to the tag's item when clicked, and carries a Lottie focus button. Clicks on that button
 * go to a FocusHandler, which calls back into switchState to play or snap the animation. The
 * animation's start triggers a zoom pulse and its end asks the tag loader to refresh. Focus
 * changes made elsewhere arrive over RxBus while the view is attached and are applied without
 * animation. animationOut hides and clears the card, leaving it transparent at an offset, and
 * animationIn slides it back once bindData has made it visible again.
 */
package com.tencent.news.biz.channel724.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.SkinGradientDrawable
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.topic.topic.controller.ChangeFocusEvent
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.RxLifecycleAndroid
import rx.android.schedulers.AndroidSchedulers

class Channel724TagSubItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), Skinnable {
    /**
     * These views are looked up lazily, so they only resolve after the inflate in init has run.
     * initViews relies on that order.
     */
    private val bgViewLazy by lazy { findViewById<View>(ResIds.bgView) }
    private val tagNameLazy by lazy {
        findViewById<TextView>(
            ResIds.tagName
        )
    }
    private val focusBtnLazy by lazy {
        findViewById<LottieAnimationView>(
            ResIds.focusBtn
        )
    }

    private val bgView: View get() = bgViewLazy
    private val tagName: TextView get() = tagNameLazy
    internal val focusBtn: LottieAnimationView get() = focusBtnLazy

    private var tagInfoItem: TagInfoItem? = null

    /**
     * Refreshed when the focus animation ends. If it is null, nothing reloads.
     */
    private var tagLoader: Channel724Refreshable? =  null

    private val focusHandler: FocusHandler

    init {
        // Inflating must come first, because initViews and the FocusHandler constructor both read
        // focusBtn through the lazy lookup.
        inflateFromGroup(Cell724Ids.TAG_SUB_ITEM, this, true)
        initViews()
        val holder = this
        focusHandler = FocusHandler(context, holder, focusBtn).apply {
            // Only a change to focused shows the toast. Unfocusing stays silent.
            setFocusCallback { nextFocus ->
                if (nextFocus) {
                    holder.tryShowToast()
                }
            }
        }
    }

    /**
     * A two-step press pulse: 83 ms shrinking to 96% with deceleration, then 166 ms back to full
     * size with acceleration, about 249 ms in all.
     */
    private fun doZoomAnim() {
        val oneAnimator = AnimatorSet().setDuration(83).also {
            it.interpolator = AnimatorInterpolators.decelerate()
            it.play(ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.96f))
                .with(ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.96f))
        }

        val twoAnimator = AnimatorSet().setDuration(166).also {
            it.interpolator = AnimatorInterpolators.accelerate()
            it.play(ObjectAnimator.ofFloat(this, "scaleX", 0.96f, 1f))
                .with(ObjectAnimator.ofFloat(this, "scaleY", 0.96f, 1f))
        }
        val animSet = AnimatorSet().apply {
            // The grow step is chained after the shrink, so the two never overlap.
            play(twoAnimator).after(oneAnimator)
            start()
        }
    }

    /**
     * Exposure is reported with the tag converted to a list item, and then the page is traversed
     * for reporting.
     */
    private fun dtReport(item: TagInfoItem) {
        ListExposureReporter()
            .reportExposure(this, ItemClassifier.tagInfoToItem(item))
        PageReport.traversePage(this)
    }

    private fun initViews() {
        SkinHelper.bindSkin(focusBtn, this)
        focusBtn.setAnimationFromUrl("https://assets.example/lottie/724/tag_focus.lottie")
        // This listener is the hook for every focus animation played through switchState. Its
        // start pulses the card and its end triggers the loader refresh.
        focusBtn.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                doZoomAnim()
            }

            override fun onAnimationEnd(animator: Animator) {
                tagLoader?.refresh()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    /**
     * Returns the card to an empty, hidden, unfocused state, with the button set to its first
     * frame without animating.
     */
    private fun reset() {
        switchState(focusBtn, false, false)
        tagInfoItem = null
        if (visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    /**
     * Focusing with animation restarts from the first frame. Focusing without animation jumps to
     * the last frame. Unfocusing cancels any running playback and shows the first frame.
     */
    internal fun switchState(view: LottieAnimationView, isFocused: Boolean, withAnim: Boolean = true) {
        if (isFocused) {
            if (withAnim) {
                view.progress = 0f
                view.playAnimation()
            } else {
                view.progress = 1f
            }
        } else {
            view.cancelAnimation()
            view.progress = 0f
        }
    }

    /**
     * The toast appears only while the display counter for this key is under its limit. The show
     * is recorded before the toast is displayed. The text comes from remote config, with a
     * built-in fallback.
     */
    private fun tryShowToast() {
        val displayCounterStore = SpUtils.displayCounterStore
        if (!displayCounterStore.isExceeded("724_tag_sub_toast_frequency")) {
            displayCounterStore.record("724_tag_sub_toast_frequency")
            ToastHelper2.getInstance().showWithDuration(
                RemoteConfigValues.getString(
                    "724_interest_select_toast",
                    "\u5df2\u5173\u6ce8\uff0c\u6709\u65b0\u5185\u5bb9\u4f1a\u4f18\u5148\u63a8\u9001"
                ),
                Toast.LENGTH_SHORT
            )
        }
    }

    /**
     * This method and animationOut both configure the view's single shared ViewPropertyAnimator,
     * so whichever runs last sets the listener and start delay in effect.
     */
    internal fun animationIn() {
        this.animate().translationY(0f).alpha(1f).setDuration(167).apply {
            setStartDelay(500)
            setInterpolator(AnimatorInterpolators.decelerate())
            setListener(object : Animator.AnimatorListener {
                // On end, scale, opacity and offset are pinned to their rest values.
                override fun onAnimationEnd(animator: Animator) {
                    scaleY = 1f
                    scaleX = 1f
                    alpha = 1.0f
                    translationY = 0f
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    /**
     * Shrinks the card to 80% over 125 ms after a 500 ms delay.
     */
    internal fun animationOut() {
        val animator = this.animate().scaleX(0.8f).scaleY(0.8f).setDuration(125).apply {
            setStartDelay(500)
            setInterpolator(Channel724Animation.interpolator)
            setListener(object : Animator.AnimatorListener {
                // Scale is restored, but the card is left transparent at maxOffset, the starting
                // point animationIn slides from. bringToFront moves it to the top of its parent's
                // drawing order, and reset then hides and clears it.
                override fun onAnimationEnd(animator: Animator) {
                    scaleY = 1f
                    scaleX = 1f
                    alpha = 0f
                    translationY = Channel724Animation.maxOffset
                    bringToFront()
                    reset()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }
    }

    /**
     * The Lottie source is reloaded after the base skin pass on every skin change.
     */
    override fun applySkin() {
        super.applySkin()
        focusBtn.setAnimationFromUrl("https://assets.example/lottie/724/tag_focus.lottie")
    }

    fun bindData(tagInfoItem: TagInfoItem, position: Int) {
        this.tagInfoItem = tagInfoItem
        // Width is recomputed from the current screen width on each bind.
        ViewUtils.setWidthValue(this, getItemWidth())
        val gradient = SkinGradientDrawable.DrawableBuilder()
            .cornerRadius(ResourceIds.tagCornerRadius)
            .fillColorRes(getColorRes(position))
            .build()
        SkinHelper.setViewSkinListener(bgView, gradient)
        tagName.text = tagInfoItem.tagName

        // The click-collector hooks wrap navigation, so reporting sees the click both before and
        // after the route starts.
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            RouterFacade.requestForItem(context, ItemClassifier.tagInfoToItem(tagInfoItem)).start()
            EventCollector.getInstance().onViewClicked(it)
        }
        // getExtraReportParams reads the bound tag through dataProvider, so it is set before the
        // button's click listener.
        focusHandler.dataProvider = tagInfoItem
        focusBtn.setOnClickListener(focusHandler)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        dtReport(tagInfoItem)
    }

    fun getTagLoader(): Channel724Refreshable? = tagLoader

    fun setTagLoader(loader: Channel724Refreshable?) {
        this.tagLoader = loader
    }

    /**
     * Subscribing on attach pairs with the view-bound lifecycle in registerEvents, which ends the
     * subscription when the view detaches.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.registerEvents()
    }

    private fun getItemWidth(): Int {
        // Three columns share the screen width left after both paddings on each side.
        val usableWidth = ScreenUtils.getUsableWidth()
        val paddingLeft = getDimenPixels(ResourceIds.horizontalPadding)
        val paddingRight = getDimenPixels(ResourceIds.itemMargin)
        // Example: 1080 px usable width, 48 px horizontal padding and 12 px item margin give (1080
        // − 96 − 24) / 3 = 320 px. Integer division drops any remainder.
        val width = (usableWidth - paddingLeft * 2 - paddingRight * 2) / 3
        return width
    }

    private fun registerEvents() {
        // Updates are observed on the main thread because they touch the view. Only events whose
        // extra equals the bound tag are applied.
        RxBus.getDefault().toObservable(ChangeFocusEvent::class.java)
            .compose(RxLifecycleAndroid.bindView<ChangeFocusEvent>(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.extra == tagInfoItem) {
                    val focusStatus = ChangeFocusEvent.getFocusStatus(event)
                    // Status 0 counts as focused, and any other status unfocuses. Passing false
                    // means no playback starts.
                    switchState(focusBtn, focusStatus == 0, false)
                }
            }
    }
}
