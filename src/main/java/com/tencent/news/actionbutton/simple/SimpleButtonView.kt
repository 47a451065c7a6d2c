/*
 * View-side contract that SimpleActionButtonBase forwards settings to. It covers text, icon,
 * selection and forbidding, colours, text measurement and padding, and network image parameters.
 * The input-bar setters have empty default bodies, so only views that draw an input area need to
 * override them, and on other views those calls do nothing.
 */
package com.tencent.news.actionbutton.simple

import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonView

interface SimpleButtonView<Data: ButtonData>: ButtonView<Data> {
    fun setIconFontRes(config: SimpleSuperButton.IconRes)

    fun setText(text: CharSequence)

    fun applyNumFont()

    fun setSelectable(selectable: Boolean)

    fun selected(isSelect: Boolean)

    fun setForbidable(forbidable: Boolean)

    fun forbid(isForbid: Boolean)

    fun setContentDescription(text: CharSequence)

    /**
     * Unlike the presenter setters, this takes colour ints that are already resolved, with
     * separate day and night values for the text and for the icon, rather than colour strings or
     * resources.
     */
    fun setTextColor(textColorDay: Int, textColorNight: Int, iconColorDay: Int, iconColorNight: Int)

    /**
     * 获取textview 测量宽度
     */
    fun getTextMeasureWidth(): Int

    /**
     * 设置文字右侧留白
     */
    fun setTextPaddingRight(w: Int)

    // 网络图参数
    fun setNetImageUrl(dayUrl: String, nightUrl: String, dayBgUrl: String, nightBgUrl: String)
    fun setNetImageSize(width: Int, height: Int)
    fun setTextSize(w: Int)

    // 输入控件参数
    // 输入栏设置
    // 输入栏设置input区域边框圆角
    fun setInputVgRadius(ratio: Int) {}
    // 输入栏设置input区域背景颜色
    fun setInputBgColor(dayColor: String, nightColor: String) {}
    // 输入栏设置input区域的占位文案
    fun setHintText(text: String) {}
    // 输入栏设置input区域占位文案颜色
    fun setHintTextColor(dayColor: String, nightColor: String) {}
    // 输入栏设置input区域占位文案字号
    fun setHintTextSize(size: Int) {}
    // 输入栏设置input区域icon图片
    fun setInputLeftPic(dayUrl: String, nightUrl: String, width: Int, height: Int) {}
    // 输入栏设置input区域icon图片
    fun setInputLeftIcon(dayUrl: String, nightUrl: String, defaultIcon: String, iconSize: Int) {}
    // 输入栏设置input区域输入内容颜色
    fun setInputTextColor(dayTxtColor: String, nightTxtColor: String, iconColorRes: Int) {}
}
