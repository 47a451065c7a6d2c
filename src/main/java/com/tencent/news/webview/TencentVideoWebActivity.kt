/*
 * Web page for video authorization, reached through alias 230 or its route path, that always
 * reports itself as a Tencent Video domain. onCreate registers a login subscriber with
 * LoginHelper, and onDestroy destroys it and drops the reference. On login success the subscriber
 * marks the result RESULT_OK and, in auto-login mode, refreshes the page. onWebLoadComplete may
 * start a delayed login. Touch dispatch and configuration changes are also reported to
 * EventCollector.
 */
package com.tencent.news.webview

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.utils.AppUtil
import com.tencent.news.video.auth.AuthSDKImpl
import com.tencent.news.video.auth.VideoAuthChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscriber

@LandingPage(alias = ["230"], aliasWrapper = [TencentVideoWebAliasWrapper::class], path = ["/newsdetail/web/video/auth"])
open class TencentVideoWebActivity : CustomWebBrowserForItemActivity() {

    /**
     * Set in onCreate, then destroyed and cleared in onDestroy.
     */
    private var mVideoAdSubscriber: VideoAdSubscriber? = null

    override fun disableReplace(): Boolean {
        return super.disableReplace()
    }

    override fun isTencentVideoDomain(): Boolean {
        return true
    }

    /**
     * Read from the launching intent on each access; false when the extra is absent.
     */
    private val isAutoLoginMode get() = intent.getBooleanExtra("auto_login", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subscriber = VideoAdSubscriber(this)
        mVideoAdSubscriber = subscriber
        // The subscriber is an AbsLoginSubscriber, so it is cast to the Subscriber<LoginEvent>
        // type that subscribeLoginEvent accepts.
        @Suppress("UNCHECKED_CAST")
        LoginHelper.subscribeLoginEvent(subscriber as Subscriber<LoginEvent>)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the subscriber nulls its activity reference, so a login event that arrives
        // later no longer reaches this finished activity.
        mVideoAdSubscriber?.destroy()
        mVideoAdSubscriber = null
    }

    override fun onWebLoadComplete() {
        // Login starts only in auto-login mode while auth is not enabled, 1000 ms after the page
        // finishes loading, on the main thread.
        if (isAutoLoginMode && !VideoAuthChecker.isAuthEnabled()) {
            AppUtil.postToMainThreadDelayed({
                AuthSDKImpl.getInstance().actionLogin("")
            }, 1000)
        }
    }

    /**
     * The activity is a nullable var so destroy can release it.
     */
    class VideoAdSubscriber(var activity: TencentVideoWebActivity?) : AbsLoginSubscriber() {
        override fun onLoginSuccess(type: String?) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                if (it.isAutoLoginMode) {
                    it.refresh()
                }
            }
        }

        override fun destroy() {
            super.destroy()
            activity = null
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called before dispatch with false and a true flag, then after dispatch
        // with the real result and a false flag.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
