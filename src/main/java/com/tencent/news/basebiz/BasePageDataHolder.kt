/*
 * Base for page data holders: doParser reads a preload task id from the launching Intent, and
 * subclasses must implement doParse4Preload.
 */
package com.tencent.news.basebiz

import android.content.Intent
import androidx.annotation.CallSuper
import com.tencent.news.list.model.BaseChannelModel
import com.tencent.news.list.protocol.PreloadOptions
import com.tencent.news.model.pojo.Item

abstract class BasePageDataHolder : BaseChannelModel() {

    var preLoaderModel: PreloadOptions? = null
        get() = field
        set(value) {
            field = value
        }

    @CallSuper
    open fun doParser(intent: Intent) {
        // A missing extra yields -1, the same value as PRELOAD_ID_TASK_INVALID.
        taskId = intent.getIntExtra(PRELOAD_ID_TASK_KEY, -1)
    }

    abstract fun doParse4Preload(item: Item, channel: String, dataType: Int)

    var taskId = PRELOAD_ID_TASK_INVALID

    companion object {
        const val PRELOAD_ID_TASK_INVALID = -1
        const val PRELOAD_ID_TASK_KEY = "page_preload_task_id"
    }
}
