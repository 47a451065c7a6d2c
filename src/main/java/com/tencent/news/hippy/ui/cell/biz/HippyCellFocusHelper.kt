/*
 * Forwards focus write-back events to the Hippy cell engine. monitorFocusChange listens for
 * write-back code 3 and passes each event value to getFocusType. Values of a known type are
 * serialized to JSON under the type's key, with the selected flag under "sub", and then posted as
 * "focusStatusChange".
 */
package com.tencent.news.hippy.ui.cell.biz

import androidx.annotation.VisibleForTesting

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.hippy.list.subscribeWriteBack
import com.tencent.news.hippy.ui.cell.HippyCellEngine2
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.utilshelper.SubscriptionHelper

import kotlin.jvm.JvmStatic

object HippyCellFocusHelper {

    @JvmStatic
    fun monitorFocusChange() {
        SubscriptionHelper().subscribeWriteBack(code = 3) { event ->
            val type = getFocusType(event.value) ?: return@subscribeWriteBack
            val data = HippyMap().also {
                // For example, a TopicItem value is stored under the key "topicItem", mapped to
                // its Gson JSON string.
                it.pushString(type, GsonProvider.getGsonInstance().toJson(event.value))
                it.pushBoolean("sub", event.isSelected)
            }
            HippyCellEngine2.postEventArray("focusStatusChange", data)
        }
    }

    /**
     * Null or any unlisted type yields null, which makes monitorFocusChange drop the event.
     */
    @JvmStatic
    @VisibleForTesting
    fun getFocusType(obj: Any?): String? = when (obj) {
        is Item -> "item"
        is TopicItem -> "topicItem"
        is GuestInfo -> "guestInfo"
        is TagInfoItem -> "tag"
        else -> null
    }
}
