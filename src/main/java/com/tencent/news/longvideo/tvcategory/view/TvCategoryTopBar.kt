/*
 * A top bar that inflates a layout holding back and search views. Back calls
 * QuitUtils.quitActivity2 with the view's context. Search routes to "/search/detail" and passes
 * the current channel along with fixed source extras. Callers can reassign channel at any time,
 * because it is read only when search is tapped.
 */
package com.tencent.news.longvideo.tvcategory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.tencent.news.base.QuitUtils
import com.tencent.news.extension.inflateView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

import kotlin.jvm.JvmOverloads

class TvCategoryTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var back: View
    private var search: View
    public var channel: String

    init {
        // This default holds until a caller assigns a channel. The search click reads the value at
        // tap time, so later assignments take effect.
        channel = "news_news_top"
        inflateView(VideoResIds.tvCategoryTopBar, context, this, true)
        back = findViewById(ResIds.back)
        search = findViewById(VideoResourceIds.search)
        back.setOnClickListener {
            QuitUtils.quitActivity2(context)
        }
        search.setOnClickListener {
            // The channel is passed under the detail channel key, and the start source is fixed to
            // "longvideo_header".
            RouterFacade.requestFromString(context, "/search/detail")
                    .withString("com.tencent_news_detail_chlid", channel)
                    .withString("com.tencent.news.searchStartFrom", "longvideo_header")
                    .withString("com.tencent.news.launchSearchFrom", "")
                    .navigate()
        }
    }

}
