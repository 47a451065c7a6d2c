/*
 * Builds a vertical header by inflating a layout into itself, then serves the inflated CP panel
 * and interaction bar through the LongVideoContainer properties. The sticky view and the destroy
 * call both go to that same CP panel.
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

class IpVideoHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), LongVideoContainer {
    private val _cpView: IpVideoCpView
    private val _interactionBar: IpVideoHeaderActionBar

    init {
        LayoutInflater.from(context).inflate(VideoResIds.ipVideoHeaderLayout, this)
        ViewUtils.setSizeValues(this, -1f, -2f)
        // Each cast fails while the view is being built if the layout lacks that id or holds
        // another view type, so the layout and these fields must change together.
        _cpView = findViewById<View>(VideoResourceIds.cpView) as IpVideoCpView
        _interactionBar = findViewById<View>(VideoResourceIds.interactionBar) as IpVideoHeaderActionBar
        orientation = VERTICAL
    }

    override val root: ViewGroup
        get() = this

    override val cpView: CpPanel
        get() = _cpView

    /**
     * Returns the same object as cpView; the cast to View holds because the backing field is an
     * IpVideoCpView.
     */
    fun getStickView(): View {
        return cpView as View
    }

    // Falls back to the container's default title lookup.
    override val titleView: TitleDescView?
        get() = super.titleView

    fun getInteractionBar(): IpVideoHeaderActionBar {
        return _interactionBar
    }

    /**
     * Only the CP panel is passed the destroy call here.
     */
    override fun onDestroy() {
        cpView.onDestroy()
    }
}
