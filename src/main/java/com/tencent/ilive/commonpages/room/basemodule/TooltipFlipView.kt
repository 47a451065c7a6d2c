/*
 * Inflates one tooltip bubble layout and fills it from a SingleAnchorPublishInfo. setData makes at
 * most one media label visible, checking picture, then GIF, then video. The video case also shows
 * the duration. It always sets the main message. TooltipContentView creates one of these per added
 * event and calls setData again on updates.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.live_base.LiveBaseIdsC

class TooltipFlipView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val gifLabel: TextView
    val videoLabel: LinearLayout
    val imageLabel: ImageView
    val videoDuration: TextView
    val mainMessage: TextView

    init {
        LayoutInflater.from(context).inflate(LiveBaseIdsC.tooltipFlipLayout, this, true)
        gifLabel = findViewById(LiveBaseIdsB.tooltipGifLabel)
        videoLabel = findViewById(LiveBaseIdsB.tooltipVideoLabel)
        imageLabel = findViewById(LiveBaseIdsB.tooltipImageLabel)
        videoDuration = findViewById(LiveBaseIdsB.tooltipVideoDuration)
        mainMessage = findViewById(LiveBaseIdsB.tooltipMainMessage)
    }

    fun setData(info: SingleAnchorPublishInfo) {
        // The checks are exclusive, so info with both isPic and isGif set shows only the image
        // label.
        if (info.isPic) {
            imageLabel.visibility = VISIBLE
        } else if (info.isGif) {
            gifLabel.visibility = VISIBLE
        } else if (info.isVideoCell) {
            videoLabel.visibility = VISIBLE
            // When vid_info is null, the duration text is set to null.
            videoDuration.text = info.vid_info?.duration
        }
        // The content is set whatever the media type, including when no label matches.
        mainMessage.text = info.content
    }
}
