/*
 * Routable API for an overlay placed in a container around an anchor view, which can be shown,
 * updated with new data, and dismissed after a delay in milliseconds. Every argument of
 * showOverlay is nullable, and it takes an Rx Action0 to run when the anchor is removed.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

import rx.functions.Action0

@Api
interface GrowthOverlayHost {
    fun showOverlay(context: Context?, container: ViewGroup?, channelId: String?, sourceItem: Item?, data: Any?, anchorView: View?, onAnchorRemoved: Action0?)
    fun updateOverlay(data: Any?)
    fun dismissAfter(delayMs: Long)
}
