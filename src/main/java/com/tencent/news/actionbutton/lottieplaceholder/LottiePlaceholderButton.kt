package com.tencent.news.actionbutton.lottieplaceholder

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.actionbutton.AbsSuperButton
import com.tencent.news.actionbutton.BackgroundType
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils

/**
 * Button whose icon is a lottie animation: the layout of the button type is inflated, its icon
 * container holds a placeholder area (with its own background) and the lottie view over it; the
 * layout's text view shows the placeholder text.
 */
class LottiePlaceholderButton<Data : ButtonData> : AbsSuperButton<Data>, LottiePlaceholderView<Data> {

    constructor(context: Context, buttonType: ButtonType, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.buttonType = buttonType
        init()
    }

    var buttonType: ButtonType

    override var presenter: ButtonPresenter<Data>? = null

    private var iconContainer: ViewGroup? = null
    private var text: TextView? = null
    private lateinit var placeholder: FrameLayout
    private lateinit var lottieBackLayout: View
    private lateinit var lottieView: LottieAnimationView

    private var lottieUrl: String? = null
    private var actionBarConfigLottieUrl: String? = null
    private var selectable: Boolean = false

    private var textColor: Int? = null
    private var textNightColor: Int? = null
    private var selectedTextColor: Int? = null
    private var selectedTextNightColor: Int? = null

    private fun init() {
        val root = LayoutInflater.from(context).inflate(getLayoutRes(), this, false) as ViewGroup
        addView(root)
        iconContainer = findViewById(ResIds.buttonIconContainer)
        text = findViewById(ResIds.buttonText)
        // The whole button is announced through its content description, not its inner text.
        text?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        findViewById<View>(ResIds.buttonEmojiBtn)?.visibility = View.GONE

        placeholder = FrameLayout(context)
        placeholder.clipChildren = false
        placeholder.clipToPadding = false
        // The background sits on a view of its own under the lottie view, so rounding it clips
        // nothing else.
        lottieBackLayout = View(context)
        placeholder.addView(lottieBackLayout, FrameLayout.LayoutParams(-1, -1))
        lottieView = LottieAnimationView(context)
        placeholder.addView(lottieView, FrameLayout.LayoutParams(-2, -2))
        // The lottie view may be larger than the placeholder (negative margins), so nothing clips it.
        clipChildren = false
        clipToPadding = false
        root.clipChildren = false
        root.clipToPadding = false
        (iconContainer ?: root).let {
            it.clipChildren = false
            it.clipToPadding = false
            it.addView(placeholder)
        }
    }

    override fun getLayoutRes(): Int {
        return buttonType.layout
    }

    override fun bindPresenter(presenter: ButtonPresenter<Data>) {
        super.bindPresenter(presenter)
        this.presenter = presenter
    }

    override fun setButtonAlpha(alpha: Float) {
        placeholder.alpha = alpha
        text?.alpha = alpha
    }

    override fun applyNumFont() {
        text?.applyTextFont()
    }

    override fun getActionBarConfigLottieUrl(): String? = actionBarConfigLottieUrl

    override fun getLottieUrl(): String? = lottieUrl

    override fun getRealLottieView(): LottieAnimationView? = lottieView

    override fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /**
     * Ignored unless setSelectable(true) was called; switches the text between its normal and
     * selected colours.
     */
    override fun selected(selected: Boolean) {
        if (!selectable) {
            return
        }
        val textView = text ?: return
        if (selected && selectedTextColor != null && selectedTextNightColor != null) {
            SkinHelper.setTextColors(textView, selectedTextColor!!, selectedTextNightColor!!)
        } else if (textColor != null && textNightColor != null) {
            SkinHelper.setTextColors(textView, textColor!!, textNightColor!!)
        }
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
    }

    /**
     * Replaces the texts of the animation's text layers: each key is the text in the animation,
     * each value the text shown instead.
     */
    override fun setLottieText(lottieText: Map<String, String>) {
        val textDelegate = TextDelegate(lottieView)
        for ((input, output) in lottieText) {
            textDelegate.setText(input, output)
        }
        lottieView.setTextDelegate(textDelegate)
    }

    /**
     * An empty url keeps the current animation.
     */
    override fun setRealLottieViewUrl(url: String, type: String) {
        lottieUrl = url
        if (url.isNotEmpty()) {
            lottieView.setAnimationFromUrl(url)
        }
    }

    override fun setActionBarConfigLottieUrl(url: String) {
        actionBarConfigLottieUrl = url
    }

    override fun setPlaceholderText(text: String) {
        this.text?.text = text
    }

    override fun setPlaceholderTextSize(size: Int) {
        ViewUtils.setTextSizePx(text, size)
    }

    override fun setTextVisibility(visible: Boolean) {
        text?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTextColor(textColorDay: Int, textColorNight: Int, selectedColorDay: Int, selectedColorNight: Int) {
        textColor = textColorDay
        textNightColor = textColorNight
        selectedTextColor = selectedColorDay
        selectedTextNightColor = selectedColorNight
        text?.let { SkinHelper.setTextColors(it, textColorDay, textColorNight) }
    }

    override fun setLottieViewSize(width: Int, height: Int) {
        val params = lottieView.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.height = height
        lottieView.layoutParams = params
    }

    override fun setIconPlaceholderSize(width: Int, height: Int) {
        val params = placeholder.layoutParams ?: ViewGroup.LayoutParams(width, height)
        params.width = width
        params.height = height
        placeholder.layoutParams = params
    }

    override fun setLottieViewMarginLeft(margin: Int) {
        val params = lottieView.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = margin
        lottieView.layoutParams = params
    }

    /**
     * The lottie view is pinned to the placeholder's bottom, so a negative bottom margin lets it
     * reach below the placeholder.
     */
    override fun setLottieViewMarginBottom(margin: Int) {
        val params = lottieView.layoutParams as FrameLayout.LayoutParams
        params.gravity = android.view.Gravity.BOTTOM
        params.bottomMargin = margin
        lottieView.layoutParams = params
    }

    override fun setLottieBackLayoutBackground(placement: Placement) {
        lottieBackLayout.clipToOutline = false
        when (placement.offsetX) {
            BackgroundType.INTER_COLOR_TYPE -> {
                val fallback = SkinHelper.getColorOrResource("", AttrRes2.lottieBackgroundColor)
                SkinHelper.setViewBackgroundColors(
                    lottieBackLayout,
                    if (placement.startIndex != -1) placement.startIndex else fallback,
                    if (placement.endIndex != -1) placement.endIndex else fallback
                )
            }
            BackgroundType.PRESET_TYPE_1 -> SkinHelper.setViewBackgroundRes(lottieBackLayout, AttrRes2.lottieBackgroundColor)
            else -> {
                lottieBackLayout.background = null
                return
            }
        }
        val radius = placement.offsetY.toFloat()
        if (radius > 0) {
            lottieBackLayout.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            lottieBackLayout.clipToOutline = true
        }
    }
}
