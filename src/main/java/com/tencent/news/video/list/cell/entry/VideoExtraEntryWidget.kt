/*
 * A list-cell widget that shows a PK vote view, an extra-entry view, or nothing for the bound
 * Item, and starts out gone after inflation. setData picks the branch: vote items show voteView
 * and hide the entry view, while items that pass showExtraEntry are handed to a
 * VideoProgressTrigger whose callback shows the entry view. The trigger receives playback progress
 * through onVideoProgressChanged, called via WidgetProgressListener, and is reset whenever a video
 * starts. On video start the widget may also rerun setData, and write-back events keep the vote
 * view's comment count current.
 */
package com.tencent.news.video.list.cell.entry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.VisibleForTesting

import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VideoMatchInfo
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.view.videoextra.VideoCellExtraEntryView
import com.tencent.news.ui.listitem.view.videoextra.VideoProgressTrigger
import com.tencent.news.ui.speciallist.view.voteglobal.VideoPkVoteView
import com.tencent.news.ui.view.isColumnItem
import com.tencent.news.ui.view.isColumnItemCheck
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.componentsexp.model.WidgetExtraEntryData
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.list.cell.AbsVideoItemWidget
import com.tencent.news.video.list.cell.VideoListCell
import com.tencent.news.video.videoprogress.PlayProgressListener

class VideoExtraEntryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val config: WidgetExtraEntryData? = null
) : AbsVideoItemWidget(context, attrs, defStyleAttr) {

    /**
     * The first lambda shows the entry view with the animation forced on; the second is the item
     * predicate passed to the trigger.
     */
    private val extraEntryViewShowPresenter = VideoProgressTrigger({ showExtraEntryView(showExtraInfo = true, forceShowAnim = true) }) { item ->
        item.isColumnItemCheck()
    }

    private lateinit var voteView: VideoPkVoteView
    private lateinit var videoCellExtraEntry: VideoCellExtraEntryView

    init {
        LayoutInflater.from(context).inflate(VideoResIds.layoutVideoExtraEntry, this, true)
        voteView = findViewById(VideoResourceIds.videoPkVoteView)
        videoCellExtraEntry = findViewById(VideoResourceIds.videoCellExtraEntry)
        // The widget stays gone until setData chooses a branch.
        ViewUtils.setVisibleOrGone(this, false)
    }

    /**
     * Returns the entry view's setData result, not whether anything was shown, and returns true
     * when no item is bound. The widget's visibility follows show(). The item flag limits the
     * animation to the first showing unless forceShowAnim is set. The vote view is hidden because
     * the two views are not shown together.
     */
    private fun showExtraEntryView(showExtraInfo: Boolean, forceShowAnim: Boolean = false): Boolean {
        val item = item ?: return true
        var showForamatSDK = videoCellExtraEntry.setData(item, channelId, position, null)
        val showAnim = !item.hasSigValue("is_showed_extra_ip_view") || forceShowAnim
        var show = videoCellExtraEntry.show(showAnim)
        if (show) item.setSigValue("is_showed_extra_ip_view")

        if (voteView.visibility != GONE) {
            voteView.visibility = GONE
        }

        ViewUtils.setVisibleOrGone(this, show)
        return showForamatSDK
    }

    private fun showMatchInfoType7(item: Item, adapterHodler: VideoListCell?, position: Int): Boolean {
        // Without a holder there is no extra view to record the page, so the entry is not shown.
        adapterHodler ?: return false
        return adapterHodler.getVideoExtraView().tryRecordPage(item, position)
    }

    private fun showVoteView(item: Item): Boolean {
        return VoteSubmitHelper.isVideoVoteItem(item)
    }

    override fun setData(item: Item?, channelId: String, position: Int) {
        super.setData(item, channelId, position)

        if (item == null) {
            ViewUtils.setVisibleOrGone(this, false)
        } else if (showVoteView(item)) {
            voteView.setVoteData(item, channelId, position)
            VideoPkVoteView.VotePaddingHelper.applyPadding(voteView, itemDataHolder)
            voteView.hideBottomPadding()
            videoCellExtraEntry.hide()
            // Visibility is assigned only when it differs.
            if (voteView.visibility != VISIBLE) {
                voteView.visibility = VISIBLE
            }
            ViewUtils.setVisibleOrGone(this, true)
        } else if (showExtraEntry(item, operator, position)) {
            // A false result hides the widget; on success its visibility is left unchanged here.
            val succ = extraEntryViewShowPresenter.updateItem(item)
            if (!succ) {
                ViewUtils.setVisibleOrGone(this, false)
            }
        } else {
            ViewUtils.setVisibleOrGone(this, false)
        }
    }

    @VisibleForTesting
    fun showExtraEntry(item: Item, adapterHolder: VideoListCell?, position: Int): Boolean {
        if (item.isColumnItem()) {
            return true
        }
        if (item.matchInfo != null) {
            if (VideoMatchInfo.isType(item.matchInfo, 7)) {
                return showMatchInfoType7(item, adapterHolder, position)
            }
            return true
        } else if (item.getTlVideoRelate() != null) {
            if (VideoMatchInfo.isType(item.getTlVideoRelate(), 7)) {
                return showMatchInfoType7(item, adapterHolder, position)
            }
            // Related video passes when the style switch is above 0 and no collection entrance is
            // needed, or the novel switch is above 0 and relateVideoType is 6. Even then, items
            // flagged "is_intent_send_item" are excluded.
            if ((RemoteValues.getTlVideoRelateShowStyle() > 0 && !item.needShowRelateVideoCollectionEntrance()) || (RemoteValues.getTlVideoRelateShowNovel() > 0 && item.relateVideoType == 6)) {
                return !item.hasSigValue("is_intent_send_item")
            }
        }
        return false
    }


    override fun videoLifeObserver() = object : VideoPlayerListener {
        override fun onVideoStart() {
            // Resetting lets the trigger fire again for each new playback.
            extraEntryViewShowPresenter.reset()
        }

        // Completion needs no handling here
        override fun onVideoComplete(errorOccure: Boolean) {
        }
    }

    override fun videoProgress(): PlayProgressListener = WidgetProgressListener(this)

    companion object {
        @JvmStatic
        fun onVideoProgressChanged(widget: VideoExtraEntryWidget, playTime: Long, totalPlayTime: Long, playRate: Int) {
            // Only the play time and total time reach the trigger; playRate is not used.
            widget.extraEntryViewShowPresenter.onProgress(playTime, totalPlayTime)
        }
    }

    override fun onReceiveWriteBackEvent(writeBackEvent: ListWriteBackEvent?) {
        super.onReceiveWriteBackEvent(writeBackEvent)
        // The comment text is refreshed only when the event applied to this item, but the vote
        // view always receives the event.
        if (ListItemUtils.applyCommentEvent(writeBackEvent, item)) {
            voteView.setCommentBtnText(ListItemUtils.getCommentNumText(item))
        }
        voteView.onReceiveWriteBackEvent(writeBackEvent)
    }

    override fun onRecycle() {
        videoCellExtraEntry.hide()
    }

    override fun onVideoStart() {
        super.onVideoStart()
        videoCellExtraEntry.onVideoStart()
        // Rebinding reruns the whole vote, entry or hidden selection for the current item.
        if (videoCellExtraEntry.needShowOnVideoStart()) setData(item, channelId, position)
    }
}
