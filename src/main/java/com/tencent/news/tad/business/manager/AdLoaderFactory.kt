/*
 * Creates ad loaders for an item and channel; each loader loads, takes a nullable callback and has
 * a release step.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告独立模块加载
 */
@Api
interface AdLoaderFactory {

    fun createAdLoader(item: Item?, channel: String?): AdLoader

    interface AdLoader {
        fun loadAd(item: Item?, channel: String?)
        fun setLoadCallback(callback: AdLoaderCallback?)
        fun release()
    }

    interface AdLoaderCallback
}
