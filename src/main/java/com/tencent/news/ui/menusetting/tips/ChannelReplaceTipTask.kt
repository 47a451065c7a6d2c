/*
 * Shows the channel replacement tip fragment with the bundle it is given, reporting location 4,
 * with priority and type both 1100. It closes itself after a fixed eight seconds.
 */
package com.tencent.news.ui.menusetting.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.integral.task.BaseTaskTip

class ChannelReplaceTipTask : BaseTaskTip() {

    override fun getLocation(): Int {
        return 4
    }

    override fun getTimestamp(): Long = 0L

    override fun getPriority(): Int {
        return 1100
    }

    override fun getType(): Int {
        return 1100
    }

    fun getDuration(): Long {
        return 8_000
    }

    override fun show(activity: Activity, bundle: Bundle): Boolean {
        ChannelReplaceTipFragment().also { fragment ->
            fragment.arguments = bundle
            // The fragment is stored on the task before show4, which receives the task itself.
            this.fragment = fragment
            fragment.show4(activity, this)
            // 展示时长到达后自动关闭
            TaskBridge.getDispatcher().postDelayed({
                dismiss()
            }, getDuration())
        }
        return true
    }
}
