/*
 * The entry point for registering a delete request. clean first clears any existing record and
 * queued tasks for the path, then builds a DeleteRequest and registers it with CleanDataManager.
 * Finally it queues the request with CleanServiceManager under each given clean time.
 */
package com.tencent.news.clean.export

import com.tencent.news.clean.manager.CleanDataManager
import com.tencent.news.clean.manager.CleanServiceManager
import com.tencent.news.clean.model.DeleteCallback
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.clean.strategy.BaseDeleteStrategy

import kotlin.jvm.JvmStatic

object CleanFacade {
    @JvmStatic
    fun clean(dir: String, strategy: BaseDeleteStrategy?, cb: DeleteCallback?, vararg timeArray: CleanTime) {
        // A null strategy returns before prepareTarget runs, so existing registrations for the
        // path stay in place.
        if (strategy == null) return
        prepareTarget(dir)
        val rq = createRecord(dir, strategy, cb)
        CleanDataManager.register(rq)
        // An empty timeArray leaves the request registered but queued under no clean time.
        for (time in timeArray) {
            dispatch(time, rq)
        }
    }

    private fun dispatch(time: CleanTime, rq: DeleteRequest) {
        CleanServiceManager.addPathIfDeletable(time, rq)
    }

    private fun createRecord(dir: String, s: BaseDeleteStrategy, cb: DeleteCallback?): DeleteRequest {
        return DeleteRequest(dir, s, cb)
    }

    fun prepareTarget(delFile: String) {
        // 移除该路径已注册的清理记录和任务
        CleanDataManager.unregister(delFile)
        CleanServiceManager.removePathFromAll(delFile)
    }
}
