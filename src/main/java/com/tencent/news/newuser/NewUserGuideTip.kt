/*
 * Wraps the guide fragment as global tip type 1001 at location 4, with the highest priority, not
 * exclusive, and timestamp 0. show creates the fragment through NewUserGuideHelper and reports
 * success only if one was made. dismiss animates the fragment out, and dismissSafely removes it at
 * once.
 */
package com.tencent.news.newuser

import android.app.Activity
import android.os.Bundle
import com.tencent.news.ui.tips.api.GlobalTip2

class NewUserGuideTip : GlobalTip2 {

    private var activity: Activity? = null
    private var fragment: NewUserGuideFragment? = null

    override fun getLocation() = 4

    override fun getPriority() = Int.MAX_VALUE

    override fun getType() = 1001

    override fun isExclusive() = false

    override fun getTimestamp() = 0L

    override fun dismiss() {
        fragment?.dismiss()
    }

    /**
     * Throws if attach has not yet stored an activity.
     */
    override fun getActivity(): Activity = activity!!

    override fun dismissSafely() {
        fragment?.dismissImmediately()
    }

    override fun attach(activity: Activity?) {
        this.activity = activity
    }

    override fun replaceWith(old: GlobalTip2?, new: GlobalTip2?): Boolean {
        // Always dismisses this tip and returns true, whichever tips are passed in.
        dismiss()
        return true
    }

    override fun show(activity: Activity?, param: Bundle?): Boolean {
        fragment = NewUserGuideHelper.createGuideFragment(activity)
        return fragment != null
    }
}
