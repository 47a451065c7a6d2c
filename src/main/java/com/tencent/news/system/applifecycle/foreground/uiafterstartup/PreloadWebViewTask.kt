/*
 * Warms up a WebView on the thread that runs execute, unless startup settings turn preloading off.
 * An atomic flag lets only the first call schedule work. That work runs from an idle handler,
 * where it pre-creates a WebView and applies the font scale. If it fails with a message saying no
 * WebView is installed, it sets an app flag and publishes a FlexTask event on the bus.
 */
package com.tencent.news.system.applifecycle.foreground.uiafterstartup

import android.os.Looper
import com.tencent.news.boot.BootTask
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.StartupUtils
import com.tencent.news.textsize.TextSizeUtils
import com.tencent.news.user.growth.flex.task.FlexTask
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.performance.StartupTimeTracker
import com.tencent.news.webview.NewsWebViewFactory
import java.util.concurrent.atomic.AtomicBoolean

object PreloadWebViewTask : BootTask("PreloadWebViewTask") {
    /**
     * Never reset, so once one call has scheduled the preload, every later execute does nothing.
     */
    private var preloadStarted = AtomicBoolean(false)

    private fun preInitWebView(): Boolean {
        try {
            // warm up WebView and load local js/html/css
            StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "preInitWebViewAndPreLoadRes start")
            LogFacade.warnMessage("PreloadWebViewTask", "preInitWebViewAndPreLoadRes")
            NewsWebViewFactory.preCreate()
            TextSizeUtils.applyFontScaleToAll()
        } catch (e: Throwable) {
            LogFacade.errorWithThrowable("PreloadWebViewTask", "exception occurred while preload webview", e)
            // 无 webview 时记录标记并发送事件
            if (e.message?.contains("no webview installed", ignoreCase = true).isTrue()) {
                AppUtil.setFlag(true)
                RxBus.getDefault().publish(FlexTask())
            }
        }
        // False is returned after both success and failure, so nothing retries after an exception.
        return false
    }

    override fun execute() {
        if (!StartupUtils.shouldPreloadWebView()) { // 禁用预加载 WebView
            LogFacade.warnMessage("PreloadWebViewTask", "disable preInitWebViewAndPreLoadRes")
            return
        }
        if (preloadStarted.compareAndSet(false, true)) {
            schedulePreload()
        }
    }

    /**
     * Because it is public, a direct call skips both the switch and the once-only flag. It needs a
     * Looper on the calling thread, since myQueue reads the current thread's queue.
     */
    fun schedulePreload() {
        /**
         * 主线程空闲时执行一次预加载；返回 false 后该 IdleHandler 被移除
         */
        Looper.myQueue().addIdleHandler {
            preInitWebView()
        }
    }
}
