/*
 * Serializable contract for a full news entry: its routable item, detail schemes, a video jump
 * switch and a writable timer.
 */
package com.tencent.news.articleprovider.api

import java.io.Serializable

/**
 * FullNews接口
 */
interface IFullNews : Serializable {
    /**
     * 新闻文章主体内容
     */
    val item: IRoutableItem?

    val videoJumpSwitch: Int

    var timer: Int

    /**
     * 新闻对应的scheme
     */
    var detailScheme: String?

    val detailSchemeV2: String?
}
