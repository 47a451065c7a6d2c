/*
 * Inflates a layout chosen by a ButtonType and places an icon view into the layout's icon
 * container; the type's IconType decides whether that icon is an icon-font glyph, a network image
 * or neither. The constructors run init, so the views exist before any setter is called. The
 * icon-font, network-image and text setters store what they are given. Later selected and forbid
 * calls re-apply either the normal values or the alternate ones from that store. Both state calls
 * do nothing until setSelectable or setForbidable is called with true.
 */
package com.tencent.news.actionbutton.simple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import com.tencent.news.action_button.ActionButtonIds
import com.tencent.news.actionbar.IconType
import com.tencent.news.actionbutton.AbsSuperButton
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.DensityUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 按钮支持的类型: [ButtonType]
 * 布局和图标类型由[ButtonType]决定
 */
open class SimpleSuperButton<Data : ButtonData> : AbsSuperButton<Data>, SimpleButtonView<Data> {

    /**
     * The default constructor uses a fixed ButtonType with IconType.NONE, so the icon-font and
     * network-image setters, which check iconType, return early for buttons built this way.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            this(context, ButtonType(ActionButtonIds.buttonIdFourth, IconType.NONE), attrs, defStyleAttr)
    /**
     * buttonType must be assigned before init(), because init reads the layout and icon type from
     * it. init is open, so a subclass override runs inside this constructor, before that
     * subclass's own property initializers have run.
     */
    constructor(context: Context, buttonType: ButtonType, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.buttonType = buttonType
        init()
    }

    /**
     * Both flags start false, so selected() and forbid() have no effect until they are enabled.
     */
    private var selectable : Boolean = false //是否支持选中
    private var forbidable : Boolean = false //是否支持禁用
    override var presenter : SimpleButton<Data>? = null
    private var emojiBtn: View? = null

    /**
     * Kept by setIconFontRes so the forbid and selected handlers can switch between the base glyph
     * and colours and their alternates.
     */
    private var iconRes: IconRes? = null

    /**
     * These stay null until setTextColor runs; setTextForbid and setTextSelected skip colour or
     * visibility changes while the pair they need is null.
     */
    private var textColor: Int? = null
    private var textNightColor: Int? = null
    private var selectedTextColor: Int? = null
    private var selectedTextNightColor: Int? = null

    /**
     * Saved by setNetImageUrl. setNetImageSelected loads the selected pair on selection and
     * reloads the normal pair otherwise.
     */
    private var netImageUrl: String? = null
    private var netImageNightUrl: String? = null
    private var selectedNetImageUrl: String? = null
    private var selectedNetImageNightUrl: String? = null

    /**
     * 按钮样式
     */
    var buttonType : ButtonType

    /**
     * 按钮最外层容器View
     */
    var buttonRoot : ViewGroup? = null

    /**
     * 图标容器
     */
    var iconContainer: ViewGroup? = null

    /**
     * 图标
     */
    var icon : View? = null

    /**
     * 文本
     */
    var text :TextView? = null

    /**
     * 创建图标View
     */
    private fun getIconView(): View? {
        return createIconView(context, buttonType.iconType)
    }

    open fun init() {
        val layout = getLayoutRes()

        //加载布局，layout.xml都是ButtonType的资源id
        val root = LayoutInflater.from(context).inflate(layout, this, false) as ViewGroup
        // The layout is inflated with attachToRoot false and then added explicitly, and the root
        // is kept in buttonRoot for callers.
        buttonRoot = root
        this.addView(root)

        //根据ConstantId，查找按钮所需要的控件
        iconContainer = findViewById(ResIds.buttonIconContainer)

        //公共文本
        text = findViewById(ResIds.buttonText)

        //仅表情显示用的按钮
        emojiBtn = findViewById(ResIds.buttonEmojiBtn)

        //创建按钮的Icon的View
        icon = getIconView()
        // The icon is attached only when the layout has an icon container; otherwise the icon view
        // stays detached.
        if (icon != null && iconContainer != null) {
            iconContainer!!.addView(icon)
        }

        // The text view is hidden from accessibility services, so the description set on the
        // button itself is what gets announced.
        text?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // The emoji view is looked up but is always hidden at init.
        emojiBtn?.visibility = View.GONE
    }

    /**
     * 控件绑定一个 Presenter 对象
     * @param presenter 为 SimpleButton 时会被记录下来
     */
    override fun bindPresenter(presenter: ButtonPresenter<Data>) {
        super.bindPresenter(presenter)
        // Other presenter types are still bound by the superclass, but presenter stays null
        // for them.
        if (presenter is SimpleButton<*>) {
            // This cast is unchecked: erasure means only SimpleButton is verified at runtime, not
            // its Data type.
            this.presenter = presenter as SimpleButton<Data>
        }
    }

    override fun getLayoutRes(): Int {
        // init reads this to choose the layout, so it depends on buttonType already being set.
        return buttonType.layout
    }

    /**
     *  设置对应的View的内容描述
     * @param contentDescription CharSequence 自己拼装的内容
     */
    override fun setContentDescription(contentDescription: CharSequence) {
        super.setContentDescription(contentDescription)
    }

