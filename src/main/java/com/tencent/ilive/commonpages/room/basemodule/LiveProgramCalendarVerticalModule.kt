/*
 * Adds a program-calendar entry to a live room only when the room's tabs include the
 * program-calendar tab. onCreate inflates the entry, labels it with that tab's name, and makes a
 * click open a ProgramCalendarDialog; onEnterRoom later loads calendar data into the same dialog.
 * Each LiveEventPayload on the RxBus starts a room-info request, which runs at once for a
 * logged-in user or waits in pendingLoginAction until onLoginSuccess. onDestroy removes the login
 * observer, ends the bus subscription and drops any waiting action.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tencent.falco.base.libapi.login.ButtonBinder
import com.tencent.falco.base.libapi.login.LoginServiceInterface
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.programcalendarcomponent.ProgramCalendarDialog
import com.tencent.ilive.programcalendarcomponent.ProgramCalendarLayoutIds
import com.tencent.ilive.roomviewpagercomponent_interface.TabKeys
import com.tencent.ilivesdk.programcalendarservice_interface.ProgramCalendarServiceInterface
import com.tencent.news.autoreport.bindViewReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.live.liveevent.LiveEventPayload
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject
import rx.Subscription

/**
 * 节目单组件
 */
class LiveProgramCalendarVerticalModule : BaseLayoutModule(), ButtonBinder {

    /**
     * Created once in onCreate and reused on every click; stays null when the tab is absent, so
     * every later call through it does nothing.
     */
    private var calendarDialog: ProgramCalendarDialog? = null

    private var subscription: Subscription? = null

    private var loginService: LoginServiceInterface? = null

    private var calendarService: ProgramCalendarServiceInterface? = null

    private var tabName: String? = null

    /**
     * 登录成功后待执行的操作，不需要登录态时设为null
     */
    private var pendingLoginAction: Runnable? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        val tabs = NewsRoomInfoHelper.getTabs(guestUseCase?.getNewsRoomInfo())
        // Without the program-calendar tab nothing is inflated, no observer or subscription is
        // registered, and all fields stay null.
        val targetTab = tabs?.firstOrNull { it.tab_code == TabKeys.PROGRAM_CALENDAR } ?: return

        tabName = targetTab.tab_name
        val viewStub = rootView.findViewById<View>(LiveBaseIdsB.program_calendar_stub) as ViewStub
        val inflatedView = viewStub.inflate()
        val tabNameText = inflatedView.findViewById<TextView>(ResIds.title_text)
        // A null or blank name leaves the layout's own title text in place.
        if (!tabName.isNullOrBlank()) {
            ViewUtils.setTextValue(tabNameText, tabName)
        }
        val containerLayout = rootView.findViewById<View>(ProgramCalendarLayoutIds.EMPTY_LAYOUT)
        loginService = getServiceProvider().getService(LoginServiceInterface::class.java)
        loginService?.addLoginObserver(this)
        subscription = RxBus.getDefault().toObservable(LiveEventPayload::class.java)
            .subscribe {
                // The Boolean result is posted as a write-back event keyed by the payload's
                // "cmsid", or by an empty key when the payload or that field is missing.
                requestWhenLoggedIn(it.payload) { isSubscribed ->
                    ListWriteBackEvent.create(66)
                        .putBoolean(it.payload?.optString("cmsid") ?: "", isSubscribed)
                        .post()
                }
            }
        calendarDialog = ProgramCalendarDialog()
        containerLayout.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            calendarDialog?.show((context as FragmentActivity).supportFragmentManager, "program_calendar_dialog")
            EventCollector.getInstance().onViewClicked(it)
        }
        calendarService = EngineManager.getInstance().serviceContainer
            .getService(ProgramCalendarServiceInterface::class.java)

        containerLayout.reportExposureFull("em_live_list", true, true)

        containerLayout.bindViewReport(rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs before the observer and subscription are released; the service is fetched in
        // onCreate, so it is null if onCreate returned early.
        calendarService?.onExitRoom()
        loginService?.removeLoginObserver(this)
        subscription?.unsubscribe()
        subscription = null
        pendingLoginAction = null
    }

    override fun onLoginSuccess() {
        // The action is cleared after running so a later login does not repeat the request.
        pendingLoginAction?.run()
        pendingLoginAction = null
    }

    override fun onEnterRoom(isLandscape: Boolean) {
        super.onEnterRoom(isLandscape)
        fetchProgramCalendarInfo()
    }

    private fun fetchProgramCalendarInfo() {
        // Both ids are required; if either cannot be derived, nothing is fetched and the dialog
        // keeps its previous content.
        val cmsId = guestUseCase?.getNewsRoomInfo()?.let { NewsRoomInfoHelper.getCmsid(it) } ?: return
        val roomId = guestUseCase?.getNewsRoomInfo()?.let { NewsRoomInfoHelper.getRoomIdString(it) } ?: return
        // On success the dialog gets the calendar plus the current room info and tab name; on any
        // error it only shows its hint.
        calendarService?.fetchProgramCalendarInfo(roomId, cmsId, { calendarInfo ->
            calendarDialog?.loadCalendarInfo(calendarInfo, guestUseCase?.getNewsRoomInfo(), tabName)
        }, { _, _ ->
            calendarDialog?.markHintVisible()
        })
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Hiding the module closes an open calendar dialog.
        if (!visible) {
            calendarDialog?.dismiss()
        }
    }

    private fun requestWhenLoggedIn(payload: JSONObject?, callback: (Boolean) -> Unit) {
        // 没有登录服务或仍是游客时，先拉起登录，登录成功后再执行
        if (loginService?.isGuest() != false) {
            loginService?.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST)
            // Only one action is kept, so a second event before login replaces the first payload.
            pendingLoginAction = Runnable {
                requestCalendarInfo(payload, callback)
            }
            return
        }
        // Drops any action left from an earlier guest event so it cannot run on a later login.
        pendingLoginAction = null
        requestCalendarInfo(payload, callback)
    }

    private fun requestCalendarInfo(payload: JSONObject?, callback: (Boolean) -> Unit) {
        val api = Services.get(LiveRoomApi::class.java)
        // A null payload is sent as an empty JSONObject; if no LiveRoomApi is registered, the
        // callback is never invoked.
        api?.fetchRoomInfo(context, payload ?: JSONObject(), callback)
    }
}
