/*
 * Builds a vertical header that inflates its layout and finds a user bar, a title and an
 * extra-entry widget, then keeps those three in one presenter list. bindData stores the item and
 * channel and passes them to the action bar holder, if one exists, and to each presenter. refresh
 * replays the stored pair. makeSureContextInfo attaches the VideoListCell operator to the
 * presenters and creates the action bar holder inside listBarContainer. Until it runs, bindData
 * skips the bar.
 */
package com.tencent.news.video.list.cell.detail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import com.tencent.news.extension.inflateView
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.list.cell.VideoCellPresenter
import com.tencent.news.video.list.cell.VideoCellWrapper
import com.tencent.news.video.list.cell.VideoListCell
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.list.cell.cpbar.VideoDetailUserBar
import com.tencent.news.video.list.cell.entry.VideoExtraEntryWidget
import com.tencent.news.video.list.cell.title.VideoLandingDetailTitle

class HalfPageListHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val listBarContainer: ViewGroup
    /**
     * Stays null until makeSureContextInfo runs, so bindData calls made earlier never reach the
     * bar.
     */
    private var listBar: HalfPageBigActionBarHolder? = null
    private var listBridge: VideoCellWrapper? = null
    @VisibleForTesting
    val userBar: VideoDetailUserBar
    @VisibleForTesting
    val titleView: VideoLandingDetailTitle
    @VisibleForTesting
    val extraEntryView: VideoExtraEntryWidget
    private var operatorHandler: VideoListCell? = null
    @VisibleForTesting
    val videoWidgetList: List<VideoCellPresenter>
    /**
     * Holds the last bindData arguments for refresh; while either is null, refresh does nothing.
     */
    private var item: Item? = null
    private var channel: String? = null

    private fun bindOperatorHandler() {
        val videoListCell = this.operatorHandler
        if (videoListCell != null) {
            runOnWidget { videoCellPresenter ->
                videoCellPresenter.bindOperator(videoListCell)
            }
        }
    }

    private fun runOnWidget(runnable: (VideoCellPresenter) -> Unit) {
        for (next in this.videoWidgetList) {
            runnable(next)
        }
    }

    /**
     * Passes 0 as the third argument to both the bar and each presenter.
     */
    fun bindData(item: Item, channel: String) {
        this.item = item
        this.channel = channel
        // The bar is skipped here when makeSureContextInfo has not run yet.
        this.listBar?.let {
            it.bindItem(item, channel, 0)
        }
        runOnWidget { videoCellPresenter ->
            videoCellPresenter.setData(item, channel, 0)
        }
    }

    fun makeSureContextInfo(detailListPlayCell: VideoPlayCell, operatorHandler: VideoListCell) {
        // Context is bound only once
        if (this.operatorHandler != null && this.listBridge != null) {
            return
        }
        this.operatorHandler = operatorHandler
        bindOperatorHandler()
        // The lambda returns the operator passed on the call that built this wrapper.
        val wrapper = VideoCellWrapper(detailListPlayCell) { operatorHandler }
        this.listBridge = wrapper
        // The new bar has no data yet; a later refresh or bindData binds the stored item to it.
        this.listBar = HalfPageBigActionBarHolder(ActionBarParams(context, wrapper), this.listBarContainer)
    }

    fun onReceiveWriteBackEvent(listWriteBackEvent: ListWriteBackEvent?) {
        runOnWidget { videoCellPresenter ->
            videoCellPresenter.onReceiveWriteBackEvent(listWriteBackEvent)
        }
    }

    fun refresh() {
        val item2 = this.item
        if (item2 != null) {
            val str = this.channel
            if (str != null) {
                bindData(item2, str)
            }
        }
    }

    init {
        orientation = VERTICAL
        // The layout is attached to this view, which lets the following findViewById calls resolve
        // its children.
        inflateView(VideoResIds.halfPageListHeader, this.context, this, true)
        this.listBarContainer = findViewById<ViewGroup>(ResIds.listBarContainer)
        this.userBar = findViewById<VideoDetailUserBar>(VideoResourceIds.userBar)
        this.titleView = findViewById<VideoLandingDetailTitle>(VideoResourceIds.titleView)
        this.extraEntryView = findViewById<VideoExtraEntryWidget>(VideoResourceIds.extraEntryView)
        // This order decides the order in which presenters receive data, operators and events.
        this.videoWidgetList = listOf<VideoCellPresenter>(this.userBar, this.titleView, this.extraEntryView)
    }
}
