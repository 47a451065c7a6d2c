/*
 * Inflates the title layout into this LinearLayout and serves its title and description TextViews
 * for TitleDescView.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

internal class LongVideoTitleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attributeSet, defStyle), TitleDescView {

    init {
        LayoutInflater.from(context).inflate(VideoResIds.longVideoTitleLayout, this)
    }

    /**
     * Looked up on first access and then cached; the !! throws if the inflated layout lacks this
     * id.
     */
    override val titleView: TextView by lazy { findViewById<TextView>(VideoResourceIds.titleText)!! }

    override val descView: TextView by lazy { findViewById<TextView>(VideoResourceIds.descText)!! }
}
