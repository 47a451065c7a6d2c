/*
 * Receives the outcome of a device-list load: the built list rows, an empty result, an error code,
 * or a cancellation.
 */
package com.tencent.news.biz.privacysetting.controller

import com.tencent.news.list.framework.ListItemHolder

interface DevicesCallback {
    /**
     * 数据加载成功，返回处理了的数据
     * @param items
     */
    fun onDataSuccess(items: List<ListItemHolder>)

    /**
     * 数据为空
     */
    fun onDataEmpty()

    /**
     * 数据加载出错
     */
    fun onDataError(error: Int)

    /**
     * 数据加载被取消
     */
    fun onDataCancel()
}
