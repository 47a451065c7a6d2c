/*
 * Hosts the immersive video detail landing page and hands page context, layout, lifecycle,
 * presenter setup and back handling to a VideoDetailPage. If initPageContext rejects the intent
 * extras, the activity quits; otherwise it copies the item and channel id from the page. Touch
 * dispatch and configuration changes are reported to EventCollector around the normal handling.
 */
package com.tencent.news.videodetail

import android.content.res.Configuration
import android.os.Bundle
import android.content.Intent
import android.view.MotionEvent
import com.tencent.news.kkvideo.detail.VerticalDetailSelectorFactory
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.AbsDetailActivity
import com.tencent.news.video.pip.PipModeListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(abTester = VideoDetailRouter::class, aliasWrapper = [VerticalDetailSelectorFactory::class], path = ["/video/immersive/detail"])
class VideoDetailActivity : AbsDetailActivity(), PipModeListener {

    /**
     * The page is built together with the activity, so it exists before any override uses it.
     */
    private val videoDetailPage = VideoDetailPage(this)

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        if (!videoDetailPage.initPageContext(intent?.extras)) {
            quitActivity()
        } else {
            mItem = videoDetailPage.getItem()
            mChlid = videoDetailPage.getPageId()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(videoDetailPage.getLayoutId())
        // 生命周期监听器，挂到 activity 上
        lifecycle.addObserver(videoDetailPage.asLifecycleObserver())
        // This runs after setContentView so that the content view passed in exists.
        videoDetailPage.setupPresenter(getContentView(), intent.extras)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarLightMode(false)
    }

    override fun isStatusBarLightMode(): Boolean = mIsStatusBarLightMode

    /**
     * Entering picture-in-picture closes this activity.
     */
    override fun enterPipMode() {
        quitActivity()
    }

    override fun onBackPressed() {
        // The page gets the first chance to handle back; default handling runs only when it
        // returns false.
        if (!videoDetailPage.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        // The collector is called once before dispatch with the event, and once after it with the
        // dispatch result.
        return super.dispatchTouchEvent(ev).also {
            EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, it, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
