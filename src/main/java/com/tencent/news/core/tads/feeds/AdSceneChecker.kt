package com.tencent.news.core.tads.feeds

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.model.AdScene

/**
 * 广告集成位能力检查
 */
interface AdSceneChecker {
    /** 获取广告组 */
    fun getFeedsKey(scene: AdScene, feedsItem: IKmmFeedsItem?) : String?

    /** 判断广告集成位是否开启 */
    fun isSceneEnabled(scene: AdScene): Boolean
}
