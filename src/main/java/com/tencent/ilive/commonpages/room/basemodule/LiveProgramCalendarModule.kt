/*
 * Shows a room's program calendar. On create it attaches the calendar component and gets the
 * calendar service from the engine. On room entry the component gets the room info, then the
 * service fetches calendar info by room id and cmsid; success passes the info to the component and
 * failure makes it refresh. Room exit is forwarded to the component, and destroy is forwarded to
 * the service.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub

import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.programcalendarcomponent_interface.ProgramCalendarOuter
import com.tencent.ilivesdk.programcalendarservice_interface.ProgramCalendarServiceInterface

class LiveProgramCalendarModule : BaseLayoutModule() {

    private var calendarComponent: ProgramCalendarOuter? = null
    private var calendarService: ProgramCalendarServiceInterface? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        calendarComponent = componentManager()
            .attach(ProgramCalendarOuter::class.java)
            .bind(rootView().findViewById<View>(LiveBaseIdsB.program_calendar_stub) as ViewStub).build() as ProgramCalendarOuter

        calendarService = EngineManager.getInstance().getEngine().getService(ProgramCalendarServiceInterface::class.java)

    }

    override fun onDestroy() {
        super.onDestroy()

        calendarService?.onExitRoom()
    }

    override fun onEnterRoom(isLive: Boolean) {
        super.onEnterRoom(isLive)

        // Without room info the method returns here, so nothing is fetched.
        calendarComponent?.onNewsRoomReady(guestUseCase?.newsRoomInfo ?: return)

        // A missing cmsid or room id also returns early, after the component has already received
        // the room info.
        val cmsid = NewsRoomInfoHelper.getCmsid(guestUseCase?.newsRoomInfo ?: return) ?: return
        val roomId = NewsRoomInfoHelper.getRoomIdString(guestUseCase?.newsRoomInfo ?: return) ?: return
        // The success callback reads newsRoomInfo again when it runs, instead of using the value
        // read above.
        calendarService?.fetchProgramCalendarInfo(roomId, cmsid, { calendarInfo ->
            calendarComponent?.onCalendarInfoReady(calendarInfo, guestUseCase?.newsRoomInfo)
        }) { _, _ ->
            calendarComponent?.onCalendarRefresh()
        }
    }

    override fun onExitRoom(isStarted: Boolean) {
        super.onExitRoom(isStarted)
        calendarComponent?.onExitRoom()
    }

}
