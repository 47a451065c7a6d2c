/*
 * Shows an overlay layer on a video that starts hidden, appears with a big image when playback
 * starts, and later slides to a small image, with a reverse slide also available. setData stores
 * the item, channel and both image URLs and loads them; onVideoStartPlay then shows the layer,
 * snaps to the big layout and schedules the big-to-small runnable. Each runnable, when
 * SchedulerDispatch runs it, builds and starts an AnimatorSet that moves the small container by
 * translationX and the big container by its left margin, then calls an overridable report hook.
 * reset hides the layer, cancels both sets and clears onVideoStarted so the next start runs again.
 */
package com.tencent.news.kkvideo.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoIconIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Subclasses can override onVideoStartPlay, the two scheduling methods and the two report hooks;
 * the base report hooks do nothing.
 */
open class VideoFloatLayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private lateinit var root: View
    private lateinit var smallImageContainer: View
    private lateinit var bigImageContainer: View
    private lateinit var smallImage: AsyncImageView
    private var bigImage: AsyncImageView? = null

    private var bigImageUrl = ""
        set(value) {
            field = value
        }

    private var smallImageUrl = ""
        set(value) {
            field = value
        }

    val smallToBigAnim: AnimatorSet = AnimatorSet()
    private val bigToSmallAnim = AnimatorSet()

    private var smallImageContainerPaddingLeft = 0
    private var smallImageContainerPaddingRight = 0
    private var bigImageContainerPaddingLeft = 0
    private var bigImageContainerPaddingRight = 0

    init {
        // Without these, containers moved to negative translations or margins would be clipped at
        // this layout's bounds.
        setClipToPadding(false)
        setClipChildren(false)

        visibility = View.GONE
        LayoutInflater.from(context).inflate(VideoResIds.videoFloatLayerView, this, true)
        root = findViewById(VideoResourceIds.floatLayerRoot)
        smallImage = findViewById(VideoResourceIds.smallImage)
        bigImage = findViewById(ResIds.bigImageId)
        smallImageContainer = findViewById(VideoResourceIds.smallImageContainer)
        bigImageContainer = findViewById(VideoResourceIds.bigImageContainer)

        // Clicks anywhere on the root go to clickListener, wrapped by the EventCollector before
        // and after calls; a null listener still produces both collector calls.
        root.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            clickListener?.invoke()
            EventCollector.getInstance().onViewClicked(it)
        }

        // Paddings are read once here, and every position helper below depends on them.
        smallImageContainerPaddingLeft = smallImageContainer.paddingLeft
        smallImageContainerPaddingRight = smallImageContainer.paddingRight
        bigImageContainerPaddingLeft = bigImageContainer.paddingLeft
        bigImageContainerPaddingRight = bigImageContainer.paddingRight

        // While a set runs, both images are visible; at its end only the target image stays
        // visible, and a cancel leaves visibility as it was.
        bigToSmallAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                showSmallImage()
            }

            override fun onAnimationStart(animation: Animator) {
                showTowImage()
            }

            override fun onAnimationCancel(animation: Animator) {
                //NOOP
            }

            override fun onAnimationRepeat(animation: Animator) {
                //NOOP
            }
        })

        smallToBigAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                showBigImage()
            }

            override fun onAnimationStart(animation: Animator) {
                showTowImage()
            }

            override fun onAnimationCancel(animation: Animator) {
                //NOOP
            }

            override fun onAnimationRepeat(animation: Animator) {
                //NOOP
            }
        })
    }

    private fun showTowImage() {
        smallImage.visibility = VISIBLE
        bigImage?.visibility = VISIBLE
    }

    private fun showSmallImage() {
        bigImage?.visibility = GONE
        smallImage.visibility = VISIBLE
    }

    private fun showBigImage() {
        bigImage?.visibility = VISIBLE
        smallImage.visibility = GONE
    }

    /**
     * These are assigned only in the init block at the end of the class, so the first init block
     * must not read them.
     */
    private var bigToSmall: Runnable
    private var smallToBig: Runnable


    var smallStatus = "small"
        private set
    var bigStatus = "big"
        private set

    /**
     * Only the two reset helpers change this to the big or small status string.
     */
    var reportStatus = smallStatus
        set(value) {
            field = value
        }

    var item: Item? = null
        set(value) {
            field = value
        }

    var channel: String = ""
        set(value) {
            field = value
        }

    private fun applyFloatLayerInfo() {
        smallImage.setUrl(smallImageUrl, ImageType.SMALL_IMAGE, AttrRes2.imagePlaceholder)
        bigImage?.setUrl(bigImageUrl, ImageType.SMALL_IMAGE, AttrRes2.imagePlaceholder)
    }

    /**
     * Places both containers at the big layout without animation, at the same values the
     * small-to-big set ends on.
     */
    private fun resetShowBigImage() {
        smallImageContainer.translationX = smallImageStartX()
        ViewUtils.setLeftMargin(bigImageContainer, bigImageStartX())
        reportStatus = bigStatus
        showBigImage()
    }

    fun resetShowSmallImage() {
        smallImageContainer.translationX = smallImageEndX()
        ViewUtils.setLeftMargin(bigImageContainer, bigImageEndX())
        reportStatus = smallStatus
        showSmallImage()
    }

    /**
     * Left margin of the big container in the big layout; for example, a fullscreen dimension of
     * 30 and a left padding of 6 gives 24.
     */
    private fun bigImageStartX(): Int {
        return DimenUtils.getDimens(VideoIconIds.fullscreenIcon) - bigImageContainerPaddingLeft
    }

    /**
     * Left margin in the small layout; for example, left padding 6, replay 20 and close 24 gives
     * -(6 + 20 - 24) = -2.
     */
    private fun bigImageEndX(): Int {
        return -(bigImageContainerPaddingLeft + DimenUtils.getDimens(
            VideoIconIds.replayIcon
        ) - DimenUtils.getDimens(VideoIconIds.closeIcon)).toInt()
    }

    /**
     * Translation of the small container in the big layout; for example, close 24 with paddings 4
     * and 4 gives -32, moving it left past its own width.
     */
    private fun smallImageStartX(): Float {
        return -(DimenUtils.getDimens(VideoIconIds.closeIcon) + smallImageContainerPaddingLeft + smallImageContainerPaddingRight).toFloat()
    }

    /**
     * In the small layout the container is shifted left by exactly its left padding, for example
     * -4 with padding 4.
     */
    private fun smallImageEndX(): Float {
        return -smallImageContainerPaddingLeft.toFloat()
    }

    var clickListener: (() -> Unit)? = null

    /**
     * onVideoStarted makes repeated calls do nothing until reset clears it, so the 6000 ms
     * countdown is not restarted by every play event.
     */
    open fun onVideoStartPlay() {
        if (onVideoStarted) {
            return
        }
        visibility = View.VISIBLE
        resetShowBigImage()
        bigToSmall(6000)
        onVideoStarted = true
    }

    var onVideoStarted = false

    /**
     * The URLs are applied immediately, so images load even while the layer is still gone.
     */
    fun setData(item: Item, channel:String, bigImageUrl: String, smallImageUrl: String) {
        this.channel = channel
        this.item = item
        this.bigImageUrl = bigImageUrl
        this.smallImageUrl = smallImageUrl
        applyFloatLayerInfo()
    }

    fun reset() {
        visibility = View.GONE
        SchedulerDispatch.postToEntryQueue(smallToBig)
        SchedulerDispatch.postToEntryQueue(bigToSmall)
        smallToBigAnim.cancel()
        bigToSmallAnim.cancel()
        onVideoStarted = false
    }

    open fun smallToBig(delay: Long) {
        // The same Runnable instance goes to postToEntryQueue and then to postDelayed, so each
        // call hands SchedulerDispatch one identical object.
        SchedulerDispatch.postToEntryQueue(smallToBig)
        SchedulerDispatch.postDelayed(smallToBig, delay)
    }

    open fun bigToSmall(delay: Long) {
        SchedulerDispatch.postToEntryQueue(bigToSmall)
        SchedulerDispatch.postDelayed(bigToSmall, delay)
    }

    private fun startBigToSmallAnim() {
        // When detached, no animation runs, but the runnable still calls the report hook
        // afterwards.
        if (!isAttachedToWindow) {
            return
        }
        if (bigToSmallAnim.isStarted) {
            bigToSmallAnim.cancel()
        }
        // The small container moves by translationX (Float, no relayout), while the big one
        // changes its left margin (Int), which is why one uses ofFloat and the other ofInt.
        val smallImageTranslationAnim = ValueAnimator.ofFloat(
            smallImageStartX(), smallImageEndX()
        )
        smallImageTranslationAnim.addUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue()
            if (animatedValue is Float) {
                smallImageContainer.translationX = animatedValue
            }
        }
        smallImageTranslationAnim.interpolator = AccelerateDecelerateInterpolator()
        // The small slide runs from 160 to 320 ms and the big one from 0 to 250 ms, so the set
        // ends, and the listener shows only the small image, at 320 ms.
        smallImageTranslationAnim.startDelay = 160
        smallImageTranslationAnim.duration = 160


        val bigImageTranslationAnim = ValueAnimator.ofInt(
            bigImageStartX(), bigImageEndX()
        )
        bigImageTranslationAnim.addUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue()
            if (animatedValue is Int) {
                ViewUtils.setLeftMargin(bigImageContainer, animatedValue)
            }
        }

        bigImageTranslationAnim.interpolator = AccelerateDecelerateInterpolator()
        bigImageTranslationAnim.duration = 250

        bigToSmallAnim.playTogether(smallImageTranslationAnim, bigImageTranslationAnim)
        bigToSmallAnim.start()
    }

    private fun startSmallToBigAnim() {
        if (!isAttachedToWindow) {
            return
        }
        if (smallToBigAnim.isStarted) {
            smallToBigAnim.cancel()
        }

        // The same values are run in reverse, ending at the start positions that resetShowBigImage
        // sets directly.
        val smallImageTranslationAnim = ValueAnimator.ofFloat(
            smallImageEndX(), smallImageStartX()
        )
        smallImageTranslationAnim.addUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue()
            if (animatedValue is Float) {
                smallImageContainer.translationX = animatedValue
            }
        }
        smallImageTranslationAnim.interpolator = AccelerateDecelerateInterpolator()
        smallImageTranslationAnim.startDelay = 160
        smallImageTranslationAnim.duration = 160


        val bigImageTranslationAnim = ValueAnimator.ofInt(
            bigImageEndX(), bigImageStartX()
        )
        bigImageTranslationAnim.addUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue()
            if (animatedValue is Int) {
                ViewUtils.setLeftMargin(bigImageContainer, animatedValue)
            }
        }
        bigImageTranslationAnim.interpolator = AccelerateDecelerateInterpolator()
        bigImageTranslationAnim.duration = 250

        smallToBigAnim.playTogether(smallImageTranslationAnim, bigImageTranslationAnim)
        smallToBigAnim.start()
    }

    open fun bigToSmallReport() {
        //NO_OP
    }
    open fun smallToBigReport() {
        //NO_OP
    }


    init {
        // Each runnable starts its animation first and then reports, so a subclass report sees
        // reportStatus unchanged by the animation.
        bigToSmall = Runnable {
            startBigToSmallAnim()
            bigToSmallReport()
        }

        smallToBig = Runnable {
            startSmallToBigAnim()
            smallToBigReport()
        }
    }

}
