/*
 * A video reservation button built on VideoSubscribeButton that inflates its own layout and turns
 * off the base class tip. After each successful subscribe or unsubscribe, it reports the
 * reservation state on its parent view and may add a calendar entry. setSpId also registers
 * exposure reporting that carries the reservation state.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.news.list.R
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

/**
 * 功能描述:视频预约按钮
 */
open class IpVideoSubscribeButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : VideoSubscribeButton(context, attrs, defStyleAttr) {

    /**
     * 添加到日历的json [com.tencent.news.ui.listitem.view.videoextra.subscribe.CalenderSubscription]
     */
    var calendarJsonObj: JSONObject? = null

    init {
        // With the base tip off, onSuccess shows its own toast, and only while this flag stays
        // false.
        useDefaultShowTip = false
    }

    override fun getResLayoutId(): Int = R.layout.layout_video_sub_button_v

    /**
     * Reporting needs a parent View, so without one neither the report nor the calendar step runs.
     */
    override fun onSuccess() {
        super.onSuccess()
        (parent as? View)?.also { view ->
            val params = LinkedHashMap<String, Any>().apply {
                // is_reserve is 1 when subscribed and 0 otherwise, read after super.onSuccess()
                // has returned.
                put("is_reserve", if (isSubscribe()) 1 else 0)
            }
            ElementReporter.reportVirtualElement(view, "em_reserve", params)
            calendarJsonObj?.also {
                // Runs only if calendarJsonObj was set beforehand, and the toast is shown from the
                // callback passed here.
                CalenderSubscription.tryAddToCalendar(context, getSpId(), it, isSubscribe()) {
                    if (isSubscribe() && !useDefaultShowTip) {
                        // With push open, the overridable orderSuccessTips is shown; otherwise, a
                        // fixed text is shown.
                        val string = (if (isOpenPush()) orderSuccessTips else "\u9884\u7ea6\u6210\u529f")
                        ToastHelper2.getInstance().showWithDuration(string, 0)
                    }
                }
            }
        }
    }

    override fun setSpId(spId: String) {
        super.setSpId(spId)
        // 曝光上报时带上当前预约状态
        reportExposureFull("em_reserve", false, true) {
            it.setUniqueId(spId)
            it.setDynamicParams(AutoReportData {
                MapBuilder().put("is_reserve", if (isSubscribe()) 1 else 0).params
            })
        }
        PageReport.traversePage(this)
    }
}
