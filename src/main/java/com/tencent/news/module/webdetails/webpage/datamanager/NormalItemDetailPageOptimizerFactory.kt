/*
 * Registers a creator that returns a new NormalItemDetailPageOptimizer as the item action listener
 * for article type "0".
 */
package com.tencent.news.module.webdetails.webpage.datamanager

import com.tencent.news.framework.entry.ItemActionListener
import com.tencent.news.framework.entry.ItemDetailPageOptimizerRegister
import com.tencent.news.framework.entry.OptimizerCreator

@ItemDetailPageOptimizerRegister(articleType = "0")
class NormalItemDetailPageOptimizerFactory : OptimizerCreator {
    override fun create(): ItemActionListener {
        return NormalItemDetailPageOptimizer()
    }
}
