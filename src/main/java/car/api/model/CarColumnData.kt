/*
 * Gson-mapped response for one page of a column list, exposed to list refresh code through
 * IListRefreshDataProvider: null fields default to empty, false or 0, and the page param is handed
 * back for paging.
 */
package car.api.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class CarColumnData(
    val code: Int?,
    val msg: String?,
    val data: ColumnListWrapper?,
    @SerializedName("has_next")
    val hasNext: Boolean?,
    @SerializedName("list_page_param")
    val listPageParam: String?,
) : IListRefreshDataProvider, Serializable {
    companion object {
        private const val serialVersionUID: Long = -9958L
    }

    /**
     * Rebuilt on each read, and it overwrites every entry's pubTime with the wrapper timestamp (0
     * if absent) before toItem, so a missing timestamp yields Item.timestamp "0".
     */
    override val newsList: List<Item> get() {
        val list = mutableListOf<Item>()
        val wrapper = data ?: return list
        wrapper.columnList?.forEach { model ->
            model.pubTime = wrapper.timestamp ?: 0L
            list.add(model.toItem())
        }
        return list
    }

    override val resultCode: String get() = code?.toString().orEmpty()

    override fun hasMore(): Boolean = hasNext ?: false

    override val refreshTimestamp: Long get() = data?.timestamp ?: 0L

    override val listTransParam: String? get() = listPageParam // 自定义分页参数
}
