/*
 * Tip of type 1102 that, given an activity, opens a ChangeLocalChannelTipFragment with the bundle
 * as its arguments, keeps it in fragment and reports true.
 */
package com.tencent.news.ui.menusetting.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.ui.integral.task.BaseTaskTip

class ChangeLocalChannelTip : BaseTaskTip() {
    override fun getType() = 1102
    override fun getPriority() = 1102
    override fun getLocation(): Int = 4
    override fun getTimestamp(): Long = 0

    override fun show(activity: Activity?, data: Bundle?): Boolean {
        // A null activity shows nothing and returns false.
        activity ?: return false
        ChangeLocalChannelTipFragment().also {
            // arguments 携带频道信息
            it.arguments = data
        }.also {
            fragment = it
        }.show4(activity, this)
        return true
    }
}
