/*
 * A tip that shows ExitVisitModeTipFragment, with the caller's bundle as the fragment's arguments,
 * unless the shared shown-flag is already set. Dismissing sets that flag, so every later show call
 * returns false.
 */
package com.tencent.news.visitor.tips

import android.app.Activity
import android.os.Bundle
import com.tencent.news.ui.integral.task.BaseTaskTip

class ExitVisitModeTip : BaseTaskTip() {

    override fun dismiss() {
        setExitDialogShown(true)
        super.dismiss()
    }

    override fun show(
        activity: Activity,
        bundle: Bundle
    ): Boolean {
        val checkShow = !getExitDialogShown()
        if (checkShow) {
            val tip = ExitVisitModeTipFragment()
            tip.arguments = bundle
            this.fragment = tip
            tip.show4(activity, this)
        }
        // The return value tells the caller whether a fragment was shown.
        return checkShow
    }

    override fun getLocation(): Int = 4
    override fun getPriority(): Int = 100
    override fun getType(): Int = 100
    override fun getTimestamp(): Long = 0L
}
