/*
 * Hosts the qa channel page. On creation the activity inflates its layout, then routes the same
 * path it is registered under into a fragment placed in the container view, passing its intent
 * extras along. Touch events and configuration changes are also reported to EventCollector around
 * the normal handling.
 */
package com.tencent.news.qa.channel.view.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.qa.channel.ChannelResIdsC
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 热问频道详情页，承载热问频道的 Fragment 容器。
 */
@LandingPage(
    path = ["/hot/qa/channel/detail"],
    alias = ["90088", "90089"],
    candidateType = 1
)
class QaChannelDetailActivity : BaseBizActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ChannelResIdsC.resId1)
        // This request has to come after setContentView, because the fragment is attached into
        // ResIds.containerViewId, which must already exist in the inflated layout.
        RouterFacade.requestFromString(
            this,
            "/hot/qa/channel/detail"
        )
            .setContainer(ResIds.containerViewId, "qa_container")
            .setExtras(intent.extras)
            .putBoolean("page_sliding_delay_bind", false)
            .goForFragmentReturn(true)
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The collector is called twice for each event: once before dispatch with a false result
        // and a true flag, then again with the real result and a false flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
