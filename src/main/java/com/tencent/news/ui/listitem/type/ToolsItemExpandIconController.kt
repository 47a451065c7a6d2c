/*
 * Shows a list item's cover icon inside a tools layout and cross-fades to the new image when
 * another item is bound. It also attaches an optional data view, obtained from a service, to that
 * layout; the data view's visibility callback switches the play icon's text. bindItem first checks
 * the item's classification, and items that do not qualify hide the layout and stop any running
 * fade. currentState records which of two icon wrappers is in front. An animated bind loads the
 * new image into the hidden wrapper and swaps the two, while a non-animated bind replaces the
 * front image in place.
 */
package com.tencent.news.ui.listitem.type

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.biz_724.api.DataView
import com.tencent.news.biz_724.api.DataViewFactory
import com.tencent.news.biz_724.api.VisibilityListener
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.listitem.behavior.AnimationDurations
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.utils.AppUtil

class ToolsItemExpandIconController(view: View) : ListItemLifecycle {
    private val iconWrapper: Lazy<ViewGroup> = lazy { view.findViewById(ListResourceIds.iconWrapper) }
    private val coverImg: Lazy<AsyncImageView> = lazy { iconWrapper.value.findViewById(ResIds.coverImg) }
    /**
     * The stub is inflated only when this wrapper is first accessed, at the first animated swap or
     * the first plain bind while state is 1. It starts at alpha 0 so it is invisible until a fade
     * brings it in.
     */
    private val nextIconWrapper: Lazy<ViewGroup> = lazy {
        val nextIconWrapperStub: ViewStub = view.findViewById(ListResourceIds.nextIconWrapperStub)
        nextIconWrapperStub.inflate()

        val nextIconWrapper = view.findViewById<ViewGroup>(ListResourceIds.nextIconWrapper)
        nextIconWrapper.setAlpha(0f)
        nextIconWrapper
    }
    private val nextCoverImg: Lazy<AsyncImageView> = lazy { nextIconWrapper.value.findViewById(ResIds.coverImg) }
    private val layout: Lazy<View> = lazy { view.findViewById(ResIds.toolsLayout) }
    private val playIcon: Lazy<TextView> = lazy { view.findViewById(ListResourceIds.playIcon) }
    private val iconBehavior = PictureTitleBehavior()
    /**
     * This is null when no DataViewFactory service is available, and then every lifecycle and bind
     * call on it is skipped through the safe calls.
     */
    private val audioPlayerController: Lazy<DataView?> = lazy {
        val dataViewFactory = Services.get(DataViewFactory::class.java)
        dataViewFactory?.createDataView(layout.value, object : VisibilityListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if (visible) {
                    playIcon.value.text = AppUtil.getString(ResourceIdTable.textWhenVisible)
                } else {
                    playIcon.value.text = AppUtil.getString(ResourceIdTable.textWhenHidden)
                }
            }
        })
    }

    // -1: nothing bound yet, 0: iconWrapper is shown, 1: nextIconWrapper is shown
    private var currentState: Int = -1

    /**
     * One set is reused for every fade, and its duration is set once here.
     */
    private val animatorSet: AnimatorSet = AnimatorSet().setDuration(AnimationDurations.getDefaultDuration())

    /**
     * This holds the key from the last qualifying bind, so that onListShow can pass it to the data
     * view again.
     */
    private var sourceKey: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        audioPlayerController.value?.refresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        audioPlayerController.value?.clear()
    }

    override fun onListHide() {
        super.onListHide()
        audioPlayerController.value?.clear()
    }

    override fun onListShow() {
        super.onListShow()

        audioPlayerController.value?.showMessage(sourceKey)
        audioPlayerController.value?.refresh()
    }

    override fun onListDataChanged() {
        super.onListDataChanged()
    }

    override fun bindItem(item: Item, key: String?, skipAnimation: Boolean) {
        // An item that does not qualify returns before sourceKey or currentState change, so a
        // later qualifying bind continues from the old state.
        if (!updateVisibility(layout.value, item)) {
            onRelease()
            return
        }

        sourceKey = key

        audioPlayerController.value?.setData(item, key, item)

        // The very first bind never animates, because there is nothing on screen to fade out yet.
        val shouldAnimate = (currentState != -1) && !skipAnimation
        when (currentState) {
            -1 -> {
                bindIcon(coverImg.value, item, key)
                currentState = 0
            }
            // For example, when the state is 0 and the bind is animated, the image goes into
            // nextCoverImg, nextIconWrapper fades in, iconWrapper fades out and becomes GONE, and
            // the state becomes 1. A later bind with skipAnimation then reloads nextCoverImg and
            // leaves the state at 1.
            0 -> {
                if (shouldAnimate) {
                    bindIcon(nextCoverImg.value, item, key)
                    crossFade(nextIconWrapper.value, iconWrapper.value)
                    currentState = 1
                } else {
                    bindIcon(coverImg.value, item, key)
                }
            }
            1 -> {
                if (shouldAnimate) {
                    bindIcon(coverImg.value, item, key)
                    crossFade(iconWrapper.value, nextIconWrapper.value)
                    currentState = 0
                } else {
                    bindIcon(nextCoverImg.value, item, key)
                }
            }
        }
    }

    override fun onRelease() {
        // Cancelling triggers the listener's cancel callback, which snaps both wrappers to their
        // final alpha and visibility.
        if (animatorSet.isRunning) animatorSet.cancel()
    }

    private  fun crossFade(incoming: View, outgoing: View) {
        // The earlier run is cancelled while its listener is still attached, so its wrappers are
        // settled first. Only then is that listener removed, so it cannot act on the new pair.
        animatorSet.cancel()
        animatorSet.removeAllListeners()

        val fadeOutAnimator = ObjectAnimator.ofFloat(outgoing, "alpha", 1f, 0f)
        val fadeInAnimator = ObjectAnimator.ofFloat(incoming, "alpha", 0f, 1f)

        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The incoming wrapper may have been set to GONE as the outgoing view of an
                // earlier swap.
                if (incoming.visibility != View.VISIBLE) {
                    incoming.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                incoming.alpha = 1f
                outgoing.alpha = 0f
                if (outgoing.visibility != View.GONE) {
                    outgoing.visibility = View.GONE
                }
            }

            // End and cancel leave the same final state, so the next swap always starts from an
            // opaque front wrapper and a hidden back wrapper.
            override fun onAnimationCancel(animator: Animator) {
                incoming.alpha = 1f
                outgoing.alpha = 0f
                if (outgoing.visibility != View.GONE) {
                    outgoing.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animator: Animator) { }
        })

        // Both animators share one timeline, so the fade-out and fade-in run at the same time.
        animatorSet.play(fadeOutAnimator).with(fadeInAnimator)
        animatorSet.start()
    }

    private fun bindIcon(imageView: AsyncImageView, item: Item, key: String?) {
        iconBehavior.loadItemImage(imageView, item, key)
    }

    /**
     * This returns true and shows the view only for post-scene, morning-post or evening-post
     * items. A null view skips the visibility change but the result is still returned.
     */
    private fun updateVisibility(view: View?, item: Item?): Boolean {
        if (ItemClassifier.isPostScene(item) || ItemClassifier.isMorningPost(item) || ItemClassifier.isEveningPost(item)) {
            if (view != null && view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
            return true
        }

        if (view != null && view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
        return false
    }
}
