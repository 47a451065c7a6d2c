/*
 * Pairs an Item with optional module metadata and answers getModuleArticles straight from that
 * item's moduleArticles; the other fields are only held here, never read.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.tencent.news.list.protocol.IModuleArticles
import com.tencent.news.model.pojo.Item

class LongVideoModuleGroup constructor(
    val item: Item,
    val moduleKey: String? = null,
    val moduleName: String? = "",
    val moduleTitle: String? = null,
    val moduleTime: Long = 0L,
    val moduleTag: String? = ""
) : IModuleArticles {

    override fun getModuleArticles(): List<IModuleArticles>? {
        return item.moduleArticles
    }
}
