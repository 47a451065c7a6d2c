/*
 * Implements the ad feeds listener by passing each call, with its arguments unchanged, to the
 * wrapped delegate and returning whatever the delegate returns.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/**
 * 回调代理，所有回调转发给 [delegate]。
 */
internal class DelegatingAdFeedsCallback(
    private val delegate: AdFeedsEventListener,
) : AdFeedsEventListener {
    /**
     * The item may be null and is passed on without a check.
     */
    override fun onFeedsItemEvent(item: IKmmAdFeedsItem?, index: Int) =
        delegate.onFeedsItemEvent(item, index)

    override fun onAdFeedsError(code: Int, message: String, extra: Int) =
        delegate.onAdFeedsError(code, message, extra)

    override fun onOrderEvent(event: String, detail: String, order: IKmmAdOrder?) =
        delegate.onOrderEvent(event, detail, order)

    override fun onOrderTrack(code: Int, order: IKmmAdOrder?, params: Map<String, String>?) =
        delegate.onOrderTrack(code, order, params)
}
