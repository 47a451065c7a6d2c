/*
 * Activity registered at /visitor_mode/setting that shows no content itself: onCreate at once
 * routes a request to the same path, passing on its intent extras, and then stays alive until any
 * RefreshEvent arrives on RxBus, when it finishes. Touch dispatch and configuration changes are
 * reported to EventCollector around the normal handling. Each method first asks
 * PatchRedirectCenter for a redirector and, if one exists, hands the call to it instead.
 */
package com.tencent.news.visitor.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.event.RefreshEvent
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.BaseActivity
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.ActivityEvent

@LandingPage(path = ["/visitor_mode/setting"])
class VisitorModeSettingActivity : BaseActivity() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(12099, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(12099, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        // intent.extras is forwarded unchanged so whatever arguments launched this activity reach
        // the routed target.
        RouterFacade.requestFromString(this, "/visitor_mode/setting").withPath("/visitor_mode/setting").withExtras(intent.extras).start()
        val activity = this
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a later
        // RefreshEvent cannot call finish on it; the event's content is never checked.
        RxBus.getDefault().toObservable(RefreshEvent::class.java)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { finishActivity(activity, it) }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12099, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, event) as Boolean
        }
        // EventCollector is called once before dispatch with result false and the last flag true,
        // and once after with the real result and the flag false, bracketing the superclass call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val ret = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val redirector = PatchRedirectCenter.getRedirector(12099, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, newConfig)
            return
        }
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    companion object {
        @JvmStatic
        fun finishActivity(activity: VisitorModeSettingActivity, event: RefreshEvent) {
            val redirector = PatchRedirectCenter.getRedirector(12099, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), activity, event)
                return
            }
            activity.finish()
        }
    }
}
