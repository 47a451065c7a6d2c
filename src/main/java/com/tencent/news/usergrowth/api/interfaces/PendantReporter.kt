/*
 * Routable API that reports a pendant's exposure with its view, source page type, channel, scene,
 * jump url and button image url.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context
import android.view.View

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PendantReporter {
    fun reportPendantExposureEvent(context: Context, pendantView: View?, sourceType: PendantSourcePageType, channel: String, scene: String, jumpUrl: String, buttonImageUrl: String)
}
