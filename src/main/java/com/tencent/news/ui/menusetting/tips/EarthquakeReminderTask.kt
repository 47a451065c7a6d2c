/*
 * Shows the earthquake warning fragment for tip type 1104 at location 4, but only after checking
 * that the bundle holds valid EarthquakeModel data under "earthquake_data".
 */
package com.tencent.news.ui.menusetting.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.ui.integral.task.BaseTaskTip
import com.tencent.news.weather.model.EarthquakeModel

/**
 * 地震预警提示
 * 没有自动消失时间
 */
class EarthquakeReminderTask : BaseTaskTip() {
    override fun show(activity: Activity?, bundle: Bundle?): Boolean {
        // A null activity returns false before any fragment is created.
        activity ?: return false
        EarthquakeReminderTipFragment()
            .also { fragment ->
                fragment.arguments = bundle
                this.fragment = fragment
            }
            .also {
                val data = bundle?.getSerializable("earthquake_data") as? EarthquakeModel
                // isTrue treats null as false. A missing bundle, a missing or mistyped entry, or
                // data failing isDataValid each log an error and return false before show4.
                if (!data?.isDataValid().isTrue) {
                    LogFacade.error("EarthquakeReminderTipFragment", "地震预警数据错误 data:$data")
                    return false
                }
            }
            .also { fragment ->
                fragment.show4(activity, this)
            }

        return true
    }

    override fun getLocation(): Int {
        return 4
    }

    override fun getTimestamp(): Long = 0L

    override fun getPriority(): Int {
        return 1104
    }

    override fun getType(): Int {
        return 1104
    }

    fun getDuration(): Long {
        // Returns 0 and is not read by show, so no delayed dismiss is posted as
        // ChannelReplaceTipTask does.
        return 0
    }
}
