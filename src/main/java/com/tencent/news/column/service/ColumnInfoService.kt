/*
 * Stores and reads column info through VipColumnInfoManager, which holds the data. This service
 * adds a keep-existing rule, builds entries from list items and logs reads and writes. recordItem
 * builds a ColumnInfo and passes it to putColumnInfo with overwriting on.
 */
package com.tencent.news.column.service

import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumnDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.vip.VipColumnInfoManager
import com.tencent.news.vip.api.interfaces.ColumnInfoApi
import com.tencent.news.vip.data.ColumnInfo

@Service
class ColumnInfoService : ColumnInfoApi {

    /**
     * 保存栏目信息，ignoreExist 为 false 时已有的不再覆盖
     */
    override fun putColumnInfo(id: String, columnInfo: ColumnInfo, ignoreExist: Boolean) {
        // With ignoreExist false, an id the manager already holds is left untouched, so the first
        // stored entry wins.
        if (!ignoreExist && hasColumnInfo(id)) {
            return
        }
        // The lambda is handed to the manager, which decides when to run it; it only logs through
        // the companion helper.
        VipColumnInfoManager.updateColumnInfo(id, columnInfo) {
            updateColumnInfo(id, columnInfo)
        }
    }

    /**
     * 记录文章的栏目信息
     */
    override fun recordItem(item: Item) {
        // Only items tagged as column detail whose own id differs from the tag id are recorded, so
        // the column item itself is skipped; e.g. tag id c1 with item id a9 is stored under c1,
        // and missing fields become empty strings.
        if (item.getTagInfoItem().isColumnDetail() && item.id != item.getTagInfoItem()?.id) {
            val columnInfo = ColumnInfo(
                columnId = item.getTagInfoItem()?.id ?: "",
                articleId = item.id ?: "",
                sequence = ListItemUtils2.getArticleSequence(item)?.toString() ?: "",
                title = item.title?.trim { it <= ' ' } ?: "",
                hasRead = true,
                columnContentType = item.getTagInfoItem()?.columnContentType ?: ""
            )
            putColumnInfo(columnInfo.columnId, columnInfo, true)
        }
    }

    /**
     * 根据ID获取栏目信息
     */
    override fun getColumnInfo(columnId: String): ColumnInfo? {
        return VipColumnInfoManager.getColumnInfo(columnId).also {
            LogFacade.i("ColumnInfoService", "getColumnInfoById# columnInfo: $it")
        }
    }

    /**
     * 根据ID列表获取栏目信息
     */
    override fun getColumnInfos(columnIdList: List<String>): List<ColumnInfo> {
        return VipColumnInfoManager.getColumnInfos(columnIdList).also {
            LogFacade.i("ColumnInfoService", "getColumnInfoList# columnIdList: $it")
        }
    }

    /**
     * 是否已有该栏目信息
     */
    override fun hasColumnInfo(id: String) = VipColumnInfoManager.containsColumn(id)

    companion object {

        /**
         * 栏目信息写入成功后输出日志
         */
        @JvmStatic
        private fun updateColumnInfo(id: String, columnInfo: ColumnInfo) {
            LogFacade.i("ColumnInfoService", "update columnId:$id  columnInfo:$columnInfo success")
        }
    }
}
