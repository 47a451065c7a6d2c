/*
 * Handles a floating-window click by starting the activity for the intent given at construction.
 */
package com.tencent.ilive.cast

import android.content.Context
import android.content.Intent
import com.tencent.news.video.cast.floatwindow.FloatClickHandler

/**
 * 页面跳转
 */
class CastIntentLauncher(private var intent: Intent?) : FloatClickHandler {
    override fun onFloatClick(context: Context) {
        context.startActivity(intent)
    }
}
