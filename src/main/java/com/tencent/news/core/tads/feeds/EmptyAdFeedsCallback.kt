/*
 * Listener whose four callbacks do nothing; because it is open, a subclass can override only the
 * callbacks it needs and keep empty bodies for the rest.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 回调空壳：[AdFeedsEventListener] 的所有回调均为空实现。
 */
open class EmptyAdFeedsCallback : AdFeedsEventListener {
    override fun onFeedsItemEvent(item: IKmmAdFeedsItem?, index: Int) {}

    override fun onAdFeedsError(code: Int, message: String, extra: Int) {}

    override fun onOrderEvent(event: String, detail: String, order: IKmmAdOrder?) {}

    override fun onOrderTrack(code: Int, order: IKmmAdOrder?, params: Map<String, String>?) {}
}
