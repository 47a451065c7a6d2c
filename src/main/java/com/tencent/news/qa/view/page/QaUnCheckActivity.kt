/*
 * An activity shell for the unchecked list. It sets a container layout and routes the same path to
 * load the fragment into it, while passing touch and configuration events to the event collector.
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

@LandingPage(candidateType = 1, path = ["/hot/qa/uncheck/list"], aliasWrapper = [QaRouteProvider233::class, QaRouteProvider232::class])
class QaUnCheckActivity: BaseBizActivity() {
    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(QaDimenIds.dimenSlot01)

        // The intent's extras are passed on, and the fragment goes into the id000 container under
        // the tag qa_container, with page_sliding_delay_bind set to false.
        RouterFacade.requestFromString(this, "/hot/qa/uncheck/list").setContainer(ResIds.id000, "qa_container").setExtras(intent.extras).withParam("page_sliding_delay_bind", false).goForFragmentReturn(true)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        // apply hands back the dispatch result unchanged while reporting it in the after call.
        return super.dispatchTouchEvent(ev).apply {
            EventCollector.getInstance().onActivityDispatchTouchEvent(this@QaUnCheckActivity, ev, this, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
