/*
 * Builds a vertical header for the long video detail page by inflating one layout into itself,
 * then hands the found title view and CpPanel out through the LongVideoContainer properties, with
 * root being the header itself. Both children are looked up once in init, so the layout must hold
 * both ids; onDestroy only forwards to the CpPanel.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

class LongVideoHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LongVideoContainer {

    private var _titleView: LongVideoTitleView
    private var _cpView: CpPanel

    init {
        LayoutInflater.from(context).inflate(VideoResIds.longVideoHeaderLayout, this)
        ViewUtils.setSizeValues(this, -1f, -2f)
        _titleView = findViewById(VideoResourceIds.longVideoTitleView)
        // The cast fails at runtime if the view with this id is missing or is not a CpPanel.
        _cpView = findViewById<View>(VideoResourceIds.cpView) as CpPanel
        orientation = VERTICAL
    }

    override val titleView: com.tencent.news.kkvideo.detail.longvideo.widget.TitleDescView get() = _titleView
    override val cpView: CpPanel get() = _cpView
    override val root: ViewGroup get() = this

    override fun onDestroy() {
        cpView.onDestroy()
    }

    fun getStickView(): View = cpView as View

}
