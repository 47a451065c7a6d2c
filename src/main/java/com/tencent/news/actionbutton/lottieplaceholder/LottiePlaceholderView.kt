package com.tencent.news.actionbutton.lottieplaceholder

import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonView

/**
 * View side of a lottie button: a placeholder area with an optional text, and the real lottie view
 * drawn over it. The presenter (LottiePlaceholderView2) forwards its calls here after bind.
 */
interface LottiePlaceholderView<Data : ButtonData> : ButtonView<Data> {
    fun applyNumFont()

    fun getActionBarConfigLottieUrl(): String?

    fun getLottieUrl(): String?

    fun getRealLottieView(): LottieAnimationView?

    fun selected(selected: Boolean)

    fun setSelectable(selectable: Boolean)

    fun setContentDescription(contentDescription: CharSequence?)

    fun setLottieText(lottieText: Map<String, String>)

    fun setRealLottieViewUrl(url: String, type: String = "normal")

    fun setActionBarConfigLottieUrl(url: String)

    fun setPlaceholderText(text: String)

    fun setPlaceholderTextSize(size: Int)

    fun setTextVisibility(visible: Boolean)

    fun setTextColor(textColorDay: Int, textColorNight: Int, selectedColorDay: Int, selectedColorNight: Int)

    fun setLottieViewSize(width: Int, height: Int)

    fun setIconPlaceholderSize(width: Int, height: Int)

    fun setLottieViewMarginLeft(margin: Int)

    fun setLottieViewMarginBottom(margin: Int)

    /**
     * offsetX is the BackgroundType, offsetY the corner radius in px, startIndex the day colour and
     * endIndex the night colour (-1 when not set).
     */
    fun setLottieBackLayoutBackground(placement: Placement)
}
