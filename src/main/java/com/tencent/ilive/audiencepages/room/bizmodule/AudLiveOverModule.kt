/*
 * Shows the audience-side live-over page and reports how users interact with it. onCreate fetches
 * the over, recommendation and player services, and initOverView builds the over view and wires
 * its listeners. showLiveOver returns early for non-personal news rooms and for player params that
 * pass ModelUtils.isTypeOne. Otherwise it records the source, forces portrait, fills the page,
 * starts the harvest and recommendation requests, and reports exposure. Each use of the view,
 * services and source goes through a nullable field, so calls made before those fields are set are
 * skipped.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.utils.AppIdUtil
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLiveOverModule
import com.tencent.ilive.liveovercomponent_interface.LiveOverComponentApi
import com.tencent.ilive.morelivecomponent_interface.LiveAnchorData
import com.tencent.ilive.morelivecomponent_interface.MoreLiveData
import com.tencent.ilive.morelivecomponent_interface.MoreLiveLoader
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent
import com.tencent.ilivesdk.liveoverservice_interface.LiveOverServiceInterface
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRequest
import com.tencent.ilivesdk.liveoverservice_interface.model.LiveOverRsp
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.news.res.R

internal class AudLiveOverModule : BaseLiveOverModule() {
    /**
     * Built in initOverView and null until then, so every setter call on it goes through a safe
     * call and is dropped while the view does not exist.
     */
    private var liveOverView: LiveOverComponentApi? = null

    /**
     * Looked up in initServices; if the lookup gives null, the harvest request in requestCloseRoom
     * is silently skipped.
     */
    private var liveOverService: LiveOverServiceInterface? = null
    private var moreLiveService: MoreLiveLoader? = null


    override fun onCreate(context: Context) {
        super.onCreate(context)

        // Runs before any showLiveOver, so the services and the inherited playerService that
        // showLiveOver reads are already in place.
        initServices()
    }


    override fun getStubId(): Int {
        return R.id.live_over_stub
    }

    override fun initOverView(view: View?) {
        liveOverView =
            componentFactory.forClass(LiveOverComponentApi::class.java).withView(view).build()
        // Both the close and the retry listener end in postPageExit, so either one sends the
        // back-button report when a source is recorded.
        liveOverView?.setCloseListener {
            onLiveOverStarted()
        }
        liveOverView?.setRetryListener {
            onLiveOverFinished()
        }
        liveOverView?.setActionListener(AudLiveOverListener(this))
    }

    override fun postPageExit() {
        super.postPageExit()
        // liveOverSource is only set after showLiveOver passes its early returns, so no click is
        // reported for rooms that never showed this page.
        val source = liveOverSource
        if (source != null) {
            // The enum ordinal becomes zt_int1 in the report, for example a source with ordinal 1
            // sends 1.
            reportBackButtonClick(source.ordinal)
        }
    }

    override fun showLiveOver(msg: String, source: ShowLiveOverEvent.Source) {
        super.showLiveOver(msg, source)
        // 当前房间为新闻直播
        val newsRoomInfo = guestUseCase?.newsRoomInfo
        val isNewsLive =
            newsRoomInfo != null && NewsRoomInfoHelper.isNotPersonalLive(
                newsRoomInfo
            )
        if (isNewsLive) {
            return
        }
        val params = playerService?.params
        val isOldLinker = params != null && ModelUtils.isTypeOne(params)
        if (isOldLinker) {
            return
        }
        // Set before the reports below, so the later back-button click reuses the same source as
        // the exposure report.
        liveOverSource = source
        // takeIf yields null for a non-Activity context, so the orientation change is skipped
        // rather than failing the cast.
        context.takeIf { it is Activity }?.apply {
            this as Activity
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        updateOverState(true)
        updateCompleteInfo()
        // The harvest reply arrives through a callback and fills the view in
        // onRequestLiveOverResult. The recommendation load starts next without waiting for it.
        requestCloseRoom()
        queryMoreLiveToRecommend()
        hideSiblingViews()
        reportCompletePageExposure(source.ordinal)
        showOverDialog(msg)
    }

    fun toViewData(rsp: LiveOverRsp): LiveOverComponentApi.OverViewState {
        val contact: LiveOverComponentApi.OverViewState =
            LiveOverComponentApi.OverViewState()
        // The watch count and the duration are computed but not put into the view state
        rsp.watchCount.toString()
        formatDuration(rsp.liveTimeSecond)
        return contact
    }

    fun initServices() {
        liveOverService = services.getService(LiveOverServiceInterface::class.java)
        moreLiveService = services.getService(MoreLiveLoader::class.java)
        playerService = services.getService(NewsVideoPlayer::class.java)
    }

    fun requestCloseRoom() {
        val request = LiveOverRequest()
        request.roomId = guestUseCase.roomInfo.roomInfo.roomId
        request.isAnchor = false

        val service = liveOverService
        service?.queryHarvest(
            request
        ) { code, accountId, rsp -> this.onRequestLiveOverResult(code, accountId, rsp) }

        // Tells the host lifecycle listener about the room id even when liveOverService is null,
        // because this call does not depend on the harvest request.
        EngineManager.getInstance()
            .getEngine()
            .getService(ProxyHost::class.java)
            .lifecycleListener
            .onUserKicked(request.roomId)
    }

    fun queryMoreLiveToRecommend() {
        moreLiveService?.loadMoreLives(
            onSuccess = { moreLiveData: MoreLiveData, _: Boolean ->
                val viewApi = liveOverView
                if (viewApi != null) {
                    // At most four recommended anchors are shown
                    val anchors: List<LiveAnchorData> = moreLiveData.data?.anchors?.take(4) ?: ArrayList()
                    viewApi.setAnchorList(anchors)
                }
            },
            onError = {
            }
        )
    }

    private fun onRequestLiveOverResult(
        code: LiveOverServiceInterface.RetCode,
        accountId: String,
        rsp: LiveOverRsp
    ) {
        // 拉取结束页信息
        if (code == LiveOverServiceInterface.RetCode.SUCCESS) {
            val viewApi = liveOverView
            viewApi?.setViewModel(toViewData(rsp))
        }
    }

    private fun onLiveOverStarted() {
        postPageExit()
    }

    private fun onLiveOverFinished() {
        postPageExit()
    }

    /**
     * PageType carries the ShowLiveOverEvent.Source ordinal. room_mode 0 and state 4 are fixed
     * values sent with every click.
     */
    fun reportBackButtonClick(PageType: Int) {
        services
            .getService(
                DataReporter::class.java
            )
            .createExtendedBuilder()
            .setPageId("complete_page")
            .setPageName("结束页")
            .setElementId("back_button")
            .setElementName("返回首页按钮")
            .setActionType("click")
            .setDescription("返回首页按钮点击一次")
            .addKeyValue("room_type", guestUseCase.roomInfo.roomInfo.roomType)
            .addKeyValue("room_mode", 0)
            .addKeyValue("state", 4)
            .addKeyValue("appid_anchor", AppIdUtil.format(AppIdUtil.getAppId(guestUseCase.roomInfo.anchorInfo.clientType)))
            .addKeyValue("anchor", guestUseCase.roomInfo.anchorInfo.nick)
            .addKeyValue("roomid", guestUseCase.roomInfo.roomInfo.roomId)
            .addKeyValue("program_id", guestUseCase.roomInfo.roomInfo.programId)
            .addKeyValue("zt_int1", PageType)
            .send()
    }

    /**
     * Sends the same room and anchor keys as reportBackButtonClick and differs only in element and
     * action. That lets the two events be matched by roomid and zt_int1.
     */
    fun reportCompletePageExposure(PageType: Int) {
        services
            .getService(
                DataReporter::class.java
            )
            .createExtendedBuilder()
            .setPageId("complete_page")
            .setPageName("结束页")
            .setElementId("completeness")
            .setElementName("结束页")
            .setActionType("view")
            .setDescription("结束页曝光一次")
            .addKeyValue("room_type", guestUseCase.roomInfo.roomInfo.roomType)
            .addKeyValue("room_mode", 0)
            .addKeyValue("state", 4)
            .addKeyValue("appid_anchor", AppIdUtil.format(AppIdUtil.getAppId(guestUseCase.roomInfo.anchorInfo.clientType)))
            .addKeyValue(
                "anchor",
                guestUseCase.roomInfo.anchorInfo.nick
            )
            .addKeyValue("roomid", guestUseCase.roomInfo.roomInfo.roomId)
            .addKeyValue(
                "program_id",
                guestUseCase.roomInfo.roomInfo.programId
            )
            .addKeyValue("zt_int1", PageType)
            .send()
    }


    /**
     * Built only from guestUseCase data that is already loaded, so the page header fills at once
     * while the harvest request is still pending.
     */
    fun updateCompleteInfo() {
        val model = LiveOverComponentApi.OverInfo()
        model.title = guestUseCase.roomInfo.anchorInfo.headUrl
        model.subtitle = guestUseCase.roomInfo.anchorInfo.nick
        model.content = guestUseCase.roomDetail.content
        model.anchorInfo = (guestUseCase.roomInfo)
        liveOverView?.setInfo(model)
    }
}
