/*
 * Inflates a view stub into a tabbed room pager with a back-to-live banner, keeping listeners and
 * channels that arrive earlier and applying them once inflation happens. bindRoomData turns the
 * room's tab descriptors into ChannelInfo pages with numeric show types, falls back to chat and
 * description, and hands them to the pager at the stored page index. For pre-live rooms it also
 * builds a multi-stream controller once and binds the stream list to it. onCreate must run before
 * initView so the stub exists. Callback, reporter and multi-play listener must be set before the
 * first pre-live bind, because the controller captures them then.
 */
package com.tencent.ilive.roomviewpagercomponent

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentManager
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.base.model.RoomTabType
import com.tencent.ilive.roomviewpagercomponent.backlive.BackToLiveBanner
import com.tencent.ilive.roomviewpagercomponent.multistream.MultiStreamController
import com.tencent.ilive.roomviewpagercomponent_interface.MultiPlayProvider
import com.tencent.ilive.roomviewpagercomponent_interface.PlayerServiceProvider
import com.tencent.ilive.roomviewpagercomponent_interface.RoomViewPagerView
import com.tencent.ilive.roomviewpagercomponent_interface.TabKeys
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.qnchannel.api.setString189
import com.tencent.news.qnchannel.api.setResId140
import com.tencent.news.qnchannel.api.setInt32
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.qnchannel.api.setBoolean143
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.guest.view.LiveRoomViewPager
import com.tencent.news.utils.SLog
import com.tencent.news.utils.view.ViewUtils

class RoomViewPagerComponentImpl : UIBaseComponent(), RoomViewPagerView, HandlerUtils.HandlerTarget {

    /**
     * A non-null value means initView has already inflated the stub, so later calls return early.
     */
    private var rootView: View? = null
    private var viewStub: ViewStub? = null
    private var pager: LiveRoomViewPager? = null
    private var backToLiveBanner: BackToLiveBanner? = null
    /**
     * Kept so a listener set before inflation still reaches the banner in initView.
     */
    private var backToLiveListener: (() -> Unit)? = null
    /**
     * The pager callback forwards only non-null channel infos to this listener.
     */
    private var tabChangeListener: ((ChannelInfo) -> Unit)? = null
    /**
     * Replaced on every bind, and left non-empty after a bind because of the chat/description
     * fallback.
     */
    private var channels: List<ChannelInfo> = listOf()
    private var roomInfo: NewsRoomInfoData? = null
    private var reporter: AutoReportProxy? = null
    /**
     * Read only when the multi-stream controller is first built, so a later change does not reach
     * an existing controller.
     */
    private var componentCallback: PlayerServiceProvider? = null
    private var swipeOutListener: ((Boolean) -> Unit)? = null
    private var multiStreamController: MultiStreamController? = null

    /**
     * Codes of collection, playback-detail and related-article tabs, appended on every bind so a
     * code can repeat; onDestroy drops the NewsCacheManager caches for each one.
     */
    private var tabCodes = ArrayList<String>()

    /**
     * 默认选中的Tab位置
     */
    private var selectedTabIndex = 0

    override fun initView() {
        if (rootView != null) {
            return
        }
        viewStub?.setLayoutResource(ViewPagerLayoutIds.VIEW_PAGER_LAYOUT_ID_2)
        rootView = viewStub?.inflate()
        pager = rootView?.findViewById(ResIds.room_view_pager)
        backToLiveBanner = rootView?.findViewById(ViewPagerViewIds.VIEW_PAGER_VIEW_ID_3)
        if (backToLiveBanner != null) {
            backToLiveListener?.let { backToLiveBanner!!.setOnBackToLiveClick(it) }
        }
        // 8 is non-zero, so the pager becomes scrollable and the banner animates out.
        setScrollOffset(8)
        // Channels are non-empty here only if bindRoomData ran before inflation, when the pager
        // was still null.
        if (channels.isNotEmpty()) {
            pager?.setChannels(channels, 0)
        }
        pager?.setOnTabChangeListener { info -> info?.let { tabChangeListener?.invoke(it) } }
    }

    override fun onCreate(rootView: View?) {
        super.onCreate(rootView)
        // The cast throws if the given root is not a ViewStub.
        viewStub = rootView as ViewStub
    }

    override fun onDestroy() {
        super.onDestroy()
        for (tabCode in tabCodes) {
            NewsCacheManager.getInstance().removeCachesByChannel(tabCode)
        }
        multiStreamController?.release()
    }

    override fun setOnChannelSelectedListener(listener: (ChannelInfo) -> Unit) {
        this.tabChangeListener = listener
    }

    override fun setOnPageChangeListener(listener: (Boolean) -> Unit) {
        // Looks the pager up through rootView, so a call before initView sets nothing.
        val viewPager: LiveRoomViewPager? = rootView?.findViewById(ResIds.room_view_pager)
        viewPager?.onSwipeOutToRightEdge = listener
    }

    override fun setOnMultiPlayChangeListener(listener: (Boolean) -> Unit) {
        swipeOutListener = listener
    }

    override fun setOnRetryListener(listener: () -> Unit) {
        backToLiveListener = listener
        backToLiveBanner?.setOnBackToLiveClick(listener)
    }


    fun setComponentCallback(componentCallback: PlayerServiceProvider) {
        this.componentCallback = componentCallback
    }

