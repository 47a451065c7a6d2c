/*
 * Shows the looping Lottie loading animation for the NORMAL mode inside an inflated layout. The
 * init block inflates the layout and sets the view to half scale and looping. Nothing plays until
 * setSkin loads the zipped asset for the skin's name and starts it, and cancelAnimation stops it.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.setZipFromAssets
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds

internal class NormalLoadingAnim @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), LoadingAnim {

    lateinit var animationView: LottieAnimationView

    override val mode: LoadingAnimMode get() {
        return LoadingAnimMode.NORMAL
    }

    override fun setSkin(skin: LoadingAnimSkin) {
        // Each call reloads the asset for the given skin name and restarts playback.
        animationView.setZipFromAssets(context, "animation/qn_group_shanghua_38_loding.lottie", skin.skinName)
        animationView.playAnimation()
    }

    override fun cancelAnimation() {
        animationView.cancelAnimation()
    }

    init {
        inflateFromGroup(NewsListResourceIds.common_lottie_loading_anim, this, true)
        animationView = findViewById<LottieAnimationView>(ResIds.lottieLoading).apply {
            setScale(0.5f)
            loop(true)
        }
    }
}
