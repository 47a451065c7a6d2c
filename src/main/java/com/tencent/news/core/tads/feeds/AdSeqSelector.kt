/*
 * Function object that returns an ad order's seq, for use as an order-to-value selector.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdSeq

private object AdSeqSelector : (IKmmAdOrder) -> Any {
    override fun invoke(p1: IKmmAdOrder) = p1.getAdSeq()
}
