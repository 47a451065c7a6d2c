/*
 * Contract for a content source exposing loading state, items, category, title and a refresh call.
 */
package car.api

import com.tencent.news.model.pojo.Item

interface CarContentApi {
    fun isLoading(): Boolean

    val itemList: List<Item>

    val category: String

    fun getTitle() : String

    fun refresh()
}
