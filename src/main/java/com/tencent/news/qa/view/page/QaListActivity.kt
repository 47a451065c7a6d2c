/*
 * Hosts a fragment. The activity sets a container layout and routes "/hot/qa/pre/list", the same
 * path named in its LandingPage annotation, into the fragment container. It also reports
 * configuration changes and every touch dispatch to EventCollector.
 */
package com.tencent.news.qa.view.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/hot/qa/pre/list"], candidateType = 1, aliasWrapper = [QaRouteProvider232::class, QaRouteProvider233::class])
class QaListActivity : BaseBizActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(QaDimenIds.`dimenSlot01`)
        // The launching intent's extras are forwarded as they are. The fragment is placed under
        // the tag "qa_container", with page_sliding_delay_bind set to false.
        RouterFacade.build(this, "/hot/qa/pre/list").intoContainer(ResIds.fragmentContainer, "qa_container")
                .withBundle(intent.extras)
                .withBoolean("page_sliding_delay_bind", false)
                .goForFragmentReturn(true)
    }

    /**
     * The result follows ImmersiveChecker's answer for this activity.
     */
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The event is reported after the base class has handled the change.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // EventCollector is called twice around the normal dispatch. The first call passes false
        // because no result exists yet, and the second passes the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }
}
