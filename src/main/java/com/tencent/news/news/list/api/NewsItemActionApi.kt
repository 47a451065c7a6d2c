/*
 * Declares article actions a list can trigger: opening, sharing, click reporting, exposure and
 * state updates. A builder path also exists: createActionBuilder returns an ItemActionBuilder,
 * which is finished with execute().
 */
package com.tencent.news.news.list.api

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import java.util.HashMap

/**
 * 文章相关事件
 */
@Api
interface NewsItemActionApi {

    fun createActionBuilder(context: Context, item: Item, channelId: String, position: Int, source: String): ItemActionBuilder

    fun openItem(context: Context?, item: Item ?, channel: String ?, position: Int, ext: String ?)

    fun reportItemClick(item: Item ?, channel: String?, cache: HashMap<String, String> ?)

    fun onItemExposed(item: Item ?)

    fun clearItemCache()

    fun shareItem(context: Context ?, item: Item ?, channel: String ?, cache: HashMap<String, String> ?)

    /**
     * Marked deprecated with an empty message, so callers get a warning but no replacement hint.
     */
    @Deprecated("")
    fun getItemPosition(item: Item ?, channelId: String ?): Int

    /**
     * 上报文章属性变更
     */
    fun updateItemState(item: Item ?, channelId: String ?)
}
