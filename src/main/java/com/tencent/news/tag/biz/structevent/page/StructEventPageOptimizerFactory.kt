/*
 * Registers the optimizer for article type 116. Its priority is the remote preload cache max age,
 * which is 60 by default, and create() passes that value to StructEventPageLoader as channelType.
 */
package com.tencent.news.tag.biz.structevent.page

import com.tencent.news.framework.entry.ItemActionListener
import com.tencent.news.framework.entry.ItemDetailPageOptimizerRegister
import com.tencent.news.framework.entry.OptimizerCreator

@ItemDetailPageOptimizerRegister(articleType = "116")
class StructEventPageOptimizerFactory : OptimizerCreator {
    override fun getPriority(): Int =
        getReuseEventDetailPreloadCacheMaxAge()

    override fun create(): ItemActionListener {
        return StructEventPageLoader(getPriority())
    }
}
