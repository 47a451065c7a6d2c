/*
 * Sets out the room's view pager UI. Callers bind room data together with a MultiPlayProvider and
 * register callbacks for page changes, retry, multi-play changes and channel selection. They also
 * drive the current page, margins, multi-play tips and the empty state.
 */
package com.tencent.ilive.roomviewpagercomponent_interface

import android.view.View
import androidx.fragment.app.FragmentManager
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.news.channel.model.ChannelInfo

interface RoomViewPagerView : UIOuter {
    fun setOnPageChangeListener(listener: (Boolean) -> Unit)
    fun bindRoomData(roomInfo: NewsRoomInfoData?, ilvbStatus: String?, streamIdProvider: MultiPlayProvider)
    fun setOnRetryListener(listener: () -> Unit)
    fun setCurrentPage(position: Int)
    /**
     * The manager comes as a lambda, so it is looked up each time it is called rather than fixed
     * when it is set.
     */
    fun setFragmentManagerProvider(manager: () -> FragmentManager?)
    fun initView()
    fun getContentView(): View?
    fun setScrollOffset(offset: Int)
    fun setOnMultiPlayChangeListener(listener: (Boolean) -> Unit)
    fun setPageMargin(margin: Int)
    fun isMultiPlayShowing(): Boolean
    fun showMultiPlayTip()
    fun hideMultiPlayTip()
    fun setReporter(reporter: AutoReportProxy?)
    fun showEmptyState()
    fun setOnChannelSelectedListener(listener: (ChannelInfo) -> Unit)
    fun setTabIndex(tabIndex: Int)
}
