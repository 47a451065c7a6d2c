/*
 * A header view for the hot tab that builds on CardThingHeaderView. It supplies its own layout and
 * a ThingHeaderVideoHotTabLogic. After data is bound, it shows or hides a video divider to match
 * whether the video logic reports a shown video. When the scrolling container stops, it asks that
 * logic to check auto-play.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.EventMajor2Model
import com.tencent.news.tag.biz.thing.controller.ThingHeaderVideoHotTabLogic
import com.tencent.news.tag.biz.thing.controller.ThingHeaderVideoLogic
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.tag.module.TagViewIds

class CardThingHeaderView4HotTab : CardThingHeaderView {

    /**
     * The divider is found lazily on first use, and the result is cached even if it is null
     * because the layout has no view with that id.
     */
    private val videoDivider: View? by lazy { findViewById<View>(TagViewIds.videoDivider) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutResId() = TagLayoutIds.thingHeaderHotTabLayout

    /**
     * The ThingHeaderVideoHotTabLogic made here is the type that onScrollStateChanged casts
     * videoLogic to.
     */
    override fun setVideoLogic(): ThingHeaderVideoLogic = ThingHeaderVideoHotTabLogic(this)

    override fun setData(model: EventMajor2Model?, item: Item?, channel: String?, newsStrategy: String?) {
        super.setData(model, item, channel, newsStrategy)
        // This runs after super.setData, so isVideoShown reflects the newly bound data. Visibility
        // is written only when it actually differs.
        if (videoLogic.isVideoShown()) {
            val divider = videoDivider
            if (divider != null && divider.visibility != View.VISIBLE) {
                divider.visibility = View.VISIBLE
            }
        } else {
            val divider = videoDivider
            if (divider != null && divider.visibility != View.GONE) {
                divider.visibility = View.GONE
            }
        }
    }

    override fun onScrollStateChanged(nsView: ViewGroup, newState: Int) {
        // Auto-play is checked only at SCROLL_STATE_IDLE. The safe cast skips the check if
        // videoLogic is of another type.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            (videoLogic as? ThingHeaderVideoHotTabLogic)?.checkAutoPlay()
        }
    }

    override fun onScrolled(nsView: ViewGroup, scrollOffsets: IntArray) {
        // Nothing to do while scrolling.
    }
}
