/*
 * Implements the tab loader by waiting on RxBus events. Each wait method logs the current state,
 * then calls waitForDependencies with one data event class plus AllBuiltinFeatureInstalledEvent.
 * waitForDependencies takes the first event of each class, sticky ones included, and calls onDone
 * on the main thread once all of them have arrived. If 6 seconds pass first, the error is logged
 * and onDone still runs when reportError is true. Readiness is read from the inherited
 * isChannelReady and from the FeatureSwitch service.
 */
package com.tencent.news.ui

import com.tencent.news.channel.event.ChannelEvent
import com.tencent.news.channel.event.ChannelStateEvent
import com.tencent.news.dynamicfeature.event.AllBuiltinFeatureInstalledEvent
import com.tencent.news.dynamicfeature.interfaces.FeatureSwitch
import com.tencent.news.extension.isNotFalse
import com.tencent.news.log.LogFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.event.SubmenuEvent
import com.tencent.news.submenu.navigation.TabConfigHolder
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

internal class TabDataWaiter : TabEventSubscriber() {

    override fun waitForLoadAll(onLoadDone: OnLoadDone) {
        ChannelDataHelper.logEvent("Tab/Main", "Wait视频tab 数据加载完毕：%b, 内置插件加载完毕：%b，等待...", isChannelReady(), isBuiltinPluginLoaded())
        // Needs both the channel event and plugin install; either one missing for 6 seconds ends
        // in the error path. This is the only wait, so onDone runs once.
        waitForDependencies(onLoadDone, true, ChannelEvent::class.java, AllBuiltinFeatureInstalledEvent::class.java)
    }

    override fun isTabLoaded(): Boolean = isBuiltinPluginLoaded()

    override fun isTabReady(): Boolean = isChannelReady() && isBuiltinPluginLoaded()

    /**
     * reportError is false here, so a timeout skips onDone. The returned Subscription lets the
     * caller unsubscribe.
     */
    override fun waitUntilTabUpdated(onLoadDone: OnLoadDone): Subscription {
        ChannelDataHelper.logEvent("Tab/Main", "waitUntilUpdateTab", isChannelReady(), isBuiltinPluginLoaded())
        return waitForDependencies(onLoadDone, false, TabConfigHolder::class.java, AllBuiltinFeatureInstalledEvent::class.java)
    }

    override fun waitForRssLoad(onLoadDone: OnLoadDone) {
        ChannelDataHelper.logEvent("Tab/Main", "Rss tab 数据加载完毕：%b, 内置插件加载完毕：%b，等待...", isChannelReady(), isBuiltinPluginLoaded())
        waitForDependencies(onLoadDone, true, ChannelStateEvent::class.java, AllBuiltinFeatureInstalledEvent::class.java)
    }

    override fun waitForNavLoad(onLoadDone: OnLoadDone) {
        ChannelDataHelper.logEvent("Tab/Main", "Wait导航tab 数据加载完毕：%b, 内置插件加载完毕：%b，等待...", isChannelReady(), isBuiltinPluginLoaded())
        waitForDependencies(onLoadDone, true, SubmenuEvent::class.java, AllBuiltinFeatureInstalledEvent::class.java)
    }

    /**
     * The service is looked up on every call, so the answer follows the current FeatureSwitch
     * state.
     */
    fun isBuiltinPluginLoaded(): Boolean {
        val switch = Services.get(FeatureSwitch::class.java)
        return switch?.isFeatureEnabled().isNotFalse()
    }

    // 每个事件各取第一次，全部到达后在主线程回调；6秒超时则走失败回调
    fun waitForDependencies(onLoadDone: OnLoadDone, reportError: Boolean, vararg deps: Class<*>): Subscription {
        val eventDeps = deps.map { clz ->
            RxBus.getDefault().toObservableWithSticky(clz).take(1)
        }
        // zip emits one array only after every source has emitted, and takeLast(1) forwards that
        // value once the zip completes. The timeout counts from subscription until that emission.
        // For example, if the channel event arrives at 2 s and the plugin event at 7 s, the
        // timeout fires at 6 s and the error callback runs.
        return Observable.zip(eventDeps) { it }
            .takeLast(1)
            .timeout(6, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTabDataLoaded(onLoadDone, it) }, { onTabDataError(reportError, onLoadDone, it) })
    }

    /**
     * The zipped events are not read; only their arrival matters.
     */
    private fun onTabDataLoaded(onLoadDone: OnLoadDone, ignored: Array<Any>) {
        ChannelDataHelper.logEvent("Tab/Main", "Result 导航tab 数据加载完毕：%b, 内置插件加载完毕：%b", isChannelReady(), isBuiltinPluginLoaded())
        onLoadDone.onDone()
    }

    private fun onTabDataError(reportError: Boolean, onLoadDone: OnLoadDone, e: Throwable) {
        ChannelDataHelper.logEvent("Tab/Main", "Result 导航tab 数据加载失败：%b, 内置插件加载完毕：%b", isChannelReady(), isBuiltinPluginLoaded())
        LogFacade.errorWithThrowable("Tab/Main", "Tab加载失败", e)
        if (reportError) {
            onLoadDone.onDone()
        }
    }
}
