/*
 * Exposes a read-only, nullable GrowthContextHolder property.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder

interface WeiboGrowthProvider {
    val growthTask: GrowthContextHolder?
}
