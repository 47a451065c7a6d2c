/*
 * A VideoCellTitle preset that, when constructed, applies a fresh WidgetTitleData with normal font
 * style and limits the title to three lines.
 */
package com.tencent.news.video.list.cell.title

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.video.componentsexp.model.VideoTitleStyle
import com.tencent.news.video.componentsexp.model.WidgetTitleData

class VideoLandingDetailTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): VideoCellTitle(context, attrs, defStyleAttr) {
    init {
        config = WidgetTitleData().apply {
            fontStyle = VideoTitleStyle.STYLE_NORMAL.style
        }
        titleTextView.maxLines = 3
    }
}
