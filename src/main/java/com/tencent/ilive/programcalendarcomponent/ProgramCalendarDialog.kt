/*
 * Dialog fragment that shows the program calendar panel. loadCalendarInfo may run before or after
 * the view exists: it stores calendar info, room info and title, and onCreateView replays them
 * into the widget and title once the layout is inflated. Tapping the root or the confirm view
 * dismisses the dialog, with click reporting around the dismissal. onCreateView also registers
 * exposure reporting for the panel container. onDismiss drops the root view, so the next showing
 * inflates a fresh one. Each method defers to a PatchRedirectCenter redirector when one is
 * present.
 */
package com.tencent.ilive.programcalendarcomponent

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.ilive.base.StyleRes2
import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.utils.SoftInputHelper
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.live.widget.programcalendar.ProgramCalendarListener
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment

class ProgramCalendarDialog : ReportAndroidXDialogFragment() {

    private var rootView: View? = null
    private var confirmView: View? = null
    private var reportView: View? = null
    private var calendarWidget: ProgramCalendarListener? = null
    private var calendarInfo: LiveProgramCalendarInfo? = null
    private var roomInfo: NewsRoomInfoData? = null
    private var hintView: TextView? = null
    private var titleView: TextView? = null
    /**
     * Holds the last non-null title passed to loadCalendarInfo, which is reapplied when the view
     * is recreated.
     */
    private var storedTitle: String? = null
    /**
     * Read only in onCreateView, so markHintVisible must run before the view is created to take
     * effect.
     */
    private var hintVisible = false

    /* view 缓存，在 onDestroyView 时清空 */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        val redirector = PatchRedirectCenter.getRedirector(23681, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun markHintVisible() {
        val redirector = PatchRedirectCenter.getRedirector(23681, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }

        hintVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(23681, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, savedInstanceState)
            return
        }

        super.onCreate(savedInstanceState)
        // The style is set here, before the DialogFragment builds its dialog, so that the
        // frameless theme applies to it.
        setStyle(STYLE_NO_FRAME, StyleRes2.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val redirector = PatchRedirectCenter.getRedirector(23681, 4.toShort())
        // When a redirector supplies the whole view, none of the setup below runs.
        if (redirector != null) return redirector.redirect(4.toShort(), this, inflater, container, savedInstanceState) as View?

        rootView = rootView ?: inflater.inflate(
        ProgramCalendarDrawableIds.DIALOG_ITEM_LAYOUT,
        container,
        false)
        // The root view above is reused while still held, and it is inflated only on first use or
        // after onDismiss has cleared it; window setup runs on every creation.
        setupDialogWindow()
        rootView?.apply {
            titleView = findViewById<TextView>(ResIds.titleText)
            // Restores a title that loadCalendarInfo stored while no title view existed.
            storedTitle?.let { ViewUtils.setTextValue(titleView, it) }
            confirmView = findViewById(ProgramCalendarLayoutIds.LIST_ITEM_LAYOUT)
            calendarWidget = findViewById<View>(ProgramCalendarLayoutIds.HEADER_LAYOUT) as ProgramCalendarListener?
            hintView = findViewById(ResIds.calendarHintText)
            // Applies whatever markHintVisible set beforehand; the false default hides the hint.
            hintView?.visibility = if (hintVisible) View.VISIBLE else View.GONE

            // Tapping the root dismisses the dialog, and the EventCollector calls before and after
            // it let the click be reported around the dismissal.
            this.setOnClickListener {
                val clickRedirector = PatchRedirectCenter.getRedirector(23681, 11.toShort())
                if (clickRedirector != null) {
                    clickRedirector.redirect(11.toShort(), this@ProgramCalendarDialog, it)
                    return@setOnClickListener
                }
                EventCollector.getInstance().onViewClickedBefore(it)
                dismiss()
                EventCollector.getInstance().onViewClicked(it)
            }
        }

        // The confirm view dismisses the dialog the same way the root tap does.
        confirmView?.setOnClickListener {
            val clickRedirector = PatchRedirectCenter.getRedirector(23681, 12.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(12.toShort(), this@ProgramCalendarDialog, it)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(it)
            dismiss()
            EventCollector.getInstance().onViewClicked(it)
        }


        reportView = rootView?.findViewById(ResIds.reportContainer)
        // Replays stored info, with or without room info, as loadCalendarInfo does.
        calendarInfo?.apply info@{
            calendarWidget?.onLoadInfo(this@info, roomInfo, true)
        }

        // The root becomes the default logical parent before the container's exposure is
        // registered.
        ElementReporter.setDefaultLogicParent(rootView)
        // Exposure is reported for the container under the key em_live_list_panel, with
        // click-report-all turned off.
        reportView.reportExposure("em_live_list_panel") {
            it.setEnableExposure(true)
            it.setClickReportAll(false)
        }

        // Called last, so the collector receives the fully set-up root view.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        val redirector = PatchRedirectCenter.getRedirector(23681, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, dialog)
            return
        }

        super.onDismiss(dialog)
        // Dropping the view forces onCreateView to inflate a new layout the next time the dialog
        // is shown; the other view fields are reassigned there.
        rootView = null
    }

    override fun dismiss() {
        val redirector = PatchRedirectCenter.getRedirector(23681, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }

        // Dismisses only while the fragment is added, so the click handlers and outside callers
        // have no effect on a detached fragment.
        if (isAdded) {
            super.dismiss()
        }
    }

    fun setupDialogWindow() {
        val redirector = PatchRedirectCenter.getRedirector(23681, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }

        // Enables cancelling the dialog by back press and by touching outside it.
        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val util = SoftInputHelper
        util.setupImmersiveWindow(dialog?.window)
        util.adjustSoftInput(dialog?.window)
    }

    override fun onDestroyView() {
        val redirector = PatchRedirectCenter.getRedirector(23681, 13.toShort())
        if (redirector != null) {
            redirector.redirect(13.toShort(), this)
            return
        }

        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        val redirector = PatchRedirectCenter.getRedirector(23681, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }

        viewCache.clear()
    }

    fun loadCalendarInfo(
        calendarInfo: LiveProgramCalendarInfo,
        roomInfo: NewsRoomInfoData?,
        title: String?
    ) {
        val redirector = PatchRedirectCenter.getRedirector(23681, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, calendarInfo, roomInfo, title)
            return
        }

        // Stored even when the widget does not exist yet, so onCreateView can replay them. This
        // path passes true as the widget's third argument, unlike the room component's false.
        this.calendarInfo = calendarInfo
        this.roomInfo = roomInfo
        calendarWidget?.onLoadInfo(calendarInfo, roomInfo, true)
        // A null title leaves the stored title and the current text untouched. Before the view
        // exists, titleView is null and only storedTitle carries the value.
        title?.let {
            storedTitle = it
            ViewUtils.setTextValue(titleView, title)
        }
    }
}
