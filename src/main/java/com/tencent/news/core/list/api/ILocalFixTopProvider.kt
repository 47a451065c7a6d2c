package com.tencent.news.core.list.api

import com.tencent.news.core.list.model.IKmmFeedsItem

/**
 * A refresh result that carries items kept on the device to be shown at the head of the list
 * (the recovered "last read" pages).
 */
interface ILocalFixTopProvider {
    fun getLocalFixTopList(): List<IKmmFeedsItem>?
}
