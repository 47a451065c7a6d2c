/*
 * Suspending fetch of overlay widgets for a channel, which may throw JSONException.
 */
package com.tencent.news.ui.overlay

import org.json.JSONException

interface OverlayWidgetsFetcher {
    @Throws(JSONException::class)
    suspend fun fetchWidgets(channel: String?): OverlayWidgetsResp?
}