    /**
     * 禁用
     */
    override fun forbid(forbid: Boolean) {
        // The forbid state changes the icon-font glyph and colour and the text visibility; the
        // network image is left alone.
        if (!forbidable) {
            return
        }
        setIconFontForbid(forbid)
        setTextForbid(forbid)
    }

    /**
     * 选中
     */
    override fun selected(selected: Boolean) {
        // Each helper checks its own icon kind, so only the parts that apply to this buttonType
        // actually change.
        if (!selectable) {
            return
        }
        setIconFontSelected(selected)
        setTextSelected(selected)
        setNetImageSelected(selected)
    }

    /**
     * Only the icon and text fade; the root container and the emoji view keep their alpha.
     */
    override fun setButtonAlpha(alpha: Float) {
        icon?.alpha = alpha
        text?.alpha = alpha
    }

    // 设置是否可以禁用
    override fun setForbidable(forbidable: Boolean) {
        this.forbidable = forbidable
    }

    // 设置是否可选中
    override fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    // 图标字体资源
    class IconRes {
        /**
         * The base values are non-null. For the forbid and selected variants, a colour is used
         * only when both its day and night values are set, and a glyph only when it is non-empty.
         * iconSizePx defaults to a dimension resource read when the IconRes is created.
         */
        var iconText: String = ""
        var color: Int = 0
        var nightColor: Int = 0
        var iconSizePx = DimenUtils.getPixelSize(ResourceIds.buttonIconSize)

        var forbidIconText: String? = null
        var forbidColor: Int? = null
        var forbidNightColor: Int? = null

        var selectedIconText: String? = null
        var selectedColor: Int? = null
        var selectedNightColor: Int? = null
    }

    override fun setIconFontRes(iconRes: IconRes) {
        this.iconRes = iconRes

        // The colour is applied before the glyph and size; both setters return early unless the
        // type is ICON_FONT.
        setIconFontColor(iconRes.color, iconRes.nightColor)
        setIconFontSizeAndCode(iconRes.iconText, iconRes.iconSizePx)
    }

    private fun setIconFontColor(color: Int?, nightColor: Int?) : Unit {
        // The ICON_FONT check comes before the cast of icon to IconFontView, and a null in either
        // colour leaves the current colours unchanged.
        if (buttonType.iconType != IconType.ICON_FONT) {
            return
        }
        if (color == null || nightColor == null) {
            return
        }

        SkinHelper.setTextColors(this.icon as IconFontView?, color, nightColor)
    }

    /**
     * 禁用状态，得设置字体
     */
    private fun setIconFontForbid(forbid: Boolean) {
        // For example, if forbidColor is set but forbidNightColor is null, the base colour pair is
        // used; if forbidIconText is an empty string, the base glyph is kept. Un-forbidding always
        // restores the base values.
        if (buttonType.iconType != IconType.ICON_FONT) {
            return
        }
        iconRes?.apply {
            if (forbid) {
                //禁用颜色
                if (this.forbidColor != null && this.forbidNightColor != null) {
                    setIconFontColor(this.forbidColor!!, this.forbidNightColor!!)
                } else {
                    setIconFontColor(this.color, this.nightColor)
                }

                //禁用文本
                if (this.forbidIconText.isNullOrEmpty()) {
                    setIconFontSizeAndCode(this.iconText, this.iconSizePx)
                } else {
                    setIconFontSizeAndCode(this.forbidIconText!!, this.iconSizePx)
                }
            } else {
                setIconFontColor(this.color, this.nightColor)
                setIconFontSizeAndCode(this.iconText, this.iconSizePx)
            }
        }
    }

    /**
     * This follows the same fallback rules as the forbid case, applied to the selected variants.
     * Deselecting restores the base colour and glyph.
     */
    private fun setIconFontSelected(selected: Boolean) {
        if (buttonType.iconType != IconType.ICON_FONT) {
            return
        }
        iconRes?.apply {
            if (selected) {
                //设置选中颜色
                if (this.selectedColor != null &&
                    this.selectedNightColor != null
                ) {
                    setIconFontColor(
                        this.selectedColor!!,
                        this.selectedNightColor!!
                    )
                } else {
                    setIconFontColor(this.color, this.nightColor)
                }

                if (this.selectedIconText.isNullOrEmpty()) {
                    setIconFontSizeAndCode(this.iconText, this.iconSizePx)
                } else {
                    setIconFontSizeAndCode(
                        this.selectedIconText!!,
                        this.iconSizePx
                    )
                }
            } else {
                setIconFontColor(this.color, this.nightColor)
                setIconFontSizeAndCode(this.iconText, this.iconSizePx)
            }
        }
    }

