/*
 * Declares jump helpers keyed by channelId: building the launch Bundle for an item (isPlay and
 * position default to false and 0), reading a tab index, and setting or clearing a stored jump
 * target.
 */
package com.tencent.news.news.list.api

import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface JumpApi {
    /**
     * 创建跳转 bundle
     */
    fun createJumpBundle(item: Item, channelId: String, isPlay: Boolean = false, scheme: String? = "示例应用", position: Int= 0): Bundle?

    /**
     * 获取跳转的 tabIndex
     */
    fun getTabIndex(channelId: String): Int

    /**
     * 清除本地保存的跳转目标
     */
    fun clearJumpTarget(channelId: String)

    /**
     * 保存本地跳转目标
     */
    fun setJumpTarget(channelId: String)
}
