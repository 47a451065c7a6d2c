package com.tencent.news.video.fullscreen

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.video.VideoPlayerVerticalTipView

/**
 * Reuses the vertical tip view and calls setAnimatorAndText with nulls right after the parent's
 * initView has run.
 */
class VideoPlayerFullScreenTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoPlayerVerticalTipView(context, attrs) {
    override fun initView() {
        super.initView()
        setAnimatorAndText(null, null)
    }
}
