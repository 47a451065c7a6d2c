package com.tencent.news.model.pojo

/**
 * 持有预加载 data holder 的对象
 */
interface IDataHolderPreload {
    /**
     * 当前所持有的可能的data holder
     */
    var preloadDataHolder: Any?

    /**
     * 解析 data holder 时使用的锁
     */
    val dataHolderLock: Any

    /**
     * 重置预加载的 data holder
     */
    fun resetPreloadDataHolder()
}
