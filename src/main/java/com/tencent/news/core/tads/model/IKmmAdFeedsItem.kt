/*
 * Feed item contract for ads, adding one-shot actions by key, a result for whether insertion is
 * forbidden, an environment, and writable raw JSON.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.list.model.IKmmFeedsItem

interface IKmmAdFeedsItem : IKmmFeedsItem {
    fun triggerOnce(key: String, action: () -> Unit)

    /**
     * 广告禁止插入原因
     */
    val isForbidInsert: ResultEx

    val adItemEnv: KmmAdItemEnv

    override var originJson: String
}
