/*
 * An activity, reached by its route path or alias, that sets a layout and has the router place the
 * detail page in that layout's container with the launching intent's extras. It reports each touch
 * event and configuration change to the event collector.
 */
package com.tencent.news.qa.ip.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.qa.ip.QaIpLayouts
import com.tencent.news.qnrouter.QNRouter
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/hot/qa/ip/detail"], alias = ["90090"], candidateType = 1)
class QaIpDetailActivity : BaseBizActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first so that the container the router targets exists.
        setContentView(QaIpLayouts.activity_qa_ip_detail)
        // Hosts the routed detail page in the activity's container
        QNRouter.build(this, "/hot/qa/ip/detail")
            .intoContainer(ResIds.container, "qa_container")
            .withBundle(intent.extras)
            .withBoolean("page_sliding_delay_bind", false)
            .goForFragmentReturn(true)
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The collector is called once before normal dispatch, with false as the result and true
        // as the last flag, then again with the real result, so it sees both sides of each event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
