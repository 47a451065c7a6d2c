/*
 * Callback interface that receives an acted-on item, which may be null, and then a separate
 * completion signal.
 */
package com.tencent.news.topic.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicActionCallback {
    fun onActionItem(item: Item?)
    fun onActionDone()
}
