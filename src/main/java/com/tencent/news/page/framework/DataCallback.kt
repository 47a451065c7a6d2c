/*
 * Receives the outcome of page data loading, either as channel models with a mode string or as a
 * success flag with a payload.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IChannelModel

interface DataCallback {
    fun onDataLoaded(newsModels: List<IChannelModel>, curMod: String)

    fun onResult(success: Boolean, data: Any?)
}
