/*
 * Lottie animation view whose init loads a zipped loading animation from assets, so every
 * instance, built in code or XML, plays the same animation.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.setZipFromAssets

class SmallLoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs) {
    init {
        setZipFromAssets(context, "animation/qn_group_shanghua_38_loding.lottie")
    }
}
