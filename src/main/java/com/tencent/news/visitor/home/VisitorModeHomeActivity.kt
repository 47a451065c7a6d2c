/*
 * Visitor-mode home landing page. On create it routes to its own path with the launch extras and
 * reports the page entry. It then runs VisitorModeJump on the intent in a coroutine and uses the
 * returned Boolean to choose between attaching privacy state and showing the privacy dialog and
 * page. Any RefreshEvent finishes the activity until it is destroyed. New intents rerun only the
 * jump. Touch and configuration events are forwarded to EventCollector, and slide interceptors are
 * registered against this activity.
 */
package com.tencent.news.visitor.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.lifecycleScope
import com.tencent.news.event.RefreshEvent
import com.tencent.news.extension.isTrue
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyPageArgs
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.submenu.SubmenuMarker
import com.tencent.news.ui.BaseActivity
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry
import com.tencent.news.ui.slidingout.SlidingControl
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.ActivityEvent
import kotlinx.coroutines.launch

@LandingPage(path = ["/visitor_mode/home"])
class VisitorModeHomeActivity : BaseActivity(), SubmenuMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Puts the home fragment of this same route into this page, with the launch extras.
        RouterFacade.requestFromString(this, "/visitor_mode/home")
            .withPath("/visitor_mode/home")
            .withExtras(intent.extras)
            .withNewTask(true)
            .start()
        // Read once and reused for the tips bundle and the page-in report. It is null when the
        // extras or the key are missing.
        val callFrom = intent.extras?.getString("key_call_from")
        lifecycleScope.launch {
            // showTipsAtHome waits inside the coroutine for jumpFromIntent's result, while
            // onCreate goes on to the report and the subscription.
            val privacyShownv = VisitorModeJump(this@VisitorModeHomeActivity, intent)
                .jumpFromIntent()
            showTipsAtHome(callFrom, privacyShownv)
        }
        Services.get(PrivacyService::class.java)?.reportPrivacyAction(
            ActionType.BASIC_MODE_PGIN,
            PageType.PG_CHANNEL,
            callFrom
        )
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // event reaches it afterwards.
        RxBus.getDefault()
            .toObservable(RefreshEvent::class.java)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { event -> finishOnEvent(this, event) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the jump is repeated for a new intent; the route, report and tips are not. The
        // intent here is the new one passed in, which may be null.
        lifecycleScope.launch {
            VisitorModeJump(this@VisitorModeHomeActivity, intent).jumpFromIntent()
        }
    }

    private fun showTipsAtHome(callFrom: String?, privacyShownv: Boolean) {
        val pageArgs = PrivacyPageArgs.createPageBundle(PageType.PG_CHANNEL)
            .apply { putString("key_call_from", callFrom) }

        // Missing extras or a missing key both give false.
        val showPrivacyDialog = intent.extras?.getBoolean("key_show_privacy_dialog")?.isTrue() ?: false

        // For example, key true with a jump result of false takes the dialog branch. Every other
        // combination only attaches privacy state.
        if (!showPrivacyDialog || privacyShownv) {
            val service = Services.get(PrivacyService::class.java)
            service?.attachPrivacyState(this, pageArgs)
        } else {
            // Only the dialog branch tags the bundle with its trigger source, and it does so
            // before the page is started with it.
            pageArgs.putString("key_trigger_from", "trigger_from_home")
            val service = Services.get(PrivacyService::class.java)
            service?.showPrivacyDialog(this)
            service?.startPrivacyPage(this, pageArgs)
        }
    }

    /**
     * Every RefreshEvent finishes the activity, whatever its fields.
     */
    private fun finishOnEvent(activity: VisitorModeHomeActivity, event: RefreshEvent) {
        activity.finish()
    }

    override fun addSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor)
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called before dispatch with false and after it with the real result,
        // each time flagged differently by the last argument.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no instance state is saved.
    }

    override fun removeSlideCaller(interceptor: SlidingControl.SlideInterceptor?) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor)
    }
}
