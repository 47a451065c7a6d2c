/*
 * Declares how a detail page is opened, from an item or a bundle, refreshed, and checked for
 * readiness. Both open calls return a Boolean.
 */
package com.tencent.news.vip.api.interfaces

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api

/**
 * 详情页导航
 */
@Api
interface DetailNavigationApi {

    fun openDetail(context: Context, item: Item?): Boolean

    fun openDetailWithBundle(context: Context, bundle: Bundle?): Boolean

    /**
     * All three flags are required, since none has a default value.
     */
    fun refreshDetail(
        item: Item?,
        delay: Boolean,
        preloadedRender: Boolean,
        isColdBoot: Boolean
    )

    fun isDetailReady(newsDetail: SimpleNewsDetail): Boolean
}
