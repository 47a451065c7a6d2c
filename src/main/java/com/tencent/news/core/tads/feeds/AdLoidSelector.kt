/*
 * Function object that returns an ad order's loid, for use as an order-to-value selector.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.getAdLoid

private object AdLoidSelector : (IKmmAdOrder) -> Any {
    override fun invoke(p1: IKmmAdOrder) = p1.getAdLoid()
}
