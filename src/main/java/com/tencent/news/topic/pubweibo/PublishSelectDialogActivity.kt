/*
 * Shows the publish selection panel as its own activity at the route /topic/pub/select. On
 * creation, it turns off sliding, inflates the dialog layout, pads the root for immersive mode and
 * reports the page view. Opening and closing use custom transition resources. Touch and
 * configuration events are also forwarded to EventCollector.
 */
package com.tencent.news.topic.pubweibo

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent

import com.tencent.news.activitymonitor.ScreenMarker
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.DrawableRes2
import com.tencent.news.ui.NavActivity
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 发布选择面板
 */
@LandingPage(path = ["/topic/pub/select"])
class PublishSelectDialogActivity : NavActivity(), ScreenMarker {

    override fun onCreate(savedInstanceState: Bundle?) {

        // This is called before super.onCreate, so the setting is made before the base class runs
        // its creation.
        disableSlidingLayout(true)
        super.onCreate(savedInstanceState)
        setContentView(WeiboLayoutIds.fei_select_dialog)
        ImmersiveHelper.applyPaddingOnce(findViewById(WeiboViewIds.root_layout), this, 1)

        // This runs after setContentView, so the report is sent once the layout exists.
        setPageInfo()
    }

    override fun setCreatePendingTransition() {
        // On opening, enter_anim is used for the incoming page and ICON_05 for the outgoing page.
        // On closing, ICON_05 is used for both.
        overridePendingTransition(DrawableRes2.enter_anim, com.tencent.news.ui.component.DrawableIds.ICON_05)
    }

    override fun setFinishPendingTransition() {
        val resId = com.tencent.news.ui.component.DrawableIds.ICON_05
        overridePendingTransition(resId, resId)
    }

    override fun setPageInfo() {
        super.setPageInfo()

        // This sends one report right away for page pg_pub_panel, with the operation channel id
        // and is_landing_page set to 0.
        PageReport.PageReportBuilder()
            .setPage(this, "pg_pub_panel")
            .addParam("chl_id", operationChannelId)
            .addParam("is_landing_page", 0)
            .reportNow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called once before dispatch and once after. The second call receives
        // the handled result r, and the last flag is true before and false after.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val r = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, r, false)
        return r
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
