/*
 * Shows a channel-bar item whose label can be paired with, or replaced by, a Lottie animation, and
 * surfaces red-dot tips as a bubble or a one-shot Lottie clip. bindData decides from the channel
 * style whether a ChannelLottieItemView is needed, creates it once on demand, and sets the red-dot
 * text view's width, boldness and text visibility. The view's load callbacks later swap text and
 * animation. Attach and detach start and stop the tips checker, and each bind schedules a check
 * that reads RedDotManager for the currently bound item. Selection, refresh and slide events reach
 * the Lottie view only while it is visible.
 */
package com.tencent.news.submenu.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.channelbar.ChannelBarHost
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.itemview.ChannelBarItemViewHolder
import com.tencent.news.channelbar.service.ChannelBarView
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.RedDotManager
import com.tencent.news.submenu.utils.ChannelVipIndicatorHelper
import com.tencent.news.utils.adapt.floatToPx
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx

class ChannelBarLottieViewHolder(view: View) : ChannelBarItemViewHolder(view) {
    /**
     * Stays null until a channel with a non-blank lottie URL is bound, and is then reused for
     * every later bind. Every access is null-safe for that reason.
     */
    private var lottieItemView: ChannelLottieItemView? = null
    /**
     * Supplied from outside. When it yields non-empty text, a type 3 tip plays that text as its
     * animation URL instead of the red-dot icon URL.
     */
    var tipsData: TipsTextProvider? = null

    val tipsConflictChecker: TipsConflictChecker by lazy {
        // The first lambda shows the tip for the current dot type. The second reports whether a
        // type 3 or 2 dot exists. Both read data each time, so they follow rebinding.
        TipsConflictChecker(
            "\u5bfc\u822a\u6761-",
            {
                val channelItem: ChannelItem? = this@ChannelBarLottieViewHolder.data
                val id: String? = channelItem?.getChannelKey()
                if (id != null) {
                    val manager: RedDotManager = RedDotManager
                    val tipType: Int = manager.getDotType(id)
                    // Type 2 shows a text bubble, and type 3 plays a Lottie clip. Any other type
                    // does nothing, and a null word or URL also skips the tip.
                    if (tipType == 2) {
                        val tipText: String? = manager.getDotWord(id)
                        if (tipText != null) {
                            this@ChannelBarLottieViewHolder.showBubble(tipText, id)
                        }
                    } else if (tipType == 3) {
                        val tipsUrl: String? = manager.getDotIconUrl(id)
                        if (tipsUrl != null) {
                            val tipsData: TipsTextProvider? = this@ChannelBarLottieViewHolder.tipsData
                            val animationText: String? = tipsData?.getTipText()
                            if (animationText != null && animationText.length > 0) {
                                this@ChannelBarLottieViewHolder.playLottieFromUrl(animationText)
                            } else {
                                this@ChannelBarLottieViewHolder.playLottieFromUrl(tipsUrl)
                            }
                        }
                    }
                }
            },
            {
                val channelItem: ChannelItem? = this@ChannelBarLottieViewHolder.data
                val channelItemKey: String? = channelItem?.getChannelKey()
                if (channelItemKey != null) {
                    RedDotManager.hasDotOfTypes(channelItemKey, 3, 2)
                } else {
                    false
                }
            }
        )
    }

