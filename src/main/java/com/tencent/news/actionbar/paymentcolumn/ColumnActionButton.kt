/*
 * Renders one action-bar button for a payment column. The constructor inflates the action-bar item
 * layout into the button itself, and the icon, text, container and content views are looked up
 * lazily on first use. initView sizes and colors the icon and text from the style config, falls
 * back to default resources, then adapts sizes and margins. initListener sends each click to
 * whatever presenter has been set, so a click does nothing until one is attached.
 */
package com.tencent.news.actionbar.paymentcolumn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.tencent.news.actionbar.actionButton.BaseActionButton
import com.tencent.news.extension.findChildView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.list.actionbar.ActionBarLayoutRes
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResDimens
import com.tencent.news.skin.SkinHelper
import com.tencent.news.textsize.TextSizeHelper
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMarginsByPower
import com.tencent.news.utils.view.adaptView

class ColumnActionButton : BaseActionButton {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToRoot is true, so the inflated children belong to this view and the lazy lookups
        // below can find them.
        LayoutInflater.from(mContext).inflate(ActionBarLayoutRes.actionBarItemLayout, this, true)
    }

    private val icon by lazy { findChildView<IconFontView>(ResIds.actionIcon, this) }
    private val text by lazy { findChildView<TextView>(ResIds.actionText, this) }
    private val container by lazy { findChildView<View>(ResIds.actionContainer, this) }
    private val contentView by lazy { findChildView<View>(ResIds.actionContent, this) }

    override fun initView() {
        super.initView()
        // A positive textFontSize is read as dp, so a value of 14 becomes 14 dp in pixels; zero or
        // a negative value falls back to the action_text_size dimension.
        val textSize = if (config.textFontSize > 0) {
            AdaptStrategy.DensityUtils.dpToPx(config.textFontSize)
        } else {
            DimenUtils.getDimenPixels(ResDimens.action_text_size)
        }
        ViewUtils.setTextSizePx(text, textSize)
        ViewUtils.setTextSizePx(icon, textSize)
        // Day and night colors come from the config, with action_text_color passed as the fallback
        // to both lookups.
        val defaultColor = AttrRes2.action_text_color
        val dayColor = SkinHelper.getColorOrResource(config.textColor, defaultColor)
        val nightColor = SkinHelper.getColorOrResource(config.textNightColor, defaultColor)
        SkinHelper.setTextColors(text, dayColor, nightColor)
        SkinHelper.setTextColors(icon, dayColor, nightColor)
        adaptDensity()
    }

    private fun adaptDensity() {
        TextSizeHelper.applyTextSizeLevel(icon, 4)
        TextSizeHelper.applyTextSizeLevel(text, 4)
        container.scaleMarginsByPower(1f, false)
        contentView.adaptView()
    }

    override fun initListener() {
        super.initListener()
        ViewUtils.setClickListenerSafe(this) {
            mActionButtonPresenter?.onClick(it)
        }
    }

}
