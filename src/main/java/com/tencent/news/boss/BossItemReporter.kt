/*
 * Declares how to derive a page-parameter string and a tag string from an Item, and how to play a
 * tip animation on a Lottie view.
 */
package com.tencent.news.boss

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface BossItemReporter {
    fun getBossPageParam(item: Item): String
    fun getBossTag(item: Item): String
    fun playTipAnimation(lottieView: LottieAnimationView, context: Context, view: View, autoPlay: Boolean)
}
