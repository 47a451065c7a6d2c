/*
 * Drives a list item's title area, which holds two stacked title rows and slides between them when
 * a new item is bound. bindItem uses expandState and shouldDelay to choose which row receives the
 * item. A swap binds the hidden row, starts animateTitleSwap and flips the state. Each bind stores
 * currentItem, which onListDataChanged uses to rebind the visible row. loadLabelImage shows either
 * the plain title or the title with a label bitmap sized by applyTitleImage, and onRelease cancels
 * a running swap.
 */
package com.tencent.news.ui.listitem.type

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.AnimationDurations
import com.tencent.news.ui.view.TextLineView
import com.tencent.news.utils.image.ImageUtil

class ToolsItemExpandTitleController(val rootView: View) : ListItemLifecycle {

    val titleWrapper by lazy { rootView.findViewById<ViewGroup>(com.tencent.news.news.list.R.id.title_wrapper) }
    val title by lazy { titleWrapper.findViewById<TextLineView>(com.tencent.news.news.list.R.id.tv_item_title) }

    // The second title row sits in a ViewStub and is inflated on first use, parked below the visible row
    val nextTitleWrapper by lazy {
        rootView.findViewById<ViewStub>(com.tencent.news.news.list.R.id.next_title_stub).inflate()
        rootView.findViewById<ViewGroup>(com.tencent.news.news.list.R.id.next_title_wrapper).apply {
            translationY = getDimenFloat(com.tencent.news.res.R.dimen.D61)
        }
    }
    val nextTitle by lazy { nextTitleWrapper.findViewById<TextLineView>(com.tencent.news.news.list.R.id.tv_item_title) }

    var currentItem: Item? = null

    // -1: nothing bound yet, 0: title row shown, 1: next title row shown
    private var expandState = -1
    /**
     * The set is replaced on every swap, so onRelease checks and cancels the latest one.
     */
    private var expandAnimator = AnimatorSet().setDuration(AnimationDurations.getDefaultDuration().toLong())

    override fun bindItem(item: Item, expId: String?, shouldDelay: Boolean) {
        // The first bind never animates, and shouldDelay skips the swap so the item only replaces
        // the text of the row already showing. Example: in state 0 with shouldDelay false, the
        // item is bound to nextTitle, that row slides in and the state becomes 1. The next such
        // bind returns to title and state 0.
        val needSwap = expandState != -1 && !shouldDelay
        when (expandState) {
            -1 -> {
                bindTitleView(title, item)
                expandState = 0
            }
            0 -> {
                if (needSwap) {
                    bindTitleView(nextTitle, item)
                    animateTitleSwap(nextTitleWrapper, titleWrapper)
                    expandState = 1
                } else {
                    bindTitleView(title, item)
                }
            }
            1 -> {
                if (needSwap) {
                    bindTitleView(title, item)
                    animateTitleSwap(titleWrapper, nextTitleWrapper)
                    expandState = 0
                } else {
                    bindTitleView(nextTitle, item)
                }
            }
        }
    }

    override fun onRelease() {
        if (expandAnimator.isRunning) {
            expandAnimator.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onListShow() {
        super.onListShow()
    }

    override fun onListHide() {
        super.onListHide()
    }

    override fun onListDataChanged() {
        super.onListDataChanged()
        val item = currentItem ?: return
        when (expandState) {
            0 -> bindTitleView(title, item)
            1 -> bindTitleView(nextTitle, item)
        }
    }

    private fun animateTitleSwap(enterView: View, exitView: View) {
        // If the old set is still running, cancelling it calls its listener's onAnimationCancel,
        // which settles that swap's rows before the listeners are dropped and a new set is built.
        expandAnimator.cancel()
        expandAnimator.removeAllListeners()
        expandAnimator = AnimatorSet().setDuration(AnimationDurations.getDefaultDuration().toLong())
        // The exiting row slides down from 0 to the D151 offset while the entering row rises from
        // the parked D61 offset to 0. Both run together under one curve.
        val nextPortal = ObjectAnimator.ofFloat(exitView, "translationY", 0F, getDimenFloat(com.tencent.news.res.R.dimen.D151))
        val nextTitle = ObjectAnimator.ofFloat(enterView, "translationY", getDimenFloat(com.tencent.news.res.R.dimen.D61), 0F)
        expandAnimator.interpolator = PathInterpolatorCompat.create(0.3F, 0F, 0.2F, 1F)
        // enterView is passed as the view to reset and to show, and exitView as the view to park
        // and hide.
        expandAnimator.addListener(ExpandAnimatorListener(enterView, exitView, this, enterView, exitView, enterView))
        expandAnimator.play(nextPortal).with(nextTitle)
        expandAnimator.start()
    }

    /**
     * Every bind overwrites currentItem and resets the text colour, whichever row it targets.
     */
    fun bindTitleView(title: TextLineView, item: Item) {
        currentItem = item
        loadLabelImage(title, item)
        title.setTextColorRes(com.tencent.news.res.R.color.group4_sub6)
    }

    fun loadLabelImage(title: TextLineView, item: Item) {
        // The URL is one of labelImage's two variants, chosen by theme. A missing label or an
        // empty URL leaves only the title text.
        var imageUrl: String? = if (SkinHelper.isDefaultTheme()) {
            item.labelImage?.urlNight2x
        } else {
            item.labelImage?.url2x
        }

        if (TextUtils.isEmpty(imageUrl)) {
            title.setTextLine(item.title)
        } else {
            val imageResult = ImageLoader.getInstance().loadImage(imageUrl, imageUrl, ImageType.SMALL_IMAGE, object : ImageLoadCallback {
                override fun onResponse(result: ImageLoader.ImageResult?) {
                    applyTitleImage(title, item.title, result?.bitmap)
                }

                override fun onError(result: ImageLoader.ImageResult?) {
                    title.setTextLine(item.title)
                }
                override fun onReceiving(result: ImageLoader.ImageResult?, received: Int, total: Int) {}
            }, null)
            // The loader may return a cached bitmap synchronously; when it does the title gets its
            // image now, and the callback covers the later load. A failed load falls back to the
            // plain title text.
            applyTitleImage(title, item.title, imageResult?.bitmap)
        }

    }

    /**
     * A null bitmap changes nothing, so the row keeps its current content. Otherwise the bitmap is
     * scaled to the D74 height with its aspect ratio kept. Example: a 200x50 bitmap with a 30 px
     * ideal height gets width 200 / 50 * 30 = 120.
     */
    fun applyTitleImage(title: TextLineView, offerTitle: String?, bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        val idealHeight = getDimenPixels(com.tencent.news.res.R.dimen.D74)
        val idealWidth = (bitmap.width * 1.0F / bitmap.height * idealHeight).toInt()
        title.setTextLine(offerTitle, ImageUtil.scaleToCover(bitmap, idealWidth, idealHeight))
    }
}
