package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 广告流事件监听接口。
 *
 * 接收信息流条目事件、广告流错误、订单事件和订单追踪等回调。
 */
interface AdFeedsEventListener {

    /**
     * 信息流条目事件回调。
     *
     * @param item 信息流条目
     * @param event 事件代码
     */
    fun onFeedsItemEvent(item: IKmmAdFeedsItem?, event: Int)

    /**
     * 广告流错误回调。
     *
     * @param err 错误码
     * @param msg 错误消息
     * @param type 类型标识
     */
    fun onAdFeedsError(err: Int, msg: String, type: Int)

    /**
     * 订单事件回调。
     *
     * @param action 事件动作
     * @param msg 事件消息描述
     * @param order 相关广告订单（可能为 null）
     */
    fun onOrderEvent(action: String, msg: String, order: IKmmAdOrder?)

    /**
     * 订单追踪回调。
     *
     * @param type 追踪类型
     * @param order 相关广告订单（可能为 null）
     * @param feedsExtra Feeds 扩展信息（可能为 null）
     */
    fun onOrderTrack(
        type: Int,
        order: IKmmAdOrder?,
        feedsExtra: Map<String, String>?
    )
}
