/*
 * An activity reached through the "/empty" route that shows nothing and closes itself as soon as
 * it is created. When it finishes, it first opens the "/home" route if ActivityMonitor reports it
 * as the top activity. Touch and configuration callbacks are reported to EventCollector around the
 * superclass calls. Every override, and the initializer, first asks PatchRedirectCenter for a
 * redirector and, if one exists, hands the call to it and skips its own body.
 */
package com.tencent.news.redirect

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/empty"])
class EmptyActivity : Activity() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(19684, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(outState: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(19684, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, outState)
            return
        }
        super.onCreate(outState)
        // Calling finish here runs the override below, so the home route may be started before
        // this activity closes.
        finish()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(19684, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, ev) as Boolean
        }
        // The event is reported twice: before dispatch with a false result and the last flag true,
        // then after dispatch with the real result and the flag false.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val superDispatchResult = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, superDispatchResult, false)
        return superDispatchResult
    }

    override fun onConfigurationChanged(config: Configuration) {
        val redirector = PatchRedirectCenter.getRedirector(19684, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, config)
            return
        }

        super.onConfigurationChanged(config)
        EventCollector.getInstance().onActivityConfigurationChanged(this, config)
    }

    override fun finish() {
        val redirector = PatchRedirectCenter.getRedirector(19684, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }
        // Home is opened only when nothing else is above this activity. Otherwise super.finish
        // alone reveals the activity underneath.
        if (ActivityMonitor.isTopActivity(this)) {
            RouterFacade.requestFromString(this, "/home").start()
        }
        super.finish()
    }
}
