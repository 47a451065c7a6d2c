/*
 * A list cell for the video detail page, built on KkVideoListCell. Its init block installs a
 * KkVideoListPlayBehavior made from the same context, channel, sticky host and player provider.
 * The overrides send playback matching, progress reporting and dislike handling through that
 * behavior, the player provider and the list adapter. setDetailController should be called before
 * bindDetailData, which hands the stored controller to startPlayFromCell; until then it passes
 * null.
 */
package com.tencent.news.kkvideo

import android.content.Context
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.mvp.ListDebugAdapter
import com.tencent.news.kkvideo.behavior.DetailVideoAutoLikeBehavior
import com.tencent.news.kkvideo.behavior.KkVideoListPlayBehavior
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2
import com.tencent.news.kkvideo.detail.controller.VideoDetailController
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory
import com.tencent.news.kkvideo.detail.sticky.StickyHost
import com.tencent.news.kkvideo.videotab.isDifferentFromCurrent
import com.tencent.news.kkvideo.videotab.playCellVideo
import com.tencent.news.kkvideo.videotab.startPlayFromCell
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.DislikeReportHelper
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.video.api.PlayerProgress
import com.tencent.news.video.api.VideoAdClickHandler
import com.tencent.news.video.list.cell.getVideoCount
import com.tencent.news.video.list.cell.ItemClickListener
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * 视频详情页列表的 cell
 */
open class DetailFooterCell(
    context: Context,
    channelId: String?,
    stickyBehavior: StickyHost?,
    playerProvider: () -> VideoPlayer?
) : KkVideoListCell(context, channelId, playerProvider) {
    /**
     * Holds the constructor's channel id; onDislikeConfirmed reports with this value rather than
     * the channelId argument it receives.
     */
    private var channelId4: String? = null

    var stickyBehavior: StickyHost? = null

    /**
     * Invoked on every match check, so the comparison uses whichever player the provider returns
     * at that moment.
     */
    private var playerProvider: () -> VideoPlayer?

    private var detailController: VideoDetailController? = null

    /**
     * Created on the first getVideoPlayList call and returned unchanged on later calls.
     */
    private var autoLikeBehavior2: VideoAdClickHandler? = null

    init {
        channelId4 = channelId
        this.stickyBehavior = stickyBehavior
        this.playerProvider = playerProvider
        // videoBehavior is assigned here, so the progress helper forwarded in setVideoPlayHelper
        // reaches this behavior.
        videoBehavior = KkVideoListPlayBehavior(context, channelId, playerProvider, stickyBehavior)
    }

    override fun getCellHeight(item: Item?): Int {
        return getVideoCount(item, listAdapter as? ListDebugAdapter)
    }

    override fun checkCellMatch(cell: VideoPlayCell): Boolean {
        // playCellVideo runs only when isDifferentFromCurrent reports true for the current
        // player and the cell's item; a null result counts as false.
        if (isDifferentFromCurrent(playerProvider.invoke(), cell.getDataItem()).isTrue()) {
            playCellVideo(this, cell)
            return true
        }
        return false
    }

    override fun getVideoPlayList(): VideoAdClickHandler? {
        if (null == autoLikeBehavior2) {
            autoLikeBehavior2 = DetailVideoAutoLikeBehavior(context)
        }
        return autoLikeBehavior2
    }

    override fun bindDetailData(
        item: Item?,
        position: Int,
        channelId: String,
        playPage: String?,
        cell: VideoPlayCell?,
        cellId: String?
    ) {
        // A null cellId falls back to getCellId(), which is "detailCellFooter".
        startPlayFromCell(
            channelId,
            item,
            cell,
            detailController,
            cellId ?: getCellId(),
            false
        )
    }


    override fun setVideoPlayHelper(helper: PlayerProgress?) {
        super.setVideoPlayHelper(helper)
        // After the superclass takes the helper, the same helper also becomes the play behavior's
        // progress listener; if videoBehavior is null, this step is skipped.
        videoBehavior?.setProgressListener(helper)
    }

    fun setDetailController(detailController: VideoDetailController?) {
        this.detailController = detailController
    }

    override fun isPlaying(): Boolean {
        // Returns true only when the adapter is a DarkModeDetailAdapter2 whose auto-play flag is
        // true; any other adapter, or a null flag, gives false.
        return (listAdapter as? DarkModeDetailAdapter2)?.isAutoPlayEnabled.isTrue()
    }

    override fun isAutoPlay(): Boolean {
        return VideoDetailControllerFactory.isValidJumpType(channelId)
    }

    override fun getStickyHeader(): StickyHost? {
        return stickyBehavior
    }

    override fun onDislikeConfirmed(item: Item?, view: View?, channelId: String?) {
        if (null != item) {
            // Advert items get the first message. Other items get an empty message when
            // RemoteValues.isEnabledByDefault() is true, and the last message when it is false.
            DislikeReportHelper.reportDislike(
                item, channelId4, if (item.isAdvert) "将减少类似内容出现" else (if (RemoteValues.isEnabledByDefault()) "" else "将减少此类推荐")
            )
        }
        if (null != item && null != view) {
            // The click is replayed at the item's position in the adapter; when the adapter is not
            // a ListDebugAdapter, position 0 is used.
            onItemClick(view, (listAdapter as? ListDebugAdapter)?.indexOfItemSafe(item) ?: 0, item)
        }
    }

    override fun isLoadingMore(): Boolean {
        return true
    }

    override fun bindCell(
        item: Item,
        position: Int,
        channelId: String,
        context: Context,
        listener: ItemClickListener?,
        view: View?,
        view2: View?
    ) {
    }

    override fun getCellId(): String {
        return "detailCellFooter"
    }

    override fun isPlayable(): Boolean {
        return true
    }
}
