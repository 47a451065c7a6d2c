/*
 * Carries the nullable radio items and timestamp that RadioListRet exposes for list refresh.
 */
package com.tencent.news.audio.module

import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class RadioListWrapper(
    val timestamp: Long?,
    val radio_list: List<Item>?,
) : Serializable {

    companion object {
        private const val serialVersionUID = -95L
    }
}
