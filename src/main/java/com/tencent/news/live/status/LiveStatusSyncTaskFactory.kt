/*
 * Implements AutoPlayRoseApi by handing each item and id to a LiveStatusSyncTask.
 */
package com.tencent.news.live.status

import com.tencent.news.live.manager.AutoPlayController
import com.tencent.news.live.manager.AutoPlayRoseApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

/**
 * 为Rose-Item创建直播状态同步任务
 */
@Service
class LiveStatusSyncTaskFactory : AutoPlayRoseApi {

    override fun createController(item: Item, id: String): AutoPlayController {
        // Builds a new task on every call, and the factory keeps no state.
        return LiveStatusSyncTask(item, id)
    }
}
