/*
 * Declares the contract for an action button that shows a Lottie animation in a placeholder: url
 * and text setup, named progress sections, playback and progress control, and selection and
 * accessibility state. Implementations such as the presenter in this package forward these calls
 * to a bound view, and the extension properties at the end expose the url and view getters as
 * properties.
 */
package com.tencent.news.actionbutton.lottieplaceholder

import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbutton.ButtonData
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.LottieProcessSection

interface LottiePlaceholder<Data : ButtonData> : ButtonPresenter<Data> {
    fun applyNumFont()

    fun clearClickListener()

    fun clearLongClickListener()

    fun getActionBarConfigLottieUrl(): String?

    fun getLottieUrl(): String?

    fun getProcessSection(key: String): LottieProcessSection?

    fun getProgress(): Float

    fun getRealLottieView(): LottieAnimationView?

    fun isAnimating(): Boolean

    fun playFromStart()

    /**
     * Plays the section stored under key when one exists; otherwise the given section, which
     * defaults to the whole animation from 0 to 1.
     */
    fun playSection(
        key: String,
        section: LottieProcessSection = LottieProcessSection(0f, 1f),
        endCallback: (() -> Unit)? = null
    )

    fun reset()

    fun selected(selected: Boolean)

    fun setAlpha(alpha: Float)

    fun setContentDescription(description: String)

    fun setLikeDescription(liked: Boolean, likeDes: String)

    fun setLottieText(lottieText: Map<String, String>)

    fun setLottieViewUrl(url: String, type: String = "normal")

    fun setPlaceholderText(text: String)

    fun setProgress(progress: Float)

    fun setSections(sections: Map<String, LottieProcessSection>?)

    fun setSelectable(selectable: Boolean)

    fun setTextVisibility(visible: Boolean)

}

/**
 * Property forms of the url getters, as the bar helpers read them.
 */
val LottiePlaceholder<*>.actionBarConfigLottieUrl: String?
    get() = getActionBarConfigLottieUrl()

val LottiePlaceholder<*>.lottieUrl: String?
    get() = getLottieUrl()

val LottiePlaceholder<*>.realLottieView: LottieAnimationView?
    get() = getRealLottieView()
