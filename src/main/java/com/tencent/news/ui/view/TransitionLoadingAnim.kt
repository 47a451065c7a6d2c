package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet

import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import com.airbnb.lottie.ext.setZipFromAssets

/**
 * 页面切换时的过渡加载动画：不带文字，按皮肤播放加载动画
 */
internal class TransitionLoadingAnim @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LifeCycleLottieAnimationView(context, attrs), LoadingAnim {

    override val mode: LoadingAnimMode get() {
        return LoadingAnimMode.TRANSITION
    }

    override fun setSkin(skin: LoadingAnimSkin) {
        setZipFromAssets(context, "animation/qn_group_shanghua_38_loding.lottie", skin.skinName)
        playAnimation()
    }

    init {
        setScale(0.5f)
        loop(true)
    }
}
