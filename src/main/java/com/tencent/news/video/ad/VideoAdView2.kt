/*
 * Contract for a mid-ad view that is also a WebViewHost, exposing its View, loading a VideoMidAd
 * with item and position.
 */
package com.tencent.news.video.ad

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.view.WebViewHost
import com.tencent.news.video.ad.config.VideoMidAd

interface VideoAdView2: WebViewHost {

    fun getView(): View

    fun loadData(videoMidAd: VideoMidAd, item: Item?, position: String?)

    fun setAdWebViewCallback(callback: VideoMidAdListener)

    fun setCanShow(canShow: Boolean)

}
