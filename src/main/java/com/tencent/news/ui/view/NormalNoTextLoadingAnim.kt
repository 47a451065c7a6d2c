/*
 * Acts as the looping Lottie view for the NORMAL_NO_TEXT loading mode, set to half scale and
 * looping at construction. setSkin loads the same zipped asset without the skin's name and then
 * starts playback.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import com.airbnb.lottie.ext.setZipFromAssets

internal class NormalNoTextLoadingAnim @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LifeCycleLottieAnimationView(context, attrs), LoadingAnim {

    override val mode: LoadingAnimMode get() {
        return LoadingAnimMode.NORMAL_NO_TEXT
    }

    /**
     * The skin argument is not used, so every skin gets the same animation.
     */
    override fun setSkin(skin: LoadingAnimSkin) {
        setZipFromAssets(context, "animation/qn_group_shanghua_38_loding.lottie")
        playAnimation()
    }

    init {
        setScale(0.5f)
        loop(true)
    }
}
