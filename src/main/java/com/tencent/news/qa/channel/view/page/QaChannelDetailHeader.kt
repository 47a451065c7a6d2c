package com.tencent.news.qa.channel.view.page

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinHelper

/**
 * Header of the daily hot-question list: the configured day/night background image
 * (HotQuestionBgConfig), under the title bar that fades in as the list scrolls.
 */
class QaChannelDetailHeader(context: Context) : FrameLayout(context) {
    private val bg = AsyncImageView(context)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(com.tencent.news.qa.R.dimen.qa_channel_detail_header_height)
        )
        addView(bg, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        SkinHelper.setImageUrl(bg, getDayBgUrl(), getNightBgUrl(), ResColors.listBackground)
    }
}
