/*
 * Reports a load result: the loaded items on success, or a message on failure.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.model.pojo.Item

interface Tag724DataCallback {
    fun onSuccess(items: List<Item>)
    fun onFail(message: String)
}
