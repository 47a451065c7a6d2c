/*
 * Renders an emoji bubble control: it inflates a layout, hides the parts the BubbleTextMode
 * doesn't use, and hands the tip view, the animation icon and a detached BubbleViewV2 to a
 * LiveBubbleController. Callers pass an outer container through setContainerView before bindData,
 * because bindData attaches the bubble view to that container once. bindData then converts the
 * EventEmoji into a BubbleV2Res for the controller and sets the label. start binds the controller
 * and, in DEFAULT mode only, schedules a repeating animation. Text, color and shadow setters write
 * to faceText or to the tip view, depending on the mode.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import com.tencent.news.core.page.model.EventEmoji
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setSize
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.live.LiveDimens
import com.tencent.news.model.pojo.BubbleV2Res
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.tag.api.BubbleTextMode
import com.tencent.news.tag.api.view.TagEmojiBubble
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.videopage.livevideo.view.BubbleTipView
import com.tencent.news.ui.videopage.livevideo.view.BubbleViewV2
import com.tencent.news.ui.videopage.livevideo.view.LiveBubbleController
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 气泡动画Emoji view.
 */

open class EmojiBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val bubbleTextMode: BubbleTextMode? = BubbleTextMode.DEFAULT
) : LinearLayout(context, attrs, defStyleAttr), TagEmojiBubble {

    /**
     * Outer parent for bubbleViewV2, stored by setContainerView and read by bindData. If it is
     * still null when bindData runs, the bubble view is never attached.
     */
    var container: ViewGroup? = null

    /**
     * Created detached; bindContainer adds it to container, hidden at first.
     */
    val bubbleViewV2: BubbleViewV2 = BubbleViewV2(context)
    val behavior: LiveBubbleController = LiveBubbleController()

    private val faceTextDelegate: TextView by lazy { findViewById(TagViewIds.face_text) }
    private val faceText get() = faceTextDelegate

    /**
     * Picks the tip view by mode, never one that initView hides for that mode. BOTTOM reuses
     * face_icon_view, RIGHT uses right_tip_view, and DEFAULT, NON_MIN_AND_TEXT_DEFAULT and null
     * fall back to bubble_tip_view. It is lazy, so the view is looked up only after the layout has
     * been inflated.
     */
    private val bubbleViewV2TipDelegate by lazy {
        when (bubbleTextMode) {
            // 气泡在上面图标在下面时
            BubbleTextMode.BOTTOM -> findViewById<BubbleTipView>(ResIds.face_icon_view)
            // 气泡在左图标在右时
            BubbleTextMode.RIGHT -> findViewById<BubbleTipView>(ResIds.right_tip_view)
            else -> findViewById<BubbleTipView>(ResIds.bubble_tip_view)
        }
    }
    val bubbleViewV2Tip: BubbleTipView get() = bubbleViewV2TipDelegate

    private val animationIconDelegate by lazy { findViewById<AsyncImageView>(ResIds.animation_icon_view) }
    val animationIcon: AsyncImageView get() = animationIconDelegate

    private val imgContainerDelegate by lazy { findViewById<View>(TagViewIds.img_container) }
    val imgContainer: View get() = imgContainerDelegate

    /**
     * initView has to run here because the bindBehavior call inside it reads the lazy views, and
     * those resolve only once the layout exists.
     */
    init {
        SkinHelper.applySkinAttrs(this, attrs)

        initView()
    }

    /**
     * Attaches bubbleViewV2 at most once. It returns early when the view already has a parent or
     * no container is set, so repeated bindData calls don't add it twice. The size comes from the
     * live bubble container width and height dimens.
     */
    private fun bindContainer(container: ViewGroup?) {
        if (bubbleViewV2.parent != null || container == null) {
            return
        }
        val bubbleViewV2Size = DimenUtils.getDimensionPixelSize(LiveDimens.bubbleContainerWidth)
        val bubbleViewV2Size2 = DimenUtils.getDimensionPixelSize(LiveDimens.bubbleContainerHeight)
        bubbleViewV2.layoutParams = ViewGroup.LayoutParams(bubbleViewV2Size, bubbleViewV2Size2)
        bubbleViewV2.visibility = GONE
        ViewUtils.addViewSafely(container, bubbleViewV2)
    }

    /**
     * Builds a new BubbleV2Res from the emoji; eventId becomes pid.
     */
    private fun convert(emoji: EventEmoji, eventId: String, item: Item, channel: String): BubbleV2Res {
        return BubbleV2Res().also { res ->
            res.pid = eventId
            res.id = emoji.id
            res.iconUrl = emoji.icon
            res.iconUrlNight = emoji.icon
            res.lottieUrl = emoji.lottie
            res.item = item
            res.channel = channel
        }
    }

    /**
     * The tip view gets the controller as its click listener only in BOTTOM and RIGHT modes; other
     * modes register no tip click here.
     */
    fun bindBehavior() {
        behavior.setTipView(bubbleViewV2Tip)

        if (bubbleTextMode == BubbleTextMode.BOTTOM || bubbleTextMode == BubbleTextMode.RIGHT) {
            ViewUtils.setClickListenerSafe(bubbleViewV2Tip, behavior)
        }

        behavior.setIconView(animationIcon)
        behavior.setBubbleView(bubbleViewV2)
    }

    /**
     * An invalid emoji hides the whole view and returns before the controller receives a new
     * resource. Otherwise the steps run in order: attach the container, give the controller the
     * resource, set the label, then show the view.
     */
    override fun bindData(emoji: EventEmoji, eventId: String, item: Item, channel: String) {
        if (!emoji.isValid()) {
            this.visibility = GONE
            return
        }

        bindContainer(container)

        val res = convert(emoji, eventId, item, channel)

        behavior.setBubbleRes(res)

        setEmojiText(emoji)

        this.visibility = VISIBLE
    }

    /**
     * This runs from init, so an override executes before the subclass's own property
     * initializers.
     */
    open fun initView() {
        LayoutInflater.from(context).inflate(TagResourceIdsA.emoji_bubble_view, this, true)

        // Each mode hides the views it doesn't use. A null mode falls into the empty else and
        // keeps the inflated layout as it is.
        when (bubbleTextMode) {
            BubbleTextMode.BOTTOM -> {
                // 气泡在上面图标在下面时
                findViewById<View>(ResIds.bubble_tip_view)?.visibility = GONE
                faceText.visibility = GONE
            }
            BubbleTextMode.RIGHT -> {
                // 气泡在左图标在右时
                findViewById<View>(ResIds.right_icon_view)?.visibility = GONE
                faceText.visibility = GONE
                findViewById<View>(TagViewIds.emoji_bubble_bg)?.let { view ->
                    // The right-mode bubble drops the background of the default layout.
                    SkinHelper.setViewBackgroundRes(view, 0)
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                    view.setSize(-2, -2)
                }
            }
            BubbleTextMode.DEFAULT -> {
                findViewById<View>(ResIds.face_icon_view)?.visibility = GONE
                faceText.visibility = VISIBLE
            }
            BubbleTextMode.NON_MIN_AND_TEXT_DEFAULT -> {
                findViewById<View>(ResIds.face_icon_view)?.visibility = GONE
                // 气泡背景设置大小
                findViewById<View>(TagViewIds.emoji_bubble_bg)?.setSize(-2, -2)
                // 不显示更多文字
                faceText.visibility = GONE
            }
            else -> {
            }
        }

        bindBehavior()
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER
    }

    /**
     * Only imgContainer is shifted; the other views keep their margins.
     */
    override fun setBubbleMarginTop(@DimenRes marginTopRes: Int) {
        ViewUtils.setTopMarginFromDimen(imgContainer, marginTopRes)
    }

    override fun setContainerView(container: ViewGroup) {
        this.container = container
    }

    /**
     * Square: the same value sets both width and height.
     */
    override fun setEmojiAnimationIconSize(size: Float) {
        ViewUtils.setSizeValues(animationIcon, size, size)
    }

    /**
     * In BOTTOM and RIGHT the name goes to the tip view with a top margin, and faceText is left
     * untouched. Every other mode writes faceText, including NON_MIN_AND_TEXT_DEFAULT, where
     * faceText is hidden.
     */
    open fun setEmojiText(emoji: EventEmoji) {
        if (!emoji.isValid()) {
            return
        }

        if (bubbleTextMode == BubbleTextMode.BOTTOM || bubbleTextMode == BubbleTextMode.RIGHT) {
            bubbleViewV2Tip.setDefaultText(emoji.name)
            ViewUtils.setTopMargin(bubbleViewV2Tip, ResourceIds.tip_margin_top.getDimenPixels())
            return
        }

        faceText.text = emoji.name
    }

    /**
     * faceText is colored in every mode, even when it is hidden; the tip view is colored as well
     * in BOTTOM and RIGHT.
     */
    override fun setEmojiTextColor(color: Int) {
        SkinHelper.setTextColorRes(faceText, color)

        if (bubbleTextMode == BubbleTextMode.BOTTOM || bubbleTextMode == BubbleTextMode.RIGHT) {
            SkinHelper.setTextColorRes(bubbleViewV2Tip, color)
        }
    }

    override fun setEmojiTextColor(startColor: Int, endColor: Int) {
        SkinHelper.setTextColors(faceText, startColor, endColor)

        if (bubbleTextMode == BubbleTextMode.BOTTOM || bubbleTextMode == BubbleTextMode.RIGHT) {
            SkinHelper.setTextColors(bubbleViewV2Tip, startColor, endColor)
        }
    }

    /**
     * The shadow applies only to faceText, so BOTTOM and RIGHT, which show their text in the tip
     * view, skip it.
     */
    override fun setEmojiTextShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
        if (bubbleTextMode == BubbleTextMode.BOTTOM || bubbleTextMode == BubbleTextMode.RIGHT) {
            return
        }

        faceText?.setShadowLayer(radius, dx, dy, color)
    }

    /**
     * The background and the image container get identical sizes; the animation icon is sized
     * separately by setEmojiAnimationIconSize.
     */
    override fun setViewSize(width: Float, height: Float) {
        ViewUtils.setSizeValues(findViewById<View>(TagViewIds.emoji_bubble_bg), width, height)
        ViewUtils.setSizeValues(imgContainer, width, height)
    }

    /**
     * Only DEFAULT mode schedules the repeating animation; the other modes just bind.
     */
    override fun start() {
        behavior.bind()
        if (bubbleTextMode == BubbleTextMode.DEFAULT) {
            behavior.scheduleRepeatAnimation()
        }
    }

    /**
     * Returns this whole view, not bubbleViewV2.
     */
    override fun getBubbleView(): View {
        return this
    }
}
