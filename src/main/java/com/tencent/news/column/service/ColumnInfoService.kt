package com.tencent.news.column.service

import com.tencent.news.log.Logger
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumnDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.ListItemHelper
import com.tencent.news.vip.ColumnInfoCache
import com.tencent.news.vip.api.interfaces.IColumnInfoService
import com.tencent.news.vip.data.ColumnInfo

@Service
class ColumnInfoService : IColumnInfoService {

    /**
     * 保存栏目信息，ignoreExist 为 false 时已有的不再覆盖
     */
    override fun putColumnInfo(id: String, columnInfo: ColumnInfo, ignoreExist: Boolean) {
        // With ignoreExist false, an id already cached is left untouched and no success log is
        // written; with true, the entry is overwritten.
        if (!ignoreExist && hasColumnInfo(id)) {
            return
        }
        // The trailing lambda only logs through updateColumnInfo; it is handed to the cache as a
        // callback and adds no other behaviour.
        ColumnInfoCache.putColumnInfo(id, columnInfo) {
            updateColumnInfo(id, columnInfo)
        }
    }

    /**
     * 记录文章的栏目信息
     */
    override fun recordItem(item: Item) {
        // Skips items that are not column details, and the column's own tag item, whose id equals
        // the column id, so only articles inside a column are recorded.
        if (isColumnDetail(item.tagInfoItem) && item.getId() != item.tagInfoItem?.id) {
            val columnInfo = ColumnInfo(
                columnId = item.tagInfoItem?.id ?: "",
                articleID = item.id ?: "",
                articleType = ListItemHelper.getArticleType(item)?.toString() ?: "",
                channelID = item.title?.trim { it <= ' ' } ?: "",
                freeAudition = true,
                subType = item.tagInfoItem?.columnContentType ?: ""
            )
            // Passes true, so the most recent article seen for a column replaces the earlier
            // entry.
            putColumnInfo(columnInfo.columnId, columnInfo, true)
        }
    }

    /**
     * 根据ID获取栏目信息
     */
    override fun getColumnInfo(columnId: String): ColumnInfo? {
        // May return null for an unknown id; the result is logged whether or not it was found.
        return ColumnInfoCache.getColumnInfo(columnId).also {
            Logger.i("ColumnInfoService", "getColumnInfoById# columnInfo: $it")
        }
    }

    /**
     * 根据ID列表获取栏目信息
     */
    override fun getColumnInfos(columnIdList: List<String>): List<ColumnInfo> {
        return ColumnInfoCache.getColumnInfos(columnIdList).also {
            Logger.i("ColumnInfoService", "getColumnInfoList# columnIdList: $it")
        }
    }

    /**
     * 是否已有该栏目信息
     */
    override fun hasColumnInfo(id: String) = ColumnInfoCache.hasColumnInfo(id)

    companion object {

        /**
         * 栏目信息写入成功后输出日志
         */
        @JvmStatic
        private fun updateColumnInfo(id: String, columnInfo: ColumnInfo) {
            Logger.i("ColumnInfoService", "update columnId:$id  columnInfo:$columnInfo success")
        }
    }
}
