/*
 * A FrameLayout that lets the user pick between a hottest and a latest ordering of topic event
 * content, and shows the choice with a Lottie animation. The animation runs forward to progress 1
 * for hottest and backward to progress 0 for latest. A button click flips isHottest, sets
 * isRequesting and starts the animation. An update listener pauses the animation at the end that
 * matches the state, and the end callback hands the new state to the listener set by
 * setOnContentSwitchListener, whose onFinish clears isRequesting.
 */
package com.tencent.news.tag.biz.thing.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.search.topicevent.ListStateChangeListener
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView

class TopicEventContentSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ListStateChangeListener {
    /**
     * Views are looked up lazily, so the first access must come after the inflate in init. The
     * title is made bold on first access.
     */
    private val moduleTitleDelegate = lazy {
        (findViewById<TextView>(TagViewIds.topicEventModuleTitle)).apply { ViewUtils.setFontBold(this, true) }
    }

    private val lottieDelegate = lazy {
        findViewById<LifeCycleLottieAnimationView>(TagViewIds.topicEventSwitchLottie)
    }

    private val latestBtnDelegate = lazy {
        findViewById<View>(TagViewIds.topicEventLatestBtn)
    }

    private val hottestBtnDelegate = lazy {
        findViewById<View>(TagViewIds.topicEventHottestBtn)
    }

    private val hottestBtn by hottestBtnDelegate

    private val latestBtn by latestBtnDelegate

    private val lottie by lottieDelegate

    private val moduleTitle by moduleTitleDelegate

    /**
     * Receives the new isHottest value and a finish callback that re-enables the buttons.
     */
    private var onSwitch: ((Boolean, () -> Unit) -> Unit)? = null

    /**
     * True means hottest, matching Lottie progress 1; false means latest, matching progress 0.
     */
    private var isHottest = false

    /**
     * Blocks further clicks from the moment a switch starts until the listener calls onFinish.
     */
    internal var isRequesting = false

    /**
     * Set by setCanShow and checked first in onListStateChange.
     */
    private var canShow = false

    init {
        // The view starts in the hottest state, which is why the Lottie progress is set to 1 right
        // after loading.
        isHottest = true

        LayoutInflater.from(context).inflate(TagLayoutIds.topicEventContentSwitcher, this, true)

        lottie.setAnimationFromUrl("https://assets.example/reshub/news_android/commonfile/20231219190532/group_shishitaolun.lottie")
        lottie.progress = 1f
        // Stop the animation once it reaches the end matching the selected state
        lottie.addAnimatorUpdateListener {
            // Example: switching to latest reverses from 1 toward 0, and once progress reaches 0
            // with isHottest false, the animation is paused and pinned at 0. Checking isHottest
            // keeps a run that is leaving a boundary from stopping at once; a forward run starting
            // at 0 has isHottest true, so the first branch does not fire.
            if (lottie.progress <= 0f && !isHottest) {
                lottie.pauseAnimation()
                lottie.progress = 0f
            } else if (lottie.progress >= 1f && isHottest) {
                lottie.pauseAnimation()
                lottie.progress = 1f
            }
        }
        lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The listener gets the new state, which is isHottest itself, since isHottest was
                // already flipped before the animation ran. The callback must call onFinish, or
                // isRequesting stays true and both buttons ignore clicks from then on.
                onSwitch?.invoke(isHottest) {
                    isRequesting = false
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        // Both buttons report exposure under the same element id and are told apart by the
        // sort_option_id parameter.
        latestBtn.reportExposureFull("em_sort_option", true, false) {
            it.putParam("sort_option_id", "最新")
        }
        latestBtn.setOnClickListener {
            // Acts only when the other option is selected and no switch is in flight. A tap on the
            // current option, or a second tap mid-switch, starts no new animation.
            if (isHottest && !isRequesting) {
                isRequesting = true
                switchToLatest()
            }
        }

        hottestBtn.reportExposureFull("em_sort_option", true, false) {
            it.putParam("sort_option_id", "最热")
        }
        hottestBtn.setOnClickListener {
            if (!isHottest && !isRequesting) {
                isRequesting = true
                switchToHottest()
            }
        }
    }

    /**
     * Applies the same VISIBLE or GONE value to the Lottie view and both buttons, writing
     * visibility only when it differs.
     */
    private fun setSwitchButtonVisibility(isVisible: Boolean) {
        lottie?.apply {
            if (isVisible) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
        latestBtn?.apply {
            if (isVisible) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
        hottestBtn?.apply {
            if (isVisible) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            } else {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The state is flipped before playing, so the update listener and the end callback already see
     * the target state.
     */
    private fun switchToHottest() {
        isHottest = true
        lottie.playAnimation()
    }

    /**
     * Reversing runs the animation from the current progress back toward 0, where the update
     * listener stops it.
     */
    private fun switchToLatest() {
        isHottest = false
        lottie.reverseAnimation()
    }

    /**
     * Every branch shows the switch controls, whatever canShow or listState holds.
     */
    override fun onListStateChange(listState: Int) {
        if (!canShow) {
            setSwitchButtonVisibility(true)
            return
        }

        when (listState) {
            0 -> {
                setSwitchButtonVisibility(true)
            }

            else -> {
                setSwitchButtonVisibility(true)
            }
        }
    }

    /**
     * Hides or shows the whole switcher, not just the controls inside it.
     */
    fun setCanShow(canShow: Boolean) {
        this.canShow = canShow
        if (canShow) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        } else {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Sets the state and progress directly without playing, so the switch listener is not invoked
     * and isRequesting is left unchanged.
     */
    fun setDefaultState(isHottest: Boolean) {
        if (isHottest) {
            this.isHottest = true
            lottie.progress = 1f
        } else {
            this.isHottest = false
            lottie.progress = 0f
        }
    }

    /**
     * Replaces any earlier listener, so only the last callback set is invoked.
     */
    fun setOnContentSwitchListener(callback: (isHottest: Boolean, onFinish: () -> Unit) -> Unit) {
        this.onSwitch = callback
    }

    fun setTitle(title: String) {
        moduleTitle.text = title
    }
}