    /**
     * 设置图标字体
     */
    private fun setIconFontSizeAndCode(iconText: String?, iconSizePx: Int?) {
        // In the plus version the glyph is drawn at a fixed 24dp whatever iconSizePx is. The
        // container is still sized to a square of iconSizePx; for example, 60 gives a 60×60 px
        // container.
        if (buttonType.iconType != IconType.ICON_FONT) {
            return
        }
        if (iconText == null || iconSizePx == null) {
            return
        }
        val iconView = this.icon as? IconFontView
        iconView?.text = iconText
        ViewUtils.setTextSizePx(iconView, if (AppEnv.isPlusVersion()) DensityUtils.dpToPx(24) else iconSizePx)
        ViewUtils.setSizeValues(iconContainer, iconSizePx.toFloat(), iconSizePx.toFloat())
    }

    override fun setNetImageSize(width: Int, height: Int) {
        // width and height are given in dp and converted to pixels here; the layout params are set
        // again so the new size takes effect.
        if (buttonType.iconType != IconType.NET_IMAGE) {
            return
        }

        val params2 = icon?.layoutParams
        params2?.width = DensityUtils.dpToPx(width)
        params2?.height = DensityUtils.dpToPx(height)
        icon?.layoutParams = params2
    }
    /**
     * 设置网络图片
     */
    override fun setNetImageUrl(netImageUrl: String, netImageNightUrl: String, selectedNetImageUrl: String, selectedNetImageNightUrl: String) {
        if (buttonType.iconType != IconType.NET_IMAGE) {
            return
        }

        // Only the normal day/night pair is loaded now; all four URLs are saved so a later
        // selected() call can swap images.
        val icon = this.icon as AsyncImageView?
        SkinHelper.loadImageWithOptions(icon, netImageUrl, netImageNightUrl, AsyncImageView.LoadParams.LoadParamsBuilder().build())

        //保存一下
        this.netImageUrl = netImageUrl
        this.netImageNightUrl = netImageNightUrl
        this.selectedNetImageUrl = selectedNetImageUrl
        this.selectedNetImageNightUrl = selectedNetImageNightUrl
    }

    private fun setNetImageSelected(selected: Boolean) {
        val icon = this.icon
        // This checks the runtime class of the icon view rather than buttonType, so any
        // AsyncImageView icon is swapped.
        if (icon !is AsyncImageView) {
            return
        }

        if (selected) {
            SkinHelper.loadImageWithOptions(icon, selectedNetImageUrl, selectedNetImageNightUrl, AsyncImageView.LoadParams.LoadParamsBuilder().build())
        } else {
            SkinHelper.loadImageWithOptions(icon, netImageUrl, netImageNightUrl, AsyncImageView.LoadParams.LoadParamsBuilder().build())
        }
    }

    //=====================文字部分
    override fun setText(text: CharSequence) {
        this.text?.text = text
    }

    /**
     * Overload that takes a string resource id; it is open so subclasses can change how the label
     * is resolved.
     */
    open fun setText(@StringRes textRes: Int) {
        this.text?.setText(textRes)
    }

    override fun applyNumFont() {
        text?.applyTextFont()
    }

    /**
     * The pressed colours are stored as the selected colours used by setTextSelected. Only the
     * normal pair is applied now.
     */
    override fun setTextColor(colorInt: Int, nightColorInt: Int, pressedColorInt: Int, pressedNightColorInt: Int) {
        this.textColor = colorInt
        this.textNightColor = nightColorInt
        this.selectedTextColor = pressedColorInt
        this.selectedTextNightColor = pressedNightColorInt

        SkinHelper.setTextColors(text, colorInt, nightColorInt)
    }

    override fun setTextSize(size: Int) {
        // In the plus version the text size is fixed at 18dp, and the size argument is ignored.
        ViewUtils.setTextSizePx(text, if (AppEnv.isPlusVersion()) DensityUtils.dpToPx(18) else size)
    }

    override fun setTextPaddingRight(paddingRight: Int) {
        ViewUtils.setPaddingRight(text, paddingRight)
    }

    /**
     * measuredWidth is 0 until the view has been measured; without a text view this also returns
     * 0.
     */
    override fun getTextMeasureWidth(): Int =
        if (text != null) text!!.measuredWidth else 0

    /**
     * Forbidding hides the text. Un-forbidding shows it again only if setTextColor has run;
     * otherwise the visibility is left as it was.
     */
    private fun setTextForbid(forbid: Boolean) {
        if (text != null) {
            if (forbid) {
                text!!.visibility = GONE
            } else {
                if (textColor != null && textNightColor != null) {
                    text!!.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * On selection the selected colours are used when both are set; otherwise the normal colours
     * are used when set. If neither pair is set, the colour is unchanged.
     */
    private fun setTextSelected(selected: Boolean) {
        text?.let { textEle ->
            if (selected && selectedTextColor != null && selectedTextNightColor != null) {
                SkinHelper.setTextColors(textEle, (selectedTextColor)!!, (selectedTextNightColor)!!)
            } else if (textColor != null && textNightColor != null) {
                SkinHelper.setTextColors(textEle, (textColor)!!, (textNightColor)!!)
            }
        }
    }

    /**
     * 获取文本控件显示的内容
     */
    fun getNumText(): String? {
        // When there is no text view, toString() is called on null, and Kotlin returns the string
        // "null" rather than a null value.
        return text?.text.toString()
    }
}
