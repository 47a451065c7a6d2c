package com.tencent.news.core.tads.model.interact

/**
 * 游戏礼包信息
 */
interface IKmmAdVideoGameDto {
    /**
     * 礼包描述
     */
    val appGameGiftPackDesc: String

    /**
     * 礼包码的内容
     */
    val appGameGiftCode: String

    /**
     * 礼包码的图片
     */
    val appGameGiftImageUrl: String

    /**
     * 游戏上报信息
     */
    val appGameGiftByPass: String
}
