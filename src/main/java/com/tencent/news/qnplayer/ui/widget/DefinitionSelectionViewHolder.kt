package com.tencent.news.qnplayer.ui.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.setTextSizePx
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.qnplayer.MediaInfo
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.VideoLayoutIds

/**
 * Builds one row of the definition picker in code and fills it from a MediaInfo. The frame holds a
 * centred divider under a horizontal row. The row holds the label and a check icon. bind reports
 * exposure, then sets the text and the check. setVisible dims the label and hides the divider.
 */
internal class DefinitionSelectionViewHolder(layout: FrameLayout, viewType: Int) : BaseHolder<MediaInfo>(layout, viewType) {

    private lateinit var root: FrameLayout
    private var row: LinearLayout
    private val label: TextView
    private var checkIcon: ImageView
    private var divider: View

    init {
        root = layout

        // The row is built here and added to the frame after the divider, so the divider draws
        // underneath it.
        row = LinearLayout(view.context)

        label = TextView(view.context).apply {
            setTextSizePx(getDimenPixels(ResourceIds.T13))
            setTextColor(-0x1)
            gravity = Gravity.CENTER
            applyTextFont()
        }
        checkIcon = ImageView(view.context).apply {
            setImageResource(VideoLayoutIds.videoTinyLayout)
            visibility = View.GONE
        }
        divider = View(view.context).apply {
            setBackgroundResource(ResIdsPrimary.video_quality_item_divider_drawable)
        }

        row.apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER

            addView(label)
            // checkIcon has to be added before its layoutParams are read, because the LinearLayout
            // creates them here. Without that, the cast below would fail on null.
            addView(checkIcon)

            (checkIcon.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = DimenUtils.resToPx(ResourceIds.D24)
                checkIcon.layoutParams = this
            }
        }

        layout.apply {
            // The divider is full width and dividerWidth tall. Its params come from the
            // FrameLayout, which is why the cast to FrameLayout.LayoutParams holds.
            addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, getDimenPixels(ResourceIds.dividerWidth))
            (divider.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
                divider.layoutParams = this
            }
            addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setVisible(visible: Boolean) {
        // A hidden row stays in place, at half opacity and without its divider.
        label.alpha = if (visible) 1.0f else 0.5f
        if (visible) {
            // The visibility is changed only when it differs from the target.
            if (divider.visibility != View.VISIBLE) {
                divider.visibility = View.VISIBLE
            }
        } else {
            if (divider.visibility != View.GONE) {
                divider.visibility = View.GONE
            }
        }
    }

    /**
     * The position i is not used; the row depends only on data.
     */
    override fun bind(i: Int, data: MediaInfo) {
        view.reportExposure("em_video_def_option") {
            // A name not in the quality labels reports a null def_option.
            it.putParam("def_option", labels[data.name]?.second)
        }

        label.text = data.getDescription()
        // The check icon shows for an enabled entry and is removed from layout otherwise.
        checkIcon.visibility = if (data.isEnabled()) View.VISIBLE else View.GONE
    }
}
