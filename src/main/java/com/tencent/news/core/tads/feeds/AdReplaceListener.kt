package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem

/** 广告替换监听 */
fun interface AdReplaceListener {
    /**
     * 广告替换回调
     *
     * @param oldItem 原广告
     * @param newItem 替换后的广告
     */
    fun onAdReplaced(oldItem: IKmmAdFeedsItem, newItem: IKmmAdFeedsItem)
}
