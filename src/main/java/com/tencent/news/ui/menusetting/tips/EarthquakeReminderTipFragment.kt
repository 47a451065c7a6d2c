/*
 * Shows a bottom-bar earthquake tip whose text and link come from a model stored in the fragment's
 * arguments. onCreateView inflates the layout, anchors the tip to the confirm button and starts
 * the show animation. It then fills the text, schedules auto-dismissal and registers exposure
 * reports. onViewCreated wires the buttons: confirm opens the model's scheme and dismisses, close
 * only dismisses. Stopping the fragment also dismisses it.
 */
package com.tencent.news.ui.menusetting.tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.ui.SubMenuLayoutIds
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.weather.model.EarthquakeModel

class EarthquakeReminderTipFragment : BaseBottomBarTipFragment() {
    private var contentView: View? = null
    private var confirmView: View? = null
    private var titleView: TextView? = null
    private var closeView: TextView? = null
    private var subTitleView: TextView? = null
    /**
     * Starts as an empty string and is replaced only when a model is found, so without a model,
     * confirm routes with the empty string.
     */
    private var scheme: String? = ""

    override fun getFragmentTag(): String = "EarthquakeReminderTipFragment"

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = LayoutInflater.from(context).inflate(SubMenuLayoutIds.ID_LAYOUT_EARTHQUAKE_REMINDER_TIP, parent, false)
        titleView = contentView?.findViewById(ResIds.title)
        subTitleView = contentView?.findViewById(ResIds.subTitle)
        closeView = contentView?.findViewById(ResIds.closeButton)
        confirmView = contentView?.findViewById<View>(ResIds.confirmButton)
        attachTipView(confirmView, DimenUtils.getDimensionPixelSize(ResourceIds.tipAttachDimen))

        startShowAnimation(null, true)

        // Must run after the findViewById calls, because it writes through the nullable view
        // fields.
        updateViews()
        ViewUtils.setBottomMargin(contentView, ViewExtKt.getDimenInt(ResourceIds.tipBottomMargin))

        setDtReport(contentView)
        return contentView
    }

    override fun onStop() {
        super.onStop()
        // Any stop, such as the host going to the background, ends the tip instead of leaving it
        // for a later resume.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmView?.setOnClickListener {
            RouterFacade.requestFromUrlChannel(context, scheme, "news_news_top").open()
            dismiss()
        }
        closeView?.setOnClickListener {
            dismiss()
        }
    }

    fun updateViews() {
        // With no model, no text is set and no delayed dismissal is scheduled, so the tip stays
        // until a button is tapped or the fragment stops.
        val model = getEarthquakeModel() ?: return
        titleView?.text = model.title
        subTitleView?.text = model.subTitle
        scheme = model.scheme
        dismissDelayed(getReminderDuration().toLong())
    }

    fun getEarthquakeModel(): EarthquakeModel? {
        // The safe cast yields null both when the argument is missing and when it holds another
        // type.
        val model = (arguments?.getSerializable("earthquake_data") as? EarthquakeModel) ?: return null
        return model
    }

    fun getReminderDuration(): Int {
        // Falls back to 10 * 1000 = 10000 when no remote value is set; updateViews widens it to
        // Long for dismissDelayed.
        return RDConfig.getInt("EarthquakeReminderTipDuration", 10 * 1000)
    }

    fun setDtReport(view : View?) {
        // Runs before the three exposure registrations, each of which tags its element with the
        // same bar_name value.
        ElementReporter.setDefaultLogicParent(view)
        view.reportExposureOnce("em_remind_bar", true) {
            it.setParam("bar_name", "earthquake_warning")
        }
        closeView.reportExposureFull("em_close", true, false) {
            it.setParam("bar_name", "earthquake_warning")
        }
        confirmView.reportExposureFull("em_confirm", true, false) {
            it.setParam("bar_name", "earthquake_warning")
        }
    }
}
