/*
 * Hosts the question-and-answer list. It sets the shell layout, optionally pre-inflates layouts
 * and resizes the shared recycled view pool, then routes to the /hot/qa/list fragment inside the
 * container. The pool is sized in onCreate and cleared in onDestroy. EventCollector is told about
 * each touch event before and after the normal dispatch, and about configuration changes. No
 * instance state is saved.
 */
package com.tencent.news.qa.view.page

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.infalter.preInflate
import com.tencent.news.list.framework.GlobalRecycledViewPool
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(candidateType = 1, path = ["/hot/qa/list"], aliasWrapper = [QaRouteProvider232::class, QaRouteProvider233::class])
class QaActivity : BaseBizActivity(), GlobalRecycledViewPool.PoolMarker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(QaDimenIds.dimenSlot01)
        if (isPreloadOptEnabled()) {
            // 问答相关View的预加载
            val pool = GlobalRecycledViewPool.getInstance(this)
            val mainLayoutId = CommentListStrings.commentLayout
            // Uses the comment layout id as the view type and lets the pool keep up to 20 recycled
            // views of it.
            pool.setMaxRecycledViews(mainLayoutId, 20)
            LayoutInflater.from(this).preInflate(this, QaDimenIds.dimenSlot20, 10)
            LayoutInflater.from(this).preInflate(this, mainLayoutId, 5)
            LayoutInflater.from(this).preInflate(this, QaDimenIds.dimenSlot17, 1)
            LayoutInflater.from(this).preInflate(this, QaDimenIds.dimenSlot19, 1)
        }
        // Uses the same path as the LandingPage annotation, places the fragment in the container
        // and forwards the launch intent's extras.
        RouterFacade.requestFromString(this, "/hot/qa/list")
            .setContainer(ResIds.containerRes, "qa_container")
            .withExtras(intent.extras)
            .putExtra("page_sliding_delay_bind", false)
            .goForFragmentReturn(true)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not call super, so no instance state is saved
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the pool after teardown so that recycled views from this page are not kept.
        GlobalRecycledViewPool.getInstance(this).clear()
    }

    override fun disableReplace(): Boolean {
        return ImmersiveChecker.isImmersiveAllowed(this)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The collector is called twice, first with result false before dispatch and then with the
        // real result, so it sees both sides of each event.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true)
        val result = super.dispatchTouchEvent(event)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 注入视频上报
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
