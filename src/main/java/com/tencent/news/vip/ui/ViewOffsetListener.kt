/*
 * Receives a float progress value together with the affected view.
 */
package com.tencent.news.vip.ui

import android.view.View
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ViewOffsetListener {
    fun onOffsetChanged(progress: Float, view: View)
}