    /**
     * Created on first use and reused for every tip. When the clip ends, the view removes itself
     * from the container and dismisses the tip for whichever item is bound at that moment.
     */
    private val tipsLottieView: LottieAnimationView by lazy {
        LottieAnimationEx(view.getContext()).also {
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ViewUtils.removeViewSafely(tipsLottieView)
                    ChannelDataHelper.getEntryService().dismissChannelBar(this@ChannelBarLottieViewHolder.data?.getChannelKey())
                }
            })
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        this.tipsConflictChecker.start()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Besides stopping checks, this hides any bubble still anchored to this item, so it does
        // not stay on screen for a recycled view.
        this.tipsConflictChecker.stop()
        bar?.getService(ChannelBarView::class.java)?.hide(this.itemView)
    }

    override fun onRefresh(type: ChannelBarRefreshType?) {
        super.onRefresh(type)
        // A hidden Lottie view, from a bind without a lottie URL, is skipped so it does not
        // animate unseen.
        if (ViewUtils.isVisible(this.lottieItemView)) {
            this.lottieItemView?.refresh(type)
        }
    }

    override fun bindHandler(handler: ChannelBarHost?) {
        super.bindHandler(handler)
        // Keeps an existing Lottie view in step with the new host's config. A view created later
        // gets the config in bindData instead.
        this.lottieItemView?.channelBarConfig = config
    }

    override fun bindData(data: ChannelItem) {
        super.bindData(data)
        // Scheduled before the style checks and ahead of both return paths, so even plain channels
        // get their red-dot tip checked.
        this.tipsConflictChecker.scheduleCheck()
        val channelStyle = data.getChannelStyle()
        val lottieUrl: String? = channelStyle?.lottieUrl
        // The plain-text path clears and hides any Lottie view left from a previous bind, then
        // restores a bold, unconstrained label.
        if (lottieUrl == null || lottieUrl.isBlank()) {
            this.lottieItemView?.setData(null)
            ViewUtils.setVisibilityValue(this.lottieItemView, 8)
            getRedDotTextView()?.setFixedTextWidth(0)
            getRedDotTextView()?.setEnableBold(true)
            getRedDotTextView().showText()
            return
        }
        if (this.lottieItemView == null) {
            val channelLottieItemView = ChannelLottieItemView(itemView.context)
            this.lottieItemView = channelLottieItemView
            ViewUtils.addViewSafely(getContainer(), channelLottieItemView)
            val config = this.config
            if (config != null) {
                // Centres the view vertically by half the gap. Height 40 and margin 10 give 15.0,
                // and 41 and 10 give 15.5, which the Int conversion truncates to 15.
                val offset = (config.getItemHeight() - config.getMarginStart()) / 2.0f
                ViewUtils.setTranslationYValue(channelLottieItemView, offset.toInt().toFloat())
            }
            ViewUtils.setLayoutGravity(channelLottieItemView, 17)
            // The view was just added on top of the label, so this restores the label above it in
            // drawing order.
            getRedDotTextView()?.bringToFront()
            // A late success is ignored if a later plain bind has hidden the view. Failure makes
            // the animation transparent and brings the label back.
            channelLottieItemView.onLottieLoadSuccess = {
                if (ViewUtils.isVisible(lottieItemView)) {
                    lottieItemView?.alpha = 1.0f
                    getRedDotTextView().hideText()
                }
            }
            channelLottieItemView.onLottieLoadFailed = {
                lottieItemView?.alpha = 0.0f
                getRedDotTextView().showText()
            }
        }
        this.lottieItemView?.setData(data)
        this.lottieItemView?.channelBarConfig = config
        val widthStyle = data.getChannelStyle()
        // A fixed label width from the style is used only when the view is not in only-select
        // mode. Otherwise the width resets to 0 and the label is not bold.
        if (widthStyle != null && widthStyle.width > 0 && this.lottieItemView?.onlySelectMode().isNotTrue()) {
            getRedDotTextView()?.setFixedTextWidth(widthStyle.width.floatToPx())
            getRedDotTextView()?.setEnableBold(true)
        } else {
            getRedDotTextView()?.setEnableBold(false)
            getRedDotTextView()?.setFixedTextWidth(0)
        }
        ViewUtils.setVisibilityValue(this.lottieItemView, 0)
        // The label is shown only when the item is unselected and only-select mode is on. In every
        // other case the animation alone stands in for the text.
        if (!isSelected() && !this.lottieItemView?.onlySelectMode().isNotTrue()) {
            getRedDotTextView().showText()
        } else {
            getRedDotTextView().hideText()
        }
    }

    override fun setSelectedState(value: Boolean) {
        super.setSelectedState(value)
        if (ViewUtils.isVisible(this.lottieItemView)) {
            val type = if (value) ChannelBarRefreshType.PAGE_SELECT else ChannelBarRefreshType.PAGE_UN_SELECT
            this.lottieItemView?.refresh(type)
        }
    }

    override fun slideBy(fromSelected: Boolean, percent: Float) {
        super.slideBy(fromSelected, percent)
        // Slide progress drives the Lottie view and the indicator colour only for channels with
        // the VIP indicator enabled.
        if (ChannelVipIndicatorHelper.isCpVipIndicatorEnabled(data)) {
            this.lottieItemView?.updateLottieStatus(fromSelected, percent)
            bar?.updateIndicatorColor(percent)
        }
    }

    private fun showBubble(text: String, channelKey: String) {
        // The dismiss callback captures the key at show time, so it dismisses the tip that was
        // shown even after a rebind.
        bar?.getService(ChannelBarView::class.java)?.show(this.itemView, text) {
            ChannelDataHelper.getEntryService().dismissChannelBar(channelKey)
        }
    }

    private fun playLottieFromUrl(url: String) {
        val lottieAnimationView: LottieAnimationView = tipsLottieView
        // Ignores new requests while a clip plays, so repeated checks cannot restart or stack the
        // animation.
        if (!lottieAnimationView.isAnimating) {
            lottieAnimationView.setAnimationFromUrl(url)
            // Dividing by the scale undoes any scaling on the label. A measured width of 120 at
            // scaleX 1.2 gives a clip width of 100.
            val width = (getRedDotTextView().measuredWidth / getRedDotTextView().scaleX).toInt()
            val height = (getRedDotTextView().measuredHeight / getRedDotTextView().scaleY).toInt()
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.gravity = 81
            lottieAnimationView.layoutParams = layoutParams
            ViewUtils.addViewSafely(getContainer(), lottieAnimationView)
            lottieAnimationView.playAnimation()
        }
    }

    override fun shouldAnimate(): Boolean {
        // The bar animates this item only when the Lottie view exists and is visible and the VIP
        // indicator is off, since that mode drives the view from slideBy.
        return !ChannelVipIndicatorHelper.isCpVipIndicatorEnabled(data) &&
            (this.lottieItemView?.let { it.visibility == View.VISIBLE }).isTrue()
    }

    companion object {
        // True when the item carries a lottie style or a red-dot tip of type 2 or 3.
        fun isLottieChannel(item: ChannelItem): Boolean {
            val channelKey = item.getChannelKey()
            // Reads the dot type twice, once for each type it accepts.
            val hasTips = RedDotManager.getDotType(channelKey) == 2 || RedDotManager.getDotType(channelKey) == 3
            val hasStyle = item.getChannelStyle() != null
            return hasTips || hasStyle
        }
    }
}
