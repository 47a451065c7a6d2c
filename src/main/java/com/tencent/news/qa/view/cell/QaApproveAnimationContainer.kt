/*
 * Like-animation container for QA that tilts each Lottie animation by a random angle and loads the
 * animation from the URL that RDConfig returns.
 */
package com.tencent.news.qa.view.cell

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.kkvideo.shortvideo.LikeAnimationContainer

class QaApproveAnimationContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LikeAnimationContainer(context, attrs, defStyleAttr) {

    override fun getLottieRotation(): Double {
        // Math.random() is in [0, 1), so the tilt lies in [-10, 10); for example, 0.75 gives 5.
        return Math.random() * 20F - 10
    }

    override fun setViewLottieUrl(view: LottieAnimationView) {
        view.setAnimationFromUrl(RDConfig.getString("qa_detail_double_zan", "https://assets.example/lottie/qa_double_click_like.lottie"))
    }
}
