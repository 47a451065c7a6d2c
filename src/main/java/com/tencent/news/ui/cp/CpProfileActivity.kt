/*
 * Hosts the user profile page registered for the "/user/cp/profile" route. It sets its layout,
 * then requests that same path again through the router, passing the intent extras and asking for
 * a fragment placed in the edit container. Back presses pop that fragment back stack before
 * finishing the activity. Touch and configuration events are reported to EventCollector around
 * normal dispatch.
 */
package com.tencent.news.ui.cp

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.biz.user.UserResIdsC
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.ui.BaseActivity
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 个人主页
 */
@LandingPage(candidateType = 1, path = ["/user/cp/profile"])
class CpProfileActivity : BaseActivity() {

    override fun onBackPressed() {
        // Fragments added to the back stack are closed one at a time; the activity itself closes
        // only when none remain.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sliding is turned off before super.onCreate so the base activity is set up without it.
        disableSlidingLayout(true)
        super.onCreate(savedInstanceState)
        setContentView(UserResIdsC.cpProfileLayout)
        // The container id must exist in the layout set just above, so setContentView has to run
        // first.
        RouterFacade.requestFromString(this, "/user/cp/profile")
            //设置容器
            .setContainer(ResIds.cpEditContainerId, "cp_edit_container")
            //传递参数
            .putExtras(intent.extras)
            //不延迟绑定
            .putBoolean(
                "page_sliding_delay_bind",
                false
            )
            //不允许滑动
            .putBoolean("forbid_page_sliding", true)
            .goForFragmentReturn(true)

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var dispatchTouchEvent = false
        // The collector is called twice: once before dispatch with a false result, then after with
        // the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Forwards each configuration change to the collector after the base handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration)
    }
}
