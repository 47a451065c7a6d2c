/*
 * Service that builds each mid-ad view as a WebViewForVideoAd, either constructed from a Context
 * or inflated from a stub.
 */
package com.tencent.news.video.ad

import android.content.Context
import android.view.ViewStub
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.ad.widget.WebViewForVideoAd

@Service
class WebViewVideoAdFactory: VideoAdViewFactory {
    override fun create(context: Context): VideoAdView2 {
        return WebViewForVideoAd(context)
    }

    override fun createFromStub(stub: ViewStub): VideoAdView2 {
        // The layout must be set before inflate, which uses it as the stub's content.
        stub.layoutResource = VideoResIds.videoAdWebViewLayout
        // The cast throws ClassCastException if the inflated root is not a WebViewForVideoAd.
        return stub.inflate() as WebViewForVideoAd
    }
}
