/*
 * Shows a live column pendant in the room: the component is attached to a view stub once the view
 * is created, receives room info on room entry, and receives column data from each
 * LiveColumnInfoEvent. That data is cached here so that the exposure report and the click handler
 * use the latest column. A click opens a column detail dialog with an Item built from the cached
 * data, the last top margin given to setTopPadding, and a page source chosen from the room status.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.view.ViewStub

import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.livecolumncomponent_interface.LiveColumnComponent
import com.tencent.ilive.pages.room.RoomStatusUtils
import com.tencent.ilive.pages.room.events.CloseLivePendantEvent
import com.tencent.ilive.pages.room.events.LiveColumnInfoEvent
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.tag.api.TagDialogService
import com.tencent.news.utils.SLog

class LiveColumnPendantModule : BaseLayoutModule() {
    private var columnComponent: LiveColumnComponent? = null
    /**
     * Holds the data from the latest LiveColumnInfoEvent; until one arrives it is null, so a click
     * builds TagInfoItem(null).
     */
    private var liveColumnData: LiveColumnData? = null
    /**
     * Holds systemBar + marginTop from the last setTopPadding call, 0 before that; passed to the
     * dialog as its jump margin.
     */
    private var pageMarginTop = 0

    override fun onEnterRoom(isLive: Boolean) {
        super.onEnterRoom(isLive)

        guestUseCase?.newsRoomInfo?.let {
            columnComponent?.setRoomInfo(it)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The component must exist before the next two calls, because both reach it through a
        // null-safe call and would otherwise skip setting up the click callback.
        initComponent(rootView().findViewById(ResIds.live_column_pendant_stub))
        bindEvents()
        bindDetailClick()
    }

    override fun setTopPadding(top: Int, systemBar: Int, marginTop: Int) {
        super.setTopPadding(top, systemBar, marginTop)

        columnComponent?.setContentHeight(systemBar + marginTop)
        // For example, systemBar 60 and marginTop 20 give 80 for both the content height and the
        // stored margin.
        pageMarginTop = systemBar + marginTop
    }

    private fun initComponent(view: ViewStub) {
        columnComponent = componentManager()
            .attach(LiveColumnComponent::class.java)
            .bind(view).build() as LiveColumnComponent
    }

    private fun bindEvents() {
        eventBus().subscribe(LiveColumnInfoEvent::class.java) {
            liveColumnData = it.getLiveColumnData()
            columnComponent?.setColumnData(it.getLiveColumnData())
            // Runs after the cache is updated, so article_id in the report is the new column's id.
            reportExposure()
        }

        eventBus().subscribe(CloseLivePendantEvent::class.java) {
            // Only a close event for this pendant's id refreshes the component; other pendants'
            // events are ignored.
            if ("LiveColumnPendant" == it.pendantId) {
                columnComponent?.refresh()
            }
        }
    }

    private fun bindDetailClick() {
        columnComponent?.setOnClickCallback {
            SLog.i(TAG, "go to column detail >> liveColumnData: $liveColumnData")
            Services.get(TagDialogService::class.java, "_default_impl_", null)?.showColumnDetailDialog(context, buildJumpItem(liveColumnData), "channel", false)
        }
    }

    private fun buildJumpItem(data: LiveColumnData?): Item {
        return Item().apply {
            contextInfo.fromPageSource = getPageSource()
            contextInfo.jumpPageMarginTop = pageMarginTop
            tagInfoItem = TagInfoItem(data?.id)
        }
    }

    private fun reportExposure() {
        // The header is registered with exposure and report-all clicks off, while the cover below
        // has both on and carries the article parameters.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(columnComponent?.getHeaderView(), "em_column_panel")
            .setEnableExposure(false)
            .setClickReportAll(false)
            .report()

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(columnComponent?.getCoverView(), "em_item_article")
            .setEnableExposure(true)
            .setClickReportAll(true)
            .putParam("article_id", liveColumnData?.id)
            .putParam("article_type", "123")
            .putParam("tag_scene", "9")
            .report()
    }

    private fun getPageSource(): Int {
        // Yields 4 only when the room is pre-live and live has already started; any other state
        // yields 3.
        return if(NewsRoomInfoHelper.isPreLive(guestUseCase.newsRoomInfo) && RoomStatusUtils.isRoomLiveStarted(guestUseCase)) {
            4
        } else {
            3
        }
    }

    companion object {
        private const val TAG = "LiveColumnPendantModule"
    }
}
