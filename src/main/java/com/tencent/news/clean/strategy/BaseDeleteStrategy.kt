/*
 * Turns a delete mode and a recursion flag into a concrete file deleter. execute first asks the
 * clean service, if one is registered, to prepare. It then deletes synchronously when forced, and
 * otherwise uses the deleter picked by deleteMode.
 */
package com.tencent.news.clean.strategy

import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.clean.strategy.delete.AsyncFileDeleter
import com.tencent.news.clean.strategy.delete.FileDeleter
import com.tencent.news.clean.strategy.delete.SyncFileDeleter
import com.tencent.news.qnrouter.service.Services

/**
 * 文件删除策略
 * 1. 用户指定同步、异步、是否递归删除多个维度的值后，由子类实现delete接口完成具体删除策略的处理
 */
abstract class BaseDeleteStrategy(
    /**
     * 删除模式
     *
     * @return 指定删除模式
     */
    val deleteMode: Delete,
    /**
     * 是否支持递归删除
     *
     * @return true：支持递归删除；false：浏览删除
     */
    val recursive: Boolean
) : DeleteStrategy {

    /**
     * 是否强制同步删除
     *
     * @return true：强制同步删除
     */
    var forceSync = false
        /**
         * Only markForceSync can change this, and only from false to true. Once it is set, execute
         * ignores deleteMode.
         */
        private set

    /** 强制同步删除，不支持外部设置为false */
    fun markForceSync() {
        forceSync = true
    }

    /**
     * ASYNC ignores recursive; only the SYNC deleter receives it.
     */
    fun createDeleter(): FileDeleter {
        return when (deleteMode) {
            Delete.ASYNC -> AsyncFileDeleter()
            Delete.SYNC -> SyncFileDeleter(recursive)
        }
    }

    /** 执行删除 */
    fun execute(path: String, callback: DeleteCallback?) {
        Services.get(CleanService::class.java)?.prepare()
        // 强制同步删除
        if (forceSync) {
            SyncFileDeleter(recursive).delete(path, callback)
        } else {
            createDeleter().delete(path, callback)
        }
    }
}
