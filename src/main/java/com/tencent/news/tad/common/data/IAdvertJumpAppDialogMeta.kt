package com.tencent.news.tad.common.data

/**
 * 广告外跳应用对话框元数据
 */
interface IAdvertJumpAppDialogMeta : IAdvertJumpAppDialogExtra, IAdvertJumpAppDialogOrderData {
    /**
     * 关联的广告对象，默认为空
     */
    val advert: IAdvert?
        get() = null
}
