/*
 * Contract for a page view that takes an Item with a tag and optional extra Item, and can refresh,
 * clear, and show a message.
 */
package com.tencent.news.biz_724.api

import com.tencent.news.model.pojo.Item

/**
 * @description 页面显示接口
 */
interface DataView {
    fun setData(data: Item?, tag: String?, extra: Item? = null)

    fun refresh()

    fun clear()

    fun showMessage(msg: String?)
}
