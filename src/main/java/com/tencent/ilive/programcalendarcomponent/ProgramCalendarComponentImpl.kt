/*
 * Hosts the program calendar inside a live room. onCreate inflates the calendar layout from a
 * ViewStub and looks up the calendar widget and the hint text; the room callbacks then forward
 * calendar data and exit events to that widget. Calendar and room info may arrive before or after
 * onCreate, so they are stored and replayed once the widget exists. Each method first defers to a
 * PatchRedirectCenter redirector when one is present.
 */
package com.tencent.ilive.programcalendarcomponent

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.programcalendarcomponent_interface.ProgramCalendarOuter
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.live.widget.programcalendar.ProgramCalendarListener
import com.tencent.news.res.ResIds

class ProgramCalendarComponentImpl  : UIBaseComponent(), ProgramCalendarOuter {

    /**
     * Stays null until onCreate inflates the layout, so forwarding calls made before that only
     * store data or do nothing.
     */
    private var calendarWidget: ProgramCalendarListener? = null
    private var calendarView: View? = null
    private var hintView: TextView? = null
    private var calendarInfo: LiveProgramCalendarInfo? = null
    private var roomInfo: NewsRoomInfoData? = null

    init {
        val redirector = PatchRedirectCenter.getRedirector(23679, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }


    @SuppressWarnings("ResourceType")
    override fun onCreate(view: View?) {
        val redirector = PatchRedirectCenter.getRedirector(23679, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, view)
            return
        }

        super.onCreate(view)
        // A view that is not a ViewStub is ignored rather than cast, which leaves every view field
        // null so later calls are no-ops.
        val viewStub =
            if (view is ViewStub) {
                view
            } else {
                null
            }
        viewStub?.apply {
            layoutResource = ProgramCalendarDrawableIds.DIALOG_LAYOUT
            inflate()?.apply {
                calendarView = this
                calendarWidget = this.findViewById<View>(ResIds.programCalendarView) as ProgramCalendarListener?
                hintView = calendarView?.findViewById(ResIds.calendarHintText)
                // Info that arrived through onCalendarInfoReady before inflation is delivered now,
                // with the same false flag that method passes.
                calendarInfo?.apply {
                    calendarWidget?.onLoadInfo(this,roomInfo,false)
                }
            }
        }
    }

    override fun onCalendarInfoReady(calendarInfo: LiveProgramCalendarInfo, newsRoomInfoData: NewsRoomInfoData?) {
        val redirector = PatchRedirectCenter.getRedirector(23679, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, calendarInfo, newsRoomInfoData)
            return
        }

        // Stored so that onCreate can replay it if the widget is not inflated yet.
        this.calendarInfo = calendarInfo
        this.roomInfo = newsRoomInfoData
        calendarWidget?.onLoadInfo(calendarInfo, newsRoomInfoData, false)
    }

    override fun onNewsRoomReady(roomInfoData: NewsRoomInfoData) {
        val redirector = PatchRedirectCenter.getRedirector(23679, 4.toShort())
        if (redirector != null) {
            // The body is otherwise empty, so room info arriving here is not stored; only
            // onCalendarInfoReady supplies roomInfo.
            redirector.redirect(4.toShort(), this, roomInfoData)
        }
    }

    override fun onExitRoom() {
        val redirector = PatchRedirectCenter.getRedirector(23679, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }

        calendarWidget?.onExitRoom()
    }

    override fun onCalendarRefresh() {
        val redirector = PatchRedirectCenter.getRedirector(23679, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this)
            return
        }

        // The hint is only shown here; this class never hides it again.
        hintView?.visibility = View.VISIBLE
    }


}