    override fun setCurrentPage(page: Int) {
        selectedTabIndex = page
    }

    override fun setTabIndex(index: Int) {
        pager?.switchTabByPos(index)
    }

    override fun bindRoomData(info: NewsRoomInfoData?, roomId: String?, multiPlayProvider: MultiPlayProvider) {
        SLog.i("RoomViewPagerComponentImpl", "enter setRoomInfo $roomId")
        roomInfo = info
        // With no room info, tabs stay null and the fallback channels below are used.
        val tabs = if (info != null) NewsRoomInfoHelper.getTabs(info) else null
        // Each tab becomes an anonymous ChannelInfo whose page key and channel ID are both the tab
        // code.
        channels = tabs?.map {
            object : ChannelInfo() {
                override fun getChannelPageKey(): String {
                    return it.tab_code
                }
            }.apply {
                mChannelID = it.tab_code
                channelName = it.tab_name
                // H5 tabs get show type 179 and carry their URL whatever their code. Other tabs
                // map by code, and unknown codes get 177, the same as description. For example, a
                // non-H5 tab with the COLLECTION code gets 183, four qnchannel settings, and its
                // code added to tabCodes.
                when (it.type) {
                    RoomTabType.H5.value -> {
                        channelShowType = 179
                        setExtraData("live_h5_url", it.url)
                    }
                    else -> {
                        channelShowType = when (it.tab_code) {
                            TabKeys.CHAT -> 176
                            TabKeys.DESCRIPTION -> 177
                            TabKeys.ANCHOR_HALL -> 178
                            TabKeys.PROGRAM_CALENDAR -> 182
                            TabKeys.COLLECTION -> {
                                this.setInt32(14)
                                this.setInt30(68)
                                this.setResId140(AttrRes2.attrGroup4Sub16)
                                this.setBoolean143(true)
                                tabCodes.add(it.tab_code)
                                183
                            }
                            TabKeys.PLAYBACK_DETAIL -> {
                                this.setInt32(10)
                                this.setInt30(64)
                                this.setResId140(AttrRes2.attrGroup4Sub16)
                                this.setBoolean143(true)
                                this.setString189(roomId)
                                tabCodes.add(it.tab_code)
                                180
                            }
                            TabKeys.RELATED_ARTICLE -> {
                                this.setInt32(11)
                                this.setInt30(65)
                                this.setResId140(AttrRes2.attrGroup4Sub16)
                                this.setBoolean143(true)
                                tabCodes.add(it.tab_code)
                                181
                            }
                            else -> 177
                        }
                    }
                }
                // Every tab, H5 or not, carries the full room info object.
                setExtraData("news_room_info", info)
            }
        } ?: listOf()
        // Applies when the room info is null or lists no tabs.
        if (channels.isEmpty()) {
            channels = listOf(
                    ChannelInfo("chat", "聊天", 176),
                    ChannelInfo("description", "简介", 177))
        }
        // If initView has not run, the pager is null and only the channels field is updated.
        pager?.setChannels(channels, selectedTabIndex)
        val streamInfo = roomInfo?.playInfo
        val multiStreamList = streamInfo?.multi_stream
        // Reset first, so a room that is not pre-live always ends with multi-streams off.
        pager?.setHasMultiStreams(false)
        if (roomInfo != null && NewsRoomInfoHelper.isPreLive(roomInfo!!)) {
            // For example, two streams give true, while one stream or a missing list gives false.
            pager?.setHasMultiStreams((multiStreamList?.size ?: 0) > 1)
            // Built only once; the rootView and listeners current at this moment are the ones it
            // keeps.
            if (multiStreamController == null) {
                multiStreamController = MultiStreamController(rootView, componentCallback, reporter,
                        swipeOutListener, multiPlayProvider)
            }

            multiStreamController?.bindStreams(multiStreamList)
        }
        backToLiveBanner?.setData(info)
    }

    override fun showMultiPlayTip() {
        ViewUtils.removeViewSafely(rootView)
        pager?.onDestroy()
        onDestroy()
    }

    override fun hideMultiPlayTip() {
        multiStreamController?.hideViews()
    }

    override fun isMultiPlayShowing(): Boolean {
        return pager?.canScrollHorizontally() ?: false
    }

    override fun showEmptyState() {
        multiStreamController?.collapse()
    }

    override fun setScrollOffset(offset: Int) {
        // An offset of 0 locks paging and brings the banner in; any other value unlocks paging and
        // animates the banner out.
        pager?.setScrollable(offset != 0)
        //显示的时候做动画
        if (offset != 0) {
            backToLiveBanner?.animOut()
        } else {
            backToLiveBanner?.animIn()
        }
    }

    override fun setPageMargin(margin: Int) {
        ViewUtils.setTopMargin(rootView, margin)
    }

    /**
     * Null until initView has found the pager.
     */
    override fun getContentView(): View? = pager?.getAnchorHallTabView()

    override fun setReporter(reporter: AutoReportProxy?) {
        this.reporter = reporter
    }

    override fun setFragmentManagerProvider(fragmentManagerProvider: () -> FragmentManager?) {
        // Does nothing before initView, since the provider is passed straight to the pager.
        pager?.setFragmentManagerProvider(fragmentManagerProvider)
    }
}
