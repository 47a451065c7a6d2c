/*
 * Adapts a radio list response, whose status, payload and paging fields may all be null, to the
 * list refresh provider interface, and gives defaults wherever a field is absent.
 */
package com.tencent.news.audio.module

import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import java.io.Serializable

data class RadioListRet(
    val code: Int?,
    val msg: String?,
    val data: RadioListWrapper?,
    val has_next: Boolean?,
    val list_page_param: String?,
) : IListRefreshDataProvider, Serializable {
    override val newsList: List<Item>? get() {
        return data?.radio_list
    }

    override val refreshTimestamp: Long get() {
        // A missing payload or timestamp reads as zero.
        return data?.timestamp ?: 0L
    }

    override val resultCode: String get() {
        // A null code gives an empty string, not the text null.
        return code?.toString().orEmpty()
    }

    override fun hasMore(): Boolean {
        return has_next ?: false
    }

    override val listTransParam: String? get() {
        return list_page_param
    }

    companion object {
        private const val serialVersionUID = -9958L
    }
}
