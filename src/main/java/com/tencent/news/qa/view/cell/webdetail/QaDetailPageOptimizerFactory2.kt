/*
 * Registers, for article type "232", a creator that builds a new QaDetailPageOptimizer on every
 * create() call.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.framework.entry.ItemActionListener
import com.tencent.news.framework.entry.ItemDetailPageOptimizerRegister
import com.tencent.news.framework.entry.OptimizerCreator

@ItemDetailPageOptimizerRegister(articleType = "232")
class QaDetailPageOptimizerFactory2 : OptimizerCreator {
    override fun create(): ItemActionListener = QaDetailPageOptimizer()
}
