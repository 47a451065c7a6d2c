/*
 * A long video reservation button that, after each successful toggle, passes the new state to
 * onSubscribe, then may add a calendar entry and toast a success message. It also overrides the
 * focus type and success tip text the base class reads.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.news.list.R
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONObject

/**
 * 功能描述:长视频预约按钮
 */
open class LongVideoSubscribeButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : VideoSubscribeButton(context, attrs, defStyleAttr) {

    /**
     * 添加到日历的json [com.tencent.news.ui.listitem.view.videoextra.subscribe.CalenderSubscription]
     */
    var calendarJsonObj: JSONObject? = null

    init {
        useDefaultShowTip = false
    }

    override fun getResLayoutId(): Int = R.layout.layout_video_sub_button_long

    override fun onSuccess() {
        super.onSuccess()
        // Fires before the calendar step, and nothing happens when no listener is set.
        onSubscribe?.invoke(isSubscribe())
        calendarJsonObj?.also {
            CalenderSubscription.tryAddToCalendar(context, getSpId(), it, isSubscribe()) {
                if (isSubscribe() && !useDefaultShowTip) {
                    // Here orderSuccessTips resolves to the long video text overridden below.
                    val string = if (isOpenPush()) orderSuccessTips else "预约成功"
                    ToastHelper2.getInstance().showWithDuration(string, 0)
                }
            }
        }
    }

    var onSubscribe : ((Boolean) -> Unit)? = null

    override val focusType: String
        get() = "long_video_order_post"

    override val orderSuccessTips: String
        get() = "预约成功，将在正片上线时提醒"
}
