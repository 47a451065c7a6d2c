package com.tencent.news.tad.common.data

/**
 * 广告 应用外跳弹窗相关信息
 */
interface IAdvertJumpAppDialogExtra {
    /**
     * 根据外跳规则，确定是否不弹窗
     */
    fun shouldExemptDialogShow(): Boolean

    /**
     * 是否跳过本地记录
     */
    fun shouldOmitLocalRecord(): Boolean
}
