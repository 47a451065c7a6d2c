/*
 * Shared base for audience room tab fragments, built on RoomBaseFragment. prepareRoomInfo fills
 * the room data store from the page args, and onViewCreated later reads that store to report a
 * "pg_subtab" page exposure. bindRoomInterface passes the parent audience room's page host to this
 * tab's modules. viewCache is emptied whenever the view is destroyed.
 */
package com.tencent.ilive.audiencepages.room.tabs

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.tencent.ilive.audiencepages.room.AudienceRoomFragment
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.RoomBaseFragment
import com.tencent.ilive.pages.room.RoomBootBizModules
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.model.pojo.toItem
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.falco.base.libapi.log.Logger2

/**
 *  Tab 基类
 */
abstract class BaseTabFragment : RoomBaseFragment() {
    /**
     * Views cached by integer key for subclasses. It is emptied through clearViewCache on
     * onDestroyView, which subclasses may override.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Set only in prepareRoomInfo, and only when the store had no newsRoomInfo yet. When present,
     * it is used for reporting instead of an item converted from newsRoomInfo.
     */
    var newsItem: Item? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If newsItem is null, this falls back to converting the stored room info, and is null
        // when neither exists.
        val reportData = newsItem ?: roomDataStore.newsRoomInfo?.toItem()
        // Absent values are reported as "" (or -1 for chl_cstype). article_live_status is null
        // when there is no room info.
        PageReport.PageReportBuilder()
            .setPage(rootView, "pg_subtab")
            .contentId(ItemStaticMethod.safeGetId(reportData))
            .addParams(ItemReportParams.getReportMap(reportData))
            .dynamicParams(ItemReportParams.getItemReporter(reportData))
            .addParam("chl_id", roomDataStore.newsRoomInfo?.extraInfo?.get("key_channel_id") as? String ?: "")
            .addParam("subtab_id", getChannelModel()?.channelKey ?: "")
            .addParam("chl_cstype", getChannelModel()?.channelShowType ?: -1)
            .addParam("subtab_name", getChannelModel()?.channelName ?: "")
            .addParam("subtab_type", getChannelModel()?.channelType ?: "")
            .addParam("article_live_status", roomDataStore.newsRoomInfo?.let { NewsRoomInfoHelper.getLiveStatusCode(it) })
            .reportNow()
        (rootView.context as? Activity)?.window?.decorView?.let {
            // Links the tab's root view to the activity's decor view for element reporting. This
            // is skipped when the context is not an Activity.
            ElementReporter.setLogicParent(rootView, it)
        }
    }

    override fun bindRoomInterface() {
        super.bindRoomInterface()
        // 将父页面的 host 交给当前 tab 的模块
        val host = (parentFragment as? AudienceRoomFragment)?.getPageHost() ?: return
        // Reached only when the parent is an AudienceRoomFragment with a non-null host. Otherwise
        // the method returns early and the modules get no host.
        bootBizModules.setModuleInterface(host)
    }
    override fun createBootBizModules(): RoomBootBizModules? {
        val params = Bundle()
        val pageConfig = getPageConfig()
        // The module config is put on the module context before build, so the modules can see it
        // while they are being created.
        getBizModulesBuilder().getModuleContext().setBizModuleConfig(pageConfig.getBizModuleConfig())
        // 创建所有需要使用的模块
        bootBizModules = getBizModulesBuilder().build(pageType, params) as? RoomBootBizModules
        // A failed build is logged and null is still returned.
        if (bootBizModules == null) {
            Logger2.e("fatal_error", "createBootBizModules fail. pageType: " + pageType)
        }
        return bootBizModules
    }

    override fun prepareRoomInfo() {
        // A new, empty EnterRoomInfo replaces any earlier one on every call.
        val roomInfo = EnterRoomInfo()
        roomDataStore.setEnterRoomInfo(roomInfo)
        // 进房间相关
        if (roomDataStore.roomInfo == null) {
            // Only filled when absent, so room info that is already in the store is kept.
            roomDataStore.roomInfo = getPageArgs().getRoomInfo()
        }
        if (roomDataStore.newsRoomInfo == null) {
            // The safe casts give null when the extra is missing or of another type.
            roomDataStore.newsRoomInfo = getPageArgs().extras.get("news_room_info") as? NewsRoomInfoData
            newsItem = getPageArgs().extras.get("news_room_item") as? Item
            // 179 matches the H5 tab type in AudienceTabFragmentFactory. The tab's "live_h5_url"
            // extra, or "" if it has none, is copied into the room info's extraInfo. Nothing is
            // copied if extraInfo is null.
            if (getChannelModel()?.channelShowType == 179) {
                roomDataStore?.newsRoomInfo?.extraInfo?.apply {
                    put(
                        "live_h5_url", getChannelModel()?.getExtraData(
                            "live_h5_url") ?: ""
                    )
                }

            }
            getChannelModel()
        }
    }


    override fun shouldRetainPage(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

}
