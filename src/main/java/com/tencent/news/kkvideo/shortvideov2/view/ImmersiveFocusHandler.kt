/*
 * Reuses BottomAddFocusHandler's follow click handling with no second view argument, and adds
 * focus_from = immersive to its report parameters.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.ui.cp.controller.BottomAddFocusHandler

class ImmersiveFocusHandler(context: Context?, view: LottieAnimationView?) :
    BottomAddFocusHandler(context, null, view) {


    override fun getExtraReportParams(): Map<String, Any> {
        return linkedMapOf<String, Any>().apply {
            this["focus_from"] = "immersive"
        }
    }
}
