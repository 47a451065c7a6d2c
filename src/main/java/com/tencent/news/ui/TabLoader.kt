package com.tencent.news.ui

import rx.Subscription

internal interface TabLoader {
    // 等待视频Tab的数据加载完毕
    fun waitForLoadAll(onLoadDone: OnLoadDone)

    // Tab是否加载好了
    fun isTabLoaded(): Boolean

    // Tab的数据是否加载好了
    fun isTabReady(): Boolean

    // 等待Tab更新完毕
    fun waitUntilTabUpdated(onLoadDone: OnLoadDone): Subscription

    // 等待Rss Tab 加载完毕
    fun waitForRssLoad(onLoadDone: OnLoadDone)

    // 等待导航Tab 加载完毕
    fun waitForNavLoad(onLoadDone: OnLoadDone)
}
