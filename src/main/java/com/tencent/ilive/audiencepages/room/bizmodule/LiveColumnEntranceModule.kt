/*
 * Shows an entrance to the anchor's latest paid column in the live room and opens its detail
 * dialog when tapped. Each layout update sets the entrance's visibility from the room info, but
 * skips this step for rooms with a bottom pendant or a vote. When the entrance is visible, the
 * update fetches the column data and binds the click handler again. The fetched data is kept in
 * liveColumnData, posted as a LiveColumnInfoEvent and read by the click handler. The top margin
 * recorded in setTopPadding and the page source are copied into the Item passed to the dialog.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.text.TextUtils
import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.livecolumnentrancecomponent.LiveColumnRepo
import com.tencent.ilive.livecolumnentrancecomponent_interface.LiveColumnEntranceComponent
import com.tencent.ilive.pages.room.RoomStatusUtils
import com.tencent.ilive.pages.room.events.CloseLivePendantEvent
import com.tencent.ilive.pages.room.events.LiveColumnInfoEvent
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.tag.api.TagDialogService
import com.tencent.news.utils.SLog
import com.tencent.news.utils.tip.ToastHelper2

class LiveColumnEntranceModule : BaseLayoutModule(){
    private var isColumnVisible = false
    private var columnView: LiveColumnEntranceComponent? = null
    private var liveColumnData: LiveColumnData? = null
    private var contentMarginTop: Int = 0

    /**
     * On the pendant and vote paths setEntranceVisible is not called, so the entrance keeps
     * whatever visibility it already had. Missing room info makes all three checks false, so the
     * entrance is set hidden.
     */
    override fun onUpdateLayout(landscape: Boolean) {
        super.onUpdateLayout(landscape)

        val hasPendant = guestUseCase?.newsRoomInfo?.let {
            NewsRoomInfoHelper.isPendantBottom(it)
        } ?: false

        if (hasPendant) {
            return
        }

        val hasVote = guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.hasVote(it) } ?: false

        if (hasVote) {
            return
        }

        isColumnVisible = (guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isPayingContentAllowed(it) } ?: false)
        columnView?.setEntranceVisible(isColumnVisible)
        if (!isColumnVisible) {
            return
        }

        fetchColumnData()
        bindClickListener()
    }

    override fun onInitView() {
        super.onInitView()
        columnView = componentFactory.creatorFor(LiveColumnEntranceComponent::class.java)
            .setView(rootView.findViewById(R.id.tag_tool_bar))
            .create()
    }

    /**
     * Stores the sum for the detail page. For example, top 80 and bottom 40 give a margin of 120.
     */
    override fun setTopPadding(topPadding: Int, top: Int, bottom: Int) {
        super.setTopPadding(topPadding, top, bottom)
        contentMarginTop = top + bottom
    }

    /**
     * With null data the tag id is null too.
     */
    private fun buildItem(data: LiveColumnData?): Item {
        val item = Item().apply {
            contextInfo.fromPageSource = getPageSource()
            contextInfo.jumpPageMarginTop = contentMarginTop
        }
        item.tagInfoItem = TagInfoItem(data?.id)
        return item
    }

    /**
     * Called after both success and failure. On failure it reports whatever liveColumnData already
     * holds, which may be null.
     */
    private fun reportExposure() {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(columnView?.getEntranceView(), "em_item_article")
            .setClickReportAll(true)
            .setEnableExposure(true)
            .putParam("article_id", liveColumnData?.id)
            .putParam("article_type", "123")
            .putParam("tag_scene", "9")
            .report()
    }

    private fun fetchColumnData() {
        // Without anchor info, an empty suid is still sent to the repo.
        val anchorSuid: String = guestUseCase?.newsRoomInfo?.anchorInfo?.suid ?: ""
        LiveColumnRepo
            .requestLatestPayingContent(anchorSuid, {
                this.liveColumnData = it
                emitIntent().post(LiveColumnInfoEvent(it))
                reportExposure()
            }, {
                this.showLoadError()
                reportExposure()
            })
    }

    // page source passed on to the column detail page
    private fun getPageSource(): Int {
        // Returns 4 when the room is marked pre-live but its live has already started, and 3 in
        // every other case.
        if (NewsRoomInfoHelper.isPreLive(guestUseCase.newsRoomInfo)
            && RoomStatusUtils.isRoomLiveStarted(guestUseCase)) {
            return 4
        }
        return 3
    }

    /**
     * Called on every visible layout update, so each call sets the handler again.
     */
    private fun bindClickListener() {
        columnView?.setOnEntranceClick {
            SLog.i(TAG, "go to column detail >> liveColumnData: $liveColumnData")
            // A null or empty id, for example before a fetch succeeds or after one failed, shows
            // the load error toast instead of opening the dialog.
            if (TextUtils.isEmpty(liveColumnData?.id)) {
                this.showLoadError()
            } else {
                if (!TagDialogService::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // If no implementation is registered, the click ends silently: no toast and no
                // pendant close event.
                val service = Services.get(TagDialogService::class.java, "_default_impl_", null)
                    ?: return@setOnEntranceClick
                service.showColumnDetailDialog(context, buildItem(this.liveColumnData), "channel", false)

                // Posted only after the dialog has been requested.
                emitIntent().post(CloseLivePendantEvent("LiveColumnPendant"))
            }
        }
    }

    /**
     * Uses showIfEnabled, so the toast may not appear.
     */
    private fun showLoadError() {
        ToastHelper2.getInstance().showIfEnabled(
            context.getString(com.tencent.ilive.livecolumnentrancecomponent.R.string.live_common_live_column_data_load_error)
        )
    }

    companion object {
        private const val TAG = "LiveColumnEntranceModule"
    }
}
