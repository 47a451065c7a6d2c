/*
 * Routable API that checks whether a pendant view can be shown, shows it for a page type, channel,
 * scene and jump url with a nullable button image url, and opens a page by url.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context
import android.view.View

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PendantShowHelper {
    fun canShowPendant(pendantView: View?): Boolean
    fun showPendant(context: Context, pendantView: View?, sourceType: PendantSourcePageType, channel: String, scene: String, jumpUrl: String, buttonImageUrl: String?)
    fun openPage(context: Context, url: String)
}
