/*
 * Builds an action-bar button from an icon and a count label, styled by mActionButtonConfig.
 * initView inflates layoutRes into the button itself, creates the icon through the config, sizes
 * it and adds it to the icon container. refreshSelect then recolors the text and icon for the
 * selected state, and runs again on each isSelect change and each theme switch. updateNum fixes
 * the label's width to the measured text before setting it.
 */
package com.tencent.news.actionbar.actionButton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.utils.UiTextUtils
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import kotlin.jvm.JvmOverloads

/**
 * 包含数字的按钮
 */
open class NumActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseActionButton(context, attrs, defStyleAttr) {

    var iconContainer: ViewGroup? = null
    var iconView: View? = null
    var text: TextView? = null
    /**
     * Each assignment reapplies the selected colors and images through refreshSelect, even when
     * the value is unchanged.
     */
    var isSelect: Boolean = false
        set(value) {
            field = value
            refreshSelect()
        }

    init {
        // Lets children draw past this layout's bounds and into its padding.
        clipChildren = false
        clipToPadding = false
    }

    override fun initView() {
        //inflate 布局，加入到自己的ViewGroup中去
        LayoutInflater.from(mContext).inflate(layoutRes, this, true)
        iconContainer = findViewById(ResIds.action_icon_container)
        text = findViewById(ResIds.action_text)
        iconView = createIconView()
        ViewUtils.setPaddingLeft(iconView, AdaptStrategy.DensityUtils.dpToPx(mActionButtonConfig.paddingLeft))
        ViewUtils.setPaddingRight(iconView, AdaptStrategy.DensityUtils.dpToPx(mActionButtonConfig.paddingRight))
        // Keeps the icon from taking touches, so taps reach this button's own listeners.
        iconView?.isClickable = false

        mActionButtonConfig.applyLayoutSize(iconContainer)
        mActionButtonConfig.applyTextStyle(text)

        // Icons default to wrap_content. Only image icons (resType 3) with an imageConfig get a
        // fixed size, and a width or height at or below zero falls back to action_icon_size. For
        // example, width 0 and height 20 give the default width and 20dp in pixels.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (3 == config!!.resType &&config!!.imageConfig!=null) {
            var width = AdaptStrategy.DensityUtils.dpToPx(config!!.imageConfig.imageWidth)
            var height = AdaptStrategy.DensityUtils.dpToPx(config!!.imageConfig.imageHeight)
            params.width = if (width <= 0) {
                DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
            } else {
                width
            }
            params.height = if (height <= 0) {
                DimenUtils.getDimensionPixelSize(ResDimens.action_icon_size)
            } else {
                height
            }
        }
        // createActionView may return null, and then nothing is added to the container.
        if (iconView != null) {
            iconContainer?.addView(iconView, params)
            ViewUtils.setLayoutGravity(iconView!!, Gravity.CENTER_VERTICAL)
        }
    }


    override fun initListener() {
        ViewUtils.setClickListenerSafe(this) {mActionButtonPresenter.onClick(this)}
        // The long-click lambda returns true, so the long press is reported as consumed.
        ViewUtils.setLongClickListenerSafe(this) {mActionButtonPresenter.onLongClick(this); true}
    }


    private fun createIconView(): View? {
        return mActionButtonConfig.createActionView(mContext)
    }

    override fun applyDarkModeTheme() {
        refreshSelect()
    }

    override fun applyNormalTheme() {
        refreshSelect()
    }


    fun refreshSelect() {
        mActionButtonConfig.applyTextColorState(text, isSelect)
        // For iconfont icons (resType 1), the icon color follows isSelect; an icon that is not an
        // IconFontView is passed as null.
        if (mActionButtonConfig?.resType == 1) {
            var iconFontView: IconFontView? = null
            if (iconView is IconFontView) {
                iconFontView = iconView as IconFontView
            }
            mActionButtonConfig.iconfontConfig?.applyIconColorState(iconFontView, isSelect)
        }
        if (mActionButtonConfig?.resType == 3) {
            var aysncView: AsyncImageView? = null
            if (iconView is AsyncImageView) {
                aysncView = this.iconView as AsyncImageView?
            }
            // The image is loaded only when both the day and night urls are set; otherwise the
            // current image stays.
            if (mActionButtonConfig.imageConfig?.url == null) {
                return
            }
            if (mActionButtonConfig.imageConfig?.nightUrl == null) {
                return
            }
            SkinHelper.loadImageWithDefault(aysncView, mActionButtonConfig.imageConfig?.url, mActionButtonConfig.imageConfig?.nightUrl, AttrRes2.image_placeholder)
        }
    }

    fun updateNum(numText: String) {
        // The font size comes from the config in dp when it is positive, and otherwise from the
        // default action_text_size dimension.
        var textSize = if (config!!.textFontSize > 0) AdaptStrategy.DensityUtils.dpToPx(config!!.textFontSize) else getDimenPixels(ResDimens.action_text_size)
        // The label width is set to the measured text width, so the layout follows the length of
        // the count.
        val width = UiTextUtils.measureTextWidth(numText, textSize.toFloat())
        ViewUtils.setWidthValue(text, width.toInt())
        ViewUtils.setTextValue(text, numText)
    }

    fun content(): View {
        return this
    }


}
