/*
 * A simple super button with an input-style look, used as an ask entry. After the base init it
 * finds the hint text and its rounded container, and the overridden setters then restyle those
 * views. The radius is given in dp and converted, while text size is passed on as pixels. Colors
 * come as day/night pairs, which skin helpers apply together with a theme attribute.
 */
package com.tencent.news.tag.actionbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.tencent.news.actionbutton.ButtonData as ActionButtonData
import com.tencent.news.actionbutton.ButtonType
import com.tencent.news.actionbutton.simple.applyBackgroundSkin
import com.tencent.news.actionbutton.simple.applyTextSkin
import com.tencent.news.actionbutton.simple.SimpleSuperButton
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedLinearLayout

class StructAskButton<Data : ActionButtonData>(
    context: Context,
    buttonType: ButtonType,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleSuperButton<Data>(context, buttonType, attrs, defStyleAttr) {

    private var vgBtnInput: RoundedLinearLayout? = null
    private var tvBtnInput: TextView? = null
    private var fontInputLeft: IconFontView? = null

    override fun init() {
        super.init()
        // These lookups run after super.init(). When buttonRoot is null the fields stay null, and
        // the safe-call setters do nothing.
        tvBtnInput = buttonRoot?.findViewById(ResIds.btnInputText)
        vgBtnInput = buttonRoot?.findViewById(ResIds.btnInputContainer)
        ViewUtils.setLayoutGravity(vgBtnInput, Gravity.CENTER_VERTICAL)
    }

    override fun setInputVgRadius(rLen: Int) {
        // The radius is in dp, so 4 becomes 8 px at density 2.
        vgBtnInput?.setCornerRadius(AdaptStrategy.DensityUtils.dpToPx(rLen).toFloat())
    }

    override fun setHintText(hint: String) {
        tvBtnInput?.text = hint
    }

    override fun setInputBgColor(dayColor: String, nightColor: String) {
        applyBackgroundSkin(vgBtnInput, dayColor, nightColor, AttrRes2.inputBackgroundColor)
    }

    override fun setHintTextColor(dayColor: String, nightColor: String) {
        applyTextSkin(tvBtnInput, dayColor, nightColor, AttrRes2.inputHintColor)
    }

    override fun setHintTextSize(tSize: Int) {
        ViewUtils.setTextSizePx(tvBtnInput, tSize)
    }

    override fun setInputLeftIcon(iconCode: String, dayColor: String, nightColor: String, iconSize: Int) {
        ViewUtils.setClickableState(fontInputLeft, false)
        ViewUtils.setTextSizePx(fontInputLeft, iconSize)
        ViewUtils.setTextValue(fontInputLeft, iconCode)
        // The icon is skinned with the same hint-color attribute as the hint text.
        applyTextSkin(fontInputLeft, dayColor, nightColor, AttrRes2.inputHintColor)
    }
}
